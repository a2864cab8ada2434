/*
 * Shows a review form or an unlock-request form for one cold-chain record, chosen by the intent's
 * type extra: "1" and "3" show the check layout, "2" the unlock layout. ButterKnife binds the
 * views. Then loadData reads the user's name, organisation and org code from shared preferences
 * and the record, accountid and type from the intent, and initTitle sets the heading. The first
 * button validates the visible form and passes its values to sumbitData or requestUnlock. A picked
 * photo returned to onActivityResult is shown in unlockImageview, and each chosen file is handed
 * to uploadPic.
 */
package cn.mellavan.module.cold_chain;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.common.util.UIHelper;
import cn.mellavan.scbiz.app.ui.R;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 冷链食品管理页面
 */
@SuppressLint("NonConstantResourceId")
public class ColdChainCheckActivity extends CustomActivity {

    @BindView(R.id.unlock_imageview)
    ImageView unlockImageview;
    @BindView(R.id.button1_btn)
    Button button1Btn;
    @BindView(R.id.button2_btn)
    Button button2Btn;
    @BindView(R.id.include_title)
    TextView includeTitle;
    @BindView(R.id.check_layout)
    LinearLayout checkLayout;
    @BindView(R.id.coldchain_checker_tv)
    TextView coldchainCheckerTv;
    @BindView(R.id.coldchain_orgcode_tv)
    TextView coldchainOrgcodeTv;
    @BindView(R.id.coldchain_checkdate_tv)
    TextView coldchainCheckdateTv;
    @BindView(R.id.coldchain_check_result_spinner)
    Spinner coldchainCheckResultSpinner;
    @BindView(R.id.coldchain_checktip_et)
    EditText coldchainChecktipEt;
    @BindView(R.id.unlock_layout)
    LinearLayout unlockLayout;
    @BindView(R.id.unlock_person_tv)
    TextView unlockPersonTv;
    @BindView(R.id.unlock_org_tv)
    TextView unlockOrgTv;
    @BindView(R.id.unlock_date_tv)
    TextView unlockDateTv;
    @BindView(R.id.unlock_reason_et)
    EditText unlockReasonEt;
    private String username;
    private String userorgname;
    String orgid;
     /**
      * The record passed in the Serializable extra "bean".
      */
     FoodDetailBean.ListObjectBean.ListBean bean;
     private String accountid;

    /**
     * The intent's type extra. It must be present, since loadData and initTitle call equals on it
     * without a null check.
     */
    String type;
    private String photoUrl;
    private Context mContext;
    private SharedPreferences userinfoPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cold_chain_check_);
        ButterKnife.bind(this);
        initData();
    }

    protected void initData() {
        mContext= this;
        // loadData must run before initTitle, because it is what reads type from the intent.
        loadData();
        initTitle();
    }

    private void loadData(){
        userinfoPreferences = getSharedPreferences("userinfo",MODE_PRIVATE);
        username = SystemUtils.getSharedPreferences(this,"username");
        userorgname = SystemUtils.getSharedPreferences(this,"orgname");
        orgid = SystemUtils.getSharedPreferences(this,"orgcode");
        bean = (FoodDetailBean.ListObjectBean.ListBean)getIntent().getSerializableExtra("bean");
        accountid = getIntent().getStringExtra("accountid");
        type = getIntent().getStringExtra("type");
        // Type "1" or "3" fills the checker, organisation and today's date into the check form;
        // any other type fills the unlock form.
        if(type.equals("1")||type.equals("3")){
            coldchainCheckerTv.setText(username);
            coldchainOrgcodeTv.setText(userorgname);
            coldchainCheckdateTv.setText(StringUtils.getCurrentDate());
        }else {
            unlockPersonTv.setText(username);
            unlockOrgTv.setText(userorgname);
            unlockDateTv.setText(StringUtils.getCurrentDate());
        }

        unlockImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    private void initTitle(){
        // Only the matching form is made visible; a type other than "1", "2" or "3" leaves the
        // title and both layouts as the layout file sets them.
        if(type.equals("1")){
            includeTitle.setText("冷链审核");
            checkLayout.setVisibility(View.VISIBLE);
        }else if(type.equals("2")){
            includeTitle.setText("申请解锁");
            unlockLayout.setVisibility(View.VISIBLE);
        }else if(type.equals("3")){
            includeTitle.setText("解锁审核");
            checkLayout.setVisibility(View.VISIBLE);
        }
    }



    @OnClick({R.id.include_back, R.id.button1_btn, R.id.button2_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.include_back:
                finish();
                break;
            case R.id.button1_btn:
                // The first button acts by type: the check form is submitted for "1" and "3" and
                // the unlock request for "2", each only after its validator returns false.
                switch (type) {
                    case "1":
                    case "3":
                        if(!isEmpty()){
                            sumbitData(accountid,coldchainCheckerTv.getText().toString(),
                                    coldchainCheckResultSpinner.getSelectedItemPosition(),
                                    coldchainChecktipEt.getText().toString(),
                                    coldchainOrgcodeTv.getText().toString(),
                                    orgid);
                        }
                        break;
                    case "2":
                        if(!unlockIsEmpty()){
                            requestUnlock(accountid,
                                    unlockPersonTv.getText().toString(),
                                    unlockReasonEt.getText().toString(),
                                    photoUrl,
                                    orgid);
                        }
                        break;
                    default:

                }
                break;

        }
    }


    //申请解锁
    private void requestUnlock(String accountid, String unlockperson, String unlockreason, String unlockpicture, String orgid) {
        // Packs the unlock fields into a string map keyed by request field names, with orgid sent
        // as applicantorganization.
        HashMap<String, String> params = new HashMap<>();
        params.put("accountid", accountid);
        params.put("unlockperson", unlockperson);
        params.put("unlockreason", unlockreason + "");
        params.put("unlockpicture", unlockpicture);
        params.put("applicantorganization", orgid);

    }



    private boolean unlockIsEmpty(){
        // Checks the reason first and then the photo URL. It shows a toast for the first missing
        // item and returns true, so the caller builds no request.
        if(StringUtils.isEmpty(unlockReasonEt.getText().toString())){
            UIHelper.showToast("请填写解锁原因");
            return true;
        }else if(StringUtils.isEmpty(photoUrl)){
            UIHelper.showToast("请上传照片");
            return true;
        }
        return false;
    }


    private void sumbitData(String accountid, String reviewer, int passnot, String auditreasons, String orgname, String orgid){
        // passnot carries the spinner position as text, so position 2 becomes "2". After the map
        // is built, a confirmation toast shows, ColdChainListActivity opens and this screen
        // finishes.
        HashMap<String, String> params = new HashMap<>();
        params.put("accountid", accountid);
        params.put("reviewer", reviewer);
        params.put("passnot", passnot+"");
        params.put("auditreasons", auditreasons);
        params.put("orgname", orgname);
        params.put("orgid", orgid);
        UIHelper.showToast("审核请求提交通过");
        toList();
        finish();
    }

    private void toList(){
        Intent intent = new Intent(this,ColdChainListActivity.class);
        startActivity(intent);
    }

    private boolean isEmpty(){
        // Spinner position 0 counts as no result chosen, so a valid review needs position 1 or
        // higher plus a non-empty comment.
        if(coldchainCheckResultSpinner.getSelectedItemPosition() == 0){
            UIHelper.showToast("请选择审核结果");
            return true;
        }else if(StringUtils.isEmpty(coldchainChecktipEt.getText().toString())){
            UIHelper.showToast("请填写审核意见");
            return true;
        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10001 with RESULT_OK is handled. select_result holds the chosen file
        // paths, and the first path is shown as the preview.
        if (requestCode == 10001 && resultCode == RESULT_OK) {//判断是不是我需要的返回数据
            List<String> path = data.getStringArrayListExtra("select_result");//获取选择器返回的数据
            //为imgv赋值
            Glide.with(mContext).load(path.get(0)).into(unlockImageview);
            //执行图片上传
            saveImage(path);
        }
    }


    //实现上传照片
    private void saveImage(List<String> path) {
        try {
            // Each path becomes its own map, with the File under the key "file", and gets its own
            // uploadPic call; an exception ends the loop and is swallowed.
            for (int i = 0; i < path.size(); i++) {
                HashMap<String,Object> map = new HashMap<>();
                File file = new File(path.get(i));
                map.put("file",file);
                uploadPic( map );
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }


    private void uploadPic(HashMap<String, Object> paramsMap) {
    }


}
