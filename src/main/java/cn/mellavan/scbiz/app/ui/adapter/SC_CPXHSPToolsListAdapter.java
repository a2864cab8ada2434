/*
 * Shows each stock item as a card with its name, remaining stock, shelf life, barcode and batch,
 * and reports taps to the RecyclerItemClickImp2 callback given at construction. onBindViewHolder
 * hands each row to initNormal. initNormal writes the texts and stores the row position as a
 * string tag on the row layout. The single shared itemClickListener reads that tag back to find
 * the entity. The stock figure is computed by the same formula in initNormal and in the listener,
 * so the callback gets the number the card shows, before formatting.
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

import cn.mellavan.common.util.RecyclerItemClickImp2;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.scbiz.app.common.entity.SC_CPXHSPListEntity;
import cn.mellavan.scbiz.app.ui.R;

import java.util.List;

public class SC_CPXHSPToolsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SC_CPXHSPListEntity.ListObjectBean> list;
    private Activity activity;
    private int normal = 1;
    private int foot = 99;
    private RecyclerItemClickImp2 recyclerItemClickImp;
    private LayoutInflater mInflater;


    public SC_CPXHSPToolsListAdapter(Activity activity, Context context, List<SC_CPXHSPListEntity.ListObjectBean> list, RecyclerItemClickImp2 recyclerItemClickImp) {
        this.context = context;
        this.activity = activity;
        this.mInflater = LayoutInflater.from(this.context);
        this.list = list;
        this.recyclerItemClickImp = recyclerItemClickImp;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses the same layout whatever viewType is, since getItemViewType always
        // returns normal.
        return new SC_CPXHSPToolsListAdapter.UrlViewHolder(mInflater.inflate(R.layout.food_lt_home_kc_list_item, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        return normal;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SC_CPXHSPListEntity.ListObjectBean entity = list.get(position);
        initNormal(entity, position, holder);

    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * One listener serves every row, and a row is found only by the position string set as its tag
     * in initNormal, so tags and list indexes must stay in step.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {//创建事件监听
        @Override
        public void onClick(View v) {
            int index = Integer.parseInt(v.getTag().toString());
            SC_CPXHSPListEntity.ListObjectBean entity = list.get(index);
            // Remaining stock is inflow less each kind of outflow: 100 in, 30 out, 5 off, 2
            // handled, 1 destroyed and 2 recalled gives 60. A negative result is passed on
            // unchanged.
            float number = entity.getInnum() - entity.getOutnum() - entity.getOffnum() - entity.getHandelnum() - entity.getDestroynum() - entity.getRecallnum();
            // The callback gets the raw float, not the formatted string shown on the card.
            recyclerItemClickImp.RecyclerItemOnClick(index, number);
        }
    };

    private void initNormal(SC_CPXHSPListEntity.ListObjectBean entity, int position, RecyclerView.ViewHolder holder) {
        SC_CPXHSPToolsListAdapter.UrlViewHolder hd = (SC_CPXHSPToolsListAdapter.UrlViewHolder) holder;

        hd.food_sc_home_kc_list_tv_title.setText(entity.getMdsename());//商品名称

        // Same formula as in the click listener; a new outflow field has to be subtracted in both
        // places or the card and the callback will disagree.
        float number = entity.getInnum() - entity.getOutnum() - entity.getOffnum() - entity.getHandelnum() - entity.getDestroynum() - entity.getRecallnum();
        // The float is turned into a string by concatenation before StringUtils formats it for
        // display.
        String storeNum = StringUtils.getDecimalFormatStr2("" + number);
        hd.food_sc_home_kc_list_tv_num.setText("库存：" + storeNum);//库存
        hd.food_sc_home_kc_list_tv_summary.setText("保质期：" + entity.getSavedate() + "（天）");
        hd.food_sc_home_kc_list_tv_id.setText("条形码：" + entity.getBarcode());
        hd.food_sc_home_kc_list_tv_time.setText("批次：" + entity.getLotnumber());


        // The tag is rewritten on every bind, so a recycled view always refers to its current
        // position.
        hd.food_sc_home_kc_list_layout.setTag(position + "");
        hd.food_sc_home_kc_list_layout.setOnClickListener(itemClickListener);

    }


    /**
     * Looks up the five text views and the clickable row layout once per inflated view, so binding
     * needs no further lookups.
     */
    public static class UrlViewHolder extends RecyclerView.ViewHolder {
        TextView food_sc_home_kc_list_tv_title, food_sc_home_kc_list_tv_num, food_sc_home_kc_list_tv_summary, food_sc_home_kc_list_tv_id, food_sc_home_kc_list_tv_time;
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
