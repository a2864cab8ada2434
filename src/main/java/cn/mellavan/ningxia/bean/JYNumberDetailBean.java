/*
 * Read-only holder for one order's detail, in the same success, msg and data shape as
 * JYNumberBean, so both answers can be checked the same way before use. Its four fields are plain
 * Strings with getters only.
 */
package cn.mellavan.ningxia.bean;

import java.io.Serializable;

/**
 * Detail of one order found by its number.
 */
public class JYNumberDetailBean {
    private boolean success;
    private String msg;
    /**
     * A single DataBean rather than the list in JYNumberBean; it stays null when the answer
     * carries none.
     */
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String portentry;
        private String batchno;
        private String countryoforigin;
        private String containerno;

        public String getPortentry() {
            return portentry;
        }

        public String getBatchno() {
            return batchno;
        }

        public String getCountryoforigin() {
            return countryoforigin;
        }

        public String getContainerno() {
            return containerno;
        }
    }
}
