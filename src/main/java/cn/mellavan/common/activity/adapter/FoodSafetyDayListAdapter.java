/*
 * Lists daily check records. Each row shows the formatted review time, the safety officer and the
 * inspected place, and a tap opens the day-check screen in view mode for that record's id. When
 * the adapter is not built for search results, each row also shows month and week labels. Tapping
 * one of those labels reopens the day-list screen as a search over that month or week, passing the
 * range bounds and a title. A single click listener serves every row by reading the row index back
 * from the view's tag.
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

import cn.mellavan.common.activity.entity.DayDataEntity;
import cn.mellavan.common.activity.safety.FoodSafetyDayCheckActivity;
import cn.mellavan.common.activity.safety.FoodSafetyDayListActivity;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.scbiz.app.ui.R;

import java.util.List;

public class FoodSafetyDayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final Context context;
    private final Activity activity;
    private final LayoutInflater mInflater;
    private final List<DayDataEntity> list;
    private String entType;
    private boolean search;


    public FoodSafetyDayListAdapter(Activity activity, Context context, List<DayDataEntity> list, String entType, boolean search) {
        this.context = context;
        this.activity = activity;
        // The inflater comes from the given context, and onCreateViewHolder uses it for every row.
        mInflater = LayoutInflater.from(this.context);
        this.list = list;
        this.entType = entType;
        this.search = search;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FoodSafetyDayListAdapter.NormalViewHolder(mInflater.inflate(R.layout.item_food_safety_day_adapter, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the one NormalViewHolder layout, so the view type is a constant.
        return 1;
    }

    /**
     * Carries the same API-level annotation as initNormal, which it calls.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DayDataEntity entity = list.get(position);
        initNormal(entity, position, holder);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * One shared instance serves all rows. It reads the index from the tag that initNormal stored
     * as a string. For example, tag "3" opens list.get(3), and the id is sent as a string extra.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = Integer.parseInt(v.getTag().toString());
            Intent intent = new Intent(activity, FoodSafetyDayCheckActivity.class);
            intent.putExtra("pageType", "view");
            intent.putExtra("id", "" + list.get(index).id);
            activity.startActivity(intent);

        }
    };


    @RequiresApi(api = Build.VERSION_CODES.N)
    private void initNormal(DayDataEntity entity, int position, RecyclerView.ViewHolder holder) {
        final NormalViewHolder hd = (NormalViewHolder) holder;

        hd.food_safety_day_tv_title.setText(TimeTools.getFoodSafetyCheckTime(entity.reviewtime));
        hd.food_safety_day_tv_summary.setText("食品安全员：" + entity.foodsafeofficer);
        hd.food_safety_day_tv_id.setText("检查场所：" + entity.reviewaddr);
        // The position is stored as a string because itemClickListener parses it back with
        // Integer.parseInt.
        hd.food_safety_day_layout.setTag("" + position);
        hd.food_safety_day_layout.setOnClickListener(itemClickListener);
        // In search mode the month and week labels are neither filled nor given listeners, and the
        // image row is not made visible. The search flag is fixed per adapter, so reused holders
        // stay consistent.
        if (!search) {
            // The month number from TimeTools plus 月份 becomes both the label text and the title of
            // the screen it opens. The week label is built the same way from getWeekOfMonth.
            String month = TimeTools.getMonthOfTime(entity.reviewtime) + "月份";
            String week = "第" + TimeTools.getWeekOfMonth(entity.reviewtime) + "周";
            hd.food_safety_day_layout_img.setVisibility(View.VISIBLE);

            hd.food_safety_month_tv.setText(month);
            // The listener is attached anew on each bind and captures this row's entity, month and
            // week, so a reused holder opens the range of its current row.
            hd.food_safety_month_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The month handler and the week handler differ only in the range bounds from
                    // TimeTools, the searchType value and the title.
                    String fromTime = TimeTools.getMonthFirstDay(entity.reviewtime);
                    String toTime = TimeTools.getMonthEndDay(entity.reviewtime);
                    Intent intent = new Intent();
                    intent.setClass(context, FoodSafetyDayListActivity.class);
                    intent.putExtra("entType", entType);
                    intent.putExtra("search", true);
                    intent.putExtra("searchType", "3");
                    intent.putExtra("title", month);
                    intent.putExtra("fromTime", fromTime);
                    intent.putExtra("toTime", toTime);
                    activity.startActivity(intent);
                }
            });
            hd.food_safety_week_tv.setText(week);
            hd.food_safety_week_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String fromTime = TimeTools.getWeekFirstDay(entity.reviewtime);
                    String toTime = TimeTools.getWeekEndDay(entity.reviewtime);
                    Intent intent = new Intent();
                    intent.setClass(context, FoodSafetyDayListActivity.class);
                    intent.putExtra("entType", entType);
                    intent.putExtra("search", true);
                    intent.putExtra("searchType", "2");
                    intent.putExtra("title", week);
                    intent.putExtra("fromTime", fromTime);
                    intent.putExtra("toTime", toTime);
                    activity.startActivity(intent);
                }
            });
        }

    }

    /**
     * Caches the row's views once per holder so that binding does not look them up again.
     */
    public static class NormalViewHolder extends RecyclerView.ViewHolder {

        LinearLayout food_safety_day_layout, food_safety_day_layout_img;
        TextView food_safety_day_tv_title, food_safety_day_tv_summary, food_safety_day_tv_id, food_safety_week_tv, food_safety_month_tv;

        public NormalViewHolder(View view) {
            super(view);
            food_safety_day_layout = view.findViewById(R.id.food_safety_day_layout);
            food_safety_day_layout_img = view.findViewById(R.id.food_safety_day_layout_img);
            food_safety_day_tv_title = view.findViewById(R.id.food_safety_day_tv_title);
            food_safety_day_tv_summary = view.findViewById(R.id.food_safety_day_tv_summary);
            food_safety_day_tv_id = view.findViewById(R.id.food_safety_day_tv_id);
            food_safety_week_tv = view.findViewById(R.id.food_safety_week_tv);
            food_safety_month_tv = view.findViewById(R.id.food_safety_month_tv);
        }
    }

}
