/*
 * Loads one filing record by its id, shows it in either an individual-vendor form or a company
 * form, and posts the edited record back to the server. onCreate registers a scan receiver and
 * then initView wires the views and calls getData, whose response is parsed into scsRecordEntity
 * and copied into both forms by bindView. Photo slots go picker → onActivityResult → addPicView →
 * uploadPic, which stores server paths in pic1, pic2, picGR1 and picGR2. The date picker and the
 * image picker are each shared by several fields, so choseTag and imgTag must be set before the
 * dialog or picker opens. Submission validates one form, encodes some text fields in certain
 * environments and posts to the update URL.
 */
package cn.mellavan.cybiz.app.ui.sh;

import android.Manifest;
import android.annotation.SuppressLint;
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
 * The switch statements in checkClickListener, showDateClickListener and choserImgClickListener
 * use R.id values as case labels, which is what this lint check reports.
 */
@SuppressLint("NonConstantResourceId")
public class CY_CYJXDQYRecordUpdateActivity extends CustomActivity {
    /**
     * Injected by xUtils in initView; initView hides it right after attaching the scan listener.
     */
    @ViewInject(R.id.app_common_img_qr)
    private ImageView app_common_img_qr;
    /**
     * Holds the launching intent; initView reads id, suptype and isAdd from it once.
     */
    private Intent intent;

    /**
     * Written by showDateClickListener just before the picker opens and read by
     * dateSelectClickListener to choose the target field; any value other than 0 or 1 sends the
     * date to the individual expiry field.
     */
    private int choseTag = 0;   //选择时间tag 0营业执照  1 其它证照 2个体有效期
    /**
     * Written by choserImgClickListener before the picker starts and read by addPicView when the
     * result comes back, where it also becomes the type argument of uploadPic.
     */
    private int imgTag = 1;     //选择图片 标识 1 营业执照  2 其它证照 3 个体正面 4 个体背面
    /**
     * Local paths of the compressed copies; uploadPic reads its own path argument, so these only
     * record the last file sent for each slot.
     */
    private String imgPath1 = "";   //选择图片路径
    private String imgPath2 = "";
    private String imgPath3 = "";
    private String imgPath4 = "";
    /**
     * Server paths used for submission: bindView fills them for an existing record, uploadPic
     * overwrites them after an upload, and checkCompany and checkPerson refuse to submit while the
     * relevant ones are empty.
     */
    private String pic1 = "";       //上传文件服务器返回地址
    private String pic2 = "";
    private String picGR1 = "";
    private String picGR2 = "";
    /**
     * Today's date as yyyy-MM-dd, fixed when initView runs; dateSelectClickListener rejects dates
     * before it.
     */
    private String mNowDay;

    /**
     * Record key sent with getData and with both submissions.
     */
    private String id = "";
    /**
     * Sent as suptype on submit; initView, bindView and checkClickListener each overwrite it so it
     * follows the visible form.
     */
    private String mertype = "1";//企业类型 1个人 2企业

    /**
     * Parsed getData response; bindView is its only reader.
     */
    private CY_SCSRecordEntity scsRecordEntity;

    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwb_common_title_bar_tv_title;
    @ViewInject(R.id.food_sc_scs_record_img1)
    private ImageView food_sc_scs_record_img1;
    // 个体资质
    @ViewInject(R.id.food_sc_scs_record_gr_img1)
    private ImageView food_sc_scs_record_gr_img1;
    @ViewInject(R.id.food_sc_scs_record_gr_img2)
    private ImageView food_sc_scs_record_gr_img2;
    @ViewInject(R.id.food_sc_scs_record_img2)
    private ImageView food_sc_scs_record_img2;
    @ViewInject(R.id.food_sc_scs_record_edt_other_type)
    private TextView food_sc_scs_record_edt_other_type;
    @ViewInject(R.id.food_sc_scs_record_edt_code)
    private EditText food_sc_scs_record_edt_code;
    @ViewInject(R.id.food_sc_scs_record_edt_1)
    private EditText food_sc_scs_record_edt_1;        //经营者名称
    @ViewInject(R.id.food_sc_scs_record_edt_2)
    private EditText food_sc_scs_record_edt_2;        //负责人
    @ViewInject(R.id.food_sc_scs_record_edt_3)
    private EditText food_sc_scs_record_edt_3;        //营业执照注册号
    @ViewInject(R.id.food_sc_scs_record_edt_4)
    private EditText food_sc_scs_record_edt_4;        //经营场所地址
    @ViewInject(R.id.food_sc_scs_record_edt_5)
    private EditText food_sc_scs_record_edt_5;        //联系电话
    /**
     * Read-only display filled by the date picker or by the long_date checkbox, not by typing.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_8)
    private TextView food_sc_scs_record_edt_8;      //营业执照证有效期
    @ViewInject(R.id.food_sc_scs_record_edt_9)
    private EditText food_sc_scs_record_edt_9;        //其它证照编号
    @ViewInject(R.id.food_sc_scs_record_edt_10)
    private TextView food_sc_scs_record_edt_10;      //其它证照有效期

    // 信息显示
    @ViewInject(R.id.food_sc_scs_record_gr_edt_1)
    private EditText food_sc_scs_record_gr_edt_1;        //姓名
    @ViewInject(R.id.food_sc_scs_record_gr_edt_2)
    private EditText food_sc_scs_record_gr_edt_2;        //负责人
    @ViewInject(R.id.food_sc_scs_record_gr_edt_3)
    private EditText food_sc_scs_record_gr_edt_3;        //身份证号
    @ViewInject(R.id.food_sc_scs_record_gr_edt_4)
    private EditText food_sc_scs_record_gr_edt_4;        //经营场所地址
    @ViewInject(R.id.food_sc_scs_record_gr_edt_5)
    private EditText food_sc_scs_record_gr_edt_5;        //联系电话
    @ViewInject(R.id.food_sc_scs_record_gr_edt_8)
    private TextView food_sc_scs_record_gr_edt_8;      //有效期

    /**
     * Tapping any of these four layouts opens the image picker for its slot through
     * choserImgClickListener.
     */
    @ViewInject(R.id.food_sc_scs_record_layout_pic_1)
    private LinearLayout food_sc_scs_record_layout_pic_1; //营业执照
    @ViewInject(R.id.food_sc_scs_record_layout_pic_2)
    private LinearLayout food_sc_scs_record_layout_pic_2; //其它证照
    // 信息显示
    @ViewInject(R.id.food_sc_scs_record_layout_gr_pic_1)
    private LinearLayout food_sc_scs_record_layout_gr_pic_1; //正面
    @ViewInject(R.id.food_sc_scs_record_layout_gr_pic_2)
    private LinearLayout food_sc_scs_record_layout_gr_pic_2; //背面


    /**
     * Company form submit; the individual form has its own button below, and each runs its own
     * validation.
     */
    @ViewInject(R.id.food_sc_scs_record_btn_add)
    private MaterialRippleLayout food_sc_scs_record_btn_add;         //提交
    // 个体商户
    @ViewInject(R.id.food_sc_scs_record_btn_add_gr)
    private MaterialRippleLayout food_sc_scs_record_btn_add_gr;         //提交

    /**
     * One dialog shared by the detail load, uploads and submissions; each caller resets the
     * message before showing it.
     */
    private ProgressDialog progressDialog;
    /**
     * One picker serves three expiry fields; choseTag tells the confirm handler which field
     * receives the date.
     */
    private DatePickerDialog datePickerDialog;
    /**
     * Created and registered in codeIF, unregistered in onDestroy.
     */
    private CodeReceiver codeReceiver;

    //选择个体、经营
    @ViewInject(R.id.ll_ghs_select)
    private LinearLayout ll_ghs_select;

    @ViewInject(R.id.food_sc_ghs_select_1)
    private TextView food_sc_ghs_select_1;

    @ViewInject(R.id.food_sc_ghs_select_2)
    private TextView food_sc_ghs_select_2;

    @ViewInject(R.id.food_sc_ghs_layout_gr) //个体
    private ScrollView food_sc_ghs_layout_gr;

    @ViewInject(R.id.food_sc_ghs_layout_jy) //经营
    private ScrollView food_sc_ghs_layout_jy;
    /**
     * When checked, fills the company licence expiry with a fixed far-future date.
     */
    @ViewInject(R.id.long_date)
    private CheckBox long_date;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pans the window instead of resizing it when the soft keyboard opens over the long forms.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.food_cy_cyjxdqy_record);


        // The receiver is registered before initView so it is in place before any scan can be
        // started.
        codeIF();
        initView();
    }

    private void initView() {
        // Must run first: every @ViewInject field is null until xUtils injects it.
        x.view().inject(this);
        // The dialog has to exist before getData, at the end of this method, shows it.
        setProgressDialog();

        intent = getIntent();

        // getStringExtra returns null when the extra is absent.
        id = intent.getStringExtra("id");
        String type = intent.getStringExtra("suptype");
        // Defaults to false, so the type selector stays hidden unless the caller passes true.
        boolean isAdd = intent.getBooleanExtra("isAdd",false);
        if (!isAdd){
            ll_ghs_select.setVisibility(View.GONE);
        }


        ccwb_common_title_bar_tv_title.setText("餐用消毒备案");

        // Same pattern the picker result is formatted with, so both dates compare in one format.
        mNowDay = TimeTools.getSystemDateTime("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this);
        // Limits the selectable dates to the years 2000 to 2050, so the 2099-12-31 written by
        // long_date cannot be picked through this dialog.
        datePickerDialog.dateRange(1, 1, 2000, 30, 12, 2050);
        // Opens on today.
        datePickerDialog.date(calendar.getTimeInMillis());
        // Confirm is wired as the neutral action and cancel as the negative action; listeners
        // follow.
        datePickerDialog.neutralAction("确定");
        datePickerDialog.negativeAction("取消");
        datePickerDialog.negativeActionClickListener(dateCloseClickListener);
        datePickerDialog.neutralActionClickListener(dateSelectClickListener);

        // All three expiry fields share one listener that records which field was tapped.
        food_sc_scs_record_edt_8.setOnClickListener(showDateClickListener);
        food_sc_scs_record_edt_10.setOnClickListener(showDateClickListener);

        //个体
        food_sc_scs_record_gr_edt_8.setOnClickListener(showDateClickListener);

        //添加输入结束监控
        food_sc_scs_record_edt_code.setOnKeyListener(searchKeyListener);
        food_sc_scs_record_layout_pic_1.setOnClickListener(choserImgClickListener);
        food_sc_scs_record_layout_pic_2.setOnClickListener(choserImgClickListener);

        // 个体商贩
        food_sc_scs_record_layout_gr_pic_1.setOnClickListener(choserImgClickListener);
        food_sc_scs_record_layout_gr_pic_2.setOnClickListener(choserImgClickListener);

        food_sc_scs_record_btn_add.setOnClickListener(addClickListener);
        // 个体商贩
        food_sc_scs_record_btn_add_gr.setOnClickListener(addGRClickListener);
        food_sc_scs_record_edt_other_type.setOnClickListener(otherTypeClickListener);

        app_common_img_qr.setOnClickListener(showQRClickListener);
        app_common_img_qr.setVisibility(View.GONE);

        //选择个体、经营
        food_sc_ghs_select_1.setOnClickListener(checkClickListener);
        food_sc_ghs_select_2.setOnClickListener(checkClickListener);

        // With no suptype extra, mertype stays "1" and the two layouts keep the visibility given
        // in the layout file.
        if(!StringTool.isEmpty(type)){
            mertype = type;
            if("1".equals(type)){//个体
                food_sc_ghs_layout_jy.setVisibility(View.GONE);
                food_sc_ghs_layout_gr.setVisibility(View.VISIBLE);
            }else {
                food_sc_ghs_layout_jy.setVisibility(View.VISIBLE);
                food_sc_ghs_layout_gr.setVisibility(View.GONE);
            }
        }
        // The checkbox writes into the company licence expiry field only; unchecking clears that
        // field even if a date had been picked before.
        long_date.setVisibility(View.VISIBLE);
        long_date.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked: put the far-future date in the field.
                if(isChecked){
                    food_sc_scs_record_edt_8.setText("2099-12-31");;
                }else {
                    // Unchecked: empty the field.
                    food_sc_scs_record_edt_8.setText("");
                }

            }
        });
        // Paints the individual tab as selected, matching mertype's default "1"; bindView repaints
        // both tabs once the record arrives.
        food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg);
        //设置字体色
        food_sc_ghs_select_1.setTextColor(getResources().getColor(com.gallerix.y_15_self_check.R.color.white));

        food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_bg);
        //设置字体色
        food_sc_ghs_select_2.setTextColor(getResources().getColor(R.color.food_sc_home_jh_btn_color2));

        //设置输入框格式
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_1,80);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_2,15);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_3,30);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_4,80);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_9,30);

        // 个体
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_gr_edt_1,15);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_gr_edt_4,50);

        // Passes the label view ids of both forms to StringTool for display updates.
        StringTool.updateLabelTextView(this,new int[]{R.id.tv_scjgdz,R.id.tv_qydz,R.id.cy_qymc_tv,R.id.cy_fzr_tv,
                R.id.cy_yyzzh_tv, R.id.cy_scyyzz_tv, R.id.cy_yxq1_tv, R.id.cy_qtzj_tv, R.id.cy_zjlx_tv,
                R.id.cy_zjbh_tv, R.id.cy_yxq2_tv, R.id.cy_grxm_tv, R.id.cy_grsfzh_tv, R.id.cy_grzmz_tv,
                R.id.cy_grbmz_tv, R.id.cy_gryxq_tv,R.id.cy_lxdh_tv,R.id.cy_gr_lxdh_tv});

        // Called last so every listener and view is ready when bindView runs on the response.
        getData();
    }

    /**
     * Lets the user pick the other-licence type; the tag "2" or "4" matches the lictype codes
     * bindView reads, and addData sends the tag as liclictype.
     */
    private void showOtherType() {
        final String[] arrayType = {"流通许可证","食品经营许可证"};
        android.app.AlertDialog.Builder dialog =
                new android.app.AlertDialog.Builder(this);
        // Index 0 is only the preselected radio; the field's text and tag change only when an item
        // is clicked.
        dialog.setSingleChoiceItems(arrayType, 0,
                new DialogInterface.OnClickListener() {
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
                }
        );
        dialog.show();
    }



    //绑定数据
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void bindView() {


        CY_SCSRecordEntity.ListObjectBean listObjectBean = scsRecordEntity.getListObject();

        //根据type 设置显示界面
        if(listObjectBean.getSuptype().equals("1")){
            food_sc_ghs_layout_jy.setVisibility(View.GONE);
            food_sc_ghs_layout_gr.setVisibility(View.VISIBLE);
            food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg);
            //设置字体色
            food_sc_ghs_select_1.setTextColor(getResources().getColor(com.gallerix.y_15_self_check.R.color.white));
            food_sc_ghs_select_2.setEnabled(false);
            food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_bg);
            //设置字体色
            food_sc_ghs_select_2.setTextColor(getResources().getColor(R.color.food_sc_home_jh_btn_color2));
            mertype = "1";
        }else{
            food_sc_ghs_layout_jy.setVisibility(View.VISIBLE);
            food_sc_ghs_layout_gr.setVisibility(View.GONE);
            food_sc_ghs_select_1.setEnabled(false);
            food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_bg);
            //设置字体色
            food_sc_ghs_select_1.setTextColor(getResources().getColor(R.color.food_sc_home_jh_btn_color2));
            //选中
            food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg);
            //设置字体色
            food_sc_ghs_select_2.setTextColor(getResources().getColor(com.gallerix.y_15_self_check.R.color.white));
            mertype = "2";
        }

        // The five text fields are read once and shared by both forms.
        String entname = listObjectBean.getEntname();
        String fzr =  listObjectBean.getFzr();
        String phone =  listObjectBean.getPhone();
        String regno = listObjectBean.getRegno();
        String addr =  listObjectBean.getAddr();
        // When SystemConfig.EVN is 0, 2 or 22 these fields are decoded with String_key; addData
        // and addGRData encode the same fields under the same condition, so values round-trip.
        if(SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22){
            entname = Encoder.decode(SystemConfig.String_key,entname);
            fzr = Encoder.decode(SystemConfig.String_key,fzr);
            phone = Encoder.decode(SystemConfig.String_key,phone);
            regno = Encoder.decode(SystemConfig.String_key,regno);
            addr = Encoder.decode(SystemConfig.String_key,addr);
        }
        // The registration number goes into the code field and the locked licence-number field;
        // the company name field is locked as well.
        food_sc_scs_record_edt_code.setText(regno);
        food_sc_scs_record_edt_1.setText(entname);
        food_sc_scs_record_edt_1.setEnabled(false);
        food_sc_scs_record_edt_2.setText(fzr);
        food_sc_scs_record_edt_3.setText(regno);
        food_sc_scs_record_edt_3.setEnabled(false);
        food_sc_scs_record_edt_4.setText(addr);
        food_sc_scs_record_edt_5.setText(phone);

        //个体数据绑定
        food_sc_scs_record_gr_edt_1.setText(fzr);
        food_sc_scs_record_gr_edt_2.setText(fzr);
        food_sc_scs_record_gr_edt_3.setText(regno);
        food_sc_scs_record_gr_edt_4.setText(addr);
        food_sc_scs_record_gr_edt_5.setText(phone);

        // Each licence entry is routed by its lictype; entries with other codes are ignored, and
        // when several entries share the other-licence slot the last one in the list wins.
        for (int i = 0; i < scsRecordEntity.getData().size(); i++) {
            // Type "2" fills the other-licence number, expiry, type text, tag and image.
            if(scsRecordEntity.getData().get(i).getLictype().equals("2")){  //流通许可证
                // pic2 keeps the StringTool.updatePicPath result for submission, while the image
                // view is bound to the raw picpath.
                pic2 =StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath());
                food_sc_scs_record_edt_10.setText(TimeTools.cutTime(scsRecordEntity.getData().get(i).getLicexpiry()));

                String licno = scsRecordEntity.getData().get(i).getLicno();
                if(SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22){
                    licno = Encoder.decode(SystemConfig.String_key,licno);
                }
                food_sc_scs_record_edt_9.setText(licno);

                food_sc_scs_record_edt_other_type.setText("流通可证");
                food_sc_scs_record_edt_other_type.setTag("2");
                x.image().bind(food_sc_scs_record_img2, scsRecordEntity.getData().get(i).getPicpath(), options);

            }
            else if(scsRecordEntity.getData().get(i).getLictype().equals("4")){  //经营许可证
                pic2 =StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath());
                food_sc_scs_record_edt_other_type.setText("食品经营许可证");
                food_sc_scs_record_edt_other_type.setTag("4");

                food_sc_scs_record_edt_10.setText(TimeTools.cutTime(scsRecordEntity.getData().get(i).getLicexpiry()));

                String licno = scsRecordEntity.getData().get(i).getLicno();
                if(SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22){
                    licno = Encoder.decode(SystemConfig.String_key,licno);
                }
                food_sc_scs_record_edt_9.setText(licno);

                x.image().bind(food_sc_scs_record_img2, scsRecordEntity.getData().get(i).getPicpath(), options);
            }

            else if(scsRecordEntity.getData().get(i).getLictype().equals("5")){  //个体商贩
                pic1 =StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath());

                picGR1 =StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath());
                picGR2 =StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath2());

                x.image().bind(food_sc_scs_record_img1, scsRecordEntity.getData().get(i).getPicpath(), options);
                food_sc_scs_record_gr_edt_8.setText(TimeTools.cutTime(scsRecordEntity.getData().get(i).getLicexpiry()));

                food_sc_scs_record_edt_8.setText(TimeTools.cutTime(scsRecordEntity.getData().get(i).getLicexpiry()));

                x.image().bind(food_sc_scs_record_gr_img1, scsRecordEntity.getData().get(i).getPicpath(), options);
                x.image().bind(food_sc_scs_record_gr_img2, scsRecordEntity.getData().get(i).getPicpath2(), options);


            }
        }

    }

    /**
     * Single entry point for all four photo slots; the slot is already fixed in imgTag.
     */
    private void choseItemsByPic() {
        showImage();
    }


    /**
     * Request code 200 is what onActivityResult checks; single mode with the camera button
     * enabled.
     */
    private void showImage() {
        Intent mintent = new Intent(this, MultiImageSelector7Activity.class);
        //设置是否显示拍照按钮
        mintent.putExtra("show_camera", true);
        //设置图片选择模式
        mintent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
        startActivityForResult(mintent, 200);
    }

    /**
     * Cancelable, so the back key can hide the spinner while a request keeps running.
     */
    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("数据加载中....");
        progressDialog.setCancelable(true);
    }

    /**
     * Uploads one local file as multipart field file_upload and stores the returned path in the
     * slot given by type: 1 business licence, 2 other licence, 3 front, and any other value back.
     * For example, type 3 with a response message "abc" sets picGR1 to "abc" and shows the local
     * file in the front image view.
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
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable err, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", err.toString());
                Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                // The dialog is dismissed before parsing so that a parse failure, which the catch
                // reports, does not leave the spinner showing.
                progressDialog.cancel();
                try {
                    ImageUploadEntity imageUploadEntity = JSONHelper.getObject(result, ImageUploadEntity.class);

                    // A parsed response with an empty message changes nothing, so the slot keeps
                    // its previous path and preview; a null parse clears the slot so validation
                    // blocks submission.
                    if (imageUploadEntity != null) {
                        if (imageUploadEntity.getMsg().length() > 0) {
                            if (type == 1) { //营业
                                // The preview loads the local file through its URI, not the server
                                // path.
                                x.image().bind(food_sc_scs_record_img1, new File(path).toURI().toString(), options);
                                pic1 = imageUploadEntity.getMsg();
                            } else if (type == 2) {    //其它证照
                                x.image().bind(food_sc_scs_record_img2, new File(path).toURI().toString(), options);
                                pic2 = imageUploadEntity.getMsg();
                            } else if (type == 3) {    //个体正面
                                x.image().bind(food_sc_scs_record_gr_img1, new File(path).toURI().toString(), options);
                                picGR1 = imageUploadEntity.getMsg();
                            } else {    //个体背面
                                x.image().bind(food_sc_scs_record_gr_img2, new File(path).toURI().toString(), options);
                                picGR2 = imageUploadEntity.getMsg();
                            }
                        }
                    } else {
                        if (type == 1) { //营业
                            pic1 = "";
                        } else if (type == 2) {    //其它证照
                            pic2 = "";
                        } else if (type == 3) {    //个体正面
                            picGR1 = "";
                        } else {    //个体背面
                            picGR2 = "";
                        }

                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.e("error", ex.toString());
                    Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Checks the company form in a fixed order and stops at the first failure, showing its toast;
     * true only when every field is filled, the phone passes StringTool.isMobileNumber, and both
     * licence images have server paths.
     */
    private boolean checkCompany() {
        Boolean boo = false;
        if (TextUtils.isEmpty(food_sc_scs_record_edt_1.getText())) {
            Toast.makeText(this, "企业名称不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(food_sc_scs_record_edt_2.getText())) {
            Toast.makeText(this, "负责人不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(food_sc_scs_record_edt_3.getText())) {
            Toast.makeText(this, "营业执照号不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(food_sc_scs_record_edt_4.getText())) {
            Toast.makeText(this, "企业地址不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(food_sc_scs_record_edt_5.getText())) {
            Toast.makeText(this, "联系电话不能为空", Toast.LENGTH_SHORT).show();
        } else if (!StringTool.isMobileNumber(food_sc_scs_record_edt_5.getText().toString())) {
            Toast.makeText(getApplicationContext(), "请输入正确格式手机号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(food_sc_scs_record_edt_8.getText())) {
            Toast.makeText(this, "营业执照有效期不能为空", Toast.LENGTH_SHORT).show();
        }  else if (TextUtils.isEmpty(food_sc_scs_record_edt_other_type.getText())) {
            Toast.makeText(this, "请选择证照类型", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(food_sc_scs_record_edt_9.getText())) {
            Toast.makeText(this, "其它证照编号不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(food_sc_scs_record_edt_10.getText())) {
            Toast.makeText(this, "其它证照有效期不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(pic1)) {
            Toast.makeText(this, "营业执照图片未上传成功", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(pic2)) {
            Toast.makeText(this, "其它证照图片未上传成功", Toast.LENGTH_SHORT).show();
        } else{
            boo = true;
        }
        return boo;
    }

    /**
     * Posts the company form, with credentials from shared preferences, id and mertype, to the
     * same update URL addGRData uses.
     */
    private void addData() {
        if (checkCompany()) {
            String url = SystemConfig.URL.CY_GetUpdateDisinft;
            RequestParams params = new RequestParams(url);

            params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("id", id);
            params.addBodyParameter("suptype", mertype);

            String entname = food_sc_scs_record_edt_1.getText().toString();
            String fzr = food_sc_scs_record_edt_2.getText().toString();
            String regno = food_sc_scs_record_edt_3.getText().toString();
            String phone = food_sc_scs_record_edt_5.getText().toString();
            String addr = food_sc_scs_record_edt_4.getText().toString();


            String liclicno = food_sc_scs_record_edt_9.getText().toString();
            // Same environment condition and key as the decode in bindView, here also covering the
            // other-licence number.
            if(SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22){
                entname = Encoder.encode(SystemConfig.String_key,entname);
                fzr = Encoder.encode(SystemConfig.String_key,fzr);
                regno = Encoder.encode(SystemConfig.String_key,regno);
                phone = Encoder.encode(SystemConfig.String_key,phone);
                addr = Encoder.encode(SystemConfig.String_key,addr);

                liclicno = Encoder.encode(SystemConfig.String_key,liclicno);
            }
            params.addBodyParameter("entname", entname);
            params.addBodyParameter("fzr", fzr);
            params.addBodyParameter("phone", phone);
            params.addBodyParameter("regno", regno);
            params.addBodyParameter("addr", addr);


            params.addBodyParameter("liclicno", liclicno);
            // Dates are sent as the displayed yyyy-MM-dd text.
            params.addBodyParameter("buslicexpiry", food_sc_scs_record_edt_8.getText().toString());
            params.addBodyParameter("buspicpath", pic1);


            params.addBodyParameter("liclicexpiry", food_sc_scs_record_edt_10.getText().toString());
            // showOtherType and bindView set this tag together with the type text, and
            // checkCompany has already required that text to be non-empty.
            params.addBodyParameter("liclictype", food_sc_scs_record_edt_other_type.getTag().toString());
            params.addBodyParameter("licpicpath", pic2);

            LogUtil.e("params", params.toString());

            progressDialog.setMessage("正在提交数据，请稍候");
            progressDialog.show();
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onError(Throwable err, boolean isOnCallback) {
                    LogUtil.e("HTTPERROR", err.toString());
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
                        // A true flag is treated as success: the server message is shown and the
                        // screen closes; otherwise the message is shown and the form stays open
                        // for correction.
                        if (baseEntity.isTerminalExistFlag()) {
                            Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        LogUtil.e("error", ex.toString());
                        Toast.makeText(getApplicationContext(), "提交失败，请重试", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    /**
     * Checks the individual form in order and stops at the first failure; the responsible-person
     * field is not checked. IDCard.IDCardValidate returns an empty string for a valid number and
     * an error message otherwise, which is shown as the toast.
     */
    private boolean checkPerson() {
        Boolean boo = false;
        if (TextUtils.isEmpty(food_sc_scs_record_gr_edt_1.getText())) {
            Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(food_sc_scs_record_gr_edt_3.getText())) {
            Toast.makeText(this, "身份证号不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(food_sc_scs_record_gr_edt_4.getText())) {
            Toast.makeText(this, "生产加工地址不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(food_sc_scs_record_gr_edt_5.getText())) {
            Toast.makeText(this, "联系电话不能为空", Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(picGR1)) {
            Toast.makeText(this, "正面照片未上传成功", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(picGR2)) {
            Toast.makeText(this, "背面照片未上传成功", Toast.LENGTH_SHORT).show();
        }  else if (TextUtils.isEmpty(food_sc_scs_record_gr_edt_8.getText())) {
            Toast.makeText(this, "请选择有效期", Toast.LENGTH_SHORT).show();
        } else{
            String toast = IDCard.IDCardValidate(food_sc_scs_record_gr_edt_3.getText().toString());
            if (!"".equals(toast)) {
                Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
            }else if (!StringTool.isMobileNumber(food_sc_scs_record_gr_edt_5.getText().toString())) {
                Toast.makeText(this, "请输入正确格式手机号", Toast.LENGTH_SHORT).show();
            }else{
                boo = true;
            }
        }
        return boo;
    }

    /**
     * Posts the individual form to the same URL as addData, using mertype to tell the two apart;
     * entname and fzr are both taken from the name field, the ID number goes as regno, and no
     * other-licence fields are sent.
     */
    private void addGRData() {
        if (checkPerson()) {
            String url = SystemConfig.URL.CY_GetUpdateDisinft;
            RequestParams params = new RequestParams(url);

            params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("id", id);
            params.addBodyParameter("suptype", mertype);

            String entname = food_sc_scs_record_gr_edt_1.getText().toString();
            String fzr = food_sc_scs_record_gr_edt_1.getText().toString();
            String regno = food_sc_scs_record_gr_edt_3.getText().toString();
            String phone = food_sc_scs_record_gr_edt_5.getText().toString();
            String addr = food_sc_scs_record_gr_edt_4.getText().toString();

            // Encoded under the same condition as bindView's decode.
            if(SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22){
                entname = Encoder.encode(SystemConfig.String_key,entname);
                fzr = Encoder.encode(SystemConfig.String_key,fzr);
                regno = Encoder.encode(SystemConfig.String_key,regno);
                phone = Encoder.encode(SystemConfig.String_key,phone);
                addr = Encoder.encode(SystemConfig.String_key,addr);
            }

            params.addBodyParameter("entname", entname);
            params.addBodyParameter("fzr", fzr);
            params.addBodyParameter("phone", phone);
            params.addBodyParameter("regno", regno);
            params.addBodyParameter("addr", addr);


            // Front and back photo paths go as buspicpath and buspicpath2, matching picpath and
            // picpath2 read in bindView.
            params.addBodyParameter("buslicexpiry", food_sc_scs_record_gr_edt_8.getText().toString());
            params.addBodyParameter("buspicpath", picGR1);
            params.addBodyParameter("buspicpath2", picGR2);

            LogUtil.e("params", params.toString());

            progressDialog.setMessage("正在提交数据，请稍候");
            progressDialog.show();
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onError(Throwable err, boolean isOnCallback) {
                    LogUtil.e("HTTPERROR", err.toString());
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
                        // Same success handling as in addData.
                        if (baseEntity.isTerminalExistFlag()) {
                            Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        LogUtil.e("error", ex.toString());
                        Toast.makeText(getApplicationContext(), "提交失败，请重试", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    /**
     * Records the local path for the slot in imgTag and uploads it; a tag outside 1 to 4 does
     * nothing.
     */
    private void addPicView(String path) {

        if (imgTag == 1) {
            imgPath1 = path;
            uploadPic(1, imgPath1); //营业执照
        } else if (imgTag == 2) {
            imgPath2 = path;
            uploadPic(2, imgPath2); //其它证照
        } else if (imgTag == 3) {
            imgPath3 = path;
            uploadPic(3, imgPath3); //身份证
        }else if (imgTag == 4) {
            imgPath4 = path;
            uploadPic(4, imgPath4); //身份证
        }
    }

    /**
     * Handles only request 200 with RESULT_OK; a cancelled pick leaves every slot as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                //调用相册
                List<String> path = data.getStringArrayListExtra("select_result");
                List<String> small = new ArrayList<>();
                String strImgPath;
                // Passed to ImageUtil.getSmallBitmap as the target size before the copy is saved.
                int width = 480;
                int height = 800;
                String fileName = "";
                for (int i = 0; i < path.size(); i++) {
                    strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;
                    // The name is the timestamp digits followed by the loop index, so the first
                    // image of a pick ends in 0.jpg and a second one in the same second ends in
                    // 1.jpg.
                    fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + i + ".jpg";
                    Bitmap photo = ImageUtil.getSmallBitmap(path.get(i), width , height);
                    ImageUtil.savaImage(CY_CYJXDQYRecordUpdateActivity.this, photo, strImgPath + fileName);
                    small.add(strImgPath + fileName);
                }
                // Each saved copy is uploaded to the slot chosen by the current imgTag; if several
                // came back they share that slot and the last response to finish sets it.
                if (small.size() > 0) {
                    for (int i = 0; i < small.size(); i++) {
                        addPicView(small.get(i));
                    }
                }
            }
        }
    }

    /**
     * Puts the scan result into the code field; other actions are only logged.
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
     * Registered at runtime, so it receives broadcasts only while this activity is alive.
     */
    private void codeIF() {
        codeReceiver = new CodeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.mellavan.scbiz.qrcode");
        registerReceiver(codeReceiver, filter);
    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws if the receiver is not registered; the catch keeps
        // super.onDestroy reachable.
        try {
            unregisterReceiver(codeReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
    }

    //绑定事件

    private View.OnClickListener otherTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showOtherType();
        }
    };


    //控制证件切换
    private View.OnClickListener checkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.food_sc_ghs_select_1:
                    food_sc_ghs_layout_jy.setVisibility(View.GONE);
                    food_sc_ghs_layout_gr.setVisibility(View.VISIBLE);
                    food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg);
                    //设置字体色
                    food_sc_ghs_select_1.setTextColor(getResources().getColor(com.gallerix.y_15_self_check.R.color.white));

                    food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_bg);
                    //设置字体色
                    food_sc_ghs_select_2.setTextColor(getResources().getColor(R.color.food_sc_home_jh_btn_color2));
                    mertype = "1";
                    break;
                case R.id.food_sc_ghs_select_2:
                    food_sc_ghs_layout_jy.setVisibility(View.VISIBLE);
                    food_sc_ghs_layout_gr.setVisibility(View.GONE);
                    food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_bg);
                    //设置字体色
                    food_sc_ghs_select_1.setTextColor(getResources().getColor(R.color.food_sc_home_jh_btn_color2));
                    //选中
                    food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg);
                    //设置字体色
                    food_sc_ghs_select_2.setTextColor(getResources().getColor(com.gallerix.y_15_self_check.R.color.white));
                    mertype = "2";
                    break;
            }
        }
    };




    /**
     * Returns false, so the key event still reaches the field after handling.
     */
    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // Fewer than 2 characters shows a toast; otherwise the only effect is hiding the
                // soft keyboard.
                if (food_sc_scs_record_edt_code.getText().toString().length() < 2) {
                    Toast.makeText(CY_CYJXDQYRecordUpdateActivity.this, "关键字必须大于2个字", Toast.LENGTH_LONG).show();
                } else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                }
            }
            return false;
        }
    };


    /**
     * Closes the picker without touching any field.
     */
    private View.OnClickListener dateCloseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            datePickerDialog.dismiss();
        }
    };

    /**
     * Records which expiry field was tapped in choseTag and then opens the shared picker.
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
                case R.id.food_sc_scs_record_gr_edt_8:  //个体有效期
                    choseTag = 2;
                    break;
            }
            datePickerDialog.show();
        }
    };

    /**
     * Formats the picked date as yyyy-MM-dd and compares it with mNowDay; a negative difference
     * shows a toast and leaves the picker open, otherwise the date goes to the field selected by
     * choseTag and the picker closes.
     */
    private View.OnClickListener dateSelectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String time = datePickerDialog.getFormattedDate(simpleDateFormat);
            if (TimeTools.dateDiff(mNowDay, time, "yyyy-MM-dd", "day") < 0) {
                Toast.makeText(getApplicationContext(), "请选择有效期日期大于或等于今天日期", Toast.LENGTH_SHORT).show();
            } else {
                if (choseTag == 0) { //营业执照
                    food_sc_scs_record_edt_8.setText(time);
                } else if (choseTag == 1){ //其它证照
                    food_sc_scs_record_edt_10.setText(time);
                } else {
                    food_sc_scs_record_gr_edt_8.setText(time);
                }
                datePickerDialog.dismiss();
            }
        }
    };

    /**
     * Asks for the camera permission through CustomActivity's checkpressmision, then starts the
     * scanner, whose result comes back through the broadcast CodeReceiver handles; a denial does
     * nothing.
     */
    private View.OnClickListener showQRClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            checkpressmision(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent(CY_CYJXDQYRecordUpdateActivity.this, CaptureActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onDenied(List<String> deniedPermission) {
                }
            });

        }
    };


    /**
     * Company submit runs addData, which validates first.
     */
    private View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            addData();
        }
    };
    /**
     * Individual submit runs addGRData, which validates first.
     */
    private View.OnClickListener addGRClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            addGRData();
        }
    };
    /**
     * Maps each tapped layout to its slot number in imgTag before opening the picker; the numbers
     * match the type values uploadPic handles.
     */
    private View.OnClickListener choserImgClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.food_sc_scs_record_layout_pic_1:
                    imgTag = 1;
                    choseItemsByPic();
                    break;
                case R.id.food_sc_scs_record_layout_pic_2:
                    imgTag = 2;
                    choseItemsByPic();
                    break;
                // 个体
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
     * Loads the record by id and hands the parsed entity to bindView; a network error shows a
     * toast, while parse or binding exceptions are only logged, leaving the forms as initView set
     * them.
     */
    private void getData() {
        String url = SystemConfig.URL.CY_getReEnterlDetial;
        RequestParams params = new RequestParams(url);

        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));

        params.addBodyParameter("id", id);

        LogUtil.e("params", params.toString());
        progressDialog.setMessage("正在获取详细信息，请稍候");
        progressDialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable err, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", err.toString());
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }

            @Override
            public void onFinished() {

            }

            // Matches the API annotation on bindView, which this callback calls.
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                progressDialog.cancel();
                try {
                    scsRecordEntity = JSONHelper.getObject(result, CY_SCSRecordEntity.class);
                    bindView();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.e("error", ex.toString());
                }

            }
        });
    }
}
