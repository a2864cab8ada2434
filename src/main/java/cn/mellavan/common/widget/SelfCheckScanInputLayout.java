package cn.mellavan.common.widget;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import cn.mellavan.bright_kitchen.bean.SelfCheckItemEntity;
import cn.mellavan.common.activity.CaptureActivity;
import cn.mellavan.scbiz.app.ui.R;

/**
 * A self-check row whose value is typed or scanned (field type 4): the scan button opens the
 * scanner, whose broadcast the form screen hands back through setTextValue.
 */
public class SelfCheckScanInputLayout extends SelfCheckLayout {

    public SelfCheckScanInputLayout(Context context) {
        super(context);
    }

    @Override
    protected void inflateLayout() {
        root = LayoutInflater.from(ctx).inflate(R.layout.selfcheck_scan_layout, null, false);
    }

    @Override
    public void init(SelfCheckItemEntity entity) {
        super.init(entity);
        root.findViewById(R.id.selfcheck_scan_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ctx.startActivity(new Intent(ctx, CaptureActivity.class));
            }
        });
    }
}
