/*
 * Holds one index answer. DataBean carries ten doubles in matched pairs, each weight* beside its
 * rl* counterpart, and list holds name-and-score entries. No class here assigns a field, so unset
 * doubles read 0.0, the flag reads false and the references are null.
 */
package cn.mellavan.bright_kitchen.bean;

import java.util.List;

/**
 * Food-safety index answer (YN_COMPANY_RANK): the weight of each of the five categories and the value reached (rl*); with a "type" (1 district, 2 city/county) also the ranking list.
 */
public class RankBean {
    private boolean terminalExistFlag;
    private DataBean data;
    /**
     * Null unless set, so code that reads only data must not assume a ranking list is present.
     */
    private List<ListBean> list;

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public DataBean getData() {
        return data;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class DataBean {
        /**
         * The pairs are matched only by name (weightinfo with rlweightinfo, and so on), and
         * nothing computes one value from the other.
         */
        private double weightinfo;
        private double weightsupervise;
        private double weightpublic;
        private double weightcater;
        private double weightsubject;
        private double rlweightinfo;
        private double rlweightsupervise;
        private double rlweightpublic;
        private double rlweightcater;
        private double rlweightsubject;

        public double getWeightinfo() {
            return weightinfo;
        }

        public double getWeightsupervise() {
            return weightsupervise;
        }

        public double getWeightpublic() {
            return weightpublic;
        }

        public double getWeightcater() {
            return weightcater;
        }

        public double getWeightsubject() {
            return weightsubject;
        }

        public double getRlweightinfo() {
            return rlweightinfo;
        }

        public double getRlweightsupervise() {
            return rlweightsupervise;
        }

        public double getRlweightpublic() {
            return rlweightpublic;
        }

        public double getRlweightcater() {
            return rlweightcater;
        }

        public double getRlweightsubject() {
            return rlweightsubject;
        }
    }

    public static class ListBean {
        private String entname;
        /**
         * Text, unlike the double weights, so sorting or comparing scores needs parsing first.
         * Compared as strings, "9" sorts after "10".
         */
        private String score;

        public String getEntname() {
            return entname;
        }

        public String getScore() {
            return score;
        }
    }
}
