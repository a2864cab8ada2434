/*
 * Edits one supplier record: it loads the record named by the "id" extra from the server, fills
 * one of two alternative forms (individual when mertype is "1", business when it is "2"), and
 * posts the edited fields back to CY_GetUpdateSupplier. Photos are picked, shrunk to a local JPEG,
 * uploaded at once, and the server path from each upload is kept in pic1, pic2, picGR1 or picGR2
 * until submit. imgTag and choseTag carry the chosen slot from a click to the picker or dialog
 * result that arrives later. One ProgressDialog is shared by the detail fetch, the uploads and the
 * submit. onCreate registers a broadcast receiver that fills the credit-code field, and onDestroy
 * unregisters it.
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
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.cybiz.app.common.entity.CY_SCSRecordEntity;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.ltbiz.app.common.entity.ImageUploadEntity;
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

@SuppressLint("NonConstantResourceId")
public class CY_GHSRecordUpdateActivity extends CustomActivity {
    @ViewInject(R.id.food_sc_scs_record_btn_add_gr)
    private MaterialRippleLayout food_sc_scs_record_btn_add_gr;
    @ViewInject(R.id.food_sc_scs_record_edt_code)
    private EditText food_sc_scs_record_edt_code;/*统一信用码*/
    @ViewInject(R.id.food_sc_scs_record_edt_1)
    private EditText food_sc_scs_record_edt_1;/*营业执照名*/
    @ViewInject(R.id.food_sc_scs_record_edt_2)
    private EditText food_sc_scs_record_edt_2;/*法定代表人*/
    @ViewInject(R.id.food_sc_scs_record_edt_3)
    private EditText food_sc_scs_record_edt_3;/*信用代码*/
    @ViewInject(R.id.food_sc_scs_record_edt_4)
    private EditText food_sc_scs_record_edt_4;/*经营地址*/
    @ViewInject(R.id.food_sc_scs_record_edt_5)
    private EditText food_sc_scs_record_edt_5;/*联系电话*/
    @ViewInject(R.id.food_sc_scs_record_edt_8)
    private TextView food_sc_scs_record_edt_8;/*营业期限*/
    @ViewInject(R.id.food_sc_scs_record_edt_9)
    private EditText food_sc_scs_record_edt_9;/*其他证件编号*/
    @ViewInject(R.id.food_sc_scs_record_edt_other_type)
    private TextView food_sc_scs_record_edt_other_type;/*其他证件类型*/
    @ViewInject(R.id.food_sc_scs_record_edt_10)
    private TextView food_sc_scs_record_edt_10;/*其他证件期限*/
    @ViewInject(R.id.food_sc_scs_record_btn_add)
    private MaterialRippleLayout food_sc_scs_record_btn_add;
    /**
     * A single picker serves all three date fields; choseTag records which field receives the
     * confirmed date.
     */
    private DatePickerDialog datePickerDialog;
    /**
     * Today's date as yyyy-MM-dd, captured once in initView; dateSelectClickListener rejects any
     * picked date that falls before it.
     */
    private String mNowDay;
    private int choseTag = 0;/*0为营业执照有效期 1 为其他证件到期时间 2 为个人有效期*/
    /**
     * Set by choserImgClickListener just before the picker opens, and read later in addPicView
     * when the picked image returns.
     */
    private int imgTag = 1; /*1为营业执照照片2为其他证件照片3、4为个人照片*/
    @ViewInject(R.id.food_sc_scs_record_layout_pic_1)
    private LinearLayout food_sc_scs_record_layout_pic_1;
    @ViewInject(R.id.food_sc_scs_record_layout_pic_2)
    private LinearLayout food_sc_scs_record_layout_pic_2;
    @ViewInject(R.id.food_sc_scs_record_layout_gr_pic_1)
    private LinearLayout food_sc_scs_record_layout_gr_pic_1;
    @ViewInject(R.id.food_sc_scs_record_layout_gr_pic_2)
    private LinearLayout food_sc_scs_record_layout_gr_pic_2;
    @ViewInject(R.id.food_sc_scs_record_img1)
    private ImageView food_sc_scs_record_img1;
    @ViewInject(R.id.food_sc_scs_record_img2)
    private ImageView food_sc_scs_record_img2;
    @ViewInject(R.id.food_sc_scs_record_gr_img1)
    private ImageView food_sc_scs_record_gr_img1;
    @ViewInject(R.id.food_sc_scs_record_gr_img2)
    private ImageView food_sc_scs_record_gr_img2;
    private ProgressDialog progressDialog;
    /**
     * Local paths of the last compressed copy per slot; uploadPic receives its path as an
     * argument, so these are only kept as a record.
     */
    private String imgPath1 = "";
    private String imgPath2 = "";
    private String imgPath3 = "";
    private String imgPath4 = "";
    /**
     * Server-side photo paths sent on submit. bindView fills them from the loaded record, and a
     * successful upload replaces them with the response msg. An empty string means no photo.
     */
    private String pic1 = "";
    private String pic2 = "";
    private String picGR1 = "";
    private String picGR2 = "";
    /**
     * Created and registered in codeIF, unregistered in onDestroy.
     */
    private CodeReceiver codeReceiver;
    @ViewInject(R.id.app_common_img_qr)
    private ImageView app_common_img_qr;
    /**
     * id comes from the "id" extra and is sent with both the detail fetch and the update, which
     * ties the update to the record that was loaded.
     */
    private Intent intent;
    private String id = "";
    /**
     * Assigned only in getData's onSuccess, right before bindView reads it.
     */
    private CY_SCSRecordEntity scsRecordEntity;

    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwb_common_title_bar_tv_title;/*标题*/

    @ViewInject(R.id.food_sc_ghs_select_1)
    private TextView food_sc_ghs_select_1;
    @ViewInject(R.id.food_sc_ghs_select_2)
    private TextView food_sc_ghs_select_2;
    @ViewInject(R.id.food_sc_ghs_layout_jy)
    private ScrollView food_sc_ghs_layout_jy;
    @ViewInject(R.id.food_sc_ghs_layout_gr)
    private ScrollView food_sc_ghs_layout_gr;
    @ViewInject(R.id.food_sc_scs_record_gr_edt_1)
    private EditText food_sc_scs_record_gr_edt_1;/*姓名*/
    @ViewInject(R.id.food_sc_scs_record_gr_edt_2)
    private EditText food_sc_scs_record_gr_edt_2;/*法定代表人*/
    @ViewInject(R.id.food_sc_scs_record_gr_edt_3)
    private EditText food_sc_scs_record_gr_edt_3;/*身份证号*/
    @ViewInject(R.id.food_sc_scs_record_gr_edt_4)
    private EditText food_sc_scs_record_gr_edt_4;/*家庭住址*/
    @ViewInject(R.id.food_sc_scs_record_gr_edt_5)
    private EditText food_sc_scs_record_gr_edt_5;/*联系电话*/
    @ViewInject(R.id.food_sc_scs_record_gr_edt_8)
    private TextView food_sc_scs_record_gr_edt_8;/*营业期限*/
    @ViewInject(R.id.ll_ghs_select)
    private LinearLayout ll_ghs_select;
    /**
     * Chooses the visible form and is sent as suptype: "1" shows the individual form and "2" the
     * business form. It stays "1" when no suptype extra is given.
     */
    private String mertype = "1";
    /**
     * Index pre-checked in the other-licence dialog: 0 matches tag "2" and 1 matches tag "4", the
     * same pairing bindView uses when it restores the choice.
     */
    private int selePostion = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window instead of resizing it, so the scroll layouts keep their size
        // when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.food_cy_ghs_record);
        // The receiver is registered before initView; its onReceive writes into
        // food_sc_scs_record_edt_code, which initView binds right after.
        codeIF();
        initView();
    }

    private void initView() {
        /*视图注入*/
        x.view().inject(this);
        setProgressDialog();
        intent = this.getIntent();
        // A missing extra leaves id null, and that null is then posted as the id parameter.
        id = intent.getStringExtra("id");
        String type = intent.getStringExtra("suptype");
        // When the screen is not in add mode, the type selector row is hidden so the supplier type
        // cannot be switched; bindView also disables the opposite selector button.
        boolean isAdd = intent.getBooleanExtra("isAdd", false);
        if (!isAdd) {
            ll_ghs_select.setVisibility(View.GONE);
        }
        ccwb_common_title_bar_tv_title.setText("供货商备案");
        mNowDay = TimeTools.getSystemDateTime("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        /*日期控件初始化*/
        datePickerDialog = new DatePickerDialog(this);
        // Limits the selectable dates to a span from the year 2000 to the year 2050; the picker
        // opens on the current time.
        datePickerDialog.dateRange(1, 1, 2000, 30, 12, 2050);
        datePickerDialog.date(calendar.getTimeInMillis());
        // The neutral button acts as confirm and the negative button as cancel; each has its own
        // listener below.
        datePickerDialog.neutralAction("确定");
        datePickerDialog.negativeAction("取消");
        datePickerDialog.negativeActionClickListener(dateCloseClickListener);
        datePickerDialog.neutralActionClickListener(dateSelectClickListener);
        // All three date fields share one listener, which sets choseTag from the clicked view id.
        food_sc_scs_record_edt_8.setOnClickListener(showDateClickListener);
        food_sc_scs_record_edt_10.setOnClickListener(showDateClickListener);
        food_sc_scs_record_gr_edt_8.setOnClickListener(showDateClickListener);
        /*添加事件监听*/
        food_sc_scs_record_edt_code.setOnKeyListener(searchKeyListener);
        // All four photo slots share one listener, which maps the view id to imgTag 1 to 4.
        food_sc_scs_record_layout_pic_1.setOnClickListener(choserImgClickListener);
        food_sc_scs_record_layout_pic_2.setOnClickListener(choserImgClickListener);
        food_sc_scs_record_layout_gr_pic_1.setOnClickListener(choserImgClickListener);
        food_sc_scs_record_layout_gr_pic_2.setOnClickListener(choserImgClickListener);
        food_sc_scs_record_btn_add.setOnClickListener(addClickListener);
        food_sc_scs_record_btn_add_gr.setOnClickListener(addGRClickListener);
        food_sc_scs_record_edt_other_type.setOnClickListener(otherTypeClickListener);
        app_common_img_qr.setOnClickListener(showQRClickListener);
        // The scan button gets its listener but is hidden here.
        app_common_img_qr.setVisibility(View.GONE);
        food_sc_ghs_select_1.setOnClickListener(checkClickListener);
        food_sc_ghs_select_2.setOnClickListener(checkClickListener);
        // A non-empty suptype extra replaces the default mertype and picks the visible form. With
        // no extra, mertype stays "1" and the layouts keep their XML visibility.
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
        // The selector styling follows mertype: "1" gives select_1 the checked background and
        // white text, and gives select_2 the plain look; any other value reverses this.
        food_sc_ghs_select_1.setBackgroundResource("1".equals(mertype) ? R.drawable.food_sc_fxs_select_check_bg : R.drawable.food_sc_fxs_select_bg);
        food_sc_ghs_select_1.setTextColor(getResources().getColor("1".equals(mertype) ? com.gallerix.y_15_self_check.R.color.white : R.color.food_sc_home_jh_btn_color2));
        food_sc_ghs_select_2.setBackgroundResource("1".equals(mertype) ? R.drawable.food_sc_fxs_select_bg : R.drawable.food_sc_fxs_select_check_bg);
        food_sc_ghs_select_2.setTextColor(getResources().getColor("1".equals(mertype) ? R.color.food_sc_home_jh_btn_color2 : com.gallerix.y_15_self_check.R.color.white));
        // Each free-text field gets its own limit value: 80 for the business name and address, 15
        // for the representative and the individual name, 30 for codes, 50 for home address.
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_1, 80);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_2, 15);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_3, 30);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_4, 80);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_9, 30);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_gr_edt_1, 15);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_gr_edt_4, 50);
        // Label ids from both forms are passed together, so one call covers whichever form is
        // shown.
        StringTool.updateLabelTextView(this, new int[]{R.id.tv_jtzz, R.id.tv_jydz, R.id.ghs_yqmc_tv,
                R.id.ghs_fzr_tv, R.id.ghs_yyzzh_tv, R.id.ghs_scyyzz_tv, R.id.ghs_yxq1_tv,
                R.id.ghs_qtzj_tv, R.id.ghs_zjlx_tv, R.id.ghs_zjbh_tv, R.id.ghs_yxq2_tv,
                R.id.ghs_lxdh_tv
                , R.id.ghs_grxh_tv, R.id.ghs_grsfzh_tv, R.id.ghs_grzmz_tv, R.id.ghs_grbmz_tv, R.id.ghs_gryxq_tv, R.id.ghs_gr_lxdh_tv});

        // Called last, after the progress dialog and all listeners exist, because getData shows
        // the dialog and its response triggers bindView.
        getData();


    }

    private void showOtherType() {
        // The two choices map to tag "2" and tag "4"; addData sends the tag as liclictype, and
        // bindView uses the same codes when it reads lictype.
        final String[] arrayType = new String[]{"流通许可证", "食品经营许可证"};
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        // The previous choice is pre-checked, and tapping an item applies it and closes the dialog
        // at once.
        dialog.setSingleChoiceItems(arrayType, selePostion, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (which == 0) {
                    // The tag, not the visible text, is what gets submitted, so the text and the
                    // tag must always be set together.
                    food_sc_scs_record_edt_other_type.setTag("2");
                } else {
                    food_sc_scs_record_edt_other_type.setTag("4");
                }
                food_sc_scs_record_edt_other_type.setText(arrayType[which]);
                dialog.cancel();
                // Remembered so that reopening the dialog shows the current choice checked.
                selePostion = which;

            }

        });
        dialog.show();
    }

    private void bindView() {
        // Runs only after getData has parsed the detail response; listObject holds the base fields
        // and getData() holds the list of licences.
        CY_SCSRecordEntity.ListObjectBean listObjectBean = scsRecordEntity.getListObject();
        // A suptype of "1" shows the individual form. Each branch disables the selector for the
        // other type and sets mertype to match, so a loaded record keeps its type.
        if (listObjectBean.getSuptype().equals("1")) {
            food_sc_ghs_layout_jy.setVisibility(View.GONE);
            food_sc_ghs_layout_gr.setVisibility(View.VISIBLE);
            food_sc_ghs_select_2.setEnabled(false);

            food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg);
            food_sc_ghs_select_1.setTextColor(getResources().getColor(com.gallerix.y_15_self_check.R.color.white));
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
            food_sc_ghs_select_2.setTextColor(getResources().getColor(com.gallerix.y_15_self_check.R.color.white));
            mertype = "2";
        }

        String entname = listObjectBean.getEntname();/**  主体名称*/
        String fzr = listObjectBean.getFzr();/*法定代表人*/
        String phone = listObjectBean.getPhone();/*联系电话*/
        String regno = listObjectBean.getRegno();/*统一信用代码*/
        String addr = listObjectBean.getAddr();/*经营地址*/
        // When SystemConfig.EVN is 0, 2 or 22, these fields arrive encoded and are decoded with
        // SystemConfig.String_key. addData and addGRData encode under the same condition, so
        // values round-trip in the same form.
        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
            entname = Encoder.decode(SystemConfig.String_key, entname);
            fzr = Encoder.decode(SystemConfig.String_key, fzr);
            phone = Encoder.decode(SystemConfig.String_key, phone);
            regno = Encoder.decode(SystemConfig.String_key, regno);
            addr = Encoder.decode(SystemConfig.String_key, addr);

        }
        // regno fills both the scan/search code field and the credit-code field that addData
        // validates and sends.
        food_sc_scs_record_edt_code.setText(regno);
        food_sc_scs_record_edt_1.setText(entname);/**  主体名称*/
        food_sc_scs_record_edt_2.setText(fzr);/*法定代表人*/
        food_sc_scs_record_edt_3.setText(regno);/*统一信用代码*/
        food_sc_scs_record_edt_4.setText(addr);/*经营地址*/
        food_sc_scs_record_edt_5.setText(phone);/*联系电话*/

        // The same base values fill the individual form too: fzr becomes both name and
        // representative, regno the ID number, and addr the home address.
        food_sc_scs_record_gr_edt_1.setText(fzr);/*姓名*/
        food_sc_scs_record_gr_edt_2.setText(fzr);/*法定代表人*/
        food_sc_scs_record_gr_edt_3.setText(regno);/*身份证号*/
        food_sc_scs_record_gr_edt_4.setText(addr);/*家庭住址*/
        food_sc_scs_record_gr_edt_5.setText(phone);/*联系电话*/
        // Each licence entry is routed by lictype. "2" and "4" fill the other-licence number,
        // expiry, type and photo. "5" fills the business expiry and photo plus both individual
        // photos and expiry. Other types are ignored, and a later entry of the same type
        // overwrites an earlier one.
        for (int i = 0; i < scsRecordEntity.getData().size(); i++) {
            if (scsRecordEntity.getData().get(i).getLictype().equals("2")) {
                // The normalized path from updatePicPath is kept for resubmission, so an unchanged
                // photo is sent back as it was; the raw picpath is what gets shown in the
                // ImageView.
                pic2 = StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath());
                food_sc_scs_record_edt_10.setText(TimeTools.cutTime(scsRecordEntity.getData().get(i).getLicexpiry()));
                String licno = scsRecordEntity.getData().get(i).getLicno();
                if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
                    // The licence number goes through the same EVN-gated decode as the base
                    // fields; addData encodes liclicno under the same condition.
                    licno = Encoder.decode(SystemConfig.String_key, licno);
                }
                food_sc_scs_record_edt_9.setText(licno);
                food_sc_scs_record_edt_other_type.setText("流通许可证");
                food_sc_scs_record_edt_other_type.setTag("2");
                x.image().bind(food_sc_scs_record_img2, scsRecordEntity.getData().get(i).getPicpath(), options);
                // Keeps the dialog's checked item in step with the restored tag "2".
                selePostion = 0;
            } else if (scsRecordEntity.getData().get(i).getLictype().equals("4")) {
                pic2 = StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath());
                food_sc_scs_record_edt_other_type.setText("食品经营许可证");
                food_sc_scs_record_edt_other_type.setTag("4");
                food_sc_scs_record_edt_10.setText(TimeTools.cutTime(scsRecordEntity.getData().get(i).getLicexpiry()));
                String licno = scsRecordEntity.getData().get(i).getLicno();
                if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
                    licno = Encoder.decode(SystemConfig.String_key, licno);
                }
                food_sc_scs_record_edt_9.setText(licno);
                x.image().bind(food_sc_scs_record_img2, scsRecordEntity.getData().get(i).getPicpath(), options);
                // Keeps the dialog's checked item in step with the restored tag "4".
                selePostion = 1;
            } else if (scsRecordEntity.getData().get(i).getLictype().equals("5")) {
                // One type "5" entry supplies both forms: picpath goes to pic1 and picGR1, and
                // picpath2 goes to picGR2.
                pic1 = StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath());
                picGR1 = StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath());
                picGR2 = StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath2());
                food_sc_scs_record_gr_edt_8.setText(TimeTools.cutTime(scsRecordEntity.getData().get(i).getLicexpiry()));
                food_sc_scs_record_edt_8.setText(TimeTools.cutTime(scsRecordEntity.getData().get(i).getLicexpiry()));
                x.image().bind(food_sc_scs_record_img1, scsRecordEntity.getData().get(i).getPicpath(), options);
                x.image().bind(food_sc_scs_record_gr_img1, scsRecordEntity.getData().get(i).getPicpath(), options);
                x.image().bind(food_sc_scs_record_gr_img2, scsRecordEntity.getData().get(i).getPicpath2(), options);
            }
        }
    }

    /*选择证照图片*/
    private void choseItemsByPic() {
        // Only delegates to showImage; the target slot has already been chosen through imgTag.
        showImage();
    }

    private void showImage() {
        // The selector opens in single-choice mode with the camera offered, and request code 200
        // is the one onActivityResult checks.
        Intent intent = new Intent(this, MultiImageSelector7Activity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
        startActivityForResult(intent, 200);
    }

    private void setProgressDialog() {
        // One dialog is reused by the fetch, the uploads and the submits, each setting its own
        // message before show. It is cancelable, which only hides the spinner; the request keeps
        // running.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("数据加载中....");
        progressDialog.setCancelable(true);
    }

    /**
     * Uploads one image and, on success, assigns the returned path to the slot named by type: 1
     * business licence, 2 other licence, 3 and 4 individual photos. Any other type value falls
     * into the fourth slot's branch.
     */
    private void uploadPic(final int type, String path) {
        String url = SystemConfig.URL.webuploader;
        LogUtil.e("url", url);
        progressDialog.setMessage("正在上传图片，请稍候");
        progressDialog.show();
        RequestParams params = new RequestParams(url);
        // The request is sent as multipart, with the file under the "file_upload" part name.
        params.setMultipart(true);
        params.addBodyParameter("file_upload", new File(path));
        x.http().post(params, new Callback.CommonCallback<String>() {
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
                // The dialog is closed before parsing, so a parse failure cannot leave the spinner
                // showing.
                progressDialog.cancel();
                try {

                    ImageUploadEntity imageUploadEntity = JSONHelper.getObject(result, ImageUploadEntity.class);
                    if (imageUploadEntity != null) {
                        // A non-empty msg is taken as the stored server path. An empty msg changes
                        // nothing, so the slot keeps its previous photo and path.
                        if (imageUploadEntity.getMsg().length() > 0) {
                            if (type == 1) {
                                // The preview binds the local file URI, so the image is not
                                // downloaded again from the server.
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
                        // When the response does not parse into an entity, the slot's server path
                        // is cleared and its preview is left as it was.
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
                    // Any exception while handling the response is logged and reported with the
                    // same failure toast as a network error.
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                    Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                }

            }

        });
    }

	/*录入数据*/

    private void addData() {
        // Checks run in order (credit code, address, mobile number, licence type), and the first
        // failure shows a toast and returns before any request. Name, representative, dates and
        // photos are not checked.
        if (!StringTool.isRegno(food_sc_scs_record_edt_3.getText().toString())) {
            Toast.makeText(this, "统一信用代码格式不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        if (food_sc_scs_record_edt_4.getText().toString().length() == 0) {
            Toast.makeText(this, "经营地址不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!StringTool.isMobileNumber(food_sc_scs_record_edt_5.getText().toString())) {
            Toast.makeText(getApplicationContext(), "请输入正确格式手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // This check also ensures the type view has a tag, since tags are set only together with
        // the text; getTag().toString() below depends on it.
        if (food_sc_scs_record_edt_other_type.getText().toString().length() == 0) {
            Toast.makeText(this, "请选择证照类型", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both forms post to this endpoint; the suptype parameter tells the server which form was
        // filled.
        String url = SystemConfig.URL.CY_GetUpdateSupplier;
        RequestParams params = new RequestParams(url);
        // userid and userkey are read from shared preferences on every submit.
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));/*用户id*/
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));/*用户秘钥*/
        params.addBodyParameter("id", id);
        params.addBodyParameter("suptype", mertype);/*主体类型*/
        String entname = food_sc_scs_record_edt_1.getText().toString();
        String fzr = food_sc_scs_record_edt_2.getText().toString();
        String addr = food_sc_scs_record_edt_4.getText().toString();
        String liclicno = food_sc_scs_record_edt_9.getText().toString();
        String phone = food_sc_scs_record_edt_5.getText().toString();
        String regno = food_sc_scs_record_edt_3.getText().toString();
        // Same EVN condition as the decoding in bindView. The six text fields are encoded here,
        // while dates, the type tag and the photo paths are sent unchanged.
        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
            entname = Encoder.encode(SystemConfig.String_key, entname);
            fzr = Encoder.encode(SystemConfig.String_key, fzr);
            phone = Encoder.encode(SystemConfig.String_key, phone);
            regno = Encoder.encode(SystemConfig.String_key, regno);
            addr = Encoder.encode(SystemConfig.String_key, addr);
            liclicno = Encoder.encode(SystemConfig.String_key, liclicno);

        }

        params.addBodyParameter("entname", entname);/**  主体名称*/
        params.addBodyParameter("fzr", fzr);/*法定代表人*/
        params.addBodyParameter("phone", phone);/*联系电话*/
        params.addBodyParameter("regno", regno);/*统一信用代码*/
        params.addBodyParameter("addr", addr);/*经营地址*/
        params.addBodyParameter("liclicno", liclicno);/*其他证件编号*/
        // The dates are sent as the text the fields display, either yyyy-MM-dd from the picker or
        // the value cutTime produced in bindView.
        params.addBodyParameter("buslicexpiry", food_sc_scs_record_edt_8.getText().toString());/*营业期限*/
        params.addBodyParameter("liclicexpiry", food_sc_scs_record_edt_10.getText().toString());/*证件期限*/
        params.addBodyParameter("liclictype", food_sc_scs_record_edt_other_type.getTag().toString());/*其他证件类型*/
        // These are server paths from an upload or from the loaded record, never local file paths.
        params.addBodyParameter("buspicpath", pic1);/*营业执照*/
        params.addBodyParameter("licpicpath", pic2);/*其他证件照片*/
        progressDialog.setMessage("正在提交数据，请稍候");
        progressDialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {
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
                    // A true isTerminalExistFlag is taken as success: the server message is shown
                    // and the screen closes. Otherwise the message is shown and the form stays
                    // open for correction.
                    if (baseEntity.isTerminalExistFlag()) {/*提交成功*/
                        Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                        CY_GHSRecordUpdateActivity.this.finish();
                    } else {
                        Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                    Toast.makeText(getApplicationContext(), "提交失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }

        });

    }

    /*录入数据*/

    private void addGRData() {
        // Only the home address is checked here; addGRClickListener has already validated the ID
        // number and phone before calling this.
        if (food_sc_scs_record_gr_edt_4.getText().toString().length() == 0) {
            Toast.makeText(this, "家庭住址不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        String url = SystemConfig.URL.CY_GetUpdateSupplier;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));/*用户id*/
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));/*用户秘钥*/
        params.addBodyParameter("id", id);
        params.addBodyParameter("suptype", mertype);/*主体类型*/
        String entname = food_sc_scs_record_gr_edt_1.getText().toString();
        // The name field is read into both entname and fzr; food_sc_scs_record_gr_edt_2 is never
        // read.
        String fzr = food_sc_scs_record_gr_edt_1.getText().toString();
        String phone = food_sc_scs_record_gr_edt_5.getText().toString();
        String regno = food_sc_scs_record_gr_edt_3.getText().toString();
        String addr = food_sc_scs_record_gr_edt_4.getText().toString();
        // Encoded under the same EVN condition as in addData, with no licence number since the
        // individual form has none.
        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
            entname = Encoder.encode(SystemConfig.String_key, entname);
            fzr = Encoder.encode(SystemConfig.String_key, fzr);
            phone = Encoder.encode(SystemConfig.String_key, phone);
            regno = Encoder.encode(SystemConfig.String_key, regno);
            addr = Encoder.encode(SystemConfig.String_key, addr);

        }

        params.addBodyParameter("entname", entname);/**  主体名称*/
        params.addBodyParameter("fzr", fzr);/*法定代表人*/
        params.addBodyParameter("phone", phone);/*联系电话*/
        params.addBodyParameter("regno", regno);/*统一信用代码*/
        params.addBodyParameter("addr", addr);/*经营地址*/

        // The individual form sends a single expiry date and no other-licence fields.
        params.addBodyParameter("buslicexpiry", food_sc_scs_record_gr_edt_8.getText().toString());/*营业期限*/

        // The two individual photos go out as buspicpath and buspicpath2, the same pair bindView
        // reads from picpath and picpath2.
        params.addBodyParameter("buspicpath", picGR1);/*营业执照*/
        params.addBodyParameter("buspicpath2", picGR2);/*营业执照*/
        progressDialog.setMessage("正在提交数据，请稍候");
        progressDialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {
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
                    if (baseEntity.isTerminalExistFlag()) {/*提交成功*/
                        Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                        CY_GHSRecordUpdateActivity.this.finish();
                    } else {
                        Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                    Toast.makeText(getApplicationContext(), "提交失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }

        });

    }

    /**
     * 设置图片的显示
     */
    private void addPicView(String path) {

        // Saves the local path in the matching imgPath field and uploads it under the same slot
        // number. An imgTag outside 1 to 4 does nothing.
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

        // Only results for request 200 (from showImage) with RESULT_OK are handled. A cancelled
        // pick changes nothing, so the slot keeps its photo.
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                List<String> path = data.getStringArrayListExtra("select_result");
                List<String> small = new ArrayList<String>();
                String strImgPath = "";
                for (int i = 0; i < path.size(); i++) {
                    // Each chosen image is scaled by getSmallBitmap to 480 by 800 and saved as a
                    // JPEG under FILERESOURCES.
                    strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;
                    String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                    // The name is the 14-digit timestamp plus the loop index and ".jpg", so the
                    // first image becomes the timestamp followed by "0.jpg"; the index keeps names
                    // distinct within the same second.
                    fileName = fileName + i;
                    fileName = fileName + ".jpg";
                    int width = 480;
                    int height = 800;
                    Bitmap photo = ImageUtil.getSmallBitmap(path.get(i), width, height);
                    ImageUtil.savaImage(this, photo, strImgPath + fileName);
                    small.add(strImgPath + fileName);
                }

                if (small.size() > 0) {

                    // Every compressed copy is uploaded into the slot picked by imgTag; in single
                    // mode there is only one.
                    for (int i = 0; i < small.size(); i++) {
                        addPicView(small.get(i));
                    }
                }

            }

        }
    }

    /************************
     * 以下是关于DatePickerDialog的一些设置
     ************************/

    private View.OnClickListener otherTypeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Opens the two-item licence type dialog, which sets both the text and the tag of this
            // field.
            showOtherType();
        }
    };
    // 取消
    private View.OnClickListener dateCloseClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Cancel only closes the picker, so the target field keeps its previous date.
            datePickerDialog.dismiss();
        }
    };

    private View.OnClickListener showQRClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Camera permission is checked through checkpressmision. On grant, CaptureActivity
            // opens; on denial, a toast asks the user to enable the camera.
            checkpressmision(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent(CY_GHSRecordUpdateActivity.this, CaptureActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onDenied(List<String> deniedPermission) {
                    Toast.makeText(CY_GHSRecordUpdateActivity.this, "请开启相机权限", Toast.LENGTH_LONG).show();
                }
            });

        }
    };

    /*选择营业期限、有效期限*/
    private View.OnClickListener showDateClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // choseTag is set from the clicked view before the shared picker opens. An unmatched
            // id leaves the previous value.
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

    // 确定
    private View.OnClickListener dateSelectClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            String time = datePickerDialog.getFormattedDate(new SimpleDateFormat("yyyy-MM-dd"));
            // days is the gap in days from today to the picked date. A date one day before mNowDay
            // gives -1 and is rejected with the dialog still open; the same day gives 0 and is
            // accepted.
            long days = TimeTools.dateDiff(mNowDay, time, "yyyy-MM-dd", "day");
            if (days < 0) {
                Toast.makeText(CY_GHSRecordUpdateActivity.this.getApplicationContext(), "请选择有效期日期大于或等于今天日期", Toast.LENGTH_SHORT).show();
            } else {
                // 0 goes to the business expiry and 1 to the other-licence expiry; any other value
                // goes to the individual expiry.
                if (choseTag == 0) {
                    food_sc_scs_record_edt_8.setText(time);
                } else if (choseTag == 1) {
                    food_sc_scs_record_edt_10.setText(time);
                } else {
                    food_sc_scs_record_gr_edt_8.setText(time);
                }

                // The dialog closes only when a date has been accepted.
                datePickerDialog.dismiss();
            }

        }
    };
    /*添加*/
    private View.OnClickListener addClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // All validation for the business form happens inside addData.
            addData();
        }
    };
    /*添加个人*/
    private View.OnClickListener addGRClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            String phone = food_sc_scs_record_gr_edt_5.getText().toString();
            String idNum = food_sc_scs_record_gr_edt_3.getText().toString();
            // IDCardValidate returns an empty string for a valid number and otherwise the message
            // to show, so the call is repeated to get the toast text.
            if (!"".equals(IDCard.IDCardValidate(idNum))) {
                Toast.makeText(CY_GHSRecordUpdateActivity.this.getApplicationContext(), IDCard.IDCardValidate(idNum), Toast.LENGTH_SHORT).show();
            } else {
                // The phone is checked only after the ID number passes, and addGRData runs only
                // when both pass.
                if (!StringTool.isMobileNumber(phone)) {
                    Toast.makeText(CY_GHSRecordUpdateActivity.this.getApplicationContext(), "请输入正确格式手机号", Toast.LENGTH_SHORT).show();
                } else {
                    addGRData();
                }
            }
        }
    };

    private View.OnClickListener checkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Applies the same styling as initView and bindView and sets mertype, which is sent as
            // suptype. Each form submits through its own button.
            switch (v.getId()) {
                case R.id.food_sc_ghs_select_1:
                    food_sc_ghs_layout_jy.setVisibility(View.GONE);
                    food_sc_ghs_layout_gr.setVisibility(View.VISIBLE);

                    food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg);
                    food_sc_ghs_select_1.setTextColor(getResources().getColor(com.gallerix.y_15_self_check.R.color.white));
                    food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_bg);
                    food_sc_ghs_select_2.setTextColor(getResources().getColor(R.color.food_sc_home_jh_btn_color2));
                    mertype = "1";
                    break;
                case R.id.food_sc_ghs_select_2:
                    food_sc_ghs_layout_jy.setVisibility(View.VISIBLE);
                    food_sc_ghs_layout_gr.setVisibility(View.GONE);

                    food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_bg);
                    food_sc_ghs_select_1.setTextColor(getResources().getColor(R.color.food_sc_home_jh_btn_color2));
                    food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg);
                    food_sc_ghs_select_2.setTextColor(getResources().getColor(com.gallerix.y_15_self_check.R.color.white));
                    mertype = "2";
                    break;
            }
        }
    };
    /*动态注册广播*/
    private class CodeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is logged before it is compared; only "cn.mellavan.scbiz.qrcode" is acted
            // on.
            LogUtil.e("ServiceAction", intent.getAction());
            if (intent
                    .getAction()
                    .equals("cn.mellavan.scbiz.qrcode")) {
                String code = intent.getStringExtra("result");
                // The "result" extra replaces the credit-code search field; edt_3, which addData
                // validates and sends, is not touched.
                food_sc_scs_record_edt_code.setText(code);
            }

        }

    }

    //监听回车
    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // On Enter, input shorter than 2 characters shows a toast and anything longer hides
            // the keyboard. No search request is made.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (food_sc_scs_record_edt_code.getText().toString().length() < 2) {
                    Toast.makeText(CY_GHSRecordUpdateActivity.this, "关键字必须大于2个字", Toast.LENGTH_LONG).show();

                } else {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

            // Returning false leaves the key event unconsumed, so the EditText still runs its
            // default Enter handling.
            return false;
        }
    };
    //选择图片点击事件
    private View.OnClickListener choserImgClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // imgTag must be set before choseItemsByPic, because the picker result comes back
            // later and addPicView uses imgTag to pick the slot.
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
            }

        }
    };

    private void codeIF() {
        // The filter holds only the QR action that CodeReceiver checks for.
        codeReceiver = new CodeReceiver();/*动态注册广播*/
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.mellavan.scbiz.qrcode");
        registerReceiver(codeReceiver,
                filter);
    }

    @Override
    public void onDestroy() {
        // 注销广播
        try {
            // Any exception from unregistering, such as the receiver not being registered, is
            // caught and printed, so super.onDestroy still runs.
            unregisterReceiver(codeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void getData() {
        // Posts the stored credentials and id to the detail endpoint. On success, scsRecordEntity
        // is set and bindView fills the form; an exception from parsing or binding is only logged,
        // leaving the fields unfilled.
        String url = SystemConfig.URL.CY_getReEnterlDetial;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("id", id);
        progressDialog.setMessage("正在获取详细信息，请稍候");
        progressDialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure shows a toast and hides the spinner, and the form stays empty.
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

            // The annotation only marks an API level for lint and does not change behaviour at
            // runtime.
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                progressDialog.cancel();
                try {
                    scsRecordEntity = JSONHelper.getObject(result, CY_SCSRecordEntity.class);
                    bindView();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }

        });
    }
}
