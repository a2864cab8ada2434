/*
 * Configures CY_RecordListActivity for the production ledger: the SC_CPSC_LIST endpoint, a barcode
 * search key, rows parsed as SC_YLJHListEntity and an anonymous SC_TextRowAdapter. It adds neither
 * a row click nor an add intent, so the page only shows rows.
 */
package cn.mellavan.scbiz.app.ui.tz;

import android.support.v7.widget.RecyclerView;

import java.util.List;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.cybiz.app.ui.CY_RecordListActivity;
import cn.mellavan.scbiz.app.common.entity.SC_YLJHListEntity;
import cn.mellavan.scbiz.app.ui.adapter.SC_TextRowAdapter;

/***
 * 产品生产台账: what the enterprise produced (product, barcode, production date, quantity), searched by barcode. View-only.
 */
public class SC_CPSCListActivity extends CY_RecordListActivity<SC_YLJHListEntity.ListObjectBean> {

    @Override
    protected String getListTitle() {
        return "产品生产台账";
    }

    @Override
    protected String getListUrl() {
        return SystemConfig.URL.SC_CPSC_LIST;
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
    protected List<SC_YLJHListEntity.ListObjectBean> readRows(String json) {
        // Production rows reuse SC_YLJHListEntity, so the reply must carry the fields that class
        // maps, such as quan and regdate.
        return JSONHelper.getObject(json, SC_YLJHListEntity.class).getListObject();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<SC_YLJHListEntity.ListObjectBean> list) {
        return new SC_TextRowAdapter<SC_YLJHListEntity.ListObjectBean>(list) {
            @Override
            protected String[] texts(SC_YLJHListEntity.ListObjectBean item) {
                // Four texts per row: name, barcode, quantity and date, with the date shown
                // without a label; string concatenation prints a null value as the text null.
                return new String[]{item.getMdsename(), "条形码：" + item.getBarcode(), "生产数量：" + item.getQuan(), item.getRegdate()};
            }
        };
    }
}
