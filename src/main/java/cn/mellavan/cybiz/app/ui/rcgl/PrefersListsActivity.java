/*
 * Shows a paged, searchable list of records from a server, with pull-to-refresh, load-more paging,
 * tap to open an item and long-press removal. onResume and onRefresh reset page to 1 and call
 * updateListData(true), which replaces mLists; the load-more listener increments page and calls
 * updateListData(false), which appends. The shared state is page, mContent (the title filter sent
 * with every list request) and mLists, which the adapter renders directly, so each change is
 * followed by notifyDataSetChanged. Views are injected in onCreate before any init method touches
 * them, and mAdapter is built there before any response can arrive.
 */
package cn.mellavan.cybiz.app.ui.rcgl;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.base.CustomApplication;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.JsonUtils;
import cn.mellavan.common.util.ListUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.cybiz.app.common.entity.rcgl.CY_PreferEnter;
import cn.mellavan.cybiz.app.common.entity.rcgl.CY_PreferResult;
import cn.mellavan.cybiz.app.loadmore.LoadMoreFooter;
import cn.mellavan.cybiz.app.loadmore.LoadMoreListener;
import cn.mellavan.cybiz.app.loadmore.LoadMoreRecyclerView;
import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;

import com.bumptech.glide.Glide;
import com.google.gson.JsonSyntaxException;
import com.shehuan.niv.NiceImageView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Implements OnRefreshListener so that initRecyclerView can register this activity with the swipe
 * layout, which then calls onRefresh on a pull.
 */
public class PrefersListsActivity extends CustomActivity implements SwipeRefreshLayout.OnRefreshListener {
    private Context mContext;
    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwbCommonTitleBarTvTitle;
    @ViewInject(R.id.food_common_title_bar_right_tv)
    private TextView foodCommonTitleBarRightTv;
    @ViewInject(R.id.common_title_bar_layout_right)
    private LinearLayout commonTitleBarLayoutRight;
    @ViewInject(R.id.toolbar_right_btn)
    private TextView toolbar_right_btn;
    @ViewInject(R.id.ed_query)
    private EditText ed_query;
    @ViewInject(R.id.iv_code)
    private ImageView iv_code;
    @ViewInject(R.id.ll_view_default)
    LinearLayout llViewDefault;
    @ViewInject(R.id.tv_default_info)
    TextView tvDefaultInfo;
    @ViewInject(R.id.food_sc_jh_edt_code)
    private EditText foodScJhEdtCode;
    /**
     * One-based page number sent as pageno. Refresh resets it to 1 and load-more increments it
     * before requesting, while a reload click resends the current value.
     */
    private int page = 1;
    /**
     * Title filter sent with every list request. It changes only when Enter is pressed in the
     * search box, so typed text has no effect until then; the initial empty string sends an empty
     * title.
     */
    private String mContent = "";
    /**
     * The adapter was built on this same list object, so it must be changed in place
     * (clear/addAll) and never reassigned.
     */
    private List<CY_PreferResult.DataBean> mLists = new ArrayList<>();

    private ProgressDialog progressDialog;

    private CommonAdapter<CY_PreferResult.DataBean> mAdapter;

    @ViewInject(R.id.recyclerView)
    private LoadMoreRecyclerView mRecyclerView;

    @ViewInject(R.id.swipeRefreshLayout)
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prefers_lists);
        // Fills every @ViewInject field; the init calls below dereference those fields and must
        // come after this.
        x.view().inject(this);
        mContext = this;
        initTitleBar();
        // The dialog built here is shown only by delData.
        setProgressDialog();
        initView();
        initListener();
        initRecyclerView();
    }

    private void setProgressDialog() {
        // Not cancelable, so it stays up until a delData callback closes it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//设置风格为圆形进度条
        progressDialog.setMessage("正在加载，请稍候");
        progressDialog.setCancelable(false);
    }

    /**
     * The right button opens the entry screen with no extras, unlike an item tap, which passes the
     * selected bean.
     */
    private void initListener() {
        ed_query.setOnKeyListener(searchKeyListener);
        toolbar_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PrefersEnterActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads page 1 on every resume, including the first display and the return from the entry
        // screen, so edits made there appear in the list.
        initData();
    }

    private void initData() {
        page = 1;
        updateListData(true);

    }

    /**
     * Posts pagesize 10, pageno, the stored userid and userkey, and the title filter. With
     * pullToRefresh true the response replaces the list and the swipe spinner is shown; with false
     * the response is appended to the list.
     */
    private void updateListData(final boolean pullToRefresh) {
        final String url = SystemConfig.URL.CY_PREFERS_LIST;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("pagesize", "10");
        params.addBodyParameter("pageno", page + "");
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(mContext, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(mContext, "userkey"));
        params.addBodyParameter("title", mContent);
        if (pullToRefresh)
            showLoading();
        else
            onLoadMoreComplete();
        LogUtil.e("param", params.toString());
        LogUtil.e("url", url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            // Held per request because each call creates its own callback, starting false. Set
            // only when a non-empty page arrives: 10 items gives true, 7 gives false. onFinished
            // reads it.
            private boolean hasMore;

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);

                // An empty body leaves the list untouched; onFinished still runs and settles the
                // spinner or footer.
                if (StringTool.isEmpty(result))
                    return;

                try {
                    CY_PreferResult listResult = JsonUtils.deserialize(result, CY_PreferResult.class);

                    // A session-timeout message opens the login screen, shows a toast and calls
                    // the application manager's exit instead of touching the list.
                    if ("usertimeout".equals(listResult.getErrMessage())) {
                        Intent intent = new Intent(PrefersListsActivity.this, CY_PwdLoginActivity.class);
                        startActivity(intent);
                        Toast.makeText(PrefersListsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                        CustomApplication.manager.exit();
                    } else {
                        // A false flag goes to onLoadMoreError, which also disables load-more
                        // until the next onRefresh.
                        if (listResult.isTerminalExistFlag()) {

                            if (!ListUtils.isEmpty(listResult.getData())) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                llViewDefault.setVisibility(View.GONE);
                                // Clearing first makes a refresh replace the list with page 1; a
                                // load-more page is simply appended.
                                if (pullToRefresh)
                                    mLists.clear();
                                mLists.addAll(listResult.getData());
                                hasMore = listResult.getData().size() >= 10;
                                mAdapter.notifyDataSetChanged();
                            } else if (pullToRefresh) {
                                mLists.clear();
                                mAdapter.notifyDataSetChanged();
                                onLoadError();
                            }
                        } else {
                            onLoadMoreError();
                        }

                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Runs for refresh and load-more alike. The toast and the load-more disable both
                // happen, and for a refresh onFinished still hides the spinner.
                Toast.makeText(mContext, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
                onLoadMoreError();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            // For a refresh, only the spinner is hidden; load-more stays enabled as onRefresh left
            // it.
            @Override
            public void onFinished() {
                // A load-more request that returned a full page keeps paging on. Any other
                // load-more result switches it off, and only onRefresh turns it back on.
                if (pullToRefresh)
                    hideLoading();
                else if (hasMore)
                    onLoadMoreComplete();
                else
                    onLoadMoreEnd();
            }
        });

    }

    private void initRecyclerView() {
        // Registering this activity means a pull gesture calls onRefresh.
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is advanced before the request, so a first load-more after page 1 asks for
                // page 2.
                page++;
                updateListData(false);
            }
        });
        mRecyclerView.setOnClickReloadListener(new LoadMoreFooter.OnClickReloadListener() {
            @Override
            public void onClickReload() {
                // Retries without incrementing: if page 3 failed, the reload asks for page 3
                // again.
                updateListData(false);
            }
        });
    }

    private void initView() {
        // The null check builds the adapter and layout manager only once per activity instance.
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<CY_PreferResult.DataBean>(mContext, R.layout.item_prefers_view, mLists) {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.N)
                protected void convert(ViewHolder holder, final CY_PreferResult.DataBean bean, int position) {
                    NiceImageView imageView = (NiceImageView) holder.getView(R.id.img_icon);
                    // Glide loads the picture when there is a path. Otherwise the view is cleared
                    // so it does not keep a previous item's image.
                    if (!StringTool.isEmpty(bean.getPicpath()))
                        Glide.with(mContext).load(bean.getPicpath()).into(imageView);
                    else
                        Glide.with(mContext).load((String) null).into(imageView);
                    // Title and formatted start and end dates fill the row's text views.
                    holder.setText(R.id.tv_content, bean.getTitle());
                    holder.setText(R.id.tv_start_time, TimeTools.cutTime(bean.getStartdate()));
                    holder.setText(R.id.tv_end_time, TimeTools.cutTime(bean.getEnddate()));
                    // A tap opens the entry screen with this row's bean under the key "prefers";
                    // putSerializable requires the bean type to be Serializable.
                    holder.setOnClickListener(R.id.item_prefers_view, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, PrefersEnterActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("prefers", bean);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                    // A long press asks for confirmation; only the positive button calls delData.
                    // Returning true consumes the long press so it is not also handled as a tap.
                    holder.setOnLongClickListener(R.id.item_prefers_view, new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            new AlertDialog.Builder(mContext)
                                    .setTitle("确定删除这条优惠活动？")
                                    .setView(null)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            delData(bean);
                                        }
                                    }).setNegativeButton("取消", null).show();

                            return true;
                        }
                    });
                }
            };
            // Vertical and not reversed, so the first item of mLists is at the top.
            LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    private void initTitleBar() {
        ccwbCommonTitleBarTvTitle.setText(getResources().getString(R.string.str_prefers));
        toolbar_right_btn.setVisibility(View.VISIBLE);
        toolbar_right_btn.setText("添加");
        // The code icon is hidden, so the search box is the only input on the title bar.
        iv_code.setVisibility(View.GONE);
        ed_query.setHint("请输入活动主题");
    }

    private void showLoading() {
        // Turned off again by hideLoading in onFinished of refresh requests.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    private void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    // 加载更多
    private void onLoadMoreComplete() {

        // Resets the load-more footer after a page; it is also called before each load-more
        // request is sent.
        mRecyclerView.loadMoreComplete();
    }

    // 加载错误
    private void onLoadMoreError() {

        // Shows the footer's error state and blocks further paging; only onRefresh turns paging
        // back on.
        mRecyclerView.loadMoreError();
        mRecyclerView.setCanloadMore(false);
    }

    // 加载完成
    private void onLoadMoreEnd() {

        // Marks the end of the data and blocks further paging until onRefresh.
        mRecyclerView.loadMoreEnd();
        mRecyclerView.setCanloadMore(false);
    }

    /**
     * 搜索事件，按回车
     */
    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the ACTION_DOWN of Enter is handled, so one key press starts one search rather
            // than two.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                //隐藏键盘
                ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // The filter is saved before onRefresh so the page-1 request already carries it.
                mContent = ed_query.getText().toString();
                onRefresh();
            }
            // Returning false lets the key event continue to the view's default handling.
            return false;
        }
    };
    /**
     * Called only for an empty refresh result; the list becomes visible again when a later
     * response brings data.
     */
    public void onLoadError() {
        mRecyclerView.setVisibility(View.GONE);
        llViewDefault.setVisibility(View.VISIBLE);
        tvDefaultInfo.setText(getResources().getString(R.string.str_default_info));
    }

    @Override
    public void onRefresh() {
        // page is reset before the request. The post is asynchronous, so the setCanloadMore(true)
        // below runs before any callback, and an error can still disable paging afterwards.
        page = 1;
        updateListData(true);
        mRecyclerView.setCanloadMore(true);

    }
    /**
     * Copies id, userid, title, comment and dates of the selected item into a CY_PreferEnter,
     * serializes it as jsonObject and posts it with the userkey and optype 3. The progress dialog
     * stays up until the response arrives.
     */
    private void delData(CY_PreferResult.DataBean preBean) {
        //将数据提交到后台
        String url = SystemConfig.URL.CY_ADD_PREFERS;
        CY_PreferEnter bean = new CY_PreferEnter();
        bean.setId(preBean.getId());
        bean.setUserid(preBean.getUserid());
        bean.setTitle(preBean.getTitle());
        bean.setComment(preBean.getComment());
        bean.setStartdate(preBean.getStartdate());
        bean.setEnddate(preBean.getEnddate());
        // Stays empty when the item has no picture, so picpath is never null; otherwise only the
        // file-name part from StringTool.getFileName is sent.
        String picPath = "";
        if (!StringTool.isEmpty(preBean.getPicpath()))
            picPath = StringTool.getFileName(preBean.getPicpath());
        bean.setPicpath(picPath);
        final String preJson = JsonUtils.serialize(bean);
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("jsonObject", preJson);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("optype", "3");
        LogUtil.e("url", url);
        LogUtil.e("param", params.toString());
        // The shared dialog is given the submission message before it is shown.
        progressDialog.setMessage("正在提交数据，请稍候");
        progressDialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);

                // Closed before parsing, so a malformed body still leaves the dialog dismissed.
                progressDialog.cancel();

                try {
                    // Any exception while parsing or reading the result is caught below and only
                    // logged, with no toast.
                    BaseEntity baseEntity = JSONHelper.getObject(result, BaseEntity.class);
                    // The server message is shown whether or not the delete succeeded. Only
                    // success triggers a reload through initData.
                    if (baseEntity.isTerminalExistFlag()) {
                        Toast.makeText(mContext, baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                        //删除成功后，刷新该界面
                        initData();
                    } else {
                        Toast.makeText(mContext, baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                // A network failure also closes the dialog and leaves the list as it was.
                progressDialog.cancel();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            // Nothing to do here; the dialog is closed in onSuccess and onError.
            @Override
            public void onFinished() {


            }
        });

    }
}
