/*
 * Connects a CompanySelfRankActivity to the views of its inflated layout. The constructor looks up
 * each view in source by ID, casts it to the field's type and stores it on the target. It also
 * attaches click listeners to three of those views, which it keeps in its own fields so unbind can
 * detach them later. unbind may run only once: it clears the target's view fields, removes the
 * listeners and drops the target reference.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

import com.github.mikephil.charting.charts.RadarChart;

public class CompanySelfRankActivity_ViewBinding<T extends CompanySelfRankActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Left title-bar layout, kept only so unbind can remove its click listener.
   */
  private View view2131756216;

  /**
   * Rankings layout, kept for the same reason.
   */
  private View view2131755442;

  /**
   * Report button, kept for the same reason.
   */
  private View view2131755447;

  @UiThread
  public CompanySelfRankActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is absent from source, so a layout without this view
    // fails at bind time instead of leaving a null field; the description string only feeds that
    // error message.
    view = Utils.findRequiredView(source, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft' and method 'onClick'");
    target.ccwbCommonTitleBarLayoutLeft = Utils.castView(view, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft'", LinearLayout.class);
    view2131756216 = view;
    // All three clickable views forward to the same target.onClick(View) and pass the clicked
    // view, so the activity must tell them apart by its ID; the debouncing base class drops rapid
    // repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
    target.toolbarRightBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_right_btn, "field 'toolbarRightBtn'", TextView.class);
    target.foodCommonTitleBarRightTv = Utils.findRequiredViewAsType(source, R.id.food_common_title_bar_right_tv, "field 'foodCommonTitleBarRightTv'", TextView.class);
    target.foodCommonTitleBarRightImage = Utils.findRequiredViewAsType(source, R.id.food_common_title_bar_right_image, "field 'foodCommonTitleBarRightImage'", ImageView.class);
    target.commonTitleBarLayoutRight = Utils.findRequiredViewAsType(source, R.id.common_title_bar_layout_right, "field 'commonTitleBarLayoutRight'", LinearLayout.class);
    // This ID comes from a different R class than the other views, so the inflated layout must
    // contain the view under that module's resource ID.
    target.titlebar = Utils.findRequiredViewAsType(source, com.gallerix.y_15_self_check.R.id.titlebar, "field 'titlebar'", LinearLayout.class);
    target.tvComapnyname = Utils.findRequiredViewAsType(source, R.id.tv_comapnyname, "field 'tvComapnyname'", TextView.class);
    target.companySelfRankAddressTv = Utils.findRequiredViewAsType(source, R.id.company_self_rank_address_tv, "field 'companySelfRankAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rankings_ll, "field 'rankingsLl' and method 'onClick'");
    target.rankingsLl = Utils.castView(view, R.id.rankings_ll, "field 'rankingsLl'", LinearLayout.class);
    view2131755442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvXinyong = Utils.findRequiredViewAsType(source, R.id.tv_xinyong, "field 'tvXinyong'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.imgTell = Utils.findRequiredViewAsType(source, R.id.img_tell, "field 'imgTell'", ImageView.class);
    target.llVideoLists = Utils.findRequiredViewAsType(source, R.id.ll_video_lists, "field 'llVideoLists'", LinearLayout.class);
    target.radarChart = Utils.findRequiredViewAsType(source, R.id.radar_chart, "field 'radarChart'", RadarChart.class);
    view = Utils.findRequiredView(source, R.id.report_btn, "field 'reportBtn' and method 'onClick'");
    target.reportBtn = Utils.castView(view, R.id.report_btn, "field 'reportBtn'", Button.class);
    view2131755447 = view;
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
    // A second call finds target already null and fails here instead of writing through a cleared
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ccwbCommonTitleBarLayoutLeft = null;
    target.ccwbCommonTitleBarTvTitle = null;
    target.toolbarRightBtn = null;
    target.foodCommonTitleBarRightTv = null;
    target.foodCommonTitleBarRightImage = null;
    target.commonTitleBarLayoutRight = null;
    target.titlebar = null;
    target.tvComapnyname = null;
    target.companySelfRankAddressTv = null;
    target.rankingsLl = null;
    target.tvXinyong = null;
    target.tvAddr = null;
    target.imgTell = null;
    target.llVideoLists = null;
    target.radarChart = null;
    target.reportBtn = null;

    // Detaching the listeners releases the anonymous classes that capture target, so the views no
    // longer keep the activity reachable after unbinding.
    view2131756216.setOnClickListener(null);
    view2131756216 = null;
    view2131755442.setOnClickListener(null);
    view2131755442 = null;
    view2131755447.setOnClickListener(null);
    view2131755447 = null;

    // Cleared last, after every use of the local copy, so the null check above rejects the next
    // call.
    this.target = null;
  }
}
