/*
 * Binds each product of the caller's list into item_spjh_tools_list rows and reports taps through
 * RecyclerItemClickImp with the row index, leaving the lookup of the product to the caller. The
 * adapter keeps the list it was given, so the caller changes that list and then notifies the
 * adapter to refresh.
 */
package cn.mellavan.common.tools;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mellavan.common.util.RecyclerItemClickImp;
import cn.mellavan.ltbiz.app.common.entity.LT_SPListEntity;
import cn.mellavan.scbiz.app.ui.R;

import java.util.List;

/**
 * Food library search result: name, producer and barcode of each product. A tap hands the row's
 * index to the picker, which fetches the detail and returns it.
 */
public class SPJHToolsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private Activity activity;
    private List<LT_SPListEntity.ListObjectBean> list;
    private RecyclerItemClickImp itemClickImp;

    public SPJHToolsListAdapter(Context context, Activity activity, List<LT_SPListEntity.ListObjectBean> list,
                                RecyclerItemClickImp itemClickImp) {
        this.activity = activity;
        this.mInflater = LayoutInflater.from(context);
        // Same list object as the caller's; getItemCount and onBindViewHolder read it live.
        this.list = list;
        this.itemClickImp = itemClickImp;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is not consulted.
        return new NormalViewHolder(mInflater.inflate(R.layout.item_spjh_tools_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LT_SPListEntity.ListObjectBean entity = list.get(position);
        NormalViewHolder hd = (NormalViewHolder) holder;
        hd.titleTv.setText(entity.getMdsename());
        // A null producer shows as just the label.
        hd.summaryTv.setText("生产企业：" + (entity.getProenter() == null ? "" : entity.getProenter()));
        hd.barcodeTv.setText("条码：" + entity.getBarcode());
        // The listener is set again on every bind and captures the position of that bind, so a row
        // reused for another product gets a new listener.
        hd.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickImp.RecyclerItemOnClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks its views up once per inflated row, so binding only sets text and listeners.
     */
    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv, summaryTv, barcodeTv;
        LinearLayout layout;

        public NormalViewHolder(View view) {
            super(view);
            titleTv = (TextView) view.findViewById(R.id.spjh_tools_tv_title);
            summaryTv = (TextView) view.findViewById(R.id.spjh_tools_tv_summary);
            barcodeTv = (TextView) view.findViewById(R.id.spjh_tools_tv_barcode);
            layout = (LinearLayout) view.findViewById(R.id.spjh_tools_layout);
        }
    }
}
