/*
 * Connects CompanySelfPostListActivity to its inflated layout. The constructor looks up each
 * required view by id, casts it and stores it in the activity's field. The back layout and the
 * right toolbar button get debouncing listeners that forward clicks to the activity's onClick.
 * Unbind detaches those two listeners, clears every field and the target, and throws if called
 * again.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.cybiz.app.loadmore.LoadMoreRecyclerView;
import cn.mellavan.scbiz.app.ui.R;

/**
 * Holds the target activity only between construction and unbind.
 */
public class CompanySelfPostListActivity_ViewBinding<T extends CompanySelfPostListActivity> implements Unbinder {
  protected T target;

  /**
   * These two fields keep the back layout and the right toolbar button, named after their id
   * values, so unbind can remove their click listeners.
   */
  private View view2131756216;

  private View view2131756218;

  /**
   * Must run on the UI thread. Each lookup is required, so a missing id or a view of a different
   * type fails at bind time.
   */
  @UiThread
  public CompanySelfPostListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back layout is both a field and a click source, so it is looked up untyped and then
    // cast, keeping one reference for the listener.
    view = Utils.findRequiredView(source, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft' and method 'onClick'");
    target.ccwbCommonTitleBarLayoutLeft = Utils.castView(view, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft'", LinearLayout.class);
    view2131756216 = view;
    // The debouncing listener ignores rapid repeat taps before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
    // The right toolbar button is wired the same way as the back layout and shares the activity's
    // single onClick.
    view = Utils.findRequiredView(source, R.id.toolbar_right_btn, "field 'toolbarRightBtn' and method 'onClick'");
    target.toolbarRightBtn = Utils.castView(view, R.id.toolbar_right_btn, "field 'toolbarRightBtn'", TextView.class);
    view2131756218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.foodCommonTitleBarRightTv = Utils.findRequiredViewAsType(source, R.id.food_common_title_bar_right_tv, "field 'foodCommonTitleBarRightTv'", TextView.class);
    target.foodCommonTitleBarRightImage = Utils.findRequiredViewAsType(source, R.id.food_common_title_bar_right_image, "field 'foodCommonTitleBarRightImage'", ImageView.class);
    target.commonTitleBarLayoutRight = Utils.findRequiredViewAsType(source, R.id.common_title_bar_layout_right, "field 'commonTitleBarLayoutRight'", LinearLayout.class);
    // These ids come from the com.gallerix.y_15_self_check R class, not the app's own R. The
    // inflated layout must contain them under those values, or the lookup throws.
    target.titlebar = Utils.findRequiredViewAsType(source, com.gallerix.y_15_self_check.R.id.titlebar, "field 'titlebar'", LinearLayout.class);
    // The remaining views are bound as fields only. The query field, type spinner, search
    // controls, load-more list, refresh layout and empty-state views all get no listener here.
    target.edQuery = Utils.findRequiredViewAsType(source, R.id.ed_query, "field 'edQuery'", EditText.class);
    target.spCompanytype = Utils.findRequiredViewAsType(source, R.id.sp_companytype, "field 'spCompanytype'", Spinner.class);
    target.llSpinner = Utils.findRequiredViewAsType(source, R.id.ll_spinner, "field 'llSpinner'", LinearLayout.class);
    target.foodScJhEdtCode = Utils.findRequiredViewAsType(source, com.gallerix.y_15_self_check.R.id.food_sc_jh_edt_code, "field 'foodScJhEdtCode'", EditText.class);
    target.foodImgIconSearch = Utils.findRequiredViewAsType(source, com.gallerix.y_15_self_check.R.id.food_img_icon_search, "field 'foodImgIconSearch'", ImageView.class);
    target.appCommonImgQr = Utils.findRequiredViewAsType(source, R.id.app_common_img_qr, "field 'appCommonImgQr'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.gallerix.y_15_self_check.R.id.recyclerView, "field 'recyclerView'", LoadMoreRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.gallerix.y_15_self_check.R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.tvDefaultInfo = Utils.findRequiredViewAsType(source, R.id.tv_default_info, "field 'tvDefaultInfo'", TextView.class);
    target.llViewDefault = Utils.findRequiredViewAsType(source, R.id.ll_view_default, "field 'llViewDefault'", LinearLayout.class);
  }

  /**
   * Clears every view field set by the constructor so the activity no longer holds its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ccwbCommonTitleBarLayoutLeft = null;
    target.ccwbCommonTitleBarTvTitle = null;
    target.toolbarRightBtn = null;
    target.foodCommonTitleBarRightTv = null;
    target.foodCommonTitleBarRightImage = null;
    target.commonTitleBarLayoutRight = null;
    target.titlebar = null;
    target.edQuery = null;
    target.spCompanytype = null;
    target.llSpinner = null;
    target.foodScJhEdtCode = null;
    target.foodImgIconSearch = null;
    target.appCommonImgQr = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.ivDefault = null;
    target.tvDefaultInfo = null;
    target.llViewDefault = null;

    // Listeners are detached before the view references are dropped, so no later click reaches the
    // activity.
    view2131756216.setOnClickListener(null);
    view2131756216 = null;
    view2131756218.setOnClickListener(null);
    view2131756218 = null;

    this.target = null;
  }
}
