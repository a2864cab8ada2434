/*
 * Has no setters, so the reply parser fills its fields directly.
 */
package cn.mellavan.bright_kitchen.bean;

import java.util.List;

/**
 * Additive-use list answer (ADDITIVE_USE): one page of entries under listObject.
 */
public class AdditiveUseBean {
    private boolean terminalExistFlag;
    private String errMessage;
    /**
     * Null when the reply has no listObject; check before iterating.
     */
    private List<ListObjectBean> listObject;

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public List<ListObjectBean> getListObject() {
        return listObject;
    }

    /**
     * mdsename, useman, quan and regdate arrive as strings and id as an int, so quantities and
     * dates come unparsed.
     */
    public static class ListObjectBean {
        private int id;
        private String mdsename;
        private String useman;
        private String quan;
        private String regdate;

        public int getId() {
            return id;
        }

        public String getMdsename() {
            return mdsename;
        }

        public String getUseman() {
            return useman;
        }

        public String getQuan() {
            return quan;
        }

        public String getRegdate() {
            return regdate;
        }
    }
}
