package cn.mellavan.cybiz.app.ui.videotrain;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.scbiz.app.ui.R;

/**
 * 视频培训 of one staff member on a third-party platform (extras staffname, staffcard, staffphone,
 * staffid, coursestype, from). The platform's player is outside this app: the screen shows whom
 * the training is for, on which platform, and the platform's notice for the region.
 */
public class VideoTrainActivity extends CustomActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_train);
        ((TextView) findViewById(R.id.ccwb_common_title_bar_tv_title)).setText("视频培训");
        findViewById(R.id.ccwb_common_title_bar_layout_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.video_train_name_tv)).setText("姓名：" + nonNull(getIntent().getStringExtra("staffname")));
        ((TextView) findViewById(R.id.video_train_card_tv)).setText("身份证号：" + nonNull(getIntent().getStringExtra("staffcard")));
        ((TextView) findViewById(R.id.video_train_phone_tv)).setText("手机号码：" + nonNull(getIntent().getStringExtra("staffphone")));
        ((TextView) findViewById(R.id.video_train_platform_tv)).setText("培训平台：" + nonNull(getIntent().getStringExtra("from")));
        int tips = SystemConfig.EVN == 1 ? R.string.trains_tips_gs : SystemConfig.EVN == 8 ? R.string.trains_tips_nx : R.string.trains_tips_jx;
        ((TextView) findViewById(R.id.video_train_tips_tv)).setText(getString(tips));
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
