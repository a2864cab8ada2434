/*
 * Links CertificateListActivity's annotated fields to views found in a source view, and routes
 * clicks on toolbar_right_btn and iv_code to the activity's onClick. The constructor does every
 * lookup at once. unbind clears the fields and detaches both click listeners, and it may run only
 * once per binding.
 */
package cn.mellavan.module.certificate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class CertificateListActivity_ViewBinding<T extends CertificateListActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null here is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the listener set on this view.
   */
  private View toolbarRightBtnView;

  private View ivCodeView;

  @UiThread
  public CertificateListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view has another type, and
    // names the field in the message.
    target.top_title_search = Utils.findRequiredViewAsType(source, R.id.top_title_search, "field 'top_title_search'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_right_btn, "field 'toolbar_right_btn' and method 'onClick'");
    target.toolbar_right_btn = Utils.castView(view, R.id.toolbar_right_btn, "field 'toolbar_right_btn'", TextView.class);
    toolbarRightBtnView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before passing the view to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ccwb_common_title_bar_tv_title = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwb_common_title_bar_tv_title'", TextView.class);
    target.common_layout_failure = Utils.findRequiredViewAsType(source, R.id.common_layout_failure, "field 'common_layout_failure'", FrameLayout.class);
    target.common_layout_load = Utils.findRequiredViewAsType(source, R.id.common_layout_load, "field 'common_layout_load'", FrameLayout.class);
    target.app_common_list = Utils.findRequiredViewAsType(source, R.id.app_common_list, "field 'app_common_list'", PullLoadMoreRecyclerView.class);
    target.ed_query = Utils.findRequiredViewAsType(source, R.id.ed_query, "field 'ed_query'", EditText.class);
    // This id comes from the com.gallerix.y_15_self_check R class, the same one the activity's
    // annotations use.
    view = Utils.findRequiredView(source, com.gallerix.y_15_self_check.R.id.iv_code, "field 'iv_code' and method 'onClick'");
    target.iv_code = Utils.castView(view, com.gallerix.y_15_self_check.R.id.iv_code, "field 'iv_code'", ImageView.class);
    ivCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_view_default = Utils.findRequiredViewAsType(source, R.id.ll_view_default, "field 'll_view_default'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title_search = null;
    target.toolbar_right_btn = null;
    target.ccwb_common_title_bar_tv_title = null;
    target.common_layout_failure = null;
    target.common_layout_load = null;
    target.app_common_list = null;
    target.ed_query = null;
    target.iv_code = null;
    target.ll_view_default = null;

    // The listeners are removed so these views no longer call back into the released activity.
    toolbarRightBtnView.setOnClickListener(null);
    toolbarRightBtnView = null;
    ivCodeView.setOnClickListener(null);
    ivCodeView = null;
  }
}
