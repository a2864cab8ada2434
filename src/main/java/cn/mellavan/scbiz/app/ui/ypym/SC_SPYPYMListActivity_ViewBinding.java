/*
 * Connects SC_SPYPYMListActivity's annotated fields to views found by id under source, and routes
 * clicks on iv_code to the activity's onClick through a debouncing listener. The constructor fills
 * the fields; unbind nulls them, detaches the click listener and then drops target, so a second
 * unbind throws IllegalStateException.
 */
package cn.mellavan.scbiz.app.ui.ypym;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class SC_SPYPYMListActivity_ViewBinding<T extends SC_SPYPYMListActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the iv_code view so unbind can remove the click listener set in the constructor.
   */
  private View view2131756683;

  @UiThread
  public SC_SPYPYMListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ccwb_common_title_bar_tv_title = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwb_common_title_bar_tv_title'", TextView.class);
    target.common_layout_failure = Utils.findRequiredViewAsType(source, R.id.common_layout_failure, "field 'common_layout_failure'", FrameLayout.class);
    target.common_layout_load = Utils.findRequiredViewAsType(source, R.id.common_layout_load, "field 'common_layout_load'", FrameLayout.class);
    target.app_common_list = Utils.findRequiredViewAsType(source, R.id.app_common_list, "field 'app_common_list'", PullLoadMoreRecyclerView.class);
    target.ed_query = Utils.findRequiredViewAsType(source, R.id.ed_query, "field 'ed_query'", EditText.class);
    // iv_code is looked up as a plain View because it is both a field and a click source; castView
    // then checks its type before assigning the field.
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'iv_code' and method 'onClick'");
    target.iv_code = Utils.castView(view, R.id.iv_code, "field 'iv_code'", ImageView.class);
    view2131756683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ccwb_common_title_bar_tv_title = null;
    target.common_layout_failure = null;
    target.common_layout_load = null;
    target.app_common_list = null;
    target.ed_query = null;
    target.iv_code = null;

    view2131756683.setOnClickListener(null);
    view2131756683 = null;

    this.target = null;
  }
}
