/*
 * Checks the certificate list and card for an enterprise login against the stub store from
 * `AppTestBase`. Employees are saved into `CY_CYRY` with name and ID number passed through
 * `FieldCipher`, and exam results are saved into `examresults`. Activities are then built with
 * Robolectric, and the main looper is idled until their adapters reach the expected counts. One
 * test searches by name and checks the empty state. The other checks how a result with no `ispass`
 * reads on the card and on the full exam list that the card's 更多 opens.
 */
package cn.mellavan.module.certificate;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.test.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 从业人员资格证 (type "1") lists the enterprise's employees, searched by name, sex by name; a search
 * with no hit covers the old rows with 暂无数据.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificateListTest extends AppTestBase {

    @Test
    public void employeeSearchedByName() {
        // The login must come first, because `employee` reads this login's userid from the users
        // table.
        loginAs("scqy01");
        // The two employees differ in `phyiresult`: "1" here, "0" for the second one.
        employee("张伟", "110101199202021111", "1");
        employee("刘芳", "110101199303032222", "0");
        // The intent carries only the type extra. `setup()` takes the activity through create,
        // start and resume.
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), CertificateListActivity.class).putExtra("type", "1");
        CertificateListActivity list = Robolectric.buildActivity(CertificateListActivity.class, tile).setup().get();
        RecyclerView rows = ((PullLoadMoreRecyclerView) list.findViewById(R.id.app_common_list)).getRecyclerView();
        // Both employees are listed before any search.
        idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        EditText query = list.findViewById(R.id.ed_query);
        // A one-character query that matches only the second employee's name. `typeAndPressAction`
        // submits it through the field's editor action.
        typeAndPressAction(query, "刘");
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        // Measuring and laying out creates the row views, so `getChildAt(0)` returns the first
        // row.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals("刘芳", ((TextView) rows.getChildAt(0).findViewById(R.id.food_sc_scs_list_tv_title)).getText().toString());
        // The second employee was saved with `phyiresult` "0", which the row shows as 不合格.
        assertEquals("不合格", ((TextView) rows.getChildAt(0).findViewById(R.id.food_sc_scs_list_tv_iscomplete)).getText().toString());
        // Sex code "2", saved for every employee here, is shown as 女. So the list turns the code
        // into its label.
        assertEquals("性别：女", ((TextView) rows.getChildAt(0).findViewById(R.id.food_sc_scs_list_tv_summary)).getText().toString());
        // The old row view is kept so it can be checked after the search that finds nothing.
        android.view.View stale = rows.getChildAt(0);
        typeAndPressAction(query, "无此人"); // a search with no hit: 暂无数据 covers the row left behind
        android.view.View none = list.findViewById(R.id.ll_view_default);
        idleUntil(() -> none.getVisibility() == android.view.View.VISIBLE);
        assertEquals("暂无数据", ((TextView) none.findViewById(R.id.tv_default_info)).getText().toString());
        // `covers` checks that the empty-state view lies over the row the previous search left
        // behind.
        assertTrue(covers(none, stale));
    }

    /**
     * An exam sat but not yet marked (no ispass) is listed as 不合格 on the card and under its 更多; the card
     * shows the validity in years.
     */
    @Test
    public void unmarkedExamListed() {
        loginAs("scqy01");
        employee("张伟", "110101199202021111", "1");
        // A marked result with `ispass` "1" for the one employee's ID number and paper.
        Map<String, Object> passed = new HashMap<>();
        passed.put("idcard", "110101199202021111");
        passed.put("paperid", "501");
        passed.put("ispass", "1");
        store().save("examresults", passed);
        // The copy differs only in having no `ispass`, so the employee has two results for the
        // same paper.
        Map<String, Object> unmarked = new HashMap<>(passed);
        unmarked.remove("ispass");
        store().save("examresults", unmarked);
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), CertificateListActivity.class).putExtra("type", "1");
        CertificateListActivity list = Robolectric.buildActivity(CertificateListActivity.class, tile).setup().get();
        RecyclerView rows = ((PullLoadMoreRecyclerView) list.findViewById(R.id.app_common_list)).getRecyclerView();
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // The main looper is idled after the tap so the start is recorded before the card is built
        // from that intent.
        rows.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        CertificateDetailActivity card = Robolectric.buildActivity(CertificateDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView exams = card.findViewById(R.id.employee_exam_recycler);
        // The card lists both results of the employee.
        idleUntil(() -> exams.getAdapter().getItemCount() == 2);
        // `licey` "3", saved by `employee`, is shown as 3年.
        assertEquals("3年", ((TextView) card.findViewById(R.id.e_user_stop)).getText().toString()); // 有效期
        exams.measure(0, 0);
        exams.layout(0, 0, 1000, 2000);
        // The first exam row reads 不合格, which is how a result with no `ispass` is expected to
        // read.
        assertEquals("考试结果：不合格", ((TextView) exams.getChildAt(0).findViewById(R.id.food_state)).getText().toString());
        card.findViewById(R.id.exam_more).performClick(); // 考试记录 (type "3")
        ShadowLooper.idleMainLooper();
        CertificateListActivity more = Robolectric.buildActivity(CertificateListActivity.class,
                shadowOf(card).getNextStartedActivity()).setup().get();
        RecyclerView all = ((PullLoadMoreRecyclerView) more.findViewById(R.id.app_common_list)).getRecyclerView();
        // The full exam list shows the same two results.
        idleUntil(() -> all.getAdapter().getItemCount() == 2);
        all.measure(0, 0);
        all.layout(0, 0, 1000, 2000);
        assertEquals("考试结果：不合格", ((TextView) all.getChildAt(0).findViewById(R.id.food_state)).getText().toString());
    }

    /**
     * Saves one employee under the logged-in enterprise. `phyiresult` is the only field that
     * varies between callers.
     */
    private static void employee(String name, String idcard, String phyiresult) {
        Map<String, Object> e = new HashMap<>();
        // `store().first` looks up the user by login name, which links the employee to that
        // login's userid.
        e.put("userid", store().first("users", "loginname", "scqy01").get("userid"));
        e.put("name", cn.mellavan.stubserver.FieldCipher.encode(name)); // encoded, as the staff form posts them under EVN 0
        e.put("idcard", cn.mellavan.stubserver.FieldCipher.encode(idcard));
        e.put("sex", "2"); // the SYS_GENDER code the staff form saves
        e.put("phyiresult", phyiresult);
        e.put("licey", "3"); // 三年, the RE_EMPLICEXP code the staff form saves
        e.put("sendlicdate", "2026-01-05 00:00:00");
        store().save("CY_CYRY", e);
    }
}
