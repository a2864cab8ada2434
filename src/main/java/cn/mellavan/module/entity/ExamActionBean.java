/*
 * Carries one exam paper: a success flag and a message, the paper id, a time value, and the
 * questions grouped into sections. Each section in data holds its type, point value and question
 * count together with quesList, the questions themselves with stem, right answers and answer keys.
 * The outer class and both nested classes implement Serializable, so the whole tree can be written
 * with Java serialization as long as the List objects placed in it are serializable too.
 */
package cn.mellavan.module.entity;

import java.io.Serializable;
import java.util.List;

public class ExamActionBean implements Serializable {

    /**
     * flag and msg sit beside the paper data; nothing here requires data to be empty when flag is
     * false.
     */
    private boolean flag;
    private String msg;
    private String spexampaperId;
    /**
     * Held as an int, so it reads 0 when never set; nothing here states its unit.
     */
    private int spexamtime;
    /**
     * Sections of the paper in the order given; null until setData is called.
     */
    private List<DataListBean> data;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSpexampaperId() {
        return spexampaperId;
    }

    public void setSpexampaperId(String spexampaperId) {
        this.spexampaperId = spexampaperId;
    }

    public int getSpexamtime() {
        return spexamtime;
    }

    public void setSpexamtime(int spexamtime) {
        this.spexamtime = spexamtime;
    }

    public List<DataListBean> getData() {
        return data;
    }

    public void setData(List<DataListBean> data) {
        this.data = data;
    }

    /**
     * One section of the paper; questioncount is stored separately from quesList, and no code here
     * keeps the two in step.
     */
    public static class DataListBean implements Serializable {
        private String id;
        /**
         * point is a string, so summing scores over sections needs parsing by the caller.
         */
        private String point;
        private int questioncount;
        private String questiontype;
        private String questiontypename;
        private List<QuesListBean> quesList;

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

        private String idSecKey;

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public int getQuestioncount() {
            return questioncount;
        }

        public void setQuestioncount(int questioncount) {
            this.questioncount = questioncount;
        }

        public String getQuestiontype() {
            return questiontype;
        }

        public void setQuestiontype(String questiontype) {
            this.questiontype = questiontype;
        }

        /**
         * Maps null to an empty string so callers can show or concatenate the name without a null
         * check: a set value comes back unchanged, while an unset one comes back as "". The other
         * getters in this class return their field as stored.
         */
        public String getQuestiontypename() {
            return null == questiontypename ? "" : questiontypename;
        }

        public void setQuestiontypename(String questiontypename) {
            this.questiontypename = questiontypename;
        }

        public List<QuesListBean> getQuesList() {
            return quesList;
        }

        public void setQuesList(List<QuesListBean> quesList) {
            this.quesList = quesList;
        }

        /**
         * One question; all of its fields are strings, including counter and grade, and none of
         * them is checked or parsed here.
         */
        public static class QuesListBean implements Serializable{
            private String id;
            private String classid;
            private String counter;
            private String createdate;
            private String createname;
            /**
             * delflag and ispublish are strings, so tests on them compare text.
             */
            private String delflag;
            private String grade;
            private String idSecKey;
            private String ispublish;
            private String picth;
            private String questionstem;
            private String questiontype;
            /**
             * rightanswers and answerKeys are separate strings; nothing here relates one to the
             * other or fixes their format.
             */
            private String rightanswers;

            public String getAnswerKeys() {
                return answerKeys;
            }

            public void setAnswerKeys(String answerKeys) {
                this.answerKeys = answerKeys;
            }

            private String answerKeys;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getClassid() {
                return classid;
            }

            public void setClassid(String classid) {
                this.classid = classid;
            }

            public String getCounter() {
                return counter;
            }

            public void setCounter(String counter) {
                this.counter = counter;
            }

            public String getCreatedate() {
                return createdate;
            }

            public void setCreatedate(String createdate) {
                this.createdate = createdate;
            }

            public String getCreatename() {
                return createname;
            }

            public void setCreatename(String createname) {
                this.createname = createname;
            }

            public String getDelflag() {
                return delflag;
            }

            public void setDelflag(String delflag) {
                this.delflag = delflag;
            }

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public String getIdSecKey() {
                return idSecKey;
            }

            public void setIdSecKey(String idSecKey) {
                this.idSecKey = idSecKey;
            }

            public String getIspublish() {
                return ispublish;
            }

            public void setIspublish(String ispublish) {
                this.ispublish = ispublish;
            }

            public String getPicth() {
                return picth;
            }

            public void setPicth(String picth) {
                this.picth = picth;
            }

            public String getQuestionstem() {
                return questionstem;
            }

            public void setQuestionstem(String questionstem) {
                this.questionstem = questionstem;
            }

            public String getQuestiontype() {
                return questiontype;
            }

            public void setQuestiontype(String questiontype) {
                this.questiontype = questiontype;
            }

            public String getRightanswers() {
                return rightanswers;
            }

            public void setRightanswers(String rightanswers) {
                this.rightanswers = rightanswers;
            }
        }
    }

}
