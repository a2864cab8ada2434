package cn.mellavan.ningxia.bean;

import cn.mellavan.ltbiz.app.common.entity.DictEntity;

/**
 * Dictionary of inflow source types (getDictInfo, dtype SS_SOURCETYPE).
 */
public class SourceTypeBean extends DictEntity {
}
