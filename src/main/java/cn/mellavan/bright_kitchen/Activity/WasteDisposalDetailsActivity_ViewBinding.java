/*
 * Wires the activity's annotated fields to views in the inflated layout and routes clicks on the
 * back area, the date icon and the submit button to the activity's onClick. The constructor does
 * every lookup and listener setup at once. unbind clears each field and listener and then drops
 * the target, so it can run only once per binding.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

public class WasteDisposalDetailsActivity_ViewBinding<T extends WasteDisposalDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * These keep the three clickable views so unbind can remove their listeners after the target's
     * fields are cleared.
     */
    private View view2131756216;
    private View view2131756158;
    private View view2131756169;

    @UiThread
    public WasteDisposalDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // If the layout lacks the id, findRequiredView fails with an exception built from this
        // description. So every id the activity declares must exist in the layout.
        view = Utils.findRequiredView(source, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft' and method 'onClick'");
        target.ccwbCommonTitleBarLayoutLeft = Utils.castView(view, R.id.ccwb_common_title_bar_layout_left, "field 'ccwbCommonTitleBarLayoutLeft'", LinearLayout.class);
        view2131756216 = view;
        // DebouncingOnClickListener drops clicks that repeat in quick succession, then forwards to
        // the activity's onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handlers are looked up and cast in one call, which also fails if the
        // view has a different type.
        target.ccwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'ccwbCommonTitleBarTvTitle'", TextView.class);
        target.wastedisposalEdt1 = Utils.findRequiredViewAsType(source, R.id.wastedisposal_edt1, "field 'wastedisposalEdt1'", EditText.class);
        target.wastedisposalEdt2 = Utils.findRequiredViewAsType(source, R.id.wastedisposal_edt2, "field 'wastedisposalEdt2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.wastedisposal_iv, "field 'wastedisposalIv' and method 'onClick'");
        target.wastedisposalIv = Utils.castView(view, R.id.wastedisposal_iv, "field 'wastedisposalIv'", ImageView.class);
        view2131756158 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.wastedisposalTv1 = Utils.findRequiredViewAsType(source, R.id.wastedisposal_tv1, "field 'wastedisposalTv1'", TextView.class);
        target.wastedisposalEdt3 = Utils.findRequiredViewAsType(source, R.id.wastedisposal_edt3, "field 'wastedisposalEdt3'", EditText.class);
        target.wastedisposalEdt4 = Utils.findRequiredViewAsType(source, R.id.wastedisposal_edt4, "field 'wastedisposalEdt4'", EditText.class);
        target.wastedisposalEdt5 = Utils.findRequiredViewAsType(source, R.id.wastedisposal_edt5, "field 'wastedisposalEdt5'", EditText.class);
        target.wastedisposalEdt6 = Utils.findRequiredViewAsType(source, R.id.wastedisposal_edt6, "field 'wastedisposalEdt6'", EditText.class);
        view = Utils.findRequiredView(source, R.id.wastedisposal_submit, "field 'wastedisposalSubmit' and method 'onClick'");
        target.wastedisposalSubmit = Utils.castView(view, R.id.wastedisposal_submit, "field 'wastedisposalSubmit'", TextView.class);
        view2131756169 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.spinnerWastedisposal = Utils.findRequiredViewAsType(source, R.id.spinner_wastedisposal, "field 'spinnerWastedisposal'", Spinner.class);
        target.wastedisposalTv2 = Utils.findRequiredViewAsType(source, R.id.wastedisposal_tv2, "field 'wastedisposalTv2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of touching
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ccwbCommonTitleBarLayoutLeft = null;
        target.ccwbCommonTitleBarTvTitle = null;
        target.wastedisposalEdt1 = null;
        target.wastedisposalEdt2 = null;
        target.wastedisposalIv = null;
        target.wastedisposalTv1 = null;
        target.wastedisposalEdt3 = null;
        target.wastedisposalEdt4 = null;
        target.wastedisposalEdt5 = null;
        target.wastedisposalEdt6 = null;
        target.wastedisposalSubmit = null;
        target.spinnerWastedisposal = null;
        target.wastedisposalTv2 = null;

        // Removing the listeners drops the anonymous classes' reference to the target, so the
        // views no longer keep the activity reachable.
        view2131756216.setOnClickListener(null);
        view2131756216 = null;
        view2131756158.setOnClickListener(null);
        view2131756158 = null;
        view2131756169.setOnClickListener(null);
        view2131756169 = null;

        // Clearing target last is what makes a later unbind call fail at the check above.
        this.target = null;
    }
}
