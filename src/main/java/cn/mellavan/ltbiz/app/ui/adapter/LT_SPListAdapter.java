/*
 * Lists LT_SPListEntity.ListObjectBean product records in the food_lt_scs_list_item layout. A tap
 * opens LT_SPRecordUpdateActivity, and a long press deletes the record. initNormal fills the row
 * and stores its position as a string tag on the row layout, which both listeners parse back into
 * an index into list. A long press hands the id, the SystemConfig.URL.LT_SPBA_Del endpoint and the
 * index to DeleteDataTools. The entry is removed from list and the adapter refreshed only when its
 * RecyclerItemDelImp callback fires. Because list is the caller's own object, that removal is
 * visible to the caller as well.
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
import cn.mellavan.common.tools.DeleteDataTools;
import cn.mellavan.common.util.RecyclerItemDelImp;
import cn.mellavan.ltbiz.app.common.entity.LT_SPListEntity;
import cn.mellavan.ltbiz.app.ui.info.LT_SPRecordUpdateActivity;
import cn.mellavan.scbiz.app.ui.R;

import java.util.List;

public class LT_SPListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Shared by the bind, click and long-press code, and shortened in place by the delete
     * callback.
     */
    private List<LT_SPListEntity.ListObjectBean> list;

    private int normal = 1;
    private int foot = 99;
    private Activity activity;

    /**
     * act both starts the update screen and is passed to DeleteDataTools. ctx only builds the
     * inflater.
     */
    public LT_SPListAdapter(Activity act, Context ctx, List<LT_SPListEntity.ListObjectBean> items) {
        this.context = ctx;
        this.activity = act;
        mInflater = LayoutInflater.from(context);
        list = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share one holder type, because getItemViewType always returns normal.
        RecyclerView.ViewHolder ViewHolder;
        ViewHolder = new LT_SPListAdapter.NormalViewHolder(mInflater.inflate(
                R.layout.food_lt_scs_list_item, parent, false));
        return ViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return normal;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LT_SPListEntity.ListObjectBean entity = list.get(position);
        initNormal(entity, position, holder);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private void initNormal(LT_SPListEntity.ListObjectBean entity, int position, RecyclerView.ViewHolder holder) {
        LT_SPListAdapter.NormalViewHolder hd = (LT_SPListAdapter.NormalViewHolder) holder;

        hd.food_sc_scs_list_tv_title.setText(entity.getMdsename());
        hd.food_sc_scs_list_tv_summary.setText("生产企业：" + entity.getProenter());
        hd.food_sc_scs_list_tv_id.setText("条码：" + entity.getBarcode());
        hd.food_sc_scs_list_tv_time.setText(entity.getCreatetime());
        // When EVN is 3, 4 or 5 the completeness view is hidden. Otherwise only the exact string Y
        // gives the complete label, and null or any other value gives the incomplete one.
        if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5)
        hd.food_sc_scs_list_tv_iscomplete.setVisibility(View.GONE);
        else {
            if ("Y".equals(entity.getIscomplete()))hd.food_sc_scs_list_tv_iscomplete.setText( "证照完整");
            else hd.food_sc_scs_list_tv_iscomplete.setText("证照不完整");
        }
        // The tag is refreshed on each bind, so after a removal and rebind every row carries its
        // new index.
        hd.food_sc_scs_list_layout.setTag(position + "");
        hd.food_sc_scs_list_layout.setOnClickListener(itemClickListener);
        hd.food_sc_scs_list_layout.setOnLongClickListener(onLongClickListener);
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = Integer.parseInt(v.getTag().toString());
            Intent businessIndexIntent = new Intent(activity, LT_SPRecordUpdateActivity.class);
            businessIndexIntent.putExtra("isAdd", false);
            // The id is put as a String by concatenating it with an empty string, whatever type
            // getId returns.
            businessIndexIntent.putExtra("id", "" + list.get(index).getId());
            activity.startActivity(businessIndexIntent);
        }
    };

    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Uses the same tag lookup as the click listener.
            int index = Integer.parseInt(v.getTag().toString());
            DeleteDataTools deleteDataTools = new DeleteDataTools(activity);
            // DeleteDataTools receives the index and hands it back through RecyclerItemOnDel, so
            // the callback removes the position captured when the row was pressed.
            deleteDataTools.doDelete("" + list.get(index).getId(), SystemConfig.URL.LT_SPBA_Del , index, new RecyclerItemDelImp() {
                @Override
                public void RecyclerItemOnDel(int index) {
                    // This index is the callback's own parameter, which shadows the outer one.
                    // notifyDataSetChanged then rebinds every row, which also rewrites the tags of
                    // the rows that shifted up.
                    list.remove(index);
                    notifyDataSetChanged();
                }
            });
            // Returning true consumes the long press, so the click listener does not also fire for
            // it.
            return true;
        }
    };
    /**
     * Looks up the six views of food_lt_scs_list_item once per inflated row.
     */
    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView food_sc_scs_list_tv_title;
        TextView food_sc_scs_list_tv_iscomplete;
        TextView food_sc_scs_list_tv_summary;
        TextView food_sc_scs_list_tv_id;
        TextView food_sc_scs_list_tv_time;
        LinearLayout food_sc_scs_list_layout;

        public NormalViewHolder(View view) {
            super(view);
            food_sc_scs_list_tv_title = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_title);
            food_sc_scs_list_tv_iscomplete = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_iscomplete);
            food_sc_scs_list_tv_summary = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_summary);
            food_sc_scs_list_tv_id = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_id);
            food_sc_scs_list_tv_time = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_time);
            food_sc_scs_list_layout = (LinearLayout) view.findViewById(R.id.food_sc_scs_list_layout);
        }
    }
}
