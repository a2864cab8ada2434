/*
 * Shows one rating category as a title line and a list of its items. The category travels as a
 * Serializable argument under the key "data". onCreateView reads it back, builds the title, copies
 * the items into a local list and binds them through a CommonAdapter whose convert fills three
 * text views per item.
 */
package cn.mellavan.bright_kitchen.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.mellavan.bright_kitchen.bean.excel.ZDBGBean;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;

/**
 * One rating-detail category page: the category's score out of its weight and its scored items.
 * A null category shows "暂无数据". The category is kept in the arguments, so a page the system
 * builds again through the no-argument constructor shows it too.
 */
public class CompanySelfQYPDFragment extends Fragment {

    /**
     * Read back from the arguments on every onCreateView, so it always matches the Bundle and not
     * only the constructor call.
     */
    private ZDBGBean.DataBean data;

    public CompanySelfQYPDFragment() {
    }

    public CompanySelfQYPDFragment(ZDBGBean.DataBean data) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Missing arguments or a missing "data" entry both give null, which takes the empty branch
        // below.
        data = getArguments() == null ? null : (ZDBGBean.DataBean) getArguments().getSerializable("data");
        View view = inflater.inflate(R.layout.fragment_company_self_qypd, container, false);
        TextView titleTv = view.findViewById(R.id.qypd_title_tv);
        RecyclerView recyclerView = view.findViewById(R.id.qypd_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A fresh list, so a category with null items still gets a valid, empty adapter.
        List<ZDBGBean.DataBean.ItemBean> items = new ArrayList<>();
        if (data == null) {
            titleTv.setText("暂无数据");
        } else {
            // For name "A", score "8" and weight "10" the title reads "A  得分: 8/10"; a null score
            // or weight is printed as "null".
            titleTv.setText(data.getName() + "  得分: " + data.getScore() + "/" + data.getWeight());
            if (data.getItems() != null) {
                items.addAll(data.getItems());
            }
        }
        recyclerView.setAdapter(new CommonAdapter<ZDBGBean.DataBean.ItemBean>(getContext(), R.layout.item_self_qypd, items) {
            @Override
            protected void convert(ViewHolder holder, ZDBGBean.DataBean.ItemBean item, int position) {
                holder.setText(R.id.qypd_item_name_tv, item.getName());
                holder.setText(R.id.qypd_item_score_tv, item.getScore());
                holder.setText(R.id.qypd_item_memo_tv, item.getMemo());
            }
        });
        return view;
    }
}
