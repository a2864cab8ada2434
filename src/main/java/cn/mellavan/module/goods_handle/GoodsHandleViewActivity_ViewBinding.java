/*
 * Binds the views of a goods-handling layout into fields of a GoodsHandleViewActivity and routes
 * clicks on four of those views to the activity's onClick. The constructor looks up each id in the
 * given source view, casts it to the field's type and stores it on the target. It also keeps the
 * four clickable views in fields of this binder. unbind undoes that work once: it nulls every
 * target field, detaches the four listeners and drops the target, so a second call throws. The
 * views must not be used through the target after unbind.
 */
package cn.mellavan.module.goods_handle;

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

/**
 * The target's fields are written directly from this class, so the activity must not declare them
 * private. The type parameter lets any subclass of GoodsHandleViewActivity be bound by the same
 * code.
 */
public class GoodsHandleViewActivity_ViewBinding<T extends GoodsHandleViewActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove this view's listener, because unbind nulls the target's own
     * field first.
     */
    private View tvBtnCheckView;
    /**
     * Each findRequired call throws an IllegalStateException naming the quoted field or method
     * when the id is absent from source. The cast versions also throw when the view has another
     * type, so a layout that does not match fails here rather than later.
     */
    @UiThread
    public GoodsHandleViewActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.ccwb_common_title_bar_tv_title = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwb_common_title_bar_tv_title'", TextView.class);
        target.food_info_img = Utils.findRequiredViewAsType(source, R.id.food_info_img, "field 'food_info_img'", ImageView.class);
        target.food_inflow_record_code = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_code, "field 'food_inflow_record_code'", EditText.class);
        // Looked up as a plain View first, because the same object is both stored as a typed field
        // and given a click listener.
        View view = Utils.findRequiredView(source, R.id.tv_btn_check, "field 'tv_btn_check' and method 'onClick'");
        target.tv_btn_check = Utils.castView(view, R.id.tv_btn_check, "field 'tv_btn_check'", TextView.class);
        tvBtnCheckView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // released on the main thread, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every bound listener calls the same onClick, which must tell the views apart by
                // the id of v.
                target.onClick(v);
            }
        });
        target.food_inflow_record_name = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_name, "field 'food_inflow_record_name'", TextView.class);
        target.food_inflow_record_gui = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_gui, "field 'food_inflow_record_gui'", EditText.class);
        target.food_inflow_record_number = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_number, "field 'food_inflow_record_number'", TextView.class);
        target.food_inflow_record_area = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_area, "field 'food_inflow_record_area'", EditText.class);
        target.food_inflow_record_jyjy_code_tv = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_jyjy_code_tv, "field 'food_inflow_record_jyjy_code_tv'", TextView.class);
        // The view local is reused for each clickable view. Each listener captures target, not
        // view, so reassigning view does not change the listeners set earlier.
        view = Utils.findRequiredView(source, R.id.food_inflow_record_jyjy_code, "field 'food_inflow_record_jyjy_code' and method 'onClick'");
        target.food_inflow_record_jyjy_code = Utils.castView(view, R.id.food_inflow_record_jyjy_code, "field 'food_inflow_record_jyjy_code'", TextView.class);
        // This field is declared at the end of the class, and Java lets the constructor use it
        // wherever it is declared.
        foodInflowRecordJyjyCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.food_inflow_record_shr_tv = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_shr_tv, "field 'food_inflow_record_shr_tv'", TextView.class);
        target.food_inflow_record_shr = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_shr, "field 'food_inflow_record_shr'", EditText.class);
        target.food_inflow_record_ckmc = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_ckmc, "field 'food_inflow_record_ckmc'", EditText.class);
        target.food_inflow_record_ccmj_tv = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_ccmj_tv, "field 'food_inflow_record_ccmj_tv'", TextView.class);
        target.food_inflow_record_ccmj = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_ccmj, "field 'food_inflow_record_ccmj'", EditText.class);
        target.food_inflow_record_ccmj_sy = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_ccmj_sy, "field 'food_inflow_record_ccmj_sy'", EditText.class);
        target.food_inflow_record_cyqy = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_cyqy, "field 'food_inflow_record_cyqy'", EditText.class);
        target.food_inflow_record_cyqy_tv = Utils.findRequiredViewAsType(source, R.id.food_inflow_record_cyqy_tv, "field 'food_inflow_record_cyqy_tv'", TextView.class);
        target.xdjl_tv = Utils.findRequiredViewAsType(source, R.id.xdjl_tv, "field 'xdjl_tv'", TextView.class);
        target.food_lt_edt_xdjl_hg_tv = Utils.findRequiredViewAsType(source, R.id.food_lt_edt_xdjl_hg_tv, "field 'food_lt_edt_xdjl_hg_tv'", TextView.class);
        target.goods_handle_stock_layout = Utils.findRequiredViewAsType(source, R.id.goods_handle_stock_layout, "field 'goods_handle_stock_layout'", LinearLayout.class);
        target.food_lt_xdjl_layout = Utils.findRequiredViewAsType(source, R.id.food_lt_xdjl_layout, "field 'food_lt_xdjl_layout'", LinearLayout.class);
        target.goods_handle_witness_layout = Utils.findRequiredViewAsType(source, R.id.goods_handle_witness_layout, "field 'goods_handle_witness_layout'", LinearLayout.class);
        target.goods_handle_place_layout = Utils.findRequiredViewAsType(source, R.id.goods_handle_place_layout, "field 'goods_handle_place_layout'", LinearLayout.class);
        target.save_date_unit = Utils.findRequiredViewAsType(source, R.id.save_date_unit, "field 'save_date_unit'", TextView.class);
        target.goods_handle_goods_type_layout = Utils.findRequiredViewAsType(source, R.id.goods_handle_goods_type_layout, "field 'goods_handle_goods_type_layout'", LinearLayout.class);
        target.goods_handle_goods_type = Utils.findRequiredViewAsType(source, R.id.goods_handle_goods_type, "field 'goods_handle_goods_type'", TextView.class);
        // Bound for its click only. No activity field receives this view, so the description names
        // just the method, and the binder's own field is the only reference unbind can use.
        view = Utils.findRequiredView(source, R.id.food_lt_edt_xdjl_hg, "method 'onClick'");
        foodLtEdtXdjlHgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.food_lt_edt_xdjl_hg_img, "method 'onClick'");
        foodLtEdtXdjlHgImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the null check and the clearing below work on one reference.
        T target = this.target;
        // this.target is set to null only at the end of unbind, so this check makes a second call
        // fail instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ccwb_common_title_bar_tv_title = null;
        target.food_info_img = null;
        target.food_inflow_record_code = null;
        target.tv_btn_check = null;
        target.food_inflow_record_name = null;
        target.food_inflow_record_gui = null;
        target.food_inflow_record_number = null;
        target.food_inflow_record_area = null;
        target.food_inflow_record_jyjy_code_tv = null;
        target.food_inflow_record_jyjy_code = null;
        target.food_inflow_record_shr_tv = null;
        target.food_inflow_record_shr = null;
        target.food_inflow_record_ckmc = null;
        target.food_inflow_record_ccmj_tv = null;
        target.food_inflow_record_ccmj = null;
        target.food_inflow_record_ccmj_sy = null;
        target.food_inflow_record_cyqy = null;
        target.food_inflow_record_cyqy_tv = null;
        target.xdjl_tv = null;
        target.food_lt_edt_xdjl_hg_tv = null;
        target.goods_handle_stock_layout = null;
        target.food_lt_xdjl_layout = null;
        target.goods_handle_witness_layout = null;
        target.goods_handle_place_layout = null;
        target.save_date_unit = null;
        target.goods_handle_goods_type_layout = null;
        target.goods_handle_goods_type = null;

        // Listeners are removed as well as references. Each anonymous listener holds target, so a
        // view kept alive elsewhere would otherwise keep the activity reachable.
        tvBtnCheckView.setOnClickListener(null);
        tvBtnCheckView = null;
        foodInflowRecordJyjyCodeView.setOnClickListener(null);
        foodInflowRecordJyjyCodeView = null;
        foodLtEdtXdjlHgView.setOnClickListener(null);
        foodLtEdtXdjlHgView = null;
        foodLtEdtXdjlHgImgView.setOnClickListener(null);
        foodLtEdtXdjlHgImgView = null;

        // Cleared last. After this the binder holds nothing, and only the guard above responds to
        // further calls.
        this.target = null;
    }

    private View foodInflowRecordJyjyCodeView;
    private View foodLtEdtXdjlHgView;
    private View foodLtEdtXdjlHgImgView;
}
