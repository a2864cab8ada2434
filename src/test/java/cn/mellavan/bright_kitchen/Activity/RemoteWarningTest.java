package cn.mellavan.bright_kitchen.Activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;

/** BK2-11: the shop's remote warnings; an open one asks for rectification photos before it is submitted. */
@RunWith(RobolectricTestRunner.class)
public class RemoteWarningTest extends Bk2TestBase {

    @Test
    public void openWarningNeedsPhotos() {
        loginAs("cyqy01");
        RemoteWarningActivity list = start(RemoteWarningActivity.class, new Intent().putExtra("title", "远程报警"));
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // the list adds its load-more footer row
        waitFor(() -> rows(rv) == 2 + 1);

        click(row(rv, 0).findViewById(R.id.item_warning_layout));
        RemoteWarningDetailActivity detail = next(list, RemoteWarningDetailActivity.class);
        assertEquals("后厨摄像头发现未戴口罩", text(detail, R.id.tv_warn_content));
        assertEquals("未处理", text(detail, R.id.tv_warn_type));
        click(detail.findViewById(R.id.baojing_submit_btn));
        waitForToast("请上传整改图片");
        assertEquals("0", String.valueOf(store().get("warnings", "2604").get("status")));
    }
}
