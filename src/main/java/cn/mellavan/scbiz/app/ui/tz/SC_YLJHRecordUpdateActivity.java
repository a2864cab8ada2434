package cn.mellavan.scbiz.app.ui.tz;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.scbiz.app.common.entity.SC_YLJHListEntity;
import cn.mellavan.scbiz.app.ui.R;

/**
 * One entry of the raw-material purchase ledger (also sent: type "2"). Extras: isAdd (false) and id; the record is read from SC_YLJH_LIST by its id and shown.
 */
public class SC_YLJHRecordUpdateActivity extends CustomActivity {

    private final int[] rows = {R.id.food_sc_record_view_1, R.id.food_sc_record_view_2, R.id.food_sc_record_view_3,
            R.id.food_sc_record_view_4, R.id.food_sc_record_view_5};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_sc_record_view);
        ((TextView) findViewById(R.id.ccwb_common_title_bar_tv_title)).setText("原料进货详情");
        findViewById(R.id.ccwb_common_title_bar_layout_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RequestParams params = new RequestParams(SystemConfig.URL.SC_YLJH_LIST);
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("id", getIntent().getStringExtra("id"));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                SC_YLJHListEntity entity = JSONHelper.getObject(result, SC_YLJHListEntity.class);
                if (entity == null || entity.getListObject() == null || entity.getListObject().isEmpty()) {
                    Toast.makeText(SC_YLJHRecordUpdateActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                    return;
                }
                SC_YLJHListEntity.ListObjectBean bean = entity.getListObject().get(0);
                show(new String[]{"原料名称：" + bean.getMdsename(), "供货企业：" + bean.getSupplyenter(), "条形码：" + bean.getBarcode(), "进货日期：" + bean.getRegdate(), "进货数量：" + bean.getQuan()});
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(SC_YLJHRecordUpdateActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void show(String[] lines) {
        for (int i = 0; i < rows.length; i++) {
            ((TextView) findViewById(rows[i])).setText(i < lines.length ? lines[i] : "");
        }
    }
}
