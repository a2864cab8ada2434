/*
 * Holds one level of the organisation tree as a list of code-and-name pairs below the fields
 * inherited from BaseEntity. ListObjectBean is Serializable, so a chosen entry can be passed on
 * through an intent.
 */
package cn.mellavan.ningxia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One level of the organisation tree (GET_ORG_LIST_URL2).
 */
public class OrgBean extends cn.mellavan.ltbiz.app.common.entity.BaseEntity {
    /**
     * May be null when unset, so check for null before taking its size or iterating.
     */
    private List<ListObjectBean> listObject;

    public List<ListObjectBean> getListObject() {
        return listObject;
    }

    public void setListObject(List<ListObjectBean> listObject) {
        this.listObject = listObject;
    }

    public static class ListObjectBean implements Serializable {
        private String orgcode;
        private String orgname;

        public String getOrgcode() {
            return orgcode;
        }

        public void setOrgcode(String orgcode) {
            this.orgcode = orgcode;
        }

        public String getOrgname() {
            return orgname;
        }

        public void setOrgname(String orgname) {
            this.orgname = orgname;
        }
    }
}
