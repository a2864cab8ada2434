package cn.mellavan.bright_kitchen.Activity;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;

/** BK2-14: the shop's information loads; saving without a business category gives the screen's message. */
@RunWith(RobolectricTestRunner.class)
public class StoreUpholdTest extends Bk2TestBase {

    @Test
    public void loadsTheShopAndAsksForTheCategory() {
        loginAs("cyqy01");
        StoreUpholdActivity store = start(StoreUpholdActivity.class, new Intent());
        waitFor(() -> "示例餐饮有限公司".equals(text(store, R.id.info_sc_edt_1)));
        assertEquals("cyqy01@example.com", text(store, R.id.store_yx_tv));
        click(store.findViewById(R.id.pre_btn_add));
        waitForToast("请选择经营类别");
    }
}
