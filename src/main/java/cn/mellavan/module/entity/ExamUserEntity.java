/*
 * Wraps one person's face picture, id card, job type, name and phone in data, beside flag and msg.
 */
package cn.mellavan.module.entity;

public class ExamUserEntity {
    public DataBean data;
    public boolean flag;
    public String msg;

    public static class DataBean {
        public String facepic;
        public String idcard;
        public String jobtype;
        public String name;
        public String phone;
    }
}
