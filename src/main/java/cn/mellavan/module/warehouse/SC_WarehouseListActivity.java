/*
 * Shows one of nine warehouse list screens, chosen by the "type" intent extra. It fetches pages of
 * rows from the server and, for most types, opens a detail screen when a row is tapped. initView
 * picks the title, search hint, row binding and tap target for the type. getData then picks the
 * endpoint and filter parameters for the same type, and getDataOnLine parses the reply into
 * ReportingEntity and hands its rows to setResult. PAGE and items are shared by these steps:
 * setOnRefresh resets PAGE to 1, each non-empty page is appended to items and advances PAGE, and
 * load-more asks for the next page.
 */
package cn.mellavan.module.warehouse;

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
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.ltbiz.app.ui.jxh.BaseActivity;
import cn.mellavan.scbiz.app.common.entity.ExportStoreEntity;
import cn.mellavan.scbiz.app.common.entity.ReportingEntity;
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
 * @Description: 通用管理模块 列表操作
 */
@SuppressLint("NonConstantResourceId")
public class SC_WarehouseListActivity<T> extends BaseActivity {
    /**
     * Search box. Its text is sent as the advanceno parameter by the request of every type except
     * "8", whatever the hint invites the user to type.
     */
    @BindView(R.id.ed_query)
    EditText ed_query;
    /**
     * List with pull-to-refresh and load-more. Its refresh calls setOnRefresh and its load-more
     * calls getData with the current PAGE.
     */
    @BindView(R.id.app_common_list)
    PullLoadMoreRecyclerView app_common_list;
    /**
     * Hidden in initView for every type except "1", where it is shown with the text 添加 and opens a
     * new report through onClick.
     */
    @BindView(R.id.toolbar_right_btn)
    TextView toolbar_right_btn;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwb_common_title_bar_tv_title;
    /**
     * Shown when page 1 comes back empty and hidden again when page 1 returns rows. Results for
     * later pages never change it.
     */
    @BindView(R.id.common_layout_failure)
    FrameLayout common_layout_failure;
    @BindView(R.id.common_layout_load)
    FrameLayout common_layout_load;
    @BindView(com.gallerix.y_15_self_check.R.id.iv_code)
    ImageView iv_code;
    private final boolean loadLocalData = false;//是否为加载本地数据
    /**
     * Created by initView's switch, one anonymous subclass per type, each binding items into
     * R.layout.layout_item_warehouse_list.
     */
    private BaseCommonAdapter adapter;
    /**
     * Read once from the intent and compared against "1" to "9". It selects the adapter, the
     * request built in getData and the delete behaviour, and it is forwarded as the "type" extra
     * to detail screens.
     */
    private String type;
    /**
     * The initial value is replaced in initView by the title of the chosen type. The result is
     * passed as the "title" extra to every detail screen opened from a row.
     */
    private String title = "集中监管仓报备申请";
    /**
     * Rows shown by the adapter. It is filled only from ReportingEntity.getRows through an
     * unchecked cast, and every adapter casts its elements back to ReportingEntity.Reporting.
     */
    private List<T> items = new ArrayList<>();
    /**
     * Next page to request, starting at 1. setOnRefresh sets it to 1 and setResult adds 1 after
     * each non-empty page. After two pages of 10 rows it is 3, so the next load-more asks for page
     * 3.
     */
    private int PAGE = 1;
    /**
     * Holds only the most recently opened dialog, which is the one closeProgressDialog cancels.
     */
    private ProgressDialog progressDialog;

    @Override
    public int getLayout() {
        return R.layout.food_lt_coldchain_record_list;
    }

    /**
     * Sets up the list and, by type, the title, hint, row binding and what a row tap opens. No
     * data is requested here; the first request comes from onResume through setOnRefresh.
     */
    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        app_common_list.setLinearLayout();
        // Dividers are added to the wrapped RecyclerView, drawn between rows in the vertical
        // direction.
        app_common_list.getRecyclerView().addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // Every later branch (adapter choice, getData, deleteOnLine, onClick) is decided by this
        // value.
        type = getIntent().getStringExtra("type");
        toolbar_right_btn.setVisibility(View.GONE); // the shared title bar shows it; only type "1" does here
        // Each case sets the title and search hint and builds an adapter with the same row layout.
        // The cases differ in which fields fill the five text lines, how the status label is
        // coloured and which detail activity a tap opens.
        switch (type) {
            case "1"://集中监管仓报备申请
                title = "集中监管仓报备申请";
                ccwb_common_title_bar_tv_title.setText(title);
                ed_query.setHint("请输入食品名称或条码");
                toolbar_right_btn.setVisibility(View.VISIBLE);
                toolbar_right_btn.setText("添加");
                // Report-application rows. Statuses "0" and "2" and any unknown value get the
                // shape_fd/color_ec292d pair. Statuses "1" and "3" to "7" get the
                // shape_d2/color_38afff pair.
                adapter = new BaseCommonAdapter<T>(items, R.layout.layout_item_warehouse_list) {
                    @Override
                    public void setViews(final MyViewHolder holder, final int position) {
                        final ReportingEntity.Reporting bean = (ReportingEntity.Reporting) items.get(position);
                        holder.setText(R.id.food_name, bean.getMdsename());
                        holder.setText(R.id.food_dh, "报备单号：" + bean.getAdvanceno());
                        holder.setText(R.id.food_lrqy, "条码：" + bean.getBarcode());
                        holder.setText(R.id.food_lrlkqy, "预计到达时间：" + bean.getReachtime());
                        holder.setText(R.id.food_date, "数量：" + bean.getNumber());
                        TextView lableTv = (TextView) holder.getView(R.id.food_sc_scs_list_tv_iscomplete);
                        lableTv.setVisibility(View.VISIBLE);
                        // getStatus is compared as a string. A value such as "8" falls to default
                        // and shows 未知状态 with the red pair.
                        switch (bean.getStatus()) {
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
                                lableTv.setBackgroundResource(R.drawable.shape_d2_corner_4dp);
                                lableTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_38afff));
                                break;
                            case "7":
                                lableTv.setText("入库审核不通过");
                                lableTv.setBackgroundResource(R.drawable.shape_d2_corner_4dp);
                                lableTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_38afff));
                                break;
                            default:
                                lableTv.setText("未知状态");
                                lableTv.setBackgroundResource(com.gallerix.y_15_self_check.R.drawable.shape_fd_corner_4dp);
                                lableTv.setTextColor(ContextCompat.getColor(mContext, com.gallerix.y_15_self_check.R.color.color_ec292d));
                                break;
                        }
                        // Opens SC_WarehouseRecordActivity with this row's bean and type "1". The
                        // toolbar add button opens the same activity with type "0" and no bean.
                        holder.setItemClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, SC_WarehouseRecordActivity.class);
                                intent.putExtra("title", title);
                                intent.putExtra("bean", bean);
                                intent.putExtra("type", type);
                                startActivity(intent);
                            }
                        });
                        // A long press asks for confirmation before deleting this row on the
                        // server by its id. getId is joined with "" so the id is passed as a
                        // String whatever its type.
                        holder.setItemLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                deleteDialog(position, bean.getId() + "");
                                // Consumes the long press, so lifting the finger does not also
                                // open the row over the dialog.
                                return true;
                            }
                        });
                    }
                };
                break;
            case "2"://集中监管仓入库单
                title = "集中监管仓入库单";
                ccwb_common_title_bar_tv_title.setText(title);
                ed_query.setHint("请输入报备单编号");
                // Type "2" rows open SC_ImportRecordActivity. The second line shows getOrderno
                // under the 报关单号 label.
                adapter = new BaseCommonAdapter<T>(items, R.layout.layout_item_warehouse_list) {
                    @Override
                    public void setViews(final MyViewHolder holder, final int position) {
                        final ReportingEntity.Reporting bean = (ReportingEntity.Reporting) items.get(position);
                        holder.setText(R.id.food_name, bean.getMdsename());
                        holder.setText(R.id.food_dh, "报备单编号：" + bean.getAdvanceno());
                        holder.setText(R.id.food_lrqy, "报关单号：" + bean.getOrderno());
                        holder.setText(R.id.food_lrlkqy, "生产批号：" + bean.getBatchno());
                        holder.setText(R.id.food_date, "件数：" + bean.getNumber());
                        TextView lableTv = (TextView) holder.getView(R.id.food_sc_scs_list_tv_iscomplete);
                        lableTv.setVisibility(View.VISIBLE);
                        // Here status "1" and unknown values get the red pair, while "0" and "2"
                        // to "7" get the blue pair. For "0", "1" and "2" this is the reverse of
                        // type "1".
                        switch (bean.getStatus()) {
                            case "0":
                                lableTv.setText("待审核");
                                lableTv.setBackgroundResource(R.drawable.shape_d2_corner_4dp);
                                lableTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_38afff));
                                break;
                            case "1":
                                lableTv.setText("审核通过");
                                lableTv.setBackgroundResource(com.gallerix.y_15_self_check.R.drawable.shape_fd_corner_4dp);
                                lableTv.setTextColor(ContextCompat.getColor(mContext, com.gallerix.y_15_self_check.R.color.color_ec292d));
                                break;
                            case "2":
                                lableTv.setText("审核拒绝");
                                lableTv.setBackgroundResource(R.drawable.shape_d2_corner_4dp);
                                lableTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_38afff));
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
                                lableTv.setBackgroundResource(R.drawable.shape_d2_corner_4dp);
                                lableTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_38afff));
                                break;
                            case "7":
                                lableTv.setText("入库审核不通过");
                                lableTv.setBackgroundResource(R.drawable.shape_d2_corner_4dp);
                                lableTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_38afff));
                                break;
                            default:
                                lableTv.setText("未知状态");
                                lableTv.setBackgroundResource(com.gallerix.y_15_self_check.R.drawable.shape_fd_corner_4dp);
                                lableTv.setTextColor(ContextCompat.getColor(mContext, com.gallerix.y_15_self_check.R.color.color_ec292d));
                                break;
                        }
                        holder.setItemClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, SC_ImportRecordActivity.class);
                                intent.putExtra("title", title);
                                intent.putExtra("bean", bean);
                                intent.putExtra("type", type);
                                startActivity(intent);
                            }
                        });
                    }
                };
                break;
            case "3"://集中监管仓出库单
                title = "集中监管仓出库单";
                ccwb_common_title_bar_tv_title.setText(title);
                ed_query.setHint("请输入企业名称或报备单编号");
                // Outbound-order rows: the first line is getProenter and the fourth is the gross
                // weight in tonnes. This binding never touches the status label, and a tap opens
                // SC_ExportRecordActivity.
                adapter = new BaseCommonAdapter<T>(items, R.layout.layout_item_warehouse_list) {
                    @Override
                    public void setViews(final MyViewHolder holder, final int position) {
                        final ReportingEntity.Reporting bean = (ReportingEntity.Reporting) items.get(position);
                        holder.setText(R.id.food_name, bean.getProenter());
                        holder.setText(R.id.food_dh, "报备单编号：" + bean.getAdvanceno());
                        holder.setText(R.id.food_lrqy, "报关单号：" + bean.getOrderno());
                        holder.setText(R.id.food_lrlkqy, "毛重量(吨)：" + bean.getGrossweight());
                        holder.setText(R.id.food_date, "生产批号：" + bean.getBatchno());
                        holder.setItemClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, SC_ExportRecordActivity.class);
                                intent.putExtra("title", title);
                                intent.putExtra("bean", bean);
                                intent.putExtra("type", type);
                                startActivity(intent);
                            }
                        });
                    }
                };
                break;
            case "4"://报备审核
                title = "报备审核";
                ccwb_common_title_bar_tv_title.setText(title);
                ed_query.setHint("请输入食品名称或条码");
                // Review list, which getData filters with status "0". Unlike types "1" and "2",
                // status "7" and any unlisted value reach the empty default. That leaves the label
                // with whatever text and colours the view already held.
                adapter = new BaseCommonAdapter<T>(items, R.layout.layout_item_warehouse_list) {
                    @Override
                    public void setViews(final MyViewHolder holder, final int position) {
                        final ReportingEntity.Reporting bean = (ReportingEntity.Reporting) items.get(position);
                        holder.setText(R.id.food_name, bean.getMdsename());
                        holder.setText(R.id.food_dh, "报备单编号：" + bean.getAdvanceno());
                        holder.setText(R.id.food_lrqy, "报关单号：" + bean.getOrderno());
                        holder.setText(R.id.food_lrlkqy, "预计到达时间：" + bean.getReachtime());
                        holder.setText(R.id.food_date, "数量：" + bean.getNumber());
                        TextView lableTv = (TextView) holder.getView(R.id.food_sc_scs_list_tv_iscomplete);
                        lableTv.setVisibility(View.VISIBLE);
                        switch (bean.getStatus()) {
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
                                break;
                        }
                        holder.setItemClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, SC_WarehouseRecordActivity.class);
                                intent.putExtra("title", title);
                                intent.putExtra("bean", bean);
                                intent.putExtra("type", type);
                                startActivity(intent);
                            }
                        });
                    }
                };
                break;
            case "5"://报备单查询
                title = "报备单查询";
                ccwb_common_title_bar_tv_title.setText(title);
                ed_query.setHint("请输入食品名称或条码");
                // The same lines, colours and tap target as type "4". The two differ only in
                // getData, which sends flag "2" here without a status filter.
                adapter = new BaseCommonAdapter<T>(items, R.layout.layout_item_warehouse_list) {
                    @Override
                    public void setViews(final MyViewHolder holder, final int position) {
                        final ReportingEntity.Reporting bean = (ReportingEntity.Reporting) items.get(position);
                        holder.setText(R.id.food_name, bean.getMdsename());
                        holder.setText(R.id.food_dh, "报备单编号：" + bean.getAdvanceno());
                        holder.setText(R.id.food_lrqy, "报关单号：" + bean.getOrderno());
                        holder.setText(R.id.food_lrlkqy, "预计到达时间：" + bean.getReachtime());
                        holder.setText(R.id.food_date, "数量：" + bean.getNumber());
                        TextView lableTv = (TextView) holder.getView(R.id.food_sc_scs_list_tv_iscomplete);
                        lableTv.setVisibility(View.VISIBLE);
                        switch (bean.getStatus()) {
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
                                break;
                        }
                        holder.setItemClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, SC_WarehouseRecordActivity.class);
                                intent.putExtra("title", title);
                                intent.putExtra("bean", bean);
                                intent.putExtra("type", type);
                                startActivity(intent);
                            }
                        });
                    }
                };
                break;
            case "6"://入库管理
                title = "入库管理";
                ccwb_common_title_bar_tv_title.setText(title);
                ed_query.setHint("请输入报关单号或报备单编号");
                // Inbound management rows, with the producer from getEntname on the fourth line.
                // getData filters with status "6", which this label shows as 入库待审核 in red. A tap
                // opens SC_ImportRecordActivity.
                adapter = new BaseCommonAdapter<T>(items, R.layout.layout_item_warehouse_list) {
                    @Override
                    public void setViews(final MyViewHolder holder, final int position) {
                        final ReportingEntity.Reporting bean = (ReportingEntity.Reporting) items.get(position);
                        holder.setText(R.id.food_name, bean.getMdsename());
                        holder.setText(R.id.food_dh, "报备单编号：" + bean.getAdvanceno());
                        holder.setText(R.id.food_lrqy, "报关单号：" + bean.getOrderno());
                        holder.setText(R.id.food_lrlkqy, "生产企业名称：" + bean.getEntname());
                        holder.setText(R.id.food_date, "生产批号：" + bean.getBatchno());
                        TextView lableTv = (TextView) holder.getView(R.id.food_sc_scs_list_tv_iscomplete);
                        lableTv.setVisibility(View.VISIBLE);
                        switch (bean.getStatus()) {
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
                                break;
                        }
                        holder.setItemClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, SC_ImportRecordActivity.class);
                                intent.putExtra("title", title);
                                intent.putExtra("bean", bean);
                                intent.putExtra("type", type);
                                startActivity(intent);
                            }
                        });
                    }
                };
                break;
            case "7"://入库查询
                title = "入库单查询";
                ccwb_common_title_bar_tv_title.setText(title);
                ed_query.setHint("请输入报关单号或报备单编号");
                // Shows the same four lines as type "6" but never sets the status label. getData
                // sends flag "2" with no status filter.
                adapter = new BaseCommonAdapter<T>(items, R.layout.layout_item_warehouse_list) {
                    @Override
                    public void setViews(final MyViewHolder holder, final int position) {
                        final ReportingEntity.Reporting bean = (ReportingEntity.Reporting) items.get(position);
                        holder.setText(R.id.food_name, bean.getMdsename());
                        holder.setText(R.id.food_dh, "报备单编号：" + bean.getAdvanceno());
                        holder.setText(R.id.food_lrqy, "报关单号：" + bean.getOrderno());
                        holder.setText(R.id.food_lrlkqy, "生产企业名称：" + bean.getEntname());
                        holder.setText(R.id.food_date, "生产批号：" + bean.getBatchno());
                        holder.setItemClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, SC_ImportRecordActivity.class);
                                intent.putExtra("title", title);
                                intent.putExtra("bean", bean);
                                intent.putExtra("type", type);
                                startActivity(intent);
                            }
                        });
                    }
                };
                break;
            case "8"://出库管理
                title = "出库管理";
                ccwb_common_title_bar_tv_title.setText(title);
                ed_query.setHint("请输入报关单号或报备单编号");
                // Stock rows from the export-stock endpoint. The label always reads 生成出库单, and
                // tapping it calls makeExportOrder with this row's bean. The row's own click
                // listener has an empty body, so a tap elsewhere on the row does nothing.
                adapter = new BaseCommonAdapter<T>(items, R.layout.layout_item_warehouse_list) {
                    @Override
                    public void setViews(final MyViewHolder holder, final int position) {
                        final ReportingEntity.Reporting bean = (ReportingEntity.Reporting) items.get(position);
                        holder.setText(R.id.food_name, bean.getMdsename());
                        holder.setText(R.id.food_dh, "报备单编号：" + bean.getAdvanceno());
                        holder.setText(R.id.food_lrqy, "报关单号：" + bean.getOrderno());
                        holder.setText(R.id.food_lrlkqy, "生产企业名称：" + bean.getEntname());
                        holder.setText(R.id.food_date, "生产批号：" + bean.getBatchno());
                        TextView lableTv = (TextView) holder.getView(R.id.food_sc_scs_list_tv_iscomplete);
                        lableTv.setVisibility(View.VISIBLE);
                        lableTv.setText("生成出库单");
                        lableTv.setBackgroundResource(com.gallerix.y_15_self_check.R.drawable.shape_fd_corner_4dp);
                        lableTv.setTextColor(ContextCompat.getColor(mContext, com.gallerix.y_15_self_check.R.color.color_ec292d));
                        lableTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                makeExportOrder(bean);
                            }
                        });
                        holder.setItemClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }
                };
                break;
            case "9"://出库单查询
                title = "出库单查询";
                ccwb_common_title_bar_tv_title.setText(title);
                ed_query.setHint("请输入报关单号或报备单编号");
                // The first line is hidden. getProenter is shown under 生产企业名称, the same field that
                // makeExportOrder fills from its response.
                adapter = new BaseCommonAdapter<T>(items, R.layout.layout_item_warehouse_list) {
                    @Override
                    public void setViews(final MyViewHolder holder, final int position) {
                        final ReportingEntity.Reporting bean = (ReportingEntity.Reporting) items.get(position);
                        TextView mdsename = (TextView) holder.getView(R.id.food_name);
                        mdsename.setVisibility(View.GONE);
                        holder.setText(R.id.food_dh, "报备单编号：" + bean.getAdvanceno());
                        holder.setText(R.id.food_lrqy, "报关单号：" + bean.getOrderno());
                        holder.setText(R.id.food_lrlkqy, "生产企业名称：" + bean.getProenter());
                        holder.setText(R.id.food_date, "生产批号：" + bean.getBatchno());
                        holder.setItemClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, SC_ExportRecordActivity.class);
                                intent.putExtra("title", title);
                                // Writes getHspic into disinfectno on the bean held in items
                                // before it goes into the intent, so the row keeps that value
                                // after the detail screen closes.
                                bean.setDisinfectno(bean.getHspic());
                                intent.putExtra("bean", bean);
                                intent.putExtra("type", type);
                                startActivity(intent);
                            }
                        });
                    }
                };
                break;
        }
        // The adapter is attached once. Later changes reach the screen through items plus
        // notifyDataSetChanged, or through removeItem.
        app_common_list.setAdapter(adapter);
        // Refresh restarts at page 1. Load-more requests PAGE, which setResult has already moved
        // one past the last page that returned rows.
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
        /**
         * @Description : 软键盘搜索
         */
        ed_query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action refreshes from page 1 with the current text.
                // False is returned so the editor's own handling of the action still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    setOnRefresh();
                }
                return false;
            }
        });
    }

    /**
     * Two-button confirmation. Only 确认 reaches deleteOnLine with the captured id and position; 取消
     * dismisses without sending a request.
     */
    private void deleteDialog(final int position, final String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setMessage("确认删除吗？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        deleteOnLine(id, position);
                    }
                });
        builder.show();
    }

    /**
     * Sends the delete only when type is "1", the only type whose rows get a long-press handler;
     * for any other type the call does nothing. The id goes out as the "id" parameter of a GET
     * request.
     */
    private void deleteOnLine(String id, int position) {
        if (type.equals("1"))
        {
            RequestParams params = new RequestParams(SystemConfig.URL.WAREHOUSE_REPORTING_DELETE);
            params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addParameter("id", id);
            deleteOnLine(params, position, HttpMethod.GET);
        }
    }

    /**
     * Creates a new spinner dialog on each call and overwrites the field. Because it is
     * cancelable, the back key can close it while the request continues.
     */
    void openProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("获取详细信息中....");
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    /**
     * Does nothing if no dialog has been opened yet. getDataOnLine reaches it twice per successful
     * request, once from onSuccess and once from onFinished.
     */
    void closeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    /**
     * Runs the delete request. The dialog opened here is closed in onFinished, which the xUtils
     * callback calls after success, error or cancel alike.
     */
    private void deleteOnLine(final RequestParams params, final int position, HttpMethod requestType) {
        openProgressDialog();
        LogUtil.e("params", params.toString());
        x.http().request(requestType, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("json postDelete", result);
                BaseEntity entity = JSONHelper.getObject(result, BaseEntity.class);
                // The row is removed only when the response's terminal-exist flag is set;
                // otherwise the list is left as it is and the delete is reported as failed.
                if (entity != null && entity.isTerminalExistFlag()) {
                    ToastUtil.show(mContext, "删除成功");
                    // Both removals use the position captured when the row was bound, taking the
                    // row out of items and out of the adapter.
                    items.remove(position);
                    adapter.removeItem(position);
                } else {
                    ToastUtil.show(mContext, "删除失败");
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                LogUtil.e("json error", throwable.toString());
                // On a network error the list is left unchanged and only a toast is shown.
                Toast.makeText(mContext, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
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
     * Chooses the endpoint by type: "1", "4" and "5" use the reporting list, "2", "6" and "7" the
     * import list, "3" and "9" the export list, and "8" the export stock. Within each group, flag
     * is "1" for the first type and "2" for the rest. Types "4" and "6" also send a status filter.
     * Every request asks for PAGE with rows fixed at 10.
     */
    private void getData() {
        switch (type) {
            case "1"://集中监管仓报备申请
            case "4"://报备审核
            case "5"://报备单查询
                RequestParams params = new RequestParams(SystemConfig.URL.WAREHOUSE_REPORTING_LIST);
                params.addParameter("page", "" + PAGE);
                params.addParameter("rows", "10");
                if (type.equals("1")) {
                    params.addParameter("flag", "1");
                } else if (type.equals("4")) {
                    params.addParameter("flag", "2");
                    params.addParameter("status", "0");
                } else if (type.equals("5")) {
                    params.addParameter("flag", "2");
                }
                // The search box text is sent as advanceno; an empty box sends an empty string.
                params.addParameter("advanceno", ed_query.getText().toString());
                params.addParameter("enttype", SystemUtils.getSharedPreferences(this, "enttypes"));
                params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
                // The stored userkey is sent both as the Authorization header and as a parameter.
                // userid is read through the application context.
                params.addParameter("userkey",SystemUtils.getSharedPreferences(this,"userkey"));
                params.addParameter("userid",SystemUtils.getSharedPreferences(getApplicationContext(),"userid"));
                getDataOnLine(params, HttpMethod.GET);
                break;
            case "2"://集中监管仓入库单
            case "6"://入库管理
            case "7"://入库查询
                RequestParams params2 = new RequestParams(SystemConfig.URL.WAREHOUSE_REPORTING_IMPORT_LIST);
                params2.addParameter("page", "" + PAGE);
                params2.addParameter("rows", "10");
                if (type.equals("2")) {
                    params2.addParameter("flag", "1");
                } else if (type.equals("6")) {
                    params2.addParameter("flag", "2");
                    params2.addParameter("status", "6");
                } else if (type.equals("7")) {
                    params2.addParameter("flag", "2");
                }
                params2.addParameter("advanceno", ed_query.getText().toString());
                params2.addParameter("enttype", SystemUtils.getSharedPreferences(this, "enttypes"));
                params2.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
                params2.addParameter("userkey",SystemUtils.getSharedPreferences(this,"userkey"));
                params2.addParameter("userid",SystemUtils.getSharedPreferences(getApplicationContext(),"userid"));
                getDataOnLine(params2, HttpMethod.GET);
                break;
            case "3"://集中监管仓出库单
            case "9"://出库单查询
                RequestParams params3 = new RequestParams(SystemConfig.URL.WAREHOUSE_REPORTING_EXPORT_LIST);
                params3.addParameter("page", "" + PAGE);
                params3.addParameter("rows", "10");
                if (type.equals("3")) {
                    params3.addParameter("flag", "1");
                } else if (type.equals("9")) {
                    params3.addParameter("flag", "2");
                }
                params3.addParameter("advanceno", ed_query.getText().toString());
                params3.addParameter("enttype", SystemUtils.getSharedPreferences(this, "enttypes"));
                params3.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
                params3.addParameter("userkey",SystemUtils.getSharedPreferences(this,"userkey"));
                params3.addParameter("userid",SystemUtils.getSharedPreferences(getApplicationContext(),"userid"));
                getDataOnLine(params3, HttpMethod.GET);
                break;
            case "8"://出库管理
                // Type "8" sends only paging, the header and userkey, so the search box, enttype
                // and userid do not affect this list.
                RequestParams params4 = new RequestParams(SystemConfig.URL.WAREHOUSE_REPORTING_EXPORT_STOCK);
                params4.addParameter("page", "" + PAGE);
                params4.addParameter("rows", "10");
                params4.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
                params4.addParameter("userkey",SystemUtils.getSharedPreferences(this,"userkey"));
                getDataOnLine(params4, HttpMethod.GET);
                break;
        }

    }

    /**
     * Appends one page of rows. On page 1, items is cleared first, so a refresh replaces the list
     * rather than extending it. Example: a refresh returning 10 rows gives 10 items and PAGE 2. A
     * load-more returning 4 then gives 14 items and PAGE 3. A further empty result leaves PAGE at
     * 3 and shows 没有数据了.
     */
    private void setResult(List<T> result) {
        if (result != null && result.size() > 0) {
            if (PAGE == 1) {
                common_layout_failure.setVisibility(View.GONE);
                items.clear();
            }
            items.addAll(result);
            adapter.notifyDataSetChanged();
            PAGE += 1;
        } else {
            if (PAGE == 1) {
                common_layout_failure.setVisibility(View.VISIBLE);
            }
            ToastUtil.show(mContext, "没有数据了");
        }
    }

    /**
     * @Description : 加载http数据
     */
    private void getDataOnLine(RequestParams params, HttpMethod httpMethod) {
        // Sends the list request and passes a parsed reply to setResult. The progress dialog is
        // closed in onSuccess and again in onFinished. onFinished also ends the list's refresh or
        // load-more indicator after success, error or cancel.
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
                    ReportingEntity entity = JSONHelper.getObject(result, ReportingEntity.class);
                    // A null entity or a total of 0 shows 暂无数据 and leaves PAGE unchanged; on
                    // page 1 the list is emptied and the failure layout is shown. Only
                    // JsonSyntaxException from parsing is caught here.
                    if (entity != null && entity.getTotal() > 0) {
                        // Unchecked cast: the rows are treated as T so they can join items, and
                        // the adapters cast them back to Reporting when binding.
                        List<T> ls = (List<T>) entity.getRows();
                        setResult(ls);
                    } else {
                        if (PAGE == 1) {
                            items.clear();
                            adapter.notifyDataSetChanged();
                            common_layout_failure.setVisibility(View.VISIBLE);
                        }
                        ToastUtil.show(mContext, "暂无数据");
                    }
                } catch (JsonSyntaxException e) {
                    // If parsing throws JsonSyntaxException, items and PAGE are left unchanged and
                    // only this toast is shown.
                    ToastUtil.show(mContext, "数据异常");
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after every outcome, so the pull or load-more indicator is also stopped
                // after a failed request.
                app_common_list.setPullLoadMoreCompleted();
                closeProgressDialog();
            }
        });
    }

    /**
     * @Description : 刷新
     */
    private void setOnRefresh() {
        // Resets paging only. Old rows stay visible until the page-1 reply arrives and either
        // setResult or the empty branch of getDataOnLine clears items.
        PAGE = 1;
        getData();
    }


    /**
     * The add button opens SC_WarehouseRecordActivity with the current title and type "0" and no
     * bean, unlike a row tap, which passes the bean and type "1". The iv_code view runs
     * checkCamera.
     */
    @OnClick({R.id.toolbar_right_btn, com.gallerix.y_15_self_check.R.id.iv_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_btn:
                Intent intent = null;
                if (type.equals("1")) {
                    intent = new Intent(mContext, SC_WarehouseRecordActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("type", "0");
                }

                startActivity(intent);
                break;
            case com.gallerix.y_15_self_check.R.id.iv_code:
                checkCamera();
                break;
        }
    }

    /**
     * @Description : 生成出库单
     */
    private void makeExportOrder(final ReportingEntity.Reporting reporting) {
        // Asks the server to create an outbound order for one stock row, sending its advanceno and
        // its id as advancereportformId along with the usual user parameters.
        RequestParams params = new RequestParams(SystemConfig.URL.WAREHOUSE_REPORTING_EXPORT_WORD);
        params.addParameter("advanceno", reporting.getAdvanceno());
        params.addParameter("advancereportformId", reporting.getId());
        params.addParameter("enttype", SystemUtils.getSharedPreferences(this, "enttypes"));
        params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addParameter("userkey",SystemUtils.getSharedPreferences(this,"userkey"));
        params.addParameter("userid",SystemUtils.getSharedPreferences(getApplicationContext(),"userid"));
        LogUtil.e("params", params.toString());
        openProgressDialog();
        x.http().request(HttpMethod.GET, params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("json error", ex.toString());
                Toast.makeText(mContext, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                // On success, the gross weight and enterprise name from the response's acd object
                // are written onto this row's bean; these are the fields the type "3" and "9" rows
                // display. The bean then opens SC_ExportRecordActivity titled 生成出库单成功, with the
                // current type, which is "8" since only that adapter calls this.
                ExportStoreEntity bean = JSONHelper.getObject(result, ExportStoreEntity.class);
                if (bean != null && bean.isTerminalExistFlag()) {
                    Toast.makeText(mContext, "生成出库单成功!", Toast.LENGTH_LONG).show();
                    reporting.setGrossweight(bean.getAcd().getGrossweight());
                    reporting.setProenter(bean.getAcd().getEntname());
                    Intent intent = new Intent(mContext, SC_ExportRecordActivity.class);
                    intent.putExtra("title", "生成出库单成功");
                    intent.putExtra("bean", reporting);
                    intent.putExtra("type", type);
                    startActivity(intent);
                } else if (bean != null) {
                    Toast.makeText(mContext, bean.getErrMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                closeProgressDialog();
            }
        });
    }

}
