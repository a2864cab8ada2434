package cn.mellavan.ningxia.bean;

import cn.mellavan.ltbiz.app.common.entity.LT_ProviceEntity;

/**
 * Provinces/cities or entry ports of one inflow type (GetInFillData).
 */
public class CityBean extends LT_ProviceEntity {
}
