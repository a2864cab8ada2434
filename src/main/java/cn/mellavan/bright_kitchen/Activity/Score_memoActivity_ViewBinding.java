/*
 * Connects Score_memoActivity's annotated fields to the views in its layout and releases them
 * again. The constructor looks up each view id under source and casts it to the field's type;
 * findRequiredViewAsType throws an exception naming the field when an id is missing or the view
 * has another class. unbind nulls every field and then the target, so a second call throws.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Score_memoActivity_ViewBinding<T extends Score_memoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as the marker that the bindings are
   * already cleared.
   */
  protected T target;

  @UiThread
  public Score_memoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source for the id; a layout without any one of these ids fails the
    // whole bind here.
    target.mCcwbCommonTitleBarLayoutLeft = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_layout_left, "field 'mCcwbCommonTitleBarLayoutLeft'", LinearLayout.class);
    target.mCcwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'mCcwbCommonTitleBarTvTitle'", TextView.class);
    target.scoreder = Utils.findRequiredViewAsType(source, R.id.score_company, "field 'scoreder'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.score_num, "field 'number'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.score_date, "field 'date'", TextView.class);
    target.dw = Utils.findRequiredViewAsType(source, R.id.score_dw, "field 'dw'", TextView.class);
    target.enforce_1 = Utils.findRequiredViewAsType(source, R.id.enforce_1, "field 'enforce_1'", TextView.class);
    target.enforce_zj_1 = Utils.findRequiredViewAsType(source, R.id.enforce_zj_1, "field 'enforce_zj_1'", TextView.class);
    // This id comes from the y_15_self_check package's R class rather than the app's own R, so the
    // inflated layout must contain that id.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.gallerix.y_15_self_check.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; after the first, the activity's view fields are null and
    // must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCcwbCommonTitleBarLayoutLeft = null;
    target.mCcwbCommonTitleBarTvTitle = null;
    target.scoreder = null;
    target.phone = null;
    target.number = null;
    target.date = null;
    target.dw = null;
    target.enforce_1 = null;
    target.enforce_zj_1 = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
