/*
 * Has two levels of nesting: the reply's data is a DataBeanX page holding a total and its own data
 * list of posts, so reaching the posts takes getData().getData().
 */
package cn.mellavan.bright_kitchen.bean;

import java.util.List;

/**
 * Self-check post list answer (CY_Company_SELF_LIST): flag, errMessage and a page wrapper whose data holds the posts.
 */
public class CompanySelfListBean {
    private boolean flag;
    private String errMessage;
    private DataBeanX data;

    public boolean isFlag() {
        return flag;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        /**
         * Sent separately from the list, so it can differ from the number of posts in data on this
         * page.
         */
        private int total;
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * All five post fields are strings, including id and created.
         */
        public static class DataBean {
            private String id;
            private String created;
            private String atype;
            private String picpath;
            private String memo;

            public String getId() {
                return id;
            }

            public String getCreated() {
                return created;
            }

            public String getAtype() {
                return atype;
            }

            public String getPicpath() {
                return picpath;
            }

            public String getMemo() {
                return memo;
            }
        }
    }
}
