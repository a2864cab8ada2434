/*
 * Shows one video-permission application, fetched by id, and lets a reviewer submit a decision
 * while it is still pending. initToolBar reads id and auditstatus from the launching intent and
 * records the open time. It then switches between the input section with its submit button (status
 * "1") and the read-only result section (status "2"). initOkHttp fetches the details and fills the
 * labels. Tapping the result label opens init_audit, which stores the choice; the submit button
 * runs initOKHttp_Submit, which checks the inputs and posts the decision. A loading dialog is
 * shown before each request and hidden in both callbacks.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.bright_kitchen.bean.StickBean;
import cn.mellavan.bright_kitchen.bean.VideoDetailsBean;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.LoadingUtils;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.gallerix.y_15_self_check.util.okhttps.IBeanCallBack;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class VideoDetailsActivity extends AppCompatActivity {
    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout ccwbCommonTitleBarLayoutLeft;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.videoprocessing_tv1)
    TextView videoprocessingTv1;
    @BindView(R.id.videoprocessing_tv2)
    TextView videoprocessingTv2;
    @BindView(R.id.videoprocessing_tv3)
    TextView videoprocessingTv3;
    @BindView(R.id.videoprocessing_edt)
    EditText videoprocessingEdt;
    @BindView(R.id.videoprocessing_ll1)
    LinearLayout videoprocessingLl1;
    @BindView(R.id.videoprocessing_btn_submit)
    MaterialRippleLayout videoprocessingBtnSubmit;



    @BindView(R.id.videoprocessing_tv4)
    TextView videoprocessingTv4;
    @BindView(R.id.videoprocessing_tv5)
    TextView videoprocessingTv5;
    @BindView(R.id.videoprocessing_tv6)
    TextView videoprocessingTv6;
    @BindView(R.id.videoprocessing_tv8)
    TextView videoprocessingTv8;
    @BindView(R.id.videoprocessing_tv7)
    TextView videoprocessingTv7;
    @BindView(R.id.videoprocessing_ll2)
    LinearLayout videoprocessingLl2;

    /**
     * Set only from the intent in initToolBar and sent by both requests, so initToolBar must run
     * before either request is built.
     */
    private String id;
    /**
     * Decides which section is visible and whether audit details are filled in. Values other than
     * "1" and "2" leave the layout's default visibility.
     */
    private String auditstatus;
    /**
     * Captured once when the screen opens and sent as audittime. The submitted time is therefore
     * when the screen opened, not when submit was pressed.
     */
    private String time;
    /**
     * Set only by the choice dialog: "1" for the first item, "2" for the second. It stays null
     * until a choice is made.
     */
    private String auditresult;

    /**
     * The dialog passes the tapped position, which is used as an index here, so the order fixes
     * which code each label maps to.
     */
    String[] evideoprocessing_list={"通过","驳回"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        ButterKnife.bind(this);

        initToolBar();
        // Runs after initToolBar so that id is already read from the intent when the request
        // parameters are built.
        initOkHttp();
    }

    private void initToolBar(){
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_38afff)
                .init();            //必须调用方可应用以上所配置的参数

        ccwbCommonTitleBarTvTitle.setText("视频权限申请");

        StringTool.updateLabelTextView(this,new int[] {R.id.videoprocessing_must1,
                R.id.videoprocessing_must2,R.id.videoprocessing_must3,
                R.id.videoprocessing_must4});

        //当前时间
        SimpleDateFormat sDateFormat    =   new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date  =   new Date(System.currentTimeMillis());
        time=sDateFormat.format(date);


        Intent intent=getIntent();

        id=intent.getStringExtra("id");
        auditstatus=intent.getStringExtra("auditstatus");
        // Pending: show the auditor input and the submit button, and hide the completed-result
        // section.
        if (auditstatus.equals("1")){
            videoprocessingBtnSubmit.setVisibility(View.VISIBLE);
            videoprocessingLl1.setVisibility(View.VISIBLE);

            videoprocessingLl2.setVisibility(View.GONE);
        }else if (auditstatus.equals("2")){
            videoprocessingBtnSubmit.setVisibility(View.GONE);
            videoprocessingLl1.setVisibility(View.GONE);
            videoprocessingLl2.setVisibility(View.VISIBLE);
        }

        videoprocessingBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initOKHttp_Submit();
            }
        });
    }

    /**
     * Checks the auditor name first, then the chosen result; the first missing one produces its
     * toast and nothing is sent.
     */
    private void initOKHttp_Submit() {

        String auditer=videoprocessingEdt.getText().toString();

        if (TextUtils.isEmpty(auditer)){
            Toast.makeText(this,"您还未填写审核人",Toast.LENGTH_SHORT).show();
        }else{
            // Uses the label's text as proof a choice was made. The dialog sets that text and
            // auditresult together, so an empty label means auditresult is still null.
            if (TextUtils.isEmpty(videoprocessingTv8.getText().toString())){
                Toast.makeText(this,"您还未选择审核结果",Toast.LENGTH_SHORT).show();
            }else{
                // The loading dialog opened here is closed only by hideDialog in the success or
                // fail callback.
                LoadingUtils.newInstance(this,true);

                HashMap<String,String> params=new HashMap<>();
                params.put("userkey", SystemUtils.getSharedPreferences(this,"userkey"));
                params.put("id",id);
                params.put("auditer", auditer);
                params.put("auditresult", auditresult);
                params.put("audittime", time);

                OKHttp3Task.newInstance(params, this.getMainLooper())
                        .test()
                        .responseBean(SystemConfig.URL.VIDEO_APPLY_FOR, new IBeanCallBack<StickBean>() {
                            @Override
                            public void success(String result, StickBean stickBean) {
                                // The response flag decides success. On true the screen finishes;
                                // on false it stays open so the user can submit again.
                                if (stickBean.isTerminalExistFlag()){
                                    VideoDetailsActivity.this.finish();
                                    Toast.makeText(VideoDetailsActivity.this,"提交成功",Toast.LENGTH_SHORT).show();
                                }else{
                                    Toast.makeText(VideoDetailsActivity.this,"提交失败,请您重新提交",Toast.LENGTH_SHORT).show();
                                }
                                // Runs in both branches, so the loading dialog closes whether or
                                // not the server accepted the decision.
                                LoadingUtils.hideDialog();
                            }

                            @Override
                            public void fail(String result) {
                                // A failed request only closes the loading dialog; the user gets
                                // no message and the screen stays open.
                                LoadingUtils.hideDialog();
                            }
                        });
            }

        }
    }

    /**
     * Loads the application details for id and fills the top labels, plus the audit labels when
     * the status is "2".
     */
    private void initOkHttp(){
        LoadingUtils.newInstance(this,true);

        HashMap<String,String> params=new HashMap<>();
        params.put("userkey", SystemUtils.getSharedPreferences(this,"userkey"));
        params.put("id",id);

        OKHttp3Task.newInstance(params, this.getMainLooper())
                .test()
                .responseBean(SystemConfig.URL.VIDEO_DETAILS, new IBeanCallBack<VideoDetailsBean>() {
                    @Override
                    public void success(String result, VideoDetailsBean videoDetailsBean) {
                        if (videoDetailsBean.isTerminalExistFlag()){
                            VideoDetailsBean.SpBean sp=videoDetailsBean.getSp();
                            if (sp!=null){
                                videoprocessingTv1.setText(sp.getApplyname());
                                videoprocessingTv2.setText(sp.getApplyreason());
                                // substring(0,10) keeps the first ten characters, so a value
                                // shaped like yyyy-MM-dd HH:mm:ss shows as yyyy-MM-dd.
                                videoprocessingTv3.setText(sp.getApplytime().substring(0,10));

                                if (auditstatus.equals("2")){//已审核
                                    videoprocessingTv4.setText(sp.getAuditer());
                                    // This local variable shadows the field, so loading details
                                    // never changes what submit sends.
                                    String auditresult=sp.getAuditresult();
                                    // Codes other than "1" or "2" leave the result label
                                    // unchanged.
                                    if (auditresult.equals("1")){//通过
                                        videoprocessingTv5.setText("申请通过");
                                    }else if (auditresult.equals("2")){
                                        videoprocessingTv5.setText("申请驳回");
                                    }
                                    videoprocessingTv6.setText(sp.getAuditcontent());
                                    videoprocessingTv7.setText(sp.getAudittime().substring(0,10));

                                }

                            }
                        }
                        // Also reached when the flag is false or sp is null, so the loading dialog
                        // never stays open after a response.
                        LoadingUtils.hideDialog();
                    }

                    @Override
                    public void fail(String result) {
                        LoadingUtils.hideDialog();
                    }
                });



    }

    /**
     * Opens a single-choice dialog with nothing preselected; choosing an item fills the result
     * label and auditresult, then closes the dialog.
     */
    private void init_audit(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //    设置Title的内容
        builder.setTitle("请选择您的审核结果");
          /*
          设置单项选择的Items
          第一个参数是单选项的数据集合，
          第二个参数 -1 表示默认不选中任何一项，
          第三个参数给每一个单选项绑定一个监听器
         */
        builder.setSingleChoiceItems(evideoprocessing_list, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which indexes evideoprocessing_list; for example, tapping the second row gives
                // "驳回", so auditresult becomes "2".
                String type=evideoprocessing_list[which];
                videoprocessingTv8.setText(type);
                if (type.equals("通过")){
                    auditresult="1";
                }else if (type.equals("驳回")){
                    auditresult="2";
                }
                dialog.dismiss();
            }
        });
        //设置一个NegativeButton
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        //    显示出该对话框
        builder.show();
    }







    /**
     * The result label opens the choice dialog and the title bar's left area closes the screen
     * without submitting.
     */
    @OnClick({R.id.ccwb_common_title_bar_layout_left,R.id.videoprocessing_tv8})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.videoprocessing_tv8: {
                init_audit();
            }
            break;
            case R.id.ccwb_common_title_bar_layout_left: {
                finish();
            }
            break;
        }
    }


}
