/*
 * Base class for paged list screens. A subclass supplies the title, URL, search hint, row parser
 * and adapter, and may add filters and an add screen; this class does the loading. onCreate binds
 * the views and routes the add button, pull-to-refresh, search icon, Enter key and scroll-to-end
 * into loadData, and onResume reloads page 1 each time the screen shows. loadData posts the page
 * request; on success a refresh replaces the rows in mList and a load-more appends to them, and
 * the adapter shows that same list. page and isLoadMore are the state shared between the scroll
 * listener and the answers.
 */
package cn.mellavan.cybiz.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.base.CustomApplication;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;
import cn.mellavan.scbiz.app.ui.R;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/***
 * Paged record list of the catering screens the homes start: title, name search, "添加" button,
 * pull-to-refresh and load-more (10 rows a page), in the layout of the employee list
 * (food_cy_scs_layout). Each list posts rows, page, userid, userkey, its search text and its own
 * filters to its URL; a "usertimeout" answer opens the login screen.
 */
public abstract class CY_RecordListActivity<T> extends CustomActivity {

    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    protected TextView ccwb_common_title_bar_tv_title;
    @ViewInject(R.id.toolbar_right_btn)
    protected TextView toolbar_right_btn;
    @ViewInject(R.id.ed_query)
    protected EditText ed_query;
    /**
     * Unlike the other bound views, it is checked for null before use in onCreate.
     */
    @ViewInject(R.id.iv_code)
    private ImageView iv_code;
    @ViewInject(R.id.food_img_icon_search)
    private ImageView food_img_icon_search;
    @ViewInject(R.id.app_common_list)
    protected RecyclerView app_common_list;
    @ViewInject(R.id.app_common_refresh)
    private PtrClassicFrameLayout app_common_refresh;
    @ViewInject(R.id.common_layout_failure)
    private FrameLayout common_layout_failure;

    /** Rows shown; the adapter holds this list, load-more appends to it. */
    protected final List<T> mList = new ArrayList<>();
    protected RecyclerView.Adapter mAdapter;
    /**
     * The last page that returned rows. A load-more asks for page + 1, and page moves only when
     * that page brings rows.
     */
    private int page = 1;
    /**
     * True while a load-more request is out, so the scroll listener starts no other load-more;
     * onFinished clears it.
     */
    private boolean isLoadMore = false;

    /** Title bar text. */
    protected abstract String getListTitle();

    /** URL of the list. */
    protected abstract String getListUrl();

    /** Name of the body parameter the search box is sent as. */
    protected String getQueryName() {
        return "name";
    }

    protected abstract String getQueryHint();

    /** Rows of one answer of the list URL. */
    protected abstract List<T> readRows(String json);

    /**
     * Receives mList itself, so the adapter must show that list's contents; loadData changes the
     * list and then calls notifyDataSetChanged.
     */
    protected abstract RecyclerView.Adapter createAdapter(List<T> list);

    /** Screen opened by "添加"; null hides the button. */
    protected Intent getAddIntent() {
        return null;
    }

    /** The list's own filters. */
    protected void addParams(RequestParams params) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_cy_scs_layout);
        // Fills the @ViewInject fields. It must come after setContentView, or every bound field
        // stays null.
        x.view().inject(this);
        ccwb_common_title_bar_tv_title.setText(getListTitle());
        ed_query.setHint(getQueryHint());
        if (iv_code != null) {
            iv_code.setVisibility(View.GONE);
        }
        // getAddIntent is asked again on each tap, so each start gets a fresh Intent.
        if (getAddIntent() != null) {
            toolbar_right_btn.setVisibility(View.VISIBLE);
            toolbar_right_btn.setText("添加");
            toolbar_right_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(getAddIntent());
                }
            });
        } else {
            toolbar_right_btn.setVisibility(View.GONE);
        }
        // The scroll listener below casts to LinearLayoutManager, so this must remain a
        // LinearLayoutManager or a subclass of it.
        app_common_list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = createAdapter(mList);
        app_common_list.setAdapter(mAdapter);
        // A row's long-press delete empties the list in the adapter: the last one gone, 暂无数据 shows as after a load.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only full changes (notifyDataSetChanged) reach this method, and it only ever
                // shows the empty view; loadData is what hides it.
                if (mAdapter.getItemCount() == 0) {
                    common_layout_failure.setVisibility(View.VISIBLE);
                }
            }
        });
        app_common_refresh.setLastUpdateTimeRelateObject(this);
        app_common_refresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh starts only when the content cannot scroll further up, that is,
                // when the list is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh reloads page 1 with the current search text.
                loadData(true);
            }
        });
        food_img_icon_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(true);
            }
        });
        ed_query.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts once per Enter press, on key up. Returning false lets the EditText handle
                // the key as well.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    hideSoftInput(CY_RecordListActivity.this);
                    loadData(true);
                }
                return false;
            }
        });
        app_common_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Example: with 25 rows, the check passes when row 24 is fully visible and
                // scrolling has stopped. It is skipped while an earlier load-more is still out.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isLoadMore
                        && manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
                    loadData(false);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded from page 1 whenever the screen comes back, e.g. after adding or editing a record.
        loadData(true);
    }

    /***
     * Loads page 1 (refresh) or the next page (load-more).
     */
    public void loadData(final boolean refresh) {
        // Example: after pages 1 to 3 have loaded, page is 3, so a load-more asks for page 4; a
        // refresh always asks for page 1.
        final int requestPage = refresh ? 1 : page + 1;
        // A refresh clears the flag too, so only load-more requests block the scroll listener.
        isLoadMore = !refresh;
        RequestParams params = new RequestParams(getListUrl());
        // Ten rows per page.
        params.addBodyParameter("rows", "10");
        params.addBodyParameter("page", requestPage + "");
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        // The search text is sent under the subclass's parameter name, even when it is empty.
        params.addBodyParameter(getQueryName(), ed_query.getText().toString());
        // Subclass filters are added last, after the common parameters.
        addParams(params);
        LogUtil.e("param", params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    // An answer that is not JSON throws here and ends in the catch below. A
                    // usertimeout answer opens the login screen and skips the list update.
                    if ("usertimeout".equals(new JSONObject(result).optString("errMessage"))) {
                        startActivity(new Intent(CY_RecordListActivity.this, CY_PwdLoginActivity.class));
                        Toast.makeText(CY_RecordListActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                        CustomApplication.manager.exit();
                        return;
                    }
                    List<T> rows = readRows(result);
                    // A refresh empties the list first, so a refresh that returns no rows leaves
                    // the list empty and shows the empty view.
                    if (refresh) {
                        mList.clear();
                    }
                    if (rows != null && rows.size() > 0) {
                        mList.addAll(rows);
                        // page advances only when rows arrive. An empty load-more leaves it
                        // unchanged, so the next load-more asks for the same page again.
                        page = requestPage;
                    } else if (!refresh) {
                        Toast.makeText(CY_RecordListActivity.this, "没有更多数据了....", Toast.LENGTH_SHORT).show();
                    }
                    // This full change also reaches the empty-view observer registered in
                    // onCreate.
                    mAdapter.notifyDataSetChanged();
                    common_layout_failure.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    LogUtil.e("error", e.toString());
                    Toast.makeText(CY_RecordListActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                    // Rows already shown stay after a failed load; the empty view appears only
                    // when there are no rows.
                    if (mList.isEmpty()) {
                        common_layout_failure.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(CY_RecordListActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                // Same rule as a parse failure: existing rows stay visible.
                if (mList.isEmpty()) {
                    common_layout_failure.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the load-more guard and the pull header
                // are released in every case.
                isLoadMore = false;
                app_common_refresh.refreshComplete();
            }
        });
    }
}
