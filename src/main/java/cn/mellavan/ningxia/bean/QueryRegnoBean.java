package cn.mellavan.ningxia.bean;

/**
 * Credit-code check answer (QUERY_FR_BY_NO): msg is true when the code may still be registered.
 */
public class QueryRegnoBean {
    private boolean msg;

    public boolean isMsg() {
        return msg;
    }
}
