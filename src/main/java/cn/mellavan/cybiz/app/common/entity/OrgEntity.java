/*
 * Carries one org-tree node as a code, a display name and an int level, set either all at once
 * through the three-argument constructor or one by one after the empty one; it is Serializable.
 */
package cn.mellavan.cybiz.app.common.entity;

import java.io.Serializable;

/** A supervising office of the org tree (GET_ORG_LIST_URL): code, name and level. */
public class OrgEntity implements Serializable {
    private String orgcode;
    private String orgname;
    /**
     * Reads 0 when the object is built with the empty constructor and never set.
     */
    private int level;

    public OrgEntity() {
    }

    public OrgEntity(String orgcode, String orgname, int level) {
        this.orgcode = orgcode;
        this.orgname = orgname;
        this.level = level;
    }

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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
