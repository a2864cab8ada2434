/*
 * Models a check form as parent groups, each with its own child items in formChild. A child
 * carries its text plus question, measures and result answers, along with flags for display. The
 * child getters return "" whenever StringUtils.isEmpty reports the value empty, and otherwise
 * return the stored text.
 */
package cn.mellavan.common.activity.entity;

import cn.mellavan.common.util.StringUtils;

import java.util.List;

public class FoodSafetyEntity {
    public int id;
    public boolean isFather = false;
    public String fatherName;
    public String foodSecurity;
    public String checkSpace;
    public String checkTime;

    public List<FormChildEntity> formChild;

    public static class FormChildEntity {
        public int id;
        public int index;
        public String content;
        /**
         * Starts as "" rather than null, so a new child item has blank answers.
         */
        public String question = "";
        public String measures = "";
        public String result = "";

        public boolean isFather = false;
        public boolean missingItems = false;//漏项
        public boolean isShowLine = false;

        public String getQuestion() {
            return StringUtils.isEmpty(question) ? "" : question;
        }
        public String getMeasures() {
            return StringUtils.isEmpty(measures) ? "" : measures;
        }
    }
}
