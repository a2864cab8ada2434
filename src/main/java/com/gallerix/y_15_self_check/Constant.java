package com.gallerix.y_15_self_check;

import cn.mellavan.common.constant.SystemConfig;

/**
 * Server addresses of the self-check module. Like SystemConfig.URL, each one is the server base plus
 * the constant's own name.
 */
public class Constant {

    /** Base of the stored pictures: a picture path from the server is appended to it. */
    public static final String HTTP0 = SystemConfig.HTTP0;

    /** The enterprise's self-check records, paged (JSON post). */
    public static final String SELF_CHECK_LIST = SystemConfig.SERVER + "SELF_CHECK_LIST";
    /** Saves a new self-check record (JSON post). */
    public static final String ADD_SELF_CHECK = SystemConfig.SERVER + "ADD_SELF_CHECK";
    /** Saves a self-check record sent as the form field strObject (older forms). */
    public static final String ADDENTSELFCHECK = SystemConfig.SERVER + "ADDENTSELFCHECK";
    /** Saves a regulator's verification of a self-check record, sent as the form field strObject. */
    public static final String CHECK_STRING = SystemConfig.SERVER + "CHECK_STRING";
    /** Picture upload (multipart); the answer's msg is the stored path. */
    public static final String webuploader = SystemConfig.SERVER + "webuploader";
}
