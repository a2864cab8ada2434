/*
 * Drives the small-business licence application screen from a logged-in account. One test checks
 * the captions and hints, fills every field, ticks the sales box, picks an office from the
 * floating picker, and submits. It then reads the stored application row and the pending label on
 * the button. The other test leaves the office unpicked and expects the screen's message instead
 * of a save.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;

/** Apply for the small-business electronic licence; the application then shows as pending. */
@RunWith(RobolectricTestRunner.class)
public class SxApplyTest extends LocationGrantedTestBase {

    @Test
    public void applicationIsSubmittedAndPending() {
        loginAs("cyqy01");
        SxApplyActivity apply = start(SxApplyActivity.class, new Intent());
        // captioned fields with their hints; the office picker stays closed until 所属机构 is tapped
        assertEquals("身份证号", GsRegisterTest.caption(apply, R.id.sx_sfz));
        assertEquals("请输入身份证号", ((EditText) apply.findViewById(R.id.sx_sfz)).getHint().toString());
        assertEquals("食品销售", text(apply, R.id.sx_xs));
        // The picker overlay is checked before any tap, so a picker that opens by default fails
        // here and not at a later step.
        assertEquals(android.view.View.GONE, apply.findViewById(R.id.filter_floating_layout).getVisibility());
        ((EditText) apply.findViewById(R.id.sx_name)).setText("王小二");
        ((EditText) apply.findViewById(R.id.sx_sfz)).setText("110101199501012345");
        ((EditText) apply.findViewById(R.id.sx_phone)).setText("13600000001");
        ((EditText) apply.findViewById(R.id.sx_addr)).setText("示例市东城区小吃街5号");
        ((CheckBox) apply.findViewById(R.id.sx_xs)).setChecked(true);
        // Tapping the office field opens the picker. Its list fills later, so the test waits for
        // at least one row, then takes the first row and confirms with sure_tv.
        click(apply.findViewById(R.id.sx_org));
        RecyclerView orgs = apply.findViewById(R.id.area_filter_list);
        waitFor(() -> rows(orgs) >= 1);
        click(row(orgs, 0));
        click(apply.findViewById(R.id.sure_tv));

        click(apply.findViewById(R.id.sx_apply));
        // The save completes later, so the store is polled until a row with the entered name
        // exists before its fields are read.
        waitFor(() -> store().first("sxapply", "name", "王小二") != null);
        Map<String, Object> saved = store().first("sxapply", "name", "王小二");
        assertEquals("110101199501012345", saved.get("sfz"));
        // The ticked sales box is stored as the text "1," in managetype, trailing comma included.
        assertEquals("1,", saved.get("managetype"));
        // Once the save returns, the submit button's own text turns to 审核中, which is how the
        // pending state is shown.
        waitFor(() -> "审核中".equals(text(apply, R.id.sx_apply)));
    }

    @Test
    public void missingOfficeGivesItsMessage() {
        // A different account with every text field filled and no office picked, so the office
        // check is the one that refuses the submit.
        loginAs("ltqy01");
        SxApplyActivity apply = start(SxApplyActivity.class, new Intent());
        ((EditText) apply.findViewById(R.id.sx_name)).setText("王小二");
        ((EditText) apply.findViewById(R.id.sx_sfz)).setText("110101199501012345");
        ((EditText) apply.findViewById(R.id.sx_phone)).setText("13600000001");
        ((EditText) apply.findViewById(R.id.sx_addr)).setText("示例市东城区小吃街5号");
        click(apply.findViewById(R.id.sx_apply));
        waitForToast("请选择所属机构");
    }
}
