package cn.mellavan.scbiz.app.ui.sp;

import android.support.v7.widget.RecyclerView;

import java.util.List;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.cybiz.app.ui.CY_RecordListActivity;
import cn.mellavan.scbiz.app.common.entity.SC_SPYLEntity;
import cn.mellavan.scbiz.app.ui.adapter.SC_TextRowAdapter;

/***
 * 产品备案: the enterprise's product filings (name, barcode, shelf life, licence completeness), searched by name. View-only.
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
    protected List<SC_SPYLEntity.ListObjectBean> readRows(String json) {
        return JSONHelper.getObject(json, SC_SPYLEntity.class).getListObject();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<SC_SPYLEntity.ListObjectBean> list) {
        return new SC_TextRowAdapter<SC_SPYLEntity.ListObjectBean>(list) {
            @Override
            protected String[] texts(SC_SPYLEntity.ListObjectBean item) {
                return new String[]{item.getMdsename(), "Y".equals(item.getIscomplete()) ? "证照完整" : "证照不完整", "生产企业：" + item.getProenter(), "条形码：" + item.getBarcode(), "保质期：" + item.getSavedate()};
            }
        };
    }
}
