/*
 * Binds the views of an SC_HomeActivity2-style layout, here for LT_HomeActivity2, into the
 * activity's fields and routes their clicks back to the activity, then undoes both on unbind. The
 * constructor looks up each id under the source view and casts it to the field's type. For every
 * clickable view it also keeps the view in a private field and attaches a debouncing listener that
 * calls target.onClick or target.guideDeal. unbind clears the target's view fields, detaches each
 * stored listener and finally clears target, so it can succeed only once per binding.
 */
package cn.mellavan.bright_kitchen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

import com.gongwen.marqueen.SimpleMarqueeView;
import com.shehuan.niv.NiceImageView;
import com.youth.banner.Banner;

public class LT_HomeActivity2_ViewBinding<T extends LT_HomeActivity2> implements Unbinder {
  /**
   * Set by the constructor and nulled as the last step of unbind; the null check at the top of
   * unbind relies on this to reject a second call.
   */
  protected T target;

  /**
   * Each private View field holds a clickable view only so unbind can remove its listener. They
   * are kept apart from the target's fields because two of them, ll_qr_code_right and
   * home_layout_employee_study_close, have no matching field on the target.
   */
  private View foodScCommonTitleBarLayoutRightView;

  private View imgTopView;

  private View foodCyFunction12MView;

  private View homeDailogTitleTvView;

  private View homeDailogCloseImgView;

  private View homeDailogLlView;

  private View agencyHomeLayoutCloseView;

  private View guideLayerView;

  private View guideNextView;

  private View llQrCodeRightView;

  private View homeLayoutEmployeeStudyCloseView;

  @UiThread
  public LT_HomeActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, when
    // the id is not found under source or the view is not the requested class. A layout missing
    // any of these ids therefore fails during binding instead of leaving a null field.
    target.ntCommonTitleBarLayoutLeft = Utils.findRequiredViewAsType(source, R.id.nt_common_title_bar_layout_left, "field 'ntCommonTitleBarLayoutLeft'", LinearLayout.class);
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
    target.foodScCommonTitleBarTvRight = Utils.findRequiredViewAsType(source, R.id.food_sc_common_title_bar_tv_right, "field 'foodScCommonTitleBarTvRight'", ImageView.class);
    // A clickable view is fetched once as a plain View and then cast for the field. The same
    // instance both fills the target field and is kept locally for unbind.
    view = Utils.findRequiredView(source, R.id.food_sc_common_title_bar_layout_right, "field 'foodScCommonTitleBarLayoutRight' and method 'onClick'");
    target.foodScCommonTitleBarLayoutRight = Utils.castView(view, R.id.food_sc_common_title_bar_layout_right, "field 'foodScCommonTitleBarLayoutRight'", LinearLayout.class);
    foodScCommonTitleBarLayoutRightView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread runs the reset
    // it posts after an accepted click. That flag is shared by all such listeners, so quick taps
    // on two wired views reach only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final constructor parameter target, so the view
        // keeps the activity reachable until unbind removes the listener. The clicked view is
        // passed on so one onClick can serve every wired view.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_top, "field 'imgTop' and method 'onClick'");
    target.imgTop = Utils.castView(view, R.id.img_top, "field 'imgTop'", NiceImageView.class);
    imgTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.foodCyFunction12 = Utils.findRequiredViewAsType(source, R.id.food_cy_function_12, "field 'foodCyFunction12'", TextView.class);
    view = Utils.findRequiredView(source, R.id.food_cy_function_12_m, "field 'foodCyFunction12M' and method 'onClick'");
    target.foodCyFunction12M = Utils.castView(view, R.id.food_cy_function_12_m, "field 'foodCyFunction12M'", TextView.class);
    foodCyFunction12MView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.homeMenuRecycler = Utils.findRequiredViewAsType(source, R.id.home_menu_recycler, "field 'homeMenuRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.home_dailog_title_tv, "field 'homeDailogTitleTv' and method 'onClick'");
    target.homeDailogTitleTv = Utils.castView(view, R.id.home_dailog_title_tv, "field 'homeDailogTitleTv'", TextView.class);
    homeDailogTitleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_dailog_close_img, "field 'homeDailogCloseImg' and method 'onClick'");
    target.homeDailogCloseImg = Utils.castView(view, R.id.home_dailog_close_img, "field 'homeDailogCloseImg'", ImageView.class);
    homeDailogCloseImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.homeDailogGridLl = Utils.findRequiredViewAsType(source, R.id.home_dailog_grid_ll, "field 'homeDailogGridLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.home_dailog_ll, "field 'homeDailogLl' and method 'onClick'");
    target.homeDailogLl = Utils.castView(view, R.id.home_dailog_ll, "field 'homeDailogLl'", FrameLayout.class);
    homeDailogLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.simpleMarqueeView = Utils.findRequiredViewAsType(source, R.id.simpleMarqueeView, "field 'simpleMarqueeView'", SimpleMarqueeView.class);
    target.simpleMarqueeViewEmpty = Utils.findRequiredViewAsType(source, R.id.simpleMarqueeViewEmpty, "field 'simpleMarqueeViewEmpty'", TextView.class);
    target.agencyHomeLayoutRecycler = Utils.findRequiredViewAsType(source, R.id.agency_home_layout_recycler, "field 'agencyHomeLayoutRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.agency_home_layout_close, "field 'agencyHomeLayoutClose' and method 'onClick'");
    target.agencyHomeLayoutClose = Utils.castView(view, R.id.agency_home_layout_close, "field 'agencyHomeLayoutClose'", ImageView.class);
    agencyHomeLayoutCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.agencyHomeLayoutList = Utils.findRequiredViewAsType(source, R.id.agency_home_layout_list, "field 'agencyHomeLayoutList'", LinearLayout.class);
    target.employeeHomeLayoutRecycler = Utils.findRequiredViewAsType(source, R.id.home_layout_employee_study_recycler, "field 'employeeHomeLayoutRecycler'", RecyclerView.class);
    target.home_layout_employee_study = Utils.findRequiredViewAsType(source, R.id.home_layout_employee_study, "field 'home_layout_employee_study'", LinearLayout.class);
    target.notice_layout = Utils.findRequiredViewAsType(source, R.id.notice_layout, "field 'notice_layout'", LinearLayout.class);
    // The guide layer and its next button go to guideDeal rather than onClick, and the layer is
    // stored as an uncast View.
    view = Utils.findRequiredView(source, R.id.guide_layer_view, "field 'guideLayer' and method 'guideDeal'");
    target.guideLayer = view;
    guideLayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guideDeal(p0);
      }
    });
    target.guideTv = Utils.findRequiredViewAsType(source, R.id.guide_tv, "field 'guideTv'", TextView.class);
    // The three guide picture layouts are bound as plain View with no cast and no listener, so
    // unbind only has to null them on the target.
    target.guidePicLayout = Utils.findRequiredView(source, R.id.guide_pic_layout, "field 'guidePicLayout'");
    target.guidePicLayout2 = Utils.findRequiredView(source, R.id.guide_pic_layout2, "field 'guidePicLayout2'");
    target.guidePicLayout3 = Utils.findRequiredView(source, R.id.guide_pic_layout3, "field 'guidePicLayout3'");
    view = Utils.findRequiredView(source, R.id.guide_next_tv, "field 'guideNext' and method 'guideDeal'");
    target.guideNext = view;
    guideNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guideDeal(p0);
      }
    });
    // This view and the employee study close button are fetched only for their click handler,
    // hence the description names just the method. No target field is assigned, so the local field
    // is the sole reference unbind uses to detach the listener.
    view = Utils.findRequiredView(source, R.id.ll_qr_code_right, "method 'onClick'");
    llQrCodeRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_layout_employee_study_close, "method 'onClick'");
    homeLayoutEmployeeStudyCloseView = view;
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
    // Because the last step below nulls this.target, a repeated unbind lands here and throws
    // instead of failing on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field assigned in the constructor is nulled here, 27 in all, so the activity stops
    // referencing the layout's views. A field added to the constructor needs a matching line in
    // this list.
    target.ntCommonTitleBarLayoutLeft = null;
    target.ccwbCommonTitleBarTvTitle = null;
    target.foodScCommonTitleBarTvRight = null;
    target.foodScCommonTitleBarLayoutRight = null;
    target.imgTop = null;
    target.mBanner = null;
    target.foodCyFunction12 = null;
    target.foodCyFunction12M = null;
    target.homeMenuRecycler = null;
    target.homeDailogTitleTv = null;
    target.homeDailogCloseImg = null;
    target.homeDailogGridLl = null;
    target.homeDailogLl = null;
    target.simpleMarqueeView = null;
    target.simpleMarqueeViewEmpty = null;
    target.agencyHomeLayoutRecycler = null;
    target.agencyHomeLayoutClose = null;
    target.agencyHomeLayoutList = null;
    target.employeeHomeLayoutRecycler = null;
    target.home_layout_employee_study = null;
    target.notice_layout = null;
    target.guideLayer = null;
    target.guideTv = null;
    target.guidePicLayout = null;
    target.guidePicLayout2 = null;
    target.guidePicLayout3 = null;
    target.guideNext = null;

    // Removing each listener breaks the view-to-activity path formed by the captured target.
    // Nulling the stored view afterwards leaves this binding holding no views.
    foodScCommonTitleBarLayoutRightView.setOnClickListener(null);
    foodScCommonTitleBarLayoutRightView = null;
    imgTopView.setOnClickListener(null);
    imgTopView = null;
    foodCyFunction12MView.setOnClickListener(null);
    foodCyFunction12MView = null;
    homeDailogTitleTvView.setOnClickListener(null);
    homeDailogTitleTvView = null;
    homeDailogCloseImgView.setOnClickListener(null);
    homeDailogCloseImgView = null;
    homeDailogLlView.setOnClickListener(null);
    homeDailogLlView = null;
    agencyHomeLayoutCloseView.setOnClickListener(null);
    agencyHomeLayoutCloseView = null;
    guideLayerView.setOnClickListener(null);
    guideLayerView = null;
    guideNextView.setOnClickListener(null);
    guideNextView = null;
    llQrCodeRightView.setOnClickListener(null);
    llQrCodeRightView = null;
    homeLayoutEmployeeStudyCloseView.setOnClickListener(null);
    homeLayoutEmployeeStudyCloseView = null;

    // Cleared only after all fields and listeners are released; this is the state the guard at the
    // top of unbind tests.
    this.target = null;
  }
}
