/*
 * Loads one distributor record from the server by id, shows it in either a personal form or a
 * business form, lets the user change dates, licence types and photos, and posts the edited record
 * back. onCreate registers a scan receiver, then initView injects the views, wires every listener
 * and calls getData, whose response is parsed into scsRecordEntity and passed to bindView. Photos
 * go from a tapped layout (imgTag) through showImage, onActivityResult, addPicView and uploadPic,
 * which stores the returned server path in pic1, pic2, picGR1 or picGR2. The two submit buttons
 * validate the input, then call addData or addGRData; both post mertype and the stored picture
 * paths to the same update URL.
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
 * Listeners and network callbacks share state through fields, mainly the form choice mertype, the
 * date and image target markers choseTag and imgTag, and the four uploaded picture paths that the
 * submit methods read.
 */
@SuppressLint("NonConstantResourceId")
public class SC_FXSRecordUpdateActivity extends CustomActivity {

    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwb_common_title_bar_tv_title;                //标题

    //专店经营
    @ViewInject(R.id.food_sc_scs_record_edt_1)
    private EditText food_sc_scs_record_edt_1;                      //商户名称
    @ViewInject(R.id.food_sc_scs_record_edt_2)
    private EditText food_sc_scs_record_edt_2;                      //负责人
    @ViewInject(R.id.food_sc_scs_record_edt_3)
    private EditText food_sc_scs_record_edt_3;                      //身份证号
    @ViewInject(R.id.food_sc_scs_record_edt_4)
    private EditText food_sc_scs_record_edt_4;                      //销售商详细地址
    @ViewInject(R.id.food_sc_scs_record_edt_5)
    private EditText food_sc_scs_record_edt_5;                      //联系电话
    @ViewInject(R.id.food_sc_scs_record_img1)
    private ImageView food_sc_scs_record_img1;                      //营业执照图片
    @ViewInject(R.id.food_sc_scs_record_img2)
    private ImageView food_sc_scs_record_img2;                      //其他证件图片
    /**
     * A TextView, not an editable field: its text comes from bindView, the date picker (choseTag
     * 0) or the long_date checkbox, and addData sends it as buslicexpiry.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_8)
    private TextView food_sc_scs_record_edt_8;                      //营业执照有效期
    /**
     * Sent as liclicno; when SystemConfig.EVN is 8 and this is empty, addData sends the edt_3
     * value instead.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_9)
    private EditText food_sc_scs_record_edt_9;                      //其他食品经营许可证号（登记号）
    @ViewInject(R.id.food_sc_scs_record_edt_10)
    private TextView food_sc_scs_record_edt_10;                      //其他证件有效期

    /**
     * Its tag, not its text, carries the type code that addData sends as liclictype;
     * showOtherType(2) and bindView set it.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_other_type)
    private TextView food_sc_scs_record_edt_other_type;                      //其他证件类型
    /**
     * Its tag holds the business licence type code; addData refuses to submit while this tag is
     * null and sends it as buslictype.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_type)
    private TextView food_sc_scs_record_edt_type;                      //营业执照类型

    /**
     * Only bindView fills this in the shown code; addData sends its text as buslicno.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_11)
    private TextView food_sc_scs_record_edt_11;                      //营业执照号

    /**
     * Receives the loaded regno in bindView and any scanned code from CodeReceiver;
     * searchKeyListener handles Enter here.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_code)
    private EditText food_sc_scs_record_edt_code;                  //机构代码证号

    /**
     * Required by addData and sent as opscope; bindView is the only shown code that fills it.
     */
    @ViewInject(R.id.food_sc_scs_record_edt_22)
    private TextView food_sc_scs_record_edt_22;                  //许可范围



    /**
     * initView hides this icon but still attaches the scan listener to it.
     */
    @ViewInject(R.id.app_common_img_qr)
    private ImageView app_common_img_qr;                           //二维码图标


    //个人经营
    @ViewInject(R.id.food_sc_scs_record_gr_edt_1)
    private EditText food_sc_scs_record_gr_edt_1;             //个人姓名
    @ViewInject(R.id.food_sc_scs_record_gr_edt_2)
    private EditText food_sc_scs_record_gr_edt_2;             //个人性别
    @ViewInject(R.id.food_sc_scs_record_gr_edt_3)
    private EditText food_sc_scs_record_gr_edt_3;             //个人身份证
    @ViewInject(R.id.food_sc_scs_record_gr_edt_4)
    private EditText food_sc_scs_record_gr_edt_4;             //个人住址
    @ViewInject(R.id.food_sc_scs_record_gr_edt_5)
    private EditText food_sc_scs_record_gr_edt_5;             //个人电话
    /**
     * Shown and wired only when SystemConfig.EVN is 8; checking it writes a fixed literal expiry
     * into edt_8 and unchecking clears edt_8, including any date picked before.
     */
    @ViewInject(R.id.long_date)
    private CheckBox long_date;
    /**
     * Made visible for every EVN value in initView; it drives gr_edt_8 in the same way long_date
     * drives edt_8.
     */
    @ViewInject(R.id.long_date_gr)
    private CheckBox long_date_gr;

    /**
     * addGRData sends this as buslicexpiry; filled by bindView, the picker (choseTag 2) or
     * long_date_gr.
     */
    @ViewInject(R.id.food_sc_scs_record_gr_edt_8)
    private TextView food_sc_scs_record_gr_edt_8;             //个人有效期

    @ViewInject(R.id.food_sc_scs_record_gr_img1)
    private ImageView food_sc_scs_record_gr_img1;                      //个人身份证正面照
    @ViewInject(R.id.food_sc_scs_record_gr_img2)
    private ImageView food_sc_scs_record_gr_img2;                      //个人身份证反面照

    @ViewInject(R.id.food_sc_scs_record_btn_add_gr)
    private MaterialRippleLayout food_sc_scs_record_btn_add_gr;                  //个人经营添加按钮

    @ViewInject(R.id.food_sc_scs_record_btn_add)
    private MaterialRippleLayout food_sc_scs_record_btn_add;                  //添加按钮
    @ViewInject(R.id.food_sc_scs_record_layout_pic_1)
    private LinearLayout food_sc_scs_record_layout_pic_1;                   //照片1
    @ViewInject(R.id.food_sc_scs_record_layout_pic_2)
    private LinearLayout food_sc_scs_record_layout_pic_2;                   //照片2
    @ViewInject(R.id.food_sc_scs_record_layout_gr_pic_1)
    private LinearLayout food_sc_scs_record_layout_gr_pic_1;                   //照片1
    @ViewInject(R.id.food_sc_scs_record_layout_gr_pic_2)
    private LinearLayout food_sc_scs_record_layout_gr_pic_2;                   //照片2




    /**
     * Hidden in initView, so the two tabs inside it can't be tapped, although their listener is
     * still set.
     */
    @ViewInject(R.id.ll_ghs_select)
    private LinearLayout ll_ghs_select;

    /**
     * select_1 shows the personal form and sets mertype "1"; select_2 shows the business form and
     * sets mertype "2".
     */
    @ViewInject(R.id.food_sc_ghs_select_1)
    private TextView food_sc_ghs_select_1;
    @ViewInject(R.id.food_sc_ghs_select_2)
    private TextView food_sc_ghs_select_2;

    /**
     * Only one of the two scroll views is visible at a time; the visible one decides which submit
     * button the user can reach.
     */
    @ViewInject(R.id.food_sc_ghs_layout_jy)
    private ScrollView food_sc_ghs_layout_jy;
    @ViewInject(R.id.food_sc_ghs_layout_gr)
    private ScrollView food_sc_ghs_layout_gr;

    /**
     * 0 sends the picked date to edt_8, 1 to edt_10, anything else to gr_edt_8;
     * showDateClickListener sets it before showing the dialog.
     */
    private int choseTag = 0;                                        //时间选择标记
    /**
     * 1 to 4 choose the image view and path field that the next picked photo updates; it is read
     * when the picker result comes back, so the last tapped layout decides.
     */
    private int imgTag = 1;                                          //图片选择标记

    //上传图片地址
    private String imgPath1 = "";
    /**
     * imgPath1 to imgPath4 keep the local path of the last shrunk file per slot; they are handed
     * to uploadPic and not sent to the server.
     */
    private String imgPath2 = "";
    private String imgPath3 = "";
    private String imgPath4 = "";
    
    /**
     * Server-side picture paths: pic1 goes out as buspicpath and pic2 as licpicpath in addData,
     * and picGR1 and picGR2 go out as buspicpath and buspicpath2 in addGRData. bindView fills them
     * from the loaded record, and a successful upload replaces one of them.
     */
    private String pic1="";
    private String pic2="";
    private String picGR1="";
    private String picGR2="";

    /**
     * Record id from the "id" extra; getData and both submit methods send it, so the load and the
     * update address the same record.
     */
    private String id="";

    /**
     * "1" means the personal form and any other value the business form; the suptype extra, the
     * tab listener and bindView overwrite it, and both submit methods send it.
     */
    private String mertype="1";


    /**
     * One dialog serves all three date fields; choseTag tells dateSelectClickListener where the
     * result goes.
     */
    private DatePickerDialog datePickerDialog;
    /**
     * Today's date as yyyy-MM-dd, taken once in initView and used as the lower bound for picked
     * expiry dates.
     */
    private String mNowDay;

    /**
     * 二维码扫描结果广播接收器
     */
    private CodeReceiver codeReceiver;

    /**
     * One dialog is reused for loading, uploading and submitting; each use sets its own message
     * before show().
     */
    private ProgressDialog progressDialog;

    private Intent intent;

    /**
     * Null until getData gets a parsable response; bindView reads both getListObject() and
     * getData() from it.
     */
    private SC_SCSRecordEntity scsRecordEntity;

    /**
     * The receiver is registered before initView so it exists for the whole life of the screen and
     * can be removed in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_sc_fxs_record);
        codeIF();
        initView();

    }

    /**
     * Order matters here: inject first because every later line uses view fields, create the
     * progress dialog before getData shows it, and call getData last so all listeners are set
     * before data arrives.
     */
    private void initView() {
        x.view().inject(this);
        setProgressDialog();
        intent = getIntent();
        id=intent.getStringExtra("id");
        ccwb_common_title_bar_tv_title.setText("分销商修改");

        // The suptype extra picks the first visible form before loading; if it is empty, mertype
        // stays "1" and both scroll views keep their layout visibility until bindView runs.
        String type=intent.getStringExtra("suptype");

        mNowDay= TimeTools.getSystemDateTime("yyyy-MM-dd");

        //屏蔽供货商类型选择
        ll_ghs_select.setVisibility(View.GONE);

        // The dialog is built once with a fixed date range and today as the start date; the
        // neutral button confirms and the negative button closes.
        Calendar calendar=Calendar.getInstance();
        datePickerDialog= new DatePickerDialog(this);
        datePickerDialog.dateRange(1,1,2000,30,12,2050);
        datePickerDialog.date(calendar.getTimeInMillis());
        datePickerDialog.neutralAction("确定");
        datePickerDialog.negativeAction("取消");
        datePickerDialog.negativeActionClickListener(dateCloseClickListener);
        datePickerDialog.neutralActionClickListener(dateSelectClickListener);

        // The three date fields share one listener, which tells them apart by view id.
        food_sc_scs_record_edt_8.setOnClickListener(showDateClickListener);
        food_sc_scs_record_edt_10.setOnClickListener(showDateClickListener);
        food_sc_scs_record_gr_edt_8.setOnClickListener(showDateClickListener);
        
        // A key listener, not a click listener, so it runs when Enter is pressed in the code
        // field.
        food_sc_scs_record_edt_code.setOnKeyListener(searchKeyListener);

        // All four photo areas share one listener, which maps the view id to imgTag 1 to 4.
        food_sc_scs_record_layout_pic_1.setOnClickListener(choserImgClickListener);
        food_sc_scs_record_layout_pic_2.setOnClickListener(choserImgClickListener);
        food_sc_scs_record_layout_gr_pic_1.setOnClickListener(choserImgClickListener);
        food_sc_scs_record_layout_gr_pic_2.setOnClickListener(choserImgClickListener);

        food_sc_scs_record_btn_add.setOnClickListener(addClickListener);
        food_sc_scs_record_btn_add_gr.setOnClickListener(addGRClickListener);

        // Both type fields share one listener; it calls showOtherType(1) for the business type
        // field and showOtherType(2) for the other one.
        food_sc_scs_record_edt_other_type.setOnClickListener(otherTypeClickListener);
        food_sc_scs_record_edt_type.setOnClickListener(otherTypeClickListener);

        app_common_img_qr.setOnClickListener(showQRClickListener);
        app_common_img_qr.setVisibility(View.GONE);

        food_sc_ghs_select_1.setOnClickListener(checkClickListener);
        food_sc_ghs_select_2.setOnClickListener(checkClickListener);

        // Only a non-empty suptype changes mertype here; "1" shows the personal form, any other
        // value the business form.
        if (!StringTool.isEmpty(type)) {
            mertype=type;
            if ("1".equals(mertype)) {
                food_sc_ghs_layout_jy.setVisibility(View.GONE);
                food_sc_ghs_layout_gr.setVisibility(View.VISIBLE);
            }else{
                food_sc_ghs_layout_jy.setVisibility(View.VISIBLE);
                food_sc_ghs_layout_gr.setVisibility(View.GONE);
            }

        }

        // The tabs are styled as if select_1 were chosen, whatever suptype said; bindView restyles
        // them after the record loads.
        food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg);
        food_sc_ghs_select_1.setTextColor(getResources().getColor(R.color.white));
        food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_bg);
        food_sc_ghs_select_2.setTextColor(getResources().getColor(R.color.food_sc_home_jh_btn_color2));

        // StringTool's filter is applied to each free-text field with its own numeric limit; the
        // personal phone, ID and gender fields get no such filter here.
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_1,80);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_2,15);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_3,30);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_4,60);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_edt_9,30);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_gr_edt_1,5);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_scs_record_gr_edt_4,50);

        long_date_gr.setVisibility(View.VISIBLE);



        // Checking writes a fixed literal expiry into gr_edt_8; unchecking clears it, even if that
        // date came from the picker or the loaded record.
        long_date_gr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                if(isChecked){
                    food_sc_scs_record_gr_edt_8.setText("2099-12-31");
                }else{
                    food_sc_scs_record_gr_edt_8.setText("");
                }

            }
        });

        // For EVN 8 the business long-date box is enabled and a shorter label list is passed to
        // updateLabelTextView; the else branch also passes ghs_qtzj_tv, ghs_zjlx_tv, ghs_zjbh_tv
        // and ghs_yxq2_tv.
        if(SystemConfig.EVN==8){
            long_date.setVisibility(View.VISIBLE);
            long_date.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                     
                    if(isChecked){
                        food_sc_scs_record_edt_8.setText("2099-12-31");
                    }else{
                        food_sc_scs_record_edt_8.setText("");
                    }
                    
                }
            });
            StringTool.updateLabelTextView(this, new int[]{R.id.tv_jtzz,
                    R.id.tv_jydz,R.id.ghs_yqmc_tv,R.id.ghs_fzr_tv,R.id.ghs_yyzzh_tv,R.id.ghs_scyyzz_tv,R.id.ghs_lxdh_tv,R.id.ghs_gr_lxdh_tv,R.id.ghs_yxq1_tv,R.id.food_sc_scs_record_tv_11,R.id.food_sc_scs_record_tv_type,R.id.ghs_grxh_tv,R.id.ghs_grsfzh_tv,R.id.ghs_grzmz_tv,R.id.ghs_grbmz_tv,R.id.ghs_gryxq_tv});
        }else{
            StringTool.updateLabelTextView(this, new int[]{R.id.tv_jtzz,
                    R.id.tv_jydz,R.id.ghs_yqmc_tv,R.id.ghs_fzr_tv,R.id.ghs_yyzzh_tv,R.id.ghs_scyyzz_tv,R.id.ghs_lxdh_tv,R.id.ghs_gr_lxdh_tv,R.id.ghs_yxq1_tv,R.id.ghs_qtzj_tv,R.id.ghs_zjlx_tv,R.id.ghs_zjbh_tv,R.id.ghs_yxq2_tv,R.id.food_sc_scs_record_tv_11,R.id.food_sc_scs_record_tv_type,R.id.ghs_grxh_tv,R.id.ghs_grsfzh_tv,R.id.ghs_grzmz_tv,R.id.ghs_grbmz_tv,R.id.ghs_gryxq_tv});
        }


        // Called last, after every listener is set, because its callback fills the views.
        getData();
    }

    /**
     * Checked row shared by both type dialogs; it starts at 0, is updated on every pick and is not
     * set from the loaded record, so either list opens on the last row chosen in whichever list
     * was used last.
     */
    private int selePostion=0;
    private View.OnClickListener otherTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId()==R.id.food_sc_scs_record_edt_type) {
                showOtherType(1);//营业执照类型
            }else{
                showOtherType(2);//其他证照类型
            }
        }
    };


    /**
     * Switching tabs only changes visibility, styles and mertype; the fields of both forms keep
     * their contents, so the other form's values are still there on switching back.
     */
    private View.OnClickListener checkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.food_sc_ghs_select_1:

                    food_sc_ghs_layout_jy.setVisibility(View.GONE);
                    food_sc_ghs_layout_gr.setVisibility(View.VISIBLE);
                    food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg);
                    food_sc_ghs_select_1.setTextColor(ContextCompat.getColor(SC_FXSRecordUpdateActivity.this,R.color.white));
                    food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_bg);
                    food_sc_ghs_select_2.setTextColor(ContextCompat.getColor(SC_FXSRecordUpdateActivity.this,R.color.color_38afff));

                    mertype="1";


                    break;
                case R.id.food_sc_ghs_select_2:
                    food_sc_ghs_layout_jy.setVisibility(View.VISIBLE);
                    food_sc_ghs_layout_gr.setVisibility(View.GONE);
                    food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_left_bg);
                    food_sc_ghs_select_1.setTextColor(ContextCompat.getColor(SC_FXSRecordUpdateActivity.this,R.color.color_38afff));
                    food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_check_right_bg);
                    food_sc_ghs_select_2.setTextColor(ContextCompat.getColor(SC_FXSRecordUpdateActivity.this,R.color.white));
                    mertype="2";

                    break;

                default:
                    break;

            }

        }
    };


    /**
     * from 1 lists three business licence types, any other value lists four other licence types;
     * the picked label becomes the view's text and a matching code becomes its tag. Example: row 1
     * of the business list sets the text to the second label and the tag to "11". bindView groups
     * these same codes when reading the record.
     */
    private void showOtherType(final int from){

        String[] arrayType;
        if(from==1){
            arrayType=new String[]{"营业执照","机关事业单位法人证","民办非企业单位登记证"};
        }else{
            arrayType=new String[]{"食品生产许可证","食品经营许可证","食品生产加工小作坊许可证","食品小餐饮店登记证"};

        }

        final String[] ss=arrayType;
        android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(this);
            // Each pick closes the dialog through cancel(), so there is no separate confirm step.
            dialog.setSingleChoiceItems(arrayType, selePostion , new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which){

                    if(from==1) {

                        if (which == 0) {
                            food_sc_scs_record_edt_type.setTag("5");
                        } else if (which == 1) {
                            food_sc_scs_record_edt_type.setTag("11");
                        } else {
                            food_sc_scs_record_edt_type.setTag("12");
                        }
                        food_sc_scs_record_edt_type.setText(ss[which]);

                    }else{

                        if (which == 0) {
                            food_sc_scs_record_edt_other_type.setTag("1");
                        } else if(which == 1) {
                            food_sc_scs_record_edt_other_type.setTag("4");
                        } else if(which == 2){
                            food_sc_scs_record_edt_other_type.setTag("24");
                        }else{
                            food_sc_scs_record_edt_other_type.setTag("25");
                        }
                        food_sc_scs_record_edt_other_type.setText(ss[which]);
                    }
                    selePostion=which;
                    dialog.cancel();
                }
            });
        dialog.show();
    }


    /**
     * Needs a non-null scsRecordEntity with a list object; any exception thrown here is caught by
     * getData's callback, which leaves the views filled only up to that point.
     */
    private void bindView(){

        // mertype "1" from the server selects the personal form; every other value selects the
        // business form and sets the local mertype to "2".
        if (scsRecordEntity.getListObject().getMertype().equals("1")) {
            food_sc_ghs_layout_jy.setVisibility(View.GONE);
            food_sc_ghs_layout_gr.setVisibility(View.VISIBLE);
            food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg);
            food_sc_ghs_select_1.setTextColor(getResources().getColor(R.color.white));
            food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_bg);
            food_sc_ghs_select_2.setTextColor(getResources().getColor(R.color.food_sc_home_jh_btn_color2));

            mertype="1";

        }else{
            food_sc_ghs_layout_jy.setVisibility(View.VISIBLE);
            food_sc_ghs_layout_gr.setVisibility(View.GONE);
            food_sc_ghs_select_1.setBackgroundResource(R.drawable.food_sc_fxs_select_bg);
            food_sc_ghs_select_1.setTextColor(getResources().getColor(R.color.food_sc_home_jh_btn_color2));
            food_sc_ghs_select_2.setBackgroundResource(R.drawable.food_sc_fxs_select_check_bg);
            food_sc_ghs_select_2.setTextColor(getResources().getColor(R.color.white));
            mertype="2";

        }

        // The loaded regno goes to the code field, edt_3, gr_edt_2 and gr_edt_3, so both forms
        // start with the same value.
        food_sc_scs_record_edt_code.setText(scsRecordEntity.getListObject().getRegno());

        food_sc_scs_record_edt_1.setText(scsRecordEntity.getListObject().getEntname());
        // In the business form the name and regno become read-only; the personal fields stay
        // editable.
        food_sc_scs_record_edt_1.setEnabled(false);
        food_sc_scs_record_edt_2.setText(scsRecordEntity.getListObject().getFzr());
        food_sc_scs_record_edt_3.setText(scsRecordEntity.getListObject().getRegno());
        food_sc_scs_record_edt_3.setEnabled(false);
        food_sc_scs_record_edt_4.setText(scsRecordEntity.getListObject().getAddr());
        food_sc_scs_record_edt_5.setText(scsRecordEntity.getListObject().getPhone());

        food_sc_scs_record_edt_22.setText(scsRecordEntity.getListObject().getOpscope());
        
        
        // Both forms are filled from the same list object, whichever one is shown, so switching
        // tabs still shows loaded data.
        food_sc_scs_record_gr_edt_1.setText(scsRecordEntity.getListObject().getEntname());
        food_sc_scs_record_gr_edt_2.setText(scsRecordEntity.getListObject().getRegno());
        food_sc_scs_record_gr_edt_3.setText(scsRecordEntity.getListObject().getRegno());
        food_sc_scs_record_gr_edt_4.setText(scsRecordEntity.getListObject().getAddr());
        food_sc_scs_record_gr_edt_5.setText(scsRecordEntity.getListObject().getPhone());

        // lictype sorts each licence entry: 1, 4, 24 and 25 fill the other-licence fields and
        // pic2; 5, 11 and 12 fill the business licence and also the personal pictures and expiry;
        // 31 fills the personal fields only; other codes are skipped. A later entry in the same
        // group overwrites an earlier one, and a null lictype throws here.
        for (int i = 0; i < scsRecordEntity.getData().size(); i++) {
            String tag=scsRecordEntity.getData().get(i).getLictype();
            if (tag.equals("1") || tag.equals("4") || tag.equals("24")|| tag.equals("25")) {
                // The path kept for submitting is StringTool.updatePicPath of picpath, while the
                // image view is bound to picpath as received.
                pic2=StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath());
               
                food_sc_scs_record_edt_10.setText(scsRecordEntity.getData().get(i).getLicexpiry());
                food_sc_scs_record_edt_9.setText(scsRecordEntity.getData().get(i).getLicno());
                food_sc_scs_record_edt_other_type.setText(scsRecordEntity.getData().get(i).getLicname());
                food_sc_scs_record_edt_other_type.setTag(scsRecordEntity.getData().get(i).getLictype());
                x.image().bind(food_sc_scs_record_img2, scsRecordEntity.getData().get(i).getPicpath(), options);


            }else if (tag.equals("5") || tag.equals("11") || tag.equals("12")) {
                // A business-licence entry also sets picGR1, picGR2 and the personal expiry, so a
                // personal record can be shown from it as well.
                pic1=StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath());
                picGR1=StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath());
                picGR2=StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath2());
                food_sc_scs_record_gr_edt_8.setText(scsRecordEntity.getData().get(i).getLicexpiry());
                food_sc_scs_record_edt_8.setText(scsRecordEntity.getData().get(i).getLicexpiry());
                x.image().bind(food_sc_scs_record_img1, scsRecordEntity.getData().get(i).getPicpath(), options);

                x.image().bind(food_sc_scs_record_gr_img1, scsRecordEntity.getData().get(i).getPicpath(), options);
                x.image().bind(food_sc_scs_record_gr_img2, scsRecordEntity.getData().get(i).getPicpath2(), options);

                food_sc_scs_record_edt_type.setText(scsRecordEntity.getData().get(i).getLicname());
                food_sc_scs_record_edt_type.setTag(scsRecordEntity.getData().get(i).getLictype());
                food_sc_scs_record_edt_11.setText(scsRecordEntity.getData().get(i).getLicno());



            }else if (tag.equals("31")) {
                // With both a 5/11/12 entry and a 31 entry, the personal pictures and expiry come
                // from whichever is later in the list.
                picGR1=StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath());
                picGR2=StringTool.updatePicPath(scsRecordEntity.getData().get(i).getPicpath2());
                food_sc_scs_record_gr_edt_8.setText(scsRecordEntity.getData().get(i).getLicexpiry());

                x.image().bind(food_sc_scs_record_gr_img1, scsRecordEntity.getData().get(i).getPicpath(), options);
                x.image().bind(food_sc_scs_record_gr_img2, scsRecordEntity.getData().get(i).getPicpath2(), options);

            }

        }

    }


    /**
     * Just forwards to showImage; imgTag must already be set by the caller.
     */
    private void choseItemsByPic() {
        showImage();
    }


    /**
     * 弹出图片选择窗口
     */
    private void showImage() {
        // Opens the in-app picker in single-select mode with the camera offered; request code 200
        // is what onActivityResult checks.
        Intent intent = new Intent(this, MultiImageSelector7Activity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
        startActivityForResult(intent, 200);

    }


    /**
     * The dialog is cancelable, so the user can close it while a request is still running; the
     * callbacks still run afterwards.
     */
    private void setProgressDialog() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("数据加载中....");
        progressDialog.setCancelable(true);
    }

    //图片上传
    private void uploadPic(final int type, final String path){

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
                ImageUploadEntity imageUploadEntity;
                try {

                    // A non-empty message is taken as the server path and the local file is shown.
                    // An empty message changes nothing, a null entity clears the path for that
                    // type, and a null message throws into the catch below. Example: type 3 with
                    // message "m" shows the file in gr_img1 and sets picGR1 to "m".
                    imageUploadEntity = JSONHelper.getObject(result, ImageUploadEntity.class);
                    if(null!=imageUploadEntity){
                    if (imageUploadEntity.getMsg().length() > 0) {

                        // Any type other than 1, 2 or 3 falls to the last branch; addPicView only
                        // passes 4 there.
                        if(type==1) {
                            x.image().bind(food_sc_scs_record_img1, new File(path).toURI().toString(), options);
                            pic1 = imageUploadEntity.getMsg();
                        }else if(type==2){

                            x.image().bind(food_sc_scs_record_img2, new File(path).toURI().toString(), options);
                            pic2 = imageUploadEntity.getMsg();

                        }else if(type==3){

                            x.image().bind(food_sc_scs_record_gr_img1, new File(path).toURI().toString(), options);
                            picGR1 = imageUploadEntity.getMsg();

                        }else{

                            x.image().bind(food_sc_scs_record_gr_img2, new File(path).toURI().toString(), options);
                            picGR2 = imageUploadEntity.getMsg();

                        }
                    }
                    }else{
                        // Clearing the path means the next submit sends an empty string for that
                        // picture, while the image view keeps whatever it showed before.
                        if(type==1) {
                            pic1 = "";

                        }else if(type==2){

                            pic2 = "";
                        }else if(type==3){
                            picGR1 = "";

                        }else{

                            picGR2 = "";
                        }
                    }
                } catch (Exception e) {
                    // The progress dialog was already closed above, so only the notice remains.
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                    Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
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

    //提交数据
    private void addData() {

        // The checks run in order (address, scope, business type tag) and only the first failure
        // is shown; the phone format was already checked by addClickListener.
        if (food_sc_scs_record_edt_4.getText().toString().length() == 0) {
            Toast.makeText(this, "经营地址不能为空", Toast.LENGTH_SHORT).show();
        }else if(food_sc_scs_record_edt_22.getText().toString().length() == 0){

            Toast.makeText(this, "许可经营范围不能为空", Toast.LENGTH_SHORT).show();

        } else if (food_sc_scs_record_edt_type.getTag() == null) {
            Toast.makeText(this, "请选择主体资质证照类型", Toast.LENGTH_SHORT).show();
        } else {
            // Same URL as addGRData; the server tells the two kinds of record apart by mertype and
            // by which fields are present.
            String url = SystemConfig.URL.SC_GetUpdateDisinft;
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("id", id);

            params.addBodyParameter("mertype", mertype);
            params.addBodyParameter("entname", food_sc_scs_record_edt_1.getText().toString());
            params.addBodyParameter("fzr", food_sc_scs_record_edt_2.getText().toString());
            // regno is taken from edt_3, which bindView made read-only, so it normally still holds
            // the loaded value.
            String regno=food_sc_scs_record_edt_3.getText().toString();
            String phone=food_sc_scs_record_edt_5.getText().toString();

            // For EVN 0, 2 or 22 regno and phone are passed through Encoder.encode with
            // SystemConfig.String_key; for other values they go as typed. The phone check before
            // this call ran on the typed text.
            if (SystemConfig.EVN==0||SystemConfig.EVN==2||SystemConfig.EVN==22) {
                regno=Encoder.encode(SystemConfig.String_key,regno);
                phone=Encoder.encode(SystemConfig.String_key,phone);
            }

            params.addBodyParameter("phone",phone);
            params.addBodyParameter("regno",regno);
            params.addBodyParameter("addr", food_sc_scs_record_edt_4.getText().toString());

            params.addBodyParameter("buslicexpiry", food_sc_scs_record_edt_8.getText().toString());
            
            params.addBodyParameter("opscope", food_sc_scs_record_edt_22.getText().toString());
            
            params.addBodyParameter("buslicno", food_sc_scs_record_edt_11.getText().toString());
            // pic1 is "" when neither the record nor an upload gave a business licence picture.
            params.addBodyParameter("buspicpath", pic1);
            
            String licino=food_sc_scs_record_edt_9.getText().toString();
            // For EVN 8, if the other-licence number, its expiry or its picture is empty, the
            // whole other licence is filled from the business licence. The number comes from
            // edt_3, the expiry is copied from edt_8, the picture from pic1 and the type is "1".
            // edt_10 and pic2 are changed in place, so these values stay on screen and in memory
            // even if the request then fails.
            if(SystemConfig.EVN==8){
                if( licino.length()==0||food_sc_scs_record_edt_10.getText().toString().length()==0||StringUtils.isEmpty(pic2)){
                    licino=food_sc_scs_record_edt_3.getText().toString();
                    food_sc_scs_record_edt_10.setText(food_sc_scs_record_edt_8.getText().toString());
                    pic2=pic1;
                    food_sc_scs_record_edt_other_type.setTag("1");
                }
            }

            params.addBodyParameter("liclicno", licino);
            params.addBodyParameter("liclicexpiry", food_sc_scs_record_edt_10.getText().toString());
            // Type codes live in the views' tags, not their text. A null buslictype tag is refused
            // above. If only the other type's tag is null, buslictype is sent and liclictype is
            // left out.
            try {
                params.addBodyParameter("buslictype", food_sc_scs_record_edt_type.getTag().toString());
                params.addBodyParameter("liclictype", food_sc_scs_record_edt_other_type.getTag().toString());
            }catch (Exception e){
                e.printStackTrace();

            }
            // Sent after the EVN 8 step above, so it may be pic1's value.
            params.addBodyParameter("licpicpath",pic2);

            LogUtil.e("url", url);
            progressDialog.setMessage("正在提交数据，请稍候");
            progressDialog.show();
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtil.e("json", result);
                    progressDialog.cancel();
                    BaseEntity baseEntity;

                    try {
                        baseEntity = JSONHelper.getObject(result, BaseEntity.class);
                        // The flag decides whether the screen closes: true shows the server
                        // message and finishes; false shows the message and stays for correction.
                        // A parse failure is logged and a notice asks the user to check the
                        // record; the progress dialog is already closed.
                        if (baseEntity.isTerminalExistFlag()) {

                            Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                            finish();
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
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        }

    }

    //提交个人经营数据
    private void addGRData() {

        // Only the home address is required here; the ID number and phone were checked by
        // addGRClickListener. The personal name is sent as both entname and fzr, and no licence
        // type or other-licence fields are sent.
        if (food_sc_scs_record_gr_edt_4.getText().toString().length() == 0) {
            Toast.makeText(this, "家庭住址不能为空", Toast.LENGTH_SHORT).show();
            
        }  else {
            String url = SystemConfig.URL.SC_GetUpdateDisinft;
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("id", id);

            params.addBodyParameter("mertype", mertype);
            params.addBodyParameter("entname", food_sc_scs_record_gr_edt_1.getText().toString());
            params.addBodyParameter("fzr", food_sc_scs_record_gr_edt_1.getText().toString());
            
            String regno=food_sc_scs_record_gr_edt_3.getText().toString();
            String phone=food_sc_scs_record_gr_edt_5.getText().toString();

            // Same encoding rule as in addData: regno and phone are encoded only for EVN 0, 2 or
            // 22.
            if (SystemConfig.EVN==0||SystemConfig.EVN==2||SystemConfig.EVN==22) {
                regno=Encoder.encode(SystemConfig.String_key,regno);
                phone=Encoder.encode(SystemConfig.String_key,phone);
            }


            params.addBodyParameter("phone",phone);
            params.addBodyParameter("regno",regno);
            params.addBodyParameter("addr", food_sc_scs_record_gr_edt_4.getText().toString());

            // The personal expiry goes out under the business key buslicexpiry, with picGR1 and
            // picGR2 as the two picture paths.
            params.addBodyParameter("buslicexpiry", food_sc_scs_record_gr_edt_8.getText().toString());
            
            params.addBodyParameter("buspicpath", picGR1);
            params.addBodyParameter("buspicpath2", picGR2);

            LogUtil.e("url", url);
            progressDialog.setMessage("正在提交数据，请稍候");
            progressDialog.show();
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtil.e("json", result);
                    progressDialog.cancel();
                    BaseEntity baseEntity;

                    try {
                        baseEntity = JSONHelper.getObject(result, BaseEntity.class);
                        // Same result handling as addData: a true flag shows the server message
                        // and closes the screen, a false flag shows it and stays.
                        if (baseEntity.isTerminalExistFlag()) {

                            Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                            finish();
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
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        }

    }



    //根据路径上传并显示图片
    private void addPicView(final String path) {
        // imgTag chooses the local path field and the upload type; a value outside 1 to 4 does
        // nothing.
        if (imgTag == 1) {
            imgPath1 = path;
            uploadPic(1,imgPath1);

        } else if (imgTag == 2) {
            imgPath2 = path;
            uploadPic(2,imgPath2);
        }else if(imgTag ==3){
            imgPath3=path;
            uploadPic(3,imgPath3);

        }else if(imgTag ==4){
            imgPath4=path;
            uploadPic(4,imgPath4);
        }

    }

    /**
     * 系统相册图片返回操作,http方式上传图片
     *
     * @param requestCode 相机标记
     * @param resultCode  返回标记
     * @param data        返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 系统相册
        if (requestCode == 200 && resultCode == RESULT_OK) {
            // Assumes a non-null result intent with a "select_result" list whenever the result is
            // RESULT_OK.
            List<String> path = data.getStringArrayListExtra("select_result");
            List<String> small = new ArrayList<>();
            for (int i = 0; i < path.size(); i++) {
                String strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                String fileName = format.format(new Date()) + i + ".jpg";
                // Each picked image is shrunk with 480 by 800 as the bounds and saved under
                // FILERESOURCES as a yyyyMMddHHmmss timestamp followed by its list index and
                // ".jpg", so the first image of a pick ends in "0.jpg".
                int width = 480;
                int height = 800;
                Bitmap photo = ImageUtil.getSmallBitmap(path.get(i), width, height);
                ImageUtil.savaImage(this, photo, strImgPath + fileName);
                small.add(strImgPath + fileName);
            }
            // Every saved file is uploaded to the slot in imgTag; if several came back, each
            // finished upload would replace the previous path in that slot.
            if (small.size() > 0) {
                for (int i = 0; i < small.size(); i++) {
                    addPicView(small.get(i));
                }

            }
        }

    }

    /**
     * The view id sets choseTag before the dialog opens; an unknown id leaves the previous
     * choseTag.
     */
    private View.OnClickListener showDateClickListener=new View.OnClickListener() {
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
    /**
     * Only closes the dialog; the target field keeps its old text.
     */
    private View.OnClickListener dateCloseClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            datePickerDialog.dismiss();
        }
    };

    /**
     * The picked date is formatted as yyyy-MM-dd and compared in days with mNowDay; a negative
     * difference shows a notice and keeps the dialog open.
     */
    private View.OnClickListener dateSelectClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String time=datePickerDialog.getFormattedDate(dateFormat);

                // Example: today gives 0 and is accepted; the day before gives -1 and is rejected.
                // mNowDay is fixed at initView, so a screen left open past midnight still compares
                // with the earlier day.
                long days = TimeTools.dateDiff(mNowDay, time, "yyyy-MM-dd", "day");
                if (days < 0) {
                    Toast.makeText(getApplicationContext(), "请选择有效期日期大于或等于今天日期", Toast.LENGTH_SHORT).show();
                } else {
                   
                    // choseTag 0 and 1 pick the business fields; every other value writes to the
                    // personal expiry.
                    if (choseTag == 0) {//营业执照到期日期
                        food_sc_scs_record_edt_8.setText(time);
                    }else if(choseTag==1){//其他证照到期日期
                        food_sc_scs_record_edt_10.setText(time);
                    }else{//个人有效期
                        food_sc_scs_record_gr_edt_8.setText(time);
                    }

                datePickerDialog.dismiss();
            }
        }
    };


    /**
     * Asks for the camera permission through the base class; when granted it starts
     * CaptureActivity without expecting a result, because the scanned code comes back as a
     * broadcast to CodeReceiver.
     */
    private View.OnClickListener showQRClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            checkpressmision(new String[]{

                    Manifest.permission.CAMERA

            }, new PermissionListener() {
                @Override
                public void onGranted() {

                    Intent intent = new Intent(SC_FXSRecordUpdateActivity.this, CaptureActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onDenied(List<String> deniedPermission) {
                    Toast.makeText(SC_FXSRecordUpdateActivity.this, "请开启相机权限", Toast.LENGTH_LONG).show();

                }
            });

        }
    };


    /**
     * On Enter, fewer than 2 characters shows a notice and otherwise the keyboard is hidden;
     * returning false lets the EditText handle the key too.
     */
    private View.OnKeyListener searchKeyListener=new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (food_sc_scs_record_edt_code.getText().toString().length() < 2) {
                    Toast.makeText(SC_FXSRecordUpdateActivity.this,"关键字必须大于2个字",Toast.LENGTH_LONG).show();
                } else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(SC_FXSRecordUpdateActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            return false;
        }
    };


    /**
     * Only the phone format is checked here; addData checks the remaining required fields.
     */
    private View.OnClickListener addClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {


            String phone=food_sc_scs_record_edt_5.getText().toString();

            if(!StringTool.isMobileNumber(phone)){
                Toast.makeText(getApplicationContext(),"请输入正确格式手机号",Toast.LENGTH_SHORT).show();
            }else{
                addData();
            }

        }
    };



    /**
     * IDCard.IDCardValidate returns "" for a valid number and otherwise a message, which is shown;
     * the ID is checked before the phone, so only the first failing rule is reported.
     */
    private View.OnClickListener addGRClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            String phone=food_sc_scs_record_gr_edt_5.getText().toString();
            String regno=food_sc_scs_record_gr_edt_3.getText().toString();

            if(!("".equals(IDCard.IDCardValidate(regno)))){

                Toast.makeText(getApplicationContext(),IDCard.IDCardValidate(regno),Toast.LENGTH_SHORT).show();


            }else if(!StringTool.isMobileNumber(phone)){
                Toast.makeText(getApplicationContext(),"请输入正确格式手机号",Toast.LENGTH_SHORT).show();
            }else{
                addGRData();
            }

        }
    };






    /**
     * Each photo area sets its imgTag before opening the picker, so the result lands in the
     * matching slot.
     */
    private View.OnClickListener choserImgClickListener=new View.OnClickListener() {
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
     * Unregistering inside try keeps a failure from stopping super.onDestroy().
     */
    @Override
    public void onDestroy() {
        try {
            this.unregisterReceiver(codeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();

    }

    /**
     * Registers for the scan action in onCreate; onDestroy unregisters the same receiver.
     */
    private void codeIF() {
        codeReceiver = new CodeReceiver();
        IntentFilter ite = new IntentFilter();
        ite.addAction("cn.mellavan.scbiz.qrcode");
        this.registerReceiver(codeReceiver, ite);

    }

    /**
     * Copies the "result" extra of a matching broadcast into the code field, replacing any typed
     * or loaded text.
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
     * Posts the user keys and the record id; the response fills scsRecordEntity and the form
     * through bindView.
     */
    private void getData() {
        String url = SystemConfig.URL.SC_getMeEnterlDetial;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("id", id);
        

        LogUtil.e("url", url);
        progressDialog.setMessage("正在获取详细信息，请稍候");
        progressDialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                progressDialog.cancel();
                try {
                    // Parsing and binding share one try, so a bad response or a bind failure is
                    // only logged: no notice is shown and the form stays empty or partly filled.
                    scsRecordEntity = JSONHelper.getObject(result, SC_SCSRecordEntity.class);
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
