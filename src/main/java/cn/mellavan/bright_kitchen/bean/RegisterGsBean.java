/*
 * Carries only a status flag and an error text. Nothing in the class assigns them, so they default
 * to false and null.
 */
package cn.mellavan.bright_kitchen.bean;

/**
 * Registration answer (USER_REGISTER).
 */
public class RegisterGsBean {
    private boolean terminalExistFlag;
    private String errMessage;

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public String getErrMessage() {
        return errMessage;
    }
}
