package cn.mellavan.module.cold_chain;

import java.util.List;
import java.io.Serializable;

/**
 * Cold-chain foods of one tab (listObject.list).
 */
public class ColdChainFoodListBean {
    private String errMessage;
    private boolean terminalExistFlag;
    private ListObjectBean listObject;

    public String getErrMessage() {
        return errMessage;
    }

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public ListObjectBean getListObject() {
        return listObject;
    }

    public static class ListObjectBean {
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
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

            public String getUserid() {
                return userid;
            }

            public String getMdsename() {
                return mdsename;
            }

            public String getBarcode() {
                return barcode;
            }

            public String getCode() {
                return code;
            }

            public String getLotnumber() {
                return lotnumber;
            }

            public String getSupplyenter() {
                return supplyenter;
            }

            public String getNcovtoexamine() {
                return ncovtoexamine;
            }
        }
    }
}
