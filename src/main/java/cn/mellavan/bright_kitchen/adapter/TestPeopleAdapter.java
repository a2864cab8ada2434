/*
 * Tracks the single choice as one position. A row tap stores the row's current adapter position,
 * redraws every row so the old tick clears and the new one shows, then passes that position to the
 * listener. Each bind ticks the checkbox only when its position equals chosen.
 */
package cn.mellavan.bright_kitchen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import cn.mellavan.bright_kitchen.bean.TestPeopleBean;
import cn.mellavan.scbiz.app.ui.R;

/** Employees to examine, one of them chosen: a tap marks the row and tells the listener its position. */
public class TestPeopleAdapter extends RecyclerView.Adapter<TestPeopleAdapter.Holder> {

    public interface TestPeopleOnListener {
        void OnClick(int position);
    }

    private final Context context;
    private final List<TestPeopleBean.DataListBean> list;
    private TestPeopleOnListener listener;
    /**
     * -1 means nothing chosen yet, so no row is ticked until the first tap.
     */
    private int chosen = -1;

    public TestPeopleAdapter(Context context, List<TestPeopleBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setTestPeopleOnListener(TestPeopleOnListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_test_people, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        TestPeopleBean.DataListBean bean = list.get(position);
        holder.name.setText(bean.getName());
        holder.idcard.setText(bean.getIdcard());
        holder.check.setChecked(position == chosen);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time so it matches the row as shown now; it can be
                // RecyclerView.NO_POSITION (-1), which leaves no row ticked.
                chosen = holder.getAdapterPosition();
                // Rebinds every row because the previously ticked row is not tracked separately
                // and must be cleared too.
                notifyDataSetChanged();
                if (listener != null) {
                    // Gets an index into list, e.g. 2 for the third employee, after the redraw has
                    // been requested.
                    listener.OnClick(chosen);
                }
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
            // Taps go to the row handler only, so chosen and the tick cannot drift apart.
            check.setClickable(false);
        }
    }
}
