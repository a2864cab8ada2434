/*
 * Supplies the certificate form to SC_RecordFormActivity: the layout, title, save button, the
 * SC_ZJBG list and save addresses, and four arrays of view ids, parameter names and required
 * messages that line up by index. readRecord returns a stored certificate's values in the same
 * order, and addParams forwards the accounttype extra.
 */
package cn.mellavan.scbiz.app.ui.zjbg;

import org.xutils.http.RequestParams;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.scbiz.app.common.entity.SC_ZJBGListEntity;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.scbiz.app.ui.SC_RecordFormActivity;

/**
 * One certificate of conformity / test report (合格证明): product name, certificate no., barcode and batch.
 * Extras: isAdd, accounttype (sent along), and id when editing (read from SC_ZJBG_LIST by its id). 保存 sends
 * SC_ZJBG_SAVE.
 */
public class SC_SPZJBGRecordUpdateActivity extends SC_RecordFormActivity {

    @Override
    protected int getLayout() {
        return R.layout.food_sc_zjbg_record;
    }

    @Override
    protected String getFormTitle(boolean isAdd) {
        return isAdd ? "添加合格证明" : "修改合格证明";
    }

    @Override
    protected int[] getFields() {
        return new int[]{R.id.food_sc_zjbg_record_name, R.id.food_sc_zjbg_record_licno, R.id.food_sc_zjbg_record_barcode,
                R.id.food_sc_zjbg_record_lotnumber};
    }

    @Override
    protected String[] getNames() {
        return new String[]{"mdsename", "licno", "barcode", "lotnumber"};
    }

    @Override
    protected String[] getRequired() {
        // Only the name and the certificate number have prompts; the barcode and batch slots hold
        // null.
        return new String[]{"请输入产品名称", "请输入证明编号", null, null};
    }

    @Override
    protected void addParams(RequestParams params) {
        // Sent only when the extra exists; the list screen passes "1" for new certificates.
        if (getIntent().getStringExtra("accounttype") != null) {
            params.addBodyParameter("accounttype", getIntent().getStringExtra("accounttype"));
        }
    }

    @Override
    protected int getSaveButton() {
        return R.id.food_sc_zjbg_record_save;
    }

    @Override
    protected String getListUrl() {
        return SystemConfig.URL.SC_ZJBG_LIST;
    }

    @Override
    protected String getSaveUrl() {
        return SystemConfig.URL.SC_ZJBG_SAVE;
    }

    @Override
    protected String[] readRecord(String json) {
        SC_ZJBGListEntity entity = JSONHelper.getObject(json, SC_ZJBGListEntity.class);
        // A null entity, a null list and an empty list all give null. Otherwise the first row's
        // four values come back in getNames order, so moving a field means changing this array
        // together with the other three.
        if (entity == null || entity.getListObject() == null || entity.getListObject().isEmpty()) {
            return null;
        }
        SC_ZJBGListEntity.ListObjectBean bean = entity.getListObject().get(0);
        return new String[]{bean.getMdsename(), bean.getLicno(), bean.getBarcode(), bean.getLotnumber()};
    }
}
