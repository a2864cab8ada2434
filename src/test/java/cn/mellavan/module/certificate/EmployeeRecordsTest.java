/*
 * Logs in as an employee by ID number and walks that employee's records. This test saves nothing,
 * so the records must already be in the stub store. It covers the exam list (type "3") and the
 * result a row opens, the study list (type "2") built from a copy of the same intent, and the
 * employee certificate card with its QR-code request. Each screen is built with Robolectric, and
 * the main looper is idled until the expected views are filled.
 */
package cn.mellavan.module.certificate;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import cn.mellavan.bright_kitchen.Activity.TestResultActivity;
import cn.mellavan.common.widget.CommonCodeDialog;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.test.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The employee's own 考试记录 (type "3") shows the exams the employee took; a row opens its result;
 * 培训记录 (type "2") dates each study; 资格证 shows sex by name and the validity in years, and gets the card's QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class EmployeeRecordsTest extends AppTestBase {

    @Test
    public void ownExamRecordsListed() {
        loginAs("110101199001011237");
        // The `idcard` extra matches the login, so the list shows this employee's own records.
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), CertificateListActivity.class)
                .putExtra("type", "3").putExtra("idcard", "110101199001011237");
        CertificateListActivity list = Robolectric.buildActivity(CertificateListActivity.class, tile).setup().get();
        RecyclerView rows = ((PullLoadMoreRecyclerView) list.findViewById(R.id.app_common_list)).getRecyclerView();
        // The employee has exactly one exam record.
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals("考试结果：合格", ((TextView) rows.getChildAt(0).findViewById(R.id.food_state)).getText().toString());
        assertEquals("抽查考试", ((TextView) rows.getChildAt(0).findViewById(R.id.food_name)).getText().toString()); // exam 501's kind

        // the row opens that exam's result
        rows.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        // The result screen is built from the intent recorded when the row was tapped.
        TestResultActivity result = Robolectric.buildActivity(TestResultActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The score fills in after loading, so the test waits for the expected text instead of
        // reading it at once.
        idleUntil(() -> "67".equals(((TextView) result.findViewById(R.id.test_score_tv)).getText().toString()));

        // 培训记录: each row has its 培训时间 (the study's last save)
        CertificateListActivity study = Robolectric.buildActivity(CertificateListActivity.class,
                new Intent(tile).putExtra("type", "2")).setup().get();
        RecyclerView courses = ((PullLoadMoreRecyclerView) study.findViewById(R.id.app_common_list)).getRecyclerView();
        // Three study rows are listed. The first one's date is checked below.
        idleUntil(() -> courses.getAdapter().getItemCount() == 3);
        courses.measure(0, 0);
        courses.layout(0, 0, 1000, 2000);
        assertEquals("培训时间：2026-12-03", ((TextView) courses.getChildAt(0).findViewById(R.id.food_time)).getText().toString());

        // 资格证 (the EVN 1 employee home's tile, LT_HomeActivity2:740) → 获取二维码: a tap on the code then shows it
        Intent own = new Intent(RuntimeEnvironment.getApplication(), CertificateDetailEmpActivity.class)
                .putExtra("idcard", "110101199001011237").putExtra("more", "0");
        // The card is opened directly with the employee's `idcard` and `more` set to "0".
        CertificateDetailEmpActivity card = Robolectric.buildActivity(CertificateDetailEmpActivity.class, own).setup().get();
        // The scroll view is shown only after the card's data has loaded.
        idleUntil(() -> card.findViewById(R.id.emp_scrollview).getVisibility() == View.VISIBLE);
        assertEquals("合格", ((TextView) card.findViewById(R.id.e_user_state)).getText().toString());
        assertEquals("女", ((TextView) card.findViewById(R.id.e_user_sex)).getText().toString());
        assertEquals("示例市东城区疾病预防控制中心", ((TextView) card.findViewById(R.id.e_user_org)).getText().toString()); // 发证机关
        assertEquals("2年", ((TextView) card.findViewById(R.id.e_user_stop)).getText().toString()); // 有效期: her 两年
        // The code request shows a dialog. The wait ends when it is no longer showing, once the
        // request is done.
        card.findViewById(R.id.tv_get_code).performClick();
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        card.findViewById(R.id.employee_qr_code).performClick();
        ShadowLooper.idleMainLooper();
        // A tap on the code image opens the code in a `CommonCodeDialog`.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonCodeDialog);
    }
}
