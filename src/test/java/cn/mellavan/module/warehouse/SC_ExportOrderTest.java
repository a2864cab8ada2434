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

import java.util.HashMap;
import java.util.Map;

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
        loginAs("ltqy01");
        store().clear("warehouse_reports");
        Map<String, Object> report = new HashMap<>();
        report.put("advanceno", "BB20261217001");
        report.put("mdsename", "冷冻带鱼");
        report.put("barcode", "6909876540001");
        report.put("proenter", "示例水产有限公司");
        report.put("grossweight", "1200");
        report.put("status", "3");
        Object id = store().save("warehouse_reports", report).get("id");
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
        assertEquals("示例水产有限公司", ((cn.mellavan.scbiz.app.common.entity.ReportingEntity.Reporting)
                open[0].getSerializableExtra("bean")).getProenter());
    }
}
