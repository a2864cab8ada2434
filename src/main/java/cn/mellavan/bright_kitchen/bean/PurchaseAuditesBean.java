/*
 * Models a purchase bill as a header (BillBean) and a list of account lines (AccountsBean), with
 * getters and setters only and no logic. Every value is a String, counts and prices included, so
 * nothing is parsed, summed or checked here. AccountsBean is also the element type of
 * PurchaseSubmitBean's list, so the same line objects can be read from a bill and placed into a
 * submission. Changing its fields therefore changes both shapes.
 */
package cn.mellavan.bright_kitchen.bean;

import java.io.Serializable;
import java.util.List;

/** A purchase bill (bill header and its account lines). */
public class PurchaseAuditesBean {
    private BillBean bill;
    /**
     * Null until set, and no code ties its size to the header's accountnum.
     */
    private List<AccountsBean> accounts;

    public BillBean getBill() {
        return bill;
    }

    public void setBill(BillBean bill) {
        this.bill = bill;
    }

    public List<AccountsBean> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<AccountsBean> accounts) {
        this.accounts = accounts;
    }

    /**
     * Bill header. Unlike AccountsBean it does not implement Serializable, so writing it with
     * ObjectOutputStream throws NotSerializableException.
     */
    public static class BillBean {
        private String id;
        private String billno;
        private String createtime;
        private String regdate;
        private String supplyregno;
        private String supplyenter;
        private String entname;
        /**
         * accountnum and totalprice are text, so arithmetic needs parsing first. For example,
         * Double.parseDouble("12.50") gives 12.5, but non-numeric text throws
         * NumberFormatException and null throws NullPointerException.
         */
        private String accountnum;
        private String totalprice;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBillno() {
            return billno;
        }

        public void setBillno(String billno) {
            this.billno = billno;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getRegdate() {
            return regdate;
        }

        public void setRegdate(String regdate) {
            this.regdate = regdate;
        }

        public String getSupplyregno() {
            return supplyregno;
        }

        public void setSupplyregno(String supplyregno) {
            this.supplyregno = supplyregno;
        }

        public String getSupplyenter() {
            return supplyenter;
        }

        public void setSupplyenter(String supplyenter) {
            this.supplyenter = supplyenter;
        }

        public String getEntname() {
            return entname;
        }

        public void setEntname(String entname) {
            this.entname = entname;
        }

        public String getAccountnum() {
            return accountnum;
        }

        public void setAccountnum(String accountnum) {
            this.accountnum = accountnum;
        }

        public String getTotalprice() {
            return totalprice;
        }

        public void setTotalprice(String totalprice) {
            this.totalprice = totalprice;
        }
    }

    /**
     * Serializable with only String fields, so default Java serialization writes all eight fields.
     */
    public static class AccountsBean implements Serializable {
        private String id;
        private String mdsename;
        private String barcode;
        private String typespf;
        private String quan;
        private String savedate;
        private String lotnumber;
        /**
         * Has the same name as the header's regdate, but the two are stored separately and nothing
         * keeps them equal.
         */
        private String regdate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMdsename() {
            return mdsename;
        }

        public void setMdsename(String mdsename) {
            this.mdsename = mdsename;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public String getTypespf() {
            return typespf;
        }

        public void setTypespf(String typespf) {
            this.typespf = typespf;
        }

        public String getQuan() {
            return quan;
        }

        public void setQuan(String quan) {
            this.quan = quan;
        }

        public String getSavedate() {
            return savedate;
        }

        public void setSavedate(String savedate) {
            this.savedate = savedate;
        }

        public String getLotnumber() {
            return lotnumber;
        }

        public void setLotnumber(String lotnumber) {
            this.lotnumber = lotnumber;
        }

        public String getRegdate() {
            return regdate;
        }

        public void setRegdate(String regdate) {
            this.regdate = regdate;
        }
    }
}
