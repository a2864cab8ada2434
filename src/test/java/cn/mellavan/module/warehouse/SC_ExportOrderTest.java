package cn.mellavan.module.warehouse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.test.AppTestBase;

import static org.junit.Assert.assertEquals;

/**
 * SCM-16: 出库管理 (type "8") lists the goods in store; 生成出库单 makes the outbound order and opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class SC_ExportOrderTest extends AppTestBase {

    @Test
    public void exportOrderMade() {
        // the producer files the report (集中监管仓报备申请 → 添加), the warehouse passes it (报备审核 → 审核通过)
        store().clear("warehouse_reports");
        loginAs("scqy01");
        SC_WarehouseListActivity mine = Robolectric.buildActivity(SC_WarehouseListActivity.class,
                new Intent().putExtra("type", "1")).setup().get();
        mine.findViewById(R.id.toolbar_right_btn).performClick();
        SC_WarehouseRecordActivity form = Robolectric.buildActivity(SC_WarehouseRecordActivity.class,
                Shadows.shadowOf(mine).getNextStartedActivity()).setup().get();
        ((TextView) form.findViewById(R.id.food_inflow_record_code)).setText("6909876540001");
        ((TextView) form.findViewById(R.id.food_inflow_record_name)).setText("冷冻带鱼");
        ((TextView) form.findViewById(R.id.food_inflow_record_number)).setText("40");
        ((TextView) form.findViewById(R.id.food_inflow_record_cyqy)).setText("示例冷链物流公司");
        SC_WarehouseTest.tap(form.findViewById(R.id.food_inflow_record_commit));
        idleUntil(form::isFinishing);
        loginAs("ltqy01");
        SC_WarehouseListActivity audit = Robolectric.buildActivity(SC_WarehouseListActivity.class,
                new Intent().putExtra("type", "4")).setup().get();
        RecyclerView pending = ((PullLoadMoreRecyclerView) audit.findViewById(R.id.app_common_list)).getRecyclerView();
        idleUntil(() -> pending.getAdapter().getItemCount() == 1);
        pending.measure(0, 0);
        pending.layout(0, 0, 1000, 2000);
        pending.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        SC_WarehouseRecordActivity record = Robolectric.buildActivity(SC_WarehouseRecordActivity.class,
                Shadows.shadowOf(audit).getNextStartedActivity()).setup().get();
        SC_WarehouseTest.tap(record.findViewById(R.id.food_inflow_record_commit));
        idleUntil(record::isFinishing);
        Object id = store().all("warehouse_reports").get(0).get("id");
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), SC_WarehouseListActivity.class).putExtra("type", "8");
        SC_WarehouseListActivity list = Robolectric.buildActivity(SC_WarehouseListActivity.class, tile).setup().get();
        RecyclerView rows = ((PullLoadMoreRecyclerView) list.findViewById(R.id.app_common_list)).getRecyclerView();
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(0).findViewById(R.id.food_sc_scs_list_tv_iscomplete).performClick();
        ShadowLooper.idleMainLooper();
        idleUntil(() -> "5".equals(store().get("warehouse_reports", id).get("status")));
        Intent[] open = new Intent[1];
        idleUntil(() -> (open[0] = Shadows.shadowOf(list).getNextStartedActivity()) != null);
        assertEquals(SC_ExportRecordActivity.class.getName(), open[0].getComponent().getClassName());
        assertEquals("示例食品生产有限公司", ((cn.mellavan.scbiz.app.common.entity.ReportingEntity.Reporting)
                open[0].getSerializableExtra("bean")).getProenter());
    }
}
