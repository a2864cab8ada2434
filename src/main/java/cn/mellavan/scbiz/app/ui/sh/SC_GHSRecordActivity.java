/*
 * Registers a supplier in one of two modes, an individual (mertype "1") or a business entity
 * (mertype "2"), and posts either form to the SystemConfig.URL.SC_GetSaveSupplier endpoint.
 * checkClickListener switches the two forms by showing one scroll view and hiding the other. The
 * business form can be prefilled by a lookup on the unified credit code (getSyncEnterData then
 * initEnter). Photos follow a fixed path: the picker, then onActivityResult (compress and save),
 * then addPicView, then uploadPic, which stores the server path that a later submit sends. Shared
 * fields route asynchronous results: choseTag picks which date field the picker fills, and imgTag
 * picks which photo slot an upload fills. A broadcast receiver is registered in onCreate and
 * unregistered in onDestroy, and it copies scan results into the code field.
 */
package cn.mellavan.scbiz.app.ui.sh;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.mellavan.common.activity.CaptureActivity;
import cn.mellavan.common.activity.MultiImageSelector7Activity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.Encoder;
import cn.mellavan.common.util.IDCard;
import cn.mellavan.common.util.ImageUtil;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.ltbiz.app.common.entity.ImageUploadEntity;
import cn.mellavan.ltbiz.app.common.entity.LT_SCSRecordEntity;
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

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The view listeners switch on R.id values, and the NonConstantResourceId lint check flags such
 * switches because resource ids are not compile-time constants in library modules; this annotation
 * silences that warning for the whole class.
 */
@SuppressLint("NonConstantResourceId")
public class SC_GHSRecordActivity extends CustomActivity {

    // 扫码
    @ViewInject(R.id.app_common_img_qr)
    private ImageView app_common_img_qr;

    // 经营主体
    @ViewInject(R.id.food_sc_scs_record_edt_8)
    private TextView food_sc_scs_record_edt_8; // 营业执照有期效期
    @ViewInject(R.id.food_sc_scs_record_edt_9)
    private EditText food_sc_scs_record_edt_9; // 许可证号
    @ViewInject(R.id.food_sc_scs_record_edt_10)
    private TextView food_sc_scs_record_edt_10; // 许可证有效期止
    /**
     * When checked, this box writes the fixed far expiry 2099-12-31 into the licence validity
     * field (food_sc_scs_record_edt_8). Unchecking clears that field, including any date picked by
     * hand.
     */
    @ViewInject(R.id.long_date)
    private CheckBox long_date;

    @ViewInject(R.id.food_sc_scs_record_edt_12)
    private EditText food_sc_scs_record_edt_12; // 经营范围
    @ViewInject(R.id.food_sc_scs_record_edt_1)
    private EditText food_sc_scs_record_edt_1; // 企业名称
    @ViewInject(R.id.food_sc_scs_record_edt_2)
    private EditText food_sc_scs_record_edt_2; // 企业法人
    @ViewInject(R.id.food_sc_scs_record_edt_3)
    private EditText food_sc_scs_record_edt_3; // 统一信用代码
    @ViewInject(R.id.food_sc_scs_record_edt_22)
    private EditText food_sc_scs_record_edt_22; // 许可经营项目
    @ViewInject(R.id.food_sc_scs_record_edt_4)
    private EditText food_sc_scs_record_edt_4; // 经营地址
    @ViewInject(R.id.food_sc_scs_record_edt_5)
    private EditText food_sc_scs_record_edt_5; // 联系方式
    @ViewInject(R.id.food_sc_scs_record_img1)
    private ImageView food_sc_scs_record_img1;
    @ViewInject(R.id.food_sc_scs_record_img2)
    private ImageView food_sc_scs_record_img2;
    @ViewInject(R.id.food_sc_scs_record_layout_pic_1)
    private LinearLayout food_sc_scs_record_layout_pic_1;
    @ViewInject(R.id.food_sc_scs_record_layout_pic_2)
    private LinearLayout food_sc_scs_record_layout_pic_2;
    @ViewInject(R.id.food_sc_scs_record_btn_add)
    private MaterialRippleLayout food_sc_scs_record_btn_add; // 确定

    // 个人
    @ViewInject(R.id.food_sc_scs_record_gr_edt_1)
    private EditText food_sc_scs_record_gr_edt_1; // 姓名
    @ViewInject(R.id.food_sc_scs_record_gr_edt_3)
    private EditText food_sc_scs_record_gr_edt_3; // 身份证号
    @ViewInject(R.id.food_sc_scs_record_gr_edt_4)
    private EditText food_sc_scs_record_gr_edt_4; // 家庭住址
    @ViewInject(R.id.food_sc_scs_record_gr_edt_5)
    private EditText food_sc_scs_record_gr_edt_5; // 联系电话

    @ViewInject(R.id.food_sc_scs_record_gr_edt_8)
    private TextView food_sc_scs_record_gr_edt_8; // 有效期止

    @ViewInject(R.id.long_date_gr)
    private CheckBox long_date_gr;

    @ViewInject(R.id.food_sc_scs_record_gr_img1)
    private ImageView food_sc_scs_record_gr_img1;
    @ViewInject(R.id.food_sc_scs_record_gr_img2)
    private ImageView food_sc_scs_record_gr_img2;
    @ViewInject(R.id.food_sc_scs_record_layout_gr_pic_1)
    private LinearLayout food_sc_scs_record_layout_gr_pic_1;
    @ViewInject(R.id.food_sc_scs_record_layout_gr_pic_2)
    private LinearLayout food_sc_scs_record_layout_gr_pic_2;
    @ViewInject(R.id.food_sc_scs_record_btn_add_gr)
    private MaterialRippleLayout food_sc_scs_record_btn_add_gr; // 确定
    @ViewInject(R.id.food_sc_scs_record_edt_other_type)
    private TextView food_sc_scs_record_edt_other_type; // 证照类型

    /**
     * Holds which date field the shared date picker fills: 0 is food_sc_scs_record_edt_8, 1 is
     * food_sc_scs_record_edt_10, 2 is food_sc_scs_record_gr_edt_8. showDateClickListener sets it
     * before showing the dialog, and dateSelectClickListener reads it.
     */
    private int choseTag = 0;
    /**
     * Index checked in the certificate-type dialog, so reopening the dialog shows the last choice.
     * Only showOtherType updates it.
     */
    private int selePostion = 0;
    // 图片
    private int imgTag = 1;
    /**
     * Local paths of the compressed copies from onActivityResult, one per photo slot in the same 1
     * to 4 numbering that imgTag uses. The upload reads the file at this path and binds it as the
     * preview.
     */
    private String imgPath1 = "";
    private String imgPath2 = "";
    private String imgPath3 = "";
    private String imgPath4 = "";
    /**
     * Server-side paths of uploaded or prefilled pictures. These are the values submitted: pic1
     * and pic2 go to buspicpath and licpicpath for the business form, and picGR1 and picGR2 go to
     * buspicpath and buspicpath2 for the individual form. An empty string means no picture.
     */
    private String pic1 = "";
    private String pic2 = "";
    private String picGR1 = "";
    private String picGR2 = "";

    private String id = "";

    private Context mContext;
    private Intent intent;

    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwb_common_title_bar_tv_title;

    private DatePickerDialog datePickerDialog;
    /**
     * Today's date as yyyy-MM-dd, captured once in initView. The date picker rejects any date
     * earlier than this value, so a screen left open past midnight still compares against the day
     * it opened.
     */
    private String mNowDay;

    @ViewInject(R.id.food_sc_ghs_select_1)
    private TextView food_sc_ghs_select_1;
    @ViewInject(R.id.food_sc_ghs_select_2)
    private TextView food_sc_ghs_select_2;
    @ViewInject(R.id.food_sc_ghs_layout_gr)
    private ScrollView food_sc_ghs_layout_gr; //个人
    @ViewInject(R.id.food_sc_ghs_layout_jy)
    private ScrollView food_sc_ghs_layout_jy; // 经营主体

    /**
     * Set by checkClickListener and sent unchanged as the mertype body parameter by both addData
     * and addGRData.
     */
    private String mertype = "1"; // 1 个人  2 经营主体

    /**
     * One dialog is shared by the lookup, upload and submit requests. Each request sets its own
     * message before show() and cancels the dialog in its callbacks.
     */
    private ProgressDialog progressDialog;

    @ViewInject(R.id.food_sc_scs_record_edt_code)
    private EditText food_sc_scs_record_edt_code; // 查询的编号

    @ViewInject(R.id.tv_btn_get_code)
    private TextView tv_btn_get_code;

    private LT_SCSRecordEntity scsRecordEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With ADJUST_PAN the window slides up to keep the focused field visible instead of
        // resizing the scroll views.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.food_sc_ghs_record);
        // The scan-result receiver is registered before the views are injected. This works because
        // broadcasts are delivered to the main thread only after onCreate returns.
        codeIF();
        initView();
    }

    private void initView() {
        // 注入视图
        x.view().inject(this);
        mContext = this;
        setProgressDialog();
        intent = getIntent();
        id =  intent.getStringExtra("id");
        // Every @ViewInject field is null until the x.view().inject(this) call above has run, so
        // every view access in this method and in the listeners depends on that call coming first.
        ccwb_common_title_bar_tv_title.setText("供货商备案");
        mNowDay = TimeTools.getSystemDateTime("yyyy-MM-dd");
        Calendar mCalendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this);
        // The picker is limited to the range given by dateRange and opens on the current moment.
        // The neutral button is used as the confirm action, and the negative button is used as
        // cancel.
        datePickerDialog.dateRange(1, 1, 2000, 30, 12, 2050);
        datePickerDialog.date(mCalendar.getTimeInMillis());
        datePickerDialog.neutralAction("确定");
        datePickerDialog.negativeAction("取消");

        // Cancel only dismisses the dialog. Confirm goes through the past-date check in
        // dateSelectClickListener and may leave the dialog open.
        datePickerDialog.negativeActionClickListener(dateCloseClickListener);
        datePickerDialog.neutralActionClickListener(dateSelectClickListener);

        // All three expiry fields share one listener, which tells them apart by view id to set
        // choseTag.
        food_sc_scs_record_edt_8.setOnClickListener(showDateClickListener);
        food_sc_scs_record_edt_10.setOnClickListener(showDateClickListener);
        food_sc_scs_record_gr_edt_8.setOnClickListener(showDateClickListener);

        food_sc_scs_record_edt_code.setOnKeyListener(searchKeyListener);
        food_sc_scs_record_layout_pic_1.setOnClickListener(choserImgClickListener);
        food_sc_scs_record_layout_pic_2.setOnClickListener(choserImgClickListener);
        food_sc_scs_record_layout_gr_pic_1.setOnClickListener(choserImgClickListener);
        food_sc_scs_record_layout_gr_pic_2.setOnClickListener(choserImgClickListener);
        food_sc_scs_record_btn_add.setOnClickListener(addClickListener);
        food_sc_scs_record_btn_add_gr.setOnClickListener(addGRClickListener);

        food_sc_scs_record_edt_other_type.setOnClickListener(otherTypeClickListener);

        app_common_img_qr.setOnClickListener(showQRClickListener);

        // The scan button starts hidden. Only the failure paths of getSyncEnterData reveal it, and
        // only when SystemConfig.EVN is 1, 3 or 4.
        app_common_img_qr.setVisibility(View.GONE);

        food_sc_ghs_select_1.setOnClickListener(checkClickListener);
        food_sc_ghs_select_2.setOnClickListener(checkClickListener);

        // The starting state matches the food_sc_ghs_select_1 branch of checkClickListener: the
        // individual form is visible and mertype is "1". Keep the two places in step when changing
        // either one.
        food_sc_ghs_layout_jy.setVisibility(View.GONE);
        food_sc_ghs_layout_gr.setVisibility(View.VISIBLE);
        food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg);
        food_sc_ghs_select_1.setTextColor(getResources().getColor(R.color.white));
        food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_bg);
        food_sc_ghs_select_2.setTextColor(ContextCompat.getColor(SC_GHSRecordActivity.this, R.color.color_38afff));
        mertype = "1";

        tv_btn_get_code.setVisibility(View.VISIBLE);
        // Triggers the credit-code lookup. The code is read from food_sc_scs_record_edt_3, not
        // from the search field food_sc_scs_record_edt_code.
        tv_btn_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSyncEnterData();
            }
        });

        long_date.setVisibility(View.VISIBLE);
        long_date.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    food_sc_scs_record_edt_8.setText("2099-12-31");
                }else{
                    food_sc_scs_record_edt_8.setText("");
                }
            }
        });

        long_date_gr.setVisibility(View.VISIBLE);
        long_date_gr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Works like long_date for the individual form's expiry field
                // food_sc_scs_record_gr_edt_8. The value 2099-12-31 is written directly and does
                // not go through the date picker's checks.
                if (isChecked){
                    food_sc_scs_record_gr_edt_8.setText("2099-12-31");
                }else{
                    food_sc_scs_record_gr_edt_8.setText("");

                }
            }
        });

        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_1, 80);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_2, 15);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_3, 30);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_4, 60);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_9, 30);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_gr_edt_1, 5);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_gr_edt_4, 50);

        // When SystemConfig.EVN is 8, the label list omits R.id.ghs_qtzj_tv, ghs_zjlx_tv,
        // ghs_zjbh_tv and ghs_yxq2_tv, so only the other ids are passed to
        // StringTool.updateLabelTextView.
        if (SystemConfig.EVN == 8){
            StringTool.updateLabelTextView(this, new  int[] { R.id.tv_jtzz, R.id.tv_jydz, R.id.ghs_yqmc_tv, R.id.ghs_fzr_tv, R.id.ghs_yyzzh_tv, R.id.ghs_scyyzz_tv,
                    R.id.ghs_lxdh_tv, R.id.ghs_gr_lxdh_tv, R.id.ghs_yxq1_tv, R.id.food_sc_opscope_tv,  R.id.ghs_jyfw_tv,
                    R.id.ghs_grxh_tv, R.id.ghs_grsfzh_tv, R.id.ghs_grzmz_tv, R.id.ghs_grbmz_tv, R.id.ghs_gryxq_tv});
        }else{
            StringTool.updateLabelTextView(this, new  int[] { R.id.tv_jtzz, R.id.tv_jydz, R.id.ghs_yqmc_tv, R.id.ghs_fzr_tv, R.id.ghs_yyzzh_tv, R.id.ghs_scyyzz_tv,
                    R.id.ghs_lxdh_tv, R.id.ghs_gr_lxdh_tv, R.id.ghs_yxq1_tv, R.id.ghs_qtzj_tv,  R.id.ghs_zjlx_tv,  R.id.ghs_zjbh_tv, R.id.ghs_yxq2_tv,  R.id.food_sc_opscope_tv,  R.id.ghs_jyfw_tv,
                    R.id.ghs_grxh_tv, R.id.ghs_grsfzh_tv, R.id.ghs_grzmz_tv, R.id.ghs_grbmz_tv, R.id.ghs_gryxq_tv});
        }

    }

    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Reacts only to the Enter key. A keyword shorter than 2 characters gets a toast, and
            // a longer one only hides the soft keyboard.
            if (keyCode == KeyEvent.KEYCODE_ENTER){
                if (food_sc_scs_record_edt_code.getText().toString().length() < 2){
                    Toast.makeText(SC_GHSRecordActivity.this, "关键字必须大于2个字", Toast.LENGTH_LONG).show();
                }else{
                    // 隐藏软键盘
                    InputMethodManager imm =  (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            // Returning false leaves the key event unconsumed, so the EditText still does its own
            // default handling of every key, Enter included.
            return false;
        }
    };

    private View.OnClickListener otherTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showOtherType();
        }
    };

    private View.OnClickListener dateCloseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            datePickerDialog.dismiss();
        }
    };

    private View.OnClickListener showDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An id outside the three cases leaves choseTag at its previous value, and the dialog
            // still opens.
            switch (v.getId()){
                case R.id.food_sc_scs_record_edt_8:
                    choseTag = 0;
                    break;
                case R.id.food_sc_scs_record_edt_10:
                    choseTag = 1;
                    break;
                case R.id.food_sc_scs_record_gr_edt_8:
                    choseTag = 2;
                    break;
                default:
                    break;
            }
            datePickerDialog.show();
        }
    };
    private View.OnClickListener dateSelectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Formats the picked date as yyyy-MM-dd, the same pattern as mNowDay, so
            // TimeTools.dateDiff can compare the two strings.
            String time =  datePickerDialog.getFormattedDate(new SimpleDateFormat("yyyy-MM-dd"));
            // A negative day difference from today rejects the date with a toast and keeps the
            // dialog open. Picking today gives 0 and is accepted. Picking yesterday gives a
            // negative result and is refused.
            if(TimeTools.dateDiff(mNowDay, time, "yyyy-MM-dd", "day") < 0){
                Toast.makeText(getApplicationContext(), "请选择有效期日期大于或等于今天日期", Toast.LENGTH_SHORT).show();
            }else{
                // Any choseTag other than 0 or 1 falls to the else branch and fills the individual
                // form's expiry field.
                if (choseTag == 0) {
                    food_sc_scs_record_edt_8.setText(time);
                } else if (choseTag == 1){
                    food_sc_scs_record_edt_10.setText(time);
                } else {
                    food_sc_scs_record_gr_edt_8.setText(time);
                }
                // The dialog is dismissed only after an accepted date, so a rejected date lets the
                // user pick again without reopening it.
                datePickerDialog.dismiss();
            }
        }
    };

    private View.OnClickListener checkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each branch swaps which scroll view is visible, restyles both toggle buttons, and
            // sets mertype. The left and right background drawables differ between the two states.
            switch (v.getId()){
                case R.id.food_sc_ghs_select_1:
                    food_sc_ghs_layout_jy.setVisibility(View.GONE);
                    food_sc_ghs_layout_gr.setVisibility(View.VISIBLE);
                    food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg);
                    food_sc_ghs_select_1.setTextColor(ContextCompat.getColor(SC_GHSRecordActivity.this, R.color.white));
                    food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_bg);
                    food_sc_ghs_select_2.setTextColor(ContextCompat.getColor(SC_GHSRecordActivity.this, R.color.color_38afff));
                    mertype = "1";
                    break;
                case R.id.food_sc_ghs_select_2:
                    food_sc_ghs_layout_jy.setVisibility(View.VISIBLE);
                    food_sc_ghs_layout_gr.setVisibility(View.GONE);
                    food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_left_bg);
                    food_sc_ghs_select_1.setTextColor(ContextCompat.getColor(SC_GHSRecordActivity.this, R.color.color_38afff));
                    food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_check_right_bg);
                    food_sc_ghs_select_2.setTextColor(ContextCompat.getColor(SC_GHSRecordActivity.this, R.color.white));
                    mertype = "2";
                    break;
            }
        }
    };

    private View.OnClickListener showQRClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The camera permission is needed before the scanner opens. The scan result does not
            // come back through onActivityResult. It arrives as the "cn.mellavan.scbiz.qrcode"
            // broadcast handled by CodeReceiver.
            checkpressmision(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                @Override
                public void onGranted() {
                    // Started with startActivity rather than for a result. The scanned code
                    // returns through the broadcast receiver registered in codeIF.
                    Intent intent = new Intent(SC_GHSRecordActivity.this, CaptureActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onDenied(List<String> deniedPermission) {
                    Toast.makeText(SC_GHSRecordActivity.this, "请开启相机权限", Toast.LENGTH_LONG).show();
                }
            });

        }
    };

    private View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Validation order for the business form: the phone format is checked here first, and
            // then addData checks the address and the permitted scope. The check runs on the raw
            // text, before any encoding.
            String phone = food_sc_scs_record_edt_5.getText().toString();
            if (!StringTool.isMobileNumber(phone)) {
                Toast.makeText(getApplicationContext(), "请输入正确格式手机号", Toast.LENGTH_SHORT).show();
            } else {
                addData();
            }
        }
    };

    private View.OnClickListener addGRClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String phone = food_sc_scs_record_gr_edt_5.getText().toString();
            String idNum = food_sc_scs_record_gr_edt_3.getText().toString();
            // IDCard.IDCardValidate returns an empty string for a valid number and otherwise a
            // message, which is shown as the toast. It is called a second time to get that text.
            // The phone is checked only after the ID number passes.
            if (!"".equals(IDCard.IDCardValidate(idNum))) {
                Toast.makeText(getApplicationContext(), IDCard.IDCardValidate(idNum), Toast.LENGTH_SHORT).show();
            } else if (!StringTool.isMobileNumber(phone)) {
                    Toast.makeText(getApplicationContext(), "请输入正确格式手机号", Toast.LENGTH_SHORT).show();
            } else {
                addGRData();
            }
        }
    };

    private View.OnClickListener choserImgClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Records which photo slot the next picked image goes to (1 and 2 for the business
            // form, 3 and 4 for the individual form) before opening the picker. onActivityResult
            // relies on imgTag still holding this value when the picker returns.
            switch (v.getId()) {
                case R.id.food_sc_scs_record_layout_pic_1:
                    imgTag = 1;
                    choseItemsByPic();
                    break;
                case R.id.food_sc_scs_record_layout_pic_2:
                    imgTag = 2;
                    choseItemsByPic();
                    break;
                case R.id.food_sc_scs_record_layout_gr_pic_1:
                    imgTag = 3;
                    choseItemsByPic();
                    break;
                case R.id.food_sc_scs_record_layout_gr_pic_2:
                    imgTag = 4;
                    choseItemsByPic();
                    break;
                default:
                    break;
            }
        }
    };


    // 按统一信用代码查询企业信息
    private void getSyncEnterData() {
        // Two checks come before any request: the code must be non-empty, and it must pass
        // StringTool.isRegno. Failing either one shows a toast and sends nothing.
        if (food_sc_scs_record_edt_3.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入统一信用代码", Toast.LENGTH_LONG).show();
        } else {
            if (!StringTool.isRegno(food_sc_scs_record_edt_3.getText().toString())) {
                Toast.makeText(SC_GHSRecordActivity.this, "统一信用代码格式不正确", Toast.LENGTH_SHORT).show();
                return;
            }


            hideSoftInput(this);

            // When SystemConfig.EVN is 8, the lookup uses CY_SEARCH_REGNO1 instead of
            // CY_SEARCH_REGNO.
            String url = SystemConfig.URL.CY_SEARCH_REGNO;
            if (SystemConfig.EVN == 8){
                url = SystemConfig.URL.CY_SEARCH_REGNO1;
            }
            RequestParams params;
            params = new RequestParams(url);
            // The stored userkey is sent twice, as the Authorization header and as a body field.
            // enttype is fixed at "2", and usertype comes from the "enttypes" preference.
            params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("regno", food_sc_scs_record_edt_3.getText().toString());
            params.addBodyParameter("enttype", "2");
            params.addBodyParameter("usertype", SystemUtils.getSharedPreferences(this, "enttypes"));
            progressDialog.setMessage("正在查询数据，请稍候");
            progressDialog.show();
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onCancelled(Callback.CancelledException arg0) {
                }
                @Override
                public void onError(Throwable ex, boolean arg1) {
                    // A network failure closes the spinner, reveals the scan button for EVN 1, 3
                    // and 4, and shows a generic failure dialog.
                    progressDialog.cancel();
                    if(SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 1){
                        app_common_img_qr.setVisibility(View.VISIBLE);
                    }
                    showCustomDialog(SC_GHSRecordActivity.this, "查询失败");
                }

                @Override
                public void onFinished() {
                }

                @Override
                public void onSuccess(String json) {
                    LogUtil.e("json", json);
                    progressDialog.cancel();
                    try {
                        EnterDetailBean baseEntity = JSONHelper.getObject(json, EnterDetailBean.class);
                            // When SystemConfig.EVN is 6, each of these cases is checked
                            // explicitly: a null parse result, a false flag, and a null
                            // listObject. Each one shows a dialog instead of filling the form.
                            if (SystemConfig.EVN == 6){
                                if (baseEntity == null){
                                    showCustomDialog(SC_GHSRecordActivity.this, "查询失败");
                                }else{
                                    if (baseEntity.isTerminalExistFlag()){
                                        if (baseEntity.getListObject() == null){
                                            showCustomDialog(SC_GHSRecordActivity.this, baseEntity.getErrMessage());
                                        }else{
                                            initEnter(baseEntity.getListObject());
                                        }
                                    }else{
                                        showCustomDialog(SC_GHSRecordActivity.this, baseEntity.getErrMessage());
                                    }
                                }
                            } else {
                                // In this branch baseEntity is used without a null check, so an
                                // unparseable reply throws here and is handled by the catch block
                                // below, which shows the failure dialog.
                                if (baseEntity.isTerminalExistFlag()) {
                                    // Both listObject and its manufacturer must be non-null,
                                    // because initEnter reads getManufacturer() without checking
                                    // it.
                                    if (baseEntity.getListObject() != null && baseEntity.getListObject().getManufacturer() != null){
                                        initEnter(baseEntity.getListObject());
                                    }else{
                                        showCustomDialog("未查询到企业信息");
                                        if(SystemConfig.EVN == 3 || SystemConfig.EVN == 1 || SystemConfig.EVN == 4){
                                            app_common_img_qr.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    showCustomDialog(baseEntity.getErrMessage());
                                    if(SystemConfig.EVN == 3 || SystemConfig.EVN == 1 || SystemConfig.EVN == 4){
                                        app_common_img_qr.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                    } catch (Exception e) {
                        // A parse or other exception gets the same scan-button reveal and failure
                        // dialog as a network error.
                        if(SystemConfig.EVN == 3 || SystemConfig.EVN == 1 || SystemConfig.EVN == 4){
                            app_common_img_qr.setVisibility(View.VISIBLE);
                        }
                        showCustomDialog(SC_GHSRecordActivity.this, "查询失败");
                    }
                }
            });
        }
    }

    private void initEnter(EnterDetailBean.ListObjectBean listObject){
        // The five main text fields are always overwritten from the manufacturer record, including
        // the credit code the user typed.
        food_sc_scs_record_edt_1.setText(listObject.getManufacturer().getEntname());
        food_sc_scs_record_edt_2.setText(listObject.getManufacturer().getFzr());
        food_sc_scs_record_edt_3.setText(listObject.getManufacturer().getRegno());
        food_sc_scs_record_edt_4.setText(listObject.getManufacturer().getAddr());
        food_sc_scs_record_edt_5.setText(listObject.getManufacturer().getPhone());

        // The licence record fills the licence number, the licence expiry, the picture (pic2) and
        // the certificate type. When the record is missing, those fields keep whatever they held.
        if (listObject.getLic() != null){
            EnterDetailBean.CeEnterlicinfo bus = listObject.getLic();
            pic2 = bus.getPicpath() == null ? "" : bus.getPicpath();
            food_sc_scs_record_edt_10.setText(bus.getLicexpiry());
            food_sc_scs_record_edt_9.setText(bus.getLicno());
            // A path containing "http" is bound to the preview as it is, and pic2 is then replaced
            // by StringTool.updatePicPath of it for submission. A non-empty relative path is shown
            // by prefixing SystemConfig.HTTP0 but is stored unprefixed. An empty path binds
            // nothing.
            if (pic2.contains("http")){
                x.image().bind(food_sc_scs_record_img2, pic2);
                pic2 = StringTool.updatePicPath(bus.getPicpath());
            }else if (pic2.length() > 0){
                x.image().bind(food_sc_scs_record_img2,  SystemConfig.HTTP0 + StringTool.transPicpath(pic2));
            }
            // Only licence types "1" and "4" set the type field's tag and text. Any other type
            // leaves the previous selection, so liclictype in addData may still come from an
            // earlier choice or be absent.
            String type = bus.getLictype();
            if ("1".equals(type)){
                food_sc_scs_record_edt_other_type.setTag("1");
                food_sc_scs_record_edt_other_type.setText("生产许可证");
            } else if ("4".equals(type)){
                food_sc_scs_record_edt_other_type.setTag("4");
                food_sc_scs_record_edt_other_type.setText("食品经营许可证");
            }
        }

        // The business record sets only the licence validity field and pic1. Its picture path is
        // handled in the same way as the licence picture above.
        if (listObject.getBus() != null){
            EnterDetailBean.CeEnterlicinfo bus = listObject.getBus();
            pic1 = bus.getPicpath() == null ? "" : bus.getPicpath();
            food_sc_scs_record_edt_8.setText(bus.getLicexpiry());
            if (pic1.contains("http")){
                x.image().bind(food_sc_scs_record_img1, pic1);
                pic1 = StringTool.updatePicPath(bus.getPicpath());
            }else if (pic1.length() > 0){
                x.image().bind(food_sc_scs_record_img1,  SystemConfig.HTTP0 + StringTool.transPicpath(pic1));
            }
        }
    }

    private void showOtherType() {
        final String[] arrayType = {"生产许可证", "食品经营许可证"};
        AlertDialog.Builder dialog = new AlertDialog.Builder(SC_GHSRecordActivity.this);
        // Item 0 maps to tag "1" and item 1 to tag "4". addData sends this tag as liclictype, so
        // the tag, not the visible text, is what gets submitted.
        dialog.setSingleChoiceItems(arrayType, selePostion, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (i == 0){
                    food_sc_scs_record_edt_other_type.setTag("1");
                }else{
                    food_sc_scs_record_edt_other_type.setTag("4");
                }
                food_sc_scs_record_edt_other_type.setText(arrayType[i]);
                selePostion = i;
                dialogInterface.cancel();
            }
        });
        dialog.show();
    }

    private void bindView(){
        food_sc_scs_record_edt_code.setText(scsRecordEntity.getListObject().getRegno());
        food_sc_scs_record_edt_1.setText(scsRecordEntity.getListObject().getEntname());
        food_sc_scs_record_edt_2.setText(scsRecordEntity.getListObject().getFzr());
        food_sc_scs_record_edt_3.setText(scsRecordEntity.getListObject().getRegno());
        food_sc_scs_record_edt_4.setText(scsRecordEntity.getListObject().getAddr());
    }

    // 选择图片
    private void choseItemsByPic() {
        showImage();
    }

    private void showImage() {
        Intent intent = new Intent(this, MultiImageSelector7Activity.class);
        // The picker opens with a camera option in single-select mode. Request code 200 must match
        // the check in onActivityResult, or the result is ignored.
        intent.putExtra("show_camera", true);
        // 选择模式
        intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
        startActivityForResult(intent, 200);
    }

    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//设置进度条风格，风格为圆形，旋转的
        progressDialog.setMessage("数据加载中....");
        // A cancelable spinner can be dismissed with the back key without stopping the request,
        // and its callbacks still run and update the form later.
        progressDialog.setCancelable(true);
    }

    private void uploadPic(final int type, final String path) {
        String url = SystemConfig.URL.webuploader;
        LogUtil.e("url", url);
        progressDialog.setMessage("正在上传图片，请稍候");
        progressDialog.show();

        RequestParams params = new RequestParams(url);
        // The file is sent as a multipart field named file_upload. The server's reply msg is taken
        // as the stored picture path.
        params.setMultipart(true);
        params.addBodyParameter("file_upload", new File(path));

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException arg0) {
            }

            @Override
            public void onError(Throwable ex, boolean arg1) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String json) {
                LogUtil.e("json", json);
                progressDialog.cancel();
                try {
                    ImageUploadEntity imageUploadEntity = JSONHelper.getObject(json, ImageUploadEntity.class);
                    if (imageUploadEntity != null) {
                        // An empty msg leaves both the preview and the stored path unchanged. A
                        // non-empty msg binds the local compressed file as the preview and saves
                        // msg into the slot chosen by type.
                        if (imageUploadEntity.getMsg().length() > 0) {
                            // Any type other than 1, 2 or 3 falls into the last branch and fills
                            // the individual form's second picture.
                            if (type == 1) {
                                x.image().bind(food_sc_scs_record_img1, new File(path).toURI().toString(), options);
                                pic1 = imageUploadEntity.getMsg();
                            } else if (type == 2) {
                                pic2 = imageUploadEntity.getMsg();
                                x.image().bind(food_sc_scs_record_img2, new File(path).toURI().toString(), options);
                            } else if (type == 3){
                                x.image().bind(food_sc_scs_record_gr_img1, new File(path).toURI().toString(), options);
                                picGR1 = imageUploadEntity.getMsg();
                            } else {
                                x.image().bind(food_sc_scs_record_gr_img2, new File(path).toURI().toString(), options);
                                picGR2 = imageUploadEntity.getMsg();
                            }
                        }
                    } else {

                        // A reply that cannot be parsed into an entity clears the stored path for
                        // that slot but leaves the old preview image in place.
                        if (type == 1) {
                            pic1 = "";
                        } else if (type == 2) {
                            pic2 = "";
                        } else if (type == 3){
                            picGR1 = "";
                        } else {
                            picGR2 = "";
                        }

                    }
                } catch (Exception e) {
                    // Exceptions, including a null msg, end here with only a retry toast, and the
                    // slot's stored path is left unchanged.
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                    Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // 提交数据
    private void addData() {
        // The address and the permitted scope are required. The enterprise name, legal person and
        // credit code are not checked before sending.
        if (food_sc_scs_record_edt_4.getText().toString().length() == 0) {
            Toast.makeText(this, "经营地址不能为空", Toast.LENGTH_SHORT).show();
        } else if (food_sc_scs_record_edt_22.getText().toString().length() == 0) {
            Toast.makeText(this, "许可经营范围不能为空", Toast.LENGTH_SHORT).show();
        } else {
            String url = SystemConfig.URL.SC_GetSaveSupplier;
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("mertype", mertype);
            params.addBodyParameter("entname", food_sc_scs_record_edt_1.getText().toString());
            params.addBodyParameter("fzr", food_sc_scs_record_edt_2.getText().toString());
            params.addBodyParameter("opscope", food_sc_scs_record_edt_22.getText().toString());
            String regno = food_sc_scs_record_edt_3.getText().toString();
            String phone = food_sc_scs_record_edt_5.getText().toString();
            // For EVN 0, 2 and 22, the credit code and phone are encoded with
            // SystemConfig.String_key before sending. The address and other fields always go as
            // plain text.
            if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22){
                regno = Encoder.encode(SystemConfig.String_key, regno);
                phone = Encoder.encode(SystemConfig.String_key, phone);
            }
            params.addBodyParameter("phone", phone);
            params.addBodyParameter("regno", regno);
            params.addBodyParameter("addr", food_sc_scs_record_edt_4.getText().toString());
            params.addBodyParameter("buslicexpiry", food_sc_scs_record_edt_8.getText().toString());
            params.addBodyParameter("buspicpath", pic1);
            String liclicno = food_sc_scs_record_edt_9.getText().toString();
            // When SystemConfig.EVN is 8 and any of the licence number, licence expiry or pic2 is
            // empty, all of them are replaced from the business licence data: the credit code, the
            // food_sc_scs_record_edt_8 date, pic1, and type "1". This also overwrites the
            // on-screen expiry and pic2, so the substitution remains after a failed submit.
            if (SystemConfig.EVN == 8){
                if (liclicno.length() == 0 || food_sc_scs_record_edt_10.getText().toString().length() == 0 || StringUtils.isEmpty(pic2)){
                    liclicno = food_sc_scs_record_edt_3.getText().toString();
                    food_sc_scs_record_edt_10.setText( food_sc_scs_record_edt_8.getText().toString());
                    pic2 = pic1;
                    food_sc_scs_record_edt_other_type.setTag("1");
                }
            }
            params.addBodyParameter("liclicno", liclicno);
            params.addBodyParameter("liclicexpiry", food_sc_scs_record_edt_10.getText().toString());
            // If no certificate type was ever chosen or prefilled, the tag is null, toString()
            // throws, and the request goes out without liclictype.
            try {
                params.addBodyParameter("liclictype", food_sc_scs_record_edt_other_type.getTag().toString());
            }catch (Exception e){
                e.printStackTrace();
            }
            params.addBodyParameter("licpicpath", pic2);
            progressDialog.setMessage("正在提交数据，请稍候");
            progressDialog.show();
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onCancelled(Callback.CancelledException arg0) {
                }

                @Override
                public void onError(Throwable ex, boolean arg1) {
                    LogUtil.e("HTTPERROR", ex.toString());
                    Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                    progressDialog.cancel();
                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onSuccess(String json) {
                    LogUtil.e("json", json);
                    progressDialog.cancel();
                    try {
                        BaseEntity baseEntity = JSONHelper.getObject(json, BaseEntity.class);
                        // The same errMessage is shown as a toast on both outcomes. Only a true
                        // flag closes the screen.
                        if (baseEntity.isTerminalExistFlag()) {
                            Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                            finish();
                        }else{
                            Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("error", e.toString());
                        // This message is shown when the reply cannot be read after the request
                        // reached the server, so the record may or may not have been saved.
                        Toast.makeText(getApplicationContext(), "提交结果无法识别，请核实是否已保存", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    // 个人
    private void addGRData() {
        // The permitted-scope field edt_12 sits in the individual section (food_sc_ghs_layout_gr),
        // and its value is the opscope of the individual form.
        if (food_sc_scs_record_gr_edt_4.getText().toString().length() == 0) {
            Toast.makeText(this, "家庭住址不能为空", Toast.LENGTH_SHORT).show();
        } else if (food_sc_scs_record_edt_12.getText().toString().length() == 0) {
            Toast.makeText(this, "提供生产原料类别", Toast.LENGTH_SHORT).show();
        } else {
            // Both forms post to the same endpoint. Only mertype and the set of filled fields tell
            // the server which kind of supplier this is.
            String url = SystemConfig.URL.SC_GetSaveSupplier;
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("mertype", mertype);
            params.addBodyParameter("entname", food_sc_scs_record_gr_edt_1.getText().toString());
            // The individual's name is sent both as entname and as fzr.
            params.addBodyParameter("fzr", food_sc_scs_record_gr_edt_1.getText().toString());
            // The ID number is sent as regno without encoding under every EVN value. Only the
            // phone below is encoded for EVN 0, 2 and 22.
            params.addBodyParameter("regno", food_sc_scs_record_gr_edt_3.getText().toString());
            String phone = food_sc_scs_record_gr_edt_5.getText().toString();
            if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22){
                phone = Encoder.encode(SystemConfig.String_key, phone);
            }
            params.addBodyParameter("phone", phone);
            params.addBodyParameter("addr", food_sc_scs_record_gr_edt_4.getText().toString());
            params.addBodyParameter("opscope", food_sc_scs_record_edt_12.getText().toString());
            params.addBodyParameter("buslicexpiry", food_sc_scs_record_gr_edt_8.getText().toString());
            // Both individual photos are sent as they are. An empty string goes to the server when
            // a slot was never uploaded.
            params.addBodyParameter("buspicpath", picGR1);
            params.addBodyParameter("buspicpath2", picGR2);

            progressDialog.setMessage("正在提交数据，请稍候");
            progressDialog.show();
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onCancelled(Callback.CancelledException arg0) {
                }

                @Override
                public void onError(Throwable ex, boolean arg1) {
                    LogUtil.e("HTTPERROR", ex.toString());
                    Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                    progressDialog.cancel();
                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onSuccess(String json) {
                    LogUtil.e("json", json);
                    progressDialog.cancel();
                    try {
                        BaseEntity baseEntity = JSONHelper.getObject(json, BaseEntity.class);
                        if (baseEntity.isTerminalExistFlag()) {
                            Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                            finish();
                        }else{
                            Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("error", e.toString());
                        Toast.makeText(getApplicationContext(), "提交结果无法识别，请核实是否已保存", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    private void addPicView(String path) {
        // Routes a compressed file to the upload slot chosen by imgTag. An imgTag outside 1 to 4
        // uploads nothing.
        if (imgTag == 1) {
            imgPath1 = path;
            uploadPic(1, imgPath1);
        } else if (imgTag == 2) {
            imgPath2 = path;
            uploadPic(2, imgPath2);
        } else if (imgTag == 3) {
            imgPath3 = path;
            uploadPic(3, imgPath3);
        } else if (imgTag == 4) {
            imgPath4 = path;
            uploadPic(4, imgPath4);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs only for the picker's request code 200 with RESULT_OK. Other results, including a
        // cancelled picker, change nothing.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            List<String> path = data.getStringArrayListExtra("select_result");
            String strImgPath = "";
            List<String> small = new ArrayList<String>();
            Bitmap photo;
            for (int i = 0; i < path.size(); i++) {
                strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;
                // Names each copy with the current yyyyMMddHHmmss timestamp followed by the loop
                // index, so two images handled in the same second still get different names.
                String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + i + ".jpg";
                int sampleSize = 1;
                // With sampleSize 1 the target is 480 by 800. Raising sampleSize scales both
                // bounds together, for example 2 gives 960 by 1600.
                int targetWidth = 480 * sampleSize;
                int targetHeight = 800 * sampleSize;
                // 指定压缩后大小
                photo = ImageUtil.getSmallBitmap(path.get(i), targetWidth, targetHeight);
                ImageUtil.savaImage(this, photo, strImgPath + fileName);
                small.add(strImgPath + fileName);
            }

            if (small.size() > 0) {
                // 逐张上传
                for (int i = 0; i < small.size(); i++) {
                    // Every file goes to the same slot through the current imgTag. With more than
                    // one file, each upload overwrites that slot, and the last one to succeed is
                    // kept.
                    addPicView(small.get(i));
                }
            }
        }
    }

    private void codeIF() {
        // The receiver listens for the qrcode action for as long as this activity exists, whether
        // or not the scanner was opened from here.
        codeReceiver = new CodeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.mellavan.scbiz.qrcode");
        registerReceiver(codeReceiver, filter);
    }

    private CodeReceiver codeReceiver;

    private class CodeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e("ServiceAction", intent.getAction());
            if (intent.getAction().equals("cn.mellavan.scbiz.qrcode")) {
                String code = intent.getStringExtra("result");
                // The scanned text goes only into the code field, food_sc_scs_record_edt_code. It
                // starts no lookup and does not touch the credit-code field.
                food_sc_scs_record_edt_code.setText(code);
            }
        }
    }

    @Override
    public void onDestroy() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so the call is wrapped to make sure super.onDestroy() still runs.
            unregisterReceiver(codeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

}
