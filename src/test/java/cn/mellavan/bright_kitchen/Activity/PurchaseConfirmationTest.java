/*
 * Tests of quick-purchase bills for the catering account cyqy01. In the first test, the open-bill
 * list shows one bill, and its audit screen loads the bill number, captions and two lines. The
 * check shows a toast, and confirming closes the screen and sets bill 2001's isconfirm to "1" in
 * the store. The second test starts the list with isconfirm "1" and collects each row's bill
 * number. It then checks the search layout and that Enter leaves the typed number intact.
 * searchBesideBox is shared, and SalesTest uses it for its own list screen.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Confirm a quick purchase: the open bills, one bill's lines, its check and its confirmation. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseConfirmationTest extends LocationGrantedTestBase {

    /** Lays the window out at phone size; true when the search control sits in the search box's row, above the list. */
    static boolean searchBesideBox(android.app.Activity screen) {
        // Positions and heights stay zero until the view tree is measured and laid out, so the
        // whole window is given a fixed 1080x1920 pass first.
        android.view.View window = screen.getWindow().getDecorView();
        window.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        int[] search = new int[2];
        int[] box = new int[2];
        int[] list = new int[2];
        // getLocationInWindow fills index 0 with x and index 1 with y; only y is compared below.
        screen.findViewById(R.id.food_img_icon_search).getLocationInWindow(search);
        screen.findViewById(R.id.ed_query).getLocationInWindow(box);
        screen.findViewById(R.id.app_common_list).getLocationInWindow(list);
        int high = screen.findViewById(R.id.food_img_icon_search).getHeight();
        // The first two tests require the search icon and the box to overlap vertically, which
        // means they share a row. The third requires the icon's bottom to be no lower than the
        // list's top. Example: box y 200 height 120, icon y 210 height 100, list y 400. Then 210 <
        // 320, 200 < 310 and 310 <= 400, so the result is true.
        return search[1] < box[1] + screen.findViewById(R.id.ed_query).getHeight() && box[1] < search[1] + high && search[1] + high <= list[1];
    }

    @Test
    public void billIsCheckedAndConfirmed() {
        loginAs("cyqy01");
        PurchaseConfirmationActivity bills = start(PurchaseConfirmationActivity.class, new Intent());
        RecyclerView rv = bills.findViewById(R.id.app_common_list);
        // The list loads asynchronously; exactly one open bill is expected for this account.
        waitFor(() -> rows(rv) == 1);
        click(row(rv, 0));
        PurchaseAuditActivity audit = next(bills, PurchaseAuditActivity.class);
        // The audit screen fills its fields after a load, so this waits for the bill number before
        // checking the captions.
        waitFor(() -> "JH202612100001".equals(text(audit, R.id.purchase_audit_tv2)));
        assertEquals("单号", GsRegisterTest.caption(audit, R.id.purchase_audit_tv2)); // each bill value beside its caption
        assertEquals("总价", GsRegisterTest.caption(audit, R.id.purchase_audit_tv7));
        RecyclerView lines = audit.findViewById(R.id.record_list);
        waitFor(() -> rows(lines) == 2);

        // The check button only reports; confirming is a separate step on the second button.
        click(audit.findViewById(R.id.purchase_audit_btn1));
        waitForToast("账单正常");
        click(audit.findViewById(R.id.purchase_audit_btn2));
        waitFor(audit::isFinishing);
        // String.valueOf makes the comparison work whether the store holds the flag as a number or
        // as text.
        assertEquals("1", String.valueOf(store().get("purchasebills", "2001").get("isconfirm")));
    }

    @Test
    public void confirmedBillsAreLookedUpApart() {
        loginAs("cyqy01");
        PurchaseConfirmationActivity bills = start(PurchaseConfirmationActivity.class, new Intent().putExtra("isconfirm", "1"));
        RecyclerView rv = bills.findViewById(R.id.app_common_list);
        waitFor(() -> rows(rv) >= 1);
        java.util.List<String> numbers = new java.util.ArrayList<>();
        // rows(rv) is re-read on each pass, so the loop covers every row present when it runs.
        for (int i = 0; i < rows(rv); i++) {
            numbers.add(((android.widget.TextView) row(rv, i).findViewById(R.id.purchase_confirmation_billno)).getText().toString());
        }
        // the confirmed bill is listed; the open ltqy01 bill is another account's and never shows
        assertEquals(true, numbers.contains("单号：JH202612080002"));
        assertEquals(false, numbers.contains("单号：JH202612110003"));

        // the search box takes the typed number and Enter as one line
        EditText query = bills.findViewById(R.id.ed_query);
        assertEquals(true, searchBesideBox(bills));
        query.setText("JH202612080002");
        // The key events are dispatched only after the box is given focus, as a real keyboard
        // would require.
        shadowOf(bills).setCurrentFocus(query);
        query.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        query.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // After Enter, the box still holds exactly the typed number, with no newline added and
        // nothing cleared.
        assertEquals("JH202612080002", query.getText().toString());
    }
}
