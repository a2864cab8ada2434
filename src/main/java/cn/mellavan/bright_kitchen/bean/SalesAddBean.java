package cn.mellavan.bright_kitchen.bean;

/** Query of the quick-purchase list (bill number, confirmed or not). */
public class SalesAddBean {
    private String billno;
    private String isconfirm;

    public String getBillno() {
        return billno;
    }

    public void setBillno(String billno) {
        this.billno = billno;
    }

    public String getIsconfirm() {
        return isconfirm;
    }

    public void setIsconfirm(String isconfirm) {
        this.isconfirm = isconfirm;
    }
}
