package cn.mellavan.bright_kitchen.bean;

/**
 * Food-safety index answer (YN_COMPANY_RANK): the weight of each of the five categories and the value reached (rl*).
 */
public class RankBean {
    private boolean terminalExistFlag;
    private DataBean data;

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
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
}
