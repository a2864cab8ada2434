/*
 * Lists traceability-code records page by page from SOURCE_CODE_LIST, filtered by the text in
 * ed_query. Tapping a row opens either a child list or a code-image screen. setOnRefresh resets
 * PAGE to 1 and shows a progress dialog, while pull-to-load-more calls getData with the current
 * PAGE. Both paths reach getDataOnLine, whose callback parses the reply and hands the page to
 * setResult. items backs the adapter and is shared by the adapter, onSuccess and setResult, and
 * PAGE only advances when a non-empty page is appended.
 */
package cn.mellavan.scbiz.app.ui.ypym;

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
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.ltbiz.app.common.entity.LT_ColdchainCodeEntity;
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

@SuppressLint("NonConstantResourceId")
public class SC_SPYPYMListActivity<T> extends BaseActivity {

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


    /**
     * Built in initView over items, so notifyDataSetChanged calls only work after initView has
     * run.
     */
    private BaseCommonAdapter adapter;
    private ProgressDialog progressDialog;
    /**
     * Backing list for the adapter; it is cleared only when a page-1 reply arrives, so the old
     * rows stay on screen until a new search answers.
     */
    private List<LT_ColdchainCodeEntity.ListObjectBean> items = new ArrayList<>();
    /**
     * Next page to request, 1-based: setOnRefresh sets it to 1 and setResult increments it after
     * each non-empty page is appended.
     */
    private int PAGE = 1;
    /**
     * Row count from the last successful reply; onSuccess compares items.size() with it to decide
     * whether a page is appended at all.
     */
    private int total = 0;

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
        ed_query.setHint("请输入商品名称或追溯码");
        ccwb_common_title_bar_tv_title.setText("一品一码");
        //适配器
        adapter = new BaseCommonAdapter<LT_ColdchainCodeEntity.ListObjectBean>(items, R.layout.layout_item_coldchaincode_list) {
            @Override
            public void setViews(MyViewHolder holder, int position) {
                // position indexes straight into items, so rows show the list as it stands when
                // notifyDataSetChanged runs.
                final LT_ColdchainCodeEntity.ListObjectBean bean = items.get(position);
                holder.setText(R.id.food_name, bean.getMdsename());
                holder.setText(R.id.food_code, "商品编码：" + bean.getBarcode());
                holder.setText(R.id.food_pc, "商品批次：" + bean.getLotnumber());
                holder.setText(R.id.food_zsm, "商品追溯码：" + (StringUtils.isEmpty(bean.getQrcodekey()) ? "" : bean.getQrcodekey()));
                holder.setItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent;
                        // A row without a qrcodekey goes to the child list keyed by its id and
                        // name; a row with one opens the code-image screen, which reads the id and
                        // qrcode path back as "id" and "img".
                        if (StringUtils.isEmpty(bean.getQrcodekey())) {
                            intent = new Intent(mContext, SC_SPYPYMChildListActivity.class);
                            intent.putExtra("codeId", bean.getId());
                            intent.putExtra("name", bean.getMdsename());
                        } else {
                            intent = new Intent(mContext, SC_YPYMCodeActivity.class);
                            intent.putExtra("id", bean.getId());
                            intent.putExtra("img", bean.getQrcode());
                        }
                        startActivity(intent);
                    }
                });
            }
        };
        app_common_list.setAdapter(adapter);
        // Pull-down restarts at page 1 with a dialog; load-more asks for the current PAGE, which
        // setResult has already moved past the last page loaded.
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
                // Only the search key reloads; returning false lets the input method go on with
                // its own handling of the action.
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

    private void getData() {
        // Requests 10 rows of page PAGE; the same ed_query text goes out as mdsename, barcode and
        // qrcodekey, and an empty box sends an empty string for all three.
        RequestParams params = new RequestParams(SystemConfig.URL.SOURCE_CODE_LIST);
        // userkey is sent both as the Authorization header and again as a parameter below.
        params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addParameter("page", "" + PAGE);
        params.addParameter("rows", "10");
        params.addParameter("mdsename", ed_query.getText().toString());
        params.addParameter("barcode", ed_query.getText().toString());
        params.addParameter("qrcodekey", ed_query.getText().toString());
        params.addParameter("enttype", SystemUtils.getSharedPreferences(this, "enttypes"));

        params.addParameter("userid", SystemUtils.getSharedPreferences(getApplicationContext(), "userid"));
        params.addParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        getDataOnLine(params, HttpMethod.POST);
    }

    /**
     * A non-empty page is appended and PAGE advances, clearing the list and hiding the failure
     * layout first when it is page 1. A null or empty result leaves items and PAGE alone, shows
     * the failure layout only on page 1, and always toasts 没有数据了.
     */
    private void setResult(List<LT_ColdchainCodeEntity.ListObjectBean> result) {
        //页码数自增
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

    private void getDataOnLine(RequestParams params, HttpMethod httpMethod) {
        LogUtil.e("params", params.toString());
        x.http().request(httpMethod, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                closeProgressDialog();
                try {
                    LT_ColdchainCodeEntity entity = JSONHelper.getObject(result, LT_ColdchainCodeEntity.class);
                    // Only a non-null entity with a true terminal flag updates total and the list.
                    if (entity != null && entity.isTerminalExistFlag()) {
                        total = entity.getTotal();
                        List<LT_ColdchainCodeEntity.ListObjectBean> data = entity.getListObject();
                        if (data != null) {
                            // setResult(null) never clears, so clearing here keeps an empty first
                            // page of a new search from leaving the previous search's rows on
                            // screen.
                            if (PAGE == 1) {
                                common_layout_failure.setVisibility(View.GONE);
                                items.clear();
                                adapter.notifyDataSetChanged();
                            }
                            // Example with total 25: pages 1 to 3 bring 10, 10 and 5 rows and PAGE
                            // ends at 4. The next load-more finds items.size() 25, not below 25,
                            // so null is passed and only the toast appears.
                            if ((items.size() < total)) {
                                setResult(data);
                            } else {
                                setResult(null);
                            }
                        } else {
                            setResult(null);
                        }
                    } else {
                        // A false terminal flag only shows the server message, an unreadable reply
                        // 数据异常. items and PAGE stay unchanged.
                        ToastUtil.show(mContext, entity == null ? "数据异常" : entity.getErrMessage());
                    }
                } catch (JsonSyntaxException e) {
                    // Malformed JSON only toasts; items, PAGE and total keep their values.
                    ToastUtil.show(mContext, "数据异常");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("json error", ex.toString());
                // A network failure only toasts, so PAGE is unchanged and the next load-more asks
                // for the same page again.
                Toast.makeText(mContext, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs once the request ends, so the pull/load indicator stops and the dialog
                // closes on the error path too, not only after onSuccess.
                app_common_list.setPullLoadMoreCompleted();
                closeProgressDialog();
            }
        });

    }

    private void setOnRefresh() {
        openProgressDialog();
        // PAGE must be reset before getData, because getData copies it into the request
        // parameters.
        PAGE = 1;
        getData();
    }

    @OnClick({R.id.iv_code})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_code) {
            checkCamera();
        }
    }

    void openProgressDialog() {
        // Each call creates a new dialog and overwrites the reference; closeProgressDialog cancels
        // only the latest one.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("获取详细信息中....");
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    void closeProgressDialog() {
        // Guards the case where no dialog has been opened yet.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }
}
