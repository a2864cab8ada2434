/*
 * Connects a KitchenHomeActivity2 instance to its inflated layout: the constructor looks up each
 * needed view by id in the source view, casts it to the field's type, stores it on the activity
 * and attaches click handlers that forward to the activity's onClick or guideDeal. The binding
 * keeps its own references to every view that got a listener, so that unbind can later detach
 * those listeners, null out the activity's view fields and drop the activity. The calls must come
 * in order: construct once on the UI thread while the layout exists, then call unbind once; a
 * second unbind throws.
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

/**
 * The type parameter lets a subclass of KitchenHomeActivity2 reuse this binding, with target typed
 * as that subclass.
 */
public class KitchenHomeActivity2_ViewBinding<T extends KitchenHomeActivity2> implements Unbinder {
  /**
   * The bound activity; set by the constructor and cleared at the end of unbind, which also marks
   * that the bindings were already released.
   */
  protected T target;

  /**
   * Each of these private fields holds a view that received a click listener, kept only so unbind
   * can remove that listener; views without listeners are not stored here.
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

  /**
   * Any missing id makes findRequiredView throw with the quoted description naming the field or
   * method, so the layout passed in as source must contain every id listed here; a view of the
   * wrong class fails in the cast with the same description.
   */
  @UiThread
  public KitchenHomeActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused scratch variable for views that need both a field assignment and a listener.
    View view;
    target.ntCommonTitleBarLayoutLeft = Utils.findRequiredViewAsType(source, R.id.nt_common_title_bar_layout_left, "field 'ntCommonTitleBarLayoutLeft'", LinearLayout.class);
    target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
    target.foodScCommonTitleBarTvRight = Utils.findRequiredViewAsType(source, R.id.food_sc_common_title_bar_tv_right, "field 'foodScCommonTitleBarTvRight'", ImageView.class);
    // Pattern for clickable views: find the view without a type, cast it for the activity field,
    // remember it in the binding's own field, then attach the listener.
    view = Utils.findRequiredView(source, R.id.food_sc_common_title_bar_layout_right, "field 'foodScCommonTitleBarLayoutRight' and method 'onClick'");
    target.foodScCommonTitleBarLayoutRight = Utils.castView(view, R.id.food_sc_common_title_bar_layout_right, "field 'foodScCommonTitleBarLayoutRight'", LinearLayout.class);
    foodScCommonTitleBarLayoutRightView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still being handled in the same main-thread frame, so a double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // Views without handlers are looked up and cast in one step and are not tracked by the
    // binding.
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
    target.notice_layout = Utils.findRequiredViewAsType(source, R.id.notice_layout, "field 'notice_layout'", LinearLayout.class);
    // The guide overlay and its next button route to guideDeal rather than onClick, and are stored
    // as plain View, so no cast is done.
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
    // Kept as plain View fields, found with findRequiredView alone and no cast.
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
    // This view has only a click handler and no activity field, so the binding's own
    // llQrCodeRightView is the only reference used to clear its listener later.
    view = Utils.findRequiredView(source, R.id.ll_qr_code_right, "method 'onClick'");
    llQrCodeRightView = view;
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
    // A null target means unbind already ran; a second call fails here instead of reaching the
    // already nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields first leaves it with no references to views of a released
    // layout.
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
    target.notice_layout = null;
    target.guideLayer = null;
    target.guideTv = null;
    target.guidePicLayout = null;
    target.guidePicLayout2 = null;
    target.guidePicLayout3 = null;
    target.guideNext = null;

    // Removing each listener breaks the link from the view back to the activity held by the
    // anonymous listener; the binding's own reference is then dropped.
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

    // Cleared last, so the null check at the top rejects any later call.
    this.target = null;
  }
}
