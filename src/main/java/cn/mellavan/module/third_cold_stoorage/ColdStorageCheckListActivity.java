/*
 * Shows a paged, pull-to-refresh list of cold-storage check records: inbound when the intent extra
 * "type" is "1" and outbound when it is "2". initView chooses the title, search hint and row
 * adapter for that type, and hooks refresh, load-more and the keyboard search action to
 * setOnRefresh or getData; onResume also calls setOnRefresh. getData builds a GET request for the
 * current PAGE and query, and getDataOnLine sends it, parses the reply and hands the rows to
 * setResult. The shared items list, PAGE and type tie these steps together, so type and adapter
 * must be set before the first request.
 */
package cn.mellavan.module.third_cold_stoorage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.support.v4.content.ContextCompat;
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
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.ltbiz.app.ui.jxh.BaseActivity;
import cn.mellavan.module.entity.WarehouseCheckEntity;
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
 * 冷库出入库查验
 */
@SuppressLint("NonConstantResourceId")
public class ColdStorageCheckListActivity<T> extends BaseActivity {
    /**
     * These view fields are filled by the view-binding constructor and nulled by its unbind, so
     * they are usable only between those two calls.
     */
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

    @SuppressLint("NonConstantResourceId")
    @BindView(com.gallerix.y_15_self_check.R.id.iv_code)
    ImageView iv_code;


    /**
     * Built in initView for type "1" or "2"; setResult and the empty-reply path notify it after
     * changing items.
     */
    private BaseCommonAdapter adapter;
    /**
     * The dialog from the latest openProgressDialog call; closeProgressDialog cancels it but
     * leaves the reference set.
     */
    private ProgressDialog progressDialog;
    private final boolean loadLocalData = false;
    /**
     * Read from the intent in initView; getData treats "1" as inbound and every other value as
     * outbound.
     */
    private String type;
    private String title = "";
    /**
     * Backing list shared with the adapter; each row is cast to WarehouseCheckEntity.RowsBean when
     * bound, so only such objects may be stored here.
     */
    private List<T> items = new ArrayList();
    /**
     * 1-based page number sent with each request; setOnRefresh resets it to 1, and setResult
     * raises it by one after every non-empty page.
     */
    private int PAGE = 1;

    public ColdStorageCheckListActivity() {
    }

    @Override
    public int getLayout() {
        return R.layout.cold_storage_check_list;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ColdStorageCheckListActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        app_common_list.setLinearLayout();
        app_common_list.getRecyclerView().addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));

        type = getIntent().getStringExtra("type");

        // Only "1" and "2" set the title, hint and adapter; the two branches differ in title, date
        // label and which itemtype values show the status tag.
        switch (type) {
            case "1":
                title = "入库查验";
                ccwb_common_title_bar_tv_title.setText(title);
                ed_query.setHint("请输入委托公司名称");

                adapter = new BaseCommonAdapter<T>(items, R.layout.layout_item_goods_handle_list) {
                    @SuppressLint("CheckResult")
                    @Override
                    public void setViews(MyViewHolder holder, final int pos) {
                        // Rows are read by position from the shared items list, so the adapter and
                        // this list must change together.
                        WarehouseCheckEntity.RowsBean bean = (WarehouseCheckEntity.RowsBean) ColdStorageCheckListActivity.this.items.get(pos);
                        holder.setText(R.id.food_name, bean.getDelegateentname());
                        holder.setText(R.id.food_dh, "业务编号：" + bean.getMslogisticno());
                        holder.setText(R.id.food_lrqy, "委托公司社会统一信用代码：" + bean.getDelegateregno());
                        holder.setText(R.id.food_lrlkqy, "商品种类(种)：" + bean.getTypenumber());
                        holder.setText(R.id.food_date, "入库申请时间：" + bean.getCreatetime());
                        TextView labelTv = (TextView) holder.getView(R.id.food_sc_scs_list_tv_iscomplete);
                        labelTv.setVisibility(View.VISIBLE);

                        // The tag shows for itemtype "1" as 入库 with the red style and for "3" as
                        // 已入库 with the blue style; any other value, null included, hides it. The
                        // isEmpty check keeps equals from running on null.
                        String itemType = bean.getItemtype();
                        labelTv.setVisibility(("1".equals(itemType) || "3".equals(itemType)) ? View.VISIBLE : View.GONE);
                        if (!StringUtils.isEmpty(itemType)) {
                            if (itemType.equals("1")) {
                                labelTv.setText("入库");
                                labelTv.setBackgroundResource(com.gallerix.y_15_self_check.R.drawable.shape_fd_corner_4dp);
                                labelTv.setTextColor(ContextCompat.getColor(ColdStorageCheckListActivity.this.mContext, com.gallerix.y_15_self_check.R.color.color_ec292d));
                            } else if (itemType.equals("3")) {
                                labelTv.setText("已入库");
                                labelTv.setBackgroundResource(R.drawable.shape_d2_corner_4dp);
                                labelTv.setTextColor(ContextCompat.getColor(ColdStorageCheckListActivity.this.mContext, R.color.color_38afff));
                            }
                        }

                        // Rows get a listener that does nothing, so tapping a row has no effect.
                        holder.setItemClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });

                    }
                };

                break;

            case "2":
                title = "出库查验";
                ccwb_common_title_bar_tv_title.setText(title);
                ed_query.setHint("请输入委托公司名称");

                adapter = new BaseCommonAdapter<T>(items, R.layout.layout_item_goods_handle_list) {
                    @SuppressLint("CheckResult")
                    @Override
                    public void setViews(MyViewHolder holder, final int pos) {
                        WarehouseCheckEntity.RowsBean bean = (WarehouseCheckEntity.RowsBean) ColdStorageCheckListActivity.this.items.get(pos);
                        holder.setText(R.id.food_name, bean.getDelegateentname());
                        holder.setText(R.id.food_dh, "业务编号：" + bean.getMslogisticno());
                        holder.setText(R.id.food_lrqy, "委托公司社会统一信用代码：" + bean.getDelegateregno());
                        holder.setText(R.id.food_lrlkqy, "商品种类(种)：" + bean.getTypenumber());
                        holder.setText(R.id.food_date, "出库申请时间：" + bean.getCreatetime());
                        TextView labelTv = (TextView) holder.getView(R.id.food_sc_scs_list_tv_iscomplete);
                        labelTv.setVisibility(View.VISIBLE);

                        // Outbound rows show the 出库 tag only when itemtype is "2"; other values,
                        // null included, hide it.
                        String itemType = bean.getItemtype();
                        labelTv.setVisibility("2".equals(itemType) ? View.VISIBLE : View.GONE);
                        if (itemType != null && itemType.equals("2")) {
                            labelTv.setText("出库");
                            labelTv.setBackgroundResource(com.gallerix.y_15_self_check.R.drawable.shape_fd_corner_4dp);
                            labelTv.setTextColor(ContextCompat.getColor(ColdStorageCheckListActivity.this.mContext, com.gallerix.y_15_self_check.R.color.color_ec292d));
                        }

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

        // Refresh restarts at page 1; load-more requests the current PAGE, which setResult has
        // already moved past the last page loaded.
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
                // The search action reloads page 1 with the query text; returning false leaves the
                // event unconsumed for other handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftInput(ColdStorageCheckListActivity.this);
                    setOnRefresh();
                }
                return false;
            }
        });
    }

    /**
     * 打开对话框
     */
    void openProgressDialog() {
        // A new dialog is created on each call, after any earlier one is cancelled.
        closeProgressDialog();
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("获取详细信息中....");
        progressDialog.setCancelable(true);
        progressDialog.show();                                //设置显示
    }

    /**
     * 关闭对话框
     */
    void closeProgressDialog() {
        // Does nothing before the first dialog exists.
        if (progressDialog != null)
            progressDialog.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads the list from page 1 with the current query.
        setOnRefresh();
    }

    private void getData() {
        String url;
        // Type "1" uses the inbound URL; any other value, including "2", uses the outbound one.
        if (type.equals("1")) {
            url = SystemConfig.URL.THIRD_COLD_IN_LIST;
        } else {
            url = SystemConfig.URL.THIRD_COLD_OUT_LIST;
        }

        RequestParams params = new RequestParams(url);

        // Pages hold 10 rows and are filtered by the company name in ed_query, sent as typed,
        // possibly empty.
        params.addParameter("page", PAGE + "");
        params.addParameter("rows", "10");
        params.addParameter("delegateentname", ed_query.getText().toString());
        // inexpressent goes out empty for inbound and as "2" for outbound.
        if (type.equals("1")) {
            params.addParameter("inexpressent", "");
        } else {
            params.addParameter("inexpressent", "2");
        }
        // The stored userkey is sent twice, as the Authorization header and as a parameter,
        // alongside the stored userid.
        params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addParameter("userid", SystemUtils.getSharedPreferences(getApplicationContext(), "userid"));
        getDataOnLine(params, HttpMethod.GET);
    }

    /**
     * On a non-empty page, page 1 replaces items and hides the failure layout while later pages
     * append; PAGE then rises by one. Example: a refresh returning 10 rows leaves 10 items and
     * PAGE 2, and a load-more returning 4 leaves 14 items and PAGE 3. A null or empty page keeps
     * items and PAGE, shows the failure layout only on page 1, and toasts.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void setResult(List<T> result) {
        if (result != null && result.size() > 0) {
            if (PAGE == 1) {
                common_layout_failure.setVisibility(View.GONE);
                items.clear();
            }
            items.addAll(result);
            adapter.notifyDataSetChanged();
            PAGE++;
        } else {
            if (PAGE == 1)
                common_layout_failure.setVisibility(View.VISIBLE);
            ToastUtil.show(mContext, "没有数据了");
        }
    }

    /**
     * Opens the dialog, then sends the request asynchronously. The dialog is closed in onSuccess
     * and again in onFinished, which xUtils calls after success, error or cancel, so the pull or
     * load-more indicator is reset there in every case.
     */
    private void getDataOnLine(final RequestParams params, HttpMethod httpMethod) {
        openProgressDialog();

        LogUtil.e("params", params.toString());
        x.http().request(httpMethod, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                LogUtil.e("json", json);
                closeProgressDialog();
                try {
                    // Only JsonSyntaxException is caught; it toasts and leaves items and PAGE as
                    // they were.
                    WarehouseCheckEntity entity = JSONHelper.getObject(json, WarehouseCheckEntity.class);
                    // A null entity or a total of 0 toasts. On page 1 it also clears items and
                    // shows the failure layout; PAGE is left as it was.
                    if (entity != null && entity.getTotal() > 0) {
                        // Unchecked cast; the row type is checked only when setViews casts each
                        // element.
                        List<T> data = (List<T>) entity.getListObject();
                        setResult(data);
                    } else {
                        if (PAGE == 1) {
                            items.clear();
                            adapter.notifyDataSetChanged();
                            common_layout_failure.setVisibility(View.VISIBLE);
                        }
                        ToastUtil.show(mContext, "暂无数据");
                    }

                } catch (JsonSyntaxException e) {
                    ToastUtil.show(mContext, "数据异常");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors only log and toast, keeping items and PAGE, so the next load-more
                // requests the same page again.
                LogUtil.e("json error", ex.toString());
                Toast.makeText(mContext, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                app_common_list.setPullLoadMoreCompleted();
                //完成
                closeProgressDialog();
            }
        });
    }

    private void setOnRefresh() {
        PAGE = 1;
        getData();
    }

    /**
     * Both bound views call this, but only iv_code has a case: it calls the inherited checkCamera,
     * and the right toolbar button matches no case.
     */
    @OnClick({com.gallerix.y_15_self_check.R.id.iv_code, R.id.toolbar_right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.gallerix.y_15_self_check.R.id.iv_code:
                checkCamera();
                break;
        }
    }
}
