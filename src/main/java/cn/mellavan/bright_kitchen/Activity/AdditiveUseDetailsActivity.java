/*
 * Shows one food-additive usage record so it can be created or edited, then sends the fields from
 * the screen to the server. onCreate registers two broadcast receivers that fill the barcode,
 * name, production date and brand from incoming results. initToolBar then picks the mode from the
 * "id" intent extra: with an id it loads the record through initOKHttp_detail and the button edits
 * it, and without one the button creates a record. On submit, initOKHttp_submit checks the fields
 * and that the production date is not after the use date, fills the shared params map and passes
 * control to init_amend or init_add. onDestroy unregisters both receivers.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.bright_kitchen.bean.AdditiveUseDetailsBean;
import cn.mellavan.bright_kitchen.bean.StickBean;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.LoadingUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.UIHelper;
import cn.mellavan.cybiz.app.ui.zjbg.CY_ZJBGSPListActivity;
import cn.mellavan.scbiz.app.ui.R;

import com.gyf.barlibrary.ImmersionBar;
import com.gallerix.y_15_self_check.util.okhttps.IBeanCallBack;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/*
* 添加剂使用详情 *新增*修改
* */
public class AdditiveUseDetailsActivity extends AppCompatActivity {

	@BindView(R.id.ccwb_common_title_bar_layout_left)
	LinearLayout ccwbCommonTitleBarLayoutLeft;
	@BindView(R.id.ccwb_common_title_bar_tv_title)
	TextView ccwbCommonTitleBarTvTitle;
	@BindView(R.id.additiveuse_iv1)
	ImageView additiveuseIv1;
	@BindView(R.id.additiveuse_tv1)
	TextView additiveuseTv1;
	@BindView(R.id.additiveuse_edt1)
	EditText additiveuseEdt1;
	@BindView(R.id.additiveuse_edt2)
	EditText additiveuseEdt2;
	@BindView(R.id.additiveuse_tv2)
	TextView additiveuseTv2;
	@BindView(R.id.additiveuse_iv3)
	ImageView additiveuseIv3;
	@BindView(R.id.additiveuse_tv3)
	TextView additiveuseTv3;
	@BindView(R.id.additiveuse_edt3)
	EditText additiveuseEdt3;
	@BindView(R.id.additiveuse_edt4)
	EditText additiveuseEdt4;
	@BindView(R.id.additiveuse_edt5)
	EditText additiveuseEdt5;
	@BindView(R.id.additiveuse_edt6)
	EditText additiveuseEdt6;
	@BindView(R.id.additiveuse_submit)
	TextView additiveuseSubmit;
	/**
	 * Record id from the launching intent; when it is null or empty the screen creates a record,
	 * otherwise it edits that record and first fetches its detail.
	 */
	private String id;
	/**
	 * Request body built by initOKHttp_submit and read by init_add and init_amend, so it must be
	 * filled before either of them is called.
	 */
	private HashMap<String, String> params;
	/**
	 * Kept so onDestroy can unregister the same instances that onCreate registered.
	 */
	private CommonReceiver commonReceiver;
	private CodeReceiver codeReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_additive_use_details);
		// Binding must follow setContentView because the bound views are looked up in the inflated
		// layout; every @BindView field is null until then.
		ButterKnife.bind(this);
		// Receivers are registered before the detail request starts, so a scan or selection can
		// arrive while the screen is still loading.
		codeIF();
		commonIF();
		initToolBar();
	}

	private void initToolBar() {
		StringTool.updateLabelTextView(this, new int[]{R.id.additiveuse_must_tv1, R.id.additiveuse_must_tv2, R.id.additiveuse_must_tv3,
				R.id.additiveuse_must_tv4, R.id.additiveuse_must_tv5, R.id.additiveuse_must_tv6, R.id.additiveuse_must_tv7, R.id
						.additiveuse_must_tv8});
		// Defaults the use date to today in yyyy-MM-dd, the same pattern getTimeCompareSize
		// parses; in edit mode the loaded regdate later replaces it.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date(System.currentTimeMillis());
		String time = simpleDateFormat.format(date);
		additiveuseTv3.setText(time);//使用日期
		id = getIntent().getStringExtra("id");
		//沉浸式状态栏
		ImmersionBar.with(this).statusBarColor(R.color.color_38afff).init();
		// An id selects edit mode, so the title and button text change and the stored record is
		// requested; otherwise the form starts empty apart from today's date.
		if (!TextUtils.isEmpty(id)) {
			ccwbCommonTitleBarTvTitle.setText("添加剂使用详情");
			additiveuseSubmit.setText("修改");
			initOKHttp_detail();
		} else {
			ccwbCommonTitleBarTvTitle.setText("添加剂使用新增");
			additiveuseSubmit.setText("提交");
		}
	}

	private void initOKHttp_detail() {
		// The loading dialog opened here is hidden in both the success and fail callbacks.
		LoadingUtils.newInstance(this, true);
		// This local map shadows the params field, so loading a record never changes the body that
		// submit later sends.
		HashMap<String, String> params = new HashMap<>();
		params.put("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
		params.put("id", "" + id);
		OKHttp3Task.newInstance(params, getMainLooper()).test().responseBean(SystemConfig.URL.ADDITIVE_USE_DETAIL, new
				IBeanCallBack<AdditiveUseDetailsBean>() {
			@Override
			public void success(String result, AdditiveUseDetailsBean additiveUseDetailsBean) {
				// When the flag is false, the server's message is shown and the form keeps
				// whatever it already held.
				if (additiveUseDetailsBean.isTerminalExistFlag()) {
					AdditiveUseDetailsBean.ListObjectBean listObject = additiveUseDetailsBean.getListObject();
					additiveuseEdt1.setText(listObject.getMdsename());
					additiveuseEdt2.setText(listObject.getBrand());
					additiveuseEdt3.setText(listObject.getUseman());
					// Concatenating with an empty string converts the quantities to String before
					// they are shown.
					additiveuseEdt4.setText("" + listObject.getQuan());
					additiveuseEdt5.setText("" + listObject.getValidquan());
					additiveuseEdt6.setText(listObject.getUserange());
					additiveuseTv1.setText(listObject.getBarcode());
					// Only the first ten characters are kept, which is the length of yyyy-MM-dd,
					// so any time part from the server is dropped before the dates are compared on
					// submit.
					String lotnumber = listObject.getLotnumber().substring(0, 10);
					additiveuseTv2.setText(lotnumber);
					String regdate = listObject.getRegdate().substring(0, 10);
					additiveuseTv3.setText(regdate);
				} else {
					Toast.makeText(AdditiveUseDetailsActivity.this, additiveUseDetailsBean.getErrMessage(), Toast
							.LENGTH_SHORT).show();
				}
				LoadingUtils.hideDialog();
			}

			@Override
			public void fail(String result) {
				LoadingUtils.hideDialog();
			}
		});
	}

	private void initOKHttp_submit() {
		// Values are read back from the views, so text written by the receivers or by the detail
		// request is what gets sent.
		String barcode = additiveuseTv1.getText().toString();
		String mdsename = additiveuseEdt1.getText().toString();
		String brand = additiveuseEdt2.getText().toString();
		String lotnumber = additiveuseTv2.getText().toString();
		String useman = additiveuseEdt3.getText().toString();
		String quan = additiveuseEdt4.getText().toString();
		String validquan = additiveuseEdt5.getText().toString();
		String regdate = additiveuseTv3.getText().toString();
		String userange = additiveuseEdt6.getText().toString();
		// Checks run in this order, and only the first empty field is reported; nothing is sent
		// while any of them fails.
		if (TextUtils.isEmpty(barcode)) {
			Toast.makeText(AdditiveUseDetailsActivity.this, "条码不能为空", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(mdsename)) {
			Toast.makeText(AdditiveUseDetailsActivity.this, "添加剂名称不能为空", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(brand)) {
			Toast.makeText(AdditiveUseDetailsActivity.this, "商标不能为空", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(lotnumber)) {
			Toast.makeText(AdditiveUseDetailsActivity.this, "生产日期不能为空", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(useman)) {
			Toast.makeText(AdditiveUseDetailsActivity.this, "使用人不能为空", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(quan)) {
			Toast.makeText(AdditiveUseDetailsActivity.this, "使用量不能为空", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(regdate)) {
			Toast.makeText(AdditiveUseDetailsActivity.this, "使用日期不能为空", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(userange)) {
			Toast.makeText(AdditiveUseDetailsActivity.this, "用途不能为空", Toast.LENGTH_SHORT).show();
		} else {
			//使用日期 须晚于或等于 生产日期
			int timeFlag = getTimeCompareSize(regdate, lotnumber);
			if (timeFlag == 3) {
				Toast.makeText(AdditiveUseDetailsActivity.this, "使用日期须晚于等于生产日期", Toast.LENGTH_SHORT).show();
				return;
			}
			// The loading dialog is hidden in the callbacks of init_add and init_amend.
			LoadingUtils.newInstance(this, false);
			params = new HashMap<>();
			params.put("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
			params.put("userid", SystemUtils.getSharedPreferences(this, "userid"));
			// The id key is always present and is empty for a new record.
			if (!TextUtils.isEmpty(id)) {
				params.put("id", id);
			} else {
				params.put("id", "");
			}
			params.put("accounttype", "4");
			// The same barcode is sent under both the mycode and barcode keys.
			params.put("mycode", barcode);
			params.put("barcode", barcode);
			params.put("mdsename", mdsename);
			params.put("brand", brand);
			params.put("lotnumber", lotnumber);
			params.put("useman", useman);
			params.put("quan", quan);
			params.put("validquan", validquan);
			params.put("regdate", regdate);
			params.put("userange", userange);
			//有id则修改，否则新增
			if (!TextUtils.isEmpty(id)) {
				init_amend();//修改
			} else {
				init_add();//新增
			}
		}
	}

	private void init_add() {
		OKHttp3Task.newInstance(params, getMainLooper()).test().responseBean(SystemConfig.URL.ADDITIVE_USE_ADD, new
				IBeanCallBack<StickBean>() {
			@Override
			public void success(String result, StickBean stickBean) {
				// On success the screen closes; on failure it stays open with the entered values
				// so the user can submit again.
				if (stickBean.isTerminalExistFlag()) {
					Toast.makeText(AdditiveUseDetailsActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					Toast.makeText(AdditiveUseDetailsActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
				}
				LoadingUtils.hideDialog();
			}

			@Override
			public void fail(String result) {
				LoadingUtils.hideDialog();
				Toast.makeText(AdditiveUseDetailsActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void init_amend() {
		// Same flow as init_add but against the amend URL; it relies on params already holding the
		// record id.
		OKHttp3Task.newInstance(params, getMainLooper()).test().responseBean(SystemConfig.URL.ADDITIVE_USE_AMEND, new
				IBeanCallBack<StickBean>() {
			@Override
			public void success(String result, StickBean stickBean) {
				if (stickBean.isTerminalExistFlag()) {
					Toast.makeText(AdditiveUseDetailsActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					Toast.makeText(AdditiveUseDetailsActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
				}
				LoadingUtils.hideDialog();
			}

			@Override
			public void fail(String result) {
				LoadingUtils.hideDialog();
				Toast.makeText(AdditiveUseDetailsActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Listens for scan results; the receiver is kept in a field for onDestroy.
	 */
	private void codeIF() {
		codeReceiver = new CodeReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("cn.mellavan.scbiz.qrcode");
		registerReceiver(codeReceiver, intentFilter);
	}

	private class CodeReceiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			LogUtil.e("ServiceAction", intent.getAction());
			// A scan's "result" extra replaces only the barcode text and leaves the other fields
			// as they are.
			if (intent.getAction().equals("cn.mellavan.scbiz.qrcode")) {
				String code = intent.getStringExtra("result");
				additiveuseTv1.setText(code);
			}
		}
	}

	/**
	 * Listens for selection results that fill several fields at once.
	 */
	private void commonIF() {
		commonReceiver = new CommonReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("cn.mellavan.scbiz.common");
		registerReceiver(commonReceiver, intentFilter);
	}

	private class CommonReceiver extends BroadcastReceiver {
		@RequiresApi(api = 24)
		public void onReceive(Context context, Intent intent) {
			LogUtil.e("ServiceAction", intent.getAction());
			if (intent.getAction().equals("cn.mellavan.scbiz.common")) {
				String[] result = intent.getStringArrayExtra("result");
				// Index 6 is the highest one read, so a null array or one with fewer than seven
				// entries is ignored.
				if (result == null || result.length < 7) {
					return;
				}
				// Entries 4, 1, 2 and 6 fill the barcode, additive name, production date and
				// brand, and the barcode view is tagged "true".
				additiveuseTv1.setText(result[4]);
				additiveuseTv1.setTag("true");
				additiveuseEdt1.setText(result[1]);
				additiveuseTv2.setText(result[2]);
				additiveuseEdt2.setText(result[6]);
			}
		}
	}

	//@param startTime 开始时间
	//@param endTime 结束时间
	//@return int
	public static int getTimeCompareSize(String startTime, String endTime) {
		// Parses both strings as yyyy-MM-dd and returns 1 if endTime is earlier, 2 if the two are
		// equal, or 3 if endTime is later; when either string cannot be parsed the exception is
		// only printed and 0 is returned.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		int i = 0;
		try {
			Date date1 = dateFormat.parse(startTime);
			Date date2 = dateFormat.parse(endTime);
			if (date2.getTime() < date1.getTime()) {//结束时间小于开始时间
				i = 1;
			} else if (date2.getTime() == date1.getTime()) {//结束时间等于开始时间
				i = 2;
			} else if (date2.getTime() > date1.getTime()) {//结束时间大于开始时间
				i = 3;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return i;
	}

	@Override
	public void onDestroy() {
		// Exceptions from unregistering are caught and printed, so super.onDestroy still runs.
		try {
			unregisterReceiver(codeReceiver);
			unregisterReceiver(commonReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@OnClick({R.id.ccwb_common_title_bar_layout_left, R.id.additiveuse_tv1, R.id.additiveuse_iv3,R.id.additiveuse_submit})
	public void onClick(View view) {
		// Back closes the screen, the barcode text opens the list screen, the calendar icon opens
		// a date picker and submit starts validation and sending.
		switch (view.getId()) {
			case R.id.ccwb_common_title_bar_layout_left:
				finish();
				break;
			case R.id.additiveuse_tv1:
				Intent intent = new Intent(this, CY_ZJBGSPListActivity.class);
				intent.putExtra("code", "");
				intent.putExtra("type", "000");
				startActivity(intent);
				break;
			case R.id.additiveuse_iv3:
				// The picker writes into additiveuseTv3, the use date that is compared on submit.
				UIHelper.showDatePicerDialog(this, additiveuseTv3);
				break;
			case R.id.additiveuse_submit:
				initOKHttp_submit();
				break;
		}
	}
}
