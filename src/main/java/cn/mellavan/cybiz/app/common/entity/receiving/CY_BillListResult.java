/*
 * Holds one page of delivery bills behind errMessage and terminalExistFlag, each row giving a
 * billno, an entname, a regdate, a supplyenter and a userid as strings. Rows sit under listObject,
 * not data, so code reading this answer must use getListObject.
 */
package cn.mellavan.cybiz.app.common.entity.receiving;

import java.util.List;


/**
 * Page of delivery bills addressed to the enterprise (CY_BILLNO_LIST).
 */
public class CY_BillListResult {

    private String errMessage;
    /**
     * Primitive boolean, so it reads false unless set.
     */
    private boolean terminalExistFlag;
    /**
     * Null until setListObject runs; the getter returns the same list, not a copy.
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

    public static class ListObjectBean {

        /**
         * No uniqueness is enforced; two rows may carry the same billno.
         */
        private String billno;
        private String entname;
        /**
         * Kept as text; no date parsing happens in this class.
         */
        private String regdate;
        private String supplyenter;
        private String userid;

        public String getBillno() {
            return billno;
        }

        public void setBillno(String billno) {
            this.billno = billno;
        }

        public String getEntname() {
            return entname;
        }

        public void setEntname(String entname) {
            this.entname = entname;
        }

        public String getRegdate() {
            return regdate;
        }

        public void setRegdate(String regdate) {
            this.regdate = regdate;
        }

        public String getSupplyenter() {
            return supplyenter;
        }

        public void setSupplyenter(String supplyenter) {
            this.supplyenter = supplyenter;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }
}
