package cn.mellavan.scbiz.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import cn.mellavan.scbiz.app.ui.R;

/**
 * View-only rows of the production lists that have no adapter of their own: title, badge, summary,
 * number and time of each record, in the row layout of the filing lists.
 */
public abstract class SC_TextRowAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int[] IDS = {R.id.food_sc_scs_list_tv_title, R.id.food_sc_scs_list_tv_iscomplete,
            R.id.food_sc_scs_list_tv_summary, R.id.food_sc_scs_list_tv_id, R.id.food_sc_scs_list_tv_time};

    private final List<T> list;

    public SC_TextRowAdapter(List<T> list) {
        this.list = list;
    }

    /** Up to five texts of a row, in the order title, badge, summary, number, time. */
    protected abstract String[] texts(T item);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.food_lt_scs_list_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String[] texts = texts(list.get(position));
        for (int i = 0; i < IDS.length; i++) {
            TextView view = holder.itemView.findViewById(IDS[i]);
            view.setText(i < texts.length ? texts[i] : "");
            view.setVisibility(i < texts.length ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
