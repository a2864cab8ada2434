/*
 * Fills a ListView with the goods lines of a bill detail: barcode, name, type, unit, quantity,
 * production date, shelf life, unit price and total. getView inflates a row only when no recycled
 * view is offered. It caches the row's text views in a CellHolder stored as the view tag and takes
 * them back from the tag on reuse. Rows come either from the constructor or from setData.
 */
package cn.mellavan.scbiz.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.mellavan.common.util.StringUtils;
import cn.mellavan.scbiz.app.common.entity.SC_CPXHdetailEntity;
import cn.mellavan.scbiz.app.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品信息——详情——商品列表
 */
public class SC_CPXH_Detail_Adapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private List<SC_CPXHdetailEntity.ListObjectBean.BillBean> list;

    /**
     * Starts with an empty list, so getCount returns zero until setData supplies rows.
     */
    public SC_CPXH_Detail_Adapter(Context context) {
        this.context = context;
        list = new ArrayList<SC_CPXHdetailEntity.ListObjectBean.BillBean>();
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Keeps the caller's list by reference, so the caller and the adapter share one list.
     */
    public SC_CPXH_Detail_Adapter(Context context, List<SC_CPXHdetailEntity.ListObjectBean.BillBean> list) {
        this.context = context;
        this.list = list;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    /**
     * Only swaps the reference and notifies no observers, so the ListView keeps its old rows until
     * notifyDataSetChanged is called.
     */
    public void setData(ArrayList<SC_CPXHdetailEntity.ListObjectBean.BillBean> list) {
        this.list = list;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids follow positions, not records.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CellHolder cellHolder;
        // A new row is built only when the ListView has no recycled view to pass in.
        if (convertView == null) {
            cellHolder = new CellHolder();
            // Inflated with a null parent, so layout parameters set on the root of the item layout
            // are not applied.
            convertView = mInflater.inflate(R.layout.bill_info_detail_list_item_landscape, null);
            cellHolder.barcode = (TextView) convertView.findViewById(R.id.bill_seller_barcode);
            cellHolder.name = (TextView) convertView.findViewById(R.id.bill_seller_name);
            cellHolder.sfr = (TextView) convertView.findViewById(R.id.bill_seller_spf);
            cellHolder.unit = (TextView) convertView.findViewById(R.id.bill_seller_unit);
            cellHolder.quan = (TextView) convertView.findViewById(R.id.bill_seller_quan);
            cellHolder.proDate = (TextView) convertView.findViewById(R.id.bill_seller_pro_date);
            cellHolder.save = (TextView) convertView.findViewById(R.id.bill_seller_save);
            cellHolder.zongjia = (TextView) convertView.findViewById(R.id.bill_seller_pro_zongjia);
            cellHolder.danjia = (TextView) convertView.findViewById(R.id.bill_seller_pro_danjia);
            convertView.setTag(cellHolder);
        } else {
            // For a reused view, the holder saved in its tag gives the text views without another
            // lookup.
            cellHolder = (CellHolder) convertView.getTag();
        }

        // The first ten characters of lotnumber are shown as the production date; a lotnumber
        // shorter than ten characters is shown whole, and a missing one as empty.
        String lotnumber = list.get(position).lotnumber;
        cellHolder.proDate.setText(lotnumber == null ? "" : lotnumber.substring(0, Math.min(10, lotnumber.length())));
        cellHolder.barcode.setText(list.get(position).barcode);
        cellHolder.name.setText(list.get(position).mdsename);
        cellHolder.save.setText(list.get(position).savedate);
        cellHolder.quan.setText(StringUtils.valueOf(Integer.valueOf(list.get(position).quan)));
        cellHolder.unit.setText(list.get(position).unit);
        cellHolder.sfr.setText(list.get(position).typespf);
        // The total is quantity times unit price, so 3 at 2.5 gives 7.5. It is boxed to Double
        // before StringUtils formats it.
        cellHolder.zongjia.setText(StringUtils.valueOf(Double.valueOf(list.get(position).quan * list.get(position).price)));
        cellHolder.danjia.setText(StringUtils.valueOf(Double.valueOf(list.get(position).price)));

        return convertView;
    }

    /**
     * Per-row cache of the nine text views, kept in the row view's tag.
     */
    private class CellHolder {
        TextView proDate, barcode, name, save, quan, zongjia, unit, sfr, danjia;
    }

}
