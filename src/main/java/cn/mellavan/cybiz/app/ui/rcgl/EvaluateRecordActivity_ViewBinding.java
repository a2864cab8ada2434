/*
 * Binds four views of EvaluateRecordActivity, three radio buttons and their radio group, from a
 * source view into the target's fields using Butter Knife's required-view lookup, which fails when
 * an id is missing or the view has another type. unbind sets those fields to null and drops the
 * target; a second unbind throws IllegalStateException.
 */
package cn.mellavan.cybiz.app.ui.rcgl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

/**
 * 功能描述：测评记录
 */
public class EvaluateRecordActivity_ViewBinding<T extends EvaluateRecordActivity> implements Unbinder {
    protected T target;

    @UiThread
    public EvaluateRecordActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup passes a field description that Butter Knife uses in its error message when
        // the view is missing.
        target.evaluate1Radiobtn = Utils.findRequiredViewAsType(source,
                R.id.evaluate_1_radiobtn, "field 'evaluate1Radiobtn'", RadioButton.class);
        target.evaluate2Radiobtn = Utils.findRequiredViewAsType(source,
                R.id.evaluate_2_radiobtn, "field 'evaluate2Radiobtn'", RadioButton.class);
        target.evaluate3Radiobtn = Utils.findRequiredViewAsType(source,
                R.id.evaluate_3_radiobtn, "field 'evaluate3Radiobtn'", RadioButton.class);
        target.evaluateRadioGroup = Utils.findRequiredViewAsType(source,
                R.id.evaluate_radio_group, "field 'evaluateRadioGroup'", RadioGroup.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is copied to a local first, so the null check and the clearing work on the
        // same reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.evaluate1Radiobtn = null;
        target.evaluate2Radiobtn = null;
        target.evaluate3Radiobtn = null;
        target.evaluateRadioGroup = null;

        this.target = null;
    }
}
