/*
 * Lets a user register a supplier, either a company or a private person, by filling a form and
 * posting it to SystemConfig.URL.GetSaveSupplier. The form can be pre-filled from a server lookup
 * by credit code (getSyncEnterData into initEnter) or from OCR on a photographed business licence
 * (request code 123 in onActivityResult). Two pictures go from the image picker (request code 200)
 * through compression in onActivityResult to addPicView and uploadPic, which keep the returned
 * server paths in buspicpath and licpicpath for addData or addDataPsn. SystemConfig.EVN decides
 * the title, which sections are visible, which checks run and which URLs and extra fields are
 * used. The views are injected by xUtils in initView, and a broadcast receiver registered in
 * onCreate and removed in onDestroy writes scanned text into the code field.
 */
package cn.mellavan.ltbiz.app.ui.info;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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
import cn.mellavan.common.util.FileUtils;
import cn.mellavan.common.util.ImageUtil;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.ltbiz.app.common.entity.ImageUploadEntity;
import cn.mellavan.ltbiz.app.common.entity.LT_SCSRecordEntity;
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
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 供货商管理-新增
 */
@SuppressLint("NonConstantResourceId")
public class LT_GHSRecordActivity extends CustomActivity {


    /**
     * The company-form inputs are bound by x.view().inject in initView, so they stay null until
     * then; addData reads them in the order of its checks and sends edt_1..edt_5 as entname, fzr,
     * regno, addr and phone.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_1)
    private EditText food_sc_scs_record_edt_1;      //企业名称
    @ViewInject(R.id.food_sc_scs_record_edt_2)
    private EditText food_sc_scs_record_edt_2;      //负责人
    @ViewInject(R.id.food_sc_scs_record_edt_3)
    private EditText food_sc_scs_record_edt_3;      //营业执照号
    @ViewInject(R.id.food_sc_scs_record_edt_4)
    private EditText food_sc_scs_record_edt_4;      //经营地址
    @ViewInject(R.id.food_sc_scs_record_edt_5)
    private EditText food_sc_scs_record_edt_5;      //联系电话
    /**
     * Sent as opscope by addData; initEnter and the OCR result both overwrite it with the business
     * scope they return.
     */
    @ViewInject(R.id.food_sc_ghs_record_edt_6)
    private EditText food_sc_scs_record_edt_6;      //经营范围
    /**
     * A TextView, not an EditText: it is filled only by the date picker when choseTag is 0, by
     * initEnter, or by the long_date checkbox. In personal mode the same field holds the ID card
     * validity date.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_8)
    private TextView food_sc_scs_record_edt_8;      //营业执照有效期
    /**
     * These two labels are renamed by choosePsn, so the same picture slots serve as licence
     * pictures for a company and as ID card front and back for a person.
     */
    @ViewInject(R.id.scs_scyyzz_tv)
    TextView scs_scyyzz_tv;
    @ViewInject(R.id.scs_scxkz_tv)
    TextView scs_scxkz_tv;

    @ViewInject(R.id.food_sc_scs_record_edt_9)
    private EditText food_sc_scs_record_edt_9;      //许可证编号
    /**
     * Its text is the label shown to the user and its tag is the licence type code ("2", "4" or
     * "26") that addData sends as liclictype; initEnter and showOtherType always set both
     * together.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_other_type)
    private TextView food_sc_scs_record_edt_other_type;      //证件类型
    @ViewInject(R.id.food_sc_scs_record_edt_10)
    private TextView food_sc_scs_record_edt_10;      //许可证有效期

    /**
     * Only one of these two layouts is visible at a time; the ghs_type dialog swaps them and sets
     * isPsn, which addClickListener uses to pick the submit method.
     */
    @ViewInject(R.id.ghs_com)
    private LinearLayout ghs_com;               //企业信息布局
    @ViewInject(R.id.ghs_psn)
    private LinearLayout ghs_psn;               //个人信息布局
    @ViewInject(R.id.ghs_psn_name)
    private EditText ghs_psn_name;              //姓名
    @ViewInject(R.id.ghs_psn_phone)
    private EditText ghs_psn_phone;             //联系电话
    @ViewInject(R.id.ghs_psn_fzr)
    private EditText ghs_psn_fzr;               //负责人
    @ViewInject(R.id.ghs_psn_id)
    private EditText ghs_psn_id;                //身份证号码
    @ViewInject(R.id.ghs_psn_addr)
    private EditText ghs_psn_addr;               //家庭住址
    @ViewInject(R.id.ghs_psn_type)
    private EditText ghs_psn_type;                //供货产品


    /**
     * Previews only: uploadPic binds the local compressed file into them after a successful
     * upload, and initEnter binds the server picture.
     */
    @ViewInject(R.id.food_sc_scs_record_jyzz)
    private ImageView food_sc_scs_record_jyzz;      //营业执照图片
    @ViewInject(R.id.food_sc_scs_record_scxk)
    private ImageView food_sc_scs_record_scxk;      //生产许可证图片

    /**
     * Tapping either frame records which slot is being filled in imgTag before the picker opens,
     * since onActivityResult has no other way to know the target.
     */
    @ViewInject(R.id.food_sc_scs_record_layout_jyzz)
    private FrameLayout food_sc_scs_record_layout_jyzz;
    @ViewInject(R.id.food_sc_scs_record_layout_scxk)
    private FrameLayout food_sc_scs_record_layout_scxk;

    @ViewInject(com.gallerix.y_15_self_check.R.id.food_img_icon_search)
    private ImageView food_img_icon_search;        //搜索图标
    /**
     * Written by CodeReceiver when a scan broadcast arrives and watched by searchKeyListener for
     * the enter key.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_code)
    private EditText food_sc_scs_record_edt_code;

    @ViewInject(R.id.app_common_img_qr)
    private ImageView app_common_img_qr;        //二维码图标

    @ViewInject(R.id.food_sc_scs_record_btn_add)
    private MaterialRippleLayout food_sc_scs_record_btn_add;    //保存按钮

    /**
     * Opens the camera for licence OCR; getSyncEnterData makes it visible after a failed lookup
     * when the OCR token is ready and EVN is 1, 3 or 4.
     */
    @ViewInject(R.id.tv_btn_code_ocr)
    private ImageView tv_btn_code_ocr;    //扫描营业执照按钮
    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwb_common_title_bar_tv_title;    //标题
    /**
     * Shown and wired only when EVN is 8, where checking it fills the business licence validity
     * field with a fixed far-off date.
     */
    @ViewInject(R.id.long_date)
    private CheckBox long_date;
    @ViewInject(R.id.ghs_jyfw_layout)
    private LinearLayout scs_jyfw_layout;   //经营范围
    @ViewInject(R.id.food_lt_ghs_zzlx_tv)
    private TextView food_lt_ghs_zzlx_tv;
    @ViewInject(R.id.ghs_type)
    private TextView ghs_type;
    @ViewInject(R.id.ghs_xkz_layout)
    private LinearLayout scs_xkz_layout;   //生产许可证
    @ViewInject(R.id.ghs_yyzz_layout)
    private LinearLayout scs_yyzz_layout;   //营业执照

    /**
     * One picker serves both date fields; choseTag, set just before show(), tells the confirm
     * listener which field and which time_ string to write.
     */
    private DatePickerDialog datePickerDialog;
    private Context mContext;

    //  获取网络数据
    @ViewInject(R.id.tv_btn_get_code)
    private TextView tv_btn_get_code;

    /**
     * Shared by the lookup, the picture upload and both submit requests; each sets its own message
     * before show() and cancels it in its callbacks.
     */
    private ProgressDialog progressDialog;

    private Intent intent;

    private LT_SCSRecordEntity scsRecordEntity;
    // true=个人  false=企业
    private boolean isPsn;
    /**
     * The index order matters: position 0 is the personal form and position 1 the company form,
     * matching the isPsn test in the ghs_type dialog.
     */
    private String[] types = new String[]{"个人（自然人）", "企业（经营者）"};//0=个人  1=公司
    /**
     * Starts at 1 so the type dialog first preselects the company option, matching isPsn starting
     * false.
     */
    private int typesPosition = 1;// 0=个人  1=公司
    /**
     * Dates as "yyyy-MM-dd" strings. time_jyzz is refreshed from the edt_8 text at submit, but
     * time_scxk is set only by the picker or initEnter and is not reread from edt_10.
     */
    private String time_jyzz = "";
    private String time_scxk = "";
    /**
     * Written by showDateClickListener and read by dateSelectClickListener; any value other than 0
     * writes the licence date.
     */
    private int choseTag = 0;  // 0=营业执照有效期 1=许可证有效期
    /**
     * Written by choserImgClickListener and read by addPicView once the picker returns; any value
     * other than 1 targets the licence (or ID back) slot.
     */
    private int imgTag = 1;  // 1=营业执照 2=生产许可证
    /**
     * Local paths of the compressed copies saved in onActivityResult, passed to uploadPic.
     */
    private String imgYYZZ = "";
    private String imgJYXKZ = "";

    /**
     * Server paths returned by uploadPic or filled by initEnter; an empty string means no picture
     * yet, which both submit methods reject. In personal mode buspicpath is the ID front and
     * licpicpath the ID back.
     */
    private String buspicpath = "";
    private String licpicpath = "";

    /**
     * Taken from the launching Intent's "id" extra in initView; it is null when the extra is
     * absent.
     */
    private String id = "";

    /**
     * Opens the licence type chooser in showOtherType.
     */
    private View.OnClickListener otherTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showOtherType();
        }
    };
    /**
     * On the enter key it needs at least 2 characters in the code field; otherwise it shows a
     * toast, and when long enough it only hides the soft keyboard. Returning false lets the
     * EditText still handle the key itself.
     */
    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (food_sc_scs_record_edt_code.getText().toString().length() < 2) {
                    Toast.makeText(LT_GHSRecordActivity.this, "关键字必须大于2个字", Toast.LENGTH_LONG).show();
                } else {
                    InputMethodManager m = (InputMethodManager) LT_GHSRecordActivity.this.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    m.hideSoftInputFromWindow(LT_GHSRecordActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS
                    );
                }

            }
            return false;
        }
    };
    /**
     * Closes the picker without touching either date field or the time_ strings.
     */
    private View.OnClickListener dateCloseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            datePickerDialog.dismiss();
        }
    };
    /**
     * Sets choseTag from the tapped view before showing the shared picker; a tap from any other
     * view keeps the previous choseTag.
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
                default:
                    break;
            }

            datePickerDialog.show();
        }
    };
    /**
     * Formats the picked date as a four-digit year, two-digit month and two-digit day joined by
     * hyphens, stores it in the matching time_ field and shows it in the matching TextView.
     */
    private View.OnClickListener dateSelectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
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
     * Asks for CAMERA through checkpressmision before opening CaptureActivity, and shows a toast
     * asking to enable the camera if denied. The QR icon that uses this listener is hidden in
     * initView.
     */
    private View.OnClickListener showQRClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            checkpressmision(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent(LT_GHSRecordActivity.this, CaptureActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onDenied(List<String> deniedPermission) {
                    Toast.makeText(LT_GHSRecordActivity.this, "请开启相机权限", Toast.LENGTH_LONG).show();
                }
            });

        }
    };
    /**
     * Routes the save button to the personal or company submit path according to the current isPsn
     * value.
     */
    private View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isPsn) {
                addDataPsn();
            } else {
                addData();
            }

        }
    };

    /**
     * Each picture frame records its slot in imgTag and then opens the single-image picker; other
     * view ids do nothing.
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
                default:
                    break;
            }
        }
    };

    /**
     * When the token flag is still false it starts the token init again, then returns the flag as
     * read afterwards, so the OCR camera opens only once SystemConfig.OCR_TOKEN is true.
     */
    private boolean checkTokenStatus() {
        if (!SystemConfig.OCR_TOKEN) {
            OCRutils.initAccessTokenWithAkSk(mContext);
        }
        return SystemConfig.OCR_TOKEN;
    }


    /**
     * The layout must be set before codeIF and initView, because injection in initView looks the
     * views up in it. The OCR token init starts here so the flag may already be true by the time
     * the OCR button is tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_lt_ghs_record);
        mContext = this;
        OCRutils.initAccessTokenWithAkSk(mContext);

        codeIF();
        initView();
    }

    /**
     * Injection runs first because every listener set below refers to injected fields; the
     * progress dialog is created next because the lookup, upload and submit requests all use it.
     */
    private void initView() {
        x.view().inject(this);
        setProgressDialog();

        intent = getIntent();
        id = intent.getStringExtra("id");


        // EVN 1, 3, 4, 5, 6 and 8 show the credit-code lookup button; for any other EVN it keeps
        // the visibility from the layout.
        if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5) {
            ccwb_common_title_bar_tv_title.setText("供货渠道备案");
            tv_btn_get_code.setVisibility(View.VISIBLE);
        } else if (SystemConfig.EVN == 1 || SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
            ccwb_common_title_bar_tv_title.setText("供货商备案");
            tv_btn_get_code.setVisibility(View.VISIBLE);
        } else {
            ccwb_common_title_bar_tv_title.setText("供货商备案");
        }
        tv_btn_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSyncEnterData();
            }
        });

        // The picker is limited to a fixed range of years and starts at the current time; its
        // neutral action is the confirm button and its negative action cancels.
        Calendar calendar = Calendar.getInstance();

        datePickerDialog = new DatePickerDialog(this);
        datePickerDialog.dateRange(1, 1, 2000, 30, 12, 2050);
        datePickerDialog.date(calendar.getTimeInMillis());
        datePickerDialog.neutralAction("确定");
        datePickerDialog.negativeAction("取消");
        datePickerDialog.negativeActionClickListener(dateCloseClickListener);
        datePickerDialog.neutralActionClickListener(dateSelectClickListener);

        food_sc_scs_record_edt_8.setOnClickListener(showDateClickListener);
        food_sc_scs_record_edt_10.setOnClickListener(showDateClickListener);
        food_sc_scs_record_edt_code.setOnKeyListener(searchKeyListener);
        food_sc_scs_record_edt_other_type.setOnClickListener(otherTypeClickListener);

        food_sc_scs_record_layout_jyzz.setOnClickListener(choserImgClickListener);
        food_sc_scs_record_layout_scxk.setOnClickListener(choserImgClickListener);

        food_sc_scs_record_btn_add.setOnClickListener(addClickListener);
        app_common_img_qr.setOnClickListener(showQRClickListener);
        // The QR icon is wired but then hidden, so scanning here reaches the code field only
        // through CodeReceiver.
        app_common_img_qr.setVisibility(View.GONE);


        // For EVN 3, 4 and 5 the business licence and licence sections are hidden, which matches
        // addData and addDataPsn skipping the address, picture and date checks for those
        // platforms. Each branch passes a different set of label ids to
        // StringTool.updateLabelTextView.
        if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5) {
            scs_jyfw_layout.setVisibility(View.VISIBLE);
            scs_yyzz_layout.setVisibility(View.GONE);
            scs_xkz_layout.setVisibility(View.GONE);
            StringTool.updateLabelTextView(LT_GHSRecordActivity.this, new int[]{
                    R.id.tv_jydz, R.id.scs_qymc_tv, R.id.scs_fzr_tv, R.id.scs_yyzz_tv
            });
        } else if (SystemConfig.EVN == 1 || SystemConfig.EVN == 6) {
            scs_jyfw_layout.setVisibility(View.VISIBLE);
            StringTool.updateLabelTextView(LT_GHSRecordActivity.this, new int[]{
                    R.id.tv_jydz, R.id.scs_qymc_tv, R.id.scs_fzr_tv, R.id.scs_yyzz_tv, R.id.scs_yyzzh_tv,
                    R.id.scs_scyyzz_tv, R.id.scs_yxq1_tv, R.id.scs_scxkz_tv, R.id.scs_xkbh_tv, R.id.scs_yxq2_tv, R.id.food_lt_ghs_zzlx_tv
                    , R.id.ghs_psn_addr_tv, R.id.ghs_psn_id_tv, R.id.ghs_psn_fzr_tv, R.id.ghs_psn_name_tv
            });
        } else if (SystemConfig.EVN == 8) {

            // Checking fills edt_8 with a fixed far-off date and unchecking clears it; time_jyzz
            // is not touched here because addData copies the edt_8 text into it before submitting.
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
            scs_jyfw_layout.setVisibility(View.VISIBLE);
            StringTool.updateLabelTextView(LT_GHSRecordActivity.this, new int[]{
                    R.id.tv_jydz, R.id.scs_qymc_tv, R.id.scs_fzr_tv, R.id.scs_yyzz_tv,
                    R.id.scs_yyzzh_tv, R.id.scs_scyyzz_tv, R.id.scs_yxq1_tv,
                    R.id.ghs_psn_addr_tv, R.id.ghs_psn_id_tv, R.id.ghs_psn_fzr_tv, R.id.ghs_psn_name_tv
            });
        } else {
            StringTool.updateLabelTextView(LT_GHSRecordActivity.this, new int[]{
                    R.id.tv_jydz, R.id.scs_qymc_tv, R.id.scs_fzr_tv, R.id.scs_yyzz_tv, R.id.scs_yyzzh_tv,
                    R.id.scs_scyyzz_tv, R.id.scs_yxq1_tv, R.id.scs_scxkz_tv, R.id.scs_xkbh_tv, R.id.scs_yxq2_tv, R.id.scs_lxdh_tv
            });
        }

        // The camera writes its photo to FileUtils.getSaveFile, and onActivityResult for request
        // code 123 reads that same path for recognition, so both places must use the same file.
        tv_btn_code_ocr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkTokenStatus()) {

                    Intent intent = new Intent(mContext, CameraActivity.class);
                    intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                            FileUtils.getSaveFile(getApplication()).getAbsolutePath());
                    intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                            CameraActivity.CONTENT_TYPE_GENERAL);
                    startActivityForResult(intent, 123);
                }
            }
        });

        // Picking an entry stores its index in typesPosition so the dialog reopens on it, swaps
        // the company and personal layouts, and relabels the picture slots through choosePsn.
        ghs_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(LT_GHSRecordActivity.this);
                alertDialog.setSingleChoiceItems(types, typesPosition, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        typesPosition = which;
                        ghs_type.setText(types[which]);
                        isPsn = which == 0 ? true : false;
                        if (isPsn) {
                            ghs_com.setVisibility(View.GONE);
                            ghs_psn.setVisibility(View.VISIBLE);
                        } else {
                            ghs_com.setVisibility(View.VISIBLE);
                            ghs_psn.setVisibility(View.GONE);
                        }
                        choosePsn(isPsn);
                        dialog.dismiss();


                    }
                }).show();
            }
        });

    }

    /**
     * In personal mode the picture labels become ID card front and back and the licence type,
     * number and date rows are hidden; switching back restores them. Paths already uploaded stay
     * in buspicpath and licpicpath across a switch.
     */
    private void choosePsn(boolean isPsn) {
        if (isPsn) {
            scs_scyyzz_tv.setText("身份证正面");
            scs_scxkz_tv.setText("身份证背面");
            findViewById(R.id.food_sc_scs_record_edt_other_type_layout).setVisibility(View.GONE);
            findViewById(R.id.food_sc_scs_record_edt_9_layout).setVisibility(View.GONE);
            findViewById(R.id.food_sc_scs_record_edt_10_layout).setVisibility(View.GONE);
            StringTool.updateLabelTextView(LT_GHSRecordActivity.this, new int[]{
                    R.id.scs_scxkz_tv});

        } else {
            scs_scyyzz_tv.setText("上传营业执照");
            scs_scxkz_tv.setText("上传许可证");

            findViewById(R.id.food_sc_scs_record_edt_other_type_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.food_sc_scs_record_edt_9_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.food_sc_scs_record_edt_10_layout).setVisibility(View.VISIBLE);
            StringTool.updateLabelTextView(LT_GHSRecordActivity.this, new int[]{
                    R.id.scs_scyyzz_tv});
        }
    }

    /**
     * Checks that the credit code field is non-empty and passes StringTool.isRegno, then posts the
     * lookup and fills the form through initEnter. The URL is QUERY_SYNC unless EVN is 6 or 8,
     * which use CY_SEARCH_REGNO and CY_SEARCH_REGNO1.
     */
    private void getSyncEnterData() {
        if (food_sc_scs_record_edt_3.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入统一信用代码", Toast.LENGTH_LONG).show();

        } else if (!StringTool.isRegno(food_sc_scs_record_edt_3.getText().toString())) {
            Toast.makeText(LT_GHSRecordActivity.this, "统一信用代码格式不正确", Toast.LENGTH_SHORT).show();
        } else {
            hideSoftInput(LT_GHSRecordActivity.this);
            String url = SystemConfig.URL.QUERY_SYNC;
            if (SystemConfig.EVN == 6) {
                url = SystemConfig.URL.CY_SEARCH_REGNO;
            } else if (SystemConfig.EVN == 8) {
                url = SystemConfig.URL.CY_SEARCH_REGNO1;
            }

            RequestParams params = new RequestParams(url);

            // The stored userkey is sent both as the Authorization header and as a body field;
            // usertype comes from the stored "enttypes" preference.
            params.addHeader("Authorization", SystemUtils.getSharedPreferences(LT_GHSRecordActivity.this, "userkey"));
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(LT_GHSRecordActivity.this, "userkey"));
            params.addBodyParameter("regno", food_sc_scs_record_edt_3.getText().toString());
            params.addBodyParameter("enttype", "2");
            params.addBodyParameter("usertype", SystemUtils.getSharedPreferences(LT_GHSRecordActivity.this, "enttypes"));

            progressDialog.setMessage("正在查询数据，请稍候");
            progressDialog.show();

            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {

                    LogUtil.e("json", result);

                    // The dialog is cancelled before parsing so a parse error in the try below
                    // still leaves the screen usable.
                    progressDialog.cancel();
                    try {
                        EnterDetailBean baseEntity = JSONHelper.getObject(result, EnterDetailBean.class);

                        // EVN 6 follows the same rules as the other branch, except that it never
                        // reveals the OCR button after a failed lookup.
                        if (SystemConfig.EVN == 6) {
                            if (baseEntity == null) {
                                showCustomDialog(LT_GHSRecordActivity.this, "查询失败");
                            } else {
                                if (baseEntity.isTerminalExistFlag()) {
                                    if (baseEntity.getListObject() == null) {
                                        showCustomDialog(LT_GHSRecordActivity.this, baseEntity.getErrMessage());
                                    } else {
                                        initEnter(baseEntity.getListObject());
                                    }
                                } else showCustomDialog(LT_GHSRecordActivity.this, baseEntity.getErrMessage());

                            }
                        } else {
                            if (baseEntity == null) {
                                showCustomDialog(LT_GHSRecordActivity.this, "查询失败");
                            } else {
                                // The form is filled only when terminalExistFlag is true and
                                // listObject is present; otherwise the server's error message is
                                // shown, and the OCR button appears as a fallback when the token
                                // is ready and EVN is 1, 3 or 4 (5 is not included).
                                if (baseEntity.isTerminalExistFlag()) {
                                    if (baseEntity.getListObject() == null) {
                                        showCustomDialog(LT_GHSRecordActivity.this, baseEntity.getErrMessage());
                                        if (SystemConfig.OCR_TOKEN && (SystemConfig.EVN == 3 || SystemConfig.EVN == 1 || SystemConfig.EVN == 4)) {
                                            tv_btn_code_ocr.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        initEnter(baseEntity.getListObject());
                                    }
                                } else {
                                    showCustomDialog(LT_GHSRecordActivity.this, baseEntity.getErrMessage());
                                    if (SystemConfig.OCR_TOKEN && (SystemConfig.EVN == 3 || SystemConfig.EVN == 1 || SystemConfig.EVN == 4)) {
                                        tv_btn_code_ocr.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }

                    } catch (Exception e) {
                        if (SystemConfig.OCR_TOKEN && (SystemConfig.EVN == 3 || SystemConfig.EVN == 1 || SystemConfig.EVN == 4)) {
                            tv_btn_code_ocr.setVisibility(View.VISIBLE);
                        }
                        showCustomDialog(LT_GHSRecordActivity.this, "查询失败");
                    }
                }

                // A network failure offers the same OCR fallback as a failed lookup.
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    progressDialog.cancel();
                    if (SystemConfig.OCR_TOKEN && (SystemConfig.EVN == 3 || SystemConfig.EVN == 1 || SystemConfig.EVN == 4)) {
                        tv_btn_code_ocr.setVisibility(View.VISIBLE);
                    }
                    showCustomDialog(LT_GHSRecordActivity.this, "查询失败");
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
     * Copies the manufacturer's fields into the company form, so getManufacturer must not be null;
     * the bus and lic blocks run only when present. A picture path containing "http" is bound as
     * is and then stored through StringTool.updatePicPath; any other path is bound as
     * SystemConfig.HTTP0 plus StringTool.transPicpath of it and stored unchanged.
     */
    private void initEnter(EnterDetailBean.ListObjectBean baseEntity) {
        food_sc_scs_record_edt_1.setText(baseEntity.getManufacturer().getEntname());
        food_sc_scs_record_edt_2.setText(baseEntity.getManufacturer().getFzr());
        food_sc_scs_record_edt_3.setText(baseEntity.getManufacturer().getRegno());
        food_sc_scs_record_edt_4.setText(baseEntity.getManufacturer().getAddr());
        food_sc_scs_record_edt_5.setText(baseEntity.getManufacturer().getPhone());
        food_sc_scs_record_edt_6.setText(baseEntity.getManufacturer().getOpscope());
        if (baseEntity.getBus() != null) {
            buspicpath = baseEntity.getBus().getPicpath() == null ? "" : baseEntity.getBus().getPicpath();
            food_sc_scs_record_edt_8.setText(baseEntity.getBus().getLicexpiry());
            if (buspicpath.contains("http")) {
                x.image().bind(food_sc_scs_record_jyzz, baseEntity.getBus().getPicpath());
                buspicpath = StringTool.updatePicPath(baseEntity.getBus().getPicpath());
            } else {
                x.image().bind(food_sc_scs_record_jyzz, SystemConfig.HTTP0 + StringTool.transPicpath(buspicpath));
            }

            // Keeping time_jyzz in step with the field lets a looked-up expiry be submitted
            // without opening the picker.
            time_jyzz = baseEntity.getBus().getLicexpiry();
        }
        if (baseEntity.getLic() != null) {
            licpicpath = baseEntity.getLic().getPicpath() == null ? "" : baseEntity.getLic().getPicpath();
            food_sc_scs_record_edt_10.setText(baseEntity.getLic().getLicexpiry());
            food_sc_scs_record_edt_9.setText(baseEntity.getLic().getLicno());
            if (licpicpath.contains("http")) {
                x.image().bind(food_sc_scs_record_scxk, baseEntity.getLic().getPicpath());
                licpicpath = StringTool.updatePicPath(baseEntity.getLic().getPicpath());
            } else {
                x.image().bind(food_sc_scs_record_scxk, SystemConfig.HTTP0 + StringTool.transPicpath(licpicpath));
            }

            time_scxk = baseEntity.getLic().getLicexpiry();
            // A null type becomes "" so equals cannot throw. Codes other than "4", "2" and "26"
            // leave the type label and tag as they were, so the user still has to pick one.
            String type = baseEntity.getLic().getLictype() == null ? "" : baseEntity.getLic().getLictype();
            if (type.equals("4")) {
                food_sc_scs_record_edt_other_type.setText("食品经营许可证");
                food_sc_scs_record_edt_other_type.setTag("4");
            } else if (type.equals("2")) {
                food_sc_scs_record_edt_other_type.setText("流通许可证");
                food_sc_scs_record_edt_other_type.setTag("2");
            } else if (type.equals("26")) {
                food_sc_scs_record_edt_other_type.setText("其他许可证");
                food_sc_scs_record_edt_other_type.setTag("26");
            }
        }
    }

    /**
     * The list index maps to the tag: 0 gives "2", 1 gives "4" and any other gives "26". The third
     * option exists only for EVN 8. Index 0 is preselected, but the tag is set only when an item
     * is actually clicked.
     */
    private void showOtherType() {
        String[] arrayType;
        if (SystemConfig.EVN == 8) {
            arrayType = new String[]{"流通许可证", "食品经营许可证","其他许可证"};
        } else {
            arrayType = new String[]{"流通许可证", "食品经营许可证"};
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(LT_GHSRecordActivity.this);
        final String[] labels = arrayType;
        dialog.setSingleChoiceItems(arrayType, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which==0){
                    food_sc_scs_record_edt_other_type.setTag("2");
                }else if (which==1){
                    food_sc_scs_record_edt_other_type.setTag("4");
                }else {
                    food_sc_scs_record_edt_other_type.setTag("26");
                }
                food_sc_scs_record_edt_other_type.setText(labels[which]);
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Both picture slots use the same picker, so imgTag must already be set when this is called.
     */
    private void choseItemsByPic() {
        showImage();
    }

    /**
     * Request code 200 routes the result to the compression and upload branch of onActivityResult.
     */
    private void showImage() {
        Intent intent = new Intent(this, MultiImageSelector7Activity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 设置模式：单选
        intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
        startActivityForResult(intent, 200);
    }

    /**
     * The dialog is cancelable; dismissing it does not cancel the running request, because no link
     * between them is made here.
     */
    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("数据加载中....");
        progressDialog.setCancelable(true);
    }

    /**
     * Sends the file at path as the multipart field "file_upload". When the reply's msg is
     * non-empty, the local file is shown in the slot's ImageView and msg becomes the stored server
     * path (type 1 for buspicpath, any other for licpicpath). An unparsable reply clears that
     * path, and an empty msg leaves it unchanged.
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
                        // A null msg throws here and ends in the catch below, which only shows the
                        // failure toast without clearing the stored path.
                        if (imageUploadEntity.getMsg().length() > 0) {
                            if (type == 1) {
                                x.image().bind(food_sc_scs_record_jyzz, new File(path).toURI().toString(), options);
                                buspicpath = imageUploadEntity.getMsg();
                            } else {
                                x.image().bind(food_sc_scs_record_scxk, new File(path).toURI().toString(), options);
                                licpicpath = imageUploadEntity.getMsg();
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                        if (type == 1) buspicpath = "";
                        else licpicpath = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                    Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            // On a network error both stored paths keep their previous values, so an earlier
            // successful upload for the slot still counts.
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
        });
    }

    /**
     * Returns true and shows a toast when the field is longer than length; for example a
     * 51-character name with limit 50 returns true. Callers chain it with ||, so only the first
     * field that is too long gets a toast.
     */
    private boolean lengthLimit(EditText edittext, String text, int length) {
        boolean bool = false;
        if (edittext.getText().toString().length() > length) {
            Toast.makeText(this, text + "长度不能超过" + length + "字符", Toast.LENGTH_SHORT).show();
            bool = true;
        }
        return bool;
    }

    /**
     * Checks run top to bottom and the first failure shows a toast and returns, so the user sees
     * one problem at a time: name, person in charge, credit code and its format, phone format,
     * length limits, then address, business licence picture and date, then the licence data.
     */
    private void addData() {
        if (food_sc_scs_record_edt_1.getText().toString().length() == 0) {
            Toast.makeText(this, "请输入企业名称", Toast.LENGTH_SHORT).show();
            return;
        } else if (food_sc_scs_record_edt_2.getText().toString().length() == 0) {
            Toast.makeText(this, "请输入负责人", Toast.LENGTH_SHORT).show();
            return;
        } else if (food_sc_scs_record_edt_3.getText().toString().length() == 0) {
            Toast.makeText(this, "请输入统一信用代码", Toast.LENGTH_SHORT).show();
            return;
        } else if (!StringTool.isRegno(food_sc_scs_record_edt_3.getText().toString())) {
            Toast.makeText(this, "统一信用代码格式不正确", Toast.LENGTH_SHORT).show();
            return;
        } else if (!StringTool.isLinkNumber(food_sc_scs_record_edt_5.getText().toString())) {
            Toast.makeText(this, "格式不正确，请使用格式：13011111111或010-61111521", Toast.LENGTH_SHORT).show();
            return;
        } else if (lengthLimit(food_sc_scs_record_edt_2, "负责人", 50) ||
                lengthLimit(food_sc_scs_record_edt_3, "营业执照号", 50) ||
                lengthLimit(food_sc_scs_record_edt_1, "企业名称", 256) ||
                lengthLimit(food_sc_scs_record_edt_4, "经营地址", 200) ||
                lengthLimit(food_sc_scs_record_edt_5, "联系电话", 32) ||
                lengthLimit(food_sc_scs_record_edt_9, "证照编号", 50)) {
            return;
        } else if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5) {
            // 这些平台不校验地址和证照信息
        } else if (food_sc_scs_record_edt_4.getText().toString().length() == 0) {
            Toast.makeText(this, "请输入经营地址", Toast.LENGTH_SHORT).show();
            return;
        } else if (buspicpath.length() == 0) {
            Toast.makeText(this, "请上传营业执照", Toast.LENGTH_SHORT).show();
            return;
        } else if (food_sc_scs_record_edt_8.getText().toString().length() == 0) {
            Toast.makeText(this, "请选择营业执照有效期", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Copying the field text picks up a date set by the long_date checkbox, which does not
            // update time_jyzz itself.
            time_jyzz = food_sc_scs_record_edt_8.getText().toString();
            if (SystemConfig.EVN == 8) {
                // 许可证信息可不填，提交时以营业执照信息代替
            } else if (licpicpath.length() == 0) {
                Toast.makeText(this, "请上传许可证", Toast.LENGTH_SHORT).show();
                return;
            } else if ((food_sc_scs_record_edt_other_type.getText().toString().length() == 0)) {
                Toast.makeText(this, "请选择证照类型", Toast.LENGTH_SHORT).show();
                return;
            } else if (food_sc_scs_record_edt_9.getText().toString().length() == 0) {
                Toast.makeText(this, "请输入许可证编号", Toast.LENGTH_SHORT).show();
                return;
            } else if (food_sc_scs_record_edt_10.getText().toString().length() == 0) {
                Toast.makeText(this, "请输入许可证有效期", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        String url = SystemConfig.URL.GetSaveSupplier;

        RequestParams params = new RequestParams(url);

        // For EVN 3, 4 and 5 only the plateform marker is added and no licence fields are sent.
        if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5) {
            params.addBodyParameter("plateform", "nx");
        } else {
            params.addBodyParameter("buslicexpiry", time_jyzz);
            params.addBodyParameter("buspicpath", buspicpath);
            String liclino = food_sc_scs_record_edt_9.getText().toString();
            // If any one of the licence number, time_scxk or licpicpath is empty, all three are
            // replaced by the business licence values and the type tag by "2". For example a typed
            // licence number with no licence picture is still replaced by the credit code. The
            // fields stay changed after this call.
            if (SystemConfig.EVN == 8) {
                if (liclino.length() == 0 || time_scxk.length() <= 0 || StringUtils.isEmpty(licpicpath)) {
                    liclino = food_sc_scs_record_edt_3.getText().toString();
                    time_scxk = time_jyzz;
                    licpicpath = buspicpath;
                    food_sc_scs_record_edt_other_type.setTag("2");
                }
            }
            params.addBodyParameter("liclicno", liclino);
            params.addBodyParameter("liclicexpiry", time_scxk);
            params.addBodyParameter("licpicpath", licpicpath);
            // If no licence type was ever chosen, the tag is null and toString throws; the
            // exception is caught and liclictype is simply left out of the request.
            try {
                params.addBodyParameter("liclictype", food_sc_scs_record_edt_other_type.getTag().toString());
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(LT_GHSRecordActivity.this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(LT_GHSRecordActivity.this, "userkey"));
        params.addBodyParameter("entname", food_sc_scs_record_edt_1.getText().toString());
        params.addBodyParameter("fzr", food_sc_scs_record_edt_2.getText().toString());
        params.addBodyParameter("regno", food_sc_scs_record_edt_3.getText().toString());
        String phone = food_sc_scs_record_edt_5.getText().toString();
        // For EVN 0, 2 and 22 the phone is passed through Encoder.encode with
        // SystemConfig.String_key before sending; other platforms send it as typed.
        if ((SystemConfig.EVN == 0) || (SystemConfig.EVN == 2) || (SystemConfig.EVN == 22)) {
            phone = Encoder.encode(SystemConfig.String_key, phone);
        }
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("addr", food_sc_scs_record_edt_4.getText().toString());
        params.addBodyParameter("opscope", food_sc_scs_record_edt_6.getText().toString());
        params.addBodyParameter("suptype", "2");// 供货商类型：2=企业 1=个人

        LogUtil.e("url", url);

        progressDialog.setMessage("正在提交数据，请稍候");
        progressDialog.show();

        // Both submit callbacks cancel the shared progress dialog before looking at the reply.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                progressDialog.cancel();
                try {
                    BaseEntity baseEntity = JSONHelper.getObject(result, BaseEntity.class);
                    // terminalExistFlag true means the record was saved, and only then does the
                    // screen close. The server message is shown either way. A body that fails to
                    // parse shows a submit failure.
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

            // A network failure keeps the screen open with its input, so the user can submit
            // again.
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

    /**
     * Validates the personal form: name, person in charge and ID number must be filled. Every
     * failing branch ends in a toast with nothing after it, so those branches need no return.
     */
    private void addDataPsn() {
        if (ghs_psn_name.getText().toString().length() == 0) {
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
        } else if (ghs_psn_fzr.getText().toString().length() == 0) {
            Toast.makeText(this, "请输入负责人", Toast.LENGTH_SHORT).show();
        } else if (ghs_psn_id.getText().toString().length() == 0) {
            Toast.makeText(this, "请输入身份证号", Toast.LENGTH_SHORT).show();
        } else {

            // The address and length checks run only outside EVN 3, 4 and 5; the person-in-charge
            // length check below runs for all platforms.
            if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5) {
                // 这些平台不校验家庭地址和长度
            } else if (ghs_psn_addr.getText().toString().length() == 0) {
                Toast.makeText(this, "请输入家庭地址", Toast.LENGTH_SHORT).show();
                return;
            } else if (lengthLimit(ghs_psn_id, "身份证号", 18) ||
                    lengthLimit(ghs_psn_name, "姓名", 10) ||
                    lengthLimit(ghs_psn_addr, "家庭地址", 200) ||
                    lengthLimit(ghs_psn_phone, "联系电话", 32)
            ) {
                return;
            }

            // The phone is required here, unlike in addData, where only its format is checked.
            if (ghs_psn_phone.getText().toString().length() == 0) {
                Toast.makeText(this, "请输入联系电话", Toast.LENGTH_SHORT).show();
            } else if (!StringTool.isLinkNumber(ghs_psn_phone.getText().toString())) {
                Toast.makeText(this, "格式不正确，请使用格式：13011111111或010-61111521", Toast.LENGTH_SHORT).show();
            } else {

                // The empty branch means a person in charge that is too long only shows
                // lengthLimit's toast and stops.
                if (lengthLimit(ghs_psn_fzr, "负责人", 50)) {

                } else {
                    // The two picture slots hold the ID card front and back in personal mode, and
                    // edt_8 holds the ID card validity date.
                    if (buspicpath.length() == 0) {
                        Toast.makeText(this, "请上传身份证正面", Toast.LENGTH_SHORT).show();
                    } else if (licpicpath.length() == 0) {
                        Toast.makeText(this, "请上传身份证背面", Toast.LENGTH_SHORT).show();
                    } else if (food_sc_scs_record_edt_8.getText().toString().length() == 0) {
                        Toast.makeText(this, "请选择有效期", Toast.LENGTH_SHORT).show();
                    } else {
                        time_jyzz = food_sc_scs_record_edt_8.getText().toString();
                        String url = SystemConfig.URL.GetSaveSupplier;

                        RequestParams params = new RequestParams(url);

                        // Only EVN 3, 4 and 5 add the plateform marker; the remaining fields are
                        // the same for all platforms.
                        if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5) {
                            params.addBodyParameter("plateform", "nx");
                        }

                        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(LT_GHSRecordActivity.this, "userid"));
                        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(LT_GHSRecordActivity.this, "userkey"));
                        params.addBodyParameter("entname", ghs_psn_name.getText().toString());
                        params.addBodyParameter("fzr", ghs_psn_fzr.getText().toString());
                        params.addBodyParameter("regno", ghs_psn_id.getText().toString());
                        String phone = ghs_psn_phone.getText().toString();
                        if ((SystemConfig.EVN == 0) || (SystemConfig.EVN == 2) || (SystemConfig.EVN == 22)) {
                            phone = Encoder.encode(SystemConfig.String_key, phone);
                        }
                        params.addBodyParameter("phone", phone);
                        params.addBodyParameter("addr", ghs_psn_addr.getText().toString());
                        params.addBodyParameter("opscope", ghs_psn_type.getText().toString());
                        params.addBodyParameter("suptype", "1");// 供货商类型：2=企业 1=个人

                        // The ID card back goes as buspicpath2 and no licence fields are sent,
                        // since the personal form has none.
                        params.addBodyParameter("buslicexpiry", time_jyzz);
                        params.addBodyParameter("buspicpath", buspicpath);
                        params.addBodyParameter("buspicpath2", licpicpath);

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
                            public void onCancelled(CancelledException cex) {

                            }

                            @Override
                            public void onFinished() {

                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Keeps the local path for the slot chosen by imgTag and uploads it; the server path is stored
     * only when the upload succeeds.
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
     * Request code 123 handles the OCR camera and 200 the image picker; both need RESULT_OK, so a
     * cancelled camera or picker changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            // Recognition reads the same file the camera wrote; only fields present in the result
            // overwrite the form, so the others keep what the user typed.
            RecognizeService.recBusinessLicense(mContext,
                    FileUtils.getSaveFile(getApplicationContext()).getAbsolutePath(),
                    new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {
                            Log.i("json ocr", result);
                            // A reply that parses to null, or has no words_result, is ignored
                            // without any message.
                            OCRRecogResultBean ocrRecogResultBean = new Gson().fromJson(result, OCRRecogResultBean.class);
                            if (ocrRecogResultBean == null || ocrRecogResultBean.getWords_result() == null) {
                                return;
                            }
                            if (ocrRecogResultBean.getWords_result().get社会信用代码() != null)
                                food_sc_scs_record_edt_3.setText(ocrRecogResultBean.getWords_result().get社会信用代码().getWords());
                            if (ocrRecogResultBean.getWords_result().get单位名称() != null)
                                food_sc_scs_record_edt_1.setText(ocrRecogResultBean.getWords_result().get单位名称().getWords());
                            if (ocrRecogResultBean.getWords_result().get法人() != null)
                                food_sc_scs_record_edt_2.setText(ocrRecogResultBean.getWords_result().get法人().getWords());
                            if (ocrRecogResultBean.getWords_result().get地址() != null)
                                food_sc_scs_record_edt_4.setText(ocrRecogResultBean.getWords_result().get地址().getWords());
                            if (ocrRecogResultBean.getWords_result().get经营范围() != null)
                                food_sc_scs_record_edt_6.setText(ocrRecogResultBean.getWords_result().get经营范围().getWords());
                        }
                    });
        }

        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            // Each chosen image is scaled through ImageUtil.getSmallBitmap with bounds 480 by 800
            // and saved under FILERESOURCES. The name is a seconds-precision timestamp plus the
            // loop index, so the second image picked in the same second gets index 1 appended and
            // does not overwrite the first.
            List<String> path = data.getStringArrayListExtra("select_result");
            List<String> small = new ArrayList<>();
            String strImgPath;
            int i;
            for (i = 0; i < path.size(); i++) {
                strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;
                String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                        + i + ".jpg";// 照片命名
                int width = 480;
                int height = 800;
                Bitmap photo = ImageUtil.getSmallBitmap(path.get(i), width, height);
                ImageUtil.savaImage(LT_GHSRecordActivity.this, photo, strImgPath + fileName);
                small.add(strImgPath + fileName);
            }
            // Each compressed file is uploaded in turn to the slot in imgTag; in single mode there
            // is at most one.
            if (small.size() > 0) {
                for (i = 0; i < small.size(); i++) {
                    addPicView(small.get(i));
                }
            }
        }
    }

    /**
     * Created and registered in codeIF and unregistered in onDestroy.
     */
    private CodeReceiver codeReceiver;

    /**
     * onReceive for a registered receiver runs on the main thread, so it may set the EditText
     * directly; the field is injected later in the same onCreate, before any broadcast can be
     * delivered.
     */
    private class CodeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e("ServiceAction", intent.getAction());
            // Only the "cn.mellavan.scbiz.qrcode" action is handled. Its "result" extra
            // replaces the code field text.
            if (intent.getAction().equals("cn.mellavan.scbiz.qrcode")) {
                String code = intent.getStringExtra("result");
                food_sc_scs_record_edt_code.setText(code);
            }


        }
    }

    /**
     * Registered in onCreate before initView; the filter accepts only the
     * "cn.mellavan.scbiz.qrcode" action.
     */
    private void codeIF() {
        codeReceiver = new CodeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.mellavan.scbiz.qrcode");
        registerReceiver(codeReceiver, intentFilter);
    }

    /**
     * The unregister is wrapped because it throws if the receiver is not registered; the OCR
     * instance is released after super.onDestroy.
     */
    @Override
    public void onDestroy() {
        try {
            unregisterReceiver(codeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        // 释放OCR资源
        OCR.getInstance(this).release();
    }

}
