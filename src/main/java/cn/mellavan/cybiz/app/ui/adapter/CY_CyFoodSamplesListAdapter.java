/*
 * Binds a list of sample entities into recycled rows, four text views per row. Each row's layout
 * carries its position as a string tag. One shared click listener parses that tag back into an
 * index, looks up the sample's id and starts the update screen in edit mode. The list is kept by
 * reference, so it must change only together with a notify call.
 */
package cn.mellavan.cybiz.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mellavan.common.util.TimeTools;
import cn.mellavan.cybiz.app.common.entity.CY_SPLYListEntity;
import cn.mellavan.cybiz.app.ui.sply.CY_SPLYRecordUpdateActivity;
import cn.mellavan.scbiz.app.ui.R;

import java.util.List;

/**
 * 食品留样: one row per retained sample (dish, meal, sampling time, keeper, destruction). A tap
 * opens the sample in CY_SPLYRecordUpdateActivity.
 */
public class CY_CyFoodSamplesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private Context context;
    private Activity activity;
    /**
     * The list is held by reference; the click listener indexes into it when the tap happens.
     */
    private List<CY_SPLYListEntity.ListObjectBean> list;
    /**
     * The account type is passed through unchanged to the update screen.
     */
    private String accounttype;

    public CY_CyFoodSamplesListAdapter(Activity activity, Context context,
                                       List<CY_SPLYListEntity.ListObjectBean> list, String type) {
        // The context feeds the inflater, while the activity is used to start the next screen.
        this.context = context;
        this.activity = activity;
        mInflater = LayoutInflater.from(this.context);
        this.list = list;
        this.accounttype = type;
    }

    /**
     * One listener serves every row; it depends on the tag that onBindViewHolder sets on the row
     * layout.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the position as a string, e.g. "3", and is read back as index 3 of the
            // current list.
            int index = Integer.parseInt(v.getTag().toString());
            Intent intent = new Intent(activity, CY_SPLYRecordUpdateActivity.class);
            // isAdd false opens an existing record; the id goes out as a string, e.g. 42 becomes
            // "42".
            intent.putExtra("isAdd", false);
            intent.putExtra("id", "" + list.get(index).id);
            intent.putExtra("accounttype", accounttype);
            activity.startActivity(intent);
        }
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(mInflater.inflate(R.layout.item_cy_food_samples_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CY_SPLYListEntity.ListObjectBean entity = list.get(position);
        NormalViewHolder hd = (NormalViewHolder) holder;
        hd.titleTv.setText(entity.mdsename);
        // Null fields show as empty, e.g. a null mealtime gives "餐次：    留样人：" followed by the
        // holder's name.
        hd.mealTv.setText("餐次：" + nonNull(entity.mealtime) + "    留样人：" + nonNull(entity.sampleholder));
        hd.destroyTv.setText("销毁人：" + nonNull(entity.destroyperson) + "    销毁时间：" + TimeTools.cutTime(nonNull(entity.destroytime)));
        hd.timeTv.setText(TimeTools.cutTime(nonNull(entity.sampletime)));
        // The tag is reset on every bind, so a recycled row always reports the position it now
        // shows.
        hd.layout.setTag(position + "");
        hd.layout.setOnClickListener(itemClickListener);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the row's four text views and its clickable layout, all looked up once per inflated
     * row.
     */
    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv, mealTv, destroyTv, timeTv;
        LinearLayout layout;

        public NormalViewHolder(View view) {
            super(view);
            titleTv = (TextView) view.findViewById(R.id.cy_food_samples_tv_title);
            mealTv = (TextView) view.findViewById(R.id.cy_food_samples_tv_meal);
            destroyTv = (TextView) view.findViewById(R.id.cy_food_samples_tv_destroy);
            timeTv = (TextView) view.findViewById(R.id.cy_food_samples_tv_time);
            layout = (LinearLayout) view.findViewById(R.id.cy_food_samples_layout);
        }
    }
}
