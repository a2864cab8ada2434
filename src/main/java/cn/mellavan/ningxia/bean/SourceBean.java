package cn.mellavan.ningxia.bean;

/**
 * Answer of REFRESH_SOURCE_CODE: the path of the new code image.
 */
public class SourceBean {
    private String errMessage;
    private boolean terminalExistFlag;
    private String listObject;

    public String getErrMessage() {
        return errMessage;
    }

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public String getListObject() {
        return listObject;
    }
}
