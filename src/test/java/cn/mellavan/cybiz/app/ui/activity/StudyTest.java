package cn.mellavan.cybiz.app.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import cn.mellavan.common.activity.CommonTestBase;
import cn.mellavan.cybiz.app.loadmore.LoadMoreRecyclerView;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;

/** COMMON-09: pick a staff member, open an image-text course, read on; the page reached is saved and the course counts as being studied. */
@RunWith(RobolectricTestRunner.class)
public class StudyTest extends CommonTestBase {

    @Test
    public void staffReadsImageTextCourseAndProgressIsSaved() {
        loginAs("cyqy01");
        StudyListActivity studies = start(StudyListActivity.class, new Intent().putExtra("type", "2"));
        click(studies.findViewById(R.id.toolbar_right_btn)); // 添加
        StaffListActivity staff = next(studies, StaffListActivity.class);
        final LoadMoreRecyclerView staffRows = staff.findViewById(com.gallerix.y_15_self_check.R.id.recyclerView);
        waitFor(() -> staffRows.getAdapter().getItemCount() == 2 + 1); // + the load-more footer
        click(row(staffRows, 0).findViewById(R.id.item_prefers_view));
        click(staff.findViewById(R.id.toolbar_right_btn)); // 确定

        StudyProgressListActivity courses = next(staff, StudyProgressListActivity.class);
        final LoadMoreRecyclerView courseRows = courses.findViewById(com.gallerix.y_15_self_check.R.id.recyclerView);
        waitFor(() -> courseRows.getAdapter().getItemCount() == 1 + 1);
        assertEquals("餐饮服务食品安全操作规范", ((TextView) row(courseRows, 0).findViewById(R.id.tv_content)).getText().toString());
        click(row(courseRows, 0).findViewById(R.id.item_prefers_view));

        ActivityController<ImageTextActivity> readerScreen = Robolectric.buildActivity(ImageTextActivity.class,
                org.robolectric.Shadows.shadowOf(courses).getNextStartedActivity()).setup();
        final ImageTextActivity reader = readerScreen.get();
        final TextView page = reader.findViewById(R.id.image_text_page_tv);
        waitFor(() -> page.getText().toString().contains("第1/5页"));
        click(reader.findViewById(R.id.image_text_next_btn));
        click(reader.findViewById(R.id.image_text_next_btn));
        readerScreen.pause().stop(); // leaving the reader saves the page reached
        waitFor(() -> progressOf("110101199203033456") != null);
        assertEquals("3", String.valueOf(progressOf("110101199203033456").get("pagenum")));
    }

    private static Map<String, Object> progressOf(String staffcard) {
        List<Map<String, Object>> all = store().find("studyprogress", java.util.Collections.singletonMap("staffcard", staffcard));
        return all.isEmpty() ? null : all.get(0);
    }
}
