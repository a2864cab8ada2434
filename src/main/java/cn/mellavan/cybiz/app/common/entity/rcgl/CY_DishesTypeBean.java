/*
 * Holds one dish category as id, owner userid, name and remarks, all strings, and is Serializable
 * so a category can be passed whole through Java serialization.
 */
package cn.mellavan.cybiz.app.common.entity.rcgl;

import java.io.Serializable;


/**
 * A dish category (CY_GET_DISHES_TYPE, CY_ADD_DISHES_TYPE).
 */
public class CY_DishesTypeBean implements Serializable {

    /**
     * Null until setId is called; nothing here creates or checks ids.
     */
    private String id;
    private String userid;
    private String name;
    private String remarks;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
