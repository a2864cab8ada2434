/*
 * Exposes the bill as public fields with no accessors, so any code may read or replace them
 * directly; the goods sit in listObject.bill, a list of BillBean.
 */
package cn.mellavan.cybiz.app.common.entity;

import java.util.List;

/**
 * One sales bill (BILLNO_DETAIL): supplier, buyer and the goods of the bill. Plain public fields.
 */
public class CY_CPXHdetailEntity {

    public String errMessage;
    public boolean terminalExistFlag;
    public ListObjectBean listObject;

    public static class ListObjectBean {

        public String billno;
        public String entname;
        public String entphone;
        public String entaddr;
        public String regdate;
        public String supplyenter;
        public String supplyphone;
        public String supplyaddr;
        public List<BillBean> bill;
    }

    /**
     * Declared beside ListObjectBean rather than inside it, yet serves as the element type of its
     * bill list.
     */
    public static class BillBean {

        public String mdsename;
        public String typespf;
        public String quan;
        public String unit;
        public String barcode;
        public String lotnumber;
    }
}
