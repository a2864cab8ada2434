/*
 * Dictionary reply holding a single listObject list of name and value pairs.
 */
package cn.mellavan.bright_kitchen.bean;

import java.util.List;

/**
 * Dictionary answer (enterprise types, business ways...): display name and stored value.
 */
public class CompanyTypeBean {

    /**
     * Null if the reply omits listObject.
     */
    private List<DataBean> listObject;

    public List<DataBean> getListObject() {
        return listObject;
    }

    public void setListObject(List<DataBean> listObject) {
        this.listObject = listObject;
    }

    public static class DataBean {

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
