package cn.mellavan.ningxia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Cold stores answer kept by the inflow form.
 */
public class LengkuBean extends cn.mellavan.ltbiz.app.common.entity.BaseEntity {
}
