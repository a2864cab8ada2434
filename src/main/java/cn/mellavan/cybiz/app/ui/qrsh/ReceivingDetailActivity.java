/*
 * Shows one delivery bill. onCreate reads the "billno" extra, writes it into the header at once
 * and then calls getData, which posts the user key and bill number to BILLNO_DETAIL. The answer
 * fills the supplier, enterprise and date and, when it has goods, the list adapter. An unreadable
 * answer, one without listObject, or a failed request all show the same "no data" toast.
 */
package cn.mellavan.cybiz.app.ui.qrsh;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.ListUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.cybiz.app.common.entity.CY_CPXHdetailEntity;
import cn.mellavan.cybiz.app.ui.adapter.CY_SellerList_LS_Adapter;
import cn.mellavan.scbiz.app.ui.R;

/**
 * The goods of one delivery bill (extra "billno"), read from BILLNO_DETAIL: bill number, supplier,
 * receiving enterprise, date and the goods list.
 */
public class ReceivingDetailActivity extends CustomActivity {

    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwbCommonTitleBarTvTitle;
    @ViewInject(R.id.receiving_detail_billno)
    private TextView receivingDetailBillno;
    @ViewInject(R.id.receiving_detail_supply)
    private TextView receivingDetailSupply;
    @ViewInject(R.id.receiving_detail_ent)
    private TextView receivingDetailEnt;
    @ViewInject(R.id.receiving_detail_date)
    private TextView receivingDetailDate;
    @ViewInject(R.id.receiving_detail_list)
    private ListView receivingDetailList;

    private String billno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiving_detail);
        // Injection must follow setContentView, because the @ViewInject fields are looked up in
        // that layout; every field use below depends on it.
        x.view().inject(this);
        billno = getIntent().getStringExtra("billno");
        ccwbCommonTitleBarTvTitle.setText("配送单详情");
        receivingDetailBillno.setText("账单号:" + billno);
        // Called last so that billno is already read; the request runs asynchronously and its
        // callback fills the remaining views.
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams(SystemConfig.URL.BILLNO_DETAIL);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("billno", billno);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                CY_CPXHdetailEntity data = JSONHelper.getObject(result, CY_CPXHdetailEntity.class);
                // Guards against both an answer that does not parse and one without its
                // listObject, so the field reads below never hit null at that level.
                if (data == null || data.listObject == null) {
                    Toast.makeText(ReceivingDetailActivity.this, "未查询到数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                receivingDetailSupply.setText("供货商：" + data.listObject.entname);
                receivingDetailEnt.setText("收货企业：" + data.listObject.supplyenter);
                receivingDetailDate.setText(TimeTools.cutTime(data.listObject.regdate));
                // With no goods the adapter is never set and the list stays empty, while the
                // header fields above are still filled.
                if (!ListUtils.isEmpty(data.listObject.bill)) {
                    receivingDetailList.setAdapter(new CY_SellerList_LS_Adapter(ReceivingDetailActivity.this, data.listObject.bill));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Same toast as an empty answer, and nothing is retried.
                Toast.makeText(ReceivingDetailActivity.this, "未查询到数据", Toast.LENGTH_SHORT).show();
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
