/*
 * Binds SC_ZJBGListEntity beans to RecyclerView rows that show the name, a number taken from
 * getLicno, the barcode and the lot number, with the status badge hidden. The row layout stores
 * each position as a string tag, which the shared listeners parse to find the bean. A tap opens
 * SC_SPZJBGRecordUpdateActivity in edit mode and passes the record id together with the account
 * type given at construction. A long press sends the id and the delete URL to DeleteDataTools,
 * whose callback removes the bean and refreshes all rows.
 */
package cn.mellavan.scbiz.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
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
import cn.mellavan.scbiz.app.common.entity.SC_ZJBGListEntity;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.scbiz.app.ui.zjbg.SC_SPZJBGRecordUpdateActivity;

import java.util.List;

public class SC_ZJBGListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int normal = 1;
    private int foot = 99;
    /**
     * The field starts as "1", but the only constructor overwrites it with the type argument. That
     * argument is marked nullable and is forwarded unchanged as the accounttype extra.
     */
    private String accounttype = "1";
    private Context context;
    private Activity activity;
    private LayoutInflater mInflater;
    /**
     * The caller's list is kept by reference, so removals made in the delete callback also change
     * the caller's list.
     */
    private List<SC_ZJBGListEntity.ListObjectBean> list;

    public SC_ZJBGListAdapter(Activity a, Context c, List<SC_ZJBGListEntity.ListObjectBean> l, @Nullable String type) {
        context = c;
        activity = a;
        this.mInflater = LayoutInflater.from(context);
        this.list = l;
        this.accounttype = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(mInflater.inflate(R.layout.food_lt_scs_list_item, parent, false));
    }

    /**
     * Every position returns the same type, so one holder class is enough.
     */
    @Override
    public int getItemViewType(int position) {
        return normal;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SC_ZJBGListEntity.ListObjectBean entity = list.get(position);
        initNormal(entity, position, holder);
    }

    @Override
    public int getItemCount() {

        return list.size();
    }

    private void initNormal(SC_ZJBGListEntity.ListObjectBean entity, int position, RecyclerView.ViewHolder holder) {
        NormalViewHolder hd = (NormalViewHolder) holder;
        hd.food_sc_scs_list_tv_title.setText(entity.getMdsename());
        // Only this value goes through StringUtils.valueOf. The barcode and the lot number are
        // concatenated exactly as returned.
        hd.food_sc_scs_list_tv_summary.setText("编号：" + StringUtils.valueOf(entity.getLicno()));
        hd.food_sc_scs_list_tv_id.setText("条形码：" + entity.getBarcode());
        // The time view shows the lot number here, with no label in front.
        hd.food_sc_scs_list_tv_time.setText(entity.getLotnumber());
        hd.food_sc_scs_list_layout.setTag(position + "");
        // The badge view is hidden on every bind, so a recycled row never shows it in this list.
        hd.food_sc_scs_list_tv_iscomplete.setVisibility(View.GONE);
        hd.food_sc_scs_list_layout.setOnClickListener(itemClickListener);
        hd.food_sc_scs_list_layout.setOnLongClickListener(onLongClickListener);
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag from bind time turns back into a list index. For example, "2" becomes index
            // 2.
            int index = Integer.parseInt(v.getTag().toString());

            Intent intent = new Intent(activity, SC_SPZJBGRecordUpdateActivity.class);
            intent.putExtra("isAdd", false);
            intent.putExtra("id", list.get(index).getId() + "");
            // The account type travels with every tap, so the opened screen gets the same value
            // for every row.
            intent.putExtra("accounttype", accounttype);
            activity.startActivity(intent);
        }
    };

    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            final int index = Integer.parseInt(v.getTag().toString());
            DeleteDataTools deleteDataTools = new DeleteDataTools(activity);
            // The captured index goes to DeleteDataTools along with the id and the delete URL, and
            // it comes back to the callback.
            deleteDataTools.doDelete(list.get(index).getId() + "", SystemConfig.URL.SC_ZJBG_Del, index, new RecyclerItemDelImp() {
                @Override
                public void RecyclerItemOnDel(int index) {
                    list.remove(index);
                    // A full refresh rebinds the remaining rows, so their tags move to match their
                    // new positions.
                    notifyDataSetChanged();
                }
            });
            // Returning true consumes the long press, so the tap listener does not also run.
            return true;
        }
    };


    /**
     * The holder looks up the row's views once so that bind only fills them in.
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
