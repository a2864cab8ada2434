/*
 * Lists LT_SCSListEntity.ListObjectBean entries in a RecyclerView and works in two modes chosen by
 * setFrom. initNormal fills each row, marks the title as person or company when suptype is
 * present, and stores the row position as a string tag that the shared tap and long-press
 * listeners read back. In the default mode, a tap opens LT_SCSRecordUpdateActivity for the entry's
 * id; after setFrom(true), a tap returns the entry name to the hosting activity and finishes it. A
 * long press deletes through DeleteDataTools and removes the entry from the caller's list in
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
import cn.mellavan.ltbiz.app.ui.info.LT_SCSRecordUpdateActivity;
import cn.mellavan.scbiz.app.ui.R;

import java.util.List;

/***
 *
 * 生产主体
 *
 *
 */
public class LT_SCSListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private Activity activity;
    private LayoutInflater mInflater;
    private List<LT_SCSListEntity.ListObjectBean> list;


    //这里我们要考虑条目的视图类型有几种，需要加载不同的布局
    private int normal = 1;
    private int foot = 99;
    /**
     * Starts false until setFrom(true) is called; it is read at tap time, so setting it after
     * binding still takes effect.
     */
    private boolean fromInflow;

    public void setFrom(boolean from) {
        fromInflow = from;
    }

    public LT_SCSListAdapter(Activity act, Context ctx, List<LT_SCSListEntity.ListObjectBean> items) {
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

            /***
             * 这里进行详情的查看
             */
            int index = Integer.parseInt(v.getTag().toString());
            // 选择模式下把名称返回给调用方
            if (fromInflow) {
                // Selection mode reuses the activity's own starting intent, adds the tapped
                // entry's name as "name", and sets it as the result with code 101 before
                // finishing, so a caller that started this activity for a result receives it.
                Intent intent = activity.getIntent();
                intent.putExtra("name", list.get(index).getEntname());
                activity.setResult(101, intent);
                activity.finish();
            } else {
                // The default mode opens the update screen with isAdd false and the id as a
                // string.
                Intent intent = new Intent(activity, LT_SCSRecordUpdateActivity.class);

                intent.putExtra("isAdd", false);
                intent.putExtra("id", list.get(index).getId() + "");

                activity.startActivity(intent);
            }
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
            // Tag "4" gives index 4 into list.
            int index = Integer.parseInt(v.getTag().toString());

            DeleteDataTools deleteDataTools = new DeleteDataTools(activity);
            // DeleteDataTools gets the id, the delete URL and the index; the entry is removed only
            // when its callback runs.
            deleteDataTools.doDelete(list.get(index).getId() + "", SystemConfig.URL.LT_GetDelEnterinfo, index, new RecyclerItemDelImp() {
                @Override
                public void RecyclerItemOnDel(int index) {
                    list.remove(index);
                    // notifyDataSetChanged rebinds the shown rows and rewrites their tags, which
                    // keeps tag and position in step after a removal.
                    notifyDataSetChanged();
                    Intent intent = new Intent();
                    intent.setAction("cn.mellavan.scbiz.update.num");
                    // After each removal, the activity sends a broadcast that carries only the
                    // action.
                    activity.sendBroadcast(intent);
                }
            });
            // Consumes the long press, so no tap is delivered after it.
            return true;
        }
    };


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share food_lt_scs_list_item; viewType is ignored because getItemViewType only
        // returns normal.
        RecyclerView.ViewHolder ViewHolder = null;

        //创建视图
        ViewHolder = new LT_SCSListAdapter.NormalViewHolder(mInflater.inflate(R.layout.food_lt_scs_list_item, parent, false));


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

        // The cast holds because only NormalViewHolder instances are created.
        LT_SCSListAdapter.NormalViewHolder hd = (LT_SCSListAdapter.NormalViewHolder) holder;

        // A suptype that StringUtils.isEmpty reports as empty shows the bare name and only the
        // phone, with no person or company prefix.
        if (StringUtils.isEmpty(entity.getSuptype())) {
            hd.food_sc_scs_list_tv_title.setText(entity.getEntname());
            hd.food_sc_scs_list_tv_summary.setText(entity.getPhone());
        } else {

            // "1" marks a person: the name gets (个人) and the summary repeats the name; other
            // values get (企业), and the summary uses fzr, for example "A | 123".
            if (entity.getSuptype().equals("1")) {

                hd.food_sc_scs_list_tv_title.setText("(个人)" + entity.getEntname());
                hd.food_sc_scs_list_tv_summary.setText(entity.getEntname() + " | " + entity.getPhone());
            } else {

                hd.food_sc_scs_list_tv_title.setText("(企业)" + entity.getEntname());
                hd.food_sc_scs_list_tv_summary.setText(entity.getFzr() + " | " + entity.getPhone());

            }
        }


        hd.food_sc_scs_list_tv_id.setText("注册号：" + entity.getRegno());
        hd.food_sc_scs_list_tv_time.setText(StringUtils.cutTime(entity.getCreatetime()));

        // When SystemConfig.EVN is 3, 4 or 5, the licence label is hidden and getIscomplete is not
        // read.
        if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5) {
            hd.food_sc_scs_list_tv_iscomplete.setVisibility(View.GONE);

        } else {
            /***
             * 是否完整
             */
            if (entity.getIscomplete().equals("Y")) {

                // Only "Y" gives the complete label in blue, and any other value gives the
                // incomplete label in red; getIscomplete must not be null here.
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
        // The shared listeners rely on the tag set just above, which each bind rewrites to the
        // current position.
        hd.food_sc_scs_list_layout.setOnClickListener(itemClickListener);
        hd.food_sc_scs_list_layout.setOnLongClickListener(onLongClickListener);

    }

    /**
     * Caches the row's views, found once by id in food_lt_scs_list_item.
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
