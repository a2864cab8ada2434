/*
 * Describes one enterprise in listObject, a single ListObjectBean rather than a list, and its
 * licences in data, a list of DataBean rows, together with errMessage and terminalExistFlag. The
 * two parts are filled by separate setters and share no key. Nothing here ties a licence to the
 * enterprise beyond their sitting in the same object. All values are Strings, and every reference
 * field stays null until its setter runs.
 */
package cn.mellavan.cybiz.app.common.entity;

import java.util.List;


/**
 * One registered enterprise (CY_getReEnterlDetial): the enterprise and its licences.
 */
public class CY_SCSRecordEntity {

    private String errMessage;
    private boolean terminalExistFlag;
    /**
     * Same name as the list field in the sibling list entities but a single object here, so code
     * that expects getListObject() to return a list will not compile against this class.
     */
    private ListObjectBean listObject;
    /**
     * Null until setData runs; both an enterprise with no licences and an unset list need handling
     * before iteration.
     */
    private List<DataBean> data;

    public String getErrMessage() {
        return errMessage;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public void setTerminalExistFlag(boolean terminalExistFlag) {
        this.terminalExistFlag = terminalExistFlag;
    }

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

        private String id;
        private String entname;
        private String fzr;
        private String phone;
        private String regno;
        private String addr;
        /**
         * Carries suptype but, unlike the list rows, no iscomplete or createtime.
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

        public String getRegno() {
            return regno;
        }

        public void setRegno(String regno) {
            this.regno = regno;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getSuptype() {
            return suptype;
        }

        public void setSuptype(String suptype) {
            this.suptype = suptype;
        }




    }

    /**
     * One licence row; its id is its own field and is distinct from the enterprise id in
     * ListObjectBean.
     */
    public static class DataBean {

        private String id;
        private String lictype;
        private String licno;
        /**
         * licexpiry is text, so testing whether a licence has lapsed means parsing it first, with
         * null left to the caller.
         */
        private String licexpiry;
        private String picpath;
        /**
         * picpath and picpath2 are separate Strings set independently, so either may be null while
         * the other is set.
         */
        private String picpath2;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getPicpath2() {
            return picpath2;
        }

        public void setPicpath2(String picpath2) {
            this.picpath2 = picpath2;
        }
    }
}
