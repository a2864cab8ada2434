/*
 * Wraps one page of bills: the BaseEntity fields plus data, which holds a total count and this
 * page's rows. Reading goes data, then rows, and either may be null if never set. Every row value
 * is text.
 */
package cn.mellavan.bright_kitchen.bean;

import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import java.util.List;

/** A page of quick-purchase bills. */
public class PurchaseConfirmationBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int, so it reads 0 when unset. It is stored apart from rows, and nothing here makes
         * it equal rows.size().
         */
        private int total;
        private List<RowsBean> rows;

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
         * A list row holding the same field names as PurchaseAuditesBean.BillBean's id, billno,
         * supplyenter, entname, totalprice and regdate, plus isconfirm. It is a separate class
         * with no link to BillBean.
         */
        public static class RowsBean {
            private String id;
            private String billno;
            private String supplyenter;
            private String entname;
            private String totalprice;
            private String regdate;
            /**
             * Text, not a boolean. SalesAddBean carries a String field of the same name, so a
             * filter value and a row value match only as equal strings.
             */
            private String isconfirm;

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

            public String getTotalprice() {
                return totalprice;
            }

            public void setTotalprice(String totalprice) {
                this.totalprice = totalprice;
            }

            public String getRegdate() {
                return regdate;
            }

            public void setRegdate(String regdate) {
                this.regdate = regdate;
            }

            public String getIsconfirm() {
                return isconfirm;
            }

            public void setIsconfirm(String isconfirm) {
                this.isconfirm = isconfirm;
            }
        }
    }
}
