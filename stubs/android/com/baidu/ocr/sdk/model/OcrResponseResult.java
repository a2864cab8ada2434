// Stand-in for Baidu OCR's com.baidu.ocr.sdk.model.OcrResponseResult: the recognition answer as the service's JSON text.
package com.baidu.ocr.sdk.model;

public class OcrResponseResult {
    private final long logId;
    private final String jsonRes;

    public OcrResponseResult(long logId, String jsonRes) {
        this.logId = logId;
        this.jsonRes = jsonRes;
    }

    public long getLogId() {
        return logId;
    }

    public String getJsonRes() {
        return jsonRes;
    }
}
