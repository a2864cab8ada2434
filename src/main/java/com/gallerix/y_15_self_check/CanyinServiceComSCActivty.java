/*
 * Shows the self-check form for a catering service enterprise and submits it either as the
 * enterprise's own self-check or as an inspector's review, chosen by the "tiaojian" extra ("zicha"
 * or "hecha"). onCreate runs a fixed chain: it reads the views and the mode, fills the header
 * fields from the record bean, fills the footer form and picks a comma-separated result string,
 * then groups the 55 check items into nine lists with their first states before the adapter is
 * built. A chosen picture is compressed, Base64-encoded and handed to MYAsynTask together with the
 * photo path field. Each submit gathers form and bean values into a map, sends it as JSON under
 * "strObject" through OKHttp3Task, and uses button_flage to block repeat submissions.
 */
package com.gallerix.y_15_self_check;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.gallerix.y_15_self_check.adapter.FoodSaleComExpandbleAdapter;
import com.gallerix.y_15_self_check.bean.BaseParm;
import com.gallerix.y_15_self_check.bean.FoodSaleComSCBean;
import com.gallerix.y_15_self_check.bean.ObjectBean;
import com.gallerix.y_15_self_check.util.DateUtil;
import com.gallerix.y_15_self_check.util.JsonUtil;
import com.gallerix.y_15_self_check.util.MyHttpUtil;
import com.gallerix.y_15_self_check.util.MyPictureZipUtil;
import com.gallerix.y_15_self_check.util.Picture;
import com.gallerix.y_15_self_check.util.okhttps.IOkCallBack;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;
import com.gallerix.y_15_self_check.widget.MyGroupClickListner;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 餐饮服务企业自查界面
 */
public class CanyinServiceComSCActivty extends Activity implements View.OnClickListener{

	private ExpandableListView listView;
	private FoodSaleComExpandbleAdapter adapter;
	/**
	 * Group index (0 to 8) to that group's item beans, filled by addItemtoMap in initDate and
	 * handed to the adapter in setView.
	 */
	private HashMap<Integer, ArrayList<FoodSaleComSCBean>> map=new HashMap<Integer, ArrayList<FoodSaleComSCBean>>();
	private String[] headerStrings;//头部数据
	private String[] item_array;
	private Intent intent;
	private EditText endtime_edt,fzr_zdt,zcry_edt,zcsj_edt,bufuhex_edt,zgcs_edt,hecha_sjedt,xkzbh_zdt,photo_path_edt;//自查及复查填写
	private EditText enter_name_edt,enter_faren_edt,produce_address_edt,hecha_bufuhex_edt,hecha_jfqk_edt,hecha_qkjl_edt,hecha_ry_edt;//填写单位信息
	private TextView title_tv,checknum_tv;
	private Resources resources;//资源
	private String tiaojian;
	private Button commit_btn,selfcheckcommit_btn,check_btn,scan_photo_btn;//提交按钮
	private View footView;//listview的底部布局
	private ProgressDialog dialog;//加载对话框
	private String checkResult;
	private ObjectBean bean;//得到业务标识
	protected boolean button_flage=true;//提交操作标志
	private LinearLayout hecha_layout,sent_photo_layout;
	/**
	 * Department id, name and code for the self-check upload; it is fetched only in "zicha" mode,
	 * so only commitzichaInfo may read it.
	 */
	private HashMap<String, String> orginfo;
	private String srcPath;
	private ScrollView scrollView;
	private ImageView check_imageview;


	/**
	 * addItemtoMap compares these values with zero-based indexes into item_array; an index found
	 * here gets item type 3 instead of 2.
	 */
	private int[]item_label={9,19,33,45,46,47,48,49,50,51,52,53,54};//小标题所在的位置，数组里面的元素是相对于item_array数组里面的元素位置，标号是id+1的结果。
	/**
	 * Group index to (item position within the group to its initial result value), built by
	 * initFirstRadiaGroup from checkResult and shared with the adapter.
	 */
	private  HashMap<Integer, Map<Integer, String>> firstRadioGroup_type=new HashMap<Integer, Map<Integer, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The orientation is locked only when the activity starts in portrait; if it starts in
		// landscape, no orientation is requested.
		if (this.getResources().getConfiguration().orientation ==Configuration.ORIENTATION_PORTRAIT) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
		}
		setContentView(R.layout.scqyzc_layout);
		//进来设置状态栏的字体颜色为深色
		if(Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP_MR1)getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		//状态栏颜色
		StatusBarUtil.setColor(this, 0xffffffff, 0);
		// Order matters: initView reads the mode and inflates footView, initTitle reads the bean,
		// initFootView needs both and sets checkResult, initDate splits checkResult, and setView
		// builds the adapter from what initDate filled.
		initView();//获取界面控件
		initTitle();//初始化标题
		initFootView();//初始化底部布局
		initDate();//得到数据
		setView();//绑定数据，刷新界面
		initEvent();//初始化事件
	}

	/**
	 *  初始化事件
	 */
	private void initEvent() {
		// initFootView and setView must run first, because the date fields and the fail-count
		// fields live in footView.
		commit_btn.setOnClickListener(this);
		endtime_edt.setOnClickListener(this);
		zcsj_edt.setOnClickListener(this);
		hecha_sjedt.setOnClickListener(this);
		listView.setOnGroupClickListener(new MyGroupClickListner());//禁止点击
		check_btn.setOnClickListener(this);
		selfcheckcommit_btn.setOnClickListener(this);
		scan_photo_btn.setOnClickListener(this);
	}

	/**
	 * 子选中状态初始化
	 * @param label
	 */
	private void initFirstRadiaGroup(String[] label) {
		// x walks item_array order across all groups: group 0 takes values 0 to 5 and group 1
		// takes values 6 to 9, so the result string must hold at least 55 entries.
		int x=0;
		// map.get(i) is only filled for keys 0 to 8, so the header array must not have more
		// entries than the nine groups.
		for (int i = 0; i < headerStrings.length; i++) {//小标题的size
			Map<Integer, String> xxMap=new HashMap<Integer, String>();
			for (int j = 0; j < map.get(i).size(); j++) {//每一个小标题里面内容的size
				xxMap.put(j, label[x]);//这句代表小标题对应内容的选择框初始状态
				x++;
			}
			firstRadioGroup_type.put(i, xxMap);//这个代表小标题所对应的状态列表
		}
	}
	/*
	 * 字符串转数组
	 * */
	private String[] strToshuzu(String abno) {
		// Entries are split only on the comma and are not trimmed, so "1, 0" yields "1" and " 0".
		return abno.split(",");
	}
	/**
	 * 获取界面控件
	 */
	private void initView() {
		intent=getIntent();
		// The "tiaojian" extra must be present and must be "zicha" or "hecha": equals is called on
		// it directly, and checkResult is only set in those two branches.
		tiaojian=intent.getStringExtra("tiaojian");
		scrollView= (ScrollView) findViewById(R.id.this_layout);
		check_btn= (Button) findViewById(R.id.check_photo_btn);
		check_btn.setVisibility(View.GONE);
		check_imageview= (ImageView) findViewById(R.id.check_imageview);
		sent_photo_layout= (LinearLayout) findViewById(R.id.sent_photo_layout);
		// The scroll view is moved to the top when it opens.
		scrollView.smoothScrollTo(0,0);
		listView=(ExpandableListView) findViewById(R.id.scqyzc_explistview);
		commit_btn= (Button) findViewById(R.id.check_commit);
		selfcheckcommit_btn= (Button) findViewById(R.id.selfcheck_commit);
		scan_photo_btn= (Button) findViewById(R.id.scan_photo_btn);
		photo_path_edt= (EditText) findViewById(R.id.photopath_edt);
		// Only one submit button stays visible: "zicha" hides the review submit and "hecha" hides
		// the self-check submit.
		if(tiaojian.equals("zicha")){  //当是自查的时候，隐藏核查提交按钮
			commit_btn.setVisibility(View.GONE);
		}else if (tiaojian.equals("hecha")){ //当是核查的时候，隐藏自查提交按钮
			selfcheckcommit_btn.setVisibility(View.GONE);
		}
		listView.setGroupIndicator(null);//初始化是否显示标头右侧的小三角
		// The footer is inflated with no parent here and only attached in setView, so initFootView
		// can look up its fields before the list exists.
		footView=LayoutInflater.from(this).inflate(R.layout.selfcheck_layout, null);
		dialog=new ProgressDialog(this);
		dialog.setTitle("信息提示");
		dialog.setMessage("正在上传核查记录！");
		dialog.setProgress(0);
	}
	/**
	 * 初始化标头
	 */
	private void initTitle() {
		title_tv= (TextView) findViewById(R.id.title);
		title_tv.setText("餐饮服务企业自查表");
		enter_name_edt= (EditText) findViewById(R.id.enter_name_edt);
		enter_faren_edt= (EditText) findViewById(R.id.enter_faren_edt);
		produce_address_edt= (EditText) findViewById(R.id.enter_dizhi_edt);
		xkzbh_zdt= (EditText) findViewById(R.id.enter_licno_edt);
		// The bean must come with the intent, because every branch below dereferences it.
		bean=(ObjectBean) intent.getSerializableExtra("objectbean");
		checknum_tv= (TextView) findViewById(R.id.checknum);
		if(tiaojian.equals("hecha")){ 
			// In review mode the existing record number is shown. Otherwise MyHttpUtil.setBianhao2
			// fills the label, and commitzichaInfo later takes the text after its first colon.
			checknum_tv.setText(bean.getChecknum());//得到编号
		}else {
			MyHttpUtil.setBianhao2(checknum_tv,bean.getEnttype());
		}

		enter_name_edt.setText(bean.getEntname());
		produce_address_edt.setText(bean.getAddress());
		// A self-check fetches the licence number and department info for the enterprise id. A
		// review takes the licence and legal representative from the record.
		if(tiaojian.equals("zicha")){
			MyHttpUtil.getLicno(null,xkzbh_zdt,""+bean.getId());
			orginfo = MyHttpUtil.getOrgInfo(""+bean.getId());
			enter_faren_edt.setText(bean.getFzr());
		}else{
			xkzbh_zdt.setText(bean.getLicno());
			enter_faren_edt.setText(bean.getFddbr());
		}
	}
	/**
	 * 初始化底部布局
	 */
	private void initFootView() {
		bufuhex_edt= (EditText) footView.findViewById(R.id.zicha_bfh_edt);//不符合项数
		endtime_edt= (EditText) footView.findViewById(R.id.zicha_endtime_edt);//整改期限 
		endtime_edt.setText(BaseParm.getYYMMDD());//先给获取一个当前时间
		zgcs_edt= (EditText) footView.findViewById(R.id.zicha_zgcs_edt);//整改措施
		zcry_edt= (EditText) footView.findViewById(R.id.zicha_ry_edt);//自查人员
		fzr_zdt= (EditText) footView.findViewById(R.id.zicha_fzr_edt);//负责人
		zcsj_edt= (EditText) footView.findViewById(R.id.zicha_shijian_edt);//自查时间
		zcsj_edt.setText(BaseParm.getYYMMDD());//获取一个时间

		//-----------------------以下是复查有关的
		hecha_bufuhex_edt= (EditText) footView.findViewById(R.id.hecha_bfh_edt);//核查不符合项数目录
		hecha_qkjl_edt= (EditText) footView.findViewById(R.id.hecha_qkjl_edt);//现场问题及整改要求
		hecha_jfqk_edt= (EditText) footView.findViewById(R.id.hecha_jfqk_edt);//处置依据及处置情况
		hecha_ry_edt= (EditText) footView.findViewById(R.id.hecha_hcry_edt);//复查人员
		hecha_sjedt= (EditText) footView.findViewById(R.id.hecha_hcsj_edt);//复查时间
		hecha_sjedt.setText(BaseParm.getYYMMDD());//先获取一个当前的时间
		hecha_layout= (LinearLayout) footView.findViewById(R.id.hecha_layout);//核查那块布局

		//-----------------------------设置核查有关的数据
		if (tiaojian.equals("hecha")) {
			bufuhex_edt.setText(bean.getCheckfailnum()+"");//自查的不符合项
			if(!TextUtils.isEmpty(bean.getRectifytime())){//整改期限
				// Only the part before the first space is kept, so a "date time" value shows just
				// the date.
				endtime_edt.setText(bean.getRectifytime().split(" ")[0]);
			}else{
				endtime_edt.setText("");
			}

			// In review mode the self-check half of the footer shows the saved record, is given a
			// different background and is disabled below, so only the review fields can be edited.
			zgcs_edt.setBackgroundResource(R.drawable.shape2);//核查时自查不可编辑，所以这里设置背景
			fzr_zdt.setBackgroundResource(R.drawable.shape2);
			zcry_edt.setBackgroundResource(R.drawable.shape2);
			zcry_edt.setText(bean.getChecker());//自查谁
			zgcs_edt.setText(bean.getCheckremark());//整改措施
			fzr_zdt.setText(bean.getFzr());//负责人
			if(!TextUtils.isEmpty(bean.getChecktime())){//自查时间
				zcsj_edt.setText(bean.getChecktime().split(" ")[0]);
			}else{
				zcsj_edt.setText("");
			}
			// A review starts from the saved self-check results, so each item first shows what the
			// enterprise chose.
			checkResult= bean.getCheckresult();//核查结果
			bufuhex_edt.setEnabled(false);//自查的不能编辑
			endtime_edt.setEnabled(false);//整改期限
			zgcs_edt.setEnabled(false);//整改措施
			zcry_edt.setEnabled(false);//自查人员
			fzr_zdt.setEnabled(false);//负责人
			zcsj_edt.setEnabled(false);//自查时间
		}
		//------------------------------设置自查有关的数据
		if (tiaojian.equals("zicha")) {//这里是自查的底部布局
			hecha_layout.setVisibility(View.GONE);//自查的时候核查不显示
			StringBuilder builder=new StringBuilder();
			// Builds 55 values of "1" with commas only between them, one per item that initDate
			// creates across the nine groups.
			for (int i = 1; i <= 55; i++) {
				if (i!=55) {
					builder.append("1").append(",");
				}else {
					builder.append("1");
				}
			}
			checkResult=builder.toString();//默认自查的结果都是1
		}
	}
	/**
	 * 设置界面
	 */
	private void setView() {
		View layout1 = LayoutInflater.from(this).inflate(R.layout.scqyzcheader,null);
		listView.setGroupIndicator(null);//初始化是否显示标头右侧的小三角
		// The header and footer views are added before setAdapter, and the adapter is given both
		// fail-count fields.
		listView.addHeaderView(layout1);//注意，一定要再没有绑定ExpandableListView的adapter前调用，否则会报错
		listView.addFooterView(footView);
		adapter =new FoodSaleComExpandbleAdapter(headerStrings, map,this,firstRadioGroup_type,hecha_bufuhex_edt,bufuhex_edt,tiaojian);
		listView.setAdapter(adapter);
		// Only the fail count for the current mode is reset to "0"; the review fields keep the
		// self-check's saved count.
		if (tiaojian.equals("zicha")) {//当是自查的时候，这个不符合项是自查的
			bufuhex_edt.setText(0+"");
		}else{
			hecha_bufuhex_edt.setText(0+"");
		}
		// Every group is expanded here, and initEvent sets the group click listener on the list.
		for (int i = 0; i< adapter.getGroupCount(); i++) {//默认遍历让数据默认展开
			listView.expandGroup(i);
		}
	}
	/**
	 * 初始化数据
	 */
	private void initDate() {
		resources=getResources();
		headerStrings=resources.getStringArray(R.array.canyinserviceselfcheck_header);
		item_array=resources.getStringArray(R.array.canyinserviceselfcheck_items_array);
		//以下是向map里面添加内容，作为listview的item
		addItemtoMap(0, 5,0,2);
		addItemtoMap(6, 9,1,2);
		addItemtoMap(10, 16,2,2);
		addItemtoMap(17, 25,3,2);
		addItemtoMap(26, 38,4,3);
		addItemtoMap(39, 44,5,3);
		addItemtoMap(45, 48,6,3);
		addItemtoMap(49, 51,7,3);
		addItemtoMap(52, 54,8,3);
		
		initFirstRadiaGroup(strToshuzu(checkResult));//根据结果字符串初始化各项的选中状态
	}

	/**
	 * Adds items x to y inclusive to group z. The bean id is the index plus one. For example, (6,
	 * 9, 1, 2) adds ids "7" to "10", and index 9 is in item_label, so id "10" gets type 3.
	 */
	private void addItemtoMap(int x,int y,int z, int type) {
		ArrayList<FoodSaleComSCBean> temp=new ArrayList<FoodSaleComSCBean>();
		for(int i=x;i<=y;i++){
			boolean flage=false;;
			for (int j = 0; j < item_label.length; j++) {
				if(i==item_label[j]){//代表是标头
					flage=true;
					break;
				}
			}
			if(flage){
				temp.add(new FoodSaleComSCBean(""+(i+1),item_array[i], "true","true",3));
			}else{
				temp.add(new FoodSaleComSCBean(""+(i+1),item_array[i], "true","true",2));
			}
		}
		map.put(z, temp);
	}
	@Override
	public void onClick(View v) {
		if(v!=null){
			int id = v.getId();
			// The preview only loads once a photo path exists; BaseParm.transPicpath turns the
			// stored path into the URL that Picasso loads.
			if (id == R.id.check_photo_btn && !TextUtils.isEmpty(photo_path_edt.getText().toString())) {
				String imageUrl =  BaseParm.transPicpath(photo_path_edt.getText().toString());
				Picasso.with(getApplicationContext()).load(imageUrl).into( check_imageview);
				check_imageview.setVisibility(View.VISIBLE);
			}
			if (id == R.id.scan_photo_btn) {
				// Choosing a new picture first clears the old path, hides the preview and hides
				// its button, so a submit cannot use the previous photo.
				if(!TextUtils.isEmpty(photo_path_edt.getText().toString())) {
					check_btn.setVisibility(View.GONE);
					photo_path_edt.setText("");
					check_imageview.setVisibility(View.GONE);
				}
				// 对图片进行选择
				Intent intent = new Intent();
				/* 开启Pictures画面Type设定为image */
				intent.setType("image/*");
				/* 使用Intent.ACTION_GET_CONTENT这个Action */
				intent.setAction(Intent.ACTION_GET_CONTENT);
				/* 取得相片后返回本画面 */
				startActivityForResult(intent, 2);
			}
			// A DateUtil instance is created and then DateUtil.getData is called on the class; the
			// chosen date is written into the tapped field.
			if (id == R.id.zicha_endtime_edt) {
				new DateUtil();
				DateUtil.getData(this, null, endtime_edt);
			}
			if (id == R.id.zicha_shijian_edt) {//自查时间
				new DateUtil();
				DateUtil.getData(this, null, zcsj_edt);
			}
			if (id == R.id.hecha_hcsj_edt) {
				new DateUtil();
				DateUtil.getData(this, null, hecha_sjedt);
			}

			if (id == R.id.check_commit) {//这个是提交核查信息
				// Both submit buttons share button_flage. It is false while a submission is under way
				// and after a successful response, so a failed or rejected submission can be sent again.
				if (button_flage) {//当提交过了之后是禁止提交的
					// Both submit paths check the licence number, then the photo path, then the
					// required fields, in that order, and stop at the first failure with a toast.
					if(TextUtils.isEmpty(xkzbh_zdt.getText().toString())){
						Toast.makeText(getApplicationContext(),"许可证编号为空，请输入！", Toast.LENGTH_SHORT).show();
					}else if(TextUtils.isEmpty(photo_path_edt.getText().toString())){
						Toast.makeText(getApplicationContext(),"请先选择核查图片，再上传！", Toast.LENGTH_SHORT).show();
					}else {
						ArrayList<EditText> list=new ArrayList<EditText>();
						list.add(hecha_ry_edt);
						// The review requires only the reviewer name; the self-check submit below
						// requires the rectification measures, checker and responsible person.
						boolean isok=BaseParm.getBitianStation(list);//判断必填项为空之后，提示，不能提交
						if (isok) {
							button_flage=false;
							commit();//上传核查。
						} else {
							Toast.makeText(getApplicationContext(), "你有必填项为提交红色边框为必填项！", Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					Toast.makeText(getApplicationContext(), "请勿重复提交！", Toast.LENGTH_SHORT).show();
				}
			}

			if (id == R.id.selfcheck_commit) {//这个提交自查信息
				if (button_flage) {
					if(TextUtils.isEmpty(xkzbh_zdt.getText().toString())){
						Toast.makeText(getApplicationContext(),"许可证编号为空，请输入！", Toast.LENGTH_SHORT).show();
					}else if(TextUtils.isEmpty(photo_path_edt.getText().toString())){
						Toast.makeText(getApplicationContext(),"请先选择核查图片，再上传！", Toast.LENGTH_SHORT).show();
					}else {
						ArrayList<EditText> list=new ArrayList<EditText>();
						list.add(zgcs_edt);
						list.add(zcry_edt);
						list.add(fzr_zdt);
						boolean isok=BaseParm.getBitianStation(list);//判断必填项为空之后，提示，不能提交
						if (isok) {
							button_flage=false;
							commitzichaInfo();
						} else {
							Toast.makeText(getApplicationContext(), "你有必填项为提交红色边框为必填项！", Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					Toast.makeText(getApplicationContext(), "请勿重复提交！", Toast.LENGTH_SHORT).show();
				}
			}
		}

	}
	/**
	 * 提交数据，供检查使用
	 */
	@SuppressLint("WrongConstant")
	private void commit(){
		// The progress dialog stays open until one of the two callbacks dismisses it.
		dialog.show();
		//如果以上都符合，则继续进行上传
		HashMap<String,String> mapInfo=new HashMap<String, String>();
		// The self-check fields are taken from the bean and not from the disabled footer fields,
		// except the responsible person and the legal representative, which are read from the
		// form.
		mapInfo.put("id",bean.getId()+"");//记录id
		mapInfo.put("checknum", bean.getChecknum());//编号
		mapInfo.put("fsuserid", bean.getFsuserid());
		mapInfo.put("entname",bean.getEntname());//企业名称
		mapInfo.put("licno",xkzbh_zdt.getText().toString());//许可证编号
		mapInfo.put("addr", bean.getAddress());//地址
		mapInfo.put("fddbr", enter_faren_edt.getText().toString().trim());//法定代表人
		mapInfo.put("enttype",bean.getEnttype());//企业类型
		// The self-check's own time, result and checker are sent back unchanged; the review's
		// come from the form below.
		mapInfo.put("checktime",bean.getChecktime());//检查时间
		mapInfo.put("checkresult", bean.getCheckresult());//检查结果
		mapInfo.put("checkfailnum", bean.getCheckfailnum()+"");//不符合项数
		mapInfo.put("checker", bean.getChecker());//检查人员
		mapInfo.put("fzr", fzr_zdt.getText().toString().trim());//负责人
		mapInfo.put("checkremark", bean.getCheckremark());//整改措施
		mapInfo.put("checkpath", bean.getCheckpath());//自查图片路径
		mapInfo.put("rectifytime", bean.getRectifytime());//整改期限
		// User and department ids come from the "update" preferences; a missing key is sent as an
		// empty string.
		mapInfo.put("userid", getSharedPreferences("update", Context.MODE_APPEND).getString("user_id",""));//登陆人员的useid
		mapInfo.put("reviewer", hecha_ry_edt.getText().toString().trim());//核查人员
		mapInfo.put("orgid",getSharedPreferences("update", Context.MODE_APPEND).getString("userorgid", ""));//部门id
		mapInfo.put("orgname",getSharedPreferences("update", Context.MODE_APPEND).getString("userorgname", ""));//部门名称
		mapInfo.put("orgcode",getSharedPreferences("update", Context.MODE_APPEND).getString("orgcode", ""));//部门code
		// The date text and BaseParm.gethhmmss() are joined with nothing between them. Any
		// separator must come from gethhmmss.
		mapInfo.put("reviewtime",hecha_sjedt.getText().toString().trim()+""+BaseParm.gethhmmss());//核查时间
		// The review result comes from the adapter's current choices, and the review fail count
		// from the field the adapter was given in setView.
		mapInfo.put("reviewresult",adapter.getCheckResult());//核查结果
		mapInfo.put("reviewremark",hecha_qkjl_edt.getText().toString().trim());//存在问题及整改情况
		mapInfo.put("handremark",hecha_jfqk_edt.getText().toString().trim());//处罚情况
		mapInfo.put("reviewfailnum", hecha_bufuhex_edt.getText().toString().trim());//复查不符合项
		mapInfo.put("picpath", photo_path_edt.getText().toString());//图片路径
		// Every review upload is sent with status "2".
		mapInfo.put("status","2");//状态
		HashMap<String,String> params=new HashMap<String, String>();
		String json = new Gson().toJson(mapInfo);
		Log.i("---------", json);
		System.out.println("-------------"+new Gson().toJson(mapInfo));
		// The map is serialised three times, once each for the log, the console and the request;
		// the request uses the "strObject" value.
		params.put("strObject",new Gson().toJson(mapInfo));
		OKHttp3Task.newInstance(params,getMainLooper()).startTask(Constant.CHECK_STRING,new IOkCallBack() {
			@Override
			public void onSuccess(String value) {
				dialog.dismiss();
				// The flag is reset first, so a reply without a true "status" leaves resubmission
				// open.
				button_flage=true;
				JSONObject object;
				try {
					object = new JSONObject(value);
					// getString throws JSONException when "msg" is missing, so such a reply skips
					// the status check and shows no toast, and the flag stays true.
					object.getString("msg");//提示信息
					boolean status=object.optBoolean("status");
					if(status){
						button_flage=false;
						Toast.makeText(CanyinServiceComSCActivty.this, "提交核查成功！", Toast.LENGTH_SHORT).show();
					}else {
						Toast.makeText(CanyinServiceComSCActivty.this, "核查提交失败，请完善核查情况！", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail() {
				dialog.dismiss();
				button_flage=true;
				Toast.makeText(CanyinServiceComSCActivty.this, "核查提交失败，请完善核查情况！", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 提交自查情况
	 */
	public void commitzichaInfo() {
		dialog.show();
		//如果以上都符合，则继续进行上传
		HashMap<String,String> mapInfo=new HashMap<String, String>();
		// The checknum label text must contain a colon: the part after the first colon is sent, so
		// "X:123" sends "123", and text without a colon throws ArrayIndexOutOfBoundsException.
		mapInfo.put("checknum",checknum_tv.getText().toString().trim().split(":")[1]);//编号
		// Unlike the review upload, fsuserid here is the record's own id.
		mapInfo.put("fsuserid",bean.getId()+"");
		mapInfo.put("entname",bean.getEntname());//企业名称
		mapInfo.put("licno",xkzbh_zdt.getText().toString());//许可证编号
		mapInfo.put("addr",bean.getAddress());//地址
		mapInfo.put("fddbr", enter_faren_edt.getText().toString().trim());//法定代表人
		mapInfo.put("phone",bean.getPhone());//联系电话
		mapInfo.put("enttype",bean.getEnttype());//企业类型
		// The date field text is sent with BaseParm.gethhmmss() appended after it.
		mapInfo.put("checktime",zcsj_edt.getText().toString().trim()+""+BaseParm.gethhmmss());//自查时间
		mapInfo.put("checkresult", adapter.getselfCheckResult());//自查结果
		mapInfo.put("checkfailnum", bufuhex_edt.getText().toString().trim());//不符合项数
		mapInfo.put("checker", zcry_edt.getText().toString().trim());//自查人员
		mapInfo.put("fzr", fzr_zdt.getText().toString().trim());//负责人
		mapInfo.put("checkremark", zgcs_edt.getText().toString().trim());//整改措施
		mapInfo.put("checkpath", photo_path_edt.getText().toString());//图片路径
		// orginfo is only set in "zicha" mode, which is the only mode that shows this submit
		// button.
		mapInfo.put("orgid",orginfo.get("id"));//部门id
		mapInfo.put("orgname",orginfo.get("name"));//部门名称
		mapInfo.put("orgcode", orginfo.get("code"));//部门code
		// An empty rectification deadline is sent as an empty string; otherwise the time part is
		// appended, as for the check time.
		if(TextUtils.isEmpty(endtime_edt.getText().toString().trim())){
			mapInfo.put("rectifytime","");//整改期限
		}else{
			mapInfo.put("rectifytime",endtime_edt.getText().toString().trim()+""+BaseParm.gethhmmss());//整改期限
		}
		HashMap<String,String> params=new HashMap<String, String>();
		String json = new Gson().toJson(mapInfo);
		Log.i("---------", json);
		System.out.println("-------------"+new Gson().toJson(mapInfo));
		params.put("strObject",new Gson().toJson(mapInfo));
		OKHttp3Task.newInstance(params,getMainLooper()).startTask(Constant.ADDENTSELFCHECK,new IOkCallBack() {
			@Override
			public void onSuccess(String value) {
				dialog.dismiss();
				button_flage=true;
				JSONObject object;
				try {
					object = new JSONObject(value);
					// "msg" is not read here, so only the "status" flag decides which toast is
					// shown.
					boolean status = object.optBoolean("status");
					if(status){
						button_flage=false;
						Toast.makeText(CanyinServiceComSCActivty.this, "提交自查成功！", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(CanyinServiceComSCActivty.this, "提交自查提交失败，请重试！", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail() {
				dialog.dismiss();
				// After a network failure the flag is set back to true, so the user can submit
				// again.
				button_flage=true;
				Toast.makeText(CanyinServiceComSCActivty.this, "提交失败，请重试！", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Request code 2 is the one the scan_photo_btn handler passes to
			// startActivityForResult.
			case 2:
				Uri uri = data.getData();
				ContentResolver cr = this.getContentResolver();
				Cursor cursor = cr.query(uri, null, null, null, null);
				srcPath = null;
				if (cursor != null) {
					// The file path is read from the DATA column of the first row; an empty cursor
					// or a missing column gives -1 and leaves srcPath null.
					int index = cursor.moveToFirst() ? cursor.getColumnIndex(MediaStore.Images.Media.DATA) : -1;
					if (index >= 0) {
						srcPath = cursor.getString(index);
					}
					cursor.close();
				}
				// If no path was found, the user gets a toast and nothing is uploaded.
				if (TextUtils.isEmpty(srcPath)) {
					Toast.makeText(getApplicationContext(), "无法读取所选图片，请重新选择！", Toast.LENGTH_SHORT).show();
					break;
				}
				//得到图片数据

				Bitmap bitmap = MyPictureZipUtil.getImageThumbnail(srcPath, 540, 960);//压缩图片
				String base64 = MyPictureZipUtil.bitmap2Base64(bitmap);
				Picture picture = new Picture();
				picture.setBase64(base64);
				picture.setSize(base64.length());
				System.out.println(JsonUtil.toJsonString(picture));
				String json = JsonUtil.toJsonString(picture);
				// MYAsynTask receives the picture JSON, the photo path field and the preview
				// button that the submit and preview handlers depend on.
				MYAsynTask myAsynTask = new MYAsynTask("" + json, photo_path_edt, check_btn);
				myAsynTask.execute();
				break;

			default:
				break;
			}
		}
	}

	
}
