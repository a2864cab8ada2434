/*
 * Binds a list of registered goods records into RecyclerView rows built from
 * food_lt_scs_list_item. Each row shows the name, an optional spec with the quantity, the barcode,
 * the registration date and a self-sale badge. The caller's list is kept by reference and read by
 * position. Each bind stores the row index on the row layout as a string tag. A tap parses that
 * tag back and opens CY_YBZRecordUpdateActivity in edit mode for that record.
 */
package cn.mellavan.cybiz.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.tools.DeleteDataTools;
import cn.mellavan.common.util.RecyclerItemDelImp;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.cybiz.app.common.entity.CY_YBZListEntity;
import cn.mellavan.cybiz.app.ui.jhgl.CY_YBZRecordUpdateActivity;
import cn.mellavan.scbiz.app.ui.R;

import java.util.List;

public class CY_YBZListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int normal = 1;
    private int foot = 99;
    private Context context;
    private Activity activity;
    private LayoutInflater mInflater;
    private List<CY_YBZListEntity.ListObjectBean> list;
    /**
     * The constructor overwrites this default with its argument; the tap handler sends each
     * record's own accounttype rather than this field.
     */
    private String accounttype = "1";

    public CY_YBZListAdapter(Activity activity, Context context, List<CY_YBZListEntity.ListObjectBean> list, @Nullable String accounttype) {
        this.context = context;
        this.activity = activity;
        mInflater = LayoutInflater.from(this.context);
        this.list = list;
        this.accounttype = accounttype;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder ViewHolder = null;
        // A single row type is used for every position, so viewType is never consulted.
        ViewHolder = new NormalViewHolder(mInflater.inflate(R.layout.food_lt_scs_list_item, parent, false));
        return ViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return normal;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CY_YBZListEntity.ListObjectBean entity = list.get(position);
        //正常布局
        initNormal(entity, position, holder);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    // 正常布局
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void initNormal(CY_YBZListEntity.ListObjectBean entity, int position, RecyclerView.ViewHolder holder) {
        NormalViewHolder hd = (NormalViewHolder) holder;
        // The title is the name exactly as returned, with no empty fallback, unlike the
        // disinfection list.
        hd.food_sc_scs_list_tv_title.setText(entity.getMdsename());
        String guige = "";
        if (!TextUtils.isEmpty(entity.getTypespf())) {
            guige = "规格：" + entity.getTypespf() + "　";
        }
        hd.food_sc_scs_list_tv_summary.setText(guige + "数量：" + entity.getQuan());
        hd.food_sc_scs_list_tv_id.setText("条形码：" + entity.getBarcode());
        hd.food_sc_scs_list_tv_time.setText(TimeTools.cutTime(entity.getRegdate()));
        // Only the exact string "Y" counts as self-sale and gets this module's blue badge; any
        // other value, including "y" or an empty string, takes the else branch. getIssale must be
        // non-null, because equals is called on it.
        if (entity.getIssale().equals("Y")) {
            hd.food_sc_scs_list_tv_iscomplete.setText("自销：是");
            hd.food_sc_scs_list_tv_iscomplete.setBackgroundResource(R.drawable.shape_d2_corner_4dp);
            hd.food_sc_scs_list_tv_iscomplete.setTextColor(ContextCompat.getColor(context, R.color.color_38afff));
        } else {
            hd.food_sc_scs_list_tv_iscomplete.setText("自销：否");
            // The "no" background and colour come from the com.gallerix.y_15_self_check resources,
            // not this module's R.
            hd.food_sc_scs_list_tv_iscomplete.setBackgroundResource(com.gallerix.y_15_self_check.R.drawable.shape_fd_corner_4dp);
            hd.food_sc_scs_list_tv_iscomplete.setTextColor(ContextCompat.getColor(context, com.gallerix.y_15_self_check.R.color.color_ec292d));
        }

        // The tag is refreshed on each bind, so a recycled view always points at the record it now
        // shows.
        hd.food_sc_scs_list_layout.setTag("" + position);
        hd.food_sc_scs_list_layout.setOnClickListener(itemClickListener);
    }

    /**
     * Opens the tapped record for editing: isAdd is false, id is the record id as a string,
     * accounttype is the record's own value, and type is fixed at "1".
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int pos = Integer.parseInt(v.getTag().toString());
            Intent intent = new Intent(activity, CY_YBZRecordUpdateActivity.class);
            intent.putExtra("isAdd", false);
            intent.putExtra("id", list.get(pos).getId() + "");
            intent.putExtra("accounttype", list.get(pos).getAccounttype());
            intent.putExtra("type", "1");
            activity.startActivity(intent);
        }
    };

    /**
     * 点击长按
     */
    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // Deletes by id through DeleteDataTools at SystemConfig.URL.CY_SPYLJH_DEL, passing the
            // index so the callback can drop the same row.
            int pos = Integer.parseInt(view.getTag().toString());

            DeleteDataTools deleteDataTools = new DeleteDataTools(activity);
            deleteDataTools.doDelete(list.get(pos).getId() + "",//操作的主键
                    SystemConfig.URL.CY_SPYLJH_DEL, //删除数据操作的路径
                    pos, //recyclerView的索引值
                    new RecyclerItemDelImp() {
                        @Override
                        public void RecyclerItemOnDel(int position) {
                            // notifyDataSetChanged after the removal rebinds every row, so the
                            // position tags shift down to match the shortened list.
                            list.remove(position);
                            //删除数据后，进行页面更新
                            notifyDataSetChanged();
                        }
                    });
            // Returning true consumes the long press, so no click is delivered for the same
            // gesture.
            return true;
        }
    };

    /**
     * Holds the six views of one inflated row, so binding does no lookups.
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
