/*
 * Lists LT_SCSListEntity.ListObjectBean entries in a RecyclerView, and marks each row's title as
 * person or company from the suptype field. initNormal fills a row and stores its position as a
 * string tag on the row layout. One shared tap listener reads that tag and opens
 * LT_GHSRecordUpdateActivity for the entry's id, and one shared long-press listener deletes the
 * entry through DeleteDataTools. The list is the caller's own object, so removals change it in
 * place.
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
import cn.mellavan.ltbiz.app.ui.info.LT_GHSRecordUpdateActivity;
import cn.mellavan.scbiz.app.ui.R;

import java.util.List;

/***
 *
 * 经营单位
 *
 *
 */
public class LT_GHSListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private Activity activity;
    private LayoutInflater mInflater;
    /**
     * The caller's list, read for rows and changed in place when a row is deleted.
     */
    private List<LT_SCSListEntity.ListObjectBean> list;



    //这里我们要考虑条目的视图类型有几种，需要加载不同的布局
    private int normal = 1;
    private int foot = 99;

    public LT_GHSListAdapter(Activity act, Context ctx, List<LT_SCSListEntity.ListObjectBean> items) {
        this.context = ctx;
        this.activity = act;
        this.mInflater = LayoutInflater.from(context);
        this.list = items;
    }

    /***
     *
     * 点击所有条目 跳转详情
     *
     */

    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {


            // The tag is the row position as text, so tag "0" opens list.get(0).
            int index = Integer.parseInt(v.getTag().toString());

            /***
             * 编辑
             */
            Intent intent = new Intent(activity, LT_GHSRecordUpdateActivity.class);

            intent.putExtra("isAdd", false);
            // Only the id, as a string, is passed along with isAdd false.
            intent.putExtra("id", list.get(index).getId() + "");

            activity.startActivity(intent);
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
            int index = Integer.parseInt(v.getTag().toString());

            DeleteDataTools deleteDataTools = new DeleteDataTools(activity);
            // doDelete receives the id as a string, the delete URL and the row index; the row
            // leaves the list only when the callback runs with an index.
            deleteDataTools.doDelete(list.get(index).getId() + "", SystemConfig.URL.LT_GetDelEnterinfo, index, new RecyclerItemDelImp() {
                @Override
                public void RecyclerItemOnDel(int index) {
                    list.remove(index);
                    // Rebinding the shown rows rewrites each tag to its new position, which keeps
                    // tag and index in step after a removal.
                    notifyDataSetChanged();
                    Intent intent = new Intent();
                    intent.setAction("cn.mellavan.scbiz.update.num");
                    // The broadcast carries only the update-count action and is sent after each
                    // removal.
                    activity.sendBroadcast(intent);
                }
            });
            // true consumes the long press, so no tap follows it.
            return true;
        }
    };


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted; every row inflates food_lt_scs_list_item.
        RecyclerView.ViewHolder ViewHolder = null;

        //创建视图
        ViewHolder = new LT_GHSListAdapter.NormalViewHolder(mInflater.inflate(R.layout.food_lt_scs_list_item, parent, false));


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

        // The cast holds because onCreateViewHolder creates only NormalViewHolder.
        LT_GHSListAdapter.NormalViewHolder hd = (LT_GHSListAdapter.NormalViewHolder) holder;

        // suptype "1" gives the (个人) person prefix and puts the entity name in the summary; any
        // other value gives (企业) and uses fzr instead, for example "A | 123". getSuptype must not
        // be null here.
        if (entity.getSuptype().equals("1")) {

            hd.food_sc_scs_list_tv_title.setText("(个人)" + entity.getEntname());
            hd.food_sc_scs_list_tv_summary.setText(entity.getEntname() + " | " + entity.getPhone());
        }else {

            hd.food_sc_scs_list_tv_title.setText("(企业)" + entity.getEntname());
            hd.food_sc_scs_list_tv_summary.setText(entity.getFzr() + " | " + entity.getPhone());

        }


        hd.food_sc_scs_list_tv_id.setText("注册号：" + entity.getRegno());
        hd.food_sc_scs_list_tv_time.setText(StringUtils.cutTime(entity.getCreatetime()));


        // For EVN 3, 4 or 5, the licence label is hidden and getIscomplete is never called.
        if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5) {
            hd.food_sc_scs_list_tv_iscomplete.setVisibility(View.GONE);

        } else {


            /***
             * 是否完整
             */
            if (entity.getIscomplete().equals("Y")) {

                // Exactly "Y" shows the complete label in blue, and anything else shows the
                // incomplete label in red; getIscomplete must not be null in this branch.
                hd.food_sc_scs_list_tv_iscomplete.setText("证照完整");
                hd.food_sc_scs_list_tv_iscomplete.setBackgroundResource(R.drawable.shape_d2_corner_4dp);
                hd.food_sc_scs_list_tv_iscomplete.setTextColor(ContextCompat.getColor(context, R.color.color_38afff));


            } else {

                hd.food_sc_scs_list_tv_iscomplete.setText("证照不完整");
                hd.food_sc_scs_list_tv_iscomplete.setBackgroundResource(com.gallerix.y_15_self_check.R.drawable.shape_fd_corner_4dp);
                hd.food_sc_scs_list_tv_iscomplete.setTextColor(ContextCompat.getColor(context, com.gallerix.y_15_self_check.R.color.color_ec292d));
            }
        }

        //绑定事件
        hd.food_sc_scs_list_layout.setTag(position + "");
        // Both listeners are shared across rows and find their entry only through the tag set just
        // above, so the tag must be set on every bind.
        hd.food_sc_scs_list_layout.setOnClickListener(itemClickListener);
        hd.food_sc_scs_list_layout.setOnLongClickListener(onLongClickListener);

    }

    /**
     * Caches the row's views, found by id in food_lt_scs_list_item.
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
