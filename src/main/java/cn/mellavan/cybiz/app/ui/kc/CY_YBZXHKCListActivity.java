/*
 * Shows the stock list by handing CY_RecordListActivity the CY_YBZXHKC_LIST action, the "mdsename"
 * search key and hint, a parser for the answer and the row adapter; the rest of the list handling
 * is left to that superclass.
 */
package cn.mellavan.cybiz.app.ui.kc;

import android.support.v7.widget.RecyclerView;

import java.util.List;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.cybiz.app.common.entity.CY_YBZXHKCListEntity;
import cn.mellavan.cybiz.app.ui.CY_RecordListActivity;
import cn.mellavan.cybiz.app.ui.adapter.CY_YBZXHKCListAdapter;

/***
 * 库存管理: the stock of each purchased goods batch (in − out − taken off − handled − destroyed − recalled),
 * searched by goods name.
 */
public class CY_YBZXHKCListActivity extends CY_RecordListActivity<CY_YBZXHKCListEntity.ListObjectBean> {

    @Override
    protected String getListTitle() {
        return "库存管理";
    }

    @Override
    protected String getListUrl() {
        return SystemConfig.SERVER + "CY_YBZXHKC_LIST";
    }

    @Override
    protected String getQueryName() {
        return "mdsename";
    }

    @Override
    protected String getQueryHint() {
        return "请输入商品名称";
    }

    @Override
    protected List<CY_YBZXHKCListEntity.ListObjectBean> readRows(String json) {
        // Parses the whole answer as CY_YBZXHKCListEntity and returns only its listObject as the
        // rows; nothing else in the answer is kept.
        return JSONHelper.getObject(json, CY_YBZXHKCListEntity.class).getListObject();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<CY_YBZXHKCListEntity.ListObjectBean> list) {
        return new CY_YBZXHKCListAdapter(this, this, list);
    }
}
