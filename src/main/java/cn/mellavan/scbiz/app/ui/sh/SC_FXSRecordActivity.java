/*
 * Drives a distributor filing screen with two forms: one for an individual (mertype "1", shown
 * first) and one for a business (mertype "2"), switched by two tab-like text views. A credit code
 * typed into the business form can be looked up on the server, and initEnter copies the answer
 * into that form. Pictures are picked through MultiImageSelector7Activity, passed through
 * ImageUtil in onActivityResult, then sent by uploadPic, which stores the returned server path in
 * the field chosen by imgTag. The date picker writes into whichever of three expiry fields
 * choseTag names, and each submit button checks its own form before addData or addGRData posts it
 * to the same save URL. SystemConfig.EVN selects the lookup URL, whether the code and phone are
 * encoded, which optional controls appear and how a missing permit is filled.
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
import android.widget.RadioGroup;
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
 * Screen state lives in instance fields that the listeners read and write. The picture fields,
 * choseTag, imgTag, mertype and isProvinceOut must hold the right values before the submit methods
 * read them.
 */
@SuppressLint("NonConstantResourceId")
public class SC_FXSRecordActivity extends CustomActivity {
    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwb_common_title_bar_tv_title;

    @ViewInject(R.id.food_sc_scs_record_btn_add)
    private MaterialRippleLayout food_sc_scs_record_btn_add;
    @ViewInject(R.id.food_sc_scs_record_btn_add_gr)
    private MaterialRippleLayout food_sc_scs_record_btn_add_gr;
    @ViewInject(R.id.food_sc_scs_record_edt_1)
    private EditText food_sc_scs_record_edt_1;
    @ViewInject(R.id.food_sc_scs_record_edt_2)
    private EditText food_sc_scs_record_edt_2;
    @ViewInject(R.id.food_sc_scs_record_edt_3)
    private EditText food_sc_scs_record_edt_3;
    @ViewInject(R.id.food_sc_scs_record_edt_4)
    private EditText food_sc_scs_record_edt_4;
    @ViewInject(R.id.food_sc_scs_record_edt_5)
    private EditText food_sc_scs_record_edt_5;
    @ViewInject(R.id.food_sc_scs_record_edt_8)
    private TextView food_sc_scs_record_edt_8;
    @ViewInject(R.id.long_date)
    private CheckBox long_date;
    @ViewInject(R.id.long_date_gr)
    private CheckBox long_date_gr;
    @ViewInject(R.id.food_sc_scs_record_edt_9)
    private EditText food_sc_scs_record_edt_9;
    @ViewInject(R.id.food_sc_scs_record_edt_10)
    private TextView food_sc_scs_record_edt_10;
    @ViewInject(R.id.food_sc_scs_record_edt_11)
    private TextView food_sc_scs_record_edt_11;
    @ViewInject(R.id.food_sc_scs_record_edt_22)
    private TextView food_sc_scs_record_edt_22;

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
    @ViewInject(R.id.food_sc_scs_record_edt_type)
    private TextView food_sc_scs_record_edt_type;
    @ViewInject(R.id.food_sc_scs_record_edt_other_type)
    private TextView food_sc_scs_record_edt_other_type;
    @ViewInject(R.id.food_sc_scs_record_edt_code)
    private EditText food_sc_scs_record_edt_code;           //快速查询
    @ViewInject(R.id.tv_btn_get_code)
    private TextView tv_btn_get_code;                       //按统一信用代码同步企业信息
    @ViewInject(R.id.app_common_img_qr)
    private ImageView app_common_img_qr;
    @ViewInject(R.id.food_sc_ghs_select_1)
    private TextView food_sc_ghs_select_1;
    @ViewInject(R.id.food_sc_ghs_select_2)
    private TextView food_sc_ghs_select_2;
    @ViewInject(R.id.food_sc_ghs_layout_gr)
    private ScrollView food_sc_ghs_layout_gr;
    @ViewInject(R.id.food_sc_ghs_layout_jy)
    private ScrollView food_sc_ghs_layout_jy;

    @ViewInject(R.id.food_sc_scs_record_gr_edt_1)
    private EditText food_sc_scs_record_gr_edt_1;
    @ViewInject(R.id.food_sc_scs_record_gr_edt_2)
    private EditText food_sc_scs_record_gr_edt_2;
    @ViewInject(R.id.food_sc_scs_record_gr_edt_3)
    private EditText food_sc_scs_record_gr_edt_3;
    @ViewInject(R.id.food_sc_scs_record_gr_edt_4)
    private EditText food_sc_scs_record_gr_edt_4;
    @ViewInject(R.id.food_sc_scs_record_gr_edt_5)
    private EditText food_sc_scs_record_gr_edt_5;
    @ViewInject(R.id.food_sc_scs_record_gr_edt_8)
    private TextView food_sc_scs_record_gr_edt_8;
    @ViewInject(R.id.radioGroupProvince)
    private RadioGroup radioGroupProvince;
    @ViewInject(R.id.radioGroupProvinceLine)
    private View radioGroupProvinceLine;

    /**
     * The launching intent, kept only so initView can read the "id" extra from it.
     */
    private Intent intent;
    /**
     * One progress dialog is shared by the lookup, the uploads and both submits, so each request
     * resets its message before showing it.
     */
    private ProgressDialog progressDialog;
    /**
     * imgPath1 to imgPath4 hold the local paths of the last saved pictures. pic1 and pic2
     * (business licence and permit) and picGR1 and picGR2 (individual form) hold the server paths
     * that the submit methods send.
     */
    private String imgPath1 = "", imgPath2 = "", imgPath3 = "", imgPath4 = "", pic1 = "", pic2 = "", picGR1 = "", picGR2 = "";
    private String id = "";
    /**
     * Sent as "mertype" by both submit methods. checkClickListener keeps it matched to the visible
     * form.
     */
    private String mertype = "1";//1个体2经营
    private DatePickerDialog datePickerDialog;
    /**
     * Preselected row of the certificate-type dialog. Both type lists share this one index.
     */
    private int selePostion = 0;
    /**
     * choseTag 0, 1 or 2 sends a picked date to edt_8, edt_10 or gr_edt_8. imgTag 1 to 4 tells
     * addPicView which upload slot a picture fills.
     */
    private int choseTag = 0, imgTag = 1;    //choseTag决定所选日期填入哪个输入框
    /**
     * Today as "yyyy-MM-dd", the same pattern the picker result is formatted with, so dateDiff
     * compares like with like.
     */
    private String mNowDay;
    private LT_SCSRecordEntity scsRecordEntity;
    private CodeReceiver codeReceiver;  //条形码
    /**
     * Sent as "waisheng" by addData only. It stays "0" unless the EVN 1 radio group changes it.
     */
    private String isProvinceOut = "0";//是否外省企业

    /**
     * Sets the pan mode and the layout, registers the barcode receiver, then wires the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode moves the window instead of resizing it, so the long scroll forms keep their
        // layout when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.food_sc_fxs_record);
        // The receiver is registered before the views are injected. This works because onReceive
        // runs on the main thread after onCreate returns, and by then the quick-search field is
        // set.
        codeIF();
        initView();
    }

    /**
     * Injects the annotated views, prepares the dialogs, attaches every listener and applies the
     * EVN-dependent visibility and labels. Each later handler relies on the fields this sets.
     */
    private void initView() {
        // Must run first: every @ViewInject field is null until this call, and all the listener
        // setup below dereferences them.
        x.view().inject(this);
        setProgressDialog();
        intent = getIntent();
        // Stored in the id field. No other shown code reads it.
        id = intent.getStringExtra("id");
        ccwb_common_title_bar_tv_title.setText("分销商备案");
        mNowDay = TimeTools.getSystemDateTime("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this);
        // Sets the selectable range on the picker, and the next line opens it on the current date.
        // The neutral button then acts as the confirm button.
        datePickerDialog.dateRange(1, 1, 2000, 30, 12, 2050);
        datePickerDialog.date(calendar.getTimeInMillis());
        datePickerDialog.neutralAction("确定");
        datePickerDialog.negativeAction("取消");
        datePickerDialog.negativeActionClickListener(dateCloseClickListener);
        datePickerDialog.neutralActionClickListener(dateSelectClickListener);
        // The three expiry fields share one listener, which records the clicked field in choseTag
        // before opening the single picker.
        food_sc_scs_record_edt_8.setOnClickListener(showDateClickListener);
        food_sc_scs_record_edt_10.setOnClickListener(showDateClickListener);
        food_sc_scs_record_gr_edt_8.setOnClickListener(showDateClickListener);
        food_sc_scs_record_edt_code.setOnKeyListener(searchKeyListener); //输入检索监听
        food_sc_scs_record_layout_pic_1.setOnClickListener(choserImgClickListener);
        food_sc_scs_record_layout_pic_2.setOnClickListener(choserImgClickListener);
        food_sc_scs_record_layout_gr_pic_1.setOnClickListener(choserImgClickListener);
        food_sc_scs_record_layout_gr_pic_2.setOnClickListener(choserImgClickListener);
        food_sc_scs_record_btn_add.setOnClickListener(addClickListener);
        food_sc_scs_record_btn_add_gr.setOnClickListener(addGRClickListener);
        food_sc_scs_record_edt_other_type.setOnClickListener(otherTypeClickListener);
        food_sc_scs_record_edt_type.setOnClickListener(otherTypeClickListener);
        app_common_img_qr.setOnClickListener(showQRClickListener);  //扫描二维码
        // The scan button starts hidden. The lookup callbacks reveal it after a failed query when
        // EVN is 1, 3 or 4.
        app_common_img_qr.setVisibility(View.GONE);
        food_sc_ghs_select_1.setOnClickListener(checkClickListener);
        food_sc_ghs_select_2.setOnClickListener(checkClickListener);
        // The screen opens on the individual form, so the tab colours and mertype are set here to
        // match; checkClickListener repeats the same steps for the first tab.
        food_sc_ghs_layout_jy.setVisibility(View.GONE);
        food_sc_ghs_layout_gr.setVisibility(View.VISIBLE);
        food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg);
        food_sc_ghs_select_1.setTextColor(getResources().getColor(R.color.white));
        food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_bg);
        food_sc_ghs_select_2.setTextColor(getResources().getColor(R.color.color_38afff));
        mertype = "1";
        tv_btn_get_code.setVisibility(View.VISIBLE);//企业信息同步
        tv_btn_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSyncEnterData();
            }
        });

        // Applies StringTool's input filter to each text field, with the second argument differing
        // per field (80 for the business name, 5 for the individual name). The phone and licence
        // number fields get no filter here.
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_1, 80);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_2, 5);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_3, 30);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_4, 50);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_9, 30);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_gr_edt_1, 5);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_gr_edt_4, 50);

        // The individual long-term checkbox is always shown. Ticking it writes a fixed far-future
        // expiry into gr_edt_8 without going through the picker's date check, and unticking it
        // clears the field.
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

        // Only when EVN is 1 is the out-of-province choice shown. Its listener maps the "yes"
        // button to "1" and the "no" button to "0"; in other builds isProvinceOut keeps its
        // default "0".
        if (SystemConfig.EVN == 1) {
            radioGroupProvince.setVisibility(View.VISIBLE);
            radioGroupProvinceLine.setVisibility(View.VISIBLE);
            radioGroupProvince.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_province_yes: // 是
                            isProvinceOut = "1";
                            break;
                        case R.id.rb_province_no: // 否
                            isProvinceOut = "0";
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        // Only when EVN is 8 does the business form show its own long-term checkbox for the
        // licence expiry field edt_8.
        if (SystemConfig.EVN == 8) {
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
            // The EVN 8 label list leaves out ghs_qtzj_tv, ghs_zjlx_tv, ghs_zjbh_tv and
            // ghs_yxq2_tv, which the other list includes. Every other id is the same in both
            // lists.
            StringTool.updateLabelTextView(this, new int[]{R.id.tv_jtzz, R.id.tv_jydz, R.id.ghs_yqmc_tv, R.id.ghs_fzr_tv, R.id.ghs_yyzzh_tv, R.id.ghs_scyyzz_tv, R.id.ghs_lxdh_tv, R.id.ghs_gr_lxdh_tv
                    , R.id.ghs_yxq1_tv, R.id.food_sc_scs_record_tv_11, R.id.food_sc_scs_record_tv_type, R.id.ghs_grxh_tv, R.id.ghs_grsfzh_tv
                    , R.id.ghs_grzmz_tv, R.id.ghs_grbmz_tv, R.id.ghs_gryxq_tv, R.id.food_sc_opscope_tv});
        } else {
            StringTool.updateLabelTextView(this, new int[]{R.id.tv_jtzz, R.id.tv_jydz, R.id.ghs_yqmc_tv, R.id.ghs_fzr_tv, R.id.ghs_yyzzh_tv, R.id.ghs_scyyzz_tv, R.id.ghs_lxdh_tv, R.id.ghs_gr_lxdh_tv
                    , R.id.ghs_yxq1_tv, R.id.ghs_qtzj_tv, R.id.ghs_zjlx_tv, R.id.ghs_zjbh_tv, R.id.ghs_yxq2_tv, R.id.food_sc_scs_record_tv_11, R.id.food_sc_scs_record_tv_type, R.id.ghs_grxh_tv, R.id.ghs_grsfzh_tv
                    , R.id.ghs_grzmz_tv, R.id.ghs_grbmz_tv, R.id.ghs_gryxq_tv, R.id.food_sc_opscope_tv});
        }
    }

    /**
     * Looks up the business by the credit code in edt_3 and, on a usable answer, fills the
     * business form through initEnter. An empty code or one that fails StringTool.isRegno stops
     * with a toast and sends no request.
     */
    private void getSyncEnterData() {
        if (food_sc_scs_record_edt_3.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入统一信用代码", Toast.LENGTH_LONG).show();
        } else if (!StringTool.isRegno(food_sc_scs_record_edt_3.getText().toString())) {
            Toast.makeText(this, "统一信用代码格式不正确", Toast.LENGTH_SHORT).show();
        } else {
            hideSoftInput(SC_FXSRecordActivity.this);
            // EVN 8 uses a different lookup URL. The body parameters are the same for both URLs.
            String url = SystemConfig.URL.CY_SEARCH_REGNO; //按统一信用代码查询企业
            if (SystemConfig.EVN == 8) {
                url = SystemConfig.URL.CY_SEARCH_REGNO1;
            }

            RequestParams params = new RequestParams(url);
            // The stored user key is sent twice, as the Authorization header and as a body
            // parameter.
            params.addHeader("Authorization", SystemUtils.getSharedPreferences(SC_FXSRecordActivity.this, "userkey"));
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(SC_FXSRecordActivity.this, "userkey"));
            params.addBodyParameter("regno", food_sc_scs_record_edt_3.getText().toString());
            // The entity type is fixed at "3" for this screen. The user type is read from the
            // "enttypes" preference.
            params.addBodyParameter("enttype", "3");
            params.addBodyParameter("usertype", SystemUtils.getSharedPreferences(SC_FXSRecordActivity.this, "enttypes"));
            progressDialog.setMessage("正在查询数据，请稍候");
            progressDialog.show();

            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    LogUtil.e("json", data);
                    // The dialog is cancelled before parsing, so it closes whatever the outcome.
                    progressDialog.cancel();
                    try {
                        EnterDetailBean baseEntity = JSONHelper.getObject(data, EnterDetailBean.class);
                        // When EVN is 6, a null parse result and a false flag both end in a
                        // dialog, and a non-null listObject goes to initEnter without checking the
                        // manufacturer.
                        if (SystemConfig.EVN == 6) {
                            if (baseEntity == null) {
                                showCustomDialog(SC_FXSRecordActivity.this, "查询失败");
                            } else {
                                if (baseEntity.isTerminalExistFlag()) {
                                    if (baseEntity.getListObject() == null) {
                                        showCustomDialog(SC_FXSRecordActivity.this, baseEntity.getErrMessage());
                                    } else {
                                        initEnter(baseEntity.getListObject());
                                    }

                                } else {
                                    showCustomDialog(SC_FXSRecordActivity.this, baseEntity.getErrMessage());
                                }
                            }
                        } else {
                            //通过指定的企业信息返回结果
                            if (baseEntity.isTerminalExistFlag()) {
                                // In other builds, initEnter runs only when the flag is true and
                                // both listObject and its manufacturer are present. Otherwise a
                                // message is shown, and the scan button appears for EVN 1, 3 or 4.
                                if (baseEntity.getListObject() != null && baseEntity.getListObject().getManufacturer() != null) {
                                    initEnter(baseEntity.getListObject());
                                } else {
                                    showCustomDialog("未查询到企业信息");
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
                        // Any exception while reading the answer ends here. The scan button is
                        // offered the same way as for a failed lookup.
                        if (SystemConfig.EVN == 3 || SystemConfig.EVN == 1 || SystemConfig.EVN == 4) {
                            app_common_img_qr.setVisibility(View.VISIBLE);
                        }
                        showCustomDialog(SC_FXSRecordActivity.this, "查询失败");
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    progressDialog.cancel();
                    if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 1) {
                        app_common_img_qr.setVisibility(View.VISIBLE);
                    }
                    showCustomDialog(SC_FXSRecordActivity.this, "查询失败");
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

    /**
     * Fills the business form from a sync result. The manufacturer object is read without a null
     * check. edt_9 takes the permit number only when a permit is present.
     */
    private void initEnter(EnterDetailBean.ListObjectBean listObjectBean) {
        food_sc_scs_record_edt_1.setText(listObjectBean.getManufacturer().getEntname());
        food_sc_scs_record_edt_2.setText(listObjectBean.getManufacturer().getFzr());
        food_sc_scs_record_edt_3.setText(listObjectBean.getManufacturer().getRegno());
        food_sc_scs_record_edt_4.setText(listObjectBean.getManufacturer().getAddr());
        food_sc_scs_record_edt_5.setText(listObjectBean.getManufacturer().getPhone());
        if (listObjectBean.getLic() != null) { //企业食品许可证
            // The permit's expiry and number go to edt_10 and edt_9, and its picture path to pic2.
            EnterDetailBean.CeEnterlicinfo licinfo = listObjectBean.getLic();
            pic2 = licinfo.getPicpath() == null ? "" : licinfo.getPicpath();
            food_sc_scs_record_edt_10.setText(licinfo.getLicexpiry());
            food_sc_scs_record_edt_9.setText(licinfo.getLicno());

            // A full URL is shown as given, but pic2 then keeps the value from
            // StringTool.updatePicPath. A relative path is shown under SystemConfig.HTTP0, while
            // pic2 keeps the raw value for submission.
            if (pic2.contains("http")) {
                x.image().bind(food_sc_scs_record_img2, pic2);
                pic2 = StringTool.updatePicPath(licinfo.getPicpath());
            } else if (!StringUtils.isEmpty(pic2)) {
                x.image().bind(food_sc_scs_record_img2, SystemConfig.HTTP0 + StringTool.transPicpath(pic2));
            }
            // Permit type codes match showOtherType's second list: "4" sets the tag "4" and the
            // text for the business permit. A code outside "1", "4", "24" and "25" leaves the tag
            // and text as they were.
            String bt = licinfo.getLictype() == null ? "" : licinfo.getLictype();
            if (bt.equals("1")) {
                food_sc_scs_record_edt_other_type.setTag("1");
                food_sc_scs_record_edt_other_type.setText("食品生产许可证");
            } else if (bt.equals("4")) {
                food_sc_scs_record_edt_other_type.setTag("4");
                food_sc_scs_record_edt_other_type.setText("食品经营许可证");
            } else if (bt.equals("24")) {
                food_sc_scs_record_edt_other_type.setTag("24");
                food_sc_scs_record_edt_other_type.setText("食品生产加工小作坊许可证");
            } else if (bt.equals("25")) {
                food_sc_scs_record_edt_other_type.setTag("25");
                food_sc_scs_record_edt_other_type.setText("食品小餐饮店登记证");
            }
        }
        if (listObjectBean.getBus() != null) {//营业执照
            EnterDetailBean.CeEnterlicinfo businfo = listObjectBean.getBus();
            pic1 = businfo.getPicpath() == null ? "" : businfo.getPicpath();
            food_sc_scs_record_edt_8.setText(businfo.getLicexpiry());
            food_sc_scs_record_edt_11.setText(businfo.getLicno());
            if (pic1.contains("http")) {
                x.image().bind(food_sc_scs_record_img1, pic1);
                pic1 = StringTool.updatePicPath(businfo.getPicpath());
            } else if (!StringUtils.isEmpty(pic1)) {
                x.image().bind(food_sc_scs_record_img1, SystemConfig.HTTP0 + StringTool.transPicpath(pic1));
            }

            // An empty or null business type defaults to "5". A value other than "5", "11" or "12"
            // leaves the tag unchanged, and addData sends whatever tag was set before.
            String tag = businfo.getLictype();
            if (StringUtils.isEmpty(tag)){
                food_sc_scs_record_edt_type.setTag("5");
                food_sc_scs_record_edt_type.setText("营业执照");
            }else if (tag.equals("5")) {
                food_sc_scs_record_edt_type.setTag("5");
                food_sc_scs_record_edt_type.setText("营业执照");
            } else if (tag.equals("11")) {
                food_sc_scs_record_edt_type.setTag("11");
                food_sc_scs_record_edt_type.setText("机关事业单位法人证");
            } else if (tag.equals("12")) {
                food_sc_scs_record_edt_type.setTag("12");
                food_sc_scs_record_edt_type.setText("民办非企业单位登记证");
            }

        }
    }

    /**
     * Shows a single-choice list of certificate types. from 1 fills the business-licence type
     * (three entries), and any other value fills the permit type (four entries). The picked row
     * sets both the visible text and the numeric tag that addData sends.
     */
    private void showOtherType(final int from) {
        final String[] arrayType;
        if (from == 1) {
            arrayType = new String[]{"营业执照", "机关事业单位法人证", "民办非企业单位登记证"};
        } else {
            arrayType = new String[]{"食品生产许可证", "食品经营许可证", "食品生产加工小作坊许可证", "食品小餐饮店登记证"};
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        // selePostion is shared, so the row last picked in either list is preselected in both. For
        // example, picking the fourth permit row (index 3) leaves an index the three-row list has
        // no row for.
        dialog.setSingleChoiceItems(arrayType, selePostion, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int arg1) {
                // Example: row 1 of the business list gives the tag "11", and row 2 of the permit
                // list gives "24". The final else branch catches the last row of each list.
                if (from == 1) {
                    if (arg1 == 0) {
                        food_sc_scs_record_edt_type.setTag("5");
                    } else if (arg1 == 1) {
                        food_sc_scs_record_edt_type.setTag("11");
                    } else {
                        food_sc_scs_record_edt_type.setTag("12");
                    }
                    food_sc_scs_record_edt_type.setText(arrayType[arg1]);
                } else {
                    if (arg1 == 0) {
                        food_sc_scs_record_edt_other_type.setTag("1");
                    } else if (arg1 == 1) {
                        food_sc_scs_record_edt_other_type.setTag("4");
                    } else if (arg1 == 2) {
                        food_sc_scs_record_edt_other_type.setTag("24");
                    } else {
                        food_sc_scs_record_edt_other_type.setTag("25");
                    }
                    food_sc_scs_record_edt_other_type.setText(arrayType[arg1]);
                }
                // Remembered for the next time either dialog opens. The dialog closes as soon as a
                // row is tapped, with no confirm step.
                selePostion = arg1;
                d.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Copies the record's credit code into both the quick-search field and edt_3, along with its
     * name, contact person and address.
     */
    private void bindView() {
        food_sc_scs_record_edt_code.setText(scsRecordEntity.getListObject().getRegno());
        food_sc_scs_record_edt_1.setText(scsRecordEntity.getListObject().getEntname());
        food_sc_scs_record_edt_2.setText(scsRecordEntity.getListObject().getFzr());
        food_sc_scs_record_edt_3.setText(scsRecordEntity.getListObject().getRegno());
        food_sc_scs_record_edt_4.setText(scsRecordEntity.getListObject().getAddr());
    }

    private void choseItemsByPic() {
        showImage();
    }

    //图片
    private void showImage() {
        //拍照
        Intent intent = new Intent(SC_FXSRecordActivity.this, MultiImageSelector7Activity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 选择模式
        intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
        // Request code 200 is the only one onActivityResult handles. The picker runs in
        // single-select mode with the camera entry shown.
        startActivityForResult(intent, 200);
    }

    /**
     * Built once in initView. It is cancelable, so the user can close it while a request is still
     * running, and the callbacks still run.
     */
    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("数据加载中....");
        progressDialog.setCancelable(true);
    }

    /**
     * Uploads one saved picture. type 1 to 4 chooses which image view shows it and which
     * server-path field (pic1, pic2, picGR1 or picGR2) takes the path returned in the response's
     * msg.
     */
    private void uploadPic(final int type, String path) {
        String url = SystemConfig.URL.webuploader;
        LogUtil.e("url", url);
        progressDialog.setMessage("正在上传图片，请稍候");
        progressDialog.show();
        RequestParams params = new RequestParams(url);
        // Multipart mode is needed for the file part named "file_upload".
        params.setMultipart(true);
        params.addBodyParameter("file_upload", new File(path));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LogUtil.e("json", data);
                progressDialog.cancel();
                try {
                    ImageUploadEntity baseEntity = JSONHelper.getObject(data, ImageUploadEntity.class);
                    // A non-null entity with an empty msg changes nothing, so the earlier picture
                    // and path stay in place. A null entity clears that slot's path so a stale
                    // value is not submitted.
                    if (baseEntity != null) {
                        if (baseEntity.getMsg().length() > 0) {
                            if (type == 1) {
                                pic1 = baseEntity.getMsg();
                                // The preview is loaded from the local file, not from the returned
                                // server path.
                                x.image().bind(food_sc_scs_record_img1, new File(path).toURI().toString(), options);
                            } else if (type == 2) {
                                pic2 = baseEntity.getMsg();
                                x.image().bind(food_sc_scs_record_img2, new File(path).toURI().toString(), options);
                            } else if (type == 3) {
                                x.image().bind(food_sc_scs_record_gr_img1, new File(path).toURI().toString(), options);
                                picGR1 = baseEntity.getMsg();
                            } else {
                                x.image().bind(food_sc_scs_record_gr_img2, new File(path).toURI().toString(), options);
                                picGR2 = baseEntity.getMsg();
                            }
                        }
                    } else {
                        // Here type 4, or any other value, clears picGR2, matching the final else
                        // branch used for the success case.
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
                    // Exceptions during parsing, including from a null msg, end here. The slot
                    // keeps its previous path, and the user is asked to retry.
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                    Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed upload leaves the slot's path unchanged and closes the dialog after the
                // toast.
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
     * Checks the business form in order (name, address, certificate type, licence number, business
     * scope) and stops with a toast at the first empty field. It then posts the form. The phone
     * format is checked earlier by addClickListener.
     */
    private void addData() {
        if (food_sc_scs_record_edt_1.getText().toString().length() == 0) {
            Toast.makeText(this, "请输入名称", Toast.LENGTH_SHORT).show();
        } else if (food_sc_scs_record_edt_4.getText().toString().length() == 0) {
            Toast.makeText(this, "经营地址不能为空", Toast.LENGTH_SHORT).show();
        } else if (food_sc_scs_record_edt_type.getText().toString().length() == 0) {
            Toast.makeText(this, "请选择主体资质证照类型", Toast.LENGTH_SHORT).show();
        } else if (food_sc_scs_record_edt_11.getText().toString().length() == 0) {
            Toast.makeText(this, "请输入主体资质证照号码", Toast.LENGTH_SHORT).show();
        } else if (food_sc_scs_record_edt_22.getText().toString().length() == 0) {
            Toast.makeText(this, "许可经营范围不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // The same save URL serves both forms. The server tells them apart by mertype and by
            // which fields are present.
            String url = SystemConfig.URL.SC_GetSaveDisinft;
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("userid", SystemUtils.getSharedPreferences(SC_FXSRecordActivity.this, "userid"));
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(SC_FXSRecordActivity.this, "userkey"));
            params.addBodyParameter("mertype", mertype);
            params.addBodyParameter("entname", food_sc_scs_record_edt_1.getText().toString());
            params.addBodyParameter("fzr", food_sc_scs_record_edt_2.getText().toString());
            String regno = food_sc_scs_record_edt_3.getText().toString();
            String phone = food_sc_scs_record_edt_5.getText().toString();
            // When EVN is 0, 2 or 22, the credit code and phone are encoded with
            // SystemConfig.String_key before sending. The other fields go as typed.
            if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
                regno = Encoder.encode(SystemConfig.String_key, regno);
                phone = Encoder.encode(SystemConfig.String_key, phone);
            }
            params.addBodyParameter("phone", phone);
            params.addBodyParameter("regno", regno);
            params.addBodyParameter("addr", food_sc_scs_record_edt_4.getText().toString());
            params.addBodyParameter("opscope", food_sc_scs_record_edt_22.getText().toString());
            params.addBodyParameter("buslicno", food_sc_scs_record_edt_11.getText().toString());
            // pic1 is sent as stored: the upload's returned path, the initEnter value, or "" if no
            // picture was set.
            params.addBodyParameter("buspicpath", pic1);
            params.addBodyParameter("buslicexpiry", food_sc_scs_record_edt_8.getText().toString());

            String liclicno = food_sc_scs_record_edt_9.getText().toString();
            // When EVN is 8 and any of the permit number, the permit expiry or the permit picture
            // is missing, the permit is filled from the business licence instead. The permit
            // number becomes the credit code typed in edt_3, the permit expiry becomes the licence
            // expiry, pic2 becomes pic1 and the permit type becomes "1". These values are written
            // back into the form and fields, so they stay in place if the user submits again after
            // a failed request.
            if (SystemConfig.EVN == 8) {//许可证信息不全时，用营业执照信息补齐
                if (liclicno.length() == 0 || food_sc_scs_record_edt_10.getText().toString().length() == 0 ||
                        StringUtils.isEmpty(pic2)) {
                    liclicno = food_sc_scs_record_edt_3.getText().toString();
                    food_sc_scs_record_edt_10.setText(food_sc_scs_record_edt_8.getText().toString());
                    pic2 = pic1;
                    food_sc_scs_record_edt_other_type.setTag("1");
                }
            }
            // liclicno is the permit number from edt_9, or under EVN 8 possibly the credit code
            // chosen above. The expiry is read after that block, so a filled-in licence date is
            // sent.
            params.addBodyParameter("liclicno", liclicno);
            params.addBodyParameter("liclicexpiry", food_sc_scs_record_edt_10.getText().toString());
            // If buslictype's tag was never set, getTag returns null and toString throws. The
            // catch then lets the request go out without either type field. If only liclictype's
            // tag is missing, buslictype has already been added.
            try {
                params.addBodyParameter("buslictype", food_sc_scs_record_edt_type.getTag().toString());
                params.addBodyParameter("liclictype", food_sc_scs_record_edt_other_type.getTag().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            params.addBodyParameter("licpicpath", pic2);
            // isProvinceOut is sent in every build, as "0" unless the EVN 1 radio group changed
            // it.
            params.addBodyParameter("waisheng",isProvinceOut);
            progressDialog.setMessage("正在提交数据，请稍候");
            progressDialog.show();

            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    LogUtil.e("json", data);
                    progressDialog.cancel();
                    try {
                        BaseEntity baseEntity = JSONHelper.getObject(data, BaseEntity.class);
                        // The server message is shown on both outcomes, but only a true flag
                        // closes the screen. A parse failure shows a notice, and the form stays open.
                        if (baseEntity.isTerminalExistFlag()) {
                            Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                            SC_FXSRecordActivity.this.finish();
                        } else {
                            Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("error", e.toString());
                        Toast.makeText(getApplicationContext(), "提交结果获取失败，请核实是否已保存", Toast.LENGTH_LONG).show();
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

    /**
     * Checks and posts the individual form. The name fills both entname and fzr, and the ID number
     * goes in the regno slot. There is no permit, so the licence type is fixed at "5" and no lic*
     * fields are sent.
     */
    private void addGRData() {
        if (food_sc_scs_record_gr_edt_1.getText().toString().length() == 0) {
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
        } else if (food_sc_scs_record_gr_edt_4.getText().toString().length() == 0) {
            Toast.makeText(this, "家庭住址不能为空", Toast.LENGTH_SHORT).show();
        } else if (!"".equals(IDCard.IDCardValidate(food_sc_scs_record_gr_edt_3.getText().toString()))) {
            Toast.makeText(getApplicationContext(), IDCard.IDCardValidate(food_sc_scs_record_gr_edt_3.getText().toString()), Toast.LENGTH_SHORT).show();
        } else {
            String url = SystemConfig.URL.SC_GetSaveDisinft;
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("userid", SystemUtils.getSharedPreferences(SC_FXSRecordActivity.this, "userid"));
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(SC_FXSRecordActivity.this, "userkey"));
            params.addBodyParameter("mertype", mertype);
            params.addBodyParameter("entname", food_sc_scs_record_gr_edt_1.getText().toString());
            params.addBodyParameter("fzr", food_sc_scs_record_gr_edt_1.getText().toString());

            // The ID number is sent as regno, and in EVN 0, 2 and 22 it is encoded together with
            // the phone.
            String regno = food_sc_scs_record_gr_edt_3.getText().toString();
            String phone = food_sc_scs_record_gr_edt_5.getText().toString();
            if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
                regno = Encoder.encode(SystemConfig.String_key, regno);
                phone = Encoder.encode(SystemConfig.String_key, phone);
            }
            params.addBodyParameter("phone", phone);
            params.addBodyParameter("regno", regno);
            params.addBodyParameter("addr", food_sc_scs_record_gr_edt_4.getText().toString());

            // The individual expiry from gr_edt_8 (the picker date or the long-term date) is sent
            // as the business-licence expiry.
            params.addBodyParameter("buslicexpiry", food_sc_scs_record_gr_edt_8.getText().toString());
            // picGR1 and picGR2 are the two individual pictures from upload types 3 and 4. An
            // unset slot is sent as "".
            params.addBodyParameter("buspicpath", picGR1);
            params.addBodyParameter("buspicpath2", picGR2);
            params.addBodyParameter("buslictype", "5");
            progressDialog.setMessage("正在提交数据，请稍候");
            progressDialog.show();

            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    LogUtil.e("json", data);
                    progressDialog.cancel();
                    try {
                        BaseEntity baseEntity = JSONHelper.getObject(data, BaseEntity.class);
                        if (baseEntity.isTerminalExistFlag()) {
                            Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                            SC_FXSRecordActivity.this.finish();
                        } else {
                            Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("error", e.toString());
                        Toast.makeText(getApplicationContext(), "提交结果获取失败，请核实是否已保存", Toast.LENGTH_LONG).show();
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

    /**
     * Sends a saved picture to the upload slot named by imgTag, which choserImgClickListener set
     * before the picker opened. Any other imgTag value skips the upload.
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

    /**
     * Handles only the picker result (code 200, RESULT_OK). Each picked file is passed through
     * ImageUtil into a new local file, and each new file is then uploaded to the current imgTag
     * slot.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                // The selector returns the picked file paths under "select_result". In single mode
                // this is expected to be one path, but the loop handles any count.
                List<String> path = data.getStringArrayListExtra("select_result");
                List<String> small = new ArrayList<>();
                String strImgPath;
                for (int j = 0; j < path.size(); j++) {
                    strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;
                    // Names are "yyyyMMddHHmmss" plus the loop index plus ".jpg". Index 0 gives
                    // the time stamp followed by "0.jpg", so two files from one call in the same
                    // second still differ.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                    Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                    String fileName = formatter.format(curDate) + j + ".jpg";
                    // The 480 and 800 bounds are passed to getSmallBitmap. The result is saved
                    // under SystemConfig.AndroidConfig.FILERESOURCES.
                    int widths = 480, heights = 800;
                    Bitmap photo = ImageUtil.getSmallBitmap(path.get(j), widths, heights);
                    ImageUtil.savaImage(SC_FXSRecordActivity.this, photo, strImgPath + fileName);
                    small.add(strImgPath + fileName);
                }
                // Uploads start only after every file is saved. Each one uses the same imgTag, so
                // with more than one file the last upload to succeed sets the path.
                if (small.size() > 0) {
                    for (int i = 0; i < small.size(); i++) {
                        addPicView(small.get(i));
                    }
                }
            }
        }
    }

    //时间选择
    private View.OnClickListener dateCloseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            datePickerDialog.dismiss();
        }
    };

    /**
     * Reads the picked date as "yyyy-MM-dd" and rejects it if dateDiff from today is negative. An
     * accepted date goes to the field choseTag names, and the picker stays open after a rejection
     * so the user can pick again.
     */
    private View.OnClickListener dateSelectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
            String time = datePickerDialog.getFormattedDate(dateFormatter);
            // Example: with today's date in mNowDay, picking the day before gives a negative
            // difference and the toast, while picking today gives 0 and is accepted.
            if (TimeTools.dateDiff(mNowDay, time, "yyyy-MM-dd", "day") < 0) {
                Toast.makeText(getApplicationContext(), "请选择有效期日期大于或等于今天日期", Toast.LENGTH_SHORT).show();
            } else {
                // choseTag 2, or any value other than 0 or 1, writes to the individual expiry
                // gr_edt_8.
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
     * Records which expiry field was tapped before the shared picker opens. A view with any other
     * id keeps the previous choseTag.
     */
    private View.OnClickListener showDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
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

    //切换个体和经营
    private View.OnClickListener checkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Shows the chosen form, restyles both tabs and sets mertype. The first tab is the
            // individual form ("1"), and the second is the business form ("2"). Values typed in
            // the hidden form are kept.
            switch (v.getId()) {
                case R.id.food_sc_ghs_select_1:
                    food_sc_ghs_layout_jy.setVisibility(View.GONE);
                    food_sc_ghs_layout_gr.setVisibility(View.VISIBLE);
                    food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg);
                    food_sc_ghs_select_1.setTextColor(ContextCompat.getColor(SC_FXSRecordActivity.this, R.color.white));
                    food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_bg);
                    food_sc_ghs_select_2.setTextColor(ContextCompat.getColor(SC_FXSRecordActivity.this, R.color.color_38afff));
                    mertype = "1";
                    break;
                case R.id.food_sc_ghs_select_2:
                    food_sc_ghs_layout_jy.setVisibility(View.VISIBLE);
                    food_sc_ghs_layout_gr.setVisibility(View.GONE);
                    food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_left_bg);
                    food_sc_ghs_select_1.setTextColor(ContextCompat.getColor(SC_FXSRecordActivity.this, R.color.color_38afff));
                    food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_check_right_bg);
                    food_sc_ghs_select_2.setTextColor(ContextCompat.getColor(SC_FXSRecordActivity.this, R.color.white));
                    mertype = "2";
                    break;
            }
        }
    };

    //证照类型选择
    private View.OnClickListener otherTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The business type view opens the three-entry licence list, and any other view using
            // this listener opens the permit list.
            if (v.getId() == R.id.food_sc_scs_record_edt_type) {
                showOtherType(1);
            } else {
                showOtherType(2);
            }
        }
    };

    //输入检索监听
    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the Enter key is handled. Fewer than 2 characters shows a notice, otherwise the
            // keyboard is hidden. No search request is sent from here.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {//修改回车键功能
                if (food_sc_scs_record_edt_code.getText().toString().length() < 2) {
                    Toast.makeText(SC_FXSRecordActivity.this, "关键字必须大于2个字", Toast.LENGTH_LONG).show();
                } else {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(SC_FXSRecordActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            // Returning false leaves the key event unconsumed, so the view's default Enter
            // handling still runs.
            return false;
        }
    };
    //扫描二维码
    private View.OnClickListener showQRClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens CaptureActivity only after the camera permission is granted. No scan result is
            // read back here; the quick-search field is filled only through CodeReceiver.
            checkpressmision(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent(SC_FXSRecordActivity.this, CaptureActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onDenied(List<String> deniedPermission) {
                    Toast.makeText(SC_FXSRecordActivity.this, "请开启相机权限", Toast.LENGTH_LONG).show();
                }
            });

        }
    };
    //添加按钮
    private View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the phone format is checked here. The remaining business checks run inside
            // addData.
            String phone = food_sc_scs_record_edt_5.getText().toString();
            if (!StringTool.isMobileNumber(phone)) {
                Toast.makeText(getApplicationContext(), "请输入正确格式手机号", Toast.LENGTH_SHORT).show();
            } else {
                addData();
            }
        }
    };

    //添加按钮
    private View.OnClickListener addGRClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The ID number is checked before the phone, and addGRData checks it again before
            // posting.
            String phone = food_sc_scs_record_gr_edt_5.getText().toString();
            String idNum = food_sc_scs_record_gr_edt_3.getText().toString();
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
            // imgTag has to be set before the picker opens, because onActivityResult relies on it
            // to pick the upload slot when the result returns.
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

    //注册广播接收器 条形码
    private void codeIF() {
        // Listens for the "cn.mellavan.scbiz.qrcode" action. The "result" extra is copied into
        // the quick-search field.
        codeReceiver = new CodeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.mellavan.scbiz.qrcode");
        // Paired with unregisterReceiver in onDestroy, which runs inside a try/catch, so an
        // unregister that throws is logged and teardown continues.
        registerReceiver(codeReceiver, filter);
    }

    @Override
    public void onDestroy() {
        // The exception is caught so that super.onDestroy still runs if the unregister throws.
        try {
            unregisterReceiver(codeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    //广播接收器 条形码
    private class CodeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e("ServiceAction", intent.getAction());
            // Only this action is handled. A missing "result" extra sets the quick-search field to
            // null text.
            if (intent.getAction().equals("cn.mellavan.scbiz.qrcode")) {
                String code = intent.getStringExtra("result");
                food_sc_scs_record_edt_code.setText(code);
            }
        }
    }

}
