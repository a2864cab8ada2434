/*
 * Holds one exam paper's result on top of BaseEntity, wrapped in a nested DataBean. DataBean
 * carries the names, the pass flag, the score, the counts and the right percentages as strings,
 * plus three lists of question entries, one per kind of question. All three lists share the
 * JudgenumslistBean shape: SinglenumslistBean and MultnumlistlistBean extend it without adding
 * fields, so code written for one kind of entry reads all three. No figure is computed here; each
 * one is stored as given.
 */
package cn.mellavan.bright_kitchen.bean;

import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import java.util.List;

/** An exam paper's result and its question numbers by kind. */
public class TestResultBean extends BaseEntity {
    /**
     * Null until set; a reply without data leaves a caller to check before reading any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String entname;
        private String examername;
        /**
         * ispass is text, not a boolean, so testing for a pass means comparing strings.
         */
        private String ispass;
        /**
         * Counts and percentages are strings stored as given: with totalcout "20" and rightcout
         * "15", rightpercent holds whatever was set, not a value worked out from those two.
         */
        private String score;
        private String totalcout;
        private String rightcout;
        private String rightpercent;
        private String judgerightpercent;
        private String singlerightpercent;
        private String multnumrightpercent;
        /**
         * Three lists, one per question kind, each null until set; their element types differ only
         * by name, so each can be read through the JudgenumslistBean getters.
         */
        private List<JudgenumslistBean> judgenumslist;
        private List<SinglenumslistBean> singlenumslist;
        private List<MultnumlistlistBean> multnumlistlist;

        public String getEntname() {
            return entname;
        }

        public void setEntname(String entname) {
            this.entname = entname;
        }

        public String getExamername() {
            return examername;
        }

        public void setExamername(String examername) {
            this.examername = examername;
        }

        public String getIspass() {
            return ispass;
        }

        public void setIspass(String ispass) {
            this.ispass = ispass;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getTotalcout() {
            return totalcout;
        }

        public void setTotalcout(String totalcout) {
            this.totalcout = totalcout;
        }

        public String getRightcout() {
            return rightcout;
        }

        public void setRightcout(String rightcout) {
            this.rightcout = rightcout;
        }

        public String getRightpercent() {
            return rightpercent;
        }

        public void setRightpercent(String rightpercent) {
            this.rightpercent = rightpercent;
        }

        public String getJudgerightpercent() {
            return judgerightpercent;
        }

        public void setJudgerightpercent(String judgerightpercent) {
            this.judgerightpercent = judgerightpercent;
        }

        public String getSinglerightpercent() {
            return singlerightpercent;
        }

        public void setSinglerightpercent(String singlerightpercent) {
            this.singlerightpercent = singlerightpercent;
        }

        public String getMultnumrightpercent() {
            return multnumrightpercent;
        }

        public void setMultnumrightpercent(String multnumrightpercent) {
            this.multnumrightpercent = multnumrightpercent;
        }

        public List<JudgenumslistBean> getJudgenumslist() {
            return judgenumslist;
        }

        public void setJudgenumslist(List<JudgenumslistBean> judgenumslist) {
            this.judgenumslist = judgenumslist;
        }

        public List<SinglenumslistBean> getSinglenumslist() {
            return singlenumslist;
        }

        public void setSinglenumslist(List<SinglenumslistBean> singlenumslist) {
            this.singlenumslist = singlenumslist;
        }

        public List<MultnumlistlistBean> getMultnumlistlist() {
            return multnumlistlist;
        }

        public void setMultnumlistlist(List<MultnumlistlistBean> multnumlistlist) {
            this.multnumlistlist = multnumlistlist;
        }

        /**
         * The base entry of all three lists: a question's number and id, the exam id, and attr1;
         * the two subclasses add nothing to it.
         */
        public static class JudgenumslistBean {
            /**
             * attr1 is a primitive int, so an entry without it reads as 0, not null.
             */
            private int attr1;
            /**
             * questionno and questionid are separate strings; nothing here ties one to the other.
             */
            private String questionno;
            private String questionid;
            private String examid;

            public int getAttr1() {
                return attr1;
            }

            public void setAttr1(int attr1) {
                this.attr1 = attr1;
            }

            public String getQuestionno() {
                return questionno;
            }

            public void setQuestionno(String questionno) {
                this.questionno = questionno;
            }

            public String getQuestionid() {
                return questionid;
            }

            public void setQuestionid(String questionid) {
                this.questionid = questionid;
            }

            public String getExamid() {
                return examid;
            }

            public void setExamid(String examid) {
                this.examid = examid;
            }
        }

        /** One single-choice question of the result: the same fields as a true/false one. */
        public static class SinglenumslistBean extends JudgenumslistBean {
        }

        /** One multiple-choice question of the result: the same fields as a true/false one. */
        public static class MultnumlistlistBean extends JudgenumslistBean {
        }
    }
}

