/*
 * Holds only a success flag, which stays false unless it is set to true.
 */
package cn.mellavan.bright_kitchen.bean;

/**
 * Answer of URL.STUDY_PROGRESS_SAVE.
 */
public class StudySavedEntity {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
