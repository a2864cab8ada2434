/*
 * Holds one page of supplier or distributor filings: a message, a flag, a total and a row list.
 * Each row has the fields of an SC_SCSListEntity row plus waisheng, but it is a separate class.
 * There are only getters, so values come from reflective parsing.
 */
package cn.mellavan.scbiz.app.common.entity;

import java.util.List;
import java.io.Serializable;

/**
 * 供货商 / 分销商 filings, one page of the list; waisheng "1" marks an out-of-province distributor.
 */
public class SC_GHSListEntity {
    private String errMessage;
    private boolean terminalExistFlag;
    private int total;
    private List<ListObjectBean> listObject;

    public String getErrMessage() {
        return errMessage;
    }

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public int getTotal() {
        return total;
    }

    public List<ListObjectBean> getListObject() {
        return listObject;
    }

    /**
     * Serializable, so one filing can be passed to another screen as an Intent extra.
     */
    public static class ListObjectBean implements Serializable {
        private String id;
        private String entname;
        private String fzr;
        private String phone;
        private String regno;
        private String createtime;
        /**
         * iscomplete, mertype and waisheng are strings, not booleans or enums, so callers compare
         * text. Putting the literal first, as in "1".equals(getWaisheng()), gives false for a null
         * value instead of throwing.
         */
        private String iscomplete;
        private String mertype;
        private String waisheng;

        public String getId() {
            return id;
        }

        public String getEntname() {
            return entname;
        }

        public String getFzr() {
            return fzr;
        }

        public String getPhone() {
            return phone;
        }

        public String getRegno() {
            return regno;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getIscomplete() {
            return iscomplete;
        }

        public String getMertype() {
            return mertype;
        }

        public String getWaisheng() {
            return waisheng;
        }
    }
}
