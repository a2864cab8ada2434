/*
 * Shows a list of cold-chain warehouse reports, with the row layout, status labels, search hint
 * and toolbar button chosen in initView from the "type" intent extra. onResume and the keyboard
 * search action both reset PAGE to 1 and call getData. getData reads a bundled JSON asset named
 * after the type, keeps rows whose number contains the search text and passes them to setResult,
 * which fills the items list and advances PAGE. Tapping a row opens JL_WarehouseRecordActivity for
 * types 1, 11, 12 and 4, while type 8 rows carry a label that requests an export order and then
 * opens SC_ExportRecordActivity. Network calls go through xUtils and show a progress dialog held
 * in a field, which is closed when the request finishes.
 */
package cn.mellavan.module.jilin;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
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
import cn.mellavan.common.util.Json2ListUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.ltbiz.app.ui.jxh.BaseActivity;
import cn.mellavan.module.warehouse.SC_ExportRecordActivity;
import cn.mellavan.module.warehouse.SC_WarehouseRecordActivity;
import cn.mellavan.scbiz.app.common.entity.ExportStoreEntity;
import cn.mellavan.scbiz.app.common.entity.ReportingEntityJL;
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
 * 冷链食品入库记录
 */
@SuppressLint("NonConstantResourceId")
public class JL_WarehouseListActivity<T> extends BaseActivity {

    /**
     * Final and true, so getData always reads the bundled JSON asset for the current type.
     */
    private final boolean loadLocalData = true;
    @BindView(R.id.app_common_list)
    PullLoadMoreRecyclerView app_common_list;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwb_common_title_bar_tv_title;
    @BindView(R.id.toolbar_right_btn)
    TextView toolbar_right_btn;
    @BindView(R.id.ed_query)
    EditText ed_query;

    /**
     * Bound with an id from another module's R class; clicks on it reach onClick, which hands them
     * to checkCamera.
     */
    @BindView(com.gallerix.y_15_self_check.R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.common_layout_load)
    FrameLayout common_layout_load;
    @BindView(R.id.common_layout_failure)
    FrameLayout common_layout_failure;

    /**
     * Replaced on every openProgressDialog call, so closeProgressDialog cancels only the most
     * recently opened dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * A default only; initView overwrites it with the "title" extra, which is then passed on to
     * the screens opened from here.
     */
    private String title = "集中监管仓报备申请";
    /**
     * The "type" extra. It picks the adapter and hint, the local JSON file name, and whether the
     * add button and the delete request apply. It is also forwarded to the detail and export
     * screens.
     */
    private String type;
    /**
     * Declared generic, but every setViews casts entries to ReportingEntityJL.Reporting, and
     * loaded rows are cast to List<T> going in.
     */
    private List<T> items = new ArrayList<>();
    private BaseCommonAdapter adapter;
    /**
     * Next page to load; 1 means the next non-empty result replaces the list instead of appending
     * to it.
     */
    private int PAGE = 1;


    @Override
    public int getLayout() {
        return R.layout.food_lt_coldchain_record_list;
    }

    /**
     * Builds the screen for the current type. It sets up the list, reads the extras and picks one
     * of three row adapters, then wires pull-to-refresh, load-more and the keyboard search action
     * to the loading methods.
     */
    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Lets the pull-load list set up its own vertical layout; the divider below goes on its
        // inner RecyclerView.
        app_common_list.setLinearLayout();
        app_common_list.getRecyclerView().addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // Both extras are read before the switch, and type must be present, because a switch on a
        // null String throws NullPointerException.
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        toolbar_right_btn.setVisibility(View.GONE); // the shared title bar shows it; only type "1" does here
        switch (type) {
            // Case "1" has no break, so after showing the add button it runs on into the "11"/"12"
            // setup and shares its title, hint and row adapter.
            case "1":
                toolbar_right_btn.setVisibility(View.VISIBLE);
                toolbar_right_btn.setText("添加");
            case "11":
            case "12":
                ccwb_common_title_bar_tv_title.setText(title);
                ed_query.setHint("请输入报备单编号");
                // These rows show the report number, driver, plate, carrier and two times. The
                // state label is blue for states 1 to 3 and red "未知状态" for any other value, state
                // 0 included.
                adapter = new BaseCommonAdapter<T>(items, R.layout.layout_item_warehouse_list_jl) {
                    @Override
                    public void setViews(MyViewHolder holder, int position) {
                        final ReportingEntityJL.Reporting bean = (ReportingEntityJL.Reporting) items.get(position);

                        holder.setText(R.id.food_name, "报备单编号：" + bean.getNumber());
                        holder.setText(R.id.food_dh, "司机：" + bean.getDriver() + " | " + bean.getDriverphone());
                        holder.setText(R.id.food_lrqy, "车牌：" + bean.getLicenseplate());
                        holder.setText(R.id.food_lrlkqy, "承运企业名称：" + bean.getInventorycompany());
                        holder.setText(R.id.food_sqsj, "报备申请时间：" + TimeTools.cutTime(bean.getCreatetime()));
                        holder.setText(R.id.food_ddsj, "到达时间：" + TimeTools.cutTime(bean.getAccuratetime()));
                        TextView lableTv = (TextView) holder.getView(R.id.food_sc_scs_list_tv_iscomplete);
                        lableTv.setVisibility(View.VISIBLE);
                        String state = bean.getState();
                        switch (state) {
                            case "1":
                                lableTv.setText("审核通过");
                                lableTv.setBackgroundResource(R.drawable.shape_d2_corner_4dp);
                                lableTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_38afff));
                                break;
                            case "2":
                                lableTv.setText("已入仓");
                                lableTv.setBackgroundResource(R.drawable.shape_d2_corner_4dp);
                                lableTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_38afff));
                                break;
                            case "3":
                                lableTv.setText("入库成功");
                                lableTv.setBackgroundResource(R.drawable.shape_d2_corner_4dp);
                                lableTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_38afff));
                                break;
                            default:
                                lableTv.setText("未知状态");
                                lableTv.setBackgroundResource(com.gallerix.y_15_self_check.R.drawable.shape_fd_corner_4dp);
                                lableTv.setTextColor(ContextCompat.getColor(mContext, com.gallerix.y_15_self_check.R.color.color_ec292d));
                                break;
                        }

                        // Every row opens JL_WarehouseRecordActivity, passing the clicked report
                        // together with the current title and type.
                        holder.setItemClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, JL_WarehouseRecordActivity.class);
                                intent.putExtra("title", title);
                                intent.putExtra("bean", bean);
                                intent.putExtra("type", type);
                                startActivity(intent);
                            }
                        });


                        // Returning false tells Android the long press was not handled by this
                        // listener.
                        holder.setItemLongClickListener(new View.OnLongClickListener() {
                                                            @Override
                                                            public boolean onLongClick(View v) {
                                                                return false;
                                                            }
                                                        }
                        );
                    }
                };

                break;
            case "4":
                ccwb_common_title_bar_tv_title.setText(title);
                ed_query.setHint("请输入食品名称或报备单编号");
                // Type 4 rows lead with the warehouse-in number; the ship time comes from
                // accuratetime and the arrival time from estimatetime.
                adapter = new BaseCommonAdapter<T>(items, R.layout.layout_item_warehouse_list_jl) {
                    @Override
                    public void setViews(MyViewHolder holder, int position) {

                        final ReportingEntityJL.Reporting bean = (ReportingEntityJL.Reporting) items.get(position);


                        holder.setText(R.id.food_name, "入仓单编号：" + bean.getWarehouseno());
                        holder.setText(R.id.food_dh, "报备单编号：" + bean.getNumber());
                        holder.setText(R.id.food_lrqy, "车牌：" + bean.getLicenseplate());
                        holder.setText(R.id.food_lrlkqy, "承运企业名称：" + bean.getInventorycompany());
                        holder.setText(R.id.food_sqsj, "发运时间：" + TimeTools.cutTime(bean.getAccuratetime()));
                        holder.setText(R.id.food_ddsj, "到达时间：" + TimeTools.cutTime(bean.getEstimatetime()));
                        TextView lableTv = (TextView) holder.getView(R.id.food_sc_scs_list_tv_iscomplete);
                        lableTv.setVisibility(View.VISIBLE);
                        String state = bean.getState();
                        /**
                         * 0	待审核
                         1	审核通过
                         2	审核拒绝
                         3	入库成功
                         4	已确认
                         5 	出库成功
                         6	入库待审核
                         其他状态不设置标签
                         */
                        switch (state) {
                            // States 0, 2 and 6 get the red style and the other listed states the
                            // blue one. An unlisted state hides the label, whereas the type
                            // 1/11/12 rows label it as unknown.
                            case "0":
                                lableTv.setText("待审核");
                                lableTv.setBackgroundResource(com.gallerix.y_15_self_check.R.drawable.shape_fd_corner_4dp);
                                lableTv.setTextColor(ContextCompat.getColor(mContext, com.gallerix.y_15_self_check.R.color.color_ec292d));
                                break;
                            case "1":
                                lableTv.setText("审核通过");
                                lableTv.setBackgroundResource(R.drawable.shape_d2_corner_4dp);
                                lableTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_38afff));
                                break;
                            case "2":
                                lableTv.setText("审核拒绝");
                                lableTv.setBackgroundResource(com.gallerix.y_15_self_check.R.drawable.shape_fd_corner_4dp);
                                lableTv.setTextColor(ContextCompat.getColor(mContext, com.gallerix.y_15_self_check.R.color.color_ec292d));
                                break;
                            case "3":
                                lableTv.setText("入库成功");
                                lableTv.setBackgroundResource(R.drawable.shape_d2_corner_4dp);
                                lableTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_38afff));
                                break;
                            case "4":
                                lableTv.setText("已确认");
                                lableTv.setBackgroundResource(R.drawable.shape_d2_corner_4dp);
                                lableTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_38afff));
                                break;
                            case "5":
                                lableTv.setText("出库成功");
                                lableTv.setBackgroundResource(R.drawable.shape_d2_corner_4dp);
                                lableTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_38afff));
                                break;
                            case "6":
                                lableTv.setText("入库待审核");
                                lableTv.setBackgroundResource(com.gallerix.y_15_self_check.R.drawable.shape_fd_corner_4dp);
                                lableTv.setTextColor(ContextCompat.getColor(mContext, com.gallerix.y_15_self_check.R.color.color_ec292d));
                                break;
                            default:
                                lableTv.setVisibility(View.GONE);
                                break;
                        }
                        holder.setItemClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, JL_WarehouseRecordActivity.class);
                                intent.putExtra("title", title);
                                intent.putExtra("bean", bean);
                                intent.putExtra("type", type);
                                startActivity(intent);
                            }
                        });
                    }
                };

                break;
            case "8":
                ccwb_common_title_bar_tv_title.setText(title);
                ed_query.setHint("请输入报关单号或报备单编号");
                // Type 8 uses its own row layout and fills the number, ordertime, driver and
                // foodcount fields under the labels shown. The label always reads the red "生成出库单".
                adapter = new BaseCommonAdapter<T>(items, R.layout.layout_item_warehouse_list) {
                    @Override
                    public void setViews(MyViewHolder holder, int position) {

                        final ReportingEntityJL.Reporting bean = (ReportingEntityJL.Reporting) items.get(position);
                        holder.setText(R.id.food_name, bean.getNumber());
                        holder.setText(R.id.food_dh, "报备单编号：" + bean.getNumber());
                        holder.setText(R.id.food_lrqy, "报关单号：" + bean.getOrdertime());
                        holder.setText(R.id.food_lrlkqy, "生产企业名称：" + bean.getDriver());
                        holder.setText(R.id.food_date, "生产批号：" + bean.getFoodcount());

                        TextView lableTv = (TextView) holder.getView(R.id.food_sc_scs_list_tv_iscomplete);
                        lableTv.setVisibility(View.VISIBLE);

                        lableTv.setText("生成出库单");
                        lableTv.setBackgroundResource(com.gallerix.y_15_self_check.R.drawable.shape_fd_corner_4dp);
                        lableTv.setTextColor(ContextCompat.getColor(mContext, com.gallerix.y_15_self_check.R.color.color_ec292d));

                        /**
                         * 点击生成出库单
                         */
                        lableTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only a tap on the label sends the export request for this row.
                                makeExportOrder(bean);
                            }
                        });
                        // An empty listener, so tapping elsewhere on a type 8 row does nothing.
                        holder.setItemClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }
                };

                break;
        }
        // Attached after the switch, so whichever adapter was built receives the later
        // notifyDataSetChanged calls from setResult.
        app_common_list.setAdapter(adapter);


        // Pull-down goes through setOnRefresh and starts again at page 1. Load-more calls getData
        // directly, which returns early once the first page has loaded.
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

        // 编辑框查询
        ed_query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads. Returning false lets the editor carry
                // on with its default handling of the action.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        //点击搜索按钮要做的事。
                        setOnRefresh();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }


    /**
     * Asks for confirmation first; only the confirm button calls deleteOnLine, with the report id
     * and row position.
     */
    private void deleteDialog(final int position, final String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setMessage("确认删除吗？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteOnLine(id, position);
                    }
                });
        builder.show();
    }

    /**
     * Builds a delete request only when type is "1"; other types return without sending anything.
     * The id goes as a parameter and the "userkey" value from SystemUtils as the Authorization
     * header.
     */
    private void deleteOnLine(String id, final int position) {
        if (type.equals("1")) {
            RequestParams params = new RequestParams(SystemConfig.URL.WAREHOUSE_REPORTING_DELETE);
            params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addParameter("id", id);

            deleteOnLine(params, position, HttpMethod.GET);
        }
    }

    /**
     * 网络加载进度条
     */
    void openProgressDialog() {

        // Creates a new spinner dialog on each call. setCancelable(true) lets the user dismiss it
        // with back, and nothing here cancels the request when that happens.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("获取详细信息中....");
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    void closeProgressDialog() {
        // The null check covers a call made before any dialog was opened.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    /**
     * Sends the prepared delete request. If the reply parses and its isTerminalExistFlag is true,
     * the row at position is removed from both items and the adapter; otherwise a failure toast
     * shows. The dialog closes in onFinished, which xUtils calls after success or error.
     */
    private void deleteOnLine(RequestParams params, final int position, HttpMethod requestType) {
        openProgressDialog();
        LogUtil.e("params", params.toString());

        x.http().request(requestType, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.d("json postDelete", s);
                BaseEntity entity = JSONHelper.getObject(s, BaseEntity.class);
                if (entity != null && entity.isTerminalExistFlag()) {
                    ToastUtil.show(mContext, "删除成功");
                    items.remove(position);
                    adapter.removeItem(position);
                } else {
                    ToastUtil.show(mContext, "删除失败");
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtil.e("json error", throwable.toString());
                // A network error only shows a toast; the list stays as it was.
                Toast.makeText(mContext, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                closeProgressDialog();
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        setOnRefresh();
    }



    /**
     * Loads the first page only. Example: after a refresh that found rows, PAGE is 2, so a later
     * load-more just stops the spinner. If the first load was empty, PAGE stays 1 and load-more
     * reads the file again.
     */
    private void getData() {
        if (PAGE > 1) {
            app_common_list.setPullLoadMoreCompleted();
            return;
        }

        if (loadLocalData) {
            // Example: type "11" reads json/type_jl11.json through Json2ListUtils, and fastjson
            // parses it into ReportingEntityJL.
            String fileName = "json/type_jl" + type + ".json";
            String result = Json2ListUtils.getJson(mContext, fileName);
            ReportingEntityJL entity = JSONObject.parseObject(result, ReportingEntityJL.class);
            // A null entity or a total of 0 only shows "暂无数据"; the current rows and PAGE are left
            // unchanged.
            if (entity != null && entity.getTotal() > 0) {
                List<T> data = (List<T>) entity.getRows();
                // Only the reports whose number holds the searched text are kept; an empty box
                // keeps them all.
                String query = ed_query.getText().toString();
                for (Iterator<ReportingEntityJL.Reporting> it = entity.getRows().iterator(); it.hasNext(); ) {
                    String number = it.next().getNumber();
                    // A null number counts as empty text, so it survives only when the query is
                    // empty too. For example, query "A12" keeps "JLA123" and drops a row with no
                    // number.
                    if (!(number == null ? "" : number).contains(query)) {
                        it.remove();
                    }
                }
                setResult(data);
            } else {
                ToastUtil.show(mContext, "暂无数据");
            }
            // Stops the refresh or load-more indicator whether or not rows were found.
            app_common_list.setPullLoadMoreCompleted();
        }
    }

    /**
     * Adds one page of rows. Non-empty results clear the list first when PAGE is 1 and then
     * advance PAGE. An empty or null first page empties the list; later ones only report.
     */
    private void setResult(List<T> result) {
        if (result != null && result.size() > 0) {
            if (PAGE == 1) {
                // Hides the failure layout that an earlier empty first page may have shown.
                common_layout_failure.setVisibility(View.GONE);
                items.clear();
            }
            items.addAll(result);
            adapter.notifyDataSetChanged();
            // Advanced only here, so an empty answer leaves the next request on the same page.
            PAGE++;
        } else {
            // An empty first page empties the list and shows the failure layout, while an empty
            // later page only shows a toast.
            if (PAGE == 1) {
                common_layout_failure.setVisibility(View.VISIBLE);
                items.clear();
                adapter.notifyDataSetChanged();
            }
            // This toast shows for empty first pages as well as for later ones.
            ToastUtil.show(mContext, "没有数据了");
        }
    }


    /**
     * The network form of the load in getData: it parses the reply as ReportingEntityJL and hands
     * its rows to setResult. A reply with a total of 0 clears the list only on the first page and
     * only when it parsed; a null entity just shows a toast.
     */
    private void getDataOnLine(RequestParams params, HttpMethod httpMethod) {
        openProgressDialog();
        LogUtil.e("params", params.toString());

        x.http().request(httpMethod, params,
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        LogUtil.e("json error", ex.toString());
                        Toast.makeText(mContext, "网络不给力", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.e("json", result);
                        // Closed here and again in onFinished, which xUtils calls after success or
                        // error.
                        closeProgressDialog();
                        try {
                            ReportingEntityJL entity = JSONHelper.getObject(result, ReportingEntityJL.class);
                            if (entity != null && entity.getTotal() > 0) {
                                List<T> data = (List<T>) entity.getRows();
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
                            ToastUtil.show(mContext, "数据异常");
                        }

                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {
                        // Stops the list indicator after any outcome, before the dialog is closed.
                        app_common_list.setPullLoadMoreCompleted();
                        closeProgressDialog();
                    }
                });
    }

    /**
     * 下拉刷新
     */
    private void setOnRefresh() {
        // Reset before loading, so getData gets past its PAGE > 1 check and setResult replaces the
        // list instead of appending to it.
        PAGE = 1;
        getData();
    }

    /**
     * Handles the two bound views. The code icon goes to checkCamera, and the toolbar button opens
     * SC_WarehouseRecordActivity with type "0" and the current title when this list is type "1".
     */
    @OnClick({R.id.toolbar_right_btn, com.gallerix.y_15_self_check.R.id.iv_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.gallerix.y_15_self_check.R.id.iv_code:

                checkCamera();
                break;
            case R.id.toolbar_right_btn:
                Intent intent = null;
                if (type.equals("1")) {
                    intent = new Intent(mContext, SC_WarehouseRecordActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("type", "0");
                }
                startActivity(intent);
                break;
        }
    }


    /**
     * 生成出库单
     */
    private void makeExportOrder(final ReportingEntityJL.Reporting reporting) {
        // Sends a GET to the export-order URL. The report number goes as advanceno and its id as
        // advancereportformId, along with the enttypes, userkey and userid values read through
        // SystemUtils; the user key is sent both as the Authorization header and as a parameter.
        RequestParams params = new RequestParams(SystemConfig.URL.WAREHOUSE_REPORTING_EXPORT_WORD);
        params.addParameter("advanceno", reporting.getNumber());
        params.addParameter("advancereportformId", reporting.getId());
        params.addParameter("enttype", SystemUtils.getSharedPreferences(this, "enttypes"));
        params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addParameter("userid", SystemUtils.getSharedPreferences(this.getApplicationContext(), "userid"));

        LogUtil.e("params", params.toString());
        openProgressDialog();


        x.http().request(HttpMethod.GET, params,
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        LogUtil.e("json error", ex.toString());
                        Toast.makeText(mContext, "网络不给力", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.e("json", result);
                        ExportStoreEntity bean = JSONHelper.getObject(result, ExportStoreEntity.class);
                        // On success a toast shows, then SC_ExportRecordActivity opens with the
                        // report and the current type. A false flag shows the server's errMessage
                        // and a null parse shows "数据异常"; both return without opening it.
                        if (bean != null && bean.isTerminalExistFlag()) {
                            Toast.makeText(mContext, "生成出库单成功!", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(mContext, bean != null ? bean.getErrMessage() : "数据异常", Toast.LENGTH_LONG).show();
                            return;
                        }

                        Intent intent = new Intent(mContext, SC_ExportRecordActivity.class);
                        intent.putExtra("title", "生成出库单成功");
                        intent.putExtra("bean", reporting);
                        intent.putExtra("type", type);
                        startActivity(intent);
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {
                        // Runs after success or error, so the dialog opened above is closed in
                        // either case.
                        closeProgressDialog();
                    }
                });


    }


}
