/*
 * Runs a timed exam with one pager page per question. onCreate flattens the three question groups
 * from the intent into parallel lists, builds every page at once and starts the countdown. Check
 * box listeners on each page keep the answers map current, keyed by question id. submit posts that
 * map as JSON, either from the submit button once the map has an entry for each question or when
 * the countdown ends. The submitted flag blocks a second post while one is in flight and is
 * cleared on error so the user can retry; on success the result screen opens and this one closes.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.mellavan.bright_kitchen.adapter.VpAdapter;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LoadingUtils;
import cn.mellavan.common.util.MyViewPager;
import cn.mellavan.module.entity.ExamActionBean;
import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Timed exam paper: one page per question of the three question groups (list1..list3), the
 * countdown from spexamtime minutes, and the submit that posts the answers (EXAM_PAPER_EXAM_RESULT
 * with "answers") and opens the result. Tapping the page's own options records the choice; the
 * single-answer groups keep one choice, the others several. The face-snapshot row shows the
 * pictures taken so far.
 */
@SuppressLint("NonConstantResourceId")
public class ActionTestActivity extends CustomActivity {

    LinearLayout ccwbCommonTitleBarLayoutLeft;
    TextView ccwbCommonTitleBarTvTitle;
    TextView testTypeTv;
    TextView testTimeTv;
    MyViewPager examHistoryVp;
    MaterialRippleLayout submitTest;
    RelativeLayout selfImgSurfaceLayout;
    SurfaceView selfImgSurface;
    ImageView imageView2;
    ImageView imageView3;
    ImageView imageView4;
    LinearLayout ll_line3;

    /**
     * questions, groupNames and multiple are parallel lists: index i in each describes the same
     * question. addGroup fills all three together, and showType and the check box listeners read
     * them by that shared index.
     */
    private final List<ExamActionBean.DataListBean.QuesListBean> questions = new ArrayList<>();
    private final List<String> groupNames = new ArrayList<>();
    private final List<Boolean> multiple = new ArrayList<>();
    /** question id → chosen option letters, e.g. "AC" */
    private final Map<String, String> answers = new LinkedHashMap<>();
    /**
     * Stays null when no exam time is given, which is why every cancel checks for null first.
     */
    private CountDownTimer timer;
    private String paperid;
    private String idcard;
    private String id;
    /**
     * Set before the request goes out, so the timer's finish and a button tap cannot both post the
     * paper.
     */
    private boolean submitted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_test);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        paperid = intent.getStringExtra("paperid");
        idcard = intent.getStringExtra("idcard");
        id = intent.getStringExtra("id");
        ccwbCommonTitleBarTvTitle.setText(intent.getStringExtra("examtitle"));
        // Groups are appended in list1, list2, list3 order, which fixes the question numbering; a
        // missing extra simply leaves that group out.
        addGroup((ExamActionBean.DataListBean) intent.getSerializableExtra("list1"));
        addGroup((ExamActionBean.DataListBean) intent.getSerializableExtra("list2"));
        addGroup((ExamActionBean.DataListBean) intent.getSerializableExtra("list3"));
        // Must run after all addGroup calls, because the pages are built from whatever questions
        // exist at this moment.
        initPager();
        // A missing spexamtime defaults to 0, so the exam runs with no countdown at all.
        startTimer(intent.getIntExtra("spexamtime", 0));
    }

    /**
     * Skips a null group or a group with no question list; otherwise appends each question
     * together with its group name and its multi-answer flag.
     */
    private void addGroup(ExamActionBean.DataListBean group) {
        if (group == null || group.getQuesList() == null) {
            return;
        }
        // questiontype 2 (multiple choice) takes several options; the others one
        boolean many = "2".equals(group.getQuestiontype());
        for (ExamActionBean.DataListBean.QuesListBean q : group.getQuesList()) {
            questions.add(q);
            groupNames.add(group.getQuestiontypename());
            multiple.add(many);
        }
    }

    private void initPager() {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < questions.size(); i++) {
            views.add(questionPage(i));
        }
        examHistoryVp.setAdapter(new VpAdapter(views));
        examHistoryVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showType(position);
            }
        });
        // The page change listener does not fire for the first page, so it is labelled here; with
        // no questions, the range check in showType leaves the label unchanged.
        showType(0);
    }

    /**
     * Example: position 2 of 10 questions in a group named "单选题" shows "单选题 3/10".
     */
    private void showType(int position) {
        if (position < questions.size()) {
            testTypeTv.setText(groupNames.get(position) + " " + (position + 1) + "/" + questions.size());
        }
    }

    /**
     * The question stem and one check box per option of answerKeys ("A.…|B.…", also split on ';').
     */
    private View questionPage(final int index) {
        final ExamActionBean.DataListBean.QuesListBean q = questions.get(index);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setPadding(24, 24, 24, 24);
        TextView stem = new TextView(this);
        stem.setText((index + 1) + ". " + q.getQuestionstem());
        page.addView(stem);
        // A null answerKeys becomes "", which splits into one empty part that is skipped, leaving
        // a page with only the stem.
        String keys = q.getAnswerKeys() == null ? "" : q.getAnswerKeys();
        final List<CheckBox> boxes = new ArrayList<>();
        // Example: "A.x|B.y;C.z" splits into three options.
        String[] options = keys.split("[|;]");
        for (int i = 0; i < options.length; i++) {
            if (options[i].trim().isEmpty()) {
                continue;
            }
            // The letter comes from the number of boxes already added, not from the split index,
            // so empty parts leave no gap: "A.x||B.y" gives A and B.
            final String letter = String.valueOf((char) ('A' + boxes.size()));
            CheckBox box = new CheckBox(this);
            box.setText(options[i].trim());
            box.setTag(letter);
            boxes.add(box);
            page.addView(box);
        }
        for (final CheckBox box : boxes) {
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecking the other boxes fires their own listeners, and each one rebuilds
                    // the answer from all boxes, so the stored value ends up as the single checked
                    // letter.
                    if (isChecked && !multiple.get(index)) {
                        for (CheckBox other : boxes) {
                            if (other != box && other.isChecked()) {
                                other.setChecked(false);
                            }
                        }
                    }
                    // Letters are collected in box order, so checking C and then A stores "AC".
                    StringBuilder chosen = new StringBuilder();
                    for (CheckBox b : boxes) {
                        if (b.isChecked()) {
                            chosen.append(b.getTag());
                        }
                    }
                    // Removing the entry when nothing is checked keeps the map's size equal to the
                    // number of answered questions, which the submit check relies on.
                    if (chosen.length() == 0) {
                        answers.remove(q.getId());
                    } else {
                        answers.put(q.getId(), chosen.toString());
                    }
                }
            });
        }
        return page;
    }

    private void startTimer(int minutes) {
        if (minutes <= 0) {
            testTimeTv.setText("");
            return;
        }
        // The long multiplication avoids int overflow. Example: 30 minutes gives 1,800,000 ms,
        // ticking once a second.
        timer = new CountDownTimer(minutes * 60_000L, 1000) {
            @Override
            public void onTick(long left) {
                // Example: 125,400 ms left gives s = 125, shown as "02:05".
                long s = left / 1000;
                testTimeTv.setText(String.format("%02d:%02d", s / 60, s % 60));
            }

            @Override
            public void onFinish() {
                testTimeTv.setText("00:00");
                Toast.makeText(ActionTestActivity.this, "考试时间到，自动交卷", Toast.LENGTH_SHORT).show();
                // The automatic submit skips the completeness check, so unanswered questions are
                // simply absent from the map.
                submit();
            }
        }.start();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ccwb_common_title_bar_layout_left:
                finish();
                break;
            case R.id.submit_tv:
                // Compares entry counts only: every question must have a non-empty answer under
                // its id before a manual submit.
                if (answers.size() < questions.size()) {
                    Toast.makeText(this, "还有题目未作答", Toast.LENGTH_SHORT).show();
                } else {
                    submit();
                }
                break;
            default:
                break;
        }
    }

    private void submit() {
        if (submitted) {
            return;
        }
        submitted = true;
        if (timer != null) {
            timer.cancel();
        }
        // The loading dialog is hidden in onFinished, after either success or error.
        LoadingUtils.newInstance(this, false);
        RequestParams params = new RequestParams(SystemConfig.URL.EXAM_PAPER_EXAM_RESULT);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("paperid", paperid);
        params.addBodyParameter("idcard", idcard);
        // Sent as one JSON object mapping question id to letters, e.g. {"12":"AC"}.
        params.addBodyParameter("answers", JSONHelper.getStringFromObject(answers));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Intent intent = new Intent(ActionTestActivity.this, TestResultActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("scan", "YES");
                intent.putExtra("paperid", paperid);
                intent.putExtra("idcard", idcard);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Clearing the flag lets the user tap submit again; the timer was already
                // cancelled, so no automatic resubmit follows.
                submitted = false;
                Toast.makeText(ActionTestActivity.this, "交卷失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                LoadingUtils.hideDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from firing submit after the screen has been destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
