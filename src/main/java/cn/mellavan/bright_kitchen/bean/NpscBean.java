/*
 * Holds a data list of enterprises, each with id and entname as strings.
 */
package cn.mellavan.bright_kitchen.bean;

import java.util.List;

/**
 * List of enterprises to choose from (id and name).
 */
public class NpscBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String entname;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEntname() {
            return entname;
        }

        public void setEntname(String entname) {
            this.entname = entname;
        }

        /**
         * Leaves both fields null, to be filled through setters or by a parser.
         */
        public DataBean() {
        }

        /**
         * Arguments go name first, then id; e.g. new DataBean("A", "7") gives entname A and id 7.
         */
        public DataBean(String entname, String id) {
            this.entname = entname;
            this.id = id;
        }
    }
}
