/*
 * Shows returned goods from a list held by reference, one inflated row each with four labels.
 * There is no click handling.
 */
package cn.mellavan.cybiz.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import cn.mellavan.bright_kitchen.bean.SalesBean;
import cn.mellavan.scbiz.app.ui.R;

/** Returned goods, read only: name, barcode, specification, quantity, buyer and date. */
public class SalesAdapter extends RecyclerView.Adapter<SalesAdapter.Holder> {
    private final Context context;
    /**
     * Held by reference; getItemCount reads its current size.
     */
    private final List<SalesBean.ListObjectBean> list;

    public SalesAdapter(Context context, List<SalesBean.ListObjectBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_sales, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Getter values are concatenated directly, so a null field prints as "null" next to its
        // label.
        SalesBean.ListObjectBean bean = list.get(position);
        holder.name.setText("食品名称：" + bean.getMdsename());
        holder.code.setText("条形码：" + bean.getBarcode() + "  规格：" + bean.getTypespf());
        holder.count.setText("数量：" + bean.getQuan() + "  购货方：" + bean.getBuyer());
        holder.date.setText("日期：" + bean.getSalesdate());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView code;
        final TextView count;
        final TextView date;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.sales_item_name);
            code = (TextView) itemView.findViewById(R.id.sales_item_code);
            count = (TextView) itemView.findViewById(R.id.sales_item_count);
            date = (TextView) itemView.findViewById(R.id.sales_item_date);
        }
    }
}
