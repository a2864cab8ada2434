/*
 * Binds SC_YLSYListEntity rows to RecyclerView items that show the name, the enterprise, the
 * barcode, a trimmed creation time, the quantity used and a Valid or Void badge. Each row layout
 * carries its position as a string tag, which the shared tap and long-press listeners parse to
 * find the bean. A tap opens SC_YLSYRecordActivity for the record's id with the add flag off. A
 * long press sends the id and the cancel URL to DeleteDataTools.doToVoid. Unlike a delete, its
 * callback keeps the bean and only changes its valid flag, then refreshes all rows so the badge is
 * redrawn.
 */
package cn.mellavan.scbiz.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.tools.DeleteDataTools;
import cn.mellavan.common.util.RecyclerItemDelImp;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.scbiz.app.common.entity.SC_YLSYListEntity;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.scbiz.app.ui.tz.SC_YLSYRecordActivity;

import java.util.List;

public class SC_YLSYListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int normal = 1;
    private int foot = 99;
    private Context context;
    private Activity activity;
    private LayoutInflater mInflater;
    /**
     * The list is held by reference, so the void callback changes the flag on the caller's own
     * beans.
     */
    private List<SC_YLSYListEntity.RowsBean> list;

    public SC_YLSYListAdapter(Activity a, Context c, List<SC_YLSYListEntity.RowsBean> l) {
        context = c;
        activity = a;
        this.mInflater = LayoutInflater.from(context);
        this.list = l;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is the same one the other record lists use. This holder also looks up the
        // temperature view, which this adapter fills with the quantity used.
        return new NormalViewHolder(mInflater.inflate(R.layout.food_lt_scs_list_item, parent, false));
    }

    /**
     * Every position returns the same type, so the viewType given to onCreateViewHolder is never
     * used.
     */
    @Override
    public int getItemViewType(int position) {
        return normal;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SC_YLSYListEntity.RowsBean entity = list.get(position);
        initNormal(entity, position, holder);
    }

    @Override
    public int getItemCount() {

        return list.size();
    }

    private void initNormal(SC_YLSYListEntity.RowsBean entity, int position, RecyclerView.ViewHolder holder) {
        NormalViewHolder hd = (NormalViewHolder) holder;
        hd.food_sc_scs_list_tv_title.setText(entity.getMdsename());
        hd.food_sc_scs_list_tv_summary.setText(entity.getEntername());
        hd.food_sc_scs_list_tv_id.setText("条形码：" + entity.getBarcode());
        // The raw creation time goes through TimeTools.cutTime before the use-date label is added
        // in front of it.
        hd.food_sc_scs_list_tv_time.setText("使用日期：" + TimeTools.cutTime(entity.getCreatetime()));
        hd.food_sc_scs_list_tv_temperature.setText("使用数量：" + entity.getQuan());
        // Only the exact string "1" counts as valid. Any other value, including the "0" set after
        // voiding, gets the Void text, the other background and the other text color.
        if (entity.getIsvalid().equals("1")) {
            hd.food_sc_scs_list_tv_iscomplete.setText("有效");
            hd.food_sc_scs_list_tv_iscomplete.setBackgroundResource(R.drawable.shape_d2_corner_4dp);
            // ContextCompat resolves the color from the Context argument.
            hd.food_sc_scs_list_tv_iscomplete.setTextColor(ContextCompat.getColor(context, R.color.color_38afff));
        } else {
            hd.food_sc_scs_list_tv_iscomplete.setText("作废");
            hd.food_sc_scs_list_tv_iscomplete.setBackgroundResource(R.drawable.shape_fd_corner_4dp);
            hd.food_sc_scs_list_tv_iscomplete.setTextColor(ContextCompat.getColor(context, R.color.color_ec292d));
        }
        // Each bind rewrites the tag, so after the refresh that follows a void every row carries
        // its current position.
        hd.food_sc_scs_list_layout.setTag(position + "");
        hd.food_sc_scs_list_layout.setOnClickListener(itemClickListener);
        hd.food_sc_scs_list_layout.setOnLongClickListener(onLongClickListener);
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A row bound at position 4 carries the tag "4", which parses back to index 4 in the
            // list.
            int index = Integer.parseInt(v.getTag().toString());

            Intent intent = new Intent(activity, SC_YLSYRecordActivity.class);
            // Only the add flag and the id as a string are sent. No type extra is added here.
            intent.putExtra("isAdd", false);
            intent.putExtra("id", list.get(index).getId() + "");
            activity.startActivity(intent);
        }
    };

    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            final int index = Integer.parseInt(v.getTag().toString());
            DeleteDataTools deleteDataTools = new DeleteDataTools(activity);
            // The index captured here is handed to doToVoid and comes back to the callback, which
            // changes the bean at that index.
            deleteDataTools.doToVoid(list.get(index).getId() + "", SystemConfig.URL.SC_YLSY_Cancel, index, new RecyclerItemDelImp() {
                @Override
                public void RecyclerItemOnDel(int index) {
                    // The row stays in the list, now marked void ("0", as the server keeps it),
                    // and the refresh rebinds its badge.
                    list.get(index).setIsvalid("0");
                    notifyDataSetChanged();
                }
            });
            // Returning true consumes the long press, so the row's tap listener does not also
            // fire.
            return true;
        }
    };


    /**
     * The holder finds the row's views once when it is created. It has one more view than the
     * other record holders: the temperature view.
     */
    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView food_sc_scs_list_tv_title;
        TextView food_sc_scs_list_tv_iscomplete;
        TextView food_sc_scs_list_tv_summary;
        TextView food_sc_scs_list_tv_id;
        TextView food_sc_scs_list_tv_time;
        LinearLayout food_sc_scs_list_layout;
        TextView food_sc_scs_list_tv_temperature;

        public NormalViewHolder(View view) {
            super(view);
            food_sc_scs_list_tv_title = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_title);
            food_sc_scs_list_tv_iscomplete = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_iscomplete);
            food_sc_scs_list_tv_summary = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_summary);
            food_sc_scs_list_tv_id = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_id);
            food_sc_scs_list_tv_time = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_time);
            food_sc_scs_list_layout = (LinearLayout) view.findViewById(R.id.food_sc_scs_list_layout);
            food_sc_scs_list_tv_temperature = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_temperature);
        }
    }
}
