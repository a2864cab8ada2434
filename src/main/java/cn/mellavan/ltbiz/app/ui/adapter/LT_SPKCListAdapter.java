/*
 * Shows stock rows of LT_SPKCEntity.ListObjectBean in the food_lt_home_kc_list_item layout, the
 * same layout and holder shape that LT_SPJHListAdapter uses. This adapter fills those views with
 * stock count, code, shelf life and batch instead. onCreateViewHolder inflates a UrlViewHolder,
 * and onBindViewHolder passes the row to initNormal. initNormal writes the text and stores the row
 * position as a string tag on the row layout, which itemClickListener parses back into an index.
 */
package cn.mellavan.ltbiz.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.ltbiz.app.common.entity.LT_SPKCEntity;
import cn.mellavan.scbiz.app.ui.R;

import java.util.List;

public class LT_SPKCListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Rows are read by adapter position, so the caller must notify the adapter after changing this
     * list.
     */
    private List<LT_SPKCEntity.ListObjectBean> list;

    private int normal = 1;
    private int foot = 99;
    private Activity activity;

    /**
     * act is stored, ctx builds the LayoutInflater, and items is kept by reference, not copied.
     */
    public LT_SPKCListAdapter(Activity act, Context ctx, List<LT_SPKCEntity.ListObjectBean> items) {
        this.context = ctx;
        this.activity =act;
        mInflater = LayoutInflater.from(context);
        list = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is not consulted, because getItemViewType always returns normal.
        RecyclerView.ViewHolder ViewHolder;
        ViewHolder = new LT_SPKCListAdapter.UrlViewHolder(mInflater.inflate(
                R.layout.food_lt_home_kc_list_item, parent, false));

        return ViewHolder;
    }

    @Override
    public int getItemViewType(int position) {

        return normal;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LT_SPKCEntity.ListObjectBean entity = list.get(position);
        initNormal(entity, position, holder);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private void initNormal(LT_SPKCEntity.ListObjectBean entity, int position, RecyclerView.ViewHolder holder) {
        LT_SPKCListAdapter.UrlViewHolder hd = (LT_SPKCListAdapter.UrlViewHolder) holder;

        hd.food_sc_home_kc_list_tv_title.setText(entity.getMdsename());
        // KcNum is concatenated into a string and formatted by StringUtils.getDecimalFormatStr2
        // before the stock label is put in front of it.
        String storeNum = StringUtils.getDecimalFormatStr2(""+entity.getKcNum());
        hd.food_sc_home_kc_list_tv_num.setText("库存：" + storeNum);
        // Here the code label goes into the id view and the summary view gets the shelf life. When
        // EVN is 3, 4 or 5 the label reads product code, otherwise barcode.
        hd.food_sc_home_kc_list_tv_id.setText((SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5)?"商品编码：" + entity.getBarcode():"条形码：" + entity.getBarcode() );
        hd.food_sc_home_kc_list_tv_summary.setText("保质期：" + StringUtils.valueOf(entity.getSavedate()));
        // The batch value is concatenated as it is, so a null reference would show as the text
        // null.
        hd.food_sc_home_kc_list_tv_time.setText("批次：" + entity.getLotnumber());
        // Rewritten on every bind, so a recycled holder's tag matches the row it now shows.
        hd.food_sc_home_kc_list_layout.setTag(position + "");
        hd.food_sc_home_kc_list_layout.setOnClickListener(itemClickListener);
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Recovers the row index from the tag written in initNormal.
            int index = Integer.parseInt(v.getTag().toString());
        }
    };

    /**
     * Looks up the six row views once per inflated layout for reuse across binds.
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
