/*
 * Shows a paged list of cold-chain records read from JSON files bundled with the app, and opens a
 * detail screen when a row is tapped. The list type picks the file: "1" and "4" each load their
 * own file, and any other type shows the empty-state text. onCreateView binds the views, builds
 * the adapter over mList, loads page 1 and registers for events. Pull-to-refresh, load-more,
 * refeshAdapter and incoming events all go through requestData, which cuts a ten-row page from the
 * file and either replaces or extends mList. onDestroyView undoes the event registration and view
 * binding made in onCreateView.
 */
package cn.mellavan.module.cold_chain;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.even.MessageTripleEvent;
import cn.mellavan.common.util.Json2ListUtils;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;

import com.alibaba.fastjson.JSONObject;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Its inputs arrive through the constructor, which keeps them in the arguments, so an instance that
 * the system re-creates through the no-argument constructor reads them back in onCreate.
 */
@SuppressLint("ValidFragment")
public class ColdChainFoodListFragment extends Fragment {
    /**
     * 1-based page number shared by refresh, load-more and the event handler; refresh paths reset
     * it to 1, and load-more increments it before requesting.
     */
    private int page = 1;
    private String orgcode;
    /**
     * Rows the adapter shows; the adapter is built over this same list, so the list is only
     * cleared and appended, never replaced.
     */
    private List<ColdChainFoodListBean.ListObjectBean.ListBean> mList = new ArrayList<>();
    private CommonAdapter<ColdChainFoodListBean.ListObjectBean.ListBean> mAdapter;
    /**
     * List type from the arguments: it picks the JSON file in requestData, hides the status label
     * when "0", and is sent to the detail screen as alltype.
     */
    String type;
    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    @BindView(R.id.response_default)
    TextView responseDefault;
    Unbinder unbinder;
    private LayoutInflater inflater;
    @Nullable
    private ViewGroup container;
    @Nullable
    private Bundle savedInstanceState;
    private String barcode;
    private String lotnumber;
    /**
     * When non-null together with type "1", each fetched page drops its first row.
     */
    private String from;


    public ColdChainFoodListFragment() {
    }

    public ColdChainFoodListFragment(String type, String barcode, String lotnumber, String from) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("barcode", barcode);
        args.putString("lotnumber", lotnumber);
        args.putString("from", from);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments bundle set by the four-argument constructor; with none, getArguments
        // returns null and these reads throw.
        type = getArguments().getString("type");
        barcode = getArguments().getString("barcode");
        lotnumber = getArguments().getString("lotnumber");
        from = getArguments().getString("from");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_cold_chain_list, container, false);
        // Must come before initRecycler, which reads the bound pullLoadMoreRecyclerView.
        unbinder = ButterKnife.bind(this, view);

        orgcode = SystemUtils.getSharedPreferences(getActivity(), "orgcode");
        orgcode="";



        // Has to run before the first request, since requestData calls notifyDataSetChanged on the
        // mAdapter that initAdapter creates.
        initRecycler();
        requestData(orgcode, barcode, lotnumber, type, page + "", "" + 10, false);
        // Paired with unregister in onDestroyView, so each view lifetime registers once; EventBus
        // throws if the same subscriber is registered twice.
        EventBus.getDefault()
                .register(this);
        return view;
    }

    private void initRecycler() {

        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.getRecyclerView().addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        pullLoadMoreRecyclerView.setAdapter(initAdapter(getActivity()));
        // Refresh resets to page 1 and replaces the rows; load-more asks for the next page and
        // appends it. For example, after two load-mores page is 3 and the file's rows 21 to 30 are
        // added.
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestData(orgcode, barcode, lotnumber, type, page + "", "" + 10, false);
            }

            @Override
            public void onLoadMore() {
                page += 1;
                requestData(orgcode, barcode, lotnumber, type, page + "", "" + 10, true);
            }
        });

    }

    /**
     * Reloads page 1 with the current barcode and lotnumber, replacing the list; the refresh event
     * also uses it.
     */
    public void refeshAdapter() {
        page = 1;
        requestData(orgcode, barcode, lotnumber, type, page + "", "" + 10, false);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before unbinding so no event handler can reach the view fields after they
        // are nulled.
        super.onDestroyView();
        EventBus.getDefault()
                .unregister(this);
        unbinder.unbind();
    }

    /**
     * Delivered on the main thread because every case ends up updating views; event.data picks the
     * action by exact string match, and unmatched values do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void talk(MessageTripleEvent event) {
        switch (event.data) {
            // Stores the entered barcode so later refreshes and load-mores reuse it; lotnumber is
            // blank for this request only, and the field keeps its value.
            case "冷链追溯input":
                page = 1;
                barcode = event.value;
                requestData(orgcode, barcode, "", type, page + "", "" + 10, false);
                break;
            case "质检报告refresh":
                refeshAdapter();
                break;
            case "冷链追溯一票通zxing":
                page = 1;
                barcode = event.value;
                requestData(orgcode, barcode, "", type, page + "", "" + 10, false);
                break;
            case "冷链追溯溯源码qrcode":
                // Unlike the cases above, this one does not store the value, so the next refresh
                // goes back to the previous `barcode`.
                page = 1;
                requestData(orgcode, event.value, "", type, page + "", "" + 10, false);
                break;
            default:
                break;
        }
    }

    /**
     * Switches between the list and the empty-state text; the parameter shadows the type field, so
     * type here is only this flag.
     */
    public void refeshDefaultUI(boolean type) {
        if (type) {
            pullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
            responseDefault.setVisibility(View.GONE);
        } else {
            pullLoadMoreRecyclerView.setVisibility(View.GONE);
            responseDefault.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Ends the refresh or load-more indicator; auditstate is not used. Each normal return path of
     * requestData calls it, so a finished request stops the indicator.
     */
    public void refeshUI(String auditstate) {
        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    /**
     * 冷链追溯查询列表（读取本地json）
     */
    public synchronized void requestData(String orgcode, String barcode, String lotnumber, String state, String currentPage, String size, boolean loadmore) {
        String result="";

        if (state.equals("1")) {

            String fileName = "json/cold_chain1.json";
            result = Json2ListUtils.getJson(getActivity(), fileName);


        } else if (state.equals("4")) {
            String fileName = "json/cold_chain2.json";
            result =Json2ListUtils.getJson(getActivity(), fileName);

        }else {
            // Types without a file clear the rows and show the empty-state text.
            mList.clear();
            refeshDefaultUI(false);
            refeshUI(state);
            return;
        }

        ColdChainFoodListBean bean = JSONObject.parseObject(result, ColdChainFoodListBean.class);
        // The file holds every record; the requested page's rows are cut from it.
        List<ColdChainFoodListBean.ListObjectBean.ListBean> rows = bean.getListObject().getList();
        // Both ends of the page are capped at the row count, so asking past the end gives an empty
        // page rather than an exception. With 25 rows and size 10, page 3 gives start 20 and end
        // 25, so five rows; page 4 gives start 25 and end 25, so none. Non-numeric page or size
        // strings throw NumberFormatException.
        int start = Math.min((Integer.parseInt(currentPage) - 1) * Integer.parseInt(size), rows.size());
        // The slice is copied so that removing its first row later does not change rows.
        bean.getListObject().setList(new ArrayList<>(rows.subList(start, Math.min(start + Integer.parseInt(size), rows.size()))));

        // A refresh or new search replaces the rows; only load-more keeps them and appends.
        if (!loadmore) {
            mList.clear();
        }



        // The empty-state text appears only when page 1 is empty and nothing is held. An empty
        // load-more page past the end goes to the other branch, adds nothing and leaves the list
        // as it was.
        if (bean.getListObject().getList().size() == 0 && mList.size() == 0 && "1".equals(currentPage)) {
            mList.clear();
            refeshDefaultUI(false);
            refeshUI(state);
        } else {
            // Runs on every fetched page, including load-more pages, so each page loses its first
            // row in this mode.
            if(from!=null&&type.equals("1")&&!bean.getListObject().getList().isEmpty()){//有来源时已完成列表不显示第一条数据
                bean.getListObject().getList().remove(0);
            }
            mList.addAll(bean.getListObject().getList());
            mAdapter.notifyDataSetChanged();
            refeshDefaultUI(true);
            refeshUI(state);
        }


    }

    /**
     * Creates the adapter over mList and keeps it in mAdapter for requestData to notify; convert
     * fills one row per record.
     */
    public RecyclerView.Adapter initAdapter(Context mContext) {
        mAdapter = new CommonAdapter<ColdChainFoodListBean.ListObjectBean.ListBean>(mContext, R.layout.cold_chain_item_query_list, mList) {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.N)
            protected void convert(ViewHolder holder, final ColdChainFoodListBean.ListObjectBean.ListBean queryListBean, int position) {

                holder.setText(R.id.item_query_list_pm_tv, queryListBean.getMdsename());
                holder.setText(R.id.item_query_list_txm_tv, "条形码:" + StringUtils.valueOf(queryListBean.getBarcode()));
                holder.setText(R.id.item_query_list_zjbh_tv, "溯源码:" + StringUtils.valueOf(queryListBean.getCode()));
                holder.setText(R.id.item_query_list_scrq_tv, "生产日期:" + StringUtils.valueOf(TimeTools.cutTime(queryListBean.getLotnumber())));
                holder.setText(R.id.item_query_list_ssqy_tv, "供货企业:" + StringUtils.valueOf(queryListBean.getSupplyenter()));


                // List type "0" hides the status label; other types show the row's review state.
                if (type.equals("0")) {
                    holder.setVisible(R.id.item_query_list_dsh_tv, false);
                } else {


                    // Maps review states "1" to "4" to their labels; any other value sets no text,
                    // so a reused row keeps its previous label.
                    switch (queryListBean.getNcovtoexamine()) {

                        case "1":
                            holder.setText(R.id.item_query_list_dsh_tv, "待审核");
                            break;
                        case "2":
                            holder.setText(R.id.item_query_list_dsh_tv, "锁定");
                            break;
                        case "3":
                            holder.setText(R.id.item_query_list_dsh_tv, "解锁审核");
                            break;
                        case "4":
                            holder.setText(R.id.item_query_list_dsh_tv, "完成");
                            break;
                    }

                }

                // Opens the detail screen for this row: "type" carries the row's review state,
                // "alltype" carries the list type, and the id is sent as a string.
                holder.setOnClickListener(R.id.item_query_list_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ColdChainDetailActivity.class);

                        intent.putExtra("accountid", "" + queryListBean.getId());
                        intent.putExtra("barcode",queryListBean.getBarcode());
                        intent.putExtra("lotnumber",queryListBean.getLotnumber());
                        intent.putExtra("userid",queryListBean.getUserid());
                        intent.putExtra("from","coldchain");
                        intent.putExtra("type",queryListBean.getNcovtoexamine());
                        intent.putExtra("alltype",type);
                        mContext.startActivity(intent);

                    }
                });
            }
        };
        return mAdapter;
    }


}
