package com.gallerix.y_15_self_check;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

/**
 * Looks up SelfCheckListActivity's views by id on construction and clears them again in unbind.
 */
public class SelfCheckListActivity_ViewBinding<T extends SelfCheckListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelfCheckListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.recordShengchanRbtn = Utils.findRequiredViewAsType(source, R.id.record_shengchan_rbtn, "field 'recordShengchanRbtn'", RadioButton.class);
    target.recordLiutongRbtn = Utils.findRequiredViewAsType(source, R.id.record_liutong_rbtn, "field 'recordLiutongRbtn'", RadioButton.class);
    target.recordCanyinRbtn = Utils.findRequiredViewAsType(source, R.id.record_canyin_rbtn, "field 'recordCanyinRbtn'", RadioButton.class);
    target.recordNongchanpinRbtn = Utils.findRequiredViewAsType(source, R.id.record_nongchanpin_rbtn, "field 'recordNongchanpinRbtn'", RadioButton.class);
    target.recordRg = Utils.findRequiredViewAsType(source, R.id.record_rg, "field 'recordRg'", RadioGroup.class);
    target.pullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once: target is set to null at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After unbinding, the activity holds no view references, and its view fields are null.
    target.recordShengchanRbtn = null;
    target.recordLiutongRbtn = null;
    target.recordCanyinRbtn = null;
    target.recordNongchanpinRbtn = null;
    target.recordRg = null;
    target.pullLoadMoreRecyclerView = null;
    target.ccwbCommonTitleBarTvTitle = null;

    this.target = null;
  }
}
