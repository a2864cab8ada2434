/*
 * Shows staff rows with name, sex, ID card and work status, in single or multiple selection
 * depending on BuildConfig.EVN. With EVN 1 the checkbox is hidden, and a row click sends the
 * position to the single-item listener from the first constructor. Otherwise a row click toggles
 * the checkbox, whose listener adds or removes the bean in indexLists and sends the whole
 * selection to the list listener from the second constructor. indexLists lasts across holder
 * recycling, so each bind restores the checkbox state from it.
 */
package cn.mellavan.cybiz.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.Encoder;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.RecyclerItemClickImp;
import cn.mellavan.common.util.RecyclerItemListClickImp;
import cn.mellavan.cybiz.app.common.entity.CY_CYRYListEntity;
import cn.mellavan.scbiz.app.ui.BuildConfig;
import cn.mellavan.scbiz.app.ui.R;

import java.util.ArrayList;
import java.util.List;

public class CY_CYRYToolsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private List<CY_CYRYListEntity.SizeBean> list;
    private int normal = 1;//普通布局
    private int foot = 99;//脚布局
    private Context context;
    private Activity activity;
    /**
     * Set only by the second constructor, and called on every checkbox change, so it must be
     * present whenever the checkbox is used.
     */
    private RecyclerItemListClickImp recyclerItemClickImp;
    /**
     * Selected beans in the order they were checked; contains and remove match them by the bean's
     * equals.
     */
    private List<CY_CYRYListEntity.SizeBean> indexLists = new ArrayList<>();

    /**
     * Set only by the first constructor, and called on row clicks when BuildConfig.EVN is 1.
     */
    private RecyclerItemClickImp recyclerItemClickImpSingle;


    public CY_CYRYToolsListAdapter(Activity activity, Context context, List<CY_CYRYListEntity.SizeBean> servers, RecyclerItemClickImp listener) {
        this.context = context;
        this.activity = activity;
        mInflater = LayoutInflater.from(this.context);
        list = servers;
        this.recyclerItemClickImpSingle = listener;
    }

    public CY_CYRYToolsListAdapter(Activity activity, Context context, List<CY_CYRYListEntity.SizeBean> servers, RecyclerItemListClickImp listener) {
        this.context = context;
        this.activity = activity;
        mInflater = LayoutInflater.from(this.context);
        list = servers;
        this.recyclerItemClickImp = listener;
    }

    //创建新View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder ViewHolder = null;

            // Every row uses this layout whatever the viewType, which keeps the NormalViewHolder
            // cast in initNormal valid.
            ViewHolder = new NormalViewHolder(mInflater.inflate(R.layout.food_lt_scs_list_item,
                    viewGroup, false));


        return ViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return normal;
    }

    /**
     * 数据的绑定显示
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int postion) {
        CY_CYRYListEntity.SizeBean srt = list.get(postion);
        initNormal(srt, postion, viewHolder);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private void initNormal(final CY_CYRYListEntity.SizeBean bean, int position, RecyclerView.ViewHolder holder) {
        final NormalViewHolder hd = (NormalViewHolder) holder;
        String name = bean.getName();
        String idcard = bean.getIdcard();

        // For environment codes 0, 2 and 22, name and ID card go through Encoder.decode with the
        // shared key before display.
        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
            name = Encoder.decode(SystemConfig.String_key, name);
            idcard = Encoder.decode(SystemConfig.String_key, idcard);
        }
        hd.food_sc_scs_list_tv_title.setText(name);
        hd.food_sc_scs_list_tv_summary.setText("性别：" + bean.getSex());
        hd.food_sc_scs_list_tv_id.setText("身份证号：" + idcard);
        hd.food_sc_scs_list_tv_iscomplete.setText(bean.getWorkstatus());
        // The old listener is cleared before setChecked, so restoring the state of a recycled
        // holder doesn't fire the previous row's listener and add or remove that row's bean.
        hd.cb_check.setOnCheckedChangeListener(null);
        hd.cb_check.setChecked(indexLists.contains(bean));
        if (BuildConfig.EVN == 1) {
            hd.cb_check.setVisibility(View.GONE);
        } else {
            hd.cb_check.setVisibility(View.VISIBLE);
        }

        // The tag is stored as an Integer here and read back by parsing its string form.
        hd.food_sc_scs_list_layout.setTag(position);
        hd.food_sc_scs_list_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BuildConfig.EVN == 1) {
                    int id = Integer.parseInt(v.getTag().toString());
                    recyclerItemClickImpSingle.RecyclerItemOnClick(id);
                } else {
                    // Toggling the checkbox fires its change listener, which updates indexLists
                    // and notifies the caller.
                    if (hd.cb_check.isChecked()) {
                        hd.cb_check.setChecked(false);
                    } else {
                        hd.cb_check.setChecked(true);
                    }
                    LogUtil.e("TAG", "ddd" + indexLists.size());
                }
            }
        });

        hd.cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The listener fires only on a real state change, so each check adds the bean once
                // and each uncheck removes one occurrence.
                if (isChecked) {
                    indexLists.add(bean);
                } else {
                    indexLists.remove(bean);
                }
                recyclerItemClickImp.RecyclerItemOnClick(indexLists);

            }
        });

    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };


    /**
     * Looks up the row views once for each inflated view; the checkbox and the row layout are the
     * ones initNormal wires listeners onto.
     */
    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView food_sc_scs_list_tv_title;
        TextView food_sc_scs_list_tv_iscomplete;
        TextView food_sc_scs_list_tv_summary;
        TextView food_sc_scs_list_tv_time;
        TextView food_sc_scs_list_tv_id;
        CheckBox cb_check;
        LinearLayout food_sc_scs_list_layout;
        LinearLayout ll_list_boom;

        public NormalViewHolder(View view) {
            super(view);
            food_sc_scs_list_tv_title = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_title);
            food_sc_scs_list_tv_iscomplete = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_iscomplete);
            food_sc_scs_list_tv_summary = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_summary);
            food_sc_scs_list_tv_id = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_id);
            food_sc_scs_list_tv_time = (TextView) view.findViewById(R.id.food_sc_scs_list_tv_time);
            cb_check = (CheckBox) view.findViewById(R.id.cb_check);
            food_sc_scs_list_layout = (LinearLayout) view.findViewById(R.id.food_sc_scs_list_layout);
            ll_list_boom = (LinearLayout) view.findViewById(R.id.ll_list_boom);
        }
    }

}
