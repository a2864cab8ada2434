/*
 * Wraps a list of CY_DishesTypeBean categories with the errMessage and terminalExistFlag pair that
 * every other rcgl result also carries.
 */
package cn.mellavan.cybiz.app.common.entity.rcgl;

import java.util.List;


/**
 * The enterprise's dish types (CY_GET_DISHES_TYPE).
 */
public class CY_DishesTypeResult {

    private String errMessage;
    /**
     * Primitive, so false unless set.
     */
    private boolean terminalExistFlag;
    /**
     * Unlike CY_DishesResult, categories here have no nested dishes; null until set.
     */
    private List<CY_DishesTypeBean> data;

    public String getErrMessage() {
        return errMessage;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public void setTerminalExistFlag(boolean terminalExistFlag) {
        this.terminalExistFlag = terminalExistFlag;
    }

    public List<CY_DishesTypeBean> getData() {
        return data;
    }

    public void setData(List<CY_DishesTypeBean> data) {
        this.data = data;
    }
}
