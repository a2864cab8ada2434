/*
 * Binds a caller-owned list of raw-material records into rows, reusing the supplier list item
 * layout. A tap opens SC_SPYLRecordUpdateActivity to edit the tapped record. A long press sends
 * the record id to DeleteDataTools with the material delete endpoint, and its callback removes the
 * entry from the shared list and redraws. Both listeners are single instances shared by all rows,
 * and find their record through the position string each bind stores in the row's tag.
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
import cn.mellavan.scbiz.app.common.entity.SC_SPYLEntity;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.scbiz.app.ui.sp.SC_SPYLRecordUpdateActivity;

import java.util.List;

/**
 * 原料列表
 */
public class SC_SPYLListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private Activity activity;
    private LayoutInflater mInflater;
    /**
     * The caller's list is held by reference, so deletions here also remove the entry from the
     * caller's list.
     */
    private List<SC_SPYLEntity.ListObjectBean> list;
    private int normal = 1;
    private int foot = 99;

    public SC_SPYLListAdapter(Activity a, Context c, List<SC_SPYLEntity.ListObjectBean> l)
    {
        context = c;
        activity = a;
        mInflater = LayoutInflater.from(context);
        list = l;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The supplier row layout is reused, so the holder's field names follow that layout rather
        // than the material data placed in them.
        return new NormalViewHolder(mInflater.inflate(R.layout.food_lt_scs_list_item, parent, false));

    }
    @Override
    public int getItemViewType(int position) {
        return normal;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SC_SPYLEntity.ListObjectBean entity = list.get(position);

        initNormal(entity, position, holder);

    }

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
    private void initNormal(SC_SPYLEntity.ListObjectBean entity,int position,RecyclerView.ViewHolder holder) {

        NormalViewHolder hd = (NormalViewHolder) holder;

        // Slots are repurposed: the title shows the name, the summary shows the producer, the id
        // slot shows the barcode and the time slot shows the save date.
        hd.food_sc_scs_list_tv_title.setText(entity.getMdsename());
        hd.food_sc_scs_list_tv_summary.setText("生产商："+entity.getProenter());
        hd.food_sc_scs_list_tv_id.setText("条码："+entity.getBarcode());
        hd.food_sc_scs_list_tv_time.setText("保质期："+entity.getSavedate());
        // Only the exact string "Y" is complete. Text, background and text colour are all set in
        // both branches so recycled rows never keep another row's badge.
        if(entity.getIscomplete().equals("Y")){
            hd.food_sc_scs_list_tv_iscomplete.setText("证照完整");
            hd.food_sc_scs_list_tv_iscomplete.setBackgroundResource(R.drawable.shape_d2_corner_4dp);
            hd.food_sc_scs_list_tv_iscomplete.setTextColor(ContextCompat.getColor(context, R.color.color_38afff));
        }else{
            hd.food_sc_scs_list_tv_iscomplete.setText("证照不完整");
            hd.food_sc_scs_list_tv_iscomplete.setBackgroundResource(R.drawable.shape_fd_corner_4dp);
            hd.food_sc_scs_list_tv_iscomplete.setTextColor(ContextCompat.getColor(context, R.color.color_ec292d));
        }

        // The position tag is refreshed on every bind because the view may have been recycled from
        // another position.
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
            // The callback receives the same position passed here and removes that index.
            // notifyDataSetChanged rebinds all rows so later tags shift down by one, for example
            // row 2 becomes tag "1" after row 0 is deleted.
            deleteDataTools.doDelete(list.get(position).getId()+"", SystemConfig.URL.SC_GetDelMematerinfo,position,new RecyclerItemDelImp() {
                @Override
                public void RecyclerItemOnDel(int postion) {
                    list.remove(postion);
                    notifyDataSetChanged();
                }
            });
            // Returning true consumes the long press so the tap listener on the same layout does
            // not also open the edit screen.
            return true;
        }
    };

    //ON CLICK
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position=Integer.parseInt(v.getTag().toString());
            Intent intent = new Intent(activity, SC_SPYLRecordUpdateActivity.class);
            // isAdd false tells the screen it edits an existing record, identified by the id sent
            // as a string.
            intent.putExtra("isAdd",false);
            intent.putExtra("id",""+list.get(position).getId());
            activity.startActivity(intent);
        }
    };
}
