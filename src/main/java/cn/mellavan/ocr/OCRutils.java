/*
 * Starts the OCR SDK's token request with the given Context. The call returns at once and the
 * listener runs later. The outcome shows only in SystemConfig.OCR_TOKEN; no result is returned to
 * the caller.
 */
package cn.mellavan.ocr;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.LogUtil;

/**
 * Gets the OCR service's access token with the deployment's API key pair (settings
 * mellavan.ocr.ak / mellavan.ocr.sk) and records it in SystemConfig.OCR_TOKEN.
 */
public class OCRutils {

    public static void initAccessTokenWithAkSk(final Context context) {
        // Both keys fall back to an empty string when the system property is not set.
        String ak = System.getProperty("mellavan.ocr.ak", "");
        String sk = System.getProperty("mellavan.ocr.sk", "");
        OCR.getInstance(context).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                SystemConfig.OCR_TOKEN = true;
            }

            @Override
            public void onError(OCRError error) {
                // On failure the flag goes back to false, so a later request that fails also
                // clears an earlier success.
                SystemConfig.OCR_TOKEN = false;
                LogUtil.e("ocr", "token: " + error.getMessage());
            }
        }, context.getApplicationContext(), ak, sk);
    }
}
