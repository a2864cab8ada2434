package cn.mellavan.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.mellavan.scbiz.app.ui.R;

/**
 * The app's scanner screen. The camera is a device this build has no driver for, so the code is
 * typed (or pasted) into the field and confirmed. The result goes back the two ways the callers
 * read it: a broadcast "cn.mellavan.scbiz.qrcode" (with the suffix ".smcc"/".smks"/".smgm" when
 * the caller tags the scan with the extra "from" = SMCC/SMKS/SMGM) carrying the extra "result",
 * and, for callers that start it for a result, RESULT_OK with the extra "codedContent".
 */
public class CaptureActivity extends Activity implements View.OnClickListener {

    public static final String ACTION = "cn.mellavan.scbiz.qrcode";

    private EditText codeEdt;
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_common);
        from = getIntent().getStringExtra("from");
        ((TextView) findViewById(R.id.ccwb_common_title_bar_tv_title)).setText("扫一扫");
        findViewById(R.id.ccwb_common_title_bar_layout_left).setOnClickListener(this);
        codeEdt = (EditText) findViewById(R.id.capture_code_edt);
        findViewById(R.id.capture_confirm_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ccwb_common_title_bar_layout_left) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (v.getId() == R.id.capture_confirm_btn) {
            String code = codeEdt.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(this, "请输入或扫描条码", Toast.LENGTH_SHORT).show();
                return;
            }
            handleResult(code);
        }
    }

    /** Broadcasts the decoded text to the screen that asked for it and returns it as the result. */
    private void handleResult(String code) {
        Intent broadcast = new Intent(actionFor(from));
        broadcast.setPackage(getPackageName());
        broadcast.putExtra("result", code);
        sendBroadcast(broadcast);

        Intent data = new Intent();
        data.putExtra("codedContent", code);
        data.putExtra("result", code);
        setResult(RESULT_OK, data);
        finish();
    }

    /** The action for a scan tagged by "from": SMCC, SMKS and SMGM add their lower-case suffix. */
    public static String actionFor(String from) {
        if ("SMCC".equals(from) || "SMKS".equals(from) || "SMGM".equals(from)) {
            return ACTION + "." + from.toLowerCase();
        }
        return ACTION;
    }
}
