/*
 * Holds a page of sensor readings on top of BaseEntity as a list of nested ListObjectBean rows.
 * Each row gives a sensor's addr and type with one reading's devdate, warnstate and createtime.
 * The class only stores them and does no sorting or paging itself.
 */
package cn.mellavan.bright_kitchen.bean;

import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import java.util.List;

/** A page of sensor readings. */
public class Sensormonitor_historyBean extends BaseEntity {
    /**
     * Null until set, so a caller checks it before iterating.
     */
    private List<ListObjectBean> listObject;

    public List<ListObjectBean> getListObject() {
        return listObject;
    }

    public void setListObject(List<ListObjectBean> listObject) {
        this.listObject = listObject;
    }

    public static class ListObjectBean {
        private String addr;
        private String type;
        /**
         * devdate and createtime are plain strings; any date ordering or formatting is left to
         * callers.
         */
        private String devdate;
        private String warnstate;
        private String createtime;

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDevdate() {
            return devdate;
        }

        public void setDevdate(String devdate) {
            this.devdate = devdate;
        }

        public String getWarnstate() {
            return warnstate;
        }

        public void setWarnstate(String warnstate) {
            this.warnstate = warnstate;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }
}
