/*
 * Wraps one count on top of BaseEntity with a plain getter and setter.
 */
package cn.mellavan.bright_kitchen.bean;

import cn.mellavan.ltbiz.app.common.entity.BaseEntity;

/** Abnormal count of one sensor. */
public class Sensormonitor_abnormalBean extends BaseEntity {
    /**
     * Kept as String, so it needs parsing before numeric use.
     */
    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
