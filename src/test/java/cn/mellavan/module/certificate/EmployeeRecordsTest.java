package cn.mellavan.module.certificate;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.test.AppTestBase;

import static org.junit.Assert.assertEquals;

/**
 * SCM-25: the employee's own 考试记录 (type "3") shows the exams the employee took.
 */
@RunWith(RobolectricTestRunner.class)
public class EmployeeRecordsTest extends AppTestBase {

    @Test
    public void ownExamRecordsListed() {
        loginAs("110101199001011234");
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), CertificateListActivity.class)
                .putExtra("type", "3").putExtra("idcard", "110101199001011234");
        CertificateListActivity list = Robolectric.buildActivity(CertificateListActivity.class, tile).setup().get();
        RecyclerView rows = ((PullLoadMoreRecyclerView) list.findViewById(R.id.app_common_list)).getRecyclerView();
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals("考试结果：合格", ((TextView) rows.getChildAt(0).findViewById(R.id.food_state)).getText().toString());
    }
}
