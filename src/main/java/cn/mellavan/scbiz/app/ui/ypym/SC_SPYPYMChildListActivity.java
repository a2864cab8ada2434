/*
 * Lists the item codes under one batch. The title comes from the name extra, every request to
 * SOURCE_CODE_LIST adds parentid from the codeId extra, and the search text is sent as qrcodekey.
 * Rows are parsed from the cold-chain code entity's listObject and drawn by an inline adapter that
 * no other screen shares.
 */
package cn.mellavan.scbiz.app.ui.ypym;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.xutils.http.RequestParams;

import java.util.List;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.cybiz.app.ui.CY_RecordListActivity;
import cn.mellavan.ltbiz.app.common.entity.LT_ColdchainCodeEntity;
import cn.mellavan.scbiz.app.ui.R;

/**
 * The codes of one batch of the one-item-one-code list (extras codeId and name): SOURCE_CODE_LIST
 * with parentid = codeId, searched by trace code. A row opens SC_YPYMCodeActivity (id, img).
 */
public class SC_SPYPYMChildListActivity extends CY_RecordListActivity<LT_ColdchainCodeEntity.ListObjectBean> {

    @Override
    protected String getListTitle() {
        return getIntent().getStringExtra("name");
    }

    @Override
    protected String getListUrl() {
        return SystemConfig.URL.SOURCE_CODE_LIST;
    }

    @Override
    protected String getQueryName() {
        return "qrcodekey";
    }

    @Override
    protected String getQueryHint() {
        return "请输入商品追溯码";
    }

    @Override
    protected void addParams(RequestParams params) {
        // Ties each page and each search to the batch whose id came in as codeId.
        params.addBodyParameter("parentid", getIntent().getStringExtra("codeId"));
    }

    @Override
    protected List<LT_ColdchainCodeEntity.ListObjectBean> readRows(String json) {
        return JSONHelper.getObject(json, LT_ColdchainCodeEntity.class).getListObject();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(final List<LT_ColdchainCodeEntity.ListObjectBean> list) {
        // The list parameter is final so the anonymous adapter can keep it; binding and
        // getItemCount both read that same list.
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the
                // row's views are looked up again on each bind rather than held.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_item_coldchaincode_list, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Final so the click listener below can capture this row's bean.
                final LT_ColdchainCodeEntity.ListObjectBean bean = list.get(position);
                View row = holder.itemView;
                ((TextView) row.findViewById(R.id.food_name)).setText(bean.getMdsename());
                ((TextView) row.findViewById(R.id.food_code)).setText("商品编码：" + bean.getBarcode());
                ((TextView) row.findViewById(R.id.food_pc)).setText("商品批次：" + bean.getLotnumber());
                ((TextView) row.findViewById(R.id.food_zsm)).setText("商品追溯码：" + bean.getQrcodekey());
                // A new listener is set on every bind, so a recycled row opens the bean it
                // currently shows.
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SC_SPYPYMChildListActivity.this, SC_YPYMCodeActivity.class);
                        intent.putExtra("id", bean.getId());
                        // Passes the row's qrcode value under img, next to its id.
                        intent.putExtra("img", bean.getQrcode());
                        startActivity(intent);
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
