/*
 * onCreate binds the inputs and calls getData with the "id" extra. On success getData fills the
 * inputs, stores the unit code in tvUnit's tag and only then calls getUnitData. getUnitData turns
 * that code into a name and attaches the unit picker to tvUnit. save later reads the same tag
 * back. That tag is the state the three methods share, so the picker and the unit name exist only
 * after both requests succeed.
 */
package cn.mellavan.ltbiz.app.ui.info;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.base.CustomApplication;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.entity.C_SPUnitEntity;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.scbiz.app.common.entity.SPInfoEntity;

/***
 * One product record of 商品备案, opened from LT_SPListAdapter with its "id": loads it (GetCeFoodDtailinfo) into
 * inputs for its name, barcode, brand, origin, specification and shelf life, and its unit shown by name and picked
 * from the SP_UNIT list as on the purchase form (its value is the tag); 保存 sends them (LT_SPBA_Update).
 */
public class LT_SPRecordUpdateActivity extends CustomActivity {

    /**
     * getData fills these inputs and save reads them back, trimming each one.
     */
    private EditText tvName, tvBarcode, tvBrand, tvProadd, tvTypespf, tvSavedate;
    /**
     * Its text shows the unit name; its tag holds the matching dvalue code, and that code is what
     * save sends.
     */
    private TextView tvUnit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_lt_sp_record);
        ((TextView) findViewById(R.id.ccwb_common_title_bar_tv_title)).setText("商品备案详情");
        tvName = (EditText) findViewById(R.id.lt_sp_record_name);
        tvBarcode = (EditText) findViewById(R.id.lt_sp_record_barcode);
        tvBrand = (EditText) findViewById(R.id.lt_sp_record_brand);
        tvProadd = (EditText) findViewById(R.id.lt_sp_record_proadd);
        tvTypespf = (EditText) findViewById(R.id.lt_sp_record_typespf);
        tvSavedate = (EditText) findViewById(R.id.lt_sp_record_savedate);
        tvUnit = (TextView) findViewById(R.id.lt_sp_record_unit);
        // The id is read from the Intent again at click time, so it is the same value getData
        // loaded.
        findViewById(R.id.lt_sp_record_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save(getIntent().getStringExtra("id"));
            }
        });
        // The load runs once per creation. A missing "id" extra is passed on as null.
        getData(getIntent().getStringExtra("id"));
    }

    private void save(String id) {
        // Only the name is required; every other field may go as empty text.
        if (TextUtils.isEmpty(tvName.getText().toString().trim())) {
            Toast.makeText(this, "请输入商品名称", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams(SystemConfig.URL.LT_SPBA_Update);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("id", id);
        params.addBodyParameter("mdsename", tvName.getText().toString().trim());
        params.addBodyParameter("barcode", tvBarcode.getText().toString().trim());
        params.addBodyParameter("brand", tvBrand.getText().toString().trim());
        params.addBodyParameter("proadd", tvProadd.getText().toString().trim());
        params.addBodyParameter("typespf", tvTypespf.getText().toString().trim());
        params.addBodyParameter("savedate", tvSavedate.getText().toString().trim());
        // The tag is whatever getData or the picker set last. If neither ran, it is null.
        params.addBodyParameter("unit", (String) tvUnit.getTag());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                BaseEntity entity = JSONHelper.getObject(result, BaseEntity.class);
                // The server's message is shown whether or not the save succeeded. Only a response
                // that cannot be parsed gets the fixed failure text.
                Toast.makeText(LT_SPRecordUpdateActivity.this, entity == null ? "保存失败" : entity.getErrMessage(), Toast.LENGTH_SHORT).show();
                // The screen closes only when the flag is true; otherwise it stays open with its
                // inputs so the user can try again.
                if (entity != null && entity.isTerminalExistFlag()) {
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(LT_SPRecordUpdateActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void getData(String id) {
        RequestParams params = new RequestParams(SystemConfig.URL.GetCeFoodDtailinfo);
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("id", id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                SPInfoEntity entity = JSONHelper.getObject(result, SPInfoEntity.class);
                // All three checks must pass before bean is read; a true flag with no listObject
                // drops to the error toast.
                if (entity != null && entity.isTerminalExistFlag() && entity.getListObject() != null) {
                    SPInfoEntity.ListObjectBean bean = entity.getListObject();
                    tvName.setText(bean.getMdsename());
                    tvBarcode.setText(bean.getBarcode());
                    tvBrand.setText(bean.getBrand());
                    tvProadd.setText(bean.getProadd());
                    tvTypespf.setText(bean.getTypespf());
                    tvSavedate.setText(bean.getSavedate());
                    // The code must be in the tag before getUnitData runs, because that method
                    // compares each dictionary dvalue against it.
                    tvUnit.setTag(bean.getUnit());
                    // Units load only after a successful detail fetch. After a failed fetch tvUnit
                    // has no name and nothing in this class reacts to a tap on it.
                    getUnitData();
                } else if (entity != null && "usertimeout".equals(entity.getErrMessage())) {
                    startActivity(new Intent(LT_SPRecordUpdateActivity.this, CY_PwdLoginActivity.class));
                    CustomApplication.manager.exit();
                } else {
                    Toast.makeText(LT_SPRecordUpdateActivity.this, entity == null ? "查询失败" : entity.getErrMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(LT_SPRecordUpdateActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 获取单位: names the stored unit (the tag) and lets the unit be picked from the list.
     */
    private void getUnitData() {
        RequestParams params = new RequestParams(SystemConfig.URL.getDictInfo);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("dtype", "SP_UNIT");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                final C_SPUnitEntity spUnitEntity = JSONHelper.getObject(result, C_SPUnitEntity.class);
                if (spUnitEntity == null || spUnitEntity.getData() == null) {
                    // If parsing fails or data is missing, the method stops here, leaving no unit
                    // name and no picker.
                    Toast.makeText(LT_SPRecordUpdateActivity.this, "查询失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // type holds display names in dictionary order, so the dialog's index which maps
                // straight back to getData().get(which).
                String[] type = new String[spUnitEntity.getData().size()];
                for (int i = 0; i < type.length; i++) {
                    type[i] = spUnitEntity.getData().get(i).getDname();
                    // For example, with tag "02" and entries (A, "01"), (B, "02"), the text
                    // becomes B. If nothing matches, tvUnit keeps its previous text.
                    if (spUnitEntity.getData().get(i).getDvalue().equals(tvUnit.getTag())) {
                        tvUnit.setText(type[i]);
                    }
                }
                final AlertDialog.Builder spUnitDialog = new AlertDialog.Builder(LT_SPRecordUpdateActivity.this);
                // The checked item always starts at index 0, not at the record's current unit.
                spUnitDialog.setSingleChoiceItems(type, 0, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        tvUnit.setText(spUnitEntity.getData().get(which).getDname());
                        // Text and tag are updated together so that save sends the newly chosen
                        // code.
                        tvUnit.setTag(spUnitEntity.getData().get(which).getDvalue());
                        dialog.cancel();
                    }
                });
                // The listener is attached here, after the units load, and each successful load
                // replaces it with a new dialog.
                tvUnit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        spUnitDialog.show();
                    }
                });
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(LT_SPRecordUpdateActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
