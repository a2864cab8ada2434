/*
 * Read-only tree node. With no setters, its fields stay null unless filled from outside, and each
 * element of area is itself a FarmOrgEntity with its own area.
 */
package cn.mellavan.common.entity;

import java.util.List;

/**
 * One region of province.json with its sub-regions (area).
 */
public class FarmOrgEntity {
    private String orgcode;
    private String orgname;
    private List<FarmOrgEntity> area;

    public String getOrgcode() {
        return orgcode;
    }

    public String getOrgname() {
        return orgname;
    }

    public List<FarmOrgEntity> getArea() {
        return area;
    }
}
