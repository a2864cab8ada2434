package cn.mellavan.bright_kitchen.bean;

import java.util.List;

/**
 * Form fields of a self-check kind (CY_Company_SELF_CONFIG), in the order they are shown.
 */
public class SelfCheckConfigEntity {
    private boolean terminalExistFlag;
    private String errMessage;
    private List<SelfCheckItemEntity> data;

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public List<SelfCheckItemEntity> getData() {
        return data;
    }
}
