/*
 * Lists staff in pages fetched from the STAFF_LIST endpoint and lets the user tick one. The choice
 * is routed by the "coursestype" extra: types "1" and "2" open StudyProgressListActivity with the
 * staff card, and type "3" asks for confirmation, then opens VideoTrainActivity with the staff
 * details. updateListData, the adapter and the click handlers share page, staffList and index. A
 * page-1 response replaces the list and clears the selection, while load-more appends.
 * Pull-to-refresh returns to page 1 and re-enables load-more, and an empty first page or a failed
 * request swaps the list for a message view.
 */
package cn.mellavan.cybiz.app.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.cybiz.app.common.entity.zjzc.StaffInfoEntity;
import cn.mellavan.cybiz.app.loadmore.LoadMoreFooter;
import cn.mellavan.cybiz.app.loadmore.LoadMoreListener;
import cn.mellavan.cybiz.app.loadmore.LoadMoreRecyclerView;
import cn.mellavan.cybiz.app.ui.videotrain.VideoTrainActivity;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class StaffListActivity extends CustomActivity implements SwipeRefreshLayout.OnRefreshListener {

    @ViewInject(com.gallerix.y_15_self_check.R.id.recyclerView)
    private LoadMoreRecyclerView mRecyclerView;
    @ViewInject(com.gallerix.y_15_self_check.R.id.swipeRefreshLayout)
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private CommonAdapter<StaffInfoEntity.RowsBean> mAdapter;

    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwbCommonTitleBarTvTitle;
    @ViewInject(R.id.toolbar_right_btn)
    private TextView toolbar_right_btn;
    /**
     * 1-based page number sent with each request; load-more and reload raise it, and refresh
     * resets it to 1.
     */
    private int page = 1;
    /**
     * Page size used to spot the last page: a response shorter than this ends load-more.
     */
    private int rows = 10;
    private List<StaffInfoEntity.RowsBean> staffList = new ArrayList<>();
    private String type = "";
    private String from = "";

    /**
     * Adapter position of the selected staff, or -1 when nothing is selected; it indexes staffList
     * directly.
     */
    private int index = -1;
    @ViewInject(R.id.ll_view_default)
    LinearLayout llViewDefault;
    @ViewInject(R.id.tv_default_info)
    TextView tvDefaultInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stafflist);
        x.view().inject(this);
        // The intent is read and the adapter built before the first request, so the response
        // handler has a list and an adapter to fill.
        handleIntent();
        initRecyclerView();
        initView();
        updateListData();
    }

    private void handleIntent() {
        if (getIntent() != null) {
            type = getIntent().getStringExtra("coursestype");
            from = getIntent().getStringExtra("from");
        }
    }

    private void updateListData() {
        // Only the first page shows the pull-to-refresh spinner; later pages rely on the load-more
        // footer.
        if (page == 1) {
            showLoading();
        }
        String url = SystemConfig.URL.STAFF_LIST;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("rows", "" + 10);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        LogUtil.e("param", url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                // A first-page response replaces everything and drops the selection, because
                // positions from the old list no longer match.
                if (page == 1) {
                    staffList.clear();
                    index = -1;
                }
                StaffInfoEntity staffInfoEntity = JSONHelper.getObject(result, StaffInfoEntity.class);
                staffList.addAll(staffInfoEntity.getRows());
                mAdapter.notifyDataSetChanged();
                // With rows at 10, a first page of 0 shows the no-data view, and 7 rows ends
                // paging. Exactly 10 allows another page; if that page returns 0 rows it is not
                // page 1, so 0 < 10 ends paging there.
                if (page == 1 && staffInfoEntity.getRows().size() == 0) {
                    onLoadNoData();
                } else if (staffInfoEntity.getRows().size() < rows)
                    onLoadMoreEnd();
                else
                    onLoadMoreComplete();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(StaffListActivity.this, ex.toString(), Toast.LENGTH_SHORT).show();
                // A failure on any page hides the whole list behind the error message until a
                // refresh.
                onLoadError();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Pairs with showLoading, which only ran for page 1.
                if (page == 1) {
                    hideLoading();
                }
            }
        });

    }

    private void showLoading() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    private void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void onLoadMoreComplete() {
        mRecyclerView.loadMoreComplete();
    }

    private void onLoadMoreError() {
        mRecyclerView.loadMoreError();
        mRecyclerView.setCanloadMore(false);
    }

    private void onLoadMoreEnd() {
        mRecyclerView.loadMoreEnd();
        // Load-more stays off until onRefresh turns it back on.
        mRecyclerView.setCanloadMore(false);
    }

    public void onLoadError() {
        mRecyclerView.setVisibility(View.GONE);
        llViewDefault.setVisibility(View.VISIBLE);
        tvDefaultInfo.setText(getResources().getString(R.string.str_error));
    }

    public void onLoadNoData() {
        mRecyclerView.setVisibility(View.GONE);
        llViewDefault.setVisibility(View.VISIBLE);
        tvDefaultInfo.setText(getResources().getString(R.string.str_no_data));
    }

    private void initRecyclerView() {
        mSwipeRefreshLayout.setColorSchemeResources(com.baidu.ocr.ui.R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Both the scroll-to-end trigger and the footer's reload tap raise page before fetching.
        mRecyclerView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                updateListData();
            }
        });
        mRecyclerView.setOnClickReloadListener(new LoadMoreFooter.OnClickReloadListener() {
            @Override
            public void onClickReload() {
                page++;
                updateListData();
            }
        });
    }

    private void initView() {
        ccwbCommonTitleBarTvTitle.setText("选择人员");
        toolbar_right_btn.setVisibility(View.VISIBLE);
        toolbar_right_btn.setText("确定");
        toolbar_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 means no row has been tapped since the last first-page load.
                if (index == -1) {
                    Toast.makeText(StaffListActivity.this, "请选择人员", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Types other than "1", "2" and "3" do nothing when confirmed.
                if (type.equals("1") || type.equals("2")) {
                    /**
                     * 学习课程
                     */
                    Intent intent = new Intent(StaffListActivity.this, StudyProgressListActivity.class);
                    intent.putExtra("staffcard", staffList.get(index).getStaffcard());
                    intent.putExtra("coursestype", type);
                    startActivity(intent);
                    finish();
                } else if (type.equals("3")) {
                    /**
                     * 视频培训
                     */
                    showTipDialog(type);
                }
            }
        });
        // The guard keeps a single adapter bound to staffList, so later loads only need
        // notifyDataSetChanged.
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<StaffInfoEntity.RowsBean>(this, R.layout.item_stafflist, staffList) {
                @RequiresApi(api = Build.VERSION_CODES.N)
                @Override
                protected void convert(ViewHolder holder, final StaffInfoEntity.RowsBean o, final int position) {
                    // The check state is recomputed from index on every bind, so recycled rows
                    // never keep a stale tick.
                    if (index == position) {
                        holder.setChecked(R.id.staff_choice, true);
                    } else {
                        holder.setChecked(R.id.staff_choice, false);
                    }

                    holder.setText(R.id.staff_name, o.getStaffname());

                    holder.setText(R.id.study_title, "职位类型：" + o.getJobname());
                    if (StringUtils.isEmpty(o.getStaffcard())) {
                        holder.setText(R.id.study_idcard, "身份证号：未录入");
                    } else {
                        holder.setText(R.id.study_idcard, "身份证号：" + idHide(o.getStaffcard()));
                    }
                    holder.setOnClickListener(R.id.item_prefers_view, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            {
                                // The tapped row is ticked directly. Only the previously selected
                                // row is rebound, and it redraws unchecked because index no longer
                                // matches it.
                                holder.setChecked(R.id.staff_choice, true);
                                int lastIndex = index;
                                index = position;
                                if (lastIndex != -1) {
                                    notifyItemChanged(lastIndex, R.id.staff_choice);
                                }
                            }

                        }
                    });
                }


            };
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * Keeps the first and last four digits of an 18-digit run and masks the middle ten:
     * 123456789012345678 becomes 1234** **** ****5678. Text without 18 consecutive digits comes
     * back unchanged.
     */
    public static String idHide(String str) {

        return str.replaceAll("(\\d{4})\\d{10}(\\d{4})", "$1** **** ****$2");


    }

    private void showTipDialog(final String type) {
        AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(this);
        // The message depends on SystemConfig.EVN: the value 1 picks one string, and any other
        // value picks the other.
        alertdialogbuilder.setMessage(SystemConfig.EVN == 1 ? getString(R.string.trains_tips_gs) : getString(R.string.trains_tips_jx));
        alertdialogbuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                // Checks the selection again before reading the staff fields from staffList.
                if (index == -1) {
                    return;
                }
                Intent intent = new Intent(StaffListActivity.this, VideoTrainActivity.class);
                intent.putExtra("staffcard", staffList.get(index).getStaffcard());
                intent.putExtra("staffname", staffList.get(index).getStaffname());
                intent.putExtra("staffphone", staffList.get(index).getPhone());
                intent.putExtra("staffid", staffList.get(index).getUserid());
                intent.putExtra("from", from);
                intent.putExtra("coursestype", type);
                startActivity(intent);
                dialog.cancel();
                finish();
            }
        });
        alertdialogbuilder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.cancel();
                // Cancelling closes this screen as well as the dialog.
                finish();


            }
        });
        AlertDialog alertdialog1 = alertdialogbuilder.create();
        alertdialog1.show();

    }


    @Override
    public void onRefresh() {
        // Brings the list back from the message view that an error or an empty result left in
        // place.
        mRecyclerView.setVisibility(View.VISIBLE);
        llViewDefault.setVisibility(View.GONE);
        page = 1;
        updateListData();
        // Re-enables the load-more that onLoadMoreEnd switched off.
        mRecyclerView.setCanloadMore(true);

    }


}
