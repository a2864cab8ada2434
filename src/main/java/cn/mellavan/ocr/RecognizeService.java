/*
 * Wraps the OCR SDK's business-licence call: the image file goes into the request params, the SDK
 * works asynchronously, and the raw JSON string is passed to ServiceListener for the caller to
 * parse, for example into OCRRecogResultBean.
 */
package cn.mellavan.ocr;

import android.content.Context;
import android.widget.Toast;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import java.io.File;

/**
 * Recognition requests to the OCR service; the answer's JSON text goes to the listener.
 */
public class RecognizeService {

    public interface ServiceListener {
        void onResult(String result);
    }

    /** Recognises the business licence in the image at filePath. */
    public static void recBusinessLicense(final Context ctx, String filePath, final ServiceListener listener) {
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance(ctx).recognizeBusinessLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                // Passes the JSON unparsed, so parsing is left to the caller.
                listener.onResult(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                // Errors never reach the listener: the user sees a short toast and the caller gets
                // no callback, so the caller must not wait for one.
                Toast.makeText(ctx, "识别失败：" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
