/*
 * Adds a list of entries to the common answer, each holding two strings, orderno and batchno, with
 * plain accessors. The list is null until set.
 */
package cn.mellavan.ltbiz.app.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Order numbers and batches of one product (GETSSIQBYID).
 */
public class LT_JYDListEntity extends BaseEntity {
    private List<ListObjectBean> listObject;

    public List<ListObjectBean> getListObject() {
        return listObject;
    }

    /**
     * Stores the caller's list itself; no copy is made.
     */
    public void setListObject(List<ListObjectBean> listObject) {
        this.listObject = listObject;
    }

    /**
     * Static and Serializable, so one pair can be serialized without the enclosing answer.
     */
    public static class ListObjectBean implements Serializable {
        private String orderno;
        private String batchno;

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getBatchno() {
            return batchno;
        }

        public void setBatchno(String batchno) {
            this.batchno = batchno;
        }
    }
}
