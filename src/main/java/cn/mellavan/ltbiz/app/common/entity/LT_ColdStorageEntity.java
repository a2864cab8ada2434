/*
 * Adds one page of cold-store rows to the common answer: listObject is a single object holding a
 * total count and a list of RowsBean. A caller reaches a row through getListObject().getRows(),
 * and either step returns null when it was never set. Every field of a row is a String with plain
 * accessors, so any numeric value needs parsing by the caller.
 */
package cn.mellavan.ltbiz.app.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Page of cold stores (COLD_STORAGE_LIST).
 */
public class LT_ColdStorageEntity extends BaseEntity {
    /**
     * A single object here, not a list as in the per-user cold-store answer, so code that handles
     * both must not treat them alike.
     */
    private ListObjectBean listObject;

    public ListObjectBean getListObject() {
        return listObject;
    }

    public void setListObject(ListObjectBean listObject) {
        this.listObject = listObject;
    }

    public static class ListObjectBean implements Serializable {
        /**
         * An int, so it is 0 when unset; nothing in this class ties it to rows.size().
         */
        private int total;
        /**
         * Null until set, and stored by reference rather than copied.
         */
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * Static and Serializable, so a single row can be serialized without the page or answer
         * around it.
         */
        public static class RowsBean implements Serializable {
            private String id;
            private String lkname;
            private String entname;
            private String recordno;
            /**
             * Kept alongside recordno as a separate string; nothing here relates the two.
             */
            private String regno;
            /**
             * A String, not a boolean, so comparisons must use the exact text the answer carries.
             */
            private String isself;
            private String addr;
            private String lktype;
            /**
             * Text, not a number: parse it before doing arithmetic, and expect null or non-numeric
             * values.
             */
            private String capacity;
            private String fzr;
            private String lxr;
            private String phone;
            /**
             * Three code fields and three name fields with matching suffixes; nothing in this
             * class checks that a code and its name agree.
             */
            private String orgcodedl;
            private String orgcodezl;
            private String orgcodexl;
            private String orgnamedl;
            private String orgnamezl;
            private String orgnamexl;
            /**
             * Both are kept as strings; a caller needing numbers must parse them and handle null.
             */
            private String lng;
            private String lat;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLkname() {
                return lkname;
            }

            public void setLkname(String lkname) {
                this.lkname = lkname;
            }

            public String getEntname() {
                return entname;
            }

            public void setEntname(String entname) {
                this.entname = entname;
            }

            public String getRecordno() {
                return recordno;
            }

            public void setRecordno(String recordno) {
                this.recordno = recordno;
            }

            public String getRegno() {
                return regno;
            }

            public void setRegno(String regno) {
                this.regno = regno;
            }

            public String getIsself() {
                return isself;
            }

            public void setIsself(String isself) {
                this.isself = isself;
            }

            public String getAddr() {
                return addr;
            }

            public void setAddr(String addr) {
                this.addr = addr;
            }

            public String getLktype() {
                return lktype;
            }

            public void setLktype(String lktype) {
                this.lktype = lktype;
            }

            public String getCapacity() {
                return capacity;
            }

            public void setCapacity(String capacity) {
                this.capacity = capacity;
            }

            public String getFzr() {
                return fzr;
            }

            public void setFzr(String fzr) {
                this.fzr = fzr;
            }

            public String getLxr() {
                return lxr;
            }

            public void setLxr(String lxr) {
                this.lxr = lxr;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getOrgcodedl() {
                return orgcodedl;
            }

            public void setOrgcodedl(String orgcodedl) {
                this.orgcodedl = orgcodedl;
            }

            public String getOrgcodezl() {
                return orgcodezl;
            }

            public void setOrgcodezl(String orgcodezl) {
                this.orgcodezl = orgcodezl;
            }

            public String getOrgcodexl() {
                return orgcodexl;
            }

            public void setOrgcodexl(String orgcodexl) {
                this.orgcodexl = orgcodexl;
            }

            public String getOrgnamedl() {
                return orgnamedl;
            }

            public void setOrgnamedl(String orgnamedl) {
                this.orgnamedl = orgnamedl;
            }

            public String getOrgnamezl() {
                return orgnamezl;
            }

            public void setOrgnamezl(String orgnamezl) {
                this.orgnamezl = orgnamezl;
            }

            public String getOrgnamexl() {
                return orgnamexl;
            }

            public void setOrgnamexl(String orgnamexl) {
                this.orgnamexl = orgnamexl;
            }

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }
        }
    }
}
