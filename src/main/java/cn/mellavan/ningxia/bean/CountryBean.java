package cn.mellavan.ningxia.bean;

import cn.mellavan.ltbiz.app.common.entity.DictEntity;

/**
 * Dictionary of origin countries (getDictInfo, dtype country).
 */
public class CountryBean extends DictEntity {
}
