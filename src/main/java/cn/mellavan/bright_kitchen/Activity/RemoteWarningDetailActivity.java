package cn.mellavan.bright_kitchen.Activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import butterknife.BindView;

import cn.mellavan.scbiz.app.ui.R;

/**
 * One remote warning: its picture, type and message, the rectification photos (added and submitted
 * while unhandled, shown once handled) and the feedback lines. The screen is RemoteWarningReformActivity's
 * (same extras type, warninfo, pictures, name and layout); this adds the feedback fields.
 */
public class RemoteWarningDetailActivity extends RemoteWarningReformActivity {
    @BindView(R.id.tv_feedback_content)
    EditText tv_feedback_content;
    @BindView(R.id.tv_feedback_date)
    TextView tv_feedback_date;

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean handled = "已处理".equals(getIntent().getStringExtra("name"));
        // A handled warning's feedback is read only; an open one is answered today.
        tv_feedback_content.setEnabled(!handled);
        if (handled) {
            tv_feedback_content.setText(bean.getFeedback());
            tv_feedback_date.setVisibility(View.GONE);
        } else {
            tv_feedback_date.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        }
    }

    /** The submit sends the typed feedback with the rectification photos. */
    @Override
    public void onClick() {
        feedback = tv_feedback_content.getText().toString();
        super.onClick();
    }
}
