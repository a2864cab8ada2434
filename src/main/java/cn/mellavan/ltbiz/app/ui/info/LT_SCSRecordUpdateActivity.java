/*
 * Loads one existing record by the "id" extra, fills an editable form with it, and posts the
 * edited form back to the server as an update. onCreate registers the scan receiver and then calls
 * initView, which injects the views, sets labels and visibility for each SystemConfig.EVN value,
 * wires the date picker and listeners, builds the type dialog (except when EVN is 8) and calls
 * getData; a parsed reply then goes to bindView. Each picked image comes back through
 * onActivityResult, is shrunk and goes to uploadPic, which stores the server path in buspicpath or
 * licpicpath according to imgTag. The add button routes to addDataPsn or addData by isPsn; both
 * read the shared dates, image paths and the suptype tag on scs_type_edt.
 */
package cn.mellavan.ltbiz.app.ui.info;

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
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.common.widget.custom.checkbox.SmoothCheckBox;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.ltbiz.app.common.entity.ImageUploadEntity;
import cn.mellavan.ltbiz.app.common.entity.LT_SCSRecordEntity;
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
 * @function: (生产商备案详情)
 */
@SuppressLint("NonConstantResourceId")
public class LT_SCSRecordUpdateActivity extends CustomActivity {

    /**
     * Sent as issupplier "1" or "0" on submit; preset to checked when EVN is 3, then overwritten
     * from the loaded record in bindView.
     */
    @ViewInject(R.id.food_login_checkbox)
    private SmoothCheckBox food_login_checkbox;

    @ViewInject(R.id.scs_yyzz_layout)
    private LinearLayout scs_yyzz_layout;
    @ViewInject(R.id.scs_xkz_layout)
    private LinearLayout scs_xkz_layout;

    @ViewInject(R.id.scs_type_edt)
    private TextView scs_type_edt;
    @ViewInject(R.id.scs_type_tv)
    private TextView scs_type_tv;
    @ViewInject(R.id.tv_btn_get_code)
    private TextView tv_btn_get_code;
    @ViewInject(R.id.tv_jydz)
    private TextView tv_jydz;

    @ViewInject(R.id.scs_jyfw_layout)
    private LinearLayout scs_jyfw_layout;

    @ViewInject(R.id.scs_type_layout)
    private LinearLayout scs_type_layout;
    @ViewInject(R.id.sync_layout)
    private LinearLayout sync_layout;

    /**
     * Built only in bindScsType, so it stays null when EVN is 8; showSPTypeClickListener checks
     * for null before showing it.
     */
    private AlertDialog.Builder scsTypeDialog;
    /**
     * 标题
     */
    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwb_common_title_bar_tv_title;
    @ViewInject(R.id.scs_yyzz_tv)
    TextView scs_yyzz_tv;
    @ViewInject(R.id.scs_qymc_tv)
    TextView scs_qymc_tv;
    @ViewInject(R.id.scs_scxkz_tv)
    TextView scs_scxkz_tv;
    @ViewInject(R.id.scs_scyyzz_tv)
    TextView scs_scyyzz_tv;
    /**
     * 经营资质
     */
    @ViewInject(R.id.food_sc_scs_record_layout_jyzz)
    private FrameLayout food_sc_scs_record_layout_jyzz;
    /**
     * 生产许可
     */
    @ViewInject(R.id.food_sc_scs_record_layout_scxk)
    private FrameLayout food_sc_scs_record_layout_scxk;
    /**
     * 扫码
     */
    @ViewInject(R.id.app_common_img_qr)
    private ImageView app_common_img_qr;

    /**
     * 注册码
     */
    @ViewInject(R.id.food_sc_scs_record_edt_code)
    private EditText food_sc_scs_record_edt_code;
    /**
     * 企业名称
     */
    @ViewInject(R.id.food_sc_scs_record_edt_1)
    private EditText food_sc_scs_record_edt_1;
    /**
     * 负责人
     */
    @ViewInject(R.id.food_sc_scs_record_edt_2)
    private EditText food_sc_scs_record_edt_2;
    /**
     * 营业执照号
     */
    @ViewInject(R.id.food_sc_scs_record_edt_3)
    private EditText food_sc_scs_record_edt_3;
    /**
     * 经营地址
     */
    @ViewInject(R.id.food_sc_scs_record_edt_4)
    private EditText food_sc_scs_record_edt_4;
    /**
     * 联系电话
     */
    @ViewInject(R.id.food_sc_scs_record_edt_5)
    private EditText food_sc_scs_record_edt_5;
    /**
     * 经营范围
     */
    @ViewInject(R.id.food_sc_scs_record_edt_6)
    private EditText food_sc_scs_record_edt_6;
    /**
     * 经营资质
     */
    @ViewInject(R.id.food_sc_scs_record_jyzz)
    private ImageView food_sc_scs_record_jyzz;
    /**
     * 生产许可
     */
    @ViewInject(R.id.food_sc_scs_record_scxk)
    private ImageView food_sc_scs_record_scxk;
    /**
     * 经营资质有效期
     */
    @ViewInject(R.id.food_sc_scs_record_edt_8)
    private TextView food_sc_scs_record_edt_8;
    /**
     * 生产许可号
     */
    @ViewInject(R.id.food_sc_scs_record_edt_9)
    private EditText food_sc_scs_record_edt_9;
    /**
     * 生产许可时间
     */
    @ViewInject(R.id.food_sc_scs_record_edt_10)
    private TextView food_sc_scs_record_edt_10;
    /**
     * 确定按钮
     */
    @ViewInject(R.id.food_sc_scs_record_btn_add)
    private MaterialRippleLayout food_sc_scs_record_btn_add;
    /**
     * 日期框
     */
    private DatePickerDialog datePickerDialog;

    /**
     * One dialog shared by getData, uploadPic and both submit paths; each sets its own message
     * before show, and each success or error callback cancels it.
     */
    private ProgressDialog progressDialog;

    /**
     * The launching intent; only its "id" extra is read.
     */
    private Intent intent;
    /**
     * Expiry date for the first image slot, sent as buslicexpiry. It is either the picker's
     * yyyy-MM-dd text or the raw server string from bindView, which may still carry a time part.
     */
    private String time_jyzz = "";
    /**
     * Expiry date for the second slot, sent as liclicexpiry by addData; in the EVN 8 fallback it
     * is overwritten with time_jyzz.
     */
    private String time_scxk = "";
    /**
     * 0:经营资质有效期, 1:生产许可有效期
     */
    private int choseTag = 0;
    /**
     * Picks the slot the next chosen image fills: 1 is jyzz / buspicpath, 2 is scxk / licpicpath.
     * It is set on click before the picker opens and read later in addPicView when the result
     * returns.
     */
    private int imgTag = 1;
    /**
     * Local path of the last shrunk image for slot 1; it is only handed to uploadPic.
     */
    private String imgYYZZ = "";
    /**
     * Local path of the last shrunk image for slot 2; it is only handed to uploadPic.
     */
    private String imgJYXKZ = "";
    /**
     * Server path of the slot 1 image, taken from the loaded record or from an upload reply. An
     * empty value fails validation unless EVN is 3, 4 or 5.
     */
    private String buspicpath = "";
    /**
     * Server path of the slot 2 image; addData sends it as licpicpath and addDataPsn sends it as
     * buspicpath2.
     */
    private String licpicpath = "";

    /**
     * Record id from the launching intent; getData and both submit paths send it. If the extra is
     * absent, getStringExtra returns null and replaces the empty default.
     */
    private String id = "";

    /**
     * Null until getData parses a reply; bindView reads it.
     */
    private LT_SCSRecordEntity scsRecordEntity;

    /**
     * Dialog labels indexed by scsTypePosition. Outside EVN 8 the dialog turns an index into a
     * suptype tag as (index + 1) * 2, so index 0 gives 2 and index 1 gives 4, the same codes
     * bindView maps back.
     */
    private String[] scsTypes = new String[]{"国内生厂商", "国内代理生厂商（进口）"};
    /**
     * Currently selected index into scsTypes. It defaults to 1, and to 2 when EVN is 8 and the
     * array has three entries.
     */
    private int scsTypePosition = 1;

    /**
     * True only after choosePsn(true, ...). It makes the add button call addDataPsn instead of
     * addData.
     */
    private boolean isPsn = false;

    /**
     * Registers the scan receiver before building the view; the receiver only runs on the main
     * thread after onCreate returns, by which time initView has injected the code field it writes
     * to.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_lt_scs_record);
        codeIF();

        initView();
    }

    /**
     * Order matters: views must be injected before any field is used, and the progress dialog must
     * exist before getData shows it. getData runs last so that bindView finds every listener and
     * label already set.
     */
    private void initView() {
        {
            // Until this runs, every @ViewInject field is null.
            x.view().inject(this);
            setProgressDialog();

            intent = getIntent();
            // The same id is later sent with the detail request and with the update.
            id = intent.getStringExtra("id");

            // When EVN is 3, both licence rows are hidden, so addData skips their checks for this
            // value as well. Each branch passes its own list of label ids to
            // StringTool.updateLabelTextView.
            if (SystemConfig.EVN == 3) {
                ccwb_common_title_bar_tv_title.setText("首站企业备案");
                sync_layout.setVisibility(View.GONE);
                food_login_checkbox.setChecked(true);
                scs_type_layout.setVisibility(View.VISIBLE);

                scs_jyfw_layout.setVisibility(View.VISIBLE);
                scs_yyzz_layout.setVisibility(View.GONE);
                scs_xkz_layout.setVisibility(View.GONE);

                StringTool.updateLabelTextView(this, new int[]{R.id.tv_jydz, R.id.scs_qymc_tv, R.id.scs_fzr_tv, R.id.scs_yyzz_tv,R.id.scs_type_tv});
            } else if (SystemConfig.EVN == 4 || SystemConfig.EVN == 5) {
                ccwb_common_title_bar_tv_title.setText("首站企业备案");
                sync_layout.setVisibility(View.GONE);
                scs_type_layout.setVisibility(View.VISIBLE);

                scs_jyfw_layout.setVisibility(View.VISIBLE);
                scs_yyzz_layout.setVisibility(View.GONE);
                scs_xkz_layout.setVisibility(View.GONE);

                StringTool.updateLabelTextView(this, new int[]{R.id.tv_jydz, R.id.scs_qymc_tv, R.id.scs_fzr_tv, R.id.scs_yyzz_tv,R.id.scs_type_tv});
            } else if (SystemConfig.EVN == 1 || SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
                ccwb_common_title_bar_tv_title.setText("生产商备案");
                sync_layout.setVisibility(View.GONE);
                scs_type_tv.setText("生产商类型");
                scs_type_layout.setVisibility(View.VISIBLE);

                scs_jyfw_layout.setVisibility(View.VISIBLE);

                // The index of 2 points at the third of the three labels.
                if (SystemConfig.EVN == 8) {
                    scsTypes = new String[]{"个人", "国内生厂商", "国内代理生厂商（进口）"};
                    scsTypePosition = 2;
                    StringTool.updateLabelTextView(this, new int[]{R.id.tv_jydz, R.id.scs_qymc_tv, R.id.scs_fzr_tv, R.id.scs_yyzz_tv, R.id.scs_yyzzh_tv, R.id.scs_scyyzz_tv, R.id.scs_yxq1_tv, R.id.scs_type_tv,R.id.scs_lxdh_tv});
                } else {
                    StringTool.updateLabelTextView(this, new int[]{R.id.tv_jydz, R.id.scs_qymc_tv, R.id.scs_fzr_tv, R.id.scs_yyzz_tv, R.id.scs_yyzzh_tv, R.id.scs_scyyzz_tv, R.id.scs_yxq1_tv, R.id.scs_scxkz_tv, R.id.scs_xkbh_tv, R.id.scs_yxq2_tv,R.id.scs_type_tv});
                }
            } else {
                ccwb_common_title_bar_tv_title.setText("生产商备案");
                StringTool.updateLabelTextView(this, new int[]{R.id.tv_jydz, R.id.scs_qymc_tv, R.id.scs_fzr_tv, R.id.scs_yyzz_tv, R.id.scs_yyzzh_tv, R.id.scs_scyyzz_tv, R.id.scs_yxq1_tv, R.id.scs_scxkz_tv, R.id.scs_xkbh_tv, R.id.scs_yxq2_tv});
            }
            // The code field stays read-only; bindView also locks the name field, so the record's
            // identity is not edited here.
            food_sc_scs_record_edt_3.setEnabled(false);

            Calendar calendar = Calendar.getInstance();
            // A single picker serves both date fields; choseTag tells the confirm handler which
            // field gets the date. It opens on the current time, with the neutral button as
            // confirm and the negative button as cancel.
            datePickerDialog = new DatePickerDialog(this);
            datePickerDialog.dateRange(1, 1, 2000, 30, 12, 2050);
            datePickerDialog.date(calendar.getTimeInMillis());
            datePickerDialog.neutralAction("确定");
            datePickerDialog.negativeAction("取消");
            datePickerDialog.negativeActionClickListener(dateCloseClickListener);
            datePickerDialog.neutralActionClickListener(dateSelectClickListener);

            // Both fields share one listener, which sets choseTag from the clicked view id.
            food_sc_scs_record_edt_8.setOnClickListener(showDateClickListener);
            food_sc_scs_record_edt_10.setOnClickListener(showDateClickListener);

            food_sc_scs_record_edt_code.setOnKeyListener(searchKeyListener);
            scs_type_edt.setOnClickListener(showSPTypeClickListener);
            food_sc_scs_record_layout_jyzz.setOnClickListener(choserImgClickListener);
            food_sc_scs_record_layout_scxk.setOnClickListener(choserImgClickListener);
            food_sc_scs_record_btn_add.setOnClickListener(addClickListener);
            app_common_img_qr.setOnClickListener(showQRClickListener);
        }
        // Hidden after its listener is attached, so the scan action only fires if the icon is made
        // visible again.
        app_common_img_qr.setVisibility(View.GONE);
        // Skipped when EVN is 8, which leaves scsTypeDialog null, so tapping the type field does
        // nothing there.
        if (SystemConfig.EVN != 8)
            bindScsType();

        getData();
    }

    /**
     * Builds the single-choice dialog without showing it. The checked item is fixed when the
     * builder is made, so changes to scsTypePosition made later in bindView do not move the
     * highlight.
     */
    private void bindScsType() {
        scsTypeDialog = new AlertDialog.Builder(this);
        scsTypeDialog.setSingleChoiceItems(scsTypes, scsTypePosition, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Stores the choice and shows its label; the tag set below, not the label, is what
                // gets submitted.
                scsTypePosition = which;
                scs_type_edt.setText(scsTypes[which]);
                // With three types, indexes 0, 1 and 2 map to personal mode, the first enterprise
                // mode and the second enterprise mode; choosePsn sets the tag to 1, 2 or 4.
                if (SystemConfig.EVN == 8) {
                    if (which == 0) {
                        choosePsn(true, false);
                    } else if (which == 1) {
                        choosePsn(false, true);
                    } else if (which == 2) {
                        choosePsn(false, false);
                    }
                } else {
                    // Example: index 1 gives (1 + 1) * 2 = 4, which addData later sends as suptype
                    // "4".
                    scs_type_edt.setTag((which + 1) * 2);
                    if (which == 0) {
                        tv_jydz.setText("生产地址");
                    } else {
                        tv_jydz.setText("经营地址");
                    }
                    StringTool.updateLabelTextView(LT_SCSRecordUpdateActivity.this, new int[]{R.id.tv_jydz});
                }

                // Closes the dialog once a choice is made.
                dialog.cancel();
            }
        });
    }

    /**
     * Switches the form between personal mode and two enterprise modes. It sets isPsn, the labels,
     * the hints and the suptype tag (1, 2 or 4) together, so the submit path, the shown labels and
     * the sent code stay consistent.
     */
    private void choosePsn(boolean personal, boolean guoNei) {
        if (personal) {
            isPsn = true;
            tv_btn_get_code.setVisibility(View.GONE);
            scs_yyzz_tv.setText("身份证号");
            tv_jydz.setText("家庭住址");
            scs_qymc_tv.setText("姓名");
            food_sc_scs_record_edt_3.setHint("身份证号");
            food_sc_scs_record_edt_1.setHint("姓名");
            food_sc_scs_record_edt_4.setHint("家庭住址");
            scs_type_edt.setTag(1);
            scs_scyyzz_tv.setText("身份证正面");
            scs_scxkz_tv.setText("身份证背面");
            // Personal mode hides the licence number and date rows; addDataPsn neither checks nor
            // sends them.
            findViewById(R.id.food_sc_scs_record_edt_9_layout).setVisibility(View.GONE);
            findViewById(R.id.food_sc_scs_record_edt_10_layout).setVisibility(View.GONE);
            StringTool.updateLabelTextView(this, new int[]{R.id.scs_scxkz_tv});
        } else if (guoNei) {
            isPsn = false;
            tv_btn_get_code.setVisibility(View.VISIBLE);
            scs_yyzz_tv.setText("统一信用代码");
            tv_jydz.setText("生产地址");
            scs_qymc_tv.setText("企业名称");
            food_sc_scs_record_edt_3.setHint("统一信用代码");
            food_sc_scs_record_edt_1.setHint("企业名称");
            food_sc_scs_record_edt_4.setHint("生产地址");
            scs_scyyzz_tv.setText("上传营业执照");
            scs_scxkz_tv.setText("上传许可证");
            findViewById(R.id.food_sc_scs_record_edt_9_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.food_sc_scs_record_edt_10_layout).setVisibility(View.VISIBLE);
            scs_type_edt.setTag(2);
        } else {
            isPsn = false;
            tv_btn_get_code.setVisibility(View.VISIBLE);
            scs_yyzz_tv.setText("统一信用代码");
            tv_jydz.setText("经营地址");
            scs_qymc_tv.setText("企业名称");
            food_sc_scs_record_edt_3.setHint("统一信用代码");
            food_sc_scs_record_edt_1.setHint("企业名称");
            food_sc_scs_record_edt_4.setHint("经营地址");
            scs_scyyzz_tv.setText("上传营业执照");
            scs_scxkz_tv.setText("上传许可证");
            findViewById(R.id.food_sc_scs_record_edt_9_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.food_sc_scs_record_edt_10_layout).setVisibility(View.VISIBLE);
            scs_type_edt.setTag(4);
        }
        // Updates the four labels whose text can change, once they hold their new text.
        StringTool.updateLabelTextView(this, new int[]{R.id.scs_yyzz_tv, R.id.tv_jydz, R.id.scs_qymc_tv, R.id.scs_scyyzz_tv});
    }

    /**
     * Copies the loaded record into the form. The regno value fills both the code field and the
     * locked edt_3, and the suptype sets the type label, the mode and the tag.
     */
    private void bindView() {
        food_sc_scs_record_edt_code.setText(scsRecordEntity.getListObject().getRegno());
        food_sc_scs_record_edt_3.setEnabled(false);
        food_sc_scs_record_edt_1.setEnabled(false);
        food_sc_scs_record_edt_1.setText(scsRecordEntity.getListObject().getEntname());
        food_sc_scs_record_edt_2.setText(scsRecordEntity.getListObject().getFzr());
        food_sc_scs_record_edt_3.setText(scsRecordEntity.getListObject().getRegno());
        food_sc_scs_record_edt_4.setText(scsRecordEntity.getListObject().getAddr());
        food_sc_scs_record_edt_5.setText(scsRecordEntity.getListObject().getPhone());
        food_sc_scs_record_edt_6.setText(scsRecordEntity.getListObject().getOpscope());
        // suptype must be non-null because equals is called on it directly. An exception here is
        // caught in getData's onSuccess, which shows an error and closes the screen. Any code not listed
        // leaves scsTypePosition at its default (1, or 2 when EVN is 8), so the last type is
        // shown.
        String suptype = scsRecordEntity.getListObject().getSuptype();
        // With EVN 8, "2" selects index 1 in the first enterprise mode, "4" selects index 2, and
        // "1" selects index 0 in personal mode.
        if (SystemConfig.EVN == 8) {
            if (suptype.equals("2")) {
                scsTypePosition = 1;
                choosePsn(false, true);
            } else if (suptype.equals("4")) {
                scsTypePosition = 2;
                choosePsn(false, false);
            } else if (suptype.equals("1")) {
                scsTypePosition = 0;
                choosePsn(true, false);
            }
        } else {
            // Otherwise "2" selects index 0 with the 生产地址 label and "4" selects index 1 with the
            // 经营地址 label.
            if (suptype.equals("2")) {
                scsTypePosition = 0;
                tv_jydz.setText("生产地址");
            } else if (suptype.equals("4")) {
                scsTypePosition = 1;
                tv_jydz.setText("经营地址");
            }
        }
        scs_type_edt.setText(scsTypes[scsTypePosition]);
        // Replaces any Integer tag set by choosePsn with the raw suptype String. Submitting uses
        // getTag() + "", so "2" and 2 send the same text, and an unchanged type is sent back as it
        // was received.
        scs_type_edt.setTag(suptype);
        food_login_checkbox.setChecked(scsRecordEntity.getListObject().getIssupplier());

        // A personal record keeps both images in one lictype "5" entry: picpath fills slot 1 and
        // picpath2 fills slot 2. If several entries match, the last one wins.
        if (SystemConfig.EVN == 8 && suptype.equals("1")) {
            for (int i = 0; i < scsRecordEntity.getData().size(); i++) {
                if (scsRecordEntity.getData().get(i).getLictype().equals("5")) {
                    time_jyzz = scsRecordEntity.getData().get(i).getLicexpiry();
                    // Removing "00:00:00" leaves only the date and its trailing space on screen,
                    // while time_jyzz keeps the full server string.
                    food_sc_scs_record_edt_8.setText(time_jyzz.replace("00:00:00", ""));
                    String pic1 = scsRecordEntity.getData().get(i).getPicpath();
                    String pic2 = scsRecordEntity.getData().get(i).getPicpath2();

                    // An absolute URL is shown as is and stored through updatePicPath. Any other
                    // value is shown under the SystemConfig.HTTP0 prefix after transPicpath, and
                    // is stored unchanged.
                    if (pic1.contains("http")) {
                        x.image().bind(food_sc_scs_record_jyzz, pic1, options);
                        buspicpath = StringTool.updatePicPath(pic1);
                    } else {
                        x.image().bind(food_sc_scs_record_jyzz, SystemConfig.HTTP0 + StringTool.transPicpath(pic1), options);
                        buspicpath = pic1;
                    }
                    if (pic2.contains("http")) {
                        x.image().bind(food_sc_scs_record_scxk, pic2, options);
                        licpicpath = StringTool.updatePicPath(pic2);
                    } else {
                        x.image().bind(food_sc_scs_record_scxk, SystemConfig.HTTP0 + StringTool.transPicpath(pic2), options);
                        licpicpath = pic2;
                    }
                }
            }
        } else {
            // lictype "1" fills the slot 2 image, the licence number and the date; lictype "5"
            // fills slot 1. Both images are bound straight from picpath, with no host prefix.
            for (int i = 0; i < scsRecordEntity.getData().size(); i++) {
                if (scsRecordEntity.getData().get(i).getLictype().equals("1")) {
                    licpicpath = StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath());
                    food_sc_scs_record_edt_10.setText(scsRecordEntity.getData().get(i).getLicexpiry().replace("00:00:00", ""));
                    food_sc_scs_record_edt_9.setText(scsRecordEntity.getData().get(i).getLicno());

                    x.image().bind(food_sc_scs_record_scxk, scsRecordEntity.getData().get(i).getPicpath(), options);
                    // This keeps the unstripped server string, and that string is what addData
                    // submits unless the user picks a new date.
                    time_scxk = scsRecordEntity.getData().get(i).getLicexpiry();
                } else if (scsRecordEntity.getData().get(i).getLictype().equals("5")) {
                    buspicpath = StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath());
                    food_sc_scs_record_edt_8.setText(scsRecordEntity.getData().get(i).getLicexpiry().replace("00:00:00", ""));

                    x.image().bind(food_sc_scs_record_jyzz, scsRecordEntity.getData().get(i).getPicpath(), options);
                    time_jyzz = scsRecordEntity.getData().get(i).getLicexpiry();
                }
            }
        }
    }

    /**
     * Records which slot was tapped before opening the picker, because the chosen image only
     * arrives later in onActivityResult.
     */
    private View.OnClickListener choserImgClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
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
     * 注册码输入框回车事件
     */
    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        // The key action is not checked, so this runs for both the press and the release of Enter.
        // It only checks the length and hides the keyboard; no search is started. Returning false
        // lets the EditText handle the key as usual.
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (food_sc_scs_record_edt_code.getText().toString().length() < 2) {
                    Toast.makeText(LT_SCSRecordUpdateActivity.this, "关键字必须大于2个字", Toast.LENGTH_LONG).show();
                } else {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            return false;
        }
    };
    /**
     * 添加
     */
    private View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // isPsn is set only by choosePsn, so personal submission is reachable only after
            // personal mode is applied.
            if (isPsn) {
                addDataPsn();
            } else {
                addData();
            }
        }
    };
    private View.OnClickListener showSPTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The dialog is null when bindScsType was skipped (EVN 8).
            if (scsTypeDialog != null) {
                scsTypeDialog.show();
            }
        }
    };
    /**
     * 扫码
     */
    private View.OnClickListener showQRClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The camera permission is requested through the base class before CaptureActivity
            // opens. The scan result is not read here; CodeReceiver fills the code field when the
            // matching broadcast arrives.
            checkpressmision(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent(LT_SCSRecordUpdateActivity.this, CaptureActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onDenied(List<String> deniedPermission) {
                    Toast.makeText(LT_SCSRecordUpdateActivity.this, "请开启相机权限", Toast.LENGTH_LONG).show();
                }
            });

        }
    };
    /**
     * 显示选择日期
     */
    private View.OnClickListener showDateClickListener = new View.OnClickListener() {
        // choseTag must be set before the picker shows, because dateSelectClickListener reads it
        // to pick the target field.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.food_sc_scs_record_edt_8:
                    choseTag = 0;
                    break;
                case R.id.food_sc_scs_record_edt_10:
                    choseTag = 1;
                    break;
            }
            datePickerDialog.show();
        }
    };
    /**
     * 取消选择日期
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
            // Only choseTag 0 goes to slot 1; any other value writes the slot 2 date. The text is
            // formatted as yyyy-MM-dd with a new formatter that uses the default locale.
            if (choseTag == 0) {
                time_jyzz = datePickerDialog.getFormattedDate(new SimpleDateFormat("yyyy-MM-dd"));
                food_sc_scs_record_edt_8.setText(time_jyzz);
            } else {
                time_scxk = datePickerDialog.getFormattedDate(new SimpleDateFormat("yyyy-MM-dd"));
                food_sc_scs_record_edt_10.setText(time_scxk);
            }
            datePickerDialog.dismiss();
        }
    };

    /**
     * 图片选择
     */
    private void choseItemsByPic() {
        // Delegates to showImage; the slot has already been chosen through imgTag.
        showImage();
    }

    /**
     * Request code 200 must match the check in onActivityResult. Single-select mode with the
     * camera enabled.
     */
    private void showImage() {
        Intent intent = new Intent(LT_SCSRecordUpdateActivity.this, MultiImageSelector7Activity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
        startActivityForResult(intent, 200);
    }

    /**
     * @function: (设置加载进度条)
     */
    private void setProgressDialog() {
        // Cancelable, so the user can dismiss it with back; the running request is not cancelled
        // with it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("获取详细信息中....");
        progressDialog.setCancelable(true);
    }

    /**
     * 上传图片回调
     */
    private PicUploadImp picUploadImp = new PicUploadImp() {
        // Cancels the shared dialog and logs the JSON it receives.
        @Override
        public void getPicJson(String json) {
            progressDialog.cancel();
            LogUtil.e("json", json);
        }
    };

    /**
     * Posts the file as multipart field file_upload. The reply's msg becomes the server path for
     * the slot given by type, and the local file is shown as the preview. A null entity clears
     * that slot's path; an empty msg or a parse exception leaves the previous path in place.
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
                    if (null != imageUploadEntity) {
                        // This unbraced if governs the whole type branch below, so an empty msg
                        // changes nothing.
                        if (imageUploadEntity.getMsg().length() > 0)
                            if (type == 1) {
                                // The preview comes from the local file URI; the uploaded copy is
                                // not fetched back.
                                x.image().bind(food_sc_scs_record_jyzz, new File(path).toURI().toString(), options);
                                buspicpath = imageUploadEntity.getMsg();
                            } else if (type == 2) {
                                x.image().bind(food_sc_scs_record_scxk, new File(path).toURI().toString(), options);
                                licpicpath = imageUploadEntity.getMsg();
                            }
                    } else {
                        Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                        if (type == 1) {
                            buspicpath = "";
                        } else if (type == 2) {
                            licpicpath = "";
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                    Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Returns true when the text is too long, meaning the caller should stop. With a limit of 50,
     * 51 characters toast and return true, while exactly 50 returns false.
     */
    private boolean lengthLimit(EditText edittext, String text, int length) {
        if (edittext.getText().toString().length() > length) {
            Toast.makeText(LT_SCSRecordUpdateActivity.this, text + "长度不能超过" + length + "字符", Toast.LENGTH_SHORT).show();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 添加数据
     */
    private void addData() {
        // Checks run in order and the first failure toasts and returns. For EVN 3, 4 and 5 the
        // image and date checks are skipped, and for EVN 8 the licence checks are skipped; length
        // limits come next, then the request is built.
        if (food_sc_scs_record_edt_1.getText().toString().length() == 0) {
            Toast.makeText(LT_SCSRecordUpdateActivity.this, "请输入企业名称", Toast.LENGTH_SHORT).show();
            return;
        }
        if (food_sc_scs_record_edt_2.getText().toString().length() == 0) {
            Toast.makeText(LT_SCSRecordUpdateActivity.this, "请输入负责人", Toast.LENGTH_SHORT).show();
            return;
        }
        if (food_sc_scs_record_edt_3.getText().toString().length() == 0) {
            Toast.makeText(LT_SCSRecordUpdateActivity.this, "请输入统一信用代码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (food_sc_scs_record_edt_4.getText().toString().length() == 0) {
            Toast.makeText(LT_SCSRecordUpdateActivity.this, "请输入经营地址", Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty phone also reaches this check; it is validated only through
        // StringTool.isLinkNumber.
        if (!StringTool.isLinkNumber(food_sc_scs_record_edt_5.getText().toString())) {
            Toast.makeText(LT_SCSRecordUpdateActivity.this, "格式不正确，请使用格式：13011111111或010-61111521", Toast.LENGTH_SHORT).show();
            return;
        }
        // The empty branch means that, for these EVN values, no image or date is required.
        if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5) {
        } else {
            if (buspicpath.length() == 0) {
                Toast.makeText(LT_SCSRecordUpdateActivity.this, "请上传营业执照", Toast.LENGTH_SHORT).show();
                return;
            }
            if (food_sc_scs_record_edt_8.getText().toString().length() == 0) {
                Toast.makeText(LT_SCSRecordUpdateActivity.this, "请选择营业执照有效期", Toast.LENGTH_SHORT).show();
                return;
            }
            if (SystemConfig.EVN != 8) {
                if (licpicpath.length() == 0) {
                    Toast.makeText(LT_SCSRecordUpdateActivity.this, "请上传许可证", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (food_sc_scs_record_edt_9.getText().toString().length() == 0) {
                    Toast.makeText(LT_SCSRecordUpdateActivity.this, "请输入许可证编号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (food_sc_scs_record_edt_10.getText().toString().length() == 0) {
                    Toast.makeText(LT_SCSRecordUpdateActivity.this, "请输入许可证有效期", Toast.LENGTH_SHORT).show();
                    return;
                }

            }
        }

        if (lengthLimit(food_sc_scs_record_edt_2, "负责人", 50))
            return;
        if (lengthLimit(food_sc_scs_record_edt_3, "营业执照号", 50))
            return;
        if (lengthLimit(food_sc_scs_record_edt_1, "企业名称", 256))
            return;
        if (lengthLimit(food_sc_scs_record_edt_4, "经营地址", 200))
            return;
        if (lengthLimit(food_sc_scs_record_edt_5, "联系电话", 32))
            return;
        if (lengthLimit(food_sc_scs_record_edt_9, "许可编号", 50))
            return;

        // Posts to GetUpdateManinfo with the record id, so the existing record is changed rather
        // than a new one added.
        String url = SystemConfig.URL.GetUpdateManinfo;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("id", id);

        if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5) {
            params.addBodyParameter("plateform", "nx");
        }

        // Turns either an Integer tag (from the dialog or choosePsn) or a String tag (from
        // bindView) into text; a tag that was never set would be sent as "null".
        params.addBodyParameter("suptype", scs_type_edt.getTag() + "");
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("entname", food_sc_scs_record_edt_1.getText().toString());
        params.addBodyParameter("fzr", food_sc_scs_record_edt_2.getText().toString());
        String phone = food_sc_scs_record_edt_5.getText().toString();
        String regno = food_sc_scs_record_edt_3.getText().toString();
        // Only for EVN 0, 2 and 22 are phone and regno encoded with SystemConfig.String_key; other
        // values send them as typed.
        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
            phone = Encoder.encode(SystemConfig.String_key, phone);
            regno = Encoder.encode(SystemConfig.String_key, regno);
        }
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("regno", regno);
        params.addBodyParameter("addr", food_sc_scs_record_edt_4.getText().toString());
        params.addBodyParameter("opscope", food_sc_scs_record_edt_6.getText().toString());
        params.addBodyParameter("buslicexpiry", time_jyzz);
        params.addBodyParameter("buspicpath", buspicpath);
        String liclicno = food_sc_scs_record_edt_9.getText().toString();
        // For EVN 8, if the licence number, licence date or slot 2 image is missing, all three are
        // replaced with the slot 1 values. Example: an empty number gives liclicno = regno,
        // time_scxk = time_jyzz and licpicpath = buspicpath. The field values stay changed, so a
        // repeated submit sends them again.
        if (SystemConfig.EVN == 8 && (liclicno.length() == 0 || time_scxk.length() == 0 || StringUtils.isEmpty(licpicpath))) {
            liclicno = food_sc_scs_record_edt_3.getText().toString();
            time_scxk = time_jyzz;
            licpicpath = buspicpath;
        }
        params.addBodyParameter("licpicpath", licpicpath);
        params.addBodyParameter("liclicno", liclicno);
        params.addBodyParameter("liclicexpiry", time_scxk);
        params.addBodyParameter("issupplier", food_login_checkbox.isChecked() ? "1" : "0");

        LogUtil.e("url", url);

        progressDialog.setMessage("正在提交数据，请稍候");
        progressDialog.show();
        // The dialog is cancelled on success and on error; the result handling is explained on the
        // parse below.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                progressDialog.cancel();
                try {
                    BaseEntity baseEntity = JSONHelper.getObject(result, BaseEntity.class);
                    // Both outcomes show the server's errMessage, but only a true
                    // isTerminalExistFlag closes the screen. A result that parses to null or fails
                    // to parse shows a submit failure, and the form stays open.
                    if (baseEntity.isTerminalExistFlag()) {
                        Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                    Toast.makeText(getApplicationContext(), "提交失败", Toast.LENGTH_LONG).show();
                }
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

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 添加数据(个人)
     */
    private void addDataPsn() {
        // Personal-mode submit. Unlike addData it requires a non-empty phone, reads the slot 1
        // date from the field text, and sends the slot 2 image as buspicpath2 with no licence
        // number or licence date. The same EVN rules decide the skipped checks, the plateform flag
        // and the encoding.
        if (food_sc_scs_record_edt_1.getText().toString().length() == 0) {
            Toast.makeText(LT_SCSRecordUpdateActivity.this, "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (food_sc_scs_record_edt_2.getText().toString().length() == 0) {
            Toast.makeText(LT_SCSRecordUpdateActivity.this, "请输入负责人", Toast.LENGTH_SHORT).show();
            return;
        }
        if (food_sc_scs_record_edt_3.getText().toString().length() == 0) {
            Toast.makeText(LT_SCSRecordUpdateActivity.this, "请输入身份证号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (food_sc_scs_record_edt_4.getText().toString().length() == 0) {
            Toast.makeText(LT_SCSRecordUpdateActivity.this, "请输入家庭地址", Toast.LENGTH_SHORT).show();
            return;
        }
        // The empty check comes first, so an empty phone gets its own message before the format
        // check.
        if (food_sc_scs_record_edt_5.getText().toString().length() == 0) {
            Toast.makeText(LT_SCSRecordUpdateActivity.this, "请输入联系电话", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!StringTool.isLinkNumber(food_sc_scs_record_edt_5.getText().toString())) {
            Toast.makeText(LT_SCSRecordUpdateActivity.this, "格式不正确，请使用格式：13011111111或010-61111521", Toast.LENGTH_SHORT).show();
            return;
        }
        if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5) {
        } else {
            if (buspicpath.length() == 0) {
                Toast.makeText(LT_SCSRecordUpdateActivity.this, "请上传身份证正面", Toast.LENGTH_SHORT).show();
                return;
            }
            if (food_sc_scs_record_edt_8.getText().toString().length() == 0) {
                Toast.makeText(LT_SCSRecordUpdateActivity.this, "请选择身份证有效期", Toast.LENGTH_SHORT).show();
                return;
            }
            // Copies the shown text, so the submitted date is what the user sees, for example a
            // loaded date whose 00:00:00 suffix bindView removed.
            time_jyzz = food_sc_scs_record_edt_8.getText().toString();

            if (licpicpath.length() == 0) {
                Toast.makeText(LT_SCSRecordUpdateActivity.this, "请上传身份证背面", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (lengthLimit(food_sc_scs_record_edt_2, "负责人", 50))
            return;
        // The ID number is limited to 18 characters here, against 50 for the code in addData.
        if (lengthLimit(food_sc_scs_record_edt_3, "身份证号", 18))
            return;
        if (lengthLimit(food_sc_scs_record_edt_1, "姓名", 20))
            return;
        if (lengthLimit(food_sc_scs_record_edt_4, "家庭地址", 200))
            return;
        if (lengthLimit(food_sc_scs_record_edt_5, "联系电话", 32))
            return;

        String url = SystemConfig.URL.GetUpdateManinfo;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("id", id);

        if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5) {
            params.addBodyParameter("plateform", "nx");
        }

        params.addBodyParameter("suptype", scs_type_edt.getTag() + "");
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("entname", food_sc_scs_record_edt_1.getText().toString());
        params.addBodyParameter("fzr", food_sc_scs_record_edt_2.getText().toString());
        String phone = food_sc_scs_record_edt_5.getText().toString();
        String regno = food_sc_scs_record_edt_3.getText().toString();
        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
            phone = Encoder.encode(SystemConfig.String_key, phone);
            regno = Encoder.encode(SystemConfig.String_key, regno);
        }
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("regno", regno);
        params.addBodyParameter("addr", food_sc_scs_record_edt_4.getText().toString());
        params.addBodyParameter("opscope", food_sc_scs_record_edt_6.getText().toString());
        params.addBodyParameter("buslicexpiry", time_jyzz);
        params.addBodyParameter("buspicpath", buspicpath);
        // Slot 2 holds the second ID image in this mode and is sent under buspicpath2 instead of
        // licpicpath.
        params.addBodyParameter("buspicpath2", licpicpath);
        params.addBodyParameter("issupplier", food_login_checkbox.isChecked() ? "1" : "0");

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
                    // Same outcome handling as addData: both branches show errMessage, only a true
                    // flag closes the screen, and a null or unparsable reply shows 提交失败.
                    if (baseEntity.isTerminalExistFlag()) {
                        Toast.makeText(LT_SCSRecordUpdateActivity.this, baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Toast.makeText(LT_SCSRecordUpdateActivity.this, baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                    Toast.makeText(LT_SCSRecordUpdateActivity.this, "提交失败", Toast.LENGTH_LONG).show();
                }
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

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Any imgTag other than 1 uploads into slot 2.
     */
    private void addPicView(String path) {
        if (imgTag == 1) {
            imgYYZZ = path;
            uploadPic(1, imgYYZZ);
        } else {
            imgJYXKZ = path;
            uploadPic(2, imgJYXKZ);
        }
    }

    /**
     * Handles only request 200 with RESULT_OK; other results are ignored and super is not called.
     * Each chosen image is scaled to fit 480 by 800, saved under FILERESOURCES as a timestamp plus
     * index with .jpg, and uploaded into the slot held by imgTag.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 200 && resultCode == RESULT_OK) {
            List<String> path = data.getStringArrayListExtra("select_result");

            List<String> small = new ArrayList<>();
            for (int i = 0; i < path.size(); i++) {
                String strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;
                // The index suffix keeps names unique within one second: two images picked
                // together would end in 0.jpg and 1.jpg.
                String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + i + ".jpg";
                int width = 480;
                int height = 800;
                Bitmap photo = ImageUtil.getSmallBitmap(path.get(i), width, height);

                ImageUtil.savaImage(this, photo, strImgPath + fileName);
                small.add(strImgPath + fileName);
            }
            if (small.size() > 0)
                for (int i = 0; i < small.size(); i++) {
                    // Every path uploads into the same imgTag slot, so with several images the
                    // last reply to arrive sets the path.
                    addPicView(small.get(i));
                }
        }
    }

    private CodeReceiver codeReceiver;

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private void codeIF() {
        codeReceiver = new CodeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.mellavan.scbiz.qrcode");
        registerReceiver(codeReceiver, filter);
    }

    /**
     * Fills the code field with the "result" extra of a matching broadcast; the action is checked
     * again before the field is written.
     */
    private class CodeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e("ServiceAction", intent.getAction());
            if (intent.getAction().equals("cn.mellavan.scbiz.qrcode")) {
                String code = intent.getStringExtra("result");
                food_sc_scs_record_edt_code.setText(code);
            }
        }
    }

    /**
     * A failed unregister is only printed, so super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        try {
            try {
                unregisterReceiver(codeReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            throw e;
        }
        super.onDestroy();
    }

    /**
     * 获取详细数据
     */
    private void getData() {
        // Sends the stored userid and userkey with the record id. A parse or bind failure closes
        // the screen, while a network error only toasts and leaves the empty form open.
        String url = SystemConfig.URL.getCeEnterlDetial;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("id", id);
        LogUtil.e("params", params.toString());
        progressDialog.setMessage("正在获取详细信息，请稍候");
        progressDialog.show();

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                progressDialog.cancel();
                try {
                    // bindView runs inside the same try, so a null or missing field in the
                    // response stops binding partway; the error is shown and the screen closes.
                    scsRecordEntity = JSONHelper.getObject(result, LT_SCSRecordEntity.class);
                    bindView();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                    Toast.makeText(getApplicationContext(), "获取详细信息失败", Toast.LENGTH_LONG).show();
                    finish();
                }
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

            @Override
            public void onFinished() {

            }
        });
    }

}
