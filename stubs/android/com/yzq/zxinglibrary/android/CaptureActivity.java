// Stand-in for the zxing library's com.yzq.zxinglibrary.android.CaptureActivity (a barcode/QR scanner: a camera device).
// A plain screen where the user types the code's content; OK returns it as RESULT_OK with the library's result extra
// "codedContent", back/cancel returns RESULT_CANCELED.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mellavan.scbiz.app.ui.R;

public class CaptureActivity extends Activity {
    public static final String CODED_CONTENT = "codedContent";

    private EditText mCodeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView hint = new TextView(this);
        hint.setText(R.string.scan_hint);
        root.addView(hint);
        mCodeEdit = new EditText(this);
        mCodeEdit.setId(R.id.scan_code_edit);
        mCodeEdit.setHint(R.string.scan_code);
        root.addView(mCodeEdit);
        Button ok = new Button(this);
        ok.setId(R.id.scan_ok_btn);
        ok.setText(R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mCodeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    mCodeEdit.setError(getString(R.string.scan_code));
                    return;
                }
                Intent data = new Intent();
                data.putExtra(CODED_CONTENT, content);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        root.addView(ok);
        Button cancel = new Button(this);
        cancel.setText(R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        root.addView(cancel);
        setContentView(root);
    }
}
