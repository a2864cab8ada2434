package cn.mellavan.bright_kitchen.Activity;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.mellavan.bright_kitchen.Bk1TestBase;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** BK1-13: the exam entry shows the paper and the examinee, and wants a name and ID number before it starts. */
@RunWith(RobolectricTestRunner.class)
public class IndependentTestTest extends Bk1TestBase {

    @Test
    public void entryShowsExamineeAndNeedsIdNumber() {
        loginAs("cyqy01");
        // as the staff list's "在线考试" button starts it
        Intent intent = new Intent().putExtra("examiner", "张明").putExtra("id", "502").putExtra("userid", "101")
                .putExtra("examtype", "4").putExtra("idcard", "110101199001011234");
        IndependentTestActivity entry = start(IndependentTestActivity.class, intent);
        View root = entry.getWindow().getDecorView();
        assertEquals("在线考试", text(root, R.id.ccwb_common_title_bar_tv_title));
        assertEquals("示例餐饮有限公司", text(root, R.id.test_enterprise_tv));
        assertEquals("张明", text(root, R.id.test_name_et));
        assertEquals("110101199001011234", text(root, R.id.test_id_number_et));

        type(root, R.id.test_id_number_et, "");
        click(entry.findViewById(R.id.action_test));
        assertEquals("请输入身份证号", lastToast());
        assertFalse(entry.isFinishing());
    }
}
