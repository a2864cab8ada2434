/*
 * Loads one producer filing record from the server by the "id" extra, fills an editable form with
 * it, and posts the edited form back. onCreate registers a QR-code broadcast receiver and then
 * calls initView, which injects views, wires listeners and calls getData. The getData callback
 * parses the reply into scsRecordEntity and calls bindView to fill the fields. A picture tap sets
 * imgTag and runs showImage, onActivityResult, addPicView and uploadPic, which stores the returned
 * server path in buspicpath, licpicpath or scmxpath. Date picks write time_jyzz or time_scxk
 * according to choseTag, and addData validates the form and sends the text fields along with those
 * shared dates and paths.
 */
package cn.mellavan.cybiz.app.ui.sh;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.mellavan.common.activity.CaptureActivity;
import cn.mellavan.common.activity.MultiImageSelector7Activity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.Encoder;
import cn.mellavan.common.util.ImageUtil;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.PicUploadImp;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.ltbiz.app.common.entity.ImageUploadEntity;
import cn.mellavan.scbiz.app.common.entity.SC_SCSRecordEntity;
import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;
import com.rey.material.app.DatePickerDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Switch statements in this class use R.id values as case labels, and this lint warning is raised
 * when resource IDs may not be compile-time constants.
 */
@SuppressLint("NonConstantResourceId")
public class CY_SCSRecordUpdateActivity extends CustomActivity {

    /**
     * A read-only text view opened as a date picker; bindView fills it with the trimmed server
     * date and dateSelectClickListener fills it with a picked yyyy-MM-dd date.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_8)
    private TextView food_sc_scs_record_edt_8; //营业执照有效期
    @ViewInject(R.id.food_sc_scs_record_edt_10)
    private TextView food_sc_scs_record_edt_10; //生产许可证有效期
    @ViewInject(R.id.food_sc_scs_record_edt_1)
    private EditText food_sc_scs_record_edt_1; //名称
    @ViewInject(R.id.food_sc_scs_record_edt_2)
    private EditText food_sc_scs_record_edt_2; //负责人
    @ViewInject(R.id.food_sc_scs_record_edt_3)
    private EditText food_sc_scs_record_edt_3; //统一信用代码
    @ViewInject(R.id.food_sc_scs_record_edt_4)
    private EditText food_sc_scs_record_edt_4; //经营地址
    @ViewInject(R.id.food_sc_scs_record_edt_5)
    private EditText food_sc_scs_record_edt_5; //联系电话
    @ViewInject(R.id.food_sc_scs_record_edt_6)
    private EditText food_sc_scs_record_edt_6; //经营范围

    @ViewInject(R.id.food_sc_scs_record_edt_9)
    private EditText food_sc_scs_record_edt_9; //生产许可证编号
    /**
     * Receives regno in bindView and any scanned "result" from CodeReceiver; the ENTER key on it
     * only checks length and hides the keyboard.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_code)
    private EditText food_sc_scs_record_edt_code;
    @ViewInject(R.id.food_sc_scs_record_jyzz)
    private ImageView food_sc_scs_record_jyzz; //营业执照
    @ViewInject(R.id.food_sc_scs_record_scxk)
    private ImageView food_sc_scs_record_scxk; //生产许可证
    @ViewInject(R.id.food_sc_scs_scmx)
    private ImageView food_sc_scs_scmx; //生产明细
    /**
     * Tapping it runs addData, which validates every field before any request is sent.
     */
    @ViewInject(R.id.food_sc_scs_record_btn_add)
    private MaterialRippleLayout food_sc_scs_record_btn_add; //提交

    @ViewInject(R.id.ccwb_common_title_bar_tv_title) //标题
    private TextView ccwb_common_title_bar_tv_title;

    @ViewInject(R.id.app_common_img_qr)  //二维码
    private ImageView app_common_img_qr;

    @ViewInject(R.id.food_sc_scs_record_layout_jyzz) //营业执照布局
    private FrameLayout food_sc_scs_record_layout_jyzz;
    @ViewInject(R.id.food_sc_scs_record_layout_scxk) //生产许可证布局
    private FrameLayout food_sc_scs_record_layout_scxk;
    @ViewInject(R.id.scs_jyfw_layout) //营业范围布局
    private LinearLayout scs_jyfw_layout;
    @ViewInject(R.id.scs_scmxb_layout) //生产明细布局
    private LinearLayout scs_scmxb_layout;

    /**
     * One dialog is shared by both expiry fields; choseTag records which field opened it, so the
     * confirm handler knows where the date goes.
     */
    private DatePickerDialog datePickerDialog; //时间选择控件
    private String mNowDay; //当前日期
    /**
     * Holds either the raw expiry string from the server or a picked yyyy-MM-dd date; addData
     * passes it through TimeTools.cutTime before sending.
     */
    private String time_jyzz = ""; //营业执照时间
    private String time_scxk = ""; //生产许可证时间
    /**
     * 0 means the business-licence expiry field, and 1 means the production-licence expiry field.
     */
    private int choseTag = 0; //时间选择标识
    private CodeReceiver codeReceiver;
    private Intent intent;
    /**
     * 1 selects the business licence, 2 the production licence and 3 the production-detail sheet;
     * addPicView reads it when a picked image comes back.
     */
    private int imgTag = 1; //上传图片标识

    /**
     * These hold the local path of the compressed copy most recently handed to uploadPic for each
     * slot.
     */
    private String imgYYZZ = ""; //营业执照图片
    private String imgJYXKZ = ""; //生产许可证图片
    private String imgScmx = ""; //生产明细图片
    /**
     * These three fields hold the server-side picture paths that addData sends; they come from the
     * loaded record or from a successful upload.
     */
    private String buspicpath = "";//营业执照
    private String licpicpath = ""; //生产许可证
    private String scmxpath = ""; //生产明细
    private SC_SCSRecordEntity scsRecordEntity;
    /**
     * Comes from the launching intent; it is null when the extra is absent, and it is sent with
     * both the load and the update request.
     */
    private String id = "";

    //进度提示
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode shifts the window so the focused input stays visible when the keyboard opens,
        // and the layout is not resized.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.food_cy_scs_record);

        // The receiver is registered before the views are injected, and onDestroy unregisters it.
        codeIF();
        initView();
    }

    private void initView(){
        // Every @ViewInject field is null until this runs, so it must come before any view access
        // below.
        x.view().inject(this);
        // The dialog has to exist before getData shows it.
        setProgressDialog();
        intent = getIntent();
        // getStringExtra returns null when the launching intent has no "id" extra.
        id = intent.getStringExtra("id");

        ccwb_common_title_bar_tv_title.setText("生产商备案");

        //获取当前系统时间
        mNowDay = TimeTools.getSystemDateTime("yyyy-MM-dd");
        //初始化时间选择控件
        Calendar calendar = Calendar.getInstance();
        // The picker starts on the current date; the neutral button is used as the confirm action,
        // and both buttons are bound to listeners that dismiss the dialog themselves.
        datePickerDialog = new DatePickerDialog(this);
        datePickerDialog.dateRange(1, 1, 2000, 30, 12, 2050);
        datePickerDialog.date(calendar.getTimeInMillis());
        datePickerDialog.neutralAction("确定");
        datePickerDialog.negativeAction("取消");

        //绑定日期选择按钮
        datePickerDialog.negativeActionClickListener(dateCloseClickListener);
        datePickerDialog.neutralActionClickListener(dateSelectClickListener);

        //绑定显示日期控件按钮
        food_sc_scs_record_edt_8.setOnClickListener(showDateClickListener);
        food_sc_scs_record_edt_10.setOnClickListener(showDateClickListener);

        //绑定查询监听事件
        food_sc_scs_record_edt_code.setOnKeyListener(searchKeyListener);

        //绑定添加图片监听事件
        food_sc_scs_record_layout_jyzz.setOnClickListener(choserImgClickListener);
        food_sc_scs_record_layout_scxk.setOnClickListener(choserImgClickListener);
        food_sc_scs_scmx.setOnClickListener(choserImgClickListener);

        //绑定提交事件
        food_sc_scs_record_btn_add.setOnClickListener(addClickListener);
        //绑定扫码事件
        app_common_img_qr.setOnClickListener(showQRClickListener);
        // The scan icon gets a listener but is hidden straight away, so it cannot be tapped from
        // this layout as it stands.
        app_common_img_qr.setVisibility(View.GONE);

        //设置输入框最大长度
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_1,80);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_2,15);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_3,30);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_4,80);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_9,30);

        // The request is asynchronous, so the form stays empty until the callback runs bindView;
        // listeners and limits are set first so they already apply to the loaded text.
        getData();

        int[] labels = new int[]{
                R.id.tv_jydz,
                R.id.scs_qymc_tv,
                R.id.scs_fzr_tv,
                R.id.scs_yyzzh_tv,
                R.id.scs_scyyzz_tv,
                R.id.scs_yxq1_tv,
                R.id.scs_lxdh_tv,
                };
        StringTool.updateLabelTextView(CY_SCSRecordUpdateActivity.this,labels);

        // The same environments make addData require a production-detail picture, so the section
        // must be visible for the user to supply it.
        if(SystemConfig.EVN == 6 || SystemConfig.EVN == 8){
            scs_scmxb_layout.setVisibility(View.VISIBLE);
            scs_jyfw_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads scsRecordEntity, so it may only run after getData has parsed a reply. The name,
     * person, phone, code and address are decoded in EVN 0, 2 or 22, which mirrors the encoding
     * done in addData. regno fills both the code field and the credit-code field.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void bindView(){
        SC_SCSRecordEntity.ListObjectBean listObjectBean = scsRecordEntity.getListObject();
        String entname = listObjectBean.getEntname();
        String fzr = listObjectBean.getFzr();
        String phone = listObjectBean.getPhone();
        String regno = listObjectBean.getRegno();
        String addr = listObjectBean.getAddr();
        if(SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
            entname = Encoder.decode(SystemConfig.String_key, entname);
            fzr = Encoder.decode(SystemConfig.String_key, fzr);
            phone = Encoder.decode(SystemConfig.String_key, phone);
            regno = Encoder.decode(SystemConfig.String_key, regno);
            addr = Encoder.decode(SystemConfig.String_key, addr);
        }
        food_sc_scs_record_edt_code.setText(regno);
        food_sc_scs_record_edt_1.setText(entname);
        food_sc_scs_record_edt_2.setText(fzr);
        food_sc_scs_record_edt_3.setText(regno);
        food_sc_scs_record_edt_4.setText(addr);
        food_sc_scs_record_edt_5.setText(phone);
        // The business scope is neither decoded here nor encoded in addData, so it travels as
        // plain text in both directions.
        food_sc_scs_record_edt_6.setText(listObjectBean.getOpscope());

        // scmxpath keeps the server path as is, and a fresh upload stores the returned path as
        // is; either value is sent as enterdetail. Only the preview gets the HTTP0 prefix.
        scmxpath = listObjectBean.getEnterdetail() == null ? "" : listObjectBean.getEnterdetail();
        // The preview URL is built by prefixing HTTP0 to the transformed path, while scmxpath
        // above keeps the untransformed value.
        x.image().bind(food_sc_scs_scmx,SystemConfig.HTTP0+ StringTool.transPicpath(listObjectBean.getEnterdetail()),options);
        // Each licence entry is matched by lictype: "1" fills the production-licence fields and
        // "5" fills the business-licence fields. Other types are skipped, and when a type appears
        // twice the later entry overwrites the earlier one.
        for(int i = 0; i < scsRecordEntity.getData().size(); i++){
            if(scsRecordEntity.getData().get(i).getLictype().equals("1")){
                // The normalised path is what addData sends, while the preview below binds the raw
                // picpath.
                licpicpath = StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath());
                food_sc_scs_record_edt_10.setText(TimeTools.cutTime(scsRecordEntity.getData().get(i).getLicexpiry()));
                String licno = scsRecordEntity.getData().get(i).getLicno();
                if(SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22)
                    licno = Encoder.decode(SystemConfig.String_key,licno);
                food_sc_scs_record_edt_9.setText(licno);
                x.image().bind(food_sc_scs_record_scxk,scsRecordEntity.getData().get(i).getPicpath(),options);
                // The untrimmed expiry is kept, and addData applies cutTime to it before sending.
                time_scxk = scsRecordEntity.getData().get(i).getLicexpiry();
            }
            else if(scsRecordEntity.getData().get(i).getLictype().equals("5")){
                buspicpath = StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath());
                food_sc_scs_record_edt_8.setText(TimeTools.cutTime(scsRecordEntity.getData().get(i).getLicexpiry()));
                x.image().bind(food_sc_scs_record_jyzz,scsRecordEntity.getData().get(i).getPicpath(),options);
                time_jyzz = scsRecordEntity.getData().get(i).getLicexpiry();
            }
        }
    }

    /**
     * A single indirection; it only opens the picker, and the slot has already been chosen through
     * imgTag.
     */
    private void choseItemsByPic(){
        showImage();
    }
    /**
     * 选择图片
     */
    private void showImage() {
        // The picker allows the camera and a single selection; request code 200 is the only one
        // that onActivityResult accepts.
        Intent intent = new Intent(this, MultiImageSelector7Activity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 选择模式
        intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
        startActivityForResult(intent, 200);
    }

    /**
     * 显示进度
     */
    private void setProgressDialog() {
        // Every request reuses this single dialog, and each caller sets its own message before
        // showing it. Because the dialog is cancelable, Back can hide it while the request keeps
        // running.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");// 设置标题

        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("获取详细信息中....");
        progressDialog.setCancelable(true);

    }

    /**
     * 上传图片回调
     */
    private PicUploadImp picUploadImp = new PicUploadImp() {
        @Override
        //上传图片返回json
        public void getPicJson(String json) {
            progressDialog.cancel();
            LogUtil.e("json",json);
        }
    };

    /**
     * Sends one file as the multipart field "file_upload". The type and path are captured by the
     * callback, so a later change of imgTag cannot redirect a reply that is still pending. On an
     * error only a toast is shown, and the previously stored path stays.
     */
    private void uploadPic(int type,String path){
        String url = SystemConfig.URL.webuploader;
        LogUtil.e("url",url);
        progressDialog.setMessage("正在上传图片，请稍候");
        progressDialog.show();
        RequestParams params = new RequestParams(url);
        params.setMultipart(true);
        params.addBodyParameter("file_upload", new File(path));

        x.http().post(params,new Callback.CommonCallback<String>(){

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR",ex.toString());
                Toast.makeText(getApplicationContext(),"图片上传失败，请重试",Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                progressDialog.cancel();
                try{
                    ImageUploadEntity imageUploadEntity = JSONHelper.getObject(result,ImageUploadEntity.class);
                    // A non-empty msg is taken as the new server path. A null entity clears the
                    // slot's path, and an empty msg leaves it unchanged.
                    if(imageUploadEntity != null){
                        // When msg is null, this call throws, and the catch below shows the
                        // failure toast.
                        if(imageUploadEntity.getMsg().length() > 0){
                            if(type == 1){
                                // The preview shows the local compressed file through its file
                                // URI, not the uploaded copy.
                                x.image().bind(food_sc_scs_record_jyzz,new File(path).toURI().toString(),options);
                                buspicpath = imageUploadEntity.getMsg();
                            }else if(type == 2){
                                x.image().bind(food_sc_scs_record_scxk,new File(path).toURI().toString(),options);
                                licpicpath = imageUploadEntity.getMsg();
                            }else if(type == 3){
                                x.image().bind(food_sc_scs_scmx,new File(path).toURI().toString(),options);
                                scmxpath = imageUploadEntity.getMsg();
                            }
                        }
                    }else{
                        if(type == 1){
                            buspicpath = "";
                        }else if(type == 2){
                            licpicpath = "";
                        }else if(type==3){
                            scmxpath = "";
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                    Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 查询关键词监听事件
     */
    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // The key action is not checked, so this runs for both the down and the up event of
            // ENTER. Returning false lets the EditText go on with its normal key handling.
            if(keyCode == KeyEvent.KEYCODE_ENTER){
                if(food_sc_scs_record_edt_code.getText().toString().length() < 2){
                    Toast.makeText(CY_SCSRecordUpdateActivity.this,"关键字必须大于2个字",Toast.LENGTH_LONG).show();
                }else{
                    ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            return false;
        }


    };

    /**
     * 日期控件取消按钮监听事件
     */
    private View.OnClickListener dateCloseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            datePickerDialog.dismiss();
        }

    };

    /**
     * 显示日期控件按钮监听事件
     */
    private View.OnClickListener showDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An unknown view id leaves choseTag at its previous value.
            switch (v.getId()){
                case R.id.food_sc_scs_record_edt_8:
                    choseTag = 0;
                    break;
                case R.id.food_sc_scs_record_edt_10:
                    choseTag = 1;
                    break;
                default:
                    break;
            }
            // The dialog is reused, so it opens on the date it showed last, not on the date
            // already in the field.
            datePickerDialog.show();
        }

    };

    /**
     * 日期控件确认按钮监听事件
     */
    private View.OnClickListener dateSelectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(choseTag == 0){
                String picked = datePickerDialog.getFormattedDate(new SimpleDateFormat("yyyy-MM-dd"));
                // The difference runs from today to the picked date in days. For example,
                // yesterday gives -1 and is rejected, while today gives 0 and is accepted.
                long intervals = TimeTools.dateDiff(mNowDay,picked, "yyyy-MM-dd","day");
                if (intervals < 0) {
                    Toast.makeText(getApplicationContext(), "请选择有效期日期大于或等于今天日期", Toast.LENGTH_SHORT).show();
                    // An early return keeps the picker open so the user can choose again.
                    return;
                } else {
                    time_jyzz = picked;
                    food_sc_scs_record_edt_8.setText(time_jyzz);
                }
            }else{
                String picked = datePickerDialog.getFormattedDate(new SimpleDateFormat("yyyy-MM-dd"));
                long intervals = TimeTools.dateDiff(mNowDay,picked, "yyyy-MM-dd","day");
                if (intervals < 0) {
                    Toast.makeText(getApplicationContext(), "请选择有效期日期大于或等于今天日期", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    time_scxk = picked;
                    food_sc_scs_record_edt_10.setText(time_scxk);
                }
            }
            // The dialog is dismissed only after a valid date has been stored.
            datePickerDialog.dismiss();
        }

    };

    /**
     * QR监听事件
     */
    private View.OnClickListener showQRClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Camera permission is requested through CustomActivity; the scanner opens only in
            // onGranted, and a denial does nothing.
            checkpressmision(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent(CY_SCSRecordUpdateActivity.this,CaptureActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onDenied(List<String> deniedPermission) {

                }
            });
        }
    };

    /**
     * 提交按钮监听事件
     */
    private View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            addData();
        }
    };

    /**
     * 添加图片监听事件
     */
    private View.OnClickListener choserImgClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // imgTag must be set before the picker opens, because onActivityResult uses it to
            // decide which slot the returned image fills.
            switch(v.getId()){
                case R.id.food_sc_scs_record_layout_jyzz:
                    imgTag = 1;
                    choseItemsByPic();
                    break;
                case R.id.food_sc_scs_record_layout_scxk:
                    imgTag = 2;
                    choseItemsByPic();
                    break;
                case R.id.food_sc_scs_scmx:
                    imgTag = 3;
                    choseItemsByPic();
                    break;
            }
        }
    };

    /**
     * Checks run in this order: name, person in charge, credit code through StringTool.isRegno,
     * address, phone through isMobileNumber, and then the production-detail picture in EVN 6 or 8.
     * The first failure shows a toast and stops. Only emptiness is checked for the name, person
     * and address, so whitespace passes. The licence number, expiry dates and the other two
     * pictures are not checked.
     */
    private void addData(){
        if(food_sc_scs_record_edt_1.getText().toString().length() == 0){
            Toast.makeText(CY_SCSRecordUpdateActivity.this,"企业名称不能为空",Toast.LENGTH_SHORT).show();
        }else if(food_sc_scs_record_edt_2.getText().toString().length() == 0){
            Toast.makeText(CY_SCSRecordUpdateActivity.this,"负责人不能为空",Toast.LENGTH_SHORT).show();
        }else if(!StringTool.isRegno(food_sc_scs_record_edt_3.getText().toString())){
            Toast.makeText(CY_SCSRecordUpdateActivity.this,"统一信用代码格式不正确",Toast.LENGTH_SHORT).show();
        }else if(food_sc_scs_record_edt_4.getText().toString().length() == 0){
            Toast.makeText(CY_SCSRecordUpdateActivity.this,"经营地址不能为空",Toast.LENGTH_SHORT).show();
        }else {
            if(!StringTool.isMobileNumber(food_sc_scs_record_edt_5.getText().toString())){
                Toast.makeText(getApplicationContext(), "请输入正确格式手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            // scmxpath holds either the loaded enterdetail or a fresh upload path, so an existing
            // record that already has a detail sheet passes this check.
            if((SystemConfig.EVN == 6 || SystemConfig.EVN == 8) && scmxpath.equals("")){
                Toast.makeText(getApplicationContext(), "请上传生产明细表", Toast.LENGTH_SHORT).show();
            }else{
                String url = SystemConfig.URL.CY_GetUpdateManinfo;
                RequestParams params = new RequestParams(url);
                // Credentials are read from shared preferences on every submit, together with the
                // record id from the intent.
                params.addBodyParameter("id",id);
                params.addBodyParameter("userid", SystemUtils.getSharedPreferences(CY_SCSRecordUpdateActivity.this,"userid"));
                params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(CY_SCSRecordUpdateActivity.this,"userkey"));
                String phone = food_sc_scs_record_edt_5.getText().toString();
                String regno = food_sc_scs_record_edt_3.getText().toString();
                String entname = food_sc_scs_record_edt_1.getText().toString();
                String fzr = food_sc_scs_record_edt_2.getText().toString();
                String addr = food_sc_scs_record_edt_4.getText().toString();
                String liclicno = food_sc_scs_record_edt_9.getText().toString();
                // The same three environments decode these fields in bindView; the licence number
                // is encoded here as well.
                if(SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22){
                    phone = Encoder.encode(SystemConfig.String_key,phone);
                    regno = Encoder.encode(SystemConfig.String_key,regno);
                    entname = Encoder.encode(SystemConfig.String_key,entname);
                    fzr = Encoder.encode(SystemConfig.String_key,fzr);
                    addr = Encoder.encode(SystemConfig.String_key,addr);
                    liclicno = Encoder.encode(SystemConfig.String_key,liclicno);
                }
                params.addBodyParameter("phone",phone);
                params.addBodyParameter("regno",regno);
                params.addBodyParameter("entname",entname);
                params.addBodyParameter("fzr",fzr);
                params.addBodyParameter("addr",addr);
                params.addBodyParameter("liclicno",liclicno);
                params.addBodyParameter("opscope",food_sc_scs_record_edt_6.getText().toString());
                // Both expiry values go through cutTime, whether they hold a raw server string or
                // an already short picked date.
                params.addBodyParameter("buslicexpiry", TimeTools.cutTime(time_jyzz));
                params.addBodyParameter("liclicexpiry",TimeTools.cutTime(time_scxk));
                params.addBodyParameter("buspicpath",buspicpath);
                params.addBodyParameter("licpicpath",licpicpath);
                params.addBodyParameter("enterdetail",scmxpath);
                LogUtil.e("params",params.toString());
                progressDialog.setMessage("正在提交数据，请稍候");
                progressDialog.show();
                // The dialog is cancelled in both onSuccess and onError; onFinished does nothing.
                x.http().post(params,new Callback.CommonCallback<String>(){
                    @Override
                    public void onSuccess(String result) {
                        LogUtil.e("json",result);
                        progressDialog.cancel();
                        try{
                            // A null parse result throws inside the try and gets the same warning
                            // toast as malformed JSON.
                            BaseEntity baseEntity = JSONHelper.getObject(result,BaseEntity.class);
                            // A true isTerminalExistFlag is treated as success: the server message
                            // is shown and the screen closes. Otherwise the message is shown and
                            // the form stays open for another try. A parse failure is reported.
                            if(baseEntity.isTerminalExistFlag()){
                                Toast.makeText(getApplicationContext(),baseEntity.getErrMessage(),Toast.LENGTH_LONG).show();
                                CY_SCSRecordUpdateActivity.this.finish();
                            }else{
                                Toast.makeText(getApplicationContext(),baseEntity.getErrMessage(),Toast.LENGTH_LONG).show();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            LogUtil.e("error", e.toString());
                            // The wording asks the user to check later, because the update may
                            // have been applied even though the reply could not be read.
                            Toast.makeText(getApplicationContext(), "服务器返回数据异常，请稍后确认是否提交成功", Toast.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        LogUtil.e("HTTPERROR",ex.toString());
                        Toast.makeText(getApplicationContext(),"网络不给力",Toast.LENGTH_SHORT).show();
                        progressDialog.cancel();
                    }
                    @Override
                    public void onCancelled(CancelledException cex) {
                    }
                    @Override
                    public void onFinished() {
                    }
                });
            }
        }
    }

    /**
     * 添加图片到界面
     * @param path
     */
    private void addPicView(String path){
        // The path is routed by the current imgTag, and a value other than 1, 2 or 3 uploads
        // nothing.
        if(imgTag == 1){
            imgYYZZ = path;
            uploadPic(1,imgYYZZ);
        }else if(imgTag == 2){
            imgJYXKZ = path;
            uploadPic(2,imgJYXKZ);
        }else if(imgTag == 3){
            imgScmx = path;
            uploadPic(3,imgScmx);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes are ignored.
        if (requestCode == 200
                && resultCode == Activity.RESULT_OK) {
            List<String> path = data.getStringArrayListExtra("select_result");
            List<String> small = new ArrayList<String>();
            // Each chosen image goes through ImageUtil.getSmallBitmap with bounds 480 by 800 and
            // is saved under FILERESOURCES as a timestamp plus its index. For example, index 0
            // gives the name yyyyMMddHHmmss0.jpg, and the index keeps names distinct within one
            // second.
            for(int i = 0; i < path.size(); i++){
                String strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
                String str = formatter.format(curDate);
                String fileName = str + i + ".jpg";
                final int width = 480;
                final int height = 800;
                Bitmap photo = ImageUtil.getSmallBitmap(path.get(i),width,height);
                ImageUtil.savaImage(CY_SCSRecordUpdateActivity.this,photo,strImgPath+fileName);
                small.add(strImgPath+fileName);
            }
            // Each saved copy is uploaded through addPicView, and all of them go to the slot
            // chosen by the current imgTag.
            if(small.size() > 0){
                for(int i = 0; i < small.size(); i++){
                    addPicView(small.get(i));
                }
            }
        }
    }

    /**
     * Listens only for the "cn.mellavan.scbiz.qrcode" action; CodeReceiver copies its "result"
     * extra into the code field.
     */
    private void codeIF(){
        codeReceiver = new CodeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.mellavan.scbiz.qrcode");
        registerReceiver(codeReceiver,filter);
    }

    @Override
    public void onDestroy() {
        // An exception from unregistering is printed, and super.onDestroy still runs.
        try{
            try{
                unregisterReceiver(codeReceiver);
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }catch(Throwable e){
            throw e;
        }
        super.onDestroy();
    }

    /**
     * 二维码广播接受
     */
    private class CodeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e("ServiceAction",intent.getAction());
            // The check repeats the filter's single action before the "result" extra is read.
            if (intent.getAction().equals("cn.mellavan.scbiz.qrcode")){
                String code = intent.getStringExtra("result");
                food_sc_scs_record_edt_code.setText(code);

            }
        }
    }
    /**
     * Posts the credentials and id. On success it parses the reply and calls bindView; a parse or
     * bind exception is only logged, so the form stays empty without a toast. A network error
     * shows a toast.
     */
    private void getData(){
        String url = SystemConfig.URL.CY_getReEnterlDetial;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(CY_SCSRecordUpdateActivity.this,"userid"));
        params.addBodyParameter("userkey",SystemUtils.getSharedPreferences(CY_SCSRecordUpdateActivity.this,"userkey"));
        params.addBodyParameter("id",id);

        LogUtil.e("params",params.toString());
        progressDialog.setMessage("正在获取详细信息，请稍候");
        progressDialog.show();
        x.http().post(params,new Callback.CommonCallback<String>(){
            @Override
            @RequiresApi(api = Build.VERSION_CODES.N)
            public void onSuccess(String result) {
                LogUtil.e("json",result);
                progressDialog.cancel();
                try{
                    scsRecordEntity = JSONHelper.getObject(result,SC_SCSRecordEntity.class);
                    bindView();
                }catch (Exception e){
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR",ex.toString());
                Toast.makeText(getApplicationContext(),"网络不给力",Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }
            @Override
            public void onFinished() {
            }
        });
    }
}
