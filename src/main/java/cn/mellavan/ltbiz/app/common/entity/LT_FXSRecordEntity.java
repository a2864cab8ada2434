/*
 * Adds two parts to the common answer: listObject, a single record of eight strings, and data, a
 * list of DataBean entries of four strings each. The two are set independently, so either can be
 * null while the other is present. Nothing here links a DataBean back to the record by id.
 */
package cn.mellavan.ltbiz.app.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Distributor record with its licences (getCeEnterlDetial).
 */
public class LT_FXSRecordEntity extends BaseEntity {
    /**
     * One object, not a list; getListObject returns null when the answer left it unset.
     */
    private ListObjectBean listObject;
    /**
     * Stored by reference; setData does not copy the list.
     */
    private List<DataBean> data;

    public ListObjectBean getListObject() {
        return listObject;
    }

    public void setListObject(ListObjectBean listObject) {
        this.listObject = listObject;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static and Serializable, so the record can be serialized without the enclosing answer.
     */
    public static class ListObjectBean implements Serializable {
        private String id;
        private String entname;
        private String regno;
        private String fzr;
        private String phone;
        private String addr;
        private String opscope;
        /**
         * Kept as free text; nothing here limits it to a set of values.
         */
        private String suptype;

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

        public String getRegno() {
            return regno;
        }

        public void setRegno(String regno) {
            this.regno = regno;
        }

        public String getFzr() {
            return fzr;
        }

        public void setFzr(String fzr) {
            this.fzr = fzr;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getOpscope() {
            return opscope;
        }

        public void setOpscope(String opscope) {
            this.opscope = opscope;
        }

        public String getSuptype() {
            return suptype;
        }

        public void setSuptype(String suptype) {
            this.suptype = suptype;
        }
    }

    /**
     * Static and Serializable like ListObjectBean, so each entry can be serialized on its own.
     */
    public static class DataBean implements Serializable {
        private String lictype;
        private String licno;
        /**
         * A plain string, not a date: the caller must parse it before any comparison or
         * formatting.
         */
        private String licexpiry;
        /**
         * A path string only; loading the picture is left to the caller.
         */
        private String picpath;

        public String getLictype() {
            return lictype;
        }

        public void setLictype(String lictype) {
            this.lictype = lictype;
        }

        public String getLicno() {
            return licno;
        }

        public void setLicno(String licno) {
            this.licno = licno;
        }

        public String getLicexpiry() {
            return licexpiry;
        }

        public void setLicexpiry(String licexpiry) {
            this.licexpiry = licexpiry;
        }

        public String getPicpath() {
            return picpath;
        }

        public void setPicpath(String picpath) {
            this.picpath = picpath;
        }
    }
}
