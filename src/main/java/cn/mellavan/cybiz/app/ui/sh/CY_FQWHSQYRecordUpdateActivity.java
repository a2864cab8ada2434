/*
 * Loads one stored record by its id, shows it in one of two forms, and posts the edited fields
 * back to the server. onCreate registers a broadcast receiver first, then initView injects the
 * views, wires the listeners and calls getData, whose reply bindView uses to fill both forms and
 * the photo paths. The mertype field chooses the form: "1" shows the gr layout and "2" the jy
 * layout, and the same value is sent as suptype. Photos go from the picker through
 * onActivityResult, addPicView and uploadPic, which keeps the returned server path in the slot
 * that imgTag chose. addData or addGRData then posts the visible form to the same update URL, and
 * when SystemConfig.EVN is 0, 2 or 22 the text fields pass through Encoder with
 * SystemConfig.String_key on the way in and out.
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

/**
 * The switch statements below match resource ids as case labels, which this lint check would
 * otherwise flag.
 */
@SuppressLint("NonConstantResourceId")
public class CY_FQWHSQYRecordUpdateActivity extends CustomActivity {

    /**
     * Selects which date field the shared picker writes to: 0 for edt_8, 1 for edt_10 and 2 for
     * gr_edt_8. showDateClickListener sets it just before the dialog opens, and
     * dateSelectClickListener reads it when a date is confirmed.
     */
    private int choseTag = 0;
    /**
     * Photo slot for the next picked image, from 1 to 4. choserImgClickListener sets it and
     * addPicView reads it once the picker returns. Slots 1 and 2 belong to the jy form, and slots
     * 3 and 4 to the gr form.
     */
    private int imgTag = 1;

    /**
     * Local paths of the compressed copies last handed to upload for each slot. uploadPic receives
     * the path as an argument, so nothing here reads these fields back.
     */
    private String imgPath1 = "", imgPath2 = "";
    private String imgPath3 = "", imgPath4 = "";

    /**
     * One dialog serves all three date fields. choseTag tells the confirm handler which field
     * receives the date.
     */
    private DatePickerDialog datePickerDialog;
    /**
     * Today's date in yyyy-MM-dd form, taken once in initView. It is the reference that picked
     * dates are compared against.
     */
    private String mNowDay;

    /**
     * Shared by loading, uploading and submitting. Each caller sets its own message before show().
     * Because the dialog is cancelable, the user can hide it while the request keeps running.
     */
    private ProgressDialog progressDialog;

    /**
     * Parsed reply from getData. Only bindView reads it.
     */
    private CY_SCSRecordEntity scsRecordEntity;

    /**
     * Server-side photo paths sent with the jy form, pic1 as buspicpath and pic2 as licpicpath.
     * Both start empty, are filled from the loaded record, and are replaced after a successful
     * upload.
     */
    private String pic1 = "", pic2 = "";
    /**
     * Record id taken from the launching intent. It is sent with the detail request and with both
     * kinds of update.
     */
    private String id = "";
    /**
     * Form type sent as suptype. It starts as "1" and then follows the suptype extra, the selector
     * buttons and the loaded record.
     */
    private String mertype = "1";

    /**
     * Server-side photo paths sent with the gr form as buspicpath and buspicpath2.
     */
    private String picGR1 = "", picGR2 = "";

    /**
     * Registered in codeIF during onCreate and unregistered in onDestroy.
     */
    private CodeReceiver codeReceiver;
    private Intent intent;

    /**
     * Every annotated view field stays null until x.view().inject runs at the start of initView.
     */
    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwb_common_title_bar_tv_title;
    @ViewInject(R.id.ll_ghs_select)
    private LinearLayout ll_ghs_select;
    @ViewInject(R.id.food_sc_scs_record_edt_code)
    private EditText food_sc_scs_record_edt_code;
    @ViewInject(R.id.food_sc_ghs_select_1)
    private TextView food_sc_ghs_select_1;
    @ViewInject(R.id.food_sc_ghs_select_2)
    private TextView food_sc_ghs_select_2;

    /**
     * These two scroll views hold the two forms. Every branch that changes visibility shows one of
     * them and hides the other.
     */
    @ViewInject(R.id.food_sc_ghs_layout_jy)
    private ScrollView food_sc_ghs_layout_jy;
    @ViewInject(R.id.food_sc_ghs_layout_gr)
    private ScrollView food_sc_ghs_layout_gr;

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
     * edt_8, edt_10 and gr_edt_8 are plain TextViews because they only open the date picker; their
     * text is always written by the picker or by bindView.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_8)
    private TextView food_sc_scs_record_edt_8;
    @ViewInject(R.id.food_sc_scs_record_edt_10)
    private TextView food_sc_scs_record_edt_10;
    @ViewInject(R.id.food_sc_scs_record_edt_9)
    private EditText food_sc_scs_record_edt_9;
    /**
     * Its text shows the chosen license type, and its tag holds the code "2" or "4" that addData
     * sends as liclictype.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_other_type)
    private TextView food_sc_scs_record_edt_other_type;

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

    @ViewInject(R.id.food_sc_scs_record_img1)
    private ImageView food_sc_scs_record_img1;
    @ViewInject(R.id.food_sc_scs_record_img2)
    private ImageView food_sc_scs_record_img2;
    @ViewInject(R.id.food_sc_scs_record_gr_img1)
    private ImageView food_sc_scs_record_gr_img1;
    @ViewInject(R.id.food_sc_scs_record_gr_img2)
    private ImageView food_sc_scs_record_gr_img2;
    /**
     * Opens the scanner, but initView hides it right after wiring its listener.
     */
    @ViewInject(R.id.app_common_img_qr)
    private ImageView app_common_img_qr;

    @ViewInject(R.id.food_sc_scs_record_layout_pic_1)
    private LinearLayout food_sc_scs_record_layout_pic_1;
    @ViewInject(R.id.food_sc_scs_record_layout_pic_2)
    private LinearLayout food_sc_scs_record_layout_pic_2;
    @ViewInject(R.id.food_sc_scs_record_layout_gr_pic_1)
    private LinearLayout food_sc_scs_record_layout_gr_pic_1;
    @ViewInject(R.id.food_sc_scs_record_layout_gr_pic_2)
    private LinearLayout food_sc_scs_record_layout_gr_pic_2;

    /**
     * One submit button per form: btn_add posts the jy form through addData, and btn_add_gr
     * validates and posts the gr form.
     */
    @ViewInject(R.id.food_sc_scs_record_btn_add)
    private MaterialRippleLayout food_sc_scs_record_btn_add;
    @ViewInject(R.id.food_sc_scs_record_btn_add_gr)
    private MaterialRippleLayout food_sc_scs_record_btn_add_gr;

    private View.OnClickListener otherTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showOtherType();
        }
    };
    /**
     * Lets the user switch forms by hand. select_1 shows the gr layout and sets mertype "1",
     * select_2 shows the jy layout and sets "2", and each branch swaps the checked and unchecked
     * styles. For a loaded record, bindView disables the button for the other type.
     */
    private View.OnClickListener checkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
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
                default:
                    break;
            }
        }
    };
    /**
     * On Enter, a code shorter than 2 characters gets a toast. Otherwise the only action is hiding
     * the keyboard; no search starts here. Returning false lets the EditText handle the key too.
     */
    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (food_sc_scs_record_edt_code.getText().toString().length() < 2) {
                    Toast.makeText(CY_FQWHSQYRecordUpdateActivity.this, "关键字必须大于2个字", Toast.LENGTH_LONG).show();
                } else {
                    InputMethodManager imm = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

            return false;
        }
    };
    /**
     * Closes the picker without writing any field.
     */
    private View.OnClickListener dateCloseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            datePickerDialog.dismiss();
        }
    };
    /**
     * Maps the tapped view to choseTag before showing the shared dialog. For example, a tap on
     * edt_10 sets 1, so a confirmed date lands in edt_10.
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

    private View.OnClickListener dateSelectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String time = datePickerDialog.getFormattedDate(sdf);
            // The difference between today and the picked date is computed in days. A negative
            // result is refused with a toast and the dialog stays open, so the user can pick
            // again.
            long day = TimeTools.dateDiff(mNowDay, time, "yyyy-MM-dd", "day");

            if (day < 0) {
                Toast.makeText(getApplicationContext(), "请选择有效期日期大于或等于今天日期", Toast.LENGTH_SHORT).show();
            } else {
                // Values 0 and 1 pick the two jy date fields. Any other value, which in practice
                // is 2, writes gr_edt_8.
                if (choseTag == 0) {
                    food_sc_scs_record_edt_8.setText(time);
                } else if (choseTag == 1) {
                    food_sc_scs_record_edt_10.setText(time);
                } else {
                    food_sc_scs_record_gr_edt_8.setText(time);
                }

                // The dialog closes only after a date is accepted.
                datePickerDialog.dismiss();
            }
        }
    };
    private View.OnClickListener showQRClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Asks for the camera permission through CustomActivity's checkpressmision and starts
            // the scanner only if it is granted. A denial is ignored without feedback.
            checkpressmision(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent(CY_FQWHSQYRecordUpdateActivity.this, CaptureActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onDenied(List<String> deniedPermission) {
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
    private View.OnClickListener addGRClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Checks run in order, and the first failure shows its toast and stops: ID number,
            // then phone number. addGRData then checks the address.
            final String phone = food_sc_scs_record_gr_edt_5.getText().toString();
            final String code = food_sc_scs_record_gr_edt_3.getText().toString();

            // IDCard.IDCardValidate returns an empty string for an accepted number and a message
            // otherwise. That message becomes the toast.
            if (!"".equals(IDCard.IDCardValidate(code))) {
                Toast.makeText(getApplicationContext(), IDCard.IDCardValidate(code), Toast.LENGTH_SHORT).show();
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
            // Each of the four photo areas records its slot before the picker opens. For example,
            // gr_pic_2 sets 4, so the upload result fills picGR2 and gr_img2.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pan mode keeps the focused field visible above the keyboard without resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.food_cy_fqwhsqy_record);

        // The receiver is registered before the views exist. A receiver registered this way runs
        // on the main thread, so onReceive cannot run until onCreate has returned with the views
        // injected.
        codeIF();

        initView();
    }

    private void initView() {
        // Injection must come first, because every later step in this method touches injected
        // fields.
        x.view().inject(this);

        setProgressDialog();

        intent = getIntent();
        id = intent.getStringExtra("id");

        ccwb_common_title_bar_tv_title.setText("废弃物备案");


        // Unless isAdd is true, the type selector row is hidden. The type then comes only from the
        // suptype extra or the loaded record.
        boolean isAdd =intent.getBooleanExtra("isAdd",false);
        if(!isAdd){
            ll_ghs_select.setVisibility(View.GONE);
        }

        // Read here and applied below, after the selector listeners are set.
        String type=intent.getStringExtra("suptype");

        mNowDay = TimeTools.getSystemDateTime("yyyy-MM-dd");

        // The picker is limited to dates between the years 2000 and 2050 and opens on today. Its
        // neutral action confirms and its negative action cancels.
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

        app_common_img_qr.setVisibility(View.GONE);
        food_sc_ghs_select_1.setOnClickListener(checkClickListener);
        food_sc_ghs_select_2.setOnClickListener(checkClickListener);
        // A non-empty suptype extra replaces the default mertype. "1" shows the gr layout, and any
        // other value shows the jy layout.
        if(!StringTool.isEmpty(type)){
            mertype=type;
            if("1".equals(type)){
                food_sc_ghs_layout_jy.setVisibility(View.GONE);
                food_sc_ghs_layout_gr.setVisibility(View.VISIBLE);
            }
            else{
                food_sc_ghs_layout_jy.setVisibility(View.VISIBLE);
                food_sc_ghs_layout_gr.setVisibility(View.GONE);
            }
        }
        // This styling always marks select_1 as checked, whatever type was applied above. bindView
        // restyles both buttons once the record loads.
        food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg);
        food_sc_ghs_select_1.setTextColor(getResources().getColor(com.gallerix.y_15_self_check.R.color.white));
        food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_bg);
        food_sc_ghs_select_2.setTextColor(getResources().getColor(R.color.food_sc_home_jh_btn_color2));

        // StringTool applies its input filter to each jy text field, with a separate number for
        // each field.
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_1,80);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_2,15);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_3,30);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_4,80);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_9,30);
        StringTool.updateLabelTextView(this, new int[]{
                R.id.tv_scdz,R.id.tv_qydz,R.id.fqw_qymc_tv,R.id.fqw_fzr_tv,R.id.fqw_yyzzh_tv,R.id.fqw_scyyzz_tv,R.id.fqw_yxq1_tv,
                R.id.fqw_qtzj_tv,R.id.fqw_zjlx_tv,R.id.fqw_zjbh_tv,R.id.fqw_yxq2_tv,R.id.fqw_lxdh_tv,R.id.fqw_gr_lxdh_tv
        });
        // Loading comes last because bindView writes into the fields, tags and listeners prepared
        // above.
        getData();
    }

    private void showOtherType() {
        // Item 0 stores tag "2" and item 1 stores tag "4". These are the lictype codes that
        // bindView reads back, so a record saved with a chosen type fills the same field when it
        // reloads. The preselected item 0 only highlights; no tag is set until an item is tapped.
        final String[] arrayType = {"流通许可证", "食品经营许可证"};
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setSingleChoiceItems(arrayType, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    food_sc_scs_record_edt_other_type.setTag("2");
                } else {
                    food_sc_scs_record_edt_other_type.setTag("4");
                }

                food_sc_scs_record_edt_other_type.setText(arrayType[which]);
                dialog.cancel();
            }
        });
        dialog.show();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void bindView() {
        // If the reply has no list object, the calls below throw, and getData's catch only logs
        // the error, leaving the form as initView set it up.
        CY_SCSRecordEntity.ListObjectBean listObjectBean = scsRecordEntity.getListObject();
        // The stored suptype decides the form. The button for the other type is disabled, so a
        // loaded record cannot change type. Any value other than "1" is treated as "2".
        if (listObjectBean.getSuptype().equals("1")) {
            food_sc_ghs_layout_jy.setVisibility(View.GONE);
            food_sc_ghs_layout_gr.setVisibility(View.VISIBLE);

            food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg);
            food_sc_ghs_select_1.setTextColor(getResources().getColor(com.gallerix.y_15_self_check.R.color.white));

            food_sc_ghs_select_2.setEnabled(false);
            food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_bg);
            food_sc_ghs_select_2.setTextColor(getResources().getColor(R.color.food_sc_home_jh_btn_color2));

            mertype = "1";
        } else {
            food_sc_ghs_layout_jy.setVisibility(View.VISIBLE);
            food_sc_ghs_layout_gr.setVisibility(View.GONE);

            food_sc_ghs_select_1.setEnabled(false);
            food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_bg);
            food_sc_ghs_select_1.setTextColor(getResources().getColor(R.color.food_sc_home_jh_btn_color2));

            food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg);
            food_sc_ghs_select_2.setTextColor(getResources().getColor(com.gallerix.y_15_self_check.R.color.white));

            mertype = "2";
        }

        String entName = listObjectBean.getEntname();
        String fzr = listObjectBean.getFzr();
        String phone = listObjectBean.getPhone();
        String regno = listObjectBean.getRegno();
        String address = listObjectBean.getAddr();
        // These values are decoded only in the three EVN settings that addData and addGRData
        // encode for.
        if(SystemConfig.EVN==0 || SystemConfig.EVN==2 || SystemConfig.EVN==22) {
            entName = Encoder.decode(SystemConfig.String_key, entName);
            fzr = Encoder.decode(SystemConfig.String_key, fzr);
            phone = Encoder.decode(SystemConfig.String_key, phone);
            regno = Encoder.decode(SystemConfig.String_key, regno);
            address = Encoder.decode(SystemConfig.String_key, address);
        }

        // regno fills both the code field and edt_3. edt_3 is then disabled, yet addData still
        // checks its format before sending.
        food_sc_scs_record_edt_code.setText(regno);

        food_sc_scs_record_edt_1.setText(entName);
        food_sc_scs_record_edt_2.setText(fzr);
        food_sc_scs_record_edt_3.setText(regno);
        food_sc_scs_record_edt_3.setEnabled(false);
        food_sc_scs_record_edt_4.setText(address);
        food_sc_scs_record_edt_5.setText(phone);

        // The gr form is filled from the same record values, so both forms are ready whichever one
        // is shown.
        food_sc_scs_record_gr_edt_1.setText(fzr);
        food_sc_scs_record_gr_edt_2.setText(fzr);
        food_sc_scs_record_gr_edt_3.setText(regno);
        food_sc_scs_record_gr_edt_4.setText(address);
        food_sc_scs_record_gr_edt_5.setText(phone);

        // Each entry is dispatched by lictype. "2" and "4" fill the other-license number, expiry,
        // type and pic2. "5" fills the business-license expiry and photos for both forms. Other
        // types are skipped, and when several entries share a type the last one wins. Stored paths
        // go through StringTool.updatePicPath, while the previews bind the raw picpath.
        for (int i = 0; i < scsRecordEntity.getData().size(); i++) {
            if (scsRecordEntity.getData().get(i).getLictype().equals("2")) {
                pic2 = StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath());

                food_sc_scs_record_edt_10.setText(TimeTools.cutTime(scsRecordEntity.getData().get(i).getLicexpiry()));

                String licNo = scsRecordEntity.getData().get(i).getLicno();
                if(SystemConfig.EVN==0 || SystemConfig.EVN==2 || SystemConfig.EVN==22) {
                    licNo = Encoder.decode(SystemConfig.String_key, licNo);
                }
                food_sc_scs_record_edt_9.setText(licNo);

                food_sc_scs_record_edt_other_type.setText("流通可证");
                // Tag "2" matches the first choice in showOtherType, so resubmitting without
                // reopening the chooser keeps the loaded type.
                food_sc_scs_record_edt_other_type.setTag("2");

                x.image().bind(food_sc_scs_record_img2, scsRecordEntity.getData().get(i).getPicpath(), options);
            } else if (scsRecordEntity.getData().get(i).getLictype().equals("4")) {
                pic2 = StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath());

                food_sc_scs_record_edt_other_type.setText("食品经营许可证");
                food_sc_scs_record_edt_other_type.setTag("4");

                food_sc_scs_record_edt_10.setText(TimeTools.cutTime(scsRecordEntity.getData().get(i).getLicexpiry()));

                String licNo = scsRecordEntity.getData().get(i).getLicno();
                if(SystemConfig.EVN==0 || SystemConfig.EVN==2 || SystemConfig.EVN==22) {
                    licNo = Encoder.decode(SystemConfig.String_key, licNo);
                }
                food_sc_scs_record_edt_9.setText(licNo);


                x.image().bind(food_sc_scs_record_img2, scsRecordEntity.getData().get(i).getPicpath(), options);
            } else if (scsRecordEntity.getData().get(i).getLictype().equals("5")) {
                pic1 = StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath());

                food_sc_scs_record_edt_8.setText(TimeTools.cutTime(scsRecordEntity.getData().get(i).getLicexpiry()));

                x.image().bind(food_sc_scs_record_img1, scsRecordEntity.getData().get(i).getPicpath(), options);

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

    private void choseItemsByPic() {
        // Opens the picker; the slot was already chosen through imgTag.
        showImage();
    }

    private void showImage() {
        // Single-selection mode with a camera option. Request code 200 is the value
        // onActivityResult checks for.
        Intent intent = new Intent(CY_FQWHSQYRecordUpdateActivity.this, MultiImageSelector7Activity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 选择模式
        intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
        // 打开
        startActivityForResult(intent, 200);
    }

    private void setProgressDialog() {
        // Built once here and reused for every request; callers swap the message before showing
        // it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("数据加载中....");
        progressDialog.setCancelable(true);
    }

    private void uploadPic(final int type, final String path) {
        // Only the URL is logged. The file itself goes as the multipart part named file_upload.
        final String url = SystemConfig.URL.webuploader;
        LogUtil.e("url", url);

        progressDialog.setMessage("正在上传图片，请稍候");
        progressDialog.show();
        RequestParams params = new RequestParams(url);
        params.setMultipart(true);
        params.addBodyParameter("file_upload", new File(path));

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                LogUtil.e("json", result);

                progressDialog.cancel();

                try {
                    ImageUploadEntity imageUploadEntity = JSONHelper.getObject(result, ImageUploadEntity.class);

                    if (imageUploadEntity != null) {

                        // A non-empty msg is taken as the stored server path for the slot, and the
                        // preview switches to the local file. An empty msg leaves the slot and
                        // preview unchanged. Example: type 3 sets picGR1 and shows the file in
                        // gr_img1.
                        if (imageUploadEntity.getMsg().length() > 0) {
                            if (type == 1) {
                                pic1 = imageUploadEntity.getMsg();
                                x.image().bind(food_sc_scs_record_img1, new File(path).toURI().toString(), options);
                            } else if (type == 2) {
                                pic2 = imageUploadEntity.getMsg();
                                x.image().bind(food_sc_scs_record_img2, new File(path).toURI().toString(), options);
                            } else if (type == 3) {
                                x.image().bind(food_sc_scs_record_gr_img1, new File(path).toURI().toString(), options);
                                picGR1 = imageUploadEntity.getMsg();
                            } else {
                                x.image().bind(food_sc_scs_record_gr_img2, new File(path).toURI().toString(), options);
                                picGR2 = imageUploadEntity.getMsg();
                            }
                        }
                    } else {
                        // A reply that parses to null empties the slot, so the next submit sends
                        // an empty path for it instead of the earlier one.
                        if (type == 1) {
                            pic1 = "";
                        } else if (type == 2) {
                            pic2 = "";
                        } else if(type == 3) {
                            picGR1 = "";
                        }else {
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
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                // On a network error the slot keeps its previous value.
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

        // Checks run in order, and the first failure shows its toast and stops: regno format, then
        // non-empty address, then phone number. Name and responsible person are not checked.
        if(!StringTool.isRegno(food_sc_scs_record_edt_3.getText().toString())){
            Toast.makeText(this,"统一信用代码格式不正确",Toast.LENGTH_SHORT).show();
        }else if (food_sc_scs_record_edt_4.getText().toString().length() == 0) {
            Toast.makeText(this, "企业地址不能为空", Toast.LENGTH_SHORT).show();
        } else if (!StringTool.isMobileNumber(food_sc_scs_record_edt_5.getText().toString())) {
            Toast.makeText(getApplicationContext(), "请输入正确格式手机号", Toast.LENGTH_SHORT).show();
        } else {
            // Same endpoint as addGRData; the suptype and field set tell the two submissions
            // apart.
            String url = SystemConfig.URL.CY_GetUpdateReclaim;
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("id", id);
            params.addBodyParameter("suptype", mertype);
            String entname = food_sc_scs_record_edt_1.getText().toString();
            String fzr =food_sc_scs_record_edt_2.getText().toString();
            String regno = food_sc_scs_record_edt_3.getText().toString();
            String phone = food_sc_scs_record_edt_5.getText().toString();
            String addr = food_sc_scs_record_edt_4.getText().toString();
            // Encoded under the same EVN condition that bindView decodes under, so values
            // round-trip in those settings.
            if(SystemConfig.EVN==0 || SystemConfig.EVN==2 || SystemConfig.EVN==22) {
                entname = Encoder.encode(SystemConfig.String_key, entname);
                fzr = Encoder.encode(SystemConfig.String_key, fzr);
                regno = Encoder.encode(SystemConfig.String_key, regno);
                phone = Encoder.encode(SystemConfig.String_key, phone);
                addr = Encoder.encode(SystemConfig.String_key, addr);
            }
            params.addBodyParameter("entname", entname);
            params.addBodyParameter("fzr", fzr);
            params.addBodyParameter("phone", phone);
            params.addBodyParameter("regno", regno);
            params.addBodyParameter("addr", addr);
            // buslicexpiry comes from edt_8, the date field that choseTag 0 fills.
            params.addBodyParameter("buslicexpiry",food_sc_scs_record_edt_8.getText().toString());
            // If no license type was chosen and none was loaded, getTag() returns null and
            // toString() throws. The catch swallows that, so the request still goes out with
            // liclicno and liclicexpiry but without liclictype.
            try {

                String liclicno = food_sc_scs_record_edt_9.getText().toString();
                if(SystemConfig.EVN==0 || SystemConfig.EVN==2 || SystemConfig.EVN==22) {
                    liclicno = Encoder.encode(SystemConfig.String_key, liclicno);
                }

                params.addBodyParameter("liclicno",liclicno);
                params.addBodyParameter("liclicexpiry",food_sc_scs_record_edt_10.getText().toString());
                params.addBodyParameter("liclictype",food_sc_scs_record_edt_other_type.getTag().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Whatever is in the slots at this moment is sent: loaded paths, uploaded paths or
            // empty strings.
            params.addBodyParameter("buspicpath", pic1);
            params.addBodyParameter("licpicpath", pic2);

            // the request carries the user key, so only the address is logged
            LogUtil.e("params", url);
            progressDialog.setMessage("正在提交数据，请稍候");
            progressDialog.show();

            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(final String result) {
                    LogUtil.e("json", result);

                    progressDialog.cancel();
                    try {
                        final BaseEntity baseEntity = JSONHelper.getObject(result, BaseEntity.class);

                        // A true flag closes the screen after showing the server's message.
                        // Otherwise the message is shown and the form stays open for another try.
                        // A null reply throws into the catch, which shows a failure message.
                        if (baseEntity.isTerminalExistFlag()) {
                            Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                            CY_FQWHSQYRecordUpdateActivity.this.finish();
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
        // Only the address is checked here, because the click listener has already checked the ID
        // number and phone. This form sends the business-license date and both gr photo paths, and
        // no other-license fields.
        if (food_sc_scs_record_gr_edt_4.getText().toString().length() == 0) {
            Toast.makeText(this, "生产加工地址不能为空", Toast.LENGTH_SHORT).show();
        } else {
            String url = SystemConfig.URL.CY_GetUpdateReclaim;
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("id", id);
            params.addBodyParameter("suptype", mertype);
            String entname =  food_sc_scs_record_gr_edt_1.getText().toString();
            String fzr = food_sc_scs_record_gr_edt_1.getText().toString();
            String regno = food_sc_scs_record_gr_edt_3.getText().toString();
            String phone = food_sc_scs_record_gr_edt_5.getText().toString();
            String addr =food_sc_scs_record_gr_edt_4.getText().toString();
            if(SystemConfig.EVN==0 || SystemConfig.EVN==2 || SystemConfig.EVN==22) {
                entname = Encoder.encode(SystemConfig.String_key, entname);
                fzr = Encoder.encode(SystemConfig.String_key, fzr);
                regno = Encoder.encode(SystemConfig.String_key, regno);
                phone = Encoder.encode(SystemConfig.String_key, phone);
                addr = Encoder.encode(SystemConfig.String_key, addr);
            }
            params.addBodyParameter("entname", entname);
            params.addBodyParameter("fzr", fzr);
            params.addBodyParameter("phone", phone);
            params.addBodyParameter("regno", regno);
            params.addBodyParameter("addr", addr);
            // buslicexpiry comes from gr_edt_8, the date field that choseTag 2 fills.
            params.addBodyParameter("buslicexpiry",food_sc_scs_record_gr_edt_8.getText().toString());
            // The paths come from slots 3 and 4, which uploadPic fills for this form.
            params.addBodyParameter("buspicpath", picGR1);
            params.addBodyParameter("buspicpath2", picGR2);

            // the request carries the user key, so only the address is logged
            LogUtil.e("params", url);
            progressDialog.setMessage("正在提交数据，请稍候");
            progressDialog.show();

            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(final String result) {
                    LogUtil.e("json", result);

                    progressDialog.cancel();
                    try {
                        final BaseEntity baseEntity = JSONHelper.getObject(result, BaseEntity.class);

                        assert baseEntity != null;
                        // As in addData, a true flag shows the server message and closes the
                        // screen; otherwise the form stays open.
                        if (baseEntity.isTerminalExistFlag()) {
                            Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                            CY_FQWHSQYRecordUpdateActivity.this.finish();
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

    private void addPicView(String path) {
        // Stores the path for the current slot and uploads it with the same number as its type. An
        // imgTag outside 1 to 4 drops the path, but the listeners only ever set 1 to 4.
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
        // Only the picker's request code 200 with an OK result is handled. A cancel leaves every
        // slot unchanged.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            List<String> path = data.getStringArrayListExtra("select_result");

            List<String> small = new ArrayList<String>();
            String strImgPath = "";
            for (int i = 0; i < path.size(); i++) {
                strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;
                // Names combine a second-resolution timestamp with the loop index. If two images
                // are processed in the same second, the index gives them names ending in 0.jpg and
                // 1.jpg, so neither overwrites the other.
                String fileName = new SimpleDateFormat("yyyyMMddHHmmss")
                        .format(new Date()) + i + ".jpg";
                // getSmallBitmap receives a 480 by 800 bound, and the scaled bitmap is saved under
                // SystemConfig.AndroidConfig.FILERESOURCES before upload.
                int width = 480;
                int height = 800;
                Bitmap photo = ImageUtil.getSmallBitmap(path.get(i), width,
                        height);
                ImageUtil.savaImage(this, photo, strImgPath + fileName);
                small.add(strImgPath + fileName);
            }
            if (small.size() > 0) {
                // Every saved copy goes to the slot that imgTag currently holds; single-selection
                // mode normally yields one.
                for (int i = 0; i < small.size(); i++) {
                    addPicView(small.get(i));
                }
            }
        }
    }

    /**
     * 注册接收扫描二维码结果的广播
     */
    private void codeIF() {
        // Listens for the scan-result action that CodeReceiver checks again in onReceive.
        codeReceiver = new CodeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.mellavan.scbiz.qrcode");
        this.registerReceiver(codeReceiver, filter);
    }

    @Override
    public void onDestroy() {
        // Unregistering is wrapped so that any exception it throws is only logged, and
        // super.onDestroy still runs.
        try {
            unregisterReceiver(codeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * 提交扫描的二维码返回结果
     */
    private class CodeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e("ServiceAction", intent.getAction());

            // Only the scan action is acted on. Its "result" extra replaces the text in the code
            // field.
            if (intent.getAction().equals("cn.mellavan.scbiz.qrcode")) {

                String code = intent.getStringExtra("result");

                food_sc_scs_record_edt_code.setText(code);
            }
        }
    }

    private void getData() {
        // Posts the stored credentials and the record id to the detail endpoint. The reply is
        // parsed into scsRecordEntity and handed straight to bindView.
        String url = SystemConfig.URL.CY_getReEnterlDetial;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("id", id);

        // the request carries the user key, so only the address is logged
        LogUtil.e("params", url);
        progressDialog.setMessage("正在获取详细信息，请稍候");
        progressDialog.show();

        x.http().post(params, new Callback.CommonCallback<String>() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onSuccess(final String result) {
                LogUtil.e("json", result);

                progressDialog.cancel();
                try {
                    scsRecordEntity = JSONHelper.getObject(result, CY_SCSRecordEntity.class);

                    // A null entity or missing data makes bindView throw. The catch only logs it,
                    // with no toast, so the form stays as initView left it.
                    bindView();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());

                // On a network failure no data is bound, and the user sees only this toast.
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
