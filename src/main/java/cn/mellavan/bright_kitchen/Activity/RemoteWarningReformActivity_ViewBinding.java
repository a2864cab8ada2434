/*
 * Binds the views of a RemoteWarningReformActivity layout into the activity's fields, wires the
 * submit button's click to target.onClick(), and later clears all of it. The constructor looks up
 * each id under source with findRequiredViewAsType, which throws if a view is missing or has
 * another type. The submit button's view is also kept in a field of this class, so unbind can
 * detach its listener. unbind nulls every field, then the listener, then target, so a second call
 * throws IllegalStateException. Construct it on the UI thread once the layout is in place, and
 * unbind at most once.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

public class RemoteWarningReformActivity_ViewBinding<T extends RemoteWarningReformActivity> implements Unbinder {
    /**
     * The activity being bound; it stays set until unbind, and null here means the bindings are
     * already cleared.
     */
    protected T target;

    /**
     * The submit button view, kept only so unbind can remove the click listener set on it.
     */
    private View view2131756150;

    @UiThread
    public RemoteWarningReformActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.ccwbCommonTitleBarLayoutLeft = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft'", LinearLayout.class);
        target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
        target.toolbarRightBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_right_btn, "field 'toolbarRightBtn'", TextView.class);
        target.foodCommonTitleBarRightTv = Utils.findRequiredViewAsType(source, R.id.food_common_title_bar_right_tv, "field 'foodCommonTitleBarRightTv'", TextView.class);
        target.foodCommonTitleBarRightImage = Utils.findRequiredViewAsType(source, R.id.food_common_title_bar_right_image, "field 'foodCommonTitleBarRightImage'", ImageView.class);
        target.commonTitleBarLayoutRight = Utils.findRequiredViewAsType(source, R.id.common_title_bar_layout_right, "field 'commonTitleBarLayoutRight'", LinearLayout.class);
        // This id comes from com.gallerix.y_15_self_check.R, not from the app's own R, so the layout
        // must contain a view with that id or binding throws.
        target.titlebar = Utils.findRequiredViewAsType(source, com.gallerix.y_15_self_check.R.id.titlebar, "field 'titlebar'", LinearLayout.class);
        target.tvWarnDate = Utils.findRequiredViewAsType(source, R.id.tv_warn_date, "field 'tvWarnDate'", TextView.class);
        target.tvWarnType = Utils.findRequiredViewAsType(source, R.id.tv_warn_type, "field 'tvWarnType'", TextView.class);
        target.tvWarnContent = Utils.findRequiredViewAsType(source, R.id.tv_warn_content, "field 'tvWarnContent'", TextView.class);
        target.imgPath = Utils.findRequiredViewAsType(source, R.id.img_path, "field 'imgPath'", ImageView.class);
        target.llPath = Utils.findRequiredViewAsType(source, R.id.ll_path, "field 'llPath'", LinearLayout.class);
        target.foodCyYbzPicLayout = Utils.findRequiredViewAsType(source, R.id.food_cy_ybz_pic_layout, "field 'foodCyYbzPicLayout'", LinearLayout.class);
        target.zjScbgRv = Utils.findRequiredViewAsType(source, R.id.zj_scbg_rv, "field 'zjScbgRv'", RecyclerView.class);
        // findRequiredView is used here instead of findRequiredViewAsType because the same View
        // serves both as the field and as the click source; castView then checks that it is a
        // TextView.
        View view = Utils.findRequiredView(source, R.id.baojing_submit_btn, "field 'baojingSubmitBtn' and method 'onClick'");
        target.baojingSubmitBtn = Utils.castView(view, R.id.baojing_submit_btn, "field 'baojingSubmitBtn'", TextView.class);
        view2131756150 = view;
        // DebouncingOnClickListener ignores a second click that arrives before it re-enables
        // itself on the main thread, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The activity's onClick takes no arguments, so the clicked view p0 is not passed
                // on.
                target.onClick();
            }
        });
        target.tvWarnType1 = Utils.findRequiredViewAsType(source, R.id.tv_warn_type1, "field 'tvWarnType1'", TextView.class);
        target.llWarnType1 = Utils.findRequiredViewAsType(source, R.id.ll_warn_type1, "field 'llWarnType1'", LinearLayout.class);
        target.cy_baojing_gz_layout = Utils.findRequiredViewAsType(source, R.id.cy_baojing_gz_layout, "field 'cy_baojing_gz_layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Fails fast on a repeated unbind, since every field below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ccwbCommonTitleBarLayoutLeft = null;
        target.ccwbCommonTitleBarTvTitle = null;
        target.toolbarRightBtn = null;
        target.foodCommonTitleBarRightTv = null;
        target.foodCommonTitleBarRightImage = null;
        target.commonTitleBarLayoutRight = null;
        target.titlebar = null;
        target.tvWarnDate = null;
        target.tvWarnType = null;
        target.tvWarnContent = null;
        target.imgPath = null;
        target.llPath = null;
        target.foodCyYbzPicLayout = null;
        target.zjScbgRv = null;
        target.baojingSubmitBtn = null;
        target.tvWarnType1 = null;
        target.llWarnType1 = null;
        target.cy_baojing_gz_layout = null;

        // Detaches the listener before dropping the reference, so the view no longer holds the
        // anonymous listener that captures target.
        view2131756150.setOnClickListener(null);
        view2131756150 = null;

        // Cleared last, so the null check at the top of unbind catches any later call.
        this.target = null;
    }
}
