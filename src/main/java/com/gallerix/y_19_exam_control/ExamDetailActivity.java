/*
 * Runs a timed question screen. onCreate reads the intent extras and sets up the header for
 * practice or exam mode. It then starts a one-thread scheduler that posts COUNT_DOWN_FLAG to
 * mHandler every second, and fills a ViewPager with one ExamView page per question. The handler
 * runs on the main thread, owns minute and second, and rewrites tvTime on each tick, while the
 * pager listener keeps dex and both page counters in step. Confirming the submit dialog opens
 * ExamResultActivity and closes this screen, and onDestroy stops the scheduler and sets both time
 * fields to -1.
 */
package com.gallerix.y_19_exam_control;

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

import com.jaeger.library.StatusBarUtil;
import com.gallerix.y_19_exam_control.bean.HistoryBean;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Exam or practice screen. It pages through the questions from Data.getExam1() and runs a
 * 30-minute countdown that closes the screen at 00:00. The "type" extra picks the mode, "img"
 * is an optional picture path, and "name" the exam tapped in the history, if any.
 */
public class ExamDetailActivity extends FragmentActivity {

    /**
     * Set to this activity in onCreate and used inside the anonymous listeners, where this would
     * name the listener instead.
     */
    private Context mContext;

    @BindView(R.id.exam_history_vp)
    ViewPager examHistoryVp;
    @BindView(R.id.tv_module)
    TextView tvTimeName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.img_p)
    ImageView imgP;
    @BindView(R.id.tv_page)
    TextView tvPage;
    /**
     * Pages built once in onCreate; the adapter hands these same instances back by position.
     */
    List<Fragment> mViewList;
    @BindView(R.id.tv_name_exam)
    TextView tvNameExam;
    @BindView(R.id.title_bar)
    TextView titleBar;
    /**
     * 1-based number of the visible page, shown as dex / totle; pager position 0 is shown as 1.
     */
    private int dex = 1;
    /**
     * Question count, fixed once the pages are built.
     */
    private int totle = 0;
    /**
     * The tick task and the one-thread scheduler that runs it; both are dropped at 00:00 or in
     * onDestroy.
     */
    private TimerTask timerTask;
    private ScheduledExecutorService mTimer;
    private static final int COUNT_DOWN_FLAG = 2;

    /**
     * Remaining time. A tick changes these only inside mHandler, and onDestroy sets both to -1.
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
                    // Last minute: count the seconds down, then stop on the tick after 00:00 is
                    // shown. Trace: 00:01 gives second 0 and shows 00:00; the next tick sees
                    // second == 0, stops the scheduler and finishes.
                    if (minute == 0) {
                        if (second == 0) {
                            tvTime.setText("00:00");
                            if (mTimer != null) {
                                mTimer.shutdownNow();
                                mTimer = null;
                            }

                            if (timerTask != null) {
                                timerTask = null;
                            }
                            finish();
                        } else {
                            second--;
                            if (second >= 10) {
                                tvTime.setText("0" + minute + ":" + second);
                            } else {
                                tvTime.setText("0" + minute + ":0" + second);
                            }
                        }
                    } else {
                        // After onDestroy both fields are -1, so a tick still queued reaches this
                        // branch and calls finish again instead of counting on normally.
                        if (second < 0) {
                            finish();
                        }
                        // Borrow a minute. The first tick comes at once and turns the starting
                        // 30:00 into 29:59; second 59 always has two digits, so only the minute is
                        // padded.
                        if (second == 0) {
                            second = 59;
                            minute--;
                            if (minute >= 10) {
                                tvTime.setText(minute + ":" + second);
                            } else {
                                tvTime.setText("0" + minute + ":" + second);
                            }

                        } else {
                            second--;
                            // Pad each part to two digits: minute 9, second 5 becomes second 4 and
                            // shows 09:04; minute 12, second 10 becomes 12:09.
                            if (second >= 10) {
                                if (minute >= 10) {
                                    tvTime.setText(minute + ":" + second);
                                } else {
                                    tvTime.setText("0" + minute + ":" + second);
                                }
                            } else {
                                if (minute >= 10) {
                                    tvTime.setText(minute + ":0" + second);
                                } else {
                                    tvTime.setText("0" + minute + ":0" + second);
                                }
                            }

                        }
                    }

                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_detail);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//将状态栏图标设置成黑色
        }
        //设置状态栏的颜色
        StatusBarUtil.setColor(this, Color.WHITE, 0);

        mViewList = new ArrayList<>();
        mContext = this;
        // type "1" is practice and any other value is exam; type.equals is called with no default,
        // so callers must set this extra.
        String type = getIntent().getStringExtra("type");
        String imgPath = getIntent().getStringExtra("img");
        // The picture loads only when a path is given, and the same path is handed to
        // ImagBigActivity when the picture is tapped.
        if (!TextUtils.isEmpty(imgPath)) {
            File file = new File(imgPath);
            Picasso.with(mContext).load(file).into(imgP);
        }
        tvNameExam.setText(getIntent().getStringExtra("name"));
        // Practice hides the timer and shows the tvContent page counter; exam reveals llBottom
        // instead.
        if (type.equals("1")) {
            titleBar.setText("在线练习");
            tvTimeName.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
        } else {
            titleBar.setText("在线考试");
            llBottom.setVisibility(View.VISIBLE);
        }
        // Shows 30:00 before the first tick; with second at 0 the literal 0 gives the two-digit
        // seconds.
        tvTime.setText(String.format("%s:0%s", minute, second));
        // Runs on the scheduler thread, so it only posts a message and leaves every view change to
        // mHandler.
        timerTask = new TimerTask() {

            @Override
            public void run() {
                Message msg = new Message();
                msg.what = COUNT_DOWN_FLAG;
                mHandler.sendMessage(msg);
            }
        };
        // No initial delay and a 1000 ms period, so the first tick arrives right away and then one
        // each second.
        mTimer = Executors.newScheduledThreadPool(1);
        mTimer

                .scheduleAtFixedRate(timerTask, 0, 1000, TimeUnit.MILLISECONDS);
        // Each page gets the pager so a correct answer can move it on; the same type string
        // decides whether a wrong answer shows the correct one.
        for (HistoryBean.ItemExamInfo.Qusetion qusetion : Data.getExam1()) {
            Fragment fragment = new ExamView(qusetion, examHistoryVp, type);
            mViewList.add(fragment);
        }
        // Both counters start at "1 / n"; for example, 10 questions show "1 / 10".
        totle = mViewList.size();
        tvContent.setText(String.format("%d / %d", dex, totle));
        tvPage.setText(String.format("%d / %d", dex, totle));
        FragmentManager fm = getSupportFragmentManager();
        // The adapter serves the prebuilt fragments from mViewList rather than creating them in
        // getItem.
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
                // position is 0-based: the third page gives dex 3, shown as "3 / 10" for ten
                // questions.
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
            public void onClick(View v) {
                // The confirm dialog guards submission; cancel only closes the dialog and the
                // timer keeps running.
                new AlertDialog.Builder(mContext)
                        .setTitle("确定交卷")
                        .setView(null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The result screen gets no extras. finish() follows so this
                                // screen and its timer close instead of staying under the result
                                // screen.
                                Intent intent = new Intent(mContext, ExamResultActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        });
        imgP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ImagBigActivity.class);
                intent.putExtra("imgPath", imgPath);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // shutdownNow stops further ticks from being posted; the -1 values below make any tick
        // already queued take the finish branch.
        if (mTimer != null) {
            mTimer.shutdownNow();
            mTimer = null;
        }

        if (timerTask != null) {
            timerTask = null;
        }
        minute = -1;
        second = -1;
        super.onDestroy();
    }
}
