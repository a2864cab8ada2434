/*
 * Shows one employee's certificate details fetched from CY_CYRY_DETAIL. onCreate sets the layout,
 * injects the views and posts userid and userkey from shared preferences with the id extra. The
 * success callback parses the JSON and, in some environments, decodes name and ID number before
 * display. Empty values show as "无". A failed request only shows a toast, and nothing retries.
 */
package cn.mellavan.cybiz.app.ui.cyry;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.Encoder;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.cybiz.app.common.entity.CY_CYRYUpdateEntity;
import cn.mellavan.scbiz.app.ui.R;

/***
 * Food-safety certificate data of one employee (extras id, accounttype): name, masked ID number,
 * health-certificate number, issuing organisation and validity, from CY_CYRY_DETAIL.
 */
public class CY_CYRYFSCActivity extends CustomActivity {

    /**
     * These fields are filled by x.view().inject(this), which needs setContentView to have run
     * first.
     */
    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwb_common_title_bar_tv_title;
    @ViewInject(R.id.cyry_fsc_name)
    private TextView cyry_fsc_name;
    @ViewInject(R.id.cyry_fsc_idcard)
    private TextView cyry_fsc_idcard;
    @ViewInject(R.id.cyry_fsc_healthno)
    private TextView cyry_fsc_healthno;
    @ViewInject(R.id.cyry_fsc_sendorg)
    private TextView cyry_fsc_sendorg;
    @ViewInject(R.id.cyry_fsc_licey)
    private TextView cyry_fsc_licey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_cy_cyry_fsc);
        // Injection must come after setContentView and before the title is set, or the fields are
        // still null.
        x.view().inject(this);
        ccwb_common_title_bar_tv_title.setText("食品安全证");
        RequestParams params = new RequestParams(SystemConfig.URL.CY_CYRY_DETAIL);
        // The credentials come from shared preferences, as stored under the keys "userid" and
        // "userkey".
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        // The record is chosen by the "id" extra alone.
        params.addBodyParameter("id", getIntent().getStringExtra("id"));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The raw response is logged before parsing.
                LogUtil.e("json", result);
                CY_CYRYUpdateEntity entity = JSONHelper.getObject(result, CY_CYRYUpdateEntity.class);
                // An unparseable reply or a reply with no employee leaves the fields as the layout
                // drew them and only shows a toast.
                if (entity == null || entity.getEmployee() == null) {
                    Toast.makeText(CY_CYRYFSCActivity.this, "未查询到数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                CY_CYRYUpdateEntity.EmployeeBean bean = entity.getEmployee();
                String name = bean.getName();
                String idcard = bean.getIdcard();
                // Decoding with the configured key happens only when EVN is 0, 2 or 22; in other
                // environments name and ID number are shown as received.
                if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
                    name = Encoder.decode(SystemConfig.String_key, name);
                    idcard = Encoder.decode(SystemConfig.String_key, idcard);
                }
                cyry_fsc_name.setText("姓名：" + name);
                // An empty ID number shows "无"; otherwise it is shown as StringTool.tranIDtoLabel
                // formats it.
                cyry_fsc_idcard.setText("证件号码：" + (StringTool.isEmpty(idcard) ? "无" : StringTool.tranIDtoLabel(idcard)));
                cyry_fsc_healthno.setText("健康证号：" + (StringTool.isEmpty(bean.getHealthno()) ? "无" : bean.getHealthno()));
                cyry_fsc_sendorg.setText("发证机构：" + (StringTool.isEmpty(bean.getSendorg()) ? "无" : bean.getSendorg()));
                // The validity date goes to TimeTools.cutTime with no empty check, unlike the
                // fields above.
                cyry_fsc_licey.setText("有效期至：" + TimeTools.cutTime(bean.getLicey()));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any request failure gets the same toast; the fields stay unfilled.
                Toast.makeText(CY_CYRYFSCActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            // Cancellation and completion need no handling here.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
