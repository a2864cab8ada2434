/*
 * Exposes one method to page JavaScript that fetches the record named by the detailid given at
 * construction and passes the raw response text into the page's bindData function. The request
 * carries userid and userkey read from shared preferences, plus that record id. A success is
 * handed back to the WebView and a failure shows a toast. The response is never parsed on the Java
 * side.
 */
package cn.mellavan.cybiz.app.common.javascript;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.javascript.JavaScriptCommonManage;
import cn.mellavan.common.util.LogUtil;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * JavaScript bridge for the detail page: loads the record and hands the raw response to bindData.
 */
public class CY_JavaScriptYBZXHDetailManage extends JavaScriptCommonManage {

    private Activity activity;
    private Context context;
    private WebView webView;
    private String ids = "";

    private String detailid;

    public CY_JavaScriptYBZXHDetailManage(Activity getac, Context getcontext, WebView web, String did) {
        super(getac, getcontext, web);
        activity = getac;
        context = getcontext;
        webView = web;
        // Fixed for the life of this bridge, so every getSPXHDetail call asks for the same record.
        detailid = did;

    }


    /**
     * Callable from page script. It returns at once, and the result reaches the page later through
     * bindData.
     */
    @JavascriptInterface
    public void getSPXHDetail() {

        final String url = SystemConfig.URL.CY_YBZXH_DETAIL;

        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(activity, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(activity, "userkey"));
        params.addBodyParameter("billno", detailid);
        LogUtil.e("params", params.toString());

        // Asynchronous GET, so the callback methods run after getSPXHDetail has already returned.
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    // Posting queues loadUrl on the WebView's thread, which WebView calls require.
                    // The try block covers only the posting, not the later script run.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Pass the response as an escaped JS string literal
                            webView.loadUrl("javascript:bindData(" + JSONObject.quote(result) + ")");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();

                    LogUtil.e("error", e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                // Uses the application context so the toast does not depend on the activity. On an
                // error, bindData is never called and the page gets no result.
                Toast.makeText(activity.getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
