/*
 * Builds a submission from two MeBillData headers, which hold only id and billno, and account
 * lines typed as PurchaseAuditesBean.AccountsBean. Lines read from a bill can therefore be placed
 * here unchanged.
 */
package cn.mellavan.bright_kitchen.bean;

import java.util.List;

/** The audit of a purchase bill as posted. */
public class PurchaseSubmitBean {
    private MeBillData meBill;
    /**
     * Same type as meBill, but the two are kept separately and nothing here requires them to
     * match.
     */
    private MeBillData ceBill;
    private List<PurchaseAuditesBean.AccountsBean> list;

    public MeBillData getMeBill() {
        return meBill;
    }

    public void setMeBill(MeBillData meBill) {
        this.meBill = meBill;
    }

    public MeBillData getCeBill() {
        return ceBill;
    }

    public void setCeBill(MeBillData ceBill) {
        this.ceBill = ceBill;
    }

    public List<PurchaseAuditesBean.AccountsBean> getList() {
        return list;
    }

    public void setList(List<PurchaseAuditesBean.AccountsBean> list) {
        this.list = list;
    }

    public static class MeBillData {
        private String id;
        private String billno;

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
    }
}
