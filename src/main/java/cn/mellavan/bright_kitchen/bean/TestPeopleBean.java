/*
 * Holds a list of employees on top of BaseEntity, each as a nested DataListBean with id, name,
 * idcard and jobtype. The class only stores the list; choosing or filtering people is up to its
 * callers.
 */
package cn.mellavan.bright_kitchen.bean;

import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import java.util.List;

/** The employees who can be examined. */
public class TestPeopleBean extends BaseEntity {
    /**
     * Null until set, so a caller checks it before iterating.
     */
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public static class DataListBean {
        /**
         * All four fields are strings, id and jobtype included, so no numeric checks apply to
         * them.
         */
        private String id;
        private String name;
        private String idcard;
        private String jobtype;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getJobtype() {
            return jobtype;
        }

        public void setJobtype(String jobtype) {
            this.jobtype = jobtype;
        }
    }
}
