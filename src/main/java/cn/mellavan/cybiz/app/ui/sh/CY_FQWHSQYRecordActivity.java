/*
 * Collects a waste-filing record for an enterprise or an individual, checks the inputs and posts
 * them to SystemConfig.URL.CY_GetSaveReclaim. Enterprise data can be prefilled from the server by
 * credit code through getSyncEnterData and initEnter, which also seed the stored picture paths.
 * Picture fields share one flow: a layout click sets imgTag, showImage opens the selector,
 * onActivityResult shrinks and saves the picked file, addPicView routes it by imgTag to uploadPic,
 * and the returned server path lands in pic1, pic2, picGR1 or picGR2 for the submit methods to
 * send. Three expiry fields share one date dialog whose target is chosen by choseTag, and a
 * broadcast receiver fills the search box with scanned codes.
 */
package cn.mellavan.cybiz.app.ui.sh;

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
 * 废弃物备案
 */
@SuppressLint("NonConstantResourceId")
public class CY_FQWHSQYRecordActivity extends CustomActivity {
    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwb_common_title_bar_tv_title;
    /**
     * Search box: searchKeyListener checks its length on Enter, and CodeReceiver writes scanned
     * codes into it.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_code)
    private EditText food_sc_scs_record_edt_code;
    /**
     * Shows the chosen license type name. Its view tag carries the code that addData sends as
     * liclictype: "2" or "4" from showOtherType, or "2" when addData falls back to
     * business-license data. The tag stays unset until one of those runs.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_other_type)
    private TextView food_sc_scs_record_edt_other_type;
    @ViewInject(R.id.food_sc_scs_record_edt_1)//企业名称
    private EditText food_sc_scs_record_edt_1;
    @ViewInject(R.id.food_sc_scs_record_edt_2)//负责人名称
    private EditText food_sc_scs_record_edt_2;
    /**
     * Credit code, checked by StringTool.isRegno both before a lookup and before an enterprise
     * submit. initEnter overwrites it with the server's regno, and addData copies it into the
     * license number when license data is incomplete.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_3)//企业注册号
    private EditText food_sc_scs_record_edt_3;
    /**
     * License number; if it is empty at submit time, addData sends the credit code in its place.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_9)//流通许可证
    private EditText food_sc_scs_record_edt_9;
    @ViewInject(R.id.food_sc_scs_record_edt_4)//企业地址
    private EditText food_sc_scs_record_edt_4;
    @ViewInject(R.id.food_sc_scs_record_edt_5)//联系电话
    private EditText food_sc_scs_record_edt_5;


    @ViewInject(R.id.food_sc_scs_record_img1)
    private ImageView food_sc_scs_record_img1;//营业执照图片
    @ViewInject(R.id.food_sc_scs_record_img2)
    private ImageView food_sc_scs_record_img2;//流通许可证图片
    @ViewInject(R.id.food_sc_scs_record_layout_pic_1)
    private LinearLayout food_sc_scs_record_layout_pic_1;//营业执照图片
    @ViewInject(R.id.food_sc_scs_record_layout_pic_2)
    private LinearLayout food_sc_scs_record_layout_pic_2;//流通许可证图片


    /**
     * Scan icon, hidden in initView and revealed by getSyncEnterData after a failed lookup when
     * SystemConfig.EVN is 1, 3 or 4; tapping it opens CaptureActivity.
     */
    @ViewInject(R.id.app_common_img_qr)
    private ImageView app_common_img_qr;
    /**
     * Business-license expiry. It is filled by the date dialog when choseTag is 0, by the
     * long_date checkbox, or by initEnter from the bus record, and addData copies it into edt_10
     * on its fallback.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_8)
    private TextView food_sc_scs_record_edt_8;
    /**
     * License expiry: the date dialog target when choseTag is 1, and filled by initEnter from the
     * lic record.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_10)
    private TextView food_sc_scs_record_edt_10;

    /**
     * Enterprise form container, visible while mertype is "2".
     */
    @ViewInject(R.id.food_sc_ghs_layout_jy)
    private ScrollView food_sc_ghs_layout_jy;
    /**
     * Individual form container, visible while mertype is "1".
     */
    @ViewInject(R.id.food_sc_ghs_layout_gr)
    private ScrollView food_sc_ghs_layout_gr;


    /**
     * Toggle row between the two forms. initView hides it, leaving the enterprise form showing;
     * checkClickListener handles the toggles whenever the row is visible.
     */
    @ViewInject(R.id.ll_ghs_select)
    private LinearLayout ll_ghs_select;
    @ViewInject(R.id.food_sc_ghs_select_1)
    private TextView food_sc_ghs_select_1;
    @ViewInject(R.id.food_sc_ghs_select_2)
    private TextView food_sc_ghs_select_2;

    @ViewInject(R.id.food_sc_scs_record_gr_edt_1)//业主姓名
    private EditText food_sc_scs_record_gr_edt_1;
    @ViewInject(R.id.food_sc_scs_record_gr_edt_2)
    private EditText food_sc_scs_record_gr_edt_2;
    @ViewInject(R.id.food_sc_scs_record_gr_edt_3)//业主身份证号
    private EditText food_sc_scs_record_gr_edt_3;
    @ViewInject(R.id.food_sc_scs_record_gr_edt_4)//生产加工地址
    private EditText food_sc_scs_record_gr_edt_4;
    /**
     * Individual business-license expiry: the date dialog target when choseTag is 2, sent as
     * buslicexpiry by addGRData.
     */
    @ViewInject(R.id.food_sc_scs_record_gr_edt_8)
    private TextView food_sc_scs_record_gr_edt_8;
    @ViewInject(R.id.food_sc_scs_record_gr_edt_5)//联系电话
    private EditText food_sc_scs_record_gr_edt_5;
    @ViewInject(R.id.food_sc_scs_record_gr_img1)
    private ImageView food_sc_scs_record_gr_img1;//营业执照
    @ViewInject(R.id.food_sc_scs_record_gr_img2)
    private ImageView food_sc_scs_record_gr_img2;//加工地点地址证明
    @ViewInject(R.id.food_sc_scs_record_layout_gr_pic_1)
    private LinearLayout food_sc_scs_record_layout_gr_pic_1;//营业执照图片
    @ViewInject(R.id.food_sc_scs_record_layout_gr_pic_2)
    private LinearLayout food_sc_scs_record_layout_gr_pic_2;//加工地点地址证明
    /**
     * Enterprise submit button, wired to addClickListener, which calls addData.
     */
    @ViewInject(R.id.food_sc_scs_record_btn_add)
    private MaterialRippleLayout food_sc_scs_record_btn_add;
    /**
     * Individual submit button, wired to addGRClickListener, which checks the ID number and phone
     * before calling addGRData.
     */
    @ViewInject(R.id.food_sc_scs_record_btn_add_gr)
    private MaterialRippleLayout food_sc_scs_record_btn_add_gr;
    /***
     * 获取企业公示
     */
    @ViewInject(R.id.tv_btn_get_code)
    private TextView tv_btn_get_code;
    /**
     * 长期有效
     */
    @ViewInject(R.id.long_date)
    private CheckBox long_date;

    /**
     * Launch intent, read once in initView for its id extra.
     */
    private Intent intent;


    /**
     * One dialog is shared by three expiry fields. Its target is picked by choseTag, which
     * showDateClickListener sets before show().
     */
    private DatePickerDialog datePickerDialog;
    /**
     * Today as yyyy-MM-dd, captured once in initView. dateSelectClickListener rejects any date
     * before it, so a screen left open past midnight still compares against the earlier day.
     */
    private String mNowDay;

    /**
     * Target of the next date pick: 0 is the business expiry, 1 the license expiry and 2 the
     * individual expiry. Any other value also writes the individual field.
     */
    private int choseTag = 0;
    /**
     * Picture slot, 1 to 4, that the next picked image fills; it matches the type argument of
     * uploadPic. It is set before the selector opens because the result only arrives later in
     * onActivityResult.
     */
    private int imgTag = 1;
    /**
     * imgPath1 to imgPath4 hold the local path of the last compressed image for slots 1 to 4,
     * written by addPicView.
     */
    private String imgPath1 = "";
    private String imgPath2 = "";
    private String imgPath3 = "";
    private String imgPath4 = "";
    /**
     * Server paths that addData sends as buspicpath and licpicpath. They come from uploadPic, or
     * from initEnter for pic1 and pic2; an empty pic2 triggers the license fallback in addData.
     */
    private String pic1 = "";
    private String pic2 = "";
    /**
     * picGR1 and picGR2 are sent by addGRData as buspicpath and buspicpath2. They start empty and
     * stay empty unless an upload for their slot succeeds.
     */
    private String picGR1 = "";//业主营业执照
    private String picGR2 = "";//加工地点地址证明

    private String id = "";

    //个人、企业 标识
    private String mertype = "1";

    //其他证件
    private int selePostion = 0;

    /**
     * Single dialog reused by lookup, upload and submit. Each request sets its message before
     * show(), and the success and error callbacks cancel it.
     */
    private ProgressDialog progressDialog;

    private CY_SCSRecordEntity scsRecordEntity;


    /**
     * Kept so that onDestroy unregisters the same instance that codeIF registered.
     */
    private CodeReceiver codeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode shifts the window to keep the focused field visible instead of resizing the
        // layout when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.food_cy_fqwhsqy_record);
        //注册扫码广播接收器
        codeIF();
        // initView must follow setContentView, because x.view().inject binds the fields to views
        // of the layout set there.
        initView();
    }

    private void initView() {
        // Injection fills the @ViewInject fields; all later view access in this class depends on
        // it running first.
        x.view().inject(this);
        // The dialog is created before any listener can start a request that shows it.
        setProgressDialog();
        intent = getIntent();
        id = intent.getStringExtra("id");
        ccwb_common_title_bar_tv_title.setText("废弃物备案");
        Calendar calendar = Calendar.getInstance();
        mNowDay = TimeTools.getSystemDateTime("yyyy-MM-dd");
        datePickerDialog = new DatePickerDialog(this);
        // Bounds the selectable dates by two day, month and year triples covering the years 2000
        // to 2050.
        datePickerDialog.dateRange(1, 1, 2000, 30, 12, 2050);
        datePickerDialog.date(calendar.getTimeInMillis());
        // The neutral button acts as confirm: dateSelectClickListener validates the pick and only
        // then dismisses the dialog.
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
        // Hidden until a failed lookup reveals it.
        app_common_img_qr.setVisibility(View.GONE);

        //个人、企业选择
        ll_ghs_select.setVisibility(View.GONE);
        // The toggle handlers stay wired even though the row was hidden just above.
        food_sc_ghs_select_1.setOnClickListener(checkClickListener);
        food_sc_ghs_select_2.setOnClickListener(checkClickListener);
        food_sc_ghs_layout_jy.setVisibility(View.VISIBLE);
        food_sc_ghs_layout_gr.setVisibility(View.GONE);
        food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg);
        food_sc_ghs_select_1.setTextColor(ContextCompat.getColor(this, com.gallerix.y_15_self_check.R.color.white));
        food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_bg);
        food_sc_ghs_select_2.setTextColor(ContextCompat.getColor(this, R.color.color_38afff));
        // mertype "2" marks the enterprise form as current; both submit methods send it as
        // suptype.
        mertype = "2";
        /***
         * 公示获取
         */
        if (SystemConfig.EVN != 0) {
            // The lookup button appears only when SystemConfig.EVN is not 0; otherwise it keeps
            // the visibility the layout gives it.
            tv_btn_get_code.setVisibility(View.VISIBLE);
            tv_btn_get_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getSyncEnterData();
                }
            });
        }
        // Checking fills the business-license expiry with a far-future date meaning long-term
        // valid. Unchecking clears the field, even if a date was picked in between.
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
        // StringTool input filters for company name, responsible person, credit code, address and
        // license number, each with its own length argument.
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_1, 80);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_2, 15);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_3, 30);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_4, 80);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_9, 30);
        StringTool.updateLabelTextView(this, new int[]{
                R.id.tv_scdz,
                R.id.tv_qydz,
                R.id.fqw_qymc_tv,
                R.id.fqw_fzr_tv,
                R.id.fqw_yyzzh_tv,
                R.id.fqw_scyyzz_tv,
                R.id.fqw_yxq1_tv,
                R.id.fqw_qtzj_tv,
                R.id.fqw_zjlx_tv,
                R.id.fqw_zjbh_tv,
                R.id.fqw_yxq2_tv,
                R.id.fqw_lxdh_tv,
                R.id.fqw_gr_lxdh_tv,
        });
    }
    /***
     * 企业公示
     */
    private void getSyncEnterData() {
        // Both checks must pass before any request is sent: first the code must not be empty, then
        // it must match the StringTool.isRegno format.
        if (food_sc_scs_record_edt_3.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入统一信用代码", Toast.LENGTH_LONG).show();
        } else if (!StringTool.isRegno(food_sc_scs_record_edt_3.getText().toString())) {
            Toast.makeText(this, "统一信用代码格式不正确", Toast.LENGTH_SHORT).show();
        } else {
            // The keyboard is closed before the progress dialog appears over the form.
            hideSoftInput(this);
            String url = SystemConfig.URL.CY_SEARCH_REGNO;
            // EVN 8 switches to the alternate lookup endpoint; every other value uses
            // CY_SEARCH_REGNO.
            if (SystemConfig.EVN == 8)
                url = SystemConfig.URL.CY_SEARCH_REGNO1;
            RequestParams params = new RequestParams(url);
            // The stored userkey goes both as the Authorization header and as a body field.
            // enttype is fixed at 5, and usertype comes from the saved enttypes preference.
            params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("regno", food_sc_scs_record_edt_3.getText().toString());
            params.addBodyParameter("enttype", "5");
            params.addBodyParameter("usertype", SystemUtils.getSharedPreferences(this, "enttypes"));
            LogUtil.e("params", params.toString());
            progressDialog.setMessage("正在查询数据，请稍候");
            progressDialog.show();

            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtil.e("json", result);
                    // The dialog is cancelled first so that any result dialog appears over the
                    // form.
                    progressDialog.cancel();
                    try {
                        // A null bean and a parse exception both end in the 查询失败 dialog.
                        EnterDetailBean baseEntity = JSONHelper.getObject(result, EnterDetailBean.class);
                        // The EVN 6 branch handles outcomes like the other branch, except that it
                        // never reveals the scan icon.
                        if (SystemConfig.EVN == 6) {
                            if (baseEntity == null) {
                                showCustomDialog(CY_FQWHSQYRecordActivity.this, "查询失败");
                            } else {
                                // A fill needs both the terminal flag and a non-null listObject.
                                // With the flag but no listObject, the server's message is shown
                                // instead.
                                if (baseEntity.isTerminalExistFlag()) {
                                    if (baseEntity.getListObject() == null) {
                                        showCustomDialog(CY_FQWHSQYRecordActivity.this, baseEntity.getErrMessage());
                                    } else {
                                        initEnter(baseEntity.getListObject());
                                    }
                                } else {
                                    showCustomDialog(CY_FQWHSQYRecordActivity.this, baseEntity.getErrMessage());
                                }
                            }
                        } else {
                            if (baseEntity == null) {
                                showCustomDialog(CY_FQWHSQYRecordActivity.this, "查询失败");
                            } else {
                                if (baseEntity.isTerminalExistFlag()) {
                                    if (baseEntity.getListObject() == null) {
                                        showCustomDialog(CY_FQWHSQYRecordActivity.this, baseEntity.getErrMessage());
                                        // On EVN 1, 3 or 4, a failed lookup offers scanning as
                                        // another way in.
                                        if (SystemConfig.EVN == 3 || SystemConfig.EVN == 1 || SystemConfig.EVN ==4)
                                            app_common_img_qr.setVisibility(View.VISIBLE);
                                    } else {
                                        initEnter(baseEntity.getListObject());
                                    }
                                } else {
                                    showCustomDialog(CY_FQWHSQYRecordActivity.this, baseEntity.getErrMessage());
                                    if (SystemConfig.EVN == 3 || SystemConfig.EVN == 1 || SystemConfig.EVN ==4)
                                        app_common_img_qr.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Exceptions from parsing and from initEnter, which runs inside the try,
                        // both land here. A fill that stops partway can therefore be followed by
                        // the failure dialog.
                        if (SystemConfig.EVN == 3 || SystemConfig.EVN == 1 || SystemConfig.EVN ==4)
                            app_common_img_qr.setVisibility(View.VISIBLE);
                        showCustomDialog(CY_FQWHSQYRecordActivity.this, "查询失败");
                    }

                }

                @Override
                public void onCancelled(CancelledException arg0) {
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A network failure shows the same dialog as an empty result.
                    progressDialog.cancel();
                    if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 1)
                        app_common_img_qr.setVisibility(View.VISIBLE);
                    showCustomDialog(CY_FQWHSQYRecordActivity.this, "查询失败");
                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * Copies a lookup result into the enterprise form. Manufacturer fields are read
     * unconditionally, while the lic and bus records are applied only when present.
     */
    private void initEnter(EnterDetailBean.ListObjectBean listObject) {
        food_sc_scs_record_edt_1.setText(listObject.getManufacturer().getEntname());
        food_sc_scs_record_edt_2.setText(listObject.getManufacturer().getFzr());
        food_sc_scs_record_edt_3.setText(listObject.getManufacturer().getRegno());
        food_sc_scs_record_edt_4.setText(listObject.getManufacturer().getAddr());
        food_sc_scs_record_edt_5.setText(listObject.getManufacturer().getPhone());
        EnterDetailBean.CeEnterlicinfo ceEnterlicinfo;
        if (listObject.getLic() != null) {
            ceEnterlicinfo = listObject.getLic();
            // A null picpath becomes empty so that the contains check below can run.
            pic2 = ceEnterlicinfo.getPicpath() == null ? "" : ceEnterlicinfo.getPicpath();
            food_sc_scs_record_edt_10.setText(ceEnterlicinfo.getLicexpiry());
            food_sc_scs_record_edt_9.setText(ceEnterlicinfo.getLicno());
            // Absolute URLs are displayed as given and then stored after StringTool.updatePicPath.
            // Other values are displayed by prefixing SystemConfig.HTTP0 to their transPicpath
            // form and are stored unchanged.
            if (pic2.contains("http")) {
                x.image().bind(food_sc_scs_record_img2, pic2);
                pic2 = StringTool.updatePicPath(ceEnterlicinfo.getPicpath());
            } else {
                x.image().bind(food_sc_scs_record_img2, SystemConfig.HTTP0 + StringTool.transPicpath(ceEnterlicinfo.getPicpath()));
            }
        }
        // The bus record drives pic1 and the business-license expiry the same way lic drives pic2;
        // no number field is filled from it.
        if (listObject.getBus() != null) {
            ceEnterlicinfo = listObject.getBus();
            pic1 = ceEnterlicinfo.getPicpath() == null ? "" : ceEnterlicinfo.getPicpath();
            food_sc_scs_record_edt_8.setText(ceEnterlicinfo.getLicexpiry());
            if (pic1.contains("http")) {
                x.image().bind(food_sc_scs_record_img1, pic1);
                pic1 = StringTool.updatePicPath(ceEnterlicinfo.getPicpath());
            } else {
                x.image().bind(food_sc_scs_record_img1, SystemConfig.HTTP0 + StringTool.transPicpath(ceEnterlicinfo.getPicpath()));
            }
        }
    }


    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only Enter is examined. With fewer than two characters it warns; otherwise it closes
            // the keyboard, and no request is sent from here.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (food_sc_scs_record_edt_code.getText().toString().length() < 2) {
                    Toast.makeText(CY_FQWHSQYRecordActivity.this, "关键字必须大于2个字", Toast.LENGTH_LONG).show();
                } else {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            // Returning false lets the key event continue to the EditText's normal handling.
            return false;
        }
    };

    private View.OnClickListener dateCloseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Cancel closes the dialog without touching any field.
            datePickerDialog.dismiss();
        }
    };

    /**
     * Shows a single-choice list preselected at selePostion. Picking row 0 tags code "2" and row 1
     * tags code "4"; the label is updated and the row is remembered for the next opening.
     */
    private void showOtherType() {
        final String[] arrayType = {"流通许可证", "食品经营许可证"};
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setSingleChoiceItems(arrayType, selePostion, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // For example, picking 食品经营许可证 (index 1) sets tag "4" and selePostion 1, so that
                // row is pre-checked next time.
                if (which == 0)
                    food_sc_scs_record_edt_other_type.setTag("2");
                 else
                    food_sc_scs_record_edt_other_type.setTag("4");
                food_sc_scs_record_edt_other_type.setText(arrayType[which]);
                selePostion = which;
                dialog.cancel();
            }
        });
        dialog.show();
    }

    @SuppressLint("DefaultLocale")
    private View.OnClickListener checkClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Swaps the visible form and the toggle styling: select_1 switches to the individual
            // form with mertype "1", and select_2 to the enterprise form with mertype "2".
            switch (v.getId()) {
                case R.id.food_sc_ghs_select_1:
                    food_sc_ghs_layout_jy.setVisibility(View.GONE);
                    food_sc_ghs_layout_gr.setVisibility(View.VISIBLE);
                    food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg);
                    food_sc_ghs_select_1.setTextColor(ContextCompat.getColor(CY_FQWHSQYRecordActivity.this, com.gallerix.y_15_self_check.R.color.white));
                    food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_bg);
                    food_sc_ghs_select_2.setTextColor(ContextCompat.getColor(CY_FQWHSQYRecordActivity.this, R.color.color_38afff));
                    // mertype has to match the visible form, since each submit method sends it as
                    // suptype.
                    mertype = "1";
                    break;
                case R.id.food_sc_ghs_select_2:
                    food_sc_ghs_layout_jy.setVisibility(View.VISIBLE);
                    food_sc_ghs_layout_gr.setVisibility(View.GONE);
                    food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_left_bg);
                    food_sc_ghs_select_1.setTextColor(ContextCompat.getColor(CY_FQWHSQYRecordActivity.this, R.color.color_38afff));
                    food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_check_right_bg);
                    food_sc_ghs_select_2.setTextColor(ContextCompat.getColor(CY_FQWHSQYRecordActivity.this, com.gallerix.y_15_self_check.R.color.white));
                    mertype = "2";
                    break;
                default:
                    break;
            }
        }
    };

    private View.OnClickListener otherTypeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            showOtherType();
        }
    };

    private View.OnClickListener dateSelectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            @SuppressLint("SimpleDateFormat") SimpleDateFormat Formatter = new SimpleDateFormat(
                    "yyyy-MM-dd");

            // Formats the pick as yyyy-MM-dd, the same format as mNowDay, so dateDiff compares
            // like with like.
            String time = datePickerDialog.getFormattedDate(Formatter);
            // Day count from today to the pick, used only in the log line; the condition below
            // computes it again.
            long dateLong = TimeTools.dateDiff(mNowDay, time, "yyyy-MM-dd", "day");
            LogUtil.e("TAG", "当前时间==" + mNowDay + "---选择时间===" + time + "----间隔天数==" + dateLong);
            // A negative result means a day before today. Picking yesterday gives -1 and is
            // rejected with the dialog left open; picking today gives 0 and is accepted.
            if (TimeTools.dateDiff(mNowDay, time, "yyyy-MM-dd", "day") < 0) {
                Toast.makeText(getApplicationContext(), "请选择有效期日期大于或等于今天日期", Toast.LENGTH_SHORT).show();
            } else {
                // choseTag, set when the dialog was opened, picks which of the three fields
                // receives the date.
                if (choseTag == 0) {
                    food_sc_scs_record_edt_8.setText(time);
                } else if (choseTag == 1) {
                    food_sc_scs_record_edt_10.setText(time);
                } else {
                    food_sc_scs_record_gr_edt_8.setText(time);
                }
                // The dialog is dismissed only after a valid pick.
                datePickerDialog.dismiss();
            }
        }
    };

    private View.OnClickListener showDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Records which field opened the dialog; an unknown id keeps the previous choseTag.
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
    private View.OnClickListener showQRClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The scanner is started without requesting a result. This screen takes scanned codes
            // through CodeReceiver, not through onActivityResult.
            Intent intent = new Intent(CY_FQWHSQYRecordActivity.this, CaptureActivity.class);
            startActivity(intent);
        }
    };

    private View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            addData();
        }
    };

    private View.OnClickListener addGRClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String phone = food_sc_scs_record_gr_edt_5.getText().toString();
            String IDNumber = food_sc_scs_record_gr_edt_3.getText().toString();
            // Any non-empty result from IDCard.IDCardValidate is treated as an error message and
            // shown as the toast; an empty result passes.
            if (!"".equals(IDCard.IDCardValidate(IDNumber))) {
                Toast.makeText(getApplicationContext(), IDCard.IDCardValidate(IDNumber), Toast.LENGTH_SHORT).show();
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
            // Each picture area sets its slot number before opening the selector, and the slot is
            // read back when the result returns.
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

    /**
     * Opens the picture selector; this is the only entry point the picture click handler calls.
     */
    private void choseItemsByPic() {
        showImage();
    }

    private void showImage() {
        // 打开图片选择
        Intent intent = new Intent(this, MultiImageSelector7Activity.class);
        // Single-select mode with the camera option. Request code 200 must match the check in
        // onActivityResult.
        intent.putExtra("show_camera", true);
        intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
        startActivityForResult(intent, 200);
    }

    private void setProgressDialog() {
        // Builds the shared progress dialog; it is cancelable, so the user can close it while a
        // request is still running.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("数据加载中....");
        progressDialog.setCancelable(true);
    }

    /**
     * Posts one image as the multipart field file_upload to SystemConfig.URL.webuploader. The
     * type, 1 to 4, selects both the preview ImageView and the path field that receives the
     * server's msg.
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
            public void onCancelled(CancelledException arg0) {

            }

            @Override
            public void onError(Throwable ex, boolean arg1) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(CY_FQWHSQYRecordActivity.this.getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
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
                    ImageUploadEntity urlEntity = JSONHelper.getObject(json, ImageUploadEntity.class);
                    if (urlEntity != null) {
                        // Only a non-empty msg updates the slot: the local file is previewed and
                        // msg is stored as the server path. An empty msg leaves both untouched,
                        // while a null entity clears the slot's path.
                        if (urlEntity.getMsg().length() > 0) {
                            if (type == 1) {
                                x.image().bind(food_sc_scs_record_img1, new File(path).toURI().toString(), options);
                                pic1 = urlEntity.getMsg();
                            } else if (type == 2) {
                                x.image().bind(food_sc_scs_record_img2, new File(path).toURI().toString(), options);
                                pic2 = urlEntity.getMsg();
                            } else if (type == 3) {
                                x.image().bind(food_sc_scs_record_gr_img1, new File(path).toURI().toString(), options);
                                picGR1 = urlEntity.getMsg();
                            } else {
                                x.image().bind(food_sc_scs_record_gr_img2, new File(path).toURI().toString(), options);
                                picGR2 = urlEntity.getMsg();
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
                    // A parse or getMsg failure toasts the upload error and keeps the slot's
                    // previous path.
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                    Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Validates credit code, address and phone in that order, showing only the first failure, then
     * posts the enterprise record.
     */
    private void addData() {
        if (!StringTool.isRegno(food_sc_scs_record_edt_3.getText().toString())) {
            Toast.makeText(this, "统一信用代码格式不正确", Toast.LENGTH_SHORT).show();
        } else if (food_sc_scs_record_edt_4.getText().toString().length() == 0) {
            Toast.makeText(this, "企业地址不能为空", Toast.LENGTH_SHORT).show();
        }  else if (!StringTool.isMobileNumber(food_sc_scs_record_edt_5.getText().toString())) {
            Toast.makeText(getApplicationContext(), "请输入正确格式手机号", Toast.LENGTH_SHORT).show();
        } else {
            String url = SystemConfig.URL.CY_GetSaveReclaim;
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("suptype", mertype);

            String entname = food_sc_scs_record_edt_1.getText().toString();
            String fzr = food_sc_scs_record_edt_2.getText().toString();
            String regno = food_sc_scs_record_edt_3.getText().toString();
            String phone = food_sc_scs_record_edt_5.getText().toString();
            String addr = food_sc_scs_record_edt_4.getText().toString();

            // On EVN 0, 2 and 22, the text fields go through Encoder.encode with
            // SystemConfig.String_key before sending; expiry dates and picture paths are sent
            // unchanged.
            if (SystemConfig.EVN == 0 ||SystemConfig.EVN == 2||SystemConfig.EVN == 22) {
                entname = Encoder.encode(SystemConfig.String_key, entname);
                fzr=Encoder.encode(SystemConfig.String_key,fzr);
                regno = Encoder.encode(SystemConfig.String_key, regno);
                phone = Encoder.encode(SystemConfig.String_key, phone);
                addr = Encoder.encode(SystemConfig.String_key, addr);
            }
            params.addBodyParameter("entname", entname);
            params.addBodyParameter("fzr", fzr);
            params.addBodyParameter("phone", phone);
            params.addBodyParameter("regno", regno);
            params.addBodyParameter("addr", addr);

            //营业执照
            params.addBodyParameter("buslicexpiry", food_sc_scs_record_edt_8.getText().toString());
            // pic1 comes from an upload for slot 1 or from initEnter; it is sent as empty when
            // neither happened.
            params.addBodyParameter("buspicpath", pic1);

            // Read into locals so the fallback below can replace them.
            String liclicno = food_sc_scs_record_edt_9.getText().toString();
            String licdate = food_sc_scs_record_edt_10.getText().toString();
            // 未填写许可证信息时沿用营业执照信息
            if (liclicno.length() == 0 || licdate.length() == 0 || StringUtils.isEmpty(pic2)){
                liclicno = food_sc_scs_record_edt_3.getText().toString();
                food_sc_scs_record_edt_10.setText(food_sc_scs_record_edt_8.getText().toString());
                pic2 = pic1;
                food_sc_scs_record_edt_other_type.setTag("2");
            }
            // Encoding happens after the fallback, so a copied credit code is encoded just like a
            // typed number.
            if (SystemConfig.EVN == 0 ||SystemConfig.EVN == 2||SystemConfig.EVN == 22) {
                liclicno = Encoder.encode(SystemConfig.String_key, liclicno);
            }
            params.addBodyParameter("liclicno", liclicno);
            // Read from the view after the fallback, so the copied business expiry is what gets
            // sent.
            params.addBodyParameter("liclicexpiry", food_sc_scs_record_edt_10.getText().toString());
            try {
                // The tag is null until a type is chosen or the fallback sets "2". The resulting
                // exception is caught here, and the request then goes out without liclictype.
                params.addBodyParameter("liclictype", food_sc_scs_record_edt_other_type.getTag().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            params.addBodyParameter("licpicpath", pic2);
            LogUtil.e("params", params.toString());
            progressDialog.setMessage("正在提交数据，请稍候");
            progressDialog.show();

            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String json) {
                    LogUtil.e("json", json);
                    progressDialog.cancel();
                    try {
                        // Success needs the terminal flag. The server message is toasted either
                        // way, but the activity closes only on success; a null entity ends in the
                        // catch.
                        BaseEntity baseEntity = JSONHelper.getObject(json, BaseEntity.class);
                        if (baseEntity.isTerminalExistFlag()) {
                            Toast.makeText(CY_FQWHSQYRecordActivity.this.getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                            CY_FQWHSQYRecordActivity.this.finish();
                        } else {
                            Toast.makeText(CY_FQWHSQYRecordActivity.this.getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("error", e.toString());
                        Toast.makeText(CY_FQWHSQYRecordActivity.this.getApplicationContext(), "提交失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onCancelled(CancelledException arg0) {

                }

                @Override
                public void onError(Throwable ex, boolean arg1) {
                    LogUtil.e("HTTPERROR", ex.toString());
                    // A network error keeps the form open with its data intact.
                    Toast.makeText(CY_FQWHSQYRecordActivity.this.getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                    progressDialog.cancel();
                }

                @Override
                public void onFinished() {
                }
            });
        }
    }

    /**
     * Individual variant: only the address is checked here, since ID and phone were checked by the
     * click handler. No company name is sent, and the two picture paths go as buspicpath and
     * buspicpath2 without any fallback.
     */
    private void addGRData() {
        if (food_sc_scs_record_gr_edt_4.getText().toString().length() == 0) {
            Toast.makeText(this, "生产加工地址不能为空", Toast.LENGTH_SHORT).show();
        } else {
            String url = SystemConfig.URL.CY_GetSaveReclaim;
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("suptype", mertype);

            String fzr = food_sc_scs_record_gr_edt_1.getText().toString();
            String addr = food_sc_scs_record_gr_edt_4.getText().toString();
            String regno = food_sc_scs_record_gr_edt_3.getText().toString();
            String phone = food_sc_scs_record_gr_edt_5.getText().toString();
            // Same EVN 0, 2 and 22 encoding rule as addData; here the ID number travels in the
            // regno field.
            if (SystemConfig.EVN == 0 ||SystemConfig.EVN == 2||SystemConfig.EVN == 22) {
                fzr = Encoder.encode(SystemConfig.String_key, fzr);
                addr = Encoder.encode(SystemConfig.String_key, addr);
                regno = Encoder.encode(SystemConfig.String_key, regno);
                phone = Encoder.encode(SystemConfig.String_key, phone);
            }
            params.addBodyParameter("fzr", fzr);
            params.addBodyParameter("phone", phone);
            params.addBodyParameter("regno", regno);
            params.addBodyParameter("addr", addr);

            //营业执照信息
            params.addBodyParameter("buslicexpiry", food_sc_scs_record_gr_edt_8.getText().toString());
            params.addBodyParameter("buspicpath", picGR1);

            params.addBodyParameter("buspicpath2", picGR2);

            LogUtil.e("params", params.toString());
            progressDialog.setMessage("正在提交数据，请稍候");
            progressDialog.show();

            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String json) {
                    LogUtil.e("json", json);
                    progressDialog.cancel();
                    try {
                        BaseEntity baseEntity = JSONHelper.getObject(json, BaseEntity.class);
                        // Java assertions are off unless enabled, so a null entity reaches the
                        // next line and ends in the catch.
                        assert baseEntity != null;
                        if (baseEntity.isTerminalExistFlag()) {
                            Toast.makeText(CY_FQWHSQYRecordActivity.this.getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                            CY_FQWHSQYRecordActivity.this.finish();
                        } else {
                            Toast.makeText(CY_FQWHSQYRecordActivity.this.getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("error", e.toString());
                        Toast.makeText(CY_FQWHSQYRecordActivity.this.getApplicationContext(), "提交失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onCancelled(CancelledException arg0) {

                }

                @Override
                public void onError(Throwable ex, boolean arg1) {
                    LogUtil.e("HTTPERROR", ex.toString());
                    Toast.makeText(CY_FQWHSQYRecordActivity.this.getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                    progressDialog.cancel();
                }

                @Override
                public void onFinished() {
                }
            });
        }
    }

    /**
     * Routes one compressed file to the slot named by imgTag, remembering its local path before
     * uploading; an imgTag outside 1 to 4 drops the file.
     */
    private void addPicView(String imgPath) {
        if (imgTag == 1) {
            imgPath1 = imgPath;
            uploadPic(1, imgPath1);
        } else if (imgTag == 2) {
            imgPath2 = imgPath;
            uploadPic(2, imgPath2);
        } else if (imgTag == 3) {
            imgPath3 = imgPath;
            uploadPic(3, imgPath3);
        } else if (imgTag == 4) {
            imgPath4 = imgPath;
            uploadPic(4, imgPath4);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the selector's request code 200 with RESULT_OK is handled; a cancelled pick leaves
        // every slot as it was.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            List<String> path = data.getStringArrayListExtra("select_result");
            List<String> small = new ArrayList<>();
            for (int i = 0; i < path.size(); i++) {
                // Each picked file is downscaled by ImageUtil.getSmallBitmap with 480 by 800
                // bounds and saved under FILERESOURCES, so the upload sends the smaller copy
                // rather than the original.
                String strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;
                // The name is the current time as yyyyMMddHHmmss, plus the loop index, plus .jpg,
                // so two files saved in the same second still differ by index.
                String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + i + ".jpg";
                Bitmap photo;
                int width = 480;// 缩放大小
                int height = 800;
                photo = ImageUtil.getSmallBitmap(path.get(i), width, height);
                ImageUtil.savaImage(this, photo, strImgPath + fileName);
                small.add(strImgPath + fileName);
            }
            // Each saved file goes to addPicView. If there are several, they all use the same
            // imgTag slot, and whichever upload finishes last sets the path.
            if (small.size() > 0) {
                for (int i = 0; i < small.size(); i++) {
                    addPicView(small.get(i));
                }
            }

        }
    }

    /**
     * Registers the receiver for the cn.mellavan.scbiz.qrcode action for the life of the activity,
     * from onCreate until onDestroy.
     */
    private void codeIF() {
        codeReceiver = new CodeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.mellavan.scbiz.qrcode");
        registerReceiver(codeReceiver, filter);
    }

    @Override
    public void onDestroy() {
        try {
            // Wrapped so that an exception from unregisterReceiver does not stop super.onDestroy()
            // from running.
            unregisterReceiver(codeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Copies the result extra of the scan broadcast into the search box; the action check repeats
     * the filter registered in codeIF.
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
}
