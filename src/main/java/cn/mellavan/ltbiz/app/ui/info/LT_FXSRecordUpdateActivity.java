/*
 * Loads one distributor filing record by the id passed in the intent, lets the user edit it in one
 * of three form layouts picked by supplier type, and posts the edited record back. initView wires
 * the listeners and calls getData, whose reply bindView spreads over all three layouts and the two
 * licence slots before setCheckTag shows the layout that matches checkTag. Picked photos are
 * shrunk, saved and uploaded through onActivityResult and uploadPic, which keep the server's
 * returned path in buspicpath or licpicpath. addData checks the visible layout's fields in order,
 * stops at the first failure with a toast, and otherwise submits; a reply whose flag is set closes
 * the screen. The fields checkTag, choseTag and imgTag carry the user's current choice from one
 * callback to the next.
 */
package cn.mellavan.ltbiz.app.ui.info;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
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
import cn.mellavan.common.util.ImageUtil;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.ltbiz.app.common.entity.ImageUploadEntity;
import cn.mellavan.ltbiz.app.common.entity.LT_FXSRecordEntity;
import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;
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

/**
 * 分销商备案
 */
@SuppressLint("NonConstantResourceId")
public class LT_FXSRecordUpdateActivity extends CustomActivity {
	/**
	 * These view fields stay null until x.view().inject(this) runs in initView, so no listener or
	 * method that touches them may run before that call.
	 */
	@ViewInject(R.id.ccwb_common_title_bar_tv_title)
	private TextView ccwb_common_title_bar_tv_title;

	/**
	 * Tapping this frame sets imgTag to 1 and opens the picker for the business-licence photo; the
	 * ImageView below shows the loaded or newly uploaded picture for that slot.
	 */
	@ViewInject(R.id.food_sc_scs_record_layout_jyzz)
	private FrameLayout food_sc_scs_record_layout_jyzz;
	@ViewInject(R.id.food_sc_scs_record_jyzz)
	private ImageView food_sc_scs_record_jyzz;

	/**
	 * Tapping this frame sets imgTag to 2 for the second licence photo, whose uploaded path lands
	 * in licpicpath.
	 */
	@ViewInject(R.id.food_sc_scs_record_layout_scxk)
	private FrameLayout food_sc_scs_record_layout_scxk;
	@ViewInject(R.id.food_sc_scs_record_scxk)
	private ImageView food_sc_scs_record_scxk;

	/**
	 * The submit button; its only action is addData.
	 */
	@ViewInject(R.id.food_sc_scs_record_btn_add)
	private MaterialRippleLayout food_sc_scs_record_btn_add;

	/**
	 * One spinner is shared by getData, uploadPic and addData; each sets its own message just
	 * before showing it.
	 */
	private ProgressDialog progressDialog;

	@ViewInject(R.id.food_sc_scs_record_edt_1)
	private EditText food_sc_scs_record_edt_1;// 单位名称／所在单位名称/分销商名称
	@ViewInject(R.id.food_sc_scs_record_edt_2)
	private EditText food_sc_scs_record_edt_2;// 食品经营许可证号/卫生许可证号/营业执照号
	@ViewInject(R.id.food_sc_scs_record_edt_3)
	private EditText food_sc_scs_record_edt_3;// 负责人/机构负责人/联系人
	@ViewInject(R.id.food_sc_scs_record_edt_4)
	private EditText food_sc_scs_record_edt_4;// 联系电话
	@ViewInject(R.id.food_sc_scs_record_edt_5)
	private EditText food_sc_scs_record_edt_5;// 经营地址
	@ViewInject(R.id.food_sc_scs_record_edt_6)
	private EditText food_sc_scs_record_edt_6;// 经营范围/生产品种
	/**
	 * The label over the scope field, switched between production varieties and business scope by
	 * setView1 and setView2.
	 */
	@ViewInject(R.id.food_sc_scs_record_edt_1_6)
	private TextView food_sc_scs_record_edt_1_6;
	/**
	 * Second field set, shown and read for checkTag 3 and 5; bindView fills it with the same
	 * values as the first set.
	 */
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

	/**
	 * Third field set, used for checkTag 6; it has no scope field, and addData sends no opscope
	 * for it.
	 */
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

	/**
	 * Business-licence expiry; tapping it opens the date picker with choseTag 0, and addData reads
	 * its text, not time_jyzz, at submit.
	 */
	@ViewInject(R.id.food_sc_scs_record_edt_8)
	private TextView food_sc_scs_record_edt_8;// 营业执照有效期
	/**
	 * Licence number, filled by bindView from the licence-slot record; when it is empty addData
	 * falls back to the business number.
	 */
	@ViewInject(R.id.food_sc_scs_record_edt_9)
	private TextView food_sc_scs_record_edt_9;// 生产许可证号
	/**
	 * Licence expiry; tapping it opens the date picker with choseTag 1.
	 */
	@ViewInject(R.id.food_sc_scs_record_edt_10)
	private TextView food_sc_scs_record_edt_10;// 生产许可证有效期
	/**
	 * Its tag holds the licence type code sent as lictype, and its text holds the matching label.
	 */
	@ViewInject(R.id.food_sc_scs_record_edt_other_type)
	private TextView food_sc_scs_record_edt_other_type;
	/**
	 * Its tag holds the business-licence type code, which addData sends as bustype only when
	 * checkTag is 5.
	 */
	@ViewInject(R.id.food_sc_scs_record_edt_other_type_2)
	private TextView food_sc_scs_record_edt_other_type_2;

	/**
	 * Made visible and given a listener only when SystemConfig.EVN is 8.
	 */
	@ViewInject(R.id.long_date)
	private CheckBox long_date;// 长期

	/**
	 * Layout 1 serves checkTag 1 and 2, layout 2 serves 3 and 5, and layout 3 serves 6, matching
	 * the three validation branches of addData.
	 */
	@ViewInject(R.id.food_sc_fxs_select_layout_1)
	private LinearLayout food_sc_fxs_select_layout_1;
	@ViewInject(R.id.food_sc_fxs_select_layout_2)
	private LinearLayout food_sc_fxs_select_layout_2;
	@ViewInject(R.id.food_sc_fxs_select_layout_3)
	private LinearLayout food_sc_fxs_select_layout_3;
	
	/**
	 * Headings of the two licence sections, rewritten by each setViewN.
	 */
	@ViewInject(R.id.food_zhengzhao_tv_1)
	private TextView food_zhengzhao_tv_1;
	@ViewInject(R.id.food_zhengzhao_tv_2)
	private TextView food_zhengzhao_tv_2;
	
	/**
	 * setView4 is the only setViewN that shows food_zhengzhao_tv_1_layout; food_cy_scope_layout is
	 * shown by setView3, hidden by setView4 and left as is by the others.
	 */
	@ViewInject(R.id.food_zhengzhao_tv_1_layout)
	private LinearLayout food_zhengzhao_tv_1_layout;
	@ViewInject(R.id.food_cy_scope_layout)
	private LinearLayout food_cy_scope_layout;


	/**
	 * Five supplier-type buttons; buttons 1 to 3 set checkTag 1 to 3, button 4 sets 5 and button 5
	 * sets 6, so no button yields 4.
	 */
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
	
	@ViewInject(R.id.app_common_img_qr)
	private ImageView app_common_img_qr;
	@ViewInject(com.gallerix.y_15_self_check.R.id.food_img_icon_search)
	private ImageView food_img_icon_search;

	/**
	 * A single picker serves both expiry fields; choseTag decides which one the confirmed date is
	 * written to.
	 */
	private DatePickerDialog datePickerDialog;
	/**
	 * Business-licence expiry as a yyyy-MM-dd string, set by the picker or by bindView, and
	 * overwritten from edt_8's text in addData.
	 */
	private String time_jyzz = "";
	/**
	 * Licence expiry; when empty at submit, addData copies time_jyzz into it.
	 */
	private String time_scxk = "";
	/**
	 * 0 sends the picked date to edt_8, any other value to edt_10.
	 */
	private int choseTag = 0;
	/**
	 * Set before the image picker opens and read when its result arrives; 1 means the business
	 * slot, anything else the licence slot.
	 */
	private int imgTag = 1;
	/**
	 * Local path of the last shrunk photo for each slot; the uploaded server path is kept
	 * separately.
	 */
	private String imgYYZZ = "";
	private String imgJYXKZ = "";
	/**
	 * Supplier type code; it chooses the visible layout, the validation branch in addData and the
	 * licence type list, and is sent as suptype.
	 */
	private int checkTag = 1;
	/**
	 * Server path of the business-licence photo, from bindView through StringTool.updatePicPath or
	 * from an upload reply; while it is empty addData refuses to submit.
	 */
	private String buspicpath = "";
	/**
	 * Server path of the second licence photo; when empty at submit, addData copies buspicpath
	 * into it.
	 */
	private String licpicpath = "";
	
	/**
	 * Parsed reply of getData, read only by bindView.
	 */
	private LT_FXSRecordEntity fxsRecordEntity;
	private Intent intent;
	/**
	 * Record id taken from the intent extra "id" and sent with both the detail fetch and the
	 * update.
	 */
	private String id = "";

	
	private View.OnClickListener checkClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// Clearing every button first leaves only the tapped one highlighted after setViewN
			// paints it.
			resetBackground();
			switch (view.getId()) {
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
				// Buttons 4 and 5 store 5 and 6, the same codes bindView reads from suptype and
				// addData sends back.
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
	 * The options of this dialog depend on the checkTag in effect when it opens.
	 */
	private View.OnClickListener otherTypeClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			showOtherType();
		}
	};

	/**
	 * This dialog offers the same three business-licence types for every supplier type.
	 */
	private View.OnClickListener otherTypeClickListener2 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			showOtherType2();
		}
	};

	private View.OnClickListener showDateClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// The target field is recorded before the dialog opens, since the confirm listener has
			// no other way to tell which field was tapped.
			switch (view.getId()) {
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
		public void onClick(View view) {

			// For example, with choseTag 1 and a picked date, time_scxk and edt_10 both receive
			// the same yyyy-MM-dd string.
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
	private View.OnClickListener dateCloseClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			datePickerDialog.dismiss();
		}
	};
	
	private View.OnClickListener showQRClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(LT_FXSRecordUpdateActivity.this, CaptureActivity.class);
			startActivity(intent);
		}
	};

	private View.OnClickListener addClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			addData();
		}
	};

	/**
	 * imgTag must be set before the picker opens, since onActivityResult reads it only when the
	 * result comes back.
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
			}

		}
	};

	/**
	 * The layout must be set before initView, because the injection there looks views up in it.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.food_lt_fxs_record);
		initView();
	}

	private void initView() {
		x.view().inject(this);
		// The dialog must exist before getData, which shows it at once.
		setProgressDialog();
		intent = getIntent();
		// id is read before getData, which sends it.
		id = intent.getStringExtra("id");
		ccwb_common_title_bar_tv_title.setText("分销商备案");
		
		// The picker opens on the current time and allows only dates inside the range given to
		// dateRange.
		Calendar calendar = Calendar.getInstance();
		datePickerDialog = new DatePickerDialog(LT_FXSRecordUpdateActivity.this);
		datePickerDialog.dateRange(1, 1, 2000, 30, 12, 2050);
		datePickerDialog.date(calendar.getTimeInMillis());
		datePickerDialog.neutralAction("确定");
		datePickerDialog.negativeAction("取消");

		// Cancel only closes the dialog; the neutral action, labelled confirm, writes the date.
		datePickerDialog.negativeActionClickListener(dateCloseClickListener);
		datePickerDialog.neutralActionClickListener(dateSelectClickListener);

		food_sc_scs_record_btn_add.setOnClickListener(addClickListener);
		food_sc_scs_record_layout_jyzz.setOnClickListener(choserImgClickListener);
		food_sc_scs_record_layout_scxk.setOnClickListener(choserImgClickListener);
		food_sc_scs_record_edt_8.setOnClickListener(showDateClickListener);
		food_sc_scs_record_edt_10.setOnClickListener(showDateClickListener);

		food_sc_scs_record_edt_other_type.setOnClickListener(otherTypeClickListener);
		food_sc_scs_record_edt_other_type_2.setOnClickListener(otherTypeClickListener2);

		// These visibilities hold only until the record arrives, when bindView calls setCheckTag.
		food_sc_fxs_select_layout_1.setVisibility(View.VISIBLE);
		food_sc_fxs_select_layout_2.setVisibility(View.GONE);
		
		food_sc_fxs_select_1.setOnClickListener(checkClickListener);
		food_sc_fxs_select_2.setOnClickListener(checkClickListener);
		food_sc_fxs_select_3.setOnClickListener(checkClickListener);
		food_sc_fxs_select_4.setOnClickListener(checkClickListener);
		food_sc_fxs_select_5.setOnClickListener(checkClickListener);
		
		// The fetch is asynchronous, so the form stays empty and checkTag stays 1 until the reply
		// reaches bindView.
		getData();
		
		// Checking the box writes a fixed far-future expiry into edt_8 and unchecking clears it;
		// time_jyzz is not touched, which is why addData rereads edt_8.
		if(SystemConfig.EVN == 8){
			long_date.setVisibility(View.VISIBLE);
			long_date.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked){
						food_sc_scs_record_edt_8.setText("2099-12-31");
					} else{
						food_sc_scs_record_edt_8.setText("");
					}
				}
			});
		}

		StringTool.updateLabelTextView(this, new int[] { R.id.food_sc_scs_record_edt_tv,
				R.id.food_sc_scs_record_edt_2_tv, R.id.food_sc_scs_record_edt_3_tv, R.id.food_sc_scs_record_edt_4_tv,
				R.id.food_sc_scs_record_edt_5_tv,
				R.id.food_zhengzhao_tv_1,R.id.food_zhengzhao_tv_2 ,R.id.food_sc_scs_record_edt_2_1_tv,
				R.id.food_sc_scs_record_edt_2_2_tv, R.id.food_sc_scs_record_edt_2_3_tv, R.id.food_sc_scs_record_edt_2_4_tv,
				R.id.food_sc_scs_record_edt_2_5_tv, R.id.food_sc_scs_record_edt_3_1_tv,R.id.food_sc_scs_record_edt_3_2_tv,
				R.id.food_sc_scs_record_edt_3_3_tv,R.id.food_sc_scs_record_edt_3_4_tv,R.id.food_sc_scs_record_edt_3_5_tv,
				R.id.food_zhengzhao_tv_1,R.id.food_zhengzhao_tv_2 ,R.id.food_zhengzhao_tv_type,R.id.scs_yxq1_tv,
		});
	}
	
	/**
	 * suptype "1", "2", "3" and "5" map to the same checkTag and any other value maps to 6, so "7"
	 * would show the third layout. All three field sets get the same values, so whichever layout
	 * is shown starts filled.
	 */
	private void bindView(){
		if(fxsRecordEntity.getListObject().getSuptype().equals("1")){
			checkTag = 1;
		} else if(fxsRecordEntity.getListObject().getSuptype().equals("2")){
			checkTag = 2;
		} else if(fxsRecordEntity.getListObject().getSuptype().equals("3")){
			checkTag = 3;
		} else if(fxsRecordEntity.getListObject().getSuptype().equals("5")){
			checkTag = 5;
		} else{
			checkTag = 6;
		}
		
		food_sc_scs_record_edt_1.setText(fxsRecordEntity.getListObject().getEntname());
		food_sc_scs_record_edt_2.setText(fxsRecordEntity.getListObject().getRegno());		
		
		//屏蔽
		food_sc_scs_record_edt_1.setEnabled(false);
		// Only the name and number in the first set are disabled; the copies in the second and
		// third sets stay editable.
		food_sc_scs_record_edt_2.setEnabled(false);
		
		food_sc_scs_record_edt_3.setText(fxsRecordEntity.getListObject().getFzr());
		food_sc_scs_record_edt_4.setText(fxsRecordEntity.getListObject().getPhone());
		food_sc_scs_record_edt_5.setText(fxsRecordEntity.getListObject().getAddr());
		food_sc_scs_record_edt_6.setText(fxsRecordEntity.getListObject().getOpscope());
		
		food_sc_scs_record_edt_2_1.setText(fxsRecordEntity.getListObject().getEntname());
		food_sc_scs_record_edt_2_2.setText(fxsRecordEntity.getListObject().getRegno());		
		food_sc_scs_record_edt_2_3.setText(fxsRecordEntity.getListObject().getFzr());
		food_sc_scs_record_edt_2_4.setText(fxsRecordEntity.getListObject().getPhone());
		food_sc_scs_record_edt_2_5.setText(fxsRecordEntity.getListObject().getAddr());
		food_sc_scs_record_edt_2_6.setText(fxsRecordEntity.getListObject().getOpscope());
		
		food_sc_scs_record_edt_3_1.setText(fxsRecordEntity.getListObject().getEntname());
		food_sc_scs_record_edt_3_2.setText(fxsRecordEntity.getListObject().getRegno());		
		food_sc_scs_record_edt_3_3.setText(fxsRecordEntity.getListObject().getFzr());
		food_sc_scs_record_edt_3_4.setText(fxsRecordEntity.getListObject().getPhone());
		food_sc_scs_record_edt_3_5.setText(fxsRecordEntity.getListObject().getAddr());
		
		// Each licence record goes by lictype: 11, 12, 5 and 28 fill the business slot and any
		// other code fills the licence slot. Records sharing a slot overwrite each other, so the
		// last one in the list wins.
		for(int i=0; i<fxsRecordEntity.getData().size();i++){
			if(fxsRecordEntity.getData().get(i).getLictype().equals("11") || fxsRecordEntity.getData().get(i).getLictype().equals("12") || fxsRecordEntity.getData().get(i).getLictype().equals("5") || fxsRecordEntity.getData().get(i).getLictype().equals("28")){
				//营业执照
				buspicpath = StringTool.updatePicPath(fxsRecordEntity.getData().get(i).getPicpath());
				food_sc_scs_record_edt_8.setText(fxsRecordEntity.getData().get(i).getLicexpiry());
				x.image().bind(food_sc_scs_record_jyzz, fxsRecordEntity.getData().get(i).getPicpath(), options);
				time_jyzz = fxsRecordEntity.getData().get(i).getLicexpiry();
				// The label comes from getTypeData and the code is kept as the tag; a code missing
				// from the map gives null, which the TextView shows as empty text, while the tag
				// still holds the code.
				food_sc_scs_record_edt_other_type_2.setText(getTypeData().get(fxsRecordEntity.getData().get(i).getLictype()));
				food_sc_scs_record_edt_other_type_2.setTag(fxsRecordEntity.getData().get(i).getLictype());
			}else {
				//生产许可证
				licpicpath = StringTool.updatePicPath(fxsRecordEntity.getData().get(i).getPicpath());
				food_sc_scs_record_edt_10.setText(fxsRecordEntity.getData().get(i).getLicexpiry());
				food_sc_scs_record_edt_9.setText(fxsRecordEntity.getData().get(i).getLicno());
				x.image().bind(food_sc_scs_record_scxk, fxsRecordEntity.getData().get(i).getPicpath(), options);
				time_scxk = fxsRecordEntity.getData().get(i).getLicexpiry();
				food_sc_scs_record_edt_other_type.setText(getTypeData().get(fxsRecordEntity.getData().get(i).getLictype()));
				food_sc_scs_record_edt_other_type.setTag(fxsRecordEntity.getData().get(i).getLictype());
			}
		}
		// Runs after the loop so the shown layout and the highlighted button match the loaded
		// supplier type.
		setCheckTag();
	}
	/**
	 * Applies the same checkTag-to-layout mapping as checkClickListener, for a value set in code
	 * rather than by a tap.
	 */
	private void setCheckTag() {
		resetBackground();
		switch (checkTag) {
		case 1:
			setView1();
			break;
		case 2:
			setView2();
			break;
		case 3:
			setView3();
			break;
		case 5:
			setView4();
			break;
		case 6:
			setView5();
			break;
		}
	}

	/**
	 * For checkTag 1 the first layout is shown, the scope field is relabelled as production
	 * varieties and the second heading names the production licence.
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
	}

	/**
	 * Same layout as setView1, but the scope field reads as business scope and the second heading
	 * names the food business licence.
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
	}

	/**
	 * checkTag 3 uses the second layout and shows the scope block.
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
	}

	/**
	 * checkTag 5 uses the second layout without the scope block, and this is the only view that
	 * shows food_zhengzhao_tv_1_layout; addData likewise asks for bustype only for checkTag 5.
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
	}

	/**
	 * checkTag 6 uses the third layout and its first heading names the medical institution
	 * licence, matching addData's missing-photo prompt for this type.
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
	}

	/**
	 * Paints all five buttons unselected; a setViewN called without this first would leave the
	 * earlier choice highlighted too.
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

	/**
	 * Labels for the licence type dialog, index by index parallel to getTypeTag; checkTag 5 gets
	 * the checkTag 3 list without its last entry, and any other value returns null.
	 */
	private String[] getTypeArray() {

		String[] arrayType = null;
		if (checkTag == 1) {
			arrayType = new String[] { "生产许可证", "食品经营许可证", "食品小作坊登记证" };
		} else if (checkTag == 2) {
			arrayType = new String[] { "食品经营许可证", "食品小经营店登记证" };
		} else if (checkTag == 3) {
			arrayType = new String[] { "生产许可证", "流通许可证", "食品经营许可证", "餐饮服务许可证", "食品小经营店登记证" };
		} else if (checkTag == 5) {
			arrayType = new String[] { "生产许可证", "流通许可证", "食品经营许可证", "餐饮服务许可证" };
		} else if (checkTag == 6) {
			arrayType = new String[] { "食品经营许可证" };
		}
		return arrayType;
	}

	/**
	 * Builds a new code-to-label map on each call; it holds every code that getTypeTag and
	 * showOtherType2 can give, plus 28, and bindView uses it to label loaded records.
	 */
	private HashMap<String,String> getTypeData() {
		HashMap<String,String> typemap = new HashMap<>();
		typemap.put("1","生产许可证");
		typemap.put("2","流通许可证");
		typemap.put("4","食品经营许可证");
		typemap.put("5","营业执照");
		typemap.put("6","餐饮服务许可证");
		typemap.put("11","机关事业单位法人证书");
		typemap.put("12","民办非企业单位登记证");
		typemap.put("24","食品小作坊登记证");
		typemap.put("25","食品小经营店登记证");
		typemap.put("28","医疗机构");
		return typemap;
	}
	/**
	 * Must match getTypeArray in length and order, since showOtherType indexes both with the same
	 * position; with checkTag 3, position 3 gives code "6", the catering service licence.
	 */
	private String[] getTypeTag() {
		String[] arrayType = null;
		if (checkTag == 1) {
			arrayType = new String[]{"1","4","24"};
		} else if (checkTag == 2) {
			arrayType = new String[]{"4","25"};
		} else if (checkTag == 3) {
			arrayType = new String[]{"1","2","4","6","25"};
		} else if (checkTag == 5) {
			arrayType = new String[]{"1","2","4","6"};
		} else if (checkTag == 6) {
			arrayType = new String[]{"4"};
		}
		return arrayType;
	}

	private void showOtherType() {

		AlertDialog.Builder dialog = new AlertDialog.Builder(LT_FXSRecordUpdateActivity.this);
		final String[] arrayType = getTypeArray();
		final String[] arrayTag = getTypeTag();
		// No item starts checked; a tap stores the code as the tag and the label as the text, then
		// closes, while dismissing without a tap keeps the previous choice.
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

	private void showOtherType2() {

		AlertDialog.Builder dialog = new AlertDialog.Builder(LT_FXSRecordUpdateActivity.this);

		// The codes 5, 11 and 12 all fall in bindView's business slot, so a reloaded record shows
		// its choice in this same field.
		final String[] arrayTag = new String[] { "5", "11", "12" };
		final String[] arrayType = new String[] { "营业执照", "机关事业单位法人证书", "民办非企业单位登记证" };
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

	/**
	 * 选择图片
	 */
	private void choseItemsByPic() {
		showImage();
	}
	
	/**
	 * Opens single selection with the camera allowed; request code 200 is the one onActivityResult
	 * checks.
	 */
	private void showImage() {
		Intent intent = new Intent(LT_FXSRecordUpdateActivity.this, MultiImageSelector7Activity.class);
		// 是否显示调用相机拍照
		intent.putExtra("show_camera", true);
		// 选择模式
		intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
		startActivityForResult(intent, 200);
	}

	/**
	 * The dialog is cancelable, so dismissing it hides the spinner but leaves the running request
	 * untouched.
	 */
	private void setProgressDialog() {
		// 设置进度条
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("系统提示");

		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("数据加载中....");
		progressDialog.setCancelable(true);
	}

	/**
	 * Checks run in a fixed order and the first failure shows a toast and returns; the business
	 * photo and expiry are checked before the branch for the current checkTag.
	 */
	private void addData() {
		// The prompt names the medical institution licence for checkTag 6 and the business licence
		// for every other type.
		if (buspicpath.length() == 0) {
			if (checkTag == 6) {
				Toast.makeText(LT_FXSRecordUpdateActivity.this, "请上传医疗机构许可证", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(LT_FXSRecordUpdateActivity.this, "请上传营业执照", Toast.LENGTH_SHORT).show();
			}
			return;
		}
		if (food_sc_scs_record_edt_8.getText().toString().length() == 0) {
			Toast.makeText(LT_FXSRecordUpdateActivity.this, "请选择营业执照有效期", Toast.LENGTH_SHORT).show();
			return;
		}
		// 未加密的证号，许可证信息缺省时用作许可证号
		String rego = "";
		// Rereading the field picks up text set by the long-date checkbox, which never writes
		// time_jyzz.
		time_jyzz = food_sc_scs_record_edt_8.getText().toString();

		String url = SystemConfig.URL.GetUpdateDisinft;		
		RequestParams params = new RequestParams(url);
		// Branch for the first layout: name, number, number format through StringTool.isRegno,
		// number length, contact, phone format, phone length and address are checked in that
		// order.
		if (checkTag == 1|| checkTag == 2) {
			if (food_sc_scs_record_edt_1.getText().toString().length() == 0) {
				Toast.makeText(LT_FXSRecordUpdateActivity.this, "请输入分销商名称", Toast.LENGTH_SHORT).show();
				return;
			}else if(food_sc_scs_record_edt_1.getText().toString().length() > 256){
				Toast.makeText(LT_FXSRecordUpdateActivity.this, "分销商名称不能超过256字符", Toast.LENGTH_SHORT).show();
				return;
			}
			if (food_sc_scs_record_edt_2.getText().toString().length() == 0) {
				Toast.makeText(LT_FXSRecordUpdateActivity.this, "请输入营业执照号", Toast.LENGTH_SHORT).show();
				return;
			}
			// rego takes the plain number before any encoding, so the licence fallback below can
			// reuse it.
			rego = food_sc_scs_record_edt_2.getText().toString();
			if(!StringTool.isRegno(food_sc_scs_record_edt_2.getText().toString())){
				Toast.makeText(LT_FXSRecordUpdateActivity.this, "营业执照格式不正确", Toast.LENGTH_SHORT).show();
				return;
			}
			if(food_sc_scs_record_edt_2.getText().toString().length() > 50){
				Toast.makeText(LT_FXSRecordUpdateActivity.this, "营业执照号不能超过50字符", Toast.LENGTH_SHORT).show();
				return;
			}
			if (food_sc_scs_record_edt_3.getText().toString().length() == 0) {
				Toast.makeText(LT_FXSRecordUpdateActivity.this, "请输入联系人", Toast.LENGTH_SHORT).show();
				return;
			}
			if(food_sc_scs_record_edt_3.getText().toString().length() > 50){
				Toast.makeText(LT_FXSRecordUpdateActivity.this, "联系人不能超过50字符", Toast.LENGTH_SHORT).show();
				return;
			}
			if (food_sc_scs_record_edt_4.getText().toString().length() == 0) {
				Toast.makeText(LT_FXSRecordUpdateActivity.this, "请输入联系电话", Toast.LENGTH_SHORT).show();
				return;
			}
			// The accepted phone formats are those of StringTool.isLinkNumber; the prompt shows a
			// mobile and a landline sample.
			if(!StringTool.isLinkNumber(food_sc_scs_record_edt_4.getText().toString())){
				Toast.makeText(LT_FXSRecordUpdateActivity.this, "格式不正确，请使用格式：13011111111或010-12345678", Toast.LENGTH_SHORT).show();
				return;
			}
			if(food_sc_scs_record_edt_4.getText().toString().length() > 32){
				Toast.makeText(LT_FXSRecordUpdateActivity.this, "联系电话不能超过32字符", Toast.LENGTH_SHORT).show();
				return;
			}
			if (food_sc_scs_record_edt_5.getText().toString().length() == 0) {
				Toast.makeText(LT_FXSRecordUpdateActivity.this, "请输入经营地址", Toast.LENGTH_SHORT).show();
				return;
			}
			if(food_sc_scs_record_edt_5.getText().toString().length() > 200){
				Toast.makeText(LT_FXSRecordUpdateActivity.this, "经营地址不能超过200字符", Toast.LENGTH_SHORT).show();
				return;
			}
			// The scope is optional here; only its length is limited, to 2000 characters, against
			// 200 in the second branch.
			if(food_sc_scs_record_edt_6.getText().toString().length() > 2000){
				if(checkTag == 1){
					Toast.makeText(LT_FXSRecordUpdateActivity.this, "生产品种不能超过2000字符", Toast.LENGTH_SHORT).show();
				} else{
					Toast.makeText(LT_FXSRecordUpdateActivity.this, "经营范围不能超过2000字符", Toast.LENGTH_SHORT).show();
				}
				return;
			}
			// Credentials come from shared preferences and go with every request this class sends.
			params.addBodyParameter("userid", SystemUtils.getSharedPreferences(LT_FXSRecordUpdateActivity.this, "userid"));
			params.addBodyParameter("userkey",
					SystemUtils.getSharedPreferences(LT_FXSRecordUpdateActivity.this, "userkey"));
			params.addBodyParameter("id", id);
			params.addBodyParameter("entname", food_sc_scs_record_edt_1.getText().toString());
			params.addBodyParameter("fzr", food_sc_scs_record_edt_3.getText().toString());
			String regno = food_sc_scs_record_edt_2.getText().toString();
			String phone = food_sc_scs_record_edt_4.getText().toString();
			// For EVN 0, 2 and 22 the number and phone are encoded with SystemConfig.String_key
			// before sending; other environments send them as typed.
			if(SystemConfig.EVN == 0 || SystemConfig.EVN == 2||SystemConfig.EVN == 22){
				regno = Encoder.encode(SystemConfig.String_key, regno);
				phone = Encoder.encode(SystemConfig.String_key, phone);
			}
			params.addBodyParameter("regno", regno);
			params.addBodyParameter("phone", phone);
			params.addBodyParameter("addr", food_sc_scs_record_edt_5.getText().toString());
			params.addBodyParameter("opscope", food_sc_scs_record_edt_6.getText().toString());
			// suptype is checkTag as text, for example "2".
			params.addBodyParameter("suptype", checkTag + "");
		}else if (checkTag == 3|| checkTag == 5) {
			params.addBodyParameter("userid", SystemUtils.getSharedPreferences(LT_FXSRecordUpdateActivity.this, "userid"));
			params.addBodyParameter("userkey",
					SystemUtils.getSharedPreferences(LT_FXSRecordUpdateActivity.this, "userkey"));
			if (food_sc_scs_record_edt_2_1.getText().toString().length() == 0) {
				Toast.makeText(LT_FXSRecordUpdateActivity.this, "请输入单位名称", Toast.LENGTH_SHORT).show();
				return;
			}else if(food_sc_scs_record_edt_2_1.getText().toString().length() > 256){
				Toast.makeText(LT_FXSRecordUpdateActivity.this, "单位名称不能超过256字符", Toast.LENGTH_SHORT).show();
				return;
			}
			if (food_sc_scs_record_edt_2_2.getText().toString().length() == 0) {
				Toast.makeText(LT_FXSRecordUpdateActivity.this, "请输入食品经营许可证号", Toast.LENGTH_SHORT).show();
				return;
			}
			if(food_sc_scs_record_edt_2_2.getText().toString().length() > 50){
				Toast.makeText(LT_FXSRecordUpdateActivity.this, "食品经营许可证号不能超过50字符", Toast.LENGTH_SHORT).show();
				return;
			}
			rego = food_sc_scs_record_edt_2_2.getText().toString();
			if (food_sc_scs_record_edt_2_3.getText().toString().length() == 0) {
				Toast.makeText(LT_FXSRecordUpdateActivity.this, "请输入联系人", Toast.LENGTH_SHORT).show();
				return;
			}
			if(food_sc_scs_record_edt_2_3.getText().toString().length() > 50){
				Toast.makeText(LT_FXSRecordUpdateActivity.this, "联系人不能超过50字符", Toast.LENGTH_SHORT).show();
				return;
			}
			if (food_sc_scs_record_edt_2_4.getText().toString().length() == 0) {
				Toast.makeText(LT_FXSRecordUpdateActivity.this, "请输入联系电话", Toast.LENGTH_SHORT).show();
				return;
			}
			if(food_sc_scs_record_edt_2_4.getText().toString().length() > 32){
				Toast.makeText(LT_FXSRecordUpdateActivity.this, "联系电话不能超过32字符", Toast.LENGTH_SHORT).show();
				return;
			}
			if (food_sc_scs_record_edt_2_5.getText().toString().length() == 0) {
				Toast.makeText(LT_FXSRecordUpdateActivity.this, "请输入经营地址", Toast.LENGTH_SHORT).show();
				return;
			}
			if(food_sc_scs_record_edt_2_5.getText().toString().length() > 200){
				Toast.makeText(LT_FXSRecordUpdateActivity.this, "经营地址不能超过200字符", Toast.LENGTH_SHORT).show();
				return;
			}
			// In this branch the scope is limited to 200 characters.
			if(food_sc_scs_record_edt_2_6.getText().toString().length() > 200){
				Toast.makeText(LT_FXSRecordUpdateActivity.this, "经营范围不能超过200字符", Toast.LENGTH_SHORT).show();
				return;
			}
			params.addBodyParameter("id", id);
			params.addBodyParameter("entname", food_sc_scs_record_edt_2_1.getText().toString());
			params.addBodyParameter("fzr", food_sc_scs_record_edt_2_3.getText().toString());
			String regno = food_sc_scs_record_edt_2_2.getText().toString();
			String phone = food_sc_scs_record_edt_2_4.getText().toString();
			if(SystemConfig.EVN == 0 || SystemConfig.EVN == 2||SystemConfig.EVN == 22){
				regno = Encoder.encode(SystemConfig.String_key, regno);
				phone = Encoder.encode(SystemConfig.String_key, phone);
			}
			params.addBodyParameter("regno", regno);
			params.addBodyParameter("phone", phone);
			params.addBodyParameter("addr", food_sc_scs_record_edt_2_5.getText().toString());
			params.addBodyParameter("opscope", food_sc_scs_record_edt_2_6.getText().toString());
			params.addBodyParameter("suptype", "" + checkTag);
		}else{
			params.addBodyParameter("userid", SystemUtils.getSharedPreferences(LT_FXSRecordUpdateActivity.this, "userid"));
			params.addBodyParameter("userkey",
					SystemUtils.getSharedPreferences(LT_FXSRecordUpdateActivity.this, "userkey"));
			if (food_sc_scs_record_edt_3_1.getText().toString().length() == 0) {
				Toast.makeText(LT_FXSRecordUpdateActivity.this, "请输入医院名称", Toast.LENGTH_SHORT).show();
				return;
			}else if(food_sc_scs_record_edt_3_1.getText().toString().length() > 256){
				Toast.makeText(LT_FXSRecordUpdateActivity.this, "医院名称不能超过256字符", Toast.LENGTH_SHORT).show();
				return;
			}
			if (food_sc_scs_record_edt_3_2.getText().toString().length() == 0) {
				Toast.makeText(LT_FXSRecordUpdateActivity.this, "请输入医疗机构许可证号", Toast.LENGTH_SHORT).show();
				return;
			}
			if(food_sc_scs_record_edt_3_2.getText().toString().length() > 50){
				Toast.makeText(LT_FXSRecordUpdateActivity.this, "医疗机构许可证号不能超过50字符", Toast.LENGTH_SHORT).show();
				return;
			}
			rego = food_sc_scs_record_edt_3_2.getText().toString();
			if (food_sc_scs_record_edt_3_3.getText().toString().length() == 0) {
				Toast.makeText(LT_FXSRecordUpdateActivity.this, "请输入联系人", Toast.LENGTH_SHORT).show();
				return;
			}
			if(food_sc_scs_record_edt_3_3.getText().toString().length() > 50){
				Toast.makeText(LT_FXSRecordUpdateActivity.this, "联系人不能超过50字符", Toast.LENGTH_SHORT).show();
				return;
			}
			if (food_sc_scs_record_edt_3_4.getText().toString().length() == 0) {
				Toast.makeText(LT_FXSRecordUpdateActivity.this, "请输入联系电话", Toast.LENGTH_SHORT).show();
				return;
			}
			if(food_sc_scs_record_edt_3_4.getText().toString().length() > 32){
				Toast.makeText(LT_FXSRecordUpdateActivity.this, "联系电话不能超过32字符", Toast.LENGTH_SHORT).show();
				return;
			}
			if (food_sc_scs_record_edt_3_5.getText().toString().length() == 0) {
				Toast.makeText(LT_FXSRecordUpdateActivity.this, "请输入经营地址", Toast.LENGTH_SHORT).show();
				return;
			}
			if(food_sc_scs_record_edt_3_5.getText().toString().length() > 200){
				Toast.makeText(LT_FXSRecordUpdateActivity.this, "经营地址不能超过200字符", Toast.LENGTH_SHORT).show();
				return;
			}
			params.addBodyParameter("id", id);
			params.addBodyParameter("entname", food_sc_scs_record_edt_3_1.getText().toString());
			params.addBodyParameter("fzr", food_sc_scs_record_edt_3_3.getText().toString());
			String regno = food_sc_scs_record_edt_3_2.getText().toString();
			String phone = food_sc_scs_record_edt_3_4.getText().toString();
			if(SystemConfig.EVN == 0 || SystemConfig.EVN == 2||SystemConfig.EVN == 22){
				regno = Encoder.encode(SystemConfig.String_key, regno);
				phone = Encoder.encode(SystemConfig.String_key, phone);
			}
			params.addBodyParameter("regno", regno);
			params.addBodyParameter("phone", phone);
			params.addBodyParameter("addr", food_sc_scs_record_edt_3_5.getText().toString());
			params.addBodyParameter("suptype", "" + checkTag);
		}

		
		// The business-licence fields are sent the same way for every type.
		params.addBodyParameter("buslicexpiry", time_jyzz);
		params.addBodyParameter("buspicpath", buspicpath);
		// When the licence number, licence expiry or licence photo is missing, the licence fields
		// take the business values and the lictype tag becomes "2". For example, a checkTag 2
		// record with no licence photo sends its business number as licno, the business expiry as
		// licexpiry and buspicpath as licpicpath. time_scxk and licpicpath are overwritten on the
		// object, so they stay filled for any later submit.
		String liclino = food_sc_scs_record_edt_9.getText().toString();
		if (liclino.length() == 0 || time_scxk.length() == 0 || StringUtils.isEmpty(licpicpath)) {
			liclino = rego;
			time_scxk = time_jyzz;
			licpicpath = buspicpath;
			food_sc_scs_record_edt_other_type.setTag("2");
		}
		params.addBodyParameter("licno", liclino);
		params.addBodyParameter("licexpiry", time_scxk);
		params.addBodyParameter("licpicpath", licpicpath);

		try{		

			// lictype and bustype come from view tags set by bindView, the type dialogs or the
			// copy above. A tag that was never set stops the submit with a prompt before this
			// point. bustype is sent only for checkTag 5.
			if (food_sc_scs_record_edt_other_type.getTag() == null) {
				Toast.makeText(LT_FXSRecordUpdateActivity.this, "请选择许可证类型", Toast.LENGTH_SHORT).show();
				return;
			}
			if (checkTag == 5 && food_sc_scs_record_edt_other_type_2.getTag() == null) {
				Toast.makeText(LT_FXSRecordUpdateActivity.this, "请选择营业执照类型", Toast.LENGTH_SHORT).show();
				return;
			}
			// Reached only when the null checks above passed.
			params.addBodyParameter("lictype", food_sc_scs_record_edt_other_type.getTag().toString());
			if(checkTag == 5){
				params.addBodyParameter("bustype", food_sc_scs_record_edt_other_type_2.getTag().toString());
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		
		LogUtil.e("params", params.toString());
		progressDialog.setMessage("正在提交数据，请稍候");
		progressDialog.show();

		// The spinner was shown just before this call; both onSuccess and onError cancel it.
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String json) {
				LogUtil.e("json", json);
				progressDialog.cancel();
				try {
					// When isTerminalExistFlag is true the server message is shown and the screen
					// closes; otherwise the message is shown and the form stays open for another
					// try.
					BaseEntity baseEntity = JSONHelper.getObject(json, BaseEntity.class);
					if (baseEntity.isTerminalExistFlag()) {
						Toast.makeText(LT_FXSRecordUpdateActivity.this.getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
						finish();
					} else {
						Toast.makeText(LT_FXSRecordUpdateActivity.this.getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
					}

				} catch (Exception e) {
					e.printStackTrace();
					LogUtil.e("error", e.toString());
					Toast.makeText(LT_FXSRecordUpdateActivity.this.getApplicationContext(), "提交失败", Toast.LENGTH_LONG).show();
				}

			}

			// On a network error the form stays open with its data intact.
			@Override
			public void onError(Throwable throwable, boolean isOnCallback) {
				LogUtil.e("HTTPERROR", throwable.toString());
				Toast.makeText(LT_FXSRecordUpdateActivity.this.getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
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

	/**
	 * Routes the saved photo by imgTag, which still holds the slot chosen before the picker
	 * opened.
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

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only the picker's request code with a successful result is handled; a cancelled pick
		// changes nothing.
		if (requestCode == 200 && resultCode == RESULT_OK) {
			List<String> path = data.getStringArrayListExtra("select_result");
			List<String> small = new ArrayList<String>();
			for (int i = 0; i < path.size(); i++) {
				String strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;
				// The name is a timestamp to the second plus the item index, so picks saved within
				// the same second still get distinct names, for example one ending in 0.jpg and
				// the next in 1.jpg.
				String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
				fileName += i;
				fileName += ".jpg";
				// The picked image is decoded at a reduced size bounded by 480 by 800 before being
				// saved as the upload copy.
				int width = 480;
				int height = 800;
				Bitmap photo = ImageUtil.getSmallBitmap(path.get(i), width, height);
				ImageUtil.savaImage(this, photo, strImgPath + fileName);
				small.add(strImgPath + fileName);
			}

			// Each saved copy is uploaded with its own request, and all of them go to the slot
			// given by imgTag.
			if (small.size() > 0) {

				for (int i = 0; i < small.size(); i++) {
					addPicView(small.get(i));
				}
			}
		}

	}

	/**
	 * The file is sent as a multipart field named file_upload; the msg of the reply is the server
	 * path that addData later submits.
	 */
	private void uploadPic(final int type, final String path) {
		final String url = SystemConfig.URL.webuploader;
		LogUtil.e("url", url);

		progressDialog.setMessage("正在上传图片，请稍候");
		progressDialog.show();

		RequestParams params = new RequestParams(url);

		params.setMultipart(true);
		params.addBodyParameter("file_upload", new File(path));

		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String json) {
				LogUtil.e("json", json);
				progressDialog.cancel();
				try {
					ImageUploadEntity imageUploadEntity = JSONHelper.getObject(json, ImageUploadEntity.class);
					if (imageUploadEntity != null) {

						// The preview is updated only after a successful upload; an empty msg
						// leaves both the preview and the stored path as they were.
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
						// A null reply clears the stored path for that slot, so addData will ask
						// for the photo again if it was the business licence.
						Toast.makeText(LT_FXSRecordUpdateActivity.this.getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
						if (type == 1) {
							buspicpath = "";
						} else {
							licpicpath = "";
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
					LogUtil.e("error", e.toString());
					Toast.makeText(LT_FXSRecordUpdateActivity.this.getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onError(Throwable throwable, boolean isOnCallback) {
				LogUtil.e("HTTPERROR", throwable.toString());
				// A network error keeps whatever path the slot held before.
				Toast.makeText(LT_FXSRecordUpdateActivity.this.getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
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
	
	/**
	 * Asks the detail endpoint for the record with this id; the reply drives bindView and, through
	 * it, the layout shown.
	 */
	private void getData() {
		String url = SystemConfig.URL.getCeEnterlDetial;
		RequestParams params = new RequestParams(url);

		params.addBodyParameter("userid", SystemUtils.getSharedPreferences(LT_FXSRecordUpdateActivity.this, "userid"));
		params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(LT_FXSRecordUpdateActivity.this, "userkey"));
		params.addBodyParameter("id", id);


		LogUtil.e("params", params.toString());
		progressDialog.setMessage("正在获取详细信息，请稍候");
		progressDialog.show();

		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String json) {
				LogUtil.e("json", json);
				progressDialog.cancel();
				try {
					// Parsing and binding share one try. An exception while binding shows an
					// error and closes the screen.
					fxsRecordEntity = JSONHelper.getObject(json, LT_FXSRecordEntity.class);
					bindView();
				} catch (Exception e) {
					e.printStackTrace();
					LogUtil.e("error", e.toString());
					Toast.makeText(LT_FXSRecordUpdateActivity.this.getApplicationContext(), "获取详细信息失败", Toast.LENGTH_LONG).show();
					finish();
				}

			}

			@Override
			public void onError(Throwable throwable, boolean isOnCallback) {
				// On a network error the screen stays open but the form is never filled.
				LogUtil.e("HTTPERROR", throwable.toString());
				Toast.makeText(LT_FXSRecordUpdateActivity.this.getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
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
