package com.gallerix.y_15_self_check.bean;

/**
 * Answer of the picture upload: msg is the stored picture's path.
 */
public class SelfCheckImageUploadEntity {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
