/*
 * Binds a list of staff records to RecyclerView rows, one layout per record, filling the name, sex
 * or study hours, health certificate number, creation time and work status. The adapter keeps the
 * caller's list reference and stores each row's position as a string tag on the row layout. Both
 * shared listeners read that tag back. A tap opens the record editor with the record id and the
 * account type. A long press asks DeleteDataTools to delete the record on the server, and the
 * callback then removes it from the list and refreshes every row.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.tools.DeleteDataTools;
import cn.mellavan.common.util.Encoder;
import cn.mellavan.common.util.RecyclerItemDelImp;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.cybiz.app.common.entity.CY_CYRYListEntity;
import cn.mellavan.cybiz.app.ui.cyry.CY_CYRYRecordUpdateActivity;
import cn.mellavan.scbiz.app.ui.R;

import java.util.List;

public class CY_CYRYListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private Activity activity;

    private LayoutInflater mInflater;
    /**
     * getItemViewType always returns this value, so every row is treated as a normal row.
     */
    private int normal = 1;
    private int foot = 99;
    private List<CY_CYRYListEntity.SizeBean> list;
    /**
     * The constructor always overwrites this default with its argument, which may be null; the
     * value is passed unchanged to the editor screen.
     */
    private String accounttype = "1";

    public CY_CYRYListAdapter(Activity activity, Context context, List<CY_CYRYListEntity.SizeBean> list, @Nullable String accountType) {
        this.context = context;
        this.activity = activity;
        mInflater = LayoutInflater.from(context);
        this.list = list;
        this.accounttype = accountType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same layout is inflated whatever viewType is passed in.
        return new NormalViewHolder(mInflater.inflate(R.layout.food_lt_scs_list_item, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        return normal;//普通菜单
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // The position indexes the list the caller handed in; the list is stored by reference,
            // not copied, so later removals by the long-press callback change that same list.
            CY_CYRYListEntity.SizeBean entity = list.get(position);
            initNormal(entity, position, holder);  //普通菜单
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    //监听事件
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag was set as pos + "" in initNormal, so parsing it gives the adapter position
            // at the time the row was last bound.
            int pos = Integer.parseInt(v.getTag().toString()); //列表中的位置
            Intent intent = new Intent(activity, CY_CYRYRecordUpdateActivity.class);
            intent.putExtra("isAdd", false);//修改
            // The id is turned into a string by concatenation; a record at position 3 with id 57
            // sends "57".
            intent.putExtra("id", list.get(pos).getId() + "");
            intent.putExtra("accounttype", accounttype);
            activity.startActivity(intent);
        }
    };

    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            int pos = Integer.parseInt(v.getTag().toString()); //列表中的位置


            // The deletion request is sent with the record id, the delete URL and the row
            // position; the callback hands that position back once deletion succeeds.
            DeleteDataTools deleteDataTools=new DeleteDataTools(activity);
            deleteDataTools.doDelete(list.get(pos).getId() + "", SystemConfig.URL.CY_CYRY_DEL, pos, new RecyclerItemDelImp() {

                @Override
                public void RecyclerItemOnDel(int pos) {
                    list.remove(pos);
                    // Rebinding every row is needed because the tags hold positions: after
                    // removing index 2, the row that was at 3 must be rebound so that its tag
                    // becomes "2".
                    notifyDataSetChanged();
                }
            });
            // Returning true consumes the long press, so releasing the finger does not also fire
            // the click listener and open the editor.
            return true;
        }
    };





    @RequiresApi(api = Build.VERSION_CODES.N)
    private void initNormal(CY_CYRYListEntity.SizeBean entity, int pos, RecyclerView.ViewHolder holder) {

        final NormalViewHolder hd = (NormalViewHolder) holder;

        // The decoded name is used for display, but the empty check below tests the raw stored
        // value.
        String name = entity.getName();
        // 这些环境下姓名为加密存储
        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
            name = Encoder.decode(SystemConfig.String_key, name);
        }

        if (StringUtils.isEmpty(entity.getName())) {
            hd.food_sc_scs_list_tv_title.setText("未知");
        } else {
            if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
                // In these environments the decoded name also passes through tranSTRtoLabel before
                // it is shown.
                hd.food_sc_scs_list_tv_title.setText(StringTool.tranSTRtoLabel(name));

            } else {
                hd.food_sc_scs_list_tv_title.setText(name);

            }

        }
        // Environment 6 shows study hour fields in the summary and temperature views; other
        // environments show only the sex in the summary view.
        if (SystemConfig.EVN == 6) {
            //学时信息
            String time = "视频学时：" + entity.getCoursehour() + " | 图文学时：" + entity.getCoursehour();
            hd.food_sc_scs_list_tv_summary.setText("第三方视频学时：" + entity.getPlayedtime());
            hd.food_sc_scs_list_tv_temperature.setText(time);
        } else {
            //性别
            hd.food_sc_scs_list_tv_summary.setText(String.format("性别：%s", entity.getSex()));
        }
        if (StringUtils.isEmpty(entity.getHealthno())) {
            hd.food_sc_scs_list_tv_id.setText("健康证编号：暂未办理");
        } else {
            hd.food_sc_scs_list_tv_id.setText(String.format("健康证编号：%s", entity.getHealthno()));
        }

        // The creation time is shortened by TimeTools.cutTime before display.
        hd.food_sc_scs_list_tv_time.setText(TimeTools.cutTime(entity.getCreatetime()));

        hd.food_sc_scs_list_tv_iscomplete.setText(entity.getWorkstatus());
        //状态
        if ("在职".equals(entity.getWorkstatus())) {
            //在职
            hd.food_sc_scs_list_tv_iscomplete.setBackgroundResource(R.drawable.shape_d2_corner_4dp);
            hd.food_sc_scs_list_tv_iscomplete.setTextColor(ContextCompat.getColor(context, R.color.color_38afff));
        } else {  //离职
            hd.food_sc_scs_list_tv_iscomplete.setBackgroundResource(com.gallerix.y_15_self_check.R.drawable.shape_fd_corner_4dp);
            hd.food_sc_scs_list_tv_iscomplete.setTextColor(ContextCompat.getColor(context, com.gallerix.y_15_self_check.R.color.color_ec292d));
        }

        //父布局监听
        hd.food_sc_scs_list_layout.setTag(pos + "");
        hd.food_sc_scs_list_layout.setOnClickListener(itemClickListener);
        hd.food_sc_scs_list_layout.setOnLongClickListener(onLongClickListener);


    }

    /**
     * Looks up the row's views once when the holder is created, so binding does not repeat
     * findViewById calls.
     */
    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView food_sc_scs_list_tv_title;
        TextView food_sc_scs_list_tv_iscomplete;
        TextView food_sc_scs_list_tv_summary;
        TextView food_sc_scs_list_tv_temperature;
        TextView food_sc_scs_list_tv_id;
        TextView food_sc_scs_list_tv_time;
        LinearLayout food_sc_scs_list_layout;

        public NormalViewHolder(View view) {
            super(view);
            food_sc_scs_list_tv_title = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_title);
            food_sc_scs_list_tv_iscomplete = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_iscomplete);
            food_sc_scs_list_tv_summary = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_summary);
            food_sc_scs_list_tv_temperature = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_temperature);
            food_sc_scs_list_tv_id = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_id);
            food_sc_scs_list_tv_time = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_time);
            food_sc_scs_list_layout = (LinearLayout) view.findViewById(R.id.food_sc_scs_list_layout);
        }

    }


}
