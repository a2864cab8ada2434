package cn.mellavan.bright_kitchen.bean.part3login;

import cn.mellavan.ltbiz.app.common.entity.BaseEntity;

/** Answer to the SMS identity check of a password reset: the key of the reset. */
public class PasswordRetrievalBean extends BaseEntity {
    private String uuKey;

    public String getUuKey() {
        return uuKey;
    }

    public void setUuKey(String uuKey) {
        this.uuKey = uuKey;
    }
}
