package cn.mellavan.bright_kitchen.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.mellavan.cybiz.app.ui.activity.Evn;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The shop's information loads; saving without a business category gives the screen's message; a changed office is stored and shown again. */
@RunWith(RobolectricTestRunner.class)
public class StoreUpholdTest extends LocationGrantedTestBase {

    @Test
    public void loadsTheShopAndAsksForTheCategory() {
        loginAs("cyqy01");
        StoreUpholdActivity store = start(StoreUpholdActivity.class, new Intent());
        waitFor(() -> "示例餐饮有限公司".equals(text(store, R.id.info_sc_edt_1)));
        assertEquals("cyqy01@example.com", text(store, R.id.store_yx_tv));
        click(store.findViewById(R.id.pre_btn_add));
        waitForToast("请选择经营类别");

        // another city's district as the office (EVN 7: the picker opens), the category and an item, saved
        int old = Evn.set(7);
        try {
            click(store.findViewById(R.id.org_tv));
            assertEquals(View.VISIBLE, store.findViewById(R.id.filter_floating_layout).getVisibility());
        } finally {
            Evn.set(old);
        }
        RecyclerView orgs = store.findViewById(R.id.area_filter_list);
        waitFor(() -> rows(orgs) == 2);
        click(row(orgs, 1));
        waitFor(() -> rows(orgs) == 1);
        click(row(orgs, 0));
        assertEquals(View.GONE, store.findViewById(R.id.filter_floating_layout).getVisibility());
        click(store.findViewById(R.id.info_sc_managertype_tv));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        click(store.findViewById(R.id.info_sc_tv_type));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        click(store.findViewById(R.id.pre_btn_add));
        waitFor(() -> "330201".equals(store().first("users", "loginname", "cyqy01").get("regaddrxl")));
        StoreUpholdActivity again = start(StoreUpholdActivity.class, new Intent());
        waitFor(() -> "示例餐饮有限公司".equals(text(again, R.id.info_sc_edt_1)));
        assertEquals("示例省市场监督管理局-样板市市场监督管理局-样板市南区市场监督管理局", text(again, R.id.org_tv));
    }

    @Test
    public void projectsStayWhenTheirDialogIsClosedWithoutConfirming() {
        loginAs("cyqy01");
        StoreUpholdActivity store = start(StoreUpholdActivity.class, new Intent());
        waitFor(() -> "示例餐饮有限公司".equals(text(store, R.id.info_sc_edt_1)));
        // the categories come with a dictionary asked for after the shop: the category list opens once it is there
        waitFor(() -> {
            click(store.findViewById(R.id.info_sc_managertype_tv));
            return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().getListView() != null;
        });
        AlertDialog categories = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(categories).clickOnItem(0);
        // the projects come with a dictionary of their own: their list opens once it is there
        waitFor(() -> {
            click(store.findViewById(R.id.info_sc_tv_type));
            return ShadowAlertDialog.getLatestAlertDialog() != categories;
        });
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // the projects dialog opened again and closed without 确定: the chosen project still goes out
        click(store.findViewById(R.id.info_sc_tv_type));
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        click(store.findViewById(R.id.pre_btn_add));
        waitForToast("保存成功");
        assertNotEquals("", store().first("users", "loginname", "cyqy01").get("managerange"));
    }
}
