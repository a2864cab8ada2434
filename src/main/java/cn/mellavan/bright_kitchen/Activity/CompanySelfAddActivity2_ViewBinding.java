/*
 * Binds the layout's views into the fields of a CompanySelfAddActivity2 target and routes four
 * clickable views to the target's onClick. The constructor looks up each required view, casts it
 * to the field's type and, where a click method is bound, attaches a debouncing listener. Those
 * four views are kept in fields so that unbind can remove their listeners, null every bound field
 * and drop the target. A binding can be unbound only once.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.bright_kitchen.widget.PinchImageView;
import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;

public class CompanySelfAddActivity2_ViewBinding<T extends CompanySelfAddActivity2> implements Unbinder {
  protected T target;

  /**
   * These four fields keep the views that got click listeners, so unbind can detach each one
   * later.
   */
  private View view2131756216;

  private View view2131755425;

  private View view2131755428;

  private View view2131755430;

  @UiThread
  public CompanySelfAddActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft' and method 'onClick'");
    target.ccwbCommonTitleBarLayoutLeft = Utils.castView(view, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft'", LinearLayout.class);
    view2131756216 = view;
    // The debouncing listener ignores a click that arrives right after another one, so quick
    // double taps reach onClick only once.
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
    // Some ids, such as this one and the scrollView and container ids below, are resolved from
    // other packages' R classes.
    target.titlebar = Utils.findRequiredViewAsType(source, com.gallerix.y_15_self_check.R.id.titlebar, "field 'titlebar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_path, "field 'imgPath' and method 'onClick'");
    target.imgPath = Utils.castView(view, R.id.img_path, "field 'imgPath'", ImageView.class);
    view2131755425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.foodCyYbzPicLayout = Utils.findRequiredViewAsType(source, R.id.food_cy_ybz_pic_layout, "field 'foodCyYbzPicLayout'", LinearLayout.class);
    target.companySelfMemoEidt = Utils.findRequiredViewAsType(source, R.id.company_self_memo_eidt, "field 'companySelfMemoEidt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pre_btn_add, "field 'preBtnAdd' and method 'onClick'");
    target.preBtnAdd = Utils.castView(view, R.id.pre_btn_add, "field 'preBtnAdd'", MaterialRippleLayout.class);
    view2131755428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.companySelfPinch = Utils.findRequiredViewAsType(source, R.id.company_self_pinch, "field 'companySelfPinch'", PinchImageView.class);
    // pitchTv is the fourth view routed to onClick.
    view = Utils.findRequiredView(source, R.id.pitch_tv, "field 'pitchTv' and method 'onClick'");
    target.pitchTv = Utils.castView(view, R.id.pitch_tv, "field 'pitchTv'", TextView.class);
    view2131755430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, com.lxj.xpopup.R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.container = Utils.findRequiredViewAsType(source, com.jaeger.library.R.id.container, "field 'container'", ViewGroup.class);
    target.zjScbgRv = Utils.findRequiredViewAsType(source, R.id.zj_scbg_rv, "field 'zjScbgRv'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the activity's references to the views.
    target.ccwbCommonTitleBarLayoutLeft = null;
    target.ccwbCommonTitleBarTvTitle = null;
    target.toolbarRightBtn = null;
    target.foodCommonTitleBarRightTv = null;
    target.foodCommonTitleBarRightImage = null;
    target.commonTitleBarLayoutRight = null;
    target.titlebar = null;
    target.imgPath = null;
    target.foodCyYbzPicLayout = null;
    target.companySelfMemoEidt = null;
    target.preBtnAdd = null;
    target.companySelfPinch = null;
    target.pitchTv = null;
    target.scrollView = null;
    target.container = null;
    target.zjScbgRv = null;

    // The listeners capture target, so removing them stops the views from holding the activity.
    view2131756216.setOnClickListener(null);
    view2131756216 = null;
    view2131755425.setOnClickListener(null);
    view2131755425 = null;
    view2131755428.setOnClickListener(null);
    view2131755428 = null;
    view2131755430.setOnClickListener(null);
    view2131755430 = null;

    // Marks the binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
