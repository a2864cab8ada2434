package cn.mellavan.ltbiz.app.common.entity;

/**
 * Login answer (URL.userloginEncoder): the flag, the server's message and the logged-in user with its session key.
 */
public class LT_UserEntity {
    private boolean terminalExistFlag;
    private String errMessage;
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

    }

}
