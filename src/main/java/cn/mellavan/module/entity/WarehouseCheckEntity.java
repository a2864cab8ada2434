/*
 * Holds one page of the check list as parsed from a JSON answer: an error message, a flag, a total
 * count and the page's rows. Each row is a set of text fields. Only getters are declared, so
 * nothing in this class writes the fields.
 */
package cn.mellavan.module.entity;

import java.util.List;
import java.io.Serializable;

/**
 * Third-party cold-storage entry / exit checks, one page.
 */
public class WarehouseCheckEntity {
    private String errMessage;
    private boolean terminalExistFlag;
    private int total;
    private List<RowsBean> listObject;

    public String getErrMessage() {
        return errMessage;
    }

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getListObject() {
        return listObject;
    }

    /**
     * RowsBean implements Serializable, so a row can be put into an Intent or Bundle as a
     * Serializable extra. The outer page class does not implement it.
     */
    public static class RowsBean implements Serializable {
        private String mslogisticno;
        private String delegateentname;
        private String delegateregno;
        private String itemtype;
        private String typenumber;
        private String createtime;

        public String getMslogisticno() {
            return mslogisticno;
        }

        public String getDelegateentname() {
            return delegateentname;
        }

        public String getDelegateregno() {
            return delegateregno;
        }

        public String getItemtype() {
            return itemtype;
        }

        public String getTypenumber() {
            return typenumber;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
