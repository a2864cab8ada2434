/*
 * Shows one morning-check or temperature-check record read-only, fetched from the CY_CJJL_DETAIL
 * service into the layout of the entry screen. onCreate reads the "id" and "checktype" extras,
 * picks the title and the visible sections, then calls getData once. getData posts the id with the
 * stored userid and userkey. Its callback then sends an expired login to the password screen,
 * passes the record bean to bindView, or reports that nothing was found.
 */
package cn.mellavan.cybiz.app.ui.rcjl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.balysv.materialripple.MaterialRippleLayout;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.base.CustomApplication;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.Encoder;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.cybiz.app.common.entity.CY_CJJLUpdateEntity;
import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;
import cn.mellavan.scbiz.app.ui.R;

/***
 * One morning check or temperature check (checktype 2), opened from its list row: the checked
 * people, the date, the check items and, for temperature checks, the temperature. Shown in the
 * layout of the entry screen, read-only.
 */
public class CY_CJJRecordUpdateActivity extends CustomActivity {

    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwb_common_title_bar_tv_title;
    @ViewInject(R.id.food_sc_edt_1)
    private TextView food_sc_edt_1;
    @ViewInject(R.id.food_sc_edt_2)
    private TextView food_sc_edt_2;
    @ViewInject(R.id.food_sc_edt_3)
    private TextView food_sc_edt_3;
    /**
     * The temperature box is an EditText in the shared layout, so onCreate disables it to keep
     * this screen read-only.
     */
    @ViewInject(R.id.food_sc_edt_4)
    private EditText food_sc_edt_4;
    @ViewInject(R.id.food_cy_temperature_layout)
    private LinearLayout food_cy_temperature_layout;
    @ViewInject(R.id.food_cy_pic_layout)
    private LinearLayout food_cy_pic_layout;
    @ViewInject(R.id.ll_btn)
    private LinearLayout ll_btn;
    @ViewInject(R.id.food_sc_btn_add)
    private MaterialRippleLayout food_sc_btn_add;

    /**
     * Record id from the "id" extra, sent unchanged as the "id" body parameter; a missing extra
     * leaves it null.
     */
    private String id;
    /**
     * 2 marks a temperature check; a missing extra gives -1, which takes the morning-check title
     * and hides the temperature row.
     */
    private int checktype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_cy_cj_record);
        x.view().inject(this);
        id = getIntent().getStringExtra("id");
        checktype = getIntent().getIntExtra("checktype", -1);
        // Only the value 2 selects the temperature title; every other value, including -1, gets
        // the morning-check title.
        ccwb_common_title_bar_tv_title.setText(checktype == 2 ? "体温检测详情" : "晨检记录详情");
        food_cy_temperature_layout.setVisibility(checktype == 2 ? View.VISIBLE : View.GONE);
        // The picture section, button row and add button belong to the entry form; hiding all
        // three leaves nothing on this screen that submits.
        food_cy_pic_layout.setVisibility(View.GONE);
        ll_btn.setVisibility(View.GONE);
        food_sc_btn_add.setVisibility(View.GONE);
        food_sc_edt_4.setEnabled(false);
        // Runs after inject, because bindView later writes into the injected views when the reply
        // arrives.
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams(SystemConfig.SERVER + "CY_CJJL_DETAIL");
        // The stored userid and userkey go with the request; the usertimeout branch below handles
        // the reply when the session is no longer accepted.
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("id", id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                CY_CJJLUpdateEntity entity = JSONHelper.getObject(result, CY_CJJLUpdateEntity.class);
                // A null parse result ends the callback with no toast, leaving the fields blank.
                if (entity == null) {
                    return;
                }
                // The session check comes first, so only a reply with a valid session reaches the
                // record bean.
                if ("usertimeout".equals(entity.getErrMessage())) {
                    startActivity(new Intent(CY_CJJRecordUpdateActivity.this, CY_PwdLoginActivity.class));
                    Toast.makeText(CY_CJJRecordUpdateActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    CustomApplication.manager.exit();
                } else if (entity.getRemorncheck() != null) {
                    bindView(entity.getRemorncheck());
                } else {
                    Toast.makeText(CY_CJJRecordUpdateActivity.this, "未查询到数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request only shows a toast; nothing retries, and the fields stay blank.
                Toast.makeText(CY_CJJRecordUpdateActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            // Cancel and finish need no work, because the screen shows only what onSuccess bound.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void bindView(CY_CJJLUpdateEntity.RemorncheckBean bean) {
        String chkname = bean.getChkname();
        // Names are stored encoded under these EVN values, as the list shows them.
        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
            chkname = Encoder.decode(SystemConfig.String_key, chkname);
        }
        food_sc_edt_1.setText(chkname);
        // The raw check date is trimmed by TimeTools.cutTime before display.
        food_sc_edt_2.setText(TimeTools.cutTime(bean.getChkdate()));
        // Empty check items are shown as an empty string instead of the raw value.
        food_sc_edt_3.setText(StringTool.isEmpty(bean.getChkitems()) ? "" : bean.getChkitems());
        // The temperature is written for every checktype, but its row is visible only for
        // checktype 2.
        food_sc_edt_4.setText(String.valueOf(bean.getTemperature()));
    }
}
