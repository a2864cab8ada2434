/*
 * Exercises the self-check list and its forms against SERVER's records. Each test logs in, either
 * writing the session directly with loginAs or through the login screen with logIn, and may seed
 * SELF_CHECK rows. It then opens the list, waits for the first load and follows the started
 * intents into a form. Rows are read by binding adapter view holders, and answer radio buttons are
 * found by label across the form's tree. A picked photo is fed back as an activity result.
 * Assertions cover both the screens (texts, toasts, focus, visibility) and the records and files
 * the server stored.
 */
package com.gallerix.y_15_self_check;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gallerix.y_15_self_check.bean.ObjectBean;
import com.gallerix.y_15_self_check.ui.CanyinServiceComSCActivty;
import com.gallerix.y_15_self_check.ui.FoodSaleComSelfCheckActivty;
import com.gallerix.y_15_self_check.ui.ProduceCompnySelfCheckActivity;
import com.google.gson.Gson;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.mellavan.bright_kitchen.HomeTest;
import cn.mellavan.cybiz.app.ui.activity.Evn;
import cn.mellavan.stubserver.Store;
import cn.mellavan.test.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The enterprise's self-check list (企业自查表 tile) and the self-check form its
 * "添加" button opens, chosen by the enterprise type.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfCheckTest extends AppTestBase {

    /** The list as the homes' tile opens it (no extras), after its first load. */
    private static SelfCheckListActivity openList() {
        return openList(new Intent(RuntimeEnvironment.getApplication(), SelfCheckListActivity.class));
    }

    private static SelfCheckListActivity openList(Intent tile) {
        SelfCheckListActivity list = Robolectric.buildActivity(SelfCheckListActivity.class, tile).setup().get();
        View empty = list.findViewById(R.id.ll_view_default);
        // Waits for either outcome of the load, at least one row or the empty view shown, so an
        // empty or refused list also returns; idleUntil fails after ten seconds otherwise.
        idleUntil(() -> rows(list).getAdapter().getItemCount() > 0 || empty.getVisibility() == View.VISIBLE);
        return list;
    }

    private static RecyclerView rows(SelfCheckListActivity list) {
        return ((PullLoadMoreRecyclerView) list.findViewById(R.id.pullLoadMoreRecyclerView)).getRecyclerView();
    }

    /** Row i of the list, bound. */
    private static View row(SelfCheckListActivity list, int i) {
        RecyclerView rv = rows(list);
        // Creates and binds a fresh holder for position i through the adapter, so a row can be
        // read whether or not the RecyclerView has laid it out; clicks on it run the listeners
        // binding set.
        RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(i));
        rv.getAdapter().bindViewHolder(holder, i);
        return holder.itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Opens the screen the list started, with the intent it used, and lays it out. */
    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails on a wrong target class before building anything; getNextStartedActivity consumes
        // the intent, so each follow needs its own start.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(expected, next).setup().get();
        ShadowLooper.idleMainLooper();
        View root = screen.getWindow().getDecorView();
        // A fixed 1080x1920 layout gives the views real sizes and positions for later checks.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return screen;
    }

    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static List<RadioButton> answers(View parent, String label) {
        List<RadioButton> found = new ArrayList<>();
        // A matching radio button is collected without searching inside it; any other view group
        // is searched depth-first, keeping tree order, so index i is the i-th matching button.
        if (parent instanceof RadioButton && label.equals(((RadioButton) parent).getText().toString())) {
            found.add((RadioButton) parent);
        } else if (parent instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) parent).getChildCount(); i++) {
                found.addAll(answers(((ViewGroup) parent).getChildAt(i), label));
            }
        }
        return found;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Hands the form a picked photo the way the picker does, and waits for the upload. */
    private static void pickPhoto(Activity form) throws Exception {
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Consumes the intent the add-image click started; receiveResult matches the result to
        // that request.
        Intent picker = shadowOf(form).getNextStartedActivity();
        Intent result = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(picked.getPath())));
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, result);
        // The upload runs on another thread in real time: the sleep lets it start, looper time
        // lets delayed work fire, and the wait ends once the form's uploadImgUrl field, read by
        // reflection, holds a non-empty text.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper(1600, java.util.concurrent.TimeUnit.MILLISECONDS);
        idleUntil(() -> !"".equals(ReflectionHelpers.getField(form, "uploadImgUrl")));
    }

    private static String userid(String loginname) {
        return Store.text(store().first("users", "loginname", loginname).get("userid"));
    }

    /**
     * Joins 55 flags with commas, 1 each and 0 at failedIndex: results(3) gives 1,1,1,0,1,… with
     * 55 entries; an index outside 0 to 54 yields all ones.
     */
    private static String results(int failedIndex) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 55; i++) {
            b.append(i == 0 ? "" : ",").append(i == failedIndex ? "0" : "1");
        }
        return b.toString();
    }

    /**
     * Stores a record under the account's userid with the given number, time, checker and status;
     * the rest is fixed, with one failure at index 3 and enttype "3".
     */
    private static void seed(String loginname, String checknum, String checktime, String checker, String status) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("userid", userid(loginname));
        r.put("checknum", checknum);
        r.put("checktime", checktime);
        r.put("checker", checker);
        r.put("checkfailnum", "1");
        r.put("checkresult", results(3));
        r.put("checkremark", "更换破损纱窗");
        r.put("checkpath", "");
        r.put("rectifytime", "2026-12-30 10:00:00");
        r.put("enttype", "3");
        r.put("entname", "示例餐饮");
        r.put("status", status);
        store().save("SELF_CHECK", r);
    }

    /** A catering enterprise fills in the 55-item form with one failed item and a photo, and submits it. */
    @Test
    public void cateringSelfCheckIsSubmittedAndListed() throws Exception {
        loginAs("cyqy01");
        SelfCheckListActivity list = openList();
        click(list.findViewById(R.id.toolbar_right_btn));
        CanyinServiceComSCActivty form = follow(list, CanyinServiceComSCActivty.class);
        assertEquals("餐饮服务企业自查表", text(form, R.id.title));

        // The count of 55 pins the form to its full item set; the list is in on-screen order.
        List<RadioButton> no = answers(form.findViewById(R.id.scqyzc_explistview), "否");
        assertEquals(55, no.size());
        // Failing item index 2 raises the fail count to 1 and is later stored as results(2).
        click(no.get(2));
        assertEquals("1", text(form, R.id.zicha_bfh_edt));
        click(form.findViewById(R.id.iv_add_img));
        pickPhoto(form);
        type(form, R.id.zicha_zgcs_edt, "立即整改");
        // The checker name is still empty, so this submit only shows the required-field toast;
        // typing the name lets the second one go through.
        click(form.findViewById(R.id.selfcheck_commit));
        assertEquals("带*的选项为必填项！", ShadowToast.getTextOfLatestToast());

        type(form, R.id.zicha_ry_edt, "王五");
        click(form.findViewById(R.id.selfcheck_commit));
        // The form finishes only after the server's answer arrives on another thread, hence
        // idleUntil rather than one idle.
        idleUntil(form::isFinishing);
        assertEquals("提交自查成功！", ShadowToast.getTextOfLatestToast());

        Map<String, Object> saved = store().first("SELF_CHECK", "checker", "王五");
        assertEquals(text(form, R.id.checknum), saved.get("checknum"));
        assertEquals("1", saved.get("checkfailnum"));
        assertEquals(results(2), saved.get("checkresult"));
        assertEquals("立即整改", saved.get("checkremark"));
        assertEquals("1", saved.get("status"));
        assertFalse(Store.text(saved.get("checkpath")).isEmpty());
        // The stored photo path names a file that exists under the server's files directory,
        // linking the upload to the record.
        assertTrue(new File(SERVER.filesDir().toFile(), Store.text(saved.get("checkpath"))).exists());

        // A fresh list reloads from the server; each row is bound to read its checker text.
        SelfCheckListActivity again = openList();
        List<String> checkers = new ArrayList<>();
        for (int i = 0; i < rows(again).getAdapter().getItemCount(); i++) {
            checkers.add(text(row(again, i), R.id.item_recordlist_dz_tv));
        }
        assertTrue(checkers.contains("自查人：王五"));
    }

    /** The list shows the enterprise's records newest first, the check number and a date range filter them, a row opens read-only, an emptied box lists all. */
    @Test
    public void listFiltersByDateAndOpensRecordReadOnly() {
        loginAs("cyqy01"); // beside the seeded record 320261210090000 a regulator has verified (已核查)
        // One more record for this account and one for ltqy01; the count of 2 below shows the
        // other account's record is left out.
        seed("cyqy01", "320261201090000", "2026-12-01 09:00:00", "赵六", "1");
        seed("ltqy01", "220261205090000", "2026-12-05 09:00:00", "孙八", "1");
        SelfCheckListActivity list = openList();
        assertEquals(2, rows(list).getAdapter().getItemCount());
        View newest = row(list, 0);
        // Row 0 is the 2026-12-10 record, ahead of the 2026-12-01 one, so rows run newest first;
        // the fzr text field shows the verification state.
        assertEquals("自查编号：320261210090000", text(newest, R.id.item_recordlist_qymc_tv));
        assertEquals("已核查", text(newest, R.id.item_recordlist_fzr_tv));
        assertEquals("未核查", text(row(list, 1), R.id.item_recordlist_fzr_tv));
        click(newest.findViewById(R.id.item_recordlist_ll)); // the seeded record, checked on 2026-12-10
        assertEquals("2026-12-10", text(follow(list, CanyinServiceComSCActivty.class), R.id.zicha_shijian_edt));

        type(list, R.id.ed_query, "320261201090000"); // the number, within a range holding both
        type(list, R.id.self_check_start_time, "2026-11-30");
        type(list, R.id.self_check_end_time, "2026-12-10");
        click(list.findViewById(R.id.self_check_search));
        // The search answer arrives on another thread; exactly one row shows the number filter
        // applied on top of a range holding both records.
        idleUntil(() -> rows(list).getAdapter().getItemCount() == 1);
        View only = row(list, 0);
        assertEquals("不符合数量：1", text(only, R.id.item_recordlist_number_tv));

        click(only.findViewById(R.id.item_recordlist_ll));
        CanyinServiceComSCActivty view = follow(list, CanyinServiceComSCActivty.class);
        assertEquals("320261201090000", text(view, R.id.checknum));
        assertEquals("赵六", text(view, R.id.zicha_ry_edt));
        // Opened from a row, the form is read-only: the checker field takes no focus and submit is
        // gone.
        assertFalse(view.findViewById(R.id.zicha_ry_edt).isFocusable());
        assertEquals(View.GONE, view.findViewById(R.id.selfcheck_commit).getVisibility());
        // The seeded results(3) fails index 3, so the fourth 否 button is checked and the stored
        // answers are restored.
        assertTrue(answers(view.findViewById(R.id.scqyzc_explistview), "否").get(3).isChecked());

        type(list, R.id.ed_query, ""); // a cleared box lists every record of the range again
        click(list.findViewById(R.id.self_check_search));
        idleUntil(() -> rows(list).getAdapter().getItemCount() == 2);
    }

    /**
     * The form follows the enterprise type: food sales for circulation (opened from the home's 企业自查 tile under
     * EVN 8, submitted with the responsible person the login gave), production for production.
     */
    @Test
    public void addOpensTheFormOfTheEnterpriseType() throws Exception {
        // Evn.set returns the previous value, which the finally restores even if an assertion
        // fails.
        int old = Evn.set(8);
        try {
            // The list is opened with the intent produced by tapping the 企业自查 tile on the home
            // that the login screen opened.
            SelfCheckListActivity list = openList(HomeTest.tap(logIn("ltqy01", "Lt@123456"), "企业自查"));
            click(list.findViewById(R.id.toolbar_right_btn));
            FoodSaleComSelfCheckActivty sales = follow(list, FoodSaleComSelfCheckActivty.class);
            assertEquals("食品销售企业自查表", text(sales, R.id.title));
            assertEquals("李华", text(sales, R.id.zicha_fzr_edt)); // 负责人, not typed
            click(sales.findViewById(R.id.iv_add_img));
            pickPhoto(sales);
            type(sales, R.id.zicha_zgcs_edt, "无");
            type(sales, R.id.zicha_ry_edt, "周九");
            click(sales.findViewById(R.id.selfcheck_commit));
            idleUntil(sales::isFinishing);
            // The responsible person filled in from the login is stored as fzr on the saved
            // record.
            assertEquals("李华", store().first("SELF_CHECK", "checker", "周九").get("fzr"));
        } finally {
            Evn.set(old);
        }

        // Past the finally, loginAs overwrites the session keys for a production account, which
        // gets the production form.
        loginAs("scqy01");
        SelfCheckListActivity list = openList();
        click(list.findViewById(R.id.toolbar_right_btn));
        assertEquals("食品生产企业自查表", text(follow(list, ProduceCompnySelfCheckActivity.class), R.id.title));
    }

    /** A reviewer's verification of a production self-check keeps the record's own check time, answers and checker. */
    @Test
    public void reviewKeepsTheSelfCheckData() {
        loginAs("scqy01");
        seed("scqy01", "120261201090000", "2026-12-01 09:00:00", "赵六", "1");
        // A copy of the stored record plus licno is turned into an ObjectBean by a Gson round trip
        // and passed as a list row would.
        Map<String, Object> record = new LinkedHashMap<>(store().first("SELF_CHECK", "checknum", "120261201090000"));
        record.put("licno", "SC10133010000001");
        // The tiaojian extra set to hecha selects the review submission; this class is the one in
        // this package, not the ui one with the same name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.gallerix.y_15_self_check.ProduceCompnySelfCheckActivity.class)
                .putExtra("tiaojian", "hecha")
                .putExtra("objectbean", new Gson().fromJson(new Gson().toJson(record), ObjectBean.class));
        Activity form = Robolectric.buildActivity(com.gallerix.y_15_self_check.ProduceCompnySelfCheckActivity.class, intent).setup().get();
        type(form, R.id.photopath_edt, "review.jpg"); // as the picture upload writes it
        type(form, R.id.hecha_hcry_edt, "钱七");
        click(form.findViewById(R.id.check_commit));
        idleUntil(() -> "提交核查成功！".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> saved = store().first("SELF_CHECK", "checknum", "120261201090000");
        assertEquals("钱七", saved.get("reviewer"));
        // The review must leave the seeded check time, answers and checker unchanged, while adding
        // the reviewer.
        assertEquals("2026-12-01 09:00:00", saved.get("checktime"));
        assertEquals(results(3), saved.get("checkresult"));
        assertEquals("赵六", saved.get("checker"));
    }

    /** The catering form refuses a submission without an uploaded photo. */
    @Test
    public void submitWithoutPhotoAsksForOne() {
        loginAs("cyqy01");
        SelfCheckListActivity list = openList();
        click(list.findViewById(R.id.toolbar_right_btn));
        CanyinServiceComSCActivty form = follow(list, CanyinServiceComSCActivty.class);
        // Counting before and after shows the refused submit stored no record.
        int before = store().all("SELF_CHECK").size();
        click(form.findViewById(R.id.selfcheck_commit));
        assertEquals("请先上传自查图片，再提交！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, store().all("SELF_CHECK").size());
    }

    /** A second tap on submit before the first one is answered saves the catering self-check once. */
    @Test
    public void doubleTapOnSubmitSavesOneRecord() throws Exception {
        loginAs("cyqy01");
        SelfCheckListActivity list = openList();
        click(list.findViewById(R.id.toolbar_right_btn));
        CanyinServiceComSCActivty form = follow(list, CanyinServiceComSCActivty.class);
        click(form.findViewById(R.id.iv_add_img));
        pickPhoto(form);
        type(form, R.id.zicha_zgcs_edt, "无");
        type(form, R.id.zicha_ry_edt, "吴十");
        // Two clicks with no idling between, so the second comes before the first submit's answer
        // is handled.
        form.findViewById(R.id.selfcheck_commit).performClick();
        form.findViewById(R.id.selfcheck_commit).performClick();
        idleUntil(form::isFinishing);
        // Extra real time lets a second request, if one was sent, reach the store before counting.
        Thread.sleep(500);
        int saved = 0;
        for (Map<String, Object> r : store().all("SELF_CHECK")) {
            saved += "吴十".equals(r.get("checker")) ? 1 : 0;
        }
        assertEquals(1, saved);
    }

    /** A refused list call (ended session) shows the empty view and "暂无数据". */
    @Test
    public void endedSessionShowsEmptyList() {
        loginAs("cyqy01");
        // With sessions ended the list call is refused, so openList returns through the empty-view
        // branch.
        expireSessions();
        SelfCheckListActivity list = openList();
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_view_default).getVisibility());
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }
}
