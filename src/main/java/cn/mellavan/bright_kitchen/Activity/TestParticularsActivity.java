/*
 * Shows the details of one answered exam question that has four lettered options. onCreate
 * inflates the layout and binds the views through ButterKnife. initToolBar then reads the question
 * id and exam id from the launching Intent, and initOKHttp posts them with the stored userkey to
 * the TEST_PARTICULARS endpoint. The success callback fills in the question type, the numbered
 * stem and the option texts. It then marks the correct and chosen options for single-choice
 * questions, or the chosen options plus a text line for multiple-choice ones. Both callbacks close
 * the loading dialog.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.bright_kitchen.bean.TestParticularsBean;
import cn.mellavan.bright_kitchen.bean.TestParticularsItemBean;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.LoadingUtils;
import cn.mellavan.scbiz.app.ui.R;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gyf.barlibrary.ImmersionBar;
import com.gallerix.y_15_self_check.util.okhttps.IBeanCallBack;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;

import java.util.HashMap;

public class TestParticularsActivity extends AppCompatActivity {


    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout ccwbCommonTitleBarLayoutLeft;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.test_particulars_tv1)
    TextView testParticularsTv1;
    @BindView(R.id.test_particulars_tv2)
    TextView testParticularsTv2;
    @BindView(R.id.particulars_tv1)
    TextView particularsTv1;
    @BindView(R.id.particulars_tv2)
    TextView particularsTv2;
    @BindView(R.id.particulars_tv3)
    TextView particularsTv3;
    @BindView(R.id.particulars_tv4)
    TextView particularsTv4;
    @BindView(R.id.particulars_tv5)
    TextView particularsTv5;
    @BindView(R.id.particulars_tv6)
    TextView particularsTv6;

    /**
     * These fields are bound as TextViews but get no text in this class; the success callback only
     * gives them a background icon that marks option A, B, C or D.
     */
    @BindView(R.id.particulars_iv1)
    TextView particularsIv1;
    @BindView(R.id.particulars_iv2)
    TextView particularsIv2;
    @BindView(R.id.particulars_iv3)
    TextView particularsIv3;
    @BindView(R.id.particulars_iv4)
    TextView particularsIv4;

    /**
     * These hold the question id and exam id from the Intent extras. initToolBar sets them and
     * initOKHttp reads them, so they stay null until initToolBar has run.
     */
    private String id;
    private String examid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_particulars);
        ButterKnife.bind(this);
        // initToolBar must run before initOKHttp because it fills id and examid, which the request
        // sends.
        initToolBar();
        /**
         *  加载网络数据
         */
        initOKHttp();

    }

    private void initToolBar() {
        ImmersionBar.with(this).statusBarColor(R.color.color_38afff).init();
        ccwbCommonTitleBarTvTitle.setText(this.getResources().getString(R.string.test_particulars));
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent.
        id = intent.getStringExtra("id");
        examid = intent.getStringExtra("examid");
    }

    /**
     * Only the title bar's left area is wired to this handler; tapping it closes the screen.
     */
    @OnClick({R.id.ccwb_common_title_bar_layout_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ccwb_common_title_bar_layout_left:
                finish();
                break;
        }
    }


    private void initOKHttp() {
        // This opens the loading indicator. Both success and fail call LoadingUtils.hideDialog, so
        // every finished request closes it.
        LoadingUtils.newInstance(this, false);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        // Appending "" turns the value into a String, so a null id is sent as the text "null"
        // rather than being left out of the map.
        params.put("quesId", id + "");
        params.put("examid", examid + "");
        OKHttp3Task.newInstance(params, getMainLooper())
                .test()
                .responseBean(SystemConfig.URL.TEST_PARTICULARS, new IBeanCallBack<TestParticularsBean>() {
                    @Override
                    public void success(String json, TestParticularsBean t) {
                        // The views are filled only when the response flag is true and dataObj is
                        // present. Otherwise the screen keeps its layout defaults, but the dialog
                        // is still hidden below.
                        if (t.isTerminalExistFlag()) {
                            TestParticularsBean.DataObjBean dataObj = t.getDataObj();
                            if (dataObj != null) {
                                String questiontype = dataObj.getQuestiontype();
                                testParticularsTv1.setText(questiontype);
                                // The stem is prefixed with its number and a dot; for example,
                                // questionno 3 gives text that starts with "3.".
                                testParticularsTv2.setText(dataObj.getQuestionno()+"."+ dataObj.getQuestionstem());
                                // counter holds the options as a JSON string nested inside the
                                // response. It is parsed a second time into
                                // TestParticularsItemBean, where getCounterA through getCounterD
                                // each supply one option text.
                                String counter = dataObj.getCounter();
                                Gson gson = new GsonBuilder().serializeNulls().create();
                                TestParticularsItemBean testParticularsItemBean = gson.fromJson(counter, TestParticularsItemBean.class);
                                particularsTv1.setText("A. "+testParticularsItemBean.getCounterA().getCounter());
                                particularsTv2.setText("B. "+testParticularsItemBean.getCounterB().getCounter());
                                particularsTv3.setText("C. "+testParticularsItemBean.getCounterC().getCounter());
                                particularsTv4.setText("D. "+testParticularsItemBean.getCounterD().getCounter());

                                // Single-choice (单选题): rightanswer is one letter. The correct
                                // option gets icon dp1, and then the user's option gets dp2.
                                // Because the user's mark is set second, when both are "A",
                                // particularsIv1 ends up with only the dp2 icon. Letters outside A
                                // to D match no case and mark nothing. Question types other than
                                // the two checked here get no icons.
                                if (questiontype.equals("单选题")) {
                                    String rightanswer = dataObj.getRightanswer();
                                    switch (rightanswer) {
                                        case "A":
                                            particularsIv1.setBackgroundResource(R.drawable.ic_check_circle_blue_24dp1);
                                            break;
                                        case "B":
                                            particularsIv2.setBackgroundResource(R.drawable.ic_check_circle_blue_24dp1);
                                            break;
                                        case "C":
                                            particularsIv3.setBackgroundResource(R.drawable.ic_check_circle_blue_24dp1);
                                            break;
                                        case "D":
                                            particularsIv4.setBackgroundResource(R.drawable.ic_check_circle_blue_24dp1);
                                            break;
                                    }
                                    String useranswer = dataObj.getUseranswer();
                                    switch (useranswer) {
                                        case "A":
                                            particularsIv1.setBackgroundResource(R.drawable.ic_check_circle_blue_24dp2);
                                            break;
                                        case "B":
                                            particularsIv2.setBackgroundResource(R.drawable.ic_check_circle_blue_24dp2);
                                            break;
                                        case "C":
                                            particularsIv3.setBackgroundResource(R.drawable.ic_check_circle_blue_24dp2);
                                            break;
                                        case "D":
                                            particularsIv4.setBackgroundResource(R.drawable.ic_check_circle_blue_24dp2);
                                            break;
                                    }
                                }

                                // Multiple-choice (多选题): useranswer is scanned for each letter, so
                                // "AC" marks particularsIv1 and particularsIv3 with dp2. The
                                // correct letters get no icon; they are shown as text in
                                // particularsTv6, which only this branch makes visible.
                                if (questiontype.equals("多选题")) {
                                    String rightanswer = dataObj.getRightanswer();
                                    String useranswer = dataObj.getUseranswer();
                                    if(useranswer.contains("A")) {
                                        particularsIv1.setBackgroundResource(R.drawable.ic_check_circle_blue_24dp2);
                                    }
                                    if(useranswer.contains("B")) {
                                        particularsIv2.setBackgroundResource(R.drawable.ic_check_circle_blue_24dp2);
                                    }
                                    if(useranswer.contains("C")) {
                                        particularsIv3.setBackgroundResource(R.drawable.ic_check_circle_blue_24dp2);
                                    }
                                    if(useranswer.contains("D")) {
                                        particularsIv4.setBackgroundResource(R.drawable.ic_check_circle_blue_24dp2);
                                    }
                                    particularsTv6.setVisibility(View.VISIBLE);
                                    particularsTv6.setText("正确答案是:"+rightanswer);
                                }
                            }
                        }
                        LoadingUtils.hideDialog();
                    }

                    @Override
                    public void fail(String errResult) {
                        // On failure only the loading dialog is closed, and the views keep
                        // whatever the layout set.
                        LoadingUtils.hideDialog();
                    }
                });
    }
}
