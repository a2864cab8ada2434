/*
 * Loads and shows one ranking list. onCreateView reads the type from the arguments, builds the
 * adapter over the shared mList and starts loadRanking. loadRanking posts the user key and type to
 * YN_COMPANY_RANK through an OKHttp3Task built with the main looper. On success the callback
 * refills mList in place and notifies the adapter; the empty view shows when no rows came back or
 * the call failed.
 */
package cn.mellavan.bright_kitchen.fragment;

import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.mellavan.bright_kitchen.bean.RankBean;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;
import com.gallerix.y_15_self_check.util.okhttps.IBeanCallBack;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;

/**
 * One ranking page of the food-safety index: type 1 ranks the enterprises of the district, type 2
 * those of the city/county (YN_COMPANY_RANK with "type").
 */
public class CompanySelfRankingFragment extends Fragment {

    /**
     * Kept in the arguments so a recreated page keeps it; defaults to 1 when absent.
     */
    private int type;
    /**
     * The adapter holds this same list, so success clears and refills it rather than replacing it,
     * otherwise the adapter would keep the old rows.
     */
    private List<RankBean.ListBean> mList = new ArrayList<>();
    private CommonAdapter<RankBean.ListBean> mAdapter;
    private View emptyView;

    public CompanySelfRankingFragment() {
    }

    public CompanySelfRankingFragment(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No arguments, or no "type" key, both give 1.
        type = getArguments() == null ? 1 : getArguments().getInt("type", 1);
        View view = inflater.inflate(R.layout.fragment_company_self_ranking, container, false);
        emptyView = view.findViewById(R.id.ranking_empty_tv);
        RecyclerView recyclerView = view.findViewById(R.id.ranking_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CommonAdapter<RankBean.ListBean>(getContext(), R.layout.item_self_ranking, mList) {
            @Override
            protected void convert(ViewHolder holder, RankBean.ListBean bean, int position) {
                // Rank numbers come from the row position, so the first row shows "1" and the list
                // order is taken as the ranking order.
                holder.setText(R.id.ranking_no_tv, String.valueOf(position + 1));
                holder.setText(R.id.ranking_name_tv, bean.getEntname());
                holder.setText(R.id.ranking_score_tv, bean.getScore());
            }
        };
        recyclerView.setAdapter(mAdapter);
        // Each view creation starts a fresh load; emptyView and mAdapter are set before it so the
        // callback can reach them.
        loadRanking();
        return view;
    }

    private void loadRanking() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userkey", SystemUtils.getSharedPreferences(getContext(), "userkey"));
        params.put("type", String.valueOf(type));
        OKHttp3Task.newInstance(params, Looper.getMainLooper()).test()
                .responseBean(SystemConfig.URL.YN_COMPANY_RANK, new IBeanCallBack<RankBean>() {
                    @Override
                    public void success(String result, RankBean rankBean) {
                        // Cleared even when no list came back, so a false flag empties the page
                        // rather than leaving earlier rows.
                        mList.clear();
                        if (rankBean.isTerminalExistFlag() && rankBean.getList() != null) {
                            mList.addAll(rankBean.getList());
                        }
                        mAdapter.notifyDataSetChanged();
                        emptyView.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void fail(String result) {
                        // On failure only the empty view is shown; mList and the adapter are left
                        // as they were.
                        emptyView.setVisibility(View.VISIBLE);
                    }
                });
    }
}
