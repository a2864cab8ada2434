/*
 * Shows a paged list of check records fetched from a server, with pull-to-refresh, a load-more
 * step when the list is scrolled to its end, a name search box, and a barcode broadcast that fills
 * the search box. Refresh and load-more go through a Handler that waits 100 ms and then sends
 * itself a message; that message runs updateListData or addListData. Both methods share the page
 * counter and SCSListEntity: a refresh resets to page 1 and builds a new adapter over the response
 * list, and load-more appends to that same list. The checktype extra picks the title and is sent
 * with every request.
 */
package cn.mellavan.cybiz.app.ui.rcjl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.mellavan.common.activity.CaptureActivity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.base.CustomApplication;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.Encoder;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.cybiz.app.common.entity.CY_CJJLListEntity;
import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;
import cn.mellavan.cybiz.app.ui.adapter.CY_CJJLListAdapter;
import cn.mellavan.scbiz.app.ui.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The ViewInject annotations below take R ids as arguments, which this lint check reports when the
 * ids are not constants.
 */
@SuppressLint("NonConstantResourceId")
public class CY_CJJLListActivity extends CustomActivity {

	@ViewInject(R.id.common_layout_failure)
	private FrameLayout common_layout_failure;
	@ViewInject(R.id.common_layout_load)
	private FrameLayout common_layout_load;
	@ViewInject(R.id.app_common_refresh)
	private PtrClassicFrameLayout app_common_refresh;
	@ViewInject(R.id.app_common_list)
	private RecyclerView app_common_list;
	@ViewInject(R.id.ed_query)
	private EditText ed_query;


	@ViewInject(R.id.common_title_bar_layout_right)
	private LinearLayout common_title_bar_layout_right;
	@ViewInject(R.id.ccwb_common_title_bar_tv_title)
	private TextView ccwb_common_title_bar_tv_title;
	@ViewInject(R.id.food_common_title_bar_right_tv)
	private TextView food_common_title_bar_right_tv;
	@ViewInject(R.id.app_common_img_qr)
	private ImageView app_common_img_qr;  //扫码
	@ViewInject(com.gallerix.y_15_self_check.R.id.food_sc_jh_edt_code)
	private EditText food_sc_jh_edt_code;


	@ViewInject(R.id.toolbar_right_btn)
	private TextView toolbar_right_btn;
	@ViewInject(com.gallerix.y_15_self_check.R.id.food_img_icon_search)
	private ImageView food_img_icon_search;
	@ViewInject(com.gallerix.y_15_self_check.R.id.iv_code)
	private ImageView iv_code;


	/**
	 * Read from the "checktype" extra, or -1 if it is absent. The value 2 picks one title and any
	 * other value picks the other; it is also passed to the server, the adapter and the add
	 * screen.
	 */
	private int checktype ;
	private CY_CJJLListAdapter adapter;
	/**
	 * Page numbers start at 1. updateListData resets this to 1, and addListData moves it up one
	 * and back down again on failure.
	 */
	private int page = 1;
	/**
	 * Holds the last refresh response. Its getSize() list is the one the adapter shows, and the
	 * one load-more appends to.
	 */
	private CY_CJJLListEntity SCSListEntity;
	private CodeReceiver codeReceiver;  //扫码


	/**
	 * Asks for the camera permission first and opens CaptureActivity only if it is granted. If it
	 * is denied, nothing happens.
	 */
	private View.OnClickListener showQRClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			checkpressmision(new String[]{Manifest.permission.CAMERA}, new CustomActivity.PermissionListener() {
				@Override
				public void onGranted() {
					//申请 CAMERA权限成功
					Intent intent = new Intent(CY_CJJLListActivity.this, CaptureActivity.class);
					startActivity(intent);
				}

				@Override
				public void onDenied(List<String> deniedPermission) {

				}
			});
		}
	};
	/**
	 * Only the ACTION_DOWN of Enter acts, so one key press searches once. It hides the keyboard
	 * and refreshes with the current text. Returning false lets the EditText still handle the key.
	 */
	private View.OnKeyListener searchKeyListener =  new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				setOnRefresh();
			}
			return false;
		}
	};
	/**
	 * Keeps at most one load-more running. It is set before onLoadMore and cleared only in the
	 * success and error callbacks of addListData.
	 */
	private boolean isLoadMore = false;
	private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

		// Tracks the direction of the last scroll delta, so reaching the bottom while scrolling up
		// does not page.
		boolean isSlidingToLast = false;

		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
			// 当不滚动时
			if (newState == RecyclerView.SCROLL_STATE_IDLE) {
				// 获取最后一个完全显示的ItemPosition
				int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
				int totalItemCount = manager.getItemCount();

				// 判断是否滚动到底部，并且是向下滚动
				if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
					// 加载更多功能的代码
					LogUtil.e("加载更多", "加载更多");
					// Example: with 10 items, the last fully visible position 9 equals 10 - 1. If
					// the last scroll was downward, the next page is requested, unless one is
					// already in flight.
					if (!isLoadMore) {
						isLoadMore = true;
						onLoadMore();
					}
				}
			}
		}

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			if (dy > 0) {
				// 大于0表示，正在向下滚动
				isSlidingToLast = true;
			} else {
				// 小于等于0 表示停止或向上滚动
				isSlidingToLast = false;
			}
		}
	};
	/**
	 * A pull starts only when the library's default check finds the content at its top. The header
	 * is collapsed by refreshComplete in updateListData's onFinished.
	 */
	private PtrHandler ptrHandler = new PtrHandler() {
		@Override
		public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
			return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
		}

		@Override
		public void onRefreshBegin(PtrFrameLayout frame) {
			setOnRefresh();
		}
	};
	/**
	 * Tapping the failure view hides it and retries the refresh.
	 */
	private View.OnClickListener failureClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			common_layout_failure.setVisibility(View.GONE);
			setOnRefresh();
		}
	};

	/**
	 * The Handler is created while the activity is being constructed, so it is bound to the main
	 * looper and handleMessage runs on the UI thread. Only what == 1 is acted on.
	 */
	private Handler handlerRefresh = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					updateListData();
					break;
			}
		}
	};
	private Handler handlerLoadMore = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					addListData();
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.food_cy_scs_layout);
		this.checktype = getIntent().getIntExtra("checktype", -1);

		// initView injects the views and starts the first refresh. codeIF registers the scan
		// receiver, which onDestroy removes.
		initView();
		codeIF();
	}

	private void initView() {
		// Must run before any injected field is used, because they are all null until now.
		x.view().inject(this);

		if(checktype==2){
			ccwb_common_title_bar_tv_title.setText("体温检测");
		}else {
			ccwb_common_title_bar_tv_title.setText("晨检记录");
		}

		toolbar_right_btn.setVisibility(View.VISIBLE);
		toolbar_right_btn.setText("添加");

		iv_code.setVisibility(View.GONE);
		ed_query.setHint("请输入姓名");
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		app_common_list.setLayoutManager(linearLayoutManager);
		app_common_refresh.setEnabledNextPtrAtOnce(true);
		app_common_refresh.setLastUpdateTimeRelateObject(this);
		app_common_refresh.setPtrHandler(ptrHandler);
		app_common_refresh.setKeepHeaderWhenRefresh(true);
		ed_query.setOnKeyListener(searchKeyListener);
		iv_code.setOnClickListener(showQRClickListener);
		app_common_list.addOnScrollListener(onScrollListener);
		common_layout_failure.setOnClickListener(failureClickListener);
		toolbar_right_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(CY_CJJLListActivity.this,CY_CJJLRecordActivity.class)
						.putExtra("checktype",checktype);
				// Request code 2000 is matched in onActivityResult.
				startActivityForResult(intent, 2000);
			}
		});
		if (food_img_icon_search != null) {
			food_img_icon_search.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setOnRefresh();
				}
			});
		}

		setOnRefresh();
	}

	/**
	 * 从 CY_CJJLRecordActivity 返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code 200 from the add screen reloads the list. A back press returns a
		// different code and leaves the list as it was.
		if(requestCode ==2000 && resultCode==200){//添加记录之后  返回刷新列表页面
			setOnRefresh();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * A new adapter is built over the response list on each refresh. A null entity, a null list or
	 * an empty list shows the failure view instead.
	 */
	private void bindView() {
		if (SCSListEntity != null && SCSListEntity.getSize() != null) {
			if (SCSListEntity.getSize().size() > 0) {
				adapter = new CY_CJJLListAdapter(this, CY_CJJLListActivity.this, SCSListEntity.getSize(), "",checktype);
				app_common_list.setAdapter(adapter);
				common_layout_failure.setVisibility(View.GONE);
			} else {
				common_layout_failure.setVisibility(View.VISIBLE);
			}
		} else {
			common_layout_failure.setVisibility(View.VISIBLE);
		}
	}

	public void setOnRefresh() {
		// Waits 100 ms, then posts a message to the same handler, which calls updateListData. Each
		// call schedules its own request.
		handlerRefresh.postDelayed(new Runnable() {
			@Override
			public void run() {
				final Message message = new Message();
				message.what = 1;
				handlerRefresh.sendMessage(message);
			}
		}, 100);
	}

	public void onLoadMore() {
		handlerLoadMore.postDelayed(new Runnable() {
			@Override
			public void run() {
				final Message message = new Message();
				message.what = 1;
				handlerLoadMore.sendMessage(message);
			}
		}, 100);
	}

	private void updateListData() {
		// A refresh always starts again from the first page, 10 rows per page.
		page = 1;
		String url = SystemConfig.URL.CY_CJJL;
		RequestParams params = new RequestParams(url);
		params.addBodyParameter("rows", "10");
		params.addBodyParameter("page", page + "");
		params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
		params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
		String chkname = ed_query.getText().toString();
		// In environments 0, 2 and 22 the search text is encoded with SystemConfig.String_key
		// before it is sent. Other environments send it as typed.
		if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2|| SystemConfig.EVN == 22) {
			chkname =  Encoder.encode(SystemConfig.String_key, chkname);
		}
		params.addBodyParameter("chkname", chkname);
		params.addBodyParameter("checktype", String.valueOf(checktype));
		LogUtil.e("param", url);
		x.http().get(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				LogUtil.e("json", result);
				try {
					SCSListEntity = JSONHelper.getObject(result, CY_CJJLListEntity.class);
					assert SCSListEntity != null;
					// A session timeout opens the login screen, shows a toast and calls exit on
					// the application manager, instead of binding the list.
					if ("usertimeout".equals(SCSListEntity.getErrMessage())) {
						Intent intent = new Intent(CY_CJJLListActivity.this, CY_PwdLoginActivity.class);
						startActivity(intent);
						Toast.makeText(CY_CJJLListActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
						CustomApplication.manager.exit();
					} else {
						bindView();
					}

				} catch (Exception ignored) {
					ignored.printStackTrace();
					// Any exception thrown while parsing or binding shows the failure view.
					common_layout_failure.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Toast.makeText(CY_CJJLListActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
				ex.printStackTrace();
				common_layout_failure.setVisibility(View.VISIBLE);
			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {
				// Runs after either success or error, so the pull header always collapses.
				app_common_refresh.refreshComplete();
			}
		});
	}

	/**
	 * Advances the page before the request. Parse failures and request errors both step it back by
	 * one, so the next scroll to the bottom asks for the same page again. An empty page also
	 * steps it back. Results are appended to the list held by SCSListEntity, which the current
	 * adapter shows, so this runs after a refresh has bound one.
	 */
	private void addListData() {
		page = page + 1;
		String url = SystemConfig.URL.CY_CJJL;
		RequestParams params = new RequestParams(url);
		params.addBodyParameter("rows", "10");
		params.addBodyParameter("page", page + "");
		params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
		params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
		String chkname= ed_query.getText().toString();
		if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2|| SystemConfig.EVN == 22) {
			chkname =  Encoder.encode(SystemConfig.String_key, chkname);
		}
		params.addBodyParameter("chkname", chkname);
		params.addBodyParameter("checktype", String.valueOf(checktype));
		LogUtil.e("param", url);
		x.http().get(params, new Callback.CacheCallback<String>() {
			@Override
			public boolean onCache(String result) {
				// Returning false means the cached copy is not used. The list changes only from
				// the network result in onSuccess.
				if (SystemUtils.checkNet(CY_CJJLListActivity.this, CY_CJJLListActivity.this)) {
				}
				return false;
			}

			@Override
			public void onSuccess(String result) {
				CY_CJJLListEntity scsListEntity = JSONHelper.getObject(result, CY_CJJLListEntity.class);
				try {
					// A null response or a null list throws here and is caught. It is treated like
					// an empty page, so the page number is rolled back.
					if (scsListEntity.getSize().size() > 0) {
						for (int i = 0; i < scsListEntity.getSize().size(); i++) {
							// Appends to the list the adapter already holds. Example: 10 rows from
							// page 1 plus 7 from page 2 give 17 rows after notifyDataSetChanged.
							SCSListEntity.getSize().add(scsListEntity.getSize().get(i));
						}
					} else {
						Toast.makeText(CY_CJJLListActivity.this, "没有更多数据了....", Toast.LENGTH_SHORT).show();
						page = page - 1;
					}
				} catch (Exception e) {
					LogUtil.e("HTTPERROR", e.toString());
					Toast.makeText(CY_CJJLListActivity.this, "没有更多数据了....", Toast.LENGTH_SHORT).show();
					page = page - 1;
				}
				// Runs on empty and failed pages too, and the flag is cleared afterwards so the
				// next scroll to the bottom can page again.
				adapter.notifyDataSetChanged();
				isLoadMore = false;
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Rolls back the increment made before the request, so a retry asks for the same
				// page.
				page = page - 1;
				LogUtil.e("HTTPERROR", ex.getMessage());
				Toast.makeText(CY_CJJLListActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
				isLoadMore = false;
			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}
/*
 * 条码扫描
 * *
 * */private class CodeReceiver extends BroadcastReceiver{
		/**
		 * Acts only on the "cn.mellavan.scbiz.qrcode" action. The scanned "result" text goes into
		 * the search box and the list reloads at once, without the 100 ms handler delay.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			LogUtil.e("ServiceAction", intent.getAction());
			if (intent.getAction().equals("cn.mellavan.scbiz.qrcode")) {
				String code = intent.getStringExtra("result");
				ed_query.setText(code);
				updateListData();
			}
		}
	}

	@Override
	public void onDestroy() {
		// unregisterReceiver throws if the receiver is not registered. The try keeps that from
		// stopping super.onDestroy.
		try {
			unregisterReceiver(codeReceiver); //接收扫描结果

		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();

	}
	/**
	 * 条码扫描
	 */
	private void codeIF() {
		// The receiver is registered at runtime for the life of the activity and paired with the
		// unregister call in onDestroy.
		codeReceiver = new CodeReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("cn.mellavan.scbiz.qrcode");
		registerReceiver(codeReceiver, filter);
	}
}
