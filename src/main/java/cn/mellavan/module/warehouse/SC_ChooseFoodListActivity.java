/*
 * Lists the enterprise's foods for picking and hands the tapped one back by broadcast instead of
 * by activity result. The overrides give the list screen its title, URL, search parameter and
 * hint. readRows takes the rows from the answer's listObject. The broadcast action and its
 * "databean" key must match the receivers in the warehouse report and goods-handling forms, which
 * fill barcode and name from the food.
 */
package cn.mellavan.module.warehouse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.cybiz.app.ui.CY_RecordListActivity;
import cn.mellavan.scbiz.app.common.entity.SC_FoodListEntity;
import cn.mellavan.scbiz.app.ui.R;

/**
 * Food picker of the warehouse report forms: the enterprise's foods (GetCeFoodinfo), searched by
 * barcode. A tap broadcasts "cn.mellavan.scbiz.common.sc" with the food as "databean" and closes.
 */
public class SC_ChooseFoodListActivity extends CY_RecordListActivity<SC_FoodListEntity.ListObjectBean> {

    @Override
    protected String getListTitle() {
        return "选择食品";
    }

    @Override
    protected String getListUrl() {
        return SystemConfig.URL.GetCeFoodinfo;
    }

    @Override
    protected String getQueryName() {
        return "barcode";
    }

    @Override
    protected String getQueryHint() {
        return "请输入食品条码";
    }

    @Override
    protected List<SC_FoodListEntity.ListObjectBean> readRows(String json) {
        return JSONHelper.getObject(json, SC_FoodListEntity.class).getListObject();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(final List<SC_FoodListEntity.ListObjectBean> list) {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
                // inflated row.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.food_lt_scs_list_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                // food is final, so each row's click listener sends exactly the object bound at
                // this position.
                final SC_FoodListEntity.ListObjectBean food = list.get(position);
                ((TextView) holder.itemView.findViewById(R.id.food_sc_scs_list_tv_title)).setText(food.getMdsename());
                ((TextView) holder.itemView.findViewById(R.id.food_sc_scs_list_tv_id)).setText("条形码：" + food.getBarcode());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // finish follows the broadcast at once, returning to the form that opened
                        // the picker. That form's receiver, registered while the form is alive,
                        // applies the choice.
                        sendBroadcast(new Intent("cn.mellavan.scbiz.common.sc").putExtra("databean", food));
                        finish();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        };
    }
}
