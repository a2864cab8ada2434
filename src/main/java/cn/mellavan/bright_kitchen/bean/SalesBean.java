/*
 * Holds one page of returned goods as a list of flat text records alongside the BaseEntity fields.
 * There is no count or paging field here, so the page size is simply listObject.size().
 */
package cn.mellavan.bright_kitchen.bean;

import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import java.util.List;

/** A page of returned goods. */
public class SalesBean extends BaseEntity {
    /**
     * Null until set, so calling size() needs a null check first.
     */
    private List<ListObjectBean> listObject;

    public List<ListObjectBean> getListObject() {
        return listObject;
    }

    public void setListObject(List<ListObjectBean> listObject) {
        this.listObject = listObject;
    }

    /**
     * Shares id, mdsename, barcode, typespf and quan with PurchaseAuditesBean.AccountsBean, but it
     * is an unrelated class and is not Serializable. Neither type can stand in for the other.
     */
    public static class ListObjectBean {
        private String id;
        private String mdsename;
        private String barcode;
        private String typespf;
        private String quan;
        private String buyer;
        /**
         * salesdate and quan are unparsed text. Comparing dates as strings orders them correctly
         * only if every value uses the same zero-padded format.
         */
        private String salesdate;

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

        public String getBuyer() {
            return buyer;
        }

        public void setBuyer(String buyer) {
            this.buyer = buyer;
        }

        public String getSalesdate() {
            return salesdate;
        }

        public void setSalesdate(String salesdate) {
            this.salesdate = salesdate;
        }
    }
}
