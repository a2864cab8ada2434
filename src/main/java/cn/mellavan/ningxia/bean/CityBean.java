package cn.mellavan.ningxia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Provinces/cities or entry ports of one inflow type (GetInFillData).
 */
public class CityBean extends cn.mellavan.ltbiz.app.common.entity.BaseEntity {
    private List<DictBean> dict;

    public List<DictBean> getDict() {
        return dict;
    }

    public void setDict(List<DictBean> dict) {
        this.dict = dict;
    }

    public static class DictBean implements Serializable {
        private String dname;
        private String dvalue;

        public String getDname() {
            return dname;
        }

        public void setDname(String dname) {
            this.dname = dname;
        }

        public String getDvalue() {
            return dvalue;
        }

        public void setDvalue(String dvalue) {
            this.dvalue = dvalue;
        }
    }
}
