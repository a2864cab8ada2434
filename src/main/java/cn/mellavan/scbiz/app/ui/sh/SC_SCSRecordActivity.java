/*
 * Lets a user file a producer record and posts it to SystemConfig.URL.SC_GetSaveManinfo, as an
 * enterprise form, or in EVN 6 and 8 also as an individual form. initView wires every listener and
 * uses SystemConfig.EVN to choose which form, labels and checks are active. getSyncEnterData can
 * prefill the enterprise form from a credit-code lookup through initEnter. A photo starts when a
 * frame is tapped and sets imgTag, then passes through MultiImageSelector7Activity,
 * onActivityResult, addPicView and uploadPic; the server path in the reply is kept in a field that
 * a later submit sends. Expiry dates come from one shared DatePickerDialog whose target is held in
 * choseTag, and a broadcast receiver copies scanned QR text into the code field.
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
import android.widget.FrameLayout;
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
import cn.mellavan.common.widget.custom.checkbox.SmoothCheckBox;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.ltbiz.app.common.entity.ImageUploadEntity;
import cn.mellavan.ningxia.bean.EnterDetailBean;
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
 * State is shared across listeners through fields: imgTag and choseTag record which target a
 * pending picker or date dialog will fill. buspicpath, licpicpath, picGR1 and picGR2 hold server
 * paths that stay until replaced, so a submit sends whatever the last upload or lookup left there.
 */
@SuppressLint("NonConstantResourceId")
public class SC_SCSRecordActivity extends CustomActivity {

    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwb_common_title_bar_tv_title;

    /**
     * Sent as entname by addData and filled from the lookup's entname; initView passes a limit of
     * 80 to StringTool.setEditTextInhibitInputSpeChat for it.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_1)
    private EditText food_sc_scs_record_edt_1;
    //负责人
    @ViewInject(R.id.food_sc_scs_record_edt_2)
    private EditText food_sc_scs_record_edt_2;
    //统一社会信用代码
    @ViewInject(R.id.food_sc_scs_record_edt_3)
    private EditText food_sc_scs_record_edt_3;
    //经营地址
    @ViewInject(R.id.food_sc_scs_record_edt_4)
    private EditText food_sc_scs_record_edt_4;
    //经营范围
    @ViewInject(R.id.food_sc_scs_record_edt_22)
    private EditText food_sc_scs_record_edt_22;

    //联系电话
    @ViewInject(R.id.food_sc_scs_record_edt_5)
    private EditText food_sc_scs_record_edt_5;

    //营业执照
    @ViewInject(R.id.food_sc_scs_record_edt_8)
    private TextView food_sc_scs_record_edt_8;

    //市场主体备案编号
    @ViewInject(R.id.food_sc_scs_record_edt_9)
    private EditText food_sc_scs_record_edt_9;
    //市场主体有效期
    @ViewInject(R.id.food_sc_scs_record_edt_10)
    private TextView food_sc_scs_record_edt_10;
    //提供生产原料类别
    @ViewInject(R.id.food_sc_scs_record_edt_12)
    private EditText food_sc_scs_record_edt_12;
    //查询编码
    @ViewInject(R.id.food_sc_scs_record_edt_code)
    private EditText food_sc_scs_record_edt_code;
    //营业执照长期
    @ViewInject(R.id.long_date)
    private CheckBox long_date;
    //经营资质长期
    @ViewInject(R.id.long_date_gr)
    private CheckBox long_date_gr;

    /**
     * Label above edt_22; chooseTypeChange sets its text to product category when mertype is "2"
     * and to business items otherwise.
     */
    @ViewInject(R.id.food_sc_opscope_tv)
    TextView food_sc_opscope_tv;
    /**
     * Label above the address field edt_4, switched by chooseTypeChange in the same way as the
     * scope label.
     */
    @ViewInject(R.id.tv_jydz)
    TextView tv_jydz;

    /**
     * Preview of the business licence photo, filled either by a type 1 upload or by the bus
     * picture from a lookup.
     */
    @ViewInject(R.id.food_sc_scs_record_jyzz)
    private ImageView food_sc_scs_record_jyzz;
    /**
     * Tapping this frame sets imgTag to 1 before opening the picker, so the chosen photo is
     * uploaded as buspicpath.
     */
    @ViewInject(R.id.food_sc_scs_record_layout_jyzz)
    private FrameLayout food_sc_scs_record_layout_jyzz;

    /**
     * Preview of the licence photo, filled by a type 2 upload or by the lic picture from a lookup.
     */
    @ViewInject(R.id.food_sc_scs_record_scxk)
    private ImageView food_sc_scs_record_scxk;
    /**
     * Tapping this frame sets imgTag to 2, so the chosen photo ends up in licpicpath.
     */
    @ViewInject(R.id.food_sc_scs_record_layout_scxk)
    private FrameLayout food_sc_scs_record_layout_scxk;


    //按钮：查询
    @ViewInject(R.id.tv_btn_get_code)
    private TextView tv_btn_get_code;

    //按钮：新增
    @ViewInject(R.id.food_sc_scs_record_btn_add)
    private MaterialRippleLayout food_sc_scs_record_btn_add;

    /**
     * QR scan button; initView hides it, and it becomes visible only in EVN 1, 3 and 4 after a
     * lookup fails or finds nothing.
     */
    @ViewInject(R.id.app_common_img_qr)
    private ImageView app_common_img_qr;
    /**
     * Made visible only in EVN 6 and 8; in other builds only the enterprise submit is wired.
     */
    @ViewInject(R.id.sync_layout)
    private LinearLayout sync_layout;

    /**
     * Preview for the first individual photo, whose server path is sent as buspicpath by
     * addGRData.
     */
    @ViewInject(R.id.food_sc_scs_record_gr_img1)
    private ImageView food_sc_scs_record_gr_img1;
    /**
     * Sets imgTag to 3 before the picker opens; its click listener is only attached in EVN 6 and
     * 8.
     */
    @ViewInject(R.id.food_sc_scs_record_layout_gr_pic_1)
    private LinearLayout food_sc_scs_record_layout_gr_pic_1;
    /**
     * Preview for the second individual photo, whose server path is sent as buspicpath2.
     */
    @ViewInject(R.id.food_sc_scs_record_gr_img2)
    private ImageView food_sc_scs_record_gr_img2;
    /**
     * Sets imgTag to 4 before the picker opens; also only wired in EVN 6 and 8.
     */
    @ViewInject(R.id.food_sc_scs_record_layout_gr_pic_2)
    private LinearLayout food_sc_scs_record_layout_gr_pic_2;


    //按钮：新增
    @ViewInject(R.id.food_sc_scs_record_btn_add_gr)
    private MaterialRippleLayout food_sc_scs_record_btn_add_gr;
    //姓名
    @ViewInject(R.id.food_sc_scs_record_gr_edt_1)
    private EditText food_sc_scs_record_gr_edt_1;
    //身份证号码
    @ViewInject(R.id.food_sc_scs_record_gr_edt_3)
    private EditText food_sc_scs_record_gr_edt_3;
    @ViewInject(R.id.food_sc_scs_record_gr_edt_2)
    private EditText food_sc_scs_record_gr_edt_2;
    //联系电话
    @ViewInject(R.id.food_sc_scs_record_gr_edt_5)
    private EditText food_sc_scs_record_gr_edt_5;
    //家庭住址
    @ViewInject(R.id.food_sc_scs_record_gr_edt_4)
    private EditText food_sc_scs_record_gr_edt_4;
    //有效期
    @ViewInject(R.id.food_sc_scs_record_gr_edt_8)
    private TextView food_sc_scs_record_gr_edt_8;
    /**
     * Tab that shows the individual form and sets mertype to "1".
     */
    @ViewInject(R.id.food_sc_ghs_select_1)
    private TextView food_sc_ghs_select_1;
    /**
     * Tab that shows the enterprise form and derives mertype from ghsTypePosition.
     */
    @ViewInject(R.id.food_sc_ghs_select_2)
    private TextView food_sc_ghs_select_2;

    /**
     * Individual form; visible at start in EVN 6 and 8.
     */
    @ViewInject(R.id.food_sc_ghs_layout_gr)
    private ScrollView food_sc_ghs_layout_gr;
    /**
     * Enterprise form; hidden at start in EVN 6 and 8 until the second tab is chosen.
     */
    @ViewInject(R.id.food_sc_ghs_layout_jy)
    private ScrollView food_sc_ghs_layout_jy;
    /**
     * Opens a single-choice dialog over types; the choice sets mertype and ghsTypePosition.
     */
    @ViewInject(R.id.ghs_type)
    private TextView ghs_type;
    /**
     * Sent by addData as issupplier, "1" when checked and "0" otherwise.
     */
    @ViewInject(R.id.food_login_checkbox)
    private SmoothCheckBox food_login_checkbox;
    /**
     * Index into types of the last chosen producer type. The dialog reopens on it, and the
     * enterprise tab maps it to mertype, 0 to "2" and anything else to "4".
     */
    private int ghsTypePosition = 0;
    /**
     * Order is significant: index 0 maps to mertype "2" and index 1 to "4" in both the dialog and
     * checkClickListener.
     */
    private String[] types = {"国内生产商", "国内代理生产商(进口)"};
    private Context mContext;
    private Intent intent;
    private DatePickerDialog datePickerDialog;
    /**
     * Today's date as yyyy-MM-dd, captured once in initView; dateSelectClickListener compares each
     * picked date against it.
     */
    private String mNowDay;
    /**
     * Last accepted business licence expiry from the picker, also written into edt_8.
     */
    private String time_jyzz = "";
    /**
     * Last accepted licence expiry from the picker, also written into edt_10.
     */
    private String time_scxk = "";
    /**
     * A value of 2 is also used and targets the individual expiry field gr_edt_8;
     * showDateClickListener sets it before the dialog opens.
     */
    private int choseTag = 0;//0营业执照，1经营资质
    /**
     * Values 3 and 4 are also used for the two individual photos; addPicView reads it after the
     * picker returns to choose the upload type.
     */
    private int imgTag = 1;// 1营业执照，2经营资质
    /**
     * Local path of the compressed business licence photo last handed to uploadPic.
     */
    private String imgYYZZ = "";
    /**
     * Local path of the compressed licence photo last handed to uploadPic.
     */
    private String imgJYXKZ = "";
    /**
     * Local path of the compressed first individual photo.
     */
    private String imgPath3 = "";
    /**
     * Local path of the compressed second individual photo.
     */
    private String imgPath4 = "";
    private String pic1 = "";
    private String pic2 = "";
    /**
     * Server path of the first individual photo; cleared to empty when an upload reply does not
     * parse.
     */
    private String picGR1 = "";
    /**
     * Server path of the second individual photo, with the same clearing rule.
     */
    private String picGR2 = "";
    private SC_SCSRecordEntity scsRecordEntity;
    /**
     * Registered in onCreate through codeIF and unregistered in onDestroy, so it listens for the
     * whole life of the screen.
     */
    private CodeReceiver codeReceiver;
    /**
     * One dialog is shared by lookup, upload and submit; each caller sets its own message before
     * show.
     */
    private ProgressDialog progressDialog;
    /**
     * Business licence picture path sent by addData. It is set by a lookup, where a full URL is
     * rewritten by StringTool.updatePicPath, or by the server reply of a type 1 upload.
     */
    private String buspicpath = "";
    /**
     * Licence picture path sent by addData. It is set the same way through the lic part of a
     * lookup or a type 2 upload, and in EVN 8 it may be copied from buspicpath.
     */
    private String licpicpath = "";
    private String id = "";
    /**
     * Sent as "mertype" on both submits. The individual tab sets "1" and the enterprise tab sets
     * the type chosen in the ghs_type dialog, which gives "2" for the first entry and "4" for the
     * second. Outside EVN 6 and 8 nothing changes it, so "2" is always sent.
     */
    private String mertype = "2";

    /**
     * The receiver is registered before the views are injected. Its onReceive runs later on the
     * main thread, after initView has filled food_sc_scs_record_edt_code.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN shifts the window to keep the focused field visible when the keyboard opens,
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.food_sc_scs_record);
        codeIF();
        initView();
    }

    private void initView() {
        // Injection fills every @ViewInject field, so it must come before any access to those
        // views below.
        x.view().inject(this);
        mContext = this;
        setProgressDialog();
        intent = getIntent();
        id = intent.getStringExtra("id");
        ccwb_common_title_bar_tv_title.setText("生产商备案");
        // Pinned here once; a date picked later is compared against this string rather than the
        // current clock.
        mNowDay = TimeTools.getSystemDateTime("yyyy-MM-dd");
        final Calendar calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this);
        // Limits selectable dates to the range given by these day, month and year values.
        datePickerDialog.dateRange(1, 1, 2000, 30, 12, 2050);
        // The picker opens on today.
        datePickerDialog.date(calendar.getTimeInMillis());/**设置当前日期*/
        datePickerDialog.neutralAction("确定");
        datePickerDialog.negativeAction("取消");
        datePickerDialog.negativeActionClickListener(dateCloseClickListener);
        datePickerDialog.neutralActionClickListener(dateSelectClickListener);
        food_sc_scs_record_edt_8.setOnClickListener(showDateClickListener);
        food_sc_scs_record_edt_10.setOnClickListener(showDateClickListener);
        //扫一扫
        food_sc_scs_record_edt_code.setOnKeyListener(searchKeyListener);
        // Both photo frames share one listener, which tells them apart by view id to set imgTag.
        food_sc_scs_record_layout_jyzz.setOnClickListener(choserImgClickListener);
        food_sc_scs_record_layout_scxk.setOnClickListener(choserImgClickListener);
        food_sc_scs_record_btn_add.setOnClickListener(addClickListener);
        app_common_img_qr.setOnClickListener(showQRClickListener);
        // Hidden until a failed lookup in EVN 1, 3 or 4 reveals it.
        app_common_img_qr.setVisibility(View.GONE);
        long_date.setVisibility(View.VISIBLE);
        // Checking writes the fixed far-future expiry literal; unchecking clears the field, even
        // if a date had been picked before.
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

        long_date_gr.setVisibility(View.VISIBLE);
        // Same behaviour for the individual expiry field gr_edt_8.
        long_date_gr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    food_sc_scs_record_gr_edt_8.setText("2099-12-31");
                } else {
                    food_sc_scs_record_gr_edt_8.setText("");
                }
            }
        });
        tv_btn_get_code.setVisibility(View.VISIBLE);
        // The query uses the credit code in edt_3, not the text in the code field.
        tv_btn_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getSyncEnterData();
            }
        });
        // Only EVN 6 and 8 wire the individual form, its photos, its date field and the tab
        // switch.
        if (SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
            sync_layout.setVisibility(View.VISIBLE);
            //个人
            food_sc_scs_record_gr_edt_8.setOnClickListener(showDateClickListener);
            food_sc_scs_record_layout_gr_pic_1.setOnClickListener(choserImgClickListener);
            food_sc_scs_record_layout_gr_pic_2.setOnClickListener(choserImgClickListener);
            food_sc_scs_record_btn_add_gr.setOnClickListener(addGRClickListener);
            app_common_img_qr.setOnClickListener(showQRClickListener);
            app_common_img_qr.setVisibility(View.GONE);

            //个人体户企业切换
            food_sc_ghs_select_1.setOnClickListener(checkClickListener);
            food_sc_ghs_select_2.setOnClickListener(checkClickListener);
            food_sc_ghs_layout_jy.setVisibility(View.GONE);
            food_sc_ghs_layout_gr.setVisibility(View.VISIBLE);
            food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg);
            food_sc_ghs_select_1.setTextColor(getResources().getColor(R.color.white));
            food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_bg);
            food_sc_ghs_select_2.setTextColor(ContextCompat.getColor(this, R.color.color_38afff));
            // Matches the individual form being shown first, so an immediate individual submit
            // sends "1".
            mertype = "1";

            // Picking a type updates mertype but does not call chooseTypeChange; the address and
            // scope labels change only when the enterprise tab is selected.
            ghs_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
                    builder.setSingleChoiceItems(types, ghsTypePosition, new DialogInterface.OnClickListener() {//添加单选框
                        public void onClick(DialogInterface dialog, int which) {
                            ghsTypePosition = which;
                            ghs_type.setText(types[which]);
                            if (which == 0) {
                                mertype = "2";
                            } else {
                                mertype = "4";
                            }
                            dialog.dismiss();
                        }
                    }).show();
                }
            });

            // Passes limits 5 and 50 to StringTool for the individual name and home address.
            StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_gr_edt_1, 5);
            StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_gr_edt_4, 50);
            // Applies StringTool.updateLabelTextView to the individual-form label ids listed.
            StringTool.updateLabelTextView(this, new int[]{R.id.tv_jtzz, R.id.ghs_gr_lxdh_tv, R.id.ghs_grxh_tv,
                    R.id.ghs_grsfzh_tv, R.id.ghs_jyfw_tv, R.id.ghs_grzmz_tv, R.id.ghs_grbmz_tv, R.id.ghs_gryxq_tv});

        }


        // Passes per-field limits to StringTool: 80 for name, 15 for person in charge, 30 for
        // credit code, 60 for address and 30 for the market-entity number.
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_1, 80);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_2, 15);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_3, 30);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_4, 60);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_9, 30);
        // EVN 8 leaves out the licence labels scs_scxkz_tv, scs_xkbh_tv and scs_yxq2_tv. In that
        // build addData can fill the licence data from the business licence when it is missing.
        if (SystemConfig.EVN == 8) {
            StringTool.updateLabelTextView(this, new int[]{R.id.tv_jydz, R.id.scs_qymc_tv, R.id.scs_fzr_tv, R.id.scs_yyzzh_tv
                    , R.id.scs_scyyzz_tv, R.id.scs_yxq1_tv, R.id.scs_lxdh_tv});
        } else {
            StringTool.updateLabelTextView(this, new int[]{R.id.tv_jydz, R.id.scs_qymc_tv, R.id.scs_fzr_tv, R.id.scs_yyzzh_tv
                    , R.id.scs_scyyzz_tv, R.id.scs_yxq1_tv, R.id.scs_scxkz_tv, R.id.scs_xkbh_tv, R.id.scs_yxq2_tv, R.id.scs_lxdh_tv});
        }


    }


    // 个人体户企业进出口切换
    private View.OnClickListener checkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each case swaps which form is visible, restyles both tabs and resets mertype;
            // backgrounds differ by side, left versus right.
            switch (v.getId()) {
                case R.id.food_sc_ghs_select_1:
                    food_sc_ghs_layout_jy.setVisibility(View.GONE);
                    food_sc_ghs_layout_gr.setVisibility(View.VISIBLE);
                    food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg);
                    food_sc_ghs_select_1.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_bg);
                    food_sc_ghs_select_2.setTextColor(ContextCompat.getColor(mContext, R.color.color_38afff));
                    mertype = "1";

                    break;
                case R.id.food_sc_ghs_select_2:
                    food_sc_ghs_layout_jy.setVisibility(View.VISIBLE);
                    food_sc_ghs_layout_gr.setVisibility(View.GONE);
                    food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_left_bg);
                    food_sc_ghs_select_1.setTextColor(ContextCompat.getColor(mContext, R.color.color_38afff));
                    food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_check_right_bg);
                    food_sc_ghs_select_2.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    // Re-derived from ghsTypePosition each time, so a type chosen earlier in the
                    // dialog survives a tab switch.
                    mertype = ghsTypePosition == 0 ? "2" : "4";
                    // Only the enterprise tab relabels; the individual form has its own labels.
                    chooseTypeChange(mertype);
                    break;
            }
        }
    };

    /**
     * Called with "2" or "4". "2" labels the address as production address and the scope as
     * product category; any other value gives business address and business items.
     */
    private void chooseTypeChange(String which) {
        if (which.equals("2")) {
            tv_jydz.setText("生产地址");
            food_sc_scs_record_edt_4.setHint("生产地址");
            food_sc_opscope_tv.setText("产品种类");
            food_sc_scs_record_edt_22.setHint("产品种类");
        } else {
            tv_jydz.setText("经营地址");
            food_sc_scs_record_edt_4.setHint("经营地址");
            food_sc_opscope_tv.setText("经营项目");
            food_sc_scs_record_edt_22.setHint("经营项目");
        }

    }

    /**
     * Runs the enterprise lookup by credit code. Validation stops early with a toast: an empty
     * field first, then a format check by StringTool.isRegno. A valid code hides the keyboard and
     * posts the request.
     */
    private void getSyncEnterData() {
        if (food_sc_scs_record_edt_3.getText().toString().length() == 0) {// 判断是否输入统一信用代码
            Toast.makeText(getApplicationContext(), "请输入统一信用代码", Toast.LENGTH_LONG).show();
        } else {
            if (!StringTool.isRegno(food_sc_scs_record_edt_3.getText().toString())) {
                Toast.makeText(this, "统一信用代码格式不正确", Toast.LENGTH_SHORT).show();
            } else {

                hideSoftInput(this);
                // EVN 8 uses a separate lookup URL; every other build uses CY_SEARCH_REGNO.
                String url = SystemConfig.URL.CY_SEARCH_REGNO;
                if (SystemConfig.EVN == 8) {
                    url = SystemConfig.URL.CY_SEARCH_REGNO1;
                }
                RequestParams params = new RequestParams(url);
                // The stored userkey is sent both as the Authorization header and as a body field.
                params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
                params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
                params.addBodyParameter("regno", food_sc_scs_record_edt_3.getText().toString());// 统一信用代码
                // enttype is fixed at "1", and usertype comes from the "enttypes" preference.
                params.addBodyParameter("enttype", "1");
                params.addBodyParameter("usertype", SystemUtils.getSharedPreferences(this, "enttypes"));
                progressDialog.setMessage("正在查询数据，请稍候");
                progressDialog.show();
                x.http().post(params, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.e("json", result);
                        // Cancelling before parsing closes the dialog on every success path,
                        // including the catch.
                        progressDialog.cancel();
                        try {
                            EnterDetailBean baseEntity = JSONHelper.getObject(result, EnterDetailBean.class);
                            // EVN 6 checks for a null parse result and hands any non-null
                            // listObject to initEnter. Other builds also require a non-null
                            // manufacturer before calling it.
                            if (SystemConfig.EVN == 6) {
                                if (baseEntity == null) {
                                    // Message shown when the reply does not parse into an
                                    // EnterDetailBean.
                                    showCustomDialog(SC_SCSRecordActivity.this, "查询失败：未查询到企业信息");
                                } else if (baseEntity.isTerminalExistFlag()) {
                                    if (baseEntity.getListObject() == null) {
                                        showCustomDialog(SC_SCSRecordActivity.this, baseEntity.getErrMessage());
                                    } else {
                                        initEnter(baseEntity.getListObject());
                                    }
                                } else {
                                    showCustomDialog(SC_SCSRecordActivity.this, baseEntity.getErrMessage());
                                }
                            } else {
                                if (baseEntity.isTerminalExistFlag()) {
                                    if (baseEntity.getListObject() != null && baseEntity.getListObject().getManufacturer() != null) {
                                        initEnter(baseEntity.getListObject());
                                    } else {
                                        showCustomDialog("未查询到企业信息");
                                        // Only EVN 1, 3 and 4 offer the QR scan as a fallback when
                                        // nothing is found.
                                        if (SystemConfig.EVN == 3 || SystemConfig.EVN == 1 || SystemConfig.EVN == 4) {
                                            app_common_img_qr.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    showCustomDialog(baseEntity.getErrMessage());
                                    if (SystemConfig.EVN == 3 || SystemConfig.EVN == 1 || SystemConfig.EVN == 4) {
                                        app_common_img_qr.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or filling the form ends here with a
                            // generic failure dialog, plus the QR button in EVN 1, 3 and 4.
                            if (SystemConfig.EVN == 3 || SystemConfig.EVN == 1 || SystemConfig.EVN == 4) {
                                app_common_img_qr.setVisibility(View.VISIBLE);
                            }
                            showCustomDialog(SC_SCSRecordActivity.this, "查询失败");
                        }
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Network or server failure also closes the dialog and, in EVN 1, 3 and 4,
                        // offers the QR scan.
                        progressDialog.cancel();
                        if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 1) {
                            app_common_img_qr.setVisibility(View.VISIBLE);
                        }
                        showCustomDialog(SC_SCSRecordActivity.this, "查询失败");
                    }


                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                });
            }
        }
    }

    /**
     * Copies a lookup result into the enterprise form. Manufacturer fields are read without a null
     * check, so the object must have a manufacturer. The lic and bus parts are optional; when one
     * is absent, the matching fields and picture path keep their earlier values.
     */
    private void initEnter(EnterDetailBean.ListObjectBean listObject) {
        food_sc_scs_record_edt_1.setText(listObject.getManufacturer().getEntname());
        food_sc_scs_record_edt_2.setText(listObject.getManufacturer().getFzr());
        food_sc_scs_record_edt_3.setText(listObject.getManufacturer().getRegno());
        food_sc_scs_record_edt_4.setText(listObject.getManufacturer().getAddr());
        food_sc_scs_record_edt_5.setText(listObject.getManufacturer().getPhone());
        if (listObject.getLic() != null) {//有经营资质
            EnterDetailBean.CeEnterlicinfo bean = listObject.getLic();
            // A null picture path becomes empty, so the contains and length checks below cannot
            // see null.
            licpicpath = bean.getPicpath() == null ? "" : bean.getPicpath();
            food_sc_scs_record_edt_10.setText(bean.getLicexpiry());
            food_sc_scs_record_edt_9.setText(bean.getLicno());


            // The image is bound with the full URL first, and only then is licpicpath rewritten by
            // StringTool.updatePicPath into the form that addData sends.
            if (licpicpath.contains("http")) {
                x.image().bind(food_sc_scs_record_scxk, licpicpath);
                licpicpath = StringTool.updatePicPath(bean.getPicpath());
            } else if (licpicpath.length() > 0) {
                // A relative path is displayed by prefixing SystemConfig.HTTP0 to
                // StringTool.transPicpath's result, but licpicpath keeps the raw relative value
                // for the submit.
                x.image().bind(food_sc_scs_record_scxk, SystemConfig.HTTP0 + StringTool.transPicpath(licpicpath));
            }
        }
        // Same rules for the business licence: expiry into edt_8, picture into the jyzz preview
        // and buspicpath.
        if (listObject.getBus() != null) {//有营业执照
            EnterDetailBean.CeEnterlicinfo bean = listObject.getBus();
            buspicpath = bean.getPicpath() == null ? "" : bean.getPicpath();

            food_sc_scs_record_edt_8.setText(bean.getLicexpiry());

            if (buspicpath.contains("http")) {
                x.image().bind(food_sc_scs_record_jyzz, buspicpath);
                buspicpath = StringTool.updatePicPath(bean.getPicpath());
            } else if (buspicpath.length() > 0) {
                x.image().bind(food_sc_scs_record_jyzz, SystemConfig.HTTP0 + StringTool.transPicpath(buspicpath));
            }
        }
    }

    /**
     * 个人：校验后提交
     */
    private View.OnClickListener addGRClickListener = new View.OnClickListener() {
        // Checks the ID number first, then the phone, and submits only when both pass; each
        // failure shows one toast and stops.
        @Override
        public void onClick(View v) {
            String phone = food_sc_scs_record_gr_edt_5.getText().toString();
            String idNum = food_sc_scs_record_gr_edt_3.getText().toString();
            // IDCard.IDCardValidate is treated as returning an empty string for a valid number and
            // an error message otherwise; that message is shown as is.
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
     * 选择图片
     */
    private View.OnClickListener choserImgClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // imgTag must be set before choseItemsByPic starts the picker, because
            // onActivityResult later routes the chosen file by it. Unknown ids do nothing.
            switch (v.getId()) {
                case R.id.food_sc_scs_record_layout_gr_pic_1:
                    imgTag = 3;
                    choseItemsByPic();
                    break;
                case R.id.food_sc_scs_record_layout_gr_pic_2:
                    imgTag = 4;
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
                default:
                    break;
            }

        }
    };
    /**
     * 提交数据
     */
    private View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the phone is checked here; addData then checks that the address is not empty.
            String phone = food_sc_scs_record_edt_5.getText().toString();
            if (!StringTool.isMobileNumber(phone)) {
                Toast.makeText(getApplicationContext(), "请输入正确格式手机号", Toast.LENGTH_SHORT).show();
            } else {
                addData();
            }
        }
    };


    /**
     * 选择时间关闭
     */
    private View.OnClickListener dateCloseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            datePickerDialog.dismiss();
        }
    };

    /**
     * 选择日期
     */
    private View.OnClickListener dateSelectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The picker's date is formatted as yyyy-MM-dd, the same pattern as mNowDay, so the
            // two strings can be compared.
            String time = datePickerDialog.getFormattedDate(new SimpleDateFormat("yyyy-MM-dd"));

            // The code treats a negative result from TimeTools.dateDiff as a date before today. It
            // then shows a toast and leaves the dialog open.
            if (TimeTools.dateDiff(mNowDay, (time), "yyyy-MM-dd", "day") < 0) {
                Toast.makeText(getApplicationContext(), "请选择有效期日期大于或等于今天日期", Toast.LENGTH_SHORT).show();
            } else {
                // choseTag picks the target: 0 is the business licence expiry edt_8, 1 is the
                // licence expiry edt_10, and any other value is the individual expiry gr_edt_8.
                if (choseTag == 0) {
                    time_jyzz = datePickerDialog.getFormattedDate(new SimpleDateFormat("yyyy-MM-dd"));
                    if (TimeTools.dateDiff(mNowDay, time_jyzz, "yyyy-MM-dd", "day") < 0) {
                        Toast.makeText(getApplicationContext(), "请选择有效期日期大于或等于今天日期", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    food_sc_scs_record_edt_8.setText(time_jyzz);
                } else if (choseTag == 1) {
                    time_scxk = datePickerDialog.getFormattedDate(new SimpleDateFormat("yyyy-MM-dd"));
                    if (TimeTools.dateDiff(mNowDay, time_scxk, "yyyy-MM-dd", "day") < 0) {
                        Toast.makeText(getApplicationContext(), "请选择有效期日期大于或等于今天日期", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    food_sc_scs_record_edt_10.setText(time_scxk);
                } else {
                    food_sc_scs_record_gr_edt_8.setText(time);
                }

                // The dialog closes only after a date has been accepted and written.
                datePickerDialog.dismiss();
            }

        }
    };

    /**
     * 选择时间
     */
    private View.OnClickListener showDateClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // choseTag is set before the shared dialog is shown, since dateSelectClickListener
            // reads it when the user confirms.
            switch (v.getId()) {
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

    /**
     * 选择照片
     */
    private void choseItemsByPic() {
        // Only delegates to showImage; the target is already recorded in imgTag.
        showImage();

    }

    private void showImage() {
        // Opens the picker in single-select mode with the camera offered. Request code 200 is the
        // value onActivityResult checks.
        Intent intent = new Intent(this, MultiImageSelector7Activity.class);
        // whether show camera
        intent.putExtra("show_camera", true);
        // select mode: single
        intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
        startActivityForResult(intent, 200);

    }

    /**
     * Cancellable, so the user can close it by hand; nothing here stops the running request when
     * that happens.
     */
    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("数据加载中....");
        progressDialog.setCancelable(true);
    }

    /*
     *选择照片后上传到照片服务器，返回状态码msg有返回地址就上传成功。
     */
    private void uploadPic(final int type, final String path) {
        // Uploads one local file and, on a usable reply, stores the returned server path in the
        // field matching type. type is 1 for buspicpath, 2 for licpicpath, 3 for picGR1, and any
        // other value for picGR2.
        String url = SystemConfig.URL.webuploader;
        LogUtil.e("url", url);
        progressDialog.setMessage("正在上传图片，请稍候");
        progressDialog.show();
        RequestParams params = new RequestParams(url);
        // Multipart post with the file under the form field "file_upload".
        params.setMultipart(true);
        params.addBodyParameter("file_upload", new File(path));
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                progressDialog.cancel();
                try {
                    ImageUploadEntity imageUploadEntity = JSONHelper.getObject(result, ImageUploadEntity.class);
                    if (imageUploadEntity != null) {
                        // Only a non-empty msg counts as success. An empty msg leaves both the
                        // preview and the stored path unchanged.
                        if (imageUploadEntity.getMsg().length() > 0) {
                            if (type == 1) {
                                // The preview shows the local file through its file URI, while the
                                // field keeps the server path from msg for the submit.
                                x.image().bind(food_sc_scs_record_jyzz, new File(path).toURI().toString(), options);
                                buspicpath = imageUploadEntity.getMsg();
                            } else if (type == 2) {
                                x.image().bind(food_sc_scs_record_scxk, new File(path).toURI().toString(), options);
                                licpicpath = imageUploadEntity.getMsg();
                            } else if (type == 3) {
                                x.image().bind(food_sc_scs_record_gr_img1, new File(path).toURI().toString(), options);
                                picGR1 = imageUploadEntity.getMsg();
                            } else {
                                x.image().bind(food_sc_scs_record_gr_img2, new File(path).toURI().toString(), options);
                                picGR2 = imageUploadEntity.getMsg();
                            }
                        }
                    } else {
                        // A reply that parses to null clears the path for that type, so the next
                        // submit sends an empty value for it.
                        if (type == 1) {
                            buspicpath = "";
                        } else if (type == 2) {
                            licpicpath = "";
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

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network error the toast and cancel run, and no path field is changed.
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

        });

    }

    /**
     * 新增企生产商
     */
    private void addData() {
        // The address is the only field this method requires; other enterprise fields may be empty
        // when sent.
        if (food_sc_scs_record_edt_4.getText().toString().length() == 0) {
            Toast.makeText(this, "地址不能为空", Toast.LENGTH_SHORT).show();
        } else {
            String url = SystemConfig.URL.SC_GetSaveManinfo;

            RequestParams params = new RequestParams(url);
            params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("entname", food_sc_scs_record_edt_1.getText().toString());
            params.addBodyParameter("fzr", food_sc_scs_record_edt_2.getText().toString());
            params.addBodyParameter("mertype", mertype);
            String phone = food_sc_scs_record_edt_5.getText().toString();
            String regno = food_sc_scs_record_edt_3.getText().toString();
            // In EVN 0, 2 and 22 the phone and credit code are passed through Encoder.encode with
            // SystemConfig.String_key before sending; other builds send them as typed.
            if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {// 对信用代码和手机号进行加密
                phone = Encoder.encode(SystemConfig.String_key, phone);
                regno = Encoder.encode(SystemConfig.String_key, regno);
            }
            params.addBodyParameter("phone", phone);
            params.addBodyParameter("regno", regno);
            params.addBodyParameter("addr", food_sc_scs_record_edt_4.getText().toString());
            params.addBodyParameter("buslicexpiry", food_sc_scs_record_edt_8.getText().toString());
            params.addBodyParameter("buspicpath", buspicpath);//营业执照
            // The scope text comes from edt_22, whose label chooseTypeChange switches between
            // product category and business items.
            params.addBodyParameter("opscope", food_sc_scs_record_edt_22.getText().toString());//经营范围

            String liclicno = food_sc_scs_record_edt_9.getText().toString();//市场主体编号
            // In EVN 8, if any of the licence number, licence expiry or licence picture is
            // missing, all three are taken from the business licence. For example, with only a
            // licence number filled but no picture, the credit code replaces that number, edt_10
            // copies edt_8, and licpicpath becomes buspicpath.
            if (SystemConfig.EVN == 8) {
                // 缺少资质信息时沿用营业执照的信息
                if (liclicno.length() == 0 || food_sc_scs_record_edt_10.getText().toString().length() == 0 || StringUtils.isEmpty(licpicpath)) {
                    liclicno = food_sc_scs_record_edt_3.getText().toString();
                    // This writes into the visible field and into licpicpath, so the copied values
                    // remain on screen and in state if the submit fails and is retried.
                    food_sc_scs_record_edt_10.setText(food_sc_scs_record_edt_8.getText().toString());
                    licpicpath = buspicpath;
                }
            }
            params.addBodyParameter("liclicno", liclicno);
            params.addBodyParameter("liclicexpiry", food_sc_scs_record_edt_10.getText().toString());
            params.addBodyParameter("licpicpath", licpicpath);
            params.addBodyParameter("issupplier", food_login_checkbox.isChecked() ? "1" : "0");
            progressDialog.setMessage("正在提交数据，请稍候");
            progressDialog.show();
            // The dialog is cancelled on success and on error. Only a successful save closes the
            // screen.
            x.http().post(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    LogUtil.e("json", result);
                    progressDialog.cancel();
                    try {
                        BaseEntity baseEntity = JSONHelper.getObject(result, BaseEntity.class);
                        // isTerminalExistFlag true means saved, and the screen closes. The server
                        // message is shown either way. If the response does not parse, a log
                        // line is written and a message asks the user to check the filing.
                        if (baseEntity.isTerminalExistFlag()) {
                            Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("error", e.toString());
                        Toast.makeText(getApplicationContext(), "提交结果异常，请稍后查看是否已保存", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    LogUtil.e("HTTPERROR", ex.toString());
                    Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                    progressDialog.cancel();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

            });

        }
    }

    /**
     * 个人提交
     */
    private void addGRData() {
        // Checks the home address, then the raw-material category, and stops at the first empty
        // one with a toast.
        if (food_sc_scs_record_gr_edt_4.getText().toString().length() == 0) {
            Toast.makeText(this, "家庭住址不能为空", Toast.LENGTH_SHORT).show();
        } else if (food_sc_scs_record_edt_12.getText().toString().length() == 0) {
            Toast.makeText(this, "提供生产原料类别", Toast.LENGTH_SHORT).show();
        } else {
            String url = SystemConfig.URL.SC_GetSaveManinfo;

            RequestParams params = new RequestParams(url);
            params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));

            params.addBodyParameter("mertype", mertype);
            // The individual's name is sent as both entname and fzr, and the ID number as regno.
            params.addBodyParameter("entname", food_sc_scs_record_gr_edt_1.getText().toString());
            params.addBodyParameter("fzr", food_sc_scs_record_gr_edt_1.getText().toString());
            String phone = food_sc_scs_record_gr_edt_5.getText().toString();
            String regno = food_sc_scs_record_gr_edt_3.getText().toString();
            if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {// 对信用代码和手机号进行加密
                phone = Encoder.encode(SystemConfig.String_key, phone);
                regno = Encoder.encode(SystemConfig.String_key, regno);
            }
            params.addBodyParameter("phone", phone);
            params.addBodyParameter("regno", regno);
            params.addBodyParameter("addr", food_sc_scs_record_gr_edt_4.getText().toString());
            // The scope field is filled from edt_12, the raw-material category, rather than from
            // the enterprise scope field.
            params.addBodyParameter("opscope", food_sc_scs_record_edt_12.getText().toString());
            params.addBodyParameter("buslicexpiry", food_sc_scs_record_gr_edt_8.getText().toString());
            // The two individual photos are sent as buspicpath and buspicpath2; either may be
            // empty if no upload succeeded.
            params.addBodyParameter("buspicpath", picGR1);
            params.addBodyParameter("buspicpath2", picGR2);

            progressDialog.setMessage("正在提交数据，请稍候");
            progressDialog.show();

            // The reply is handled like addData's: a positive flag shows the server message and
            // closes the screen, a negative flag only shows it.
            x.http().post(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    LogUtil.e("json", result);
                    progressDialog.cancel();
                    try {
                        BaseEntity baseEntity = JSONHelper.getObject(result, BaseEntity.class);
                        if (baseEntity.isTerminalExistFlag()) {
                            Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("error", e.toString());
                        Toast.makeText(getApplicationContext(), "提交结果异常，请稍后查看是否已保存", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    LogUtil.e("HTTPERROR", ex.toString());
                    Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                    progressDialog.cancel();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

            });

        }

    }

    /**
     * 添加图片
     *
     * @param path
     */
    private void addPicView(String path) {

        // Stores the local path in the field for the current imgTag and uploads it with the same
        // number as type. An imgTag outside 1 to 4 uploads nothing.
        if (imgTag == 1) {
            imgYYZZ = path;
            uploadPic(1, imgYYZZ);
        } else if (imgTag == 2) {
            imgJYXKZ = path;
            uploadPic(2, imgJYXKZ);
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
        // Only the result of the picker started with request code 200 and confirmed by the user is
        // handled.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            // 获取返回的图片列表
            List<String> path = data.getStringArrayListExtra("select_result");
            List<String> small = new ArrayList<String>();
            int i;
            // Each selected image is reduced through ImageUtil.getSmallBitmap with a 480 by 800
            // bound. It is saved as a new file, and only that copy is uploaded.
            for (i = 0; i < path.size(); i++) {
                String strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                // The name is a yyyyMMddHHmmss timestamp followed by the loop index and ".jpg", so
                // two images picked in the same second still differ: one ends in "0.jpg", the
                // other in "1.jpg".
                String fileName = format.format(new Date()) + i + ".jpg";
                int width = 480;
                int height = 800;
                Bitmap photo = ImageUtil.getSmallBitmap(path.get(i), width, height);
                // The copy is saved under SystemConfig.AndroidConfig.FILERESOURCES, and that full
                // path is what uploadPic reads.
                ImageUtil.savaImage(this, photo, strImgPath + fileName);
                small.add(strImgPath + fileName);

            }
            if (small.size() > 0) {
                // Each saved copy goes through addPicView with the same imgTag, so every image in
                // one result goes to the same target.
                for (i = 0; i < small.size(); i++) {
                    addPicView(small.get(i));
                }

            }

        }

    }

    /**
     * 输入框输入，回车搜索
     */
    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // 当按下的是回车键的时候 执行查询
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (food_sc_scs_record_edt_code.getText().toString().length() < 2) {
                    Toast.makeText(SC_SCSRecordActivity.this, "关键字必须大于2个字", Toast.LENGTH_LONG)
                            .show();
                } else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            // Returning false leaves the key event unconsumed, so the field still processes the
            // Enter itself.
            return false;
        }
    };
    /**
     * Attached to app_common_img_qr, which is visible only after a failed lookup in EVN 1, 3 and
     * 4.
     */
    private View.OnClickListener showQRClickListener = new View.OnClickListener() {


        @Override
        public void onClick(View v) {
            // Camera permission must be granted before the scanner opens. The scanned text returns
            // through the "cn.mellavan.scbiz.qrcode" broadcast, not as an activity result.
            checkpressmision(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent(SC_SCSRecordActivity.this,
                            CaptureActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onDenied(List<String> deniedPermission) {
                    Toast.makeText(SC_SCSRecordActivity.this, "请开启相机权限", Toast.LENGTH_LONG).show();
                }
            });

        }
    };

    /**
     * 接收二维码广播
     */
    private void codeIF() {
        // The filter matches only the QR action, the same string onReceive checks before reading
        // the "result" extra.
        codeReceiver = new CodeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.mellavan.scbiz.qrcode");
        registerReceiver(codeReceiver, filter);
    }

    @Override
    public void onDestroy() {
        try {
            // Wrapped in try because unregisterReceiver throws if the receiver is not registered;
            // the failure is only printed so that super.onDestroy still runs.
            unregisterReceiver(codeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();

    }

    /**
     * 接收二维码广播
     *
     */
    private class CodeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e("ServiceAction", intent.getAction());
            // The scanned text from the "result" extra replaces the code field's content; the
            // lookup still uses the credit code field.
            if (intent.getAction().equals("cn.mellavan.scbiz.qrcode")) {
                String code = intent.getStringExtra("result");
                food_sc_scs_record_edt_code.setText(code);
            }
        }
    }
}
