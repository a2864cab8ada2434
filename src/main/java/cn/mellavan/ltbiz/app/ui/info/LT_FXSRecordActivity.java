/*
 * Collects a distributor's registration and posts it to the save endpoint. The user picks one of
 * five distributor categories, then fills the matching group of fields by hand, by a server lookup
 * on a credit code, or by OCR of a business licence photo, and attaches certificate images.
 * checkTag, set by the category buttons, is shared state: it decides which field group is visible,
 * which licence types the picker offers, and which group addData validates and sends. Choosing an
 * image sets imgTag; onActivityResult then compresses the picks, and uploadPic stores the server
 * path in buspicpath or licpicpath, which addData reads at submit time. One date picker serves
 * both expiry fields, and choseTag must be set before it opens.
 */
package cn.mellavan.ltbiz.app.ui.info;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.mellavan.common.activity.CaptureActivity;
import cn.mellavan.common.activity.MultiImageSelector7Activity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.Encoder;
import cn.mellavan.common.util.FileUtils;
import cn.mellavan.common.util.ImageUtil;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.ltbiz.app.common.entity.ImageUploadEntity;
import cn.mellavan.ningxia.bean.EnterDetailBean;
import cn.mellavan.ocr.OCRRecogResultBean;
import cn.mellavan.ocr.OCRutils;
import cn.mellavan.ocr.RecognizeService;
import cn.mellavan.scbiz.app.ui.R;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.gson.Gson;
import com.rey.material.app.DatePickerDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@SuppressLint("NonConstantResourceId")
public class LT_FXSRecordActivity extends CustomActivity {

    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwb_common_title_bar_tv_title;

    //营业执照
    @ViewInject(R.id.food_sc_scs_record_edt_1)
    private EditText food_sc_scs_record_edt_1;
    /**
     * Group 1 credit code: read by the type 0 lookup, filled by a lookup or by OCR, and sent as
     * "regno" for checkTag 1 and 2.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_2)
    private EditText food_sc_scs_record_edt_2;
    /**
     * Radio groups 1 to 3 pair with field groups 1 to 3; this code makes them and their divider
     * lines visible, and attaches listeners, only when EVN is 1.
     */
    @ViewInject(R.id.radioGroupProvince1)
    private RadioGroup radioGroupProvince1;
    @ViewInject(R.id.radioGroupProvinceLine1)
    private View radioGroupProvinceLine1;
    @ViewInject(R.id.radioGroupProvince2)
    private RadioGroup radioGroupProvince2;
    @ViewInject(R.id.radioGroupProvinceLine2)
    private View radioGroupProvinceLine2;
    @ViewInject(R.id.radioGroupProvince3)
    private RadioGroup radioGroupProvince3;
    @ViewInject(R.id.radioGroupProvinceLine3)
    private View radioGroupProvinceLine3;
    /**
     * Set to "1" when the matching rb_province_yes button is checked and to "0" for
     * rb_province_no, then sent as "waisheng" by the addData branch for that group; only the radio
     * listeners change them, so they stay "0" unless EVN is 1.
     */
    private String isProvinceOut1 = "0";
    private String isProvinceOut2 = "0";
    private String isProvinceOut3 = "0";
    /**
     * Group 1 contact, phone, address and last text field; addData checks contact, phone and
     * address for being non-empty and for length, and checks the last field for length only.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_3)
    private EditText food_sc_scs_record_edt_3;
    @ViewInject(R.id.food_sc_scs_record_edt_4)
    private EditText food_sc_scs_record_edt_4;
    @ViewInject(R.id.food_sc_scs_record_edt_5)
    private EditText food_sc_scs_record_edt_5;
    @ViewInject(R.id.food_sc_scs_record_edt_6)
    private EditText food_sc_scs_record_edt_6;
    /**
     * Label of food_sc_scs_record_edt_6; setView1 and setView2 rewrite both this label and that
     * field's hint, so the same field reads as production varieties or as business scope.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_1_6)
    private TextView food_sc_scs_record_edt_1_6;
    /**
     * Business licence expiry as yyyy-MM-dd text, written by the picker with choseTag 0, the
     * long-date checkbox or a lookup; addData refuses an empty value and copies the text into
     * time_jyzz.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_8)
    private TextView food_sc_scs_record_edt_8;
    @ViewInject(R.id.food_sc_scs_record_jyzz)
    private ImageView food_sc_scs_record_jyzz;

    //生产许可证
    @ViewInject(R.id.food_sc_scs_record_edt_9)
    private TextView food_sc_scs_record_edt_9;
    /**
     * Licence expiry, written by the picker with choseTag 1 or by a lookup, and mirrored into
     * time_scxk.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_10)
    private TextView food_sc_scs_record_edt_10;
    @ViewInject(R.id.food_sc_scs_record_scxk)
    private ImageView food_sc_scs_record_scxk;

    //单位
    @ViewInject(R.id.food_sc_scs_record_edt_2_1)
    private EditText food_sc_scs_record_edt_2_1;
    @ViewInject(R.id.food_sc_scs_record_edt_2_2)
    private EditText food_sc_scs_record_edt_2_2;
    @ViewInject(R.id.food_sc_scs_record_edt_2_3)
    private EditText food_sc_scs_record_edt_2_3;
    @ViewInject(R.id.food_sc_scs_record_edt_2_4)
    private EditText food_sc_scs_record_edt_2_4;
    @ViewInject(R.id.food_sc_scs_record_edt_2_5)
    private EditText food_sc_scs_record_edt_2_5;
    @ViewInject(R.id.food_sc_scs_record_edt_2_6)
    private EditText food_sc_scs_record_edt_2_6;

    //医疗机构
    @ViewInject(R.id.food_sc_scs_record_edt_3_1)
    private EditText food_sc_scs_record_edt_3_1;
    @ViewInject(R.id.food_sc_scs_record_edt_3_2)
    private EditText food_sc_scs_record_edt_3_2;
    @ViewInject(R.id.food_sc_scs_record_edt_3_3)
    private EditText food_sc_scs_record_edt_3_3;
    @ViewInject(R.id.food_sc_scs_record_edt_3_4)
    private EditText food_sc_scs_record_edt_3_4;
    @ViewInject(R.id.food_sc_scs_record_edt_3_5)
    private EditText food_sc_scs_record_edt_3_5;

    //其他
    @ViewInject(R.id.food_sc_scs_record_edt_other_type)
    private TextView food_sc_scs_record_edt_other_type;
    /**
     * Type picker for the business licence itself, offering codes 5, 11 and 12; addData requires
     * and sends its tag only when checkTag is 5.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_other_type_2)
    private TextView food_sc_scs_record_edt_other_type_2;
    /**
     * Tapping either frame sets imgTag (1 for the business licence frame, 2 for the licence frame)
     * and opens the image selector, so the next upload fills buspicpath or licpicpath.
     */
    @ViewInject(R.id.food_sc_scs_record_layout_jyzz)
    private FrameLayout food_sc_scs_record_layout_jyzz;
    @ViewInject(R.id.food_sc_scs_record_layout_scxk)
    private FrameLayout food_sc_scs_record_layout_scxk;

    /**
     * Submit button; its listener runs addData.
     */
    @ViewInject(R.id.food_sc_scs_record_btn_add)
    private MaterialRippleLayout food_sc_scs_record_btn_add;

    //分销商选择
    @ViewInject(R.id.food_sc_fxs_select_1)
    private TextView food_sc_fxs_select_1;
    @ViewInject(R.id.food_sc_fxs_select_2)
    private TextView food_sc_fxs_select_2;
    @ViewInject(R.id.food_sc_fxs_select_3)
    private TextView food_sc_fxs_select_3;
    @ViewInject(R.id.food_sc_fxs_select_4)
    private TextView food_sc_fxs_select_4;
    @ViewInject(R.id.food_sc_fxs_select_5)
    private TextView food_sc_fxs_select_5;

    /**
     * Field groups: layout 1 serves checkTag 1 and 2, layout 2 serves 3 and 5, layout 3 serves 6,
     * matching the three branches of addData.
     */
    @ViewInject(R.id.food_sc_fxs_select_layout_1)
    private LinearLayout food_sc_fxs_select_layout_1;
    @ViewInject(R.id.food_sc_fxs_select_layout_2)
    private LinearLayout food_sc_fxs_select_layout_2;
    @ViewInject(R.id.food_sc_fxs_select_layout_3)
    private LinearLayout food_sc_fxs_select_layout_3;

    @ViewInject(R.id.food_zhengzhao_tv_1)
    private TextView food_zhengzhao_tv_1;
    @ViewInject(R.id.food_zhengzhao_tv_2)
    private TextView food_zhengzhao_tv_2;
    /**
     * After onCreate, shown only while checkTag is 5: setView4 makes it visible and each other
     * setView hides it.
     */
    @ViewInject(R.id.food_zhengzhao_tv_1_layout)
    private LinearLayout food_zhengzhao_tv_1_layout;

    /**
     * Toggled only by setView3 (shown) and setView4 (hidden); the other setView methods leave it
     * as it was.
     */
    @ViewInject(R.id.food_cy_scope_layout)
    private LinearLayout food_cy_scope_layout;


    /**
     * One dialog serves both expiry fields; showDateClickListener sets choseTag before show(), and
     * dateSelectClickListener reads it to pick the target field.
     */
    private DatePickerDialog datePickerDialog;


    @ViewInject(R.id.app_common_img_qr)
    private ImageView app_common_img_qr;

    @ViewInject(com.gallerix.y_15_self_check.R.id.food_img_icon_search)
    private ImageView food_img_icon_search;

    /**
     * Lookup buttons for groups 1, 2 and 3; the last two are made visible only when EVN is 8 or 1.
     */
    @ViewInject(R.id.tv_btn_get_code)
    private TextView tv_btn_get_code;

    @ViewInject(R.id.tv_btn_get_code1)
    private TextView tv_btn_get_code1;

    @ViewInject(R.id.tv_btn_get_code2)
    private TextView tv_btn_get_code2;

    /**
     * Made visible and wired only when EVN is 8 or 1; checking it writes 2099-12-31 straight into
     * the business expiry text, and unchecking clears that text.
     */
    @ViewInject(R.id.long_date)
    private CheckBox long_date;

    /**
     * OCR camera button; the lookup callbacks make it visible after a failed lookup when OCR_TOKEN
     * is set and EVN is 3 or 1.
     */
    @ViewInject(R.id.tv_btn_code_ocr)
    private ImageView tv_btn_code_ocr;

    /**
     * Shared by the lookup, the submit and each image upload; each success and error callback
     * cancels it before handling its result.
     */
    private ProgressDialog progressDialog;
    private Context mContext;
    private Intent intent;

    /**
     * Expiry dates as yyyy-MM-dd text for the business licence and the licence; addData may
     * overwrite time_scxk with time_jyzz.
     */
    private String time_jyzz = "";
    private String time_scxk = "";

    /**
     * 0 sends the picked date to the business expiry field, 1 to the licence expiry field.
     */
    private int choseTag = 0;
    /**
     * Slot for the next selector result: 1 means business licence, any other value means licence.
     */
    private int imgTag = 1;

    /**
     * Local paths of the last compressed images; the server-side paths are kept in buspicpath and
     * licpicpath.
     */
    private String imgYYZZ = "";
    private String imgJYXKZ = "";

    /**
     * Selected category, one of 1, 2, 3, 5 or 6 and never 4; it is sent as "suptype" and chooses
     * the field group, the type lists and the missing-image message.
     */
    private int checkTag = 1;

    /**
     * Server-side picture paths from a lookup or an upload; addData requires buspicpath and uses
     * it for the licence image too when licpicpath is empty.
     */
    private String buspicpath = "";
    private String licpicpath = "";

    /**
     * Read from the launching intent's "id" extra in initView.
     */
    private String id = "";


    //----------------------------------------------------------------------OCR识别代码
    private boolean checkTokenStatus() {
        // Retries the OCR token setup only while the flag is false, then returns
        // SystemConfig.OCR_TOKEN as read after that call; a false result keeps the camera closed.
        if (!SystemConfig.OCR_TOKEN) {
            OCRutils.initAccessTokenWithAkSk(mContext);

        }
        return SystemConfig.OCR_TOKEN;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because x.view().inject binds fields to views in
        // this layout; setView1 must come after initView for the same reason.
        setContentView(R.layout.food_lt_fxs_record);
        mContext = this;
        // Starts OCR token setup on creation; checkTokenStatus repeats it later while OCR_TOKEN is
        // still false.
        OCRutils.initAccessTokenWithAkSk(mContext);
        initView();
        setView1();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the OCR SDK instance obtained with this activity as context.
        OCR.getInstance(this).release();
    }

    /**
     * Binds views, builds the progress and date dialogs and wires the listeners; the EVN checks
     * near the end decide which extra controls appear.
     */
    private void initView() {
        x.view().inject(this);
        setProgressDialog();
        intent = getIntent();
        // Null when the extra is absent, since getStringExtra returns null for a missing key.
        id = intent.getStringExtra("id");

        ccwb_common_title_bar_tv_title.setText("分销商备案");

        Calendar calendar = Calendar.getInstance();

        datePickerDialog = new DatePickerDialog(this);
        // Bounds the picker to the years 2000 to 2050 and opens it at the current date; the
        // neutral button is the confirm action and the negative button only closes it.
        datePickerDialog.dateRange(1, 1, 2000, 30, 12, 2050);
        datePickerDialog.date(calendar.getTimeInMillis());
        datePickerDialog.neutralAction("确定");
        datePickerDialog.negativeAction("取消");
        datePickerDialog.negativeActionClickListener(dateCloseClickListener);
        datePickerDialog.neutralActionClickListener(dateSelectClickListener);

        food_sc_scs_record_btn_add.setOnClickListener(addClickListener);
        food_sc_scs_record_layout_jyzz.setOnClickListener(choserImgClickListener);
        food_sc_scs_record_layout_scxk.setOnClickListener(choserImgClickListener);
        food_sc_scs_record_edt_8.setOnClickListener(showDateClickListener);
        food_sc_scs_record_edt_10.setOnClickListener(showDateClickListener);
        food_sc_scs_record_edt_other_type.setOnClickListener(otherTypeClickListener);
        food_sc_scs_record_edt_other_type_2.setOnClickListener(otherTypeClickListener2);

        // Starts with group 1 shown and group 2 hidden; setView1, called right after in onCreate,
        // settles the rest of the initial state.
        food_sc_fxs_select_layout_1.setVisibility(View.VISIBLE);
        food_sc_fxs_select_layout_2.setVisibility(View.GONE);
        food_sc_fxs_select_1.setOnClickListener(checkClickListener);
        food_sc_fxs_select_2.setOnClickListener(checkClickListener);
        food_sc_fxs_select_3.setOnClickListener(checkClickListener);
        food_sc_fxs_select_4.setOnClickListener(checkClickListener);
        food_sc_fxs_select_5.setOnClickListener(checkClickListener);

        StringTool.updateLabelTextView(this, new int[]{
                R.id.food_sc_scs_record_edt_tv,
                R.id.food_sc_scs_record_edt_2_tv,
                R.id.food_sc_scs_record_edt_3_tv,
                R.id.food_sc_scs_record_edt_4_tv,
                R.id.food_sc_scs_record_edt_5_tv,
                R.id.food_zhengzhao_tv_1,
                R.id.food_zhengzhao_tv_2,
                R.id.food_sc_scs_record_edt_2_1_tv,
                R.id.food_sc_scs_record_edt_2_2_tv,
                R.id.food_sc_scs_record_edt_2_3_tv,
                R.id.food_sc_scs_record_edt_2_4_tv,
                R.id.food_sc_scs_record_edt_2_5_tv,
                R.id.food_sc_scs_record_edt_3_1_tv,
                R.id.food_sc_scs_record_edt_3_2_tv,
                R.id.food_sc_scs_record_edt_3_3_tv,
                R.id.food_sc_scs_record_edt_3_4_tv,
                R.id.food_sc_scs_record_edt_3_5_tv,
                R.id.food_zhengzhao_tv_type,
                R.id.scs_yxq1_tv
        });


        // Only EVN 8 and 1 get the group 2 and group 3 lookup buttons and the long-date checkbox.
        if (SystemConfig.EVN == 8 ||
                SystemConfig.EVN == 1) {
            tv_btn_get_code1.setVisibility(View.VISIBLE);
            tv_btn_get_code2.setVisibility(View.VISIBLE);
            long_date.setVisibility(View.VISIBLE);
            long_date.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The text is set directly, so 2099-12-31 skips the picker's year bounds;
                    // addData later copies it into time_jyzz.
                    if (isChecked)
                        food_sc_scs_record_edt_8.setText("2099-12-31");
                    else
                        food_sc_scs_record_edt_8.setText("");
                }
            });
        }

        // Opens the OCR camera only when a token is ready; the photo goes to
        // FileUtils.getSaveFile, the same file onActivityResult hands to the recogniser for
        // request 123.
        tv_btn_code_ocr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkTokenStatus()) {
                    Intent intent = new Intent(mContext, CameraActivity.class);
                    intent.putExtra("outputFilePath",
                            FileUtils.getSaveFile(getApplication()).getAbsolutePath());
                    intent.putExtra("contentType",
                            "general");
                    startActivityForResult(intent, 123);
                }
            }
        });

        tv_btn_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three lookup buttons differ only in the type passed: 0 reads and fills group
                // 1, 1 group 2, 2 group 3.
                getSyncEnterData(0);
            }
        });

        tv_btn_get_code1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSyncEnterData(1);
            }
        });

        tv_btn_get_code2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSyncEnterData(2);
            }
        });


        // Radio listeners exist only when EVN is 1; each writes the flag for its own group, and
        // ids outside the yes/no pair leave the flag unchanged.
        if (SystemConfig.EVN == 1) {
            radioGroupProvince1.setVisibility(View.VISIBLE);
            radioGroupProvinceLine1.setVisibility(View.VISIBLE);
            radioGroupProvince1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_province_no1:
                            isProvinceOut1 = "0";
                            break;
                        case R.id.rb_province_yes1:
                            isProvinceOut1 = "1";
                            break;
                        default:
                            break;
                    }
                }
            });

            radioGroupProvince2.setVisibility(View.VISIBLE);
            radioGroupProvinceLine2.setVisibility(View.VISIBLE);
            radioGroupProvince2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_province_no2:
                            isProvinceOut2 = "0";
                            break;
                        case R.id.rb_province_yes2:
                            isProvinceOut2 = "1";
                            break;
                        default:
                            break;
                    }
                }
            });

            radioGroupProvince3.setVisibility(View.VISIBLE);
            radioGroupProvinceLine3.setVisibility(View.VISIBLE);
            radioGroupProvince3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_province_no3:
                            isProvinceOut3 = "0";
                            break;
                        case R.id.rb_province_yes3:
                            isProvinceOut3 = "1";
                            break;
                        default:
                            break;
                    }
                }
            });
        }

    }

    /**
     * Looks up an enterprise by credit code and, on success, has initEnter fill the field group
     * named by type; any type other than 0 or 1 is treated as group 3. The code must be non-empty
     * and pass StringTool.isRegno, otherwise a toast explains the problem and nothing is sent.
     */
    private void getSyncEnterData(int type) {
        String regno = "";
        if (type == 0) {
            regno = food_sc_scs_record_edt_2.getText().toString();
            if (regno.length() == 0) {
                Toast.makeText(getApplicationContext(), "请输入统一信用代码", Toast.LENGTH_LONG).show();
                return;
            }

            if (!StringTool.isRegno(regno)) {
                Toast.makeText(this, "统一信用代码格式不正确", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (type == 1) {
            regno = food_sc_scs_record_edt_2_2.getText().toString();
            if (regno.length() == 0) {
                Toast.makeText(getApplicationContext(), "请输入统一信用代码", Toast.LENGTH_LONG).show();
                return;
            }

            if (!StringTool.isRegno(regno)) {
                Toast.makeText(this, "统一信用代码格式不正确", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            regno = food_sc_scs_record_edt_3_2.getText().toString();
            if (regno.length() == 0) {
                Toast.makeText(getApplicationContext(), "请输入统一信用代码", Toast.LENGTH_LONG).show();
                return;
            }
            if (!StringTool.isRegno(regno)) {
                Toast.makeText(this, "统一信用代码格式不正确", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Default lookup endpoint; EVN 6 and EVN 8 each switch to their own URL.
        String url = SystemConfig.URL.QUERY_SYNC;

        if (SystemConfig.EVN == 6) {
            url = SystemConfig.URL.CY_SEARCH_REGNO;
        } else if (SystemConfig.EVN == 8) {
            url = SystemConfig.URL.CY_SEARCH_REGNO1;
        }

        hideSoftInput(this);

        final RequestParams params = new RequestParams(url);
        // The stored userkey travels both as the Authorization header and as a body field; enttype
        // is fixed at "3", and usertype comes from the stored "enttypes" value.
        params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("regno", regno);
        params.addBodyParameter("enttype", "3");
        params.addBodyParameter("usertype", SystemUtils.getSharedPreferences(this, "enttypes"));
        LogUtil.e("params", url);
        progressDialog.setMessage("正在查询数据，请稍候");
        // The dialog stays up until onSuccess or onError cancels it.
        progressDialog.show();

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                progressDialog.cancel();
                try {
                    // A null result shows the 查询失败 dialog below; if parsing or filling throws, the
                    // catch shows the same dialog.
                    final EnterDetailBean baseEntity = JSONHelper.getObject(result, EnterDetailBean.class);
                    // Under EVN 6 a non-null listObject is enough to call initEnter; other EVN
                    // values also require a manufacturer, which initEnter reads for every type,
                    // and with EVN 6 a missing manufacturer throws there and ends in the catch.
                    if (SystemConfig.EVN == 6) {
                        if (baseEntity == null) {
                            showCustomDialog(LT_FXSRecordActivity.this, "查询失败");
                        } else {
                            // A false terminalExistFlag means the lookup failed; the server's
                            // errMessage is shown as is.
                            if (baseEntity.isTerminalExistFlag()) {
                                if (baseEntity.getListObject() == null) {
                                    showCustomDialog(LT_FXSRecordActivity.this, baseEntity.getErrMessage());
                                } else {
                                    initEnter(baseEntity.getListObject(), type);
                                }
                            } else {
                                showCustomDialog(LT_FXSRecordActivity.this, baseEntity.getErrMessage());
                            }
                        }
                    } else {
                        if (baseEntity == null) {
                            showCustomDialog(LT_FXSRecordActivity.this, "查询失败");
                        } else {
                            if (baseEntity.isTerminalExistFlag()) {
                                if (baseEntity.getListObject() == null || baseEntity.getListObject().getManufacturer() == null) {
                                    showCustomDialog(LT_FXSRecordActivity.this, baseEntity.getErrMessage());
                                    // After a failed lookup the OCR button is offered as another
                                    // way to fill group 1, but only with a token and EVN 3 or 1.
                                    if (SystemConfig.OCR_TOKEN && (SystemConfig.EVN == 3 || SystemConfig.EVN == 1)) {
                                        tv_btn_code_ocr.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    initEnter(baseEntity.getListObject(), type);
                                }
                            } else {
                                showCustomDialog(LT_FXSRecordActivity.this, baseEntity.getErrMessage());
                                if (SystemConfig.OCR_TOKEN && (SystemConfig.EVN == 3 || SystemConfig.EVN == 1)) {
                                    tv_btn_code_ocr.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Parse or fill failures take the same path as a failed lookup: OCR button if
                    // allowed, then the failure dialog.
                    if (SystemConfig.OCR_TOKEN && (SystemConfig.EVN == 3 || SystemConfig.EVN == 1)) {
                        tv_btn_code_ocr.setVisibility(View.VISIBLE);
                    }
                    showCustomDialog(LT_FXSRecordActivity.this, "查询失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors also cancel the dialog, offer OCR under the same conditions, and
                // show the failure dialog.
                progressDialog.cancel();

                if (SystemConfig.OCR_TOKEN && (SystemConfig.EVN == 3 || SystemConfig.EVN == 1)) {
                    tv_btn_code_ocr.setVisibility(View.VISIBLE);
                }
                showCustomDialog(LT_FXSRecordActivity.this, "查询失败");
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
     * setView1 is the initial category: group 1 is shown, its last field is relabelled as
     * production varieties, and the sections are named for the business licence and the production
     * licence. checkClickListener calls resetBackground before any setView, so only the tapped
     * button stays highlighted.
     */
    private void setView1() {
        food_sc_scs_record_edt_6.setHint("生产品种");
        food_sc_scs_record_edt_1_6.setText("生产品种");

        food_sc_fxs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg_rect);
        food_sc_fxs_select_1.setTextColor(getResources().getColor(com.gallerix.y_15_self_check.R.color.white));

        food_sc_fxs_select_layout_1.setVisibility(View.VISIBLE);
        food_sc_fxs_select_layout_2.setVisibility(View.GONE);
        food_sc_fxs_select_layout_3.setVisibility(View.GONE);

        food_zhengzhao_tv_1_layout.setVisibility(View.GONE);

        food_zhengzhao_tv_1.setText("营业执照信息");
        food_zhengzhao_tv_2.setText("生产许可证信息");

        StringTool.updateLabelTextView(LT_FXSRecordActivity.this, new int[]{
                R.id.food_zhengzhao_tv_1
        });
    }

    /**
     * Same layout as setView1, but group 1's last field becomes business scope and the second
     * section names the food business licence.
     */
    private void setView2() {
        food_sc_scs_record_edt_6.setHint("经营范围");
        food_sc_scs_record_edt_1_6.setText("经营范围");

        food_sc_fxs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg_rect);
        food_sc_fxs_select_2.setTextColor(getResources().getColor(com.gallerix.y_15_self_check.R.color.white));

        food_sc_fxs_select_layout_1.setVisibility(View.VISIBLE);
        food_sc_fxs_select_layout_2.setVisibility(View.GONE);
        food_sc_fxs_select_layout_3.setVisibility(View.GONE);

        food_zhengzhao_tv_1_layout.setVisibility(View.GONE);

        food_zhengzhao_tv_1.setText("营业执照信息");
        food_zhengzhao_tv_2.setText("食品经营许可证信息");

        StringTool.updateLabelTextView(LT_FXSRecordActivity.this, new int[]{
                R.id.food_zhengzhao_tv_1
        });
    }

    /**
     * Shows group 2 with the scope row visible and the first certificate section hidden.
     */
    private void setView3() {
        food_sc_fxs_select_3.setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg_rect);
        food_sc_fxs_select_3.setTextColor(getResources().getColor(com.gallerix.y_15_self_check.R.color.white));

        food_sc_fxs_select_layout_1.setVisibility(View.GONE);
        food_sc_fxs_select_layout_2.setVisibility(View.VISIBLE);
        food_sc_fxs_select_layout_3.setVisibility(View.GONE);

        food_cy_scope_layout.setVisibility(View.VISIBLE);

        food_zhengzhao_tv_1_layout.setVisibility(View.GONE);

        food_zhengzhao_tv_1.setText("营业执照信息");
        food_zhengzhao_tv_2.setText("食品经营许可证信息");

        StringTool.updateLabelTextView(LT_FXSRecordActivity.this, new int[]{
                R.id.food_zhengzhao_tv_1
        });
    }

    /**
     * Shows group 2 with the scope row hidden and the first certificate section visible; of the
     * setView methods, only this one shows that section.
     */
    private void setView4() {
        food_sc_fxs_select_4.setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg_rect);
        food_sc_fxs_select_4.setTextColor(getResources().getColor(com.gallerix.y_15_self_check.R.color.white));

        food_sc_fxs_select_layout_1.setVisibility(View.GONE);
        food_sc_fxs_select_layout_2.setVisibility(View.VISIBLE);
        food_sc_fxs_select_layout_3.setVisibility(View.GONE);

        food_cy_scope_layout.setVisibility(View.GONE);

        food_zhengzhao_tv_1_layout.setVisibility(View.VISIBLE);

        food_zhengzhao_tv_1.setText("营业执照信息");
        food_zhengzhao_tv_2.setText("食品经营许可证信息");

        StringTool.updateLabelTextView(LT_FXSRecordActivity.this, new int[]{
                R.id.food_zhengzhao_tv_1
        });
    }

    /**
     * Shows group 3 and renames the first section for the medical institution licence, matching
     * the message addData shows when buspicpath is empty for checkTag 6.
     */
    private void setView5() {
        food_sc_fxs_select_5.setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg_rect);
        food_sc_fxs_select_5.setTextColor(getResources().getColor(com.gallerix.y_15_self_check.R.color.white));

        food_sc_fxs_select_layout_1.setVisibility(View.GONE);
        food_sc_fxs_select_layout_2.setVisibility(View.GONE);
        food_sc_fxs_select_layout_3.setVisibility(View.VISIBLE);

        food_zhengzhao_tv_1_layout.setVisibility(View.GONE);

        food_zhengzhao_tv_1.setText("医疗机构许可证信息");
        food_zhengzhao_tv_2.setText("食品经营许可证信息");

        StringTool.updateLabelTextView(LT_FXSRecordActivity.this, new int[]{
                R.id.food_zhengzhao_tv_1
        });
    }

    /**
     * Returns all five buttons to the unselected drawable and text colour.
     */
    private void resetBackground() {
        food_sc_fxs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_bg_rect);
        food_sc_fxs_select_2.setTextColor(getResources().getColor(R.color.food_sc_home_jh_btn_color2));

        food_sc_fxs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_bg_rect);
        food_sc_fxs_select_1.setTextColor(getResources().getColor(R.color.food_sc_home_jh_btn_color2));

        food_sc_fxs_select_3.setBackgroundResource(R.drawable.food_sc_fxs_select_bg_rect);
        food_sc_fxs_select_3.setTextColor(getResources().getColor(R.color.food_sc_home_jh_btn_color2));

        food_sc_fxs_select_4.setBackgroundResource(R.drawable.food_sc_fxs_select_bg_rect);
        food_sc_fxs_select_4.setTextColor(getResources().getColor(R.color.food_sc_home_jh_btn_color2));

        food_sc_fxs_select_5.setBackgroundResource(R.drawable.food_sc_fxs_select_bg_rect);
        food_sc_fxs_select_5.setTextColor(getResources().getColor(R.color.food_sc_home_jh_btn_color2));
    }

    private View.OnClickListener checkClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            resetBackground();
            // The fourth and fifth buttons set 5 and 6, not 4 and 5; these numbers are sent as
            // suptype, and getTypeArray and getTypeTag are keyed on them.
            switch (v.getId()) {
                case R.id.food_sc_fxs_select_1:
                    checkTag = 1;
                    setView1();
                    break;
                case R.id.food_sc_fxs_select_2:
                    checkTag = 2;
                    setView2();
                    break;
                case R.id.food_sc_fxs_select_3:
                    checkTag = 3;
                    setView3();
                    break;
                case R.id.food_sc_fxs_select_4:
                    checkTag = 5;
                    setView4();
                    break;
                case R.id.food_sc_fxs_select_5:
                    checkTag = 6;
                    setView5();
                    break;
            }
        }
    };

    /**
     * Display names for the licence type picker, matched by index to getTypeTag for the same
     * checkTag: for checkTag 3, index 3 is 餐饮服务许可证 here and "6" there. It returns null for any
     * other checkTag value.
     */
    private String[] getTypeArray() {
        String[] arrayType = null;
        if (checkTag == 1) {
            arrayType = new String[]{"生产许可证",
                    "食品经营许可证",
                    "食品小作坊登记证"};
        } else if (checkTag == 2) {
            arrayType = new String[]{"食品经营许可证",
                    "食品小经营店登记证"};
        } else if (checkTag == 3) {
            arrayType = new String[]{"生产许可证",
                    "流通许可证",
                    "食品经营许可证",
                    "餐饮服务许可证",
                    "食品小经营店登记证"};
        } else if (checkTag == 5) {
            arrayType = new String[]{"生产许可证",
                    "流通许可证",
                    "食品经营许可证",
                    "餐饮服务许可证"};
        } else if (checkTag == 6) {
            arrayType = new String[]{"食品经营许可证"};
        }
        return arrayType;

    }

    /**
     * Code-to-name map that initEnter uses to label a looked-up licence or business licence type;
     * a code not listed yields null from get.
     */
    private HashMap<String, String> getTypeData() {
        HashMap<String, String> typemap = new HashMap<>();
        typemap.put("1", "生产许可证");
        typemap.put("2", "流通许可证");
        typemap.put("4", "食品经营许可证");
        typemap.put("5", "营业执照");
        typemap.put("6", "餐饮服务许可证");
        typemap.put("11", "机关事业单位法人证书");
        typemap.put("12", "民办非企业单位登记证");
        typemap.put("24", "食品小作坊登记证");
        typemap.put("25", "食品小经营店登记证");
        typemap.put("28", "医疗机构");
        return typemap;
    }

    /**
     * Type codes sent as "lictype", one per entry of getTypeArray; both lists must keep the same
     * length and order for the same checkTag.
     */
    private String[] getTypeTag() {
        String[] arrayType = null;
        if (checkTag == 1) {
            arrayType = new String[]{"1",
                    "4",
                    "24"};
        } else if (checkTag == 2) {
            arrayType = new String[]{"4",
                    "25"};
        } else if (checkTag == 3) {
            arrayType = new String[]{"1",
                    "2",
                    "4",
                    "6",
                    "25"};
        } else if (checkTag == 5) {
            arrayType = new String[]{"1",
                    "2",
                    "4",
                    "6"};
        } else if (checkTag == 6) {
            arrayType = new String[]{"4"};
        }
        return arrayType;
    }

    private void showOtherType() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        final String[] arrayType = getTypeArray();
        final String[] arrayTag = getTypeTag();
        // No row is preselected (-1); picking one stores its code as the view's tag and its name
        // as the text, e.g. with checkTag 2 the second row gives tag "25" and text 食品小经营店登记证.
        dialog.setSingleChoiceItems(arrayType, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                food_sc_scs_record_edt_other_type.setTag(arrayTag[which]);
                food_sc_scs_record_edt_other_type.setText(arrayType[which]);
                dialog.cancel();
            }
        });
        dialog.show();
    }

    private View.OnClickListener otherTypeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            showOtherType();
        }
    };

    /**
     * Business licence type picker with a fixed list, independent of checkTag; the codes and names
     * are paired by index just like in showOtherType.
     */
    private void showOtherType2() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        final String[] arrayTag = {"5",
                "11",
                "12"};
        final String[] arrayType = {"营业执照",
                "机关事业单位法人证书",
                "民办非企业单位登记证"};
        dialog.setSingleChoiceItems(arrayType, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                food_sc_scs_record_edt_other_type_2.setTag(arrayTag[which]);
                food_sc_scs_record_edt_other_type_2.setText(arrayType[which]);
                dialog.cancel();
            }
        });
        dialog.show();
    }

    private View.OnClickListener otherTypeClickListener2 = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            showOtherType2();
        }
    };

    private View.OnClickListener showDateClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Records which expiry field was tapped; a tap from any other view keeps the previous
            // choseTag.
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

    private View.OnClickListener dateSelectClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (choseTag == 0) {
                // Formats the picked date as yyyy-MM-dd, e.g. 2030-06-15, into the field chosen by
                // choseTag and the matching time_ field.
                time_jyzz = datePickerDialog.getFormattedDate(new SimpleDateFormat("yyyy-MM-dd"));
                food_sc_scs_record_edt_8.setText(time_jyzz);
            } else {
                time_scxk = datePickerDialog.getFormattedDate(new SimpleDateFormat("yyyy-MM-dd"));
                food_sc_scs_record_edt_10.setText(time_scxk);
            }
            datePickerDialog.dismiss();
        }
    };

    private View.OnClickListener dateCloseClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            datePickerDialog.dismiss();
        }
    };


    /**
     * Asks for the camera permission through checkpressmision, then opens CaptureActivity when it
     * is granted or shows a toast when it is denied.
     */
    private View.OnClickListener showQRClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            checkpressmision(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {

                @Override
                public void onGranted() {
                    Intent intent = new Intent(LT_FXSRecordActivity.this, CaptureActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onDenied(List<String> deniedPermission) {
                    // 没有权限回调
                    Toast.makeText(LT_FXSRecordActivity.this, "请开启相机权限", Toast.LENGTH_LONG).show();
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

    /**
     * imgTag must be set before the selector opens, because addPicView reads it only when the
     * result comes back.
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

    private void choseItemsByPic() {
        showImage();
    }

    /**
     * Opens the image selector with its camera option on and 0 as the selection mode; the result
     * returns to onActivityResult as request 200.
     */
    private void showImage() {
        Intent intent = new Intent(this, MultiImageSelector7Activity.class);
        int mode = 0;
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 选择模式
        intent.putExtra("select_count_mode", mode);
        startActivityForResult(intent, 200);
    }

    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("数据加载中....");
        // Cancelable, so back dismisses the dialog while the request carries on; the callbacks
        // cancel it again when the request ends.
        progressDialog.setCancelable(true);
    }

    /**
     * Copies a lookup result into the group chosen by type (same numbering as getSyncEnterData),
     * then the licence and business licence parts into the shared certificate fields. Group 3 has
     * no scope field, so opscope is not copied there; getManufacturer() must be non-null for every
     * type.
     */
    private void initEnter(EnterDetailBean.ListObjectBean listObject, int type) {
        if (type == 0) {
            food_sc_scs_record_edt_1.setText(listObject.getManufacturer().getEntname());
            food_sc_scs_record_edt_3.setText(listObject.getManufacturer().getFzr());
            food_sc_scs_record_edt_2.setText(listObject.getManufacturer().getRegno());
            food_sc_scs_record_edt_5.setText(listObject.getManufacturer().getAddr());
            food_sc_scs_record_edt_6.setText(listObject.getManufacturer().getOpscope());

        } else if (type == 1) {
            food_sc_scs_record_edt_2_1.setText(listObject.getManufacturer().getEntname());
            food_sc_scs_record_edt_2_3.setText(listObject.getManufacturer().getFzr());
            food_sc_scs_record_edt_2_2.setText(listObject.getManufacturer().getRegno());
            food_sc_scs_record_edt_2_5.setText(listObject.getManufacturer().getAddr());
            food_sc_scs_record_edt_2_6.setText(listObject.getManufacturer().getOpscope());
        } else {
            food_sc_scs_record_edt_3_1.setText(listObject.getManufacturer().getEntname());
            food_sc_scs_record_edt_3_3.setText(listObject.getManufacturer().getFzr());
            food_sc_scs_record_edt_3_2.setText(listObject.getManufacturer().getRegno());
            food_sc_scs_record_edt_3_5.setText(listObject.getManufacturer().getAddr());
        }

        EnterDetailBean.CeEnterlicinfo bean;
        // 许可证信息
        if (listObject.getLic() != null) {
            bean = listObject.getLic();
            // A null picpath becomes "" so the contains check below cannot throw.
            licpicpath = bean.getPicpath() == null ? "" : bean.getPicpath();

            food_sc_scs_record_edt_10.setText(bean.getLicexpiry());
            food_sc_scs_record_edt_9.setText(bean.getLicno());

            // Full URLs are shown as given and stored after StringTool.updatePicPath; other paths
            // are shown via SystemConfig.HTTP0 plus StringTool.transPicpath and stored unchanged.
            if (licpicpath.contains("http")) {
                x.image().bind(food_sc_scs_record_scxk, bean.getPicpath());
                licpicpath = StringTool.updatePicPath(bean.getPicpath());
            } else
                x.image().bind(food_sc_scs_record_scxk, SystemConfig.HTTP0
                        + StringTool.transPicpath(bean.getPicpath()));

            time_scxk = bean.getLicexpiry();

            // The raw code goes into the tag, so addData sends the looked-up type even if the user
            // never opens the picker.
            food_sc_scs_record_edt_other_type.setText(getTypeData().get(bean.getLictype()));
            food_sc_scs_record_edt_other_type.setTag(bean.getLictype());

        }
        // 营业执照信息
        if (listObject.getBus() != null) {
            bean = listObject.getBus();
            // The business licence part goes through the same steps, but fills the first image,
            // the first expiry field and the second type picker.
            buspicpath = bean.getPicpath() == null ? "" : bean.getPicpath();

            food_sc_scs_record_edt_8.setText(bean.getLicexpiry());

            if (buspicpath.contains("http")) {
                x.image().bind(food_sc_scs_record_jyzz, bean.getPicpath());
                buspicpath = StringTool.updatePicPath(bean.getPicpath());
            } else
                x.image().bind(food_sc_scs_record_jyzz, SystemConfig.HTTP0
                        + StringTool.transPicpath(bean.getPicpath()));

            time_jyzz = bean.getLicexpiry();

            food_sc_scs_record_edt_other_type_2.setText(getTypeData().get(bean.getLictype()));
            food_sc_scs_record_edt_other_type_2.setTag(bean.getLictype());
        }
    }

    /**
     * Validates the form for the current checkTag and posts it to GetSaveDisinft. The checks run
     * in order, and the first failure shows a toast and returns: the business licence image and
     * expiry for every category, then the field group, then the type tags. On success with
     * terminalExistFlag set, the activity finishes.
     */
    private void addData() {
        // For checkTag 6 the first image is the medical institution licence, so only the message
        // changes, not the check.
        if (buspicpath.length() == 0) {
            if (checkTag != 6) {
                Toast.makeText(this, "请上传营业执照", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "请上传医疗机构许可证", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        if (food_sc_scs_record_edt_8.getText().toString().length() == 0) {
            Toast.makeText(this, "请选择营业执照有效期", Toast.LENGTH_SHORT).show();
            return;
        }
        // Copying the text means a date written by the long-date checkbox, which never touches
        // time_jyzz, is sent as well.
        time_jyzz = food_sc_scs_record_edt_8.getText().toString();

        // Parameters are added to this object inside the branches below, so an early return throws
        // the partly built request away.
        String url = SystemConfig.URL.GetSaveDisinft;

        RequestParams params = new RequestParams(url);
        // 未加密的证号，许可证信息缺失时作为许可证号
        String regno = "";

        // 基本信息
        if (checkTag == 1 || checkTag == 2) {
            // Group 1 (checkTag 1 or 2): only this branch checks the code with isRegno and the
            // phone with isLinkNumber; the other groups check length alone.
            if (food_sc_scs_record_edt_1.getText().toString().length() == 0) {
                Toast.makeText(this, "请输入分销商名称", Toast.LENGTH_SHORT).show();
                return;
            } else if (food_sc_scs_record_edt_1.getText().toString().length() > 256) {
                Toast.makeText(this, "分销商名称不能超过256字符", Toast.LENGTH_SHORT).show();
                return;
            }
            if (food_sc_scs_record_edt_2.getText().toString().length() == 0) {
                Toast.makeText(this, "请输入营业执照号", Toast.LENGTH_SHORT).show();
                return;
            } else if (!StringTool.isRegno(food_sc_scs_record_edt_2.getText().toString())) {
                Toast.makeText(this, "营业执照格式不正确", Toast.LENGTH_SHORT).show();
                return;
            } else if (food_sc_scs_record_edt_2.getText().toString().length() > 50) {
                Toast.makeText(this, "营业执照号不能超过50字符", Toast.LENGTH_SHORT).show();
                return;
            }
            // Kept unencoded for the licence-number fallback below, even when regnoParam gets
            // encoded.
            regno = food_sc_scs_record_edt_2.getText().toString();
            if (food_sc_scs_record_edt_3.getText().toString().length() == 0) {
                Toast.makeText(this, "请输入联系人", Toast.LENGTH_SHORT).show();
                return;
            } else if (food_sc_scs_record_edt_3.getText().toString().length() > 50) {
                Toast.makeText(this, "联系人不能超过50字符", Toast.LENGTH_SHORT).show();
                return;
            }
            if (food_sc_scs_record_edt_4.getText().toString().length() == 0) {
                Toast.makeText(this, "请输入联系电话", Toast.LENGTH_SHORT).show();
                return;
            } else if (food_sc_scs_record_edt_4.getText().toString().length() > 32) {
                Toast.makeText(this, "联系电话不能超过32字符", Toast.LENGTH_SHORT).show();
                return;
            } else if (!StringTool.isLinkNumber(food_sc_scs_record_edt_4.getText().toString())) {
                Toast.makeText(this, "格式不正确，请使用格式：13011111111或010-61111521", Toast.LENGTH_SHORT).show();
                return;
            }
            if (food_sc_scs_record_edt_5.getText().toString().length() == 0) {
                Toast.makeText(this, "请输入经营地址", Toast.LENGTH_SHORT).show();
                return;
            } else if (food_sc_scs_record_edt_5.getText().toString().length() > 200) {
                Toast.makeText(this, "经营地址不能超过200字符", Toast.LENGTH_SHORT).show();
                return;
            }
            // Scope is optional; only its length is capped, at 2000 here against 200 in group 2,
            // and the message names it as production varieties for checkTag 1.
            if (food_sc_scs_record_edt_6.getText().toString().length() > 2000) {
                if (checkTag == 1) {
                    Toast.makeText(this, "生产品种不能超过2000字符", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "经营范围不能超过2000字符", Toast.LENGTH_SHORT).show();
                }
                return;
            }

            params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("entname", food_sc_scs_record_edt_1.getText().toString());
            params.addBodyParameter("fzr", food_sc_scs_record_edt_3.getText().toString());
            String regnoParam = food_sc_scs_record_edt_2.getText().toString();
            String phone = food_sc_scs_record_edt_4.getText().toString();
            // For EVN 0, 2 and 22, the code and phone go through Encoder.encode with
            // SystemConfig.String_key before sending; the other fields go as typed.
            if (SystemConfig.EVN == 0 ||
                    SystemConfig.EVN == 2 ||
                    SystemConfig.EVN == 22) {
                regnoParam = Encoder.encode(SystemConfig.String_key, regnoParam);
                phone = Encoder.encode(SystemConfig.String_key, phone);
            }
            params.addBodyParameter("phone", phone);
            params.addBodyParameter("regno", regnoParam);
            params.addBodyParameter("addr", food_sc_scs_record_edt_5.getText().toString());
            params.addBodyParameter("opscope", food_sc_scs_record_edt_6.getText().toString());
            // suptype is checkTag as text, e.g. "5" when the fourth button is selected.
            params.addBodyParameter("suptype", checkTag + "");
            // Each branch sends the out-of-province flag of its own group.
            params.addBodyParameter("waisheng", isProvinceOut1);
        } else if (checkTag == 3 || checkTag == 5) {
            // Group 2 (checkTag 3 or 5) keeps group 1's length limits, except for scope, but has
            // no format checks.
            if (food_sc_scs_record_edt_2_1.getText().toString().length() == 0) {
                Toast.makeText(this, "请输入单位名称", Toast.LENGTH_SHORT).show();
                return;
            } else if (food_sc_scs_record_edt_2_1.getText().toString().length() > 256) {
                Toast.makeText(this, "单位名称不能超过256字符", Toast.LENGTH_SHORT).show();
                return;
            }
            if (food_sc_scs_record_edt_2_2.getText().toString().length() == 0) {
                Toast.makeText(this, "请输入食品经营许可证号", Toast.LENGTH_SHORT).show();
                return;
            } else if (food_sc_scs_record_edt_2_2.getText().toString().length() > 50) {
                Toast.makeText(this, "食品经营许可证号不能超过50字符", Toast.LENGTH_SHORT).show();
                return;
            }
            // Group 2's licence number becomes the fallback licno when the licence data is
            // incomplete.
            regno = food_sc_scs_record_edt_2_2.getText().toString();
            if (food_sc_scs_record_edt_2_3.getText().toString().length() == 0) {
                Toast.makeText(this, "请输入联系人", Toast.LENGTH_SHORT).show();
                return;
            } else if (food_sc_scs_record_edt_2_3.getText().toString().length() > 50) {
                Toast.makeText(this, "联系人不能超过50字符", Toast.LENGTH_SHORT).show();
                return;
            }
            if (food_sc_scs_record_edt_2_4.getText().toString().length() == 0) {
                Toast.makeText(this, "请输入联系电话", Toast.LENGTH_SHORT).show();
                return;
            } else if (food_sc_scs_record_edt_2_4.getText().toString().length() > 32) {
                Toast.makeText(this, "联系电话不能超过32字符", Toast.LENGTH_SHORT).show();
                return;
            }
            if (food_sc_scs_record_edt_2_5.getText().toString().length() == 0) {
                Toast.makeText(this, "请输入经营地址", Toast.LENGTH_SHORT).show();
                return;
            } else if (food_sc_scs_record_edt_2_5.getText().toString().length() > 200) {
                Toast.makeText(this, "经营地址不能超过200字符", Toast.LENGTH_SHORT).show();
                return;
            }
            if (food_sc_scs_record_edt_2_6.getText().toString().length() > 200) {
                Toast.makeText(this, "经营范围不能超过200字符", Toast.LENGTH_SHORT).show();
                return;
            }

            params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("entname", food_sc_scs_record_edt_2_1.getText().toString());
            params.addBodyParameter("fzr", food_sc_scs_record_edt_2_3.getText().toString());
            String regnoParam = food_sc_scs_record_edt_2_2.getText().toString();
            String phone = food_sc_scs_record_edt_2_4.getText().toString();
            if (SystemConfig.EVN == 0 ||
                    SystemConfig.EVN == 2 ||
                    SystemConfig.EVN == 22) {
                regnoParam = Encoder.encode(SystemConfig.String_key, regnoParam);
                phone = Encoder.encode(SystemConfig.String_key, phone);
            }
            params.addBodyParameter("phone", phone);
            params.addBodyParameter("regno", regnoParam);
            params.addBodyParameter("addr", food_sc_scs_record_edt_2_5.getText().toString());
            params.addBodyParameter("opscope", food_sc_scs_record_edt_2_6.getText().toString());
            params.addBodyParameter("suptype", checkTag + "");
            params.addBodyParameter("waisheng", isProvinceOut2);
        } else {
            // Group 3 (checkTag 6) is the else branch and sends no opscope field.
            if (food_sc_scs_record_edt_3_1.getText().toString().length() == 0) {
                Toast.makeText(this, "请输入医院名称", Toast.LENGTH_SHORT).show();
                return;
            } else if (food_sc_scs_record_edt_3_1.getText().toString().length() > 256) {
                Toast.makeText(this, "医院名称不能超过256字符", Toast.LENGTH_SHORT).show();
                return;
            }
            if (food_sc_scs_record_edt_3_2.getText().toString().length() == 0) {
                Toast.makeText(this, "请输入医疗机构许可证号", Toast.LENGTH_SHORT).show();
                return;
            } else if (food_sc_scs_record_edt_3_2.getText().toString().length() > 50) {
                Toast.makeText(this, "医疗机构许可证号不能超过50字符", Toast.LENGTH_SHORT).show();
                return;
            }
            // For group 3, the medical institution licence number is the value the fallback below
            // reuses.
            regno = food_sc_scs_record_edt_3_2.getText().toString();
            if (food_sc_scs_record_edt_3_3.getText().toString().length() == 0) {
                Toast.makeText(this, "请输入联系人", Toast.LENGTH_SHORT).show();
                return;
            } else if (food_sc_scs_record_edt_3_3.getText().toString().length() > 50) {
                Toast.makeText(this, "联系人不能超过50字符", Toast.LENGTH_SHORT).show();
                return;
            }
            if (food_sc_scs_record_edt_3_4.getText().toString().length() == 0) {
                Toast.makeText(this, "请输入联系电话", Toast.LENGTH_SHORT).show();
                return;
            } else if (food_sc_scs_record_edt_3_4.getText().toString().length() > 32) {
                Toast.makeText(this, "联系电话不能超过32字符", Toast.LENGTH_SHORT).show();
                return;
            }
            if (food_sc_scs_record_edt_3_5.getText().toString().length() == 0) {
                Toast.makeText(this, "请输入经营地址", Toast.LENGTH_SHORT).show();
                return;
            } else if (food_sc_scs_record_edt_3_5.getText().toString().length() > 200) {
                Toast.makeText(this, "经营地址不能超过200字符", Toast.LENGTH_SHORT).show();
                return;
            }

            params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("entname", food_sc_scs_record_edt_3_1.getText().toString());
            params.addBodyParameter("fzr", food_sc_scs_record_edt_3_3.getText().toString());
            String regnoParam = food_sc_scs_record_edt_3_2.getText().toString();
            String phone = food_sc_scs_record_edt_3_4.getText().toString();
            if (SystemConfig.EVN == 0 ||
                    SystemConfig.EVN == 2 ||
                    SystemConfig.EVN == 22) {
                regnoParam = Encoder.encode(SystemConfig.String_key, regnoParam);
                phone = Encoder.encode(SystemConfig.String_key, phone);
            }
            params.addBodyParameter("phone", phone);
            params.addBodyParameter("regno", regnoParam);
            params.addBodyParameter("addr", food_sc_scs_record_edt_3_5.getText().toString());
            params.addBodyParameter("suptype", checkTag + "");
            params.addBodyParameter("waisheng", isProvinceOut3);
        }

        // Sent for every category, once branch validation has passed.
        params.addBodyParameter("buslicexpiry", time_jyzz);
        params.addBodyParameter("buspicpath", buspicpath);


        String liclino = food_sc_scs_record_edt_9.getText().toString();
        // If the licence number, expiry or image path is missing, all three take the business
        // licence values: licno becomes the unencoded regno, licexpiry becomes time_jyzz and
        // licpicpath becomes buspicpath. These writes change the fields themselves, so they stay
        // in place if the submit is repeated.
        if (liclino.length() == 0 || time_scxk.length() == 0 || StringUtils.isEmpty(licpicpath)) {
            liclino = regno;
            time_scxk = time_jyzz;
            licpicpath = buspicpath;
            // The fallback also sets the licence type to "2", which getTypeData names 流通许可证, so
            // the null-tag check below passes.
            food_sc_scs_record_edt_other_type.setTag("2");
        }

        params.addBodyParameter("licno", liclino);
        params.addBodyParameter("licexpiry", time_scxk);
        params.addBodyParameter("licpicpath", licpicpath);

        // This check runs after the parameters are built; a missing tag still stops before any
        // request is sent.
        if (food_sc_scs_record_edt_other_type.getTag() == null) {
            Toast.makeText(this, "请选择许可证类型", Toast.LENGTH_SHORT).show();
            return;
        }
        if (checkTag == 5 && food_sc_scs_record_edt_other_type_2.getTag() == null) {
            Toast.makeText(this, "请选择营业执照类型", Toast.LENGTH_SHORT).show();
            return;
        }

        // getTag() is null until a type is chosen or loaded, so the submit stops above until one
        // is.
        try {
            params.addBodyParameter("lictype", food_sc_scs_record_edt_other_type.getTag().toString());
            // "bustype" is sent only for checkTag 5, the one type whose layout shows the second
            // type picker.
            if (checkTag == 5) {
                params.addBodyParameter("bustype", food_sc_scs_record_edt_other_type_2.getTag().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The submit shares the progress dialog with the lookup and the uploads.
        LogUtil.e("params", url);
        progressDialog.setMessage("正在提交数据，请稍候");
        progressDialog.show();

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                progressDialog.cancel();
                try {
                    BaseEntity baseEntity = JSONHelper.getObject(result, BaseEntity.class);
                    // The server's message is shown either way; a true terminalExistFlag also
                    // closes the activity. A null or unparsable body throws inside the try and
                    // shows 提交失败.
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
                // On a network failure the form stays as it is, so the user can submit again.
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
     * Routes a compressed image path by imgTag: 1 stores it in imgYYZZ and uploads it as type 1,
     * any other value stores it in imgJYXKZ and uploads it as type 2.
     */
    private void addPicView(final String path) {

        if (imgTag == 1) {
            imgYYZZ = path;
            uploadPic(1, imgYYZZ);
        } else {
            imgJYXKZ = path;
            uploadPic(2, imgJYXKZ);
        }

    }


    /**
     * Handles two request codes: 123 for the OCR camera photo and 200 for the image selector.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 123 && resultCode == RESULT_OK) {
            // Recognises the photo CameraActivity saved at getSaveFile as a business licence; the
            // listener fills group 1 fields.
            RecognizeService.recBusinessLicense(mContext,
                    FileUtils.getSaveFile(getApplicationContext()).getAbsolutePath(),
                    new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {
                            Log.i("json ocr", result);
                            OCRRecogResultBean bean = new Gson().fromJson(result, OCRRecogResultBean.class);
                            // Missing result parts leave their field untouched; only group 1 is
                            // filled, whatever checkTag is.
                            if (bean == null || bean.getWords_result() == null) {
                                return;
                            }
                            if (bean.getWords_result().get社会信用代码() != null)
                                food_sc_scs_record_edt_2.setText(bean.getWords_result().get社会信用代码().getWords());
                            if (bean.getWords_result().get单位名称() != null)
                                food_sc_scs_record_edt_1.setText(bean.getWords_result().get单位名称().getWords());
                            if (bean.getWords_result().get法人() != null)
                                food_sc_scs_record_edt_3.setText(bean.getWords_result().get法人().getWords());
                            if (bean.getWords_result().get地址() != null)
                                food_sc_scs_record_edt_5.setText(bean.getWords_result().get地址().getWords());
                            if (bean.getWords_result().get经营范围() != null)
                                food_sc_scs_record_edt_6.setText(bean.getWords_result().get经营范围().getWords());

                        }
                    });
        }


        // data is read only when the result is RESULT_OK.
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                // 获取返回的图片列表
                List<String> path = data.getStringArrayListExtra("select_result");
                // Paths of the compressed copies, in the same order as the selector's result list.
                List<String> small = new ArrayList<String>();

                for (int i = 0; i < path.size(); i++) {
                    String strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                    // A name joins a timestamp to the second with the loop index, so images in one
                    // pass get distinct files, e.g. <timestamp>0.jpg and <timestamp>1.jpg.
                    String fileName = dateFormat.format(new Date()) + i + ".jpg";

                    int width = 480;
                    int height = 800;
                    // Each image is scaled by ImageUtil.getSmallBitmap with 480 by 800 as the
                    // target size before it is saved.
                    Bitmap photo = ImageUtil.getSmallBitmap(path.get(i), width, height);
                    ImageUtil.savaImage(this, photo, strImgPath + fileName);
                    small.add(strImgPath + fileName);
                }

                // Every saved copy is uploaded to the slot in imgTag; with several, each response
                // overwrites the same path, so the upload that finishes last wins.
                if (small.size() > 0) {
                    for (int i = 0; i < small.size(); i++)
                        addPicView(small.get(i));
                }

            }
        }
    }

    /**
     * Posts the file as the multipart field file_upload to webuploader. The response msg is the
     * server path: a non-empty msg binds the preview from the local file and sets buspicpath for
     * type 1 or licpicpath for type 2.
     */
    private void uploadPic(final int type, final String path) {
        String url = SystemConfig.URL.webuploader;

        LogUtil.e("url", url);
        progressDialog.setMessage("正在上传图片，请稍候");
        progressDialog.show();

        RequestParams params = new RequestParams(url);
        params.setMultipart(true);
        params.addBodyParameter("file_upload",
                new File(path));

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                progressDialog.cancel();
                try {
                    ImageUploadEntity imageUploadEntity = JSONHelper
                            .getObject(result, ImageUploadEntity.class);
                    // A null entity clears the target path, so addData treats that image as
                    // missing; an empty msg changes nothing and shows no toast.
                    if (imageUploadEntity != null) {
                        if (imageUploadEntity.getMsg().length() > 0) {
                            if (type == 1) {
                                x.image().bind(food_sc_scs_record_jyzz,
                                        new File(path).toURI().toString(), options);
                                buspicpath = imageUploadEntity.getMsg();
                            } else {
                                x.image().bind(food_sc_scs_record_scxk,
                                        new File(path).toURI().toString(), options);
                                licpicpath = imageUploadEntity.getMsg();
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                        if (type == 1) {
                            buspicpath = "";
                        } else {
                            licpicpath = "";
                        }
                    }
                } catch (Exception e) {
                    // A parse failure, including a null msg, shows the upload toast and keeps the
                    // previous path.
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                    Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure also keeps the previous path; only the toast tells the user to
                // retry.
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


}
