/*
 * Holds one video-access request on top of BaseEntity, wrapped in the nested SpBean. SpBean pairs
 * the request side (applyname, applyreason, applytime) with the audit side (auditer, auditresult,
 * auditcontent, audittime). All seven fields are strings and the class only stores them.
 */
package cn.mellavan.bright_kitchen.bean;

import cn.mellavan.ltbiz.app.common.entity.BaseEntity;

/** One request for access to the shop video. */
public class VideoDetailsBean extends BaseEntity {
    /**
     * Null until set, so a caller checks it before reading the request.
     */
    private SpBean sp;

    public SpBean getSp() {
        return sp;
    }

    public void setSp(SpBean sp) {
        this.sp = sp;
    }

    public static class SpBean {
        private String applyname;
        private String applyreason;
        /**
         * applytime and audittime are plain strings; nothing here parses or orders them.
         */
        private String applytime;
        /**
         * Each audit field is null until set, so a reply that leaves them out gives null, not
         * empty text.
         */
        private String auditer;
        private String auditresult;
        private String auditcontent;
        private String audittime;

        public String getApplyname() {
            return applyname;
        }

        public void setApplyname(String applyname) {
            this.applyname = applyname;
        }

        public String getApplyreason() {
            return applyreason;
        }

        public void setApplyreason(String applyreason) {
            this.applyreason = applyreason;
        }

        public String getApplytime() {
            return applytime;
        }

        public void setApplytime(String applytime) {
            this.applytime = applytime;
        }

        public String getAuditer() {
            return auditer;
        }

        public void setAuditer(String auditer) {
            this.auditer = auditer;
        }

        public String getAuditresult() {
            return auditresult;
        }

        public void setAuditresult(String auditresult) {
            this.auditresult = auditresult;
        }

        public String getAuditcontent() {
            return auditcontent;
        }

        public void setAuditcontent(String auditcontent) {
            this.auditcontent = auditcontent;
        }

        public String getAudittime() {
            return audittime;
        }

        public void setAudittime(String audittime) {
            this.audittime = audittime;
        }
    }
}
