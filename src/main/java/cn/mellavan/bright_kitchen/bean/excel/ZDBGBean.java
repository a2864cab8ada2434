/*
 * Carries rating details as a flag and a list of nested DataBean categories, each with a name,
 * score, weight and its own list of ItemBean entries. It declares getters only. DataBean and
 * ItemBean implement Serializable, so a category can travel in a Bundle, as
 * CompanySelfQYPDFragment does with putSerializable; the outer class does not.
 */
package cn.mellavan.bright_kitchen.bean.excel;

import java.io.Serializable;
import java.util.List;

/**
 * Rating details answer (YN_COMPANY_RANK_DETAIL): one DataBean per rating category, each with its scored items.
 */
public class ZDBGBean {
    /**
     * Defaults to false until filled.
     */
    private boolean terminalExistFlag;
    private List<DataBean> data;

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String name;
        private String score;
        private String weight;
        /**
         * Null until filled; CompanySelfQYPDFragment checks for null before copying it.
         */
        private List<ItemBean> items;

        public String getName() {
            return name;
        }

        public String getScore() {
            return score;
        }

        public String getWeight() {
            return weight;
        }

        public List<ItemBean> getItems() {
            return items;
        }

        public static class ItemBean implements Serializable {
            private String name;
            private String score;
            private String memo;

            public String getName() {
                return name;
            }

            public String getScore() {
                return score;
            }

            public String getMemo() {
                return memo;
            }
        }
    }
}
