/*
 * Holds dictionary entries on top of BaseEntity as nested ListObjectBean pairs of dname and
 * dvalue.
 */
package cn.mellavan.bright_kitchen.bean;

import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import java.util.List;

/** Dictionary entries of the warning types. */
public class WarnType extends BaseEntity {
    /**
     * Null until set, so a caller checks it before iterating.
     */
    private List<ListObjectBean> listObject;

    public List<ListObjectBean> getListObject() {
        return listObject;
    }

    public void setListObject(List<ListObjectBean> listObject) {
        this.listObject = listObject;
    }

    public static class ListObjectBean {
        /**
         * Both parts are strings; nothing here requires dvalue to be unique across entries.
         */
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
