/*
 * Fills SC_RecordFormActivity with the raw-material form: its layout, title, field ids, parameter
 * names, required messages, save button and endpoints. getFields, getNames, getRequired and
 * readRecord each return four entries, where index i refers to the same form field throughout.
 * readRecord turns a list reply into those four values in the same order.
 */
package cn.mellavan.scbiz.app.ui.sp;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.scbiz.app.common.entity.SC_SPYLEntity;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.scbiz.app.ui.SC_RecordFormActivity;

/**
 * One raw-material filing of 原料备案: name, producer, barcode and shelf life. Extras: isAdd, and id when editing
 * (read from SC_SPYL_LIST by its id). 保存 sends SC_SPYL_SAVE.
 */
public class SC_SPYLRecordUpdateActivity extends SC_RecordFormActivity {

    @Override
    protected int getLayout() {
        return R.layout.food_sc_spyl_record;
    }

    @Override
    protected String getFormTitle(boolean isAdd) {
        return isAdd ? "添加原料备案" : "修改原料备案";
    }

    @Override
    protected int[] getFields() {
        return new int[]{R.id.food_sc_spyl_record_name, R.id.food_sc_spyl_record_proenter, R.id.food_sc_spyl_record_barcode,
                R.id.food_sc_spyl_record_savedate};
    }

    @Override
    protected String[] getNames() {
        return new String[]{"mdsename", "proenter", "barcode", "savedate"};
    }

    @Override
    protected String[] getRequired() {
        // Entries pair with getFields by index: a message for the name and the producer, null for
        // the barcode and the shelf life.
        return new String[]{"请输入原料名称", "请输入生产商名称", null, null};
    }

    @Override
    protected int getSaveButton() {
        return R.id.food_sc_spyl_record_save;
    }

    @Override
    protected String getListUrl() {
        return SystemConfig.URL.SC_SPYL_LIST;
    }

    @Override
    protected String getSaveUrl() {
        return SystemConfig.URL.SC_SPYL_SAVE;
    }

    @Override
    protected String[] readRecord(String json) {
        SC_SPYLEntity entity = JSONHelper.getObject(json, SC_SPYLEntity.class);
        // Returns null when the reply, its list or any row is missing, leaving the form with
        // nothing to fill.
        if (entity == null || entity.getListObject() == null || entity.getListObject().isEmpty()) {
            return null;
        }
        // Only the first row is used; any further rows in the reply are ignored.
        SC_SPYLEntity.ListObjectBean bean = entity.getListObject().get(0);
        // Same order as getNames: mdsename, proenter, barcode, savedate.
        return new String[]{bean.getMdsename(), bean.getProenter(), bean.getBarcode(), bean.getSavedate()};
    }
}
