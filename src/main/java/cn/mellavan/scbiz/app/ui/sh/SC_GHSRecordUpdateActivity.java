/*
 * Loads one supplier record by id, shows it in one of two forms and posts the edited record to
 * SystemConfig.URL.SC_GetUpdateSupplier. The "jy" layout goes with mertype "2" and the "gr" layout
 * with mertype "1". onCreate registers the QR receiver, then initView injects the views, wires the
 * listeners and calls getData, whose callback parses the record into scsRecordEntity and passes it
 * to bindView. Tapping an image area sets imgTag and opens the selector for request 200;
 * onActivityResult shrinks the picture and routes it through addPicView to uploadPic, which stores
 * the returned server path in pic1, pic2, picGR1 or picGR2. The two submit listeners validate
 * input, then addData or addGRData read those paths together with the form fields.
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
 * The switches below use R.id values as case labels, which lint flags because resource ids are not
 * final in library modules; the annotation silences that check for the whole class.
 */
@SuppressLint("NonConstantResourceId")
public class SC_GHSRecordUpdateActivity extends CustomActivity {

    /**
     * Written by the date picker when choseTag is 0, by the long_date checkbox or by bindView.
     * addData sends its text as buslicexpiry.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_8)
    private TextView food_sc_scs_record_edt_8;

    @ViewInject(R.id.food_sc_scs_record_edt_1)
    private EditText food_sc_scs_record_edt_1;

    /**
     * Expiry date of the second licence, written by the picker when choseTag is 1 and sent as
     * liclicexpiry. When EVN is 8, addData may overwrite it with the text of
     * food_sc_scs_record_edt_8.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_10)
    private TextView food_sc_scs_record_edt_10;

    @ViewInject(R.id.food_sc_scs_record_edt_12)
    private EditText food_sc_scs_record_edt_12;
    @ViewInject(R.id.food_sc_scs_record_edt_22)
    private EditText food_sc_scs_record_edt_22;

    @ViewInject(R.id.food_sc_scs_record_edt_2)
    private EditText food_sc_scs_record_edt_2;

    @ViewInject(R.id.food_sc_scs_record_img1)
    private ImageView food_sc_scs_record_img1;

    @ViewInject(R.id.food_sc_scs_record_img2)
    private ImageView food_sc_scs_record_img2;

    @ViewInject(R.id.food_sc_scs_record_edt_3)
    private EditText food_sc_scs_record_edt_3;

    @ViewInject(R.id.food_sc_scs_record_edt_5)
    private EditText food_sc_scs_record_edt_5;

    @ViewInject(R.id.food_sc_scs_record_edt_9)
    private EditText food_sc_scs_record_edt_9;
    /**
     * Expiry date in the gr form, written by the picker when choseTag is 2, by long_date_gr or by
     * bindView, and sent as buslicexpiry by addGRData.
     */
    @ViewInject(R.id.food_sc_scs_record_gr_edt_8)
    private TextView food_sc_scs_record_gr_edt_8;
    @ViewInject(R.id.food_sc_scs_record_edt_4)
    private EditText food_sc_scs_record_edt_4;
    @ViewInject(R.id.food_sc_scs_record_gr_edt_1)
    private EditText food_sc_scs_record_gr_edt_1;

    @ViewInject(R.id.food_sc_scs_record_gr_edt_2)
    private EditText food_sc_scs_record_gr_edt_2;

    @ViewInject(R.id.food_sc_scs_record_gr_edt_3)
    private EditText food_sc_scs_record_gr_edt_3;

    @ViewInject(R.id.food_sc_scs_record_gr_edt_5)
    private EditText food_sc_scs_record_gr_edt_5;
    @ViewInject(R.id.food_sc_scs_record_gr_edt_4)
    private EditText food_sc_scs_record_gr_edt_4;
    @ViewInject(R.id.food_sc_scs_record_gr_img1)
    private ImageView food_sc_scs_record_gr_img1;
    @ViewInject(R.id.food_sc_scs_record_gr_img2)
    private ImageView food_sc_scs_record_gr_img2;
    @ViewInject(R.id.app_common_img_qr)
    private ImageView app_common_img_qr;
    @ViewInject(R.id.food_sc_scs_record_btn_add)
    private MaterialRippleLayout food_sc_scs_record_btn_add;
    @ViewInject(R.id.food_sc_scs_record_btn_add_gr)
    private MaterialRippleLayout food_sc_scs_record_btn_add_gr;
    @ViewInject(R.id.food_sc_scs_record_layout_pic_1)
    private LinearLayout food_sc_scs_record_layout_pic_1;


    @ViewInject(R.id.food_sc_scs_record_layout_pic_2)
    private LinearLayout food_sc_scs_record_layout_pic_2;
    @ViewInject(R.id.food_sc_scs_record_layout_gr_pic_1)
    private LinearLayout food_sc_scs_record_layout_gr_pic_1;


    @ViewInject(R.id.food_sc_scs_record_layout_gr_pic_2)
    private LinearLayout food_sc_scs_record_layout_gr_pic_2;
    /**
     * Receives the regno from bindView and the scanned text from CodeReceiver; searchKeyListener
     * checks its length when Enter is pressed.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_code)
    private EditText food_sc_scs_record_edt_code;
    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwb_common_title_bar_tv_title;

    /**
     * The tag, not the text, carries the licence type that addData sends as liclictype: "1" or
     * "4", set by showOtherType or bindView. Until one of them runs the tag is null.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_other_type)
    private TextView food_sc_scs_record_edt_other_type;

    @ViewInject(R.id.ll_ghs_select)
    private LinearLayout ll_ghs_select;

    /**
     * Whichever of these two layouts is visible is the active form; mertype must be kept in step
     * with it, because the submit methods send mertype as it stands.
     */
    @ViewInject(R.id.food_sc_ghs_layout_jy)
    private ScrollView food_sc_ghs_layout_jy;

    @ViewInject(R.id.food_sc_ghs_layout_gr)
    private ScrollView food_sc_ghs_layout_gr;

    @ViewInject(R.id.food_sc_ghs_select_1)
    private TextView food_sc_ghs_select_1;

    @ViewInject(R.id.food_sc_ghs_select_2)
    private TextView food_sc_ghs_select_2;

    /**
     * Checking this box writes a fixed far-future expiry date instead of a picked one.
     */
    @ViewInject(R.id.long_date)
    private CheckBox long_date;
    @ViewInject(R.id.long_date_gr)
    private CheckBox long_date_gr;

    /**
     * One dialog is shared by getData, uploadPic, addData and addGRData; each caller only changes
     * its message before showing it.
     */
    private ProgressDialog progressDialog;
    private SC_SCSRecordEntity scsRecordEntity;
    private DatePickerDialog datePickerDialog;
    /**
     * Selects which field the shared date picker writes: 0 for food_sc_scs_record_edt_8, 1 for
     * food_sc_scs_record_edt_10, 2 for food_sc_scs_record_gr_edt_8. showDateClickListener sets it
     * just before showing the dialog.
     */
    private int choseTag = 0;
    /**
     * Image slot 1 to 4, set by choserImgClickListener before the selector opens and read by
     * addPicView after the result returns, so it decides which slot a returned image fills.
     */
    private int imgTag = 1;
    /**
     * Local paths of the compressed copies last uploaded for slots 1 to 4; uploadPic receives the
     * path directly and does not read these fields.
     */
    private String imgPath1 = "";
    private String imgPath2 = "";
    private String imgPath3 = "";
    private String imgPath4 = "";

    /**
     * Server paths for the jy form: pic1 is sent as buspicpath and pic2 as licpicpath. They start
     * empty, so a record with no images submits empty strings.
     */
    private String pic1 = "";
    private String pic2 = "";

    /**
     * Server paths for the two gr images, sent as buspicpath and buspicpath2.
     */
    private String picGR1 = "";
    private String picGR2 = "";
    /**
     * Today's date as yyyy-MM-dd, captured once in initView; dateSelectClickListener compares
     * every picked date against it.
     */
    private String mNowDay;
    private Intent intent;
    /**
     * Record id sent with getData and both submits. getStringExtra returns null when the extra is
     * absent, which replaces this empty default.
     */
    private String id = "";
    private CodeReceiver codeReceiver;
    /**
     * "1" for the gr form and "2" for the jy form. initView sets it from suptype,
     * checkClickListener on every switch and bindView from the loaded record.
     */
    private String mertype = "1";
    /**
     * Index preselected when showOtherType opens; it keeps the last choice made in that dialog.
     */
    private int selePostion = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN shifts the window so the focused field stays visible while the soft keyboard
        // is up.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.food_sc_ghs_record);
        // The receiver is registered here and unregistered in onDestroy, so scan results reach the
        // code field for the whole life of the screen.
        codeIF();
        initView();
    }

    private void initView() {
        // Fills every @ViewInject field from the layout; it must run before any listener or text
        // is set below.
        x.view().inject(this);
        setProgressDialog();
        intent = getIntent();
        id = intent.getStringExtra("id");
        String type = intent.getStringExtra("suptype");
        // When isAdd is false or missing the type selector row is hidden, so the supplier type
        // cannot be switched by hand. getData runs in both cases.
        boolean isAdd = intent.getBooleanExtra("isAdd", false);
        if (!isAdd) {
            ll_ghs_select.setVisibility(View.GONE);
        }
        ccwb_common_title_bar_tv_title.setText("供货商备案");
        mNowDay = TimeTools.getSystemDateTime("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this);
        // Limits the picker to the years 2000 to 2050 and opens it on the current date.
        datePickerDialog.dateRange(1, 1, 2000, 30, 12, 2050);
        datePickerDialog.date(calendar.getTimeInMillis());
        // The neutral button is the confirm action; dateSelectClickListener validates the date
        // before writing it.
        datePickerDialog.neutralAction("确定");
        datePickerDialog.negativeAction("取消");
        datePickerDialog.negativeActionClickListener(dateCloseClickListener);
        datePickerDialog.neutralActionClickListener(dateSelectClickListener);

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
        // The QR icon gets a listener but starts hidden, so scanning is not offered until
        // something makes it visible.
        app_common_img_qr.setVisibility(View.GONE);
        food_sc_ghs_select_1.setOnClickListener(checkClickListener);
        food_sc_ghs_select_2.setOnClickListener(checkClickListener);

        // An empty suptype leaves mertype at "1" and the layout visibility as the XML defines it.
        // For example, suptype "2" shows the jy layout and sets mertype to "2".
        if (!StringTool.isEmpty(type)) {
            mertype = type;
            if ("1".equals(type)) {
                food_sc_ghs_layout_jy.setVisibility(View.GONE);
                food_sc_ghs_layout_gr.setVisibility(View.VISIBLE);
            } else {
                food_sc_ghs_layout_jy.setVisibility(View.VISIBLE);
                food_sc_ghs_layout_gr.setVisibility(View.GONE);
            }

        }

        // select_1 is styled as chosen whatever suptype was; bindView restyles both buttons once
        // the record arrives.
        food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg);
        food_sc_ghs_select_1.setTextColor(getResources().getColor(R.color.white));
        food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_bg);
        food_sc_ghs_select_2.setTextColor(getResources().getColor(R.color.food_sc_home_jh_btn_color2));

        long_date.setVisibility(View.VISIBLE);

        long_date.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking skips the picker and its today check entirely; unchecking clears the
                // field, so a date picked earlier is lost as well.
                if (isChecked) {
                    food_sc_scs_record_edt_8.setText("2099-12-31");
                } else {
                    food_sc_scs_record_edt_8.setText("");
                }
            }
        });

        long_date_gr.setVisibility(View.VISIBLE);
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

        // Applies StringTool's input filter to each free-text field with its own number, for
        // example 80 for food_sc_scs_record_edt_1 and 5 for food_sc_scs_record_gr_edt_1.
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_1, 80);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_2, 15);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_3, 30);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_4, 60);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_9, 30);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_gr_edt_1, 5);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_gr_edt_4, 50);

        // The EVN 8 list leaves out ghs_qtzj_tv, ghs_zjlx_tv, ghs_zjbh_tv and ghs_yxq2_tv, which
        // the other list includes.
        if (SystemConfig.EVN == 8) {
            StringTool.updateLabelTextView(SC_GHSRecordUpdateActivity.this, new int[]{R.id.tv_jtzz, R.id.tv_jydz, R.id.ghs_yqmc_tv, R.id.ghs_fzr_tv, R.id.ghs_yyzzh_tv, R.id.ghs_scyyzz_tv, R.id.ghs_yxq1_tv, R.id.ghs_lxdh_tv,
                    R.id.ghs_grxh_tv, R.id.ghs_grsfzh_tv, R.id.ghs_grzmz_tv,R.id.ghs_grbmz_tv, R.id.ghs_gryxq_tv, R.id.ghs_gr_lxdh_tv});
        }else{
            StringTool.updateLabelTextView(SC_GHSRecordUpdateActivity.this, new int[]{R.id.tv_jtzz, R.id.tv_jydz, R.id.ghs_yqmc_tv, R.id.ghs_fzr_tv, R.id.ghs_yyzzh_tv, R.id.ghs_scyyzz_tv, R.id.ghs_yxq1_tv, R.id.ghs_qtzj_tv, R.id.ghs_zjlx_tv, R.id.ghs_zjbh_tv, R.id.ghs_yxq2_tv, R.id.ghs_lxdh_tv,
                    R.id.ghs_grxh_tv, R.id.ghs_grsfzh_tv, R.id.ghs_grzmz_tv,R.id.ghs_grbmz_tv, R.id.ghs_gryxq_tv, R.id.ghs_gr_lxdh_tv});
        }
        // Called last, so the dialog and every listener already exist when the response arrives.
        getData();
    }

    /**
     * Offers two licence kinds with selePostion preselected. Index 0 sets the tag to "1" and any
     * other index sets "4"; the dialog closes on the first choice.
     */
    private void showOtherType() {
        final String[] arrayType = {"生产许可证", "食品经营许可证"};
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setSingleChoiceItems(arrayType, selePostion, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    food_sc_scs_record_edt_other_type.setTag("1");
                } else {
                    food_sc_scs_record_edt_other_type.setTag("4");
                }
                food_sc_scs_record_edt_other_type.setText(arrayType[which]); //向TextView中写入证照类型
                dialog.cancel();
                selePostion = which;
            }
        });
        dialog.show();
    }

    //切换个人/企业供货商
    private View.OnClickListener checkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Switching flips the visible layout, restyles both buttons and sets mertype. Text
            // already typed into the hidden layout stays there but is not sent by the other form's
            // submit method.
            switch (view.getId()) {
                case R.id.food_sc_ghs_select_1:
                    food_sc_ghs_layout_jy.setVisibility(View.GONE);
                    food_sc_ghs_layout_gr.setVisibility(View.VISIBLE);

                    food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg);
                    food_sc_ghs_select_1.setTextColor(getResources().getColor(R.color.white));
                    food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_bg);
                    food_sc_ghs_select_2.setTextColor(getResources().getColor(R.color.color_38afff));
                    mertype = "1";
                    break;
                case R.id.food_sc_ghs_select_2:
                    food_sc_ghs_layout_jy.setVisibility(View.VISIBLE);
                    food_sc_ghs_layout_gr.setVisibility(View.GONE);
                    food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_bg);
                    food_sc_ghs_select_1.setTextColor(getResources().getColor(R.color.food_sc_home_jh_btn_color2));
                    food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg);
                    food_sc_ghs_select_2.setTextColor(getResources().getColor(R.color.white));
                    mertype = "2";
                    break;
                default:
                    break;
            }
        }
    };



    /**
     * Needs scsRecordEntity with a list object and a data list; any exception here propagates to
     * getData's catch, which leaves the form partly filled. The button for the other type is
     * disabled, so the loaded record's type cannot be changed.
     */
    private void bindView() {
        if ("1".equals(scsRecordEntity.getListObject().getMertype())) {
            food_sc_ghs_layout_jy.setVisibility(View.GONE);
            food_sc_ghs_layout_gr.setVisibility(View.VISIBLE);
            food_sc_ghs_select_2.setEnabled(false);
            food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg);
            food_sc_ghs_select_1.setTextColor(getResources().getColor(R.color.white));
            food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_bg);
            food_sc_ghs_select_2.setTextColor(getResources().getColor(R.color.food_sc_home_jh_btn_color2));
            mertype = "1";
        } else {
            food_sc_ghs_layout_jy.setVisibility(View.VISIBLE);
            food_sc_ghs_layout_gr.setVisibility(View.GONE);
            food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_bg);
            food_sc_ghs_select_1.setTextColor(getResources().getColor(R.color.food_sc_home_jh_btn_color2));
            food_sc_ghs_select_1.setEnabled(false);
            food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg);
            food_sc_ghs_select_2.setTextColor(getResources().getColor(R.color.white));
            mertype = "2";
        }

        // The same regno fills the code field, the jy food_sc_scs_record_edt_3 and both gr fields
        // food_sc_scs_record_gr_edt_2 and food_sc_scs_record_gr_edt_3. In the jy form the entname
        // and regno fields are then locked.
        food_sc_scs_record_edt_code.setText(scsRecordEntity.getListObject().getRegno());
        food_sc_scs_record_edt_1.setText(scsRecordEntity.getListObject().getEntname());
        food_sc_scs_record_edt_1.setEnabled(false);
        food_sc_scs_record_edt_2.setText(scsRecordEntity.getListObject().getFzr());
        food_sc_scs_record_edt_3.setText(scsRecordEntity.getListObject().getRegno());
        food_sc_scs_record_edt_3.setEnabled(false);
        food_sc_scs_record_edt_4.setText(scsRecordEntity.getListObject().getAddr());
        food_sc_scs_record_edt_5.setText(scsRecordEntity.getListObject().getPhone());
        food_sc_scs_record_edt_12.setText(scsRecordEntity.getListObject().getOpscope());
        // opscope goes into two fields because addData sends food_sc_scs_record_edt_22 while
        // addGRData sends food_sc_scs_record_edt_12.
        food_sc_scs_record_edt_22.setText(scsRecordEntity.getListObject().getOpscope());

        food_sc_scs_record_gr_edt_1.setText(scsRecordEntity.getListObject().getEntname());
        food_sc_scs_record_gr_edt_2.setText(scsRecordEntity.getListObject().getRegno());
        food_sc_scs_record_gr_edt_3.setText(scsRecordEntity.getListObject().getRegno());
        food_sc_scs_record_gr_edt_4.setText(scsRecordEntity.getListObject().getAddr());
        food_sc_scs_record_gr_edt_5.setText(scsRecordEntity.getListObject().getPhone());

        // Each licence entry is dispatched by lictype, and a later entry of the same group
        // overwrites an earlier one. For entries "5" then "31": "5" sets pic1, picGR1, picGR2 and
        // both expiry fields, then "31" replaces picGR1, picGR2 and the gr expiry while pic1 is
        // kept. A null lictype throws here.
        for (int i = 0; i < scsRecordEntity.getData().size(); i++) {
            if (scsRecordEntity.getData().get(i).getLictype().equals("1")) {
                // The value from updatePicPath is what gets resubmitted, while the image view is
                // bound to the raw getPicpath value.
                pic2 = StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath());
                food_sc_scs_record_edt_10.setText(scsRecordEntity.getData().get(i).getLicexpiry());
                food_sc_scs_record_edt_9.setText(scsRecordEntity.getData().get(i).getLicno());
                // Text and tag are set together so showOtherType's label and the liclictype sent
                // by addData describe the same licence.
                food_sc_scs_record_edt_other_type.setText("生产许可证");
                food_sc_scs_record_edt_other_type.setTag("1");
                x.image().bind(food_sc_scs_record_img2, scsRecordEntity.getData().get(i).getPicpath());
            } else if (scsRecordEntity.getData().get(i).getLictype().equals("4")) {
                //经营许可
                pic2 = StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath());
                food_sc_scs_record_edt_other_type.setText("食品经营许可证");
                food_sc_scs_record_edt_other_type.setTag("4");
                food_sc_scs_record_edt_10.setText(scsRecordEntity.getData().get(i).getLicexpiry());
                food_sc_scs_record_edt_9.setText(scsRecordEntity.getData().get(i).getLicno());
                x.image().bind(food_sc_scs_record_img2, scsRecordEntity.getData().get(i).getPicpath(), options);
            } else if (scsRecordEntity.getData().get(i).getLictype().equals("5")) {
                //营业执照
                pic1 = StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath());
                picGR1 = StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath());
                picGR2 = StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath2());
                food_sc_scs_record_gr_edt_8.setText(scsRecordEntity.getData().get(i).getLicexpiry());
                food_sc_scs_record_edt_8.setText(scsRecordEntity.getData().get(i).getLicexpiry());
                x.image().bind(food_sc_scs_record_img1, scsRecordEntity.getData().get(i).getPicpath());
                x.image().bind(food_sc_scs_record_gr_img1, scsRecordEntity.getData().get(i).getPicpath(), options);
                x.image().bind(food_sc_scs_record_gr_img2, scsRecordEntity.getData().get(i).getPicpath2(), options);
            } else if (scsRecordEntity.getData().get(i).getLictype().equals("11")) {
                pic1 = StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath());
                picGR1 = StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath());
                picGR2 = StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath2());
                food_sc_scs_record_gr_edt_8.setText(scsRecordEntity.getData().get(i).getLicexpiry());
                food_sc_scs_record_edt_8.setText(scsRecordEntity.getData().get(i).getLicexpiry());
                x.image().bind(food_sc_scs_record_img1, scsRecordEntity.getData().get(i).getPicpath(), options);
                x.image().bind(food_sc_scs_record_gr_img1, scsRecordEntity.getData().get(i).getPicpath(), options);
                x.image().bind(food_sc_scs_record_gr_img2, scsRecordEntity.getData().get(i).getPicpath2(), options);

            } else if (scsRecordEntity.getData().get(i).getLictype().equals("12")) {
                pic1 = StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath());
                picGR1 = StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath());
                picGR2 = StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath2());
                food_sc_scs_record_gr_edt_8.setText(scsRecordEntity.getData().get(i).getLicexpiry());
                food_sc_scs_record_edt_8.setText(scsRecordEntity.getData().get(i).getLicexpiry());
                x.image().bind(food_sc_scs_record_img1, scsRecordEntity.getData().get(i).getPicpath(), options);
                x.image().bind(food_sc_scs_record_gr_img1, scsRecordEntity.getData().get(i).getPicpath(), options);
                x.image().bind(food_sc_scs_record_gr_img2, scsRecordEntity.getData().get(i).getPicpath2(), options);
            } else if (scsRecordEntity.getData().get(i).getLictype().equals("31")) {
                picGR1 = StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath());
                picGR2 = StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath2());
                food_sc_scs_record_gr_edt_8.setText(scsRecordEntity.getData().get(i).getLicexpiry());
                x.image().bind(food_sc_scs_record_gr_img1, scsRecordEntity.getData().get(i).getPicpath(), options);
                x.image().bind(food_sc_scs_record_gr_img2, scsRecordEntity.getData().get(i).getPicpath2(), options);
            }
        }
    }

    private View.OnClickListener otherTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showOtherType();
        }
    };

    private View.OnClickListener choserImgClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The slot number given to imgTag here is the type that addPicView later hands to
            // uploadPic, so slots 1 and 2 belong to the jy form and 3 and 4 to the gr form.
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

    private void choseItemsByPic() {
        showImage();
    }

    private void showImage() {
        // Opens the selector in single mode with the camera offered; request code 200 is the one
        // onActivityResult checks.
        Intent intent = new Intent(
                this, MultiImageSelector7Activity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 选择模式
        intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
        startActivityForResult(intent, 200);
    }

    //选择日期取消按钮
    private View.OnClickListener dateCloseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            datePickerDialog.dismiss();
        }
    };

    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("数据加载中....");
        // Back can dismiss the dialog while a request is running; the request still completes and
        // its callback cancels the dialog again.
        progressDialog.setCancelable(true);
    }

    //选择时间确定按钮
    private View.OnClickListener dateSelectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The picked date is formatted with the same yyyy-MM-dd pattern as mNowDay so
            // TimeTools.dateDiff compares like with like.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String time = datePickerDialog.getFormattedDate(dateFormat);
            long diffTime = TimeTools.dateDiff(mNowDay, time, "yyyy-MM-dd", "day");
            // A negative difference from mNowDay to the picked date is refused with a toast, and
            // the dialog stays open so another date can be picked.
            if (diffTime < 0) {
                Toast.makeText(getApplicationContext(), "请选择有效期日期大于或等于今天日期", Toast.LENGTH_SHORT).show();
            } else {
                // choseTag selects the target field; any value other than 0 or 1 writes to the gr
                // expiry field.
                if (choseTag == 0) {
                    food_sc_scs_record_edt_8.setText(time);
                } else if (choseTag == 1) {
                    food_sc_scs_record_edt_10.setText(time);
                } else {
                    food_sc_scs_record_gr_edt_8.setText(time);
                }
                datePickerDialog.dismiss();
            }
        }
    };

    /**
     * Needs the camera permission first. The scan result returns through the
     * "cn.mellavan.scbiz.qrcode" broadcast to CodeReceiver, not through an activity result.
     */
    private View.OnClickListener showQRClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            checkpressmision(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent(SC_GHSRecordUpdateActivity.this, CaptureActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onDenied(List<String> deniedPermission) {
                    Toast.makeText(SC_GHSRecordUpdateActivity.this, "请开启相机权限", Toast.LENGTH_LONG).show();
                }
            });
        }
    };


    //提交资料
    private View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the phone is checked here; addData then checks the address and the licensed
            // scope.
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
        public void onClick(View v) {
            String phone = food_sc_scs_record_gr_edt_5.getText().toString();
            String idNum = food_sc_scs_record_gr_edt_3.getText().toString();
            // IDCardValidate returns an empty string for a valid number and a message otherwise.
            // The ID number is checked before the phone, so only one toast is shown per tap.
            String result = IDCard.IDCardValidate(idNum);
            if (!"".equals(result)) {
                Toast.makeText(getApplicationContext(), IDCard.IDCardValidate(idNum), Toast.LENGTH_SHORT).show();
            } else if (!StringTool.isMobileNumber(phone)) {
                Toast.makeText(getApplicationContext(), "请输入正确格式手机号", Toast.LENGTH_SHORT).show();
            } else {
                addGRData();
            }
        }
    };


    private View.OnClickListener showDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An unknown view id leaves choseTag at its previous value, so the picker writes to
            // whichever field was used last.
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
                default:
                    break;
            }
            datePickerDialog.show();
        }
    };

    /**
     * Posts the image as the multipart part "file_upload"; the msg of the parsed response is
     * treated as the server path of the stored file.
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
                    ImageUploadEntity imageUploadEntity = JSONHelper.getObject(result, ImageUploadEntity.class);
                    if (imageUploadEntity != null) {
                        // With a non-empty msg the view shows the local file and the slot takes
                        // the server path. An empty msg changes nothing and shows no toast, so the
                        // slot keeps its previous path.
                        if (imageUploadEntity.getMsg().length() > 0) {
                            if (type == 1) {
                                x.image().bind(food_sc_scs_record_img1, new File(path).toURI().toString(), options);
                                pic1 = imageUploadEntity.getMsg();
                            } else if (type == 2) {
                                x.image().bind(food_sc_scs_record_img2, new File(path).toURI().toString(), options);
                                pic2 = imageUploadEntity.getMsg();
                            } else if (type == 3) {
                                x.image().bind(food_sc_scs_record_gr_img1, new File(path).toURI().toString(), options);
                                picGR1 = imageUploadEntity.getMsg();
                            } else {
                                x.image().bind(food_sc_scs_record_gr_img2, new File(path).toURI().toString(), options);
                                picGR2 = imageUploadEntity.getMsg();
                            }
                        }
                    } else {
                        // A null parse result clears the slot, so the next submit sends an empty
                        // path for it.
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
                    // A response that cannot be parsed only shows the retry toast; the slot keeps
                    // its previous path.
                    Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                // On a network error the slot also keeps its previous path, so resubmitting sends
                // the old image.
                Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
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

    private void addData() {
        // Empty address or empty licensed scope stops the submit with a toast before any request
        // is built.
        if (food_sc_scs_record_edt_4.getText().toString().length() == 0) {
            Toast.makeText(this, "经营地址不能为空", Toast.LENGTH_SHORT).show();
        } else if (food_sc_scs_record_edt_22.getText().toString().length() == 0) {
            Toast.makeText(this, "许可经营范围不能为空", Toast.LENGTH_SHORT).show();
        } else {
            String url = SystemConfig.URL.SC_GetUpdateSupplier;
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("id", id);
            params.addBodyParameter("mertype", mertype);//供货商类型
            params.addBodyParameter("entname", food_sc_scs_record_edt_1.getText().toString());
            params.addBodyParameter("fzr", food_sc_scs_record_edt_2.getText().toString());
            String regno = food_sc_scs_record_edt_3.getText().toString();
            String phone = food_sc_scs_record_edt_5.getText().toString();
            // When EVN is 0, 2 or 22, regno and phone are passed through Encoder with
            // SystemConfig.String_key before sending; for any other EVN they are sent as typed.
            if (SystemConfig.EVN == 0||SystemConfig.EVN == 2||SystemConfig.EVN == 22) {
                regno = Encoder.encode(SystemConfig.String_key, regno);
                phone = Encoder.encode(SystemConfig.String_key, phone);
            }
            params.addBodyParameter("phone", phone);
            params.addBodyParameter("regno", regno);
            params.addBodyParameter("opscope", food_sc_scs_record_edt_22.getText().toString());//许可经营范围

            params.addBodyParameter("addr", food_sc_scs_record_edt_4.getText().toString());
            params.addBodyParameter("buslicexpiry", food_sc_scs_record_edt_8.getText().toString());//营业执照有效期
            params.addBodyParameter("buspicpath", pic1);
            String liclicno = food_sc_scs_record_edt_9.getText().toString();
            // When EVN is 8 and the licence number, its expiry or pic2 is missing, the business
            // licence stands in for it. The licence number takes the unencoded text of
            // food_sc_scs_record_edt_3, the expiry field copies food_sc_scs_record_edt_8, pic2
            // takes pic1 and the tag becomes "1". These changes stay in the form and fields even
            // if the submit then fails.
            if (SystemConfig.EVN == 8) {
                if (liclicno.length() == 0 || food_sc_scs_record_edt_10.getText().toString().length() == 0 || StringUtils.isEmpty(pic2)) {
                    liclicno = food_sc_scs_record_edt_3.getText().toString();//信用代码
                    food_sc_scs_record_edt_10.setText(food_sc_scs_record_edt_8.getText().toString());
                    pic2 = pic1;
                    food_sc_scs_record_edt_other_type.setTag("1");
                }
            }
            params.addBodyParameter("liclicno", liclicno);
            params.addBodyParameter("liclicexpiry", food_sc_scs_record_edt_10.getText().toString());
            // With a null tag toString throws, the exception is caught and liclictype is left out
            // of the request.
            try {
                params.addBodyParameter("liclictype", food_sc_scs_record_edt_other_type.getTag().toString());//上传执照的类型
            } catch (Exception e) {
                e.printStackTrace();
            }
            params.addBodyParameter("licpicpath", pic2);

            progressDialog.setMessage("正在提交数据，请稍候");
            progressDialog.show();
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtil.e("json", result);
                    progressDialog.cancel();
                    try {
                        BaseEntity baseEntity = JSONHelper.getObject(result, BaseEntity.class);
                        // When isTerminalExistFlag is true the message is shown and the screen
                        // closes; when it is false the message is shown and the form stays open
                        // for correction. An unparsable or null result reaches the catch below.
                        if (baseEntity.isTerminalExistFlag()) {
                            Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("error", e.toString());
                        Toast.makeText(getApplicationContext(), "提交结果无法识别，请核实是否已保存", Toast.LENGTH_LONG).show();
                    }

                }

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
            });
        }
    }

    private void addGRData() {
        // Only the home address is checked here, because addGRClickListener has already checked
        // the ID number and phone.
        if (food_sc_scs_record_gr_edt_4.getText().toString().length() == 0) {
            Toast.makeText(this, "家庭住址不能为空", Toast.LENGTH_SHORT).show();
        } else {
            String url = SystemConfig.URL.SC_GetUpdateSupplier;
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("id", id);
            params.addBodyParameter("mertype", mertype);//供货商类型
            params.addBodyParameter("entname", food_sc_scs_record_gr_edt_1.getText().toString());
            // entname and fzr are both taken from food_sc_scs_record_gr_edt_1, and opscope comes
            // from food_sc_scs_record_edt_12, which bindView fills from the loaded record.
            params.addBodyParameter("fzr", food_sc_scs_record_gr_edt_1.getText().toString());
            String regno = food_sc_scs_record_gr_edt_3.getText().toString();
            String phone = food_sc_scs_record_gr_edt_5.getText().toString();
            if (SystemConfig.EVN == 0||SystemConfig.EVN == 2||SystemConfig.EVN == 22) {
                regno = Encoder.encode(SystemConfig.String_key, regno);
                phone = Encoder.encode(SystemConfig.String_key, phone);
            }
            params.addBodyParameter("phone", phone);
            params.addBodyParameter("regno", regno);
            params.addBodyParameter("addr", food_sc_scs_record_gr_edt_4.getText().toString());
            params.addBodyParameter("opscope", food_sc_scs_record_edt_12.getText().toString());//经营范围
            params.addBodyParameter("buslicexpiry", food_sc_scs_record_gr_edt_8.getText().toString());//营业执照有效期
            params.addBodyParameter("buspicpath",picGR1);
            params.addBodyParameter("buspicpath2",picGR2);

            progressDialog.setMessage("正在提交数据，请稍候");
            progressDialog.show();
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
                        Toast.makeText(getApplicationContext(), "提交结果无法识别，请核实是否已保存", Toast.LENGTH_LONG).show();
                    }

                }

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
            });
        }
    }

    /**
     * Stores the path for the current imgTag slot and uploads it under the same number; any imgTag
     * outside 1 to 4 drops the image.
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
        if (requestCode == 200) {
            // A cancelled selection returns without a result, so nothing is uploaded and the slot
            // keeps its previous image.
            if (resultCode == RESULT_OK) {
                // 获取选择器返回的数据
                List<String> paths = data.getStringArrayListExtra("select_result");
                List<String> small = new ArrayList<String>();
                for (int i = 0; i < paths.size(); i++) {
                    // Each chosen image is decoded within 480 by 800 and saved under FILERESOURCES
                    // as a yyyyMMddHHmmss timestamp, the loop index and ".jpg"; for the second
                    // image the name ends in "1.jpg". The index keeps names distinct within the
                    // same second.
                    String strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;
                    String fileName = (new SimpleDateFormat("yyyyMMddHHmmss")).format(new Date()) + i + ".jpg";
                    int width = 480;
                    int height = 800;
                    Bitmap photo = ImageUtil.getSmallBitmap(paths.get(i), width, height);
                    ImageUtil.savaImage(SC_GHSRecordUpdateActivity.this, photo, strImgPath + fileName);
                    small.add(strImgPath + fileName);
                }

                // Every saved copy goes to addPicView with the same imgTag, so several images
                // would all be uploaded to one slot and the last successful upload would win.
                if (small.size() > 0) {
                    for (int j = 0; j < small.size(); j++) {
                        addPicView(small.get(j));
                    }
                }
            }
        }
    }

    private void codeIF() {
        codeReceiver = new CodeReceiver();
        IntentFilter filter = new IntentFilter();  //创建IntentFilter对象
        // Listens only for the "cn.mellavan.scbiz.qrcode" action that the scan screen result
        // arrives on.
        filter.addAction("cn.mellavan.scbiz.qrcode");
        //注册Broadcast Receiver
        registerReceiver(codeReceiver, filter);
    }

    private class CodeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e("ServiceAction",intent.getAction());
            // Copies the "result" extra into the code field; the field is not searched or
            // validated at this point.
            if(intent.getAction().equals("cn.mellavan.scbiz.qrcode")) {
                String code = intent.getStringExtra("result");
                food_sc_scs_record_edt_code.setText(code);
            }
        }

    }


    @Override
    public void onDestroy() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so the call is wrapped and super.onDestroy still runs.
            this.unregisterReceiver(this.codeReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
    }

    //搜索回车事件
    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Enter with fewer than 2 characters shows a toast; otherwise it only hides the
            // keyboard and starts no search. Returning false lets the EditText handle the key as
            // well.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (food_sc_scs_record_edt_code.getText().toString().length() < 2) {
                    Toast.makeText(SC_GHSRecordUpdateActivity.this, "关键字必须大于2个字", Toast.LENGTH_LONG).show();
                } else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            return false;
        }
    };

    /**
     * Posts the session userid and userkey with the record id. A parse or bind failure is only
     * logged, leaving the form empty or partly filled without a message; network errors show a
     * toast.
     */
    private void getData() {
        String url = SystemConfig.URL.SC_getMeEnterlDetial;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("id", id);
        progressDialog.setMessage("正在获取详细信息，请稍候");
        progressDialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                progressDialog.cancel();
                try {
                    // The entity must be stored before bindView runs, since bindView reads only
                    // the field.
                    scsRecordEntity = JSONHelper.getObject(result, SC_SCSRecordEntity.class);
                    bindView();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }

            }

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
        });
    }
}
