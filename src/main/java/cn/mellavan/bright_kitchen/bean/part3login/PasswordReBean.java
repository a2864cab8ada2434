package cn.mellavan.bright_kitchen.bean.part3login;

import cn.mellavan.ltbiz.app.common.entity.BaseEntity;

/** Answer to setting a new password. */
public class PasswordReBean extends BaseEntity {
}
