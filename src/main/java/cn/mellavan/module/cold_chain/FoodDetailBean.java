/*
 * Holds one parsed response: a numeric code, an error message, a flag, and a listObject wrapping a
 * list of ListBean records. Each ListBean has flat string fields plus nested groups: four fields
 * of the thirteen-field BusBean type (bus, customs, ncov, xdjl), one LockingBean and one
 * UnlockauditBean. Field names match the keys in the sample payloads quoted in the class comments,
 * so a mapper that works by field name pairs them; renaming a field breaks that pairing. ListBean
 * and the nested beans it references implement Serializable, so a whole record can be serialized;
 * the outer response and ListObjectBean do not.
 */
package cn.mellavan.module.cold_chain;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level response. Callers reach records through getListObject().getList(), and either step can
 * return null when the response omitted that level.
 */
public class FoodDetailBean {

    /**
     * code : 0
     * errMessage :
     * listObject : {"list":[{"accounttype":"","barcode":"","brand":"","bus":{"barcode":"","createtime":"","id":"","idSecKey":"","isvalid":"","licexpiry":"","licname":"","licno":"","lictype":"","lotnumber":"","mdsename":"","picpath":"","userid":""},"buyorsale":"采购","createtime":"","customs":{"barcode":"","createtime":"","id":"","idSecKey":"","isvalid":"","licexpiry":"","licname":"","licno":"","lictype":"","lotnumber":"","mdsename":"","picpath":"","userid":""},"entername":"","fromtype":"","isvalid":"","locking":{"auditorganization":"待审核","audittime":"待审核","ncovtoexamine":1,"reviewer":"待审核","reviewertime":"待审核"},"lotnumber":"","mdsename":"","ncov":{"barcode":"","createtime":"","id":"","idSecKey":"","isvalid":"","licexpiry":"","licname":"","licno":"","lictype":"国标","lotnumber":"","mdsename":"","picpath":"","userid":""},"ncovtype":"","orgid":0,"proadd":"","quan":"","regdate":"","regno":"","savedate":"2099-9-9","supplyenter":"","supplyregno":"","typespf":"","unit":"","unlockaudit":{"applicantorganization":"","unlockpicture":"","unlockperson":"","unlockreason":"","unlocktime":""},"userid":""}]}
     * terminalExistFlag : true
     */

    private int code;
    /**
     * Has no default, so it stays null when the response carries no message.
     */
    private String errMessage;
    private ListObjectBean listObject;
    /**
     * Primitive boolean, so it reads false both when the key was false and when it was missing.
     */
    private boolean terminalExistFlag;

    /**
     * code is a primitive int, so an unset code reads as 0 and cannot be told apart from a real 0.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }

    /**
     * Returns null when no listObject was set, so getList() must not be chained without a check.
     */
    public ListObjectBean getListObject() {
        return listObject;
    }

    /**
     * Stores the caller's reference without copying, so later changes made through that reference
     * show up here.
     */
    public void setListObject(ListObjectBean listObject) {
        this.listObject = listObject;
    }

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    /**
     * Plain assignment with no validation; the last call wins.
     */
    public void setTerminalExistFlag(boolean terminalExistFlag) {
        this.terminalExistFlag = terminalExistFlag;
    }

    /**
     * Wrapper whose only member is the record list. It is not Serializable, unlike the ListBean
     * entries it holds.
     */
    public static class ListObjectBean {
        private List<ListBean> list;

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through it
         * alters this bean.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the given list reference as is, and null is accepted. A caller that later mutates
         * its list also mutates this bean's content.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One record. Its String getters return null for unset values, unlike the blank-defaulting
         * getters in LockingBean, so callers that display these values need their own null checks.
         * Implementing Serializable works only because every non-String field type declared here
         * (BusBean, LockingBean, UnlockauditBean) is Serializable too. A new field of a
         * non-Serializable type would make Java serialization of the record fail with
         * NotSerializableException.
         */
        public static class ListBean implements Serializable {
            /**
             * accounttype :
             * barcode :
             * brand :
             * bus : {"barcode":"","createtime":"","id":"","idSecKey":"","isvalid":"","licexpiry":"","licname":"","licno":"","lictype":"","lotnumber":"","mdsename":"","picpath":"","userid":""}
             * buyorsale : 采购
             * createtime :
             * customs : {"barcode":"","createtime":"","id":"","idSecKey":"","isvalid":"","licexpiry":"","licname":"","licno":"","lictype":"","lotnumber":"","mdsename":"","picpath":"","userid":""}
             * entername :
             * fromtype :
             * isvalid :
             * locking : {"auditorganization":"待审核","audittime":"待审核","ncovtoexamine":1,"reviewer":"待审核","reviewertime":"待审核"}
             * lotnumber :
             * mdsename :
             * ncov : {"barcode":"","createtime":"","id":"","idSecKey":"","isvalid":"","licexpiry":"","licname":"","licno":"","lictype":"国标","lotnumber":"","mdsename":"","picpath":"","userid":""}
             * ncovtype :
             * orgid : 0
             * proadd :
             * quan :
             * regdate :
             * regno :
             * savedate : 2099-9-9
             * supplyenter :
             * supplyregno :
             * typespf :
             * unit :
             * unlockaudit : {"applicantorganization":"","unlockpicture":"","unlockperson":"","unlockreason":"","unlocktime":""}
             * userid :
             */

            private String accounttype;
            private String barcode;
            private String brand;
            /**
             * bus, customs, ncov and xdjl all share this BusBean shape, so one piece of code that
             * reads a BusBean can take any of the four.
             */
            private BusBean bus;
            private String buyorsale;
            private String createtime;
            private BusBean customs;
            private String entername;
            private String fromtype;
            /**
             * Kept as text rather than a boolean, so whatever the payload sends is stored as is
             * and callers must compare strings.
             */
            private String isvalid;
            /**
             * Review state. Its getters for four of its text fields never return null.
             */
            private LockingBean locking;
            private String lotnumber;
            private String mdsename;
            private BusBean ncov;
            private String ncovtype;
            /**
             * Primitive int, so a missing orgid reads as 0.
             */
            private int orgid;
            private String proadd;
            private String quan;
            private String regdate;
            private String regno;
            /**
             * Kept as the raw string from the payload; nothing here parses or checks its format.
             */
            private String savedate;
            private String supplyenter;
            private String supplyregno;
            private String typespf;
            private String unit;
            /**
             * Unlock request details. Its getters return null for unset values.
             */
            private UnlockauditBean unlockaudit;
            private String userid;
            /**
             * Absent from the sample in the comment above, but declared with the same BusBean type
             * as bus, customs and ncov.
             */
            private BusBean xdjl;

            public BusBean getXdjl() {
                return xdjl;
            }

            public void setXdjl(BusBean xdjl) {
                this.xdjl = xdjl;
            }

            public String getAccounttype() {
                return accounttype;
            }

            public void setAccounttype(String accounttype) {
                this.accounttype = accounttype;
            }

            public String getBarcode() {
                return barcode;
            }

            public void setBarcode(String barcode) {
                this.barcode = barcode;
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            /**
             * Returns the nested bean itself, so edits made through it change this record.
             */
            public BusBean getBus() {
                return bus;
            }

            public void setBus(BusBean bus) {
                this.bus = bus;
            }

            public String getBuyorsale() {
                return buyorsale;
            }

            public void setBuyorsale(String buyorsale) {
                this.buyorsale = buyorsale;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public BusBean getCustoms() {
                return customs;
            }

            public void setCustoms(BusBean customs) {
                this.customs = customs;
            }

            public String getEntername() {
                return entername;
            }

            public void setEntername(String entername) {
                this.entername = entername;
            }

            public String getFromtype() {
                return fromtype;
            }

            public void setFromtype(String fromtype) {
                this.fromtype = fromtype;
            }

            public String getIsvalid() {
                return isvalid;
            }

            public void setIsvalid(String isvalid) {
                this.isvalid = isvalid;
            }

            /**
             * May return null when the payload had no locking block; only the getters inside
             * LockingBean default to blank.
             */
            public LockingBean getLocking() {
                return locking;
            }

            public void setLocking(LockingBean locking) {
                this.locking = locking;
            }

            public String getLotnumber() {
                return lotnumber;
            }

            public void setLotnumber(String lotnumber) {
                this.lotnumber = lotnumber;
            }

            public String getMdsename() {
                return mdsename;
            }

            public void setMdsename(String mdsename) {
                this.mdsename = mdsename;
            }

            public BusBean getNcov() {
                return ncov;
            }

            public void setNcov(BusBean ncov) {
                this.ncov = ncov;
            }

            public String getNcovtype() {
                return ncovtype;
            }

            public void setNcovtype(String ncovtype) {
                this.ncovtype = ncovtype;
            }

            /**
             * Never null; a record without orgid gives 0, which is indistinguishable from an
             * explicit 0.
             */
            public int getOrgid() {
                return orgid;
            }

            public void setOrgid(int orgid) {
                this.orgid = orgid;
            }

            public String getProadd() {
                return proadd;
            }

            public void setProadd(String proadd) {
                this.proadd = proadd;
            }

            public String getQuan() {
                return quan;
            }

            public void setQuan(String quan) {
                this.quan = quan;
            }

            public String getRegdate() {
                return regdate;
            }

            public void setRegdate(String regdate) {
                this.regdate = regdate;
            }

            public String getRegno() {
                return regno;
            }

            public void setRegno(String regno) {
                this.regno = regno;
            }

            public String getSavedate() {
                return savedate;
            }

            public void setSavedate(String savedate) {
                this.savedate = savedate;
            }

            public String getSupplyenter() {
                return supplyenter;
            }

            public void setSupplyenter(String supplyenter) {
                this.supplyenter = supplyenter;
            }

            public String getSupplyregno() {
                return supplyregno;
            }

            public void setSupplyregno(String supplyregno) {
                this.supplyregno = supplyregno;
            }

            public String getTypespf() {
                return typespf;
            }

            public void setTypespf(String typespf) {
                this.typespf = typespf;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            /**
             * Returns null when no unlockaudit block was set, so reading its fields needs a check
             * first.
             */
            public UnlockauditBean getUnlockaudit() {
                return unlockaudit;
            }

            public void setUnlockaudit(UnlockauditBean unlockaudit) {
                this.unlockaudit = unlockaudit;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }


            /**
             * Shared thirteen-field block used for bus, customs, ncov and xdjl. Every field is a
             * String, and each getter returns null for an unset value. It is Serializable so that
             * it can be serialized along with a ListBean.
             */
            public static class BusBean implements Serializable {
                /**
                 * barcode :
                 * createtime :
                 * id :
                 * idSecKey :
                 * isvalid :
                 * licexpiry :
                 * licname :
                 * licno :
                 * lictype :
                 * lotnumber :
                 * mdsename :
                 * picpath :
                 * userid :
                 */

                private String barcode;
                private String createtime;
                private String id;
                /**
                 * Stored beside id as a separate string; nothing in this class links the two or
                 * checks one against the other.
                 */
                private String idSecKey;
                private String isvalid;
                private String licexpiry;
                private String licname;
                private String licno;
                private String lictype;
                private String lotnumber;
                private String mdsename;
                /**
                 * Held as a plain string; nothing here resolves or validates it.
                 */
                private String picpath;
                private String userid;

                public String getBarcode() {
                    return barcode;
                }

                public void setBarcode(String barcode) {
                    this.barcode = barcode;
                }

                public String getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(String createtime) {
                    this.createtime = createtime;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getIdSecKey() {
                    return idSecKey;
                }

                public void setIdSecKey(String idSecKey) {
                    this.idSecKey = idSecKey;
                }

                public String getIsvalid() {
                    return isvalid;
                }

                public void setIsvalid(String isvalid) {
                    this.isvalid = isvalid;
                }

                public String getLicexpiry() {
                    return licexpiry;
                }

                public void setLicexpiry(String licexpiry) {
                    this.licexpiry = licexpiry;
                }

                public String getLicname() {
                    return licname;
                }

                public void setLicname(String licname) {
                    this.licname = licname;
                }

                public String getLicno() {
                    return licno;
                }

                public void setLicno(String licno) {
                    this.licno = licno;
                }

                public String getLictype() {
                    return lictype;
                }

                public void setLictype(String lictype) {
                    this.lictype = lictype;
                }

                public String getLotnumber() {
                    return lotnumber;
                }

                public void setLotnumber(String lotnumber) {
                    this.lotnumber = lotnumber;
                }

                public String getMdsename() {
                    return mdsename;
                }

                public void setMdsename(String mdsename) {
                    this.mdsename = mdsename;
                }

                public String getPicpath() {
                    return picpath;
                }

                public void setPicpath(String picpath) {
                    this.picpath = picpath;
                }

                public String getUserid() {
                    return userid;
                }

                public void setUserid(String userid) {
                    this.userid = userid;
                }
            }

            /**
             * Review state of a record. Four String getters replace null with an empty string, so
             * a record lacking a value shows blank text instead of null. auditreasons, the one
             * field not in the sample, has no such default.
             */
            public static class LockingBean implements Serializable{
                /**
                 * auditorganization : 待审核
                 * audittime : 待审核
                 * ncovtoexamine : 1
                 * reviewer : 待审核
                 * reviewertime : 待审核
                 */

                private String auditorganization;
                private String audittime;
                /**
                 * Primitive int: it is 0 when the key is absent, while the sample shows 1. No
                 * range is enforced here.
                 */
                private int ncovtoexamine;
                private String reviewer;
                private String reviewertime;
                /**
                 * Declared beside the sampled fields; its getter returns null when unset.
                 */
                private String auditreasons;

                public String getAuditreasons() {
                    return auditreasons;
                }

                public void setAuditreasons(String auditreasons) {
                    this.auditreasons = auditreasons;
                }

                public String getAuditorganization() {
                    // Null becomes "": an unset auditorganization gives "", while a stored "X"
                    // gives "X".
                    return auditorganization ==null?"":auditorganization;
                }

                public void setAuditorganization(String auditorganization) {
                    this.auditorganization = auditorganization;
                }

                public String getAudittime() {
                    // Same null-to-"" rule as getAuditorganization, so callers can use the result
                    // directly as display text.
                    return audittime ==null?"":audittime;
                }

                public void setAudittime(String audittime) {
                    this.audittime = audittime;
                }

                /**
                 * Returns the raw int, so there is no null case; a missing value simply reads as
                 * 0.
                 */
                public int getNcovtoexamine() {
                    return ncovtoexamine;
                }

                public void setNcovtoexamine(int ncovtoexamine) {
                    this.ncovtoexamine = ncovtoexamine;
                }

                public String getReviewer() {
                    // Same null-to-"" rule: a record with no reviewer yields "".
                    return reviewer ==null?"":reviewer;
                }

                public void setReviewer(String reviewer) {
                    this.reviewer = reviewer;
                }

                public String getReviewertime() {
                    // Same null-to-"" rule as the other three text getters of this class.
                    return reviewertime ==null?"":reviewertime;
                }

                public void setReviewertime(String reviewertime) {
                    this.reviewertime = reviewertime;
                }
            }

            /**
             * Same thirteen String fields and plain accessors as BusBean, but it does not
             * implement Serializable. An instance placed in a field of a serialized record would
             * therefore make Java serialization fail.
             */
            public static class NcovBean {
                /**
                 * barcode :
                 * createtime :
                 * id :
                 * idSecKey :
                 * isvalid :
                 * licexpiry :
                 * licname :
                 * licno :
                 * lictype : 国标
                 * lotnumber :
                 * mdsename :
                 * picpath :
                 * userid :
                 */

                private String barcode;
                private String createtime;
                private String id;
                private String idSecKey;
                private String isvalid;
                private String licexpiry;
                private String licname;
                private String licno;
                private String lictype;
                private String lotnumber;
                private String mdsename;
                private String picpath;
                private String userid;

                public String getBarcode() {
                    return barcode;
                }

                public void setBarcode(String barcode) {
                    this.barcode = barcode;
                }

                public String getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(String createtime) {
                    this.createtime = createtime;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getIdSecKey() {
                    return idSecKey;
                }

                public void setIdSecKey(String idSecKey) {
                    this.idSecKey = idSecKey;
                }

                public String getIsvalid() {
                    return isvalid;
                }

                public void setIsvalid(String isvalid) {
                    this.isvalid = isvalid;
                }

                public String getLicexpiry() {
                    return licexpiry;
                }

                public void setLicexpiry(String licexpiry) {
                    this.licexpiry = licexpiry;
                }

                public String getLicname() {
                    return licname;
                }

                public void setLicname(String licname) {
                    this.licname = licname;
                }

                public String getLicno() {
                    return licno;
                }

                public void setLicno(String licno) {
                    this.licno = licno;
                }

                public String getLictype() {
                    return lictype;
                }

                public void setLictype(String lictype) {
                    this.lictype = lictype;
                }

                public String getLotnumber() {
                    return lotnumber;
                }

                public void setLotnumber(String lotnumber) {
                    this.lotnumber = lotnumber;
                }

                public String getMdsename() {
                    return mdsename;
                }

                public void setMdsename(String mdsename) {
                    this.mdsename = mdsename;
                }

                public String getPicpath() {
                    return picpath;
                }

                public void setPicpath(String picpath) {
                    this.picpath = picpath;
                }

                public String getUserid() {
                    return userid;
                }

                public void setUserid(String userid) {
                    this.userid = userid;
                }
            }

            /**
             * Unlock request details with five String fields whose getters pass null through. It
             * is Serializable so that it can be serialized along with a ListBean.
             */
            public static class UnlockauditBean implements Serializable{
                /**
                 * applicantorganization :
                 * unlockpicture :
                 * unlockperson :
                 * unlockreason :
                 * unlocktime :
                 */

                private String applicantorganization;
                private String unlockpicture;
                private String unlockperson;
                private String unlockreason;
                private String unlocktime;

                /**
                 * Returns the stored value unchanged, so an unset picture stays null rather than
                 * blank.
                 */
                public String getUnlockpicture() {
                    return unlockpicture;
                }

                public void setUnlockpicture(String unlockpicture) {
                    this.unlockpicture = unlockpicture;
                }

                public String getApplicantorganization() {
                    return applicantorganization;
                }

                public void setApplicantorganization(String applicantorganization) {
                    this.applicantorganization = applicantorganization;
                }

                public String getUnlockperson() {
                    return unlockperson;
                }

                public void setUnlockperson(String unlockperson) {
                    this.unlockperson = unlockperson;
                }

                public String getUnlockreason() {
                    return unlockreason;
                }

                public void setUnlockreason(String unlockreason) {
                    this.unlockreason = unlockreason;
                }

                public String getUnlocktime() {
                    return unlocktime;
                }

                public void setUnlocktime(String unlocktime) {
                    this.unlocktime = unlocktime;
                }
            }

            /**
             * Same thirteen String fields and plain accessors as BusBean, but not Serializable.
             * ListBean's customs field is declared as BusBean, not as this type.
             */
            public static class CustomsBean {
                /**
                 * barcode :
                 * createtime :
                 * id :
                 * idSecKey :
                 * isvalid :
                 * licexpiry :
                 * licname :
                 * licno :
                 * lictype :
                 * lotnumber :
                 * mdsename :
                 * picpath :
                 * userid :
                 */

                private String barcode;
                private String createtime;
                private String id;
                private String idSecKey;
                private String isvalid;
                private String licexpiry;
                private String licname;
                private String licno;
                private String lictype;
                private String lotnumber;
                private String mdsename;
                private String picpath;
                private String userid;

                public String getBarcode() {
                    return barcode;
                }

                public void setBarcode(String barcode) {
                    this.barcode = barcode;
                }

                public String getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(String createtime) {
                    this.createtime = createtime;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getIdSecKey() {
                    return idSecKey;
                }

                public void setIdSecKey(String idSecKey) {
                    this.idSecKey = idSecKey;
                }

                public String getIsvalid() {
                    return isvalid;
                }

                public void setIsvalid(String isvalid) {
                    this.isvalid = isvalid;
                }

                public String getLicexpiry() {
                    return licexpiry;
                }

                public void setLicexpiry(String licexpiry) {
                    this.licexpiry = licexpiry;
                }

                public String getLicname() {
                    return licname;
                }

                public void setLicname(String licname) {
                    this.licname = licname;
                }

                public String getLicno() {
                    return licno;
                }

                public void setLicno(String licno) {
                    this.licno = licno;
                }

                public String getLictype() {
                    return lictype;
                }

                public void setLictype(String lictype) {
                    this.lictype = lictype;
                }

                public String getLotnumber() {
                    return lotnumber;
                }

                public void setLotnumber(String lotnumber) {
                    this.lotnumber = lotnumber;
                }

                public String getMdsename() {
                    return mdsename;
                }

                public void setMdsename(String mdsename) {
                    this.mdsename = mdsename;
                }

                public String getPicpath() {
                    return picpath;
                }

                public void setPicpath(String picpath) {
                    this.picpath = picpath;
                }

                public String getUserid() {
                    return userid;
                }

                public void setUserid(String userid) {
                    this.userid = userid;
                }
            }
        }
    }
}
