/*
 * Holds one answered exam question on top of BaseEntity, wrapped in a nested DataObjBean.
 * DataObjBean keeps the question number, stem, type, the options text in counter and both the
 * right and the user's answer as strings. TestParticularsItemBean is the shape of that counter
 * text, with options A to D.
 */
package cn.mellavan.bright_kitchen.bean;

import cn.mellavan.ltbiz.app.common.entity.BaseEntity;

/** One answered exam question. */
public class TestParticularsBean extends BaseEntity {
    /**
     * Null until set, so a reply with no question leaves it null.
     */
    private DataObjBean dataObj;

    public DataObjBean getDataObj() {
        return dataObj;
    }

    public void setDataObj(DataObjBean dataObj) {
        this.dataObj = dataObj;
    }

    public static class DataObjBean {
        private String questionno;
        private String questionstem;
        private String questiontype;
        private String counter;
        /**
         * rightanswer and useranswer are both strings, so marking an answer means comparing text;
         * nothing here normalises case, spaces or the order of several letters.
         */
        private String rightanswer;
        private String useranswer;

        public String getQuestionno() {
            return questionno;
        }

        public void setQuestionno(String questionno) {
            this.questionno = questionno;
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

        public String getCounter() {
            return counter;
        }

        public void setCounter(String counter) {
            this.counter = counter;
        }

        public String getRightanswer() {
            return rightanswer;
        }

        public void setRightanswer(String rightanswer) {
            this.rightanswer = rightanswer;
        }

        public String getUseranswer() {
            return useranswer;
        }

        public void setUseranswer(String useranswer) {
            this.useranswer = useranswer;
        }
    }
}
