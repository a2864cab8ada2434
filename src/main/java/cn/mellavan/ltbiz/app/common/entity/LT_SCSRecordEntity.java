/*
 * Pairs one object of string fields and a boolean with a list of DataBean entries, each holding
 * six strings. None of the three classes has a parent or implements Serializable. Accessors store
 * and return values unchanged, so the object, the list and every string read null until set.
 */
package cn.mellavan.ltbiz.app.common.entity;

import java.util.List;

/**
 * One supplier record (listObject) with its licences (data).
 */
public class LT_SCSRecordEntity {

    /**
     * A single object, not a list; null until setListObject runs.
     */
    private ListObjectBean listObject;
    /**
     * Held by reference; an unset list is null, not empty, so iterating it needs a null check
     * first.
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

    public static class ListObjectBean {

        private String suptype;
        private String regno;
        private String entname;
        private String fzr;
        private String addr;
        private String phone;
        private String opscope;
        /**
         * Primitive boolean, so it defaults to false when never set.
         */
        private boolean issupplier;

        public String getSuptype() {
            return suptype;
        }

        public void setSuptype(String suptype) {
            this.suptype = suptype;
        }

        public String getRegno() {
            return regno;
        }

        public void setRegno(String regno) {
            this.regno = regno;
        }

        public String getEntname() {
            return entname;
        }

        public void setEntname(String entname) {
            this.entname = entname;
        }

        public String getFzr() {
            return fzr;
        }

        public void setFzr(String fzr) {
            this.fzr = fzr;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getOpscope() {
            return opscope;
        }

        public void setOpscope(String opscope) {
            this.opscope = opscope;
        }

        /**
         * Returns the primitive, so callers get false rather than null when the value was never
         * set.
         */
        public boolean getIssupplier() {
            return issupplier;
        }

        public void setIssupplier(boolean issupplier) {
            this.issupplier = issupplier;
        }
    }

    /**
     * Six strings per entry, two of them picture paths set independently; nothing here checks that
     * either path is present.
     */
    public static class DataBean {

        private String lictype;
        private String licname;
        private String licno;
        /**
         * Text only; this class parses nothing, so any comparison against a date has to parse it
         * elsewhere.
         */
        private String licexpiry;
        private String picpath;
        private String picpath2;

        public String getLictype() {
            return lictype;
        }

        public void setLictype(String lictype) {
            this.lictype = lictype;
        }

        public String getLicname() {
            return licname;
        }

        public void setLicname(String licname) {
            this.licname = licname;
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

        public String getPicpath2() {
            return picpath2;
        }

        public void setPicpath2(String picpath2) {
            this.picpath2 = picpath2;
        }
    }
}
