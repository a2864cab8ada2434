/*
 * Lists SPKCEntity beans in RecyclerView rows and reports a tapped row's remaining quantity to a
 * RecyclerItemClickImp2 supplied by the caller, rather than starting a screen itself. Binding
 * works out the remaining amount from the bean's counters, formats it, and picks the barcode label
 * by SystemConfig.EVN. The tap listener finds the bean by the row's string position tag and works
 * out the same amount again from the bean's current counters. Long presses have no action.
 */
package cn.mellavan.scbiz.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.RecyclerItemClickImp2;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.scbiz.app.common.entity.SPKCEntity;
import cn.mellavan.scbiz.app.ui.R;

import java.util.List;

public class SPKCToolsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int normal = 1;
    private int foot = 99;
    private Context context;
    private Activity activity;
    private LayoutInflater mInflater;
    private List<SPKCEntity.ListObjectBean> list;
    /**
     * Each tap calls this with the index and the remaining quantity, and the call is made without
     * a null check, so the constructor must receive a non-null instance.
     */
    private RecyclerItemClickImp2 recyclerItemClickImp;

    public SPKCToolsListAdapter(Activity a, Context c, List<SPKCEntity.ListObjectBean> l, RecyclerItemClickImp2 ric) {
        context = c;
        activity = a;
        this.mInflater = LayoutInflater.from(context);
        this.list = l;
        this.recyclerItemClickImp = ric;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout differs from the record lists, and its view ids are the food_sc_home_kc
        // set that UrlViewHolder looks up.
        return new UrlViewHolder(mInflater.inflate(R.layout.food_lt_home_kc_list_item, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        return normal;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SPKCEntity.ListObjectBean entity = list.get(position);
        initNormal(entity, position, holder);
    }

    @Override
    public int getItemCount() {

        return list.size();
    }

    private void initNormal(SPKCEntity.ListObjectBean entity, int position, RecyclerView.ViewHolder holder) {
        UrlViewHolder hd = (UrlViewHolder) holder;
        hd.food_sc_home_kc_list_tv_title.setText(entity.getMdsename());
        // Remaining stock: inbound minus every kind of outflow
        float number = entity.getInnum() - entity.getOutnum() - entity.getOffnum() - entity.getHandelnum() - entity.getDestroynum() - entity.getRecallnum();

        // With innum 100, outnum 30, offnum 5, handelnum 0, destroynum 2 and recallnum 3, the
        // amount is 60.0. Its string form "60.0" is what StringUtils formats.
        String storeNum = StringUtils.getDecimalFormatStr2(number + "");
        hd.food_sc_home_kc_list_tv_num.setText("库存：" + storeNum);
        // Environments 3, 4 and 5 label the barcode as a product code
        if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5)
            hd.food_sc_home_kc_list_tv_summary.setText("商品编码：" + entity.getBarcode());
        else
            hd.food_sc_home_kc_list_tv_summary.setText("条形码：" + entity.getBarcode());
        hd.food_sc_home_kc_list_tv_id.setText("批次：" + entity.getLotnumber());

        // The time view is hidden on every bind, so this list never shows it.
        hd.food_sc_home_kc_list_tv_time.setVisibility(View.GONE);
        // The tag is the position as a string, and the tap listener parses it back into an index.
        hd.food_sc_home_kc_list_layout.setTag(position + "");
        // Only a tap listener is attached; a long press on these rows does nothing here.
        hd.food_sc_home_kc_list_layout.setOnClickListener(itemClickListener);
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = Integer.parseInt(v.getTag().toString());

            SPKCEntity.ListObjectBean entity = list.get(index);
            // The same subtraction as at bind time is repeated here instead of parsing the shown
            // text, so the callback gets the unformatted float.
            float number = entity.getInnum() - entity.getOutnum() - entity.getOffnum() - entity.getHandelnum() - entity.getDestroynum() - entity.getRecallnum();
            // The caller receives the position and the amount, for example index 0 with 60.0, and
            // decides what to do with them.
            recyclerItemClickImp.RecyclerItemOnClick(index, number);
        }
    };




    /**
     * The holder finds the stock row's views once, when it is created.
     */
    public static class UrlViewHolder extends RecyclerView.ViewHolder {
        TextView food_sc_home_kc_list_tv_title;
        TextView food_sc_home_kc_list_tv_num;
        TextView food_sc_home_kc_list_tv_summary;
        TextView food_sc_home_kc_list_tv_id;
        TextView food_sc_home_kc_list_tv_time;
        LinearLayout food_sc_home_kc_list_layout;

        public UrlViewHolder(View view) {
            super(view);
            food_sc_home_kc_list_tv_title = (TextView) view.findViewById(R.id.food_sc_home_kc_list_tv_title);
            food_sc_home_kc_list_tv_num = (TextView) view.findViewById(R.id.food_sc_home_kc_list_tv_num);
            food_sc_home_kc_list_tv_summary = (TextView) view.findViewById(R.id.food_sc_home_kc_list_tv_summary);
            food_sc_home_kc_list_tv_id = (TextView) view.findViewById(R.id.food_sc_home_kc_list_tv_id);
            food_sc_home_kc_list_tv_time = (TextView) view.findViewById(R.id.food_sc_home_kc_list_tv_time);
            food_sc_home_kc_list_layout = (LinearLayout) view.findViewById(R.id.food_sc_home_kc_list_layout);
        }
    }
}
