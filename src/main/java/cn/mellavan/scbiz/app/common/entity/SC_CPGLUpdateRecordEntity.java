/*
 * Holds a response with an error message, a flag and a nested object that pairs one product record
 * with a list of related data records. The outer class wraps ListObjectBean, which holds a
 * MeProductBean and a list of DataBean; all three levels are plain property holders with getters
 * and setters. Only three getters in MeProductBean, those for brand, typespf and proadd, turn a
 * null field into an empty string. Every other getter returns the field as stored, null included.
 * None of these classes implements Serializable.
 */
package cn.mellavan.scbiz.app.common.entity;

import java.util.List;

/**
 * Because this class does not implement Serializable, writing an instance, or an object that holds
 * one, with Java serialization fails with NotSerializableException.
 */
public class SC_CPGLUpdateRecordEntity {

    /**
     * errMessage stays null when never set. The class does not tie it to listObject, so both may
     * be set at once or both left null.
     */
    private String errMessage;
    /**
     * Null until setListObject is called, so chained calls such as getListObject().getMeProduct()
     * need a null check at each step.
     */
    private ListObjectBean listObject;
    /**
     * A primitive boolean, so a missing value reads false and cannot be told apart from an
     * explicit false.
     */
    private boolean terminalExistFlag;

    public String getErrMessage() {
        return errMessage;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }

    public ListObjectBean getListObject() {
        return listObject;
    }

    public void setListObject(ListObjectBean listObject) {
        this.listObject = listObject;
    }

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public void setTerminalExistFlag(boolean terminalExistFlag) {
        this.terminalExistFlag = terminalExistFlag;
    }

    public static class ListObjectBean {

        private MeProductBean meProduct;
        /**
         * Stays null until set; getData returns this list itself, so changes made through it are
         * visible to every holder of this object.
         */
        private List<DataBean> data;

        public MeProductBean getMeProduct() {
            return meProduct;
        }

        public void setMeProduct(MeProductBean meProduct) {
            this.meProduct = meProduct;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Shares several property names with DataBean (id, mdsename, spfwdl, barcode, typespf,
         * proenter, savedate, unit and others). The two are unrelated types, so nothing here
         * copies values between them.
         */
        public static class MeProductBean {

            private String id;
            private String mdsename;
            private String spfwdl;
            /**
             * The path fields sidepath, frontpath, backpath and brandpath are stored as plain
             * strings; nothing here checks that they point anywhere.
             */
            private String sidepath;
            private String frontpath;
            private String createtime;
            private String packquan;
            private String unit;
            private String userid;
            private String barcode;
            private String codetype;
            /**
             * datetype and codetype are free text; nothing here restricts them to a set of codes.
             */
            private String datetype;
            private String brand;
            private String backpath;
            private String idSecKey;
            private String brandpath;
            private String matids;
            private String typespf;
            private String proenter;
            private String proadd;
            private String packunit;
            private String savedate;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMdsename() {
                return mdsename;
            }

            public void setMdsename(String mdsename) {
                this.mdsename = mdsename;
            }

            public String getSpfwdl() {
                return spfwdl;
            }

            public void setSpfwdl(String spfwdl) {
                this.spfwdl = spfwdl;
            }

            public String getSidepath() {
                return sidepath;
            }

            public void setSidepath(String sidepath) {
                this.sidepath = sidepath;
            }

            public String getFrontpath() {
                return frontpath;
            }

            public void setFrontpath(String frontpath) {
                this.frontpath = frontpath;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getPackquan() {
                return packquan;
            }

            public void setPackquan(String packquan) {
                this.packquan = packquan;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getBarcode() {
                return barcode;
            }

            public void setBarcode(String barcode) {
                this.barcode = barcode;
            }

            public String getCodetype() {
                return codetype;
            }

            public void setCodetype(String codetype) {
                this.codetype = codetype;
            }

            public String getDatetype() {
                return datetype;
            }

            public void setDatetype(String datetype) {
                this.datetype = datetype;
            }

            /**
             * Returns an empty string for a null brand, so getBrand().length() on an unset product
             * is 0 rather than a NullPointerException. The field itself stays null, and
             * setBrand(null) stores null again.
             */
            public String getBrand() {
                return brand == null ? "" : brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getBackpath() {
                return backpath;
            }

            public void setBackpath(String backpath) {
                this.backpath = backpath;
            }

            public String getIdSecKey() {
                return idSecKey;
            }

            public void setIdSecKey(String idSecKey) {
                this.idSecKey = idSecKey;
            }

            public String getBrandpath() {
                return brandpath;
            }

            public void setBrandpath(String brandpath) {
                this.brandpath = brandpath;
            }

            public String getMatids() {
                return matids;
            }

            public void setMatids(String matids) {
                this.matids = matids;
            }

            public String getTypespf() {
                // Follows the same null-to-empty rule as getBrand. DataBean.getTypespf, by
                // contrast, returns null for an unset value, so code handling both kinds must not
                // assume the same result.
                return typespf == null ? "" : typespf;
            }

            public void setTypespf(String typespf) {
                this.typespf = typespf;
            }

            public String getProenter() {
                return proenter;
            }

            public void setProenter(String proenter) {
                this.proenter = proenter;
            }

            public String getProadd() {
                // Null becomes an empty string here too; an explicitly set empty string and an
                // unset value therefore look the same to callers of this getter.
                return proadd == null ? "" : proadd;
            }

            public void setProadd(String proadd) {
                this.proadd = proadd;
            }


            public String getPackunit() {
                return packunit;
            }

            public void setPackunit(String packunit) {
                this.packunit = packunit;
            }

            public String getSavedate() {
                return savedate;
            }

            public void setSavedate(String savedate) {
                this.savedate = savedate;
            }
        }

        /**
         * Every getter here returns its field unchanged, so any property never set reads null;
         * there is no empty-string defaulting as in MeProductBean.
         */
        public static class DataBean {

            private String id;
            private String mycode;
            private String mdsename;
            private String spfwdl;
            /**
             * iscomplete is kept as a string, not a boolean; the values it may hold are not
             * restricted here.
             */
            private String iscomplete;
            private String regno;
            private String createtime;
            private String userid;
            private String codetype;
            private String barcode;
            private String idSecKey;
            private String typespf;
            private String proenter;
            /**
             * licid, regno and busid are stored as plain text with no check of format or presence.
             */
            private String licid;
            private String savedate;
            private String unit;
            private String busid;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMycode() {
                return mycode;
            }

            public void setMycode(String mycode) {
                this.mycode = mycode;
            }

            public String getMdsename() {
                return mdsename;
            }

            public void setMdsename(String mdsename) {
                this.mdsename = mdsename;
            }

            public String getSpfwdl() {
                return spfwdl;
            }

            public void setSpfwdl(String spfwdl) {
                this.spfwdl = spfwdl;
            }

            public String getIscomplete() {
                return iscomplete;
            }

            public void setIscomplete(String iscomplete) {
                this.iscomplete = iscomplete;
            }

            public String getRegno() {
                return regno;
            }

            public void setRegno(String regno) {
                this.regno = regno;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getCodetype() {
                return codetype;
            }

            public void setCodetype(String codetype) {
                this.codetype = codetype;
            }

            public String getBarcode() {
                return barcode;
            }

            public void setBarcode(String barcode) {
                this.barcode = barcode;
            }

            public String getIdSecKey() {
                return idSecKey;
            }

            public void setIdSecKey(String idSecKey) {
                this.idSecKey = idSecKey;
            }

            public String getTypespf() {
                return typespf;
            }

            public void setTypespf(String typespf) {
                this.typespf = typespf;
            }

            public String getProenter() {
                return proenter;
            }

            public void setProenter(String proenter) {
                this.proenter = proenter;
            }

            public String getLicid() {
                return licid;
            }

            public void setLicid(String licid) {
                this.licid = licid;
            }


            public String getSavedate() {
                return savedate;
            }

            public void setSavedate(String savedate) {
                this.savedate = savedate;
            }

            public String getBusid() {
                return busid;
            }

            public void setBusid(String busid) {
                this.busid = busid;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }
    }
}
