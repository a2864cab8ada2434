package com.gallerix.y_15_self_check.util;

import com.google.gson.Gson;

/**
 * Writes an object as JSON.
 */
public class JsonUtil {

    public static String toJsonString(Object object) {
        return new Gson().toJson(object);
    }
}
