/*
 * Shows a paged list of LT_SCSListEntity rows from the GetCeEnterinfo endpoint, filtered by the
 * text in the search box, with pull-to-refresh, scroll-to-end paging and a search term fed by a
 * broadcast. The refresh triggers (resume, pull, Enter key, search icon) all go through
 * setOnRefresh, which after 100 ms has handlerRefresh call updateListData. That method resets page
 * to 1, replaces SCSListEntity and rebuilds the adapter. Scrolling to the last row calls
 * onLoadMore, which through handlerLoadMore runs addListData to fetch the next page and append it
 * to the same list. Both paths share the page counter, and the load-more path also relies on the
 * isLoadMore flag; a received broadcast result reloads page 1 directly.
 */
package cn.mellavan.module.jilin;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mellavan.common.activity.CaptureActivity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.Encoder;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.ltbiz.app.common.entity.LT_SCSListEntity;
import cn.mellavan.ltbiz.app.ui.adapter.LT_SCSListAdapter;
import cn.mellavan.ltbiz.app.ui.info.LT_SCSRecordActivity;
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
 * Lint is told not to flag the R.id values used in the binding annotations below.
 */
@SuppressLint("NonConstantResourceId")
public class JL_RecordListActivity extends CustomActivity {
    /**
     * Bound by ButterKnife.bind in onCreate; the other view fields are filled by the xUtils inject
     * call in initView.
     */
    @BindView(R.id.common_title_bar_layout_right)
    LinearLayout mCommonTitleBarLayoutRight;
    /**
     * Read from the frominflow extra (default false) and handed to each new adapter in bindView.
     */
    private boolean fromInflow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.food_lt_scs_layout);
        // ButterKnife binding has to follow setContentView, because it looks views up in the
        // layout just set.
        ButterKnife.bind(this);
        fromInflow = getIntent().getBooleanExtra("frominflow", false);
        initView();
        // codeIF registers the broadcast receiver that onDestroy later unregisters.
        codeIF();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including the first one after onCreate, reloads page 1, so the initial
        // list load starts here rather than in onCreate.
        setOnRefresh();
    }

    @ViewInject(R.id.toolbar_right_btn)
    private TextView toolbar_right_btn;
    /**
     * Despite its name this field holds the ed_query view; its text is the search term sent as
     * both regno and entname.
     */
    @ViewInject(R.id.ed_query)
    private EditText food_sc_jh_edt_code;
    private String title;
    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwb_common_title_bar_tv_title;
    @ViewInject(R.id.app_common_img_qr)
    private ImageView app_common_img_qr;
    @ViewInject(R.id.app_common_refresh)
    private PtrClassicFrameLayout app_common_refresh;
    @ViewInject(R.id.app_common_list)
    private RecyclerView app_common_list;
    @ViewInject(R.id.common_layout_failure)
    private FrameLayout common_layout_failure;
    @ViewInject(R.id.common_layout_load)
    private FrameLayout common_layout_load;
    /**
     * Replaced by each page-1 response; addListData appends later pages to the list it holds.
     */
    private LT_SCSListEntity SCSListEntity;
    /**
     * Rebuilt on each page-1 load; addListData only notifies it after appending rows.
     */
    private LT_SCSListAdapter adapter;
    /**
     * The id comes from another package's R class.
     */
    @ViewInject(com.gallerix.y_15_self_check.R.id.food_img_icon_search)
    private ImageView food_img_icon_search;

    private void initView() {
        // xUtils injection fills the @ViewInject fields, so every view use below depends on it
        // running first.
        x.view().inject(this);
        title = this.getIntent().getStringExtra("title");
        ccwb_common_title_bar_tv_title.setText(title);
        food_sc_jh_edt_code.setHint("请输入企业名称/注册号");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        app_common_list.setLayoutManager(linearLayoutManager);
        // The header stays visible while a request runs and is released by refreshComplete in
        // updateListData's onFinished.
        app_common_refresh.setEnabledNextPtrAtOnce(true);
        app_common_refresh.setLastUpdateTimeRelateObject(this);
        app_common_refresh.setPtrHandler(ptrHandler);
        app_common_refresh.setKeepHeaderWhenRefresh(true);
        food_sc_jh_edt_code.setOnKeyListener(searchKeyListener);
        app_common_img_qr.setOnClickListener(showQRClickListener);
        // The layout's second box and iv_code serve FarmLotCheckListActivity; this list scans from app_common_img_qr.
        app_common_img_qr.setImageResource(android.R.drawable.ic_menu_camera);
        // The field food_sc_jh_edt_code is bound to ed_query, so hiding the view with this id
        // leaves the search box in use visible.
        findViewById(R.id.food_sc_jh_edt_code).setVisibility(View.GONE);
        findViewById(R.id.iv_code).setVisibility(View.GONE);
        app_common_list.addOnScrollListener(onScrollListener);
        // The button starts hidden; its listener opens LT_SCSRecordActivity only if the button is
        // made visible.
        toolbar_right_btn.setVisibility(View.GONE);
        toolbar_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JL_RecordListActivity.this, LT_SCSRecordActivity.class);
                JL_RecordListActivity.this.startActivity(intent);
            }
        });
        // The listener is attached only when injection found the search icon view.
        if (food_img_icon_search != null) {
            food_img_icon_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOnRefresh();
                }
            });
        }
    }

    /**
     * Each successful reload builds a new adapter over the fresh list. A null entity or null list
     * shows the failure view. An empty list hides it and shows no rows.
     */
    private void bindView() {
        if (SCSListEntity != null && SCSListEntity.getListObject() != null) {
            adapter = new LT_SCSListAdapter(JL_RecordListActivity.this, this, SCSListEntity.getListObject());
            app_common_list.setAdapter(adapter);
            adapter.setFrom(fromInflow);
            common_layout_failure.setVisibility(View.GONE);
        } else {
            common_layout_failure.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests camera permission through checkpressmision; if granted it opens CaptureActivity, if
     * denied it shows a long toast.
     */
    private View.OnClickListener showQRClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            checkpressmision(new String[]{Manifest.permission.CAMERA},
                    new PermissionListener() {
                        @Override
                        public void onGranted() {
                            Intent intent = new Intent(JL_RecordListActivity.this, CaptureActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onDenied(List<String> deniedPermission) {
                            Toast.makeText(JL_RecordListActivity.this, "请开启相机权限", Toast.LENGTH_LONG).show();
                        }
                    });
        }
    };

    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only Enter key-down acts, so the matching key-up does not start a second reload;
            // returning false lets the EditText still handle the key.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                setOnRefresh();
            }
            return false;
        }
    };

    /**
     * Set when a load-more starts and cleared in addListData's success and error callbacks, so
     * reaching the end again while a page is in flight starts no second request.
     */
    private boolean isLoadMore = false;
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        // True when the latest onScrolled moved the content up (dy > 0), meaning the user was
        // scrolling toward later rows.
        boolean isSlidingToLast = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Example: with 10 rows (positions 0 to 9), paging starts when position 9 is fully
                // visible once scrolling stops after a downward scroll.
                int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                int totalItemCount = manager.getItemCount();
                if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                    LogUtil.e("加载更多", "加载更多");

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
                isSlidingToLast = true;
            } else {
                isSlidingToLast = false;
            }
        }
    };

    private PtrHandler ptrHandler = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // A pull is allowed only when the list content is at its top, as decided by the
            // library's default check.
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // A pull runs the same delayed page-1 reload, and that reload's onFinished ends the
            // header animation.
            setOnRefresh();
        }
    };

    private View.OnClickListener failureClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            common_layout_failure.setVisibility(View.GONE);
            setOnRefresh();
        }
    };

    /**
     * The next page number to request. It is 1 after each refresh, raised before each load-more
     * and lowered again when that page is empty or fails. Example: after page 1 loads, load-more
     * asks for 2; an empty reply sets it back to 1, so the next attempt asks for 2 again.
     */
    private int page = 1;

    //刷新
    private Handler handlerRefresh = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    updateListData();
                    break;
                default:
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
                default:
                    break;
            }
        }
    };

    /**
     * Defers the reload by 100 ms, then sends message 1 to handlerRefresh; each call posts its own
     * runnable, so calls made close together each run updateListData.
     */
    public void setOnRefresh() {
        handlerRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handlerRefresh.sendMessage(message);
            }
        }, 100);
    }

    /**
     * The same two-step delay is used for the next page; the scroll listener sets isLoadMore
     * before calling this.
     */
    public void onLoadMore() {
        handlerLoadMore.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handlerLoadMore.sendMessage(message);
            }
        }, 100);
    }

    private void updateListData() {
        // Page is reset first so paging starts over after any refresh.
        page = 1;
        String url = SystemConfig.URL.GetCeEnterinfo;
        RequestParams params = new RequestParams(url);
        // Each request asks for 10 rows; the user id and key are read from shared preferences.
        params.addBodyParameter("rows", "10");
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));

        String regno = food_sc_jh_edt_code.getText().toString();
        // For EVN values 0, 2 and 22 the search text is encoded with String_key before being sent
        // as regno; otherwise it is sent as typed. entname always gets the raw text.
        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
            regno = Encoder.encode(SystemConfig.String_key, regno);
        }

        params.addBodyParameter("regno", regno);
        params.addBodyParameter("entname", this.food_sc_jh_edt_code.getText().toString());
        LogUtil.e("param", params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                // Parsing replaces the previous entity, which drops any pages that load-more
                // appended.
                SCSListEntity = JSONHelper.getObject(result, LT_SCSListEntity.class);
                bindView();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(JL_RecordListActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
                // The previous list and adapter are kept; only the failure view is shown.
                common_layout_failure.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after both success and error, and ends the pull-to-refresh animation.
                app_common_refresh.refreshComplete();
            }
        });
    }

    private void addListData() {
        // Incremented before the request, so page already holds the requested number while the
        // call is in flight.
        page = page + 1;
        String url = SystemConfig.URL.GetCeEnterinfo;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("rows", "10");
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));

        // Uses the current search text with the same encoding rule as updateListData.
        String regno = food_sc_jh_edt_code.getText().toString();
        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
            regno = Encoder.encode(SystemConfig.String_key, regno);
        }

        params.addBodyParameter("regno", regno);
        params.addBodyParameter("entname", this.food_sc_jh_edt_code.getText().toString());
        LogUtil.e("param", params.toString());
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                if (SystemUtils.checkNet(JL_RecordListActivity.this, JL_RecordListActivity.this)) {

                }
                return false;
            }

            @Override
            public void onSuccess(String result) {
                LT_SCSListEntity entity = JSONHelper.getObject(result, LT_SCSListEntity.class);
                // A null entity or null list throws here. That case is treated as no more data and
                // rolls the page back, as an empty page does.
                try {
                    // Each row of the new page is appended, in response order, to the list held by
                    // SCSListEntity.
                    if (entity.getListObject().size() > 0) {
                        for (int i = 0; i < entity.getListObject().size(); i++) {
                            SCSListEntity.getListObject().add(entity.getListObject().get(i));
                        }
                    } else {
                        Toast.makeText(JL_RecordListActivity.this, "没有更多数据了....", Toast.LENGTH_SHORT).show();
                        page = page - 1;
                    }
                } catch (Exception e) {
                    LogUtil.e("HTTPERROR", e.toString());
                    Toast.makeText(JL_RecordListActivity.this, "没有更多数据了....", Toast.LENGTH_SHORT).show();
                    page = page - 1;
                }
                // Runs for both appended and empty pages; isLoadMore is cleared afterwards so a
                // later scroll to the end can page again.
                adapter.notifyDataSetChanged();
                isLoadMore = false;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The failed page number is given back so that a later scroll retries it.
                page = page - 1;
                LogUtil.e("HTTPERROR", ex.getMessage());
                Toast.makeText(JL_RecordListActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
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


    @Override
    public void onDestroy() {
        // unregisterReceiver throws if the receiver is not registered; the catch lets
        // super.onDestroy run either way.
        try {
            unregisterReceiver(codeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Registers for the cn.mellavan.scbiz.qrcode action; the receiver stays registered until
     * onDestroy, so results also arrive while the activity is paused.
     */
    private void codeIF() {
        codeReceiver = new CodeReceiver();
        IntentFilter iF = new IntentFilter();
        iF.addAction("cn.mellavan.scbiz.qrcode");
        this.registerReceiver(codeReceiver, iF);
    }

    private CodeReceiver codeReceiver;

    private class CodeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e("ServiceAction", intent.getAction());
            if (intent.getAction().equals("cn.mellavan.scbiz.qrcode")) {
                // The code from the result extra replaces the search text and reloads page 1 at
                // once, without setOnRefresh's 100 ms delay.
                String code = intent.getStringExtra("result");
                food_sc_jh_edt_code.setText(code);
                updateListData();
            }
        }
    }
}
