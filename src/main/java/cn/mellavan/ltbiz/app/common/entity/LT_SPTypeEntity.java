package cn.mellavan.ltbiz.app.common.entity;

/**
 * Product category dictionary (getShangpDictInfo).
 */
public class LT_SPTypeEntity extends DictEntity {
}
