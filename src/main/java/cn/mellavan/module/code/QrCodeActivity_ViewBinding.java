/*
 * Binds three views of a QrCodeActivity: the constructor finds each id in the source view and
 * stores it in the target's field, and Utils.findRequiredViewAsType fails when a view is missing
 * or has another type. unbind() clears those fields and the stored target.
 */
package cn.mellavan.module.code;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

public class QrCodeActivity_ViewBinding<T extends QrCodeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QrCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.videoWebWebview = Utils.findRequiredViewAsType(source, R.id.video_web_webview, "field 'videoWebWebview'", WebView.class);
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
    // Unlike the two ids above, this id is taken from the com.gallerix.y_15_self_check R class.
    target.titlebar = Utils.findRequiredViewAsType(source, com.gallerix.y_15_self_check.R.id.titlebar, "field 'titlebar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call finds target null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoWebWebview = null;
    target.ccwbCommonTitleBarTvTitle = null;
    target.titlebar = null;

    this.target = null;
  }
}
