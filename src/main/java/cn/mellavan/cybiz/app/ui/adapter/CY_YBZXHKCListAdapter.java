/*
 * Shows stock rows in a RecyclerView. For each record it computes the remaining quantity from the
 * record's movement counts, then fills the name, stock, shelf life, barcode and batch into
 * food_lt_home_kc_list_item. The caller's list is held by reference and read by position in
 * onBindViewHolder. Each bind tags the row layout with its index as a string and attaches one
 * shared click listener.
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

import cn.mellavan.common.util.StringUtils;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.cybiz.app.common.entity.CY_YBZXHKCListEntity;
import cn.mellavan.scbiz.app.ui.R;

import java.util.List;

public class CY_YBZXHKCListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int normal = 1;
    private int foot = 99;
    private Context context;
    private Activity activity;
    private LayoutInflater mInflater;
    /**
     * Owned by the caller and read by position, so the caller must notify the adapter after
     * changing it.
     */
    private List<CY_YBZXHKCListEntity.ListObjectBean> list;

    public CY_YBZXHKCListAdapter(Activity activity, Context context, List<CY_YBZXHKCListEntity.ListObjectBean> list) {
        this.context = context;
        this.activity = activity;
        mInflater = LayoutInflater.from(this.context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder ViewHolder = null;
        // Every position uses this one layout, whatever viewType is passed in.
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
        // Remaining stock is in minus out, off, handled, destroyed and recalled. For example, 10 in,
        // 3 out, 1 off and the rest 0 give 6. It is worked out as a float, so fractional amounts
        // keep their fraction.
        float num = entity.getInnum() - entity.getOutnum() - entity.getOffnum()
                - entity.getHandelnum() - entity.getDestroynum() - entity.getRecallnum();
        // The float is first turned into a string, so 6 becomes "6.0", and that string goes
        // through StringUtils.getDecimalFormatStr2 before display.
        String storeNum = StringUtils.getDecimalFormatStr2(num + "");
        hd.food_sc_home_kc_list_tv_num.setText("库存量:" + storeNum);
        // Shelf life passes through StringUtils.valueOf and has no unit attached.
        hd.food_sc_home_kc_list_tv_summary.setText("保质期：" + StringUtils.valueOf(entity.getSavedate()));
        hd.food_sc_home_kc_list_tv_id.setText("条形码：" + entity.getBarcode());
        // The batch number is run through TimeTools.cutTime, the same helper the other adapters
        // apply to dates.
        hd.food_sc_home_kc_list_tv_time.setText("批次：" + TimeTools.cutTime(entity.getLotnumber()));

        // The index tag is rewritten on every bind, so recycled rows carry their current position.
        hd.food_sc_home_kc_list_layout.setTag("" + position);
        hd.food_sc_home_kc_list_layout.setOnClickListener(itemClickListener);
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
        }
    };

    /**
     * Caches the six views of one food_lt_home_kc_list_item row, found once when the row is
     * inflated.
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
