/*
 * Shows each record in the given list as a card with a type-prefixed name, a contact summary,
 * registration number, creation time and a licence-completeness badge, and lets the user open or
 * delete it. initNormal fills each card and tags its layout with the row position. A tap opens
 * SC_GHSRecordUpdateActivity with the record's id and type. A long press sends the id to
 * DeleteDataTools, whose callback removes the entry from the caller's list and redraws. This
 * adapter has no province badge, and it checks mertype in a way that tolerates null.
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
import cn.mellavan.scbiz.app.common.entity.SC_GHSListEntity;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.scbiz.app.ui.sh.SC_GHSRecordUpdateActivity;

import java.util.List;

/**
 * 上游供货商列表
 */
public class SC_GHSListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SC_GHSListEntity.ListObjectBean> list;
    private Activity activity;
    private int normal = 1;
    private int foot = 99;
    private LayoutInflater mInflater;


    public SC_GHSListAdapter(Activity activity, Context context, List<SC_GHSListEntity.ListObjectBean> list) {
        this.context = context;
        this.activity = activity;
        this.mInflater = LayoutInflater.from(this.context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row gets the same layout, since getItemViewType always returns normal.
        return new NormalViewHolder(mInflater.inflate(R.layout.food_lt_scs_list_item, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        return normal;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SC_GHSListEntity.ListObjectBean entity = list.get(position);
        initNormal(entity, position, holder);

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * One listener for all rows; the row is found through the position string stored as the layout
     * tag.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {//创建事件监听
        @Override
        public void onClick(View v) {
            int index = Integer.parseInt(v.getTag().toString());
            Intent intent = new Intent(activity, SC_GHSRecordUpdateActivity.class);
            intent.putExtra("isAdd", false);
            intent.putExtra("id", list.get(index).getId() + "");
            // Besides the id, the record's mertype is sent under the key suptype, so the edit
            // screen also receives the record's type.
            intent.putExtra("suptype", list.get(index).getMertype());
            activity.startActivity(intent);
        }
    };

    /**
     * A long press asks DeleteDataTools to delete the pressed row's record.
     */
    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            int index = Integer.parseInt(v.getTag().toString());
            DeleteDataTools deleteDataTools = new DeleteDataTools(activity);
            // The index passed in comes back in the callback, which removes that entry from the
            // list shared with the caller.
            deleteDataTools.doDelete(list.get(index).getId() + "", SystemConfig.URL.SC_GetDelEnterinfo,index,new RecyclerItemDelImp() {
                @Override
                public void RecyclerItemOnDel(int index) {
                    list.remove(index);
                    // A full refresh rebinds all rows, so the position tags of later rows shift
                    // down to match the shortened list.
                    notifyDataSetChanged();
                }
            });
            // Returning true consumes the long press, so no tap follows it.
            return true;
        }
    };

    private void initNormal(SC_GHSListEntity.ListObjectBean entity, int position, RecyclerView.ViewHolder holder) {
        NormalViewHolder hd = (NormalViewHolder) holder;

        // Mertype "1" is an individual, with entname in the summary; any other value is an
        // enterprise, with fzr. A null mertype counts as an enterprise.
        if("1".equals(entity.getMertype())){
            hd.food_sc_scs_list_tv_title.setText("(个人)"+entity.getEntname());
            hd.food_sc_scs_list_tv_summary.setText(entity.getEntname() + " | " + entity.getPhone());
        }else{
            hd.food_sc_scs_list_tv_title.setText("(企业)"+entity.getEntname());
            hd.food_sc_scs_list_tv_summary.setText(entity.getFzr() + " | " + entity.getPhone());
        }
        hd.food_sc_scs_list_tv_id.setText("注册号：" +  entity.getRegno());
        // StringUtils.cutTime shortens createtime for display.
        hd.food_sc_scs_list_tv_time.setText(StringUtils.cutTime(entity.getCreatetime()));

        // Only "Y" gives the blue complete badge; any other value gives the red incomplete one.
        if (entity.getIscomplete().equals("Y")) {
            hd.food_sc_scs_list_tv_iscomplete.setText("证照完整");
            hd.food_sc_scs_list_tv_iscomplete.setBackgroundResource(R.drawable.shape_d2_corner_4dp);
            hd.food_sc_scs_list_tv_iscomplete.setTextColor(ContextCompat.getColor(context,R.color.color_38afff));
        } else {
            hd.food_sc_scs_list_tv_iscomplete.setText("证照不完整");
            hd.food_sc_scs_list_tv_iscomplete.setBackgroundResource(R.drawable.shape_fd_corner_4dp);
            hd.food_sc_scs_list_tv_iscomplete.setTextColor(ContextCompat.getColor(context,R.color.color_ec292d));
        }

        // The tag is set on every bind, so a recycled view always carries its current position.
        hd.food_sc_scs_list_layout.setTag(position + "");
        hd.food_sc_scs_list_layout.setOnClickListener(itemClickListener);

        hd.food_sc_scs_list_layout.setOnLongClickListener(onLongClickListener);
    }

    /**
     * Caches the five text views and the row layout once per inflated view; this holder has no
     * province view.
     */
    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView food_sc_scs_list_tv_title, food_sc_scs_list_tv_iscomplete,food_sc_scs_list_tv_summary, food_sc_scs_list_tv_id, food_sc_scs_list_tv_time;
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
