/*
 * Binds SC_YLJHListEntity beans to RecyclerView rows that show the name, the supplier, the
 * barcode, the registration date and a formatted quantity. At bind time each row layout stores its
 * position as a string tag. One shared tap listener and one shared long-press listener read that
 * tag back to find the bean in the list. A tap opens SC_YLJHRecordUpdateActivity in edit mode for
 * the record's id. A long press passes the id and the delete URL to DeleteDataTools, whose
 * callback removes the bean from the same list and refreshes every row.
 */
package cn.mellavan.scbiz.app.ui.adapter;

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
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.scbiz.app.common.entity.SC_YLJHListEntity;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.scbiz.app.ui.tz.SC_YLJHRecordUpdateActivity;

import java.util.List;

public class SC_YLJHListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int normal = 1;
    private int foot = 99;
    private Context context;
    private Activity activity;
    private LayoutInflater mInflater;
    /**
     * The field holds the caller's list by reference, so the delete callback's removal also
     * changes the list the caller holds.
     */
    private List<SC_YLJHListEntity.ListObjectBean> list;

    public SC_YLJHListAdapter(Activity a, Context c, List<SC_YLJHListEntity.ListObjectBean> l) {
        context = c;
        activity = a;
        // The inflater is built from the Context argument, while intents and DeleteDataTools use
        // the Activity argument.
        this.mInflater = LayoutInflater.from(context);
        this.list = l;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(mInflater.inflate(R.layout.food_lt_scs_list_item, parent, false));
    }

    /**
     * Every position reports the same type, so onCreateViewHolder ignores viewType and always
     * builds a NormalViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return normal;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SC_YLJHListEntity.ListObjectBean entity = list.get(position);
        initNormal(entity, position, holder);
    }

    @Override
    public int getItemCount() {

        return list.size();
    }

    private void initNormal(SC_YLJHListEntity.ListObjectBean entity, int position, RecyclerView.ViewHolder holder) {
        NormalViewHolder hd = (NormalViewHolder) holder;
        hd.food_sc_scs_list_tv_title.setText(entity.getMdsename());
        hd.food_sc_scs_list_tv_summary.setText("供应商：" + entity.getSupplyenter());
        hd.food_sc_scs_list_tv_id.setText("条形码：" + entity.getBarcode());
        hd.food_sc_scs_list_tv_time.setText(entity.getRegdate());
        // The quantity is first turned into a string, for example 12.5 becomes "12.5", and
        // StringUtils formats that string for display.
        String storeNum = StringUtils.getDecimalFormatStr2(entity.getQuan() + "");
        hd.food_sc_scs_list_tv_iscomplete.setText("数量：" + storeNum);
        // The tag is the only link from a row view back to the list, and each bind overwrites it.
        hd.food_sc_scs_list_layout.setTag(position + "");
        hd.food_sc_scs_list_layout.setOnClickListener(itemClickListener);
        hd.food_sc_scs_list_layout.setOnLongClickListener(onLongClickListener);
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This reverses the tag set at bind time: a row bound at position 3 carries "3", which
            // parses back to index 3.
            int index = Integer.parseInt(v.getTag().toString());

            Intent intent = new Intent(activity, SC_YLJHRecordUpdateActivity.class);
            // The extras mark the target screen as editing an existing record. The id is sent as a
            // string and type is fixed at "2".
            intent.putExtra("isAdd", false);
            intent.putExtra("id", list.get(index).getId() + "");
            intent.putExtra("type", "2");
            activity.startActivity(intent);
        }
    };

    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            final int index = Integer.parseInt(v.getTag().toString());
            DeleteDataTools deleteDataTools = new DeleteDataTools(activity);
            // The index goes along with the id and comes back to the callback, which removes the
            // entry at that index.
            deleteDataTools.doDelete(list.get(index).getId() + "", SystemConfig.URL.SC_YLJH_Del, index, new RecyclerItemDelImp() {
                @Override
                public void RecyclerItemOnDel(int index) {
                    list.remove(index);
                    // A full refresh rebinds every remaining row, so rows after the removed one
                    // get tags that match their shifted positions.
                    notifyDataSetChanged();
                }
            });
            // Returning true consumes the long press, so the tap listener on the same row does not
            // fire as well.
            return true;
        }
    };


    /**
     * The holder finds the row's views once when it is created, so binding only sets text and
     * listeners.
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
