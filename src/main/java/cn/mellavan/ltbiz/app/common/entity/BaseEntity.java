/*
 * Carries the fields most answers in this package share: two strings and two booleans with plain
 * getters and setters and no checks. Unset booleans read false and unset strings read null.
 */
package cn.mellavan.ltbiz.app.common.entity;

/**
 * Plain server answer: success flag, message, and the session-expired marker in errMessage.
 */
public class BaseEntity {

    private String errMessage;
    private boolean terminalExistFlag;
    /**
     * False by default, so an answer that leaves it unset reads as unsuccessful.
     */
    private boolean flag;
    private String msg;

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

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
