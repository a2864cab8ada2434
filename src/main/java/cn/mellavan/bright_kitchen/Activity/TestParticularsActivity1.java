/*
 * Shows the details of one answered question with two fixed options, the labels 正确 (correct) and
 * 错误 (wrong). initToolBar reads id and examid from the Intent, and initOKHttp posts them with the
 * stored userkey to TEST_PARTICULARS. The success callback fills in the type, the numbered stem
 * and the two labels. It then marks the right answer's option with icon dp1 and the user's answer
 * with dp2. Both callbacks close the loading dialog.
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
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.LoadingUtils;
import cn.mellavan.scbiz.app.ui.R;

import com.gyf.barlibrary.ImmersionBar;
import com.gallerix.y_15_self_check.util.okhttps.IBeanCallBack;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;

import java.util.HashMap;

//判断题
public class TestParticularsActivity1 extends AppCompatActivity {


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

    /**
     * These are bound as TextViews but only get background icons: particularsIv1 belongs to the 正确
     * option and particularsIv2 to 错误.
     */
    @BindView(R.id.particulars_iv1)
    TextView particularsIv1;
    @BindView(R.id.particulars_iv2)
    TextView particularsIv2;


    private String id;
    private String examid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testp_particulars1);
        ButterKnife.bind(this);
        // This must come before initOKHttp, which sends the id and examid that initToolBar reads.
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
        id = intent.getStringExtra("id");
        examid = intent.getStringExtra("examid");
    }

    @OnClick({R.id.ccwb_common_title_bar_layout_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ccwb_common_title_bar_layout_left:
                finish();
                break;
        }
    }


    private void initOKHttp() {
        LoadingUtils.newInstance(this, false);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        // A missing extra is sent as the text "null" because of the string concatenation.
        params.put("quesId", id + "");
        params.put("examid", examid + "");
        OKHttp3Task.newInstance(params, getMainLooper())
                .test()
                .responseBean(SystemConfig.URL.TEST_PARTICULARS, new IBeanCallBack<TestParticularsBean>() {
                    @Override
                    public void success(String json, TestParticularsBean testParticularsBean) {
                        // Nothing is filled in unless the flag is true and dataObj is non-null;
                        // the loading dialog is hidden in either case.
                        if (testParticularsBean.isTerminalExistFlag()) {
                            TestParticularsBean.DataObjBean dataObj = testParticularsBean.getDataObj();
                            if (dataObj != null) {
                                testParticularsTv1.setText(dataObj.getQuestiontype());
                                testParticularsTv2.setText(dataObj.getQuestionno()+"."+ dataObj.getQuestionstem());
                                // The option labels are fixed text, not taken from the response.
                                // Both answer switches below compare against these same two
                                // strings.
                                particularsTv1.setText("正确");
                                particularsTv2.setText("错误");

                                String rightanswer = dataObj.getRightanswer();
                                // rightanswer must equal one of the two labels exactly; any other
                                // value marks neither option.
                                switch (rightanswer) {
                                    case "正确":
                                        particularsIv1.setBackgroundResource(R.drawable.ic_check_circle_blue_24dp1);
                                        break;
                                    case "错误":
                                        particularsIv2.setBackgroundResource(R.drawable.ic_check_circle_blue_24dp1);
                                        break;
                                }

                                // A null useranswer is mapped to "" so the switch matches no case,
                                // since switching on a null String would throw. This runs after
                                // the right-answer switch, so a user answer equal to the right one
                                // replaces dp1 with dp2 on that option.
                                String useranswer = dataObj.getUseranswer();
                                switch (useranswer == null ? "" : useranswer) {
                                    case "正确":
                                        particularsIv1.setBackgroundResource(R.drawable.ic_check_circle_blue_24dp2);
                                        break;
                                    case "错误":
                                        particularsIv2.setBackgroundResource(R.drawable.ic_check_circle_blue_24dp2);
                                        break;
                                }

                            }
                        }
                        LoadingUtils.hideDialog();
                    }

                    @Override
                    public void fail(String errResult) {
                        // On failure only the loading dialog is closed.
                        LoadingUtils.hideDialog();
                    }
                });
    }
}
