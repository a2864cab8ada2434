/*
 * Holds one enterprise profile result as plain mutable data: an error message, a flag and one
 * ListObjectBean. That bean in turn holds a UserBean, two UserLicno records and three stand-alone
 * name strings. No method computes, checks or converts anything. Every getter returns its field as
 * stored and every setter overwrites it, so a partly filled object is legal and any reference
 * field may be null. Callers reach the nested records through getListObject() and then getUser(),
 * getBus() or getLic(), and must null-check each step because nothing here creates the inner
 * objects.
 */
package cn.mellavan.cybiz.app.common.entity;

/**
 * The logged-in enterprise's details: the user record and its licences.
 */
public class CY_UserInfoResult {

    /**
     * Starts as null. The class puts no link between this message and the other two fields, so a
     * caller decides on its own whether a set message makes the rest of the result unusable.
     */
    private String errMessage;
    /**
     * A primitive boolean, so it starts false and cannot hold null; a value that was never set and
     * an explicit false look the same to a reader of isTerminalExistFlag().
     */
    private boolean terminalExistFlag;
    /**
     * A single object rather than a list, unlike the list-holding entity classes in this package;
     * it stays null until setListObject is called.
     */
    private ListObjectBean listObject;

    public String getErrMessage() {
        return errMessage;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }

    /**
     * Boolean getters use the is-prefix, so under JavaBeans naming the property is
     * terminalExistFlag, matching the field.
     */
    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public void setTerminalExistFlag(boolean terminalExistFlag) {
        this.terminalExistFlag = terminalExistFlag;
    }

    public ListObjectBean getListObject() {
        return listObject;
    }

    /**
     * Stores the reference passed in, so the caller and this object share the same ListObjectBean
     * and later changes through either are seen by both.
     */
    public void setListObject(ListObjectBean listObject) {
        this.listObject = listObject;
    }

    /**
     * Static nested class, so it can be created with new CY_UserInfoResult.ListObjectBean()
     * without an outer instance. Other entity classes in this package reuse the simple name
     * ListObjectBean for unrelated types, so code that uses two of them should qualify each with
     * its outer class.
     */
    public static class ListObjectBean {

        /**
         * These three strings sit beside the regaddrdl, regaddrzl and regaddrxl fields of
         * UserBean; nothing here copies or checks one against the other, so each side is set and
         * read on its own.
         */
        private String regaddrdlName;
        private String regaddrzlName;
        private String regaddrxlName;
        private UserBean user;
        /**
         * bus and lic share the type UserLicno but are separate references; setting one leaves the
         * other unchanged, and either may be null while the other is filled.
         */
        private UserLicno bus;
        private UserLicno lic;

        public String getRegaddrdlName() {
            return regaddrdlName;
        }

        public void setRegaddrdlName(String regaddrdlName) {
            this.regaddrdlName = regaddrdlName;
        }

        public String getRegaddrzlName() {
            return regaddrzlName;
        }

        public void setRegaddrzlName(String regaddrzlName) {
            this.regaddrzlName = regaddrzlName;
        }

        public String getRegaddrxlName() {
            return regaddrxlName;
        }

        public void setRegaddrxlName(String regaddrxlName) {
            this.regaddrxlName = regaddrxlName;
        }

        /**
         * Returns null until setUser is called, so a chain such as getUser().getEntname() needs a
         * null check first.
         */
        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public UserLicno getBus() {
            return bus;
        }

        public void setBus(UserLicno bus) {
            this.bus = bus;
        }

        public UserLicno getLic() {
            return lic;
        }

        public void setLic(UserLicno lic) {
            this.lic = lic;
        }

        /**
         * Every field is a String, including ones that look numeric or coded such as lang, lat and
         * iscanteen. No parsing or range check happens here and any text passes through unchanged,
         * so a caller needing numbers must convert and handle a failed parse itself.
         */
        public static class UserBean {

            private String id;
            private String entname;
            private String enttype;
            private String regno;
            private String fzr;
            private String linkman;
            private String linktel;
            private String phone;
            private String email;
            private String addr;
            private String shopaddr;
            /**
             * lang and lat are separate strings with no pairing rule; one can be set while the
             * other stays null.
             */
            private String lang;
            private String lat;
            private String businesshours;
            private String introduce;
            /**
             * This picpath is independent of the picpath in UserLicno; the two classes share the
             * field name but not the value.
             */
            private String picpath;
            private String attr3;
            /**
             * The regaddr and orgname fields come in dl, zl and xl triples that are stored and
             * read one by one; nothing keeps a triple complete or consistent.
             */
            private String regaddrdl;
            private String regaddrzl;
            private String regaddrxl;
            private String orgnamedl;
            private String orgnamezl;
            private String orgnamexl;
            private String managetype;
            private String managerange;
            private String managestate;
            /**
             * The field and its accessors are spelled shoptye, so the JavaBeans property name is
             * shoptye as well; renaming only one side breaks that match.
             */
            private String shoptye;
            private String deviceinfo;
            private String iscanteen;
            private String isworkshop;
            private String princeflag;
            /**
             * dianzan and liulan are held as text, and no arithmetic is done on them in this
             * class.
             */
            private String dianzan;
            private String liulan;

            /**
             * The accessors below follow one pattern: the getter returns the field as stored, and
             * the setter replaces it with no copy, trim or null check.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getEntname() {
                return entname;
            }

            public void setEntname(String entname) {
                this.entname = entname;
            }

            public String getEnttype() {
                return enttype;
            }

            public void setEnttype(String enttype) {
                this.enttype = enttype;
            }

            public String getRegno() {
                return regno;
            }

            public void setRegno(String regno) {
                this.regno = regno;
            }

            public String getFzr() {
                return fzr;
            }

            public void setFzr(String fzr) {
                this.fzr = fzr;
            }

            public String getLinkman() {
                return linkman;
            }

            public void setLinkman(String linkman) {
                this.linkman = linkman;
            }

            public String getLinktel() {
                return linktel;
            }

            public void setLinktel(String linktel) {
                this.linktel = linktel;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getAddr() {
                return addr;
            }

            public void setAddr(String addr) {
                this.addr = addr;
            }

            public String getShopaddr() {
                return shopaddr;
            }

            public void setShopaddr(String shopaddr) {
                this.shopaddr = shopaddr;
            }

            public String getLang() {
                return lang;
            }

            public void setLang(String lang) {
                this.lang = lang;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getBusinesshours() {
                return businesshours;
            }

            public void setBusinesshours(String businesshours) {
                this.businesshours = businesshours;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public String getPicpath() {
                return picpath;
            }

            public void setPicpath(String picpath) {
                this.picpath = picpath;
            }

            public String getAttr3() {
                return attr3;
            }

            public void setAttr3(String attr3) {
                this.attr3 = attr3;
            }

            public String getRegaddrdl() {
                return regaddrdl;
            }

            public void setRegaddrdl(String regaddrdl) {
                this.regaddrdl = regaddrdl;
            }

            public String getRegaddrzl() {
                return regaddrzl;
            }

            public void setRegaddrzl(String regaddrzl) {
                this.regaddrzl = regaddrzl;
            }

            public String getRegaddrxl() {
                return regaddrxl;
            }

            public void setRegaddrxl(String regaddrxl) {
                this.regaddrxl = regaddrxl;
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

            public String getManagetype() {
                return managetype;
            }

            public void setManagetype(String managetype) {
                this.managetype = managetype;
            }

            public String getManagerange() {
                return managerange;
            }

            public void setManagerange(String managerange) {
                this.managerange = managerange;
            }

            public String getManagestate() {
                return managestate;
            }

            public void setManagestate(String managestate) {
                this.managestate = managestate;
            }

            public String getShoptye() {
                return shoptye;
            }

            public void setShoptye(String shoptye) {
                this.shoptye = shoptye;
            }

            public String getDeviceinfo() {
                return deviceinfo;
            }

            public void setDeviceinfo(String deviceinfo) {
                this.deviceinfo = deviceinfo;
            }

            public String getIscanteen() {
                return iscanteen;
            }

            public void setIscanteen(String iscanteen) {
                this.iscanteen = iscanteen;
            }

            public String getIsworkshop() {
                return isworkshop;
            }

            public void setIsworkshop(String isworkshop) {
                this.isworkshop = isworkshop;
            }

            public String getPrinceflag() {
                return princeflag;
            }

            public void setPrinceflag(String princeflag) {
                this.princeflag = princeflag;
            }

            public String getDianzan() {
                return dianzan;
            }

            public void setDianzan(String dianzan) {
                this.dianzan = dianzan;
            }

            public String getLiulan() {
                return liulan;
            }

            public void setLiulan(String liulan) {
                this.liulan = liulan;
            }
        }

        /**
         * Used for both the bus and lic slots of ListObjectBean. Its fields are plain strings, so
         * licexpiry is not parsed as a date and no expiry comparison happens here.
         */
        public static class UserLicno {

            private String lictype;
            private String licname;
            private String licno;
            private String licexpiry;
            private String licesign;
            private String picpath;

            public String getLictype() {
                return lictype;
            }

            public void setLictype(String lictype) {
                this.lictype = lictype;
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

            public String getLicexpiry() {
                return licexpiry;
            }

            public void setLicexpiry(String licexpiry) {
                this.licexpiry = licexpiry;
            }

            public String getLicesign() {
                return licesign;
            }

            public void setLicesign(String licesign) {
                this.licesign = licesign;
            }

            public String getPicpath() {
                return picpath;
            }

            /**
             * Accepts null, which clears the stored path.
             */
            public void setPicpath(String picpath) {
                this.picpath = picpath;
            }
        }
    }
}
