// Stand-in for Baidu OCR's com.baidu.ocr.sdk.OCR (a cloud recognition service; nothing is sent anywhere).
// initAccessTokenWithAkSk issues a local token for any non-empty key pair. recognizeBusinessLicense reads the image, then
// asks the user, in a dialog over the caller's screen, to type the licence's fields; OK answers onResult with the
// service's business-licence JSON shape ({"log_id", "words_result_num", "words_result": {field: {"words": text}}}),
// cancel, an unreadable image, no token or no screen answer onError.
package com.baidu.ocr.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.UUID;

import cn.mellavan.scbiz.app.ui.R;

public class OCR {
    /** The business-licence fields the service returns, in the order the dialog asks for them. */
    private static final String[] LICENCE_FIELDS = {"社会信用代码", "单位名称", "法人", "地址", "经营范围", "有效期", "注册资本", "成立日期", "类型"};
    private static final long TOKEN_LIFETIME_MS = 30L * 24 * 3600 * 1000;
    private static OCR instance;

    private Context mContext;
    private AccessToken mToken;
    private final Handler mMain = new Handler(Looper.getMainLooper());

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        if (context != null) {
            instance.mContext = context;
        }
        return instance;
    }

    public void initAccessTokenWithAkSk(final OnResultListener<AccessToken> listener, Context context, final String ak, final String sk) {
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(ak) || TextUtils.isEmpty(sk)) {
                    listener.onError(new OCRError(OCRError.ACCESS_TOKEN_DATA_ERROR, "empty API key or secret key"));
                    return;
                }
                mToken = new AccessToken(UUID.randomUUID().toString(), System.currentTimeMillis() + TOKEN_LIFETIME_MS);
                listener.onResult(mToken);
            }
        });
    }

    public AccessToken getAccessToken() {
        return mToken;
    }

    /**
     * Only the image file is read from params, and any string parameters put on it change nothing
     * in this stub, unlike the service, which applies the extra parameters it is sent.
     */
    public void recognizeBusinessLicense(final OcrRequestParams params, final OnResultListener<OcrResponseResult> listener) {
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (mToken == null || mToken.hasExpired()) {
                    listener.onError(new OCRError(OCRError.SERVICE_TOKEN_INVALID, "no valid access token"));
                    return;
                }
                File image = params.getImageFile();
                if (image == null || !image.isFile() || image.length() == 0) {
                    listener.onError(new OCRError(OCRError.IMAGE_READ_ERROR, "image file cannot be read: " + image));
                    return;
                }
                if (!(mContext instanceof Activity) || ((Activity) mContext).isFinishing()) {
                    listener.onError(new OCRError(OCRError.RECOGNITION_CANCELLED, "no screen to ask for the licence text"));
                    return;
                }
                askForLicence((Activity) mContext, listener);
            }
        });
    }

    private void askForLicence(Activity activity, final OnResultListener<OcrResponseResult> listener) {
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        final EditText[] edits = new EditText[LICENCE_FIELDS.length];
        for (int i = 0; i < LICENCE_FIELDS.length; i++) {
            edits[i] = new EditText(activity);
            edits[i].setHint(LICENCE_FIELDS[i]);
            form.addView(edits[i]);
        }
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(form);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.ocr_licence_title)
                .setView(scroll)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        long logId = System.currentTimeMillis();
                        JsonObject words = new JsonObject();
                        for (int i = 0; i < LICENCE_FIELDS.length; i++) {
                            JsonObject field = new JsonObject();
                            field.addProperty("words", edits[i].getText().toString().trim());
                            words.add(LICENCE_FIELDS[i], field);
                        }
                        JsonObject json = new JsonObject();
                        json.addProperty("log_id", logId);
                        json.addProperty("words_result_num", LICENCE_FIELDS.length);
                        json.add("words_result", words);
                        listener.onResult(new OcrResponseResult(logId, json.toString()));
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onError(new OCRError(OCRError.RECOGNITION_CANCELLED, "recognition cancelled"));
                    }
                })
                .setCancelable(false)
                .show();
    }

    /** Frees the recognizer: drops the token and the screen it would ask on. */
    public void release() {
        mToken = null;
        mContext = null;
    }
}
