/*
 * Holds one waste-disposal record on top of BaseEntity. Unlike the list beans in this package,
 * listObject is a single ListObjectBean, so despite its name the field holds one record. The
 * record's nine fields are all strings and the class only stores them.
 */
package cn.mellavan.bright_kitchen.bean;

import cn.mellavan.ltbiz.app.common.entity.BaseEntity;

/** One waste-disposal record. */
public class WasteDisposalDetailsBean extends BaseEntity {
    /**
     * Null until set, so a caller checks it before reading any field of the record.
     */
    private ListObjectBean listObject;

    public ListObjectBean getListObject() {
        return listObject;
    }

    public void setListObject(ListObjectBean listObject) {
        this.listObject = listObject;
    }

    public static class ListObjectBean {
        private String id;
        /**
         * wtype and dealtype are strings, so matching them against a type list means comparing
         * text.
         */
        private String wtype;
        private String container;
        private String sendname;
        /**
         * quan is text, so any amount it carries needs parsing before arithmetic.
         */
        private String quan;
        private String recname;
        private String usefor;
        private String dealtype;
        /**
         * dealdate is a plain string; nothing here parses or validates it.
         */
        private String dealdate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getWtype() {
            return wtype;
        }

        public void setWtype(String wtype) {
            this.wtype = wtype;
        }

        public String getContainer() {
            return container;
        }

        public void setContainer(String container) {
            this.container = container;
        }

        public String getSendname() {
            return sendname;
        }

        public void setSendname(String sendname) {
            this.sendname = sendname;
        }

        public String getQuan() {
            return quan;
        }

        public void setQuan(String quan) {
            this.quan = quan;
        }

        public String getRecname() {
            return recname;
        }

        public void setRecname(String recname) {
            this.recname = recname;
        }

        public String getUsefor() {
            return usefor;
        }

        public void setUsefor(String usefor) {
            this.usefor = usefor;
        }

        public String getDealtype() {
            return dealtype;
        }

        public void setDealtype(String dealtype) {
            this.dealtype = dealtype;
        }

        public String getDealdate() {
            return dealdate;
        }

        public void setDealdate(String dealdate) {
            this.dealdate = dealdate;
        }
    }
}
