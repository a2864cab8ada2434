/*
 * Holds a certificate answer as a chain: listObject, then list, then, in each entry, four LicBean
 * slots (bus, customs, ncov, xdjl) that share one shape. Nothing inside the classes assigns these
 * fields, so each link stays null until set from outside. To reach a certificate, check
 * listObject, list and the list's size before calling get(0), because get(0) on an empty list
 * throws IndexOutOfBoundsException, and then check the slot itself.
 */
package cn.mellavan.bright_kitchen.bean;

import java.util.List;

/**
 * Certificates of a purchase-ledger entry (GetCeZJBGPurcBYID): listObject.list[0] holds the bus/customs/ncov/xdjl certificates.
 */
public class PurchaseDetailsBean {
    private boolean terminalExistFlag;
    private String errMessage;
    private ListObjectBean listObject;

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public ListObjectBean getListObject() {
        return listObject;
    }

    public static class ListObjectBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private LicBean bus;
            private LicBean customs;
            private LicBean ncov;
            private LicBean xdjl;

            public LicBean getBus() {
                return bus;
            }

            public LicBean getCustoms() {
                return customs;
            }

            public LicBean getNcov() {
                return ncov;
            }

            public LicBean getXdjl() {
                return xdjl;
            }

            /**
             * Shared shape of the four certificate slots. Every value, including licexpiry, is
             * unparsed text.
             */
            public static class LicBean {
                private String licname;
                private String licexpiry;
                private String licno;
                private String mdsename;
                /**
                 * Path text only, and nothing here loads or checks it.
                 */
                private String picpath;

                public String getLicname() {
                    return licname;
                }

                public String getLicexpiry() {
                    return licexpiry;
                }

                public String getLicno() {
                    return licno;
                }

                public String getMdsename() {
                    return mdsename;
                }

                public String getPicpath() {
                    return picpath;
                }
            }
        }
    }
}
