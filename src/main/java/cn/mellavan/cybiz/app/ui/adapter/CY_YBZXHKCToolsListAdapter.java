/*
 * Lists stock rows for picking. Each row shows the name, remaining stock, shelf life in days,
 * barcode and batch, and a tap reports the row index and its remaining stock to the
 * RecyclerItemClickImp2 passed in by the caller. The remaining stock is computed in initNormal for
 * display and again in the click listener from the list entry, with the same subtraction. The row
 * index travels from bind to click as a string tag on the row layout.
 */
package cn.mellavan.cybiz.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mellavan.common.util.RecyclerItemClickImp2;
import cn.mellavan.cybiz.app.common.entity.CY_YBZXHKCListEntity;
import cn.mellavan.scbiz.app.ui.R;

import java.util.List;

public class CY_YBZXHKCToolsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int normal = 1;
    private int foot = 99;
    private Context context;
    private Activity activity;
    private LayoutInflater mInflater;
    private List<CY_YBZXHKCListEntity.ListObjectBean> list;
    /**
     * Called with the tapped position and its remaining stock on every tap; it must be non-null,
     * because onClick calls it without a check.
     */
    private RecyclerItemClickImp2 recyclerItemClickImp;

    public CY_YBZXHKCToolsListAdapter(Activity activity, Context context, List<CY_YBZXHKCListEntity.ListObjectBean> list,RecyclerItemClickImp2 recyclerItemClickImp) {
        this.context = context;
        this.activity = activity;
        mInflater = LayoutInflater.from(this.context);
        this.list = list;
        this.recyclerItemClickImp = recyclerItemClickImp;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder ViewHolder = null;
        // A single row layout serves every position, so viewType is ignored.
        ViewHolder = new UrlViewHolder(mInflater.inflate(R.layout.food_lt_home_kc_list_item, parent, false));
        return ViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return normal;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CY_YBZXHKCListEntity.ListObjectBean entity = list.get(position);
        //正常布局
        initNormal(entity, position, holder);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    // 正常布局
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void initNormal(CY_YBZXHKCListEntity.ListObjectBean entity, int position, RecyclerView.ViewHolder holder) {
        UrlViewHolder hd = (UrlViewHolder) holder;
        hd.food_sc_home_kc_list_tv_title.setText(entity.getMdsename());
        // Subtracts every outflow from the inflow in a float: 12 in, 2 destroyed, 1 recalled and
        // the rest 0 gives 9.
        float num = entity.getInnum() - entity.getOutnum() - entity.getOffnum()
                -entity.getHandelnum()-entity.getDestroynum()-entity.getRecallnum();
        // The float is concatenated directly, so whole amounts show a trailing .0, for example
        // 库存量：9.0.
        hd.food_sc_home_kc_list_tv_num.setText("库存量："+num);
        // Shelf life gets the 天 suffix, and the batch below it is shown as received, without date
        // formatting.
        hd.food_sc_home_kc_list_tv_summary.setText("保质期:"+entity.getSavedate()+"天");
        hd.food_sc_home_kc_list_tv_id.setText("条形码:" + entity.getBarcode());
        hd.food_sc_home_kc_list_tv_time.setText("批次："+entity.getLotnumber());

        // Rewriting the tag on each bind keeps recycled rows pointing at the record they now show.
        hd.food_sc_home_kc_list_layout.setTag("" + position);
        hd.food_sc_home_kc_list_layout.setOnClickListener(itemClickListener);
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The index comes back from the tag, and the stock is recomputed from the list entry
            // at click time instead of being read from the row text. The callback therefore
            // receives the raw float.
            int pos = Integer.parseInt(v.getTag().toString());
             CY_YBZXHKCListEntity.ListObjectBean entity =list.get(pos);
            float num = entity.getInnum() - entity.getOutnum() - entity.getOffnum()
                    -entity.getHandelnum()-entity.getDestroynum()-entity.getRecallnum();
            recyclerItemClickImp.RecyclerItemOnClick(pos,num);
        }
    };

    /**
     * Holds the six views of one inflated row, looked up once and reused on every rebind.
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
