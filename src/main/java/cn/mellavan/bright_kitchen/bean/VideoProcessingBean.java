/*
 * Carries a page of video-access requests as a flag, an error message and a list of nested
 * DataBean entries. It declares getters only, so the class itself never changes a field once the
 * object exists.
 */
package cn.mellavan.bright_kitchen.bean;

import java.util.List;

/**
 * Answer of URL.VIDEO_PROCESSING: one page of staff requests for video access.
 */
public class VideoProcessingBean {
    /**
     * flag defaults to false and errMessage to null until the fields are filled.
     */
    private boolean flag;
    private String errMessage;
    /**
     * Null until filled, so a caller checks it before iterating.
     */
    private List<DataBean> data;

    public boolean isFlag() {
        return flag;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** One request: applicant, audit status ("0" pending), reason, time. */
    public static class DataBean {
        private String id;
        private String applyname;
        private String auditstatus;
        private String applyreason;
        private String applytime;

        public String getId() {
            return id;
        }

        public String getApplyname() {
            return applyname;
        }

        public String getAuditstatus() {
            return auditstatus;
        }

        public String getApplyreason() {
            return applyreason;
        }

        public String getApplytime() {
            return applytime;
        }
    }
}
