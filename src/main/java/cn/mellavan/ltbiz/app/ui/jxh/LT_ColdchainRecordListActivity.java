/*
 * Shows a paged, searchable list whose kind comes from the "type" intent extra: 1 inflow records,
 * 2 outflow records, 3 trace code downloads, 4 cold storage management. initView picks the hint,
 * title, toolbar button and row adapter for that kind. getData builds the matching request,
 * getDataOnLine sends it and parses the reply, and setResult merges the rows into the shared items
 * list using PAGE. Pull-to-refresh, the keyboard search key, onResume and a scanned-code broadcast
 * all restart from page 1, while load-more asks for the current PAGE. Long-pressing an inflow,
 * outflow or storage row asks for confirmation, then deletes it on the server and removes it from
 * the list.
 */
package cn.mellavan.ltbiz.app.ui.jxh;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
import cn.mellavan.ltbiz.app.common.entity.LT_ColdStorageEntity;
import cn.mellavan.ltbiz.app.common.entity.LT_ColdchainCodeEntity;
import cn.mellavan.ltbiz.app.common.entity.LT_InflowFoodEntity;
import cn.mellavan.ltbiz.app.common.entity.LT_OutflowFoodEntity;
import cn.mellavan.scbiz.app.ui.R;

import com.google.gson.Gson;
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
 * 冷链记录列表页
 */
@SuppressLint("NonConstantResourceId")
public class LT_ColdchainRecordListActivity<T> extends BaseActivity {

    @BindView(R.id.app_common_list)
    PullLoadMoreRecyclerView app_common_list;
    @BindView(R.id.common_layout_failure)
    FrameLayout common_layout_failure;
    @BindView(R.id.common_layout_load)
    FrameLayout common_layout_load;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwb_common_title_bar_tv_title;
    @BindView(R.id.ed_query)
    EditText ed_query;
    @BindView(com.gallerix.y_15_self_check.R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.toolbar_right_btn)
    TextView toolbar_right_btn;

    /**
     * Built in initView for the current type; it stays null when type is none of 1 to 4.
     */
    private BaseCommonAdapter adapter;
    /**
     * Kind of list, read from the "type" extra; it is -1 when the extra is absent, and then no
     * branch in initView, getData, deleteOnLine or onSuccess matches.
     */
    private int type = -1;
    /**
     * Rows shown by the adapter. T is whichever bean class the current type's response holds, and
     * each setViews casts its entry back to that class.
     */
    private List<T> items = new ArrayList<>();
    /**
     * Next page to request, starting at 1. setResult clears the list only when it is 1 and raises
     * it by one after each non-empty page is added, so a refresh resets it and load-more reuses
     * it.
     */
    private int PAGE = 1;
    /**
     * Record count reported by the server. It is set only for type 3, and setResult reads it to
     * stop appending once the list holds that many rows.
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
        // Vertical list with a divider line between rows.
        app_common_list.getRecyclerView().addItemDecoration(
                new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // Read before the branches below, which all depend on it.
        type = getIntent().getIntExtra("type", -1);

        // Inflow list: searchable by food name or certificate number, with the add button shown
        // and the code icon left as laid out.
        if (type == 1) {// 流入记录
            ed_query.setHint("请输入食品名称或检验证明单号");
            toolbar_right_btn.setVisibility(View.VISIBLE);
            toolbar_right_btn.setText("添加");
            // Title wording depends on the configured environment value; only the value 6 selects
            // the alternative text.
            if (SystemConfig.EVN == 6) {
                ccwb_common_title_bar_tv_title.setText("流入江西");
            } else {
                ccwb_common_title_bar_tv_title.setText("流入登记");
            }
            // Each row is cast to the inflow bean, so getDataOnLine must fill items with inflow
            // beans for this type.
            adapter = new BaseCommonAdapter<T>(items, R.layout.layout_item_inflow_list) {

                @Override
                public void setViews(MyViewHolder holder, int position) {
                    LT_InflowFoodEntity.ListObjectBean bean = (LT_InflowFoodEntity.ListObjectBean) items.get(position);
                    holder.setText(R.id.food_name, bean.getCustomname());
                    holder.setText(R.id.food_dh, "检验证明单号：" + bean.getOrderno());
                    holder.setText(R.id.food_lrqy, "流入企业：" + bean.getEnterprise());
                    holder.setText(R.id.food_lrlkqy, "流入冷库企业：" + bean.getColdstorageenterprise());
                    holder.setText(R.id.food_date, "流入时间：" + bean.getInflowdate());
                    // Tapping a row opens the inflow screen with the bean attached, whereas the
                    // toolbar add button opens the same screen without one.
                    holder.setItemClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, LT_ColdchainInflowRecordActivity.class);
                            intent.putExtra("bean", bean);
                            startActivity(intent);
                        }
                    });
                    // Long press hands the row position and the id as text to deleteDialog;
                    // returning true consumes the long press, so no click follows it.
                    holder.setItemLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            deleteDialog(position, bean.getId() + "");
                            return true;
                        }
                    });
                }
            };
        } else if (type == 2) {//流出记录
            ed_query.setHint("请输入食品名称或去向企业");
            // Outflow list hides the code icon, so it is searched only by typed text.
            iv_code.setVisibility(View.GONE);
            toolbar_right_btn.setVisibility(View.VISIBLE);
            toolbar_right_btn.setText("添加");
            // Same environment check as the inflow title.
            if (SystemConfig.EVN == 6) {
                ccwb_common_title_bar_tv_title.setText("流出江西");
            } else {
                ccwb_common_title_bar_tv_title.setText("流出登记");
            }

            adapter = new BaseCommonAdapter<T>(items, R.layout.layout_item_outflow_list) {

                @Override
                public void setViews(MyViewHolder holder, int position) {
                    LT_OutflowFoodEntity.ListObjectBean bean = (LT_OutflowFoodEntity.ListObjectBean) items.get(position);
                    holder.setText(R.id.food_name, bean.getCustomname());
                    holder.setText(R.id.food_lcqy, "流出企业：" + bean.getEnterprise());
                    holder.setText(R.id.food_qxqy, "去向企业：" + bean.getToenterprise());
                    holder.setText(R.id.food_date, "登记时间：" + bean.getRegdate());
                    holder.setItemClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, LT_ColdchainOutflowRecordActivity.class);
                            intent.putExtra("bean", bean);
                            startActivity(intent);
                        }
                    });
                    holder.setItemLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            deleteDialog(position, bean.getId() + "");
                            return true;
                        }
                    });
                }
            };
        } else if (type == 3) {//溯源码下载
            // Trace code rows get no add button and no long-press delete; a tap only opens the
            // code screen with the bean.
            ed_query.setHint("请输入食品名称或溯源码");
            ccwb_common_title_bar_tv_title.setText("溯源码下载");
            adapter = new BaseCommonAdapter<T>(items, R.layout.layout_item_coldchaincode_list) {

                @Override
                public void setViews(MyViewHolder holder, int position) {
                    LT_ColdchainCodeEntity.ListObjectBean bean = (LT_ColdchainCodeEntity.ListObjectBean) items.get(position);
                    holder.setText(R.id.food_name, bean.getMdsename());
                    holder.setText(R.id.food_code, "商品编码：" + bean.getBarcode());
                    holder.setText(R.id.food_pc, "商品批次：" + bean.getLotnumber());
                    holder.setText(R.id.food_zsm, "商品追溯码：" + bean.getQrcodekey());
                    holder.setItemClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, LT_ColdchainCodeActivity.class);
                            intent.putExtra("bean", bean);
                            startActivity(intent);
                        }
                    });
                }
            };
        } else if (type == 4) {// 冷库管理
            // Cold storage list hides the code icon and shows the add button.
            ed_query.setHint("请输入冷库名称或冷库经营企业");
            iv_code.setVisibility(View.GONE);
            toolbar_right_btn.setVisibility(View.VISIBLE);
            toolbar_right_btn.setText("添加");
            ccwb_common_title_bar_tv_title.setText("冷库管理");

            adapter = new BaseCommonAdapter<T>(items, R.layout.layout_item_coldstorage_list) {

                @Override
                public void setViews(MyViewHolder holder, int position) {
                    // Cold storage rows arrive nested as RowsBean inside the response's
                    // listObject, unlike the other kinds.
                    LT_ColdStorageEntity.ListObjectBean.RowsBean bean = (LT_ColdStorageEntity.ListObjectBean.RowsBean) items.get(position);
                    holder.setText(R.id.storage_name, bean.getLkname());
                    holder.setText(R.id.storage_com, "冷库经营企业：" + bean.getEntname());
                    holder.setText(R.id.storage_bah, "备案号：" + bean.getRecordno());
                    holder.setText(R.id.storage_code, "统一社会信用代码：" + bean.getRegno());
                    holder.setItemClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, LT_ColdStorageRecordActivity.class);
                            intent.putExtra("bean", bean);
                            startActivity(intent);
                        }
                    });
                    holder.setItemLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            deleteDialog(position, bean.getId() + "");
                            return true;
                        }
                    });
                }
            };
        }

        // Pull-down calls setOnRefresh to reload from page 1; pull-up calls getData with the
        // current PAGE to append the next page.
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
        // Starts listening for scanned-code broadcasts; onDestroy unregisters the receiver.
        codeIF();

        ed_query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search key reloads from page 1 with the current text; returning
                // false leaves the action's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    setOnRefresh();
                }
                return false;
            }
        });

    }

    /**
     * 删除对话框
     */
    private void deleteDialog(final int position, final String id) {
        // Only the confirm button triggers the server delete; cancel just dismisses the dialog and
        // leaves the list unchanged.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setMessage("确认删除吗？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteOnLine(id, position);
                    }
                });
        builder.show();
    }

    /**
     * 删除流入、流出、冷库的线上数据
     */
    private void deleteOnLine(String id, final int position) {
        RequestParams params;
        // Each type sends the row id with the stored userkey as the Authorization header. Outflow
        // also sends userkey as a parameter, cold storage uses HTTP DELETE, and type 3 sends
        // nothing.
        if (type == 1) {
            params = new RequestParams(SystemConfig.URL.INFLOW_DELETE);
            params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addParameter("id", id);
            deleteOnLine(params, position, HttpMethod.POST);
        } else if (type == 2) {
            params = new RequestParams(SystemConfig.URL.OUTFLOW_DELETE);
            params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addParameter("id", id);
            params.addParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            deleteOnLine(params, position, HttpMethod.POST);
        } else if (type == 4) {
            params = new RequestParams(SystemConfig.URL.COLD_STORAGE_DELETE);
            params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addParameter("id", id);
            deleteOnLine(params, position, HttpMethod.DELETE);
        }
    }

    /**
     * Sends the delete with a progress dialog open; the row at position is dropped only when the
     * response flag is set, and onFinished closes the dialog in every outcome.
     */
    private void deleteOnLine(RequestParams params, final int position, HttpMethod requestType) {
        openProgressDialog();
        LogUtil.e("params", params.toString());
        x.http().request(requestType, params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtil.e("json error", throwable.toString());
                // A network failure only shows a toast, and the row stays in the list.
                Toast.makeText(mContext, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                Log.d("json postDelete", result);
                BaseEntity entity = JSONHelper.getObject(result, BaseEntity.class);
                // A false flag removes nothing and shows no message.
                if (entity.isTerminalExistFlag()) {
                    ToastUtil.show(mContext, "删除成功");
                    // The row leaves items here, and the adapter's removeItem is called with the
                    // same position so the view updates without a reload.
                    items.remove(position);
                    adapter.removeItem(position);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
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
        // Reloads page 1 each time the activity resumes, including its first start and returns
        // from the screens it opens.
        setOnRefresh();
    }

    /**
     * Builds the list request for the current type, always for PAGE with 10 rows. The single
     * search box text goes into every filter field of that type; for example, inflow sends it as
     * both mdsename and orderno.
     */
    private void getData() {
        if (type == 1) {
            RequestParams params = new RequestParams(SystemConfig.URL.INFLOW_LIST);
            params.addParameter("page", PAGE + "");
            params.addParameter("rows", "10");
            params.addParameter("mdsename", ed_query.getText().toString());
            params.addParameter("orderno", ed_query.getText().toString());
            params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            // userid comes from the application context's shared preferences, while userkey comes
            // from this activity's.
            params.addParameter("userid", SystemUtils.getSharedPreferences(getApplicationContext(), "userid"));
            getDataOnLine(params, HttpMethod.POST);
        } else if (type == 2) {
            RequestParams params = new RequestParams(SystemConfig.URL.OUTFLOW_LIST);
            params.addParameter("page", PAGE + "");
            params.addParameter("rows", "10");
            params.addParameter("toenterprise", ed_query.getText().toString());
            params.addParameter("customname", ed_query.getText().toString());
            params.addParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
            getDataOnLine(params, HttpMethod.POST);
        } else if (type == 3) {
            RequestParams params = new RequestParams(SystemConfig.URL.SOURCE_CODE_LIST);
            params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addParameter("page", PAGE + "");
            params.addParameter("rows", "10");
            params.addParameter("mdsename", ed_query.getText().toString());
            params.addParameter("barcode", ed_query.getText().toString());
            params.addParameter("qrcodekey", ed_query.getText().toString());
            // Trace codes are also filtered by the stored "enttypes" preference value.
            params.addParameter("enttype", SystemUtils.getSharedPreferences(this, "enttypes"));
            params.addParameter("userid", SystemUtils.getSharedPreferences(getApplicationContext(), "userid"));
            params.addParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            getDataOnLine(params, HttpMethod.POST);

        } else if (type == 4) {
            RequestParams params = new RequestParams(SystemConfig.URL.COLD_STORAGE_LIST);
            params.addParameter("page", PAGE + "");
            params.addParameter("rows", "10");
            params.addParameter("kname", ed_query.getText().toString());
            params.addParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addParameter("userid", SystemUtils.getSharedPreferences(getApplicationContext(), "userid"));
            // Cold storage list is fetched with GET; the other kinds use POST.
            getDataOnLine(params, HttpMethod.GET);
        }
    }

    /**
     * Merges one page of rows: page 1 replaces what is shown, later pages append, and PAGE
     * advances only after rows were added.
     */
    private void setResult(List<T> result) {
        if (result != null && result.size() > 0) {
            if (PAGE == 1) {
                common_layout_failure.setVisibility(View.GONE);
                items.clear();
            }
            if (type == 3) {
                // Type 3 appends only while the list holds fewer than total. With total 25 and 10
                // rows per page, pages 1 to 3 bring the list to 10, 20 and 25 and PAGE to 4, and
                // any further non-empty page is dropped with the no-more toast.
                if (items.size() < total) {
                    items.addAll(result);
                    adapter.notifyDataSetChanged();
                    PAGE++;
                } else {
                    ToastUtil.show(mContext, "没有更多数据了");
                }
            } else {
                items.addAll(result);
                adapter.notifyDataSetChanged();
                PAGE++;
            }
        } else {
            // An empty or null page 1 shows the failure layout over a cleared list; an empty later
            // page keeps the rows shown and only toasts.
            if (PAGE == 1) {
                common_layout_failure.setVisibility(View.VISIBLE);
                items.clear();
                adapter.notifyDataSetChanged();
            }
            ToastUtil.show(mContext, "没有更多数据了");
        }
    }


    /**
     * Sends the list request and parses the reply into the entity class for the current type,
     * passing its rows to setResult. A false flag shows the server's error message instead, and
     * the list stays as it was.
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
                    if (type == 1) {
                        LT_InflowFoodEntity entity = JSONHelper.getObject(result, LT_InflowFoodEntity.class);
                        if (entity.isTerminalExistFlag()) {
                            // Unchecked cast; the rows are inflow beans, matching the cast in the
                            // inflow adapter.
                            List<T> data = (List<T>) entity.getListObject();
                            setResult(data);
                        } else {
                            ToastUtil.show(mContext, entity.getErrMessage());
                        }
                    } else if (type == 2) {
                        // Outflow replies are parsed with Gson directly, so a JsonSyntaxException
                        // from it lands in the catch below.
                        LT_OutflowFoodEntity entity = new Gson().fromJson(result, LT_OutflowFoodEntity.class);
                        if (entity.isTerminalExistFlag()) {
                            List<T> data = (List<T>) entity.getListObject();
                            setResult(data);
                        } else {
                            ToastUtil.show(mContext, entity.getErrMessage());
                        }
                    } else if (type == 3) {
                        LT_ColdchainCodeEntity entity = JSONHelper.getObject(result, LT_ColdchainCodeEntity.class);
                        if (entity.isTerminalExistFlag()) {
                            // total must be stored before setResult runs, because setResult
                            // compares the list size against it.
                            total = entity.getTotal();
                            List<T> data = (List<T>) entity.getListObject();
                            setResult(data);
                        } else {
                            ToastUtil.show(mContext, entity.getErrMessage());
                        }
                    } else if (type == 4) {
                        LT_ColdStorageEntity entity = JSONHelper.getObject(result, LT_ColdStorageEntity.class);
                        if (entity.isTerminalExistFlag()) {
                            LT_ColdStorageEntity.ListObjectBean data = entity.getListObject();
                            // A missing listObject skips setResult, so items and PAGE stay
                            // unchanged.
                            if (data != null) {
                                List<T> list = (List<T>) data.getRows();
                                setResult(list);
                            }
                        } else {
                            ToastUtil.show(mContext, entity.getErrMessage());
                        }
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
                // Runs after success, error or cancel, stopping the refresh and load-more
                // indicators and closing the progress dialog.
                app_common_list.setPullLoadMoreCompleted();
                closeProgressDialog();
            }
        });
    }

    private void setOnRefresh() {
        // With PAGE at 1, the next setResult clears the list before adding rows.
        PAGE = 1;
        getData();
    }

    @OnClick({R.id.toolbar_right_btn, com.gallerix.y_15_self_check.R.id.iv_code})
    public void onClick(View view) {
        switch (view.getId()) {
            // The add button opens the screen for the current type without a bean, unlike a row
            // tap, which passes one. Only types 1, 2 and 4 make the button visible, and only they
            // set intent.
            case R.id.toolbar_right_btn:
                Intent intent = null;
                if (type == 1) {
                    intent = new Intent(mContext, LT_ColdchainInflowRecordActivity.class);
                } else if (type == 2) {
                    intent = new Intent(mContext, LT_ColdchainOutflowRecordActivity.class);
                } else if (type == 4) {
                    intent = new Intent(mContext, LT_ColdStorageRecordActivity.class);
                }
                startActivity(intent);
                break;
            case com.gallerix.y_15_self_check.R.id.iv_code:
                // checkCamera comes from the base activity.
                checkCamera();
                break;
        }
    }

    /**
     * Created and registered by codeIF; onDestroy uses it to unregister.
     */
    private CodeReceiver codeReceiver;

    private void codeIF() {
        codeReceiver = new CodeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.mellavan.scbiz.qrcode");
        // Registered on this activity for this one action only.
        registerReceiver(codeReceiver, filter);
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in codeIF, before the base class finishes destruction.
        unregisterReceiver(codeReceiver);
        super.onDestroy();
    }

    /**
     * Handles broadcasts with the action registered in codeIF, taking the "result" extra as the
     * search text.
     */
    private class CodeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e("ServiceAction", intent.getAction());
            // 扫码结果作为查询条件刷新列表
            if (intent.getAction().equals("cn.mellavan.scbiz.qrcode")) {
                // Once the code is in the search box, the refresh sends it through every filter
                // field of the current type and starts from page 1.
                String code = intent.getStringExtra("result");
                ed_query.setText(code);
                setOnRefresh();
            }

        }
    }
}
