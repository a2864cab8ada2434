/*
 * Models a three-level organisation tree: each OrgListBean holds LowerListBeanX children, and each
 * of those holds LowerListBean leaves. Every level carries areaName, orgname and orgcode. The top
 * level arrives in either list or orgList, which share one type, so readers must use whichever is
 * filled. toString differs by level wherever entries are shown through it: the top level shows
 * areaName, and both lower levels show orgname.
 */
package cn.mellavan.bright_kitchen.bean;

import java.util.List;

/**
 * Regulator org tree: provinces (orgList or list), their cities and counties.
 */
public class RegulatorBean {

    private boolean terminalExistFlag;
    private List<OrgListBean> list;
    /**
     * Same element type as list. The two fields are independent, and neither is ever copied into
     * the other.
     */
    private List<OrgListBean> orgList;

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public void setTerminalExistFlag(boolean terminalExistFlag) {
        this.terminalExistFlag = terminalExistFlag;
    }

    public List<OrgListBean> getList() {
        return list;
    }

    public void setList(List<OrgListBean> list) {
        this.list = list;
    }

    public List<OrgListBean> getOrgList() {
        return orgList;
    }

    public void setOrgList(List<OrgListBean> orgList) {
        this.orgList = orgList;
    }

    public static class OrgListBean {

        private String areaName;
        private String orgname;
        private String orgcode;
        /**
         * Null until set. Nothing here builds or checks it, and no code ties a child's orgcode to
         * its parent's.
         */
        private List<LowerListBeanX> lowerList;

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getOrgname() {
            return orgname;
        }

        public void setOrgname(String orgname) {
            this.orgname = orgname;
        }

        public String getOrgcode() {
            return orgcode;
        }

        public void setOrgcode(String orgcode) {
            this.orgcode = orgcode;
        }

        public List<LowerListBeanX> getLowerList() {
            return lowerList;
        }

        public void setLowerList(List<LowerListBeanX> lowerList) {
            this.lowerList = lowerList;
        }

        /**
         * Text the picker shows for this entry.
         */
        public String getPickerViewText() {
            // Returns areaName, which may be null. toString delegates here, so a top-level entry
            // with areaName "A" and orgname "B" displays as "A".
            return areaName;
        }

        @Override
        public String toString() {
            return getPickerViewText();
        }

        public static class LowerListBeanX {

            private String areaName;
            private String orgname;
            private String orgcode;
            private List<LowerListBean> lowerList;

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getOrgname() {
                return orgname;
            }

            public void setOrgname(String orgname) {
                this.orgname = orgname;
            }

            public String getOrgcode() {
                return orgcode;
            }

            public void setOrgcode(String orgcode) {
                this.orgcode = orgcode;
            }

            public List<LowerListBean> getLowerList() {
                return lowerList;
            }

            public void setLowerList(List<LowerListBean> lowerList) {
                this.lowerList = lowerList;
            }

            /**
             * Declaring the four-argument constructor removes Java's implicit no-argument one, so
             * this empty form keeps no-argument creation possible.
             */
            public LowerListBeanX() {
            }

            public LowerListBeanX(String areaName, String orgname, String orgcode, List<LowerListBean> lowerList) {
                this.areaName = areaName;
                this.orgname = orgname;
                this.orgcode = orgcode;
                this.lowerList = lowerList;
            }

            @Override
            public String toString() {
                // Shows orgname, not areaName as the top level does. new LowerListBeanX("A", "B",
                // "C", null) prints "B", and a null orgname makes this return null.
                return orgname;
            }

            /**
             * Leaf level. It has no lowerList, so the tree ends here at three levels.
             */
            public static class LowerListBean {

                private String areaName;
                private String orgname;
                private String orgcode;

                public String getAreaName() {
                    return areaName;
                }

                public void setAreaName(String areaName) {
                    this.areaName = areaName;
                }

                public String getOrgname() {
                    return orgname;
                }

                public void setOrgname(String orgname) {
                    this.orgname = orgname;
                }

                public String getOrgcode() {
                    return orgcode;
                }

                public void setOrgcode(String orgcode) {
                    this.orgcode = orgcode;
                }

                /**
                 * Kept so instances can still be created without arguments, since the
                 * three-argument constructor would otherwise remove the implicit one.
                 */
                public LowerListBean() {
                }

                public LowerListBean(String areaName, String orgname, String orgcode) {
                    this.areaName = areaName;
                    this.orgname = orgname;
                    this.orgcode = orgcode;
                }

                @Override
                public String toString() {
                    return orgname;
                }
            }
        }
    }
}
