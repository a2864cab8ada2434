/*
 * Binds the views of the employee registration screen to fields of the given activity and sends
 * taps on four of them to the activity's single onViewClicked(View) method. The constructor looks
 * up each required view under the source view, casts it to the field's type and assigns it. It
 * also keeps the four clickable views in private fields. unbind reverses this: it nulls every
 * bound field, detaches the four listeners and clears target, so it must run after construction
 * and only once.
 */
package cn.mellavan.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;

/**
 * T is bounded by EmployeeRegisterActivity so the bound fields and onViewClicked can be reached
 * directly through target; those members therefore cannot be private in the activity.
 */
public class EmployeeRegisterActivity_ViewBinding<T extends EmployeeRegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove this view's click listener; the other three view fields
   * below serve the same purpose for their views.
   */
  private View view2131756216;

  private View view2131755544;

  private View view2131755545;

  private View view2131755480;

  @UiThread
  public EmployeeRegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view that both fills a field and receives a listener is found once with findRequiredView
    // and then cast, so the same instance gets the listener. The description string names the
    // field and method in the error raised if the view is absent or of the wrong type.
    view = Utils.findRequiredView(source, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft' and method 'onViewClicked'");
    target.ccwbCommonTitleBarLayoutLeft = Utils.castView(view, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft'", LinearLayout.class);
    view2131756216 = view;
    // Each listener ignores rapid repeat taps and passes the tapped view on, so onViewClicked has
    // to tell the four views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
    target.jkzYhlxTv = Utils.findRequiredViewAsType(source, R.id.jkz_yhlx_tv, "field 'jkzYhlxTv'", TextView.class);
    // foodScEdt1 and foodScEdt4 are bound as TextView while foodScEdt2, 3, 5 and 6 are EditText;
    // the class passed here must match the field's declared type in the activity.
    target.foodScEdt1 = Utils.findRequiredViewAsType(source, R.id.food_sc_edt_1, "field 'foodScEdt1'", TextView.class);
    target.jkzSfzhmTv = Utils.findRequiredViewAsType(source, R.id.jkz_sfzhm_tv, "field 'jkzSfzhmTv'", TextView.class);
    target.foodScEdt2 = Utils.findRequiredViewAsType(source, R.id.food_sc_edt_2, "field 'foodScEdt2'", EditText.class);
    target.jkzXmTv = Utils.findRequiredViewAsType(source, R.id.jkz_xm_tv, "field 'jkzXmTv'", TextView.class);
    target.foodScEdt3 = Utils.findRequiredViewAsType(source, R.id.food_sc_edt_3, "field 'foodScEdt3'", EditText.class);
    target.jkzXbTv = Utils.findRequiredViewAsType(source, R.id.jkz_xb_tv, "field 'jkzXbTv'", TextView.class);
    target.foodScEdt4 = Utils.findRequiredViewAsType(source, R.id.food_sc_edt_4, "field 'foodScEdt4'", TextView.class);
    target.jkzSjhmTv = Utils.findRequiredViewAsType(source, R.id.jkz_sjhm_tv, "field 'jkzSjhmTv'", TextView.class);
    target.foodScEdt5 = Utils.findRequiredViewAsType(source, R.id.food_sc_edt_5, "field 'foodScEdt5'", EditText.class);
    target.jkzGhTv = Utils.findRequiredViewAsType(source, R.id.jkz_gh_tv, "field 'jkzGhTv'", TextView.class);
    target.foodScEdt6 = Utils.findRequiredViewAsType(source, R.id.food_sc_edt_6, "field 'foodScEdt6'", EditText.class);
    target.cyryRltpTv = Utils.findRequiredViewAsType(source, R.id.cyry_rltp_tv, "field 'cyryRltpTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cyry_rltp_img, "field 'cyryRltpImg' and method 'onViewClicked'");
    target.cyryRltpImg = Utils.castView(view, R.id.cyry_rltp_img, "field 'cyryRltpImg'", ImageView.class);
    view2131755544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_big_img_rl, "field 'lookBigImgRl' and method 'onViewClicked'");
    target.lookBigImgRl = Utils.castView(view, R.id.look_big_img_rl, "field 'lookBigImgRl'", TextView.class);
    view2131755545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.food_sc_btn_add, "field 'foodScBtnAdd' and method 'onViewClicked'");
    target.foodScBtnAdd = Utils.castView(view, R.id.food_sc_btn_add, "field 'foodScBtnAdd'", MaterialRippleLayout.class);
    view2131755480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: after one unbind it is null, so a second call throws
    // instead of touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ccwbCommonTitleBarLayoutLeft = null;
    target.ccwbCommonTitleBarTvTitle = null;
    target.jkzYhlxTv = null;
    target.foodScEdt1 = null;
    target.jkzSfzhmTv = null;
    target.foodScEdt2 = null;
    target.jkzXmTv = null;
    target.foodScEdt3 = null;
    target.jkzXbTv = null;
    target.foodScEdt4 = null;
    target.jkzSjhmTv = null;
    target.foodScEdt5 = null;
    target.jkzGhTv = null;
    target.foodScEdt6 = null;
    target.cyryRltpTv = null;
    target.cyryRltpImg = null;
    target.lookBigImgRl = null;
    target.foodScBtnAdd = null;

    // The anonymous listeners reach the activity through target, so they are detached before the
    // view references are dropped; otherwise the views would keep the activity reachable.
    view2131756216.setOnClickListener(null);
    view2131756216 = null;
    view2131755544.setOnClickListener(null);
    view2131755544 = null;
    view2131755545.setOnClickListener(null);
    view2131755545 = null;
    view2131755480.setOnClickListener(null);
    view2131755480 = null;

    this.target = null;
  }
}
