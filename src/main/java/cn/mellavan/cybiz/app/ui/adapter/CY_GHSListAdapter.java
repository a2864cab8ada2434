/*
 * Lists supply-source records in a RecyclerView, one row per record, using the same row layout as
 * the other CY list adapters. initNormal decodes the text fields when the environment flag asks
 * for it. It labels the row as personal or enterprise and picks the ID caption to match, shows
 * contact, time and completeness, and tags the row container with its index. A tap reads that tag
 * to open CY_GHSRecordUpdateActivity for the record. A long press sends the record's id to
 * DeleteDataTools, and its callback removes the item from the shared list and rebinds every row.
 */
package cn.mellavan.cybiz.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.tools.DeleteDataTools;
import cn.mellavan.common.util.Encoder;
import cn.mellavan.common.util.RecyclerItemDelImp;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.cybiz.app.common.entity.CY_GHSListEntity;
import cn.mellavan.cybiz.app.ui.sh.CY_GHSRecordUpdateActivity;
import cn.mellavan.scbiz.app.ui.R;

import java.util.List;

public class CY_GHSListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Drives inflation and colour lookup; activity is kept for the intent and for the delete
     * helper.
     */
    private Context context;
    private Activity activity;
    private LayoutInflater mInflater;
    private int normal = 1;
    private int foot = 99;
    /**
     * Reassigned on every bind to the type of the row just bound, so it reflects the most recently
     * bound record only.
     */
    private String mSuptype;//1.个人  其他.企业
    // 数据
    private List<CY_GHSListEntity.ListObjectBean> list;
    public CY_GHSListAdapter(Activity activity, Context context,
                             List<CY_GHSListEntity.ListObjectBean> list) {
        this.context = context;
        this.activity = activity;
        this.mInflater = LayoutInflater.from(this.context);
        // Stores the caller's list itself, so deletions made here are visible to whoever supplied
        // it.
        this.list = list;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder ViewHolder = null;
        // Every row uses one layout whatever viewType is; false for attachToRoot leaves attaching
        // to RecyclerView.
        ViewHolder = new NormalViewHolder(mInflater.inflate(
                R.layout.food_lt_scs_list_item, parent, false));
        return ViewHolder;
    }
    @Override
    public int getItemViewType(int position) {
        return normal;
    }
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CY_GHSListEntity.ListObjectBean entity = list.get(position);
        initNormal(entity, position, holder);
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Holds the row's five text views and the clickable container, found once when the row is
     * inflated and reused when recycled.
     */
    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView food_sc_scs_list_tv_title;
        TextView food_sc_scs_list_tv_summary;
        TextView food_sc_scs_list_tv_id;
        TextView food_sc_scs_list_tv_time;
        TextView food_sc_scs_list_tv_iscomplete;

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
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void initNormal(final CY_GHSListEntity.ListObjectBean entity, int position, RecyclerView.ViewHolder holder) {
        final NormalViewHolder hd = (NormalViewHolder) holder;
        mSuptype = entity.getSuptype();
        String entname = entity.getEntname();
        String fzr = entity.getFzr();
        String phone = entity.getPhone();
        String  regno = entity.getRegno();
        // When SystemConfig.EVN is 0, 2 or 22, name, contact, phone and regno are passed through
        // Encoder.decode with SystemConfig.String_key before display.
        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
            entname= Encoder.decode(SystemConfig.String_key,entname);
            fzr =Encoder.decode(SystemConfig.String_key,fzr);
            phone =Encoder.decode(SystemConfig.String_key,phone);
            regno =Encoder.decode(SystemConfig.String_key,regno);
        }

        // Calling equals on the literal tolerates a null supplier type, which falls into the
        // enterprise branch. Type "1" shows regno under an ID-card caption; every other type shows
        // it under a business-licence caption.
        if ("1".equals(entity.getSuptype())){
            hd.food_sc_scs_list_tv_title.setText("(个人)"+entname);
            hd.food_sc_scs_list_tv_id.setText("身份证号：" + regno);
        }else{
            hd.food_sc_scs_list_tv_title.setText("(企业)"+entname);
            hd.food_sc_scs_list_tv_id.setText("营业执照号：" + regno);
        }
        // Contact and phone each go through StringUtils.valueOf before being joined with " | ".
        hd.food_sc_scs_list_tv_summary.setText(StringUtils.valueOf(fzr) + " | " + StringUtils.valueOf(phone));
        hd.food_sc_scs_list_tv_time.setText(TimeTools.cutTime(entity.getCreatetime()));

        // Unlike the supplier type, the completeness flag is dereferenced directly, so it must be
        // non-null. Only "Y" yields the complete label and styling; the incomplete styling uses
        // resources from another module's R class.
        if (entity.getIscomplete().equals("Y")){
            hd.food_sc_scs_list_tv_iscomplete.setText("证照完整");
            hd.food_sc_scs_list_tv_iscomplete.setBackgroundResource(R.drawable.shape_d2_corner_4dp);
            hd.food_sc_scs_list_tv_iscomplete.setTextColor(ContextCompat.getColor(context, R.color.color_38afff));
        }else{
            hd.food_sc_scs_list_tv_iscomplete.setText("证照不完整");
            hd.food_sc_scs_list_tv_iscomplete.setBackgroundResource(com.gallerix.y_15_self_check.R.drawable.shape_fd_corner_4dp);
            hd.food_sc_scs_list_tv_iscomplete.setTextColor(ContextCompat.getColor(context, com.gallerix.y_15_self_check.R.color.color_ec292d));
        }

        // The position is kept as a string tag because the listeners are shared by all rows. After
        // a deletion, notifyDataSetChanged rebinds the visible rows, so their tags match the
        // shortened list again.
        hd.food_sc_scs_list_layout.setTag(position + "");
        hd.food_sc_scs_list_layout.setOnClickListener(itemClickListener);
        hd.food_sc_scs_list_layout.setOnLongClickListener(onLongClickListener);
    }

    /**
     * item点击事件回调
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Parses the tag back into an index into list; this relies on initNormal having tagged
            // this view.
            int position = Integer.parseInt(v.getTag().toString());
            // Opens the update screen for editing, not adding, with the supplier type and the id
            // converted to a string.
            Intent intent = new Intent(activity, CY_GHSRecordUpdateActivity.class);
            intent.putExtra("isAdd", false);
            intent.putExtra("suptype", list.get(position).getSuptype());
            intent.putExtra("id", list.get(position).getId()+"");
            activity.startActivity(intent);
        }
    };

    /**
     * 删除事件回调
     */
    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The long press finds its record through the same tag mechanism as the tap.
            int position = Integer.parseInt(v.getTag().toString());
            DeleteDataTools deleteDataTools = new DeleteDataTools(activity);
            // DeleteDataTools receives the id, the CY_GetDelEnterinfo endpoint and the position;
            // it calls RecyclerItemOnDel with the index to remove.
            deleteDataTools.doDelete(list.get(position).getId()+"", SystemConfig.URL.CY_GetDelEnterinfo, position, new RecyclerItemDelImp() {
                @Override
                public void RecyclerItemOnDel(int index) {
                    // For example, deleting index 0 from three items leaves two; the full refresh
                    // re-tags them "0" and "1".
                    list.remove(index);
                    notifyDataSetChanged();
                }
            });
            // Consuming the long press stops the click listener from firing for the same gesture.
            return true;
        }
    };
}
