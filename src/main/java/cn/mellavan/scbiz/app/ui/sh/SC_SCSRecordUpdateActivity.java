/*
 * Shows an existing producer filing record and lets the user edit and resubmit it, as either a
 * personal filing or a business filing. onCreate registers CodeReceiver for scanned codes, then
 * initView injects the views, reads the id, suptype and isAdd extras, and wires the date picker,
 * checkboxes, image slots and submit buttons; it ends with getData, whose callback fills both
 * forms through bindView. Picking an image sets imgTag, opens the selector (request 200), and
 * onActivityResult shrinks the file and calls addPicView, which uploadPic turns into a server path
 * kept in buspicpath, licpicpath, picGR1 or picGR2. addData and addGRData then post those paths
 * together with the form fields and mertype to the same update URL. One ProgressDialog serves
 * every request, and when SystemConfig.EVN is 8 the personal form and the type controls are wired
 * as well.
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
import cn.mellavan.common.util.PicUploadImp;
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
 * 生产商备案页面
 */
@SuppressLint("NonConstantResourceId")
public class SC_SCSRecordUpdateActivity extends CustomActivity {
    /**
     * Index of the business subtype in types; 0 maps to mertype "2" and 1 maps to mertype "4",
     * both in the type dialog and in checkClickListener.
     */
    private int ghsTypePosition = 0;
    /**
     * Labels for the ghs_type single-choice dialog; their order matters because the chosen index
     * decides mertype.
     */
    private String[] types = {"国内生产商", "国内代理生产商(进口)"};
    private Context mContext;
    private Intent intent = null;
    /**
     * One picker is shared by three date fields; choseTag records which field the confirmed date
     * is written to.
     */
    private DatePickerDialog
            datePickerDialog;
    private SC_SCSRecordEntity scsRecordEntity;
    /**
     * mNowDay holds today as yyyy-MM-dd, set in initView, and is the lower bound for picked dates;
     * time_jyzz and time_scxk keep the last picked or loaded expiry of the business and production
     * licences.
     */
    private String mNowDay, time_jyzz = "", time_scxk = "";
    /**
     * 0 targets the business licence expiry (edt_8), 1 the production licence expiry (edt_10), 2
     * the personal expiry (gr_edt_8).
     */
    private int choseTag = 0;
    private CodeReceiver codeReceiver;
    /**
     * Slot for the next picked image: 1 business licence, 2 production licence, 3 and 4 the two
     * personal pictures; read later by addPicView.
     */
    private int imgTag = 1;
    /**
     * Local paths of the shrunk copies saved in onActivityResult, one per image slot.
     */
    private String imgYYZZ = "", imgJYXKZ = "", imgPath3 = "", imgPath4 = "";
    /**
     * Created once in setProgressDialog and reused by loading, uploading and submitting, each of
     * which sets its own message first, so it must exist before getData runs.
     */
    private ProgressDialog progressDialog;
    private String pic1 = "";
    private String pic2 = "";
    /**
     * Server paths of the two personal-form pictures; addGRData sends them as buspicpath and
     * buspicpath2.
     */
    private String picGR1 = "";
    private String picGR2 = "";
    /**
     * Server paths of the business and production licence images, filled by bindView from the
     * loaded record or by uploadPic after a new upload.
     */
    private String buspicpath = "";
    private String licpicpath = "";
    /**
     * Record id from the launching intent; getData, addData and addGRData all send it.
     */
    private String id = "";
    /**
     * "1" selects the personal form, "2" and "4" the two business subtypes; initView overwrites it
     * from the suptype extra and bindView from the loaded record, and both submit methods send it.
     */
    private String mertype = "1";//默认个人
    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwb_common_title_bar_tv_title;
    @ViewInject(R.id.ll_ghs_select)
    private LinearLayout ll_ghs_select;
    @ViewInject(R.id.app_common_img_qr)
    private ImageView app_common_img_qr;
    /*--------------------基本信息-------------------*/
    @ViewInject(R.id.food_sc_scs_record_edt_code)
    private EditText food_sc_scs_record_edt_code;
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
    /**
     * Read-only date field for the business licence expiry; it is set by the picker or the
     * long_date checkbox, not by typing.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_8)
    private TextView food_sc_scs_record_edt_8;
    @ViewInject(R.id.food_sc_scs_record_jyzz)
    private ImageView food_sc_scs_record_jyzz;
    @ViewInject(R.id.food_sc_scs_record_edt_12)
    private EditText food_sc_scs_record_edt_12;
    @ViewInject(R.id.food_sc_opscope_tv)
    TextView food_sc_opscope_tv;
    @ViewInject(R.id.long_date)
    private CheckBox long_date;

    @ViewInject(R.id.food_sc_scs_record_edt_9)
    private EditText food_sc_scs_record_edt_9;
    /**
     * Read-only date field for the production licence expiry, filled by the picker with choseTag
     * 1.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_10)
    private TextView food_sc_scs_record_edt_10;
    @ViewInject(R.id.food_sc_scs_record_scxk)
    private ImageView food_sc_scs_record_scxk;
    @ViewInject(R.id.food_sc_scs_record_edt_22)
    private EditText food_sc_scs_record_edt_22;
    @ViewInject(R.id.food_sc_scs_record_btn_add)
    private MaterialRippleLayout food_sc_scs_record_btn_add;//提交认证
    @ViewInject(R.id.food_sc_scs_record_layout_jyzz)
    private FrameLayout food_sc_scs_record_layout_jyzz; //营业执照布局
    @ViewInject(R.id.food_sc_scs_record_layout_scxk)
    private FrameLayout food_sc_scs_record_layout_scxk; //生产许可布局
    @ViewInject(R.id.food_sc_ghs_select_1)
    private TextView food_sc_ghs_select_1;
    @ViewInject(R.id.food_sc_ghs_select_2)
    private TextView food_sc_ghs_select_2;
    /**
     * Business form; exactly one of this and food_sc_ghs_layout_gr is made visible by each layout
     * switch in this class.
     */
    @ViewInject(R.id.food_sc_ghs_layout_jy)
    private ScrollView food_sc_ghs_layout_jy;
    @ViewInject(R.id.food_sc_ghs_layout_gr)
    private ScrollView food_sc_ghs_layout_gr;
    @ViewInject(R.id.food_sc_scs_record_layout_gr_pic_1)
    private LinearLayout food_sc_scs_record_layout_gr_pic_1; //身份证正面布局
    @ViewInject(R.id.food_sc_scs_record_layout_gr_pic_2)
    private LinearLayout food_sc_scs_record_layout_gr_pic_2; //身份证背面布局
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
    /**
     * Personal expiry field; only gets a click listener when SystemConfig.EVN is 8.
     */
    @ViewInject(R.id.food_sc_scs_record_gr_edt_8)
    private TextView food_sc_scs_record_gr_edt_8;
    @ViewInject(R.id.food_sc_scs_record_gr_img1)
    private ImageView food_sc_scs_record_gr_img1;
    @ViewInject(R.id.food_sc_scs_record_gr_img2)
    private ImageView food_sc_scs_record_gr_img2;
    @ViewInject(R.id.food_sc_scs_record_btn_add_gr)
    private MaterialRippleLayout food_sc_scs_record_btn_add_gr;//提交认证
    @ViewInject(R.id.long_date_gr)
    private CheckBox long_date_gr;
    /**
     * Opens the subtype dialog built in initView; it is disabled when the screen is not opened
     * with isAdd.
     */
    @ViewInject(R.id.ghs_type)
    private TextView ghs_type;
    @ViewInject(R.id.tv_jydz)
    TextView tv_jydz;

    /*********************************Listener************************************/
    /**
     * 个人/经营类型切换监听
     */
    private View.OnClickListener checkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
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

                    // For example, after picking the second entry in the type dialog
                    // ghsTypePosition is 1, so returning to this tab sets mertype to "4".
                    mertype = ghsTypePosition == 0 ? "2" : "4";
                    break;
            }
        }
    };

    /**
     * 编码输入框回车键监听
     */
    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Fewer than two characters only shows a warning; otherwise the keyboard is hidden and
            // nothing is searched here.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (food_sc_scs_record_edt_code.getText().toString().length() < 2) {
                    Toast.makeText(SC_SCSRecordUpdateActivity.this, "关键字必须大于2个字", Toast.LENGTH_LONG).show();
                } else {
                    // 隐藏键盘
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            // Returning false leaves the key event unconsumed, so the EditText still handles Enter
            // normally.
            return false;
        }
    };

    /**
     * 关闭日期选择框监听
     */
    private View.OnClickListener dateCloseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cancelling only closes the picker; no field or stored time changes.
            datePickerDialog.dismiss();


        }
    };

    /**
     * 显示日期选择框监听
     */
    private View.OnClickListener showDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Records which field opened the picker so dateSelectClickListener knows where to
            // write; clicks from any other view keep the previous choseTag.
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
     * 日期选择监听
     */
    private View.OnClickListener dateSelectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A negative day difference from today means the picked day lies in the past; for
            // example yesterday gives -1 and is rejected with the picker left open, while today
            // gives 0 and is accepted.
            String time = datePickerDialog.getFormattedDate(new SimpleDateFormat("yyyy-MM-dd"));
            if (TimeTools.dateDiff(mNowDay, time, "yyyy-MM-dd", "day") < 0) {
                Toast.makeText(getApplicationContext(), "请选择有效期日期大于或等于今天日期", Toast.LENGTH_SHORT).show();
            } else {
                // Tags 0 and 1 also store the date in time_jyzz or time_scxk; any other tag writes
                // only the personal field.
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
                // Dismissed only after a date is accepted, so a rejected date keeps the picker up
                // for another try.
                datePickerDialog.dismiss();
            }
        }
    };

    /**
     * 二维码监听
     */
    private View.OnClickListener showQRClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The camera permission is checked before CaptureActivity is opened; it is started
            // without a result request, so a scanned code can reach this screen only through the
            // CodeReceiver broadcast.
            checkpressmision(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent(SC_SCSRecordUpdateActivity.this, CaptureActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onDenied(List<String> deniedPermission) {
                    Toast.makeText(SC_SCSRecordUpdateActivity.this, "请开启相机权限", Toast.LENGTH_LONG).show();
                }
            });

        }
    };

    /**
     * 添加数据监听
     */
    private View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the phone format is checked here; addData then checks the address before
            // posting.
            String phone = food_sc_scs_record_edt_5.getText().toString();
            if (!StringTool.isMobileNumber(phone)) {
                Toast.makeText(getApplicationContext(), "请输入正确格式手机号", Toast.LENGTH_SHORT).show();
            } else {
                addData();
            }
        }
    };

    /**
     * 图片点击监听
     */
    private View.OnClickListener choserImgClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // imgTag must be set before the selector opens, because the result comes back later in
            // onActivityResult and addPicView reads imgTag to choose the slot.
            switch (v.getId()) {
                case R.id.food_sc_scs_record_layout_jyzz:
                    imgTag = 1;
                    choseItemsByPic();
                    break;
                case R.id.food_sc_scs_record_layout_scxk:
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

    /**
     * 个人添加按钮监听
     */
    private View.OnClickListener addGRClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String phone = food_sc_scs_record_gr_edt_5.getText().toString();
            String idNum = food_sc_scs_record_gr_edt_3.getText().toString();
            // IDCardValidate's return is shown as the error message whenever it is non-empty; only
            // an empty result lets the phone check run, and addGRData then checks the home
            // address.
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
     * Closes the progress dialog and logs the JSON it is given.
     */
    private PicUploadImp picUploadImp = new PicUploadImp() {
        @Override
        public void getPicJson(String json) {
            progressDialog.cancel();
            LogUtil.e("json", json);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Panning keeps the focused field above the soft keyboard instead of resizing the long
        // forms.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.food_sc_scs_record);
        // The receiver is registered before the views are set up and is released in onDestroy.
        codeIF();
        initView();
    }

    private void initView() {
        // Fills every @ViewInject field; all view access below depends on this running first.
        x.view().inject(this);
        // Must precede getData, which shows this dialog while the record loads.
        setProgressDialog();
        mContext = this;
        intent = getIntent();
        // getStringExtra gives null when the extra is absent, and that value is then sent as the
        // record id.
        id = intent.getStringExtra("id");
        String type = intent.getStringExtra("suptype");
        // A missing or empty suptype falls back to "2", the first business subtype; the loaded
        // record replaces it in bindView.
        if (StringUtils.isEmpty(type)) {
            type = "2";
        }
        mertype = type;
        // Without isAdd (the default is false) the type row is hidden and ghs_type disabled, so
        // the filing type of an existing record stays fixed.
        boolean isAdd = intent.getBooleanExtra("isAdd", false);
        if (!isAdd) {
            ll_ghs_select.setVisibility(View.GONE);
            ghs_type.setEnabled(false);
        }
        ccwb_common_title_bar_tv_title.setText("生产商备案");
        // Taken once at creation; the date checks compare against this value for the life of the
        // screen.
        mNowDay = TimeTools.getSystemDateTime("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        datePickerDialog =
                new DatePickerDialog(this);
        // Bounds the selectable range; in this picker library the arguments run day, month, year
        // for the lower bound and then for the upper bound.
        datePickerDialog.dateRange(1, 1, 2000, 30, 12, 2050);
        // The picker opens on the current day.
        datePickerDialog.date(calendar.getTimeInMillis());
        // The neutral button acts as confirm and goes to dateSelectClickListener; the negative
        // button only closes.
        datePickerDialog.neutralAction("确定");//确定
        datePickerDialog.negativeAction("取消");//取消
        datePickerDialog.negativeActionClickListener(dateCloseClickListener);
        datePickerDialog.neutralActionClickListener(dateSelectClickListener);


        // Only the two business date fields are wired here; the personal date field is wired
        // inside the EVN 8 block.
        food_sc_scs_record_edt_8.setOnClickListener(showDateClickListener); //营业执照
        food_sc_scs_record_edt_10.setOnClickListener(showDateClickListener);
        food_sc_scs_record_edt_code.setOnKeyListener(searchKeyListener);

        long_date.setVisibility(View.VISIBLE);
        // Checking fills the business expiry with a fixed far-future date, bypassing the today
        // check; unchecking clears the field but leaves time_jyzz unchanged.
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
        // Same behaviour for the personal expiry field.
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

        // Only the two business image slots are wired here; the personal slots are wired in the
        // EVN 8 block.
        food_sc_scs_record_layout_jyzz.setOnClickListener(choserImgClickListener);
        food_sc_scs_record_layout_scxk.setOnClickListener(choserImgClickListener);

        food_sc_scs_record_btn_add.setOnClickListener(addClickListener);


        app_common_img_qr.setOnClickListener(showQRClickListener);

        // The scan icon is hidden right after getting its listener, so the scanner is not
        // reachable from this screen as laid out.
        app_common_img_qr.setVisibility(View.GONE);

        // Outside EVN 8 the personal form, the tabs and the type dialog get no listeners at all.
        if (SystemConfig.EVN == 8) {
            food_sc_scs_record_gr_edt_8.setOnClickListener(showDateClickListener);

            food_sc_scs_record_layout_gr_pic_1.setOnClickListener(choserImgClickListener);
            food_sc_scs_record_layout_gr_pic_2.setOnClickListener(choserImgClickListener);

            food_sc_scs_record_btn_add_gr.setOnClickListener(addGRClickListener);
            food_sc_ghs_select_1.setOnClickListener(checkClickListener);
            food_sc_ghs_select_2.setOnClickListener(checkClickListener);


            // The intent's type picks the visible form; the tab styling below marks tab 1 in both
            // cases until bindView restyles the tabs from the loaded record.
            if ("1".equals(type)) {
                food_sc_ghs_layout_jy.setVisibility(View.GONE);
                food_sc_ghs_layout_gr.setVisibility(View.VISIBLE);
            } else {
                food_sc_ghs_layout_jy.setVisibility(View.VISIBLE);
                food_sc_ghs_layout_gr.setVisibility(View.GONE);
            }
            food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg);
            food_sc_ghs_select_1.setTextColor(getResources().getColor(R.color.white));
            food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_bg);
            food_sc_ghs_select_2.setTextColor(getResources().getColor(R.color.food_sc_home_jh_btn_color2));
            ghs_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    // The current ghsTypePosition is pre-checked; choosing index 0 sets mertype
                    // "2" and index 1 sets "4", then the business labels are switched to match.
                    builder.setSingleChoiceItems(types, ghsTypePosition, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ghsTypePosition = which;
                            ghs_type.setText(types[which]);
                            if (which == 0) {
                                mertype = "2";
                            } else {
                                mertype = "4";
                            }
                            chooseTypeChange(mertype);
                            dialog.dismiss();
                        }
                    }).show();
                }
            });

            StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_gr_edt_1, 5);
            StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_gr_edt_4, 50);

            StringTool.updateLabelTextView(this, new int[]{R.id.tv_jtzz, R.id.ghs_grxh_tv, R.id.ghs_grsfzh_tv,
                    R.id.ghs_grzmz_tv, R.id.ghs_grbmz_tv, R.id.ghs_gryxq_tv, R.id.ghs_gr_lxdh_tv});
        }


        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_1, 80);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_2, 15);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_3, 30);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_4, 60);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_9, 30);


        // Runs asynchronously; when it returns, bindView overrides the mertype and layout chosen
        // above.
        getData();

        // Outside EVN 8 the label list also includes the production licence labels and their
        // number and expiry fields.
        if (SystemConfig.EVN == 8) {
            StringTool.updateLabelTextView(this, new int[]{R.id.tv_jydz, R.id.scs_qymc_tv, R.id.scs_fzr_tv,
                    R.id.scs_yyzzh_tv, R.id.scs_scyyzz_tv, R.id.scs_yxq1_tv, R.id.scs_lxdh_tv});

        } else {
            StringTool.updateLabelTextView(this, new int[]{R.id.tv_jydz, R.id.scs_qymc_tv, R.id.scs_fzr_tv,
                    R.id.scs_yyzzh_tv, R.id.scs_scyyzz_tv, R.id.scs_yxq1_tv, R.id.scs_scxkz_tv, R.id.scs_xkbh_tv, R.id.scs_yxq2_tv, R.id.scs_lxdh_tv});

        }

    }

    /**
     * "2" switches the business form to production address and product category labels; any other
     * value, such as "4", shows business address and business scope labels.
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
     * Called from getData's success callback; any exception here, for example from a record
     * without a mertype, is caught and logged there, leaving the form partly filled.
     */
    private void bindView() {
        mertype = scsRecordEntity.getListObject().getMertype();
        // A personal record disables the business tab and a business record disables the personal
        // tab, so the user cannot switch forms on an existing record.
        if (mertype.equals("1")) {
            food_sc_ghs_layout_jy.setVisibility(View.GONE);
            food_sc_ghs_layout_gr.setVisibility(View.VISIBLE);
            food_sc_ghs_select_2.setEnabled(false);
            food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg);
            food_sc_ghs_select_1.setTextColor(getResources().getColor(R.color.white));
            food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_bg);
            food_sc_ghs_select_2.setTextColor(getResources().getColor(R.color.food_sc_home_jh_btn_color2));
        } else {

            food_sc_ghs_layout_jy.setVisibility(View.VISIBLE);
            food_sc_ghs_layout_gr.setVisibility(View.GONE);
            food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_bg);
            food_sc_ghs_select_1.setTextColor(getResources().getColor(R.color.food_sc_home_jh_btn_color2));
            food_sc_ghs_select_1.setEnabled(false);
            food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg);
            food_sc_ghs_select_2.setTextColor(getResources().getColor(R.color.white));
            // "2" maps to position 0; every other business value, including "4", maps to position
            // 1.
            if (mertype.equals("2")) {
                ghsTypePosition = 0;
            } else {
                ghsTypePosition = 1;
            }
            ghs_type.setText(types[ghsTypePosition]);
            chooseTypeChange(mertype);
        }

        // The code field and edt_3 both show regno; the name and regno fields are then locked
        // against editing.
        food_sc_scs_record_edt_code.setText(scsRecordEntity.getListObject().getRegno());
        food_sc_scs_record_edt_1.setText(scsRecordEntity.getListObject().getEntname());
        food_sc_scs_record_edt_1.setEnabled(false);
        food_sc_scs_record_edt_2.setText(scsRecordEntity.getListObject().getFzr());
        food_sc_scs_record_edt_3.setText(scsRecordEntity.getListObject().getRegno());
        food_sc_scs_record_edt_3.setEnabled(false);
        food_sc_scs_record_edt_4.setText(scsRecordEntity.getListObject().getAddr());
        food_sc_scs_record_edt_5.setText(scsRecordEntity.getListObject().getPhone());
        food_sc_scs_record_edt_22.setText(scsRecordEntity.getListObject().getOpscope());
        food_sc_scs_record_gr_edt_1.setText(scsRecordEntity.getListObject().getEntname());
        food_sc_scs_record_gr_edt_2.setText(scsRecordEntity.getListObject().getRegno());
        food_sc_scs_record_gr_edt_3.setText(scsRecordEntity.getListObject().getRegno());
        food_sc_scs_record_gr_edt_4.setText(scsRecordEntity.getListObject().getAddr());
        food_sc_scs_record_gr_edt_5.setText(scsRecordEntity.getListObject().getPhone());
        food_sc_scs_record_edt_12.setText(scsRecordEntity.getListObject().getOpscope());
        // Entries with lictype "1" fill the production licence fields and entries with "5" fill
        // the business licence and both personal pictures; other types are skipped, and a later
        // entry of the same type overwrites an earlier one.
        for (int i = 0; i < scsRecordEntity.getData().size(); i++) {
            if (scsRecordEntity.getData().get(i).getLictype().equals("1")) {
                // The path kept for resubmission goes through updatePicPath, while the image view
                // loads the raw picpath.
                licpicpath = StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath());
                LogUtil.e("pic", licpicpath);
                food_sc_scs_record_edt_10.setText(TimeTools.cutTime(scsRecordEntity.getData().get(i).getLicexpiry()));
                food_sc_scs_record_edt_9.setText(scsRecordEntity.getData().get(i).getLicno());
                x.image().bind(food_sc_scs_record_scxk, scsRecordEntity.getData().get(i).getPicpath());
                // Keeps the raw expiry, while the field shows the cutTime form of it.
                time_scxk = scsRecordEntity.getData().get(i).getLicexpiry();
            } else if (scsRecordEntity.getData().get(i).getLictype().equals("5")) {
                buspicpath = StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath());
                LogUtil.e("pic", buspicpath);
                food_sc_scs_record_edt_8.setText(TimeTools.cutTime(scsRecordEntity.getData().get(i).getLicexpiry()));
                x.image().bind(food_sc_scs_record_jyzz, scsRecordEntity.getData().get(i).getPicpath(), options);
                time_jyzz = scsRecordEntity.getData().get(i).getLicexpiry();
                // The personal pictures come from the same type-5 entry, using picpath for the
                // first and picpath2 for the second.
                picGR1 = StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath());
                picGR2 = StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath2());
                // The personal expiry is shown as stored, unlike the business fields, which go
                // through cutTime.
                food_sc_scs_record_gr_edt_8.setText(scsRecordEntity.getData().get(i).getLicexpiry());
                x.image().bind(food_sc_scs_record_gr_img1, scsRecordEntity.getData().get(i).getPicpath(), options);
                x.image().bind(food_sc_scs_record_gr_img2, scsRecordEntity.getData().get(i).getPicpath2(), options);

            }
        }

    }

    private void choseItemsByPic() {
        showImage();
    }

    /**
     * Opens the selector in single-pick mode with a camera option; request code 200 is what
     * onActivityResult matches.
     */
    private void showImage() {
        Intent intent = new Intent(this, MultiImageSelector7Activity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 设置单选模式
        intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
        startActivityForResult(intent, 200);
    }


    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("获取详细信息中....");
        // Cancelable, so Back can close the dialog while a request keeps running.
        progressDialog.setCancelable(true);
    }

    /**
     * Posts the file as the multipart part "file_upload". A non-empty msg in the reply becomes the
     * server path of the slot given by type (1 to 3, anything else counts as 4) and the local file
     * is shown as its preview; an unparsed reply clears that slot.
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
            public void onError(Throwable arg0, boolean arg1) {
                LogUtil.e("HTTPERROR", arg0.toString());
                Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String arg0) {
                LogUtil.e("json", arg0);
                progressDialog.cancel();
                try {
                    ImageUploadEntity imageUploadEntity = JSONHelper.getObject(arg0, ImageUploadEntity.class);
                    if (imageUploadEntity != null) {
                        // An empty msg leaves both the preview and the earlier path unchanged; a
                        // null msg throws and ends in the failure toast below.
                        if (imageUploadEntity.getMsg().length() > 0) {
                            if (type == 1) {
                                // The preview loads the local file by URI, so the image is not
                                // downloaded again.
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
                        // Clearing the slot makes a failed upload send an empty path instead of a
                        // stale one.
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
        });
    }

    /**
     * 提交信息
     */
    private void addData() {
        // Only the address is required here; every other field is sent as typed, even when empty.
        if (food_sc_scs_record_edt_4.getText().toString().length() == 0) {
            Toast.makeText(this, "地址不能为空", Toast.LENGTH_SHORT).show();
        } else {
            String url = SystemConfig.URL.SC_GetUpdateManinfo;
            RequestParams params = new RequestParams(url);

            // The record id tells the server which filing to update.
            params.addBodyParameter("id", id);

            // userid and userkey come from shared preferences and identify the logged-in user.
            params.addBodyParameter("userid",
                    SystemUtils.getSharedPreferences(this, "userid"));
            params.addBodyParameter("userkey",
                    SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("entname", food_sc_scs_record_edt_1.getText()
                    .toString());
            params.addBodyParameter("fzr", food_sc_scs_record_edt_2.getText()
                    .toString());
            params.addBodyParameter("mertype", mertype);

            String phone = food_sc_scs_record_edt_5.getText().toString();
            String regno = food_sc_scs_record_edt_3.getText().toString();
            // In EVN 0, 2 and 22 the phone and registration number are encoded with Encoder and
            // String_key before sending; other builds send them as typed.
            if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
                phone = Encoder.encode(SystemConfig.String_key, phone);
                regno = Encoder.encode(SystemConfig.String_key, regno);
            }


            params.addBodyParameter("phone", phone);

            params.addBodyParameter("regno", regno);

            params.addBodyParameter("addr", food_sc_scs_record_edt_4.getText()
                    .toString());
            params.addBodyParameter("buslicexpiry",
                    food_sc_scs_record_edt_8.getText().toString());
            params.addBodyParameter("buspicpath", buspicpath);
            params.addBodyParameter("opscope", food_sc_scs_record_edt_22.getText().toString());
            String liclicno = food_sc_scs_record_edt_9.getText().toString();
            if (SystemConfig.EVN == 8) {

                // 许可证信息不全时沿用营业执照信息
                if (liclicno.length() == 0 || food_sc_scs_record_edt_10.getText().toString().length() == 0 || StringUtils.isEmpty(licpicpath)) {
                    liclicno = food_sc_scs_record_edt_3.getText().toString();
                    // This changes the visible field too, so the copied expiry stays on screen if
                    // the submission fails.
                    food_sc_scs_record_edt_10.setText(food_sc_scs_record_edt_8.getText().toString());
                    licpicpath = buspicpath;
                }
            }
            params.addBodyParameter("liclicno", liclicno);
            params.addBodyParameter("liclicexpiry",
                    food_sc_scs_record_edt_10.getText().toString());
            params.addBodyParameter("licpicpath", licpicpath);

            LogUtil.e("params", url);
            // Reuses the shared dialog; the error and success paths cancel it.
            progressDialog.setMessage("正在提交数据，请稍候");
            progressDialog.show();
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onCancelled(CancelledException arg0) {

                }

                @Override
                public void onError(Throwable arg0, boolean arg1) {
                    LogUtil.e("HTTPERROR", arg0.toString());
                    Toast.makeText(getApplicationContext(), "网络不给力",
                            Toast.LENGTH_SHORT).show();
                    progressDialog.cancel();
                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onSuccess(String arg0) {
                    LogUtil.e("json", arg0);
                    progressDialog.cancel();
                    try {
                        BaseEntity baseEntity = JSONHelper.getObject(arg0,
                                BaseEntity.class);
                        // A true flag means success: the message is shown and the screen closes.
                        // Otherwise the message is shown and the form stays open. A null entity
                        // throws, is logged and asks the user to check the filing.
                        if (baseEntity.isTerminalExistFlag()) {
                            Toast.makeText(getApplicationContext(),
                                    baseEntity.getErrMessage(), Toast.LENGTH_LONG)
                                    .show();
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(),
                                    baseEntity.getErrMessage(), Toast.LENGTH_LONG)
                                    .show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("error", e.toString());
                        Toast.makeText(getApplicationContext(), "提交结果异常，请稍后查看是否已保存", Toast.LENGTH_LONG).show();
                    }

                }
            });
        }

    }

    /**
     * 提交个人信息
     */
    private void addGRData() {
        // Only the home address is required before posting.
        if (food_sc_scs_record_gr_edt_4.getText().toString().length() == 0) {
            Toast.makeText(this, "家庭住址不能为空", Toast.LENGTH_SHORT).show();
        } else {
            String url = SystemConfig.URL.SC_GetUpdateManinfo;
            RequestParams params = new RequestParams(url);

            params.addBodyParameter("userid",
                    SystemUtils.getSharedPreferences(this, "userid"));
            params.addBodyParameter("userkey",
                    SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("id", id);
            params.addBodyParameter("mertype", mertype);
            params.addBodyParameter("entname", food_sc_scs_record_gr_edt_1.getText()
                    .toString());
            // fzr is filled from the same name field as entname.
            params.addBodyParameter("fzr", food_sc_scs_record_gr_edt_1.getText()
                    .toString());

            String regno = food_sc_scs_record_gr_edt_3.getText().toString();
            String phone = food_sc_scs_record_gr_edt_5.getText().toString();
            if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
                regno = Encoder.encode(SystemConfig.String_key, regno);
                phone = Encoder.encode(SystemConfig.String_key, phone);
            }


            params.addBodyParameter("phone", phone);

            params.addBodyParameter("regno", regno);

            params.addBodyParameter("addr", food_sc_scs_record_gr_edt_4.getText()
                    .toString());
            // Scope is read from edt_12, which bindView fills with the record's opscope.
            params.addBodyParameter("opscope", food_sc_scs_record_edt_12.getText().toString());
            params.addBodyParameter("buslicexpiry",
                    food_sc_scs_record_gr_edt_8.getText().toString());
            // The two personal pictures go as buspicpath and buspicpath2; no production licence
            // parameters are sent on this path.
            params.addBodyParameter("buspicpath", picGR1);

            params.addBodyParameter("buspicpath2", picGR2);

            LogUtil.e("params", url);
            progressDialog.setMessage("正在提交数据，请稍候");
            progressDialog.show();
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onCancelled(CancelledException arg0) {

                }

                @Override
                public void onError(Throwable arg0, boolean arg1) {
                    LogUtil.e("HTTPERROR", arg0.toString());
                    Toast.makeText(getApplicationContext(), "网络不给力",
                            Toast.LENGTH_SHORT).show();
                    progressDialog.cancel();
                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onSuccess(String arg0) {
                    LogUtil.e("json", arg0);
                    progressDialog.cancel();
                    try {
                        BaseEntity baseEntity = JSONHelper.getObject(arg0,
                                BaseEntity.class);
                        // Same result handling as addData: a true flag shows the message and
                        // closes the screen, otherwise the message is shown and the form stays
                        // open.
                        if (baseEntity.isTerminalExistFlag()) {
                            Toast.makeText(getApplicationContext(),
                                    baseEntity.getErrMessage(), Toast.LENGTH_LONG)
                                    .show();
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(),
                                    baseEntity.getErrMessage(), Toast.LENGTH_LONG)
                                    .show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("error", e.toString());
                        Toast.makeText(getApplicationContext(), "提交结果异常，请稍后查看是否已保存", Toast.LENGTH_LONG).show();
                    }

                }
            });
        }

    }

    /**
     * 上传选中的图片
     */
    private void addPicView(String path) {
        // Remembers the local file for the slot in imgTag and starts its upload; an imgTag outside
        // 1 to 4 does nothing.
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
        // Requires data to be present when the result is OK; each chosen file is shrunk to fit 480
        // by 800 and saved as a new JPEG before upload.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            List<String> path = data.getStringArrayListExtra("select_result");
            List<String> small = new ArrayList<>();
            for (int i = 0; i < path.size(); i++) {
                String strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;
                // The name is the current second plus the list index, so files saved in one batch
                // differ; for example the second file gets the timestamp followed by 1.jpg.
                String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + i + ".jpg";
                int width = 480, height = 800;
                Bitmap photo = ImageUtil.getSmallBitmap(path.get(i), width, height);
                ImageUtil.savaImage(SC_SCSRecordUpdateActivity.this, photo, strImgPath + fileName);
                small.add(strImgPath + fileName);
            }
            if (small.size() > 0) {
                // Each saved copy is uploaded into the current imgTag slot, so with several copies
                // the last successful upload decides the stored path.
                for (int i = 0; i < small.size(); i++) {
                    addPicView(small.get(i));
                }
            }
        }
    }

    /**
     * Puts the result extra of a matching broadcast into the code field.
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
     * Registered for the life of the activity and paired with unregisterReceiver in onDestroy.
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
            try {
                // Any exception from unregistering is caught so super.onDestroy still runs.
                unregisterReceiver(codeReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
        }
        super.onDestroy();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Loads the record named by id for the current user; the parsed reply becomes
        // scsRecordEntity and is shown through bindView.
        String url = SystemConfig.URL.SC_getMeEnterlDetial;
        RequestParams params = new RequestParams(url);

        params.addBodyParameter("userid",
                SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey",
                SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("id", id);

        LogUtil.e("params", url);
        // The shared dialog stays up until a reply or an error arrives.
        progressDialog.setMessage("正在获取详细信息，请稍候");
        progressDialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {

            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                LogUtil.e("HTTPERROR", arg0.toString());
                Toast.makeText(getApplicationContext(), "网络不给力",
                        Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String arg0) {
                LogUtil.e("json", arg0);
                progressDialog.cancel();
                try {

                    // A parse or binding failure is only logged, leaving the form with its
                    // defaults or partial data and no message to the user.
                    scsRecordEntity = JSONHelper.getObject(arg0, SC_SCSRecordEntity.class);
                    bindView();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }

            }
        });

    }

}
