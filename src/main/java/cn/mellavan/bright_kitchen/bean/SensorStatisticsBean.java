/*
 * Holds three sensor counts as a plain data bean on top of BaseEntity, with one getter and setter
 * per field and no logic of its own.
 */
package cn.mellavan.bright_kitchen.bean;

import cn.mellavan.ltbiz.app.common.entity.BaseEntity;

/** Counts of the shop's sensors: sensors, abnormal sensors, abnormal readings. */
public class SensorStatisticsBean extends BaseEntity {
    /**
     * All three counts are kept as String, so a caller must parse them before any arithmetic.
     */
    private String cgqsl;
    private String ycsl;
    private String yccs;

    public String getCgqsl() {
        return cgqsl;
    }

    public void setCgqsl(String cgqsl) {
        this.cgqsl = cgqsl;
    }

    public String getYcsl() {
        return ycsl;
    }

    public void setYcsl(String ycsl) {
        this.ycsl = ycsl;
    }

    public String getYccs() {
        return yccs;
    }

    public void setYccs(String yccs) {
        this.yccs = yccs;
    }
}
