/*
 * Wraps a list of rows, each a Serializable ListObjectBean of eight string fields, on top of what
 * BaseEntity supplies. Accessors store and return references unchanged, with no validation, so the
 * list and every field read null until set.
 */
package cn.mellavan.ltbiz.app.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Page of sales / scan-purchase bills.
 */
public class LT_XHEntity extends BaseEntity {
    private List<ListObjectBean> listObject;

    public List<ListObjectBean> getListObject() {
        return listObject;
    }

    public void setListObject(List<ListObjectBean> listObject) {
        this.listObject = listObject;
    }

    /**
     * Static nested with String fields only, so one row serializes on its own without the wrapper.
     */
    public static class ListObjectBean implements Serializable {
        private String id;
        private String billno;
        private String billpwd;
        private String username;
        private String userphone;
        /**
         * A string; any count or sum across rows must parse it first, and Integer.parseInt throws
         * NumberFormatException on null or empty text.
         */
        private String accountnum;
        private String regdate;
        /**
         * Text, not a boolean; callers compare it themselves, and an unset value is null.
         */
        private String isvalidValue;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBillno() {
            return billno;
        }

        public void setBillno(String billno) {
            this.billno = billno;
        }

        public String getBillpwd() {
            return billpwd;
        }

        public void setBillpwd(String billpwd) {
            this.billpwd = billpwd;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUserphone() {
            return userphone;
        }

        public void setUserphone(String userphone) {
            this.userphone = userphone;
        }

        public String getAccountnum() {
            return accountnum;
        }

        public void setAccountnum(String accountnum) {
            this.accountnum = accountnum;
        }

        public String getRegdate() {
            return regdate;
        }

        public void setRegdate(String regdate) {
            this.regdate = regdate;
        }

        public String getIsvalidValue() {
            return isvalidValue;
        }

        public void setIsvalidValue(String isvalidValue) {
            this.isvalidValue = isvalidValue;
        }
    }
}
