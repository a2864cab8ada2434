/*
 * Mutable holder for an enterprise lookup answer, with a getter and setter for every field, so a
 * mapper can fill it or code can build it by hand. The answer is nested one level deep: listObject
 * carries the manufacturer record and two licence records, bus and lic. Both licence records have
 * the CeEnterlicinfo shape. No field has a default beyond Java's, so any section that is never set
 * stays null, and callers must check each level before they read from it.
 */
package cn.mellavan.ningxia.bean;

/**
 * One enterprise looked up by its code: its details (manufacturer) and its business (bus) and food (lic) licences.
 */
public class EnterDetailBean {

    /**
     * errMessage and terminalExistFlag are the same status pair that ConsumerBean and SourceBean
     * carry.
     */
    private String errMessage;
    private boolean terminalExistFlag;
    private ListObjectBean listObject;

    public String getErrMessage() {
        return errMessage;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public void setTerminalExistFlag(boolean terminalExistFlag) {
        this.terminalExistFlag = terminalExistFlag;
    }

    public ListObjectBean getListObject() {
        return listObject;
    }

    public void setListObject(ListObjectBean listObject) {
        this.listObject = listObject;
    }

    public static class ListObjectBean {

        private Manufacturer manufacturer;
        /**
         * bus and lic have the same CeEnterlicinfo type, so which licence is which comes from the
         * field it sits in; the type tells them apart only through its lictype value.
         */
        private CeEnterlicinfo bus;
        private CeEnterlicinfo lic;

        public Manufacturer getManufacturer() {
            return manufacturer;
        }

        public void setManufacturer(Manufacturer manufacturer) {
            this.manufacturer = manufacturer;
        }

        public CeEnterlicinfo getBus() {
            return bus;
        }

        public void setBus(CeEnterlicinfo bus) {
            this.bus = bus;
        }

        public CeEnterlicinfo getLic() {
            return lic;
        }

        public void setLic(CeEnterlicinfo lic) {
            this.lic = lic;
        }

        /**
         * Manufacturer is nested inside ListObjectBean, so its qualified name is
         * EnterDetailBean.ListObjectBean.Manufacturer, while CeEnterlicinfo sits directly under
         * EnterDetailBean.
         */
        public static class Manufacturer {

            private String regno;
            private String entname;
            private String fzr;
            private String phone;
            private String addr;
            private String opscope;

            public String getRegno() {
                return regno;
            }

            public void setRegno(String regno) {
                this.regno = regno;
            }

            public String getEntname() {
                return entname;
            }

            public void setEntname(String entname) {
                this.entname = entname;
            }

            public String getFzr() {
                return fzr;
            }

            public void setFzr(String fzr) {
                this.fzr = fzr;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getAddr() {
                return addr;
            }

            public void setAddr(String addr) {
                this.addr = addr;
            }

            public String getOpscope() {
                return opscope;
            }

            public void setOpscope(String opscope) {
                this.opscope = opscope;
            }
        }
    }

    /**
     * Declared at the outer level, so code can refer to it as EnterDetailBean.CeEnterlicinfo and
     * handle a licence without naming the enclosing listObject type.
     */
    public static class CeEnterlicinfo {

        private String lictype;
        private String licno;
        private String licexpiry;
        /**
         * Every licence field, the expiry included, is a String kept as received; this class does
         * no date parsing or path handling.
         */
        private String picpath;

        public String getLictype() {
            return lictype;
        }

        public void setLictype(String lictype) {
            this.lictype = lictype;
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
