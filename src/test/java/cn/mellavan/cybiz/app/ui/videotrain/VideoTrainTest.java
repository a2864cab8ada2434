package cn.mellavan.cybiz.app.ui.videotrain;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.mellavan.bright_kitchen.HomeTest;
import cn.mellavan.common.activity.CommonTestBase;
import cn.mellavan.cybiz.app.ui.activity.StudyListActivity;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * An enterprise opens 在线培训 from its home, picks a training platform, sees its staff
 * who study there (served from this machine under the setting mellavan.platforms), confirms the platform's
 * notice for one of them and reaches the training screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTrainTest extends CommonTestBase {

    @Test
    public void enterprisePicksPlatformStaffAndEntersTraining() throws Exception {
        Activity home = logIn("scqy01", "Sc@123456");
        TrainEntersActivity enters = start(TrainEntersActivity.class, HomeTest.tap(home, "在线培训"));
        shadowOf((ListView) enters.findViewById(R.id.train_enters_list)).performItemClick(1); // DAOYE
        StudyListActivity studies = next(enters, StudyListActivity.class);
        assertEquals("视频培训", ((TextView) studies.findViewById(R.id.ccwb_common_title_bar_tv_title)).getText().toString());
        final RecyclerView rows = studies.findViewById(com.gallerix.y_15_self_check.R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() > 1); // the platform's staff + the load-more footer
        assertEquals("姓名：陈刚", ((TextView) row(rows, 0).findViewById(R.id.staff_name)).getText().toString());
        assertEquals("身份证号：110101198807076789", ((TextView) row(rows, 0).findViewById(R.id.study_time)).getText().toString());
        click(row(rows, 0).findViewById(R.id.item_prefers_view));
        AlertDialog notice = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        click(notice.getButton(DialogInterface.BUTTON_POSITIVE));
        VideoTrainActivity training = next(studies, VideoTrainActivity.class);
        assertEquals("姓名：陈刚", ((TextView) training.findViewById(R.id.video_train_name_tv)).getText().toString());
        assertEquals("培训平台：DAOYE", ((TextView) training.findViewById(R.id.video_train_platform_tv)).getText().toString());
    }
}
