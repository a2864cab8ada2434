/*
 * Shows one list screen that serves two quick-check modes, chosen by the intent extra `type`: "1"
 * for random sampling records and "2" for check results. `initView` sets the title, search hint,
 * toolbar button and row adapter for the mode, then wires pull-to-refresh, load-more and the
 * search key. Every `onResume` resets to page 1 and calls `getData`. That reads a bundled JSON
 * file for the mode, drops rows whose merchant name (mode "2": sample number) lacks the search
 * text, and hands the rest to `setResult`. `setResult` owns the shared `items` list and `PAGE`
 * counter. `getDataOnLine` feeds the same `setResult` from an HTTP request, showing a progress
 * dialog meanwhile.
 */
package cn.mellavan.module.quick_check;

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
import cn.mellavan.module.entity.QuickCheckEntity;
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

/**
 * 快检 抽样  快检结果
 */

@SuppressLint("NonConstantResourceId")
public class QuickRandomCheckListActivity<T> extends BaseActivity {
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwb_common_title_bar_tv_title;
    @BindView(R.id.toolbar_right_btn)
    TextView toolbar_right_btn;
    @BindView(R.id.ed_query)
    EditText ed_query;
    @BindView(R.id.app_common_list)
    PullLoadMoreRecyclerView app_common_list;
    @BindView(R.id.common_layout_load)
    FrameLayout common_layout_load;
    @BindView(R.id.common_layout_failure)
    FrameLayout common_layout_failure;
    /**
     * This id comes from a different package's `R` class, and `onClick` matches it with the same
     * qualified constant.
     */
    @BindView(com.gallerix.y_15_self_check.R.id.iv_code)
    ImageView iv_code;

   /**
    * Replaced on each `openProgressDialog` call. `closeProgressDialog` tolerates it still being
    * null.
    */
   private ProgressDialog progressDialog;
    /**
     * Assigned in `initView` only when `type` is "1" or "2". It wraps the same `items` instance,
     * so `setResult` changes appear after `notifyDataSetChanged`.
     */
    private BaseCommonAdapter adapter;

    private final boolean loadLocalData = true;
    private String type;
    private String title = "";
    /**
     * At runtime every element is a `QuickCheckEntity.RowsBean`. Both adapters cast
     * `items.get(position)` to that type.
     */
    private List<T> items = new ArrayList<>();
    /**
     * The next page to load. At 1 a result replaces the list, and it grows by one after each
     * non-empty result. For example, a first load of 3 rows leaves `PAGE` at 2.
     */
    private int PAGE = 1;



    @Override
    public int getLayout() {
        return R.layout.quick_random_check_list;
    }

    @Override
    public void initView() {
        //设置RecyclerView 方向、分隔线
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        app_common_list.setLinearLayout();
        app_common_list.getRecyclerView().addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // Mode "1" shows an "添加" button and searches by merchant name. Mode "2" hides the button
        // and searches by sample number.
        type = getIntent().getStringExtra("type");
        switch (type){
            case "1":
                title = "快检随机抽样";
                ccwb_common_title_bar_tv_title.setText(title);
                ed_query.setHint("请输入商户名称");
                toolbar_right_btn.setVisibility(View.VISIBLE);
                toolbar_right_btn.setText("添加");
                //创建并设置Adapter
                adapter = new BaseCommonAdapter<T>(items, R.layout.layout_item_goods_handle_list) {

                    @Override
                    public void setViews(MyViewHolder holder, final int position) {
                        // The cast assumes `items` holds `RowsBean` objects, which holds because
                        // `getData` only adds `entity.getRows()`.
                        QuickCheckEntity.RowsBean bean=(QuickCheckEntity.RowsBean) QuickRandomCheckListActivity.this.items.get(position);
                        holder.setText(R.id.food_name,"抽样单号：" + bean.getSamplistno());
                        holder.setText(R.id.food_dh,"检测点：" + bean.getFsusername());
                        holder.setText(R.id.food_lrqy,"被检单位：" + bean.getEntername());
                        holder.setText(R.id.food_lrlkqy,"管理企业：" + bean.getParentname());
                        holder.setText(R.id.food_date,"抽样时间：" + bean.getSamptime());
                        // Mode "1" rows show a fixed label here. Mode "2" rows show each row's
                        // `statusname` instead.
                        holder.setText(R.id.food_sc_scs_list_tv_iscomplete,"快检结果");
                        holder.setItemClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }
                };
                break;
            case "2":
                title = "快检结果";
                ccwb_common_title_bar_tv_title.setText(title);
                toolbar_right_btn.setVisibility(View.GONE);
                ed_query.setHint("请输入样品编号");
                //创建并设置Adapter
                adapter = new BaseCommonAdapter<T>(items, R.layout.layout_item_goods_handle_list) {

                    @Override
                    public void setViews(MyViewHolder holder, final int position) {
                        QuickCheckEntity.RowsBean bean=(QuickCheckEntity.RowsBean) QuickRandomCheckListActivity.this.items.get(position);
                        holder.setText(R.id.food_name,"样品编号：" + bean.getSampno());
                        holder.setText(R.id.food_dh,"抽样单号：" + bean.getSamplistno());
                        holder.setText(R.id.food_lrqy,"被检单位：" + bean.getEntername());
                        holder.setText(R.id.food_lrlkqy,"管理企业：" + bean.getParentname());
                        holder.setText(R.id.food_date,"抽样时间：" + bean.getSamptime());
                        holder.setText(R.id.food_sc_scs_list_tv_iscomplete,"检测结果：" + bean.getStatusname());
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

        //刷新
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
        //搜索
        ed_query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action triggers a reload. Returning false leaves the event
                // to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftInput(QuickRandomCheckListActivity.this);
                    setOnRefresh();
                }
                return false;
            }
        });
    }



    /**
     * Creates a fresh spinner dialog on every call and overwrites the previous reference. The user
     * can cancel it with back.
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
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    /**
     * Reloads from page 1 on every resume, including when the screen first appears. The list and
     * search filter are re-applied after returning from another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setOnRefresh();
    }

    /**
     * With `PAGE` above 1 no more data is read and only the load-more indicator is stopped. Local
     * data therefore amounts to a single page.
     */
    private void getData() {
        if (PAGE > 1) {
            app_common_list.setPullLoadMoreCompleted();
        } else {
            // Any type other than "2" reads the sampling file.
            String str_json_name ="json/quick_random_sampling.json";
            if(type.equals("2")){
                str_json_name ="json/quick_random_result.json";
            }
            String str = Json2ListUtils.getJson(mContext, str_json_name);
            QuickCheckEntity entity = JSONObject.parseObject(str, QuickCheckEntity.class);
            if (entity != null && entity.getTotal() > 0) {
                // `data` is the same list as `entity.getRows()`, so removing rows through the
                // iterator below also filters what reaches `setResult`.
                List<T> data = (List<T>) entity.getRows();
                // Only the rows whose merchant (type "2": sample number) holds the searched text
                // are kept; an empty box keeps them all.
                String query = ed_query.getText().toString();
                for (Iterator<QuickCheckEntity.RowsBean> it = entity.getRows().iterator(); it.hasNext(); ) {
                    QuickCheckEntity.RowsBean row = it.next();
                    String key = type.equals("2") ? row.getSampno() : row.getEntername();
                    // A null key becomes "", which contains only the empty query. Example: query
                    // "A" drops a row whose merchant name is null. If every row is dropped,
                    // `setResult` gets an empty list and shows the failure layout.
                    if (!(key == null ? "" : key).contains(query)) {
                        it.remove();
                    }
                }
                setResult(data);
            } else {
                ToastUtil.show(mContext, "暂无数据");
            }
            app_common_list.setPullLoadMoreCompleted();
        }
    }

    private void setResult(List<T> result) {
        // Page 1 replaces the list and later pages append. A null or empty result on page 1
        // empties the list, shows the failure layout and leaves PAGE unchanged.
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
                items.clear();
                adapter.notifyDataSetChanged();
            }
            // This toast appears on every empty result, not only when the first page is empty.
            ToastUtil.show(mContext, "没有数据了");
        }
    }

    /**
     * Runs the request through xUtils with the caller's method and params. It parses a
     * `QuickCheckEntity` from the response and passes its rows to `setResult`, just like the local
     * path.
     */
    private void getDataOnLine(final RequestParams params, HttpMethod httpMethod) {
        openProgressDialog();
        LogUtil.e("params", params.toString());
        x.http().request(httpMethod, params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                // The dialog is closed before parsing. `onFinished` closes it again, which only
                // calls `cancel` on the same dialog.
                closeProgressDialog();
                try {
                    QuickCheckEntity entity = JSONHelper.getObject(result, QuickCheckEntity.class);
                    if (entity != null && entity.getTotal() > 0) {
                        List<T> data = (List<T>) entity.getRows();
                        setResult(data);
                    } else {
                        ToastUtil.show(mContext, "暂无数据");
                    }
                } catch (JsonSyntaxException e) {
                    ToastUtil.show(mContext, "数据异常");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("json error", ex.toString());
                Toast.makeText(mContext, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            // Stops the pull/load indicator whatever the outcome, so a failed request does not
            // leave the spinner running.
            @Override
            public void onFinished() {
                app_common_list.setPullLoadMoreCompleted();
                closeProgressDialog();
            }
        });
    }


    /**
     * Resetting `PAGE` first makes `getData` load and replace the whole list instead of treating
     * the call as load-more.
     */
    private void setOnRefresh() {
        PAGE = 1;
        getData();
    }

    /**
     * The back button closes the screen, and the code icon calls `checkCamera`.
     */
    @OnClick({R.id.toolbar_back, R.id.iv_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.gallerix.y_15_self_check.R.id.iv_code:
                checkCamera();
                break;
            case R.id.toolbar_back:
                finish();
                break;
        }
    }
}
