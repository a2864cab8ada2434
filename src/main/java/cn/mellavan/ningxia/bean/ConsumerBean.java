/*
 * Holds the answer to a scan lookup in fields that have getters only, so their values come from
 * whatever fills the fields, such as a JSON parser. ListObject is Serializable, so NX_SPXHActivity
 * can read it from the "bean" intent extra and copy its name and phone into the form.
 */
package cn.mellavan.ningxia.bean;

import java.io.Serializable;

/**
 * Answer of URL.NX_GET_INFO_BY_SCAN: the buyer whose health code was scanned.
 */
public class ConsumerBean {
    private boolean terminalExistFlag;
    private String errMessage;
    /**
     * Nothing in this class sets it, so it stays null when the answer carries no buyer object.
     */
    private ListObject listObject;

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public ListObject getListObject() {
        return listObject;
    }

    /** The buyer: name, ID number, phone and health-code colour. */
    public static class ListObject implements Serializable {
        private String name;
        private String idcard;
        private String phone;
        private String healthcode;

        public String getName() {
            return name;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getPhone() {
            return phone;
        }

        public String getHealthcode() {
            return healthcode;
        }
    }
}
