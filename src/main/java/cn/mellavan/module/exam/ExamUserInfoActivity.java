/*
 * Confirms an exam candidate's details before an exam starts. The launching intent supplies the
 * paper id, the ID number and a serialized company bean. The ID number is validated and posted to
 * the server, and a matching record fills in the name, phone and candidate type. A face photo is
 * picked through an image-selector activity, shrunk, saved and uploaded, and the path the server
 * returns is kept in faceImgUrl. Starting the exam needs every field plus that uploaded path; on
 * success it opens the exam-taking activity with three question lists and finishes this screen.
 */
package cn.mellavan.module.exam;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.bright_kitchen.Activity.ActionTestActivity;
import cn.mellavan.bright_kitchen.bean.ActionTestBean;
import cn.mellavan.common.activity.MultiImageSelector7Activity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.IDCard;
import cn.mellavan.common.util.ImageUtil;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LoadingUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.ltbiz.app.common.entity.ImageUploadEntity;
import cn.mellavan.module.entity.ExamCompanyEntity;
import cn.mellavan.module.entity.ExamUserEntity;
import cn.mellavan.scbiz.app.ui.R;

import com.google.gson.JsonSyntaxException;
import com.gyf.barlibrary.ImmersionBar;
import com.jolimark.printtest.util.ToastUtil;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/** 
 * 考生信息确认界面
 */
@SuppressLint("NonConstantResourceId")
public class ExamUserInfoActivity extends CustomActivity {
	@BindView(R.id.test_num_tv)
	TextView testNumTv;   //身份证号码
	@BindView(R.id.test_name_tv)
	TextView testNameTv;   //姓名
	@BindView(R.id.test_phone_tv)
	TextView testPhoneTv;  //电话
	@BindView(R.id.test_type_tv)
	TextView testTypeTv;  //从业人员类型名称
	@BindView(R.id.test_face)
	ImageView faceImg;  //上传图片的显示控件
	@BindView(R.id.ccwb_common_title_bar_tv_title)
	TextView ccwbCommonTitleBarTvTitle;
	@BindView(R.id.spinner_uset_type)
	Spinner spinnerUsetType;
	/**
	 * Only copied into testNumTv at start; every later check and request reads the text view, not
	 * this field.
	 */
	private String cardid;
	
	/**
	 * One-based type code sent as "jobtype" when the exam starts. The spinner sets it to position
	 * + 1, and bindUserData sets it from the server's jobtype.
	 */
	private int examertype;  //考生类型
	/**
	 * Used by the upload and by getDataOnLine, and each of them sets its own message or title
	 * before showing it.
	 */
	private ProgressDialog progressDialog;
	private String paperid = "";
	private String orgname = "";
	/**
	 * Stays null until an upload reply carries a non-empty path, and a failed upload resets it to
	 * "". initActionTest will not start the exam while it is empty.
	 */
	private String faceImgUrl;  //上传的照片路径
	/**
	 * Candidate type label. Its only use here is the non-empty check in initActionTest.
	 */
	private String nameType = "";
	private Context mContext;
	/**
	 * Comes from the "bean" extra, and actionTest reads its userid, loginname, id and examtitle,
	 * so the launcher must supply it.
	 */
	private ExamCompanyEntity.DataBean dataBean;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exam_user_info);
		ButterKnife.bind(this);
		this.setProgressDialog();
		this.initTitleBar();
		this.initView();
		this.checkIdCard(true);
	}

	private void setProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("系统提示");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("获取详细信息中....");
		// Cancelable, so the back key can dismiss the spinner during an upload.
		progressDialog.setCancelable(true);
	}

	/**
     * 初始化title栏
     */
	private void initTitleBar() {
		ImmersionBar.with(this)
				.statusBarColor(R.color.color_38afff)     //状态栏颜色
				.init();
		ccwbCommonTitleBarTvTitle.setText("考生信息");
		
	}
	/**
	 * Spinner positions map to type codes as position + 1. Position 0 gives 法人 and code 1,
	 * position 1 gives 管理员 and code 2, and any later position gives 从业人员 and code 3.
	 */
	private void initView() {
		Intent intent=getIntent();
		paperid= intent.getStringExtra("paperid");
		cardid= intent.getStringExtra("cardid");
		dataBean = (ExamCompanyEntity.DataBean) intent.getSerializableExtra("bean");
		testNumTv.setText(cardid);
		mContext = this;
		//-----------------------------------spinnerusertype初始化
		spinnerUsetType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() { 
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) { 
				examertype = position + 1;
				if(position ==0){
					nameType = "法人";
				}else if(position==1){
					nameType = "管理员";
				}else{
					nameType = "从业人员";
				}
			} 
			public void onNothingSelected(AdapterView<?> parent) {}
		});
		StringTool.updateLabelTextView(this, new int[]{R.id.test_num_tv1,R.id.test_name_tv1,R.id.test_phone_tv1,R.id.test_type_tv1,R.id.test_face_tv1});
	}
	
	@OnClick({R.id.test_face,R.id.ccwb_common_title_bar_layout_left,R.id.tv_btn_check,R.id.action_test})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.action_test:
			this.initActionTest();
			break;
		case R.id.tv_btn_check:
			// The keyboard is hidden before validation so the dialog or lookup result is not
			// covered.
			this.hideSoftInput(ExamUserInfoActivity.this);
			this.checkIdCard(false);
			break;
		case R.id.test_face:
			this.checkpressmision(new String[]{
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.CAMERA
			}, new PermissionListener() {
				@Override
				public void onGranted() {
					//上传图片，先选择/拍照，再上传
					ExamUserInfoActivity.this.showImage();
				}

				@Override
				public void onDenied(List<String> deniedPermission) {

				}
			});
			break;
		case R.id.ccwb_common_title_bar_layout_left:   //返回
			finish();
			break;
		default:
			break;
		}
	}
	/**
	 * 验证身份证号码
	 */
	private void checkIdCard(boolean isFirst) {
		if(StringUtils.isEmpty(testNumTv.getText().toString())){
			showCustomDialog("请输入考试人身份证号码");
		}else{
			String msg = IDCard.IDCardValidate(testNumTv.getText().toString());
			if (!"".equals(msg)) {
				if (isFirst) {
					this.showCustomDialog2(msg);
				}else{
					this.showCustomDialog(msg);
				}
			}else{
				//执行查询
				String url = SystemConfig.URL.EXAM_PAPER_FIND_EMPLOYEE;
				RequestParams params = new RequestParams(url);
				params.addBodyParameter("userid", SystemUtils.getSharedPreferences(ExamUserInfoActivity.this, "userid"));
				params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(ExamUserInfoActivity.this, "userkey"));
				params.addBodyParameter("idcard", testNumTv.getText().toString());
				LogUtil.e("params", url);
				x.http().post(params, new CommonCallback<String>() {
					
					@Override
					public void onSuccess(String result) {
						LogUtil.e("json", result);
						ExamUserEntity spInfoEntity = null;
						try {
							spInfoEntity = JSONHelper.getObject(result, ExamUserEntity.class);
							if(spInfoEntity != null){
								// Both conditions are required; a true flag with null data still
								// shows the server's message.
								if(spInfoEntity.flag&&spInfoEntity.data!=null){
									bindUserData(spInfoEntity.data);
								}else{
									showCustomDialog(ExamUserInfoActivity.this, spInfoEntity.msg);
								}
							}else{
								showCustomDialog(ExamUserInfoActivity.this, "查询失败");
							}
						} catch (Exception e) {
							e.printStackTrace();
							LogUtil.e("error", e.toString());
							showCustomDialog(ExamUserInfoActivity.this, "查询失败");
						}
					}

					@Override
					public void onFinished() {
						
					}
					
					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						LogUtil.e("HTTPERROR", ex.toString());
						showCustomDialog(ExamUserInfoActivity.this, "查询失败！");
					}
					
					@Override
					public void onCancelled(CancelledException cex) {
						
					}
				});
			}
		}
	}
	
	/**
	 * Maps the server jobtype to the label, the spinner position and examertype. For example, "2"
	 * gives 管理员, position 1 and code 2. Any code other than "1", "2" or "3" falls back to 从业人员
	 * with code 3.
	 */
	private void bindUserData(ExamUserEntity.DataBean data) {
		testNameTv.setText(data.name);
		testPhoneTv.setText(data.phone);
		String jobType = data.jobtype;
		if(jobType.equals("1")){
			nameType = "法人";
			testTypeTv.setText("法人");
			spinnerUsetType.setSelection(0);
			examertype = 1;
		}else if(jobType.equals("2")){
			nameType = "管理员";
			testTypeTv.setText("管理员");
			spinnerUsetType.setSelection(1);
			examertype = 2;
		}else if(jobType.equals("3")){
			nameType = "从业人员";
			testTypeTv.setText("从业人员");
			spinnerUsetType.setSelection(2);
			examertype = 3;
		}else{
			nameType = "从业人员";
			testTypeTv.setText("从业人员");
			spinnerUsetType.setSelection(2);
			examertype = 3;
		}
		
	}

	//--------------------------------拍照部分
	private static final int CAMERA_SDCARD = 200;
	/**
	 * Opens the selector in single-selection mode with its camera option enabled. The request code
	 * CAMERA_SDCARD lets onActivityResult recognise the reply.
	 */
	private void showImage() {
		Intent intent = new Intent(this, MultiImageSelector7Activity.class);
		
		// 是否显示调用相机拍照
		intent.putExtra("show_camera", true);
		
		// 选择模式
		intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
		
		startActivityForResult(intent, CAMERA_SDCARD);
		
	}

	@Override
	public void onBackPressed() {
		if(ImageUtil.mPopupWindow != null && ImageUtil.mPopupWindow.isShowing()){
			ImageUtil.mPopupWindow.dismiss();
		}else{
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == CAMERA_SDCARD && resultCode == RESULT_OK) {  //选择照片成功后压缩并上传
			List<String> path = data.getStringArrayListExtra("select_result");
			List<String> small = new ArrayList<>();
			for(int i=0;i<path.size();i++){
				String strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;
				String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())+i+".jpg";
				int width = 480, height = 800;
				Bitmap photo = ImageUtil.getSmallBitmap(path.get(i), width, height);
				ImageUtil.savaImage(this, photo, strImgPath + fileName);
				small.add(strImgPath + fileName);
			}
			// Only the first compressed file is uploaded, which matches the single-selection mode
			// used in showImage.
			upLoadPic(small.get(0));
		}
	}
	/**
	 * 上传图片
	 * @param path 图片的路径
	 */
	private void upLoadPic(final String path){
		String url = SystemConfig.URL.webuploader;
		LogUtil.e("url", url);
		progressDialog.setMessage("正在上传图片，请稍候");
		progressDialog.show();
		RequestParams params = new RequestParams(url);
		params.setMultipart(true);
		params.addBodyParameter("file_upload", new File(path));
		x.http().post(params, new CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				LogUtil.e("ddsfec", result);
				progressDialog.cancel();
				try {
					ImageUploadEntity imageUploadEntity = JSONHelper.getObject(result, ImageUploadEntity.class);
					if(imageUploadEntity!=null){
						// An empty msg on a parsed reply leaves faceImgUrl unchanged and shows
						// nothing.
						if (imageUploadEntity.getMsg().length() > 0) {
							faceImgUrl = imageUploadEntity.getMsg();
							x.image().bind(faceImg, new File(path).toURI().toString(), options);
						}
					}else{
						faceImgUrl = "";
						Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
					LogUtil.e("error", e.toString());
					faceImgUrl = "";
					Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
				}
			}
			@Override
			public void onFinished() {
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
		});
	}
	
	/**
	 * Sends the given request with the given HTTP method and parses the reply as
	 * ExamCompanyEntity. It toasts when the reply or its data is null, or when the JSON is
	 * malformed. onFinished dismisses the dialog whatever the outcome.
	 */
	private void getDataOnLine(RequestParams params, HttpMethod httpMethod) {
		progressDialog.setTitle("");
		progressDialog.show();
		LogUtil.e("params", params.toString());
		x.http().request(httpMethod, params, new CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				LogUtil.e("json", result);
				ExamCompanyEntity entity = null;
				try {
					entity = JSONHelper.getObject(result, ExamCompanyEntity.class);
					if (entity == null || entity.data == null) {
						ToastUtil.show(mContext, "暂无数据");
					}
				} catch (JsonSyntaxException exception) {
					ToastUtil.show(mContext, "数据异常");
				}
			}

			@Override
			public void onFinished() {
				progressDialog.dismiss();
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				LogUtil.e("json error", ex.toString());
				Toast.makeText(mContext, "网络不给力", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCancelled(CancelledException cex) {

			}
		});
	}

	/**
	 * 申请考试
	 */
	private void initActionTest() {
		if(StringUtils.isEmpty(testNumTv.getText().toString())){
			showCustomDialog("请输入考试人身份证号码");
		}else{
			String msg = IDCard.IDCardValidate(testNumTv.getText().toString());
			if (!"".equals(msg)) {
				showCustomDialog(msg);
			}else{
				if(StringUtils.isEmpty(testNameTv.getText().toString())){
					showCustomDialog("请输入考试人员姓名");
				}else{
					if(StringUtils.isEmpty(testPhoneTv.getText().toString())){
						showCustomDialog("请输入考试人员手机号码");
					}else{
						if(StringUtils.isEmpty(nameType)){
							showCustomDialog("请选择考试人员类型");
						}else{
							if(StringUtils.isEmpty(faceImgUrl)){
								showCustomDialog("请上传正面人脸照片");
							}else{
								this.actionTest();
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Posts the candidate's details, type code and uploaded photo path, taking userid and
	 * loginname from dataBean. A reply with flag true and non-null data has its first three
	 * entries passed as list1 to list3, so the data must hold at least three entries.
	 */
	private void actionTest() {
		LoadingUtils.newInstance(this, false);
		hideSoftInput(ExamUserInfoActivity.this);
		String url = SystemConfig.URL.EXAM_PAPER_START_EXAM;
		RequestParams params = new RequestParams(url);
		params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
		params.addBodyParameter("paperid", paperid);
		params.addBodyParameter("userid", dataBean.userid);
		params.addBodyParameter("jobtype", "" + examertype);
		params.addBodyParameter("name", testNameTv.getText().toString());
		params.addBodyParameter("idcard", testNumTv.getText().toString());
		params.addBodyParameter("phone", testPhoneTv.getText().toString());
		params.addBodyParameter("loginnames", dataBean.loginname);
		params.addBodyParameter("picpah", faceImgUrl);
		LogUtil.e("params", url);
		x.http().post(params, new CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				LogUtil.e("json", result);
				ActionTestBean spInfoEntity = null;
				try {
					spInfoEntity = JSONHelper.getObject(result, ActionTestBean.class);
					if(spInfoEntity != null){
						if(spInfoEntity.isFlag()&&spInfoEntity.getData()!=null){
							Intent intent = new Intent(ExamUserInfoActivity.this, ActionTestActivity.class);
							intent.putExtra("list1", (Serializable) spInfoEntity.getData().get(0));
							intent.putExtra("list2", (Serializable)spInfoEntity.getData().get(1));
							intent.putExtra("list3", (Serializable)spInfoEntity.getData().get(2));
							intent.putExtra("spexamtime",spInfoEntity.getSpexamtime() );
							intent.putExtra("inName", testNameTv.getText().toString());
							intent.putExtra("idcard", testNumTv.getText().toString());
							// "id" and "examid" both carry dataBean.id.
							intent.putExtra("id", dataBean.id);
							intent.putExtra("examtitle", dataBean.examtitle);
							intent.putExtra("examid", dataBean.id);
							// With CLEAR_TOP and SINGLE_TOP, an ActionTestActivity already in the
							// task is brought forward and handed this intent instead of being
							// stacked again.
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
							//人脸照片URL
							intent.putExtra("zipaiUrl", faceImgUrl);
							intent.putExtra("lastid", "");
							intent.putExtra("scan", "YES"
							);
							intent.putExtra("paperid",paperid);
							startActivity(intent);
							// Finishing here keeps back from returning to this screen once the
							// exam has started.
							finish();
						}else{
							showCustomDialog(ExamUserInfoActivity.this, spInfoEntity.getMsg());
						}
					}else{
						showCustomDialog(ExamUserInfoActivity.this, "开始考试失败");
					}
				} catch (Exception e) {
					e.printStackTrace();
					LogUtil.e("error", e.toString());
					showCustomDialog(ExamUserInfoActivity.this, "开始考试失败");
				}
			}

			@Override
			public void onFinished() {
				// Runs after success and error alike, so the loading overlay opened at the start
				// is always removed.
				LoadingUtils.hideDialog();
			}
			
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				LogUtil.e("HTTPERROR", ex.toString());
				showCustomDialog(ExamUserInfoActivity.this, "查询失败！");
			}
			
			@Override
			public void onCancelled(CancelledException cex) {
				
			}
		});
	}
}
