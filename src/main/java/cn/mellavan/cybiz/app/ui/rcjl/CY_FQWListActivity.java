package cn.mellavan.cybiz.app.ui.rcjl;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.cybiz.app.ui.CY_SimpleRecordListActivity;

/***
 * 废弃物处理: the enterprise's waste-disposal records, searched by waste name.
 */
public class CY_FQWListActivity extends CY_SimpleRecordListActivity {

    @Override
    protected String getListTitle() {
        return "废弃物处理";
    }

    @Override
    protected String getListUrl() {
        return SystemConfig.SERVER + "CY_FQW_LIST";
    }

    @Override
    protected String getQueryName() {
        return "container";
    }

    @Override
    protected String getQueryHint() {
        return "请输入废弃物名称";
    }

    @Override
    protected String[] getRowFields() {
        return new String[]{"container", "dealtype", "dealdate"};
    }

    @Override
    protected String[] getRowLabels() {
        return new String[]{"废弃物：", "处理方式：", ""};
    }
}
