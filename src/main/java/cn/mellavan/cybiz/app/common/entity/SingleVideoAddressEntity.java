/*
 * Adds a single string field, the play address, on top of whatever BaseEntity already carries; it
 * stays null until set.
 */
package cn.mellavan.cybiz.app.common.entity;

import cn.mellavan.ltbiz.app.common.entity.BaseEntity;

/** The play address of one camera. */
public class SingleVideoAddressEntity extends BaseEntity {
    private String ipoutaddress;

    public String getIpoutaddress() {
        return ipoutaddress;
    }

    public void setIpoutaddress(String ipoutaddress) {
        this.ipoutaddress = ipoutaddress;
    }
}
