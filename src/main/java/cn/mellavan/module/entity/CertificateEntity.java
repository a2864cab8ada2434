/*
 * Holds one response made of a person's exam records, a single reemployee profile and a course
 * list, plus terminalExistFlag and errMessage. The top-level fields are public and also have
 * getters and setters, so callers may read them either way, while the nested beans mix private
 * fields behind accessors with public fields. No member checks or converts its value: flags,
 * dates, results and counts are all kept as strings exactly as set, and the lists and the nested
 * bean stay null until assigned.
 */
package cn.mellavan.module.entity;

import java.util.List;

public class CertificateEntity {
    /**
     * One entry per exam record; null until set, so callers must check it before iterating.
     */
    public List<ExamBean> exam;

    public List<ExamBean> getExam() {
        return exam;
    }

    public void setExam(List<ExamBean> exam) {
        this.exam = exam;
    }

    /**
     * Returns the same object held in the public field, so changes made through either path are
     * shared.
     */
    public ReemployeeBean getReemployee() {
        return reemployee;
    }

    public void setReemployee(ReemployeeBean reemployee) {
        this.reemployee = reemployee;
    }

    public List<CourseBean> getCourse() {
        return course;
    }

    public void setCourse(List<CourseBean> course) {
        this.course = course;
    }

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public void setTerminalExistFlag(boolean terminalExistFlag) {
        this.terminalExistFlag = terminalExistFlag;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }

    /**
     * A single profile rather than a list; null when not assigned.
     */
    public ReemployeeBean reemployee;
    public List<CourseBean> course;
    /**
     * Primitive, so it reads false when never set, which cannot be told apart from an explicit
     * false.
     */
    public boolean terminalExistFlag;
    /**
     * Free-form message text; no member here ties it to whether the other fields are filled.
     */
    public String errMessage;

    /**
     * One exam record; every field, including ispass and submittime, is a string, so comparing or
     * ordering records needs parsing by the caller.
     */
    public static class ExamBean {
        private String id;
        private String examername;
        private String examtype;
        private String ispass;
        private String paperid;
        private String submittime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getExamername() {
            return examername;
        }

        public void setExamername(String examername) {
            this.examername = examername;
        }

        public String getExamtype() {
            return examtype;
        }

        public void setExamtype(String examtype) {
            this.examtype = examtype;
        }

        public String getIspass() {
            return ispass;
        }

        public void setIspass(String ispass) {
            this.ispass = ispass;
        }

        public String getPaperid() {
            return paperid;
        }

        public void setPaperid(String paperid) {
            this.paperid = paperid;
        }

        public String getSubmittime() {
            return submittime;
        }

        public void setSubmittime(String submittime) {
            this.submittime = submittime;
        }
    }

    /**
     * Profile bean whose fields come in two kinds: private ones reachable only through accessors,
     * and public ones that can also be read or set directly. Field order does not follow accessor
     * order; sendorg, for one, is declared after its getter and setter.
     */
    public static class ReemployeeBean {
        /**
         * Private storage, so its accessors are the only way in from outside the class.
         */
        private String healthno;

        /**
         * idSecKey and id are public and also have accessors further down.
         */
        public String idSecKey;
        public String id;

        /**
         * 健康证照
         */
        private String healthpic;

        /**
         * 发证时间
         */
        private String sendlicdate;

        /**
         * 人脸图片
         */
        private String facepic;

        /**
         * 上次体检日期
         */
        private String phyidate;

        /**
         * 体检结果
         */
        private String phyiresult;

        /**
         * 有效期 (RE_EMPLICEXP, in years)
         */
        private String licey;

        /**
         * 性别
         */
        private String sex;

        /**
         * Each public field from qrcode down to worktype also has a getter and a setter, so either
         * access path reaches the same value.
         */
        public String qrcode;

        public String createtime;

        public String emptype;

        public String entrydate;

        public String heorg;

        public String hsno;

        public String hspic;

        public String idcard;

        /**
         * isconcoldchain and iscontactfood are string flags, so their values are compared as text
         * rather than as booleans.
         */
        public String isconcoldchain;

        public String iscontactfood;

        public String jobtype;

        public String name;

        public String password;

        public String phone;

        public String userid;

        public String workstatus;

        public String worktype;

        /**
         * Accessors for the private fields come first and are interleaved with those for the
         * public ones; none of them validates or trims its value.
         */
        public String getHealthno() {
            return healthno;
        }

        public void setHealthno(String healthno) {
            this.healthno = healthno;
        }

        public String getHealthpic() {
            return healthpic;
        }

        public void setHealthpic(String healthpic) {
            this.healthpic = healthpic;
        }

        /**
         * The sendorg field these accessors use is declared just below them, which works because
         * field order in a class body does not matter to its methods.
         */
        public String getSendorg() {
            return sendorg;
        }

        public void setSendorg(String sendorg) {
            this.sendorg = sendorg;
        }

        private String sendorg;

        public String getFacepic() {
            return facepic;
        }

        public void setFacepic(String facepic) {
            this.facepic = facepic;
        }

        public String getSendlicdate() {
            return sendlicdate;
        }

        public void setSendlicdate(String sendlicdate) {
            this.sendlicdate = sendlicdate;
        }

        public String getPhyidate() {
            return phyidate;
        }

        public void setPhyidate(String phyidate) {
            this.phyidate = phyidate;
        }

        public String getPhyiresult() {
            return phyiresult;
        }

        public void setPhyiresult(String phyiresult) {
            this.phyiresult = phyiresult;
        }

        /**
         * licey has a getter but no setter, so outside code cannot assign it directly; it stays
         * null unless it is written through reflection.
         */
        public String getLicey() {
            return licey;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getEmptype() {
            return emptype;
        }

        public void setEmptype(String emptype) {
            this.emptype = emptype;
        }

        public String getEntrydate() {
            return entrydate;
        }

        public void setEntrydate(String entrydate) {
            this.entrydate = entrydate;
        }

        public String getHeorg() {
            return heorg;
        }

        public void setHeorg(String heorg) {
            this.heorg = heorg;
        }

        public String getHsno() {
            return hsno;
        }

        public void setHsno(String hsno) {
            this.hsno = hsno;
        }

        public String getHspic() {
            return hspic;
        }

        public void setHspic(String hspic) {
            this.hspic = hspic;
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

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getIsconcoldchain() {
            return isconcoldchain;
        }

        public void setIsconcoldchain(String isconcoldchain) {
            this.isconcoldchain = isconcoldchain;
        }

        public String getIscontactfood() {
            return iscontactfood;
        }

        public void setIscontactfood(String iscontactfood) {
            this.iscontactfood = iscontactfood;
        }

        public String getJobtype() {
            return jobtype;
        }

        public void setJobtype(String jobtype) {
            this.jobtype = jobtype;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getWorkstatus() {
            return workstatus;
        }

        public void setWorkstatus(String workstatus) {
            this.workstatus = workstatus;
        }

        public String getWorktype() {
            return worktype;
        }

        public void setWorktype(String worktype) {
            this.worktype = worktype;
        }
    }

    /**
     * One course entry; hour and level are strings, so any arithmetic on hours needs parsing
     * first.
     */
    public static class CourseBean {
        private String buytime ;
        private String hour ;
        private String idcard ;
        private String level ;
        private String name ;

        public String getIspass() {
            return ispass;
        }

        public void setIspass(String ispass) {
            this.ispass = ispass;
        }

        /**
         * Declared after its accessors; like the other fields here it stays null until setIspass
         * is called.
         */
        private String ispass;

        public String getBuytime() {
            return buytime ;
        }

        public void setBuytime(String buytime ) {
            this.buytime  = buytime ;
        }

        public String getHour() {
            return hour ;
        }

        public void setHour(String hour ) {
            this.hour  = hour ;
        }

        public String getIdcard() {
            return idcard ;
        }

        public void setIdcard(String idcard ) {
            this.idcard  = idcard ;
        }

        public String getLevel() {
            return level ;
        }

        public void setLevel(String level ) {
            this.level  = level ;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
