package cn.mellavan.common.entity;

import cn.mellavan.ltbiz.app.common.entity.BaseEntity;

/** Answer to deleting a video whitelist/blacklist entry. */
public class DeteleUserResult extends BaseEntity {
}
