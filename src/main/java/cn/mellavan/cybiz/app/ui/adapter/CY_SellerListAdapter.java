/*
 * Renders the goods lines of a sales bill in a ListView. Subclasses supply only goods(), which
 * turns one line into a six-value array in a fixed order. getView reuses a recycled row when one
 * is given, then writes four labels from that array.
 */
package cn.mellavan.cybiz.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.mellavan.scbiz.app.ui.R;

/**
 * Goods of one sales bill: name, specification, quantity with unit, barcode and batch. Subclasses read these
 * from their bill's line type.
 */
public abstract class CY_SellerListAdapter<T> extends BaseAdapter {

    private final LayoutInflater mInflater;
    /**
     * The list is held by reference; getCount and getItem read it on every call.
     */
    private final List<T> list;

    protected CY_SellerListAdapter(Context context, List<T> list) {
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    /** The line's name, specification, quantity, unit, barcode and batch. */
    protected abstract Object[] goods(T bean);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; its text views are looked up again on every call.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_cy_seller_list, parent, false);
        }
        // Indexes 0 to 5 are name, specification, quantity, unit, barcode and batch. Quantity and
        // unit are joined with no space, e.g. 5 and "箱" give "数量：5箱". text() turns null into
        // empty, but quantity is concatenated directly.
        Object[] g = goods(list.get(position));
        ((TextView) convertView.findViewById(R.id.seller_item_name)).setText(g[0] == null ? null : g[0].toString());
        ((TextView) convertView.findViewById(R.id.seller_item_spec)).setText("规格：" + text(g[1]));
        ((TextView) convertView.findViewById(R.id.seller_item_quan)).setText("数量：" + g[2] + text(g[3]));
        ((TextView) convertView.findViewById(R.id.seller_item_code)).setText("条码：" + text(g[4]) + "  批次：" + text(g[5]));
        return convertView;
    }

    private static String text(Object value) {
        return value == null ? "" : value.toString();
    }
}
