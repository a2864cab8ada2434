/*
 * Builds a practice screen: onCreate binds the views, installs an empty pager adapter and asks the
 * server for the question list with the stored userkey. On a successful answer the questions list
 * is refilled and the pager redraws. The adapter and showPosition both read that one list, so the
 * page count, the "n/total" counter and the type label follow it. Each page is laid out in code,
 * and tapping an option compares its letter with the question's right answer and writes the
 * verdict under the options.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gallerix.y_15_self_check.util.okhttps.IBeanCallBack;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mellavan.bright_kitchen.bean.TestParticularsBean;
import cn.mellavan.bright_kitchen.bean.TestParticularsItemBean;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.LoadingUtils;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;

/**
 * Practice from the question bank: one page per question (stem and options A-D, as on the answer
 * review screen); tapping an option marks it right or wrong and shows the right answer. The title
 * comes from the home tile's "title" extra.
 */
public class OnlineExerciseActivity extends CustomActivity {
    /** The question bank (server base + name, as every URL). */
    private static final String ONLINE_EXERCISE = SystemConfig.SERVER + "ONLINE_EXERCISE";

    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout ccwbCommonTitleBarLayoutLeft;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.online_exercise_tv)
    TextView onlineExerciseTv;
    @BindView(R.id.online_exercise_tv_type)
    TextView online_exercise_tv_type;
    @BindView(R.id.online_exercise_vp)
    ViewPager onlineExerciseVp;

    /**
     * Shared by the adapter and showPosition; it is only cleared and refilled in place, never
     * replaced, so the adapter keeps reading the current list.
     */
    private final List<TestParticularsBean.DataObjBean> questions = new ArrayList<>();

    /** The bank's answer: its questions in listObject. */
    public static class ExerciseBean extends BaseEntity {
        /**
         * May be null or empty; success then keeps the old questions and shows a message instead.
         */
        private List<TestParticularsBean.DataObjBean> listObject;

        public List<TestParticularsBean.DataObjBean> getListObject() {
            return listObject;
        }

        public void setListObject(List<TestParticularsBean.DataObjBean> listObject) {
            this.listObject = listObject;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_exercise);
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        // A missing or empty extra falls back to a fixed title.
        ccwbCommonTitleBarTvTitle.setText(TextUtils.isEmpty(title) ? "在线练习" : title);
        // Set before any data arrives, so the pager has zero pages until loadQuestions succeeds.
        onlineExerciseVp.setAdapter(new QuestionAdapter());
        onlineExerciseVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the counter and type label in step with swiping.
                showPosition(position);
            }
        });
        loadQuestions();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.ccwb_common_title_bar_layout_left) {
            finish();
        }
    }

    private void loadQuestions() {
        // Paired with hideDialog in both callbacks below.
        LoadingUtils.newInstance(this, false);
        HashMap<String, String> params = new HashMap<>();
        params.put("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        OKHttp3Task.newInstance(params, getMainLooper()).test().responseBean(ONLINE_EXERCISE, new IBeanCallBack<ExerciseBean>() {
            @Override
            public void success(String json, ExerciseBean bean) {
                LoadingUtils.hideDialog();
                // Only a flagged success with at least one question replaces the list. Anything
                // else leaves the screen as it was and shows the server's message, or a fallback
                // when that is empty.
                if (bean.isTerminalExistFlag() && bean.getListObject() != null && !bean.getListObject().isEmpty()) {
                    questions.clear();
                    questions.addAll(bean.getListObject());
                    // Because getItemPosition returns POSITION_NONE, this drops and rebuilds every
                    // live page.
                    onlineExerciseVp.getAdapter().notifyDataSetChanged();
                    // No page-change event fires for the page already shown, so the labels are
                    // filled here; on a first load of 20 questions the counter reads 1/20.
                    showPosition(onlineExerciseVp.getCurrentItem());
                } else {
                    Toast.makeText(OnlineExerciseActivity.this, TextUtils.isEmpty(bean.getErrMessage()) ? "暂无练习题" : bean.getErrMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void fail(String result) {
                LoadingUtils.hideDialog();
                Toast.makeText(OnlineExerciseActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showPosition(int position) {
        // Guards the empty list and any position past its end; the labels then keep their old
        // text.
        if (position < questions.size()) {
            // Positions start at 0, so position 2 of 10 questions shows 3/10.
            onlineExerciseTv.setText((position + 1) + "/" + questions.size());
            online_exercise_tv_type.setText(questions.get(position).getQuestiontype());
        }
    }

    /** One page per question: stem, the options, and the verdict once an option is tapped. */
    private class QuestionAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return questions.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final TestParticularsBean.DataObjBean q = questions.get(position);
            final LinearLayout page = new LinearLayout(OnlineExerciseActivity.this);
            page.setOrientation(LinearLayout.VERTICAL);
            // 16 dp in pixels: at density 2.0 the page gets 32 px padding and each option 16 px
            // above and below.
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            page.setPadding(pad, pad, pad, pad);
            TextView stem = new TextView(OnlineExerciseActivity.this);
            stem.setText(q.getQuestionno() + "." + q.getQuestionstem());
            stem.setTextSize(16);
            page.addView(stem);
            final TextView verdict = new TextView(OnlineExerciseActivity.this);
            TestParticularsItemBean options = null;
            try {
                // The counter field holds the options as JSON. Gson returns null for a null string
                // and throws a RuntimeException subclass on bad JSON; either way the page shows
                // only the stem and an empty verdict line.
                options = new Gson().fromJson(q.getCounter(), TestParticularsItemBean.class);
            } catch (RuntimeException e) {
                // a question without readable options shows its stem only
            }
            if (options != null) {
                TestParticularsItemBean.CounterBean[] counters = {options.getCounterA(), options.getCounterB(),
                        options.getCounterC(), options.getCounterD()};
                for (int i = 0; i < counters.length; i++) {
                    // Missing or blank options are skipped but keep their slot, so with B blank
                    // the page shows A, C and D.
                    if (counters[i] == null || TextUtils.isEmpty(counters[i].getCounter())) {
                        continue;
                    }
                    // Slots 0 to 3 give the letters A to D, also stored as the view's tag.
                    final String letter = String.valueOf((char) ('A' + i));
                    TextView option = new TextView(OnlineExerciseActivity.this);
                    option.setTag(letter);
                    option.setText(letter + ". " + counters[i].getCounter());
                    option.setPadding(0, pad / 2, 0, pad / 2);
                    option.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A null right answer becomes empty and so never matches; each tap
                            // rewrites the verdict, so the last tap counts.
                            String right = q.getRightanswer() == null ? "" : q.getRightanswer();
                            verdict.setText((right.equals(letter) ? "回答正确" : "回答错误") + "，正确答案：" + right);
                        }
                    });
                    page.addView(option);
                }
            }
            // Added after the options so the verdict sits below them.
            page.addView(verdict);
            // The adapter adds the page to the container itself and returns it as the key that
            // destroyItem later removes.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
