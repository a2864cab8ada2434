/*
 * Fills CY_RecordListActivity with the stock list: its title, the SC_SPGL_LIST endpoint, a barcode
 * search key with its hint, parsing into SC_SPGLListEntity rows and an SC_SPGLListAdapter to draw
 * them. Unlike the filing lists beside it, it overrides no getAddIntent.
 */
package cn.mellavan.scbiz.app.ui.qt;

import android.support.v7.widget.RecyclerView;

import java.util.List;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.cybiz.app.ui.CY_RecordListActivity;
import cn.mellavan.scbiz.app.common.entity.SC_SPGLListEntity;
import cn.mellavan.scbiz.app.ui.adapter.SC_SPGLListAdapter;

/***
 * 库存管理: the enterprise's stock per batch (in, out, off the shelf), searched by barcode. Rows are view-only.
 */
public class SC_SPGLListActivity extends CY_RecordListActivity<SC_SPGLListEntity.ListObjectBean> {

    @Override
    protected String getListTitle() {
        return "库存管理";
    }

    @Override
    protected String getListUrl() {
        return SystemConfig.URL.SC_SPGL_LIST;
    }

    @Override
    protected String getQueryName() {
        return "barcode";
    }

    @Override
    protected String getQueryHint() {
        return "请输入产品条码";
    }

    @Override
    protected List<SC_SPGLListEntity.ListObjectBean> readRows(String json) {
        // Takes the listObject array of the parsed reply, so the SC_SPGL_LIST answer must have the
        // shape SC_SPGLListEntity maps.
        return JSONHelper.getObject(json, SC_SPGLListEntity.class).getListObject();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<SC_SPGLListEntity.ListObjectBean> list) {
        // Passes this activity as both of the adapter's first two arguments, as the other
        // adapter-based lists do.
        return new SC_SPGLListAdapter(this, this, list);
    }
}
