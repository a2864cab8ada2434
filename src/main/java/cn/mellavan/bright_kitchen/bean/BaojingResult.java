package cn.mellavan.bright_kitchen.bean;

import cn.mellavan.ltbiz.app.common.entity.BaseEntity;

/** Answer to a warning rectification submit. */
public class BaojingResult extends BaseEntity {
}
