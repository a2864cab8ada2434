/*
 * Holds the result of a save as three values set independently; nothing here ties errMessage to
 * terminalExistFlag, so callers decide how to read them together.
 */
package cn.mellavan.cybiz.app.common.entity;

/**
 * Answer of a face comparison save: lastid names the stored record.
 */
public class AddComparisonResponse {

    private String errMessage;
    private boolean terminalExistFlag;
    /**
     * Null until setLastid runs, and kept as a String, so any numeric use needs parsing by the
     * caller.
     */
    private String lastid;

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

    public String getLastid() {
        return lastid;
    }

    public void setLastid(String lastid) {
        this.lastid = lastid;
    }
}
