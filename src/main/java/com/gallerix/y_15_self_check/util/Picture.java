package com.gallerix.y_15_self_check.util;

/**
 * A picture sent as text: its JPEG bytes in Base64 and the length of that text.
 */
public class Picture {

    private String base64;
    private int size;

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
