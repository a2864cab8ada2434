/*
 * Shows the SC_GHSListEntity records in the given list as cards and lets the user open or delete
 * one. onBindViewHolder passes each entry to initNormal, which fills the title, summary,
 * registration number and creation time. It also sets a licence-completeness badge and, when
 * SystemConfig.EVN is 1, an in-province or out-of-province badge, then tags the row with its
 * position. A tap opens SC_FXSRecordUpdateActivity for the record's id. A long press hands the id
 * and the delete URL to DeleteDataTools, whose callback removes the entry from the shared list and
 * refreshes. Both listeners are single instances shared by all rows and find their entry through
 * the position tag.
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
import cn.mellavan.scbiz.app.ui.sh.SC_FXSRecordUpdateActivity;

import java.util.List;

public class SC_FXSListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SC_GHSListEntity.ListObjectBean> list;
    private Activity activity;
    private int normal = 1;
    private int foot = 99;
    private LayoutInflater mInflater;


    public SC_FXSListAdapter(Activity activity, Context context, List<SC_GHSListEntity.ListObjectBean> list) {
        this.context = context;
        this.activity = activity;
        this.mInflater = LayoutInflater.from(this.context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // One layout for every row, since getItemViewType always reports normal.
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
     * Shared by every row; the tapped row is found from the position string set as its tag in
     * initNormal.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {//创建事件监听
        @Override
        public void onClick(View v) {
            int index = Integer.parseInt(v.getTag().toString());
            Intent intent = new Intent(activity, SC_FXSRecordUpdateActivity.class);
            // isAdd is sent as false, together with the record id converted to a string, for the
            // edit screen to read.
            intent.putExtra("isAdd", false);
            intent.putExtra("id", list.get(index).getId() + "");
            activity.startActivity(intent);
        }
    };


    /**
     * One listener for all rows: a long press starts a delete through DeleteDataTools for the
     * record of the pressed row.
     */
    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            int index = Integer.parseInt(v.getTag().toString());
            DeleteDataTools deleteDataTools = new DeleteDataTools(activity);
            // The index goes to DeleteDataTools together with the id and the URL and comes back in
            // the callback. The callback removes that entry from the list shared with the caller.
            deleteDataTools.doDelete(list.get(index).getId() + "", SystemConfig.URL.SC_GetDelEnterinfo, index, new RecyclerItemDelImp() {
                @Override
                public void RecyclerItemOnDel(int index) {
                    list.remove(index);
                    // A full refresh rebinds every row, which also rewrites each row's position
                    // tag after the removal shifts later entries down by one.
                    notifyDataSetChanged();
                }
            });
            // Returning true consumes the long press, so the tap listener does not fire for the
            // same touch.
            return true;
        }
    };

    private void initNormal(SC_GHSListEntity.ListObjectBean entity, int position, RecyclerView.ViewHolder holder) {
        NormalViewHolder hd = (NormalViewHolder) holder;
        // The province badge is handled only when EVN is 1. Otherwise this method leaves it as the
        // layout or an earlier bind left it.
        if (SystemConfig.EVN == 1) {
            hd.food_sc_scs_list_tv_province.setVisibility(View.VISIBLE);
            // An empty waisheng, or any value other than "1", shows 本省 in the blue style; only "1"
            // gives 外省 in red.
            if (StringUtils.isEmpty(entity.getWaisheng())) {
                hd.food_sc_scs_list_tv_province.setText("本省");
                hd.food_sc_scs_list_tv_province.setBackgroundResource(R.drawable.shape_d2_corner_4dp);
                hd.food_sc_scs_list_tv_province.setTextColor(ContextCompat.getColor(context, R.color.color_38afff));
            } else {
                if (entity.getWaisheng().equals("1")) {
                    hd.food_sc_scs_list_tv_province.setText("外省");
                    hd.food_sc_scs_list_tv_province.setBackgroundResource(R.drawable.shape_fd_corner_4dp);
                    hd.food_sc_scs_list_tv_province.setTextColor(ContextCompat.getColor(context, R.color.color_ec292d));
                } else {
                    hd.food_sc_scs_list_tv_province.setText("本省");
                    hd.food_sc_scs_list_tv_province.setBackgroundResource(R.drawable.shape_d2_corner_4dp);
                    hd.food_sc_scs_list_tv_province.setTextColor(ContextCompat.getColor(context, R.color.color_38afff));
                }
            }

        }


        // Mertype "1" marks the name as a personal record and puts entname in the summary. Any
        // other value is shown as an enterprise with fzr in the summary.
        if (entity.getMertype().equals("1")) {
            hd.food_sc_scs_list_tv_title.setText("(个人)" + entity.getEntname());
            hd.food_sc_scs_list_tv_summary.setText(entity.getEntname() + "|" + entity.getPhone());
        } else {
            hd.food_sc_scs_list_tv_title.setText("(企业)" + entity.getEntname());
            hd.food_sc_scs_list_tv_summary.setText(entity.getFzr() + "|" + entity.getPhone());
        }
        hd.food_sc_scs_list_tv_id.setText("注册号：" + entity.getRegno());
        // StringUtils.cutTime shortens createtime before it is shown.
        hd.food_sc_scs_list_tv_time.setText(StringUtils.cutTime(entity.getCreatetime()));

        // Only "Y" counts as complete and gets the blue badge; every other value gets the red
        // incomplete badge.
        if (entity.getIscomplete().equals("Y")) {
            hd.food_sc_scs_list_tv_iscomplete.setText("证照完整");
            hd.food_sc_scs_list_tv_iscomplete.setBackgroundResource(R.drawable.shape_d2_corner_4dp);
            hd.food_sc_scs_list_tv_iscomplete.setTextColor(ContextCompat.getColor(context, R.color.color_38afff));
        } else {
            hd.food_sc_scs_list_tv_iscomplete.setText("证照不完整");
            hd.food_sc_scs_list_tv_iscomplete.setBackgroundResource(R.drawable.shape_fd_corner_4dp);
            hd.food_sc_scs_list_tv_iscomplete.setTextColor(ContextCompat.getColor(context, R.color.color_ec292d));
        }

        // The tag is rewritten on each bind, so recycled views refer to their current position.
        hd.food_sc_scs_list_layout.setTag(position + "");
        hd.food_sc_scs_list_layout.setOnClickListener(itemClickListener);

        hd.food_sc_scs_list_layout.setOnLongClickListener(onLongClickListener);
    }

    /**
     * Looks up the six text views, including the province badge, and the row layout once per
     * inflated view.
     */
    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView food_sc_scs_list_tv_title, food_sc_scs_list_tv_iscomplete, food_sc_scs_list_tv_summary, food_sc_scs_list_tv_id, food_sc_scs_list_tv_time, food_sc_scs_list_tv_province;
        LinearLayout food_sc_scs_list_layout;

        public NormalViewHolder(View view) {
            super(view);
            food_sc_scs_list_tv_title = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_title);
            food_sc_scs_list_tv_iscomplete = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_iscomplete);
            food_sc_scs_list_tv_summary = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_summary);
            food_sc_scs_list_tv_id = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_id);
            food_sc_scs_list_tv_time = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_time);
            food_sc_scs_list_layout = (LinearLayout) view.findViewById(R.id.food_sc_scs_list_layout);
            food_sc_scs_list_tv_province = (TextView)view.findViewById(R.id.food_sc_scs_list_tv_province);
        }
    }
}
