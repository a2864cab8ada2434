/*
 * Configures CY_RecordListActivity for product filings: the SC_CPGL_LIST endpoint, an mdsename
 * search key and rows parsed as SC_SPYLEntity, the same row type the raw-material list uses.
 * Instead of a dedicated adapter it builds an anonymous SC_TextRowAdapter: texts gives each row's
 * lines and onBindViewHolder adds the tap that opens the filing. Adding and editing both go to
 * SC_CPGLRecordUpdateActivity, told apart by the isAdd extra.
 */
package cn.mellavan.scbiz.app.ui.sp;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.cybiz.app.ui.CY_RecordListActivity;
import cn.mellavan.scbiz.app.common.entity.SC_SPYLEntity;
import cn.mellavan.scbiz.app.ui.adapter.SC_TextRowAdapter;

/***
 * 产品备案: the enterprise's product filings (name, producer, barcode, shelf life, licence completeness), searched by
 * name. "添加" opens a new filing (SC_CPGLRecordUpdateActivity); a row opens the filing for editing.
 */
public class SC_CPGLListActivity extends CY_RecordListActivity<SC_SPYLEntity.ListObjectBean> {

    @Override
    protected String getListTitle() {
        return "产品备案";
    }

    @Override
    protected String getListUrl() {
        return SystemConfig.URL.SC_CPGL_LIST;
    }

    @Override
    protected String getQueryName() {
        return "mdsename";
    }

    @Override
    protected String getQueryHint() {
        return "请输入产品名称";
    }

    @Override
    protected Intent getAddIntent() {
        // With isAdd true the form sets its add title and does not read an id or load a detail.
        return new Intent(this, SC_CPGLRecordUpdateActivity.class).putExtra("isAdd", true);
    }

    @Override
    protected List<SC_SPYLEntity.ListObjectBean> readRows(String json) {
        return JSONHelper.getObject(json, SC_SPYLEntity.class).getListObject();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<SC_SPYLEntity.ListObjectBean> list) {
        return new SC_TextRowAdapter<SC_SPYLEntity.ListObjectBean>(list) {
            @Override
            protected String[] texts(SC_SPYLEntity.ListObjectBean item) {
                // Five texts per row, in order: name, licence state, producer, barcode, shelf
                // life. Only an iscomplete of exactly "Y" counts as complete; null, "N" or any
                // other value shows 证照不完整.
                return new String[]{item.getMdsename(), "Y".equals(item.getIscomplete()) ? "证照完整" : "证照不完整", "生产企业：" + item.getProenter(), "条形码：" + item.getBarcode(), "保质期：" + item.getSavedate()};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Lets the base adapter fill the texts first, then attaches the click to the whole
                // row.
                super.onBindViewHolder(holder, position);
                // Captured as final so the listener opens the row bound at this moment.
                final SC_SPYLEntity.ListObjectBean item = mList.get(position);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Prefixing "" turns whatever getId returns into a String, which the form
                        // needs because it reads the id with getStringExtra.
                        startActivity(new Intent(SC_CPGLListActivity.this, SC_CPGLRecordUpdateActivity.class)
                                .putExtra("isAdd", false).putExtra("id", "" + item.getId()));
                    }
                });
            }
        };
    }
}
