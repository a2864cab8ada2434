/*
 * Opens the product picker with an empty code, checks that the search and scan icons have
 * drawables, and types a barcode into the capture screen instead of scanning. The code is expected
 * to fill the search box and narrow the list to one row. Tapping that row broadcasts the product's
 * fields as a string array on the "cn.mellavan.scbiz.common" action and closes the picker. A
 * receiver registered on the application before the picker starts collects each broadcast array
 * for the checks.
 */
package cn.mellavan.common.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.mellavan.common.activity.CaptureActivity;
import cn.mellavan.common.activity.CommonTestBase;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Pick a product from the food library by its (scanned) barcode for a cold-chain inflow record. */
@RunWith(RobolectricTestRunner.class)
public class SPJHToolsListActivityTest extends CommonTestBase {

    @Test
    public void scanBarcodeThenPickProductReturnsItsFields() {
        loginAs("ltqy01");
        // Holds the arrays from the receiver callback, one per broadcast; it is final so the
        // anonymous receiver can add to it.
        final List<String[]> picked = new ArrayList<>();
        app().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                picked.add(intent.getStringArrayExtra("result"));
            }
        }, new IntentFilter("cn.mellavan.scbiz.common"));

        // An empty "code" extra starts the picker without a preset query.
        SPJHToolsListActivity picker = start(SPJHToolsListActivity.class, new Intent().putExtra("code", ""));
        for (int icon : new int[]{R.id.food_img_icon_search, R.id.app_common_img_qr}) { // search and scan show their pictures
            assertTrue(((android.widget.ImageView) picker.findViewById(icon)).getDrawable() != null);
        }
        click(picker.findViewById(R.id.app_common_img_qr));
        CaptureActivity scanner = next(picker, CaptureActivity.class);
        ((EditText) scanner.findViewById(R.id.capture_code_edt)).setText("6901234567892");
        click(scanner.findViewById(R.id.capture_confirm_btn));
        // Confirming must finish the capture screen at once; the picker then applies the code to
        // its query and list.
        assertTrue(scanner.isFinishing());

        final RecyclerView list = picker.findViewById(R.id.app_common_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("6901234567892", ((EditText) picker.findViewById(R.id.ed_query)).getText().toString());
        click(shownRow(list, 0)); // on a phone-sized window
        // The broadcast reaches the receiver later, so the test waits for it before reading the
        // array.
        waitFor(() -> !picked.isEmpty());
        String[] result = picked.get(0);
        // Only indexes 0, 1, 4 and 5 are pinned; the other entries may change without failing this
        // test.
        assertEquals("501", result[0]);
        assertEquals("示例纯牛奶", result[1]);
        assertEquals("6901234567892", result[4]);
        assertEquals("5", result[5]);  // the SP_UNIT value of 瓶
        // Picking a row both broadcasts the fields and closes the picker.
        assertTrue(picker.isFinishing());
    }
}
