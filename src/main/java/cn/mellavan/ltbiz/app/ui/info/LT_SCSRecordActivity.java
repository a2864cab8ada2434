/*
 * Registers a manufacturer or supplier record from a form, using SystemConfig.EVN to choose the
 * titles, the visible sections, the lookup URL, the required fields and whether regno and phone
 * are encoded before sending. The form can be filled in three ways: by a server lookup on the
 * credit code (getSyncEnterData into initEnter), by OCR of a business-licence photo (camera result
 * 123), or by hand. Picked images are shrunk, uploaded by uploadPic, and the returned server paths
 * are kept in buspicpath and licpicpath, which addData or addDataPsn later validate and post.
 * imgTag and choseTag are set just before the picker or date dialog opens and are read when it
 * returns. The QR receiver is registered in onCreate and unregistered in onDestroy.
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
import cn.mellavan.common.widget.custom.checkbox.SmoothCheckBox;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.ltbiz.app.common.entity.ImageUploadEntity;
import cn.mellavan.ltbiz.app.common.entity.LT_SCSRecordEntity;
import cn.mellavan.ltbiz.app.common.entity.RecordInfoEntity;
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
 * The lint suppression covers the switch statements over R.id values in showDateClickListener and
 * choserImgClickListener.
 */
@SuppressLint("NonConstantResourceId")
public class LT_SCSRecordActivity extends CustomActivity {


	/**
	 * Its checked state is posted as issupplier, "1" or "0", by both submit paths; EVN 3 checks it
	 * in initView.
	 */
	@ViewInject(R.id.food_login_checkbox)
	private SmoothCheckBox food_login_checkbox;

	/**
	 * The numbered fields map to the posted keys: 1 entname, 2 fzr, 3 regno (credit code, or ID
	 * number in personal mode), 4 addr, 5 phone, 6 opscope.
	 */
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
	@ViewInject(R.id.food_sc_scs_record_edt_6)
	private EditText food_sc_scs_record_edt_6;
	/**
	 * A TextView rather than an EditText, because its text comes only from the date picker
	 * (choseTag 0), the long_date box or a lookup; addData reads it as the business-licence
	 * expiry.
	 */
	@ViewInject(R.id.food_sc_scs_record_edt_8)
	private TextView food_sc_scs_record_edt_8;
	/**
	 * Posted as liclicno; in EVN 8 it may be replaced by the credit code when left empty.
	 */
	@ViewInject(R.id.food_sc_scs_record_edt_9)
	private EditText food_sc_scs_record_edt_9;
	/**
	 * The second date target (choseTag 1), whose picked value is mirrored into time_scxk.
	 */
	@ViewInject(R.id.food_sc_scs_record_edt_10)
	private TextView food_sc_scs_record_edt_10;


	/**
	 * Filled by CodeReceiver from a QR scan result; searchKeyListener checks its length when Enter
	 * is pressed.
	 */
	@ViewInject(R.id.food_sc_scs_record_edt_code)
	private EditText food_sc_scs_record_edt_code;
	@ViewInject(R.id.app_common_img_qr)
	private ImageView app_common_img_qr;


	/**
	 * Preview for the first image slot; tapping its layout sets imgTag to 1, so the uploaded path
	 * lands in buspicpath.
	 */
	@ViewInject(R.id.food_sc_scs_record_jyzz)
	private ImageView food_sc_scs_record_jyzz;
	@ViewInject(R.id.food_sc_scs_record_layout_jyzz)
	private FrameLayout food_sc_scs_record_layout_jyzz;

	/**
	 * Preview for the second image slot (imgTag 2, licpicpath); in EVN 8 personal mode this slot
	 * holds the ID card back.
	 */
	@ViewInject(R.id.food_sc_scs_record_scxk)
	private ImageView food_sc_scs_record_scxk;
	@ViewInject(R.id.food_sc_scs_record_layout_scxk)
	private FrameLayout food_sc_scs_record_layout_scxk;

	@ViewInject(R.id.food_sc_scs_record_btn_add)
	private MaterialRippleLayout food_sc_scs_record_btn_add;
	/**
	 * The launching intent; only its "id" extra is read.
	 */
	private Intent intent;

	@ViewInject(R.id.scs_type_tv)
	private TextView scs_type_tv;
	@ViewInject(R.id.scs_qymc_tv)
	TextView scs_qymc_tv;
	@ViewInject(R.id.scs_scyyzz_tv)
	TextView scs_scyyzz_tv;
	@ViewInject(R.id.scs_scxkz_tv)
	TextView scs_scxkz_tv;
	@ViewInject(R.id.scs_yyzz_tv)
	TextView scs_yyzz_tv;

	private DatePickerDialog datePickerDialog; // 日期选择控件
	/**
	 * Expiry posted as buslicexpiry in yyyy-MM-dd form, set by the picker or a lookup and
	 * refreshed from edt_8 just before submitting.
	 */
	private String time_jyzz = "";
	/**
	 * Expiry posted as liclicexpiry; EVN 8 may overwrite it with time_jyzz when the permit data is
	 * incomplete.
	 */
	private String time_scxk = "";
	private int choseTag = 0; // 记录时间选择是哪个控件触发的,0代表营业执照的有效期，1代表生产许可证有效期
	/**
	 * Image slot chosen before the picker opens: 1 for the business licence, 2 for the permit.
	 * addPicView reads it after onActivityResult returns, so it must not change in between.
	 */
	private int imgTag = 1;
	/**
	 * Local paths of the most recent compressed images handed to uploadPic, one per slot.
	 */
	private String imgYYZZ = "";
	private String imgJYXKZ = "";

	/**
	 * Server-side image paths, empty until an upload or a lookup sets them. The submit paths treat
	 * an empty string as "not uploaded".
	 */
	private String buspicpath = "";
	private String licpicpath = "";
	private String id = "";


	@ViewInject(R.id.sync_layout)
	private LinearLayout sync_layout;
	@ViewInject(R.id.tv_btn_get_code)
	private TextView tv_btn_get_code;
	@ViewInject(R.id.tv_btn_code_ocr)
	private ImageView tv_btn_code_ocr;
	@ViewInject(R.id.long_date)
	private CheckBox long_date;
	@ViewInject(R.id.ccwb_common_title_bar_tv_title)
	private TextView ccwb_common_title_bar_tv_title;
	@ViewInject(R.id.scs_type_edt)
	private TextView scs_type_edt;
	@ViewInject(R.id.tv_jydz)
	private TextView tv_jydz;
	@ViewInject(R.id.scs_type_layout)
	private LinearLayout scs_type_layout;
	@ViewInject(R.id.scs_jyfw_layout)
	private LinearLayout scs_jyfw_layout;
	@ViewInject(R.id.scs_yyzz_layout)
	private LinearLayout scs_yyzz_layout;
	@ViewInject(R.id.scs_xkz_layout)
	private LinearLayout scs_xkz_layout;
	/**
	 * Created and registered in codeIF, released in onDestroy.
	 */
	private CodeReceiver codeReceiver;
	/**
	 * One dialog shared by the lookup, the upload and the submit; each call sets its own message
	 * before showing it.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Labels for the type dialog. EVN 8 swaps in a three-entry list that starts with the personal
	 * type.
	 */
	private String[] scsTypes = {"国内生厂商", "国内代理生厂商（进口）"};
	/**
	 * Checked index for the type dialog. Both defaults point at the import-agent label: index 1 of
	 * the two-entry list, or index 2 of the EVN 8 list.
	 */
	private int scsTypePosition = 1;
	private AlertDialog.Builder scsTypeDialog;
	private LT_SCSRecordEntity scsRecordEntity;

	/**
	 * Asks OCRutils to initialise the token only while SystemConfig.OCR_TOKEN is false, then
	 * reports the flag as it reads after that call; the OCR camera opens only on true.
	 */
	private boolean checkTokenStatus() {
		if (!SystemConfig.OCR_TOKEN) {
			OCRutils.initAccessTokenWithAkSk(mContext);
		}
		return SystemConfig.OCR_TOKEN;
	}

	/**
	 * The layout must be set before initView injects the views, and the receiver is registered
	 * first so that a scan result arriving during setup is not lost.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.food_lt_scs_record);
		mContext = this;
		// Starts token setup early so that later checks of SystemConfig.OCR_TOKEN, both here and
		// in the lookup error paths, can find it set.
		OCRutils.initAccessTokenWithAkSk(mContext);
		codeIF();
		initView();
	}

	/**
	 * Assigned in onCreate and used by the OCR calls and the camera intent.
	 */
	private Context mContext;

	private void initView() {
		x.view().inject(this);
		setProgressDialog();
		intent = getIntent();
		id = intent.getStringExtra("id");
		// The EVN values 3, 4 and 5 use the first-station title; 1, 6 and 8 use the producer title
		// with the type row relabelled. Any other value keeps the layout's default visibility.
		if (SystemConfig.EVN == 3) {
			ccwb_common_title_bar_tv_title.setText("首站企业备案");
			sync_layout.setVisibility(View.GONE);
			food_login_checkbox.setChecked(true);
			tv_btn_get_code.setVisibility(View.VISIBLE);
		} else if (SystemConfig.EVN == 4 || SystemConfig.EVN == 5) {
			ccwb_common_title_bar_tv_title.setText("首站企业备案");
			sync_layout.setVisibility(View.VISIBLE);
			tv_btn_get_code.setVisibility(View.VISIBLE);
		} else if (SystemConfig.EVN == 1 || SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
			ccwb_common_title_bar_tv_title.setText("生产商备案");
			sync_layout.setVisibility(View.VISIBLE);
			tv_btn_get_code.setVisibility(View.VISIBLE);
			scs_type_tv.setText("生产商类型");
		} else {
			ccwb_common_title_bar_tv_title.setText("生产商备案");
		}
		// Limits the picker to day, month and year bounds from 2000 to 2050 and opens it on the
		// current time.
		Calendar calendar = Calendar.getInstance();
		datePickerDialog = new DatePickerDialog(this);
		datePickerDialog.dateRange(1, 1, 2000, 30, 12, 2050);
		datePickerDialog.date(calendar.getTimeInMillis());
		// 设置文字
		datePickerDialog.neutralAction("确定");
		datePickerDialog.negativeAction("取消");
		// 设置事件
		datePickerDialog.negativeActionClickListener(dateCloseClickListener);
		datePickerDialog.neutralActionClickListener(dateSelectClickListener);

		// Both date fields share one listener, which records the clicked field in choseTag so that
		// the confirm handler knows where to write.
		food_sc_scs_record_edt_8.setOnClickListener(showDateClickListener);
		food_sc_scs_record_edt_10.setOnClickListener(showDateClickListener);

		food_sc_scs_record_edt_code.setOnKeyListener(searchKeyListener);
		scs_type_edt.setOnClickListener(showSPTypeClickListener);
		food_sc_scs_record_layout_jyzz.setOnClickListener(choserImgClickListener);
		food_sc_scs_record_layout_scxk.setOnClickListener(choserImgClickListener);
		food_sc_scs_record_btn_add.setOnClickListener(addClickListener);
		app_common_img_qr.setOnClickListener(showQRClickListener);
		tv_btn_get_code.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getSyncEnterData();
			}
		});
		// The QR icon is hidden for every EVN, so the scan path through showQRClickListener is not
		// reachable from this screen as laid out.
		app_common_img_qr.setVisibility(View.GONE);
		// EVN 3, 4 and 5 hide both image sections; addData skips their checks for these same
		// values, so the two lists must stay in step.
		if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5) {
			scs_type_layout.setVisibility(View.VISIBLE);
			scs_jyfw_layout.setVisibility(View.VISIBLE);
			scs_yyzz_layout.setVisibility(View.GONE);
			scs_xkz_layout.setVisibility(View.GONE);
			StringTool.updateLabelTextView(this, new int[]{R.id.tv_jydz, R.id.scs_qymc_tv, R.id.scs_fzr_tv, R.id.scs_yyzz_tv, R.id.scs_type_tv});
		} else if (SystemConfig.EVN == 1 || SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
			scs_type_layout.setVisibility(View.VISIBLE);
			scs_jyfw_layout.setVisibility(View.VISIBLE);
			// EVN 8 adds the personal type and a long-term checkbox for the licence expiry.
			if (SystemConfig.EVN == 8) {
				scsTypes = new String[]{"个人", "国内生厂商", "国内代理生厂商（进口）"};
				scsTypePosition = 2;
				long_date.setVisibility(View.VISIBLE);
				long_date.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (isChecked) {
							// Checking writes a fixed far-future date straight into the field
							// without touching time_jyzz; addData re-reads the field, so the value
							// still gets posted. Unchecking clears it, and the required-expiry
							// check then fails until a date is picked.
							food_sc_scs_record_edt_8.setText("2099-12-31");
						} else {
							food_sc_scs_record_edt_8.setText("");
						}
					}
				});
				StringTool.updateLabelTextView(this, new int[]{R.id.tv_jydz, R.id.scs_qymc_tv, R.id.scs_fzr_tv, R.id.scs_yyzz_tv, R.id.scs_yyzzh_tv, R.id.scs_scyyzz_tv, R.id.scs_yxq1_tv, R.id.scs_type_tv,R.id.scs_lxdh_tv});
			} else {
				StringTool.updateLabelTextView(this, new int[]{R.id.tv_jydz, R.id.scs_qymc_tv, R.id.scs_fzr_tv, R.id.scs_yyzz_tv, R.id.scs_yyzzh_tv, R.id.scs_scyyzz_tv, R.id.scs_yxq1_tv, R.id.scs_scxkz_tv, R.id.scs_xkbh_tv, R.id.scs_yxq2_tv, R.id.scs_type_tv});
			}
		} else {
			StringTool.updateLabelTextView(this, new int[]{R.id.tv_jydz, R.id.scs_qymc_tv, R.id.scs_fzr_tv, R.id.scs_yyzz_tv, R.id.scs_yyzzh_tv, R.id.scs_scyyzz_tv, R.id.scs_yxq1_tv, R.id.scs_scxkz_tv, R.id.scs_xkbh_tv, R.id.scs_yxq2_tv});
		}
		// The camera writes its photo to the path from FileUtils.getSaveFile; onActivityResult for
		// request 123 reads that same path, so both sides must agree on it.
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
	}

	/**
	 * Looks up the company by credit code and fills the form through initEnter. An empty or
	 * malformed code stops here with a toast, before any request is made.
	 */
	private void getSyncEnterData() {
		if (food_sc_scs_record_edt_3.getText().toString().length() == 0) {
			Toast.makeText(getApplicationContext(), "请输入统一信用代码", Toast.LENGTH_LONG).show();
		} else if (!StringTool.isRegno(food_sc_scs_record_edt_3.getText().toString())) {
			Toast.makeText(this, "统一信用代码格式不正确", Toast.LENGTH_SHORT).show();
		} else {
			// Hides the keyboard first so the progress dialog and the result dialog are not
			// covered.
			hideSoftInput(this);

			// QUERY_SYNC is the default endpoint; EVN 6 and EVN 8 each use their own search URL.
			String url = SystemConfig.URL.QUERY_SYNC;
			if (SystemConfig.EVN == 6) {
				url = SystemConfig.URL.CY_SEARCH_REGNO;
			} else if (SystemConfig.EVN == 8) {
				url = SystemConfig.URL.CY_SEARCH_REGNO1;
			}
			RequestParams params = new RequestParams(url);
			// The userkey goes both in the Authorization header and in the body; enttype is fixed
			// at "1".
			params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
			params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
			params.addBodyParameter("enttype", "1");
			params.addBodyParameter("regno", food_sc_scs_record_edt_3.getText().toString());
			params.addBodyParameter("usertype", SystemUtils.getSharedPreferences(this, "enttypes"));

			LogUtil.e("params", url);
			progressDialog.setMessage("正在查询，请稍候");
			progressDialog.show();
			x.http().post(params, new Callback.CommonCallback<String>() {

				@Override
				public void onCancelled(Callback.CancelledException cex) {
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					// EVN 6 clears the form fields and shows no toast. The other values toast and
					// reveal the OCR button, but only when the token is ready and EVN is 1, 3 or
					// 4. The dialog below is shown in every case.
					if (SystemConfig.EVN == 6) {
						initEnterCompany(null);
					} else {
						Toast.makeText(LT_SCSRecordActivity.this, "查询失败", Toast.LENGTH_LONG).show();
						if (SystemConfig.OCR_TOKEN && (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 1)) {
							tv_btn_code_ocr.setVisibility(View.VISIBLE);
						}
					}
					showCustomDialog(LT_SCSRecordActivity.this, "查询失败");
				}

				@Override
				public void onFinished() {
					progressDialog.dismiss();
				}

				@Override
				public void onSuccess(String json) {
					LogUtil.e("json", json);
					try {
						EnterDetailBean baseEntity = JSONHelper.getObject(json, EnterDetailBean.class);
						// EVN 6 shows the server's own message when no data comes back. The others
						// show a fixed not-found text, or the server message when the flag is
						// false, and offer OCR as a fallback.
						if (SystemConfig.EVN == 6) {
							if (baseEntity == null) {
								showCustomDialog(LT_SCSRecordActivity.this, "查询失败");
							} else if (baseEntity.isTerminalExistFlag()) {
								if (baseEntity.getListObject() == null) {
									showCustomDialog(LT_SCSRecordActivity.this, baseEntity.getErrMessage());
								} else {
									initEnter(baseEntity.getListObject());
								}
							} else {
								showCustomDialog(LT_SCSRecordActivity.this, baseEntity.getErrMessage());
							}

						} else {

							if (baseEntity == null) {
								showCustomDialog(LT_SCSRecordActivity.this, "查询失败");

							} else if (baseEntity.isTerminalExistFlag()) {
								if (baseEntity.getListObject() == null) {
									showCustomDialog(LT_SCSRecordActivity.this, "未查询到企业");
									if (SystemConfig.OCR_TOKEN && (SystemConfig.EVN == 3 || SystemConfig.EVN == 1 || SystemConfig.EVN == 4)) {
										tv_btn_code_ocr.setVisibility(View.VISIBLE);
									}
								} else {
									initEnter(baseEntity.getListObject());
								}
							} else {
								showCustomDialog(LT_SCSRecordActivity.this, baseEntity.getErrMessage());
								if (SystemConfig.OCR_TOKEN && (SystemConfig.EVN == 3 || SystemConfig.EVN == 1 || SystemConfig.EVN == 4)) {
									tv_btn_code_ocr.setVisibility(View.VISIBLE);
								}
							}
						}
					} catch (Exception e) {
						if (SystemConfig.OCR_TOKEN && (SystemConfig.EVN == 3 || SystemConfig.EVN == 1 || SystemConfig.EVN == 4)) {
							tv_btn_code_ocr.setVisibility(View.VISIBLE);
						}
						showCustomDialog(LT_SCSRecordActivity.this, "查询失败");
					}

				}
			});
		}
	}

	/**
	 * Copies the manufacturer fields into the form, then restores each licence block that is
	 * present. Each block sets its picture path, expiry field, preview and time variable. An
	 * absolute "http" path is bound directly and then passed through StringTool.updatePicPath for
	 * posting; a relative one is shown through SystemConfig.HTTP0 plus transPicpath. A null
	 * picpath leaves the stored path empty, so the upload check in addData still asks for a
	 * picture.
	 */
	private void initEnter(EnterDetailBean.ListObjectBean listObject) {
		food_sc_scs_record_edt_1.setText(listObject.getManufacturer().getEntname());
		food_sc_scs_record_edt_2.setText(listObject.getManufacturer().getFzr());
		food_sc_scs_record_edt_3.setText(listObject.getManufacturer().getRegno());
		food_sc_scs_record_edt_4.setText(listObject.getManufacturer().getAddr());
		food_sc_scs_record_edt_5.setText(listObject.getManufacturer().getPhone());
		food_sc_scs_record_edt_6.setText(listObject.getManufacturer().getOpscope());
		if (listObject.getBus() != null) {
			buspicpath = listObject.getBus().getPicpath() == null ? "" : listObject.getBus().getPicpath();
			food_sc_scs_record_edt_8.setText(listObject.getBus().getLicexpiry());
			if (listObject.getBus().getPicpath() != null && listObject.getBus().getPicpath().contains("http")) {
				x.image().bind(food_sc_scs_record_jyzz, listObject.getBus().getPicpath(), options);
				buspicpath = StringTool.updatePicPath(listObject.getBus().getPicpath());
			} else {
				x.image().bind(food_sc_scs_record_jyzz, SystemConfig.HTTP0 + StringTool.transPicpath(buspicpath), options);
			}
			// Kept together with the field so that both hold the looked-up expiry.
			time_jyzz = listObject.getBus().getLicexpiry();
		}

		if (listObject.getLic() != null) {
			EnterDetailBean.CeEnterlicinfo bean = listObject.getLic();
			licpicpath = bean.getPicpath() == null ? "" : bean.getPicpath();
			food_sc_scs_record_edt_10.setText(bean.getLicexpiry());
			if (bean.getPicpath() != null && bean.getPicpath().contains("http")) {
				x.image().bind(food_sc_scs_record_scxk, listObject.getLic().getPicpath(), options);
				licpicpath = StringTool.updatePicPath(bean.getPicpath());
			} else {
				x.image().bind(food_sc_scs_record_scxk, SystemConfig.HTTP0 + StringTool.transPicpath(licpicpath), options);
			}
			time_scxk = bean.getLicexpiry();
		}
	}

	/**
	 * Called only from the EVN 6 error path, with null, to blank the six main fields. A non-null
	 * record would fill just the name, fzr, code and address.
	 */
	private void initEnterCompany(RecordInfoEntity listObject) {
		if (listObject == null) {
			food_sc_scs_record_edt_1.setText("");
			food_sc_scs_record_edt_2.setText("");
			food_sc_scs_record_edt_3.setText("");
			food_sc_scs_record_edt_4.setText("");
			food_sc_scs_record_edt_5.setText("");
			food_sc_scs_record_edt_6.setText("");
		} else {
			food_sc_scs_record_edt_1.setText(listObject.getEnter().getEntname());
			food_sc_scs_record_edt_2.setText(listObject.getEnter().getFzr());
			food_sc_scs_record_edt_3.setText(listObject.getEnter().getRegno());
			food_sc_scs_record_edt_4.setText(listObject.getEnter().getAddr());
		}
	}

	/**
	 * Builds a fresh dialog on each open, with scsTypePosition pre-checked so that the last choice
	 * shows as selected.
	 */
	private void bindScsType() {
		scsTypeDialog = new AlertDialog.Builder(this);
		scsTypeDialog.setSingleChoiceItems(scsTypes, scsTypePosition, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				scsTypePosition = which;
				scs_type_edt.setText(scsTypes[which]);
				if (SystemConfig.EVN == 8) {
					// In the three-entry list, index 0 is personal, 1 is domestic and 2 is import
					// agent.
					if (which == 0) {
						choosePsn(true, false);
					} else if (which == 1) {
						choosePsn(false, true);
					} else if (which == 2) {
						choosePsn(false, false);
					}
				} else {
					// The tag becomes the posted suptype: index 0 gives 2 and index 1 gives 4, the
					// same codes that choosePsn uses for the domestic and import-agent types.
					scs_type_edt.setTag((which + 1) * 2);
					if (which == 0) {
						tv_jydz.setText("生产地址");
					} else {
						tv_jydz.setText("经营地址");
					}
					StringTool.updateLabelTextView(LT_SCSRecordActivity.this, new int[]{R.id.tv_jydz});
				}

				// Closes the dialog after a single pick; the choice is already stored above.
				dialog.cancel();
			}
		});
	}

	/**
	 * Chooses between addDataPsn and addData on submit; only choosePsn changes it.
	 */
	private boolean isPsn = false;
	/**
	 * Relabels the form for the chosen EVN 8 type and sets the suptype tag. The personal branch
	 * reuses the credit-code, name and address fields for the ID number, name and home address,
	 * uses the two image slots for the ID card front and back, and hides the permit number and
	 * expiry rows. The other two branches restore the company labels and those rows.
	 */
	private void choosePsn(boolean personal, boolean guoNei) {
		if (personal) {
			isPsn = true;
			tv_btn_get_code.setVisibility(View.GONE);
			scs_yyzz_tv.setText("身份证号");
			tv_jydz.setText("家庭住址");
			scs_qymc_tv.setText("姓名");
			food_sc_scs_record_edt_3.setHint("身份证号");
			food_sc_scs_record_edt_1.setHint("姓名");
			food_sc_scs_record_edt_4.setHint("家庭住址");
			scs_type_edt.setTag(1);
			scs_scyyzz_tv.setText("身份证正面");
			scs_scxkz_tv.setText("身份证背面");
			findViewById(R.id.food_sc_scs_record_edt_9_layout).setVisibility(View.GONE);
			findViewById(R.id.food_sc_scs_record_edt_10_layout).setVisibility(View.GONE);
			StringTool.updateLabelTextView(LT_SCSRecordActivity.this, new int[]{R.id.scs_scxkz_tv});
		} else if (guoNei) {
			isPsn = false;
			tv_btn_get_code.setVisibility(View.VISIBLE);
			scs_yyzz_tv.setText("统一信用代码");
			tv_jydz.setText("生产地址");
			scs_qymc_tv.setText("企业名称");
			food_sc_scs_record_edt_3.setHint("统一信用代码");
			food_sc_scs_record_edt_1.setHint("企业名称");
			food_sc_scs_record_edt_4.setHint("生产地址");
			scs_scyyzz_tv.setText("上传营业执照");
			scs_scxkz_tv.setText("上传许可证");
			findViewById(R.id.food_sc_scs_record_edt_9_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.food_sc_scs_record_edt_10_layout).setVisibility(View.VISIBLE);
			scs_type_edt.setTag(2);//1，个人，2，国内生厂商，4，国内代理生厂商（进口）
		} else {
			isPsn = false;

			tv_btn_get_code.setVisibility(View.VISIBLE);
			scs_yyzz_tv.setText("统一信用代码");
			tv_jydz.setText("经营地址");
			scs_qymc_tv.setText("企业名称");
			food_sc_scs_record_edt_3.setHint("统一信用代码");
			food_sc_scs_record_edt_1.setHint("企业名称");
			food_sc_scs_record_edt_4.setHint("经营地址");
			scs_scyyzz_tv.setText("上传营业执照");
			scs_scxkz_tv.setText("上传许可证");
			findViewById(R.id.food_sc_scs_record_edt_9_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.food_sc_scs_record_edt_10_layout).setVisibility(View.VISIBLE);
			scs_type_edt.setTag(4);//1，个人，2，国内生厂商，4，国内代理生厂商（进口）
		}
		StringTool.updateLabelTextView(LT_SCSRecordActivity.this, new int[]{R.id.scs_yyzz_tv, R.id.tv_jydz, R.id.scs_qymc_tv, R.id.scs_scyyzz_tv});

	}

	/**
	 * Returns false so the EditText still handles Enter after this check. Fewer than 2 characters
	 * gives a toast; otherwise the keyboard is hidden.
	 */
	private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_ENTER) {
				if (food_sc_scs_record_edt_code.getText().toString().length() < 2) {
					Toast.makeText(LT_SCSRecordActivity.this, "关键字必须大于2个字", Toast.LENGTH_LONG).show();
				} else {
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
			return false;
		}
	};

	private View.OnClickListener dateCloseClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			datePickerDialog.dismiss();
		}
	};
	/**
	 * The formatted date goes to the field chosen by choseTag: 0 fills edt_8 and time_jyzz, any
	 * other value fills edt_10 and time_scxk.
	 */
	private View.OnClickListener dateSelectClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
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
	 * Any other view leaves choseTag as it was, and the same dialog instance reopens on the last
	 * picked date.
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

	/**
	 * The slot must be recorded before the picker starts, because its result only returns later
	 * through onActivityResult.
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

	private View.OnClickListener showQRClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {// 执行二维码
			// The scan result does not come back as an activity result; CaptureActivity's output
			// reaches this screen as a broadcast handled by CodeReceiver.
			checkpressmision(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
				@Override
				public void onGranted() {
					// 扫描二维码/条码回传
					Intent intent = new Intent(LT_SCSRecordActivity.this, CaptureActivity.class);
					startActivity(intent);
				}

				@Override
				public void onDenied(List<String> deniedPermission) {
					Toast.makeText(LT_SCSRecordActivity.this, "请开启相机权限", Toast.LENGTH_LONG).show();
				}
			});
		}
	};

	private View.OnClickListener showSPTypeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Rebuilt on every click so that the list reflects the current scsTypes and
			// scsTypePosition.
			bindScsType();
			if (scsTypeDialog != null) {
				scsTypeDialog.show();
			}

		}
	};

	private View.OnClickListener addClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (isPsn) {
				addDataPsn();
			} else {
				addData();
			}
		}
	};

	private void choseItemsByPic() {
		showImage();
	}

	/**
	 * Opens the selector in single mode with the camera enabled, so request 200 normally returns
	 * one path.
	 */
	private void showImage() {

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
		// Cancelable, so the user can dismiss it while a request is still running; the callbacks
		// still run afterwards.
		progressDialog.setCancelable(true);
	}

	/**
	 * Posts the file as the multipart field file_upload. A non-empty msg is taken as the server
	 * path and stored by slot: type 1 into buspicpath, any other type into licpicpath, and the
	 * local file is shown as the preview. An empty msg changes nothing and shows no toast. A null
	 * entity clears that slot's path. onFinished is empty here, so each branch closes the dialog
	 * itself.
	 */
	private void uploadPic(final int type, final String path) {
		String url = SystemConfig.URL.webuploader;
		LogUtil.e("url", url);
		progressDialog.setMessage("正在上传图片，请稍候");
		progressDialog.show();
		RequestParams params = new RequestParams(url);

		params.setMultipart(true);
		File file = new File(path);
		params.addBodyParameter("file_upload", file);

		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				LogUtil.e("HTTPERROR", ex.toString());
				Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
				progressDialog.cancel();

			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String json) {
				LogUtil.e("json", json);
				progressDialog.cancel();
				try {
					ImageUploadEntity imageUploadEntity = JSONHelper.getObject(json, ImageUploadEntity.class);
					if (imageUploadEntity != null) {
						if (imageUploadEntity.getMsg().length() > 0) {
							if (type == 1) {
								buspicpath = imageUploadEntity.getMsg();
								x.image().bind(food_sc_scs_record_jyzz, new File(path).toURI().toString(), options);
							} else {
								licpicpath = imageUploadEntity.getMsg();
								x.image().bind(food_sc_scs_record_scxk, new File(path).toURI().toString(), options);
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
	 * Returns true, after a toast, when the text is longer than the limit; a length equal to the
	 * limit passes. With a limit of 50, 51 characters returns true.
	 */
	private boolean lengthLimit(EditText edittext, String txt, int limit) {
		boolean isLarger = false;
		if (edittext.getText().toString().length() > limit) {
			Toast.makeText(LT_SCSRecordActivity.this, txt + "长度不能超过" + limit + "字符", Toast.LENGTH_SHORT).show();
			isLarger = true;
		}
		return isLarger;
	}

	/**
	 * Each check shows its own toast and stops at the first failure, in this order: name, fzr,
	 * credit code presence and format, address, phone format, then the image and permit checks
	 * that depend on EVN, then the length limits. Only when all of them pass is the record posted.
	 */
	private void addData() {

		if (food_sc_scs_record_edt_1.getText().toString().length() == 0) {
			Toast.makeText(this, "请输入企业名称", Toast.LENGTH_SHORT).show();
		} else if (food_sc_scs_record_edt_2.getText().toString().length() == 0) {
			Toast.makeText(this, "请输入负责人", Toast.LENGTH_SHORT).show();
		} else if (food_sc_scs_record_edt_3.getText().toString().length() == 0) {
			Toast.makeText(this, "请输入统一信用代码", Toast.LENGTH_SHORT).show();
		} else if (!StringTool.isRegno(food_sc_scs_record_edt_3.getText().toString())) {
			Toast.makeText(this, "统一信用代码格式不正确", Toast.LENGTH_SHORT).show();
		} else if (food_sc_scs_record_edt_4.getText().toString().length() == 0) {
			Toast.makeText(this, "请输入经营地址", Toast.LENGTH_SHORT).show();
		} else if (!StringTool.isLinkNumber(food_sc_scs_record_edt_5.getText().toString())) {
			Toast.makeText(this, "格式不正确，请使用格式：13011111111或010-61111521", Toast.LENGTH_SHORT).show();
		} else {
			if (!(SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5)) {
				if (buspicpath.length() == 0) {
					Toast.makeText(this, "请上传营业执照", Toast.LENGTH_SHORT).show();
					return;
				} else if (food_sc_scs_record_edt_8.getText().toString().length() == 0) {
					Toast.makeText(this, "请选择营业执照有效期", Toast.LENGTH_SHORT).show();
					return;
				}
				// Re-read from the field because the long_date box writes only the field, not
				// time_jyzz.
				time_jyzz = food_sc_scs_record_edt_8.getText().toString();
				// EVN 8 makes the permit optional here; the fallback below fills it from the
				// business licence instead.
				if (SystemConfig.EVN != 8) {
					if (licpicpath.length() == 0) {
						Toast.makeText(this, "请上传许可证", Toast.LENGTH_SHORT).show();
						return;
					} else if (food_sc_scs_record_edt_9.getText().toString().length() == 0) {
						Toast.makeText(this, "请输入许可证编号", Toast.LENGTH_SHORT).show();
						return;
					} else if (food_sc_scs_record_edt_10.getText().toString().length() == 0) {
						Toast.makeText(this, "请输入许可证有效期", Toast.LENGTH_SHORT).show();
						return;
					}
				}
			}
			// The branches are empty on purpose: lengthLimit has already shown its toast, and the
			// chain only stops at the first field that is too long.
			if (lengthLimit(food_sc_scs_record_edt_2, "负责人", 50)) {
			} else if (lengthLimit(food_sc_scs_record_edt_3, "营业执照号", 50)) {
			} else if (lengthLimit(food_sc_scs_record_edt_1, "企业名称", 256)) {
			} else if (lengthLimit(food_sc_scs_record_edt_4, "经营地址", 200)) {
			} else if (lengthLimit(food_sc_scs_record_edt_5, "联系电话", 32)) {
			} else if (lengthLimit(food_sc_scs_record_edt_9, "许可编号", 50)) {
			} else {
				String url = SystemConfig.URL.GetSaveManinfo;
				RequestParams params = new RequestParams(url);
				// Only EVN 3, 4 and 5 send plateform "nx", the same set that skips the image
				// checks.
				if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5) {
					params.addBodyParameter("plateform", "nx");
				}
				// The tag is set only when a type is chosen in the dialog or in choosePsn; if none
				// has been chosen it is null and the string "null" is posted.
				params.addBodyParameter("suptype", "" + scs_type_edt.getTag());
				params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
				params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));

				params.addBodyParameter("entname", food_sc_scs_record_edt_1.getText().toString());
				params.addBodyParameter("fzr", food_sc_scs_record_edt_2.getText().toString());
				String regno = food_sc_scs_record_edt_3.getText().toString();
				String phone = food_sc_scs_record_edt_5.getText().toString();
				// For EVN 0, 2 and 22 the code and phone are sent through Encoder.encode with
				// SystemConfig.String_key; other values send them as typed.
				if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
					regno = Encoder.encode(SystemConfig.String_key, regno);
					phone = Encoder.encode(SystemConfig.String_key, phone);
				}
				params.addBodyParameter("regno", regno);
				params.addBodyParameter("phone", phone);
				params.addBodyParameter("addr", food_sc_scs_record_edt_4.getText().toString());
				params.addBodyParameter("opscope", food_sc_scs_record_edt_6.getText().toString());
				params.addBodyParameter("buslicexpiry", time_jyzz);
				params.addBodyParameter("buspicpath", buspicpath);

				String liclicno = food_sc_scs_record_edt_9.getText().toString();
				// If any one of the permit number, permit expiry or permit picture is missing, all
				// three are replaced by the credit code, the business-licence expiry and the
				// business-licence picture. The fields keep these copied values after a failed
				// submit.
				if (SystemConfig.EVN == 8) {
					if (liclicno.length() == 0 || time_scxk.length() == 0 || StringUtils.isEmpty(licpicpath)) {
						liclicno = food_sc_scs_record_edt_3.getText().toString();
						time_scxk = time_jyzz;
						licpicpath = buspicpath;
					}
				}
				params.addBodyParameter("liclicno", liclicno);
				params.addBodyParameter("liclicexpiry", time_scxk);
				params.addBodyParameter("licpicpath", licpicpath);
				params.addBodyParameter("issupplier", food_login_checkbox.isChecked() ? "1" : "0");
				LogUtil.e("params", url);
				progressDialog.setMessage("正在提交数据，请稍候");
				progressDialog.show();
				x.http().post(params, new Callback.CommonCallback<String>() {

					@Override
					public void onCancelled(Callback.CancelledException cex) {
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						// On a network error only a toast is shown; the form stays filled so the
						// user can retry.
						LogUtil.e("HTTPERROR", ex.toString());
						Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
						progressDialog.cancel();

					}

					@Override
					public void onFinished() {
					}

					@Override
					public void onSuccess(String json) {
						LogUtil.e("json", json);
						progressDialog.cancel();
						try {
							BaseEntity baseEntity = JSONHelper.getObject(json, BaseEntity.class);
							// A true flag means the record was saved and the screen closes. When a
							// body is parsed, the server message is shown either way.
							if (baseEntity == null) {
								Toast.makeText(LT_SCSRecordActivity.this, "提交失败", Toast.LENGTH_LONG).show();
							} else if (baseEntity.isTerminalExistFlag()) {
								Toast.makeText(LT_SCSRecordActivity.this, baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
								finish();
							} else {
								Toast.makeText(LT_SCSRecordActivity.this, baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
							LogUtil.e("error", e.toString());
						}

					}
				});
			}
		}
	}

	/**
	 * The personal variant of addData. The ID number gets no format check and is capped at 18
	 * characters, the name at 20. The back-of-ID picture is posted as buspicpath2 in place of the
	 * permit fields.
	 */
	private void addDataPsn() {

		if (food_sc_scs_record_edt_1.getText().toString().length() == 0) {
			Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
		} else if (food_sc_scs_record_edt_2.getText().toString().length() == 0) {
			Toast.makeText(this, "请输入负责人", Toast.LENGTH_SHORT).show();
		} else if (food_sc_scs_record_edt_3.getText().toString().length() == 0) {
			Toast.makeText(this, "请输入身份证号", Toast.LENGTH_SHORT).show();
		} else if (food_sc_scs_record_edt_4.getText().toString().length() == 0) {
			Toast.makeText(this, "请输入家庭地址", Toast.LENGTH_SHORT).show();
		} else if (!StringTool.isLinkNumber(food_sc_scs_record_edt_5.getText().toString())) {
			Toast.makeText(this, "格式不正确，请使用格式：13011111111或010-61111521", Toast.LENGTH_SHORT).show();
		} else {
			// The same EVN 3, 4 and 5 exemption as in addData; here edt_8 holds the ID expiry.
			if (!(SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5)) {
				if (buspicpath.length() == 0) {
					Toast.makeText(this, "请上传身份证正面", Toast.LENGTH_SHORT).show();
					return;
				} else if (food_sc_scs_record_edt_8.getText().toString().length() == 0) {
					Toast.makeText(this, "请选择身份证有效期", Toast.LENGTH_SHORT).show();
					return;
				}
				time_jyzz = food_sc_scs_record_edt_8.getText().toString();
				if (licpicpath.length() == 0) {
					Toast.makeText(this, "请上传身份证背面", Toast.LENGTH_SHORT).show();
					return;
				}
			}
			if (lengthLimit(food_sc_scs_record_edt_2, "负责人", 50)) {
			} else if (lengthLimit(food_sc_scs_record_edt_3, "身份证号", 18)) {
			} else if (lengthLimit(food_sc_scs_record_edt_1, "姓名", 20)) {
			} else if (lengthLimit(food_sc_scs_record_edt_4, "家庭地址", 200)) {
			} else if (lengthLimit(food_sc_scs_record_edt_5, "联系电话", 32)) {
			} else {
				String url = SystemConfig.URL.GetSaveManinfo;
				RequestParams params = new RequestParams(url);
				if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5) {
					params.addBodyParameter("plateform", "nx");
				}
				params.addBodyParameter("suptype", "" + scs_type_edt.getTag());
				params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
				params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));

				params.addBodyParameter("entname", food_sc_scs_record_edt_1.getText().toString());
				params.addBodyParameter("fzr", food_sc_scs_record_edt_2.getText().toString());
				String regno = food_sc_scs_record_edt_3.getText().toString();
				String phone = food_sc_scs_record_edt_5.getText().toString();
				if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
					regno = Encoder.encode(SystemConfig.String_key, regno);
					phone = Encoder.encode(SystemConfig.String_key, phone);
				}
				params.addBodyParameter("regno", regno);
				params.addBodyParameter("phone", phone);
				params.addBodyParameter("addr", food_sc_scs_record_edt_4.getText().toString());
				params.addBodyParameter("opscope", food_sc_scs_record_edt_6.getText().toString());
				params.addBodyParameter("buslicexpiry", time_jyzz);
				params.addBodyParameter("buspicpath", buspicpath);
				params.addBodyParameter("buspicpath2", licpicpath);
				params.addBodyParameter("issupplier", food_login_checkbox.isChecked() ? "1" : "0");
				LogUtil.e("params", url);
				progressDialog.setMessage("正在提交数据，请稍候");
				progressDialog.show();
				x.http().post(params, new Callback.CommonCallback<String>() {

					@Override
					public void onCancelled(Callback.CancelledException cex) {
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						LogUtil.e("HTTPERROR", ex.toString());
						Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
						progressDialog.cancel();

					}

					@Override
					public void onFinished() {
					}

					@Override
					public void onSuccess(String json) {
						LogUtil.e("json", json);
						progressDialog.cancel();
						try {
							BaseEntity baseEntity = JSONHelper.getObject(json, BaseEntity.class);
							// The entity is not null-checked here, so an empty parse ends in the
							// catch block, which shows the failure toast.
							if (baseEntity.isTerminalExistFlag()) {
								Toast.makeText(LT_SCSRecordActivity.this, baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
								finish();
							} else {
								Toast.makeText(LT_SCSRecordActivity.this, baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
							LogUtil.e("error", e.toString());
							Toast.makeText(LT_SCSRecordActivity.this, "提交失败", Toast.LENGTH_LONG).show();
						}

					}
				});
			}
		}
	}

	/**
	 * Routes the compressed image to the slot recorded in imgTag before the picker opened.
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
		// Request 123 comes from the OCR camera. Each recognized field that is present overwrites
		// its form field: credit code into edt_3, company name into edt_1, legal representative
		// into edt_2, address into edt_4 and scope into edt_6. Fields that were not recognized
		// keep their current text.
		if (requestCode == 123 && resultCode == RESULT_OK) {
			RecognizeService.recBusinessLicense(mContext, FileUtils.getSaveFile(getApplicationContext()).getAbsolutePath(),
					new RecognizeService.ServiceListener() {
						@Override
						public void onResult(String result) {
							Log.i("json ocr", result);
							OCRRecogResultBean bean = new Gson().fromJson(result, OCRRecogResultBean.class);
							if (bean == null || bean.getWords_result() == null) {
								Toast.makeText(LT_SCSRecordActivity.this, "识别失败", Toast.LENGTH_SHORT).show();
								return;
							}
							if (bean.getWords_result().get社会信用代码() != null) {
								food_sc_scs_record_edt_3.setText(bean.getWords_result().get社会信用代码().getWords());
							}
							if (bean.getWords_result().get单位名称() != null) {
								food_sc_scs_record_edt_1.setText(bean.getWords_result().get单位名称().getWords());
							}
							if (bean.getWords_result().get法人() != null) {
								food_sc_scs_record_edt_2.setText(bean.getWords_result().get法人().getWords());
							}
							if (bean.getWords_result().get地址() != null) {
								food_sc_scs_record_edt_4.setText(bean.getWords_result().get地址().getWords());
							}
							if (bean.getWords_result().get经营范围() != null) {
								food_sc_scs_record_edt_6.setText(bean.getWords_result().get经营范围().getWords());
							}
						}
					});
		}
		// Request 200 comes from the image selector, whose "select_result" extra lists the chosen
		// paths.
		if (requestCode == 200 && resultCode == RESULT_OK) {
			// 获取返回的图片列表
			List<String> path = data.getStringArrayListExtra("select_result");

			List<String> small = new ArrayList<String>();
			// 处理图片
			for (int i = 0; i < path.size(); i++) {
				// 生成小图
				String strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;

				// File names are a seconds timestamp plus the loop index, so the first image of a
				// batch gets the timestamp followed by 0 and .jpg, and the index keeps names
				// within the same second distinct.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
				Date curDate = new Date(System.currentTimeMillis());
				String str = formatter.format(curDate);

				String paramsFileName = str + i + ".jpg";
				int width = 480;
				int height = 800;
				// Each image is scaled against a 480 by 800 bound before saving, which keeps
				// uploads small.
				Bitmap photo = ImageUtil.getSmallBitmap(path.get(i), width, height);
				ImageUtil.savaImage(this, photo, strImgPath + paramsFileName);
				// 图片片路径
				small.add(strImgPath + paramsFileName);
			}

			// Each saved copy is uploaded separately; in single mode this runs once.
			if (small.size() > 0) {
				for (int i = 0; i < small.size(); i++) {
					addPicView(small.get(i));
				}

			}

		}

	}

	/**
	 * Registered at runtime, so it lives only as long as this activity; onDestroy removes it.
	 */
	private void codeIF() {
		codeReceiver = new CodeReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("cn.mellavan.scbiz.qrcode");
		registerReceiver(codeReceiver, filter);
	}

	/**
	 * Copies the "result" extra of a matching broadcast into the code field; it runs on the main
	 * thread, so it can set the view directly.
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

	@Override
	public void onDestroy() {
		// 取消广播注册
		try {
			unregisterReceiver(codeReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
		// 释放内存资源
		OCR.getInstance(this).release();
	}
}
