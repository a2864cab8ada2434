package cn.mellavan.cybiz.app.ui.videotrain;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.mellavan.common.activity.CommonTestBase;
import cn.mellavan.cybiz.app.ui.activity.StudyListActivity;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * COMMON-10: an employee enters third-party video training from the training entrance: their own row, the
 * platform's notice, then the training screen. (An enterprise's staff list of a platform comes from the
 * platform's own host, which no test calls.)
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTrainTest extends CommonTestBase {

    @Test
    public void employeeConfirmsNoticeAndEntersTraining() {
        loginAs("110101199001011234");
        TrainEntersActivity enters = start(TrainEntersActivity.class, new Intent().putExtra("title", "在线培训"));
        shadowOf((ListView) enters.findViewById(R.id.train_enters_list)).performItemClick(1); // DAOYE
        StudyListActivity studies = next(enters, StudyListActivity.class);
        assertEquals("视频培训", ((TextView) studies.findViewById(R.id.ccwb_common_title_bar_tv_title)).getText().toString());
        RecyclerView rows = studies.findViewById(com.gallerix.y_15_self_check.R.id.recyclerView);
        click(row(rows, 0).findViewById(R.id.item_prefers_view));
        AlertDialog notice = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        click(notice.getButton(DialogInterface.BUTTON_POSITIVE));
        VideoTrainActivity training = next(studies, VideoTrainActivity.class);
        assertEquals("姓名：赵敏", ((TextView) training.findViewById(R.id.video_train_name_tv)).getText().toString());
        assertEquals("培训平台：DAOYE", ((TextView) training.findViewById(R.id.video_train_platform_tv)).getText().toString());
    }
}
