package cn.mellavan.cybiz.app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;

import org.junit.Before;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import cn.mellavan.common.activity.CommonTestBase;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.stubserver.Store;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the catering screen tests, on the common test helpers (server stand-in, login, start, click). */
public abstract class CyTestBase extends CommonTestBase {

    /** -Dcy.log=true prints the app's log (LogUtil) while a test runs. */
    @Before
    public void showLog() {
        if (Boolean.getBoolean("cy.log")) {
            ShadowLog.stream = System.out;
        }
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the view; a MaterialRippleLayout hands its click listener to its child, so the child is clicked. */
    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        if (v instanceof MaterialRippleLayout) {
            v = ((MaterialRippleLayout) v).getChildView();
        }
        click(v);
    }

    /**
     * Types the text into the list's search box and presses Enter (down and up, as a key press does);
     * the box still reads the text (a multi-line box took the Enter as a new line and searched that).
     */
    protected static void search(Activity a, String text) {
        EditText query = a.findViewById(R.id.ed_query);
        query.requestFocus();
        shadowOf(a).setCurrentFocus(query); // the box the user typed into has the focus
        query.setText(text);
        query.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        query.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
        org.junit.Assert.assertEquals(text, query.getText().toString());
    }

    /** Searches the list for the part and returns the row that shows the text. */
    protected static View searchFinds(Activity a, RecyclerView list, int id, String text, String part) {
        search(a, part);
        return rowWith(list, id, text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the list shows at least the given number of rows (a load-more list adds its footer). */
    protected static void waitRows(RecyclerView list, int rows) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= rows);
    }

    /**
     * Waits until a row of the list shows the text in the view of the given id and returns that row
     * (other tests of the run may have stored rows of their own).
     */
    protected static View rowWith(RecyclerView list, int id, String text) {
        final View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                View row = row(list, i);
                View v = row.findViewById(id);
                if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                    found[0] = row;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Taps the item of the latest list dialog. */
    protected static void chooseInDialog(int index) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the positive button of the latest android.app.AlertDialog. */
    protected static void confirmDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the button with the given text in the latest dialog (the delete confirmation). */
    protected static void pressInDialog(String label) {
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        if (button == null) {
            throw new AssertionError("no button " + label);
        }
        click(button);
    }

    private static View find(View v, String label) {
        if (v instanceof android.widget.Button && label.contentEquals(((android.widget.Button) v).getText())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), label);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Removes the employees a test stored, so the other tests of this run see their own seed only. */
    protected static void removeEmployees(String... names) {
        for (String name : names) {
            for (Map<String, Object> e : store().where("CY_CYRY", r -> name.equals(cn.mellavan.stubserver.FieldCipher.plain(String.valueOf(r.get("name")))))) {
                store().delete("CY_CYRY", e.get("id"));
            }
        }
    }

    /** The stored records of the collection whose field has the value. */
    protected static List<Map<String, Object>> stored(String collection, String field, Object value) {
        return store().where(collection, r -> Store.same(r.get(field), value));
    }
}
