/*
 * Runs a supplier registration screen with two forms, and sends the form that is filled in to the
 * save-supplier endpoint. The ghs_gr_* form takes an ID-card number, a phone number, an address,
 * an expiry date and two photos. The ghs_edt_* form takes a credit code, contact fields, two
 * licences with expiry dates and two photos, and it can be pre-filled by looking up the credit
 * code. The two toggle tabs switch which form is visible and set mertype, which each submit sends
 * as suptype. Photos follow a set order: a tap stores the target slot in imgTag, the picker result
 * arrives in onActivityResult, then addPicView and uploadPic store the server path in pic1, pic2,
 * picGR1 or picGR2 for the submit to send. The QR broadcast receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package cn.mellavan.cybiz.app.ui.sh;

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

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The lint suppression covers the switch statements on R.id values in the listeners, which that
 * check reports when resource ids are not compile-time constants.
 */
@SuppressLint("NonConstantResourceId")
public class CY_GHSRecordActivity extends CustomActivity {
    /**
     * One progress dialog is shared by the lookup, upload and submit requests; each caller sets
     * its own message before showing it.
     */
    private ProgressDialog progressDialog;
    /**
     * One date dialog serves all three expiry fields; choseTag decides which field receives the
     * picked date.
     */
    private DatePickerDialog datePickerDialog;
    private Intent intent;
    private CY_SCSRecordEntity scsRecordEntity;
    /**
     * 0 targets ghs_edt_8 and 1 targets ghs_edt_10; any other value, in practice 2, targets
     * ghs_gr_edt_8.
     */
    private int choseTag = 0;
    /**
     * Photo slot for the next picker result: 1 and 2 belong to the ghs_edt_* form, 3 and 4 to the
     * ghs_gr_* form.
     */
    private int imgTag = 1;
    /**
     * Local paths of the compressed copies written in onActivityResult, one per slot.
     */
    private String imgPath1 = "", imgPath2 = "", imgPath3 = "", imgPath4 = "";
    /**
     * Server-side paths returned by uploadPic, sent by the submit methods; they stay empty until
     * an upload succeeds or the lookup fills them.
     */
    private String pic1 = "", pic2 = "", picGR1 = "", picGR2 = "";
    /**
     * Today's date as yyyy-MM-dd, captured once in initView and used as the lower bound for every
     * picked expiry date.
     */
    private String mNowDay;
    private String id = "";
    /**
     * Sent as suptype on submit; "1" while the ghs_gr_* form is shown and "2" while the ghs_edt_*
     * form is shown.
     */
    private String mertype = "1";
    private CodeReceiver codeReceiver;
    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwb_common_title_bar_tv_title;
    @ViewInject(R.id.food_sc_ghs_select_1)
    private TextView food_sc_ghs_select_1;
    @ViewInject(R.id.food_sc_ghs_select_2)
    private TextView food_sc_ghs_select_2;
    @ViewInject(R.id.app_common_img_qr)
    private ImageView app_common_img_qr;

    @ViewInject(R.id.tv_btn_get_code)
    private TextView tv_btn_get_code;

    @ViewInject(R.id.food_sc_ghs_layout_jy)
    private ScrollView ghs_layout_jy;
    @ViewInject(R.id.food_sc_ghs_layout_gr)
    private ScrollView ghs_layout_gr;
    @ViewInject(R.id.food_sc_scs_record_layout_pic_1)
    private LinearLayout ghs_layout1_pic_1;
    @ViewInject(R.id.food_sc_scs_record_layout_pic_2)
    private LinearLayout ghs_layout1_pic_2;

    @ViewInject(R.id.food_sc_scs_record_img1)
    private ImageView ghs_img1;
    @ViewInject(R.id.food_sc_scs_record_img2)
    private ImageView ghs_img2;

    @ViewInject(R.id.food_sc_scs_record_btn_add)
    private MaterialRippleLayout ghs_btn_add;

    @ViewInject(R.id.food_sc_scs_record_edt_1)
    private EditText ghs_edt_1;
    @ViewInject(R.id.food_sc_scs_record_edt_2)
    private EditText ghs_edt_2;
    @ViewInject(R.id.food_sc_scs_record_edt_3)
    private EditText ghs_edt_3;
    @ViewInject(R.id.food_sc_scs_record_edt_4)
    private EditText ghs_edt_4;
    @ViewInject(R.id.food_sc_scs_record_edt_5)
    private EditText ghs_edt_5;
    @ViewInject(R.id.food_sc_scs_record_edt_8)
    private TextView ghs_edt_8;
    @ViewInject(R.id.food_sc_scs_record_edt_9)
    private EditText ghs_edt_9;
    @ViewInject(R.id.food_sc_scs_record_edt_10)
    private TextView ghs_edt_10;
    @ViewInject(R.id.food_sc_scs_record_edt_other_type)
    private TextView ghs_edt_other_type;
    @ViewInject(R.id.food_sc_scs_record_edt_code)
    private EditText ghs_edt_code;

    @ViewInject(R.id.food_sc_scs_record_layout_gr_pic_1)
    private LinearLayout ghs_gr_layout1_pic_1;
    @ViewInject(R.id.food_sc_scs_record_layout_gr_pic_2)
    private LinearLayout ghs_gr_layout1_pic_2;

    @ViewInject(R.id.food_sc_scs_record_gr_img1)
    private ImageView ghs_gr_img1;
    @ViewInject(R.id.food_sc_scs_record_gr_img2)
    private ImageView ghs_gr_img2;

    @ViewInject(R.id.food_sc_scs_record_btn_add_gr)
    private MaterialRippleLayout ghs_gr_btn_add;

    @ViewInject(R.id.food_sc_scs_record_gr_edt_1)
    private EditText ghs_gr_edt_1;
    @ViewInject(R.id.food_sc_scs_record_gr_edt_2)
    private EditText ghs_gr_edt_2;
    @ViewInject(R.id.food_sc_scs_record_gr_edt_3)
    private EditText ghs_gr_edt_3;
    @ViewInject(R.id.food_sc_scs_record_gr_edt_4)
    private EditText ghs_gr_edt_4;
    @ViewInject(R.id.food_sc_scs_record_gr_edt_5)
    private EditText ghs_gr_edt_5;
    @ViewInject(R.id.food_sc_scs_record_gr_edt_8)
    private TextView ghs_gr_edt_8;

    @ViewInject(R.id.long_date)
    private CheckBox long_date;
    @ViewInject(R.id.long_date2)
    private CheckBox long_date2;


    /**
     * Labels for the licence-type dialog; their positions map to the tag values read as
     * liclictype.
     */
    private String[] arrayType;
    /**
     * Remembers the last chosen licence type, so the dialog opens with that item checked.
     */
    private int selePostion = 0;

    private View.OnClickListener otherTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showOtherType();
        }
    };
    /**
     * Both forms keep their contents when hidden; switching tabs only changes visibility, tab
     * styling and mertype.
     */
    private View.OnClickListener checkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.food_sc_ghs_select_1:
                    ghs_layout_jy.setVisibility(View.GONE);
                    ghs_layout_gr.setVisibility(View.VISIBLE);
                    food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg);
                    food_sc_ghs_select_1.setTextColor(ContextCompat.getColor(CY_GHSRecordActivity.this, com.gallerix.y_15_self_check.R.color.white));
                    food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_bg);
                    food_sc_ghs_select_2.setTextColor(ContextCompat.getColor(CY_GHSRecordActivity.this, R.color.color_38afff));
                    mertype = "1";
                    break;
                case R.id.food_sc_ghs_select_2:
                    ghs_layout_jy.setVisibility(View.VISIBLE);
                    ghs_layout_gr.setVisibility(View.GONE);
                    food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_left_bg);
                    food_sc_ghs_select_1.setTextColor(ContextCompat.getColor(CY_GHSRecordActivity.this, R.color.color_38afff));
                    food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_check_right_bg);
                    food_sc_ghs_select_2.setTextColor(ContextCompat.getColor(CY_GHSRecordActivity.this, com.gallerix.y_15_self_check.R.color.white));
                    mertype = "2";
                    break;
            }
        }
    };
    /**
     * Runs on every ENTER key event the field receives, both down and up, because the event action
     * is not tested.
     */
    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
            if (i == KeyEvent.KEYCODE_ENTER)//修改回车键功能
            {
                // Text of 0 or 1 characters shows the toast; 2 or more only hides the keyboard,
                // and no search request is sent from here.
                if (ghs_edt_code.getText().toString().length() < 2) {
                    Toast.makeText(CY_GHSRecordActivity.this, "关键字必须大于2个字", Toast.LENGTH_LONG).show();
                } else {
                    //隐藏输入法
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            // Returning false leaves the key event unconsumed, so the EditText still applies its
            // own ENTER handling.
            return false;
        }
    };
    private View.OnClickListener dateCloseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            datePickerDialog.dismiss();
        }
    };
    /**
     * Stores the target field in choseTag before opening the shared dialog;
     * dateSelectClickListener reads it when the user confirms.
     */
    private View.OnClickListener showDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.food_sc_scs_record_edt_8:
                    choseTag = 0;
                    break;
                case R.id.food_sc_scs_record_edt_10:
                    choseTag = 1;
                    break;
                case R.id.food_sc_scs_record_gr_edt_8:
                    choseTag = 2;
                    break;
            }
            datePickerDialog.show();
        }
    };
    private View.OnClickListener dateSelectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String time = datePickerDialog.getFormattedDate(dateFormat);
            // dateDiff counts days from mNowDay to the picked date; a day before today gives a
            // negative value, today gives 0 and later days are positive.
            Long diff = TimeTools.dateDiff(mNowDay, time, "yyyy-MM-dd", "day");
            if (diff < 0) {
                Toast.makeText(getApplicationContext(), "请选择有效期日期大于或等于今天日期", Toast.LENGTH_SHORT).show();
                // Returns before dismiss, so the dialog stays open for another pick after an
                // earlier date is rejected.
                return;
            }
            if (choseTag == 0) {
                ghs_edt_8.setText(time);
            } else if (choseTag == 1) {
                ghs_edt_10.setText(time);
            } else {
                ghs_gr_edt_8.setText(time);
            }

            datePickerDialog.dismiss();
        }
    };
    private View.OnClickListener showQRClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The scanner starts only after the camera permission is granted. It is started
            // without a result request, so a scanned code reaches this screen only through a
            // broadcast handled by CodeReceiver.
            checkpressmision(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent(CY_GHSRecordActivity.this, CaptureActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onDenied(List<String> deniedPermission) {
                    Toast.makeText(CY_GHSRecordActivity.this, "请开启相机权限", Toast.LENGTH_LONG).show();
                }
            });

        }
    };
    private View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            addData();
        }
    };
    /**
     * The checks run in a fixed order (ID card, then phone), and addGRData then checks the
     * address, so the user sees one error at a time.
     */
    private View.OnClickListener addGRClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String phone = ghs_gr_edt_5.getText().toString();
            String idNum = ghs_gr_edt_3.getText().toString();
            // IDCardValidate returns an empty string for a valid number and an error text
            // otherwise; that text becomes the toast.
            if (!"".equals(IDCard.IDCardValidate(idNum))) {
                Toast.makeText(getApplicationContext(), IDCard.IDCardValidate(idNum), Toast.LENGTH_SHORT).show();
            } else if (!StringTool.isMobileNumber(phone)) {
                Toast.makeText(getApplicationContext(), "请输入正确格式手机号", Toast.LENGTH_SHORT).show();
            } else {
                addGRData();
            }
        }
    };
    /**
     * imgTag must be set before the picker opens, because onActivityResult relies on it to route
     * the picked image to the right slot.
     */
    private View.OnClickListener choserImgClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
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
            }


        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN shifts the window when the keyboard opens instead of resizing it, which keeps
        // the focused field visible inside the scroll views.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.food_cy_ghs_record);
        // Registers the QR broadcast receiver; onDestroy removes it.
        codeIF();
        // Runs after setContentView because view injection binds fields to views in this layout.
        initView();
    }

    /**
     * 初始化页面
     */
    private void initView() {
        // All @ViewInject fields are null until this call, so it must come before any view access
        // below.
        x.view().inject(this);
        setProgressDialog();
        intent = getIntent();
        id = intent.getStringExtra("id");
        //添加头部
        ccwb_common_title_bar_tv_title.setText("供货商备案");

        mNowDay = TimeTools.getSystemDateTime("yyyy-MM-dd");
        //创建日期选择对象
        Calendar calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this);
        // Limits the selectable range; the arguments are day, month and year for the lower bound,
        // then the same for the upper bound.
        datePickerDialog.dateRange(1, 1, 2000, 30, 12, 2050);
        datePickerDialog.date(calendar.getTimeInMillis());
        // The neutral button confirms and the negative button cancels; the confirm listener
        // validates the date before closing the dialog.
        datePickerDialog.neutralAction("确定");
        datePickerDialog.negativeAction("取消");
        datePickerDialog.negativeActionClickListener(dateCloseClickListener);
        datePickerDialog.neutralActionClickListener(dateSelectClickListener);

        ghs_edt_8.setOnClickListener(showDateClickListener);
        ghs_edt_10.setOnClickListener(showDateClickListener);

        ghs_gr_edt_8.setOnClickListener(showDateClickListener);

        ghs_edt_code.setOnKeyListener(searchKeyListener);
        ghs_layout1_pic_1.setOnClickListener(choserImgClickListener);
        ghs_layout1_pic_2.setOnClickListener(choserImgClickListener);
        ghs_gr_layout1_pic_1.setOnClickListener(choserImgClickListener);
        ghs_gr_layout1_pic_2.setOnClickListener(choserImgClickListener);

        ghs_btn_add.setOnClickListener(addClickListener);
        ghs_gr_btn_add.setOnClickListener(addGRClickListener);

        ghs_edt_other_type.setOnClickListener(otherTypeClickListener);
        app_common_img_qr.setOnClickListener(showQRClickListener);
        // The scan icon starts hidden and appears only after a failed credit-code lookup when EVN
        // is 1, 3 or 4.
        app_common_img_qr.setVisibility(View.GONE);

        food_sc_ghs_select_1.setOnClickListener(checkClickListener);
        food_sc_ghs_select_2.setOnClickListener(checkClickListener);

        // Same initial state as tapping food_sc_ghs_select_1: the ghs_gr_* form is visible and
        // mertype is "1".
        ghs_layout_jy.setVisibility(View.GONE);
        ghs_layout_gr.setVisibility(View.VISIBLE);

        food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg);
        food_sc_ghs_select_1.setTextColor(ContextCompat.getColor(CY_GHSRecordActivity.this, com.gallerix.y_15_self_check.R.color.white));
        food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_bg);
        food_sc_ghs_select_2.setTextColor(ContextCompat.getColor(CY_GHSRecordActivity.this, R.color.color_38afff));
        mertype = "1";

        // The lookup button appears only when EVN is nonzero; otherwise the ghs_edt_* form must be
        // filled by hand.
        if (SystemConfig.EVN != 0) {
            tv_btn_get_code.setVisibility(View.VISIBLE);
            tv_btn_get_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getSyncEnterData();
                }
            });
        }
        //选择有效期长期
        long_date.setVisibility(View.VISIBLE);
        // Checking writes a fixed far-future date into the field. Unchecking clears the field,
        // which also erases a date picked by hand in the meantime.
        long_date.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SuppressLint("NewApi")
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean aboolean) {
                if (aboolean) {
                    ghs_edt_8.setText("2099-12-31");
                } else {
                    ghs_edt_8.setText("");
                }
            }
        });

        //选择有效期长期
        long_date2.setVisibility(View.VISIBLE);
        long_date2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SuppressLint("NewApi")
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean aboolean) {
                if (aboolean) {
                    ghs_gr_edt_8.setText("2099-12-31");
                } else {
                    ghs_gr_edt_8.setText("");
                }
            }
        });

//        初始化禁止特殊字符函数
        StringTool.setEditTextInhibitInputSpeChat(ghs_edt_1, 80);
        StringTool.setEditTextInhibitInputSpeChat(ghs_edt_2, 15);
        StringTool.setEditTextInhibitInputSpeChat(ghs_edt_3, 30);
        StringTool.setEditTextInhibitInputSpeChat(ghs_edt_4, 80);
        StringTool.setEditTextInhibitInputSpeChat(ghs_edt_9, 30);

        StringTool.setEditTextInhibitInputSpeChat(ghs_gr_edt_1, 15);
        StringTool.setEditTextInhibitInputSpeChat(ghs_gr_edt_4, 50);


        //更新各label中的textview
        int[] arId = new int[]{R.id.tv_jtzz, R.id.tv_jydz, R.id.ghs_yqmc_tv, R.id.ghs_fzr_tv, R.id.ghs_yyzzh_tv, R.id.ghs_scyyzz_tv, R.id.ghs_lxdh_tv,
                R.id.ghs_gr_lxdh_tv, R.id.ghs_yxq1_tv, R.id.ghs_qtzj_tv, R.id.ghs_zjlx_tv, R.id.ghs_zjbh_tv, R.id.ghs_yxq2_tv,
                R.id.ghs_grxh_tv, R.id.ghs_grsfzh_tv, R.id.ghs_grzmz_tv, R.id.ghs_grbmz_tv, R.id.ghs_gryxq_tv};
        // Applies the same label update to each listed label id from both forms.
        StringTool.updateLabelTextView(this, arId);
    }

    /**
     * 按统一信用代码查询企业信息
     */
    private void getSyncEnterData() {
        // The empty check comes first, so an empty field gets its own message instead of the
        // format error.
        if (ghs_edt_3.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入统一信用代码", Toast.LENGTH_LONG).show();
        } else if (!StringTool.isRegno(ghs_edt_3.getText().toString())) {
            Toast.makeText(this, "统一信用代码格式不正确", Toast.LENGTH_SHORT).show();
        } else {
            //隐藏软键盘
            hideSoftInput(this);

            String url = SystemConfig.URL.CY_SEARCH_REGNO;
            // EVN 8 uses a different lookup URL; every other value uses CY_SEARCH_REGNO.
            if (SystemConfig.EVN == 8) {
                url = SystemConfig.URL.CY_SEARCH_REGNO1;
            }
            RequestParams params = new RequestParams(url);
            //添加Authorization  添加方式，常见的有url拼参和http header
            params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("regno", ghs_edt_3.getText().toString());
            params.addBodyParameter("enttype", "2");
            params.addBodyParameter("usertype", SystemUtils.getSharedPreferences(this, "enttypes"));
            LogUtil.e("params", params.toString());
            progressDialog.setMessage("正在查询数据，请稍候");
            progressDialog.show();
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtil.e("json", result);
                    progressDialog.cancel();
                    try {
                        EnterDetailBean baseEntity = JSONHelper.getObject(result, EnterDetailBean.class);
                        // This branch and the else branch give the same results for EVN 6; the
                        // else branch also shows the scan icon for EVN 1, 3 or 4. A success flag
                        // with no listObject still counts as a failure and shows the server
                        // message.
                        if (SystemConfig.EVN == 6) {
                            if (baseEntity == null) {
                                showCustomDialog(CY_GHSRecordActivity.this, "查询失败");
                            } else {
                                if (baseEntity.isTerminalExistFlag()) {//成功
                                    if (baseEntity.getListObject() == null) {
                                        showCustomDialog(CY_GHSRecordActivity.this, baseEntity.getErrMessage());
                                    } else {
                                        initEnter(baseEntity.getListObject());
                                    }
                                } else {
                                    showCustomDialog(CY_GHSRecordActivity.this, baseEntity.getErrMessage());
                                }
                            }
                        } else {
                            if (baseEntity == null) {
                                showCustomDialog(CY_GHSRecordActivity.this, "查询失败");
                            } else if (baseEntity.isTerminalExistFlag()) {//成功
                                if (baseEntity.getListObject() == null) {
                                    showCustomDialog(CY_GHSRecordActivity.this, baseEntity.getErrMessage());
                                    if (SystemConfig.EVN == 3 || SystemConfig.EVN == 1 || SystemConfig.EVN == 4)
                                        app_common_img_qr.setVisibility(View.VISIBLE);

                                } else {
                                    initEnter(baseEntity.getListObject());
                                }
                            } else {
                                showCustomDialog(CY_GHSRecordActivity.this, baseEntity.getErrMessage());
                                if (SystemConfig.EVN == 3 || SystemConfig.EVN == 1 || SystemConfig.EVN == 4)
                                    app_common_img_qr.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        if (SystemConfig.EVN == 3 || SystemConfig.EVN == 1 || SystemConfig.EVN == 4)
                            app_common_img_qr.setVisibility(View.VISIBLE);
                        showCustomDialog(CY_GHSRecordActivity.this, "查询失败");
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    progressDialog.cancel();
                    if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 1)
                        app_common_img_qr.setVisibility(View.VISIBLE);
                    showCustomDialog(CY_GHSRecordActivity.this, "查询失败");
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {
                }
            });
        }
    }


    /**
     * Fills the ghs_edt_* form from a lookup result: manufacturer data goes to the text fields,
     * the lic licence to slot 2 and the bus licence to slot 1. It runs inside the caller's try
     * block, so a null manufacturer ends as a failed-lookup dialog.
     */
    private void initEnter(final EnterDetailBean.ListObjectBean listObject) {
        ghs_edt_1.setText(listObject.getManufacturer().getEntname());
        ghs_edt_2.setText(listObject.getManufacturer().getFzr());

        ghs_edt_3.setText(listObject.getManufacturer().getRegno());
        ghs_edt_4.setText(listObject.getManufacturer().getAddr());
        ghs_edt_5.setText(listObject.getManufacturer().getPhone());

        EnterDetailBean.CeEnterlicinfo bean;
        if (listObject.getLic() != null) {
            bean = listObject.getLic();

            // A null picture path becomes an empty string, so pic2 is never null once a lic entry
            // is present.
            pic2 = bean.getPicpath() == null ? "" : bean.getPicpath();
            ghs_edt_10.setText(bean.getLicexpiry());
            ghs_edt_9.setText(bean.getLicno());

            // An absolute URL is shown as is, and pic2 stores the updatePicPath form of it. A
            // relative path is shown through the HTTP0 prefix, and pic2 keeps the raw path.
            if (pic2.contains("http")) {
                x.image().bind(ghs_img2, pic2);
                pic2 = StringTool.updatePicPath(bean.getPicpath());
            } else {
                x.image().bind(ghs_img2, SystemConfig.HTTP0 + StringTool.transPicpath(bean.getPicpath()));
            }

        }
        // Same handling as the lic block, but it fills slot 1 (pic1, ghs_edt_8, ghs_img1).
        if (listObject.getBus() != null) {
            bean = listObject.getBus();
            pic1 = bean.getPicpath() == null ? "" : bean.getPicpath();
            ghs_edt_8.setText(bean.getLicexpiry());
            if (pic1.contains("http")) {
                x.image().bind(ghs_img1, pic1);
                pic1 = StringTool.updatePicPath(bean.getPicpath());
            } else {
                x.image().bind(ghs_img1, SystemConfig.HTTP0 + StringTool.transPicpath(bean.getPicpath()));
            }

        }
    }

    /**
     * The first item sets tag "2" and the second sets tag "4" on ghs_edt_other_type; addData sends
     * that tag as liclictype.
     */
    private void showOtherType() {
        arrayType = new String[]{"流通许可证", "食品经营许可证"};
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setSingleChoiceItems(arrayType, selePostion, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    ghs_edt_other_type.setTag("2");
                } else {
                    ghs_edt_other_type.setTag("4");
                }
                ghs_edt_other_type.setText(arrayType[which]);
                selePostion = which;
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * 绑定信息
     **/
    private void bindView() {
        ghs_edt_code.setText(scsRecordEntity.getListObject().getRegno());
        ghs_edt_1.setText(scsRecordEntity.getListObject().getEntname());
        ghs_edt_2.setText(scsRecordEntity.getListObject().getFzr());
        ghs_edt_3.setText(scsRecordEntity.getListObject().getRegno());
        ghs_edt_4.setText(scsRecordEntity.getListObject().getAddr());
    }

    /**
     * Delegates to showImage; the target slot was already stored in imgTag by the caller.
     */
    private void choseItemsByPic() {
        showImage();
    }

    /**
     * 拍照
     */
    private void showImage() {
        Intent intent = new Intent(this, MultiImageSelector7Activity.class);
        // whether show camera
        intent.putExtra("show_camera", true);
        // select mode
        intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
        startActivityForResult(intent, 200);

    }

    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("数据加载中....");
        // Cancelable means the back key can dismiss the dialog while the request keeps running;
        // the callbacks still cancel it when they finish.
        progressDialog.setCancelable(true);
    }

    /**
     * Uploads one local file as the multipart field file_upload. The server path from the reply
     * goes into the slot chosen by type: 1 is pic1, 2 is pic2, 3 is picGR1, and any other value is
     * picGR2.
     */
    private void uploadPic(final int type, final String path) {
        String url = SystemConfig.URL.webuploader;
        LogUtil.e("url", url);
        progressDialog.setMessage("正在上传图片，请稍候");
        progressDialog.show();
        RequestParams params = new RequestParams(url);
        params.setMultipart(true);
        params.addBodyParameter("file_upload", new File(path));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                progressDialog.cancel();
                try {
                    //解析
                    ImageUploadEntity imageUploadEntity = JSONHelper.getObject(result, ImageUploadEntity.class);
                    if (imageUploadEntity != null) {
                        // The preview and stored path change only when the reply has a non-empty
                        // msg; an empty msg leaves the earlier photo and path as they were.
                        if (imageUploadEntity.getMsg().length() > 0) {
                            if (type == 1) {
                                x.image().bind(ghs_img1, new File(path).toURI().toString(), options);
                                pic1 = imageUploadEntity.getMsg();
                            } else if (type == 2) {
                                x.image().bind(ghs_img2, new File(path).toURI().toString(), options);
                                pic2 = imageUploadEntity.getMsg();
                            } else if (type == 3) {
                                x.image().bind(ghs_gr_img1, new File(path).toURI().toString(), options);
                                picGR1 = imageUploadEntity.getMsg();
                            } else {
                                x.image().bind(ghs_gr_img2, new File(path).toURI().toString(), options);
                                picGR2 = imageUploadEntity.getMsg();
                            }
                        }
                    } else {
                        if (type == 1) {
                            pic1 = "";
                        } else if (type == 2) {
                            pic2 = "";
                        } else if (type == 3) {
                            picGR1 = "";
                        } else {
                            picGR2 = "";
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                    Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            // A network error leaves the slot's earlier path unchanged.
            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtil.e("HTTPERROR", throwable.toString());
                Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 保存相关数据
     */
    private void addData() {
        if (!StringTool.isRegno(ghs_edt_3.getText().toString())) {
            Toast.makeText(CY_GHSRecordActivity.this, "统一信用代码格式不正确", Toast.LENGTH_SHORT).show();
        } else if (ghs_edt_4.getText().toString().length() == 0) {
            Toast.makeText(CY_GHSRecordActivity.this, "经营地址不能为空", Toast.LENGTH_SHORT).show();
        } else if (!StringTool.isMobileNumber(ghs_edt_5.getText().toString())) {
            Toast.makeText(getApplicationContext(), "请输入正确格式手机号", Toast.LENGTH_SHORT).show();
        } else {
            String url = SystemConfig.URL.CY_GetSaveSupplier;
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));

            params.addBodyParameter("suptype", mertype);

            String entname = ghs_edt_1.getText().toString();
            String fzr = ghs_edt_2.getText().toString();
            String phone = ghs_edt_5.getText().toString();
            String regno = ghs_edt_3.getText().toString();
            String addr = ghs_edt_4.getText().toString();

            // 部分环境下加密提交字段
            if(SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22){
                entname = Encoder.encode(SystemConfig.String_key, entname);
                fzr = Encoder.encode(SystemConfig.String_key, fzr);
                phone = Encoder.encode(SystemConfig.String_key, phone);
                regno = Encoder.encode(SystemConfig.String_key, regno);
                addr = Encoder.encode(SystemConfig.String_key, addr);

            }
            params.addBodyParameter("entname", entname);

            params.addBodyParameter("fzr", fzr);

            params.addBodyParameter("phone", phone);

            params.addBodyParameter("regno", regno);

            params.addBodyParameter("addr", addr);


            params.addBodyParameter("buslicexpiry", ghs_edt_8.getText().toString());
            params.addBodyParameter("buspicpath", pic1);

            String liclicno = ghs_edt_9.getText().toString();
            // When the licence number, licence expiry or licence photo is missing, the submit
            // falls back to the credit code as licence number, slot 1's photo as licence photo and
            // type tag "2". pic2 is overwritten in the activity itself, so it stays changed if the
            // submit fails and is retried.
            if(liclicno.length() == 0 || ghs_edt_10.getText().toString().length() == 0 || StringUtils.isEmpty(pic2)){
                // Reads the raw credit code rather than the already-encoded regno, so the encoding
                // below is applied only once.
                liclicno = ghs_edt_3.getText().toString();
                pic2 = pic1;
                ghs_edt_other_type.setTag("2");
            }
            // 部分环境下加密许可证编号
            if(SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22){
                liclicno = Encoder.encode(SystemConfig.String_key,liclicno);
            }
            params.addBodyParameter("liclicno", liclicno);
            params.addBodyParameter("liclicexpiry", ghs_edt_10.getText().toString());
            // The tag is null if no licence type was chosen and the fallback did not run; the
            // exception is caught, and liclictype is left out of the request.
            try {
                params.addBodyParameter("liclictype", ghs_edt_other_type.getTag().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            params.addBodyParameter("licpicpath", pic2);
            LogUtil.e("params", params.toString());
            progressDialog.setMessage("正在提交数据，请稍候");
            progressDialog.show();
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtil.e("json", result);
                    progressDialog.cancel();
                    try {
                        BaseEntity baseEntity = JSONHelper.getObject(result, BaseEntity.class);
                        // A true flag shows the server message and closes the screen; false shows
                        // the message and keeps the form for correction. A null entity throws and
                        // reaches the failure toast.
                        if (baseEntity.isTerminalExistFlag()) {
                            Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                            CY_GHSRecordActivity.this.finish();
                        } else {
                            Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("error", e.toString());
                        Toast.makeText(getApplicationContext(), "提交失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    LogUtil.e("HTTPERROR", throwable.toString());
                    Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                    progressDialog.cancel();
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * 保存相关数据
     */
    private void addGRData() {
        if (ghs_gr_edt_4.getText().toString().length() == 0) {
            Toast.makeText(CY_GHSRecordActivity.this, "家庭住址不能为空", Toast.LENGTH_SHORT).show();
        } else {
            String url = SystemConfig.URL.CY_GetSaveSupplier;
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));

            params.addBodyParameter("suptype", mertype);

            String fzr = ghs_gr_edt_1.getText().toString();
            String addr = ghs_gr_edt_4.getText().toString();
            String phone = ghs_gr_edt_5.getText().toString();
            String regno = ghs_gr_edt_3.getText().toString();
            // 部分环境下加密提交字段
            if(SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22){
                phone = Encoder.encode(SystemConfig.String_key,phone);
                regno = Encoder.encode(SystemConfig.String_key,regno);
                fzr = Encoder.encode(SystemConfig.String_key, fzr);
                addr = Encoder.encode(SystemConfig.String_key, addr);
            }
            params.addBodyParameter("fzr", fzr);
            params.addBodyParameter("phone", phone);
            params.addBodyParameter("regno", regno);
            params.addBodyParameter("addr", addr);

            params.addBodyParameter("buslicexpiry", ghs_gr_edt_8.getText().toString());
            // The two photos of this form go as buspicpath and buspicpath2; an empty value means
            // that slot was never uploaded.
            params.addBodyParameter("buspicpath", picGR1);
            params.addBodyParameter("buspicpath2", picGR2);


            LogUtil.e("params", params.toString());
            progressDialog.setMessage("正在提交数据，请稍候");
            progressDialog.show();
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtil.e("json", result);
                    progressDialog.cancel();
                    try {
                        BaseEntity baseEntity = JSONHelper.getObject(result, BaseEntity.class);
                        // Assertions do not run by default, so a null entity throws on the next
                        // line and ends up in the catch block, which shows a failure message.
                        assert baseEntity != null;
                        if (baseEntity.isTerminalExistFlag()) {
                            Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                            CY_GHSRecordActivity.this.finish();
                        } else {
                            Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("error", e.toString());
                        Toast.makeText(getApplicationContext(), "提交失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    LogUtil.e("HTTPERROR", throwable.toString());
                    Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                    progressDialog.cancel();
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }


    /**
     * 更新图片
     *
     * @param path 图片路径
     */
    private void addPicView(String path) {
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

        // Request code 200 comes from showImage; with RESULT_OK the intent is expected to carry
        // select_result.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            List<String> path = data.getStringArrayListExtra("select_result");
            List<String> small = new ArrayList<>();
            for (int i = 0; i < path.size(); i++) {
                String strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                // The index is appended to the timestamp, so two images saved within the same
                // second get different names, ending in 0.jpg and 1.jpg.
                String fineName = format.format(new Date()) + i + ".jpg";
                int width = 480;
                int height = 800;
                // Each picked image is reduced toward 480 by 800 before saving, so the upload
                // sends the smaller copy, never the original file.
                Bitmap photo = ImageUtil.getSmallBitmap(path.get(i), width, height);
                ImageUtil.savaImage(this, photo, strImgPath + fineName);
                small.add(strImgPath + fineName);
            }
            if (small.size() > 0) {
                // Every saved copy is uploaded to the same imgTag slot; with several images, the
                // last successful upload decides the stored path.
                for (int j = 0; j < small.size(); j++) {
                    addPicView(small.get(j));
                }
            }

        }
    }

    /**
     * 注册广播
     */
    private void codeIF() {
        codeReceiver = new CodeReceiver();
        IntentFilter mIntentFilter = new IntentFilter();
        //action须与发送广播的action一致
        mIntentFilter.addAction("cn.mellavan.scbiz.qrcode");
        registerReceiver(codeReceiver, mIntentFilter);
    }

    /**
     * Writes the result extra of a QR-code broadcast into ghs_edt_code.
     */
    private class CodeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context content, Intent intent) {
            LogUtil.e("ServiceAction", intent.getAction());
            if (intent.getAction().equals("cn.mellavan.scbiz.qrcode")) {
                String code = intent.getStringExtra("result");
                ghs_edt_code.setText(code);
            }
        }

    }

    @Override
    public void onDestroy() {
        try {
            unregisterReceiver(codeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
