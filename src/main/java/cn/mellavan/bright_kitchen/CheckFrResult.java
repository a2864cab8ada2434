/*
 * Holds a parsed reply that adds to BaseEntity's fields a listObject wrapping one data record of
 * four strings, reached by plain getters and setters. Callers read getListObject().getData(), and
 * either part may be null when the reply lacks it.
 */
package cn.mellavan.bright_kitchen;

import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import java.io.Serializable;

/** Answer of the registration check of a licence: the licence found. */
public class CheckFrResult extends BaseEntity {
    /**
     * Null until set or filled from a reply that has it.
     */
    private ListObjectBean listObject;

    public ListObjectBean getListObject() {
        return listObject;
    }

    public void setListObject(ListObjectBean listObject) {
        this.listObject = listObject;
    }

    /**
     * Only a wrapper around the data record.
     */
    public static class ListObjectBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Being Serializable, the record can be put in an Intent or Bundle as an extra on its own,
         * without the wrapper classes.
         */
        public static class DataBean implements Serializable {
            private String JYZMC;
            private String FDDBR_FZR;
            private String JYCS;
            private String YXQZ;

            public String getJYZMC() {
                return JYZMC;
            }

            public void setJYZMC(String JYZMC) {
                this.JYZMC = JYZMC;
            }

            public String getFDDBR_FZR() {
                return FDDBR_FZR;
            }

            public void setFDDBR_FZR(String FDDBR_FZR) {
                this.FDDBR_FZR = FDDBR_FZR;
            }

            public String getJYCS() {
                return JYCS;
            }

            public void setJYCS(String JYCS) {
                this.JYCS = JYCS;
            }

            public String getYXQZ() {
                return YXQZ;
            }

            public void setYXQZ(String YXQZ) {
                this.YXQZ = YXQZ;
            }
        }
    }
}
