/*
 * Shows a paged, searchable list of cold storage entries fetched by POST, and returns the tapped
 * entry's details to the calling activity as a result. A resume, a search-key press or a pull-down
 * goes through setOnRefresh, which resets PAGE and total before getData builds the request. A
 * load-more gesture calls getData directly with the current PAGE. getDataOnLine sends the request
 * with xUtils and parses the body into ColdStorageEntity, and setResult(List) appends the rows to
 * items and advances PAGE. The items list, PAGE and total are shared by all of these callbacks,
 * and items also backs the adapter.
 */
package cn.mellavan.scbiz.app.ui.cold;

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

import cn.mellavan.bright_kitchen.adapter.BaseCommonAdapter;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.ltbiz.app.ui.jxh.BaseActivity;
import cn.mellavan.scbiz.app.common.entity.ColdStorageEntity;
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
 * 冷库列表
 */
@SuppressLint("NonConstantResourceId")
public class SC_ColdStorageListActivity extends BaseActivity {
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwb_common_title_bar_tv_title;
    @BindView(R.id.common_layout_failure)
    FrameLayout common_layout_failure;
    @BindView(R.id.common_layout_load)
    FrameLayout common_layout_load;
    @BindView(R.id.app_common_list)
    PullLoadMoreRecyclerView app_common_list;
    /**
     * Backing list for the adapter: it is cleared when page 1 arrives and appended to on later
     * pages, and the row click handler reads from it by position.
     */
    private List<ColdStorageEntity.RowsBean> items = new ArrayList<>();
    @BindView(R.id.ed_query)
    EditText ed_query;
    @BindView(R.id.iv_code)
    ImageView iv_code;
    private BaseCommonAdapter adapter;
    private ProgressDialog progressDialog;
    /**
     * Comes from the launching intent's "type" extra; only the exact value "4" narrows the query
     * in getData.
     */
    private String type;
    @BindView(R.id.toolbar_right_btn)
    TextView toolbar_right_btn;

    /**
     * Next page to request, starting at 1; setOnRefresh resets it, and setResult(List) advances it
     * only after a non-empty page has been appended.
     */
    private int PAGE = 1; // 页码
    /**
     * Server-reported row count from the last response whose total was positive; rows are appended
     * only while items holds fewer than this.
     */
    private int total = 0;


    @Override
    public int getLayout() {
        return R.layout.food_sc_cold_storage_list;
    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        app_common_list.setLinearLayout();
        app_common_list.getRecyclerView().addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // Read here because every later getData call reads it to choose the enttype filter.
        type = getIntent().getStringExtra("type");
        ed_query.setHint("请输入冷库名称或冷库经营企业");
        iv_code.setVisibility(View.GONE);
        ccwb_common_title_bar_tv_title.setText("冷库列表");

        adapter = new BaseCommonAdapter<ColdStorageEntity.RowsBean>(items, R.layout.layout_item_coldstorage_list) {
            @Override
            public void setViews(MyViewHolder holder, int i) {

                ColdStorageEntity.RowsBean bean = items.get(i);
                holder.setText(R.id.storage_name, bean.getEntname());
                holder.setText(R.id.storage_com, "冷库经营企业：" + bean.getEntname());
                holder.setText(R.id.storage_bah, "手机号：" + bean.getPhone());
                holder.setText(R.id.storage_code, "统一社会信用代码：" + bean.getRegno());
                // A tap returns the row's fields to the caller with result code 500 and closes
                // this screen; coldstoreid is filled from getUserid. The caller receives them only
                // if it started this activity for a result.
                holder.setItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("name", bean.getEntname());
                        intent.putExtra("company", bean.getEntname());
                        intent.putExtra("regno", bean.getRegno());
                        intent.putExtra("coldstoreid", bean.getUserid());
                        setResult(500, intent);
                        finish();
                    }
                });
            }
        };
        app_common_list.setAdapter(adapter);
        // Pull-down restarts from page 1, while load-more requests the current PAGE, which already
        // points past the last page appended.
        app_common_list.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                //刷新
                setOnRefresh();
            }

            @Override
            public void onLoadMore() {
                //加载 每次加10个
                getData();
            }
        });
        ed_query.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action triggers a reload; returning false leaves the event
                // unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    setOnRefresh();
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads page 1 with whatever text is in the search box, discarding pages
        // loaded earlier.
        setOnRefresh();
    }

    private void getData() {
        // Each request asks for 10 rows of page PAGE, filtered by the search text, which is an
        // empty string when the box is blank. The stored userkey is sent both as a parameter and
        // as the Authorization header.
        RequestParams params = new RequestParams(SystemConfig.URL.OUT_COLD_STORAGES);
        params.addParameter("page", PAGE + "");
        params.addParameter("rows", "10");
        // For example, type "4" sends enttype "4"; a null or empty type, or any other value, sends
        // "4,9".
        if (!StringTool.isEmpty(type) && type.equals("4")) {
            params.addParameter("enttype", "4");
        } else {
            params.addParameter("enttype", "4,9");
        }
        params.addParameter("entname", ed_query.getText().toString());
        params.addParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
        String userid = SystemUtils.getSharedPreferences(getApplicationContext(), "userid");
        params.addParameter("userid", userid);
        getDataOnLine(params, HttpMethod.POST);
    }

    /**
     * Overload distinct from Activity.setResult(int, Intent). A non-empty page is appended and
     * PAGE advances; an empty or null page leaves PAGE unchanged, shows the failure layout when on
     * page 1, and shows a toast.
     */
    private void setResult(List<ColdStorageEntity.RowsBean> result) {
        if (result != null && result.size() > 0) {
            if (PAGE == 1) {
                common_layout_failure.setVisibility(View.GONE);
                items.clear();
            }
            items.addAll(result);
            adapter.notifyDataSetChanged();
            PAGE++;
        } else {
            if (PAGE == 1) {
                common_layout_failure.setVisibility(View.VISIBLE);
            }
            ToastUtil.show(mContext, "没有数据了");
        }
    }

    /**
     * 请求数据
     *
     * @param params
     * @param httpMethod
     */
    private void getDataOnLine(RequestParams params, HttpMethod httpMethod) {
        // A new dialog is opened for every request; onFinished closes it once the request
        // completes, so it is also closed after an error.
        openProgressDialog();
        LogUtil.e("params", params.toString());
        Callback.CommonCallback<String> commonCallback = new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("json error", ex.toString());
                Toast.makeText(SC_ColdStorageListActivity.this.mContext, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                closeProgressDialog();
                try {
                    ColdStorageEntity entity = JSONHelper.getObject(result, ColdStorageEntity.class);
                    // A total of 0 or an unparsable body is treated as "no data". On page 1 the
                    // list is emptied and the failure layout is shown.
                    if (entity != null && entity.getTotal() > 0) {
                        total = entity.getTotal();
                        if (PAGE == 1) {
                            items.clear();
                        }
                        List<ColdStorageEntity.RowsBean> list = entity.getRows();
                        // Stops appending once the list is full. Example with total 25: pages 1 to
                        // 3 bring items to 10, 20 and 25, and PAGE becomes 4. Another load-more
                        // then finds 25 not below 25, so nothing is appended and PAGE stays 4.
                        if (items.size() < total) {
                            if (list != null) {
                                SC_ColdStorageListActivity.this.setResult(list);
                            }
                        }
                    } else {
                        if (PAGE == 1) {
                            items.clear();
                            adapter.notifyDataSetChanged();
                            common_layout_failure.setVisibility(View.VISIBLE);
                        }
                        ToastUtil.show(mContext, "无数据");
                    }
                } catch (JsonSyntaxException e) {
                    ToastUtil.show(mContext, "数据异常");
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Ends the pull or load-more indicator so the list can accept the next gesture.
                app_common_list.setPullLoadMoreCompleted();
                closeProgressDialog();
            }

        };
        x.http().request(httpMethod, params, commonCallback);
    }

    private void setOnRefresh() {
        // Both are reset before getData because getData reads PAGE to choose the page to request.
        total = 0;
        PAGE = 1;
        getData();
    }

    /**
     * 打开进度条
     */
    void openProgressDialog() {
        // Replaces any earlier reference, so closeProgressDialog reaches only the most recent
        // dialog. Because the dialog is cancelable, the user can dismiss it while the request
        // keeps running.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("获取详细信息中....");
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    /**
     * 关闭进度条
     */
    void closeProgressDialog() {
        // Guards against a close call before any dialog has been opened.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

}
