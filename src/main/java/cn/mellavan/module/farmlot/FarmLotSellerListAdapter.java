/*
 * Shows market seller records in a RecyclerView, one row layout per record, and lets the user open
 * or delete a record from its row. onBindViewHolder hands each record to initNormal, which fills
 * the row's text views, decodes the name and credit code for some SystemConfig.EVN values, and
 * stores the row position as a string tag on the row layout. Two shared listeners read that tag
 * back to find the record in the same list: a tap opens the edit screen with the record id, and a
 * long press asks DeleteDataTools to delete it, then drops it from the list in a callback.
 */
package cn.mellavan.module.farmlot;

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
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.cybiz.app.common.entity.CY_SCSListEntity;
import cn.mellavan.cybiz.app.ui.sh.CY_SCSRecordUpdateActivity;
import cn.mellavan.scbiz.app.ui.R;

import java.util.List;

public class FarmLotSellerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Held by reference, so removals made by the delete callback also change the caller's list.
     */
    private List<CY_SCSListEntity.ListObjectBean> list;

    /**
     * The only view type; getItemViewType always returns it and onCreateViewHolder ignores
     * viewType.
     */
    private int normal = 1;//普通布局

    /**
     * activity starts screens and backs DeleteDataTools, while context feeds the inflater and the
     * color lookups.
     */
    public FarmLotSellerListAdapter(Activity activity, Context context, List<CY_SCSListEntity.ListObjectBean> list) {
        this.context = context;
        this.activity = activity;
        mInflater = LayoutInflater.from(this.context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets the RecyclerView attach the row itself while still using parent for
        // layout params.
        return new NormalViewHolder(mInflater.inflate(R.layout.farm_lot_seller_list_item, parent, false));
    }

    //获取条目类型。
    @Override
    public int getItemViewType(int position) {
        return normal;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CY_SCSListEntity.ListObjectBean entity = list.get(position);
        initNormal(entity, position, holder);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up every row view once per inflated row, so rebinding a recycled row does no
     * findViewById calls.
     */
    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView food_sc_scs_list_tv_title;
        TextView food_sc_scs_list_tv_iscomplete;
        TextView food_sc_scs_list_tv_summary;
        TextView food_sc_scs_list_tv_id;
        TextView food_sc_scs_list_tv_time;
        TextView food_sc_scs_list_tv_farm;
        TextView food_sc_scs_list_tv_product;
        LinearLayout food_sc_scs_list_layout;

        public NormalViewHolder(View view) {
            super(view);
            food_sc_scs_list_tv_title = view.findViewById(R.id.food_sc_scs_list_tv_title);
            food_sc_scs_list_tv_iscomplete = view.findViewById(R.id.food_sc_scs_list_tv_iscomplete);
            food_sc_scs_list_tv_summary = view.findViewById(R.id.food_sc_scs_list_tv_summary);
            food_sc_scs_list_tv_id = view.findViewById(R.id.food_sc_scs_list_tv_id);
            food_sc_scs_list_tv_time = view.findViewById(R.id.food_sc_scs_list_tv_time);
            food_sc_scs_list_tv_farm = view.findViewById(R.id.food_sc_scs_list_tv_farm);
            food_sc_scs_list_tv_product = view.findViewById(R.id.food_sc_scs_list_tv_product);
            food_sc_scs_list_layout = view.findViewById(R.id.food_sc_scs_list_layout);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void initNormal(CY_SCSListEntity.ListObjectBean entity, int position, RecyclerView.ViewHolder holder) {
        NormalViewHolder hd = (NormalViewHolder) holder;
        String entname = entity.getEntname();
        String regno = entity.getRegno();
        // Only for these EVN values are entname and regno run through Encoder.decode with the
        // shared key; otherwise they are shown as stored.
        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
            entname = Encoder.decode(SystemConfig.String_key, entname);
            regno = Encoder.decode(SystemConfig.String_key, regno);
        }
        hd.food_sc_scs_list_tv_title.setText(entname);
        hd.food_sc_scs_list_tv_summary.setText("统一社会信用代码" + regno);
        // Fixed text, not taken from the record, as is the product line below.
        hd.food_sc_scs_list_tv_id.setText("销售者属性|类型：个体工商户|市场内长期销售者");
        hd.food_sc_scs_list_tv_farm.setText("所属市场：" + entity.getAddr());
        hd.food_sc_scs_list_tv_product.setText("主营的食用农产品品种：其他产品");
        hd.food_sc_scs_list_tv_time.setText(TimeTools.cutTime(entity.getCreatetime()));
        // Only the exact value "Y" selects the blue in-operation style; any other value gives the
        // non-operation label with red text, and getIscomplete must not return null here.
        if (entity.getIscomplete().equals("Y")) {
            hd.food_sc_scs_list_tv_iscomplete.setText("在营");
            hd.food_sc_scs_list_tv_iscomplete.setBackgroundResource(R.drawable.shape_d2_corner_4dp);
            hd.food_sc_scs_list_tv_iscomplete.setTextColor(ContextCompat.getColor(context, R.color.color_38afff));
        } else {
            hd.food_sc_scs_list_tv_iscomplete.setText("非在营");
            // The drawable and color for this branch come from another module's R class.
            hd.food_sc_scs_list_tv_iscomplete.setBackgroundResource(com.gallerix.y_15_self_check.R.drawable.shape_fd_corner_4dp);
            hd.food_sc_scs_list_tv_iscomplete.setTextColor(ContextCompat.getColor(context, com.gallerix.y_15_self_check.R.color.color_ec292d));
        }

        // The position is stored as a string and parsed back by both listeners; since deletion
        // calls notifyDataSetChanged, every row is rebound and its tag refreshed, e.g. after row 3
        // is removed, the old row 4 is rebound with tag "3".
        hd.food_sc_scs_list_layout.setTag("" + position);
        hd.food_sc_scs_list_layout.setOnClickListener(itemClickListener);
        hd.food_sc_scs_list_layout.setOnLongClickListener(onLongClickListener);
    }

    /**
     * One instance serves every row; the row is identified only through the view's tag.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int index = Integer.parseInt(v.getTag().toString());
            Intent intent = new Intent(activity, CY_SCSRecordUpdateActivity.class);
            // isAdd false marks an edit of an existing record, and the id travels as a string
            // extra.
            intent.putExtra("isAdd", false);
            intent.putExtra("id", "" + list.get(index).getId());
            activity.startActivity(intent);
        }
    };

    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            int index = Integer.parseInt(v.getTag().toString());
            DeleteDataTools deleteDataTools = new DeleteDataTools(activity);
            // The index goes to doDelete and comes back in the callback, which removes that entry
            // and redraws the whole list so the position tags stay correct.
            deleteDataTools.doDelete("" + list.get(index).getId(), SystemConfig.URL.CY_GetDelEnterinfo, index, new RecyclerItemDelImp() {
                @Override
                public void RecyclerItemOnDel(int index) {
                    list.remove(index);
                    notifyDataSetChanged();
                }
            });
            // Returning true consumes the long press, so the row's click listener does not also
            // open the edit screen.
            return true;
        }
    };

}
