/*
 * Wraps a success flag, a message and a list of Enterinfo rows; the text field is named message
 * here, not errMessage as in ScoreDetailsListResult.
 */
package cn.mellavan.cybiz.app.common.entity.score;

import java.util.List;


/**
 * Page of scored enterprises (URL_GET_SCORE_LISTS).
 */
public class ScoreListResult {

    private boolean success;
    private String message;
    /**
     * Null until set; each row is Parcelable and can be handed on alone.
     */
    private List<Enterinfo> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Enterinfo> getData() {
        return data;
    }

    public void setData(List<Enterinfo> data) {
        this.data = data;
    }
}
