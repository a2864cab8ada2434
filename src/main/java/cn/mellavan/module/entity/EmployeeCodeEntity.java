/*
 * Wraps one employee record in data, alongside errMessage and terminalExistFlag, with every field
 * public and no accessors, so readers use the fields directly. The record shares many fields with
 * the reemployee profile in CertificateEntity and adds birthday, degree, issync and jobno; all of
 * its values are strings.
 */
package cn.mellavan.module.entity;

public class EmployeeCodeEntity {
    public DataBean data;
    public String errMessage;
    /**
     * Primitive boolean, so it reads false when unset.
     */
    public boolean terminalExistFlag;

    public static class DataBean {
        public String birthday;
        public String createtime;
        public String degree;
        public String entrydate;
        public String facepic;
        public String healthno;
        public String healthpic;
        public String id;
        public String idSecKey;
        public String idcard;
        public String isconcoldchain;
        public String iscontactfood;
        public String issync;
        public String jobno;
        public String jobtype;
        public String licey;
        public String name;
        public String phone;
        public String phyidate;
        public String phyiresult;
        public String qrcode;
        public String sendlicdate;
        public String sendorg;
        public String sex;
        public String userid;
        public String workstatus;
        public String worktype;
    }
}
