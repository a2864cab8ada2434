package cn.mellavan.cybiz.app.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.mellavan.common.activity.CommonTestBase;
import cn.mellavan.cybiz.app.loadmore.LoadMoreRecyclerView;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Browse the announcements, search them by title, read one. */
@RunWith(RobolectricTestRunner.class)
public class AnnounceActivityTest extends CommonTestBase {

    @Test
    public void listSearchByTitleAndRead() {
        loginAs("cyqy01");
        AnnounceActivity announces = start(AnnounceActivity.class, new Intent());
        final LoadMoreRecyclerView list = announces.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 3 + 1); // + the load-more footer
        assertFalse(announces.findViewById(R.id.food_img_icon_search).isShown()); // no tap on it searches; the Enter key does

        EditText query = announces.findViewById(R.id.ed_query);
        query.setText("健康证");
        shadowOf(announces).setCurrentFocus(query); // Robolectric tracks the focused view itself
        query.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> list.getAdapter().getItemCount() == 1 + 1); // + the load-more footer

        // a home's notice opens the detail with the notice's title, date and content
        AnnounceDetailActivity detail = start(AnnounceDetailActivity.class, new Intent()
                .putExtra("title", "从业人员健康证办理提醒").putExtra("date", "2026-12-08 10:30:00")
                .putExtra("content", "<p>请及时为从业人员办理或更新健康证明。</p>"));
        assertEquals("从业人员健康证办理提醒", ((TextView) detail.findViewById(R.id.inform_notice_tv)).getText().toString());
        assertEquals("2026-12-08 10:30:00", ((TextView) detail.findViewById(R.id.date)).getText().toString());
    }
}
