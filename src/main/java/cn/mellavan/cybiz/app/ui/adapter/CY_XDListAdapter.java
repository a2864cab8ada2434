/*
 * Binds a list of disinfection records into a RecyclerView with one row layout, and turns taps and
 * long presses on a row into record actions. The caller's list is held by reference.
 * onBindViewHolder reads it by position, and the long-press delete removes entries from it in
 * place. Each bind writes the row index onto the row layout as a string tag, and both listeners
 * parse that tag back to find the record. A tap opens CY_XDRecordUpdateActivity in edit mode. A
 * long press hands the record id to DeleteDataTools and drops the row when DeleteDataTools calls
 * back.
 */
package cn.mellavan.cybiz.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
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
import cn.mellavan.cybiz.app.common.entity.CY_XDListEntity;
import cn.mellavan.cybiz.app.ui.rcjl.CY_XDRecordUpdateActivity;
import cn.mellavan.scbiz.app.ui.R;

import java.util.List;

public class CY_XDListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int normal = 1;
    private int foot = 99;
    private Context context;
    private Activity activity;
    private LayoutInflater mInflater;
    private List<CY_XDListEntity.ListObjectBean> list;
    /**
     * Sent as the accounttype extra when a row is tapped; the constructor always overwrites this
     * default with its argument, even when that argument is null.
     */
    private String accounttype = "1";
    /**
     * Passed through unchanged as the checktype extra of the edit screen.
     */
    private int mchecktype;
    /**
     * Selects the summary label in initNormal: "1" labels the item text as items and "2" labels it
     * as places. It must be non-null, because equals is called on it for every bind.
     */
    private String msterilizeType;

    public CY_XDListAdapter(Activity activity, Context context, List<CY_XDListEntity.ListObjectBean> list, @Nullable String accounttype,
                            @Nullable int checktype, String sterilizeType) {
        this.context = context;
        this.activity = activity;
        mInflater = LayoutInflater.from(this.context);
        this.list = list;
        this.accounttype = accounttype;
        this.mchecktype = checktype;
        this.msterilizeType = sterilizeType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder ViewHolder = null;
        // Every row uses the same layout, so viewType is never consulted; getItemViewType returns
        // the single value normal for each position.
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
        CY_XDListEntity.ListObjectBean entity = list.get(position);
        //正常布局
        initNormal(entity, position, holder);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    // 正常布局
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void initNormal(CY_XDListEntity.ListObjectBean entity, int position, RecyclerView.ViewHolder holder) {
        NormalViewHolder hd = (NormalViewHolder) holder;
        String disentname = entity.getDisentname();
        String disentregno = entity.getDisentregno();
        // For EVN 0, 2 and 22, the enterprise name and the registration number are run through
        // Encoder.decode with SystemConfig.String_key before use; for any other EVN they are used
        // as received.
        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
            disentname = Encoder.decode(SystemConfig.String_key, disentname);
            disentregno = Encoder.decode(SystemConfig.String_key, disentregno);
        }
        // A name that StringUtils.isEmpty rejects is shown as 无, so a null name gives 消毒企业：无
        // instead of the text "null".
        hd.food_sc_scs_list_tv_title.setText("消毒企业：" + (StringUtils.isEmpty(disentname) ? "无" : disentname));
        if (msterilizeType.equals("1")) {//消毒物品
            hd.food_sc_scs_list_tv_summary.setText("消毒物品：" + entity.getDisitem());
        } else if (msterilizeType.equals("2")) {//消毒场所
            hd.food_sc_scs_list_tv_summary.setText("消毒场所：" + entity.getDisitem());
        }
        hd.food_sc_scs_list_tv_time.setText(TimeTools.cutTime(entity.getDisdate()));

        // The disinfector falls back to 无 the same way as the enterprise name, but it is never
        // decoded.
        hd.food_sc_scs_list_tv_id.setText("消毒员：" + (StringUtils.isEmpty(entity.getDisperson()) ? "无" : entity.getDisperson()));
        // The tag is rewritten on every bind, so a recycled row view always carries the index it
        // currently shows; the listeners turn it back into an int with Integer.parseInt.
        hd.food_sc_scs_list_layout.setTag("" + position);
        // The shared layout's completion badge is hidden on every bind, because these records have
        // no such state.
        hd.food_sc_scs_list_tv_iscomplete.setVisibility(View.GONE);
        // The same two listener instances serve every row and tell rows apart only by the tag.
        hd.food_sc_scs_list_layout.setOnClickListener(itemClickListener);
        hd.food_sc_scs_list_layout.setOnLongClickListener(onLongClickListener);
    }

    /**
     * Opens the tapped record in edit mode: isAdd is false, id is the record id turned into a
     * string, and checktype and accounttype come from the constructor.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int pos = Integer.parseInt(v.getTag().toString());
            Intent intent = new Intent(activity, CY_XDRecordUpdateActivity.class).putExtra("checktype", mchecktype);
            intent.putExtra("isAdd", false);
            intent.putExtra("id", list.get(pos).getId() + "");
            intent.putExtra("accounttype", accounttype);
            activity.startActivity(intent);
        }
    };

    /**
     * 点击长按
     */
    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // Reads the index from the tag, then asks DeleteDataTools to delete the record by id
            // at SystemConfig.URL.CY_XD_DEL. It passes the same index so that the callback can
            // remove the matching row.
            int pos = Integer.parseInt(view.getTag().toString());

            DeleteDataTools deleteDataTools = new DeleteDataTools(activity);
            deleteDataTools.doDelete(list.get(pos).getId() + "",//操作的主键
                    SystemConfig.URL.CY_XD_DEL, //删除数据操作的路径
                    pos, //recyclerView的索引值
                    new RecyclerItemDelImp() {
                        @Override
                        public void RecyclerItemOnDel(int position) {
                            // Removes the entry from the shared list first, then
                            // notifyDataSetChanged rebinds every row. That full refresh also
                            // renumbers the tags: after index 2 of 5 is removed, the row formerly
                            // at 3 is rebound with tag "2", so a later tap still finds the right
                            // record.
                            list.remove(position);
                            //删除数据后，进行页面更新
                            notifyDataSetChanged();
                        }
                    });
            // Returning true consumes the long press, so the row's click listener does not also
            // open the edit screen.
            return true;
        }
    };

    /**
     * Caches the six views of food_lt_scs_list_item, looked up once per inflated row and reused on
     * every rebind.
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
