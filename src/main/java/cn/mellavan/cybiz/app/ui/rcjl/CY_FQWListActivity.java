/*
 * Configures the simple record list for waste-disposal records. Each override returns one fixed
 * value: the service CY_FQW_LIST, the wtype search field, and three row fields with their labels.
 * Both intent hooks lead to the same disposal form.
 */
package cn.mellavan.cybiz.app.ui.rcjl;

import android.content.Intent;

import org.json.JSONObject;

import cn.mellavan.bright_kitchen.Activity.WasteDisposalDetailsActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.cybiz.app.ui.CY_SimpleRecordListActivity;

/***
 * 废弃物处理: the enterprise's waste-disposal records (those WasteDisposalDetailsActivity saves),
 * searched by waste kind. "添加" opens that form; a row opens it with the record's id.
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
        return "wtype";
    }

    @Override
    protected String getQueryHint() {
        return "请输入废弃物名称";
    }

    @Override
    protected String[] getRowFields() {
        return new String[]{"wtype", "dealtype", "dealdate"};
    }

    @Override
    protected String[] getRowLabels() {
        // Labels pair with getRowFields by index: wtype with "废弃物：", dealtype with "处理方式：", and
        // dealdate with an empty label.
        return new String[]{"废弃物：", "处理方式：", ""};
    }

    @Override
    protected Intent getAddIntent() {
        return new Intent(this, WasteDisposalDetailsActivity.class);
    }

    @Override
    protected Intent getRowIntent(JSONObject row) {
        // optString yields "" when a row lacks "id", so such a row opens the form with an empty
        // id.
        return new Intent(this, WasteDisposalDetailsActivity.class).putExtra("id", row.optString("id"));
    }
}
