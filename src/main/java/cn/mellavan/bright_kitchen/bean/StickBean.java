/*
 * Holds a single boolean flag, read through isTerminalExistFlag, which stays false until set.
 */
package cn.mellavan.bright_kitchen.bean;

/**
 * Answer of a pin/unpin (stick) call.
 */
public class StickBean {

    private boolean terminalExistFlag;

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public void setTerminalExistFlag(boolean terminalExistFlag) {
        this.terminalExistFlag = terminalExistFlag;
    }
}
