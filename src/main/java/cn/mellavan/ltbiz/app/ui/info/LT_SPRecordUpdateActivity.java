package cn.mellavan.ltbiz.app.ui.info;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.base.CustomApplication;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.scbiz.app.common.entity.SPInfoEntity;

/***
 * One product record of 商品备案, opened from LT_SPListAdapter with its "id": loads it (GetCeFoodDtailinfo) and
 * shows its name, barcode, brand, origin, specification, shelf life and unit.
 */
public class LT_SPRecordUpdateActivity extends CustomActivity {

    private TextView tvName, tvBarcode, tvBrand, tvProadd, tvTypespf, tvSavedate, tvUnit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_lt_sp_record);
        ((TextView) findViewById(R.id.ccwb_common_title_bar_tv_title)).setText("商品备案详情");
        tvName = (TextView) findViewById(R.id.lt_sp_record_name);
        tvBarcode = (TextView) findViewById(R.id.lt_sp_record_barcode);
        tvBrand = (TextView) findViewById(R.id.lt_sp_record_brand);
        tvProadd = (TextView) findViewById(R.id.lt_sp_record_proadd);
        tvTypespf = (TextView) findViewById(R.id.lt_sp_record_typespf);
        tvSavedate = (TextView) findViewById(R.id.lt_sp_record_savedate);
        tvUnit = (TextView) findViewById(R.id.lt_sp_record_unit);
        getData(getIntent().getStringExtra("id"));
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
                if (entity != null && entity.isTerminalExistFlag() && entity.getListObject() != null) {
                    SPInfoEntity.ListObjectBean bean = entity.getListObject();
                    tvName.setText("商品名称：" + bean.getMdsename());
                    tvBarcode.setText("条形码：" + bean.getBarcode());
                    tvBrand.setText("品牌：" + bean.getBrand());
                    tvProadd.setText("产地：" + bean.getProadd());
                    tvTypespf.setText("规格：" + bean.getTypespf());
                    tvSavedate.setText("保质期：" + bean.getSavedate());
                    tvUnit.setText("单位：" + bean.getUnit());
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
}
