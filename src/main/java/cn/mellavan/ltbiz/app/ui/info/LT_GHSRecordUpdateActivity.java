/*
 * Edits an existing supplier record, either a company or an individual, and posts the changes back
 * to the server. onCreate registers a broadcast receiver and builds the form, and initView then
 * calls getData, whose reply is parsed and handed to bindView, which picks the company or
 * individual layout and sets isPsn. Picking an image runs through showImage, onActivityResult,
 * addPicView and uploadPic, which fills buspicpath or licpicpath according to imgTag. The submit
 * button routes to addData or addDataPsn by isPsn; each validates its fields in order before
 * posting, and a successful reply closes the screen. Many labels, checks and request parameters
 * branch on SystemConfig.EVN.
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

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@SuppressLint("NonConstantResourceId")
public class LT_GHSRecordUpdateActivity extends CustomActivity {

    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwb_common_title_bar_tv_title;

    @ViewInject(R.id.app_common_img_qr)
    private ImageView app_common_img_qr;

    /**
     * Filled by bindView with regno in company mode and by CodeReceiver from a scan result, and
     * watched by searchKeyListener for Enter; addData does not send its text, it sends regno from
     * the licence number field instead.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_code)
    private EditText food_sc_scs_record_edt_code;

    @ViewInject(R.id.food_sc_scs_record_edt_1)
    private EditText food_sc_scs_record_edt_1;

    @ViewInject(R.id.food_sc_scs_record_edt_2)
    private EditText food_sc_scs_record_edt_2;

    /**
     * Licence number sent as regno in company mode; initView and bindView both disable it, so its
     * value is whatever bindView loaded from the record.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_3)
    private EditText food_sc_scs_record_edt_3;

    @ViewInject(R.id.food_sc_scs_record_edt_4)
    private EditText food_sc_scs_record_edt_4;

    @ViewInject(R.id.food_sc_scs_record_edt_5)
    private EditText food_sc_scs_record_edt_5;

    /**
     * Business scope text, bound from the record's opscope and sent back as opscope by addData.
     */
    @ViewInject(R.id.food_sc_ghs_record_edt_6)
    private EditText food_sc_scs_record_edt_6;

    /**
     * A TextView, not an EditText: its text changes only through the date picker (choseTag 0) or
     * bindView, and addDataPsn reads it as the expiry date to submit.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_8)
    private TextView food_sc_scs_record_edt_8;

    @ViewInject(R.id.food_sc_scs_record_edt_9)
    private EditText food_sc_scs_record_edt_9;

    /**
     * Permit expiry display, set through the date picker with choseTag 1 or by bindView; addData
     * submits time_scxk rather than this text.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_10)
    private TextView food_sc_scs_record_edt_10;

    /**
     * Licence type chooser whose tag, not its text, holds the type code that addData sends as
     * liclictype; the tag is set by showOtherType or bindView.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_other_type)
    private TextView food_sc_scs_record_edt_other_type;

    @ViewInject(R.id.ghs_type)
    private TextView ghs_type;

    /**
     * Container of the individual-supplier fields; bindView shows it and hides ghs_com when the
     * record's suptype is not "2".
     */
    @ViewInject(R.id.ghs_psn)
    private LinearLayout ghs_psn;

    @ViewInject(R.id.ghs_com)
    private LinearLayout ghs_com;

    @ViewInject(R.id.ghs_psn_fzr)
    private EditText ghs_psn_fzr;

    @ViewInject(R.id.ghs_psn_name)
    private EditText ghs_psn_name;

    @ViewInject(R.id.ghs_psn_id)
    private EditText ghs_psn_id;

    @ViewInject(R.id.ghs_psn_phone)
    private EditText ghs_psn_phone;

    @ViewInject(R.id.ghs_psn_addr)
    private EditText ghs_psn_addr;

    @ViewInject(R.id.ghs_psn_type)
    private EditText ghs_psn_type;

    /**
     * Tap areas for the two image slots; choserImgClickListener maps the first to imgTag 1 and the
     * second to imgTag 2.
     */
    @ViewInject(R.id.food_sc_scs_record_layout_jyzz)
    private FrameLayout food_sc_scs_record_layout_jyzz;

    @ViewInject(R.id.food_sc_scs_record_layout_scxk)
    private FrameLayout food_sc_scs_record_layout_scxk;

    /**
     * Slot previews, bound from server paths by bindView and from the local compressed file after
     * a successful upload; the jyzz image is slot 1 and the scxk image is slot 2.
     */
    @ViewInject(R.id.food_sc_scs_record_jyzz)
    private ImageView food_sc_scs_record_jyzz;

    @ViewInject(R.id.food_sc_scs_record_scxk)
    private ImageView food_sc_scs_record_scxk;

    @ViewInject(R.id.food_sc_scs_record_btn_add)
    private MaterialRippleLayout food_sc_scs_record_btn_add;

    @ViewInject(R.id.tv_jydz)
    private TextView tv_jydz;

    @ViewInject(R.id.ghs_jyfw_layout)
    private LinearLayout scs_jyfw_layout;

    @ViewInject(R.id.ghs_yyzz_layout)
    private LinearLayout scs_yyzz_layout;

    @ViewInject(R.id.ghs_xkz_layout)
    private LinearLayout scs_xkz_layout;

    /**
     * Labels over the two image slots, retitled by choosePsn either as ID card sides or as licence
     * uploads.
     */
    @ViewInject(R.id.scs_scxkz_tv)
    TextView scs_scxkz_tv;

    @ViewInject(R.id.scs_scyyzz_tv)
    TextView scs_scyyzz_tv;

    /**
     * One progress dialog reused by getData, uploadPic and both submit methods, each of which sets
     * its own message before showing it.
     */
    private ProgressDialog progressDialog;
    /**
     * Parsed detail reply; null until getData succeeds, and bindView reads both its list object
     * and its data list from it.
     */
    private LT_SCSRecordEntity scsRecordEntity;
    /**
     * Business licence expiry sent as buslicexpiry: set to a yyyy-MM-dd string by the picker or
     * copied from the server by bindView.
     */
    private String time_jyzz = "";
    /**
     * Permit expiry sent as liclicexpiry by addData; in EVN 8 addData may overwrite it with
     * time_jyzz before sending.
     */
    private String time_scxk = "";
    /**
     * One picker shared by both date fields; choseTag records which field the next confirmed date
     * goes to.
     */
    private DatePickerDialog datePickerDialog;
    private int choseTag = 0; //0:经营执照 1:生产许可
    /**
     * Slot chosen before the image picker opens: 1 for the business licence or ID front, 2 for the
     * permit or ID back; addPicView reads it when the result comes back.
     */
    private int imgTag = 1;
    /**
     * Local paths of the last compressed images handed to uploadPic, one per slot.
     */
    private String imgYYZZ = "";
    private String imgJYXKZ = "";
    /**
     * Server-side image paths that are submitted; they start empty, are filled by bindView or by a
     * successful upload, and addDataPsn refuses to submit while either is empty.
     */
    private String buspicpath = "";
    private String licpicpath = "";
    /**
     * Launch intent, kept so initView can read the record id extra.
     */
    private Intent intent;
    private CodeReceiver codeReceiver;
    //数据id
    private String id = "";

    /**
     * Whether the loaded record is an individual supplier; false until bindView runs, so a submit
     * tapped before the detail arrives goes through addData.
     */
    private boolean isPsn;

    /**
     * Supplier type labels; only types[0] is used, when bindView shows an individual record.
     */
    private String[] types = {"个人（自然人）", "企业（经营者）"};

    private View.OnClickListener otherTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showOtherType();
        }
    };

    /**
     * Every branch returns false, so Enter is never consumed and the field still handles it; with
     * fewer than 2 characters a toast is shown, otherwise the soft keyboard is hidden.
     */
    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                //监听是否按了回车键
                if (food_sc_scs_record_edt_code.getText().toString().length() < 2) {
                    Toast.makeText(LT_GHSRecordUpdateActivity.this, "关键字必须大于2个字", Toast.LENGTH_LONG).show();
                    return false;
                } else {
                    //隐藏软键盘
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).
                            hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    return false;
                }
            }
            return false;
        }
    };

    /**
     * Cancel action of the shared picker; it closes the dialog without touching either date.
     */
    private View.OnClickListener dateCloseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            datePickerDialog.dismiss();
        }
    };

    /**
     * Records which date field was tapped before opening the picker; any other view id leaves
     * choseTag as it was, so the date goes to the field chosen last time.
     */
    private View.OnClickListener showDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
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

    private View.OnClickListener dateSelectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // choseTag 0 writes the date to time_jyzz and the business licence field; any other
            // value writes it to time_scxk and the permit field.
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
     * The scanner starts only after camera permission is granted through the base class's
     * checkpressmision; a denial only shows a toast. initView hides this button right after
     * attaching the listener.
     */
    private View.OnClickListener showQRClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            checkpressmision(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent(LT_GHSRecordUpdateActivity.this, CaptureActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onDenied(List<String> deniedPermission) {
                    Toast.makeText(LT_GHSRecordUpdateActivity.this, "请开启相机权限", Toast.LENGTH_LONG).show();
                }
            });
        }
    };

    /**
     * Chooses the submit path from isPsn, which bindView sets from the record's suptype.
     */
    private View.OnClickListener addClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (isPsn){
                addDataPsn();
            }else {
                addData();
            }
        }
    };

    /**
     * Sets imgTag before launching the picker so onActivityResult can route the returned image to
     * the right slot; other view ids do nothing.
     */
    private View.OnClickListener choserImgClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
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
     * Callback that dismisses the progress dialog and logs the JSON it is given.
     */
    private PicUploadImp picUploadImp = new PicUploadImp() {

        @Override
        public void getPicJson(String json) {
            progressDialog.cancel();
            LogUtil.e("json", json);
        }
    };

    /**
     * The receiver is registered before initView, and initView must run after setContentView
     * because it injects views from that layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_lt_ghs_record);
        codeIF();
        initView();
    }

    private void initView() {
        // Injection fills the @ViewInject fields, so it has to come before any of them is touched
        // below.
        x.view().inject(this);
        // The dialog must exist before getData shows it further down.
        setProgressDialog();

        intent = getIntent();

        // Record id from the launch intent; it is sent with both the detail request and the
        // update.
        id = intent.getStringExtra("id");

        if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5) {
            ccwb_common_title_bar_tv_title.setText("供货渠道备案");
        } else {
            ccwb_common_title_bar_tv_title.setText("供货商备案");
        }


        // The licence number stays read-only; bindView disables it again after filling it.
        food_sc_scs_record_edt_3.setEnabled(false);

        Calendar calendar = Calendar.getInstance();
        // The picker opens on today's date and only allows dates between the 2000 and 2050 bounds;
        // the neutral button confirms and the negative one cancels.
        datePickerDialog = new DatePickerDialog(this);
        datePickerDialog.dateRange(1, 1, 2000,
                30, 12, 2050);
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
        app_common_img_qr.setVisibility(View.GONE);

        // getData only starts the request; bindView runs when the reply arrives, so the form is
        // filled later, not here.
        getData();
        //根据不同环境 设置不同文字显示
        if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5) {
            scs_jyfw_layout.setVisibility(View.VISIBLE);
            scs_yyzz_layout.setVisibility(View.GONE);
            scs_xkz_layout.setVisibility(View.GONE);
            StringTool.updateLabelTextView(this, new int[]
                    {R.id.tv_jydz, R.id.scs_qymc_tv, R.id.scs_fzr_tv, R.id.scs_yyzz_tv});
        } else if (SystemConfig.EVN == 1 || SystemConfig.EVN == 6) {
            scs_jyfw_layout.setVisibility(View.VISIBLE);
            StringTool.updateLabelTextView(this, new int[]
                    {R.id.tv_jydz, R.id.scs_qymc_tv, R.id.scs_fzr_tv, R.id.scs_yyzz_tv, R.id.scs_yyzzh_tv,
                            R.id.scs_scyyzz_tv, R.id.scs_yxq1_tv, R.id.scs_scxkz_tv, R.id.scs_xkbh_tv,
                            R.id.scs_yxq2_tv, R.id.food_lt_ghs_zzlx_tv});
        } else if (SystemConfig.EVN == 8){
            scs_jyfw_layout.setVisibility(View.VISIBLE);
            StringTool.updateLabelTextView(this, new int[]
                    {R.id.tv_jydz, R.id.scs_qymc_tv, R.id.scs_fzr_tv, R.id.scs_yyzz_tv, R.id.scs_yyzzh_tv,
                            R.id.scs_scyyzz_tv, R.id.scs_yxq1_tv});
        }else {
            StringTool.updateLabelTextView(this, new int[]
                    {R.id.tv_jydz, R.id.scs_qymc_tv, R.id.scs_fzr_tv, R.id.scs_yyzz_tv, R.id.scs_yyzzh_tv,
                            R.id.scs_scyyzz_tv, R.id.scs_yxq1_tv, R.id.scs_scxkz_tv, R.id.scs_xkbh_tv,
                            R.id.scs_yxq2_tv, R.id.scs_lxdh_tv, R.id.ghs_psn_addr_tv, R.id.ghs_psn_id_tv,
                            R.id.ghs_psn_fzr_tv, R.id.ghs_psn_name_tv});
        }

        ghs_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    /**
     * 选择其他证件类型
     */
    private void showOtherType() {
        // Builds the licence type list, with a third choice only in EVN 8. The chosen index maps
        // to a type code stored as the view's tag: 0 to "2", 1 to "4", anything else to "26", so
        // picking the second entry shows its name and tags "4". The list opens with the first
        // entry checked, but nothing changes until an entry is tapped.
        String[] arrayType;
        if (SystemConfig.EVN == 8){
            arrayType = new String[]{"流通许可证", "食品经营许可证", "其他许可证"};
        }else {
            arrayType = new String[]{"流通许可证", "食品经营许可证"};
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        final String[] choices = arrayType;
        dialog.setSingleChoiceItems(arrayType, 0, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    food_sc_scs_record_edt_other_type.setTag("2");
                } else if (which == 1) {
                    food_sc_scs_record_edt_other_type.setTag("4");
                } else{
                    food_sc_scs_record_edt_other_type.setTag("26");
                }

                food_sc_scs_record_edt_other_type.setText(choices[which]);
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * suptype "2" selects the company layout; any other value, null included, falls through to the
     * individual layout.
     */
    private void bindView() {
        if ("2".equals(scsRecordEntity.getListObject().getSuptype())) {
            isPsn = false;
            choosePsn(false);
            // regno fills both the code field and the read-only licence number field, and the
            // company name field is locked as well.
            food_sc_scs_record_edt_code.setText(scsRecordEntity.getListObject().getRegno());                          //统一信用代码
            food_sc_scs_record_edt_1.setText(scsRecordEntity.getListObject().getEntname());        //企业名称
            food_sc_scs_record_edt_2.setText(scsRecordEntity.getListObject().getFzr());            //负责人
            food_sc_scs_record_edt_3.setText(scsRecordEntity.getListObject().getRegno());          //执照号
            food_sc_scs_record_edt_3.setEnabled(false);
            food_sc_scs_record_edt_1.setEnabled(false);
            food_sc_scs_record_edt_4.setText(scsRecordEntity.getListObject().getAddr());           //经营地址
            food_sc_scs_record_edt_5.setText(scsRecordEntity.getListObject().getPhone());          //联系电话
            food_sc_scs_record_edt_6.setText(scsRecordEntity.getListObject().getOpscope());        //经营范围

            // Each licence entry overwrites the slot fields it maps to, so when several entries
            // map to the same slot the last one in the list wins. Types "4", "2" and "1" fill the
            // permit slot, "5" fills the business licence slot, and other types are skipped; a
            // null lictype throws here.
            for (int i = 0; i < scsRecordEntity.getData().size(); i++) {
                if (scsRecordEntity.getData().get(i).getLictype().equals("4")) {
                    // The preview loads from the raw picpath, while the stored path is the
                    // StringTool.updatePicPath form that will be resubmitted.
                    licpicpath = StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath());
                    food_sc_scs_record_edt_10.setText(scsRecordEntity.getData().get(i).getLicexpiry());
                    food_sc_scs_record_edt_9.setText(scsRecordEntity.getData().get(i).getLicno());
                    x.image().bind(food_sc_scs_record_scxk, scsRecordEntity.getData().get(i).getPicpath(), options);
                    time_scxk = scsRecordEntity.getData().get(i).getLicexpiry();
                    // Type "4" gets a fixed label, whereas "1" and "2" below take the server's
                    // licname and reuse their own type code as the tag.
                    food_sc_scs_record_edt_other_type.setText("食品经营许可证");
                    food_sc_scs_record_edt_other_type.setTag("4");
                } else if (scsRecordEntity.getData().get(i).getLictype().equals("2") ||
                        scsRecordEntity.getData().get(i).getLictype().equals("1")) {
                    licpicpath = StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath());
                    food_sc_scs_record_edt_10.setText(scsRecordEntity.getData().get(i).getLicexpiry());
                    food_sc_scs_record_edt_9.setText(scsRecordEntity.getData().get(i).getLicno());
                    x.image().bind(food_sc_scs_record_scxk, scsRecordEntity.getData().get(i).getPicpath(), options);
                    time_scxk = scsRecordEntity.getData().get(i).getLicexpiry();
                    food_sc_scs_record_edt_other_type.setText(scsRecordEntity.getData().get(i).getLicname());
                    food_sc_scs_record_edt_other_type.setTag(scsRecordEntity.getData().get(i).getLictype());
                } else if (scsRecordEntity.getData().get(i).getLictype().equals("5")) {
                    buspicpath = StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath());
                    food_sc_scs_record_edt_8.setText(scsRecordEntity.getData().get(i).getLicexpiry());
                    x.image().bind(food_sc_scs_record_jyzz, scsRecordEntity.getData().get(i).getPicpath(), options);
                    time_jyzz = scsRecordEntity.getData().get(i).getLicexpiry();
                }
            }
        } else {
            // Individual mode reads only a type "5" entry, which holds the ID front in picpath and
            // the back in picpath2.
            isPsn = true;
            ghs_com.setVisibility(View.GONE);
            ghs_psn.setVisibility(View.VISIBLE);
            choosePsn(true);
            ghs_type.setText(types[0]);
            ghs_psn_name.setText(scsRecordEntity.getListObject().getEntname());        //个人名称
            ghs_psn_fzr.setText(scsRecordEntity.getListObject().getFzr());            //负责人
            ghs_psn_id.setText(scsRecordEntity.getListObject().getRegno());          //身份证号

            ghs_psn_phone.setText(scsRecordEntity.getListObject().getPhone());       //联系电话
            ghs_psn_addr.setText(scsRecordEntity.getListObject().getAddr());           //住址
            ghs_psn_type.setText(scsRecordEntity.getListObject().getOpscope());        //主要经营品种

            for (int i = 0; i < scsRecordEntity.getData().size(); i++) {
                if (scsRecordEntity.getData().get(i).getLictype().equals("5")) {
                    time_jyzz = scsRecordEntity.getData().get(i).getLicexpiry();
                    // The field shows the expiry with "00:00:00" removed while time_jyzz keeps the
                    // raw value; addDataPsn later replaces time_jyzz with the field text, so the
                    // trimmed form is what gets sent.
                    food_sc_scs_record_edt_8.setText(time_jyzz.replace("00:00:00", ""));

                    String pic1 = scsRecordEntity.getData().get(i).getPicpath();
                    String pic2 = scsRecordEntity.getData().get(i).getPicpath2();

                    // A path containing "http" is loaded as is and stored in its updatePicPath
                    // form; any other path is loaded under SystemConfig.HTTP0 after transPicpath
                    // and stored unchanged. A null picpath or picpath2 throws here.
                    if (pic1.contains("http")) {
                        x.image().bind(food_sc_scs_record_jyzz, pic1, options);
                        buspicpath = StringTool.updatePicPath(pic1);
                    } else {
                        x.image().bind(food_sc_scs_record_jyzz,
                                SystemConfig.HTTP0 + StringTool.transPicpath(pic1), options);
                        buspicpath = pic1;
                    }

                    if (pic2.contains("http")) {
                        x.image().bind(food_sc_scs_record_scxk, pic2, options);
                        licpicpath = StringTool.updatePicPath(pic2);
                    } else {
                        x.image().bind(food_sc_scs_record_scxk,
                                SystemConfig.HTTP0 + StringTool.transPicpath(pic2), options);
                        licpicpath = pic2;
                    }
                }
            }
        }
    }


    /**
     * Individual mode hides the licence type, number and expiry rows and retitles the two slots as
     * ID card front and back; company mode shows those rows again with upload titles. It does not
     * change ghs_psn or ghs_com, which bindView handles.
     */
    private void choosePsn(boolean isPsn) {
        if (isPsn) {
            scs_scyyzz_tv.setText("身份证正面");
            scs_scxkz_tv.setText("身份证背面");

            findViewById(R.id.food_sc_scs_record_edt_other_type_layout).setVisibility(View.GONE);
            findViewById(R.id.food_sc_scs_record_edt_9_layout).setVisibility(View.GONE);
            findViewById(R.id.food_sc_scs_record_edt_10_layout).setVisibility(View.GONE);

            StringTool.updateLabelTextView(this, new int[]
                    {R.id.scs_scyyzz_tv, R.id.scs_scxkz_tv});
        } else {
            scs_scyyzz_tv.setText("上传营业执照");
            scs_scxkz_tv.setText("上传许可证");

            findViewById(R.id.food_sc_scs_record_edt_other_type_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.food_sc_scs_record_edt_9_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.food_sc_scs_record_edt_10_layout).setVisibility(View.VISIBLE);

            StringTool.updateLabelTextView(this, new int[]
                    {R.id.scs_scyyzz_tv});
        }
    }


    private void choseItemsByPic() {
        showImage();
    }

    private void showImage() {
        // Request code 200 must match the check in onActivityResult; the picker runs in single
        // mode with the camera option on.
        Intent intent = new Intent(this, MultiImageSelector7Activity.class);
        // whether show camera
        intent.putExtra("show_camera", true);
        // select mode: single
        intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);

        startActivityForResult(intent, 200);
    }

    /**
     * Set up once; the back key can cancel the dialog, which only hides it and does not stop any
     * request in flight.
     */
    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条的样式
        progressDialog.setMessage("数据加载中....");
        progressDialog.setCancelable(true);// 设置是否可以通过点击Back键取消
    }


    /**
     * Posts the local file as multipart field file_upload to the upload URL while the dialog
     * shows. On a reply with a non-empty msg, type 1 shows the local file in the first slot and
     * stores msg as buspicpath, and any other type does the same for the second slot and
     * licpicpath. A network error only shows a toast, leaving the slot's previous path and preview
     * as they were.
     */
    private void uploadPic(final int type, final String path) {
        String url = SystemConfig.URL.webuploader;
        LogUtil.e("url", url);
        progressDialog.setMessage("正在上传图片，请稍候");
        progressDialog.show();
        RequestParams params = new RequestParams(url);

        params.setMultipart(true);
        params.addBodyParameter("file_upload", new File(path));

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException arg0) {

            }

            @Override
            public void onError(Throwable exception, boolean arg1) {
                LogUtil.e("HTTPERROR", exception.toString());
                Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                progressDialog.cancel();
                try {
                    ImageUploadEntity imageUploadEntity = JSONHelper.getObject(result, ImageUploadEntity.class);

                    // A null entity clears the slot's path. A non-null entity with an empty msg
                    // keeps whatever path the slot already held. A null msg throws, and the failure is
                    // shown.
                    if (imageUploadEntity != null) {
                        if (imageUploadEntity.getMsg().length() > 0) {
                            // 添加图片
                            if (type == 1) {
                                // The preview uses the local file's URI, so it appears without
                                // downloading the uploaded copy.
                                x.image().bind(food_sc_scs_record_jyzz, new File(path).toURI().toString(), options);
                                buspicpath = imageUploadEntity.getMsg();
                            } else {
                                x.image().bind(food_sc_scs_record_scxk, new File(path).toURI().toString(), options);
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
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                    Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }


    /**
     * Returns true and shows a toast when the text is longer than limit, so the empty else-if
     * bodies in the submit methods end the chain there; with a limit of 50, a 51-character value
     * blocks submission and a 50-character one passes.
     */
    private boolean lengthLimit(EditText editText, String str, int limit) {
        if (editText.getText().toString().length() > limit) {
            Toast.makeText(this, str + "长度不能超过" + limit + "字符", Toast.LENGTH_SHORT).show();
            return true;

        } else {
            return false;
        }

    }

    /**
     * Validates the company fields in order and stops at the first failure with its toast. For EVN
     * 3, 4 and 5 the address requirement and the length limits on licence number, name, address,
     * phone and certificate number are skipped, while the phone format check and the 50-character
     * limit on the responsible person apply in every environment.
     */
    private void addData() {
        if (food_sc_scs_record_edt_1.getText().toString().length() == 0) {
            Toast.makeText(this, "请输入企业名称", Toast.LENGTH_SHORT).show();
        } else if (food_sc_scs_record_edt_2.getText().toString().length() == 0) {
            Toast.makeText(this, "请输入负责人", Toast.LENGTH_SHORT).show();
        } else if (food_sc_scs_record_edt_3.getText().toString().length() == 0) {
            Toast.makeText(this, "请输入统一信用代码", Toast.LENGTH_SHORT).show();
        } else if (SystemConfig.EVN != 3 && SystemConfig.EVN != 4 && SystemConfig.EVN != 5 && food_sc_scs_record_edt_4.getText().toString().length() == 0) {
            Toast.makeText(this, "请输入经营地址", Toast.LENGTH_SHORT).show();
        } else if (SystemConfig.EVN != 3 && SystemConfig.EVN != 4 && SystemConfig.EVN != 5 && lengthLimit(food_sc_scs_record_edt_3, "营业执照号", 50)) {

        } else if (SystemConfig.EVN != 3 && SystemConfig.EVN != 4 && SystemConfig.EVN != 5 && lengthLimit(food_sc_scs_record_edt_1, "企业名称", 256)) {

        } else if (SystemConfig.EVN != 3 && SystemConfig.EVN != 4 && SystemConfig.EVN != 5 && lengthLimit(food_sc_scs_record_edt_4, "经营地址", 200)) {

        } else if (SystemConfig.EVN != 3 && SystemConfig.EVN != 4 && SystemConfig.EVN != 5 && lengthLimit(food_sc_scs_record_edt_5, "联系电话", 32)) {

        } else if (SystemConfig.EVN != 3 && SystemConfig.EVN != 4 && SystemConfig.EVN != 5 && lengthLimit(food_sc_scs_record_edt_9, "证照编号", 50)) {

        } else if (!StringTool.isLinkNumber(food_sc_scs_record_edt_5.getText().toString())) {
            Toast.makeText(this, "格式不正确，请使用格式：13011111111或010-61111521", Toast.LENGTH_SHORT).show();
        } else if (lengthLimit(food_sc_scs_record_edt_2, "负责人", 50)) {

        } else {
            // The update goes to GetUpdateSupplier with the record id, the saved userid and
            // userkey, and "nx" as plateform only for EVN 3, 4 and 5.
            String url = SystemConfig.URL.GetUpdateSupplier;
            RequestParams params = new RequestParams(url);

            // 增加公共参数
            params.addBodyParameter("id", id);
            if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5) {
                params.addBodyParameter("plateform", "nx");
            }
            params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            // 增加业务参数
            params.addBodyParameter("entname", food_sc_scs_record_edt_1.getText().toString());
            params.addBodyParameter("fzr", food_sc_scs_record_edt_2.getText().toString());
            params.addBodyParameter("regno", food_sc_scs_record_edt_3.getText().toString());
            // For EVN 0, 2 and 22 the phone is encoded with Encoder and SystemConfig.String_key
            // before sending; other environments send it as typed.
            String phone = food_sc_scs_record_edt_5.getText().toString();
            if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
                phone = Encoder.encode(SystemConfig.String_key, food_sc_scs_record_edt_5.getText().toString());
            }
            params.addBodyParameter("phone", phone);
            params.addBodyParameter("addr", food_sc_scs_record_edt_4.getText().toString());
            params.addBodyParameter("opscope", food_sc_scs_record_edt_6.getText().toString());
            params.addBodyParameter("suptype", "2");         //单位
            params.addBodyParameter("buslicexpiry", time_jyzz);  //营业执照有效期
            params.addBodyParameter("buspicpath", buspicpath);
            // In EVN 8, if the certificate number, permit expiry or permit picture is missing, all
            // three are replaced by the business licence number, expiry and picture, and the type
            // tag becomes "2". These assignments change the activity's fields and the view's tag,
            // so they stay in place if this submit fails and the user retries.
            String liclino = food_sc_scs_record_edt_9.getText().toString();
            if (SystemConfig.EVN == 8) {
                if (liclino.length() == 0 || time_scxk.length() == 0 || StringUtils.isEmpty(licpicpath)) {
                    liclino = food_sc_scs_record_edt_3.getText().toString();
                    time_scxk = time_jyzz;
                    licpicpath = buspicpath;
                    food_sc_scs_record_edt_other_type.setTag("2");
                }
            }
            params.addBodyParameter("liclicno", liclino);  //证照编号
            params.addBodyParameter("liclicexpiry", time_scxk);  //许可证有效期
            params.addBodyParameter("licpicpath", licpicpath);
            // With no tag set yet, an empty licence type is sent.
            params.addBodyParameter("liclictype", food_sc_scs_record_edt_other_type.getTag() == null ? "" : food_sc_scs_record_edt_other_type.getTag().toString());

            progressDialog.setMessage("正在提交数据，请稍候");
            progressDialog.show();

            x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onCancelled(CancelledException arg0) {

                }

                @Override
                public void onError(Throwable exception, boolean arg1) {
                    LogUtil.e("HTTPERROR", exception.toString());
                    Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                    progressDialog.cancel();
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
                        // A true flag means success, and the activity closes. Otherwise the server
                        // message is shown and the form stays open. A null entity throws and
                        // shows a submit failure.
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
            });
        }
    }

    /**
     * Same flow for an individual: name, responsible person and ID number are required, and the
     * address only outside EVN 3, 4 and 5, where the length limits also apply (ID 18, name 10,
     * address 200, phone 32). The phone is then required and format-checked, and both ID images
     * and the expiry text must be present before posting.
     */
    private void addDataPsn() {
        if (ghs_psn_name.getText().toString().length() == 0) {
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
        } else if (ghs_psn_fzr.getText().toString().length() == 0) {
            Toast.makeText(this, "请输入负责人", Toast.LENGTH_SHORT).show();
        } else if (ghs_psn_id.getText().toString().length() == 0) {
            Toast.makeText(this, "请输入身份证号", Toast.LENGTH_SHORT).show();
        } else if (SystemConfig.EVN != 3 && SystemConfig.EVN != 4 && SystemConfig.EVN != 5 && ghs_psn_addr.getText().toString().length() == 0) {
            Toast.makeText(this, "请输入家庭地址", Toast.LENGTH_SHORT).show();
        } else if (SystemConfig.EVN != 3 && SystemConfig.EVN != 4 && SystemConfig.EVN != 5 && lengthLimit(ghs_psn_id, "身份证号", 18)) {

        } else if (SystemConfig.EVN != 3 && SystemConfig.EVN != 4 && SystemConfig.EVN != 5 && lengthLimit(ghs_psn_name, "姓名", 10)) {

        } else if (SystemConfig.EVN != 3 && SystemConfig.EVN != 4 && SystemConfig.EVN != 5 && lengthLimit(ghs_psn_addr, "家庭地址", 200)) {

        } else if (SystemConfig.EVN != 3 && SystemConfig.EVN != 4 && SystemConfig.EVN != 5 && lengthLimit(ghs_psn_phone, "联系电话", 32)) {

        } else if (ghs_psn_phone.getText().toString().length() == 0) {
            Toast.makeText(this, "请输入联系电话", Toast.LENGTH_SHORT).show();
        } else if (!StringTool.isLinkNumber(ghs_psn_phone.getText().toString())) {
            Toast.makeText(this, "格式不正确，请使用格式：13011111111或010-61111521", Toast.LENGTH_SHORT).show();
        } else if (lengthLimit(ghs_psn_fzr, "负责人", 50)) {

        } else if (buspicpath.length() == 0) {
            Toast.makeText(this, "请上传身份证正面", Toast.LENGTH_SHORT).show();
        } else if (licpicpath.length() == 0) {
            Toast.makeText(this, "请上传身份证背面", Toast.LENGTH_SHORT).show();
        } else if (food_sc_scs_record_edt_8.getText().toString().length() == 0) {
            Toast.makeText(this, "请选择有效期", Toast.LENGTH_SHORT).show();
        } else {
            // Taking the expiry from the field text picks up both a picker choice and the trimmed
            // form that bindView shows.
            time_jyzz = food_sc_scs_record_edt_8.getText().toString();
            String url = SystemConfig.URL.GetUpdateSupplier;
            RequestParams params = new RequestParams(url);

            // 增加公共参数
            params.addBodyParameter("id", id);
            if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5) {
                params.addBodyParameter("plateform", "nx");
            }
            params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            // 增加业务参数
            params.addBodyParameter("entname", ghs_psn_name.getText().toString());
            params.addBodyParameter("fzr", ghs_psn_fzr.getText().toString());
            params.addBodyParameter("regno", ghs_psn_id.getText().toString());
            String phone = ghs_psn_phone.getText().toString();
            if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
                phone = Encoder.encode(SystemConfig.String_key, ghs_psn_phone.getText().toString());
            }
            params.addBodyParameter("phone", phone);
            params.addBodyParameter("addr", ghs_psn_addr.getText().toString());
            params.addBodyParameter("opscope", ghs_psn_type.getText().toString());
            // suptype "1" marks an individual; the two ID images go out as buspicpath for the
            // front and buspicpath2 for the back, and no licence type parameters are sent.
            params.addBodyParameter("suptype", "1");         //个人
            params.addBodyParameter("buslicexpiry", time_jyzz);
            params.addBodyParameter("buspicpath", buspicpath);
            params.addBodyParameter("buspicpath2", licpicpath);

            progressDialog.setMessage("正在提交数据，请稍候");
            progressDialog.show();

            x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onCancelled(CancelledException arg0) {

                }

                @Override
                public void onError(Throwable exception, boolean arg1) {
                    LogUtil.e("HTTPERROR", exception.toString());
                    Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                    progressDialog.cancel();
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
            });
        }
    }

    /**
     * Routes a compressed file by imgTag: 1 records it as imgYYZZ and uploads it as type 1; any
     * other value records it as imgJYXKZ and uploads it as type 2.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 200 with RESULT_OK is handled; cancelling the picker leaves every slot
        // unchanged.
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                List<String> path = data.getStringArrayListExtra("select_result");

                List<String> small = new ArrayList<String>();

                // Each selected image is scaled down through ImageUtil.getSmallBitmap with a 480
                // by 800 target and saved under FILERESOURCES as a timestamp to the second, plus
                // the loop index, plus ".jpg", so index 0 and index 1 saved in the same second
                // still get different names.
                for (int i = 0; i < path.size(); i++) {
                    String strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;
                    String fileName;
                    SimpleDateFormat formatter1 = new SimpleDateFormat("yyyyMMddHHmmss");
                    Date curDate1 = new Date(System.currentTimeMillis());//获取当前时间
                    fileName = formatter1.format(curDate1) + i + ".jpg";

                    int width = 480;
                    int height = 800;

                    Bitmap photo = ImageUtil.getSmallBitmap(path.get(i), width, height);

                    ImageUtil.savaImage(this, photo, strImgPath + fileName);

                    small.add(strImgPath + fileName);
                }

                // Every saved file goes to addPicView, so if more than one comes back, each one
                // uploads into the same slot chosen by imgTag.
                if (small.size() > 0) {
                    for (int i = 0; i < small.size(); i++) {
                        addPicView(small.get(i));
                    }
                }

            }
        }
    }

    /**
     * Creates the receiver and registers it with the filter built here; onDestroy unregisters it.
     */
    private void codeIF() {
        codeReceiver = new CodeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("");
        registerReceiver(codeReceiver, filter);
    }

    @Override
    public void onDestroy() {
        // The try keeps a failed unregister from skipping super.onDestroy.
        try {
            unregisterReceiver(codeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Logs each received action and, only for the scan result action, copies the "result" extra
     * into the code field.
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
     * Loads the record for id and binds it into the form. A parse or bind failure shows an error
     * and closes the screen.
     */
    private void getData() {
        // Posts the record id with the saved credentials to getCeEnterlDetial. A network error
        // only shows a toast and leaves the form empty and open, whereas a reply that fails to
        // parse or bind closes the screen.
        String url = SystemConfig.URL.getCeEnterlDetial;
        RequestParams params = new RequestParams(url);

        // 增加公共参数
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        // 增加业务参数
        params.addBodyParameter("id", id);

        progressDialog.setMessage("正在获取详细信息，请稍候");
        progressDialog.show();

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {

            }

            @Override
            public void onError(Throwable exception, boolean arg1) {
                LogUtil.e("HTTPERROR", exception.toString());
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                progressDialog.cancel();
                try {
                    // The entity is stored before bindView runs because bindView reads it from the
                    // field.
                    scsRecordEntity = JSONHelper.getObject(result, LT_SCSRecordEntity.class);
                    bindView();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                    Toast.makeText(getApplicationContext(), "获取详细信息失败", Toast.LENGTH_LONG).show();
                    finish();
                }
            }

        });
    }
}
