/*
 * Runs a timed quiz screen: questions from Data.getExam1() become one ExamView fragment each in a
 * ViewPager, a page counter follows the selected page, and a 30-minute countdown is shown in
 * tvTime. The countdown is split across threads: a single-thread ScheduledExecutorService fires
 * timerTask every second, and that task only posts a COUNT_DOWN_FLAG message. mHandler, built on
 * the main thread, then decrements minute and second and updates the label there. Submitting
 * through tvSave opens ExamResultActivity and closes this screen, while reaching 00:00 stops the
 * executor and finishes without opening the result screen.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mellavan.scbiz.app.ui.R;

import com.jaeger.library.StatusBarUtil;
import com.gallerix.y_19_exam_control.Data;
import com.gallerix.y_19_exam_control.ExamResultActivity;
import com.gallerix.y_19_exam_control.ExamView;
import com.gallerix.y_19_exam_control.ImagBigActivity;
import cn.mellavan.common.util.StringTool;
import com.gallerix.y_19_exam_control.bean.HistoryBean;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ExamDetailActivity extends FragmentActivity {
    /**
     * Message code that timerTask posts and mHandler matches; handleMessage ignores any other what
     * value.
     */
    private static final int COUNT_DOWN_FLAG = 2;

    @BindView(R.id.img_p)
    ImageView imgP;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.tv_time_name)
    TextView  tvTimeName; @BindView(R.id.tv_time)
    TextView  tvTime;
    @BindView(R.id.tv_content)
    TextView  tvContent; @BindView(R.id.tv_name_exam)
    TextView  tvNameExam;
    @BindView(R.id.exam_history_vp)
    ViewPager examHistoryVp;

    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Holds every question fragment for the whole screen; the pager adapter hands out these same
     * instances by position, so the list size is the page count.
     */
    List<Fragment> mViewList;
    /**
     * Current page number shown to the user, 1-based, so the first page reads 1 rather than 0.
     */
    private int dex = 1;
    /**
     * Question count, set once after the fragments are built and used as the denominator of both
     * page counters.
     */
    private int totle = 0;
    private Context mContext;
    @BindView(R.id.common_title_bar_tv_title)
    TextView titleBar;

    /**
     * Drives the countdown; it is set to null once shut down so that the timeout branch and
     * onDestroy do not shut it down twice.
     */
    private ScheduledExecutorService mTimer;
    private TimerTask timerTask;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_detail);
        ButterKnife.bind(this);


        //状态栏使用深色文字图标
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, hence the version check;
            // setting it this way replaces any other system UI flags on the decor view.
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        // White status bar with zero alpha; on API 23 and above the flag set above draws dark
        // icons on it.
        StatusBarUtil.setColor(this, Color.WHITE, 0);

        mViewList = new ArrayList<>();
        mContext = this;
        final String type = getIntent().getStringExtra("type");//考试 or 练习

        final String imgPath = getIntent().getStringExtra("img");

        // The image is optional; with no path nothing is loaded, though the click listener below
        // still starts the viewer with the same, possibly null, path.
        if (!TextUtils.isEmpty(imgPath)) {
            File file = new File(imgPath);
            Picasso.with(mContext).load(file).into(imgP);
        }


        // Only "1" selects practice mode, which hides the timer labels and shows the text counter;
        // any other value is treated as an exam and shows the bottom bar. The countdown below
        // starts in both modes.
        if (type.equals("1")) {
            titleBar.setText("在线练习");
            tvTimeName.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
        } else {
            titleBar.setText("在线考试");
            llBottom.setVisibility(View.VISIBLE);
        }

        // minute and second are field initializers, so they already hold 30 and 0 here and the
        // label reads 30:00 before the first tick.
        tvTime.setText(String.format("%s:0%s", minute, second));

        // 每秒发送一次倒计时消息
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the executor thread, so it touches no views and only hands a message to
                // mHandler, which processes it on the main thread.
                Message m = new Message();
                m.what = COUNT_DOWN_FLAG;
                mHandler.sendMessage(m);
            }
        };

        mTimer = Executors.newScheduledThreadPool(1);
        // An initial delay of 0 makes the first tick run at once: with second at 0 the handler
        // rolls over and the label goes from 30:00 to 29:59 immediately. Later ticks follow at a
        // fixed rate of 1000 ms.
        mTimer.scheduleAtFixedRate(timerTask, 0, 1000, TimeUnit.MILLISECONDS);


        //设置页面
        List<HistoryBean.ItemExamInfo.Qusetion> examList = Data.getExam1();
        // One ExamView per question, each given the pager and the mode string; the list order
        // becomes the page order.
        for (HistoryBean.ItemExamInfo.Qusetion bean : examList) {
            ExamView examView = new ExamView(bean, examHistoryVp, type);
            mViewList.add(examView);
        }

        totle = mViewList.size();
        // Both counters start at 1 / totle, for example "1 / 10" for ten questions, and
        // onPageSelected keeps them in step.
        tvContent.setText(String.format("%d / %d", dex, totle));
        tvPage.setText(String.format("%d / %d", dex, totle));
        FragmentManager fm = getSupportFragmentManager();
        // FragmentStatePagerAdapter may drop off-screen fragments and later call getItem again; it
        // then receives the same instance held in mViewList.
        examHistoryVp.setAdapter(new FragmentStatePagerAdapter(fm) {
            @Override
            public Fragment getItem(int position) {
                return mViewList.get(position);
            }

            @Override
            public int getCount() {
                return mViewList.size();
            }


            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }
        });

        examHistoryVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Converts the 0-based pager index to the 1-based label; for example, position 2
                // of 10 shows "3 / 10".
                dex = position + 1;
                tvContent.setText(String.format("%d / %d", dex, totle));
                tvPage.setText(String.format("%d / %d", dex, totle));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for confirmation: only the positive button moves on, and the negative
                // button just dismisses the dialog.
                new AlertDialog.Builder(mContext).setTitle("确定交卷").setView(null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent(mContext, ExamResultActivity.class);
                                startActivity(intent);
                                // Finishing after starting the result screen removes the quiz from
                                // the back stack, and onDestroy then stops the countdown.
                                finish();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        });


        imgP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ImagBigActivity.class);
                // Passed to the full-size viewer under the key "imgPath"; it is the same path that
                // was loaded into imgP.
                intent.putExtra("imgPath", imgPath);
                startActivity(intent);
            }
        });
    }

    /**
     * Remaining time; it is set at construction, before onCreate runs, and changed only by
     * mHandler and onDestroy.
     */
    private int minute = 30;
    private int second = 0;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case COUNT_DOWN_FLAG:
                    // Last minute: seconds count down to 0, so 00:01 becomes 00:00. The next tick
                    // then finds 00:00, stops the executor and closes the screen without showing
                    // results.
                    if (minute == 0) {
                        if (second == 0) {
                            tvTime.setText("00:00");
                            if (mTimer != null) {
                                mTimer.shutdown();
                                mTimer = null;
                            }
                            if (timerTask != null) {
                                timerTask = null;
                            }
                            finish();
                        } else {
                            second--;
                            if (second >= 10)
                                tvTime.setText(("0" + minute) + ":" + second);
                            else
                                tvTime.setText("0" + minute + ":0" + second);
                        }
                    } else {
                        // A negative second can only come from onDestroy setting -1, so a message
                        // still queued after destruction calls finish here.
                        if (second < 0)
                            finish();
                        // Minute rollover; for example, 12:00 becomes 11:59. The minute is
                        // zero-padded below 10, and the seconds are always the fixed 59.
                        if (second == 0) {
                            second = 59;
                            minute--;
                            if (minute >= 10) {
                                tvTime.setText(minute + ":" + second);
                            } else {
                                tvTime.setText(("0" + minute) + ":" + second);
                            }
                        } else {
                            // Otherwise one second is taken off and both fields are zero-padded to
                            // two digits; for example, minute 5 and second 8 show 05:08.
                            second--;
                            if (second >= 10) {
                                if (minute >= 10)
                                    tvTime.setText(minute + ":" + second);
                                else
                                    tvTime.setText("0" + minute + ":" + second);
                            } else {
                                if (minute >= 10)
                                    tvTime.setText(minute + ":0" + second);
                                else
                                    tvTime.setText("0" + minute + ":0" + second);
                            }
                        }
                    }

                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Stopping the executor here keeps it from posting to mHandler after the activity is gone;
        // shutdown lets a tick that is already running finish.
        if (mTimer != null) {
            mTimer.shutdown();
            mTimer = null;
        }
        if (timerTask != null)
            timerTask = null;
        // Sentinel values, so a message that is already queued takes the second < 0 branch in
        // mHandler.
        minute = -1;
        second = -1;
        super.onDestroy();
    }
}
