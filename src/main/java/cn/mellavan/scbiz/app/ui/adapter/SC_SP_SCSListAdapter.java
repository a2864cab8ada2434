/*
 * Shows a caller-owned list of supplier records as a picker. Under certain SystemConfig.EVN
 * values, the name, getFzr(), phone and registration number are first run through Encoder.decode
 * with the shared key. Tapping a row writes the chosen name into a text field of the hosting
 * activity and stores the registration number in that field's tag. It then hides the list
 * container and reports the position to the caller's RecyclerItemClickImp. All rows share one
 * click listener, which finds its record through the row's position tag.
 */
package cn.mellavan.scbiz.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.Encoder;
import cn.mellavan.common.util.RecyclerItemClickImp;
import cn.mellavan.scbiz.app.common.entity.SC_SCSListEntity;
import cn.mellavan.scbiz.app.ui.R;

import java.util.List;

/**
 * 选择供货商列表
 */
public class SC_SP_SCSListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private Activity activity;
    private LayoutInflater mInflater;
    private List<SC_SCSListEntity.ListObjectBean> list;
    private int normal = 1;
    private int foot = 99;
    /**
     * The callback is supplied by the host and invoked after the activity fields have been filled,
     * so the host sees the selection already applied.
     */
    private RecyclerItemClickImp recyclerItemClickImp;
    public SC_SP_SCSListAdapter(Activity a, Context c, List<SC_SCSListEntity.ListObjectBean> l, RecyclerItemClickImp click)
    {
        context = c;
        activity = a;
        mInflater = LayoutInflater.from(context);
        list = l;
        recyclerItemClickImp = click;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new NormalViewHolder(mInflater.inflate(R.layout.food_lt_scs_list_item, parent, false));

    }
    @Override
    public int getItemViewType(int position) {
        return normal;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SC_SCSListEntity.ListObjectBean entity = list.get(position);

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
    private void initNormal(SC_SCSListEntity.ListObjectBean entity,int position,RecyclerView.ViewHolder holder) {

        NormalViewHolder hd = (NormalViewHolder) holder;

        // The fields are copied into locals so decoding changes only what is displayed, never the
        // entity stored in the list.
        String entname= entity.getEntname();
        String fzr= entity.getFzr();
        String phone= entity.getPhone();
        String regno= entity.getRegno();
        // in these environments the server sends the fields encoded
        if(SystemConfig.EVN==0||SystemConfig.EVN==2||SystemConfig.EVN==22){
            entname = Encoder.decode(SystemConfig.String_key,entname);
            fzr = Encoder.decode(SystemConfig.String_key,fzr);
            phone = Encoder.decode(SystemConfig.String_key,phone);
            regno = Encoder.decode(SystemConfig.String_key,regno);
        }

        hd.food_sc_scs_list_tv_title.setText(entname);
        hd.food_sc_scs_list_tv_summary.setText(fzr+"|"+phone);
        hd.food_sc_scs_list_tv_id.setText(regno);
        // The creation time is shown as received, without the trimming other lists apply.
        hd.food_sc_scs_list_tv_time.setText(entity.getCreatetime());

        // The completeness text is still set, but the badge is hidden just below, so it never
        // appears in this picker.
        if(entity.getIscomplete().equals("Y")){
            hd.food_sc_scs_list_tv_iscomplete.setText("证照完整");
        }else{
            hd.food_sc_scs_list_tv_iscomplete.setText("证照不完整");
        }
        hd.food_sc_scs_list_tv_iscomplete.setVisibility(View.GONE);
        // The position tag is reset on every bind because recycled views move between positions.
        hd.food_sc_scs_list_layout.setTag("" + position);
        hd.food_sc_scs_list_layout.setOnClickListener(itemClickListener);
    }


    //ON CLICK
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position=Integer.parseInt(v.getTag().toString());

            // These lookups search the hosting activity's layout, so this adapter works only
            // inside a screen whose layout has both ids.
            FrameLayout food_sc_sp_record_layout_list = activity.findViewById(R.id.food_sc_sp_record_layout_list);
            TextView food_sc_scs_record_edt_9 = activity.findViewById(R.id.food_sc_scs_record_edt_9);
            // Values are re-read from the list entity and decoded again under the same EVN
            // condition as in binding, because only the raw fields are stored.
            String EntName = list.get(position).getEntname();
            String SupRegno = list.get(position).getRegno();
            if(SystemConfig.EVN==0||SystemConfig.EVN==2||SystemConfig.EVN==22){
                EntName = Encoder.decode(SystemConfig.String_key,EntName);
                SupRegno = Encoder.decode(SystemConfig.String_key,SupRegno);
            }
            food_sc_scs_record_edt_9.setText(EntName);
            // The registration number is kept as the field's tag rather than its text, so the host
            // can read it later without showing it.
            food_sc_scs_record_edt_9.setTag(SupRegno);
            // Hiding the container closes the picker once a choice is made.
            food_sc_sp_record_layout_list.setVisibility(View.GONE);

            recyclerItemClickImp.RecyclerItemOnClick(position);
        }
    };

}
