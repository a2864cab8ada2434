package cn.mellavan.common.widget;

import android.content.Context;
import android.view.LayoutInflater;

import cn.mellavan.scbiz.app.ui.R;

/**
 * A self-check row whose value is typed in (field type 1).
 */
public class SelfCheckInputLayout extends SelfCheckLayout {

    public SelfCheckInputLayout(Context context) {
        super(context);
    }

    @Override
    protected void inflateLayout() {
        root = LayoutInflater.from(ctx).inflate(R.layout.selfcheck_input_layout, null, false);
    }
}
