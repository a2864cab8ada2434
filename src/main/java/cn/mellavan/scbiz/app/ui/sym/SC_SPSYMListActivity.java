/*
 * Shows a paged, searchable list of source-code applications fetched over HTTP, with a toolbar
 * button that opens SC_SPSYMAddActivity. initView wires the adapter, pull-to-refresh and search,
 * then loads the first page. setOnRefresh resets PAGE to 1 and calls getData, which builds a POST
 * request from the search box and stored user values and passes it to getDataOnLine. The response
 * is parsed into SC_SourceCodeEntity, which records total and hands the rows, or null, to
 * setResult. setResult replaces the list on page 1, appends on later pages, and advances PAGE, so
 * PAGE, total and items are state shared across all of these calls.
 */
package cn.mellavan.scbiz.app.ui.sym;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.mellavan.bright_kitchen.adapter.BaseCommonAdapter;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.ltbiz.app.common.entity.SC_SourceCodeEntity;
import cn.mellavan.ltbiz.app.common.entity.SC_SourceCodeEntity.SourceCode;
import cn.mellavan.ltbiz.app.ui.jxh.BaseActivity;
import cn.mellavan.scbiz.app.ui.R;

import com.google.gson.JsonSyntaxException;
import com.jolimark.printtest.util.ToastUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 溯源码申请
 */

@SuppressLint("NonConstantResourceId")
public class SC_SPSYMListActivity<T> extends BaseActivity {

    @BindView(R.id.toolbar_right_btn)
    TextView toolbarRightBtn;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwb_common_title_bar_tv_title;
    @BindView(R.id.common_layout_failure)
    FrameLayout common_layout_failure;
    @BindView(R.id.common_layout_load)
    FrameLayout common_layout_load;
    @BindView(R.id.app_common_list)
    PullLoadMoreRecyclerView app_common_list;
    @BindView(R.id.ed_query)
    EditText ed_query;
    @BindView(R.id.iv_code)
    ImageView iv_code;

    private BaseCommonAdapter adapter;
    /**
     * Backing list shared with the adapter. setResult changes it in place and then notifies the
     * adapter, so it must not be reassigned.
     */
    private List<SourceCode> items = new ArrayList<>();
    /**
     * Next page number to request. setOnRefresh resets it to 1, and setResult increments it only
     * after a non-empty page is appended.
     */
    private int PAGE = 1;
    /**
     * Total row count from the last successful response. It is compared with items.size() to
     * decide whether a page is appended.
     */
    private int total = 0;

    /**
     * Replaced on each openProgressDialog call, so closeProgressDialog cancels only the most
     * recent dialog.
     */
    private ProgressDialog progressDialog;

    @Override
    public int getLayout() {
        return R.layout.food_lt_coldchain_record_list;
    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        app_common_list.setLinearLayout();
        app_common_list.getRecyclerView().addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        toolbarRightBtn.setVisibility(View.VISIBLE);
        toolbarRightBtn.setText("添加");
        toolbarRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SC_SPSYMListActivity.this, SC_SPSYMAddActivity.class);
                intent.putExtra("isAdd", true);
                startActivity(intent);
            }
        });
        ed_query.setHint("请输入商品名称或条码");
        ccwb_common_title_bar_tv_title.setText("溯源码申请");
        // Rows are bound by position from items, so items and the adapter's item count must stay
        // in step.
        adapter = new BaseCommonAdapter<SourceCode>(items, R.layout.food_lt_scs_list_item) {
            @Override
            public void setViews(final BaseCommonAdapter<SourceCode>.MyViewHolder holder, int position) {
                final SourceCode bean = items.get(position);
                holder.setText(R.id.food_sc_scs_list_tv_title, bean.getMdsename());
                holder.setText(R.id.food_sc_scs_list_tv_summary, "规格：" + bean.getTypespf());
                holder.setText(R.id.food_sc_scs_list_tv_id, "条码：" + bean.getBarcode());
                holder.setText(R.id.food_sc_scs_list_tv_time, bean.getCreateTime());

                // Status "0" shows as pending review and "1" as approved. Any other value shows as
                // rejected.
                if (bean.getStatus().equals("0")) {
                    holder.setText(R.id.food_sc_scs_list_tv_iscomplete, "待审核");
                } else if (bean.getStatus().equals("1")) {
                    holder.setText(R.id.food_sc_scs_list_tv_iscomplete, "通过");
                } else {
                    holder.setText(R.id.food_sc_scs_list_tv_iscomplete, "不通过");
                }
                holder.setItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        };
        app_common_list.setAdapter(adapter);
        // Pull-down restarts from page 1. Scrolling to the end requests the page held in PAGE
        // without resetting it.
        app_common_list.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                setOnRefresh();
            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });

        ed_query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action reloads. Returning false leaves the event unconsumed, so
                // the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    setOnRefresh();
                }
                return false;
            }
        });
        setOnRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // 列表数据
    private void getData() {
        RequestParams params = new RequestParams(SystemConfig.URL.SOURCE_CODE_APPLY_LIST);
        params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addParameter("page", PAGE + "");
        // Page size is fixed at 10 rows.
        params.addParameter("rows", "10");
        // The same search text is sent as both the name and the barcode filter, so one box
        // searches either field. An empty box sends empty strings for both.
        params.addParameter("mdsename", ed_query.getText().toString());
        params.addParameter("barcode", ed_query.getText().toString());
        params.addParameter("userid", SystemUtils.getSharedPreferences(getApplicationContext(), "userid"));
        params.addParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        getDataOnLine(params, HttpMethod.POST);
    }

    /**
     * 设置数据
     */
    private void setResult(final List<SourceCode> result) {
        // For a non-empty page, old rows are cleared first when on page 1, then the page is
        // appended and PAGE advances. For example, after page 1 loads, PAGE becomes 2, so the next
        // load-more asks for page 2.
        if (result != null && result.size() > 0) {
            if (PAGE == 1) {
                common_layout_failure.setVisibility(View.GONE);
                items.clear();
            }
            items.addAll(result);
            adapter.notifyDataSetChanged();
            PAGE++;
        } else {
            // For an empty or null result, the failure layout is shown only when this is the first
            // page. On later pages, the user just gets a toast saying there is no more data.
            if (PAGE == 1) {
                common_layout_failure.setVisibility(View.VISIBLE);
            }
            ToastUtil.show(mContext, "没有数据了");
        }
    }


    // 数据网络请求方法
    private void getDataOnLine(RequestParams params, HttpMethod httpMethod) {
        LogUtil.e("params", params.getUri());
        x.http().request(httpMethod, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                // The dialog is also closed in onFinished.
                closeProgressDialog();
                try {
                    SC_SourceCodeEntity entity = JSONHelper.getObject(result, SC_SourceCodeEntity.class);
                    // A null parse, or flag false, ends here with the server message or a generic
                    // error toast, and PAGE and items stay unchanged.
                    if (entity == null || !entity.isFlag()) {
                        ToastUtil.show(mContext, entity == null ? "数据异常" : entity.getMsg());
                        return;
                    }
                    total = entity.getTotal();
                    List<SourceCode> list = entity.getRows();
                    if (list != null) {
                        if (PAGE == 1) {
                            // 如果有数据改变就把错误界面隐藏
                            common_layout_failure.setVisibility(View.GONE);
                            items.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // 如果当前的数据条数小于总条数，数据就还可以加载
                        if (items.size() < total) { // 加载数据
                            setResult(list);
                        } else { // 没有数据
                            setResult(null);
                        }
                    } else {
                        setResult(null);
                    }
                } catch (JsonSyntaxException e) {
                    ToastUtil.show(mContext, "数据异常");
                }

            }

            /**
             * 没网络，或者url地址错误
             */
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("json error", ex.toString());
                // Network and URL failures show a short toast but do not change PAGE or items.
                Toast.makeText(mContext, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancellation, so the pull or load indicator is
                // stopped in each of these cases.
                app_common_list.setPullLoadMoreCompleted();
                closeProgressDialog();

            }
        });
    }


    private void setOnRefresh() {
        // The dialog is opened before PAGE is reset and the request is sent. The load-more path
        // skips this step and shows no dialog.
        openProgressDialog();
        PAGE = 1;
        getData();
    }

    @OnClick({R.id.iv_code})
    public void onClick(View view) {
        switch (view.getId()) {
            // Only iv_code is routed here, through the click listener set up in the binding class.
            case R.id.iv_code:
                checkCamera();
                break;
        }

    }


    /**
     * 显示进度滚动条
     */
    void openProgressDialog() {
        // A new dialog is created on each call. It is cancelable, so the user can dismiss it while
        // the request continues.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("获取详细信息中....");
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    /**
     * 关闭进度滚动条
     */
    void closeProgressDialog() {
        // Guards the case where no dialog has been created yet.
        if (progressDialog != null)
            progressDialog.cancel();
    }
}
