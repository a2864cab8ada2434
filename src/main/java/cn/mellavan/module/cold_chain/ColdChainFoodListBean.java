/*
 * Holds one parsed list reply: a status pair, errMessage and terminalExistFlag, plus listObject,
 * which nests the total and the rows of cold-chain foods. Readers go through
 * getListObject().getList(), and either level is null when the reply leaves it unset.
 */
package cn.mellavan.module.cold_chain;

import java.util.List;
import java.io.Serializable;

/**
 * Cold-chain foods of one tab (listObject.list).
 */
public class ColdChainFoodListBean {
    private String errMessage;
    /**
     * Read through isTerminalExistFlag; this class declares no setter for it.
     */
    private boolean terminalExistFlag;
    private ListObjectBean listObject;

    public String getErrMessage() {
        return errMessage;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public ListObjectBean getListObject() {
        return listObject;
    }

    public void setListObject(ListObjectBean listObject) {
        this.listObject = listObject;
    }

    /**
     * Second level of the reply; total and list are separate fields, and nothing here ties total
     * to list.size().
     */
    public static class ListObjectBean {
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One food row; it is Serializable so a row can be put into an Intent or Bundle as an
         * extra, which the two outer classes cannot.
         */
        public static class ListBean implements Serializable {
            /**
             * Every row field is a string as the reply carries it, with plain getters and setters
             * and no checks.
             */
            private String id;
            private String userid;
            private String mdsename;
            private String barcode;
            private String code;
            private String lotnumber;
            private String supplyenter;
            private String ncovtoexamine;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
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

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getLotnumber() {
                return lotnumber;
            }

            public void setLotnumber(String lotnumber) {
                this.lotnumber = lotnumber;
            }

            public String getSupplyenter() {
                return supplyenter;
            }

            public void setSupplyenter(String supplyenter) {
                this.supplyenter = supplyenter;
            }

            public String getNcovtoexamine() {
                return ncovtoexamine;
            }

            public void setNcovtoexamine(String ncovtoexamine) {
                this.ncovtoexamine = ncovtoexamine;
            }
        }
    }
}
