/*
 * Wraps a single employee, not a list, in employee alongside errMessage and terminalExistFlag;
 * EmployeeBean is a flat record of String fields, each with one getter and one setter. Every date,
 * flag and picture reference is stored as text, and no field is parsed, checked or compared with
 * another here. Related fields, such as the hs group or isinoculate with inoculateDate, are
 * therefore kept consistent only by whoever sets them.
 */
package cn.mellavan.cybiz.app.common.entity;


/**
 * One employee record (CY_CYRY_DETAIL / GET_EMPLOYEE_DETAIL).
 */
public class CY_CYRYUpdateEntity {

    private String errMessage;
    private boolean terminalExistFlag;
    /**
     * Null until setEmployee runs, so callers must check it before reading any employee field;
     * getEmployee returns the stored object itself, so edits through it change this response.
     */
    private EmployeeBean employee;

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

    public EmployeeBean getEmployee() {
        return employee;
    }

    public void setEmployee(EmployeeBean employee) {
        this.employee = employee;
    }

    /**
     * Each field starts null and is changed only through its own setter; no setter looks at any
     * other field.
     */
    public static class EmployeeBean {

        /**
         * id is a String, so equality checks must use equals rather than ==.
         */
        private String id;
        private String name;
        /**
         * idcard is plain text; no length or checksum test happens here.
         */
        private String idcard;
        /**
         * phone is kept as text, so formatting and leading zeros pass through unchanged.
         */
        private String phone;
        private String addr;
        private String sex;
        /**
         * birthday, entrydate, phyidate, sendlicdate and the other dates are plain Strings with no
         * format enforced, so sorting or comparing them needs parsing by the caller.
         */
        private String birthday;
        private String degree;
        private String major;
        private String depart;
        private String job;
        /**
         * jobno is text, so it keeps leading zeros, and text order differs from numeric order:
         * "10" sorts before "9".
         */
        private String jobno;
        private String entrydate;
        private String jobtype;
        private String worktype;
        /**
         * workstatus is text, not an enum, so any set of allowed values is kept by callers, not by
         * this class.
         */
        private String workstatus;
        private String healthno;
        private String sendorg;
        private String phyidate;
        private String sendlicdate;
        private String licey;
        /**
         * phyiresult is free text beside phyidate; no link between the two is checked.
         */
        private String phyiresult;
        /**
         * healthpic, facepic and hspic hold text only; this class loads nothing from them, and
         * null means no value was set.
         */
        private String healthpic;
        private String facepic;
        /**
         * iscontactfood and isconcoldchain are Strings rather than booleans, so callers compare
         * their text and must decide what null means.
         */
        private String iscontactfood;
        private String isconcoldchain;
        /**
         * hsno, hsdate, hsbgdate and hspic share a prefix, but nothing here requires them to be
         * set together or in any order.
         */
        private String hsno;
        private String hsdate;
        private String hsbgdate;
        private String heorg;
        private String hspic;
        /**
         * isinoculate and inoculateDate are set independently, so inoculateDate may be non-null
         * while isinoculate is null, and callers must check both.
         */
        private String isinoculate;
        private String inoculateDate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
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

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getDegree() {
            return degree;
        }

        public void setDegree(String degree) {
            this.degree = degree;
        }

        public String getMajor() {
            return major;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        public String getDepart() {
            return depart;
        }

        public void setDepart(String depart) {
            this.depart = depart;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getJobno() {
            return jobno;
        }

        public void setJobno(String jobno) {
            this.jobno = jobno;
        }

        public String getEntrydate() {
            return entrydate;
        }

        public void setEntrydate(String entrydate) {
            this.entrydate = entrydate;
        }

        public String getJobtype() {
            return jobtype;
        }

        public void setJobtype(String jobtype) {
            this.jobtype = jobtype;
        }

        public String getWorktype() {
            return worktype;
        }

        public void setWorktype(String worktype) {
            this.worktype = worktype;
        }

        public String getWorkstatus() {
            return workstatus;
        }

        public void setWorkstatus(String workstatus) {
            this.workstatus = workstatus;
        }

        public String getHealthno() {
            return healthno;
        }

        public void setHealthno(String healthno) {
            this.healthno = healthno;
        }

        public String getSendorg() {
            return sendorg;
        }

        public void setSendorg(String sendorg) {
            this.sendorg = sendorg;
        }

        public String getPhyidate() {
            return phyidate;
        }

        public void setPhyidate(String phyidate) {
            this.phyidate = phyidate;
        }

        public String getSendlicdate() {
            return sendlicdate;
        }

        public void setSendlicdate(String sendlicdate) {
            this.sendlicdate = sendlicdate;
        }

        public String getLicey() {
            return licey;
        }

        public void setLicey(String licey) {
            this.licey = licey;
        }

        public String getPhyiresult() {
            return phyiresult;
        }

        public void setPhyiresult(String phyiresult) {
            this.phyiresult = phyiresult;
        }

        public String getHealthpic() {
            return healthpic;
        }

        public void setHealthpic(String healthpic) {
            this.healthpic = healthpic;
        }

        public String getFacepic() {
            return facepic;
        }

        public void setFacepic(String facepic) {
            this.facepic = facepic;
        }

        public String getIscontactfood() {
            return iscontactfood;
        }

        public void setIscontactfood(String iscontactfood) {
            this.iscontactfood = iscontactfood;
        }

        public String getIsconcoldchain() {
            return isconcoldchain;
        }

        public void setIsconcoldchain(String isconcoldchain) {
            this.isconcoldchain = isconcoldchain;
        }

        public String getHsno() {
            return hsno;
        }

        public void setHsno(String hsno) {
            this.hsno = hsno;
        }

        public String getHsdate() {
            return hsdate;
        }

        public void setHsdate(String hsdate) {
            this.hsdate = hsdate;
        }

        public String getHsbgdate() {
            return hsbgdate;
        }

        public void setHsbgdate(String hsbgdate) {
            this.hsbgdate = hsbgdate;
        }

        public String getHeorg() {
            return heorg;
        }

        public void setHeorg(String heorg) {
            this.heorg = heorg;
        }

        public String getHspic() {
            return hspic;
        }

        public void setHspic(String hspic) {
            this.hspic = hspic;
        }

        public String getIsinoculate() {
            return isinoculate;
        }

        public void setIsinoculate(String isinoculate) {
            this.isinoculate = isinoculate;
        }

        public String getInoculateDate() {
            return inoculateDate;
        }

        /**
         * Stores any value as given, including null, which a later reader must handle.
         */
        public void setInoculateDate(String inoculateDate) {
            this.inoculateDate = inoculateDate;
        }
    }
}
