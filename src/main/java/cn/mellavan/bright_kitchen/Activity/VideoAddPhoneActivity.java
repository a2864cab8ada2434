/*
 * Collects up to four mobile numbers from edit fields and hands them back to the activity that
 * opened this screen. onCreate inflates the layout, binds the views, sets the status bar and
 * title, then attaches the submit handler. On submit, if all four fields are empty the user gets a
 * toast and stays. Otherwise each non-empty field is checked in order, and the first bad one stops
 * the submission. When every filled field passes, the numbers go into the result intent under
 * "phone_list" with result code 100 and the screen closes. The title bar's left area closes the
 * screen without returning a result.
 */
package cn.mellavan.bright_kitchen.Activity;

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

import cn.mellavan.common.util.StringTool;
import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class VideoAddPhoneActivity extends AppCompatActivity {


    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout ccwbCommonTitleBarLayoutLeft;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;

    @BindView(R.id.video_add_phone_edt1)
    EditText videoAddPhoneEdt1;
    @BindView(R.id.video_add_phone_edt2)
    EditText videoAddPhoneEdt2;
    @BindView(R.id.video_add_phone_edt3)
    EditText videoAddPhoneEdt3;
    @BindView(R.id.video_add_phone_edt4)
    EditText videoAddPhoneEdt4;
    @BindView(R.id.video_add_phone_btn_settings)
    MaterialRippleLayout videoAddPhoneBtnSettings;

    /**
     * Rebuilt on every submit. The cast to ArrayList when it is sent back depends on this field
     * holding the ArrayList created here.
     */
    private List<String> phone_list=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_add_phone);
        // Must follow setContentView, because the bound views are looked up in the layout inflated
        // there; before this call every @BindView field is null.
        ButterKnife.bind(this);

        initToolBar();
        initData();

    }

    private void initToolBar(){
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_38afff)
                .init();            //必须调用方可应用以上所配置的参数

        ccwbCommonTitleBarTvTitle.setText("视频权限设置");
    }

    private void initData(){
        videoAddPhoneBtnSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fields are read at click time, so edits made after an earlier failed submit are
                // picked up.
                String phone1=videoAddPhoneEdt1.getText().toString();
                String phone2=videoAddPhoneEdt2.getText().toString();
                String phone3=videoAddPhoneEdt3.getText().toString();
                String phone4=videoAddPhoneEdt4.getText().toString();

                //电话号码不能为空
                if (TextUtils.isEmpty(phone1)&&TextUtils.isEmpty(phone2)&&TextUtils.isEmpty(phone3)&&TextUtils.isEmpty(phone4)){
                    Toast.makeText(VideoAddPhoneActivity.this,"请您至少提交一个手机号",Toast.LENGTH_SHORT).show();
                    return;
                }else{
                    //每次提交重新收集号码
                    phone_list.clear();

                    //手机格式标准

                    if(phone1.length()!=0){
                        if(!StringTool.isMobileNumber(phone1)){
                            Toast.makeText(VideoAddPhoneActivity.this,"请输入正确格式手机号",Toast.LENGTH_SHORT).show();
                            return;
                        }else{
                            phone_list.add(phone1);
                        }
                    }
                    if(phone2.length()!=0){
                        if(!StringTool.isMobileNumber(phone2)){
                            Toast.makeText(VideoAddPhoneActivity.this,"请输入正确格式手机号",Toast.LENGTH_SHORT).show();
                            return;
                        }else{
                            phone_list.add(phone2);
                        }
                    }
                    if(phone3.length()!=0){
                        if(!StringTool.isMobileNumber(phone3)){
                            Toast.makeText(VideoAddPhoneActivity.this,"请输入正确格式手机号",Toast.LENGTH_SHORT).show();
                            return;
                        }else{
                            phone_list.add(phone3);
                        }
                    }
                    if(phone4.length()!=0){
                        if(!StringTool.isMobileNumber(phone4)){
                            Toast.makeText(VideoAddPhoneActivity.this,"请输入正确格式手机号",Toast.LENGTH_SHORT).show();
                            return;
                        }else{
                            phone_list.add(phone4);
                        }
                    }

                    // Reuses the intent that launched this screen as the result, so its original
                    // extras travel back together with "phone_list".
                    Intent intent=getIntent();
                    intent.putStringArrayListExtra("phone_list", (ArrayList<String>) phone_list);
                    // The caller must check for result code 100 rather than RESULT_OK to recognise
                    // a submitted list.
                    VideoAddPhoneActivity.this.setResult(100,intent);
                    VideoAddPhoneActivity.this.finish();

                }

            }
        });
    }


    /**
     * Wired through the view binding's debounced listener on the title bar's left layout.
     */
    @OnClick({R.id.ccwb_common_title_bar_layout_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ccwb_common_title_bar_layout_left: {
                // Finishing without setResult returns RESULT_CANCELED to the caller, and no phone
                // list is sent.
                finish();
            }
            break;
        }
    }


}
