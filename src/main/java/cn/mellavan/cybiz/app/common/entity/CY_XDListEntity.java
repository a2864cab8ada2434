/*
 * Carries one page of records as a list of ListObjectBean items alongside an error message and a
 * flag, and every accessor only reads or replaces a field. The list is held by reference, so
 * getListObject() hands back the same list a caller set, and changes to that list show through
 * this object.
 */
package cn.mellavan.cybiz.app.common.entity;

import java.util.List;


/**
 * Page of disinfection records.
 */
public class CY_XDListEntity {

    private String errMessage;
    private boolean terminalExistFlag;
    /**
     * Null until set. An empty list and a null list are distinct states that callers must handle
     * separately, since nothing here substitutes one for the other.
     */
    private List<ListObjectBean> listObject;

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

    public List<ListObjectBean> getListObject() {
        return listObject;
    }

    public void setListObject(List<ListObjectBean> listObject) {
        this.listObject = listObject;
    }

    /**
     * A summary row with six string fields. CY_XDUpdateEntity.ListObjectBean holds these same
     * names plus more, but the two are unrelated types and must be copied field by field.
     */
    public static class ListObjectBean {

        private String id;
        private String disitem;
        private String disdate;
        private String disperson;
        private String disentname;
        private String disentregno;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDisitem() {
            return disitem;
        }

        public void setDisitem(String disitem) {
            this.disitem = disitem;
        }

        public String getDisdate() {
            return disdate;
        }

        public void setDisdate(String disdate) {
            this.disdate = disdate;
        }

        public String getDisperson() {
            return disperson;
        }

        public void setDisperson(String disperson) {
            this.disperson = disperson;
        }

        public String getDisentname() {
            return disentname;
        }

        public void setDisentname(String disentname) {
            this.disentname = disentname;
        }

        public String getDisentregno() {
            return disentregno;
        }

        public void setDisentregno(String disentregno) {
            this.disentregno = disentregno;
        }
    }
}
