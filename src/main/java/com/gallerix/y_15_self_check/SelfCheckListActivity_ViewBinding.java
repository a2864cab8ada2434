/*
 * Butter Knife binding that, when constructed, looks up six required views by ID inside the given
 * root view and assigns them to fields of the target activity. On unbind it sets those fields and
 * its own target reference to null. The constructor is marked to run on the UI thread, and unbind
 * can succeed only once.
 */
package com.gallerix.y_15_self_check;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class SelfCheckListActivity_ViewBinding<T extends SelfCheckListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelfCheckListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the ID is absent or the view has a different type; the
    // quoted text names the field in that error message.
    target.ccwbCommonTitleBarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_right_btn, "field 'ccwbCommonTitleBarTvRight'", TextView.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.tvDefaultInfo = Utils.findRequiredViewAsType(source, R.id.tv_default_info, "field 'tvDefaultInfo'", TextView.class);
    target.llViewDefault = Utils.findRequiredViewAsType(source, R.id.ll_view_default, "field 'llViewDefault'", LinearLayout.class);
    target.pullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ccwbCommonTitleBarTvRight = null;
    target.ivDefault = null;
    target.tvDefaultInfo = null;
    target.llViewDefault = null;
    target.pullLoadMoreRecyclerView = null;
    target.ccwbCommonTitleBarTvTitle = null;

    this.target = null;
  }
}
