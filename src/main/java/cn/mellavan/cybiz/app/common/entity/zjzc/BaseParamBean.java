package cn.mellavan.cybiz.app.common.entity.zjzc;

import java.util.HashMap;

/**
 * Form parameters of a request that posts one JSON object under strObject.
 */
public class BaseParamBean {

    /**
     * A new, empty parameter map; the caller adds strObject, userid and userkey.
     */
    public static HashMap<String, String> build() {
        return new HashMap<>();
    }
}
