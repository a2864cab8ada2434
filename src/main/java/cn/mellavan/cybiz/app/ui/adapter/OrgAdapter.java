/*
 * Shows one level of offices as single-TextView rows built in code. setData copies the given list
 * into the adapter's own list and redraws. A row is highlighted when its name equals any of the
 * three chosen names. A tap hands that row's entity to the listener. The chosen-name setters do
 * not redraw, so set them before setData, or notify afterwards, for the highlight to change.
 */
package cn.mellavan.cybiz.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.mellavan.cybiz.app.common.entity.OrgEntity;

/** One level of the supervising-office picker: a row per office, the chosen one of each level highlighted. */
public class OrgAdapter extends RecyclerView.Adapter<OrgAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(OrgEntity area);
    }

    private final Context context;
    /**
     * This is the adapter's own list, so callers' lists are copied in and never held.
     */
    private final List<OrgEntity> data = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * Chosen names for three levels; a row is highlighted when its name matches any one of them.
     */
    private String orgNameOne;
    private String orgNameTwo;
    private String orgNameThree;

    public OrgAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<OrgEntity> list) {
        data.clear();
        // A null list leaves the adapter empty instead of failing.
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Does not redraw; the new value takes effect at the next bind.
     */
    public void setOrgNameOne(String orgNameOne) {
        this.orgNameOne = orgNameOne;
    }

    public void setOrgNameTwo(String orgNameTwo) {
        this.orgNameTwo = orgNameTwo;
    }

    public void setOrgNameThree(String orgNameThree) {
        this.orgNameThree = orgNameThree;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(context);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 12 dp of padding on every side, e.g. 36 px at density 3.0.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        tv.setPadding(pad, pad, pad, pad);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return new Holder(tv);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final OrgEntity org = data.get(position);
        holder.name.setText(org.getOrgname());
        String name = org.getOrgname();
        // A null row name is never chosen. equals() with a null argument is false, so unset chosen
        // names match nothing. E.g. orgNameTwo "A" and row "A" give the blue colour.
        boolean chosen = name != null && (name.equals(orgNameOne) || name.equals(orgNameTwo) || name.equals(orgNameThree));
        holder.name.setTextColor(chosen ? Color.parseColor("#38afff") : Color.parseColor("#333333"));
        // The listener sits on the TextView, which is the whole row.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The entity captured at bind time is passed, not one looked up again by
                    // position.
                    listener.onItemClick(org);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView;
        }
    }
}
