/*
 * Prepares an exam and starts it. onCreate fills the header and the editable name and ID fields
 * from intent extras and stored preferences, and shows the earlier face photo if its file exists.
 * The start button checks that name and ID are not blank, then startExam posts the paper, user and
 * photo path. A reply with its flag set and at least three data groups opens ActionTestActivity,
 * passing the first three groups as list1..list3 along with the time and identity extras, and this
 * screen closes. Any other reply, or a network error, shows a dialog instead.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.mellavan.bright_kitchen.bean.ActionTestBean;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LoadingUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.scbiz.app.ui.R;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.io.Serializable;

/**
 * Exam entry (在线考试 / 自主考试): shows the paper the caller names (title, examiner, enterprise,
 * type) and the face photo taken before, lets the examinee confirm name and ID number, then starts
 * the paper (EXAM_PAPER_START_EXAM) and opens ActionTestActivity with its question groups.
 */
@SuppressLint("NonConstantResourceId")
public class IndependentTestActivity extends CustomActivity {

    ImageView testIv;
    TextView testTitleTv;
    TextView testEnterpriseTv;
    TextView testPersonnelTv;
    EditText testNameEt;
    EditText testIdNumberEt;
    EditText testTypeEt;
    LinearLayout ccwbCommonTitleBarLayoutLeft;
    TextView ccwbCommonTitleBarTvTitle;
    TextView actionTest;
    TextView scs_ckdt_tv;
    TextView test_tip_tv;
    TextView test_endline_tv;
    TextView test_orgcode_tv;
    TextView test_orgcode_tv_tv;
    LinearLayout test_personnel_layout;
    LinearLayout exam_layout;
    LinearLayout verifyLayout;

    /**
     * These values are read from the intent once in onCreate and sent unchanged by startExam.
     */
    private String paperid;
    private String examtitle;
    private String userid;
    private String examtype;
    private String picPath;
    private String lastid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_independent_test);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Independent mode depends only on the "from" extra; a missing extra means online mode,
        // with no attempts line.
        boolean independent = "Independent".equals(intent.getStringExtra("from"));
        paperid = intent.getStringExtra("id");
        examtitle = intent.getStringExtra("examtitle");
        userid = intent.getStringExtra("userid");
        examtype = intent.getStringExtra("examtype");
        picPath = intent.getStringExtra("picPath");
        lastid = intent.getStringExtra("lastid");
        // Falls back to the stored user id when the caller passes none.
        if (TextUtils.isEmpty(userid)) {
            userid = SystemUtils.getSharedPreferences(this, "userid");
        }
        ccwbCommonTitleBarTvTitle.setText(independent ? "自主考试" : "在线考试");
        // With no exam title, independent mode shows "自主考试" and online mode shows an empty string.
        testTitleTv.setText(TextUtils.isEmpty(examtitle) ? (independent ? "自主考试" : "") : examtitle);
        testEnterpriseTv.setText(SystemUtils.getSharedPreferences(this, "empcode"));
        test_orgcode_tv.setText(SystemUtils.getSharedPreferences(this, "orgname"));
        String examiner = intent.getStringExtra("examiner");
        testPersonnelTv.setText(examiner);
        // The examiner name pre-fills the name field, and the examinee can edit it before
        // starting.
        testNameEt.setText(examiner);
        testIdNumberEt.setText(intent.getStringExtra("idcard"));
        testTypeEt.setText(examtype);
        if (independent) {
            // Example: alreadyTotal 2 and examTotal 5 show "已考2次，共可考5次"; missing extras count as
            // 0.
            test_tip_tv.setText("已考" + intent.getIntExtra("alreadyTotal", 0) + "次，共可考"
                    + intent.getIntExtra("examTotal", 0) + "次");
        }
        String imgPath = intent.getStringExtra("imgPath");
        // The photo is decoded only if the path is set and the file exists; otherwise the image
        // view keeps its layout default.
        if (!TextUtils.isEmpty(imgPath) && new File(imgPath).exists()) {
            testIv.setImageBitmap(BitmapFactory.decodeFile(imgPath));
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ccwb_common_title_bar_layout_left:
                finish();
                break;
            case R.id.action_test:
                // Trimmed text is checked, so a field holding only spaces counts as empty. Name is
                // checked before ID.
                if (TextUtils.isEmpty(testNameEt.getText().toString().trim())) {
                    Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(testIdNumberEt.getText().toString().trim())) {
                    Toast.makeText(this, "请输入身份证号", Toast.LENGTH_SHORT).show();
                } else {
                    startExam();
                }
                break;
            default:
                break;
        }
    }

    private void startExam() {
        // Shown without cancel; onFinished hides it after success or error.
        LoadingUtils.newInstance(this, false);
        RequestParams params = new RequestParams(SystemConfig.URL.EXAM_PAPER_START_EXAM);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("paperid", paperid);
        params.addBodyParameter("userid", userid);
        params.addBodyParameter("jobtype", examtype);
        params.addBodyParameter("name", testNameEt.getText().toString().trim());
        params.addBodyParameter("idcard", testIdNumberEt.getText().toString().trim());
        params.addBodyParameter("picpah", picPath);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                ActionTestBean bean = JSONHelper.getObject(result, ActionTestBean.class);
                // Three groups are required because exactly three are handed on; any extra groups
                // in the reply are ignored.
                if (bean != null && bean.isFlag() && bean.getData() != null && bean.getData().size() >= 3) {
                    Intent intent = new Intent(IndependentTestActivity.this, ActionTestActivity.class);
                    // ActionTestActivity casts these extras back to ExamActionBean.DataListBean.
                    intent.putExtra("list1", (Serializable) bean.getData().get(0));
                    intent.putExtra("list2", (Serializable) bean.getData().get(1));
                    intent.putExtra("list3", (Serializable) bean.getData().get(2));
                    // ActionTestActivity treats this value as minutes for its countdown, and 0 or
                    // less means no countdown.
                    intent.putExtra("spexamtime", bean.getSpexamtime());
                    intent.putExtra("inName", testNameEt.getText().toString().trim());
                    intent.putExtra("idcard", testIdNumberEt.getText().toString().trim());
                    intent.putExtra("id", paperid);
                    intent.putExtra("examtitle", examtitle);
                    intent.putExtra("examid", paperid);
                    intent.putExtra("zipaiUrl", picPath);
                    // A null lastid is passed as "" so the extra is always a string.
                    intent.putExtra("lastid", lastid == null ? "" : lastid);
                    intent.putExtra("paperid", paperid);
                    startActivity(intent);
                    // Closing this screen means back from the exam does not return to the entry
                    // form.
                    finish();
                } else {
                    // The server's message is preferred; an empty or missing one, or an unparsable
                    // reply, falls back to "开始考试失败".
                    showCustomDialog(IndependentTestActivity.this,
                            bean != null && !TextUtils.isEmpty(bean.getMsg()) ? bean.getMsg() : "开始考试失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showCustomDialog(IndependentTestActivity.this, "查询失败！");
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
}
