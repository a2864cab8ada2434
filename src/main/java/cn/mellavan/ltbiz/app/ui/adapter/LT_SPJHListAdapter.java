/*
 * Shows LT_SPKCEntity.ListObjectBean rows in a RecyclerView using the food_lt_home_kc_list_item
 * layout, and opens a detail screen when a row is tapped. onCreateViewHolder inflates one
 * UrlViewHolder per recycled view, and onBindViewHolder hands the row to initNormal to fill it.
 * initNormal stores the row position as a string tag on the row layout, so the shared
 * itemClickListener can find the same entry in list again. The list is kept by reference, so a
 * caller that changes it must notify the adapter. SystemConfig.EVN decides both the code label
 * shown and which activity a tap starts.
 */
package cn.mellavan.ltbiz.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.ltbiz.app.common.entity.LT_SPKCEntity;
import cn.mellavan.ltbiz.app.ui.jxh.LT_SPJHActivity;
import cn.mellavan.ningxia.activity.NX_SPJHActivity;
import cn.mellavan.scbiz.app.ui.R;

import java.util.List;

public class LT_SPJHListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Backing rows, indexed directly by onBindViewHolder and by the click listener, so list
     * indexes must match adapter positions.
     */
    private List<LT_SPKCEntity.ListObjectBean> list;

    /**
     * The only view type getItemViewType returns, so every row uses the same holder and layout.
     */
    private int normal = 1;
    private int foot = 99;
    private Activity activity;

    /**
     * act is the activity that starts the detail screen on a tap, ctx only supplies the
     * LayoutInflater, and items is stored as given.
     */
    public LT_SPJHListAdapter(Activity act,Context ctx, List<LT_SPKCEntity.ListObjectBean> items) {
        this.context = ctx;
        this.activity =act;
        mInflater = LayoutInflater.from(context);
        list = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored because getItemViewType always returns normal. attachToRoot is false
        // so that RecyclerView attaches the view itself.
        RecyclerView.ViewHolder ViewHolder;
        ViewHolder = new LT_SPJHListAdapter.UrlViewHolder(mInflater.inflate(
                R.layout.food_lt_home_kc_list_item, parent, false));

        return ViewHolder;
    }

    @Override
    public int getItemViewType(int position) {

        return normal;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position comes straight from RecyclerView, so list must not change size without a notify
        // call.
        LT_SPKCEntity.ListObjectBean entity = list.get(position);
        initNormal(entity, position, holder);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private void initNormal(LT_SPKCEntity.ListObjectBean entity, int position, RecyclerView.ViewHolder holder) {
        LT_SPJHListAdapter.UrlViewHolder hd = (LT_SPJHListAdapter.UrlViewHolder) holder;

        hd.food_sc_home_kc_list_tv_title.setText(entity.getMdsename());
        // Quan is turned into a string by concatenation and formatted by
        // StringUtils.getDecimalFormatStr2 before the quantity label is put in front of it.
        String storeNum = StringUtils.getDecimalFormatStr2(""+entity.getQuan());
        hd.food_sc_home_kc_list_tv_num.setText("数量：" + storeNum);
        // When SystemConfig.EVN is 3, 4 or 5 the barcode is labelled as a product code, otherwise
        // as a barcode. The same test picks the target activity in itemClickListener.
        hd.food_sc_home_kc_list_tv_summary.setText((SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5)?"商品编码：" + entity.getBarcode():"条形码：" + entity.getBarcode() );
        hd.food_sc_home_kc_list_tv_id.setText("供货商：" + entity.getSupplyenter());
        hd.food_sc_home_kc_list_tv_time.setText(entity.getRegdate());
        // The tag is rewritten on every bind, so a recycled holder always carries the position it
        // currently shows.
        hd.food_sc_home_kc_list_layout.setTag(position + "");
        hd.food_sc_home_kc_list_layout.setOnClickListener(itemClickListener);
    }

    /**
     * One listener is shared by all rows. It parses the tag set in initNormal back into an index,
     * then sends that entry's id and isAdd=false to the detail activity.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = Integer.parseInt(v.getTag().toString());
            // EVN 3, 4 or 5 opens NX_SPJHActivity, and any other value opens LT_SPJHActivity. Both
            // activities receive the same two extras.
            if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5){
                Intent intent =new Intent(activity, NX_SPJHActivity.class);
                intent.putExtra("id",list.get(index).getId());
                intent.putExtra("isAdd",false);
                activity.startActivity(intent);
            }else {
                Intent intent =new Intent(activity, LT_SPJHActivity.class);
                intent.putExtra("id",list.get(index).getId());
                intent.putExtra("isAdd",false);
                activity.startActivity(intent);
            }

        }
    };

    /**
     * Looks up the six row views once per inflated layout, so binding does not repeat
     * findViewById.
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
