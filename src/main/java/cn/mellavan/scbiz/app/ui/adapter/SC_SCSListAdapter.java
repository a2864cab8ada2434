/*
 * Binds a caller-owned list of supplier records into rows of one layout and routes row gestures. A
 * tap opens SC_SCSRecordUpdateActivity to edit that record. A long press hands the record id to
 * DeleteDataTools, whose callback removes the entry from the same list and redraws. Both listeners
 * are single instances shared by all rows. Each bound row stores its adapter position as a string
 * tag, which the listeners parse back to find the record.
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
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.scbiz.app.common.entity.SC_SCSListEntity;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.scbiz.app.ui.sh.SC_SCSRecordUpdateActivity;

import java.util.List;

/**
 * 供货商列表
 */
public class SC_SCSListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The inflater and colour lookups use this context, while navigation and DeleteDataTools use
     * the activity field below.
     */
    private Context context;
    private Activity activity;
    private LayoutInflater mInflater;
    /**
     * The caller's list object is kept by reference, so removals made by the delete callback also
     * change the caller's list.
     */
    private List<SC_SCSListEntity.ListObjectBean> list;
    private int normal = 1;
    private int foot = 99;

    public SC_SCSListAdapter(Activity a, Context c, List<SC_SCSListEntity.ListObjectBean> l)
    {
        context = c;
        activity = a;
        mInflater = LayoutInflater.from(context);
        list = l;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new NormalViewHolder(mInflater.inflate(R.layout.food_lt_scs_list_item, parent, false));

    }
    @Override
    public int getItemViewType(int position) {
        // Every row uses the one view type, so onCreateViewHolder ignores viewType and always
        // inflates the same layout.
        return normal;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SC_SCSListEntity.ListObjectBean entity = list.get(position);

        initNormal(entity, position, holder);

    }

    /**
     * Looks up each child view once when the row is created, so rebinding a recycled row only sets
     * text, styling and listeners.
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

            food_sc_scs_list_tv_title = view.findViewById(R.id.food_sc_scs_list_tv_title);
            food_sc_scs_list_tv_iscomplete = view.findViewById(R.id.food_sc_scs_list_tv_iscomplete);
            food_sc_scs_list_tv_summary = view.findViewById(R.id.food_sc_scs_list_tv_summary);
            food_sc_scs_list_tv_id = view.findViewById(R.id.food_sc_scs_list_tv_id);
            food_sc_scs_list_tv_time = view.findViewById(R.id.food_sc_scs_list_tv_time);

            food_sc_scs_list_layout = view.findViewById(R.id.food_sc_scs_list_layout);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    private void initNormal(SC_SCSListEntity.ListObjectBean entity,int position,RecyclerView.ViewHolder holder) {

        NormalViewHolder hd = (NormalViewHolder) holder;

        // An empty mertype shows the bare name as title and getFzr() plus phone as summary. A
        // value of exactly "1" adds the personal prefix and puts the name instead of getFzr() in
        // the summary. Any other value adds the enterprise prefix.
        if(StringUtils.isEmpty(entity.getMertype())){
            hd.food_sc_scs_list_tv_title.setText(entity.getEntname());
            hd.food_sc_scs_list_tv_summary.setText(entity.getFzr()+" | "+entity.getPhone());
        }else{
            if(entity.getMertype().equals("1")){
                hd.food_sc_scs_list_tv_title.setText("(个人)"+entity.getEntname());
                hd.food_sc_scs_list_tv_summary.setText(entity.getEntname()+" | "+entity.getPhone());
            }else{
                hd.food_sc_scs_list_tv_title.setText("(企业)"+entity.getEntname());
                hd.food_sc_scs_list_tv_summary.setText(entity.getFzr()+" | "+entity.getPhone());
            }
        }
        hd.food_sc_scs_list_tv_id.setText("注册号："+entity.getRegno());
        hd.food_sc_scs_list_tv_time.setText(StringUtils.cutTime(entity.getCreatetime()));
        // Only the exact string "Y" counts as complete. Both branches set text, background and
        // colour together, because a recycled row would otherwise keep the previous row's badge
        // styling.
        if(entity.getIscomplete().equals("Y")){
            hd.food_sc_scs_list_tv_iscomplete.setText("证照完整");
            hd.food_sc_scs_list_tv_iscomplete.setBackgroundResource(R.drawable.shape_d2_corner_4dp);
            hd.food_sc_scs_list_tv_iscomplete.setTextColor(ContextCompat.getColor(context, R.color.color_38afff));
        }else{
            hd.food_sc_scs_list_tv_iscomplete.setText("证照不完整");
            hd.food_sc_scs_list_tv_iscomplete.setBackgroundResource(R.drawable.shape_fd_corner_4dp);
            hd.food_sc_scs_list_tv_iscomplete.setTextColor(ContextCompat.getColor(context, R.color.color_ec292d));
        }

        // The tag must be reset on every bind because recycled views move between positions, and
        // the shared listeners use only this tag to find the record.
        hd.food_sc_scs_list_layout.setTag("" + position);
        hd.food_sc_scs_list_layout.setOnClickListener(itemClickListener);
        hd.food_sc_scs_list_layout.setOnLongClickListener(onLongClickListener);
    }

    //DEL
    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() { //长按事件
        @Override
        public boolean onLongClick(View v) {
            int position=Integer.parseInt(v.getTag().toString());
            //确定是哪个item
            DeleteDataTools deleteDataTools = new DeleteDataTools(activity);
            // The callback removes the index passed here. notifyDataSetChanged then rebinds every
            // row so tags follow the shifted list: deleting row 0 of three leaves the former rows
            // 1 and 2 tagged "0" and "1".
            deleteDataTools.doDelete(list.get(position).getId()+"", SystemConfig.URL.SC_GetDelEnterinfo,position,new RecyclerItemDelImp() {
                @Override
                public void RecyclerItemOnDel(int postion) {
                    list.remove(postion);
                    notifyDataSetChanged();
                }
            });
            // Returning true consumes the long press, so the same gesture does not also fire the
            // tap listener.
            return true;
        }
    };

    //ON CLICK
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position=Integer.parseInt(v.getTag().toString());
            Intent intent = new Intent(activity, SC_SCSRecordUpdateActivity.class);
            // isAdd false opens the screen as an edit of an existing record. The id goes as a
            // string and the row's mertype as suptype, so the screen gets both the key and the
            // record type.
            intent.putExtra("isAdd",false);
            intent.putExtra("id",""+list.get(position).getId());
            intent.putExtra("suptype",list.get(position).getMertype());
            activity.startActivity(intent);
        }
    };
}
