/*
 * Read-only holder for a number lookup answer: success and msg carry the status, and data lists
 * the matching orders, each with an order number and a cold-store id. DataBean is Serializable, so
 * an entry can be put into an intent or bundle.
 */
package cn.mellavan.ningxia.bean;

import java.util.List;
import java.io.Serializable;

/**
 * Orders found for a customs / inspection number.
 */
public class JYNumberBean {
    private boolean success;
    private String msg;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String orderno;
        private String coldstoreid;

        public String getOrderno() {
            return orderno;
        }

        public String getColdstoreid() {
            return coldstoreid;
        }
    }
}
