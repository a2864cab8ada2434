/*
 * Shows one sale bill from the "id" and "idKey" intent extras as a QR code, a barcode of the bill
 * number, supplier and buyer fields, and a list of bill lines. onCreate inflates the layout, and
 * initView injects the views, builds both codes, then sends a dictionary POST. That POST's success
 * or error callback sends the detail POST. The detail reply is parsed into data and bound to the
 * views, and the list is then stretched to the summed height of its rows. onDestroy cancels any
 * request that was started and dismisses the dialog.
 */
package cn.mellavan.cybiz.app.ui.xhgl;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.ListUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.common.util.ZXingUtils;
import cn.mellavan.cybiz.app.common.entity.CY_CPXHdetailEntity;
import cn.mellavan.cybiz.app.ui.adapter.CY_SellerList_LS_Adapter;
import cn.mellavan.scbiz.app.ui.R;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@SuppressLint("NonConstantResourceId")
public class CY_YBZXHDetailActivity extends CustomActivity {
	//公共的
	private ProgressDialog progressDialog;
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

	private CY_SellerList_LS_Adapter adapter;
	/**
	 * Replaced in initView by the "id" extra, which is null if the intent lacks it. It is used as
	 * the barcode content, in the QR URL and as the billno parameter.
	 */
	private String detailid="";//单据编号
	/**
	 * Used only in the QR code URL, as billSecKey.
	 */
	private String idKey="";//单据密钥
	/**
	 * Set only by the detail reply, and bindView dereferences it, so bindView must run after that
	 * assignment.
	 */
	private CY_CPXHdetailEntity data;
	/**
	 * Both request handles are kept so onDestroy can cancel a request that is still pending.
	 */
	private org.xutils.common.Callback.Cancelable unitRequest;
	private org.xutils.common.Callback.Cancelable detailRequest;

	@ Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.food_cy_spxh_detail_layout);
		initView();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		// Must run before any view field is touched, because every @ViewInject field is null until
		// then.
		x.view().inject(this);
		setProgressDialog();
		// Shown before any request. Only the detail request's onFinished cancels it; the detail
		// request starts whether the first request succeeds or fails.
		progressDialog.show();
		// Both extras must be read before initQRcode and initBarcode, which embed them.
		detailid=getIntent().getStringExtra("id");
		idKey = getIntent().getStringExtra("idKey");
		scroll_view.setVisibility(View.VISIBLE);
		initQRcode();
		initBarcode(detailid);
		getUnitData();
	}

	/**
	 * 生成条形码
	 */
	private void initBarcode(final String billno) {
		// Posting moves the 2400 by 600 barcode render to a later turn of the main looper, so
		// onCreate returns first. The Handler binds to the main thread because initView runs
		// there.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				Bitmap barbitmap = ZXingUtils.creatBarcode(CY_YBZXHDetailActivity.this, billno, 2400, 600, false);
				barcode_iv.setImageBitmap(barbitmap);
				barcode_tv.setText(billno);
			}
		});

	}

	/**
	 * 生成二维码
	 */
	private void initQRcode() {
		// The QR content is a bill query URL built from HTTP0 with billno and billSecKey. 52 * 5
		// makes a 260 by 260 pixel image.
		Bitmap bitmap = ZXingUtils.createQRImage(SystemConfig.HTTP0 + "/billyex/pub/bill/queryBill.do?billno=" + detailid + "&billSecKey=" + idKey, 52 * 5, 52 * 5);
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
		// Being cancelable, the spinner can be closed with back, but nothing here stops the
		// requests when that happens.
		progressDialog.setCancelable(true);
	}

	/**
	 * 获取单位信息，成功后再获取详情
	 */
	private void getUnitData() {
		// This dictionary response is only logged. Its success or error starts the detail request.
		String url = SystemConfig.URL.getDictInfo;
		RequestParams params = new RequestParams(url);
		// The userkey from shared preferences is sent with both requests.
		params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
		params.addBodyParameter("dtype", "SP_UNIT");
		LogUtil.e("params", params.toString());
		LogUtil.e("url", url);
		unitRequest = org.xutils.x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
			@ Override
			public void onSuccess(String json) {
				LogUtil.e("json", json);
				try {
					// The detail request runs after this one succeeds, and also after it fails.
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
		// Shown again here because this method runs from the first request's callbacks.
		progressDialog.show();//数据加载中
		String url = SystemConfig.URL.BILLNO_DETAIL;
		RequestParams params = new RequestParams(url);
		params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
		params.addBodyParameter("billno", detailid);
		LogUtil.e("params", params.toString());
		LogUtil.e("url", url);
		detailRequest = org.xutils.x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
			@ Override
			public void onSuccess(String json) {
				LogUtil.e("json", json);
				try {
					// A parse failure or any exception thrown inside bindView lands in the catch
					// and shows the no-data toast.
					data = JSONHelper.getObject(json, CY_CPXHdetailEntity.class);
					bindView();
				} catch (Exception e) {
					e.printStackTrace();
					LogUtil.e("error", e.toString());
					Toast.makeText(CY_YBZXHDetailActivity.this, "未查询到数据", Toast.LENGTH_SHORT).show();
				}
			}

			@ Override
			public void onError(Throwable ex, boolean isOnCallback) {
				LogUtil.e("HTTPERROR", ex.toString());
				Toast.makeText(CY_YBZXHDetailActivity.this, "未查询到数据", Toast.LENGTH_SHORT).show();
			}

			@ Override
			public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

			}

			@ Override
			public void onFinished() {
				// xUtils calls this after the other callbacks, so the spinner closes whatever the
				// detail request's outcome.
				progressDialog.cancel();
			}
		});
	}

	/**
	 * 绑定数据
	 */
	private void bindView() {
		// When ListUtils.isEmpty reports the bill list empty, nothing below runs and every field
		// keeps its layout text.
		if (!ListUtils.isEmpty(data.listObject.bill)) {
			adapter = new CY_SellerList_LS_Adapter(getApplicationContext(), data.listObject.bill);
			seller_list_view.setAdapter(adapter);
			setListViewHeightBasedOnChildren(seller_list_view);
			//供货商信息
			supply_name.setText(data.listObject.entname);
			supply_tel.setText(data.listObject.entphone);
			supply_addr.setText(data.listObject.entaddr);
			// Keeps the first 10 characters, so text shaped like "yyyy-MM-dd HH:mm:ss" becomes
			// "yyyy-MM-dd". A shorter regdate throws, and the caller's catch turns that into the
			// toast.
			purchase_date.setText(data.listObject.regdate.substring(0, 10));//采购日期
			// An empty phone hides its whole row instead of showing a blank value. The address row
			// below follows the same rule.
			if (!StringUtils.isEmpty(data.listObject.supplyphone)&& data.listObject.supplyphone!=null){
				purchase_tel.setText(data.listObject.supplyphone);  //采购商公司电话
			}else {
				purchase_tel_ll.setVisibility(View.GONE);
			}
			if (!StringUtils.isEmpty(data.listObject.supplyaddr)&& data.listObject.supplyaddr!=null){
				purchase_addr.setText(data.listObject.supplyaddr);  //采购商公司地址
			}else {
				purchase_addr_ll.setVisibility(View.GONE);
			}
			purchase_name.setText(data.listObject.supplyenter);  //采购商公司名称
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
		// Without an adapter nothing is measured and the list keeps its current height.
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
		// Dividers sit only between rows, so n rows add n - 1 divider heights. For example, 3 rows
		// of 100 px with 2 px dividers give 300 + 2 * 2 = 304.
		params.height = totalHeight+(listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}
	@Override
	public void onDestroy() {
		// Either request may still be pending when the screen closes, so each one that was started
		// is cancelled.
		if (unitRequest != null) {
			unitRequest.cancel();
		}
		if (detailRequest != null) {
			detailRequest.cancel();
		}
		// Dismissing keeps the dialog's window from outliving the activity.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}
}
