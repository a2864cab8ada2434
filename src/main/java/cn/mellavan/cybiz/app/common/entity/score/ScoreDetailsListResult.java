/*
 * Wraps a success flag, an errMessage and a list of Ilegal rows; success is a primitive boolean,
 * so it reads false unless set.
 */
package cn.mellavan.cybiz.app.common.entity.score;

import java.util.List;


/**
 * Page of violations of one enterprise (URL_GET_SCORE_DETAILS_LISTS).
 */
public class ScoreDetailsListResult {

    private boolean success;
    private String errMessage;
    /**
     * Null until setData runs; getData returns this same list.
     */
    private List<Ilegal> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }

    public List<Ilegal> getData() {
        return data;
    }

    public void setData(List<Ilegal> data) {
        this.data = data;
    }
}
