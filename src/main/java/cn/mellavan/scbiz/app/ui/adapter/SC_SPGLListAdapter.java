/*
 * Binds a caller-owned list of food stock records into rows of the home stock item layout. Each
 * row shows the name, a computed remaining quantity, the save date, barcode and lot number. Every
 * row uses one view type and one holder class. Each bound row's layout gets its position as a
 * string tag and the single shared click listener.
 */
package cn.mellavan.scbiz.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mellavan.common.util.StringUtils;
import cn.mellavan.scbiz.app.common.entity.SC_SPGLListEntity;
import cn.mellavan.scbiz.app.ui.R;

import java.util.List;

/**
 * 食品列表
 */
public class SC_SPGLListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private Activity activity;
    private LayoutInflater mInflater;
    /**
     * The list is held by reference from the constructor and only read here, so rows reflect
     * caller changes only after the caller notifies the adapter.
     */
    private List<SC_SPGLListEntity.ListObjectBean> list;
    private int normal = 1;
    private int foot = 99;

    public SC_SPGLListAdapter(Activity a, Context c, List<SC_SPGLListEntity.ListObjectBean> l)
    {
        context = c;
        activity = a;
        mInflater = LayoutInflater.from(context);
        list = l;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new UrlViewHolder(mInflater.inflate(R.layout.food_lt_home_kc_list_item, parent, false));

    }
    @Override
    public int getItemViewType(int position) {
        // A single view type means onCreateViewHolder always inflates the same item layout
        // whatever viewType it receives.
        return normal;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SC_SPGLListEntity.ListObjectBean entity = list.get(position);

        initNormal(entity, position, holder);

    }

    /**
     * Caches the row's child views at creation so each rebind only sets text and the tag.
     */
    public static class UrlViewHolder extends RecyclerView.ViewHolder {

        TextView food_sc_home_kc_list_tv_title;
        TextView food_sc_home_kc_list_tv_num;
        TextView food_sc_home_kc_list_tv_summary;
        TextView food_sc_home_kc_list_tv_id;
        TextView food_sc_home_kc_list_tv_time;

        LinearLayout food_sc_home_kc_list_layout;

        public UrlViewHolder(View view) {
            super(view);

            food_sc_home_kc_list_tv_title = view.findViewById(R.id.food_sc_home_kc_list_tv_title);
            food_sc_home_kc_list_tv_num = view.findViewById(R.id.food_sc_home_kc_list_tv_num);
            food_sc_home_kc_list_tv_summary = view.findViewById(R.id.food_sc_home_kc_list_tv_summary);
            food_sc_home_kc_list_tv_id = view.findViewById(R.id.food_sc_home_kc_list_tv_id);
            food_sc_home_kc_list_tv_time = view.findViewById(R.id.food_sc_home_kc_list_tv_time);
            food_sc_home_kc_list_layout = view.findViewById(R.id.food_sc_home_kc_list_layout);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    private void initNormal(SC_SPGLListEntity.ListObjectBean entity,int position,RecyclerView.ViewHolder holder) {

        UrlViewHolder hd = (UrlViewHolder) holder;

        hd.food_sc_home_kc_list_tv_title.setText(entity.getMdsename());
        // Remaining stock is the amount in minus the amounts out and off. For example, in 10, out
        // 3 and off 2 gives 5.
        float num = entity.getInnum()-entity.getOutnum()-entity.getOffnum();
        // The float is turned into a string by concatenation before formatting, so 5 reaches
        // StringUtils.getDecimalFormatStr2 as "5.0".
        String storeNum = StringUtils.getDecimalFormatStr2(num+"");
        hd.food_sc_home_kc_list_tv_num.setText("库存量："+storeNum);

        hd.food_sc_home_kc_list_tv_summary.setText("保质期："+entity.getSavedate());
        hd.food_sc_home_kc_list_tv_id.setText("条形码："+entity.getBarcode());
        hd.food_sc_home_kc_list_tv_time.setText("批次："+entity.getLotnumber());

        // The tag is rewritten on each bind because recycled views change position, and a shared
        // listener can tell rows apart only by this tag.
        hd.food_sc_home_kc_list_layout.setTag(""+position);
        hd.food_sc_home_kc_list_layout.setOnClickListener(itemClickListener);
    }

    //ON CLICK
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
}
