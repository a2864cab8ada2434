package cn.mellavan.ningxia.bean;

import cn.mellavan.ltbiz.app.common.entity.DictEntity;

/**
 * Dictionary of entry ports (getDictInfo, dtype entry_port).
 */
public class EnportBean extends DictEntity {
}
