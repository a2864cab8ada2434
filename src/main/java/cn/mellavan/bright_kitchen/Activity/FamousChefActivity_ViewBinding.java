/*
 * Connects FamousChefActivity to its layout: the constructor looks up each annotated view in
 * source, casts it to the field's type and stores it in target. It also gives the left title-bar
 * area and the no-data frame click listeners that forward to target.onClick. unbind reverses all
 * of this, clearing every field and both listeners, and may run only once per binding.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;

public class FamousChefActivity_ViewBinding<T extends FamousChefActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  protected T target;

  /**
   * References to the two clickable views are kept so that unbind can detach their listeners after
   * the target's fields have been cleared.
   */
  private View view2131756216;

  private View view2131755591;

  @UiThread
  public FamousChefActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception if the layout lacks this id, rather than leaving a null
    // field; the description string names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft' and method 'onClick'");
    target.ccwbCommonTitleBarLayoutLeft = Utils.castView(view, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft'", LinearLayout.class);
    view2131756216 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick, which
    // passes the clicked view on so that onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast, so a missing view or a view of the
    // wrong class fails here instead of later.
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
    target.toolbarRightBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_right_btn, "field 'toolbarRightBtn'", TextView.class);
    target.foodCommonTitleBarRightTv = Utils.findRequiredViewAsType(source, R.id.food_common_title_bar_right_tv, "field 'foodCommonTitleBarRightTv'", TextView.class);
    target.foodCommonTitleBarRightImage = Utils.findRequiredViewAsType(source, R.id.food_common_title_bar_right_image, "field 'foodCommonTitleBarRightImage'", ImageView.class);
    target.commonTitleBarLayoutRight = Utils.findRequiredViewAsType(source, R.id.common_title_bar_layout_right, "field 'commonTitleBarLayoutRight'", LinearLayout.class);
    // These three ids come from com.gallerix.y_15_self_check.R, so activity_famous_chef must contain
    // views with those ids.
    target.titlebar = Utils.findRequiredViewAsType(source, com.gallerix.y_15_self_check.R.id.titlebar, "field 'titlebar'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.gallerix.y_15_self_check.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Same pattern as the left title-bar area: required lookup, cast, stored view reference, then
    // a forwarding listener.
    view = Utils.findRequiredView(source, R.id.nodata_frame, "field 'nodataFrame' and method 'onClick'");
    target.nodataFrame = Utils.castView(view, R.id.nodata_frame, "field 'nodataFrame'", FrameLayout.class);
    view2131755591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.foodScScsRecordBtnAdd = Utils.findRequiredViewAsType(source, R.id.food_sc_scs_record_btn_add, "field 'foodScScsRecordBtnAdd'", MaterialRippleLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.gallerix.y_15_self_check.R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is cleared at the end of unbind, so a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ccwbCommonTitleBarLayoutLeft = null;
    target.ccwbCommonTitleBarTvTitle = null;
    target.toolbarRightBtn = null;
    target.foodCommonTitleBarRightTv = null;
    target.foodCommonTitleBarRightImage = null;
    target.commonTitleBarLayoutRight = null;
    target.titlebar = null;
    target.recyclerView = null;
    target.nodataFrame = null;
    target.foodScScsRecordBtnAdd = null;
    target.swipeRefreshLayout = null;

    // Listeners are removed through the stored views, not through target fields, because those
    // fields were set to null just above.
    view2131756216.setOnClickListener(null);
    view2131756216 = null;
    view2131755591.setOnClickListener(null);
    view2131755591 = null;

    this.target = null;
  }
}
