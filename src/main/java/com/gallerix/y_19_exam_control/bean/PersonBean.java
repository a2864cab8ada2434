package com.gallerix.y_19_exam_control.bean;

import java.util.List;

/**
 * The persons that can be put into an exam; each one is ticked or not.
 */
public class PersonBean {

    private List<Person> list;

    public List<Person> getList() {
        return list;
    }

    public void setList(List<Person> list) {
        this.list = list;
    }

    public static class Person {

        private String name;
        private boolean checked;

        public Person(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
