/*
 * Plain holder of a list of DataBean entries. No checks are made, so data stays null until setData
 * runs, and isshow is kept as text rather than a boolean.
 */
package cn.mellavan.common.entity;

import java.util.List;

/**
 * Dictionary answer: each entry is a display name and its stored value.
 */
public class C_SPUnitEntity {

    /**
     * getData hands back this same list, so changes a caller makes to it show in the entity.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String dname;
        private String dvalue;
        private String isshow;

        public String getDname() {
            return dname;
        }

        public void setDname(String dname) {
            this.dname = dname;
        }

        public String getDvalue() {
            return dvalue;
        }

        public void setDvalue(String dvalue) {
            this.dvalue = dvalue;
        }

        public String getIsshow() {
            return isshow;
        }

        public void setIsshow(String isshow) {
            this.isshow = isshow;
        }
    }
}
