/*
 * Shows goods handling records of one of four kinds (off-shelf, destruction, harmless treatment,
 * recall, chosen by the "type" extra) as a paged, pull-to-refresh list that can be searched and
 * opened. initView sets the title, search hint and row labels for that type and builds an adapter
 * over the shared items list. Refresh, keyboard search and onResume reset PAGE to 1 and call
 * getData, while load-more calls getData with the current PAGE. getData builds the request from
 * paging, type, search text and stored user values, and getDataOnLine sends it through xUtils and
 * hands parsed rows to setResult, which appends them and advances PAGE. Tapping a row or the add
 * button opens GoodsHandleViewActivity with the title and type.
 */
package cn.mellavan.module.goods_handle;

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
import cn.mellavan.ltbiz.app.ui.jxh.BaseActivity;
import cn.mellavan.module.entity.GoodHandleEntity;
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

/*
* 商品处理列表
* */
@SuppressLint("NonConstantResourceId")
public class GoodsHandleListActivity<T> extends BaseActivity {
    /**
     * Pull-to-refresh list whose refresh and load-more gestures drive paging through PAGE.
     */
    @BindView(R.id.app_common_list)
    PullLoadMoreRecyclerView app_common_list;
    /*标题 TV*/
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwb_common_title_bar_tv_title;
    /**
     * Shown with the label 添加 for every type; a tap opens the add screen.
     */
    @BindView(R.id.toolbar_right_btn)
    TextView toolbar_right_btn;
    /*加载失败 布局*/
    @BindView(R.id.common_layout_failure)
    FrameLayout common_layout_failure;
    /*加载布局*/
    @BindView(R.id.common_layout_load)
    FrameLayout common_layout_load;
    /**
     * Search box whose text goes out as the mdsename parameter on every request; the keyboard's
     * search key reloads from page 1.
     */
    @BindView(R.id.ed_query)
    EditText ed_query;
    /**
     * Its click runs checkCamera; its id comes from a different R class than the other bound
     * views.
     */
    @BindView(com.gallerix.y_15_self_check.R.id.iv_code)
    ImageView iv_code;
    /**
     * Built in initView for the chosen type, and stays null when type is none of "1" to "4".
     */
    private BaseCommonAdapter adapter;
    /**
     * Handling type from the launching intent, sent as handletype and passed on to the detail
     * screen.
     */
    private String type;
    private final boolean loadLocalData = false;
    /**
     * Title for the chosen type, shown in the title bar and passed to every detail screen opened
     * from here.
     */
    private String title = "";
    /**
     * The same list the adapter reads rows from by position, so every element must be a
     * GoodHandleEntity.RowsBean for the casts in setViews to hold.
     */
    private List<T> items = new ArrayList<>();
    /**
     * Next page to request, starting at 1; setResult raises it only after a non-empty page, and
     * setOnRefresh resets it.
     */
    private int PAGE = 1;
    /**
     * Holds only the most recently opened dialog, which is the one closeProgressDialog cancels.
     */
    private ProgressDialog progressDialog;

    @Override
    public int getLayout() {
        return R.layout.food_goods_handle_record_list;
    }

    /*初始*/
    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        app_common_list.setLinearLayout();
        app_common_list.getRecyclerView()
                .addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // The intent must carry a "type" extra: a null value makes the String switch throw
        // NullPointerException.
        type = getIntent().getStringExtra("type");
        // The four branches differ only in title, search hint and the label before the handle
        // date; each adapter casts its rows to RowsBean and opens the same detail screen.
        switch (type) {
            case "1":
                title = "商品下架";
                ccwb_common_title_bar_tv_title.setText(title);
                ed_query.setHint("请输入商品条码");
                toolbar_right_btn.setVisibility(View.VISIBLE);
                toolbar_right_btn.setText("添加");
                // Binds one RowsBean per row; because this items list is the one setResult fills,
                // notifyDataSetChanged is enough to show new rows.
                adapter = new BaseCommonAdapter<T>(items, R.layout.layout_item_goods_handle_list) {
                    @Override
                    public void setViews(MyViewHolder holder, int position) {
                        final GoodHandleEntity.RowsBean bean = (GoodHandleEntity.RowsBean) GoodsHandleListActivity.this.items.get(position);
                        holder.setText(R.id.food_name, bean.getMdsename());
                        holder.setText(R.id.food_dh, "条码：" + bean.getBarcode());
                        holder.setText(R.id.food_lrqy, "保质期：" + bean.getSavedate());
                        holder.setText(R.id.food_lrlkqy, "批次：" + bean.getLotnumber());
                        holder.setText(R.id.food_date, "下架时间：" + bean.getHandledate());
                        holder.setText(R.id.food_sc_scs_list_tv_iscomplete, "数量：" + bean.getQuan());
                        // A row tap sends that row's bean along with title and type, so the detail
                        // screen opens an existing record; the add button sends isAdd instead of a
                        // bean.
                        holder.setItemClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(GoodsHandleListActivity.this.mContext, GoodsHandleViewActivity.class);
                                intent.putExtra("title", title);
                                intent.putExtra("bean", bean);
                                intent.putExtra("type", type);
                                startActivity(intent);
                            }
                        });

                    }
                };
                break;
            case "2":
                title = "商品销毁";
                ccwb_common_title_bar_tv_title.setText(title);
                ed_query.setHint("请输入商品条码");
                toolbar_right_btn.setVisibility(View.VISIBLE);
                toolbar_right_btn.setText("添加");
                adapter = new BaseCommonAdapter<T>(items, R.layout.layout_item_goods_handle_list) {
                    @Override
                    public void setViews(MyViewHolder holder, int position) {
                        final GoodHandleEntity.RowsBean bean = (GoodHandleEntity.RowsBean) GoodsHandleListActivity.this.items.get(position);
                        holder.setText(R.id.food_name, bean.getMdsename());
                        holder.setText(R.id.food_dh, "条码：" + bean.getBarcode());
                        holder.setText(R.id.food_lrqy, "保质期：" + bean.getSavedate());
                        holder.setText(R.id.food_lrlkqy, "批次：" + bean.getLotnumber());
                        holder.setText(R.id.food_date, "销毁时间：" + bean.getHandledate());
                        holder.setText(R.id.food_sc_scs_list_tv_iscomplete, "数量：" + bean.getQuan());
                        holder.setItemClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(GoodsHandleListActivity.this.mContext, GoodsHandleViewActivity.class);
                                intent.putExtra("title", title);
                                intent.putExtra("bean", bean);
                                intent.putExtra("type", type);
                                startActivity(intent);
                            }
                        });
                    }
                };
                break;
            case "3":
                title = "商品无害化处理";
                ccwb_common_title_bar_tv_title.setText(title);
                // The hint asks for a name here, yet for every type the typed text is sent as
                // mdsename.
                ed_query.setHint("请输入商品名称");
                toolbar_right_btn.setVisibility(View.VISIBLE);
                toolbar_right_btn.setText("添加");
                adapter = new BaseCommonAdapter<T>(items, R.layout.layout_item_goods_handle_list) {
                    @Override
                    public void setViews(MyViewHolder holder, int position) {
                        final GoodHandleEntity.RowsBean bean = (GoodHandleEntity.RowsBean) GoodsHandleListActivity.this.items.get(position);
                        holder.setText(R.id.food_name, bean.getMdsename());
                        holder.setText(R.id.food_dh, "条码：" + bean.getBarcode());
                        holder.setText(R.id.food_lrqy, "保质期：" + bean.getSavedate());
                        holder.setText(R.id.food_lrlkqy, "批次：" + bean.getLotnumber());
                        holder.setText(R.id.food_date, "处理时间：" + bean.getHandledate());
                        holder.setText(R.id.food_sc_scs_list_tv_iscomplete, "数量：" + bean.getQuan());
                        holder.setItemClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(GoodsHandleListActivity.this.mContext, GoodsHandleViewActivity.class);
                                intent.putExtra("title", title);
                                intent.putExtra("bean", bean);
                                intent.putExtra("type", type);
                                startActivity(intent);
                            }
                        });
                    }
                };
                break;
            case "4":
                title = "商品召回";
                ccwb_common_title_bar_tv_title.setText(title);
                ed_query.setHint("请输入商品名称");
                toolbar_right_btn.setVisibility(View.VISIBLE);
                toolbar_right_btn.setText("添加");
                adapter = new BaseCommonAdapter<T>(items, R.layout.layout_item_goods_handle_list) {
                    @Override
                    public void setViews(MyViewHolder holder, int position) {
                        final GoodHandleEntity.RowsBean bean = (GoodHandleEntity.RowsBean) GoodsHandleListActivity.this.items.get(position);
                        holder.setText(R.id.food_name, bean.getMdsename());
                        holder.setText(R.id.food_dh, "条码：" + bean.getBarcode());
                        holder.setText(R.id.food_lrqy, "保质期：" + bean.getSavedate());
                        holder.setText(R.id.food_lrlkqy, "批次：" + bean.getLotnumber());
                        holder.setText(R.id.food_date, "召回时间：" + bean.getHandledate());
                        holder.setText(R.id.food_sc_scs_list_tv_iscomplete, "数量：" + bean.getQuan());
                        holder.setItemClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(GoodsHandleListActivity.this.mContext, GoodsHandleViewActivity.class);
                                intent.putExtra("title", title);
                                intent.putExtra("bean", bean);
                                intent.putExtra("type", type);
                                startActivity(intent);
                            }
                        });
                    }
                };
                break;
        }
        app_common_list.setAdapter(adapter);
        // Refresh restarts at page 1, while load-more requests the current PAGE, which already
        // points one past the last page loaded.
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
                // Only the keyboard's search action triggers a reload; returning false leaves the
                // event unconsumed so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftInput(GoodsHandleListActivity.this);
                    setOnRefresh();
                }
                return false;
            }
        });
    }

    /**
     * Each call builds and shows a new cancelable dialog; no cancel listener is set, so cancelling
     * it with back hides only the dialog and leaves the request running.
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
        // Guards the case where no request has been sent yet.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    /*点击*/
    @OnClick({R.id.toolbar_right_btn, com.gallerix.y_15_self_check.R.id.iv_code})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the detail screen in add mode, with isAdd true and no bean.
            case R.id.toolbar_right_btn:
                Intent intent = new Intent(mContext, GoodsHandleViewActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("type", type);
                intent.putExtra("isAdd", true);
                startActivity(intent);
                break;
            case com.gallerix.y_15_self_check.R.id.iv_code:
                checkCamera();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 every time the activity comes to the front, including first start
        // and return from the detail screen.
        setOnRefresh();
    }

    /*获取数据*/
    private void getData() {
        // Asks for ten rows per page; the stored user key goes both into the Authorization header
        // and into a parameter, next to the user id.
        RequestParams params = new RequestParams(SystemConfig.URL.GOODS_MANAGER_LIST);
        params.addParameter("page", "" + PAGE);
        params.addParameter("rows", "" + 10);
        params.addParameter("handletype", type);
        params.addParameter("mdsename", ed_query.getText().toString());
        params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addParameter("userid", SystemUtils.getSharedPreferences(getApplicationContext(), "userid"));
        getDataOnLine(params, HttpMethod.GET);

    }

    /**
     * Only a non-empty result changes the list. On page 1 the old rows are cleared once new rows
     * arrive; a total of zero clears them in getDataOnLine.
     */
    private void setResult(List<T> result) {
        // Example: a refresh returning 10 rows clears items, adds 10 and sets PAGE to 2; a
        // load-more returning 3 rows makes 13 rows and PAGE 3; a further empty page leaves PAGE at
        // 3 and only shows the toast.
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

    /*获取网络数据*/
    private void getDataOnLine(RequestParams params, HttpMethod httpMethod) {
        // The dialog opens before sending and is closed both in onSuccess and in onFinished.
        openProgressDialog();
        // only the address is logged, the parameters carry the user key
        LogUtil.e("params", params.getUri());
        x.http().request(httpMethod, params, new Callback.CommonCallback<String>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network or server failure only shows a toast, leaving items and PAGE
                // unchanged.
                LogUtil.e("json error", ex.toString());
                Toast.makeText(mContext, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                app_common_list.setPullLoadMoreCompleted();
                closeProgressDialog();
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                closeProgressDialog();
                try {
                    GoodHandleEntity entity = JSONHelper.getObject(result, GoodHandleEntity.class);
                    // A null entity only shows a toast and skips setResult, so PAGE and the
                    // failure layout stay as they were. A total of zero on page 1 also clears the
                    // old rows and shows the failure layout. Since total counts every record, a
                    // page past the end still reaches setResult with an empty list.
                    if (entity != null && entity.getTotal() > 0) {
                        // Unchecked cast: the list reaches setResult as List<T>, and the adapter
                        // later casts each element to RowsBean.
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
                    ToastUtil.show(mContext, "数据异常");
                }
            }
        });
    }

    /*刷新*/
    private void setOnRefresh() {
        // Resetting PAGE before getData makes the next non-empty result replace items rather than
        // append to them.
        PAGE = 1;
        getData();
    }


}
