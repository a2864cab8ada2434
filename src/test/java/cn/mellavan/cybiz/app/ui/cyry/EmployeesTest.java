package cn.mellavan.cybiz.app.ui.cyry;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import cn.mellavan.bright_kitchen.Activity.OnlineTestActivity;
import cn.mellavan.bright_kitchen.HomeTest;
import cn.mellavan.common.widget.CommonDialog;
import cn.mellavan.cybiz.app.ui.CyTestBase;
import cn.mellavan.cybiz.app.ui.activity.Evn;
import cn.mellavan.cybiz.app.ui.activity.FaceDetectorActivity;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.stubserver.FieldCipher;
import cn.mellavan.stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Employees and their health certificates. */
@RunWith(RobolectricTestRunner.class)
public class EmployeesTest extends CyTestBase {

    static CY_CYRYRecordUpdateActivity fillNewEmployee(CY_CYRYListActivity list, String name, String idcard) {
        click(list, R.id.toolbar_right_btn);
        CY_CYRYRecordUpdateActivity add = next(list, CY_CYRYRecordUpdateActivity.class);
        waitFor(() -> add.findViewById(R.id.food_sc_edt_21).getTag() != null && add.findViewById(R.id.food_sc_edt_9).getTag() != null);
        type(add, R.id.food_sc_edt_7, name);
        type(add, R.id.food_sc_edt_8, idcard);
        type(add, R.id.food_sc_edt_12, "13912345678");
        type(add, R.id.food_sc_edt_15, "后厨");
        type(add, R.id.food_sc_edt_16, "A001");
        pickToday(add, R.id.food_sc_edt_17);  // 入职时间
        type(add, R.id.food_sc_edt_1, "JK2026001");
        return add;
    }

    /** Tile 健康证管理 → 添加: the employee is stored (name encoded under EVN 0), listed with the day it was added, and a long press deletes it. */
    @Test
    public void addListAndDeleteEmployee() {
        loginAs("cyqy01");
        CY_CYRYListActivity list = start(CY_CYRYListActivity.class, new Intent());
        assertEquals("健康证管理", text(list, R.id.ccwb_common_title_bar_tv_title));
        CY_CYRYRecordUpdateActivity add = fillNewEmployee(list, "李雷", "110101199003071233");
        assertEquals("*身份证号", text(add, R.id.jkz_sfzhm_tv));
        assertEquals("请输入身份证号", ((TextView) add.findViewById(R.id.food_sc_edt_8)).getHint().toString());
        click(add, R.id.food_sc_btn_add);
        waitFor(add::isFinishing);
        List<Map<String, Object>> saved = store().where("CY_CYRY", r -> "李雷".equals(FieldCipher.plain(String.valueOf(r.get("name")))));
        assertEquals(1, saved.size());
        assertEquals("JK2026001", saved.get(0).get("healthno"));

        CY_CYRYListActivity again = start(CY_CYRYListActivity.class, new Intent());
        RecyclerView rows = again.findViewById(R.id.app_common_list);
        View row = rowWith(rows, R.id.food_sc_scs_list_tv_id, "健康证编号：JK2026001");
        assertEquals("在职", ((TextView) row.findViewById(R.id.food_sc_scs_list_tv_iscomplete)).getText().toString());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), ((TextView) row.findViewById(R.id.food_sc_scs_list_tv_time)).getText().toString());
        // edited and saved, the row still reads the day (the form sends the device's locale text)
        click(row.findViewById(R.id.food_sc_scs_list_layout));
        CY_CYRYRecordUpdateActivity edit = next(again, CY_CYRYRecordUpdateActivity.class);
        waitFor(() -> "李雷".equals(text(edit, R.id.food_sc_edt_7)));
        click(edit, R.id.food_sc_btn_add);
        waitFor(edit::isFinishing);
        again = start(CY_CYRYListActivity.class, new Intent());
        row = rowWith(again.findViewById(R.id.app_common_list), R.id.food_sc_scs_list_tv_id, "健康证编号：JK2026001");
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), ((TextView) row.findViewById(R.id.food_sc_scs_list_tv_time)).getText().toString());
        row.findViewById(R.id.food_sc_scs_list_layout).performLongClick();
        pressInDialog("确定");
        waitFor(() -> store().where("CY_CYRY", r -> "李雷".equals(FieldCipher.plain(String.valueOf(r.get("name"))))).isEmpty());
    }

    /**
     * Under EVN 6 (从业人员管理): an employee added with 是否接种疫苗 是, 是否接触食品 是 and 是否接触冷链 是 reads 是 for
     * all three when reopened, and still after another field is edited and saved (the form posts the answers as codes).
     */
    @Test
    public void yesAnswersReadYesAfterAnEdit() throws Exception {
        int evn = Evn.set(6);
        try {
            Activity home = logIn("cyqy01", "Cy@123456");
            HomeTest.tap(home, "自律更多");
            CY_CYRYListActivity list = Robolectric.buildActivity(CY_CYRYListActivity.class, HomeTest.tap(home, "从业人员管理")).setup().get();
            CY_CYRYRecordUpdateActivity add = fillNewEmployee(list, "李雷", "110101199003071233");
            click(add, R.id.food_sc_edt_jcsp);
            chooseInDialog(0);  // 是否接触食品: 是, which asks for the health certificate
            pickToday(add, R.id.food_sc_edt_3);
            pickToday(add, R.id.food_sc_edt_4);
            type(add, R.id.food_sc_edt_2, "示例市疾控中心");
            click(add, R.id.food_sc_layout_img);
            shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(picture("jk_ll.jpg").getPath()))));
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());  // uploaded
            click(add, R.id.food_sc_edt_22);
            chooseInDialog(0);  // 是否接种疫苗: 是, which asks for the day
            pickToday(add, R.id.ymjz_date_edt);
            click(add, R.id.food_sc_edt_jkll);
            chooseInDialog(0);  // 是否接触冷链: 是, which asks for the 核酸检测 block
            type(add, R.id.hsjc_no_edt, "HS2026001");
            type(add, R.id.hsjc_entname_edt, "示例市疾控中心");
            pickToday(add, R.id.hsjc_jcsj_edt);
            pickToday(add, R.id.hsjc_bgsj_edt);
            click(add, R.id.hsjc_image_img);
            shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(picture("hs.jpg").getPath()))));
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());  // uploaded
            click(add, R.id.food_sc_btn_add);
            waitFor(add::isFinishing);
            for (String job : new String[]{"厨师", null}) {
                CY_CYRYListActivity again = start(CY_CYRYListActivity.class, new Intent());
                click(rowWith(again.findViewById(R.id.app_common_list), R.id.food_sc_scs_list_tv_id, "健康证编号：JK2026001").findViewById(R.id.food_sc_scs_list_layout));
                CY_CYRYRecordUpdateActivity edit = next(again, CY_CYRYRecordUpdateActivity.class);
                waitFor(() -> "李雷".equals(text(edit, R.id.food_sc_edt_7)));
                assertEquals("是", text(edit, R.id.food_sc_edt_22));
                assertEquals("是", text(edit, R.id.food_sc_edt_jcsp));
                assertEquals("是", text(edit, R.id.food_sc_edt_jkll));
                if (job != null) {  // an edit of another field, saved
                    type(edit, R.id.food_sc_edt_20, job);
                    click(edit, R.id.food_sc_btn_add);
                    waitFor(edit::isFinishing);
                }
            }
        } finally {
            Evn.set(evn);
        }
    }

    /**
     * The seeded employee 赵敏 (the record 去维护 of 在线考试 opens for her) opens from 从业人员管理 under EVN 6 with her
     * answers, her stored 性别 女 and the fields bound after them.
     */
    @Test
    public void seededEmployeeOpensWithHerAnswers() throws Exception {
        int evn = Evn.set(6);
        try {
            Activity home = logIn("ltqy01", "Lt@123456");  // under EVN 6 the tile is in the first row
            CY_CYRYListActivity list = Robolectric.buildActivity(CY_CYRYListActivity.class, HomeTest.tap(home, "从业人员管理")).setup().get();
            click(rowWith(list.findViewById(R.id.app_common_list), R.id.food_sc_scs_list_tv_id, "健康证编号：JK2026001").findViewById(R.id.food_sc_scs_list_layout));
            CY_CYRYRecordUpdateActivity edit = next(list, CY_CYRYRecordUpdateActivity.class);
            waitFor(() -> "是".equals(text(edit, R.id.food_sc_edt_jcsp)));
            assertEquals("否", text(edit, R.id.food_sc_edt_22));
            assertEquals("女", text(edit, R.id.food_sc_edt_9));
            assertEquals("合格", text(edit, R.id.food_sc_edt_6));
            assertEquals("否", text(edit, R.id.food_sc_edt_jkll));
            assertEquals(View.GONE, edit.findViewById(R.id.cyry_hsjc_layout).getVisibility());
        } finally {
            Evn.set(evn);
        }
    }

    /**
     * Under EVN 8: the seeded employee with no face photo on file takes a self-test from 在线考试; the face
     * check answers 未查询到图像信息, 去维护 opens her own record, and with a face photo (and her health certificate's
     * picture, which the form asks for) it saves: her ID number passes the form's check and her entry date is there.
     */
    @Test
    public void employeeSavesHerOwnRecordThroughMaintenance() throws Exception {
        int evn = Evn.set(8);
        try {
            Activity home = logIn("110101199001011237", "Yg@123456");
            OnlineTestActivity tests = start(OnlineTestActivity.class, HomeTest.tap(home, "在线考试"));
            click(tests, R.id.toolbar_right_btn);  // 自主考试
            waitFor(() -> shadowOf(tests).peekNextStartedActivityForResult().intent.getComponent().getClassName().equals(FaceDetectorActivity.class.getName()));
            Intent faceRequest = shadowOf(tests).getNextStartedActivityForResult().intent;
            FaceDetectorActivity face = Robolectric.buildActivity(FaceDetectorActivity.class, faceRequest).setup().get();
            ((EditText) face.findViewById(R.id.face_path_edt)).setText(picture("me.jpg").getPath());  // the camera's picture
            click(face.findViewById(R.id.face_confirm_btn));
            shadowOf(tests).receiveResult(faceRequest, Activity.RESULT_OK, shadowOf(face).getResultIntent());
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
            pressInDialog("去维护");
            CY_CYRYRecordUpdateActivity mine = next(tests, CY_CYRYRecordUpdateActivity.class);
            waitFor(() -> "赵敏".equals(text(mine, R.id.food_sc_edt_7)));
            for (int slot : new int[]{R.id.cyry_rltp_img, R.id.food_sc_layout_img}) {  // 人脸照片, 健康证图片
                click(mine, slot);
                shadowOf(mine).receiveResult(shadowOf(mine).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                        new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(picture("me.jpg").getPath()))));
                waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());  // uploaded
            }
            click(mine, R.id.food_sc_btn_add);
            waitFor(mine::isFinishing);
            assertFalse(Store.text(store().get("CY_CYRY", 301).get("facepic")).isEmpty());
        } finally {
            Evn.set(evn);
        }
    }

    /** Picks today in the date dialog the field opens. */
    static void pickToday(Activity form, int field) {
        click(form, field);
        ShadowDialog.getLatestDialog().findViewById(com.rey.material.app.Dialog.ACTION_NEUTRAL).performClick();
    }

    /** Under EVN 6 (从业人员管理): a row reads the employee's video and third-party study hours (seeded 赵敏: 1.5 h and 1 h). */
    @Test
    public void rowsReadStudyHoursUnderEvn6() {
        int evn = Evn.set(6);
        try {
            loginAs("ltqy01");
            CY_CYRYListActivity list = start(CY_CYRYListActivity.class, new Intent());
            View row = rowWith(list.findViewById(R.id.app_common_list), R.id.food_sc_scs_list_tv_summary, "第三方视频学时：1");
            assertEquals("视频学时：1.5 | 图文学时：1.5", ((TextView) row.findViewById(R.id.food_sc_scs_list_tv_temperature)).getText().toString());
        } finally {
            Evn.set(evn);
        }
    }

    /** The ID number is checked first, with IDCard's own message. */
    @Test
    public void invalidIdNumberIsRefused() {
        loginAs("cyqy01");
        CY_CYRYListActivity list = start(CY_CYRYListActivity.class, new Intent());
        CY_CYRYRecordUpdateActivity add = fillNewEmployee(list, "韩梅梅", "110101199003071234");
        click(add, R.id.food_sc_btn_add);
        assertTrue(toast() != null && !toast().isEmpty());
        assertTrue(!add.isFinishing());
    }
}
