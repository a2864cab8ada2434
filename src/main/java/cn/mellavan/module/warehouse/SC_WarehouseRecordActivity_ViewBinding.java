/*
 * Binds the warehouse record screen's views to SC_WarehouseRecordActivity and sends taps on
 * fourteen views to its single onClick method. The constructor fills 29 target fields with
 * TextView, EditText or ImageView lookups. For each clickable view it keeps a private reference
 * and attaches a debouncing listener. Ten of the clickable views are bound only for clicks and
 * have no target field. unbind reverses this: it nulls the target fields, detaches all fourteen
 * listeners and then drops the target. A second call to unbind throws.
 */
package cn.mellavan.module.warehouse;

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

public class SC_WarehouseRecordActivity_ViewBinding<T extends SC_WarehouseRecordActivity> implements Unbinder {
  protected T target;

  /**
   * There is one private reference for each clickable view, fourteen in all. unbind needs each of
   * them to remove its listener, and ten of these views have no target field to reach them
   * through.
   */
  private View tvBtnCheckView;

  private View foodInflowRecordJyjyCodeView;

  private View foodInflowRecordCyqyStartView;

  private View foodInflowRecordCyqyArriveView;

  private View foodInflowRecordCyqyStartImgView;

  private View foodInflowRecordCyqyArriveImgView;

  private View foodLtEdtXdjlHgView;

  private View foodLtEdtXdjlHgImgView;

  private View foodLtEdtXdjlHg2View;

  private View foodLtEdtXdjlHg2ImgView;

  private View foodLtEdtXdjlHg3View;

  private View foodLtEdtXdjlHg3ImgView;

  private View foodLtEdtXdjlHg4View;

  private View foodLtEdtXdjlHg4ImgView;

  @UiThread
  public SC_WarehouseRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // This variable is reused for each clickable lookup. Its value matters only until it is copied
    // into the matching private field.
    View view;
    // Plain fields are looked up and cast in one step. A missing id or a wrong widget class
    // throws, and the error names the quoted field.
    target.ccwb_common_title_bar_tv_title = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwb_common_title_bar_tv_title'", TextView.class);
    target.food_inflow_record_jy_name = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_jy_name, "field 'food_inflow_record_jy_name'", TextView.class);
    target.food_inflow_record_fzr = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_fzr, "field 'food_inflow_record_fzr'", TextView.class);
    target.food_inflow_record_address = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_address, "field 'food_inflow_record_address'", TextView.class);
    target.food_inflow_record_phone = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_phone, "field 'food_inflow_record_phone'", TextView.class);
    // This is the only ImageView field in this binding. If the widget in the layout changes type,
    // this class argument must change with it.
    target.food_info_img = Utils.findRequiredViewAsType(source, R.id.food_info_img, "field 'food_info_img'", ImageView.class);
    target.food_inflow_record_code = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_code, "field 'food_inflow_record_code'", TextView.class);
    // The pattern for a clickable field is: find the view, cast it into the target field, keep the
    // raw View for unbind, then attach the listener. The description names both the field and the
    // method, so a missing-id error says which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_btn_check, "field 'tv_btn_check' and method 'onClick'");
    target.tv_btn_check = Utils.castView(view, R.id.tv_btn_check, "field 'tv_btn_check'", TextView.class);
    tvBtnCheckView = view;
    // Every listener forwards the clicked view unchanged. onClick therefore receives p0 and has to
    // tell the fourteen sources apart from the view itself, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.food_inflow_record_name = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_name, "field 'food_inflow_record_name'", TextView.class);
    target.food_inflow_record_gui = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_gui, "field 'food_inflow_record_gui'", EditText.class);
    target.food_inflow_record_unit = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_unit, "field 'food_inflow_record_unit'", TextView.class);
    target.food_inflow_record_number = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_number, "field 'food_inflow_record_number'", EditText.class);
    target.food_inflow_record_area = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_area, "field 'food_inflow_record_area'", EditText.class);
    // Follows the same four steps as tv_btn_check. The activity can both read this view through
    // its field and receive clicks from it.
    view = Utils.findRequiredView(source, R.id.food_inflow_record_jyjy_code, "field 'food_inflow_record_jyjy_code' and method 'onClick'");
    target.food_inflow_record_jyjy_code = Utils.castView(view, R.id.food_inflow_record_jyjy_code, "field 'food_inflow_record_jyjy_code'", TextView.class);
    foodInflowRecordJyjyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.food_inflow_record_shr = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_shr, "field 'food_inflow_record_shr'", EditText.class);
    target.food_inflow_record_fhr = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_fhr, "field 'food_inflow_record_fhr'", TextView.class);
    target.food_inflow_record_zl = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_zl, "field 'food_inflow_record_zl'", TextView.class);
    target.food_inflow_record_bzzl = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_bzzl, "field 'food_inflow_record_bzzl'", TextView.class);
    target.food_inflow_record_jzx = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_jzx, "field 'food_inflow_record_jzx'", EditText.class);
    target.food_inflow_record_cyqy = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_cyqy, "field 'food_inflow_record_cyqy'", EditText.class);
    target.food_inflow_record_cyqy_phone = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_cyqy_phone, "field 'food_inflow_record_cyqy_phone'", EditText.class);
    target.food_inflow_record_cyqy_car = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_cyqy_car, "field 'food_inflow_record_cyqy_car'", EditText.class);
    // Start and arrive each have a text view bound here and a separate image view bound further
    // down. Both views of each pair report to the same onClick.
    view = Utils.findRequiredView(source, R.id.food_inflow_record_cyqy_start, "field 'food_inflow_record_cyqy_start' and method 'onClick'");
    target.food_inflow_record_cyqy_start = Utils.castView(view, R.id.food_inflow_record_cyqy_start, "field 'food_inflow_record_cyqy_start'", TextView.class);
    foodInflowRecordCyqyStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.food_inflow_record_cyqy_arrive, "field 'food_inflow_record_cyqy_arrive' and method 'onClick'");
    target.food_inflow_record_cyqy_arrive = Utils.castView(view, R.id.food_inflow_record_cyqy_arrive, "field 'food_inflow_record_cyqy_arrive'", TextView.class);
    foodInflowRecordCyqyArriveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.food_inflow_record_cyqy_driver = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_cyqy_driver, "field 'food_inflow_record_cyqy_driver'", EditText.class);
    target.food_inflow_record_cyqy_driver_phone = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_cyqy_driver_phone, "field 'food_inflow_record_cyqy_driver_phone'", EditText.class);
    target.food_inflow_record_ckmc = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_ckmc, "field 'food_inflow_record_ckmc'", EditText.class);
    target.food_inflow_record_ccmj = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_ccmj, "field 'food_inflow_record_ccmj'", EditText.class);
    target.food_inflow_record_ccmj_sy = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_ccmj_sy, "field 'food_inflow_record_ccmj_sy'", EditText.class);
    // This is a click-only binding, with no cast and no target field. The activity can reach this
    // view only through the argument passed to onClick.
    view = Utils.findRequiredView(source, R.id.food_inflow_record_cyqy_start_img, "method 'onClick'");
    foodInflowRecordCyqyStartImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.food_inflow_record_cyqy_arrive_img, "method 'onClick'");
    foodInflowRecordCyqyArriveImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each of the four numbered groups pairs a view with its _img view. All eight views follow the
    // click-only pattern above.
    view = Utils.findRequiredView(source, R.id.food_lt_edt_xdjl_hg, "method 'onClick'");
    foodLtEdtXdjlHgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.food_lt_edt_xdjl_hg_img, "method 'onClick'");
    foodLtEdtXdjlHgImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.food_lt_edt_xdjl_hg_2, "method 'onClick'");
    foodLtEdtXdjlHg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.food_lt_edt_xdjl_hg_2_img, "method 'onClick'");
    foodLtEdtXdjlHg2ImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.food_lt_edt_xdjl_hg_3, "method 'onClick'");
    foodLtEdtXdjlHg3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.food_lt_edt_xdjl_hg_3_img, "method 'onClick'");
    foodLtEdtXdjlHg3ImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.food_lt_edt_xdjl_hg_4, "method 'onClick'");
    foodLtEdtXdjlHg4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last binding. Adding another clickable view needs a new private field and a
    // matching detach in unbind, or its listener keeps the activity reachable after unbind.
    view = Utils.findRequiredView(source, R.id.food_lt_edt_xdjl_hg_4_img, "method 'onClick'");
    foodLtEdtXdjlHg4ImgView = view;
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
    // A null target means unbind has already run. Throwing here stops a second pass from calling
    // setOnClickListener on private fields that are already null, which would raise
    // NullPointerException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the 29 field-bound views are cleared here. The click-only views are released through
    // their private references below.
    target.ccwb_common_title_bar_tv_title = null;
    target.food_inflow_record_jy_name = null;
    target.food_inflow_record_fzr = null;
    target.food_inflow_record_address = null;
    target.food_inflow_record_phone = null;
    target.food_info_img = null;
    target.food_inflow_record_code = null;
    target.tv_btn_check = null;
    target.food_inflow_record_name = null;
    target.food_inflow_record_gui = null;
    target.food_inflow_record_unit = null;
    target.food_inflow_record_number = null;
    target.food_inflow_record_area = null;
    target.food_inflow_record_jyjy_code = null;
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
    target.food_inflow_record_ckmc = null;
    target.food_inflow_record_ccmj = null;
    target.food_inflow_record_ccmj_sy = null;

    // Each view is detached before its reference is dropped. Doing it the other way round would
    // lose the only handle to the view and leave its listener holding the activity.
    tvBtnCheckView.setOnClickListener(null);
    tvBtnCheckView = null;
    foodInflowRecordJyjyCodeView.setOnClickListener(null);
    foodInflowRecordJyjyCodeView = null;
    foodInflowRecordCyqyStartView.setOnClickListener(null);
    foodInflowRecordCyqyStartView = null;
    foodInflowRecordCyqyArriveView.setOnClickListener(null);
    foodInflowRecordCyqyArriveView = null;
    foodInflowRecordCyqyStartImgView.setOnClickListener(null);
    foodInflowRecordCyqyStartImgView = null;
    foodInflowRecordCyqyArriveImgView.setOnClickListener(null);
    foodInflowRecordCyqyArriveImgView = null;
    foodLtEdtXdjlHgView.setOnClickListener(null);
    foodLtEdtXdjlHgView = null;
    foodLtEdtXdjlHgImgView.setOnClickListener(null);
    foodLtEdtXdjlHgImgView = null;
    foodLtEdtXdjlHg2View.setOnClickListener(null);
    foodLtEdtXdjlHg2View = null;
    foodLtEdtXdjlHg2ImgView.setOnClickListener(null);
    foodLtEdtXdjlHg2ImgView = null;
    foodLtEdtXdjlHg3View.setOnClickListener(null);
    foodLtEdtXdjlHg3View = null;
    foodLtEdtXdjlHg3ImgView.setOnClickListener(null);
    foodLtEdtXdjlHg3ImgView = null;
    foodLtEdtXdjlHg4View.setOnClickListener(null);
    foodLtEdtXdjlHg4View = null;
    foodLtEdtXdjlHg4ImgView.setOnClickListener(null);
    foodLtEdtXdjlHg4ImgView = null;

    // Cleared last so that the null check above rejects any further call.
    this.target = null;
  }
}
