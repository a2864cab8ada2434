/*
 * Binds a list of WeekDataEntity records into RecyclerView rows. Each row shows a week-of-month
 * title, the food safety officer and a cut-down inspection time, all derived from inspectiontime
 * through TimeTools. Tapping a row reads the row index back from the layout tag and opens
 * FoodSafetyWeekCheckActivity in "view" mode with that record's id. Outside search mode, the month
 * label opens FoodSafetyWeekListActivity again as a search limited to that record's month. The
 * list is held by reference, so a caller that changes it must call the adapter's notify methods.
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

import cn.mellavan.common.activity.entity.WeekDataEntity;
import cn.mellavan.common.activity.safety.FoodSafetyWeekCheckActivity;
import cn.mellavan.common.activity.safety.FoodSafetyWeekListActivity;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.scbiz.app.ui.R;

import java.util.List;

public class FoodSafetyWeekListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mInflater;
    private final List<WeekDataEntity> list;
    private final Context context;
    private final Activity activity;
    /**
     * Fixed at construction. When true, rows get no month shortcut, so a month list opened from a
     * month label does not offer the same link again.
     */
    private boolean search;
    /**
     * Not read here except to pass through unchanged as the "entType" extra of the month search.
     */
    private String entType;

    /**
     * The context only feeds the inflater and the month intent's target class. The activity is
     * what starts both kinds of screen.
     */
    public FoodSafetyWeekListAdapter(Activity activity, Context context, List<WeekDataEntity> list,String entType, boolean search) {
        this.context = context;
        this.activity = activity;
        mInflater = LayoutInflater.from(context);
        this.list = list;
        this.entType=entType;
        this.search = search;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same item layout. attachToRoot is false because RecyclerView attaches
        // the row itself.
        return new NormalViewHolder(mInflater.inflate(R.layout.item_food_safety_day_adapter, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // A single constant type, so onCreateViewHolder can ignore viewType and always build a
        // NormalViewHolder.
        return 1;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Looks the record up by adapter position on each bind, so a recycled holder always shows
        // the current record.
        final WeekDataEntity entity =list.get(position);
        initNormal(entity, position, holder);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void initNormal(final WeekDataEntity entity, int position, RecyclerView.ViewHolder holder) {

        NormalViewHolder normalHolder = (NormalViewHolder) holder;
        // If TimeTools.getWeekOfMonth returns 2 for the inspection time, the week is "第2周" and the
        // title becomes "第2周治理报告". The month label is built from getMonthOfTime the same way, with
        // "月份" appended.
        final String week = "第" + TimeTools.getWeekOfMonth(entity.inspectiontime) + "周";
        final String month = TimeTools.getMonthOfTime(entity.inspectiontime) + "月份";
        normalHolder.food_safety_day_tv_title.setText(week + "治理报告");
        normalHolder.food_safety_day_tv_summary.setText("食品安全员：" + entity.foodsafeofficer);
        normalHolder.food_safety_day_tv_id.setText("排查时间：" + TimeTools.cutTime(entity.inspectiontime));
        // Stores the position as a string, which itemClickListener parses back. This lets one
        // shared listener serve every row. The tag is rewritten on each bind, so a recycled view
        // points at its new position.
        normalHolder.food_safety_day_layout.setTag(position + "");
        normalHolder.food_safety_day_layout.setOnClickListener(itemClickListener);
        if (!search) {
            normalHolder.food_safety_day_layout_img.setVisibility(View.VISIBLE);
            normalHolder.food_safety_month_tv.setText(month);
            // A new listener is made on each bind so that it captures this row's entity. A reused
            // view never keeps a previous record's month.
            normalHolder.food_safety_month_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The range is worked out at click time from the record's own inspection time,
                    // using TimeTools for that month's first and last day. It is sent as fromTime
                    // and toTime.
                    String fromTime = TimeTools.getMonthFirstDay(entity.inspectiontime);
                    String toTime = TimeTools.getMonthEndDay(entity.inspectiontime);
                    Intent intent = new Intent();
                    intent.setClass(context, FoodSafetyWeekListActivity.class);
                    intent.putExtra("entType",entType);
                    intent.putExtra("search", true);
                    intent.putExtra("searchType", "3");
                    intent.putExtra("title", month);
                    intent.putExtra("fromTime", fromTime);
                    intent.putExtra("toTime", toTime);
                    activity.startActivity(intent);
                }
            });
            // Hides the week label whenever the month link is shown.
            normalHolder.food_safety_week_tv.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up each child view once when the row is inflated. Binding then only sets text,
     * visibility and listeners.
     */
    public static class NormalViewHolder extends RecyclerView.ViewHolder {

        LinearLayout food_safety_day_layout;
        LinearLayout food_safety_day_layout_img;
        TextView food_safety_day_tv_title;
        TextView food_safety_day_tv_summary;
        TextView food_safety_day_tv_id;
        TextView food_safety_week_tv;
        TextView food_safety_month_tv;

        public NormalViewHolder(View view) {
            super(view);

            food_safety_day_layout = (LinearLayout) view.findViewById(R.id.food_safety_day_layout);
            food_safety_day_layout_img = (LinearLayout) view.findViewById(R.id.food_safety_day_layout_img);
            food_safety_day_tv_title = (TextView) view.findViewById(R.id.food_safety_day_tv_title);
            food_safety_day_tv_summary = (TextView) view.findViewById(R.id.food_safety_day_tv_summary);
            food_safety_day_tv_id = (TextView) view.findViewById(R.id.food_safety_day_tv_id);
            food_safety_week_tv = (TextView) view.findViewById(R.id.food_safety_week_tv);
            food_safety_month_tv = (TextView) view.findViewById(R.id.food_safety_month_tv);
        }
    }

    /**
     * Shared by all rows. It resolves the tagged index against the list as it is at click time,
     * not as it was at bind time.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = Integer.parseInt(view.getTag().toString());
            Intent intent = new Intent(activity, FoodSafetyWeekCheckActivity.class);
            intent.putExtra("pageType", "view");
            // Concatenating with "" makes the extra a String. A null id becomes the text "null".
            intent.putExtra("id",""+list.get(position).id);
            activity.startActivity(intent);
        }
    };
}
