/*
 * Gives CY_RecordListActivity the product list's hooks: the title, the endpoint, barcode as the
 * query and LT_SPListEntity rows shown by LT_SPListAdapter. Unlike the enterprise lists, this
 * class overrides no getAddIntent.
 */
package cn.mellavan.ltbiz.app.ui.info;

import android.support.v7.widget.RecyclerView;

import java.util.List;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.cybiz.app.ui.CY_RecordListActivity;
import cn.mellavan.ltbiz.app.common.entity.LT_SPListEntity;
import cn.mellavan.ltbiz.app.ui.adapter.LT_SPListAdapter;

/***
 * 商品备案 (冷链食品备案 under EVN 3/4/5): the enterprise's product records (GetCeFoodinfo), searched by barcode.
 * A row opens LT_SPRecordUpdateActivity, a long press deletes the record.
 */
public class LT_SPListActivity extends CY_RecordListActivity<LT_SPListEntity.ListObjectBean> {

    @Override
    protected String getListTitle() {
        return (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5) ? "冷链食品备案" : "商品备案";
    }

    @Override
    protected String getListUrl() {
        return SystemConfig.URL.GetCeFoodinfo;
    }

    @Override
    protected String getQueryName() {
        // Searching goes by barcode rather than entname, which matches the barcode hint.
        return "barcode";
    }

    @Override
    protected String getQueryHint() {
        return "请输入商品条码";
    }

    @Override
    protected List<LT_SPListEntity.ListObjectBean> readRows(String json) {
        // Rows use LT_SPListEntity's own ListObjectBean, not the row type the enterprise lists
        // share.
        return JSONHelper.getObject(json, LT_SPListEntity.class).getListObject();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<LT_SPListEntity.ListObjectBean> list) {
        // Row taps and long presses are handled by LT_SPListAdapter, which receives this activity
        // twice.
        return new LT_SPListAdapter(this, this, list);
    }
}
