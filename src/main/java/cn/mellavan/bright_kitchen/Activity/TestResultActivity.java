/*
 * Shows one exam result: summary figures at the top, then three ten-column grids of question
 * numbers built from the JudgenumslistBean, SinglenumslistBean and MultnumlistlistBean lists.
 * onCreate reads the launch extras, builds the three adapters over empty lists, and then sends one
 * request. The "scan" extra decides that request's endpoint and parameters. On success the summary
 * TextViews are filled, and each list is appended to and its adapter notified. Each grid cell's
 * look and click action come from the item's attr1: 1 shows a toast that the answer was right, and
 * 2 opens a detail screen for that question and exam.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.bright_kitchen.bean.TestResultBean;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.LoadingUtils;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.common.util.UIHelper;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;

import com.gyf.barlibrary.ImmersionBar;
import com.gallerix.y_15_self_check.util.okhttps.IBeanCallBack;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class TestResultActivity extends AppCompatActivity {
    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout ccwbCommonTitleBarLayoutLeft;//返回
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;//标题
    @BindView(R.id.firm_name_tv)
    TextView firmNameTv;
    @BindView(R.id.test_name_tv)
    TextView testNameTv;
    @BindView(R.id.test_result_tv)
    TextView testResultTv;
    @BindView(R.id.test_score_tv)
    TextView testScoreTv;
    @BindView(R.id.all_topic_tv)
    TextView allTopicTv;
    @BindView(R.id.yes_topic_tv)
    TextView yesTopicTv;
    @BindView(R.id.accuracy_tv)
    TextView accuracyTv;
    @BindView(R.id.single_topic_tv)
    TextView singleTopicTv;
    @BindView(R.id.single_topic_rv)
    RecyclerView singleTopicRv;
    @BindView(R.id.single_choice_tv)
    TextView singleChoiceTv;
    @BindView(R.id.single_choice_rv)
    RecyclerView singleChoiceRv;
    @BindView(R.id.multiple_choice_tv)
    TextView multipleChoiceTv;
    @BindView(R.id.multiple_choice_rv)
    RecyclerView multipleChoiceRv;
    private CommonAdapter<TestResultBean.DataBean.JudgenumslistBean> mAgentAdapter1;
    private CommonAdapter<TestResultBean.DataBean.SinglenumslistBean> mAgentAdapter2;
    private CommonAdapter<TestResultBean.DataBean.MultnumlistlistBean> mAgentAdapter3;
    /**
     * id, paperid, idcard and scan are set from the launching Intent in initTitleBar. The ""
     * initial values are replaced by whatever getStringExtra returns, null included.
     */
    private String id;
    private String idcard = "";
    private String paperid = "";
    private String scan = "";

    /**
     * Each list is shared with its adapter: the request appends to it and the adapter is then
     * notified. Replacing the list object would therefore detach it from its grid.
     */
    private List<TestResultBean.DataBean.JudgenumslistBean> list1 =new ArrayList<>();
    private List<TestResultBean.DataBean.SinglenumslistBean> list2 =new ArrayList<>();
    private List<TestResultBean.DataBean.MultnumlistlistBean> list3 =new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_result);
        ButterKnife.bind(this);

        // initTitleBar also reads the Intent extras, so it must run before initOKHttp, which picks
        // its endpoint from them. The adapters must exist before the request, because its callback
        // notifies them.
        initTitleBar();
        okAdapter1();
        okAdapter2();
        okAdapter3();

        initOKHttp();
    }


    private void initTitleBar() {
        ImmersionBar.with(this).statusBarColor(R.color.color_38afff).init();
        ccwbCommonTitleBarTvTitle.setText(getResources().getString(R.string.test_result));

        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        scan = intent.getStringExtra("scan");
        paperid = intent.getStringExtra("paperid");
        idcard = intent.getStringExtra("idcard");
    }


    private void okAdapter1() {
        // Ten cells per row; each cell shows a question number.
        singleTopicRv.setLayoutManager(new GridLayoutManager(this, 10));
        mAgentAdapter1 = new CommonAdapter<TestResultBean.DataBean.JudgenumslistBean>(this, R.layout.item_test_result, list1) {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            protected void convert(ViewHolder holder, final TestResultBean.DataBean.JudgenumslistBean subListBean, int position) {
                // Appending "" turns the number into text; setText given a bare int would look it
                // up as a string resource id instead.
                holder.setText(R.id.test_result_tv, subListBean.getQuestionno() + "");

                // attr1 of 1 gives test_result_shape1 and a toast, and 2 gives test_result_shape
                // and opens the detail screen. Any other value sets neither a background nor a
                // listener here.
                if (subListBean.getAttr1() == 1) {
                    holder.setBackgroundRes(R.id.test_result_tv, R.drawable.test_result_shape1);
                    holder.setOnClickListener(R.id.test_result_tv, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(mContext, "该题回答是正确的",Toast.LENGTH_SHORT).show();
                        }
                    });


                } else if (subListBean.getAttr1() == 2) {
                    holder.setBackgroundRes(R.id.test_result_tv, R.drawable.test_result_shape);
                    holder.setOnClickListener(R.id.test_result_tv, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only this grid opens TestParticularsActivity1; the other two grids
                            // open TestParticularsActivity. Both pass the question id and exam id
                            // as extras.
                            Intent intent = new Intent(TestResultActivity.this, TestParticularsActivity1.class);
                            intent.putExtra("id", subListBean.getQuestionid());
                            intent.putExtra("examid", subListBean.getExamid());
                            startActivity(intent);
                        }
                    });

                }
            }


        };
        singleTopicRv.setAdapter(mAgentAdapter1);
    }

    private void okAdapter2() {
        // Same cell layout and attr1 handling as okAdapter1, bound to list2.
        singleChoiceRv.setLayoutManager(new GridLayoutManager(this, 10));
        mAgentAdapter2 = new CommonAdapter<TestResultBean.DataBean.SinglenumslistBean>(this, R.layout.item_test_result, list2) {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            protected void convert(ViewHolder holder, final TestResultBean.DataBean.SinglenumslistBean subListBean, int position) {

                holder.setText(R.id.test_result_tv, subListBean.getQuestionno() + "");

                if (subListBean.getAttr1() == 1) {
                    holder.setBackgroundRes(R.id.test_result_tv, R.drawable.test_result_shape1);
                    holder.setOnClickListener(R.id.test_result_tv, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(mContext, "该题回答是正确的",Toast.LENGTH_SHORT).show();
                        }
                    });

                } else if (subListBean.getAttr1() == 2) {
                    holder.setBackgroundRes(R.id.test_result_tv, R.drawable.test_result_shape);
                    holder.setOnClickListener(R.id.test_result_tv, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(TestResultActivity.this, TestParticularsActivity.class);
                            intent.putExtra("id", subListBean.getQuestionid());
                            intent.putExtra("examid", subListBean.getExamid());
                            startActivity(intent);
                        }
                    });

                }
            }


        };
        singleChoiceRv.setAdapter(mAgentAdapter2);
    }

    private void okAdapter3() {
        // Same as okAdapter2 but bound to list3, feeding the third grid.
        multipleChoiceRv.setLayoutManager(new GridLayoutManager(this, 10));
        mAgentAdapter3 = new CommonAdapter<TestResultBean.DataBean.MultnumlistlistBean>(this, R.layout.item_test_result, list3) {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            protected void convert(ViewHolder holder, final TestResultBean.DataBean.MultnumlistlistBean subListBean, int position) {

                holder.setText(R.id.test_result_tv,  subListBean.getQuestionno() + "");

                if (subListBean.getAttr1() == 1) {
                    holder.setBackgroundRes(R.id.test_result_tv, R.drawable.test_result_shape1);
                    holder.setOnClickListener(R.id.test_result_tv, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(mContext, "该题回答是正确的",Toast.LENGTH_SHORT).show();
                        }
                    });

                } else if (subListBean.getAttr1() == 2) {
                    holder.setBackgroundRes(R.id.test_result_tv, R.drawable.test_result_shape);
                    holder.setOnClickListener(R.id.test_result_tv, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(TestResultActivity.this, TestParticularsActivity.class);
                            intent.putExtra("id", subListBean.getQuestionid());
                            intent.putExtra("examid", subListBean.getExamid());
                            startActivity(intent);
                        }
                    });

                }
            }


        };
        multipleChoiceRv.setAdapter(mAgentAdapter3);
    }

    private void initOKHttp() {
        // Opens the loading indicator, which both callbacks close through hideDialog.
        LoadingUtils.newInstance(this, false);
        HashMap<String, String> params = new HashMap<>();

        String URL1;

        // scan equal to "YES" selects EXAM_PAPER_EXAM_RESULT, keyed by paperid and idcard. Any
        // other value, including a missing extra, selects Test_RESULT, keyed by spexampaperId.
        if (!StringUtils.isEmpty(scan) && scan.equals("YES")) {
            URL1 = SystemConfig.URL.EXAM_PAPER_EXAM_RESULT;
            params.put("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            // Concatenating with "" puts the text "null" into the map when the extra was absent,
            // rather than a null value.
            params.put("paperid", paperid + "");
            params.put("idcard", idcard + "");

        } else {
            URL1 = SystemConfig.URL.Test_RESULT;
            params.put("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            params.put("spexampaperId", id + "");
        }

        OKHttp3Task.newInstance(params, getMainLooper())
                .test()
                .responseBean(URL1, new IBeanCallBack<TestResultBean>() {
                    @Override
                    public void success(String result, TestResultBean testResultBean) {


                        // A false flag shows the server's msg as a toast. A true flag with null
                        // data leaves every view as it was.
                        if (testResultBean.isFlag()) {

                            if (testResultBean.getData() != null) {

                                firmNameTv.setText(testResultBean.getData().getEntname());
                                testNameTv.setText(testResultBean.getData().getExamername());
                                testResultTv.setText(testResultBean.getData().getIspass());
                                // Numeric values are appended to "" so setText receives text
                                // rather than an int resource id.
                                testScoreTv.setText(testResultBean.getData().getScore() + "");
                                allTopicTv.setText(testResultBean.getData().getTotalcout() + "");
                                yesTopicTv.setText(testResultBean.getData().getRightcout() + "");
                                accuracyTv.setText(testResultBean.getData().getRightpercent());

                                singleTopicTv.setText(testResultBean.getData().getJudgerightpercent());
                                // Each sublist is appended to its adapter's list, and that adapter
                                // is notified so the grid redraws with the new cells.
                                list1.addAll(testResultBean.getData().getJudgenumslist());
                                mAgentAdapter1.notifyDataSetChanged();

                                singleChoiceTv.setText(testResultBean.getData().getSinglerightpercent());
                                list2.addAll(testResultBean.getData().getSinglenumslist());
                                mAgentAdapter2.notifyDataSetChanged();

                                multipleChoiceTv.setText(testResultBean.getData().getMultnumrightpercent());
                                list3.addAll(testResultBean.getData().getMultnumlistlist());
                                mAgentAdapter3.notifyDataSetChanged();
                            }
                        } else {

                            UIHelper.showToast(testResultBean.getMsg());
                        }

                        // Reached on both flag outcomes, so the loading indicator closes whether
                        // or not data was shown.
                        LoadingUtils.hideDialog();
                    }

                    @Override
                    public void fail(String result) {
                        // On failure the loading indicator closes and a fixed toast is shown; the
                        // grids stay empty.
                        LoadingUtils.hideDialog();
                        UIHelper.showToast("获取考试结果详情失败");
                    }
                });

    }


    /**
     * Only the back area of the title bar is handled, and it closes the screen.
     */
    @OnClick({R.id.ccwb_common_title_bar_layout_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ccwb_common_title_bar_layout_left:
                finish();
                break;
        }
    }
}
