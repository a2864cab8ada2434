/*
 * Shows a sale bill from the "id", "entaddr" and "entphone" intent extras as a QR code chosen by
 * SystemConfig.EVN, a barcode of the bill number, operator fields, and a list of bill lines.
 * initView injects the views, hides the buyer phone and address rows, builds both codes, then
 * sends a dictionary POST. That POST's success or error callback starts a GET for the detail. The
 * reply is parsed into ybzxhUpdateEntity and bound only when its terminal-exist flag is set. Name,
 * phone and address pass through Encoder.decode with SystemConfig.String_key.
 */
package cn.mellavan.cybiz.app.ui.xhgl;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.Encoder;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.ListUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.ZXingUtils;
import cn.mellavan.cybiz.app.common.entity.CY_YBZXHDetailEntity;
import cn.mellavan.cybiz.app.ui.adapter.CY_SellerList_YN_Adapter;
import cn.mellavan.scbiz.app.ui.R;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CY_YBZXHDetailNewActivity extends AppCompatActivity {
	//公共的
	private ProgressDialog progressDialog;
	/**
	 * The detail request overwrites this handle, so once that request starts, it is the only one
	 * onDestroy can cancel.
	 */
	private org.xutils.common.Callback.Cancelable request;
	//布局1
	@ViewInject(R.id.qrcode_iv)
	private ImageView qrcode_iv;
	@ViewInject(R.id.barcode_iv)
	private ImageView barcode_iv;
	@ViewInject(R.id.barcode_tv)
	private TextView barcode_tv;

	@ViewInject(R.id.scroll_view)
	private ScrollView scroll_view;

	//供货公司 信息
	@ViewInject(R.id.supply_name)
	private TextView supply_name;
	@ViewInject(R.id.supply_tel)
	private TextView supply_tel;
	@ViewInject(R.id.supply_addr)
	private TextView supply_addr;

	//采购  信息
	@ViewInject(R.id.purchase_date)
	private TextView purchase_date;
	@ViewInject(R.id.purchase_name)
	private TextView purchase_name;
	@ViewInject(R.id.purchase_tel)
	private TextView purchase_tel;
	@ViewInject(R.id.purchase_addr)
	private TextView purchase_addr;


	@ViewInject(R.id.purchase_tel_ll)
	private LinearLayout purchase_tel_ll;
	@ViewInject(R.id.purchase_addr_ll)
	private LinearLayout purchase_addr_ll;

	@ViewInject(R.id.seller_list_view)
	private ListView seller_list_view;

	private CY_SellerList_YN_Adapter adapter;
	private String detailid="";//单据编号
	private CY_YBZXHDetailEntity ybzxhUpdateEntity;
	@ViewInject(R.id.org_tv)
	private TextView org_tv;
	@ViewInject(R.id.ccwb_common_title_bar_layout_left)
	private LinearLayout ccwb_common_title_bar_layout_left;

	/**
	 * entaddr and entphone come from the intent rather than the server reply, and bindView decodes
	 * both before display.
	 */
	private String  entaddr;//经营者地址
	private String  entphone;//经营者联系电话
	@ Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.food_cy_spxh_detail_layout);
		initView();
	}

	/**
	 * Has the public (View) signature that a layout's android:onClick needs, and only closes the
	 * screen.
	 */
	public void onClickBack(View v) {
		finish();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		// Must run before any view field is used, because @ViewInject fields are null until
		// injection.
		x.view().inject(this);
		setProgressDialog();
		// Only the detail request's onFinished cancels this dialog. If the first request fails, the
		// detail request is still sent.
		progressDialog.show();
		Intent intent = getIntent();
		detailid=intent.getStringExtra("id");
		entaddr = intent.getStringExtra("entaddr");
		entphone=intent.getStringExtra("entphone");
		scroll_view.setVisibility(View.VISIBLE);
		// These rows stay hidden on this screen because bindView never fills the buyer phone or
		// address.
		purchase_tel_ll.setVisibility(View.GONE);//隐藏采购商的电话
		purchase_addr_ll.setVisibility(View.GONE);//隐藏采购商的地址

		initQRcode();
		initBarcode(detailid);
		getUnitData();
		// The organisation label is shown only when EVN is 6.
		if (SystemConfig.EVN == 6) {
			org_tv.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 生成条形码
	 */
	private void initBarcode(final String billno) {
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				Bitmap barbitmap = ZXingUtils.creatBarcode(CY_YBZXHDetailNewActivity.this, billno, 2400, 600, false);
				barcode_iv.setImageBitmap(barbitmap);
				barcode_tv.setText(billno);
			}
		});

	}

	/**
	 * 生成二维码
	 */
	private void initQRcode() {
		Bitmap bitmap;
		// EVN 0, 2 and 22 get a fixed absolute URL at 300 px. Other values build the URL from
		// HTTP0 at 260 px (52 * 5). Neither URL contains the bill number.
		if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
			bitmap = ZXingUtils.createQRImage("https://www.trace-portal.example/webs/qrcode.html?toonType=128", 300, 300);
		} else {
			bitmap = ZXingUtils.createQRImage(SystemConfig.HTTP0 + "/webs/qrcode.html?toonType=128", 52 * 5, 52 * 5);
		}
		qrcode_iv.setImageBitmap(bitmap);
	}

	/**
	 * 初始化对话框
	 */
	private void setProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("系统提示");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("数据加载中....");
		progressDialog.setCancelable(true);
	}

	/**
	 * 获取单位信息，成功后再获取详情
	 */
	private void getUnitData() {
		String url = SystemConfig.URL.getDictInfo;
		RequestParams params = new RequestParams(url);
		params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
		params.addBodyParameter("dtype", "SP_UNIT");
		LogUtil.e("params", params.toString());
		LogUtil.e("url", url);
		request = org.xutils.x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
			@ Override
			public void onSuccess(String json) {
				LogUtil.e("json", json);
				try {
					// The dictionary response is only logged. The detail request is started
					// whether it succeeds or fails.
					getSPXHDetail();
				} catch (Exception e) {
					e.printStackTrace();
					LogUtil.e("error", e.toString());
				}
			}

			@ Override
			public void onError(Throwable ex, boolean isOnCallback) {
				LogUtil.e("HTTPERROR", ex.toString());
				getSPXHDetail();
			}

			@ Override
			public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
			}

			@ Override
			public void onFinished() {

			}
		});
	}

	/**
	 * 获取食品销货详情
	 */
	private void getSPXHDetail() {
		// Shown again here because this method runs from the first request's success or error
		// callback.
		progressDialog.show();//数据加载中
		String url = SystemConfig.URL.CY_YBZXH_DETAIL;
		RequestParams params = new RequestParams(url);
		// userid and userkey are both read from shared preferences, and billno is the "id" extra.
		params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
		params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
		params.addBodyParameter("billno", detailid);
		LogUtil.e("params", params.toString());
		request = org.xutils.x.http().get(params, new org.xutils.common.Callback.CommonCallback<String>() {
			@ Override
			public void onSuccess(String json) {
				LogUtil.e("json", json);
				try {
					ybzxhUpdateEntity = JSONHelper.getObject(json, CY_YBZXHDetailEntity.class);
					// Java checks assert only when assertions are enabled. Otherwise a null entity
					// fails at the flag call below, and the catch turns that into the toast.
					assert ybzxhUpdateEntity != null;
					// With the flag false nothing is bound and no toast appears, but the dialog
					// still closes in onFinished.
					if (ybzxhUpdateEntity.isTerminalExistFlag()) {
						bindView();
					}
				} catch (Exception e) {
					e.printStackTrace();
					LogUtil.e("error", e.toString());
					Toast.makeText(CY_YBZXHDetailNewActivity.this, "未查询到数据", Toast.LENGTH_SHORT).show();
				}
			}

			@ Override
			public void onError(Throwable ex, boolean isOnCallback) {
				LogUtil.e("HTTPERROR", ex.toString());
				Toast.makeText(CY_YBZXHDetailNewActivity.this, "未查询到数据", Toast.LENGTH_SHORT).show();
			}

			@ Override
			public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

			}

			@ Override
			public void onFinished() {
				// Runs after any outcome of this request, so the spinner shown in initView and
				// again in getSPXHDetail closes here.
				progressDialog.cancel();
			}
		});
	}

	/**
	 * 绑定数据
	 */
	private void bindView() {
		// getSize returns the bill lines. The header fields below all come from the first line, so
		// they are read only when the list is non-empty.
		if (!ListUtils.isEmpty(ybzxhUpdateEntity.getSize())) {
			adapter = new CY_SellerList_YN_Adapter(getApplicationContext(), ybzxhUpdateEntity.getSize());
			seller_list_view.setAdapter(adapter);
			setListViewHeightBasedOnChildren(seller_list_view);
			//供货商信息
			String enterName = ybzxhUpdateEntity.getSize().get(0).getEntername();
			if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
				enterName = Encoder.decode(SystemConfig.String_key, enterName);
			}
			supply_name.setText(Encoder.decode(SystemConfig.String_key, enterName));
			// Phone and address show the decoded intent extras, not fields of the reply.
			supply_tel.setText(Encoder.decode(SystemConfig.String_key, entphone));
			supply_addr.setText(Encoder.decode(SystemConfig.String_key, entaddr));
			// Keeps the first 10 characters of the first line's regdate, for example "yyyy-MM-dd
			// HH:mm:ss" becomes "yyyy-MM-dd". A shorter value throws into the caller's catch and
			// shows the toast.
			purchase_date.setText(ybzxhUpdateEntity.getSize().get(0).getRegdate().substring(0, 10));//采购日期
			purchase_name.setText(ybzxhUpdateEntity.getSize().get(0).getSupplyenter());  //采购商公司名称
		}
	}

	/**
	 * 设置listView高度
	 *
	 * @param listView
	 */
	private void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取listview的adapter
		ListAdapter listAdapter = listView.getAdapter();
		// Without an adapter the list height is left unchanged.
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		int len = listAdapter.getCount();
		for (int i = 0; i < len; i++) {
			// listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, (View) null, listView);
			// 计算子项View 的宽高
			listItem.measure(0, 0);
			// 统计所有子项的总高度
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// n rows have n - 1 dividers between them. For example, 4 rows of 80 px with 1 px dividers
		// give 320 + 3 = 323.
		params.height = totalHeight+(listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}
	@Override
	public void onDestroy() {
		// Only the most recent request handle is held, so only that request is cancelled here.
		if (request != null) {
			request.cancel();
		}
		// Closing the dialog keeps its window from outliving the activity.
		progressDialog.dismiss();
		super.onDestroy();
	}
}
