/*
 * Holds the sales records of one product code as a list of ListObjectBean rows below the
 * BaseEntity fields. Each row has seven String fields, each with a getter and setter. Rows are
 * Serializable, so a single record can be passed to another screen through an intent.
 */
package cn.mellavan.ningxia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Sales records of one product code (GetCeFoodRecordPurcBYID).
 */
public class OutFlowRecordBean extends cn.mellavan.ltbiz.app.common.entity.BaseEntity {
    /**
     * Rows keep the order the answer gave them, and null means the answer held no list.
     */
    private List<ListObjectBean> listObject;

    public List<ListObjectBean> getListObject() {
        return listObject;
    }

    public void setListObject(List<ListObjectBean> listObject) {
        this.listObject = listObject;
    }

    public static class ListObjectBean implements Serializable {
        private String mdsename;
        private String supplyenter;
        private String lotnumber;
        /**
         * quan is a String, so adding it up across rows needs parsing and must allow for blank or
         * non-numeric values.
         */
        private String quan;
        /**
         * createtime is kept as the raw String; nothing in this class parses it or sorts rows by
         * it.
         */
        private String createtime;
        private String supplyregno;
        private String entername;

        public String getMdsename() {
            return mdsename;
        }

        public void setMdsename(String mdsename) {
            this.mdsename = mdsename;
        }

        public String getSupplyenter() {
            return supplyenter;
        }

        public void setSupplyenter(String supplyenter) {
            this.supplyenter = supplyenter;
        }

        public String getLotnumber() {
            return lotnumber;
        }

        public void setLotnumber(String lotnumber) {
            this.lotnumber = lotnumber;
        }

        public String getQuan() {
            return quan;
        }

        public void setQuan(String quan) {
            this.quan = quan;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getSupplyregno() {
            return supplyregno;
        }

        public void setSupplyregno(String supplyregno) {
            this.supplyregno = supplyregno;
        }

        public String getEntername() {
            return entername;
        }

        public void setEntername(String entername) {
            this.entername = entername;
        }
    }
}
