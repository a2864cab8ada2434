/*
 * Keeps the choice as a separate list of beans, not as flags on them. A row tap removes its bean
 * from chosen or adds it. The checkbox is redrawn from chosen on every bind and after every tap.
 * getChoose walks the full list and keeps the beans found in chosen, so the result follows list
 * order, not tap order.
 */
package cn.mellavan.bright_kitchen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.mellavan.bright_kitchen.bean.TestPeopleBean;
import cn.mellavan.scbiz.app.ui.R;

/** Employees to examine, several chosen: a tap toggles the row; getChoose() lists the chosen ones in list order. */
public class MultiPeopleAdapter extends RecyclerView.Adapter<MultiPeopleAdapter.Holder> {
    private final Context context;
    private final List<TestPeopleBean.DataListBean> list;
    /**
     * Chosen beans in the order they were tapped; getChoose reorders them.
     */
    private final List<TestPeopleBean.DataListBean> chosen = new ArrayList<>();

    public MultiPeopleAdapter(Context context, List<TestPeopleBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public List<TestPeopleBean.DataListBean> getChoose() {
        List<TestPeopleBean.DataListBean> result = new ArrayList<>();
        for (TestPeopleBean.DataListBean bean : list) {
            // Matching goes through the bean's equals, both here and in the tap handler.
            if (chosen.contains(bean)) {
                result.add(bean);
            }
        }
        return result;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_test_people, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final TestPeopleBean.DataListBean bean = list.get(position);
        holder.name.setText(bean.getName());
        holder.idcard.setText(bean.getIdcard());
        // Set on every bind because holders are reused; without it a recycled row could show the
        // previous row's tick.
        holder.check.setChecked(chosen.contains(bean));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns false when the bean was not chosen, so one tap adds it and the
                // next drops it; tapping a row twice leaves chosen as it was.
                if (!chosen.remove(bean)) {
                    chosen.add(bean);
                }
                holder.check.setChecked(chosen.contains(bean));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView idcard;
        final CheckBox check;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.test_people_name);
            idcard = (TextView) itemView.findViewById(R.id.test_people_idcard);
            check = (CheckBox) itemView.findViewById(R.id.test_people_check);
            // The checkbox ignores taps itself, so the row handler is the only way to toggle and
            // chosen stays in step with the tick.
            check.setClickable(false);
        }
    }
}
