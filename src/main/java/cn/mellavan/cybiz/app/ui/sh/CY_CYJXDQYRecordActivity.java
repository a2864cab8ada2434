/*
 * Registers a catering disinfection record by filling either an enterprise form or an individual
 * form and posting it to one save endpoint. A two-button toggle shows one of two scroll layouts
 * and sets mertype, which is sent as suptype. Photos follow a chain: a tap on a picture area sets
 * imgTag and opens a single-image picker, onActivityResult shrinks and saves a copy, addPicView
 * sends it by imgTag to uploadPic, and the server path that comes back is kept in the slot's pic
 * field. Submitting runs checkCompany or checkPerson first and closes the screen when the reply
 * flag is set. The enterprise form can also be filled from a credit-code lookup, and a broadcast
 * receiver writes scanned codes into the code field.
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
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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
 * 餐用消毒备案
 */
@SuppressLint("NonConstantResourceId")
public class CY_CYJXDQYRecordActivity extends CustomActivity {
    @ViewInject(R.id.app_common_img_qr)
    private ImageView app_common_img_qr;
    @ViewInject(R.id.tv_btn_get_code)
    private TextView tv_btn_get_code;
    /**
     * One picker serves all three expiry fields. choseTag records which field opened it, so the
     * confirm listener knows where to write the chosen date.
     */
    private DatePickerDialog datePickerDialog;
    /**
     * Today's date as "yyyy-MM-dd", read once in initView. The confirm listener checks chosen
     * dates against it, so a screen left open across midnight still compares against the day it
     * was opened.
     */
    private String mNowDay;
    @ViewInject(R.id.food_sc_scs_record_img1)
    private ImageView food_sc_scs_record_img1;
    @ViewInject(R.id.food_sc_scs_record_img2)
    private ImageView food_sc_scs_record_img2;
    @ViewInject(R.id.food_sc_scs_record_gr_img1)
    private ImageView food_sc_scs_record_gr_img1;
    @ViewInject(R.id.food_sc_scs_record_gr_img2)
    private ImageView food_sc_scs_record_gr_img2;
    @ViewInject(R.id.food_sc_scs_record_btn_add)
    private MaterialRippleLayout food_sc_scs_record_btn_add;
    @ViewInject(R.id.food_sc_scs_record_btn_add_gr)
    private MaterialRippleLayout food_sc_scs_record_btn_add_gr;
    @ViewInject(R.id.food_sc_scs_record_layout_pic_1)
    private LinearLayout food_sc_scs_record_layout_pic_1;
    @ViewInject(R.id.food_sc_scs_record_layout_pic_2)
    private LinearLayout food_sc_scs_record_layout_pic_2;
    /**
     * One spinner dialog is shared by the lookup, the uploads and both submits. Each request sets
     * its own message before show() and cancels the dialog in its callbacks.
     */
    private ProgressDialog progressDialog;
    @ViewInject(R.id.food_sc_scs_record_layout_gr_pic_1)
    private LinearLayout food_sc_scs_record_layout_gr_pic_1;
    @ViewInject(R.id.food_sc_scs_record_layout_gr_pic_2)
    private LinearLayout food_sc_scs_record_layout_gr_pic_2;
    @ViewInject(R.id.food_sc_scs_record_edt_other_type)
    private TextView food_sc_scs_record_edt_other_type;
    private CY_SCSRecordEntity scsRecordEntity;
    @ViewInject(R.id.food_sc_ghs_layout_jy)
    private ScrollView food_sc_ghs_layout_jy;
    @ViewInject(R.id.food_sc_ghs_layout_gr)
    private ScrollView food_sc_ghs_layout_gr;
    @ViewInject(com.gallerix.y_15_self_check.R.id.food_img_icon_search)
    private ImageView food_img_icon_search;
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
    @ViewInject(R.id.food_sc_scs_record_edt_8)
    private TextView food_sc_scs_record_edt_8;
    @ViewInject(R.id.long_date)
    private CheckBox long_date;
    @ViewInject(R.id.food_sc_scs_record_edt_9)
    private EditText food_sc_scs_record_edt_9;
    @ViewInject(R.id.food_sc_scs_record_edt_10)
    private TextView food_sc_scs_record_edt_10;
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
    /**
     * Created and registered in codeIF during onCreate and unregistered in onDestroy. It is kept
     * in a field so the same instance can be unregistered.
     */
    private CodeReceiver codeReceiver;
    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwb_common_title_bar_tv_title;
    @ViewInject(R.id.food_sc_ghs_select_1)
    private TextView food_sc_ghs_select_1;
    @ViewInject(R.id.food_sc_ghs_select_2)
    private TextView food_sc_ghs_select_2;
    /**
     * Values 0, 1 and 2 stand for food_sc_scs_record_edt_8, food_sc_scs_record_edt_10 and
     * food_sc_scs_record_gr_edt_8. showDateClickListener sets it just before the picker opens. Any
     * other value falls into the confirm listener's last branch and fills
     * food_sc_scs_record_gr_edt_8.
     */
    private int choseTag = 0;
    /**
     * Picture slot 1 to 4 waiting for a file. Slots 1 and 2 are the business licence and the other
     * licence; 3 and 4 are the individual's front and back photos. It is set when an area is
     * tapped and read in addPicView after the picker returns, so the tap decides the slot.
     */
    private int imgTag = 1;
    /**
     * Local paths of the shrunk copies, one per slot. addPicView writes them just before the
     * upload starts.
     */
    private String imgPath1 = "";
    private String imgPath2 = "";
    private String imgPath3 = "";
    private String imgPath4 = "";
    /**
     * Server-side picture paths per slot. They come from the upload reply's msg or from a lookup
     * result. An empty value means no picture yet, and the validators reject that.
     */
    private String pic1 = "";
    private String pic2 = "";
    private String picGR1 = "";
    private String picGR2 = "";
    private String id = "";
    private Intent intent;
    /**
     * Value posted as suptype. It is "1" while food_sc_ghs_layout_gr is shown and "2" while
     * food_sc_ghs_layout_jy is shown. initView and checkClickListener always set it together with
     * the visibility, so the two stay in step.
     */
    private String mertype = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window instead of resizing it, so the keyboard pushes the focused
        // field into view without squeezing the scroll layouts.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The layout has to be in place before initView injects views. Injection looks the ids up
        // in the current content view.
        setContentView(R.layout.food_cy_cyjxdqy_record);
        // The receiver is registered before initView runs. A receiver registered this way is
        // called on the main thread, so no broadcast can reach onReceive before onCreate returns
        // and the code field has been injected.
        codeIF();
        initView();
    }

    private void initView() {
        // Fills every @ViewInject field. It must stay first, because every later line in this
        // method reads injected views.
        x.view().inject(this);
        setProgressDialog();
        intent = getIntent();
        // The caller's "id" extra; it is null when the launching Intent carries none.
        id = intent.getStringExtra("id");
        ccwb_common_title_bar_tv_title.setText("餐用消毒备案");
        mNowDay = TimeTools.getSystemDateTime("yyyy-MM-dd");

        Calendar calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this);
        // Limits selectable dates to the years 2000 through 2050 and opens on the current time.
        // The neutral button runs the confirm check; the negative button only closes.
        datePickerDialog.dateRange(1, 1, 2000, 30, 12, 2050);
        datePickerDialog.date(calendar.getTimeInMillis());
        datePickerDialog.neutralAction("确定");
        datePickerDialog.negativeAction("取消");
        datePickerDialog.negativeActionClickListener(dateCloseClickListener);
        datePickerDialog.neutralActionClickListener(dateSelectClickListener);

        // All three expiry fields share one listener, which picks the target field from the tapped
        // view's id.
        food_sc_scs_record_edt_8.setOnClickListener(showDateClickListener);
        food_sc_scs_record_edt_10.setOnClickListener(showDateClickListener);
        food_sc_scs_record_gr_edt_8.setOnClickListener(showDateClickListener);

        food_sc_scs_record_edt_code.setOnKeyListener(searchKeyListener);
        // The four picture areas share choserImgClickListener, which maps each area to an imgTag
        // slot before the picker opens.
        food_sc_scs_record_layout_pic_1.setOnClickListener(choserImgClickListener);
        food_sc_scs_record_layout_pic_2.setOnClickListener(choserImgClickListener);
        food_sc_scs_record_layout_gr_pic_1.setOnClickListener(choserImgClickListener);
        food_sc_scs_record_layout_gr_pic_2.setOnClickListener(choserImgClickListener);

        food_sc_scs_record_btn_add.setOnClickListener(addClickListener);
        food_sc_scs_record_btn_add_gr.setOnClickListener(addGRClickListener);
        food_sc_scs_record_edt_other_type.setOnClickListener(otherTypeClickListener);
        app_common_img_qr.setOnClickListener(showQRClickListener);
        // The QR button starts hidden. Only the failure paths of getSyncEnterData reveal it, and
        // only when SystemConfig.EVN is 1, 3 or 4.
        app_common_img_qr.setVisibility(View.GONE);

        food_sc_ghs_select_1.setOnClickListener(checkClickListener);
        food_sc_ghs_select_2.setOnClickListener(checkClickListener);
        // Starts in the same state that checkClickListener sets for food_sc_ghs_select_1:
        // layout_gr visible, layout_jy hidden, the first button highlighted and mertype "1".
        food_sc_ghs_layout_jy.setVisibility(View.GONE);
        food_sc_ghs_layout_gr.setVisibility(View.VISIBLE);
        food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg);
        food_sc_ghs_select_1.setTextColor(getResources().getColor(com.gallerix.y_15_self_check.R.color.white));
        food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_bg);
        food_sc_ghs_select_2.setTextColor(getResources().getColor(R.color.food_sc_home_jh_btn_color2));
        mertype = "1";

        // The lookup button is shown and wired only when SystemConfig.EVN is not 0. Otherwise it
        // keeps its layout visibility and has no click handler from this code.
        if (!(SystemConfig.EVN == 0)) {
            tv_btn_get_code.setVisibility(View.VISIBLE);
            tv_btn_get_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs the credit-code lookup that can fill the enterprise form.
                    getSyncEnterData();
                }
            });
        }

        long_date.setVisibility(View.VISIBLE);
        // Checking the box writes a fixed far-future date into the business-licence expiry.
        // Unchecking clears that field, even if a date had been picked before the box was checked.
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

        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_1, 80);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_2, 15);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_3, 30);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_4, 80);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_9, 30);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_gr_edt_1, 15);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_gr_edt_4, 50);

        StringTool.updateLabelTextView(this, new int[]{
                R.id.tv_scjgdz,
                R.id.tv_qydz,
                R.id.cy_qymc_tv,
                R.id.cy_fzr_tv,
                R.id.cy_yyzzh_tv,
                R.id.cy_scyyzz_tv,
                R.id.cy_yxq1_tv,
                R.id.cy_qtzj_tv,
                R.id.cy_zjlx_tv,
                R.id.cy_zjbh_tv,
                R.id.cy_yxq2_tv,
                R.id.cy_grxm_tv,
                R.id.cy_grsfzh_tv,
                R.id.cy_grzmz_tv,
                R.id.cy_grbmz_tv,
                R.id.cy_gryxq_tv,
                R.id.cy_lxdh_tv,
                R.id.cy_gr_lxdh_tv
        });

    }

    private View.OnClickListener otherTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showOtherType();
        }
    };

    /**
     * Switches the visible section. Each case hides one scroll layout, shows the other, swaps both
     * buttons' backgrounds and text colours, and sets mertype. Text already typed stays in the
     * hidden section's views, so switching back keeps it.
     */
    private View.OnClickListener checkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.food_sc_ghs_select_1:
                    food_sc_ghs_layout_jy.setVisibility(View.GONE);
                    food_sc_ghs_layout_gr.setVisibility(View.VISIBLE);
                    food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg);
                    food_sc_ghs_select_1.setTextColor(ContextCompat.getColor(CY_CYJXDQYRecordActivity.this,
                        com.gallerix.y_15_self_check.R.color.white));
                    food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_bg);
                    food_sc_ghs_select_2.setTextColor(ContextCompat.getColor(CY_CYJXDQYRecordActivity.this,
                        R.color.color_38afff));
                    mertype = "1";
                    break;
                case R.id.food_sc_ghs_select_2:
                    food_sc_ghs_layout_jy.setVisibility(View.VISIBLE);
                    food_sc_ghs_layout_gr.setVisibility(View.GONE);
                    food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_left_bg);
                    food_sc_ghs_select_1.setTextColor(ContextCompat.getColor(CY_CYJXDQYRecordActivity.this,
                        R.color.color_38afff));
                    food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_check_right_bg);
                    food_sc_ghs_select_2.setTextColor(ContextCompat.getColor(CY_CYJXDQYRecordActivity.this,
                        com.gallerix.y_15_self_check.R.color.white));
                    mertype = "2";
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Reacts only to Enter. If the code field has fewer than 2 characters it shows a prompt;
     * otherwise it hides the soft keyboard. Returning false leaves the key to the field's default
     * handling. Key listeners get both the down and the up event, so one press runs this twice.
     */
    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (food_sc_scs_record_edt_code.getText().toString().length() < 2) {
                    Toast.makeText(CY_CYJXDQYRecordActivity.this, "关键字必须大于2个字", Toast.LENGTH_LONG).show();
                } else {
                    ((InputMethodManager) CY_CYJXDQYRecordActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(CY_CYJXDQYRecordActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            return false;
        }
    };


    /**
     * Only closes the picker. No field and no choseTag is changed.
     */
    private View.OnClickListener dateCloseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            datePickerDialog.dismiss();
        }
    };

    private View.OnClickListener showDateClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Records the target field before showing the shared picker. An id outside the three
            // cases leaves the previous choseTag in place.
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

    private View.OnClickListener dateSelectClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Reads the chosen date in the same "yyyy-MM-dd" pattern as mNowDay, so dateDiff
            // compares strings of one format.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String time = datePickerDialog.getFormattedDate(format);
            // A negative day difference from today shows a prompt and returns without dismissing,
            // so the user can pick again. Today or later is written to the field named by choseTag
            // and the dialog closes. For example, with choseTag 1 a confirmed future date fills
            // food_sc_scs_record_edt_10.
            if (TimeTools.dateDiff(mNowDay, time, "yyyy-MM-dd", "day") < 0) {
                Toast.makeText(getApplicationContext(), "请选择有效期日期大于或等于今天日期", Toast.LENGTH_SHORT).show();
            } else {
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

    private void showOtherType() {
        // Two licence types, with the first one preselected. A tap writes the text and the tag
        // together, mapping index 0 to "2" and index 1 to "4", and closes the list at once.
        final String[] arrayType = {"流通许可证", "食品经营许可证"};
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setSingleChoiceItems(arrayType, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // tag holds the license type code sent as liclictype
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

    private void getSyncEnterData() {

        // Checks the credit code in food_sc_scs_record_edt_3 before any request. An empty field
        // and a failed StringTool.isRegno each stop with their own prompt.
        if (food_sc_scs_record_edt_3.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入统一信用代码", Toast.LENGTH_LONG).show();
            return;
        } else if (!StringTool.isRegno(food_sc_scs_record_edt_3.getText().toString())) {
            Toast.makeText(this, "统一信用代码格式不正确", Toast.LENGTH_SHORT).show();
            return;
        }

        hideSoftInput(this);
        // Uses CY_SEARCH_REGNO, or CY_SEARCH_REGNO1 when SystemConfig.EVN is 8.
        String url = SystemConfig.URL.CY_SEARCH_REGNO;
        if (SystemConfig.EVN == 8) {
            url = SystemConfig.URL.CY_SEARCH_REGNO1;
        }
        RequestParams params = new RequestParams(url);
        // The stored userkey is sent twice, as the Authorization header and as a body field. The
        // code, enttype "4" and the stored enttypes value as usertype go with it.
        params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("regno", food_sc_scs_record_edt_3.getText().toString());
        params.addBodyParameter("enttype", "4");
        params.addBodyParameter("usertype", SystemUtils.getSharedPreferences(this, "enttypes"));
        LogUtil.e("params", url);
        // Shows the shared spinner with the lookup message. Every callback path below cancels it
        // except onCancelled.
        progressDialog.setMessage("正在查询数据，请稍候");
        progressDialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String json) {
                LogUtil.e("json", json);
                progressDialog.cancel();
                try {
                    // The form is filled only when the parsed bean is not null, its flag is set
                    // and it holds a list object. Otherwise the server's error message, or a
                    // generic failure for a null bean, is shown. The EVN 6 branch follows the same
                    // rules but never reveals the QR button.
                    EnterDetailBean baseEntity = JSONHelper.getObject(json, EnterDetailBean.class);
                    if (SystemConfig.EVN == 6) {
                        if (baseEntity == null) {
                            showCustomDialog(CY_CYJXDQYRecordActivity.this, "查询失败");
                        } else {
                            if (baseEntity.isTerminalExistFlag()) {
                                if (baseEntity.getListObject() == null) {
                                    showCustomDialog(CY_CYJXDQYRecordActivity.this, baseEntity.getErrMessage());
                                } else {
                                    initEnter(baseEntity.getListObject());
                                }
                            } else {
                                showCustomDialog(CY_CYJXDQYRecordActivity.this, baseEntity.getErrMessage());
                            }
                        }
                    } else {
                        if (baseEntity == null) {
                            showCustomDialog(CY_CYJXDQYRecordActivity.this, "查询失败");
                        } else {
                            if (baseEntity.isTerminalExistFlag()) {
                                if (baseEntity.getListObject() == null) {
                                    showCustomDialog(CY_CYJXDQYRecordActivity.this, baseEntity.getErrMessage());
                                    // For EVN 1, 3 or 4, each failure in this branch also reveals
                                    // the QR scan button next to the message.
                                    if (SystemConfig.EVN == 3 || SystemConfig.EVN == 1 || SystemConfig.EVN == 4) {
                                        app_common_img_qr.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    initEnter(baseEntity.getListObject());
                                }
                            } else {
                                showCustomDialog(CY_CYJXDQYRecordActivity.this, baseEntity.getErrMessage());
                                if (SystemConfig.EVN == 3 || SystemConfig.EVN == 1 || SystemConfig.EVN == 4) {
                                    app_common_img_qr.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    // Any exception from parsing or from initEnter ends here. It shows the generic
                    // failure dialog and, for EVN 1, 3 or 4, reveals the QR button.
                    if (SystemConfig.EVN == 3 || SystemConfig.EVN == 1 || SystemConfig.EVN == 4) {
                        app_common_img_qr.setVisibility(View.VISIBLE);
                    }
                    showCustomDialog(CY_CYJXDQYRecordActivity.this, "查询失败");
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A network failure closes the spinner, reveals the QR button for EVN 1, 3 or 4
                // and shows the generic failure dialog.
                progressDialog.cancel();
                if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 1) {
                    app_common_img_qr.setVisibility(View.VISIBLE);
                }
                showCustomDialog(CY_CYJXDQYRecordActivity.this, "查询失败");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Copies a lookup result into the enterprise form and overwrites anything typed there. The
     * manufacturer part fills name, person in charge, code, address and phone. getLic feeds the
     * other licence (pic2, edt_9, edt_10) and getBus feeds the business licence (pic1, edt_8).
     * Each of the two is skipped when null, which leaves earlier values in place.
     */
    private void initEnter(EnterDetailBean.ListObjectBean listObject) {
        food_sc_scs_record_edt_1.setText(listObject.getManufacturer().getEntname());
        food_sc_scs_record_edt_2.setText(listObject.getManufacturer().getFzr());
        food_sc_scs_record_edt_3.setText(listObject.getManufacturer().getRegno());
        food_sc_scs_record_edt_4.setText(listObject.getManufacturer().getAddr());
        food_sc_scs_record_edt_5.setText(listObject.getManufacturer().getPhone());
        if (listObject.getLic() != null) {
            EnterDetailBean.CeEnterlicinfo bean = listObject.getLic();
            pic2 = bean.getPicpath() == null ? "" : bean.getPicpath();
            food_sc_scs_record_edt_10.setText(bean.getLicexpiry());
            food_sc_scs_record_edt_9.setText(bean.getLicno());
            // A path containing "http" is loaded as it is, and the stored value is then rewritten
            // by StringTool.updatePicPath. Any other path is stored unchanged and loaded from
            // SystemConfig.HTTP0 plus StringTool.transPicpath. Either way the picture counts for
            // checkCompany without a new upload, as long as the stored value is not empty.
            if (pic2.contains("http")) {
                x.image().bind(food_sc_scs_record_img2, pic2);
                pic2 = StringTool.updatePicPath(bean.getPicpath());
            } else {
                x.image().bind(food_sc_scs_record_img2, SystemConfig.HTTP0 + StringTool.transPicpath(bean.getPicpath()));
            }
        }
        if (listObject.getBus() != null) {
            EnterDetailBean.CeEnterlicinfo bean = listObject.getBus();
            pic1 = bean.getPicpath() == null ? "" : bean.getPicpath();
            food_sc_scs_record_edt_8.setText(bean.getLicexpiry());
            // Same two-way path handling as above, here for the business-licence image and pic1.
            if (pic1.contains("http")) {
                x.image().bind(food_sc_scs_record_img1, pic1);
                pic1 = StringTool.updatePicPath(bean.getPicpath());
            } else {
                x.image().bind(food_sc_scs_record_img1, SystemConfig.HTTP0 + StringTool.transPicpath(bean.getPicpath()));
            }

        }

    }

    private void choseItemsByPic() {
        showImage();
    }

    private void showImage() {
        // Opens the picker in single-selection mode with the camera offered. Request code 200 is
        // the one onActivityResult matches. The slot is not passed along, so imgTag, set
        // beforehand, decides where the result goes.
        Intent intent = new Intent(this, MultiImageSelector7Activity.class);
        // whether show camera
        intent.putExtra("show_camera", true);
        // select mode
        intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
        startActivityForResult(intent, 200);
    }

    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("数据加载中....");
        // Cancelable, so Back dismisses the spinner. The running request is not stopped, and its
        // callbacks later cancel the already-dismissed dialog.
        progressDialog.setCancelable(true);
    }

    /** Clears the stored path of the slot (1, 2: licences; 3, 4: the individual's pictures). */
    private void clearPic(int type) {
        // Any type other than 1, 2 or 3 falls through to picGR2.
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

    private void uploadPic(final int type, final String path) {
        // Sends the file as the multipart field "file_upload". type and path are final and
        // captured, so the callback updates the slot this upload was started for, even if imgTag
        // has changed since.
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
                    ImageUploadEntity entity = JSONHelper.getObject(result, ImageUploadEntity.class);
                    if (entity != null) {
                        // A reply with a non-empty msg counts as success: the local file is shown
                        // in the slot's image and msg becomes the slot's server path. An empty msg
                        // changes nothing, so any earlier picture and path stay. A null msg throws
                        // and lands in the catch below, which clears the slot.
                        if (entity.getMsg().length() > 0) {
                            if (type == 1) {
                                x.image().bind(food_sc_scs_record_img1, new File(path).toURI().toString(), options);
                                pic1 = entity.getMsg();
                            } else if (type == 2) {
                                x.image().bind(food_sc_scs_record_img2, new File(path).toURI().toString(), options);
                                pic2 = entity.getMsg();
                            } else if (type == 3) {
                                x.image().bind(food_sc_scs_record_gr_img1, new File(path).toURI().toString(), options);
                                picGR1 = entity.getMsg();
                            } else {
                                x.image().bind(food_sc_scs_record_gr_img2, new File(path).toURI().toString(), options);
                                picGR2 = entity.getMsg();
                            }
                        }
                    } else {
                        // A reply that does not parse to an entity clears the slot's path.
                        // checkCompany or checkPerson then asks for that picture again.
                        clearPic(type);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                    clearPic(type);
                    Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error only prompts and closes the spinner. The slot keeps whatever
                // path it held before.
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
     * Checks the enterprise form in a fixed order and stops at the first problem, with one prompt.
     * Text fields come first, the phone must also pass StringTool.isMobileNumber, and the two
     * picture paths come last. A picture counts only once a path has been stored by an upload or a
     * lookup.
     */
    private boolean checkCompany(){
        if (TextUtils.isEmpty(food_sc_scs_record_edt_1.getText())) {
            Toast.makeText(CY_CYJXDQYRecordActivity.this, "企业名称不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(food_sc_scs_record_edt_2.getText())) {
            Toast.makeText(CY_CYJXDQYRecordActivity.this, "负责人不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(food_sc_scs_record_edt_3.getText())) {
            Toast.makeText(CY_CYJXDQYRecordActivity.this, "营业执照号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(food_sc_scs_record_edt_4.getText())) {
            Toast.makeText(CY_CYJXDQYRecordActivity.this, "企业地址不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(food_sc_scs_record_edt_5.getText())) {
            Toast.makeText(CY_CYJXDQYRecordActivity.this, "联系电话不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!StringTool.isMobileNumber(food_sc_scs_record_edt_5.getText().toString())) {
            Toast.makeText(getApplicationContext(), "请输入正确格式手机号", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(food_sc_scs_record_edt_8.getText())) {
            Toast.makeText(CY_CYJXDQYRecordActivity.this, "营业执照有效期不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(food_sc_scs_record_edt_other_type.getText())) {
            Toast.makeText(CY_CYJXDQYRecordActivity.this, "请选择证照类型", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(food_sc_scs_record_edt_9.getText())) {
            Toast.makeText(CY_CYJXDQYRecordActivity.this, "其它证照编号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(food_sc_scs_record_edt_10.getText())) {
            Toast.makeText(CY_CYJXDQYRecordActivity.this, "其它证照有效期不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(pic1)) {
            Toast.makeText(CY_CYJXDQYRecordActivity.this, "营业执照图片未上传成功", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(pic2)) {
            Toast.makeText(CY_CYJXDQYRecordActivity.this, "其它证照图片未上传成功", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    // 新增
    private void addData() {
        if(checkCompany()){
            // Posts to the same save URL as addGRData, with the current mertype as suptype.
            String url = SystemConfig.URL.CY_GetSaveDisinft;
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("suptype", mertype);
            String entname = food_sc_scs_record_edt_1.getText().toString();
            String fzr = food_sc_scs_record_edt_2.getText().toString();
            String regno = food_sc_scs_record_edt_3.getText().toString();
            String phone = food_sc_scs_record_edt_5.getText().toString();
            String addr = food_sc_scs_record_edt_4.getText().toString();
            // When SystemConfig.EVN is 0, 2 or 22, the name, person in charge, code, phone and
            // address pass through Encoder.encode with SystemConfig.String_key. Expiry dates,
            // picture paths and the type tag are always sent as entered.
            if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN==22) {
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
            params.addBodyParameter("buslicexpiry", food_sc_scs_record_edt_8.getText().toString());
            params.addBodyParameter("buspicpath", pic1);
            String liclicno = food_sc_scs_record_edt_9.getText().toString();
            if (liclicno.length() == 0 || food_sc_scs_record_edt_10.getText().toString().length() == 0 || StringUtils.isEmpty(pic2)) {
                liclicno = food_sc_scs_record_edt_3.getText().toString();
                food_sc_scs_record_edt_10.setText(food_sc_scs_record_edt_8.getText().toString());
                pic2 = pic1;
                food_sc_scs_record_edt_other_type.setTag("2");
            }
            // liclicno gets the same Encoder treatment under the same three EVN values.
            if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN==22) {
                liclicno = Encoder.encode(SystemConfig.String_key, liclicno);
            }
            params.addBodyParameter("liclicno", liclicno);
            params.addBodyParameter("liclicexpiry", food_sc_scs_record_edt_10.getText().toString());
            try {
                // getTag() is null if no type was ever picked. The exception from toString() is
                // caught, so the request still goes out, only without liclictype.
                params.addBodyParameter("liclictype", food_sc_scs_record_edt_other_type.getTag().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            params.addBodyParameter("licpicpath", pic2);
            LogUtil.e("params", url);
            progressDialog.setMessage("正在提交数据，请稍候");
            progressDialog.show();
            x.http().post(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String json) {
                    LogUtil.e("json", json);
                    progressDialog.cancel();
                    try {
                        BaseEntity baseEntity = JSONHelper.getObject(json, BaseEntity.class);
                        // A null parse result throws here and the catch shows a failure message.
                        // The screen stays open.
                        if(baseEntity.isTerminalExistFlag()){
                            // A set flag means the save went through: the server message is shown
                            // and the screen closes. Otherwise the message is shown and the form
                            // stays open for correction.
                            Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                            finish();
                        }else {
                            Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("error", e.toString());
                        Toast.makeText(getApplicationContext(), "提交失败，请重试", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    LogUtil.e("HTTPERROR", throwable.toString());
                    // On a network failure the form stays filled, so the same data can be
                    // submitted again.
                    Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                    progressDialog.cancel();
                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * Checks the individual form in order: name, ID number, address, phone, both photos and the
     * expiry date must be non-empty. Only then is the ID number checked by IDCard.IDCardValidate,
     * which returns "" when valid or else a message that is shown. The phone format is checked
     * last.
     */
    private boolean checkPerson(){
        if (TextUtils.isEmpty(food_sc_scs_record_gr_edt_1.getText())) {
            Toast.makeText(CY_CYJXDQYRecordActivity.this, "姓名不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(food_sc_scs_record_gr_edt_3.getText())) {
            Toast.makeText(CY_CYJXDQYRecordActivity.this, "身份证号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(food_sc_scs_record_gr_edt_4.getText())) {
            Toast.makeText(CY_CYJXDQYRecordActivity.this, "生产加工地址不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(food_sc_scs_record_gr_edt_5.getText())) {
            Toast.makeText(CY_CYJXDQYRecordActivity.this, "联系电话不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(picGR1)) {
            Toast.makeText(CY_CYJXDQYRecordActivity.this, "正面照片未上传成功", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(picGR2)) {
            Toast.makeText(CY_CYJXDQYRecordActivity.this, "背面照片未上传成功", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(food_sc_scs_record_gr_edt_8.getText())) {
            Toast.makeText(CY_CYJXDQYRecordActivity.this, "请选择有效期", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            String idValidate = IDCard.IDCardValidate(food_sc_scs_record_gr_edt_3.getText().toString());
            if (!("".equals(idValidate))) {
                Toast.makeText(CY_CYJXDQYRecordActivity.this, idValidate, Toast.LENGTH_SHORT).show();
                return false;
            } else {
                if (!StringTool.isMobileNumber(food_sc_scs_record_gr_edt_5.getText().toString())) {
                    Toast.makeText(CY_CYJXDQYRecordActivity.this, "请输入正确格式手机号", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }
        return true;
    }
    // 新增个人
    private void addGRData() {
        if(checkPerson()){
            // Same endpoint and the same userid, userkey and suptype fields as the enterprise
            // submit.
            String url = SystemConfig.URL.CY_GetSaveDisinft;
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("suptype", mertype);
            // The individual's name goes out as both entname and fzr, and the ID number goes out
            // as regno, using the enterprise field names.
            String entname = food_sc_scs_record_gr_edt_1.getText().toString();
            String fzr = food_sc_scs_record_gr_edt_1.getText().toString();
            String regno = food_sc_scs_record_gr_edt_3.getText().toString();
            String phone = food_sc_scs_record_gr_edt_5.getText().toString();
            String addr = food_sc_scs_record_gr_edt_4.getText().toString();
            // Same Encoder rule as in addData for EVN 0, 2 or 22. The expiry date and picture
            // paths are not encoded.
            if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN==22) {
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
            params.addBodyParameter("buslicexpiry", food_sc_scs_record_gr_edt_8.getText().toString());
            // The front and back photos go out as buspicpath and buspicpath2. This section sends
            // no liclicno, liclictype or licpicpath.
            params.addBodyParameter("buspicpath", picGR1);
            params.addBodyParameter("buspicpath2", picGR2);
            LogUtil.e("params", url);
            progressDialog.setMessage("正在提交数据，请稍候");
            progressDialog.show();
            x.http().post(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String json) {
                    LogUtil.e("json", json);
                    progressDialog.cancel();
                    try {
                        BaseEntity baseEntity = JSONHelper.getObject(json, BaseEntity.class);
                        // Android runs with assertions disabled, so a null entity passes this
                        // line. The next call throws and the catch below shows a failure message.
                        assert baseEntity != null;
                        // Same outcome rule as in addData: a set flag shows the message and closes
                        // the screen, anything else only shows the message.
                        if(baseEntity.isTerminalExistFlag()){
                            Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                            finish();
                        }else {
                            Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("error", e.toString());
                        Toast.makeText(getApplicationContext(), "提交失败，请重试", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    LogUtil.e("HTTPERROR", throwable.toString());
                    Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                    progressDialog.cancel();
                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    private void addPicView(final String path) {
        // Sends a saved file to the slot tapped last. The path is kept in the matching imgPath
        // field and its upload starts. An imgTag outside 1 to 4 does nothing.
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

    private View.OnClickListener showQRClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The camera permission goes through the base activity's checkpressmision. Once it is
            // granted, the scanner opens with startActivity and no result is read here; the code
            // field is filled by CodeReceiver. A denial does nothing.
            checkpressmision(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent(CY_CYJXDQYRecordActivity.this, CaptureActivity.class);
                    startActivity(intent);

                }

                @Override
                public void onDenied(List<String> deniedPermission) {


                }
            });

        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request 200 with RESULT_OK, so a cancelled pick leaves the slot and its
        // stored path untouched.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            List<String> path = data.getStringArrayListExtra("select_result");
            List<String> small = new ArrayList<>();
            // Each picked file is scaled by ImageUtil.getSmallBitmap for a 480 by 800 target. It
            // is saved under FILERESOURCES with a "yyyyMMddHHmmss" timestamp plus the loop index
            // and ".jpg" as its name. The index keeps names apart when several files share one
            // second; the second file gets index 1.
            for (int i = 0; i < path.size(); i++) {
                String strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;
                String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + i + ".jpg";
                int width = 480;
                int height = 800;
                Bitmap photo = ImageUtil.getSmallBitmap(path.get(i), width, height);
                ImageUtil.savaImage(this, photo, strImgPath + fileName);
                small.add(strImgPath + fileName);
            }
            // Every saved copy goes to addPicView, which reads the one current imgTag. Several
            // paths would all target that same slot, and each later upload would overwrite the
            // earlier result.
            if (small.size() > 0) {
                for (int i = 0; i < small.size(); i++) {
                    addPicView(small.get(i));
                }
            }

        }
    }

    private View.OnClickListener addClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            addData();
        }
    };

    private View.OnClickListener addGRClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            addGRData();
        }
    };

    private View.OnClickListener choserImgClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Maps each picture area to slot 1 to 4 and opens the picker. The slot stays in imgTag
            // until the picker's result arrives.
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

    private void codeIF() {
        // Listens for the "cn.mellavan.scbiz.qrcode" action from onCreate until onDestroy.
        codeReceiver = new CodeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.mellavan.scbiz.qrcode");
        registerReceiver(codeReceiver, filter);
    }

    @Override
    public void onDestroy() {
        // Wrapped in try because unregisterReceiver throws IllegalArgumentException for a receiver
        // that is not registered. super.onDestroy runs either way.
        try {
            unregisterReceiver(codeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Non-static inner class, so onReceive can write straight into the activity's code field.
     */
    private class CodeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e("ServiceAction", intent.getAction());
            if (intent.getAction().equals("cn.mellavan.scbiz.qrcode")) {

                // The "result" extra replaces whatever the code field held. A missing extra passes
                // null to setText, which shows an empty field.
                String code = intent.getStringExtra("result");
                food_sc_scs_record_edt_code.setText(code);
            }
        }

    }
}
