/*
 * Wires the views of the self-check add screen to fields on its activity and sends taps on four of
 * them to the activity's onClick(View); unbind later reverses every step. The constructor finds
 * each view under the given source by resource id and stops with an error if one is absent or of
 * the wrong type. It keeps its own reference to each clickable view so that unbind can detach the
 * listener. The constructor must run first; unbind may run once, since a second call throws.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;

public class CompanySelfAddActivity_ViewBinding<T extends CompanySelfAddActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared as the last step of unbind; a null here marks the bindings
   * as already cleared.
   */
  protected T target;

  /**
   * Raw references to the four clickable views, kept only so unbind can remove their listeners
   * after the activity's fields are nulled.
   */
  private View ccwbCommonTitleBarLayoutLeftView;

  private View imgPathView;

  private View imgRotateView;

  private View preBtnAddView;

  @UiThread
  public CompanySelfAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error message if the id is missing. The lookup and the
    // cast are separate steps so the uncast view can be stored and given a listener.
    view = Utils.findRequiredView(source, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft' and method 'onClick'");
    target.ccwbCommonTitleBarLayoutLeft = Utils.castView(view, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft'", LinearLayout.class);
    ccwbCommonTitleBarLayoutLeftView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a quick double tap triggers one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that the activity's single onClick can tell the four
        // sources apart, for example by their ids.
        target.onClick(p0);
      }
    });
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
    target.toolbarRightBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_right_btn, "field 'toolbarRightBtn'", TextView.class);
    target.foodCommonTitleBarRightTv = Utils.findRequiredViewAsType(source, R.id.food_common_title_bar_right_tv, "field 'foodCommonTitleBarRightTv'", TextView.class);
    target.foodCommonTitleBarRightImage = Utils.findRequiredViewAsType(source, R.id.food_common_title_bar_right_image, "field 'foodCommonTitleBarRightImage'", ImageView.class);
    target.commonTitleBarLayoutRight = Utils.findRequiredViewAsType(source, R.id.common_title_bar_layout_right, "field 'commonTitleBarLayoutRight'", LinearLayout.class);
    // This id comes from a different module's R class than the other ids, so both resource sets
    // must be present in the layout.
    target.titlebar = Utils.findRequiredViewAsType(source, com.gallerix.y_15_self_check.R.id.titlebar, "field 'titlebar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_path, "field 'imgPath' and method 'onClick'");
    target.imgPath = Utils.castView(view, R.id.img_path, "field 'imgPath'", ImageView.class);
    imgPathView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_rotate, "field 'imgRotate' and method 'onClick'");
    target.imgRotate = Utils.castView(view, R.id.img_rotate, "field 'imgRotate'", ImageView.class);
    imgRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPath = Utils.findRequiredViewAsType(source, R.id.ll_path, "field 'llPath'", RelativeLayout.class);
    target.foodCyYbzPicLayout = Utils.findRequiredViewAsType(source, R.id.food_cy_ybz_pic_layout, "field 'foodCyYbzPicLayout'", LinearLayout.class);
    target.companySelfMemoEidt = Utils.findRequiredViewAsType(source, R.id.company_self_memo_eidt, "field 'companySelfMemoEidt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pre_btn_add, "field 'preBtnAdd' and method 'onClick'");
    target.preBtnAdd = Utils.castView(view, R.id.pre_btn_add, "field 'preBtnAdd'", MaterialRippleLayout.class);
    preBtnAddView = view;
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
    // Guards against a second unbind, which would otherwise fail when it calls setOnClickListener
    // on the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ccwbCommonTitleBarLayoutLeft = null;
    target.ccwbCommonTitleBarTvTitle = null;
    target.toolbarRightBtn = null;
    target.foodCommonTitleBarRightTv = null;
    target.foodCommonTitleBarRightImage = null;
    target.commonTitleBarLayoutRight = null;
    target.titlebar = null;
    target.imgPath = null;
    target.imgRotate = null;
    target.llPath = null;
    target.foodCyYbzPicLayout = null;
    target.companySelfMemoEidt = null;
    target.preBtnAdd = null;

    // The anonymous listeners capture target, so removing them stops the views from holding a
    // reference to the activity.
    ccwbCommonTitleBarLayoutLeftView.setOnClickListener(null);
    ccwbCommonTitleBarLayoutLeftView = null;
    imgPathView.setOnClickListener(null);
    imgPathView = null;
    imgRotateView.setOnClickListener(null);
    imgRotateView = null;
    preBtnAddView.setOnClickListener(null);
    preBtnAddView = null;

    // Cleared last so that any later unbind call hits the guard above.
    this.target = null;
  }
}
