/*
 * Drives the food-safety hub through two forms and checks each saved record twice: once in the
 * stub store and once in the list screen that follows. The weekly test switches the regional
 * variant to 1 for its duration and reaches the hub through the home screen's tiles. It then
 * submits once with the summary blank to get the validation toast, fills the rest, and expects
 * exactly one "safetyweek" record, its list row, and the same row under its month. The monthly
 * test logs in as another user, picks a date and provokes the "本月工作安排" toast. It then checks the
 * stored type codes and the list row. Both tests rely on each form finishing itself and opening
 * its list as the next activity.
 */
package cn.mellavan.common.activity.safety;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.mellavan.bright_kitchen.HomeTest;
import cn.mellavan.common.activity.CommonTestBase;
import cn.mellavan.cybiz.app.ui.activity.Evn;
import cn.mellavan.scbiz.app.ui.R;

import static cn.mellavan.common.activity.safety.FoodSafetyDayTest.hub;
import static cn.mellavan.common.activity.safety.FoodSafetyDayTest.pickDate;
import static cn.mellavan.common.activity.safety.FoodSafetyDayTest.tapTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The weekly inspection report (kept on today's date, found in the list and in its month) and the
 * monthly scheduling-meeting minutes: write one, find it in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class FoodSafetyWeekMonthTest extends CommonTestBase {

    /**
     * Sets the text on the EditText found under the given root view. A missing id fails with a
     * NullPointerException and a view of another type fails with a ClassCastException, not with an
     * assertion message.
     */
    private static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void writeWeeklyReportThenFindItInTheList() throws Exception {
        // Evn.set returns the variant that was in force, and the finally block writes it back, so
        // later tests in the same JVM see the original value even when this one fails.
        int old = Evn.set(1); // the catering home offers 主体责任 (behind 自律更多) under EVN 1
        try {
            // Logs in through the login screen with the given account and returns the home
            // activity whose tiles are tapped next.
            Activity home = logIn("cyqy01", "Cy@123456");
            HomeTest.tap(home, "自律更多");
            // Whatever tapping "主体责任" returns is passed to start, so the hub opens with what the
            // home screen produced rather than an intent built by the test.
            FoodSafetyClassActivity hub = start(FoodSafetyClassActivity.class, HomeTest.tap(home, "主体责任"));
            writeWeeklyReportOfTodayThenFindItInItsMonth(hub);
        } finally {
            Evn.set(old);
        }
    }

    private void writeWeeklyReportOfTodayThenFindItInItsMonth(FoodSafetyClassActivity hub) {
        tapTile(hub, 1, 1); // 周排查记录
        FoodSafetyWeekListActivity list = next(hub, FoodSafetyWeekListActivity.class);
        click(list.findViewById(R.id.toolbar_right_btn)); // 新增
        final FoodSafetyWeekCheckActivity form = next(list, FoodSafetyWeekCheckActivity.class);
        View screen = form.getWindow().getDecorView();
        // Joining the two captions with a space pins both field labels in one assertion; a changed
        // label on either field fails here.
        assertEquals("排查时间 排查总体情况", caption(screen, R.id.food_safety_check_time) + " " + caption(screen, R.id.food_safety_check_week_total));
        type(screen, R.id.food_safety_check_checker, "张明"); // the date stays the prefilled today
        // This first submit has only the checker filled, so the form must refuse it on the empty
        // overall-situation field before anything is stored.
        click(form.findViewById(R.id.submit_tv));
        assertTrue(ShadowToast.showedToast("排查总体情况不能为空")); // the list's own answer may toast later
        type(screen, R.id.food_safety_check_week_total, "整体良好");
        type(screen, R.id.food_safety_check_week_question, "冷库温度计已更换");
        type(screen, R.id.food_safety_check_week_measures, "无");
        click(form.findViewById(R.id.submit_tv));
        // Waits for exactly one saved record, so a "safetyweek" record left from elsewhere keeps
        // the count above one and makes this wait fail.
        waitFor(() -> store().all("safetyweek").size() == 1);
        Map<String, Object> saved = store().all("safetyweek").get(0);
        // The question field is saved under "hiddenproblems", which ties the form field to the
        // stored field name.
        assertEquals("冷库温度计已更换", saved.get("hiddenproblems"));

        // The form must finish before the refreshed list is taken as the activity it started.
        waitFor(form::isFinishing);
        final FoodSafetyWeekListActivity again = next(form, FoodSafetyWeekListActivity.class);
        final RecyclerView rows = again.findViewById(R.id.app_common_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // The row summary puts the safety-officer label before the checker name typed into the
        // form.
        assertEquals("食品安全员：张明", ((TextView) row(rows, 0).findViewById(R.id.food_safety_day_tv_summary)).getText().toString());

        // The month link opens another week list for that month; the report carries today's date,
        // so it must appear there as the only row.
        click(shownRow(rows, 0).findViewById(R.id.food_safety_month_tv)); // this month's reports, on a phone-sized window
        final FoodSafetyWeekListActivity month = next(again, FoodSafetyWeekListActivity.class);
        final RecyclerView monthRows = month.findViewById(R.id.app_common_list);
        waitFor(() -> monthRows.getAdapter() != null && monthRows.getAdapter().getItemCount() == 1);
        assertEquals("食品安全员：张明", ((TextView) row(monthRows, 0).findViewById(R.id.food_safety_day_tv_summary)).getText().toString());
    }

    @Test
    public void writeMonthlyMinutesThenFindThemInTheList() {
        loginAs("scqy01");
        FoodSafetyClassActivity hub = hub();
        tapTile(hub, 2, 0); // 新增月调度
        final FoodSafetyMonthCheckActivity form = next(hub, FoodSafetyMonthCheckActivity.class);
        View screen = form.getWindow().getDecorView();
        assertEquals("会议地点 会议形式", caption(screen, R.id.food_safety_check_address) + " " + caption(screen, R.id.food_safety_check_type_rb));
        // The date is chosen through its layout's picker, not typed, with year 2026, month 12 and
        // day 1 handed to pickDate.
        pickDate(form.findViewById(R.id.food_safety_check_time_layout), 2026, 12, 1);
        type(screen, R.id.food_safety_check_address, "会议室");
        // Clicking the first radio button sets the meeting form before either submit.
        click(form.findViewById(R.id.item_food_safety_rb1));
        type(screen, R.id.food_safety_check_fzr, "刘强");
        type(screen, R.id.food_safety_check_checker, "陈刚");
        type(screen, R.id.food_safety_check_join, "质检员");
        type(screen, R.id.food_safety_check_record, "陈刚");
        type(screen, R.id.food_safety_check_month_last, "完成日管控30次");
        // Every field except this month's arrangement is filled, so the submit must stop on that
        // field's validation toast.
        click(form.findViewById(R.id.submit_tv));
        assertTrue(ShadowToast.showedToast("本月工作安排不能为空"));
        type(screen, R.id.food_safety_check_month_this, "开展过敏原培训");
        click(form.findViewById(R.id.submit_tv));
        waitFor(() -> store().all("safetymonth").size() == 1);
        // Both type fields are compared as the string "1", so a number stored in the record would
        // not match.
        assertEquals("1", store().all("safetymonth").get(0).get("meetingtype"));
        assertEquals("1", store().all("safetymonth").get(0).get("scheduletype"));

        waitFor(form::isFinishing);
        final FoodSafetyMonthListActivity list = next(form, FoodSafetyMonthListActivity.class);
        final RecyclerView rows = list.findViewById(R.id.app_common_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // The monthly row shows the value typed into the fzr field under a participants label,
        // unlike the weekly row's label.
        assertEquals("参加人员：刘强", ((TextView) shownRow(rows, 0).findViewById(R.id.food_safety_day_tv_summary)).getText().toString());
    }
}
