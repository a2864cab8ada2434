// Stand-in for Baidu OCR's com.baidu.ocr.sdk.model.OcrRequestParams: the image to recognise and extra string parameters.
package com.baidu.ocr.sdk.model;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class OcrRequestParams {
    private File imageFile;
    private final Map<String, String> params = new HashMap<>();

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getImageFile() {
        return imageFile;
    }

    public void putParam(String key, String value) {
        params.put(key, value);
    }

    public void putParam(String key, boolean value) {
        params.put(key, String.valueOf(value));
    }

    public Map<String, String> getStringParams() {
        return params;
    }
}
