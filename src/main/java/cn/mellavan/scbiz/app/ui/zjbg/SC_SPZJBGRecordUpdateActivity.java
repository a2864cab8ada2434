package cn.mellavan.scbiz.app.ui.zjbg;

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
import cn.mellavan.scbiz.app.common.entity.SC_ZJBGListEntity;
import cn.mellavan.scbiz.app.ui.R;

/**
 * One certificate of conformity / test report (also sent: accounttype). Extras: isAdd (false) and id; the record is read from SC_ZJBG_LIST by its id and shown.
 */
public class SC_SPZJBGRecordUpdateActivity extends CustomActivity {

    private final int[] rows = {R.id.food_sc_record_view_1, R.id.food_sc_record_view_2, R.id.food_sc_record_view_3,
            R.id.food_sc_record_view_4, R.id.food_sc_record_view_5};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_sc_record_view);
        ((TextView) findViewById(R.id.ccwb_common_title_bar_tv_title)).setText("合格证明详情");
        findViewById(R.id.ccwb_common_title_bar_layout_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RequestParams params = new RequestParams(SystemConfig.URL.SC_ZJBG_LIST);
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("id", getIntent().getStringExtra("id"));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                SC_ZJBGListEntity entity = JSONHelper.getObject(result, SC_ZJBGListEntity.class);
                if (entity == null || entity.getListObject() == null || entity.getListObject().isEmpty()) {
                    Toast.makeText(SC_SPZJBGRecordUpdateActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                    return;
                }
                SC_ZJBGListEntity.ListObjectBean bean = entity.getListObject().get(0);
                show(new String[]{"产品名称：" + bean.getMdsename(), "证明编号：" + bean.getLicno(), "条形码：" + bean.getBarcode(), "生产批次：" + bean.getLotnumber()});
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(SC_SPZJBGRecordUpdateActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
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
