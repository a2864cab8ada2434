/*
 * Shows the monitor history screen: sets a coloured status bar, titles the shared title bar from
 * the monitor_history string, and closes when its left area is tapped.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.scbiz.app.ui.R;

import com.gyf.barlibrary.ImmersionBar;

public class MonitorhistoryActivity extends AppCompatActivity {

    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout mCcwbCommonTitleBarLayoutLeft;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView mCcwbCommonTitleBarTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitorhistory);
        ButterKnife.bind(this);
        initToolBar();
    }


    private void initToolBar() {
        // Colours the status bar through ImmersionBar so it matches the title bar.
        ImmersionBar.with(this).statusBarColor(R.color.color_38afff).init();
        mCcwbCommonTitleBarTvTitle.setText(getResources().getString(R.string.monitor_history));
    }

    /**
     * Only the left title-bar area is bound here, and it acts as a back button.
     */
    @OnClick(R.id.ccwb_common_title_bar_layout_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ccwb_common_title_bar_layout_left:
                finish();
                break;
        }
    }
}
