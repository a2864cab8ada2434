/*
 * Holds one paged response made of a success flag, an error message and a page block whose list
 * carries one DataBean per record. The classes hold no logic: every value is stored and returned
 * exactly as given through plain getters and setters, so checks on the flag or on a missing data
 * block fall to the caller. The nesting follows the response shape, with YN_ComplainResult
 * wrapping DataBeanX, which wraps a List of DataBean.
 */
package cn.mellavan.cybiz.app.common.entity.ynentity;

import java.io.Serializable;
import java.util.List;

public class YN_ComplainResult {

    /**
     * Stored as supplied; nothing here ties it to errMessage, so a false flag with a null message,
     * or the reverse, can occur.
     */
    private boolean flag;
    /**
     * Null until set, so reaching the records through getData().getData() needs a null check at
     * each step.
     */
    private DataBeanX data;
    private String errMessage;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }

    /**
     * Paging block holding position and size fields plus the records of one page. Nothing here
     * computes totalPage from total and pageSize, or checks index against totalPage. Each value is
     * taken as supplied, and unset ones keep the Java defaults of 0 and false.
     */
    public static class DataBeanX {

        private boolean autoCount;
        private int index;
        private boolean orderBySetted;
        private int pageSize;
        private int total;
        private int totalPage;
        /**
         * Records of the current page; null until set, which callers must tell apart from an empty
         * list.
         */
        private List<DataBean> data;

        public boolean isAutoCount() {
            return autoCount;
        }

        public void setAutoCount(boolean autoCount) {
            this.autoCount = autoCount;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public boolean isOrderBySetted() {
            return orderBySetted;
        }

        public void setOrderBySetted(boolean orderBySetted) {
            this.orderBySetted = orderBySetted;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One record. Implementing Serializable lets it be written with Java object serialization.
         * Every field is a String, so date and status values stay unparsed text.
         */
        public static class DataBean implements Serializable {
            /**
             * The fields from here down to username are public and have no accessors, so code
             * reads and writes them directly. Tools that work from getter and setter pairs find
             * only the private group below.
             */
            public String dealtime;
            public String createtime;
            public String addr;
            public String deviceid;
            public String admcode;

            public String phone;
            public String dealinfo;
            public String status;
            public String question;
            public String reguserid;


            public String username;
            /**
             * Private group: each field has a plain getter and setter pair below, with no
             * conversion or validation.
             */
            private String id;
            private String dealdate;
            private String intresult;
            private String localadm;
            private String obtypegb;
            private String userid;
            private String dealorgan;
            private String entname;
            private String idSecKey;
            private String regno;
            private String created;
            private String tsdate;

            public String getCreated() {
                return created;
            }

            public void setCreated(String created) {
                this.created = created;
            }


            public String getDealdate() {
                return dealdate;
            }

            public void setDealdate(String dealdate) {
                this.dealdate = dealdate;
            }

            public String getDealorgan() {
                return dealorgan;
            }

            public void setDealorgan(String dealorgan) {
                this.dealorgan = dealorgan;
            }

            public String getEntname() {
                return entname;
            }

            public void setEntname(String entname) {
                this.entname = entname;
            }


            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIdSecKey() {
                return idSecKey;
            }

            public void setIdSecKey(String idSecKey) {
                this.idSecKey = idSecKey;
            }

            public String getIntresult() {
                return intresult;
            }

            public void setIntresult(String intresult) {
                this.intresult = intresult;
            }

            public String getLocaladm() {
                return localadm;
            }

            public void setLocaladm(String localadm) {
                this.localadm = localadm;
            }

            public String getObtypegb() {
                return obtypegb;
            }

            public void setObtypegb(String obtypegb) {
                this.obtypegb = obtypegb;
            }

            public String getRegno() {
                return regno;
            }

            public void setRegno(String regno) {
                this.regno = regno;
            }

            public String getTsdate() {
                return tsdate;
            }

            public void setTsdate(String tsdate) {
                this.tsdate = tsdate;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }
        }
    }
}
