/*
 * Checks the enterprise homes for catering, circulation, production, employee, warehouse,
 * cold-store and farm-market accounts: what each shows, and which screen each tile, popup cell or
 * title-bar button starts. The static helpers walk the view tree for texts, and scroll the menu
 * RecyclerView row by row so every row is bound before it is searched. They read the next started
 * intent from the activity's shadow instead of launching it. Tests that switch the regional
 * variant with Evn.set restore the previous value in a finally block, so the switch does not
 * outlast the test.
 */
package cn.mellavan.bright_kitchen;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.EncryptionUtil;
import cn.mellavan.cybiz.app.ui.activity.AnnounceDetailActivity;
import cn.mellavan.cybiz.app.ui.activity.Evn;
import cn.mellavan.module.code.QrCodeActivity;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.test.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each enterprise type's home (EVN 0) shows its title, its rows of tiles, the
 * server's notices and the pending tasks; a tile opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {

    @Before
    public void guideAlreadySeen() {
        // The flag is stored through the application context, so every home built later in the
        // test sees it. The warehouse test clears it again on its own home to replay the
        // first-login case.
        SystemUtils.setBoolean(RuntimeEnvironment.getApplication(), "has_shown_guide", true);
    }

    /** Every text shown under view. */
    public static List<String> texts(View view) {
        // The walk is depth-first, adding a visible TextView's text before any children.
        List<String> out = new ArrayList<>();
        // Only the TextView's own visibility is checked, not its parents', so a visible text
        // inside a hidden group is still collected.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The texts of every row of the home's menu (scrolling the list through its rows). */
    public static List<String> menuTexts(Activity home) {
        // A RecyclerView binds only the rows near the visible window. Each row is therefore
        // scrolled to and the main looper idled before its texts are gathered.
        RecyclerView menu = home.findViewById(R.id.home_menu_recycler);
        List<String> out = new ArrayList<>();
        for (int row = 0; row < menu.getAdapter().getItemCount(); row++) {
            menu.scrollToPosition(row);
            ShadowLooper.idleMainLooper();
            // The whole menu is read after each scroll, so rows that stay attached are read again
            // and the list may repeat texts. Callers use it through contains checks and a lower
            // bound on its size.
            out.addAll(texts(menu));
        }
        // A menu whose adapter has no items yields an empty list, which the variant-3 catering
        // check relies on.
        return out;
    }

    /** Taps the tile named name and returns the screen it started. */
    public static Intent tap(Activity home, String name) {
        RecyclerView menu = home.findViewById(R.id.home_menu_recycler);
        View tile = null;
        // The loop stops scrolling as soon as a row holds the name. If no row holds it, tile stays
        // null and the click below throws instead of failing an assertion.
        for (int row = 0; tile == null && row < menu.getAdapter().getItemCount(); row++) {
            menu.scrollToPosition(row);
            ShadowLooper.idleMainLooper();
            tile = find(menu, name);
        }
        ((View) tile.getParent()).performClick();
        ShadowLooper.idleMainLooper();
        // The result is null when the tap starts no screen, as for folded "更多" tiles and tiles
        // that open a popup.
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Runs the home's own menu dispatch (clickItem) for name, for the screens no tile of any home
     * carries, and returns the screen it started.
     */
    public static Intent clickItem(Activity home, String name) throws Exception {
        // getDeclaredMethod searches only the home's own class, not its superclasses.
        // setAccessible lets the call reach the method even when it is not public.
        Method click = home.getClass().getDeclaredMethod("clickItem", String.class);
        click.setAccessible(true);
        // A failure inside clickItem arrives wrapped in InvocationTargetException, which is why
        // the helper declares Exception.
        click.invoke(home, name);
        return shadowOf(home).getNextStartedActivity();
    }

    /** The view under view that reads text (a tile, a dialog's button). */
    public static View find(View view, String text) {
        // The text must match exactly. Unlike texts, visibility is ignored, so a hidden view with
        // the same text can be the one returned.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The first match in depth-first order wins, so when two views read the same text,
                // the earlier one in the tree is returned.
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void cateringHomeShowsRowsNoticesAndTasks() {
        loginAs("cyqy01");
        // The window-focus call stands in for the window being shown, which setup alone does not
        // deliver.
        KitchenHomeActivity2 home = Robolectric.buildActivity(KitchenHomeActivity2.class).setup().windowFocusChanged(true).get();
        // Both the task list and the notice marquee appear only after their data arrives, so the
        // test idles until both are visible.
        idleUntil(() -> home.findViewById(R.id.agency_home_layout_list).getVisibility() == View.VISIBLE
                && home.findViewById(R.id.simpleMarqueeView).getVisibility() == View.VISIBLE);
        List<String> shown = texts(home.getWindow().getDecorView());
        // Menu rows off screen are not in the window tree until scrolled to, so the menu's texts
        // are added separately.
        shown.addAll(menuTexts(home));
        assertTrue(shown.contains(home.getString(R.string.food_name)));
        assertTrue(shown.contains("商户管理") && shown.contains("企业自律") && shown.contains("公众互动"));
        // Under the default variant the catering home carries no 考试管理 row, unlike the variant-1
        // home checked further down.
        assertFalse(shown.contains("考试管理"));
        assertTrue(shown.contains("上传本月进货票据照片"));
        assertTrue(shown.contains("1/4"));
    }

    /** A notice tapped in the circulation and production homes opens with its title. */
    @Test
    public void noticeOpensWithItsTitle() throws Exception {
        for (String[] account : new String[][]{{"ltqy01", "Lt@123456"}, {"scqy01", "Sc@123456"}}) {
            // logIn takes an account and password and returns the home that account lands on, so
            // each iteration checks a different enterprise type.
            Activity home = logIn(account[0], account[1]);
            View marquee = home.findViewById(R.id.simpleMarqueeView);
            idleUntil(() -> find(marquee, "冷链食品进货查验要求") != null);
            View notice = find(marquee, "冷链食品进货查验要求");
            // The notice text itself has no click listener. The walk climbs parents until it
            // reaches the view that does, which is where the marquee put the click.
            while (!notice.hasOnClickListeners()) {
                notice = (View) notice.getParent();
            }
            notice.performClick();
            Intent detail = shadowOf(home).getNextStartedActivity();
            // The captured intent is replayed into a real AnnounceDetailActivity, so the title
            // check reads what that screen shows.
            Activity shown = Robolectric.buildActivity(AnnounceDetailActivity.class, detail).setup().get();
            // The account name is the assertion message, so a failure names the home it came from.
            assertEquals(account[0], "冷链食品进货查验要求", ((TextView) shown.findViewById(R.id.inform_notice_tv)).getText().toString());
        }
    }

    @Test
    public void circulationHomeShowsItsRows() {
        loginAs("ltqy01");
        LT_HomeActivity2 home = Robolectric.buildActivity(LT_HomeActivity2.class).setup().get();
        List<String> shown = menuTexts(home);
        // The list of texts found is the failure message, so a missing row shows what the menu
        // held instead.
        assertTrue(shown.toString(), shown.contains("商户管理") && shown.contains("企业自律"));
    }

    @Test
    public void productionHomeShowsItsRows() {
        loginAs("scqy01");
        SC_HomeActivity2 home = Robolectric.buildActivity(SC_HomeActivity2.class).setup().get();
        List<String> shown = menuTexts(home);
        // Only more than four texts are required here; the production rows are checked by name in
        // the tile test.
        assertTrue(shown.toString(), shown.size() > 4);
    }

    @Test
    public void employeeHomeShowsOnlyExamsAndStudy() {
        // The ID-number account is the employee login. Its home is built with the circulation home
        // class.
        loginAs("110101199001011237");
        LT_HomeActivity2 home = Robolectric.buildActivity(LT_HomeActivity2.class).setup().get();
        List<String> shown = menuTexts(home);
        assertTrue(shown.toString(), shown.contains("考试管理"));
        assertFalse(shown.contains("商户管理"));
    }

    /** Taps each tile (a "…更多" tile first when it is folded away) and checks the screen it starts. */
    private static void assertTiles(Activity home, String[][] tiles) {
        for (String[] tile : tiles) {
            // A "…更多" tile unfolds more tiles and starts no screen, so it must yield null. It has
            // to come before the tiles it reveals in the array, because tap only finds tiles
            // present in the menu at that moment.
            if (tile[0].endsWith("更多")) {
                assertEquals(null, tap(home, tile[0]));
            } else {
                Intent next = tap(home, tile[0]);
                // Class names are compared as strings, so screens from other modules need no
                // import. A tile that starts nothing yields null and fails with the tile's name as
                // the message.
                assertEquals(tile[0], tile[1], next == null ? null : next.getComponent().getClassName());
            }
        }
    }

    /** Taps the view cellId (a cell of the popup grid, or a title-bar button) and returns the screen it started. */
    private static Intent tapCell(Activity home, int cellId) {
        // The view is clicked by id, for popup cells and title-bar buttons that the menu search
        // cannot reach.
        home.findViewById(cellId).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void cateringTilesOpenTheirScreens() {
        loginAs("cyqy01");
        KitchenHomeActivity2 home = Robolectric.buildActivity(KitchenHomeActivity2.class).setup().get();
        String a = "cn.mellavan.bright_kitchen.Activity.";
        String cy = "cn.mellavan.cybiz.app.ui.";
        assertTiles(home, new String[][]{
                {"食安放心指数", a + "CompanySelfRankActivity"}, {"远程看店", a + "RemoteShopActivity_YunNan"},
                {"远程报警", a + "RemoteWarningActivity"}, {"企业自查", a + "CompanySelfExaminationActivity"},
                {"优惠活动", cy + "rcgl.PrefersListsActivity"}, {"投诉查询", a + "ComplainSearchActivity"},
                {"评分回复", cy + "rcgl.EvaluateRecordActivity"},
                {"管理更多", null}, {"承诺书", a + "CommitmentActivity"}, {"知情书", a + "Commitment2Activity"},
                {"电子罚单", a + "ElectronicTicketActivity"},
                {"自律更多", null}, {"原料备案", "cn.mellavan.scbiz.app.ui.sp.SC_SPYLListActivity"}, {"库存管理", cy + "kc.CY_YBZXHKCListActivity"},
                {"健康证管理", cy + "cyry.CY_CYRYListActivity"}, {"合格证明", "cn.mellavan.scbiz.app.ui.zjbg.SC_SPZJBGListActivity"},
                {"晨检记录", cy + "rcjl.CY_CJJLListActivity"}, {"消毒记录", cy + "rcjl.CY_XDListActivity"},
                {"互动更多", null}, {"一店一码", cy + "activity.CY_QrcodeActivity"}, {"名品名厨", cy + "rcgl.DishesRecommendActivity"},
                {"店铺维护", a + "StoreUpholdActivity"}, {"红黑榜", cy + "rcgl.ScoreListsActivity"}});

        // 商户备案 opens a popup instead of a screen, so the tap yields null and the popup's title
        // shows the tile name. Its cells are then clicked by id.
        assertEquals(null, tap(home, "商户备案"));
        assertEquals("商户备案", ((TextView) home.findViewById(R.id.home_dailog_title_tv)).getText().toString());
        assertEquals(cy + "sh.CY_SCSListActivity", tapCell(home, R.id.food_cy_home_function_layout_1_1).getComponent().getClassName());
        assertEquals(cy + "sh.CY_FQWHSQYListActivity", tapCell(home, R.id.food_cy_home_function_layout_1_4).getComponent().getClassName());
        assertEquals(null, tap(home, "进货管理"));
        Intent ledger = tapCell(home, R.id.food_cy_home_function_layout_3_2);
        assertEquals(cy + "jhgl.CY_YBZListActivity", ledger.getComponent().getClassName());
        // The ledger cell also passes accounttype "2" as an extra, which the list screen receives.
        assertEquals("2", ledger.getStringExtra("accounttype"));

        // The title bar's right-hand control opens the catering settings screen.
        assertEquals(cy + "activity.CY_SettingActivity", tapCell(home, R.id.food_sc_common_title_bar_layout_right).getComponent().getClassName());
    }

    /** The menu texts of a home opened under another regional variant. */
    private static List<String> menuUnder(int evn, Class<? extends Activity> homeClass) {
        // setup runs inside the try, so the home is built under the switched variant. The finally
        // restores the old value even when setup throws.
        int old = Evn.set(evn);
        try {
            return menuTexts(Robolectric.buildActivity(homeClass).setup().get());
        } finally {
            Evn.set(old);
        }
    }

    @Test
    public void otherVariantsShowTheirRows() {
        loginAs("cyqy01");
        List<String> k1 = menuUnder(1, KitchenHomeActivity2.class);
        assertTrue(k1.toString(), k1.contains("考试管理") && k1.contains("电子证照") && k1.contains("发起考试"));
        List<String> k6 = menuUnder(6, KitchenHomeActivity2.class);
        assertTrue(k6.toString(), k6.contains("信息预警") && k6.contains("题库练习"));
        // Under variant 3 the catering home's menu has no items, so the collected list is empty.
        assertTrue(menuUnder(3, KitchenHomeActivity2.class).isEmpty());
        // Each loginAs switches the account before that type's home is built under the variant.
        loginAs("ltqy01");
        List<String> l3 = menuUnder(3, LT_HomeActivity2.class);
        assertTrue(l3.toString(), l3.contains("备案信息管理") && l3.contains("进销存管理"));
        loginAs("scqy01");
        List<String> s6 = menuUnder(6, SC_HomeActivity2.class);
        assertTrue(s6.toString(), s6.contains("企业自律") && !s6.contains("考试管理"));
    }

    /** Under EVN 5 and 7 the circulation home sets no title of its own; the layout's shows. */
    @Test
    public void circulationHomeHasATitleUnderVariant7() {
        loginAs("ltqy01");
        int old = Evn.set(7);
        try {
            Activity home = Robolectric.buildActivity(LT_HomeActivity2.class).setup().get();
            // The title is read from the title bar's own text view, which keeps the layout's text
            // when the home sets none.
            assertEquals("食品安全管理", ((TextView) home.findViewById(R.id.ccwb_common_title_bar_tv_title)).getText().toString());
        } finally {
            Evn.set(old);
        }
    }

    @Test
    public void employeeSeesStudyHoursUnderVariant6() {
        loginAs("110101199001011237");
        int old = Evn.set(6);
        try {
            LT_HomeActivity2 home = Robolectric.buildActivity(LT_HomeActivity2.class).setup().get();
            // The employee study panel becomes visible only once its data is in, so the test idles
            // until then.
            idleUntil(() -> home.findViewById(R.id.home_layout_employee_study).getVisibility() == View.VISIBLE);
            List<String> shown = texts(home.findViewById(R.id.home_layout_employee_study_recycler));
            // The study rows show a status, an hours figure and the 视频学时 caption.
            assertTrue(shown.toString(), shown.contains("已通过") && shown.contains("1.5") && shown.contains("视频学时："));
        } finally {
            Evn.set(old);
        }
    }

    @Test
    public void circulationTilesOpenTheirScreens() {
        loginAs("ltqy01");
        LT_HomeActivity2 home = Robolectric.buildActivity(LT_HomeActivity2.class).setup().get();
        String a = "cn.mellavan.bright_kitchen.Activity.";
        String lt = "cn.mellavan.ltbiz.app.ui.";
        assertTiles(home, new String[][]{
                {"食安放心指数", a + "CompanySelfRankActivity"}, {"远程报警", a + "RemoteWarningActivity"},
                {"承诺书", a + "CommitmentActivity"}, {"企业自查", a + "CompanySelfExaminationActivity"},
                {"商品备案", lt + "info.LT_SPListActivity"}, {"投诉查询", a + "ComplainSearchActivity"},
                {"一店一码", "cn.mellavan.cybiz.app.ui.activity.CY_QrcodeActivity"}, {"待办任务", a + "GtasksActivity"},
                {"自律更多", null}, {"进货管理", lt + "jxh.LT_JHListActivity"}, {"销货管理", lt + "jxh.LT_XHListActivity"},
                {"快速进货确认", a + "PurchaseConfirmationActivity"}, {"库存管理", lt + "info.LT_StockControActivity"},
                {"从业人员管理", "cn.mellavan.cybiz.app.ui.cyry.CY_CYRYListActivity"}});
        assertEquals(null, tap(home, "商户备案"));
        assertEquals(lt + "info.LT_FXSListActivity", tapCell(home, R.id.food_cy_home_function_layout_1_3).getComponent().getClassName());
        // The circulation title bar opens its own settings screen, separate from the catering one.
        assertEquals("cn.mellavan.cybiz.app.ui.activity.LT_SettingActivity", tapCell(home, R.id.food_sc_common_title_bar_layout_right).getComponent().getClassName());
    }

    @Test
    public void employeeTilesOpenExamsAndCourses() {
        loginAs("110101199001011237");
        LT_HomeActivity2 home = Robolectric.buildActivity(LT_HomeActivity2.class).setup().get();
        assertTiles(home, new String[][]{
                {"在线练习", "cn.mellavan.bright_kitchen.Activity.OnlineExerciseActivity"},
                {"在线考试", "cn.mellavan.bright_kitchen.Activity.OnlineTestActivity"},
                {"在线培训", "cn.mellavan.cybiz.app.ui.videotrain.TrainEntersActivity"}});
        // 知识库 opens a popup. Its frame cell starts the study list with coursestype "1".
        assertEquals(null, tap(home, "知识库"));
        Intent videos = tapCell(home, R.id.dailog_dpwh_frame);
        assertEquals("cn.mellavan.cybiz.app.ui.activity.StudyProgressListActivity", videos.getComponent().getClassName());
        assertEquals("1", videos.getStringExtra("coursestype"));
    }

    @Test
    public void warehouseColdStoreAndFarmMarketHomesOpenTheirScreens() throws Exception {
        String m = "cn.mellavan.module.";
        Activity home = logIn("91330000MA0000JG99", "Jg@123456"); // the warehouse's login opens its home
        // its first login (the guide not yet shown) leaves the one-row home under no guide layer
        SystemUtils.setBoolean(home, "has_shown_guide", false);
        // With the flag cleared, the focus event is replayed so the home runs its guide check
        // again; the guide layer must still stay hidden.
        home.onWindowFocusChanged(true);
        assertFalse(home.findViewById(R.id.guide_layer_view).isShown());
        Intent review = tap(home, "报备审核");
        assertEquals(m + "warehouse.SC_WarehouseListActivity", review.getComponent().getClassName());
        // The review tile starts the warehouse list with type "4" as an extra.
        assertEquals("4", review.getStringExtra("type"));
        // a list without 添加 shows no blank title-bar control (its tap threw)
        assertFalse(Robolectric.buildActivity(cn.mellavan.module.warehouse.SC_WarehouseListActivity.class, review).setup().get()
                .findViewById(R.id.toolbar_right_btn).isShown());
        int old = Evn.set(4); // the Jilin warehouse home
        try {
            // The login is repeated under variant 4 so the home is rebuilt for it. The Jilin list
            // is then built from the intent the 入仓审核 tile starts.
            home = logIn("91330000MA0000JG99", "Jg@123456");
            assertFalse(Robolectric.buildActivity(cn.mellavan.module.jilin.JL_WarehouseListActivity.class, tap(home, "入仓审核")).setup().get()
                    .findViewById(R.id.toolbar_right_btn).isShown());
        } finally {
            Evn.set(old);
        }
        home = logIn("91330000MA0000LK00", "Lk@123456"); // the cold store's
        // Each further login replaces the home, so each tap runs on that account's own home.
        assertEquals(m + "third_cold_stoorage.ColdStorageCheckListActivity", tap(home, "入库查验").getComponent().getClassName());
        home = logIn("91330000MA0000NM01", "Nm@123456"); // the farm market's
        assertEquals(m + "farmlot.FarmLotSellerListActivity", tap(home, "入场销售者").getComponent().getClassName());
    }

    @Test
    public void productionTilesOpenTheirScreens() {
        loginAs("scqy01");
        SC_HomeActivity2 home = Robolectric.buildActivity(SC_HomeActivity2.class).setup().get();
        String a = "cn.mellavan.bright_kitchen.Activity.";
        String sc = "cn.mellavan.scbiz.app.ui.";
        assertTiles(home, new String[][]{
                {"远程看店", a + "RemoteShopActivity_YunNan"}, {"原料备案", sc + "sp.SC_SPYLListActivity"},
                {"店铺维护", a + "StoreUpholdActivity"}, {"待办任务", a + "GtasksActivity"},
                {"在线练习", a + "OnlineExerciseActivity"},
                {"自律更多", null}, {"原料进货台账", sc + "tz.SC_YLJHListActivity"}, {"原料使用台账", sc + "tz.SC_YLSYListActivity"},
                {"产品生产台账", sc + "tz.SC_CPSCListActivity"}, {"产品销货台账", sc + "tz.SC_CPXHListActivity"},
                {"库存管理", sc + "qt.SC_SPGLListActivity"}, {"合格证明", sc + "zjbg.SC_SPZJBGListActivity"}});
        assertEquals(null, tap(home, "商户备案"));
        assertEquals(sc + "sh.SC_GHSListActivity", tapCell(home, R.id.food_cy_home_function_layout_1_2).getComponent().getClassName());
        assertEquals("cn.mellavan.cybiz.app.ui.activity.SC_SettingActivity", tapCell(home, R.id.food_sc_common_title_bar_layout_right).getComponent().getClassName());
    }

    @Test
    public void scannedCodesAreShownOrOpenTheirTracePage() {
        loginAs("cyqy01");
        KitchenHomeActivity2 home = Robolectric.buildActivity(KitchenHomeActivity2.class).setup().get();
        // The scan cell starts the capture screen. The scan comes back as a broadcast, not an
        // activity result, so the test sends the broadcasts itself.
        assertEquals("cn.mellavan.common.activity.CaptureActivity", tapCell(home, R.id.ll_qr_code_right).getComponent().getClassName());
        home.sendBroadcast(new Intent("cn.mellavan.scbiz.qrcode").putExtra("result", "6901234567892"));
        ShadowLooper.idleMainLooper();
        // A plain qrcode broadcast only shows its result as a toast and starts nothing.
        assertEquals("6901234567892", ShadowToast.getTextOfLatestToast());
        home.sendBroadcast(new Intent("cn.mellavan.scbiz.qrcode.smcc").putExtra("result", "http://127.0.0.1/trace/1"));
        ShadowLooper.idleMainLooper();
        // The smcc action opens the trace page. Its url extra is the scanned address with the shop
        // title, type, empty lat and lon, a salt and a token appended.
        Intent page = shadowOf(home).getNextStartedActivity();
        String url = page.getStringExtra("url");
        assertTrue(url, url.startsWith("http://127.0.0.1/trace/1?title=示例餐饮有限公司&type=1&lat=&lon=&salt="));
        // The regex takes the digits between &salt= and the next &. If salt were the last field,
        // the pattern would not match, the whole url would come back, and the token check would
        // fail.
        String salt = url.replaceAll(".*&salt=(\\d+)&.*", "$1");
        // The token must equal the SHA-1 of that salt, computed with the app's own EncryptionUtil.
        assertTrue(url, url.contains("&token=" + EncryptionUtil.sha1(salt) + "&"));
        // the page screen loads that address, query fields and all, in its WebView
        QrCodeActivity shown = Robolectric.buildActivity(QrCodeActivity.class, page).setup().get();
        // The WebView's last loaded address is exactly the url from the intent, query fields
        // included.
        assertEquals(url, shadowOf((WebView) shown.findViewById(R.id.video_web_webview)).getLastLoadedUrl());
        // The address ends with the province field, taken from SystemConfig.ORGCODE.
        assertTrue(url, url.endsWith("&province=" + SystemConfig.ORGCODE));
    }
}
