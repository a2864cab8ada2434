/*
 * Runs the cold-chain screens under environment 1. Each test switches `Evn` and restores the
 * previous value in `finally`, so later tests see the old one even after a failed assertion.
 * `listFromHome` builds the circulation home, takes the intent its menu dispatch gives for 冷链食品追溯,
 * and sets up the list from it; each test starts there. The tests follow a row through detail and
 * review, recreate the list, load more and then scan a trace code, and scan a bill code with no
 * key.
 */
package cn.mellavan.module.cold_chain;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.mellavan.bright_kitchen.HomeTest;
import cn.mellavan.bright_kitchen.LT_HomeActivity2;
import cn.mellavan.cybiz.app.ui.activity.Evn;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.test.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Cold-chain food traceability (EVN 1, four tabs) from the bundled lists: a row opens its
 * qualification detail, the detail's 审核 opens the review, and submitting it only toasts. No home
 * tile carries 冷链食品追溯, so the home's own menu dispatch is run for it.
 */
@RunWith(RobolectricTestRunner.class)
public class ColdChainTest extends AppTestBase {

    @Test
    public void foodReviewedFromItsDetail() throws Exception {
        loginAs("ltqy01");
        // `Evn.set` returns the previous value, which is kept for the restore in `finally`.
        int old = Evn.set(1);
        try {
            ColdChainListActivity list = listFromHome().get();
            ShadowLooper.idleMainLooper();
            // The list's pager has four tabs.
            assertEquals(4, ((ViewPager) list.findViewById(R.id.view_pager)).getAdapter().getCount());
            RecyclerView rows = ((PullLoadMoreRecyclerView) list.findViewById(R.id.pullLoadMoreRecyclerView)).getRecyclerView();
            // The first tab holds one row.
            assertEquals(1, rows.getAdapter().getItemCount());
            rows.measure(0, 0);
            rows.layout(0, 0, 1000, 2000);
            assertEquals("进口冷冻牛肉", ((TextView) rows.getChildAt(0).findViewById(R.id.item_query_list_pm_tv)).getText().toString());
            assertEquals("待审核", ((TextView) rows.getChildAt(0).findViewById(R.id.item_query_list_dsh_tv)).getText().toString());
            // The tap goes to the row's inner view, which starts the detail screen.
            rows.getChildAt(0).findViewById(R.id.item_query_list_tv).performClick();
            ShadowLooper.idleMainLooper();

            Intent detailIntent = shadowOf(list).getNextStartedActivity();
            ColdChainDetailActivity detail = Robolectric.buildActivity(ColdChainDetailActivity.class, detailIntent).setup().get();
            assertEquals("6909876543210", ((TextView) detail.findViewById(R.id.coldchain_txm)).getText().toString());
            // The label just before the barcode value in the same parent must read 商品条码.
            assertEquals("商品条码", ((TextView) ((ViewGroup) detail.findViewById(R.id.coldchain_txm).getParent()).getChildAt(0)).getText().toString());
            // The review section must be the last child of its parent: its index equals the child
            // count minus one.
            ViewGroup page = (ViewGroup) detail.findViewById(R.id.submit_layout).getParent();  // 审核 last
            assertEquals(page.getChildCount() - 1, page.indexOfChild(detail.findViewById(R.id.submit_layout)));
            assertEquals("示例进口贸易有限公司", ((TextView) detail.findViewById(R.id.supplier_name)).getText().toString());
            // The certificate photo card is visible and carries its entry date.
            View certificate = detail.findViewById(R.id.photo2);
            assertEquals(View.VISIBLE, certificate.getVisibility());
            assertEquals("入境日期：2026-10-20", ((TextView) certificate.findViewById(R.id.photo_date_tv)).getText().toString());
            // Submitting from the detail only opens the review screen, built below from the
            // recorded intent.
            detail.findViewById(R.id.submit_btn).performClick();
            ShadowLooper.idleMainLooper();

            ColdChainCheckActivity check = Robolectric.buildActivity(ColdChainCheckActivity.class,
                    shadowOf(detail).getNextStartedActivity()).setup().get();
            assertEquals("冷链审核", ((TextView) check.findViewById(R.id.include_title)).getText().toString());
            ((Spinner) check.findViewById(R.id.coldchain_check_result_spinner)).setSelection(1);
            ((EditText) check.findViewById(R.id.coldchain_checktip_et)).setText("证明齐全");
            check.findViewById(R.id.button1_btn).performClick();
            ShadowLooper.idleMainLooper();
            // Submitting the review toasts and then starts the list screen again.
            assertEquals("审核请求提交通过", ShadowToast.getTextOfLatestToast());
            assertEquals(ColdChainListActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        } finally {
            Evn.set(old);
        }
    }

    /** Re-created, as on a rotation, the list comes back with its tabs' rows. */
    @Test
    public void listRecreated() throws Exception {
        loginAs("ltqy01");
        int old = Evn.set(1);
        try {
            ActivityController<ColdChainListActivity> screen = listFromHome();
            // `recreate` destroys and rebuilds the activity as a configuration change would. The
            // rows must be loaded again into the new instance.
            screen.recreate();
            ShadowLooper.idleMainLooper();
            RecyclerView rows = ((PullLoadMoreRecyclerView) screen.get().findViewById(R.id.pullLoadMoreRecyclerView)).getRecyclerView();
            assertEquals(1, rows.getAdapter().getItemCount());
        } finally {
            Evn.set(old);
        }
    }

    /** Scrolling for more, then scanning a trace code, keeps the tab's one food listed once. */
    @Test
    public void loadMoreAddsNoDuplicates() throws Exception {
        loginAs("ltqy01");
        int old = Evn.set(1);
        try {
            ColdChainListActivity list = listFromHome().get();
            ShadowLooper.idleMainLooper();
            PullLoadMoreRecyclerView pull = (PullLoadMoreRecyclerView) list.findViewById(R.id.pullLoadMoreRecyclerView);
            // A load-more leaves the count at 1, so a repeated page does not append the same food
            // twice.
            pull.loadMore();
            ShadowLooper.idleMainLooper();
            assertEquals(1, pull.getRecyclerView().getAdapter().getItemCount());
            // The scan icon starts a screen for a result. `receiveResult` hands the code back
            // under `codedContent`, as the scanner returns it.
            list.findViewById(R.id.query_first_zxing_img).performClick();
            shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putExtra("codedContent", "https://trace.example/qrcode/SY202612010001"));
            ShadowLooper.idleMainLooper();
            // After the trace-code scan the tab still lists the one food once.
            assertEquals(1, pull.getRecyclerView().getAdapter().getItemCount());
        } finally {
            Evn.set(old);
        }
    }

    /** A scanned bill code without its billSecKey part is refused with a message, not cut. */
    @Test
    public void billCodeWithoutKeyScanned() throws Exception {
        loginAs("ltqy01");
        int old = Evn.set(1);
        try {
            ColdChainListActivity list = listFromHome().get();
            list.findViewById(R.id.query_first_zxing_img).performClick();
            // This bill code has a `billno` but no `billSecKey`.
            String code = "https://bill.example/billyex/pub/bill/queryBill.do?billno=B2026";
            shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putExtra("codedContent", code));
            ShadowLooper.idleMainLooper();
            // The toast carries the whole scanned code after its message, so the code is shown
            // rather than cut down.
            assertEquals("扫码异常，请重试 扫码结果：" + code, ShadowToast.getTextOfLatestToast());
        } finally {
            Evn.set(old);
        }
    }

    /** The cold-chain list as the circulation home's 冷链食品追溯 tile opens it. */
    private static ActivityController<ColdChainListActivity> listFromHome() throws Exception {
        // The home is built from a default intent. `HomeTest.clickItem` returns the intent its
        // menu dispatch creates for the named entry.
        LT_HomeActivity2 home = Robolectric.buildActivity(LT_HomeActivity2.class).setup().get();
        return Robolectric.buildActivity(ColdChainListActivity.class, HomeTest.clickItem(home, "冷链食品追溯")).setup();
    }
}
