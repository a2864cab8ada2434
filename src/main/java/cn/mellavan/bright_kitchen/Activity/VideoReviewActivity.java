/*
 * Shows a toolbar and two tab buttons above a container in which a fresh VideoProcessingFragment
 * is placed, with its "auditstatus" argument set to "1" or "2". onCreate binds the views, styles
 * the toolbar and shows the "1" fragment. Each tab press restyles both tabs and replaces the
 * fragment. The Bundle created by initFragment is reused by onClick for every later fragment.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.bright_kitchen.fragment.VideoProcessingFragment;
import cn.mellavan.scbiz.app.ui.R;

import com.gyf.barlibrary.ImmersionBar;

public class VideoReviewActivity extends AppCompatActivity {

    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.toolbar_right_btn)
    TextView toolbarRightBtn;
    @BindView(R.id.videoReview_select_1)
    TextView foodScGhsSelect1;
    @BindView(R.id.videoReview_select_2)
    TextView foodScGhsSelect2;
    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout ccwbCommonTitleBarLayoutLeft;
    /**
     * Created in initFragment and only overwritten by onClick afterward, so onClick depends on
     * onCreate having run first; each new fragment receives this same Bundle object.
     */
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_review);
        // Must come before initToolBar, which writes to the @BindView fields this call fills.
        ButterKnife.bind(this);
        initToolBar();
        initFragment();
    }

    private void initToolBar() {
        // Paints the system status bar in the same colour used for the unselected tab text.
        ImmersionBar.with(this).statusBarColor(R.color.color_38afff).init();
        ccwbCommonTitleBarTvTitle.setText("视频权限申请");
        toolbarRightBtn.setText("去设置");
        toolbarRightBtn.setVisibility(View.VISIBLE);
    }

    private void initFragment() {
        VideoProcessingFragment fragment=new VideoProcessingFragment();
        bundle=new Bundle();
        bundle.putString("auditstatus","1");
        fragment.setArguments(bundle);
        // replace removes whatever fragment is in videoReview_fl, so only one
        // VideoProcessingFragment is shown at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.videoReview_fl, fragment)
                .commit();
    }

    @OnClick({R.id.videoReview_select_1, R.id.videoReview_select_2,R.id.ccwb_common_title_bar_layout_left,R.id.toolbar_right_btn})
    public void onClick(View view) {
        // A new fragment is built on every click, but only the two tab cases use it.
        VideoProcessingFragment fragment=new VideoProcessingFragment();
        switch (view.getId()) {
            // Tab 1 takes the filled check background with white text, and tab 2 goes back to the
            // outline background with blue text; tab 2's case mirrors this using the left and
            // right drawables.
            case R.id.videoReview_select_1:
                foodScGhsSelect1
                        .setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg);
                foodScGhsSelect1.setTextColor(ContextCompat.getColor(this,
                        com.gallerix.y_15_self_check.R.color.white));
                foodScGhsSelect2.setBackgroundResource(R.drawable.food_sc_fxs_select_bg);
                foodScGhsSelect2.setTextColor(ContextCompat.getColor(this,
                        R.color.color_38afff));
                // Overwrites the key in the shared bundle, so pressing tab 2 and then tab 1 shows
                // a fragment with "auditstatus" set to "1" again.
                bundle.putString("auditstatus","1");
                fragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.videoReview_fl, fragment)
                        .commit();
                break;
            case R.id.videoReview_select_2:
                foodScGhsSelect1
                        .setBackgroundResource(R.drawable.food_sc_fxs_select_left_bg);
                foodScGhsSelect1.setTextColor(ContextCompat.getColor(this,
                        R.color.color_38afff));
                foodScGhsSelect2
                        .setBackgroundResource(R.drawable.food_sc_fxs_select_check_right_bg);
                foodScGhsSelect2.setTextColor(ContextCompat.getColor(this,
                        com.gallerix.y_15_self_check.R.color.white));
                // Same replacement as tab 1, differing only in the value "2".
                bundle.putString("auditstatus","2");
                fragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.videoReview_fl, fragment)
                        .commit();
                break;
            case R.id.ccwb_common_title_bar_layout_left:
                // The title bar's left layout closes this screen.
                finish();
                break;
            case R.id.toolbar_right_btn:
                // The toolbar's right button, labelled "去设置", opens VideoSettingsActivity on top
                // of this screen.
                Intent intent=new Intent(this,VideoSettingsActivity.class);
                startActivity(intent);
                break;
        }
    }
}
