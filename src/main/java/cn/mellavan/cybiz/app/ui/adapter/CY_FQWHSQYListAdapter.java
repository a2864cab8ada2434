/*
 * Shows a list of supplier records as RecyclerView rows, all built from one row layout.
 * onBindViewHolder passes each record and its index to initNormal. initNormal may decode the name,
 * contact, phone and licence fields, fills the row, and stores the index as a string tag on the
 * row container. Two listeners are shared by every row and read that tag back. A tap opens
 * CY_FQWHSQYRecordUpdateActivity for the record, and a long press gives the record's id to
 * DeleteDataTools, whose callback removes the entry from the shared list and rebinds all rows.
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
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.cybiz.app.common.entity.CY_FQWHSQYListEntity;
import cn.mellavan.cybiz.app.ui.sh.CY_FQWHSQYRecordUpdateActivity;
import cn.mellavan.scbiz.app.ui.R;

import java.util.List;

public class CY_FQWHSQYListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to create the inflater and to resolve colour resources; activity is kept separately for
     * starting screens and for DeleteDataTools.
     */
    private Context context;
    private Activity activity;
    private LayoutInflater mInflater;
    private int normal = 1;
    private int foot = 99;
    /**
     * Overwritten on every bind with the type of the record just bound, so it holds the type of
     * whichever row was bound last.
     */
    private String mSuptype;//1.个人  其他.企业
    // 数据
    private List<CY_FQWHSQYListEntity.ListObjectBean> list;
    public CY_FQWHSQYListAdapter(Activity activity, Context context,
                                 List<CY_FQWHSQYListEntity.ListObjectBean> list) {
        this.context = context;
        this.activity = activity;
        this.mInflater = LayoutInflater.from(this.context);
        // Keeps the caller's list by reference, so removals in the long-click callback shorten the
        // caller's list as well.
        this.list = list;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder ViewHolder = null;
        // viewType is ignored because getItemViewType only ever returns normal; attachToRoot is
        // false because RecyclerView attaches the row itself.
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
        CY_FQWHSQYListEntity.ListObjectBean entity = list.get(position);
        initNormal(entity, position, holder);
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Looks up the five text views and the clickable container once per inflated row, so rebinding
     * a recycled row needs no findViewById calls.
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
    private void initNormal(final CY_FQWHSQYListEntity.ListObjectBean entity, int position, RecyclerView.ViewHolder holder) {
        final NormalViewHolder hd = (NormalViewHolder) holder;
        mSuptype = entity.getSuptype();
        String entname = entity.getEntname();
        String fzr = entity.getFzr();
        String phone = entity.getPhone();
        String regno =entity.getRegno();
        // Only when SystemConfig.EVN is 0, 2 or 22 are the four fields run through Encoder.decode
        // with SystemConfig.String_key; otherwise they are shown as stored.
        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
            entname = Encoder.decode(SystemConfig.String_key,entname);
            fzr =Encoder.decode(SystemConfig.String_key,fzr);
            phone = Encoder.decode(SystemConfig.String_key,phone);
            regno = Encoder.decode(SystemConfig.String_key,regno);
        }
        // getSuptype() must be non-null here because equals is called on it; "1" gives the
        // personal prefix and any other value gives the enterprise prefix.
        if (entity.getSuptype().equals("1")){
            hd.food_sc_scs_list_tv_title.setText("(个人)"+ entname);
        }else{
            hd.food_sc_scs_list_tv_title.setText("(企业)"+ entname);
        }
        // Plain concatenation, so a null contact or phone appears as the text null, e.g. "null |
        // 13800000000".
        hd.food_sc_scs_list_tv_summary.setText((fzr) + " | " + (phone));
        hd.food_sc_scs_list_tv_id.setText("营业执照号：" + (regno));
        hd.food_sc_scs_list_tv_time.setText(TimeTools.cutTime(entity.getCreatetime()));

        // Only the exact value "Y" gets the complete label and styling; any other value gets the
        // incomplete label, whose drawable and colour come from another module's R class.
        // getIscomplete() must be non-null.
        if (entity.getIscomplete().equals("Y")){
            hd.food_sc_scs_list_tv_iscomplete.setText("证照完整");
            hd.food_sc_scs_list_tv_iscomplete.setBackgroundResource(R.drawable.shape_d2_corner_4dp);
            hd.food_sc_scs_list_tv_iscomplete.setTextColor(ContextCompat.getColor(context, R.color.color_38afff));
        }else{
            hd.food_sc_scs_list_tv_iscomplete.setText("证照不完整");
            hd.food_sc_scs_list_tv_iscomplete.setBackgroundResource(com.gallerix.y_15_self_check.R.drawable.shape_fd_corner_4dp);
            hd.food_sc_scs_list_tv_iscomplete.setTextColor(ContextCompat.getColor(context, com.gallerix.y_15_self_check.R.color.color_ec292d));
        }

        // The adapter position is stored as a string so the shared listeners can tell which record
        // was touched. Because deletion calls notifyDataSetChanged, every visible row is rebound
        // and its tag is refreshed after a removal.
        hd.food_sc_scs_list_layout.setTag(position + "");
        // The same two listener instances serve every row; they hold no per-row state beyond what
        // they read from the tag.
        hd.food_sc_scs_list_layout.setOnClickListener(itemClickListener);
        hd.food_sc_scs_list_layout.setOnLongClickListener(onLongClickListener);
    }

    /**
     * item点击事件回调
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Turns the tag written in initNormal back into an index into list; the tag must have
            // been set by a bind, or the parse fails.
            int position = Integer.parseInt(v.getTag().toString());
            // Opens the update screen in edit mode (isAdd false), passing the supplier type and
            // the id as a string.
            Intent intent = new Intent(activity, CY_FQWHSQYRecordUpdateActivity.class);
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
            int position = Integer.parseInt(v.getTag().toString());
            // A new DeleteDataTools is created for each long press, bound to the hosting activity.
            DeleteDataTools deleteDataTools = new DeleteDataTools(activity);
            // Passes the id as a string, the delete endpoint, and the position; the callback gets
            // back an index to drop.
            deleteDataTools.doDelete(list.get(position).getId()+"", SystemConfig.URL.CY_CYQY_Del, position, new RecyclerItemDelImp() {
                @Override
                public void RecyclerItemOnDel(int index) {
                    // If a list of 5 loses index 2, the old index 3 shifts to 2, and the full
                    // rebind from notifyDataSetChanged re-tags it as "2".
                    list.remove(index);
                    notifyDataSetChanged();
                }
            });
            // Returning true consumes the long press, so the tap listener does not also fire and
            // open the edit screen.
            return true;
        }
    };
}
