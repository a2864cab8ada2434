/*
 * Mutable holder for a food lookup answer: a status flag and one ListObjectBean with four String
 * fields, each with a getter and setter. Unlike EnterDetailBean, this answer has no errMessage
 * field.
 */
package cn.mellavan.ningxia.bean;

/**
 * Details of one food looked up for a cold-chain record.
 */
public class FillInSpDetialBean {

    private boolean terminalExistFlag;
    private ListObjectBean listObject;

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

    /**
     * A single object, not a list, even though it has the same listObject name that list-shaped
     * answers such as OrgBean use.
     */
    public static class ListObjectBean {

        /**
         * All four values are plain Strings with no defaults, so any of them may be null if the
         * answer leaves it out.
         */
        private String mdsename;
        private String spfwdl;
        private String spfwzl;
        private String spfwxl;

        public String getMdsename() {
            return mdsename;
        }

        public void setMdsename(String mdsename) {
            this.mdsename = mdsename;
        }

        public String getSpfwdl() {
            return spfwdl;
        }

        public void setSpfwdl(String spfwdl) {
            this.spfwdl = spfwdl;
        }

        public String getSpfwzl() {
            return spfwzl;
        }

        public void setSpfwzl(String spfwzl) {
            this.spfwzl = spfwzl;
        }

        public String getSpfwxl() {
            return spfwxl;
        }

        public void setSpfwxl(String spfwxl) {
            this.spfwxl = spfwxl;
        }
    }
}
