/*
 * Form screen for adding or editing one staff record: it loads seven dictionary lists in a fixed
 * chain, then, when editing, fetches the record and fills the form, and finally validates and
 * posts every field to an add or update endpoint. Each dictionary request's success handler builds
 * its picker and starts the next request, so a record is bound only after all pickers hold data.
 * Shared fields carry state between callbacks: choseTag routes the single date picker's result,
 * imgTag routes a picked photo to one of three upload slots, and the path fields keep the server
 * paths that submission sends. SystemConfig.EVN decides which sections show, which fields are
 * required and whether personal fields are encoded.
 */
package cn.mellavan.cybiz.app.ui.cyry;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.mellavan.bright_kitchen.Activity.LicenseActivity;
import cn.mellavan.common.activity.MultiImageSelector7Activity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.entity.C_SPUnitEntity;
import cn.mellavan.common.util.Encoder;
import cn.mellavan.common.util.IDCard;
import cn.mellavan.common.util.ImageUtil;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.cybiz.app.common.entity.CY_CYRYListEntity;
import cn.mellavan.cybiz.app.common.entity.CY_CYRYUpdateEntity;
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
public class CY_CYRYRecordUpdateActivity extends CustomActivity {
    /**
     * Title text is picked in initView from SystemConfig.EVN: one label for EVN 6 or 8, another
     * for every other value.
     */
    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwb_common_title_bar_tv_title;
    /**
     * Submit control; its click runs addClickListener, which validates the form and calls addData
     * only when every applicable check passes.
     */
    @ViewInject(R.id.food_sc_btn_add)
    private MaterialRippleLayout food_sc_btn_add;
    /**
     * Health certificate number, posted as healthno; it is required only when the contact-food
     * rule in addClickListener applies.
     */
    @ViewInject(R.id.food_sc_edt_1)
    private EditText food_sc_edt_1;
    @ViewInject(R.id.food_sc_edt_2)
    private EditText food_sc_edt_2;
    /**
     * Physical exam date, filled by the shared date picker when choseTag is 0 and posted as
     * phyidate.
     */
    @ViewInject(R.id.food_sc_edt_3)
    private TextView food_sc_edt_3;
    /**
     * Certificate issue date, filled by the date picker when choseTag is 1 and posted as
     * sendlicdate.
     */
    @ViewInject(R.id.food_sc_edt_4)
    private TextView food_sc_edt_4;
    /**
     * Picker field backed by the RE_EMPLICEXP dictionary: the text shows an entry's dname and the
     * view tag holds its dvalue, which addData posts as licey.
     */
    @ViewInject(R.id.food_sc_edt_5)
    private TextView food_sc_edt_5;
    /**
     * Picker field backed by the RE_PHYIRESULT dictionary; its tag value is posted as phyiresult.
     */
    @ViewInject(R.id.food_sc_edt_6)
    private TextView food_sc_edt_6;
    /**
     * Person's name, required for every EVN and posted as name, encoded first when EVN is 0, 2 or
     * 22.
     */
    @ViewInject(R.id.food_sc_edt_7)
    private EditText food_sc_edt_7;
    /**
     * ID number, checked with IDCard.IDCardValidate both on submit and before the EVN 6 lookup;
     * the TextWatcher added in initView derives the birthday from it.
     */
    @ViewInject(R.id.food_sc_edt_8)
    private EditText food_sc_edt_8;
    /**
     * Gender picker backed by the SYS_GENDER dictionary; its tag value is posted as sex even when
     * EVN 6 hides the row.
     */
    @ViewInject(R.id.food_sc_edt_9)
    private TextView food_sc_edt_9;
    /**
     * Birthday, written automatically when the ID number reaches 15 or 18 characters, or through
     * the date picker with choseTag 2.
     */
    @ViewInject(R.id.food_sc_edt_10)
    private TextView food_sc_edt_10;
    @ViewInject(R.id.food_sc_edt_11)
    private EditText food_sc_edt_11;
    /**
     * Phone number, which must pass StringTool.isMobileNumber before anything is submitted.
     */
    @ViewInject(R.id.food_sc_edt_12)
    private EditText food_sc_edt_12;
    /**
     * Degree picker backed by the RE_DEGREE dictionary; its tag is posted as degree.
     */
    @ViewInject(R.id.food_sc_edt_13)
    private TextView food_sc_edt_13;
    @ViewInject(R.id.food_sc_edt_14)
    private EditText food_sc_edt_14;
    @ViewInject(R.id.food_sc_edt_15)
    private EditText food_sc_edt_15;//部门
    @ViewInject(R.id.food_sc_edt_16)
    private EditText food_sc_edt_16;
    /**
     * Entry date, filled by the date picker with choseTag 3; it is the one date field required for
     * every EVN value.
     */
    @ViewInject(R.id.food_sc_edt_17)
    private TextView food_sc_edt_17;
    /**
     * Work type picker backed by the RE_WORKTYPE dictionary; its tag is posted as worktype.
     */
    @ViewInject(R.id.food_sc_edt_18)
    private TextView food_sc_edt_18;
    /**
     * Work status picker backed by the RE_WORKSTATUS dictionary; its tag is posted as workstatus.
     */
    @ViewInject(R.id.food_sc_edt_19)
    private TextView food_sc_edt_19;
    @ViewInject(R.id.food_sc_edt_20)
    private EditText food_sc_edt_20;//岗位
    /**
     * Job type picker backed by the RE_JOBTYPE dictionary, listing only entries whose isshow is Y;
     * its tag is posted as jobtype.
     */
    @ViewInject(R.id.food_sc_edt_21)
    private TextView food_sc_edt_21;
    /**
     * Vaccination answer holding the text 是 (yes) or 否 (no); it toggles ymjz_date_layout and is
     * posted as "1" when it contains 是, otherwise "2".
     */
    @ViewInject(R.id.food_sc_edt_22)
    private TextView food_sc_edt_22;
    /**
     * Link that opens the health certificate image through showBigImage(imgYYZZ); it starts hidden
     * and becomes visible once that image is loaded or uploaded.
     */
    @ViewInject(R.id.look_big_img)
    private TextView look_big_img;
    /**
     * Link for the face photo, opening showBigImage(imgRLZP); hidden until a face image exists.
     */
    @ViewInject(R.id.look_big_img_rl)
    TextView lookBigImgRl;
    /**
     * Link for the test report image, opening showBigImage(imgHSJC); hidden until that image
     * exists.
     */
    @ViewInject(R.id.look_big_img_hs)
    TextView lookBigImgHs;
    /**
     * Preview of the health certificate image, bound from the server in bindView or from the local
     * file after a successful upload.
     */
    @ViewInject(R.id.food_sc_img)
    private ImageView food_sc_img;
    @ViewInject(R.id.food_sc_layout_img)
    private LinearLayout food_sc_layout_img;
    /**
     * Face photo section, made visible only when EVN is 6 or 8.
     */
    @ViewInject(R.id.rl_layout)
    LinearLayout rlLayout;
    @ViewInject(R.id.hsjc_no_tv)
    TextView hsjcNoTv;
    /**
     * Test number, posted as hsno and required only when EVN is 6 and the cold-chain answer
     * contains 是.
     */
    @ViewInject(R.id.hsjc_no_edt)
    EditText hsjcNoEdt;
    @ViewInject(R.id.hsjc_bg_tv)
    TextView hsjcBgTv;
    @ViewInject(R.id.hsjc_jcsj_tv)
    TextView hsjcJcsjTv;
    /**
     * Test date, filled by the date picker with choseTag 4 and posted as hsdate.
     */
    @ViewInject(R.id.hsjc_jcsj_edt)
    TextView hsjcJcsjEdt;
    @ViewInject(R.id.hsjc_bgsj_tv)
    TextView hsjcBgsjTv;
    /**
     * Report date, filled by the date picker with choseTag 5 and posted as hsbgdate.
     */
    @ViewInject(R.id.hsjc_bgsj_edt)
    TextView hsjcBgsjEdt;
    @ViewInject(R.id.hsjc_entname_edt)
    EditText hsjcEntnameEdt;
    @ViewInject(R.id.hsjc_image_img)
    ImageView hsjcImageImg;
    @ViewInject(R.id.hsjc_image_layout)
    LinearLayout hsjcImageLayout;
    @ViewInject(R.id.hsjc_image_tv)
    TextView hsjcImageTv;
    /**
     * A single progress dialog shared by uploadPic and addData; each of them replaces the message
     * before showing it.
     */
    private ProgressDialog progressDialog;
    @ViewInject(R.id.cyry_rltp_tv)
    TextView cyryRltpTv;
    @ViewInject(R.id.cyry_rltp_img)
    ImageView cyryRltpImg;
    /**
     * Vaccination date, filled by the date picker with choseTag 6; it is required under EVN 6 when
     * the vaccination answer is yes.
     */
    @ViewInject(R.id.ymjz_date_edt)
    private TextView ymjz_date_edt;
    @ViewInject(R.id.ymjz_date_layout)
    RelativeLayout ymjz_date_layout;
    /**
     * Test section whose visibility follows the cold-chain answer in food_sc_edt_jkll.
     */
    @ViewInject(R.id.cyry_hsjc_layout)
    LinearLayout cyryHsjcLayout;
    @ViewInject(R.id.cyry_jkll_layout)
    LinearLayout cyry_jkll_layout;
    @ViewInject(R.id.cyry_jcsp_layout)
    LinearLayout cyry_jcsp_layout;
    /**
     * Health certificate section whose visibility follows the contact-food answer in
     * food_sc_edt_jcsp.
     */
    @ViewInject(R.id.cyry_jkz_layout)
    LinearLayout cyry_jkz_layout;
    @ViewInject(R.id.cyry_sex_layout)
    LinearLayout cyry_sex_layout;
    @ViewInject(R.id.cyry_ymjz_layout)
    LinearLayout cyry_ymjz_layout;
    /**
     * Contact-food answer text (是 or 否), posted as Y or N; under EVN 6 and 8 it decides whether
     * the health certificate fields are required.
     */
    @ViewInject(R.id.food_sc_edt_jcsp)
    private TextView food_sc_edt_jcsp;
    /**
     * Cold-chain answer text (是 or 否), posted as Y or N; under EVN 6 it decides whether the test
     * fields are required.
     */
    @ViewInject(R.id.food_sc_edt_jkll)
    private TextView food_sc_edt_jkll;
    @ViewInject(R.id.other_layout)
    LinearLayout other_layout;
    @ViewInject(R.id.scrq_layout)
    RelativeLayout scrq_layout;
    @ViewInject(R.id.jkz_gzlx_layout)
    private LinearLayout jkz_gzlx_layout;
    @ViewInject(R.id.jkz_gh_layout)
    private LinearLayout jkz_gh_layout;
    /**
     * Launching intent, read once in initView for the "id" and "isAdd" extras.
     */
    private Intent intent;
    @ViewInject(R.id.jkz_gh_tv)
    TextView jkz_gh_tv;
    /**
     * ID lookup button, shown and wired to checkIdNumber only when EVN is 6.
     */
    @ViewInject(R.id.tv_btn_check)
    TextView tv_btn_check;
    /**
     * Record detail parsed in getUpdateData; bindView reads its employee bean to fill the form.
     */
    private CY_CYRYUpdateEntity spjhUpdateEntity;
    /**
     * Parsed dictionary lists, each assigned in its getUnitData_ success handler and read again by
     * bindView to map stored codes back to names; each stays null until its request succeeds.
     */
    private C_SPUnitEntity unitEntity_SYS_GENDER;
    private C_SPUnitEntity unitEntity_RE_DEGREE;
    private C_SPUnitEntity unitEntity_RE_EMPLICEXP;
    private C_SPUnitEntity unitEntity_RE_PHYIRESULT;
    private C_SPUnitEntity unitEntity_RE_WORKSTATUS;
    private C_SPUnitEntity unitEntity_RE_WORKTYPE;
    private C_SPUnitEntity unitEntity_RE_JOBTYPE;
    /**
     * Picker builders are kept in fields so the matching field's click listener can show the same
     * list again on every tap.
     */
    private AlertDialog.Builder unitDialog_SYS_GENDER;
    private AlertDialog.Builder unitDialog_RE_DEGREE;
    private AlertDialog.Builder unitDialog_RE_EMPLICEXP;
    private AlertDialog.Builder unitDialog_RE_PHYIRESULT;
    private AlertDialog.Builder unitDialog_RE_WORKSTATUS;
    private AlertDialog.Builder unitDialog_RE_WORKTYPE;
    private AlertDialog.Builder unitDialog_RE_JOBTYPE;
    /**
     * One date picker serves seven date fields; choseTag, set just before the picker is shown,
     * decides which field receives the confirmed date.
     */
    private DatePickerDialog datePickerDialog;
    private String enttype;
    /**
     * Held so the dialog builders inside anonymous listeners get the activity as context, because
     * there `this` refers to the listener itself.
     */
    private Context mContext;
    private String accounttype = "1";

    /**
     * Negative action of the date picker: it closes the picker and writes nothing.
     */
    private View.OnClickListener dateCloseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            datePickerDialog.dismiss();
        }
    };

    /**
     * Maps the tapped view to a choseTag value from 0 to 6 before showing the shared picker; an
     * unmatched id leaves the previous tag in place, so the date would land in whichever field was
     * chosen last.
     */
    private View.OnClickListener showDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.food_sc_edt_3:
                    choseTag = 0;
                    break;
                case R.id.food_sc_edt_4:
                    choseTag = 1;
                    break;
                case R.id.food_sc_edt_10:
                    choseTag = 2;
                    break;
                case R.id.food_sc_edt_17:
                    choseTag = 3;
                    break;
                case R.id.hsjc_jcsj_edt:
                    choseTag = 4;
                    break;
                case R.id.hsjc_bgsj_edt:
                    choseTag = 5;
                    break;
                case R.id.ymjz_date_edt:
                    choseTag = 6;
                    break;
                default:
                    break;
            }
            datePickerDialog.show();
        }
    };

    private View.OnClickListener showIfClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.food_sc_edt_3:
                    choseTag = 0;
                    break;
                case R.id.food_sc_edt_4:
                    choseTag = 1;
                    break;
                case R.id.food_sc_edt_10:
                    choseTag = 2;
                    break;
                case R.id.food_sc_edt_17:
                    choseTag = 3;
                    break;
                case R.id.hsjc_jcsj_edt:
                    choseTag = 4;
                    break;
                case R.id.hsjc_bgsj_tv:
                    choseTag = 5;
                    break;
                default:
                    break;
            }
            datePickerDialog.show();
        }
    };

    /**
     * Confirm action of the date picker: it formats the picked date as yyyy-MM-dd, rejects any
     * date the dateDiff test marks as after today, and otherwise writes it into the field selected
     * by choseTag.
     */
    private View.OnClickListener dateSelectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String time = datePickerDialog.getFormattedDate(new SimpleDateFormat("yyyy-MM-dd"));
            // diff feeds only the log line; the rejection test repeats the same dateDiff call and
            // rejects a positive result, leaving the picker open so the user can choose again.
            long diff = TimeTools.dateDiff(mNowDay, time, "yyyy-MM-dd", "day");
            LogUtil.e("TAG", "当前时间==" + mNowDay + "---选择时间===" + time + "----间隔天数==" + diff);
            // 所选日期不能晚于今天
            if (TimeTools.dateDiff(mNowDay, time, "yyyy-MM-dd", "day") > 0L) {
                Toast.makeText(getApplicationContext(), "请选择有效期日期小于或等于今天日期", Toast.LENGTH_SHORT).show();
            } else {
                // Tag order matches showDateClickListener: 0 exam date, 1 issue date, 2 birthday,
                // 3 entry date, 4 test date, 5 report date, 6 vaccination date.
                if (choseTag == 0) {
                    food_sc_edt_3.setText(time);
                } else if (choseTag == 1) {
                    food_sc_edt_4.setText(time);
                } else if (choseTag == 2) {
                    food_sc_edt_10.setText(time);
                } else if (choseTag == 3) {
                    food_sc_edt_17.setText(time);
                } else if (choseTag == 4) {
                    hsjcJcsjEdt.setText(time);
                } else if (choseTag == 5) {
                    hsjcBgsjEdt.setText(time);
                } else if (choseTag == 6) {
                    ymjz_date_edt.setText(time);
                }
                // The picker closes only after an accepted date; a rejected date leaves it open.
                datePickerDialog.dismiss();
            }
        }
    };

    /**
     * Checks run in a fixed order: ID number, phone, name, then the EVN-specific rules, then entry
     * date, contact food, cold chain and vaccination. The first failing check shows a toast and
     * stops submission, and addData runs only when nothing fails.
     */
    private View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String idCard = food_sc_edt_8.getText().toString();
            String phone = food_sc_edt_12.getText().toString();
            food_sc_edt_10.getText().toString();
            // IDCardValidate is treated as returning an empty string for a valid number and a
            // message otherwise, so the same call is made twice: once to test, once to show the
            // text.
            if (!"".equals(IDCard.IDCardValidate(idCard))) {
                Toast.makeText(CY_CYRYRecordUpdateActivity.this, IDCard.IDCardValidate(idCard), Toast.LENGTH_SHORT).show();
            } else if (!StringTool.isMobileNumber(phone)) {
                Toast.makeText(CY_CYRYRecordUpdateActivity.this, "请输入正确格式手机号", Toast.LENGTH_SHORT).show();
            } else if (StringTool.isEmpty(food_sc_edt_7.getText().toString())) {
                Toast.makeText(CY_CYRYRecordUpdateActivity.this, "请输入姓名", Toast.LENGTH_SHORT).show();
            } else {
                // For EVN 0, 2 and 22, an empty department or job number only shows a toast;
                // neither branch returns, so execution continues to the entry date check.
                if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
                    if (StringTool.isEmpty(food_sc_edt_15.getText().toString())) {
                        Toast.makeText(CY_CYRYRecordUpdateActivity.this, "请输入部门", Toast.LENGTH_SHORT).show();
                    }
                    if (StringTool.isEmpty(food_sc_edt_16.getText().toString())) {
                        Toast.makeText(CY_CYRYRecordUpdateActivity.this, "请输入工号", Toast.LENGTH_SHORT).show();
                    }
                }
                if (StringTool.isEmpty(food_sc_edt_17.getText().toString())) {
                    Toast.makeText(CY_CYRYRecordUpdateActivity.this, "请输入入职时间", Toast.LENGTH_SHORT).show();
                } else {
                    // The health certificate block applies to every EVN 1 submission, and to EVN 6
                    // or 8 only when the contact-food answer contains 是.
                    String isContactFood = food_sc_edt_jcsp.getText().toString();
                    // 接触食品时需填写健康证信息
                    if (SystemConfig.EVN == 1 || (SystemConfig.EVN == 6 && isContactFood.contains("是"))
                            || (SystemConfig.EVN == 8 && isContactFood.contains("是"))) {
                        if (StringTool.isEmpty(food_sc_edt_1.getText().toString())) {
                            Toast.makeText(CY_CYRYRecordUpdateActivity.this, "请输入健康证编号", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (StringTool.isEmpty(food_sc_edt_3.getText().toString())) {
                            Toast.makeText(CY_CYRYRecordUpdateActivity.this, "请输入体检时间", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (StringTool.isEmpty(food_sc_edt_4.getText().toString())) {
                            Toast.makeText(CY_CYRYRecordUpdateActivity.this, "请输入发证时间", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (StringTool.isEmpty(food_sc_edt_2.getText().toString())) {
                            Toast.makeText(CY_CYRYRecordUpdateActivity.this, "请输入发证机构", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // buspicpath holds a server path set only by a successful upload or by a
                        // loaded record, so a local pick whose upload failed does not satisfy this
                        // check.
                        if (StringTool.isEmpty(buspicpath)) {
                            Toast.makeText(CY_CYRYRecordUpdateActivity.this, "请上传健康证图片", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (StringTool.isEmpty(food_sc_edt_17.getText().toString())) {
                            Toast.makeText(CY_CYRYRecordUpdateActivity.this, "请选择入职时间", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // Test fields are required only under EVN 6 when the cold-chain answer
                    // contains 是; every other EVN skips this block.
                    String isContactCold = food_sc_edt_jkll.getText().toString();
                    // 接触冷链时需填写核酸检测信息
                    if (SystemConfig.EVN == 6 && isContactCold.contains("是")) {
                        if (StringTool.isEmpty(hsjcNoEdt.getText().toString())) {
                            Toast.makeText(CY_CYRYRecordUpdateActivity.this, "请输入核酸检测编号", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // hspicpath is the server path returned by uploadPic, so the check passes
                        // only after the report image has uploaded.
                        if (StringTool.isEmpty(hspicpath)) {
                            Toast.makeText(CY_CYRYRecordUpdateActivity.this, "请上传核酸检测图片", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (StringTool.isEmpty(hsjcJcsjEdt.getText().toString())) {
                            Toast.makeText(CY_CYRYRecordUpdateActivity.this, "请选择核酸检测时间", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (StringTool.isEmpty(hsjcBgsjEdt.getText().toString())) {
                            Toast.makeText(CY_CYRYRecordUpdateActivity.this, "请选择核酸检测报告时间", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (StringTool.isEmpty(hsjcEntnameEdt.getText().toString())) {
                            Toast.makeText(CY_CYRYRecordUpdateActivity.this, "请选择核酸检测单位", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // Under EVN 6 the vaccination answer itself is required, and a yes answer also
                    // needs a vaccination date.
                    if (SystemConfig.EVN == 6) {
                        if (StringTool.isEmpty(food_sc_edt_22.getText().toString())) {
                            Toast.makeText(CY_CYRYRecordUpdateActivity.this, "请选择是否接种疫苗", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (food_sc_edt_22.getText().toString().contains("是")
                                && StringTool.isEmpty(ymjz_date_edt.getText().toString())) {
                            Toast.makeText(CY_CYRYRecordUpdateActivity.this, "请选择疫苗接种时间", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // Reached only when every check above has passed; addData itself performs no
                    // further validation.
                    addData();
                }
            }
        }
    };

    /**
     * Pan mode keeps the focused field visible above the keyboard; all view setup and network
     * loading start in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.food_cy_cyry_record);
        enttype = SystemUtils.getSharedPreferences(this, "enttype");
        mContext = this;
        initView();
    }

    /**
     * Today's date in yyyy-MM-dd, captured once in initView; the date picker compares picks
     * against it, so a screen left open past midnight keeps the earlier day.
     */
    private String mNowDay;//当前日期

    /**
     * Wires every view and then starts the dictionary chain. Injection must come first, and the
     * EVN-driven visibility set here is refined later by bindView when a record is edited.
     */
    private void initView() {
        x.view().inject(this);
        setProgressDialog();
        intent = getIntent();
        // getStringExtra returns null when the extra is absent, replacing the "" default; id is
        // read only when isAdd is false.
        id = intent.getStringExtra("id");
        // A missing extra means add mode, which skips the detail fetch and posts to the add
        // endpoint.
        isAdd = intent.getBooleanExtra("isAdd", true);
        ccwb_common_title_bar_tv_title.setText(SystemConfig.EVN == 6 || SystemConfig.EVN == 8 ? "从业人员管理" : "健康证管理");
        mNowDay = TimeTools.getSystemDateTime("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // The picker opens on the current time, and dateRange bounds which days and years it
        // offers.
        datePickerDialog = new DatePickerDialog(this);
        datePickerDialog.dateRange(1, 1, 2000, 30, 12, 2050);
        datePickerDialog.date(calendar.getTimeInMillis());
        datePickerDialog.neutralAction("确定");
        datePickerDialog.negativeAction("取消");
        // The negative action closes the picker; the neutral action is the confirm step that
        // validates and writes the date.
        datePickerDialog.negativeActionClickListener(dateCloseClickListener);
        datePickerDialog.neutralActionClickListener(dateSelectClickListener);
        food_sc_edt_4.setOnClickListener(showDateClickListener);
        food_sc_edt_10.setOnClickListener(showDateClickListener);
        food_sc_edt_3.setOnClickListener(showDateClickListener);
        food_sc_edt_17.setOnClickListener(showDateClickListener);
        ymjz_date_edt.setOnClickListener(showDateClickListener);
        hsjcJcsjEdt.setOnClickListener(showDateClickListener);
        hsjcBgsjEdt.setOnClickListener(showDateClickListener);
        // Yes/no dialog that preselects index 0 when the text contains 是 and index 1 otherwise;
        // choosing writes the answer and shows or hides the health certificate section for every
        // EVN, not only EVN 6.
        food_sc_edt_jcsp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                //    指定下拉列表的显示数据
                final String[] termsofpayment = new String[]{"是", "否"};
                builder.setSingleChoiceItems(termsofpayment, !food_sc_edt_jcsp.getText().toString().contains("是") ? 1 : 0, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            food_sc_edt_jcsp.setText("是");
                            cyry_jkz_layout.setVisibility(View.VISIBLE);
                        } else {
                            food_sc_edt_jcsp.setText("否");
                            cyry_jkz_layout.setVisibility(View.GONE);
                        }
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
        // Same yes/no dialog for the cold-chain answer, showing or hiding the test section.
        food_sc_edt_jkll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                final String[] termsofpayment = new String[]{"是", "否"};
                builder.setSingleChoiceItems(termsofpayment, !food_sc_edt_jkll.getText().toString().contains("是") ? 1 : 0, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            food_sc_edt_jkll.setText("是");
                            cyryHsjcLayout.setVisibility(View.VISIBLE);
                        } else {
                            food_sc_edt_jkll.setText("否");
                            cyryHsjcLayout.setVisibility(View.GONE);
                        }
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
        // Same yes/no dialog for vaccination, showing or hiding the vaccination date row.
        food_sc_edt_22.setOnClickListener(new View.OnClickListener() { //是否接种疫苗
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                final String[] termsofpayment = new String[]{"是", "否"};
                builder.setSingleChoiceItems(termsofpayment, !food_sc_edt_22.getText().toString().contains("是") ? 1 : 0, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            food_sc_edt_22.setText("是");
                            ymjz_date_layout.setVisibility(View.VISIBLE);
                        } else {
                            food_sc_edt_22.setText("否");
                            ymjz_date_layout.setVisibility(View.GONE);
                        }
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
        // The three image slots share one picker flow and differ only in the imgTag value their
        // listener sets: 1 for the health certificate, 2 for the face photo, 3 for the test
        // report.
        food_sc_layout_img.setOnClickListener(choserImgClickListener);
        cyryRltpImg.setOnClickListener(choserImgClickListener2);//人脸照片
        hsjcImageImg.setOnClickListener(choserImgClickListener3);
        food_sc_btn_add.setOnClickListener(addClickListener);
        // Opens whatever imgYYZZ holds at click time: a server path from bindView or a local path
        // from addPicView.
        look_big_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBigImage(imgYYZZ);
            }
        });
        lookBigImgHs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBigImage(imgHSJC);
            }
        });
        lookBigImgRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBigImage(imgRLZP);
            }
        });
        StringTool.setEditTextInhibitInputSpeChat(food_sc_edt_1, 32);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_edt_2, 40);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_edt_7, 15);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_edt_20, 5);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_edt_11, 60);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_edt_14, 20);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_edt_15, 10);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_edt_16, 20);
        // Label ids are passed to StringTool.updateLabelTextView by EVN group; EVN 6 falls in the
        // second group and also gets its own test and vaccination labels below.
        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22 || SystemConfig.EVN == 7) {
            StringTool.updateLabelTextView(this, new int[]{R.id.jkz_jkzbh_tv, R.id.jkz_tjsj_tv, R.id.jkz_fzsj_tv, R.id.jkz_jkztp_tv, R.id.jkz_xm_tv, R.id.jkz_sjhm_tv, R.id.jkz_sfzhm_tv, R.id.jkz_xb_tv, R.id.jkz_bm_tv, R.id.jkz_gh_tv, R.id.jkz_rzsj_tv, R.id.jkz_gzzt_tv});
        }
        if (SystemConfig.EVN == 1 || SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
            StringTool.updateLabelTextView(this, new int[]{R.id.jkz_jkzbh_tv, R.id.jkz_tjsj_tv, R.id.jkz_fzsj_tv, R.id.jkz_jkztp_tv, R.id.jkz_fzjg_tv, R.id.jkz_yxq_tv, R.id.jkz_jg_tv, R.id.jkz_sfzhm_tv, R.id.jkz_xm_tv, R.id.jkz_xb_tv, R.id.jkz_zwlx_tv, R.id.jkz_sjhm_tv, R.id.jkz_rzsj_tv, R.id.jkz_gzlx_tv, R.id.jkz_gzzt_tv});
        }
        // EVN 6 hides the gender row, shows the ID lookup button and the vaccination section, so
        // gender is still posted from the default tag.
        if (SystemConfig.EVN == 6) {
            cyry_sex_layout.setVisibility(View.GONE);
            tv_btn_check.setVisibility(View.VISIBLE);
            tv_btn_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkIdNumber();
                }
            });
            cyry_ymjz_layout.setVisibility(View.VISIBLE);
            StringTool.updateLabelTextView(this, new int[]{R.id.hsjc_no_tv, R.id.hsjc_bg_tv, R.id.hsjc_jcsj_tv, R.id.hsjc_bgsj_tv, R.id.hsjc_image_tv, R.id.cyry_jcsp_tv, R.id.cyry_jkll_tv, R.id.ymjz_sfjz_tv, R.id.ymjz_date_tv});
        }
        // Only afterTextChanged acts: when the ID reaches 15 or 18 characters, the birthday field
        // is rewritten from the embedded birth date.
        food_sc_edt_8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 15 || s.length() == 18) {
                    String str = s.toString();
                    // A 15-character ID stores a two-digit year, so "19" is prefixed; for example
                    // 123456900307123 gives 19 + 90, 03, 07, which is 1990-03-07.
                    if (s.length() == 15) {
                        // 15位身份证的出生日期为 yyMMdd
                        food_sc_edt_10.setText("19" + str.substring(6, 8) + "-" + str.substring(8, 10) + "-" + str.substring(10, 12));
                    } else {
                        // An 18-character ID holds yyyyMMdd at positions 6 to 13; for example
                        // 123456199003071234 gives 1990-03-07.
                        food_sc_edt_10.setText(str.substring(6, 10) + "-" + str.substring(10, 12) + "-" + str.substring(12, 14));
                    }
                }
            }
        });
        // Starts the chain SYS_GENDER, RE_DEGREE, RE_EMPLICEXP, RE_PHYIRESULT, RE_WORKSTATUS,
        // RE_WORKTYPE, RE_JOBTYPE, then getUpdateData; each link begins only in the previous
        // link's success handler.
        getUnitData_SYS_GENDER();
        // At this point the answer fields still hold their layout text, so these visibility
        // choices reflect the layout defaults; bindView recomputes them from a loaded record.
        if (SystemConfig.EVN == 6) {
            cyryHsjcLayout.setVisibility(View.VISIBLE);
            cyry_jkll_layout.setVisibility(View.VISIBLE);
            cyry_jcsp_layout.setVisibility(View.VISIBLE);
            rlLayout.setVisibility(View.VISIBLE);
            if (food_sc_edt_jkll.getText().toString().equals("否")) {
                cyryHsjcLayout.setVisibility(View.GONE);
            } else {
                cyryHsjcLayout.setVisibility(View.VISIBLE);
            }
            if (food_sc_edt_jcsp.getText().toString().equals("否")) {
                cyry_jkz_layout.setVisibility(View.GONE);
            } else {
                cyry_jkz_layout.setVisibility(View.VISIBLE);
            }
            if (food_sc_edt_22.getText().toString().equals("否")) {
                ymjz_date_layout.setVisibility(View.GONE);
            } else {
                ymjz_date_layout.setVisibility(View.VISIBLE);
            }
            // Under EVN 6 the work type and job number rows are hidden, although their values are
            // still posted.
            jkz_gzlx_layout.setVisibility(View.GONE);
            jkz_gh_layout.setVisibility(View.GONE);
        }
        // For EVN 1, 6 and 8 the job number field is relabelled as a bound person number, and two
        // sections are hidden.
        if (SystemConfig.EVN == 1 || SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
            jkz_gh_tv.setText("绑定人员编号");
            food_sc_edt_16.setHint("绑定人员编号");
            scrq_layout.setVisibility(View.GONE);
            other_layout.setVisibility(View.GONE);
        }
        if (SystemConfig.EVN == 8) {
            rlLayout.setVisibility(View.VISIBLE);
        }
        // All three view links start hidden; bindView or uploadPic reveals each one once its slot
        // has an image.
        look_big_img.setVisibility(View.GONE);
        lookBigImgRl.setVisibility(View.GONE);
        lookBigImgHs.setVisibility(View.GONE);
    }

    /**
     * Builds the full address by prefixing SystemConfig.HTTP0 to StringTool.transPicpath(url) and
     * hands it to LicenseActivity as the "url" extra.
     */
    private void showBigImage(String url) {
        Intent intent = new Intent(this, LicenseActivity.class);
        intent.putExtra("url", SystemConfig.HTTP0 + StringTool.transPicpath(url));
        startActivity(intent);
    }

    /**
     * Written by showDateClickListener and read by dateSelectClickListener; see the mapping there.
     */
    private int choseTag = 0;//用于区分日期选择框

    /**
     * Image paths for the enlarged view, one per slot: bindView sets them to server paths,
     * addPicView sets them to the compressed local file paths.
     */
    private String imgYYZZ = "";
    private String imgRLZP = "";
    private String imgHSJC = "";

    private String second2Hour(int second) {
        StringBuffer time = new StringBuffer();
        int hour = second / 3600;
        if (hour > 0) {
            time.append(hour + "小时");
        }
        int minute = (second - hour * 3600) / 60;
        if (minute > 0) {
            time.append(minute + "分钟");
        }
        int sec = second - hour * 3600 - minute * 60;
        if (sec != 0) {
            time.append(sec + "秒");
        }

        return TextUtils.isEmpty(time.toString()) ? "还未开始" : time.toString();
    }

    /**
     * 绑定单位信息-性别
     */
    private void bindUnitView_SYS_GENDER() {
        // Builds the name list from the dictionary, sets the field to the first entry so addData
        // always finds a tag, then chains on to RE_DEGREE. An empty or null list throws here, and
        // the caller's catch logs it, so the chain stops.
        String type[] = new String[unitEntity_SYS_GENDER.getData().size()];
        for (int i = 0; i < unitEntity_SYS_GENDER.getData().size(); i++) {
            type[i] = unitEntity_SYS_GENDER.getData().get(i).getDname();
        }

        unitDialog_SYS_GENDER = new AlertDialog.Builder(this);
        // Picking an entry copies its dname to the text and its dvalue to the tag, then closes the
        // dialog.
        unitDialog_SYS_GENDER.setSingleChoiceItems(type, 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                food_sc_edt_9.setText(unitEntity_SYS_GENDER.getData().get(which).getDname());
                food_sc_edt_9.setTag(unitEntity_SYS_GENDER.getData().get(which).getDvalue());
                dialog.cancel();
            }
        });

        // Default selection: the first dictionary entry, which stays in place unless the user
        // picks another or bindView finds a matching record value.
        food_sc_edt_9.setText(unitEntity_SYS_GENDER.getData().get(0).getDname());
        food_sc_edt_9.setTag(unitEntity_SYS_GENDER.getData().get(0).getDvalue());

        food_sc_edt_9.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                unitDialog_SYS_GENDER.show();
            }
        });
        // Next link in the chain; it starts only after gender has bound successfully.
        getUnitData_RE_DEGREE();
    }

    /**
     * 绑定单位信息-学历
     */
    private void bindUnitView_RE_DEGREE() {
        // Same pattern as gender: names from the list, first entry as default, and the chosen
        // dvalue in the tag.
        String type[] = new String[unitEntity_RE_DEGREE.getData().size()];
        for (int i = 0; i < unitEntity_RE_DEGREE.getData().size(); i++) {
            type[i] = unitEntity_RE_DEGREE.getData().get(i).getDname();
        }

        unitDialog_RE_DEGREE = new AlertDialog.Builder(this);
        unitDialog_RE_DEGREE.setSingleChoiceItems(type, 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                food_sc_edt_13.setText(unitEntity_RE_DEGREE.getData().get(which).getDname());
                food_sc_edt_13.setTag(unitEntity_RE_DEGREE.getData().get(which).getDvalue());
                dialog.cancel();
            }
        });

        food_sc_edt_13.setText(unitEntity_RE_DEGREE.getData().get(0).getDname());
        food_sc_edt_13.setTag(unitEntity_RE_DEGREE.getData().get(0).getDvalue());

        food_sc_edt_13.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                unitDialog_RE_DEGREE.show();
            }
        });
        // Continues the chain with the RE_EMPLICEXP request.
        getUnitData_RE_EMPLICEXP();
    }

    /**
     * 绑定单位信息-食品经验
     */
    private void bindUnitView_RE_EMPLICEXP() {
        // Builds the RE_EMPLICEXP picker; its tag later becomes the licey parameter.
        String type[] = new String[unitEntity_RE_EMPLICEXP.getData().size()];
        for (int i = 0; i < unitEntity_RE_EMPLICEXP.getData().size(); i++) {
            type[i] = unitEntity_RE_EMPLICEXP.getData().get(i).getDname();
        }

        unitDialog_RE_EMPLICEXP = new AlertDialog.Builder(this);
        unitDialog_RE_EMPLICEXP.setSingleChoiceItems(type, 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                food_sc_edt_5.setText(unitEntity_RE_EMPLICEXP.getData().get(which).getDname());
                food_sc_edt_5.setTag(unitEntity_RE_EMPLICEXP.getData().get(which).getDvalue());
                dialog.cancel();
            }
        });

        food_sc_edt_5.setText(unitEntity_RE_EMPLICEXP.getData().get(0).getDname());
        food_sc_edt_5.setTag(unitEntity_RE_EMPLICEXP.getData().get(0).getDvalue());

        food_sc_edt_5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                unitDialog_RE_EMPLICEXP.show();
            }
        });
        // Continues the chain with the RE_PHYIRESULT request.
        getUnitData_RE_PHYIRESULT();
    }

    /**
     * 绑定单位信息-体检结果
     */
    private void bindUnitView_RE_PHYIRESULT() {
        // Builds the RE_PHYIRESULT picker; its tag later becomes the phyiresult parameter.
        String type[] = new String[unitEntity_RE_PHYIRESULT.getData().size()];
        for (int i = 0; i < unitEntity_RE_PHYIRESULT.getData().size(); i++) {
            type[i] = unitEntity_RE_PHYIRESULT.getData().get(i).getDname();
        }

        unitDialog_RE_PHYIRESULT = new AlertDialog.Builder(this);
        unitDialog_RE_PHYIRESULT.setSingleChoiceItems(type, 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                food_sc_edt_6.setText(unitEntity_RE_PHYIRESULT.getData().get(which).getDname());
                food_sc_edt_6.setTag(unitEntity_RE_PHYIRESULT.getData().get(which).getDvalue());
                dialog.cancel();
            }
        });

        food_sc_edt_6.setText(unitEntity_RE_PHYIRESULT.getData().get(0).getDname());
        food_sc_edt_6.setTag(unitEntity_RE_PHYIRESULT.getData().get(0).getDvalue());

        food_sc_edt_6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                unitDialog_RE_PHYIRESULT.show();
            }
        });
        // Continues the chain with the RE_WORKSTATUS request.
        getUnitData_RE_WORKSTATUS();
    }

    /**
     * 绑定单位信息-工作状态
     */
    private void bindUnitView_RE_WORKSTATUS() {
        // Builds the RE_WORKSTATUS picker; its tag later becomes the workstatus parameter.
        String type[] = new String[unitEntity_RE_WORKSTATUS.getData().size()];
        for (int i = 0; i < unitEntity_RE_WORKSTATUS.getData().size(); i++) {
            type[i] = unitEntity_RE_WORKSTATUS.getData().get(i).getDname();
        }

        unitDialog_RE_WORKSTATUS = new AlertDialog.Builder(this);
        unitDialog_RE_WORKSTATUS.setSingleChoiceItems(type, 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                food_sc_edt_19.setText(unitEntity_RE_WORKSTATUS.getData().get(which).getDname());
                food_sc_edt_19.setTag(unitEntity_RE_WORKSTATUS.getData().get(which).getDvalue());
                dialog.cancel();
            }
        });

        food_sc_edt_19.setText(unitEntity_RE_WORKSTATUS.getData().get(0).getDname());
        food_sc_edt_19.setTag(unitEntity_RE_WORKSTATUS.getData().get(0).getDvalue());

        food_sc_edt_19.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                unitDialog_RE_WORKSTATUS.show();
            }
        });
        // Continues the chain with the RE_WORKTYPE request.
        getUnitData_RE_WORKTYPE();
    }

    /**
     * 绑定单位信息-用工类型
     */
    private void bindUnitView_RE_WORKTYPE() {
        // Builds the RE_WORKTYPE picker; its tag later becomes the worktype parameter.
        String type[] = new String[unitEntity_RE_WORKTYPE.getData().size()];
        for (int i = 0; i < unitEntity_RE_WORKTYPE.getData().size(); i++) {
            type[i] = unitEntity_RE_WORKTYPE.getData().get(i).getDname();
        }

        unitDialog_RE_WORKTYPE = new AlertDialog.Builder(this);
        unitDialog_RE_WORKTYPE.setSingleChoiceItems(type, 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                food_sc_edt_18.setText(unitEntity_RE_WORKTYPE.getData().get(which).getDname());
                food_sc_edt_18.setTag(unitEntity_RE_WORKTYPE.getData().get(which).getDvalue());
                dialog.cancel();
            }
        });

        food_sc_edt_18.setText(unitEntity_RE_WORKTYPE.getData().get(0).getDname());
        food_sc_edt_18.setTag(unitEntity_RE_WORKTYPE.getData().get(0).getDvalue());

        food_sc_edt_18.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                unitDialog_RE_WORKTYPE.show();
            }
        });
        // Starts the final dictionary request, RE_JOBTYPE, whose binder then loads the record.
        getUnitData_RE_JOBTYPE();
    }

    /**
     * 绑定单位信息-岗位
     */
    private void bindUnitView_RE_JOBTYPE() {
        // This is the only binder that tolerates a null dictionary, and returning here also skips
        // getUpdateData, so an edited record would not load.
        if (unitEntity_RE_JOBTYPE == null) {
            return;
        }
        // Counts entries whose isshow equals "Y" to size the array of names offered in the picker.
        int size = 0;
        for (int i = 0; i < unitEntity_RE_JOBTYPE.getData().size(); i++) {
            if (unitEntity_RE_JOBTYPE.getData().get(i).getIsshow().equals("Y")) {
                size++;
            }
        }
        String type[] = new String[size];
        for (int i = 0; i < unitEntity_RE_JOBTYPE.getData().size(); i++) {
            if (unitEntity_RE_JOBTYPE.getData().get(i).getIsshow().equals("Y")) {
                type[i] = unitEntity_RE_JOBTYPE.getData().get(i).getDname();
            }
        }

        unitDialog_RE_JOBTYPE = new AlertDialog.Builder(this);
        unitDialog_RE_JOBTYPE.setSingleChoiceItems(type, 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                food_sc_edt_21.setText(unitEntity_RE_JOBTYPE.getData().get(which).getDname());
                food_sc_edt_21.setTag(unitEntity_RE_JOBTYPE.getData().get(which).getDvalue());
                dialog.cancel();
            }
        });

        // Defaults to the first entry of the full list, whatever its isshow value.
        food_sc_edt_21.setText(unitEntity_RE_JOBTYPE.getData().get(0).getDname());
        food_sc_edt_21.setTag(unitEntity_RE_JOBTYPE.getData().get(0).getDvalue());

        food_sc_edt_21.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                unitDialog_RE_JOBTYPE.show();
            }
        });


        // The last step of the chain: the record is fetched only now, so bindView can rely on
        // every dictionary being present.
        getUpdateData();
    }



    /**
     * Fills the form from the fetched record. For EVN 0, 2 and 22 the five personal fields are
     * decoded with Encoder and SystemConfig.String_key, mirroring the encoding in addData.
     * Dictionary-backed fields are matched by code to show names, and image slots are bound with
     * their server paths so they can be resubmitted unchanged.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void bindView() {
        CY_CYRYUpdateEntity.EmployeeBean employeeBean = spjhUpdateEntity.getEmployee();

        String name = employeeBean.getName(), idcard = employeeBean.getIdcard(), phone = employeeBean.getPhone(),
                addr = employeeBean.getAddr(), healthpic = employeeBean.getHealthpic();
        // Only name, ID number, phone, address and health picture pass through Encoder; every
        // other field is used as received.
        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
            name = Encoder.decode(SystemConfig.String_key, name);
            idcard = Encoder.decode(SystemConfig.String_key, idcard);
            phone = Encoder.decode(SystemConfig.String_key, phone);
            addr = Encoder.decode(SystemConfig.String_key, addr);
            healthpic = Encoder.decode(SystemConfig.String_key, healthpic);
        }
        food_sc_edt_1.setText(employeeBean.getHealthno());
        food_sc_edt_2.setText(employeeBean.getSendorg());
        // Dates from the record pass through TimeTools.cutTime before display, so the fields show
        // the same form the date picker writes.
        food_sc_edt_3.setText(TimeTools.cutTime(employeeBean.getPhyidate()));
        food_sc_edt_4.setText(TimeTools.cutTime(employeeBean.getSendlicdate()));
        food_sc_edt_7.setText(name);
        // Setting the ID fires the TextWatcher, which may derive a birthday; the next line then
        // overwrites it with the stored birthday, so the stored value wins.
        food_sc_edt_8.setText(idcard);
        food_sc_edt_10.setText(TimeTools.cutTime(employeeBean.getBirthday()));
        food_sc_edt_11.setText(addr);
        food_sc_edt_12.setText(phone);
        food_sc_edt_14.setText(employeeBean.getMajor());
        food_sc_edt_15.setText(employeeBean.getDepart());
        food_sc_edt_16.setText(employeeBean.getJobno());
        food_sc_edt_17.setText(TimeTools.cutTime(employeeBean.getEntrydate()));
        food_sc_edt_20.setText(employeeBean.getJob());

        // Vaccination visibility is recomputed here for every EVN, while the contact-food and
        // cold-chain sections below change only under EVN 6.
        String IsInoculate = employeeBean.getIsinoculate();
        food_sc_edt_22.setText(IsInoculate);//是否接种疫苗
        ymjz_date_edt.setText(employeeBean.getInoculateDate());//疫苗接种日期
        if (IsInoculate.equals("否")) {
            ymjz_date_layout.setVisibility(View.GONE);
        } else {
            ymjz_date_layout.setVisibility(View.VISIBLE);
        }
        String isContactFood = employeeBean.getIscontactfood();
        food_sc_edt_jcsp.setText(isContactFood);
        if (SystemConfig.EVN == 6) {
            if (!isContactFood.equals("否")) {//是
                cyry_jkz_layout.setVisibility(View.VISIBLE);
            } else {
                cyry_jkz_layout.setVisibility(View.GONE);
            }
        }
        String IsConcoldchain = employeeBean.getIsconcoldchain();//是否接触冷链
        food_sc_edt_jkll.setText(IsConcoldchain);
        if (SystemConfig.EVN == 6) {
            if (IsConcoldchain.equals("否")) {
                cyryHsjcLayout.setVisibility(View.GONE);
            } else {
                cyryHsjcLayout.setVisibility(View.VISIBLE);
            }
        }

        hsjcNoEdt.setText(employeeBean.getHsno());
        hsjcJcsjEdt.setText(employeeBean.getHsdate());
        hsjcEntnameEdt.setText(employeeBean.getHeorg());
        hsjcBgsjEdt.setText(employeeBean.getHsbgdate());

        // The face path goes both to rlpicpath, which addData submits, and to imgRLZP, which the
        // view link opens; the link appears only for a non-empty path.
        rlpicpath = employeeBean.getFacepic();//人脸图片地址
        imgRLZP = rlpicpath;
        if (!StringUtils.isEmpty(rlpicpath)) {
            x.image().bind(cyryRltpImg, SystemConfig.HTTP0 + StringTool.transPicpath(rlpicpath), options);
            lookBigImgRl.setVisibility(View.VISIBLE);
        }
        // buspicpath takes the already decoded health picture path.
        buspicpath = healthpic;
        if (!StringUtils.isEmpty(buspicpath)) {
            // A value containing "http" and "/" is treated as a full address: the preview loads
            // from it directly, while buspicpath and imgYYZZ keep only the part
            // StringTool.updatePicPath extracts.
            if (buspicpath.contains("http") && buspicpath.contains("/")) {
                imgYYZZ = StringTool.updatePicPath(buspicpath);
                buspicpath = StringTool.updatePicPath(buspicpath);//取路径中的图片名字，用于提交

                x.image().bind(food_sc_img, healthpic, options);
            } else {
                // Any other value is a relative server path, loaded with the HTTP0 prefix and
                // submitted as it is.
                imgYYZZ = buspicpath;
                x.image().bind(food_sc_img, SystemConfig.HTTP0 + StringTool.transPicpath(buspicpath), options);
            }
            look_big_img.setVisibility(View.VISIBLE);
        }
        // The test image path is handled like the face path: kept for submission and the view
        // link, and previewed with the HTTP0 prefix.
        hspicpath = employeeBean.getHspic();//核酸图片地址
        imgHSJC = hspicpath;
        if (!StringUtils.isEmpty(hspicpath)) {
            x.image().bind(hsjcImageImg, SystemConfig.HTTP0 + StringTool.transPicpath(hspicpath), options);
            lookBigImgHs.setVisibility(View.VISIBLE);
        }

        // For each dictionary, the entry whose dvalue equals the record's code supplies the shown
        // name, and the tag takes the record's code. With no match the first-entry default
        // remains. licey is turned into a string with String.valueOf before comparing.
        for (int i = 0; i < unitEntity_RE_EMPLICEXP.getData().size(); i++) {
            if (unitEntity_RE_EMPLICEXP.getData().get(i).getDvalue().equals(String.valueOf(employeeBean.getLicey()))) {
                food_sc_edt_5.setText(unitEntity_RE_EMPLICEXP.getData().get(i).getDname());
                food_sc_edt_5.setTag(employeeBean.getLicey());
            }
        }
        for (int i = 0; i < unitEntity_RE_PHYIRESULT.getData().size(); i++) {
            if (unitEntity_RE_PHYIRESULT.getData().get(i).getDvalue().equals(employeeBean.getPhyiresult())) {
                food_sc_edt_6.setText(unitEntity_RE_PHYIRESULT.getData().get(i).getDname());
                food_sc_edt_6.setTag(employeeBean.getPhyiresult());
            }
        }
        for (int i = 0; i < unitEntity_SYS_GENDER.getData().size(); i++) {
            if (unitEntity_SYS_GENDER.getData().get(i).getDvalue().equals(employeeBean.getSex())) {
                food_sc_edt_9.setText(unitEntity_SYS_GENDER.getData().get(i).getDname());
                food_sc_edt_9.setTag(employeeBean.getSex());
            }
        }
        for (int i = 0; i < unitEntity_RE_DEGREE.getData().size(); i++) {
            if (unitEntity_RE_DEGREE.getData().get(i).getDvalue().equals(employeeBean.getDegree())) {
                food_sc_edt_13.setText(unitEntity_RE_DEGREE.getData().get(i).getDname());
                food_sc_edt_13.setTag(employeeBean.getDegree());
            }
        }
        for (int i = 0; i < unitEntity_RE_WORKTYPE.getData().size(); i++) {
            if (unitEntity_RE_WORKTYPE.getData().get(i).getDvalue().equals(employeeBean.getWorktype())) {
                food_sc_edt_18.setText(unitEntity_RE_WORKTYPE.getData().get(i).getDname());
                food_sc_edt_18.setTag(employeeBean.getWorktype());
            }
        }
        for (int i = 0; i < unitEntity_RE_WORKSTATUS.getData().size(); i++) {
            if (unitEntity_RE_WORKSTATUS.getData().get(i).getDvalue().equals(employeeBean.getWorkstatus())) {
                food_sc_edt_19.setText(unitEntity_RE_WORKSTATUS.getData().get(i).getDname());
                food_sc_edt_19.setTag(employeeBean.getWorkstatus());
            }
        }
        // unitEntity_RE_JOBTYPE is non-null here because this method is reached only through
        // bindUnitView_RE_JOBTYPE's null check.
        for (int i = 0; i < unitEntity_RE_JOBTYPE.getData().size(); i++) {
            if (unitEntity_RE_JOBTYPE.getData().get(i).getDvalue().equals(employeeBean.getJobtype())) {
                food_sc_edt_21.setText(unitEntity_RE_JOBTYPE.getData().get(i).getDname());
                food_sc_edt_21.setTag(employeeBean.getJobtype());
            }
        }

    }

    /**
     * 获取单位信息：  0 性别
     */
    private void getUnitData_SYS_GENDER() {
        // First dictionary request: posts the stored userkey and a dtype of SYS_GENDER to
        // getDictInfo. Success parses and binds the list, which triggers the next request; failure
        // only shows a toast, so no later dictionary and no record will load.
        String url = SystemConfig.URL.getDictInfo;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey",
                SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("dtype", "SYS_GENDER");
        LogUtil.e("url", url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    // Parsing and binding share one try block, so an exception from the binder,
                    // such as an empty list, is logged here and also stops the chain.
                    unitEntity_SYS_GENDER = JSONHelper.getObject(result, C_SPUnitEntity.class);
                    bindUnitView_SYS_GENDER();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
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
     * 获取单位信息：  1 学历
     */
    private void getUnitData_RE_DEGREE() {
        // Second link: the same dictionary call with dtype RE_DEGREE, started from
        // bindUnitView_SYS_GENDER.
        String url = SystemConfig.URL.getDictInfo;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey",
                SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("dtype", "RE_DEGREE");
        LogUtil.e("url", url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    // The result is stored before binding because bindView reads the same field
                    // later for matching.
                    unitEntity_RE_DEGREE = JSONHelper.getObject(result, C_SPUnitEntity.class);
                    bindUnitView_RE_DEGREE();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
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
     * 获取单位信息：  2 食品经验
     */
    private void getUnitData_RE_EMPLICEXP() {
        // Third link: dtype RE_EMPLICEXP, started from bindUnitView_RE_DEGREE.
        String url = SystemConfig.URL.getDictInfo;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey",
                SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("dtype", "RE_EMPLICEXP");
        LogUtil.e("url", url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    unitEntity_RE_EMPLICEXP = JSONHelper.getObject(result, C_SPUnitEntity.class);
                    bindUnitView_RE_EMPLICEXP();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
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
     * 获取单位信息：  3 体检结果
     */
    private void getUnitData_RE_PHYIRESULT() {
        // Fourth link: dtype RE_PHYIRESULT, started from bindUnitView_RE_EMPLICEXP.
        String url = SystemConfig.URL.getDictInfo;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey",
                SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("dtype", "RE_PHYIRESULT");
        LogUtil.e("url", url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    unitEntity_RE_PHYIRESULT = JSONHelper.getObject(result, C_SPUnitEntity.class);
                    bindUnitView_RE_PHYIRESULT();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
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
     * 获取单位信息：  4 工作状态
     */
    private void getUnitData_RE_WORKSTATUS() {
        // Fifth link: dtype RE_WORKSTATUS, started from bindUnitView_RE_PHYIRESULT.
        String url = SystemConfig.URL.getDictInfo;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey",
                SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("dtype", "RE_WORKSTATUS");
        LogUtil.e("url", url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    unitEntity_RE_WORKSTATUS = JSONHelper.getObject(result, C_SPUnitEntity.class);
                    bindUnitView_RE_WORKSTATUS();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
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
     * 获取单位信息：  5 用工类型
     */
    private void getUnitData_RE_WORKTYPE() {
        // Sixth link: dtype RE_WORKTYPE, started from bindUnitView_RE_WORKSTATUS.
        String url = SystemConfig.URL.getDictInfo;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey",
                SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("dtype", "RE_WORKTYPE");
        LogUtil.e("url", url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    unitEntity_RE_WORKTYPE = JSONHelper.getObject(result, C_SPUnitEntity.class);
                    bindUnitView_RE_WORKTYPE();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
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
     * 获取单位信息：  6 岗位
     */
    private void getUnitData_RE_JOBTYPE() {
        // Final link: dtype RE_JOBTYPE, started from bindUnitView_RE_WORKTYPE; its binder goes on
        // to load the record.
        String url = SystemConfig.URL.getDictInfo;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey",
                SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("dtype", "RE_JOBTYPE");
        LogUtil.e("url", url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    unitEntity_RE_JOBTYPE = JSONHelper.getObject(result, C_SPUnitEntity.class);
                    // A JSON parse yielding null reaches the binder's null check, which ends the
                    // chain without fetching the record.
                    bindUnitView_RE_JOBTYPE();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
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
     * 当前选择的图片类型：1 健康证，2 人脸，3 核酸检测
     */
    private int imgTag = 1;
    /**
     * Server path of the health certificate image. addData sends it as healthpic, and validation
     * checks it; it stays empty until an upload succeeds or a record loads.
     */
    private String buspicpath = "";
    /**
     * Server path of the face photo, sent as facepic; an upload that returns no parsed entity
     * resets it to empty.
     */
    private String rlpicpath = "";//人脸
    /**
     * Server path of the test report image, sent as hspic and checked by the EVN 6 cold-chain
     * rule.
     */
    private String hspicpath = "";//核酸图片地址

    /**
     * The slot must be recorded before the picker opens, because the picked file arrives later in
     * onActivityResult and addPicView reads imgTag only then.
     */
    private View.OnClickListener choserImgClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            imgTag = 1;
            choseItemsByPic();
        }
    };

    private View.OnClickListener choserImgClickListener2 = new View.OnClickListener() {    //人脸
        @Override
        public void onClick(View v) {
            imgTag = 2;
            choseItemsByPic();
        }
    };

    private View.OnClickListener choserImgClickListener3 = new View.OnClickListener() {//核酸图片地址
        @Override
        public void onClick(View v) {
            imgTag = 3;
            choseItemsByPic();
        }
    };

    /**
     * Every image slot goes through this same entry point; the slot is already fixed by imgTag.
     */
    private void choseItemsByPic() {
        showImage();
    }


    /**
     * Opens the image selector in single mode with a camera option; request code 200 is the value
     * onActivityResult checks.
     */
    private void showImage() {
        Intent intent = new Intent(this, MultiImageSelector7Activity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
        startActivityForResult(intent, 200);
    }

    // 设置进度条样式
    private void setProgressDialog() {
        // The dialog is cancelable, so the user can dismiss it while a request is still running;
        // the callbacks still run and cancel it again.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("获取详细信息中....");
        progressDialog.setCancelable(true);
    }

    /**
     * Defaults to add mode. Edit mode switches addData to the update endpoint, sends the record
     * id, and lets getUpdateData fetch the detail.
     */
    private boolean isAdd = true;
    private String id = "";

    /**
     * Uploads the file at path as the multipart field file_upload. On a parsed reply with a
     * non-empty msg, the preview is bound from the local file, the view link is shown, and msg
     * becomes the slot's server path. A null reply clears that path, and an empty msg leaves it
     * unchanged.
     */
    private void uploadPic(int type, String path) {
        String url = SystemConfig.URL.webuploader;
        LogUtil.e("url", url);
        progressDialog.setMessage("正在上传图片，请稍候");
        progressDialog.show();
        RequestParams params = new RequestParams(url);
        params.setMultipart(true);//有上传文件时使用multipart表单,否则上传原始文件流。
        params.addBodyParameter("file_upload", new File(path));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                // The dialog closes before parsing, so it disappears even if the reply cannot be
                // read.
                progressDialog.cancel();
                try {
                    ImageUploadEntity imageUploadEntity = JSONHelper.getObject(result, ImageUploadEntity.class);
                    if (imageUploadEntity != null) {
                        // msg is treated as the uploaded file's server path; only a non-empty
                        // value replaces the slot's stored path.
                        if (imageUploadEntity.getMsg().length() > 0) {
                            if (type == 1) {
                                x.image().bind(food_sc_img, new File(path).toURI().toString(), options);
                                look_big_img.setVisibility(View.VISIBLE);
                                buspicpath = imageUploadEntity.getMsg();
                            } else if (type == 2) {
                                x.image().bind(cyryRltpImg, new File(path).toURI().toString(), options);
                                lookBigImgRl.setVisibility(View.VISIBLE);
                                rlpicpath = imageUploadEntity.getMsg();
                            } else if (type == 3) {
                                x.image().bind(hsjcImageImg, new File(path).toURI().toString(), options);
                                lookBigImgHs.setVisibility(View.VISIBLE);
                                hspicpath = imageUploadEntity.getMsg();
                            }
                        }
                    } else {
                        // When the reply does not parse into an entity, the slot's path is
                        // emptied, so validation requires a new upload.
                        if (type == 1) {
                            buspicpath = "";
                        } else if (type == 2) {
                            rlpicpath = "";
                        } else if (type == 3) {
                            hspicpath = "";
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }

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
     * 新增从业人员记录
     */
    private void addData() {
        // Posts the whole form. The URL and the id parameter depend on isAdd. Picker fields send
        // their tag codes, and yes/no answers are sent as codes. A reply whose isTerminalExistFlag
        // is true closes the screen; any other reply shows its message and keeps the form for
        // correction.
        String url = SystemConfig.URL.CY_CYRY_ADD;
        // Edit mode posts to the update endpoint and, below, adds the record id.
        if (!isAdd) {
            url = SystemConfig.URL.CY_CYRY_UPDATE;
        }
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        if (!isAdd) {
            params.addBodyParameter("id", id);
        }

        params.addBodyParameter("healthno", food_sc_edt_1.getText().toString());
        params.addBodyParameter("sendorg", food_sc_edt_2.getText().toString());
        params.addBodyParameter("phyidate", food_sc_edt_3.getText().toString());
        params.addBodyParameter("sendlicdate", food_sc_edt_4.getText().toString());
        // These getTag() calls need the tags set by the bindUnitView_ methods, so all dictionaries
        // must have loaded before submission.
        params.addBodyParameter("licey", food_sc_edt_5.getTag().toString());
        params.addBodyParameter("phyiresult", food_sc_edt_6.getTag().toString());
        String name = food_sc_edt_7.getText().toString(), idcard = food_sc_edt_8.getText().toString(),//姓名 ,身份证
                phone = food_sc_edt_12.getText().toString(), addr = food_sc_edt_11.getText().toString();//地址，电话
        String healthpic = buspicpath;
        // For EVN 0, 2 and 22 the same five fields that bindView decodes are encoded with the same
        // key, so a record saved here reads back correctly.
        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
            name = Encoder.encode(SystemConfig.String_key, name);//姓名加密
            idcard = Encoder.encode(SystemConfig.String_key, idcard);
            phone = Encoder.encode(SystemConfig.String_key, phone);
            addr = Encoder.encode(SystemConfig.String_key, addr);
            healthpic = Encoder.encode(SystemConfig.String_key, healthpic);
        }
        params.addBodyParameter("name", name);//姓名
        params.addBodyParameter("idcard", idcard);//身份证
        params.addBodyParameter("phone", phone);//电话
        params.addBodyParameter("addr", addr);//地址

        params.addBodyParameter("healthpic", healthpic);
        params.addBodyParameter("sex", food_sc_edt_9.getTag().toString());
        params.addBodyParameter("birthday", food_sc_edt_10.getText().toString());
        params.addBodyParameter("degree", food_sc_edt_13.getTag().toString());
        params.addBodyParameter("major", food_sc_edt_14.getText().toString());
        params.addBodyParameter("depart", food_sc_edt_15.getText().toString());//部门
        params.addBodyParameter("job", food_sc_edt_20.getText().toString());//岗位
        params.addBodyParameter("jobno", food_sc_edt_16.getText().toString());//工号
        params.addBodyParameter("entrydate", food_sc_edt_17.getText().toString());
        params.addBodyParameter("jobtype", food_sc_edt_21.getTag().toString());//岗位类型
        params.addBodyParameter("worktype", food_sc_edt_18.getTag().toString());//用工类型
        params.addBodyParameter("workstatus", food_sc_edt_19.getTag().toString());//工作状态
        // createtime is the device clock formatted by Date.toLocaleString, so its text follows the
        // device locale.
        params.addBodyParameter("createtime", new Date().toLocaleString());//创建时间
        params.addBodyParameter("facepic", rlpicpath);
        // Answers map to Y when the text contains 是 and to N otherwise, including when the field
        // is empty.
        params.addBodyParameter("iscontactfood", food_sc_edt_jcsp.getText().toString().contains("是") ? "Y" : "N");//是否接触食品
        params.addBodyParameter("isconcoldchain", food_sc_edt_jkll.getText().toString().contains("是") ? "Y" : "N");//是否接触冷链
        params.addBodyParameter("hsno", hsjcNoEdt.getText().toString());//核酸检测编号
        params.addBodyParameter("hsdate", hsjcJcsjEdt.getText().toString());//核酸检测时间
        params.addBodyParameter("heorg", hsjcEntnameEdt.getText().toString());//核酸检测机构名称
        params.addBodyParameter("hsbgdate", hsjcBgsjEdt.getText().toString());//核酸检测报告时间
        params.addBodyParameter("hspic", hspicpath);
        params.addBodyParameter("inoculateDate", ymjz_date_edt.getText().toString());
        // Vaccination is coded differently from the other answers: "1" for yes and "2" for
        // anything else.
        params.addBodyParameter("isinoculate", food_sc_edt_22.getText().toString().contains("是") ? "1" : "2");
        progressDialog.setMessage("正在提交数据，请稍候");
        progressDialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                progressDialog.cancel();
                try {
                    BaseEntity baseEntity = JSONHelper.getObject(result, BaseEntity.class);
                    // isTerminalExistFlag decides whether the screen closes; both branches show
                    // the server's error message text.
                    if (baseEntity.isTerminalExistFlag()) {
                        Toast.makeText(CY_CYRYRecordUpdateActivity.this, baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Toast.makeText(CY_CYRYRecordUpdateActivity.this, baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                    }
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

    /**
     * Runs at the end of the dictionary chain and does nothing in add mode. An enttypes preference
     * of "3" selects CY_CYRY_DETAIL and any other value GET_EMPLOYEE_DETAIL. The parsed reply is
     * stored in spjhUpdateEntity, which bindView then reads.
     */
    private void getUpdateData() {//已从业人员详情
        if (!isAdd) {//点击添加从业人员，则该方法跳过
            String url = SystemUtils.getSharedPreferences(this, "enttypes").equals("3") ? SystemConfig.URL.CY_CYRY_DETAIL : SystemConfig.URL.GET_EMPLOYEE_DETAIL;
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("id", id);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @RequiresApi(api = Build.VERSION_CODES.N)
                @Override
                public void onSuccess(String result) {
                    LogUtil.e("json", result);
                    try {
                        spjhUpdateEntity = JSONHelper.getObject(result, CY_CYRYUpdateEntity.class);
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
     * 图片上传
     *
     * @param path
     */

    private void addPicView(String path) {
        // Routes the compressed file by imgTag: it keeps the local path for the view link, then
        // uploads it to fill the matching server path field. Because imgTag holds one value,
        // exactly one branch runs per file.
        if (imgTag == 1) {
            imgYYZZ = path;
            uploadPic(1, imgYYZZ);
        }
        if (imgTag == 2) {
            imgRLZP = path;
            uploadPic(2, imgRLZP);
        }
        if (imgTag == 3) {
            imgHSJC = path;
            uploadPic(3, imgHSJC);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request started by showImage with a successful result is handled; select_result
        // lists the chosen file paths.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            List<String> path = data.getStringArrayListExtra("select_result");

            List<String> small = new ArrayList<String>();

            for (int i = 0; i < path.size(); i++) {
                String strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;
                // The name combines a timestamp down to the second with the loop index, so several
                // images saved within one second still get distinct names.
                String fileName =
                        new SimpleDateFormat("yyyyMMddHHmmss").format(
                                new Date()) + i + ".jpg";
                // Each image is scaled with a 480 by 800 bound through ImageUtil.getSmallBitmap
                // and saved under FILERESOURCES; the upload sends this saved copy, not the
                // original file.
                int width = 480, height = 800;
                Bitmap photo = ImageUtil.getSmallBitmap(path.get(i), width, height);
                ImageUtil.savaImage(this, photo, strImgPath + fileName);
                small.add(strImgPath + fileName);
            }
            // Each saved copy goes through addPicView with the current imgTag, so all files from
            // one pick land in the same slot.
            if (small.size() > 0) {
                for (int i = 0; i < small.size(); i++) {
                    addPicView(small.get(i));
                }
            }

        }
    }

    /**
     * Validates the ID locally first, then posts it to CHECK_ID_NUMBER with the userkey sent as an
     * Authorization header rather than a body parameter. A reply with data "0" and success true
     * reports that the ID can be registered. Any other parsed reply reports it as already
     * registered, and a null reply reports a failed lookup.
     */
    private void checkIdNumber() {
        String idCard = food_sc_edt_8.getText().toString();
        if (!"".equals(IDCard.IDCardValidate(idCard))) {
            Toast.makeText(this, IDCard.IDCardValidate(idCard), Toast.LENGTH_SHORT).show();
        } else {
            String url = SystemConfig.URL.CHECK_ID_NUMBER;
            RequestParams params = new RequestParams(url);
            params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("idcard", idCard);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @RequiresApi(api = Build.VERSION_CODES.N)
                @Override
                public void onSuccess(String result) {
                    LogUtil.e("json", result);
                    try {
                        CY_CYRYListEntity baseEntity = JSONHelper.getObject(result, CY_CYRYListEntity.class);
                        if (baseEntity != null) {
                            // Both conditions must hold; a failed request that still parses counts
                            // as already registered, not as a lookup failure.
                            if (baseEntity.getData().equals("0") && baseEntity.isSuccess()) {//说明没有用过，可以备案
                                showCustomDialog(CY_CYRYRecordUpdateActivity.this, "该身份证号信息可以进行从业人员备案！");
                            } else {
                                showCustomDialog(CY_CYRYRecordUpdateActivity.this, "该身份证号信息已备案！");
                            }
                        } else {
                            showCustomDialog(CY_CYRYRecordUpdateActivity.this, "查询失败，请重试！");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("error", e.toString());
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    LogUtil.e("HTTPERROR", ex.toString());
                    Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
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
