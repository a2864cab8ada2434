/*
 * Holds a list response: an error message, a flag, a count and a list of rows, each row a record
 * of text and numeric properties. Only the nested RowsBean implements Serializable, so single rows
 * can be written with Java serialization while the outer result cannot. All accessors store and
 * return values unchanged.
 */
package cn.mellavan.scbiz.app.common.entity;

import java.io.Serializable;
import java.util.List;

public class SC_CPXHListEntity {

    private String errMessage;
    private boolean terminalExistFlag;
    /**
     * Both total and terminalExistFlag are primitives, so unset values read 0 and false; total is
     * not kept equal to rows.size().
     */
    private int total;
    /**
     * Null until setRows is called; getRows hands back this same list, not a copy.
     */
    private List<RowsBean> rows;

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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Serializable without a declared serialVersionUID, so the JVM computes one from the class
     * shape, and any field change breaks reading rows serialized earlier.
     */
    public static class RowsBean implements Serializable {

        private String id;
        private String accounttype;
        private String fromtype;
        /**
         * regdate and createtime are text in whatever format was set; nothing parses or checks
         * them.
         */
        private String regdate;
        private String entphone;
        private String createtime;
        private String billno;
        /**
         * accountnum is an int, so an unset value reads 0, the same as a real count of zero.
         */
        private int accountnum;
        /**
         * totalprice is a double and reads 0.0 when unset. Being binary floating point, a sum such
         * as 0.1 + 0.2 is held as 0.30000000000000004, so display code needs explicit rounding.
         */
        private double totalprice;
        private String saletype;
        private String entname;
        private String supplyregno;
        private String userid;
        /**
         * isvalid and isconfirm are strings rather than booleans, so tests on them compare text;
         * nothing here limits their values.
         */
        private String isvalid;
        private String idSecKey;
        private String entaddr;
        private String supplyenter;
        private String isconfirm;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAccounttype() {
            return accounttype;
        }

        public void setAccounttype(String accounttype) {
            this.accounttype = accounttype;
        }

        public String getFromtype() {
            return fromtype;
        }

        public void setFromtype(String fromtype) {
            this.fromtype = fromtype;
        }

        public String getRegdate() {
            return regdate;
        }

        public void setRegdate(String regdate) {
            this.regdate = regdate;
        }

        public String getEntphone() {
            return entphone;
        }

        public void setEntphone(String entphone) {
            this.entphone = entphone;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getBillno() {
            return billno;
        }

        public void setBillno(String billno) {
            this.billno = billno;
        }

        public int getAccountnum() {
            return accountnum;
        }

        public void setAccountnum(int accountnum) {
            this.accountnum = accountnum;

        }

        public double getTotalprice() {
            return totalprice;
        }

        public void setTotalprice(double totalprice) {
            this.totalprice = totalprice;
        }

        public String getSaletype() {
            return saletype;
        }

        public void setSaletype(String saletype) {
            this.saletype = saletype;
        }

        public String getEntname() {
            return entname;
        }

        public void setEntname(String entname) {
            this.entname = entname;
        }

        public String getSupplyregno() {
            return supplyregno;
        }

        public void setSupplyregno(String supplyregno) {
            this.supplyregno = supplyregno;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getIsvalid() {
            return isvalid;
        }

        public void setIsvalid(String isvalid) {
            this.isvalid = isvalid;
        }

        public String getIdSecKey() {
            return idSecKey;
        }

        public void setIdSecKey(String idSecKey) {
            this.idSecKey = idSecKey;
        }

        public String getEntaddr() {
            return entaddr;
        }

        public void setEntaddr(String entaddr) {
            this.entaddr = entaddr;
        }

        public String getSupplyenter() {
            return supplyenter;
        }

        public void setSupplyenter(String supplyenter) {
            this.supplyenter = supplyenter;
        }

        public String getIsconfirm() {
            return isconfirm;
        }

        public void setIsconfirm(String isconfirm) {
            this.isconfirm = isconfirm;
        }
    }
}
