/*
 * Runs a producer registration form. The user fills text fields, picks two expiry dates and picks
 * up to three images, and each image is uploaded as soon as it is chosen. The picker result is
 * downscaled and routed by imgTag through addPicView to uploadPic, whose reply fills buspicpath,
 * licpicpath or scmxpath, and addData later reads these for the final form post. One date dialog
 * serves both date fields, with choseTag deciding which field receives the pick. A credit-code
 * lookup can fill the whole form through initEnter, and a broadcast receiver registered in
 * onCreate and unregistered in onDestroy writes scanned codes into the code field.
 */
package cn.mellavan.cybiz.app.ui.sh;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.common.widget.custom.checkbox.SmoothCheckBox;
import cn.mellavan.cybiz.app.common.entity.CY_SCSRecordEntity;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.ltbiz.app.common.entity.ImageUploadEntity;
import cn.mellavan.ningxia.bean.EnterDetailBean;
import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;
import com.rey.material.app.DatePickerDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 生产商备案
 */
@SuppressLint("NonConstantResourceId")
public class CY_SCSRecordActivity extends CustomActivity {

    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwb_common_title_bar_tv_title;
    // 企业名称
    @ViewInject(R.id.food_sc_scs_record_edt_1)
    private EditText food_sc_scs_record_edt_1;
    // 负责人
    @ViewInject(R.id.food_sc_scs_record_edt_2)
    private EditText food_sc_scs_record_edt_2;
    // 信用代码
    @ViewInject(R.id.food_sc_scs_record_edt_3)
    private EditText food_sc_scs_record_edt_3;
    // 经营地址
    @ViewInject(R.id.food_sc_scs_record_edt_4)
    private EditText food_sc_scs_record_edt_4;
    /**
     * Code field written by bindView and by the scan broadcast; its Enter key is handled by
     * searchKeyListener.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_code)
    private EditText food_sc_scs_record_edt_code;
    /**
     * Shown and wired to getSyncEnterData only when SystemConfig.EVN is nonzero; otherwise it
     * keeps its layout visibility and has no click handler.
     */
    @ViewInject(R.id.tv_btn_get_code)
    private TextView tv_btn_get_code;

    // 手机号
    @ViewInject(R.id.food_sc_scs_record_edt_5)
    private EditText food_sc_scs_record_edt_5;
    // 经营范围
    @ViewInject(R.id.food_sc_scs_record_edt_6)
    private EditText food_sc_scs_record_edt_6;
    // 营业执照有效期
    @ViewInject(R.id.food_sc_scs_record_edt_8)
    private TextView food_sc_scs_record_edt_8;

    /**
     * Serves as both the tap target for the detail-table picture (imgTag 3) and the place where
     * its uploaded preview is shown.
     */
    @ViewInject(R.id.food_sc_scs_scmx)
    private ImageView food_sc_scs_scmx;

    /**
     * Preview of the business licence picture, filled after an upload or a lookup; the tap target
     * is the surrounding food_sc_scs_record_layout_jyzz frame.
     */
    @ViewInject(R.id.food_sc_scs_record_jyzz)
    private ImageView food_sc_scs_record_jyzz;

    /**
     * This layout and the two below are made visible only when SystemConfig.EVN is 6 or 8.
     */
    @ViewInject(R.id.scs_jyfw_layout)
    private LinearLayout scs_jyfw_layout;
    @ViewInject(R.id.scs_scmxb_layout)
    private LinearLayout scs_scmxb_layout;
    @ViewInject(R.id.sync_layout)
    private LinearLayout sync_layout;
    // 食品生产许可证编号
    @ViewInject(R.id.food_sc_scs_record_edt_9)
    private EditText food_sc_scs_record_edt_9;
    // 食品生产许可证有效期
    @ViewInject(R.id.food_sc_scs_record_edt_10)
    private TextView food_sc_scs_record_edt_10;
    // 图片显示
    @ViewInject(R.id.food_sc_scs_record_scxk)
    private ImageView food_sc_scs_record_scxk;
    /**
     * Hidden in initView; only a failed lookup under EVN 1, 3 or 4 reveals it, and tapping it
     * opens the camera scanner.
     */
    @ViewInject(R.id.app_common_img_qr)
    private ImageView app_common_img_qr;
    /**
     * Checking it writes a fixed far-future date into the business licence expiry field and
     * unchecking it clears that field, bypassing the date dialog's today check.
     */
    @ViewInject(R.id.long_date)
    private CheckBox long_date;
    /**
     * Sent on submit as issupplier, "1" when checked and "0" otherwise.
     */
    @ViewInject(R.id.food_login_checkbox)
    private SmoothCheckBox food_login_checkbox;
    // 上传营业执照
    @ViewInject(R.id.food_sc_scs_record_layout_jyzz)
    private FrameLayout food_sc_scs_record_layout_jyzz;
    @ViewInject(R.id.food_sc_scs_record_btn_add)
    private MaterialRippleLayout food_sc_scs_record_btn_add;
    // 上传食品生产许可证
    @ViewInject(R.id.food_sc_scs_record_layout_scxk)
    private FrameLayout food_sc_scs_record_layout_scxk;

    // 日期
    private DatePickerDialog datePickerDialog;

    // 当前系统日期格式化结果
    private String mNowDay;

    /**
     * Business licence expiry as yyyy-MM-dd; addData overwrites it from food_sc_scs_record_edt_8,
     * so the field text is what gets sent.
     */
    private String time_jyzz = "";
    /**
     * Production licence expiry, set only by the date dialog or a lookup; addData replaces it with
     * time_jyzz when licence data is incomplete.
     */
    private String time_scxk = "";
    private Intent intent;

    /**
     * 0 routes the next confirmed date to food_sc_scs_record_edt_8, 1 to
     * food_sc_scs_record_edt_10; set by showDateClickListener before the dialog opens.
     */
    private int choseTag = 0;
    /**
     * Image slot for the next picker result: 1 business licence, 2 production licence, 3 detail
     * table. It must be set before the picker starts, because onActivityResult reads it only
     * later.
     */
    private int imgTag = 1;
    /**
     * Local path of the last compressed file picked for each slot, recorded just before its upload
     * starts.
     */
    private String imgYYZZ = "";
    private String imgJYXKZ = "";
    private String imgScmx = "";

    /**
     * Server-side paths returned by uploads or a lookup; an empty string means the slot has
     * nothing uploaded yet, and addData sends these values.
     */
    private String buspicpath = "";
    private String licpicpath = "";
    private String scmxpath = "";

    /**
     * One dialog shared by uploads, submit and lookup; each caller sets its own message, shows it,
     * and its callbacks cancel it.
     */
    private ProgressDialog progressDialog;
    /**
     * Null when the starting intent carries no "id" extra.
     */
    private String id = "";
    private CY_SCSRecordEntity scsRecordEntity;


    /**
     * Kept so onDestroy can unregister the same instance that codeIF registered.
     */
    private CodeReceiver codeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode shifts the window so the focused field stays visible above the keyboard instead
        // of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.food_cy_scs_record);
        // The receiver is registered before the views are injected; a broadcast arriving in
        // between would reach an uninjected field.
        codeIF();
        initView();
    }


    private void initView() {
        x.view().inject(this);
        setProgressDialog();
        intent = getIntent();
        // Read after inject so the intent is available alongside the views.
        id = intent.getStringExtra("id");
        ccwb_common_title_bar_tv_title.setText("生产商备案");
        // 初始化日期对话框
        mNowDay = TimeTools.getSystemDateTime("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // One dialog instance is reused for both date fields, so it reopens on the last date
        // picked.
        datePickerDialog = new DatePickerDialog(CY_SCSRecordActivity.this);

        // Bounds the selectable range and starts the picker on the current time.
        datePickerDialog.dateRange(1, 1, 2000, 30, 12, 2050);
        datePickerDialog.date(calendar.getTimeInMillis());
        // The neutral button acts as confirm and decides itself whether to dismiss; the negative
        // button only dismisses.
        datePickerDialog.neutralAction("确定");
        datePickerDialog.negativeAction("取消");
        datePickerDialog.negativeActionClickListener(dateCloseClickListener);

        datePickerDialog.neutralActionClickListener(dateSelectClickListener);
        // Both date fields share one listener, which tells them apart by view id.
        food_sc_scs_record_edt_8.setOnClickListener(showDateClickListener);
        food_sc_scs_record_edt_10.setOnClickListener(showDateClickListener);

        food_sc_scs_record_edt_code.setOnKeyListener(searchKeyListener);

        // All three image targets share choserImgClickListener, which sets imgTag by view id.
        food_sc_scs_record_layout_jyzz.setOnClickListener(choserImgClickListener);
        food_sc_scs_record_layout_scxk.setOnClickListener(choserImgClickListener);
        food_sc_scs_scmx.setOnClickListener(choserImgClickListener);

        food_sc_scs_record_btn_add.setOnClickListener(addClickListener);
        app_common_img_qr.setOnClickListener(showQRClickListener);
        app_common_img_qr.setVisibility(View.GONE);
        if (SystemConfig.EVN != 0) {
            tv_btn_get_code.setVisibility(View.VISIBLE);
            tv_btn_get_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getSyncEnterData();
                }
            });
        }
        // Writing the date straight into the field skips time_jyzz, but addData re-reads the
        // field, so the fixed date is still what gets submitted.
        long_date.setVisibility(View.VISIBLE);
        long_date.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    food_sc_scs_record_edt_8.setText("2099-12-31");
                } else {
                    food_sc_scs_record_edt_8.setText("");
                }
            }
        });
        // Each call passes a field with a length number: 80 name, 15 person in charge, 30 credit
        // code, 80 address, 30 licence number.
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_1, 80);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_2, 15);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_3, 30);

        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_4, 80);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_9, 30);
        StringTool.updateLabelTextView(CY_SCSRecordActivity.this, new int[]{
                R.id.tv_jydz, R.id.scs_qymc_tv,
                R.id.scs_fzr_tv, R.id.scs_yyzzh_tv,
                R.id.scs_scyyzz_tv, R.id.scs_yxq1_tv,R.id.scs_lxdh_tv,R.id.scs_scmx_tv});
        // These builds also make the detail-table upload mandatory in addData.
        if (SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
            sync_layout.setVisibility(View.VISIBLE);
            scs_scmxb_layout.setVisibility(View.VISIBLE);
            scs_jyfw_layout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Requires scsRecordEntity to be set, and copies the same regno into both the code field and
     * the credit-code field.
     */
    private void bindView() {
        food_sc_scs_record_edt_code.setText(scsRecordEntity.getListObject().getRegno());

        food_sc_scs_record_edt_1.setText(scsRecordEntity.getListObject().getEntname());
        food_sc_scs_record_edt_2.setText(scsRecordEntity.getListObject().getFzr());
        food_sc_scs_record_edt_3.setText(scsRecordEntity.getListObject().getRegno());

        food_sc_scs_record_edt_4.setText(scsRecordEntity.getListObject().getAddr());


    }

    /**
     * 编码输入框回车处理
     */
    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        // Reacts only to the Enter key: under two characters it shows a toast, otherwise it hides
        // the keyboard; returning false leaves the key to default handling.
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // 首先验证关键字长度大于2
                if (food_sc_scs_record_edt_code.getText().toString().length() < 2) {
                    Toast.makeText(CY_SCSRecordActivity.this, "关键字必须大于2个字", Toast.LENGTH_LONG).show();
                } else {
                    // 回车搜索的处理
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(CY_SCSRecordActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);


                }
            }
            return false;
        }
    };
    /**
     * 取消监听
     */
    private View.OnClickListener dateCloseClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Cancelling leaves both the field text and choseTag unchanged.
            datePickerDialog.dismiss();

        }
    };

    /**
     * 选择监听
     */
    private View.OnClickListener showDateClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // 显示时间选择控件
            switch (v.getId()) {

                // Marks the business licence expiry as the target for the next confirm.
                case R.id.food_sc_scs_record_edt_8:
                    choseTag = 0;
                    break;
                // Marks the production licence expiry as the target.
                case R.id.food_sc_scs_record_edt_10:
                    choseTag = 1;
                    break;
            }
            datePickerDialog.show();

        }
    };


    /**
     * 确定监听
     */
    private View.OnClickListener dateSelectClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The picked date is formatted as yyyy-MM-dd and compared with mNowDay in days; a
            // negative difference counts as a past date, so the toast shows and the dialog stays
            // open.
            if (choseTag == 0) {
                time_jyzz = datePickerDialog.getFormattedDate(new SimpleDateFormat("yyyy-MM-dd"));
                if (TimeTools.dateDiff(mNowDay, time_jyzz, "yyyy-MM-dd", "day") < 0) {
                    Toast.makeText(getApplicationContext(), "请选择有效期日期大于或等于今天日期", Toast.LENGTH_SHORT).show();
                    return;
                }

                food_sc_scs_record_edt_8.setText(time_jyzz);
            } else {
                time_scxk = datePickerDialog.getFormattedDate(new SimpleDateFormat("yyyy-MM-dd"));
                if (TimeTools.dateDiff(mNowDay, time_scxk, "yyyy-MM-dd", "day") < 0) {
                    // Restores time_scxk from the field so a rejected past date does not linger in
                    // the value addData sends.
                    time_scxk = food_sc_scs_record_edt_10.getText().toString();
                    Toast.makeText(getApplicationContext(), "请选择有效期日期大于或等于今天日期", Toast.LENGTH_SHORT).show();
                    return;
                }

                food_sc_scs_record_edt_10.setText(time_scxk);
            }

            // Reached only when the date passed the check.
            datePickerDialog.dismiss();

        }
    };

    private View.OnClickListener showQRClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Camera permission is requested through CustomActivity; the scanner starts without a
            // result request, so a code comes back to this screen only through CodeReceiver.
            // Denial does nothing.
            checkpressmision(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent(CY_SCSRecordActivity.this, CaptureActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onDenied(List<String> deniedPermission) {

                }
            });
        }
    };

    private View.OnClickListener addClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            addData();
        }
    };

    private View.OnClickListener choserImgClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // 选择要上传的图片
            switch (v.getId()) {

                // imgTag is stored before the picker opens because its result arrives
                // asynchronously in onActivityResult.
                case R.id.food_sc_scs_scmx:
                    imgTag = 3;
                    choseItemsByPic();
                    break;
                case R.id.food_sc_scs_record_layout_jyzz:
                    imgTag = 1;
                    choseItemsByPic();
                    break;
                case R.id.food_sc_scs_record_layout_scxk:
                    imgTag = 2;
                    choseItemsByPic();
                    break;

            }


        }
    };


    /**
     * 从相册选择图片
     */
    private void choseItemsByPic() {
        // Both album picking and camera capture go through the same selector activity.
        showImage();
    }

    /**
     * Opens the selector in single mode with the camera option; request code 200 is what
     * onActivityResult matches.
     */
    private void showImage() {

        Intent intent = new Intent(CY_SCSRecordActivity.this, MultiImageSelector7Activity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", true);
        // 选择模式
        intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
        startActivityForResult(intent, 200);
    }

    private void setProgressDialog() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 设置进度条的形式为圆形转动的进度条
        progressDialog.setMessage("数据加载中....");
        // Cancelable, so the back key closes the dialog while the request keeps running.
        progressDialog.setCancelable(true);

    }

    /**
     * 通过接口上传图片
     *
     * @param path 图片路径
     */
    private void uploadPic(final int type, final String path) {
        // Posts the file to the upload URL as part "file_upload". On success the reply's msg is
        // taken as the server path and type picks which preview and path field to fill. An empty
        // msg changes nothing, a null parse clears that slot's path, and a network error keeps the
        // earlier path.
        String url = SystemConfig.URL.webuploader;
        LogUtil.e("url", url);
        progressDialog.setMessage("正在上传图片，请稍候");
        progressDialog.show();

        RequestParams params = new RequestParams(url);
        params.setMultipart(true);//有上传文件时使用multipart表单, 否则上传原始文件流.
        params.addBodyParameter("file_upload", new File(path));

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();

            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                // Cancelled before parsing so the dialog closes even if parsing throws.
                progressDialog.cancel();

                try {
                    ImageUploadEntity imageUploadEntity = JSONHelper.getObject(result, ImageUploadEntity.class);
                    if (imageUploadEntity != null) {
                        // A null msg throws inside the try and ends in the catch's failure toast.
                        if (imageUploadEntity.getMsg().length() > 0) {
                            if (type == 1) {
                                // The preview shows the local compressed file, while the field
                                // keeps the server path for submission.
                                x.image().bind(food_sc_scs_record_jyzz, new File(path).toURI().toString(),
                                        options);
                                buspicpath = imageUploadEntity.getMsg();
                            } else if (type == 2) {
                                x.image().bind(food_sc_scs_record_scxk, new File(path).toURI().toString(),
                                        options);
                                licpicpath = imageUploadEntity.getMsg();
                            } else if (type == 3) {
                                x.image().bind(food_sc_scs_scmx, new File(path).toURI().toString(),
                                        options);
                                scmxpath = imageUploadEntity.getMsg();
                            }
                        }
                    } else {
                        // An unparseable reply clears the slot, so the user must upload again
                        // before submitting.
                        if (type == 1) {
                            buspicpath = "";
                        } else if (type == 2) {
                            licpicpath = "";
                        } else if (type == 3) {
                            scmxpath = "";
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                    Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Validates in a fixed order: name, person in charge, credit code format, address, mobile
     * number, detail table (EVN 6 or 8 only), business licence picture, then expiry. The first
     * failure shows one toast and nothing is sent; if all pass, one form post is made.
     */
    private void addData() {

        if (food_sc_scs_record_edt_1.getText().toString().length() == 0) {
            Toast.makeText(this, "企业名称不能为空", Toast.LENGTH_SHORT).show();

        } else if (food_sc_scs_record_edt_2.getText().toString().length() == 0) {
            Toast.makeText(this, "负责人不能为空", Toast.LENGTH_SHORT).show();

        } else if (!StringTool.isRegno(food_sc_scs_record_edt_3.getText().toString())) {
            Toast.makeText(this, "统一信用代码格式不正确", Toast.LENGTH_SHORT).show();

        } else if (food_sc_scs_record_edt_4.getText().toString().length() == 0) {
            Toast.makeText(this, "经营地址不能为空", Toast.LENGTH_SHORT).show();
        } else if (!StringTool.isMobileNumber(food_sc_scs_record_edt_5.getText().toString())) {
            Toast.makeText(getApplicationContext(), "请输入正确格式手机号", Toast.LENGTH_SHORT).show();
        } else if ((SystemConfig.EVN == 6 || SystemConfig.EVN == 8) && scmxpath.equals("")) {
            Toast.makeText(getApplicationContext(), "请上传生产明细表", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(buspicpath)) {
            Toast.makeText(this, "请上传营业执照", Toast.LENGTH_SHORT).show();
        } else {
            // Re-read from the field so a value written by the long_date checkbox or a lookup is
            // used.
            time_jyzz = food_sc_scs_record_edt_8.getText().toString();
            if (time_jyzz.length() == 0) {
                Toast.makeText(this, "请选择营业执照有效期", Toast.LENGTH_SHORT).show();
            } else {

                String url = SystemConfig.URL.CY_GetSaveManinfo;

                RequestParams params = new RequestParams(url);

                // Credentials come from shared preferences saved elsewhere in the app.
                params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
                params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
                String phone = food_sc_scs_record_edt_5.getText().toString();
                String regno = food_sc_scs_record_edt_3.getText().toString();
                String entname = food_sc_scs_record_edt_1.getText().toString();
                String fzr = food_sc_scs_record_edt_2.getText().toString();
                String addr = food_sc_scs_record_edt_4.getText().toString();
                // Under EVN 0, 2 or 22 these five values are passed through Encoder with
                // SystemConfig.String_key before sending; opscope, the dates and the picture paths
                // are always sent as typed.
                if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2||SystemConfig.EVN == 22) {
                    phone = Encoder.encode(SystemConfig.String_key, phone);
                    regno = Encoder.encode(SystemConfig.String_key, regno);
                    entname = Encoder.encode(SystemConfig.String_key, entname);
                    fzr = Encoder.encode(SystemConfig.String_key, fzr);
                    addr = Encoder.encode(SystemConfig.String_key, addr);
                }
                params.addBodyParameter("entname", entname);
                params.addBodyParameter("fzr", fzr);
                params.addBodyParameter("phone", phone);
                params.addBodyParameter("regno", regno);
                params.addBodyParameter("addr", addr);
                params.addBodyParameter("opscope", food_sc_scs_record_edt_6.getText().toString());
                params.addBodyParameter("buslicexpiry", time_jyzz);
                params.addBodyParameter("buspicpath", buspicpath);
                String liclicno = food_sc_scs_record_edt_9.getText().toString();
                // If any of licence number, licence expiry or licence picture is missing, all
                // three are replaced by the business licence values. For example, a licence
                // picture uploaded with a blank number is still replaced by buspicpath. The fields
                // keep these values, so a later submit sees them already filled.
                if (liclicno.length() == 0 || time_scxk.length() == 0 || StringUtils.isEmpty(licpicpath)) {
                    liclicno = food_sc_scs_record_edt_3.getText().toString();
                    time_scxk = time_jyzz;
                    licpicpath = buspicpath;
                }
                // Encoding runs after the fallback, so a substituted credit code is encoded the
                // same way as a typed number.
                if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2||SystemConfig.EVN == 22) {
                    liclicno = Encoder.encode(SystemConfig.String_key, liclicno);
                }
                params.addBodyParameter("liclicno", liclicno);
                params.addBodyParameter("liclicexpiry", time_scxk);
                params.addBodyParameter("licpicpath", licpicpath);
                // Sent even when empty, which is accepted outside EVN 6 and 8.
                params.addBodyParameter("enterdetail", scmxpath);

                params.addBodyParameter("issupplier", food_login_checkbox.isChecked() ? "1" : "0");
                progressDialog.setMessage("正在提交数据，请稍候");
                progressDialog.show();
                x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        LogUtil.e("HTTPERROR", ex.toString());
                        Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                        progressDialog.cancel();
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.e("json", result);
                        progressDialog.cancel();

                        try {
                            BaseEntity baseEntity = JSONHelper.getObject(result, BaseEntity.class);
                            // A true flag closes the screen after showing the server message; a
                            // false flag shows the message and keeps the form for correction.
                            if (baseEntity.isTerminalExistFlag()) {
                                Toast.makeText(CY_SCSRecordActivity.this, baseEntity.getErrMessage(),
                                        Toast.LENGTH_LONG).show();
                                finish();

                            } else {
                                Toast.makeText(CY_SCSRecordActivity.this, baseEntity.getErrMessage(),
                                        Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            // A null entity or malformed reply lands here; the data may have been
                            // saved already, so the toast only asks the user to check.
                            e.printStackTrace();
                            LogUtil.e("error", e.toString());
                            Toast.makeText(CY_SCSRecordActivity.this, "服务器返回数据异常，请稍后确认是否提交成功",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }

    }


    /**
     * Starts one upload per path for the slot chosen by imgTag; with more than one path they would
     * all target the same slot and the last success would win.
     */
    private void addPicView(String path) {
        if (imgTag == 1) {
            imgYYZZ = path;
            uploadPic(1, imgYYZZ);
        } else if (imgTag == 2) {
            imgJYXKZ = path;
            uploadPic(2, imgJYXKZ);
        } else

        if (imgTag == 3) {
            imgScmx = path;
            uploadPic(3, imgScmx);
        }
    }


    /**
     * Each selected image is downscaled to fit 480x800, saved as a jpg under FILERESOURCES and
     * then uploaded. The name is the current time as yyyyMMddHHmmss plus the loop index, so the
     * first file is that timestamp followed by "0.jpg", which keeps files from the same second
     * apart.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {

                List<String> path = data.getStringArrayListExtra("select_result");
                List<String> small = new ArrayList<String>();
                for (int i = 0; i < path.size(); i++) {
                    String strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;
                    String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + i
                            + ".jpg";

                    int width = 480;
                    int height = 800;
                    Bitmap photo = ImageUtil.getSmallBitmap(path.get(i), width, height);
                    ImageUtil.savaImage(this, photo, strImgPath + fileName);
                    small.add(strImgPath + fileName);
                }
                if (small.size() > 0) {
                    for (int i = 0; i < small.size(); i++) {
                        addPicView(small.get(i));
                    }
                }
            }
        }
    }

    /**
     * 注册广播接收器
     */
    private void codeIF() {
        // Listens for the "cn.mellavan.scbiz.qrcode" action for the whole life of the activity.
        codeReceiver = new CodeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.mellavan.scbiz.qrcode");
        registerReceiver(codeReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        // 反注册扫码结果广播接收器
        try {
            // unregisterReceiver throws when the receiver is not registered; the catch lets
            // super.onDestroy still run.
            unregisterReceiver(codeReceiver);

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * 广播接收器
     */
    private class CodeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Copies the "result" extra into the code field only for the expected action.
            LogUtil.e("ServiceAction", intent.getAction());
            String action = intent.getAction();

            if (action.equals("cn.mellavan.scbiz.qrcode")) {
                String code = intent.getStringExtra("result");
                food_sc_scs_record_edt_code.setText(code);

            }
        }

    }

    /**
     * 从服务器中获取企业信息
     */
    private void getSyncEnterData() {
        // Checks that the credit code is present and well formed, then posts it for lookup. The
        // userkey goes both in the Authorization header and in the body, with enttype fixed to "1"
        // and usertype taken from the stored "enttypes" preference.
        if (food_sc_scs_record_edt_3.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入统一信用代码", Toast.LENGTH_LONG).show();
        } else if (!StringTool.isRegno(food_sc_scs_record_edt_3.getText().toString())) {
            Toast.makeText(CY_SCSRecordActivity.this, "统一信用代码格式不正确", Toast.LENGTH_SHORT).show();
        } else {
            hideSoftInput(CY_SCSRecordActivity.this);
            String url = SystemConfig.URL.CY_SEARCH_REGNO;
            // EVN 8 uses a separate lookup URL; every other build uses CY_SEARCH_REGNO.
            if (SystemConfig.EVN == 8) {
                url = SystemConfig.URL.CY_SEARCH_REGNO1;
            }

            RequestParams params = new RequestParams(url);
            params.addHeader("Authorization", SystemUtils.getSharedPreferences(CY_SCSRecordActivity.this, "userkey"));
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(CY_SCSRecordActivity.this, "userkey"));

            params.addBodyParameter("regno", food_sc_scs_record_edt_3.getText().toString());

            params.addBodyParameter("enttype", "1");
            params.addBodyParameter("usertype", SystemUtils.getSharedPreferences(CY_SCSRecordActivity.this, "enttypes"));
            progressDialog.setMessage("正在查询数据，请稍候");
            progressDialog.show();
            x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Under EVN 1, 3 or 4 a failed lookup reveals the QR icon so the user can scan
                    // instead.
                    progressDialog.cancel();

                    if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 1) {
                        app_common_img_qr.setVisibility(View.VISIBLE);
                    }
                    showCustomDialog(CY_SCSRecordActivity.this, "查询失败");
                }

                @Override
                public void onFinished() {
                }

                @Override
                public void onSuccess(String result) {
                    LogUtil.e("json", result);
                    progressDialog.cancel();
                    try {

                        EnterDetailBean baseEntity = JSONHelper.getObject(result, EnterDetailBean.class);

                        // EVN 6 and 8 report failures only through dialogs and never reveal the QR
                        // icon; the other builds may reveal it.
                        if (SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
                            if (baseEntity == null) {
                                showCustomDialog(CY_SCSRecordActivity.this, "查询失败：未查询到企业信息");

                            } else if (baseEntity.isTerminalExistFlag()) {

                                // A success flag with no data is treated as a failure and shows
                                // the server message.
                                if (baseEntity.getListObject() == null) {
                                    showCustomDialog(CY_SCSRecordActivity.this, baseEntity.getErrMessage());
                                } else {
                                    initEnter(baseEntity.getListObject());

                                }

                            } else {
                                showCustomDialog(CY_SCSRecordActivity.this, baseEntity.getErrMessage());

                            }


                        } else {
                            if (baseEntity == null) {
                                showCustomDialog(CY_SCSRecordActivity.this, "查询失败");
                            } else if (baseEntity.isTerminalExistFlag()) {

                                if (baseEntity.getListObject() == null) {
                                    showCustomDialog(CY_SCSRecordActivity.this, baseEntity.getErrMessage());
                                    if (SystemConfig.EVN == 3 || SystemConfig.EVN == 1 || SystemConfig.EVN == 4) {
                                        app_common_img_qr.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    initEnter(baseEntity.getListObject());

                                }

                            } else {
                                showCustomDialog(CY_SCSRecordActivity.this, baseEntity.getErrMessage());
                                if (SystemConfig.EVN == 3 || SystemConfig.EVN == 1 || SystemConfig.EVN == 4) {
                                    app_common_img_qr.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                    } catch (Exception e) {

                        if (SystemConfig.EVN == 3 || SystemConfig.EVN == 1 || SystemConfig.EVN == 4) {
                            app_common_img_qr.setVisibility(View.VISIBLE);
                        }
                        showCustomDialog(CY_SCSRecordActivity.this, "查询失败");
                    }

                }
            });

        }
    }

    /**
     * 从同步请求中获取数据
     */
    private void initEnter(EnterDetailBean.ListObjectBean bean) {
        // Overwrites the text fields from the manufacturer part of the reply. If the licence or
        // business part is present, it also sets the matching expiry, picture path and preview, so
        // a synced business licence satisfies addData's picture check without a new upload.
        food_sc_scs_record_edt_1.setText(bean.getManufacturer().getEntname());
        food_sc_scs_record_edt_2.setText(bean.getManufacturer().getFzr());
        food_sc_scs_record_edt_3.setText(bean.getManufacturer().getRegno());
        food_sc_scs_record_edt_5.setText(bean.getManufacturer().getPhone());
        food_sc_scs_record_edt_4.setText(bean.getManufacturer().getAddr());
        food_sc_scs_record_edt_6.setText(bean.getManufacturer().getOpscope());
        EnterDetailBean.CeEnterlicinfo bean2;
        if (bean.getLic() != null) {
            bean2 = bean.getLic();
            // A null picture path becomes "", so the contains check below cannot throw.
            licpicpath = bean2.getPicpath() == null ? "" : bean2.getPicpath();
            food_sc_scs_record_edt_10.setText(bean2.getLicexpiry());
            food_sc_scs_record_edt_9.setText(bean2.getLicno());
            time_scxk = bean2.getLicexpiry();
            // A path containing "http" is shown as it stands and stored after
            // StringTool.updatePicPath. Any other path is shown with SystemConfig.HTTP0 prefixed
            // and stored unchanged.
            if (licpicpath.contains("http")) {
                x.image().bind(food_sc_scs_record_scxk, licpicpath);
                licpicpath = StringTool.updatePicPath(bean2.getPicpath());
            } else {
                x.image().bind(food_sc_scs_record_scxk, SystemConfig.HTTP0 + StringTool.transPicpath(bean2.getPicpath()));
            }
        }

        // Same handling as the licence part, but it fills the business licence expiry, time_jyzz
        // and buspicpath.
        if (bean.getBus() != null) {
            bean2 = bean.getBus();
            buspicpath = bean2.getPicpath() == null ? "" : bean2.getPicpath();
            food_sc_scs_record_edt_8.setText(bean2.getLicexpiry());
            time_jyzz = bean2.getLicexpiry();
            if (buspicpath.contains("http")) {
                x.image().bind(food_sc_scs_record_jyzz, buspicpath);
                buspicpath = StringTool.updatePicPath(bean2.getPicpath());
            } else {
                x.image().bind(food_sc_scs_record_jyzz, SystemConfig.HTTP0 + StringTool.transPicpath(bean2.getPicpath()));
            }
        }
    }
}
