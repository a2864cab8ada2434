/*
 * Shows supplier rows of LT_SCSListEntity.ListObjectBean in the food_lt_scs_list_item layout and
 * reports taps to a caller-supplied RecyclerItemClickImp instead of navigating itself.
 * onBindViewHolder passes each row to initNormal. initNormal decodes the name, responsible person,
 * phone and registration number with Encoder.decode when SystemConfig.EVN is 0, 2 or 22, fills the
 * views, and tags the row layout with its position. The shared itemClickListener turns that tag
 * back into an index and passes it to the callback, which must look the entry up in the same list
 * it passed in.
 */
package cn.mellavan.ltbiz.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.Encoder;
import cn.mellavan.common.util.RecyclerItemClickImp;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.ltbiz.app.common.entity.LT_SCSListEntity;
import cn.mellavan.scbiz.app.ui.R;

import java.util.List;

public class LT_SPJH_GHSListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    private List<LT_SCSListEntity.ListObjectBean> list;
    /**
     * Receives the adapter position of each tapped row. The adapter itself does nothing else on a
     * tap.
     */
    private RecyclerItemClickImp recyclerItemClickImp;

    private int normal = 1;
    private int foot = 99;
    private Activity activity;

    /**
     * act and ctx are kept, ctx only to build the LayoutInflater. items is stored by reference, so
     * its indexes are the ones reported to recyclerItemClickImp.
     */
    public LT_SPJH_GHSListAdapter(Activity act,Context ctx, List<LT_SCSListEntity.ListObjectBean> items, RecyclerItemClickImp recyclerItemClickImp) {
        this.context = ctx;
        this.activity = act;
        mInflater = LayoutInflater.from(context);
        list = items;
        this.recyclerItemClickImp = recyclerItemClickImp;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder is a NormalViewHolder, because getItemViewType always returns normal.
        RecyclerView.ViewHolder ViewHolder;
        ViewHolder = new LT_SPJH_GHSListAdapter.NormalViewHolder(mInflater.inflate(
                R.layout.food_lt_scs_list_item, parent, false));
        return ViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return normal;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LT_SCSListEntity.ListObjectBean entity = list.get(position);
        initNormal(entity, position, holder);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void initNormal(LT_SCSListEntity.ListObjectBean entity, int position, RecyclerView.ViewHolder holder) {
        LT_SPJH_GHSListAdapter.NormalViewHolder hd = (LT_SPJH_GHSListAdapter.NormalViewHolder) holder;
        // The raw values are read first, so environments other than 0, 2 and 22 show them
        // unchanged.
        String entname = entity.getEntname();
        String fzr = entity.getFzr();
        String phone = entity.getPhone();
        String regno = entity.getRegno();
        // These environments deliver the supplier fields encoded
        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
            // Each field is decoded again from its getter with SystemConfig.String_key, replacing
            // the raw value read above.
            entname = Encoder.decode(SystemConfig.String_key, entity.getEntname());
            fzr = Encoder.decode(SystemConfig.String_key, entity.getFzr());
            phone = Encoder.decode(SystemConfig.String_key, entity.getPhone());
            regno = Encoder.decode(SystemConfig.String_key, entity.getRegno());
        }
        hd.food_sc_scs_list_tv_title.setText(entname);
        // Person and phone are joined with " | ". Because this is string concatenation, a null
        // value shows as the text null.
        hd.food_sc_scs_list_tv_summary.setText(fzr+ " | " + phone);
        hd.food_sc_scs_list_tv_id.setText(regno);
        // createtime is shortened by TimeTools.cutTime before it is displayed.
        hd.food_sc_scs_list_tv_time.setText(TimeTools.cutTime(entity.getCreatetime()));
        // Only the exact string Y counts as complete. A null or any other value gives the
        // incomplete label.
        if ("Y".equals(entity.getIscomplete()))hd.food_sc_scs_list_tv_iscomplete.setText( "证照完整");
        else hd.food_sc_scs_list_tv_iscomplete.setText("证照不完整");
        // The completeness view is hidden on every bind, whatever text was set just above.
        hd.food_sc_scs_list_tv_iscomplete.setVisibility(View.GONE);
        // The position tag is refreshed on each bind, so a recycled row reports its current index.
        hd.food_sc_scs_list_layout.setTag(position + "");
        hd.food_sc_scs_list_layout.setOnClickListener(itemClickListener);
    }
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = Integer.parseInt(v.getTag().toString());
            // Only the index is passed on, and the callback resolves the row itself.
            recyclerItemClickImp.RecyclerItemOnClick(index);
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
