/*
 * Robolectric tests for the shared record list in its inflow (type 1), outflow (type 2) and
 * trace-code (type 3) modes, run as ltqy01 against the LT_INFLOW, LT_OUTFLOW, LT_COLDSTORE and
 * LT_SALE collections. Each test seeds the store, starts the list with a type extra and waits for
 * the adapter count before acting. The list tests drive the search field, the long press with its
 * confirm dialog, and empty results. The form tests fill fields through picker screens and
 * dialogs, feeding results back with receiveResult. They then commit, wait for the form to finish,
 * check the saved map and look at the record again in a new list. The helpers locate lists, answer
 * pickers and build a one-row inflow list.
 */
package cn.mellavan.ltbiz.app.ui.jxh;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import android.app.Activity;

import cn.mellavan.common.activity.CommonTestBase;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Inflow and outflow registrations (list, search, delete) and a product's trace code. */
@RunWith(RobolectricTestRunner.class)
public class LT_ColdchainRecordsTest extends CommonTestBase {

    /**
     * The number goes into both orderno and toenterprise. One call therefore serves the inflow
     * search by order number and the outflow row that shows the destination firm.
     */
    private static void seed(String collection, String name, String number) {
        plant(collection, "customname", name, "orderno", number, "toenterprise", number, "inflowdate", "2026-12-01");
    }

    /**
     * The list view wraps a RecyclerView; rows and the adapter are read from the inner view.
     */
    private static RecyclerView rowsOf(LT_ColdchainRecordListActivity list) {
        return ((PullLoadMoreRecyclerView) list.findViewById(R.id.app_common_list)).getRecyclerView();
    }

    @Test
    public void inflowSearchThenDelete() {
        // Clearing first makes the counts of 2 and then 1 depend only on the two seeded rows.
        store().clear("LT_INFLOW");
        seed("LT_INFLOW", "冻带鱼", "JY2026001");
        seed("LT_INFLOW", "冻鸡翅", "JY2026002");
        loginAs("ltqy01");
        LT_ColdchainRecordListActivity list = start(LT_ColdchainRecordListActivity.class, new Intent().putExtra("type", 1));
        RecyclerView rows = rowsOf(list);
        // Rows load asynchronously, so the test waits until both seeded rows are shown before it
        // searches.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);

        ((EditText) list.findViewById(R.id.ed_query)).setText("JY2026001");
        ((EditText) list.findViewById(R.id.ed_query)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // A count of 1 after the search action means only JY2026001 matched; the name check
        // confirms it is the right row.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("冻带鱼", ((TextView) row(rows, 0).findViewById(R.id.food_name)).getText().toString());

        // The long press opens a confirm dialog, and its positive button performs the delete.
        row(rows, 0).performLongClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete completes asynchronously, so the test waits on the store size. The survivor
        // being the other record proves the searched row was the one removed.
        waitFor(() -> store().all("LT_INFLOW").size() == 1);
        assertEquals("冻鸡翅", store().all("LT_INFLOW").get(0).get("customname"));
    }

    /** A finger held on an inflow row asks to delete it and leaves the row itself unopened. */
    @Test
    public void inflowLongPressOnlyAsksToDelete() {
        LT_ColdchainRecordListActivity list = inflowListOfOne();
        RecyclerView rows = rowsOf(list);
        // Holding the row must show the delete dialog, and no activity may be started, so the
        // row's detail screen stays closed.
        holdDown(row(rows, 0));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    /** A search that finds nothing after a listed page leaves no old rows. */
    @Test
    public void inflowSearchWithoutMatchClearsTheList() {
        LT_ColdchainRecordListActivity list = inflowListOfOne();
        RecyclerView rows = rowsOf(list);

        ((EditText) list.findViewById(R.id.ed_query)).setText("JY2026999");
        ((EditText) list.findViewById(R.id.ed_query)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // The no-more-data toast signals that the empty search response was handled, and only then
        // is the row count checked.
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        // A count of 0 means the row shown before the search was removed, not kept alongside the
        // empty result.
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void outflowListedByDestination() {
        // One outflow is seeded whose destination is the string passed as the number argument.
        store().clear("LT_OUTFLOW");
        seed("LT_OUTFLOW", "冻带鱼", "示例超市");
        loginAs("ltqy01");
        LT_ColdchainRecordListActivity list = start(LT_ColdchainRecordListActivity.class, new Intent().putExtra("type", 2));
        RecyclerView rows = rowsOf(list);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // The row shows the destination with a label prefix, taken from the seeded toenterprise
        // value.
        assertEquals("去向企业：示例超市", ((TextView) row(rows, 0).findViewById(R.id.food_qxqy)).getText().toString());
    }

    /** The list a dialog shows. */
    private static RecyclerView listIn(android.view.View v) {
        // Depth-first search that returns the first RecyclerView it meets, or null if there is
        // none. The loop condition checks for a ViewGroup, so leaf views skip the loop.
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = listIn(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Answers the picker the screen opened with one picture, then waits for its upload. */
    private static void pickPicture(Activity screen, RecyclerView pictures) throws Exception {
        // Tapping the first cell of the picture list starts the picker for a result.
        click(row(pictures, 0));
        // The picker's own intent is reused so that the result is delivered against the request
        // the screen made.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>(Collections.singletonList(picture("xdjl.jpg").getPath()));
        // The result carries a one-item list of file paths under select_result.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        // Adding a picture shows a dialog while it uploads, and the test waits until that dialog
        // is gone.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Opens the field's choice dialog and takes its first item, so the field must open an
     * AlertDialog with a list.
     */
    private static void pick(android.view.View field) {
        click(field);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    }

    @Test
    public void inflowRegisteredFromItsCertificate() throws Exception {
        store().clear("LT_INFLOW");
        // The one seeded cold store becomes the first choice of the inflow cold-store field, so
        // its recordno LK2026001 is expected in the saved record.
        plant("LT_COLDSTORE", "lkname", "一号冷库", "entname", "示例冷链物流有限公司", "recordno", "LK2026001");
        loginAs("ltqy01");
        LT_ColdchainRecordListActivity list = start(LT_ColdchainRecordListActivity.class, new Intent().putExtra("type", 1));
        click(list.findViewById(R.id.toolbar_right_btn));
        LT_ColdchainInflowRecordActivity form = next(list, LT_ColdchainInflowRecordActivity.class);
        // The form opens behind a dialog, and input waits until that dialog closes.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        click(form.findViewById(R.id.food_inflow_record_code));
        cn.mellavan.common.tools.SPJHToolsListActivity picker = next(form, cn.mellavan.common.tools.SPJHToolsListActivity.class);
        RecyclerView goods = picker.findViewById(R.id.app_common_list);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 0);
        // Choosing the first goods row fills the product name asynchronously, and the next step
        // waits for it.
        click(row(goods, 0));
        waitFor(() -> ((TextView) form.findViewById(R.id.food_inflow_record_name)).length() > 0);
        ((EditText) form.findViewById(R.id.food_inflow_record_dh)).setText("JY2026120100001");
        // The check button looks up the certificate for the order number just typed. The batch
        // field filling shows the lookup has returned.
        click(form.findViewById(R.id.tv_btn_check_jyzm));
        waitFor(() -> ((TextView) form.findViewById(R.id.food_inflow_record_pc)).length() > 0);
        // The port is shown by name here, while the saved record holds a code, as checked below.
        assertEquals("示例港口一", ((TextView) form.findViewById(R.id.food_inflow_record_port)).getText().toString());
        pick(form.findViewById(R.id.food_inflow_record_lrlx));
        // The province click is retried inside waitFor because the first tap may not open the
        // dialog while the province list is still loading.
        waitFor(() -> { click(form.findViewById(R.id.food_inflow_record_province));
            return ShadowAlertDialog.getLatestAlertDialog().isShowing(); });
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((TextView) form.findViewById(R.id.food_inflow_record_lrrq)).setText("2026-12-03");
        ((EditText) form.findViewById(R.id.food_inflow_record_lrzl)).setText("800");
        click(form.findViewById(R.id.food_inflow_record_lyqy));
        // The supplier screen answers with result code 101 and a name extra, and that result is
        // delivered straight to the form.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, 101,
                new Intent().putExtra("name", "示例海外供货商"));
        pick(form.findViewById(R.id.food_inflow_record_lrlk));
        ((EditText) form.findViewById(R.id.food_inflow_record_lylk)).setText("港口冷库");
        ((EditText) form.findViewById(R.id.food_inflow_record_lylkqy)).setText("示例港口冷链有限公司");
        pickPicture(form, form.findViewById(R.id.zj_xdjl_rv));
        // The commit area's first child is the control that actually receives the click.
        click(((android.view.ViewGroup) form.findViewById(R.id.food_inflow_record_commit)).getChildAt(0));
        waitFor(form::isFinishing);

        Map<String, Object> saved = store().all("LT_INFLOW").get(0);
        assertEquals("示例纯牛奶", saved.get("customname"));
        assertEquals("P01", saved.get("portentry"));
        assertEquals("LK2026001", saved.get("recordno"));
        // A new list confirms that the inflow is stored and listed under the product name that the
        // goods picker filled in.
        LT_ColdchainRecordListActivity again = start(LT_ColdchainRecordListActivity.class, new Intent().putExtra("type", 1));
        RecyclerView rows = rowsOf(again);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("示例纯牛奶", ((TextView) row(rows, 0).findViewById(R.id.food_name)).getText().toString());
        // reopened, the record shows its inflow type and province by name
        click(row(rows, 0));
        // Opening the saved row must map the stored codes back to the inflow type and province
        // names.
        LT_ColdchainInflowRecordActivity reopened = next(again, LT_ColdchainInflowRecordActivity.class);
        assertEquals("国产", ((TextView) reopened.findViewById(R.id.food_inflow_record_lrlx)).getText().toString());
        assertEquals("示例省甲", ((TextView) reopened.findViewById(R.id.food_inflow_record_province)).getText().toString());
    }

    @Test
    public void outflowRegisteredFromASale() throws Exception {
        store().clear("LT_OUTFLOW");
        seed("LT_INFLOW", "冻带鱼", "JY2026001");
        // The seeded inflow gets the sale's barcode through the map that store().all returns,
        // which links the sale to order JY2026001 asserted below.
        store().all("LT_INFLOW").get(0).put("barcode", "6900000000017");
        // A sale of the same barcode to the buyer whose name becomes the outflow destination.
        plant("LT_SALE", "barcode", "6900000000017", "mdsename", "冻带鱼", "lotnumber", "2026-11-01", "quan", "5", "username", "示例超市", "isvalid", "1", "regdate", "2026-12-02 10:00:00");
        loginAs("ltqy01");
        LT_ColdchainRecordListActivity list = start(LT_ColdchainRecordListActivity.class, new Intent().putExtra("type", 2));
        click(list.findViewById(R.id.toolbar_right_btn));
        LT_ColdchainOutflowRecordActivity form = next(list, LT_ColdchainOutflowRecordActivity.class);
        // each field says what it takes
        assertTrue(((TextView) form.findViewById(R.id.food_outflow_record_weight_tv)).getText().toString().endsWith("流出重量"));
        assertEquals("请输入消毒记录编号", ((EditText) form.findViewById(R.id.food_lt_edt_xdjl)).getHint().toString());

        ((EditText) form.findViewById(R.id.food_outflow_record_code)).setText("6900000000017");
        click(form.findViewById(R.id.food_outflow_record_code_search));
        // The barcode search opens an AlertDialog whose list sits deep in the decor view, so
        // listIn looks for it until it exists.
        waitFor(() -> listIn(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()) != null);
        click(row(listIn(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()), 0));
        // Picking the sale fills the destination from the sale's username.
        assertEquals("示例超市", ((TextView) form.findViewById(R.id.food_outflow_record_qxqy)).getText().toString());
        ((EditText) form.findViewById(R.id.food_outflow_record_lcqyno)).setText("91110000MA00000X1Y"); // the buyer's code, which the sale does not hold
        // The order-number field offers the matching inflow orders, and the first one is taken.
        click(form.findViewById(R.id.food_outflow_record_jydh));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        click(form.findViewById(R.id.food_outflow_record_province));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((EditText) form.findViewById(R.id.food_outflow_record_weight)).setText("50");
        pickPicture(form, form.findViewById(R.id.zj_xdjl_rv));
        click(form.findViewById(R.id.food_outflow_record_commit_text));
        waitFor(form::isFinishing);

        Map<String, Object> saved = store().all("LT_OUTFLOW").get(0);
        assertEquals("示例超市", saved.get("toenterprise"));
        assertEquals("JY2026001", saved.get("orderno"));
        // The province is picked by position in the dialog but saved as a code, not as the shown
        // name.
        assertEquals("110000", saved.get("toprovince"));
        // The outflow list is reopened to check that the saved record is listed with its
        // destination label.
        RecyclerView rows = rowsOf(start(LT_ColdchainRecordListActivity.class, new Intent().putExtra("type", 2)));
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("去向企业：示例超市", ((TextView) row(rows, 0).findViewById(R.id.food_qxqy)).getText().toString());
    }

    /** 溯源码下载 lists the firm's trace codes; a code opens as a QR image, which 保存 writes out. */
    @Test
    public void traceCodeListedOpenedAndSaved() {
        loginAs("ltqy01");
        // Type 3 lists trace codes with no seeding, so the first row is expected to show a fixed
        // code.
        LT_ColdchainRecordListActivity list = start(LT_ColdchainRecordListActivity.class, new Intent().putExtra("type", 3));
        RecyclerView rows = rowsOf(list);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals("商品追溯码：SY6921234500011000001", ((TextView) row(rows, 0).findViewById(R.id.food_zsm)).getText().toString());
        click(row(rows, 0));
        LT_ColdchainCodeActivity screen = next(list, LT_ColdchainCodeActivity.class);
        // A non-null drawable shows the QR image was rendered for the opened code.
        assertNotNull(((ImageView) screen.findViewById(R.id.lt_code_image)).getDrawable());
        click(screen.findViewById(R.id.lt_code_save));
        // Only the toast's prefix is checked, and the full toast text is the failure message.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("溯源码已保存"));
    }

    /** The inflow list of ltqy01 with its one seeded row shown. */
    private static LT_ColdchainRecordListActivity inflowListOfOne() {
        // Clears, seeds one inflow and waits until its single row shows, so each caller starts
        // from exactly one row.
        store().clear("LT_INFLOW");
        seed("LT_INFLOW", "冻带鱼", "JY2026001");
        loginAs("ltqy01");
        LT_ColdchainRecordListActivity list = start(LT_ColdchainRecordListActivity.class, new Intent().putExtra("type", 1));
        waitFor(() -> rowsOf(list).getAdapter().getItemCount() == 1);
        return list;
    }
}
