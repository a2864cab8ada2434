/*
 * Looks up each view of IndependentTestActivity's layout by resource id, stores it in the
 * activity's matching field and wires four of them to the activity's single onClick handler. The
 * constructor does all lookups and listener setup in one pass over the source view, and unbind
 * reverses it. Both must run on the UI thread, and unbind may run only once. This binding and the
 * activity share the target's view fields, which stay set from construction until unbind.
 */
package cn.mellavan.bright_kitchen.Activity;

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

public class IndependentTestActivity_ViewBinding<T extends IndependentTestActivity> implements Unbinder {
    /**
     * The bound activity; non-null from construction until unbind, where setting it to null marks
     * the bindings as cleared.
     */
    protected T target;

    /**
     * Views that carry click listeners, kept here so unbind can still detach the listeners after
     * it has nulled the target's own fields.
     */
    private View testIvView;
    private View testPersonnelTvView;
    private View ccwbTitleBarLeftView;
    private View actionTestView;

    @UiThread
    public IndependentTestActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException carrying this description if the id is
        // absent, so the layout must contain every id used below; castView then checks that the
        // view is an ImageView.
        view = Utils.findRequiredView(source, R.id.test_iv, "field 'testIv' and method 'onClick'");
        target.testIv = Utils.castView(view, R.id.test_iv, "field 'testIv'", ImageView.class);
        testIvView = view;
        // Each listener forwards the clicked view to target.onClick, which tells the sources apart
        // by id; the debouncing base drops further clicks until it re-enables itself on a later
        // main-thread pass.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no listener use findRequiredViewAsType, which does the lookup and the type
        // check in one call.
        target.testTitleTv = Utils.findRequiredViewAsType(source, R.id.test_title_tv, "field 'testTitleTv'", TextView.class);
        target.testEnterpriseTv = Utils.findRequiredViewAsType(source, R.id.test_enterprise_tv, "field 'testEnterpriseTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.test_personnel_tv, "field 'testPersonnelTv' and method 'onClick'");
        target.testPersonnelTv = Utils.castView(view, R.id.test_personnel_tv, "field 'testPersonnelTv'", TextView.class);
        testPersonnelTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.testNameEt = Utils.findRequiredViewAsType(source, R.id.test_name_et, "field 'testNameEt'", EditText.class);
        target.testIdNumberEt = Utils.findRequiredViewAsType(source, R.id.test_id_number_et, "field 'testIdNumberEt'", EditText.class);
        target.testTypeEt = Utils.findRequiredViewAsType(source, R.id.test_type_et, "field 'testTypeEt'", EditText.class);
        // The title-bar left container is cast to LinearLayout, so the layout must declare it with
        // that type or the binding throws.
        view = Utils.findRequiredView(source, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft' and method 'onClick'");
        target.ccwbCommonTitleBarLayoutLeft = Utils.castView(view, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft'", LinearLayout.class);
        ccwbTitleBarLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.action_test, "field 'actionTest' and method 'onClick'");
        target.actionTest = Utils.castView(view, R.id.action_test, "field 'actionTest'", TextView.class);
        actionTestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.scs_ckdt_tv = Utils.findRequiredViewAsType(source, R.id.scs_ckdt_tv, "field 'scs_ckdt_tv'", TextView.class);
        target.test_tip_tv = Utils.findRequiredViewAsType(source, R.id.test_tip_tv, "field 'test_tip_tv'", TextView.class);
        target.test_endline_tv = Utils.findRequiredViewAsType(source, R.id.test_endline_tv, "field 'test_endline_tv'", TextView.class);
        target.test_orgcode_tv = Utils.findRequiredViewAsType(source, R.id.test_orgcode_tv, "field 'test_orgcode_tv'", TextView.class);
        target.test_orgcode_tv_tv = Utils.findRequiredViewAsType(source, R.id.test_orgcode_tv_tv, "field 'test_orgcode_tv_tv'", TextView.class);
        target.test_personnel_layout = Utils.findRequiredViewAsType(source, R.id.test_personnel_layout, "field 'test_personnel_layout'", LinearLayout.class);
        target.exam_layout = Utils.findRequiredViewAsType(source, R.id.exam_layout, "field 'exam_layout'", LinearLayout.class);
        target.verifyLayout = Utils.findRequiredViewAsType(source, R.id.verify_layout, "field 'verifyLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.testIv = null;
        target.testTitleTv = null;
        target.testEnterpriseTv = null;
        target.testPersonnelTv = null;
        target.testNameEt = null;
        target.testIdNumberEt = null;
        target.testTypeEt = null;
        target.ccwbCommonTitleBarLayoutLeft = null;
        target.ccwbCommonTitleBarTvTitle = null;
        target.actionTest = null;
        target.scs_ckdt_tv = null;
        target.test_tip_tv = null;
        target.test_endline_tv = null;
        target.test_orgcode_tv = null;
        target.test_orgcode_tv_tv = null;
        target.test_personnel_layout = null;
        target.exam_layout = null;
        target.verifyLayout = null;

        // Listeners are removed through this binding's own view references, so nulling the target
        // fields above does not stop them being detached.
        testIvView.setOnClickListener(null);
        testIvView = null;
        testPersonnelTvView.setOnClickListener(null);
        testPersonnelTvView = null;
        ccwbTitleBarLeftView.setOnClickListener(null);
        ccwbTitleBarLeftView = null;
        actionTestView.setOnClickListener(null);
        actionTestView = null;

        // Cleared last, so the guard above only trips after a full unbind.
        this.target = null;
    }
}
