/*
 * Attaches the warehouse record activity's views and click handling to it, and detaches them
 * again. The constructor searches the root view `source` by id, stores each typed view in a field
 * of the activity, and keeps its own reference to every clickable view. Each clickable view gets a
 * debouncing listener that calls the activity's single `onClick(View)`. `unbind()` must be called
 * at most once after construction; it clears the activity's fields, removes every listener it
 * added, and drops the target.
 */
package cn.mellavan.module.jilin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

/**
 * The bound `T` must be `JL_WarehouseRecordActivity` or a subclass, so every field written below
 * must exist on that activity and be visible from this package.
 */
public class JL_WarehouseRecordActivity_ViewBinding<T extends JL_WarehouseRecordActivity> implements Unbinder {
  /**
   * Non-null from construction until `unbind()`. `unbind()` treats null as "already unbound" and
   * throws on a second call.
   */
  protected T target;

  /**
   * These private view fields exist only so `unbind()` can remove the click listeners set in the
   * constructor. For the image and `food_lt_edt_xdjl_hg*` views they are the only references kept,
   * because the activity has no field for them.
   */
  private View tvBtnCheckView;

  private View cyqyStartView;

  private View cyqyArriveView;

  private View cyqyStartImgView;

  private View cyqyArriveImgView;

  private View xdjlHgView;

  private View xdjlHgImgView;

  private View xdjlHg2View;

  private View xdjlHg2ImgView;

  private View xdjlHg3View;

  private View xdjlHg3ImgView;

  private View xdjlHg4View;

  private View xdjlHg4ImgView;

  /**
   * Runs on the UI thread. A required view that is missing, or has the wrong widget type, makes
   * the lookup throw. The quoted description in each call is the text used in that error, so the
   * activity cannot be bound with a partial layout.
   */
  @UiThread
  public JL_WarehouseRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ccwb_common_title_bar_tv_title = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwb_common_title_bar_tv_title'", TextView.class);
    target.food_info_img = Utils.findRequiredViewAsType(source, R.id.food_info_img, "field 'food_info_img'", ImageView.class);
    target.food_inflow_record_code = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_code, "field 'food_inflow_record_code'", TextView.class);
    // One lookup serves both the field and the click listener. That is why the description names
    // both the field and `onClick`, and why the cast is done separately on the next line.
    View view = Utils.findRequiredView(source, R.id.tv_btn_check, "field 'tv_btn_check' and method 'onClick'");
    // `castView` checks that the found view really is a `TextView`. It fails with the field
    // description rather than a bare `ClassCastException`.
    target.tv_btn_check = Utils.castView(view, R.id.tv_btn_check, "field 'tv_btn_check'", TextView.class);
    tvBtnCheckView = view;
    // Every clickable view forwards to the same `target.onClick`. The activity must tell the
    // sources apart by `getId()`. The debouncing listener drops rapid repeat taps instead of
    // passing each one on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.food_inflow_record_name = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_name, "field 'food_inflow_record_name'", TextView.class);
    target.food_inflow_record_batch = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_batch, "field 'food_inflow_record_batch'", EditText.class);
    target.food_inflow_record_number = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_number, "field 'food_inflow_record_number'", EditText.class);
    target.food_inflow_record_weight = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_weight, "field 'food_inflow_record_weight'", EditText.class);
    target.food_inflow_record_shr = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_shr, "field 'food_inflow_record_shr'", EditText.class);
    target.food_inflow_record_fhr = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_fhr, "field 'food_inflow_record_fhr'", TextView.class);
    target.food_inflow_record_zl = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_zl, "field 'food_inflow_record_zl'", TextView.class);
    target.food_inflow_record_bzzl = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_bzzl, "field 'food_inflow_record_bzzl'", TextView.class);
    target.food_inflow_record_jzx = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_jzx, "field 'food_inflow_record_jzx'", EditText.class);
    target.food_inflow_record_cyqy = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_cyqy, "field 'food_inflow_record_cyqy'", EditText.class);
    target.food_inflow_record_cyqy_phone = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_cyqy_phone, "field 'food_inflow_record_cyqy_phone'", EditText.class);
    target.food_inflow_record_cyqy_car = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_cyqy_car, "field 'food_inflow_record_cyqy_car'", EditText.class);
    // The local `view` is reused for each click target. Its value is copied into its own field
    // before reassignment, so `unbind()` can still reach every view.
    view = Utils.findRequiredView(source, R.id.food_inflow_record_cyqy_start, "field 'food_inflow_record_cyqy_start' and method 'onClick'");
    target.food_inflow_record_cyqy_start = Utils.castView(view, R.id.food_inflow_record_cyqy_start, "field 'food_inflow_record_cyqy_start'", TextView.class);
    cyqyStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.food_inflow_record_cyqy_arrive, "field 'food_inflow_record_cyqy_arrive' and method 'onClick'");
    target.food_inflow_record_cyqy_arrive = Utils.castView(view, R.id.food_inflow_record_cyqy_arrive, "field 'food_inflow_record_cyqy_arrive'", TextView.class);
    cyqyArriveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.food_inflow_record_cyqy_driver = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_cyqy_driver, "field 'food_inflow_record_cyqy_driver'", EditText.class);
    target.food_inflow_record_cyqy_driver_phone = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_cyqy_driver_phone, "field 'food_inflow_record_cyqy_driver_phone'", EditText.class);
    // This image view is looked up only to attach the click listener. The description mentions
    // just the method because no activity field receives it.
    view = Utils.findRequiredView(source, R.id.food_inflow_record_cyqy_start_img, "method 'onClick'");
    cyqyStartImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.food_inflow_record_cyqy_arrive_img, "method 'onClick'");
    cyqyArriveImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Four numbered pairs follow: `hg`, `hg_2`, `hg_3` and `hg_4`. Each pair is a view plus its
    // `_img` view, and all eight route to the same `onClick`.
    view = Utils.findRequiredView(source, R.id.food_lt_edt_xdjl_hg, "method 'onClick'");
    xdjlHgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.food_lt_edt_xdjl_hg_img, "method 'onClick'");
    xdjlHgImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.food_lt_edt_xdjl_hg_2, "method 'onClick'");
    xdjlHg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.food_lt_edt_xdjl_hg_2_img, "method 'onClick'");
    xdjlHg2ImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.food_lt_edt_xdjl_hg_3, "method 'onClick'");
    xdjlHg3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.food_lt_edt_xdjl_hg_3_img, "method 'onClick'");
    xdjlHg3ImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.food_lt_edt_xdjl_hg_4, "method 'onClick'");
    xdjlHg4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.food_lt_edt_xdjl_hg_4_img, "method 'onClick'");
    xdjlHg4ImgView = view;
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
    // A second call fails fast here, before any field is touched, because the first call left
    // `this.target` null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields stops it from holding on to the view hierarchy after
    // unbinding. Only the twenty fields assigned in the constructor are cleared.
    target.ccwb_common_title_bar_tv_title = null;
    target.food_info_img = null;
    target.food_inflow_record_code = null;
    target.tv_btn_check = null;
    target.food_inflow_record_name = null;
    target.food_inflow_record_batch = null;
    target.food_inflow_record_number = null;
    target.food_inflow_record_weight = null;
    target.food_inflow_record_shr = null;
    target.food_inflow_record_fhr = null;
    target.food_inflow_record_zl = null;
    target.food_inflow_record_bzzl = null;
    target.food_inflow_record_jzx = null;
    target.food_inflow_record_cyqy = null;
    target.food_inflow_record_cyqy_phone = null;
    target.food_inflow_record_cyqy_car = null;
    target.food_inflow_record_cyqy_start = null;
    target.food_inflow_record_cyqy_arrive = null;
    target.food_inflow_record_cyqy_driver = null;
    target.food_inflow_record_cyqy_driver_phone = null;

    // Each anonymous listener captures `target`. Removing it breaks the link from the view back to
    // the activity before the view reference itself is dropped.
    tvBtnCheckView.setOnClickListener(null);
    tvBtnCheckView = null;
    cyqyStartView.setOnClickListener(null);
    cyqyStartView = null;
    cyqyArriveView.setOnClickListener(null);
    cyqyArriveView = null;
    cyqyStartImgView.setOnClickListener(null);
    cyqyStartImgView = null;
    cyqyArriveImgView.setOnClickListener(null);
    cyqyArriveImgView = null;
    xdjlHgView.setOnClickListener(null);
    xdjlHgView = null;
    xdjlHgImgView.setOnClickListener(null);
    xdjlHgImgView = null;
    xdjlHg2View.setOnClickListener(null);
    xdjlHg2View = null;
    xdjlHg2ImgView.setOnClickListener(null);
    xdjlHg2ImgView = null;
    xdjlHg3View.setOnClickListener(null);
    xdjlHg3View = null;
    xdjlHg3ImgView.setOnClickListener(null);
    xdjlHg3ImgView = null;
    xdjlHg4View.setOnClickListener(null);
    xdjlHg4View = null;
    xdjlHg4ImgView.setOnClickListener(null);
    xdjlHg4ImgView = null;

    // Cleared last, so the guard above only trips once this call has finished.
    this.target = null;
  }
}
