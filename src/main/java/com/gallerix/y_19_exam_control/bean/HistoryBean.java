/*
 * Plain holders: a HistoryBean wraps a list of ItemExamInfo, each an exam name and a student name,
 * and ItemExamInfo.Qusetion is one question with four option texts and its answer text. No value
 * is checked; unset strings stay null and num stays 0. Only Qusetion is Serializable, so it alone
 * can be put into an Intent or Bundle. Being static, Qusetion holds no link to an ItemExamInfo.
 */
package com.gallerix.y_19_exam_control.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Exam history: the exams taken and their questions.
 */
public class HistoryBean {

    /**
     * Null until setList; the list is stored as passed, so a caller that changes it changes the
     * bean.
     */
    private List<ItemExamInfo> list;

    public List<ItemExamInfo> getList() {
        return list;
    }

    public void setList(List<ItemExamInfo> list) {
        this.list = list;
    }

    public static class ItemExamInfo {

        /**
         * The getter and setter keep the odd capitalisation geteName/seteName, which callers such
         * as Data use as is.
         */
        private String eName;
        private String studentName;

        public String geteName() {
            return eName;
        }

        public void seteName(String eName) {
            this.eName = eName;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        /**
         * Static nesting means a question records nothing about which exam it belongs to.
         */
        public static class Qusetion implements Serializable {

            /**
             * Display number; Data.getExam1 numbers the questions from 1.
             */
            private int num;
            private String title;
            private String tab1;
            private String tab2;
            private String tab3;
            private String tab4;
            /**
             * The answer is kept as option text, not as an index: in Data.getExam1 it equals tab1
             * of each question.
             */
            private String reslut;

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTab1() {
                return tab1;
            }

            public void setTab1(String tab1) {
                this.tab1 = tab1;
            }

            public String getTab2() {
                return tab2;
            }

            public void setTab2(String tab2) {
                this.tab2 = tab2;
            }

            public String getTab3() {
                return tab3;
            }

            public void setTab3(String tab3) {
                this.tab3 = tab3;
            }

            public String getTab4() {
                return tab4;
            }

            public void setTab4(String tab4) {
                this.tab4 = tab4;
            }

            public String getReslut() {
                return reslut;
            }

            public void setReslut(String reslut) {
                this.reslut = reslut;
            }
        }
    }
}
