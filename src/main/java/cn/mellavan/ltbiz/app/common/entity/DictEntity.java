/*
 * Adds one list of DataBean entries to the common answer, each entry holding two strings. getData
 * returns null until setData is called, and setData keeps the caller's list itself rather than a
 * copy.
 */
package cn.mellavan.ltbiz.app.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A dictionary answer: the entries (dname, dvalue) of one dictionary type.
 */
public class DictEntity extends BaseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static and Serializable, so one entry can be serialized without its enclosing answer, which
     * is not Serializable itself.
     */
    public static class DataBean implements Serializable {
        private String dname;
        private String dvalue;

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
    }
}
