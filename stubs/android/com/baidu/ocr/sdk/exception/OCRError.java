// Stand-in for Baidu OCR's com.baidu.ocr.sdk.exception.OCRError: an error code and its message.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    /** No access token: initAccessTokenWithAkSk was not answered with a token. */
    public static final int SERVICE_TOKEN_INVALID = 110;
    /** The caller gave no key pair. */
    public static final int ACCESS_TOKEN_DATA_ERROR = 283505;
    /** The image file cannot be read. */
    public static final int IMAGE_READ_ERROR = 283501;
    /** The user cancelled the recognition, or there was no screen to ask on. */
    public static final int RECOGNITION_CANCELLED = 283504;

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
