/*
 * Holds a boolean flag, an error message and one nested object of user and organisation strings.
 * The nested object splits into two groups: the first nine fields have getters and setters, while
 * the remaining eleven have getters only, so code outside the class can read them but cannot
 * assign them through any method here. Those getter-only fields stay null unless something writes
 * the fields directly, such as a reflection-based JSON mapper.
 */
package cn.mellavan.ltbiz.app.common.entity;

/**
 * Login answer (URL.userloginEncoder): the flag, the server's message and the logged-in user with its session key.
 */
public class LT_UserEntity {
    /**
     * Primitive, so it reads false when never set.
     */
    private boolean terminalExistFlag;
    private String errMessage;
    /**
     * A single object, null until set, so callers check it before reading the session fields.
     */
    private ListObjectBean listObject;

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public void setTerminalExistFlag(boolean terminalExistFlag) {
        this.terminalExistFlag = terminalExistFlag;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }

    public ListObjectBean getListObject() {
        return listObject;
    }

    public void setListObject(ListObjectBean listObject) {
        this.listObject = listObject;
    }

    public static class ListObjectBean {
        private String userid;
        private String userkey;
        private String entname;
        private String orgcode;
        private String orgseq;
        private String orglevel;
        private String userrealname;
        private String regno;
        private String enttype;
        // the rest of the session the password login stores, and the circulation home's kind of business
        private String orgname;
        private String orgid;
        private String entaddr;
        private String source;
        private String phone;
        private String employeeid;
        /**
         * The four is-prefixed fields are strings, not booleans, so callers compare their text;
         * each is null when never written.
         */
        private String isEmployee;
        private String iswarehouse;
        private String iscoldstorage;
        private String isfarmlot;
        // the enterprise's responsible person (负责人), which the self-check forms fill in
        private String fzr;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUserkey() {
            return userkey;
        }

        public void setUserkey(String userkey) {
            this.userkey = userkey;
        }

        public String getEntname() {
            return entname;
        }

        public void setEntname(String entname) {
            this.entname = entname;
        }

        public String getOrgcode() {
            return orgcode;
        }

        public void setOrgcode(String orgcode) {
            this.orgcode = orgcode;
        }

        public String getOrgseq() {
            return orgseq;
        }

        public void setOrgseq(String orgseq) {
            this.orgseq = orgseq;
        }

        public String getOrglevel() {
            return orglevel;
        }

        public void setOrglevel(String orglevel) {
            this.orglevel = orglevel;
        }

        public String getUserrealname() {
            return userrealname;
        }

        public void setUserrealname(String userrealname) {
            this.userrealname = userrealname;
        }

        public String getRegno() {
            return regno;
        }

        public void setRegno(String regno) {
            this.regno = regno;
        }

        public String getEnttype() {
            return enttype;
        }

        public void setEnttype(String enttype) {
            this.enttype = enttype;
        }

        /**
         * Getter only: no method in this class assigns orgname, so it returns whatever was written
         * into the field directly, or null.
         */
        public String getOrgname() {
            return orgname;
        }

        public String getOrgid() {
            return orgid;
        }

        public String getEntaddr() {
            return entaddr;
        }

        public String getSource() {
            return source;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmployeeid() {
            return employeeid;
        }

        public String getIsEmployee() {
            return isEmployee;
        }

        public String getIswarehouse() {
            return iswarehouse;
        }

        public String getIscoldstorage() {
            return iscoldstorage;
        }

        public String getIsfarmlot() {
            return isfarmlot;
        }

        /**
         * Getter only, like every field after enttype; returns null when the field was never
         * written.
         */
        public String getFzr() {
            return fzr;
        }
    }

}
