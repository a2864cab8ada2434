/*
 * Lists monthly meeting-minute records in the same row layout as the daily check list. Each row
 * shows a month title, the attendees, the trimmed meeting time and a fixed meeting-form line. A
 * tap opens the month-check screen in view mode for that record's id. A single click listener
 * serves every row by reading the row index from the view's tag.
 */
package cn.mellavan.common.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mellavan.common.activity.entity.MonthDataEntity;
import cn.mellavan.common.activity.safety.FoodSafetyMonthCheckActivity;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.scbiz.app.ui.R;

import java.util.List;

public class FoodSafetyMonthListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final Context context;
    private final Activity activity;
    private final LayoutInflater mInflater;
    private final List<MonthDataEntity> list;
    private String entType;
    private boolean search;


    public FoodSafetyMonthListAdapter(Activity activity, Context context, List<MonthDataEntity> list, String entType, boolean search) {
        this.context = context;
        this.activity = activity;
        mInflater = LayoutInflater.from(this.context);
        this.list = list;
        this.entType = entType;
        this.search = search;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder ViewHolder;
        // Reuses the daily list's row layout, so the holder looks up the same ids plus
        // ll_list_type and the type text view.
        ViewHolder = new FoodSafetyMonthListAdapter.NormalViewHolder(mInflater.inflate(R.layout.item_food_safety_day_adapter, parent, false));

        return ViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Only one row layout exists, so the view type is a constant.
        return 1;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MonthDataEntity entity = list.get(position);
        initNormal(entity, position, holder);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Parses the position string stored as the tag in initNormal. For example, tag "2" opens
     * list.get(2), whose id is passed as a string extra.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = Integer.parseInt(v.getTag().toString());
            Intent intent = new Intent(activity, FoodSafetyMonthCheckActivity.class);
            intent.putExtra("pageType", "view");
            intent.putExtra("id", "" + list.get(index).id);
            activity.startActivity(intent);

        }
    };


    @RequiresApi(api = Build.VERSION_CODES.N)
    private void initNormal(MonthDataEntity entity, int position, RecyclerView.ViewHolder holder) {
        final NormalViewHolder hd = (NormalViewHolder) holder;

        // The month number from TimeTools gets 月份 appended, and the title adds 会议纪要 after that.
        String month = TimeTools.getMonthOfTime(entity.meetingtime) + "月份";
        hd.food_safety_day_tv_title.setText(month+"会议纪要");
        hd.food_safety_day_tv_summary.setText("参加人员：" + entity.keyworker);
        hd.food_safety_day_tv_id.setText("会议时间：" + TimeTools.cutTime(entity.meetingtime));
        // The meeting-form line is fixed text, identical for every record.
        hd.food_safety_day_tv_type.setText("会议形式：现场会议");
        // Makes visible the type row that holds the meeting-form line, which the daily list does
        // not show.
        hd.ll_list_type.setVisibility(View.VISIBLE);
        // The position is kept as a string so the shared listener can parse it back.
        hd.food_safety_day_layout.setTag("" + position);
        hd.food_safety_day_layout.setOnClickListener(itemClickListener);
    }

    public static class NormalViewHolder extends RecyclerView.ViewHolder {

        LinearLayout food_safety_day_layout, food_safety_day_layout_img,ll_list_type;
        TextView food_safety_day_tv_title, food_safety_day_tv_summary, food_safety_day_tv_id, food_safety_week_tv, food_safety_month_tv,food_safety_day_tv_type;

        public NormalViewHolder(View view) {
            super(view);
            food_safety_day_layout = view.findViewById(R.id.food_safety_day_layout);
            food_safety_day_layout_img = view.findViewById(R.id.food_safety_day_layout_img);
            food_safety_day_tv_title = view.findViewById(R.id.food_safety_day_tv_title);
            food_safety_day_tv_summary = view.findViewById(R.id.food_safety_day_tv_summary);
            food_safety_day_tv_id = view.findViewById(R.id.food_safety_day_tv_id);
            food_safety_week_tv = view.findViewById(R.id.food_safety_week_tv);
            food_safety_month_tv = view.findViewById(R.id.food_safety_month_tv);
            ll_list_type = view.findViewById(R.id.ll_list_type);
            food_safety_day_tv_type = view.findViewById(R.id.food_safety_day_tv_type);
        }
    }

}
