package cn.mellavan.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.mellavan.bright_kitchen.bean.SelfCheckItemEntity;
import cn.mellavan.scbiz.app.ui.R;

/**
 * One field of a self-check form built from a SelfCheckItemEntity. A subclass inflates its row
 * into root in inflateLayout; the row holds a TextView selfcheck_label (the item's label)
 * and a TextView or EditText selfcheck_input (the value). The value is posted under the
 * item's key.
 */
public abstract class SelfCheckLayout extends LinearLayout {

    protected Context ctx;
    protected View root;
    protected TextView labelTv;
    protected TextView inputTv;
    protected SelfCheckItemEntity entity;

    public SelfCheckLayout(Context context) {
        super(context);
        this.ctx = context;
        setOrientation(VERTICAL);
    }

    /**
     * Sets root to this field's inflated row.
     */
    protected abstract void inflateLayout();

    public void init(SelfCheckItemEntity entity) {
        this.entity = entity;
        inflateLayout();
        labelTv = root.findViewById(R.id.selfcheck_label);
        inputTv = root.findViewById(R.id.selfcheck_input);
        if (labelTv != null) {
            labelTv.setText(entity.getLabel());
        }
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public String getKey() {
        return entity.getKey();
    }

    public String getInputValue() {
        return inputTv.getText().toString();
    }

    public void setTextValue(String value) {
        inputTv.setText(value);
    }

    /**
     * A field with no value fails and says which one is missing.
     */
    public boolean checkContent() {
        if (TextUtils.isEmpty(inputTv.getText())) {
            Toast.makeText(ctx, "请填写" + entity.getLabel(), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
