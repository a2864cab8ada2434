/*
 * Shows a list of entries in a RecyclerView, one row per LT_SCSListEntity.ListObjectBean from the
 * list the caller passes in. onBindViewHolder hands each row to initNormal. initNormal fills the
 * text, picks the province and licence labels from SystemConfig.EVN and the entry's fields, and
 * stores the row position as a string tag on the row layout. The tap and long-press handlers read
 * that tag back to find the entry: a tap opens an edit screen chosen by SystemConfig.EVN, and a
 * long press starts deletion through DeleteDataTools. The list is held by reference, so a deletion
 * also removes the entry from the caller's list.
 */
package cn.mellavan.ltbiz.app.ui.adapter;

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
import cn.mellavan.ltbiz.app.common.entity.LT_SCSListEntity;
import cn.mellavan.ltbiz.app.ui.info.LT_FXSRecordUpdateActivity;
import cn.mellavan.ningxia.activity.NX_FXSRecordActivity;
import cn.mellavan.scbiz.app.ui.R;

import java.util.List;

/***
 *
 * 经营单位
 *
 *
 */
public class LT_FXSListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private Activity activity;
    private LayoutInflater mInflater;
    /**
     * The same list object the caller supplied; rows are read from it, and deleted entries are
     * removed from it in place, so the caller sees the change too.
     */
    private List<LT_SCSListEntity.ListObjectBean> list;



    //这里我们要考虑条目的视图类型有几种，需要加载不同的布局
    private int normal = 1;
    private int foot = 99;

    /**
     * ctx supplies the inflater and the label colours, while act is used to start screens, send
     * the broadcast and construct DeleteDataTools.
     */
    public LT_FXSListAdapter(Activity act, Context ctx, List<LT_SCSListEntity.ListObjectBean> items) {
        this.context = ctx;
        this.activity = act;
        this.mInflater = LayoutInflater.from(context);
        this.list = items;
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

        }
    };


    /***
     *
     * 长按条目删除
     *
     *
     */
    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The tag holds the row position as text, written by initNormal; a tag of "3" selects
            // list.get(3).
            int index = Integer.parseInt(v.getTag().toString());

            DeleteDataTools deleteDataTools = new DeleteDataTools(activity);
            // The entry id goes as a string, along with the delete URL and the row index; the
            // entry leaves the list only when DeleteDataTools invokes the callback with an index.
            deleteDataTools.doDelete(list.get(index).getId() + "", SystemConfig.URL.LT_GetDelEnterinfo, index, new RecyclerItemDelImp() {
                @Override
                public void RecyclerItemOnDel(int index) {
                    list.remove(index);
                    // notifyDataSetChanged rebinds the shown rows, which rewrites each tag to the
                    // row's new position; after index 2 is removed, the row that was at 3 is
                    // tagged "2".
                    notifyDataSetChanged();
                    // After each removal the activity broadcasts an intent that carries only the
                    // update-count action, so receivers registered for it learn that the list
                    // changed.
                    Intent intent = new Intent();
                    intent.setAction("cn.mellavan.scbiz.update.num");
                    activity.sendBroadcast(intent);
                }
            });
            // Returning true consumes the long press, so the row's tap listener does not also
            // fire.
            return true;
        }
    };


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates food_lt_scs_list_item whatever viewType is, since getItemViewType
        // only returns normal.
        RecyclerView.ViewHolder ViewHolder = null;

        //创建视图
        ViewHolder = new LT_FXSListAdapter.NormalViewHolder(mInflater.inflate(R.layout.food_lt_scs_list_item, parent, false));


        return ViewHolder;
    }

    @Override
    public int getItemViewType(int position) {

        return normal;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final LT_SCSListEntity.ListObjectBean entity = list.get(position);

        initNormal(entity, position, holder);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    private void initNormal(final LT_SCSListEntity.ListObjectBean entity, final int position, RecyclerView.ViewHolder holder) {

        // The cast holds because onCreateViewHolder creates only NormalViewHolder instances.
        LT_FXSListAdapter.NormalViewHolder hd = (LT_FXSListAdapter.NormalViewHolder) holder;

        hd.food_sc_scs_list_tv_title.setText(entity.getEntname());

        // The summary joins the fzr value and the phone with " | ", for example "A | 123".
        hd.food_sc_scs_list_tv_summary.setText(entity.getFzr() + " | " + entity.getPhone());

        hd.food_sc_scs_list_tv_id.setText("注册号：" + entity.getRegno());
        hd.food_sc_scs_list_tv_time.setText(StringUtils.cutTime(entity.getCreatetime()));

        /***
         * 本地化
         */
        if (SystemConfig.EVN == 1) {
            // The province label is made visible and filled only when SystemConfig.EVN is 1; for
            // any other value, its visibility and text stay as the layout or an earlier bind of
            // this recycled holder left them.
            hd.food_sc_scs_list_tv_province.setVisibility(View.VISIBLE);

            // An empty waisheng value shows "本省" (this province) in the blue style, the same as
            // any value other than "1".
            if (StringUtils.isEmpty(entity.getWaisheng())) {

                hd.food_sc_scs_list_tv_province.setText("本省");
                hd.food_sc_scs_list_tv_province.setBackgroundResource(R.drawable.shape_d2_corner_4dp);
                hd.food_sc_scs_list_tv_province.setTextColor(ContextCompat.getColor(context, R.color.color_38afff));
            } else {

                // Only the exact string "1" gives "外省" (other province) in the red style, which
                // takes its resources from the second R class.
                if (entity.getWaisheng().equals("1")) {
                    hd.food_sc_scs_list_tv_province.setText("外省");
                    hd.food_sc_scs_list_tv_province.setBackgroundResource(com.gallerix.y_15_self_check.R.drawable.shape_fd_corner_4dp);
                    hd.food_sc_scs_list_tv_province.setTextColor(ContextCompat.getColor(context, com.gallerix.y_15_self_check.R.color.color_ec292d));


                } else {
                    hd.food_sc_scs_list_tv_province.setText("本省");
                    hd.food_sc_scs_list_tv_province.setBackgroundResource(R.drawable.shape_d2_corner_4dp);
                    hd.food_sc_scs_list_tv_province.setTextColor(ContextCompat.getColor(context, R.color.color_38afff));
                }
            }

        }

        // When SystemConfig.EVN is 3, 4 or 5, the licence label is hidden and getIscomplete is not
        // read.
        if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5) {
            hd.food_sc_scs_list_tv_iscomplete.setVisibility(View.GONE);

        } else {
            /***
             * 是否完整
             */
            if (entity.getIscomplete().equals("Y")) {

                // Only "Y" shows the complete label in blue; getIscomplete must not return null
                // here, because equals is called on it.
                hd.food_sc_scs_list_tv_iscomplete.setText("证照完整");
                hd.food_sc_scs_list_tv_iscomplete.setBackgroundResource(R.drawable.shape_d2_corner_4dp);
                hd.food_sc_scs_list_tv_iscomplete.setTextColor(ContextCompat.getColor(context, R.color.color_38afff));


            } else {

                // Any value other than "Y", including "y", shows the incomplete label in red.
                hd.food_sc_scs_list_tv_iscomplete.setText("证照不完整");
                hd.food_sc_scs_list_tv_iscomplete.setBackgroundResource(com.gallerix.y_15_self_check.R.drawable.shape_fd_corner_4dp);
                hd.food_sc_scs_list_tv_iscomplete.setTextColor(ContextCompat.getColor(context, com.gallerix.y_15_self_check.R.color.color_ec292d));
            }


        }


        // The position is stored as a string so that the click handler below and the shared
        // long-press listener can find the entry; it is rewritten on every bind.
        hd.food_sc_scs_list_layout.setTag(position + "");

        // A new listener is made on each bind so that it captures this row's entity; the EVN 3/4/5
        // branch sends that whole object, while the other branch sends only an id looked up
        // through the tag.
        hd.food_sc_scs_list_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                /***
                 * 这里进行详情的查看
                 */
                int index = Integer.parseInt(v.getTag().toString());


                /***
                 * 编辑
                 */
                if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5) {

                    // With EVN 3, 4 or 5, NX_FXSRecordActivity receives isAdd false and the bound
                    // entity as the "bean" extra.
                    Intent intent = new Intent(activity, NX_FXSRecordActivity.class);

                    intent.putExtra("isAdd", false);
                    intent.putExtra("bean", entity);

                    activity.startActivity(intent);
                } else {

                    // Otherwise LT_FXSRecordUpdateActivity receives isAdd false and the id as a
                    // string, taken from list.get(index) rather than from the captured entity.
                    Intent intent = new Intent(activity, LT_FXSRecordUpdateActivity.class);

                    intent.putExtra("isAdd", false);
                    intent.putExtra("id", list.get(index).getId() + "");

                    activity.startActivity(intent);


                }

            }
        });

        // A long press goes to the shared delete listener, which reads the same tag.
        hd.food_sc_scs_list_layout.setOnLongClickListener(onLongClickListener);

    }

    /**
     * Caches the row's views, found once by id in food_lt_scs_list_item, including the province
     * label.
     */
    public static class NormalViewHolder extends RecyclerView.ViewHolder {


        TextView food_sc_scs_list_tv_title;

        TextView food_sc_scs_list_tv_iscomplete;

        TextView food_sc_scs_list_tv_summary;

        TextView food_sc_scs_list_tv_id;

        TextView food_sc_scs_list_tv_time;

        LinearLayout food_sc_scs_list_layout;

        TextView food_sc_scs_list_tv_province;

        public NormalViewHolder(View view) {
            super(view);


            food_sc_scs_list_tv_title = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_title);

            food_sc_scs_list_tv_iscomplete = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_iscomplete);

            food_sc_scs_list_tv_summary = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_summary);

            food_sc_scs_list_tv_id = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_id);

            food_sc_scs_list_tv_time = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_time);

            food_sc_scs_list_layout = (LinearLayout) view.findViewById(R.id.food_sc_scs_list_layout);

            // The province label, filled only when SystemConfig.EVN is 1.
            food_sc_scs_list_tv_province=(TextView) view.findViewById(R.id.food_sc_scs_list_tv_province);
        }
    }

}
