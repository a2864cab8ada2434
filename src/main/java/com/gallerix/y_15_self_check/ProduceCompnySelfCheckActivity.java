/*
 * Drives a food-production-enterprise checklist in two modes picked by the "tiaojian" extra:
 * "zicha" for the enterprise's own check and "hecha" for a review of a stored check. onCreate
 * builds the form in a fixed order: initFootView sets checkResult, setDate reads it to seed
 * per-item answers, and setView hands those answers to the expandable-list adapter. The chosen
 * picture is uploaded through the chooser in onActivityResult, and its returned path is required
 * by either submit. Each submit turns the form into JSON and posts it over HTTP, with button_flage
 * shared by both to block repeat sends. Extra photos are watermarked on a background thread and
 * shown in a three-column grid.
 */
package com.gallerix.y_15_self_check;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.gallerix.y_15_self_check.adapter.SCQYZCExpandbleAdapter;
import com.gallerix.y_15_self_check.bean.BaseParm;
import com.gallerix.y_15_self_check.bean.ObjectBean;
import com.gallerix.y_15_self_check.bean.SCQYZCBean;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import com.gallerix.y_15_self_check.util.DateUtil;
import com.gallerix.y_15_self_check.util.JsonUtil;
import com.gallerix.y_15_self_check.util.MyPictureZipUtil;
import com.gallerix.y_15_self_check.util.Picture;
import cn.mellavan.common.util.ImageUtil;
import com.gallerix.y_15_self_check.util.MyHttpUtil;
import cn.mellavan.cybiz.app.utils.WatermarkUtil;
import com.gallerix.y_15_self_check.util.okhttps.IOkCallBack;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;
import com.gallerix.y_15_self_check.widget.MyExpandbleListView;
import com.gallerix.y_15_self_check.widget.MyGroupClickListner;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.gallerix.y_19_exam_control.ImagBigActivity;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 食品生产企业自查
 *
 */
public class ProduceCompnySelfCheckActivity extends Activity implements OnClickListener {

	private String[] titlStrings = { "first", "second", "thrid", };
	/**
	 * Answer labels by group index, then by item index within that group; filled by
	 * initFirstRadiaGroup and passed to the adapter.
	 */
	private HashMap<Integer, Map<Integer, String>> firstRadioGroup_type = new HashMap<>();

	private MyExpandbleListView listView;
	/**
	 * Checklist items by group index (0 to 3); built by setDate through addItemtoMap.
	 */
	private HashMap<Integer, ArrayList<SCQYZCBean>> map;
	private Resources resources;
	String[] headerStrings;
	String[] itemsStrings;
	// 自查
	private TextView title_tv;
	private EditText enter_name_edt, enter_faren_edt, produce_address_edt,
			xkzbh_zdt, bufuhex_edt, endtime_edt, zgcs_edt, zcry_edt, fzr_zdt,
			zcsj_edt, photo_path_edt;
	// 核查
	private EditText hecha_bufuhex_edt, hecha_qkjl_edt, hecha_jfqk_edt,
			hecha_ry_edt, hecha_sjedt;
	// 照片展示
	private ImageView check_imageview,iv_add_img;
	// 核查时才显示的布局
	private LinearLayout hecha_layout,sent_photo_layout;
	private Button commit_btn, check_btn,scan_photo_btn;
	private TextView checknum_tv;
	// 自查情况的提交按钮
	private Button selfcheckcommit_btn;
	private Intent intent;
	/**
	 * Record passed in the "objectbean" extra; its fields fill the header and, in review mode, the
	 * read-only self-check footer.
	 */
	private ObjectBean bean;
	private SCQYZCExpandbleAdapter adapter;
	// footview
	private View footView;
	// 逻辑判断
	private String tiaojian;
	/**
	 * Comma-separated answer list read by setDate; set in initFootView, from the bean in review
	 * mode or to all "1" in self-check mode.
	 */
	private String checkResult;

	private Context mContext;
	/**
	 * True while a submit may start; cleared when a request is sent and set again when it ends.
	 */
	protected boolean button_flage = true;
	public static final String secret_key = "YOUR_SECRET_KEY";	
	private ScrollView scrollView;
	/**
	 * Organisation id, name and code looked up for the bean; only set in self-check mode and read
	 * by commitzichaInfo.
	 */
	private HashMap<String, String> orginfo;
	private RecyclerView mRecyclerView;
	private CommonAdapter<String> mImgAdapter;
	/**
	 * Paths of the watermarked photos; this same list object backs mImgAdapter, so appending and
	 * notifying refreshes the grid.
	 */
	private List<String> mAddImgPath;
	/**
	 * Directory that merge writes the watermarked photo copies into.
	 */
	private final String FILERESOURCES = "/mnt/sdcard/mellavan/resources/";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 竖屏时锁定为竖屏
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			// Only locks the screen if it is already in portrait; a landscape start keeps the
			// default handling.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setContentView(R.layout.scqyzc_layout);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { 
			 // Light status-bar flag (API 23 and up) gives dark icons, readable on the white bar
			 // colour set next.
			 this.getWindow().getDecorView().setSystemUiVisibility( View. SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		//状态栏颜色设置
		  StatusBarUtil.setColor(this, 0xffffffff, 0); 
		// The init calls depend on order: initView reads the mode, initTitle loads the bean and
		// finds the grid, initFootView sets checkResult before setDate parses it, and setView
		// needs the data from setDate.
		mContext = this;
		initView();
		initTitle();
		initFootView();
		setDate();
		setView();
		initEvent();
		initImgAdapter();
	}


	//照片展示
	private void initImgAdapter() {
		
		// The adapter wraps mAddImgPath directly, so later additions only need
		// notifyDataSetChanged.
		if (mImgAdapter == null) {
			mImgAdapter = new CommonAdapter<String>(mContext, R.layout.food_cy_img, mAddImgPath){

				@Override
				protected void convert(ViewHolder holder, final String str, int position) {
					ImageView imageView = holder.getView(R.id.img_add);
					// Loads each path as a local file and shows the upload icon until it is ready.
					Picasso.with(mContext).load(new File(str)).placeholder(R.drawable.upload_icon).into(imageView);
					holder.setOnClickListener(R.id.img_add, new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Tapping a thumbnail opens that single image full size, passing its
							// path as "imgPath".
							Intent intent = new Intent(mContext,ImagBigActivity.class);
							intent.putExtra("imgPath", str);
							startActivity(intent);
							
						}
					});
				}
			};
		}
		GridLayoutManager rightManager = new GridLayoutManager(mContext, 3);
		mRecyclerView.setLayoutManager(rightManager);
		mRecyclerView.setAdapter(mImgAdapter);
		
	}


	private void initEvent() {
		commit_btn.setOnClickListener(this);
		check_btn.setOnClickListener(this);
		selfcheckcommit_btn.setOnClickListener(this);
		scan_photo_btn.setOnClickListener(this);
		// 设置自定义了展开收缩的扩展类
		listView.setOnGroupClickListener(new MyGroupClickListner());
		iv_add_img.setOnClickListener(this);
	}

	/**
	 * Spreads the flat label array over the groups in order. With groups of 3, 7, 6 and 12 items,
	 * group 1 item 0 takes label[3] and the last item takes label[27], so only the first 28 labels
	 * are read. It expects map to have an entry for every header index.
	 */
	private void initFirstRadiaGroup(String[] label) {
		int x = 0;
		for (int i = 0; i < headerStrings.length; i++) {
			Map<Integer, String> xxMap = new HashMap<Integer, String>();
			for (int j = 0; j < map.get(i).size(); j++) {
				xxMap.put(j, label[x]);
				x++;
			}
			firstRadioGroup_type.put(i, xxMap);
		}
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		// Keeps an existing non-empty list, otherwise starts a new one for the photo grid.
		if(mAddImgPath==null||mAddImgPath.size()==0)
		mAddImgPath = new ArrayList<>();
		intent = getIntent();
		// The mode extra is compared with equals throughout, so it must be present.
		tiaojian = intent.getStringExtra("tiaojian");
		scrollView = (ScrollView)findViewById(R.id.this_layout);
		scrollView.smoothScrollTo(0, 0);

		listView = (MyExpandbleListView) findViewById(R.id.scqyzc_explistview);
		commit_btn = (Button) findViewById(R.id.check_commit);
		check_btn = (Button) findViewById(R.id.check_photo_btn);
		check_btn.setVisibility(View.GONE);
		check_imageview = (ImageView) findViewById(R.id.check_imageview);
		selfcheckcommit_btn = (Button) findViewById(R.id.selfcheck_commit);
		scan_photo_btn = (Button)findViewById(R.id.scan_photo_btn);
		photo_path_edt = (EditText)findViewById(R.id.photopath_edt);
		sent_photo_layout = (LinearLayout)findViewById(R.id.sent_photo_layout);
		// Self-check mode hides the review submit, and review mode hides the self-check submit;
		// each mode keeps one submit button.
		if (tiaojian.equals("zicha")) {
			// 自查
			commit_btn.setVisibility(View.GONE);
		} else if (tiaojian.equals("hecha")) {
			// 核查
			selfcheckcommit_btn.setVisibility(View.GONE);
		}
		// The footer is inflated here but gets its fields in initFootView and is attached to the
		// list in setView.
		footView = LayoutInflater.from(this).inflate(
				R.layout.selfcheck_layout, null);
		listView.setGroupIndicator(null);
		// One progress dialog serves both submit paths and is shown while a request runs.
		dialog = new ProgressDialog(this);
		dialog.setTitle("信息提示");
		dialog.setMessage("正在上传核查记录！");
		dialog.setProgress(0);
	}

	/**
	 * 自查核查的标题部分
	 */
	private void initTitle() {
		// title
		title_tv = (TextView) findViewById(R.id.title);
		title_tv.setText("食品生产企业自查表");
		enter_name_edt = (EditText) findViewById(R.id.enter_name_edt);
		enter_faren_edt = (EditText) findViewById(R.id.enter_faren_edt);
		produce_address_edt = (EditText) findViewById(R.id.enter_dizhi_edt);
		xkzbh_zdt = (EditText) findViewById(R.id.enter_licno_edt);
		// Every later step reads this bean, so the extra must carry an ObjectBean.
		bean = (ObjectBean) intent.getSerializableExtra("objectbean");
		checknum_tv = (TextView) findViewById(R.id.checknum);
		iv_add_img = (ImageView) findViewById(R.id.iv_add_img);
		mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		// 核查
		if (tiaojian.equals("hecha")) {
			// 核查时单独写入核查编号
			checknum_tv.setText(bean.getChecknum());
		} else {
			// 自查时自动生成核查编号
			MyHttpUtil.setBianhao2(checknum_tv, bean.getEnttype());
		}
		enter_name_edt.setText(bean.getEntname());
		produce_address_edt.setText(bean.getAddress());
		if (tiaojian.equals("zicha")) {
			// 自查,获取许可证编号和机构信息
			MyHttpUtil
					.getLicno(null, xkzbh_zdt, bean.getId() + "");
			// Organisation details are kept for the self-check submit.
			orginfo = MyHttpUtil.getOrgInfo(bean.getId()+"");
			enter_faren_edt.setText(bean.getFzr());			
		} else {
			
			// 核查
			MyHttpUtil.getLicno(null, xkzbh_zdt, bean
					.getFsuserid() + "");
			enter_faren_edt.setText(bean.getFddbr());
			xkzbh_zdt.setText(bean.getLicno());
		}

	}

	/**
	 * 初始化尾部
	 */
	private void initFootView() {
		// 自查
		bufuhex_edt = (EditText) footView.findViewById(R.id.zicha_bfh_edt);// 不符合项数量
		endtime_edt = (EditText) footView.findViewById(R.id.zicha_endtime_edt);// 完成时限
		endtime_edt.setText(BaseParm.getYYMMDD());
		zgcs_edt = (EditText) footView.findViewById(R.id.zicha_zgcs_edt);// 整改措施
		zcry_edt = (EditText) footView.findViewById(R.id.zicha_ry_edt);// 责任人
		fzr_zdt = (EditText) footView.findViewById(R.id.zicha_fzr_edt);// 单位负责人
		zcsj_edt = (EditText) footView.findViewById(R.id.zicha_shijian_edt);// 自查时间
		zcsj_edt.setText(BaseParm.getYYMMDD());

		// 核查
		hecha_bufuhex_edt = (EditText) footView.findViewById(R.id.hecha_bfh_edt);// 不符合项数量
		hecha_qkjl_edt = (EditText) footView.findViewById(R.id.hecha_qkjl_edt);// 情况记录
		hecha_jfqk_edt = (EditText) footView.findViewById(R.id.hecha_jfqk_edt);// 进发情况
		hecha_ry_edt = (EditText) footView.findViewById(R.id.hecha_hcry_edt);// 核查人员
		hecha_sjedt = (EditText) footView.findViewById(R.id.hecha_hcsj_edt);// 核查时间
		hecha_sjedt.setText(BaseParm.getYYMMDD());
		hecha_layout = (LinearLayout) footView.findViewById(R.id.hecha_layout);
		// 核查时填入自查资料
		if (tiaojian.equals("hecha")) {
			// Review mode shows the stored self-check in the footer, greyed and disabled so only
			// the review fields can change.
			bufuhex_edt.setText(bean.getCheckfailnum() + "");
			if (!TextUtils.isEmpty(bean.getRectifytime()))
				endtime_edt.setText(bean.getRectifytime().split(" ")[0]);
			else
				endtime_edt.setText("");
			if (!TextUtils.isEmpty(bean.getChecktime()))
				zcsj_edt.setText(bean.getChecktime().split(" ")[0]);
			else
				zcsj_edt.setText("");
			zcry_edt.setText(bean.getChecker());
			zgcs_edt.setText(bean.getCheckremark());
			fzr_zdt.setText(bean.getFzr());
			zgcs_edt.setBackgroundResource(R.drawable.shape2);
			fzr_zdt.setBackgroundResource(R.drawable.shape2);
			zcry_edt.setBackgroundResource(R.drawable.shape2);
			// The answers of the stored self-check become the starting answers shown in the list.
			checkResult = bean.getCheckresult();
			// 设置不可编辑
			bufuhex_edt.setEnabled(false);
			endtime_edt.setEnabled(false);
			zgcs_edt.setEnabled(false);
			zcry_edt.setEnabled(false);
			fzr_zdt.setEnabled(false);
			zcsj_edt.setEnabled(false);
		}
		if (tiaojian.equals("zicha")) {
			hecha_layout.setVisibility(View.GONE);
			// Builds 61 entries of "1" joined by commas, with no comma after the last, as the
			// default answer list.
			StringBuilder builder = new StringBuilder();
			for (int i = 1; i <= 61; i++) {
				if (i != 61)
					builder.append("1").append(",");
				else
					builder.append("1");
			}
			checkResult = builder.toString();
		}
	}

	/**
	 * Splits the answer list on commas; "1,0,1" gives three labels.
	 */
	private String[] strToshuzu(String str) {
		return str.split(",");
	}

	/**
	 * 设置View
	 */
	private void setView() {
		// 为ExpandbleListView添加HeaderView
		View layout1 = LayoutInflater.from(this).inflate(
				R.layout.scqyzcheader, null);
		// Header and footer are added before setAdapter, which ListView required on older platform
		// levels.
		listView.addHeaderView(layout1);
		listView.addFooterView(footView);
		// The adapter gets both fail-count fields and the mode, so it can update the count that
		// matches the mode.
		adapter = new SCQYZCExpandbleAdapter(headerStrings, map, this,
				firstRadioGroup_type, hecha_bufuhex_edt, bufuhex_edt,
				tiaojian);
		listView.setAdapter(adapter);

		// Starts the active fail count at "0". In review mode only the review count is reset, and
		// the self-check count keeps the bean's value.
		if (tiaojian.equals("zicha")) {
			bufuhex_edt.setText("0");
		} else
			hecha_bufuhex_edt.setText("0");
		// Expands every group so the whole checklist is visible at once.
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			listView.expandGroup(i);
		}

	}

	/**
	 * 设置数据
	 */
	private void setDate() {
		map = new HashMap<Integer, ArrayList<SCQYZCBean>>();
		resources = getResources();
		headerStrings = resources.getStringArray(R.array.foodproducehead_array);// 获取头布局
		itemsStrings = resources.getStringArray(R.array.foodproduce_items_array);// 获取条目数据

		// Item ranges are inclusive indexes into the item array: groups 0 to 3 get indexes 0–2,
		// 3–9, 10–15 and 16–27.
		addItemtoMap(0, 2, 0);// 添加第一个条目的数据

		addItemtoMap(3, 9, 1);
		addItemtoMap(10, 15, 2);
		addItemtoMap(16, 27, 3);

		// Relies on initFootView having already set checkResult.
		initFirstRadiaGroup(strToshuzu(checkResult));
	}

	/**
	 * 添加条目数据
	 * 
	 * @param start
	 * @param end
	 * @param position
	 */
	private void addItemtoMap(int start, int end, int position) {
		ArrayList<SCQYZCBean> list = new ArrayList<SCQYZCBean>();
		// Item numbers are one-based: with start 3 and end 9, seven items numbered "4" to "10" go
		// into the group.
		for (int i = start; i <= end; i++) {
			list.add(new SCQYZCBean((i + 1) + "", itemsStrings[i], false,
					false));
		}
		map.put(position, list);
	}

	@Override
	public void onClick(View v) {
		if (v == null)
			return;
		int id = v.getId();
		// Picking a new picture first clears the old path, the preview button and the preview
		// image.
		if (id == R.id.scan_photo_btn) {
			//选择图片
			if(!TextUtils.isEmpty(photo_path_edt.getText().toString())){
				check_btn.setVisibility(View.GONE);
				photo_path_edt.setText("");
				check_imageview.setVisibility(View.GONE);
			}
			Intent intent = new Intent();
		  /* 开启Pictures画面Type设定为image */
		  intent.setType("image/*");
		  /* 使用Intent.ACTION_GET_CONTENT这个Action */
		  intent.setAction(Intent.ACTION_GET_CONTENT);
		  /* 取得相片后返回本画面 */
		  startActivityForResult(intent, 2);
		} else if (id == R.id.check_photo_btn) {
			// 检查图片路径是否有图片
			if (!TextUtils.isEmpty(photo_path_edt.getText().toString())) {
				// The stored path is turned into a loadable address before Picasso shows the
				// preview.
				String imageUrl = BaseParm.transPicpath(photo_path_edt.getText().toString());
				
				Picasso.with(getApplicationContext()).load(imageUrl).into(check_imageview);
				check_imageview.setVisibility(View.VISIBLE);
			}
		} else if (id == R.id.zicha_endtime_edt) { // 日期选择器
			// The date branches write the picked date into the given footer field through
			// DateUtil.
			DateUtil.getData(this, null, endtime_edt);
		} else if (id == R.id.zicha_shijian_edt) { // 日期选择器
			DateUtil.getData(this, null, zcsj_edt);
		} else if (id == R.id.hecha_hcsj_edt) { // 日期选择器
			DateUtil.getData(this, null, hecha_sjedt);
		} else if (id == R.id.check_commit) { // commit
			// Both submit buttons use the same flag, so a request in progress, or one the server
			// accepted, blocks either submit.
			if (button_flage) {
				commitbtn();
			} else {
				Toast.makeText(getApplicationContext(), "请勿重复提交！",
						Toast.LENGTH_SHORT).show();
			}
		} else if (id == R.id.selfcheck_commit) {
			if (button_flage) {
				commitzicha();
			} else {
				Toast.makeText(getApplicationContext(), "请勿重复提交！",
						Toast.LENGTH_SHORT).show();
			}
		} else if (id == R.id.iv_add_img) {//添加图片
			choseItemsByPic();
		}

	}

	private void choseItemsByPic() {//添加图片
		showImage();
	
	}
	private void showImage() {
		Intent intent = new Intent(this, MultiImageSelectorActivity.class);
		// 显示相机
		intent.putExtra("show_camera", true);
		// 单选模式
		intent.putExtra("select_count_mode", 0);
		startActivityForResult(intent, 200);
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 200) {
			if (resultCode == RESULT_OK) {
				List<String> path = data
						.getStringArrayListExtra("select_result");
				String strImgPath = FILERESOURCES; 
				// Names the copy from the current time to the second, as 14 digits followed by
				// ".jpg".
				String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
				merge(path.get(0),strImgPath,fileName);
				// The path is added and the grid refreshed right away, while merge writes the file
				// on its own thread.
				mAddImgPath.add(strImgPath+fileName);
				mImgAdapter.notifyDataSetChanged();
			}
		} else if (requestCode == 2 && resultCode == RESULT_OK) {
			// Request code 2 comes from the picture chooser opened by scan_photo_btn; the upload
			// writes the stored path into photo_path_edt.
			Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
			// srcPath stays null if the cursor is missing or empty or lacks the DATA column, which
			// leads to the toast and an early return.
			String srcPath = null;
			if (cursor != null) {
				int index = cursor.moveToFirst() ? cursor.getColumnIndex(MediaStore.Images.Media.DATA) : -1;
				if (index >= 0) {
					srcPath = cursor.getString(index);
				}
				cursor.close();
			}
			if (TextUtils.isEmpty(srcPath)) {
				Toast.makeText(getApplicationContext(), "无法读取所选图片，请重新选择！", Toast.LENGTH_SHORT).show();
				return;
			}
			// The image is scaled down with bounds of 540 by 960 before Base64 encoding, and the
			// size recorded is the length of the Base64 text.
			String base64 = MyPictureZipUtil.bitmap2Base64(MyPictureZipUtil.getImageThumbnail(srcPath, 540, 960));
			Picture picture = new Picture();
			picture.setBase64(base64);
			picture.setSize(base64.length());
			new MYAsynTask(JsonUtil.toJsonString(picture), photo_path_edt, check_btn).execute();
		}
}
	
	/**
	 * 合拼图片
	 */
	private void merge(final String path,final String strImgPath,final String fileName) {
		new Thread(new Runnable() {
			public void run() {
				// The source is loaded at about 480 by 480 to limit memory before the watermark is
				// drawn.
				int width = 480,height = 480;
				Bitmap bitmap1;
				try {
					bitmap1 = ImageUtil.getSmallBitmap(path, width, height);
					File zhangphil = new File(strImgPath, fileName);
					if (!zhangphil.exists()) {
						zhangphil.createNewFile();
					} 
					int textSize = 30;
					String nowDay = DateUtil.getSystemDateTime();
					// Draws the current date-time and a fixed label in red at size 30, starting at
					// the left edge, 10 pixels above the bottom.
					Bitmap bitmap = WatermarkUtil.addTextWatermark(bitmap1, nowDay+" 张三", textSize,Color.RED, 0, bitmap1.getHeight() -10, true);
					WatermarkUtil.save(bitmap, zhangphil, Bitmap.CompressFormat.JPEG, true);
				} catch (Exception e) {
					// Any load, create or save error is printed only; nothing tells the UI, and
					// the path already added to the grid is kept.
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	private ProgressDialog dialog;
	/**
	 * 提交
	 */
	@SuppressLint("WrongConstant")
	private void commitbtn() {
		// Checks run in this order: licence number, uploaded picture path, then the reviewer name
		// as the only required field.
		if (TextUtils.isEmpty(xkzbh_zdt.getText().toString())) {
			Toast.makeText(getApplicationContext(),
					"许可证编号为空，请输入！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(photo_path_edt.getText().toString())) {
			Toast.makeText(getApplicationContext(),
					"请先选择核查图片，再上传！", Toast.LENGTH_SHORT).show();
			return;
		}
		ArrayList<EditText> list = new ArrayList<EditText>();
		list.add(hecha_ry_edt);
		if (!BaseParm.getBitianStation(list)) {
			Toast.makeText(getApplicationContext(),
					"你有必填项为提交红色边框为必填项！", Toast.LENGTH_SHORT).show();
			return;
		}
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("id", bean.getId() + "");//原始数据id
		hashMap.put("checknum", bean.getChecknum());//核查编号
		hashMap.put("fsuserid", bean.getFsuserid());
		hashMap.put("entname", bean.getEntname());
		hashMap.put("licno",  xkzbh_zdt.getText().toString());//许可证编号
		hashMap.put("addr", bean.getAddress());//地址
		hashMap.put("fddbr", enter_faren_edt.getText().toString().trim());
		hashMap.put("fzr", fzr_zdt.getText().toString().trim());//负责人
		hashMap.put("enttype", bean.getEnttype());
		// reviewtime takes the check date plus the current time of day, and reviewresult the
		// adapter's current answers; checktime, checkresult and checker stay the self-check's own.
		hashMap.put("checktime", bean.getChecktime());//时间
		hashMap.put("checkresult", bean.getCheckresult());
		hashMap.put("checkfailnum", bean.getCheckfailnum()+"");
		hashMap.put("checker", bean.getChecker());
		hashMap.put("checkremark", bean.getCheckremark());//整改措施
		hashMap.put("checkpath", bean.getCheckpath());//图片路径
		hashMap.put("rectifytime", bean.getRectifytime());//完成时限
		// The user and organisation ids come from the "update" preferences and default to empty
		// strings.
		hashMap.put("userid", getSharedPreferences("update", Context.MODE_APPEND).getString("user_id", ""));
		hashMap.put("reviewer", hecha_ry_edt.getText().toString().trim());
		hashMap.put("orgid", getSharedPreferences("update", Context.MODE_APPEND).getString("userorgid", ""));
		hashMap.put("orgname", getSharedPreferences("update", Context.MODE_APPEND).getString("userorgname", ""));
		hashMap.put("orgcode", getSharedPreferences("update", Context.MODE_APPEND).getString("orgcode", ""));
		hashMap.put("reviewtime", hecha_sjedt.getText().toString().trim()+BaseParm.gethhmmss());
		hashMap.put("reviewresult", adapter.getCheckResult());
		hashMap.put("reviewremark", hecha_qkjl_edt.getText().toString().trim());//情况记录
		hashMap.put("handremark", hecha_jfqk_edt.getText().toString().trim());//进发情况
		hashMap.put("reviewfailnum", hecha_bufuhex_edt.getText().toString().trim());//不合格项数
		hashMap.put("picpath", photo_path_edt.getText().toString());//图片
		// Status "2" is sent with every review submit.
		hashMap.put("status","2");
		HashMap<String, String> params = new HashMap<>();
		Gson gson = new Gson();
		
		// The server receives one form field, "strObject", holding the whole map as JSON.
		params.put("strObject", gson.toJson(hashMap));
		dialog.show();
		button_flage = false;
		OKHttp3Task.newInstance(params, getMainLooper()).startTask(Constant.CHECK_STRING, new IOkCallBack() {
			@Override
			public void onSuccess(String result) {
				dialog.dismiss();
				button_flage = true;
				String resultString = result;
				try {
					JSONObject object = new JSONObject(resultString);
					// A response with no "msg" key throws here, so the catch block runs and no
					// result toast appears.
					object.getString("msg");
					if (object.optBoolean("status") == true) {
						// One flag guards both submit buttons. It is cleared while a submit is under
						// way and after the server reports success, so a failed submit can still be retried.
						button_flage = false;
						Toast.makeText(ProduceCompnySelfCheckActivity.this,
								"提交核查成功！", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(ProduceCompnySelfCheckActivity.this,
								"核查提交失败，请完善核查情况！", Toast.LENGTH_SHORT)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void fail() {
				dialog.dismiss();
				button_flage = true;
				Toast.makeText(ProduceCompnySelfCheckActivity.this, "核查提交失败，请完善核查情况！",
						Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * 自查提交
	 */
	private void commitzicha() {
		if (TextUtils.isEmpty(xkzbh_zdt.getText().toString())) {
			Toast.makeText(getApplicationContext(),
					"许可证编号为空，请输入！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(photo_path_edt.getText().toString())) {
			Toast.makeText(getApplicationContext(),
					"请先选择核查图片，再上传！", Toast.LENGTH_SHORT).show();
			return;
		}
		ArrayList<EditText> list = new ArrayList<EditText>();
		list.add(zgcs_edt);
		list.add(zcry_edt);
		list.add(fzr_zdt);
		if (!BaseParm.getBitianStation(list)) {
			Toast.makeText(getApplicationContext(),
					"你有必填项为提交红色边框为必填项！", Toast.LENGTH_SHORT).show();
			return;
		}
		commitzichaInfo();
	}

	public void commitzichaInfo() {
		dialog.show();
		HashMap<String, String> mapInfo = new HashMap<String, String>();
		// Sends the second colon-separated part of the check-number label, so the label must
		// contain a colon.
		mapInfo.put("checknum", checknum_tv.getText().toString().trim()
				.split(":")[1]);
		// Self-check sends the bean id as fsuserid; the review submit sends the bean's stored
		// fsuserid.
		mapInfo.put("fsuserid", bean.getId() + "");
		mapInfo.put("entname", bean.getEntname());//生产单位
		mapInfo.put("licno", xkzbh_zdt.getText().toString());
		mapInfo.put("addr", bean.getAddress());
		mapInfo.put("fddbr", enter_faren_edt.getText().toString().trim());
		mapInfo.put("phone", bean.getPhone());
		mapInfo.put("enttype", bean.getEnttype());
		// The picked date gets the current time of day appended, which gives a full timestamp.
		mapInfo.put("checktime", zcsj_edt.getText().toString()
				.trim()+BaseParm.gethhmmss());
		
		// The self-check answers come from the adapter's current selections, not from checkResult.
		mapInfo.put("checkresult", adapter.getselfCheckResult());
		mapInfo.put("checkfailnum", bufuhex_edt.getText().toString()
				.trim());
		mapInfo.put("checker", zcry_edt.getText().toString().trim());
		mapInfo.put("fzr", fzr_zdt.getText().toString().trim());
		mapInfo.put("checkremark", zgcs_edt.getText().toString()
				.trim());
		mapInfo.put("checkpath", photo_path_edt.getText().toString());
		mapInfo.put("orgid", orginfo.get("id"));
		mapInfo.put("orgname", orginfo.get("name"));
		mapInfo.put("orgcode", orginfo.get("code"));
		// An empty deadline stays empty; otherwise the time of day is appended as for checktime.
		mapInfo.put("rectifytime", TextUtils.isEmpty(endtime_edt.getText()
				.toString().trim()) ? "" : endtime_edt.getText().toString()
				.trim() + BaseParm.gethhmmss());

		HashMap<String, String> params = new HashMap<String, String>();
		Gson gson = new Gson();
		String json = gson.toJson(mapInfo);
		Log.i("---------", json);
		System.out.println("-------------"+new Gson().toJson(mapInfo));
		params.put("strObject", new Gson().toJson(mapInfo));
		button_flage = false;
		OKHttp3Task.newInstance(params, getMainLooper()).startTask(Constant.ADDENTSELFCHECK, new IOkCallBack() {

			@Override
			public void onSuccess(String result) {
				dialog.dismiss();
				button_flage = true;
				try {
					JSONObject json = new JSONObject(result);
					if (json.optBoolean("status") == true) {
						// After a successful save the flag stays false, which blocks further
						// submits from this screen; on failure it stays true so the user can
						// retry.
						button_flage = false;
						Toast.makeText(ProduceCompnySelfCheckActivity.this,
								"提交自查成功！", Toast.LENGTH_SHORT).show();
					} else
						Toast.makeText(ProduceCompnySelfCheckActivity.this,
								"提交自查提交失败，请重试！", Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail() {
				dialog.dismiss();
				button_flage = true;
				Toast.makeText(ProduceCompnySelfCheckActivity.this, "提交自查提交失败，请重试！",
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	
}
