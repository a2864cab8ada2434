/*
 * Self-check row whose value is filled in through a date dialog rather than typed. It reuses the
 * drop-down row layout, and tapping the value opens a date picker. The picker starts from the
 * value shown and writes the picked date back as yyyy-MM-dd.
 */
package cn.mellavan.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.mellavan.bright_kitchen.bean.SelfCheckItemEntity;
import cn.mellavan.common.util.UIHelper;
import cn.mellavan.scbiz.app.ui.R;

/**
 * A self-check row whose value is a date picked in the date dialog (field type 3).
 */
public class SelfCheckDateLayout extends SelfCheckLayout {

    public SelfCheckDateLayout(Context context) {
        super(context);
    }

    @Override
    protected void inflateLayout() {
        root = LayoutInflater.from(ctx).inflate(R.layout.selfcheck_dropdown_layout, null, false);
    }

    @Override
    public void init(SelfCheckItemEntity entity) {
        // The parent's init inflates the row and looks up inputTv, so the click listener can only
        // be attached after it.
        super.init(entity);
        inputTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the date already shown, if the text starts with a date, or
                // on today otherwise.
                UIHelper.showDatePicerDialog(ctx, inputTv);
            }
        });
    }
}
