/*
 * Shows goods-handling records in a pull-to-refresh list with a barcode search box, loading them
 * from a JSON file bundled with the app. Each refresh path (onResume, pull-down and the search
 * key) resets PAGE to 1 and calls getData, which parses the file, filters the rows by the typed
 * text and hands them to setResult. setResult fills items, the list the adapter draws, and
 * advances PAGE. Because the bundled data is a single page, a load-more request with PAGE above 1
 * only stops the spinner. getDataOnLine sends a network request through xUtils whose reply feeds
 * the same setResult and PAGE state.
 */
package cn.mellavan.module.jilin;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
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
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.Json2ListUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.ltbiz.app.ui.jxh.BaseActivity;
import cn.mellavan.module.entity.GoodHandleEntity;
import cn.mellavan.module.entity.JL_GoodHandleEntity;
import cn.mellavan.scbiz.app.ui.R;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonSyntaxException;
import com.jolimark.printtest.util.ToastUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

@SuppressLint("NonConstantResourceId")
public class JL_GoodsHandleListActivity<T> extends BaseActivity {
    @BindView(R.id.toolbar_right_btn)
    TextView toolbar_right_btn;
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
    /**
     * This id comes from another module's R class, so the case in onClick must name that same
     * class to match it.
     */
    @BindView(com.gallerix.y_15_self_check.R.id.iv_code)
    ImageView iv_code;
    private final boolean loadLocalData = true;
    private String title = "";
    private String type;
    /**
     * Shared with the adapter, which draws from it directly. It should only change together with a
     * notifyDataSetChanged call, as setResult does.
     */
    private List<T> items = new ArrayList<T>();
    private BaseCommonAdapter adapter;
    private ProgressDialog progressDialog;
    /**
     * The next page to load. A value of 1 means the list will be replaced, and higher values mean
     * results are appended. setResult raises it only after a non-empty result.
     */
    private int PAGE = 1;
    @Override
    public int getLayout() {
        return R.layout.food_goods_handle_record_list;
    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The library view gets its vertical layout from setLinearLayout, and the divider is added
        // to the RecyclerView that it wraps.
        app_common_list.setLinearLayout();
        app_common_list.getRecyclerView().addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        // Only the value "1" sets the title, hint and adapter. Switching on a String needs the
        // type extra to be non-null.
        switch (type) {
            case "1":   // 列表
                ccwb_common_title_bar_tv_title.setText(title);
                ed_query.setHint("请输入商品条码");
                adapter = new BaseCommonAdapter<T>(items, R.layout.layout_item_goods_handle_list) {

                    @Override
                    public void setViews(MyViewHolder holder, final int position) {
                        // The cast holds because getData fills items from the rows of the parsed
                        // entity, which are RowsBean objects.
                        JL_GoodHandleEntity.RowsBean bean = (JL_GoodHandleEntity.RowsBean) items.get(position);
                        holder.setText(R.id.food_name, bean.getMdsename());
                        holder.setText(R.id.food_dh, "条码：" + bean.getBarcode());
                        holder.setText(R.id.food_lrqy, "保质期：" + bean.getFoodweight());
                        holder.setText(R.id.food_lrlkqy, "批次：" + bean.getLotnumber());
                        holder.setText(R.id.food_date, "下架时间：" + bean.getCreatetime());
                        holder.setText(R.id.food_sc_scs_list_tv_iscomplete, "数量：" + bean.getAmount());
                        holder.setItemClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                };
                break;
        }
        app_common_list.setAdapter(adapter);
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
        // Only the search key triggers a reload. Returning false leaves the event to the editor's
        // default handling.
        ed_query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftInput(JL_GoodsHandleListActivity.this);
                    setOnRefresh();
                }
                return false;
            }
        });
    }

    /**
     * Each call creates a new dialog and overwrites the reference, so closeProgressDialog can only
     * close the latest one. The user can also cancel it.
     */
    void openProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("获取详细信息中....");
        progressDialog.setCancelable(true);
        progressDialog.show();

    }

    void closeProgressDialog() {
        // The null check covers a close that comes before any dialog was opened.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, so the list restarts at page 1
        // and the current search text is applied again.
        setOnRefresh();
    }

    private void getData() {
        // Example: a refresh sets PAGE to 1, getData loads the file, and setResult with rows
        // raises PAGE to 2. The next load-more sees 2 and only ends the loading indicator.
        if (PAGE > 1) {
            app_common_list.setPullLoadMoreCompleted();
        } else {
            String fileName = "json/goods_jl_handler.json";
            String result = Json2ListUtils.getJson(mContext, fileName);
            JL_GoodHandleEntity entity = JSONObject.parseObject(result, JL_GoodHandleEntity.class);
            if (entity != null && entity.getTotal()>0) {
                List<T> data = (List<T>) entity.getRows();
                // Only the goods whose barcode holds the searched text are kept; an empty box
                // keeps them all.
                String query = ed_query.getText().toString();
                for (Iterator<JL_GoodHandleEntity.RowsBean> it = entity.getRows().iterator(); it.hasNext(); ) {
                    String barcode = it.next().getBarcode();
                    // A null barcode is compared as an empty string, so that row is kept only when
                    // the query is empty too.
                    if (!(barcode == null ? "" : barcode).contains(query)) {
                        it.remove();
                    }
                }
                setResult(data);
            } else {
                // Reached when parsing gives no entity or a total of 0. The list and the failure
                // view keep their previous state.
                ToastUtil.show(mContext, "暂无数据");
            }
            // Runs after both branches so the refresh indicator stops after every page-1 load.
            app_common_list.setPullLoadMoreCompleted();
        }
    }

    /**
     * On page 1, a non-empty result replaces the old rows and hides the failure view. On later
     * pages the result is appended. An empty page 1 empties the list and shows the failure view,
     * while an empty later page only shows a toast.
     */
    private void setResult(List<T> result) {
        if (result != null && result.size() > 0) {
            if (PAGE == 1) {
                common_layout_failure.setVisibility(View.GONE);
                items.clear();
            }
            items.addAll(result);
            adapter.notifyDataSetChanged();
            // Raised only here. An empty result leaves PAGE unchanged, so the next load-more asks
            // for the same page again.
            PAGE++;
        } else {
            if (PAGE == 1) {
                common_layout_failure.setVisibility(View.VISIBLE);
                items.clear();
                adapter.notifyDataSetChanged();
            }
            ToastUtil.show(mContext, "没有数据了");
        }
    }

    /**
     * Shows the progress dialog, sends the request with the given method and parses the string
     * reply into a GoodHandleEntity. Its list goes through setResult, so this path shares the PAGE
     * and items state with the local one.
     */
    private void getDataOnLine(RequestParams params, HttpMethod httpMethod) {
        openProgressDialog();
        LogUtil.e("params", params.toString());
        x.http().request(httpMethod, params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("json error", ex.toString());
                Toast.makeText(mContext, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                closeProgressDialog();
                try {
                    GoodHandleEntity entity = JSONHelper.getObject(result, GoodHandleEntity.class);
                    // A total above 0 hands the list to setResult. Otherwise, a parsed but empty
                    // reply on page 1 clears the list and shows the failure view, while a null
                    // entity or a later page only gets a toast.
                    if (entity != null && entity.getTotal() > 0) {
                        List<T> data = (List<T>) entity.getListObject();
                        setResult(data);
                    } else {
                        if (entity != null && PAGE == 1) {
                            common_layout_failure.setVisibility(View.VISIBLE);
                            items.clear();
                            adapter.notifyDataSetChanged();
                        }
                        ToastUtil.show(mContext, "暂无数据");
                    }
                } catch (JsonSyntaxException e) {
                    // Only a JSON syntax error is caught here, and it is reported with a toast.
                    ToastUtil.show(mContext, "数据异常");
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs once the request has ended, so the list indicator stops and the dialog
                // closes even after onError.
                app_common_list.setPullLoadMoreCompleted();
                closeProgressDialog();
            }
        });
    }

    private void setOnRefresh() {
        // Resetting PAGE first makes setResult replace the rows rather than append them.
        PAGE = 1;
        getData();
    }

    @OnClick({R.id.toolbar_right_btn, com.gallerix.y_15_self_check.R.id.iv_code})
    public void onClick(View view) {
        // Only the scan icon has an action, which is to call checkCamera. A click on the toolbar
        // button reaches the default branch.
        switch (view.getId()) {
            case com.gallerix.y_15_self_check.R.id.iv_code:
                checkCamera();
                break;
            default:
                break;
        }
    }
}
