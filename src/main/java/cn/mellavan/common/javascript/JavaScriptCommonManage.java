package cn.mellavan.common.javascript;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

/**
 * Base of the JavaScript bridges that detail pages add to their WebView: it keeps the screen, its
 * context and the WebView the page runs in.
 */
public class JavaScriptCommonManage {

    protected Activity activity;
    protected Context context;
    protected WebView webView;

    public JavaScriptCommonManage(Activity activity, Context context, WebView webView) {
        this.activity = activity;
        this.context = context;
        this.webView = webView;
    }
}
