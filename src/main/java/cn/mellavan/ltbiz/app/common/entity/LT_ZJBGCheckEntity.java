/*
 * Holds one nested object of four string fields on top of what BaseEntity supplies, with plain
 * accessors and no checks.
 */
package cn.mellavan.ltbiz.app.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Inspection report found for a product (FindZJBG).
 */
public class LT_ZJBGCheckEntity extends BaseEntity {
    /**
     * A single object rather than a list; null until set, so callers check it before reading its
     * fields.
     */
    private ListObjectBean listObject;

    public ListObjectBean getListObject() {
        return listObject;
    }

    public void setListObject(ListObjectBean listObject) {
        this.listObject = listObject;
    }

    /**
     * Static nested and Serializable with String fields only, so it serializes apart from the
     * wrapper.
     */
    public static class ListObjectBean implements Serializable {
        private String id;
        private String licno;
        private String licexpiry;
        /**
         * Stored as given; this class neither checks the path nor turns it into a full location.
         */
        private String picpath;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLicno() {
            return licno;
        }

        public void setLicno(String licno) {
            this.licno = licno;
        }

        public String getLicexpiry() {
            return licexpiry;
        }

        public void setLicexpiry(String licexpiry) {
            this.licexpiry = licexpiry;
        }

        public String getPicpath() {
            return picpath;
        }

        public void setPicpath(String picpath) {
            this.picpath = picpath;
        }
    }
}
