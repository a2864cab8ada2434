/*
 * Lists quick-purchase bills from a list held by reference, one inflated row each.
 * onBindViewHolder writes bill number, supplier, total and a shortened date. It gives each row a
 * click listener that starts the audit screen with that row's bill number.
 */
package cn.mellavan.cybiz.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import cn.mellavan.bright_kitchen.Activity.PurchaseAuditActivity;
import cn.mellavan.bright_kitchen.bean.PurchaseConfirmationBean;
import cn.mellavan.scbiz.app.ui.R;

/** Quick-purchase bills; a tap opens the bill's audit (extra billno). */
public class PurchaseConfirmationAdapter extends RecyclerView.Adapter<PurchaseConfirmationAdapter.Holder> {
    private final Context context;
    /**
     * Held by reference; the caller's changes show only after a notify call.
     */
    private final List<PurchaseConfirmationBean.DataBean.RowsBean> rows;

    public PurchaseConfirmationAdapter(Context context, List<PurchaseConfirmationBean.DataBean.RowsBean> rows) {
        this.context = context;
        this.rows = rows;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_purchase_confirmation, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final PurchaseConfirmationBean.DataBean.RowsBean bean = rows.get(position);
        holder.billno.setText("单号：" + bean.getBillno());
        holder.supplier.setText("供货商：" + bean.getSupplyenter());
        holder.total.setText("总价：" + bean.getTotalprice());
        String date = bean.getRegdate();
        // A date longer than ten characters keeps its first ten, e.g. "yyyy-MM-dd HH:mm:ss"
        // becomes "yyyy-MM-dd"; shorter dates are shown whole and null prints as "null".
        holder.date.setText("日期：" + (date != null && date.length() > 10 ? date.substring(0, 10) : date));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean captured at bind time supplies the bill number, so each row opens its
                // own bill.
                Intent intent = new Intent(context, PurchaseAuditActivity.class);
                intent.putExtra("billno", bean.getBillno());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView billno;
        final TextView supplier;
        final TextView total;
        final TextView date;

        Holder(View itemView) {
            super(itemView);
            billno = (TextView) itemView.findViewById(R.id.purchase_confirmation_billno);
            supplier = (TextView) itemView.findViewById(R.id.purchase_confirmation_supplier);
            total = (TextView) itemView.findViewById(R.id.purchase_confirmation_total);
            date = (TextView) itemView.findViewById(R.id.purchase_confirmation_date);
        }
    }
}
