/*
 * Holds its own copy of the rows for one picker level. replaceAll copies the given entries into
 * items and redraws. onCreateViewHolder builds a padded TextView in code, with no layout file.
 * onBindViewHolder sets the org name and a tap handler that reports the bound org and the row's
 * current adapter position.
 */
package cn.mellavan.bright_kitchen.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.mellavan.bright_kitchen.bean.RegulatorBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One level (province, city or county) of ChooseCityPopup: a row per org showing its name; a tap
 * tells the listener the org and its position.
 */
public class ChooseCityAdapter extends RecyclerView.Adapter<ChooseCityAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(RegulatorBean.OrgListBean model, int position);
    }

    private final List<RegulatorBean.OrgListBean> items = new ArrayList<>();
    private final OnItemClickListener listener;

    public ChooseCityAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows list in place of the current rows; null empties the level. */
    public void replaceAll(List<RegulatorBean.OrgListBean> list) {
        // Copies the entries rather than keeping the caller's list, so later changes to that list
        // only show after replaceAll is called again.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Converts 12 dp to pixels for this screen, e.g. 24 px at density 2.0, and uses it on
        // every side; the cast drops any fraction.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        return new Holder(textView);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final RegulatorBean.OrgListBean model = items.get(position);
        holder.name.setText(model.getOrgname());
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener a tap does nothing.
                if (listener != null) {
                    // The position is read at tap time, not at bind, so it follows later inserts
                    // or removals; it can be RecyclerView.NO_POSITION (-1) while the row is
                    // leaving.
                    listener.onItemClick(model, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(TextView itemView) {
            super(itemView);
            name = itemView;
        }
    }
}
