/*
 * RecyclerView adapter that lists bill records, one row per entry, showing name and phone, a
 * validity value, the bill number, a record count and a date. Every row's layout carries its
 * position as a string tag, which two shared listeners parse back to find the entry. A tap opens
 * the detail screen with that bill's number, password, name and phone. A long press hands the bill
 * number to a delete helper, whose callback then sends an app broadcast.
 */
package cn.mellavan.ningxia.activity;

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
import cn.mellavan.ltbiz.app.common.entity.LT_XHEntity;
import cn.mellavan.ltbiz.app.ui.jxh.LT_SPXHDetailActivity;
import cn.mellavan.scbiz.app.ui.R;

import java.util.List;

public class LT_SPXHListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private Activity activity;
    private List<LT_XHEntity.ListObjectBean> list;//原始数据
    private LayoutInflater mInflater;
    private int normal = 1;//普通布局
    private int foot = 99;//底部布局
    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through this adapter.
     */
    public LT_SPXHListAdapter2(Activity activity, Context context, List<LT_XHEntity.ListObjectBean> list){
        this.context = context;
        this.activity = activity;
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only ever returns normal, so every row inflates this same layout;
        // attachToRoot is false because RecyclerView attaches the view itself.
        return new UrlViewHolder(mInflater.inflate(R.layout.food_lt_home_kc_list_item, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        return normal;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LT_XHEntity.ListObjectBean entity = list.get(position);
        initNormal(entity,position,holder);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private void initNormal(LT_XHEntity.ListObjectBean entity, int position, RecyclerView.ViewHolder holder) {
        final UrlViewHolder hd = (UrlViewHolder) holder;

        // Name and phone are joined by two spaces.
        hd.food_sc_home_kc_list_tv_title.setText(entity.getUsername()+"  "+entity.getUserphone());
        hd.food_sc_home_kc_list_tv_num.setText(entity.getIsvalidValue());
        hd.food_sc_home_kc_list_tv_summary.setText("账单号："+entity.getBillno());
        hd.food_sc_home_kc_list_tv_id.setText("记录数量："+entity.getAccountnum());
        // Keeps only the first 10 characters of the date, so a 19-character timestamp is cut to
        // 10; a string of 10 or fewer characters is shown whole.
        hd.food_sc_home_kc_list_tv_time.setText(entity.getRegdate().length()>10?entity.getRegdate().substring(0,10):entity.getRegdate());
        // The tag is reset on every bind, so a recycled row always reports its current position to
        // the listeners.
        hd.food_sc_home_kc_list_layout.setTag(position + "");
        // The same two listener instances are shared by all rows.
        hd.food_sc_home_kc_list_layout.setOnClickListener(itemClickListener);
        hd.food_sc_home_kc_list_layout.setOnLongClickListener(onLongClickListener);
    }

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

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the position back from the string tag set in initNormal.
            int position = Integer.parseInt(v.getTag().toString());
            Intent intent = new Intent(activity, LT_SPXHDetailActivity.class);
            // The "id" extra carries the bill number, not a separate identifier.
            intent.putExtra("id", list.get(position).getBillno());
            intent.putExtra("billpwd", list.get(position).getBillpwd());
            intent.putExtra("username", list.get(position).getUsername());
            intent.putExtra("userphone", list.get(position).getUserphone());
            activity.startActivity(intent);
        }
    };


    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            int position = Integer.parseInt(v.getTag().toString());
            DeleteDataTools tools = new DeleteDataTools(activity);
            // The bill number is turned into a string, and the row position is passed along so the
            // helper can hand it back to the callback.
            tools.doDeleteGet(list.get(position).getBillno()+"", SystemConfig.URL.LT_XHZF_Del, position, new RecyclerItemDelImp() {
                @Override
                public void RecyclerItemOnDel(int position) {
                    // This callback only sends a broadcast with this action; it does not change
                    // the list itself.
                    Intent broadcast = new Intent();
                    broadcast.setAction("cn.mellavan.scbiz.update.num");
                    activity.sendBroadcast(broadcast);
                }
            });
            // Returning true consumes the long press, so no tap is handled after it.
            return true;
        }
    };
}
