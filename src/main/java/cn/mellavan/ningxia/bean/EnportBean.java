package cn.mellavan.ningxia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Dictionary of entry ports (getDictInfo, dtype entry_port).
 */
public class EnportBean extends cn.mellavan.ltbiz.app.common.entity.BaseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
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
