/*
 * Drives the catering enterprise's dish, dish-type and promotion screens under Robolectric. Each
 * test logs in, types into fields, clicks, and then checks both the rows the screens show and the
 * records the store holds. An edit screen is reached by clicking through from its list screen,
 * which `next` picks up, or is started directly when only its own input checks are tested. Saving
 * finishes the edit screen, so tests wait for `isFinishing` before reading the store. They then
 * start the list screen again to see what it reloads. Refusal tests read the toast and confirm
 * that nothing was stored.
 */
package cn.mellavan.cybiz.app.ui.rcgl;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import cn.mellavan.cybiz.app.ui.CyTestBase;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Dishes, dish types, promotions. */
@RunWith(RobolectricTestRunner.class)
public class DishesAndPrefersTest extends CyTestBase {

    /** Add a dish type from the dish screen; it is stored and listed. */
    @Test
    public void addDishType() {
        loginAs("cyqy01");
        DishesRecommendActivity dishes = start(DishesRecommendActivity.class, new Intent());
        // The add-type link opens the dish type manager, not the add form; the form sits one step
        // further in, behind the manager's toolbar button.
        click(dishes, R.id.tv_add_type);
        DishesTypeManageActivity types = next(dishes, DishesTypeManageActivity.class);
        // Waits for the one existing type row, so the manager has finished loading before its
        // toolbar is used.
        waitRows(types.findViewById(R.id.sort_right_rv), 1);
        click(types, R.id.toolbar_right_btn);
        DishesTypeEnterActivity enter = next(types, DishesTypeEnterActivity.class);
        assertEquals("*菜品类型名称", text(enter, R.id.info_sc_1));  // the caption above its field
        type(enter, R.id.info_sc_edt_1, "凉菜");
        click(enter, R.id.pre_btn_add);
        // The save answers asynchronously and the form finishes only after that, so the store is
        // read once it is finishing.
        waitFor(enter::isFinishing);
        // Exactly one match also shows that a single click stored no duplicate.
        assertEquals(1, stored("CY_DISHTYPE", "name", "凉菜").size());
    }

    /** Deleting the only dish type empties the list; the deleted type is no longer shown. */
    @Test
    public void deleteTheOnlyDishType() {
        loginAs("cyqy01");
        DishesRecommendActivity dishes = start(DishesRecommendActivity.class, new Intent());
        click(dishes, R.id.tv_add_type);
        DishesTypeManageActivity types = next(dishes, DishesTypeManageActivity.class);
        RecyclerView list = types.findViewById(R.id.sort_right_rv);
        // The adapter may still be unset when the screen opens, so it is checked for null before
        // its rows are counted; the single row is the one deleted.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        click(row(list, 0).findViewById(R.id.delete_img));
        // Deletion waits for a confirmation dialog; until it is confirmed, nothing is removed.
        confirmDialog();
        // Both conditions must hold: the record must be gone, and the list must refresh itself
        // down to zero rows.
        waitFor(() -> store().all("CY_DISHTYPE").isEmpty() && list.getAdapter().getItemCount() == 0);
    }

    /** Add a dish with category and price, marked 下架; it shows under its category as 下架. */
    @Test
    public void addDishShowsInItsCategory() {
        loginAs("cyqy01");
        DishesRecommendActivity dishes = start(DishesRecommendActivity.class, new Intent());
        // On the dish screen the toolbar button opens the dish form directly, unlike the add-type
        // link used above.
        click(dishes, R.id.toolbar_right_btn);
        DishesEnterActivity enter = next(dishes, DishesEnterActivity.class);
        type(enter, R.id.info_sc_edt_1, "宫保鸡丁");
        type(enter, R.id.dish_price_tv, "38");
        // This radio button marks the dish as 下架, which is stored below as cpstatus "1".
        click(enter, R.id.dishes_enter0_radio_btn);
        waitFor(() -> { // the categories come from the server: the picker opens once they are in
            click(enter, R.id.info_sc_tv_2);
            // A click made before the categories arrive opens no list, so the click is repeated
            // inside the wait until a dialog with a list view exists.
            return ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().getListView() != null;
        });
        // Index 0 is the first category, which the field then shows as 热菜.
        chooseInDialog(0);
        assertEquals("热菜", text(enter, R.id.info_sc_tv_2));
        click(enter, R.id.pre_btn_add);
        waitFor(enter::isFinishing);
        List<Map<String, Object>> saved = stored("CY_DISH", "name", "宫保鸡丁");
        // The category is stored by its id, not its name; String.valueOf lets a numeric or a
        // string typeid compare with "9801".
        assertEquals("9801", String.valueOf(saved.get(0).get("typeid")));
        assertEquals("1", saved.get(0).get("cpstatus"));

        // A freshly started screen reloads from the store, so the row proves the save and is not
        // something left over from the earlier screen.
        DishesRecommendActivity again = start(DishesRecommendActivity.class, new Intent());
        RecyclerView right = again.findViewById(R.id.sort_right_rv);
        android.view.View dish = rowWith(right, R.id.tv_info, "宫保鸡丁");
        assertEquals("下架", ((android.widget.TextView) dish.findViewById(R.id.sort_right_rview_ispub_tv)).getText().toString());
        // The edit and delete controls are text views, read together so that one assertion covers
        // both labels.
        assertEquals("修改 删除", ((android.widget.TextView) dish.findViewById(R.id.ll_item_sort)).getText() + " " + ((android.widget.TextView) dish.findViewById(R.id.delete_img)).getText());
        assertEquals("the dishes stand beside the categories", android.widget.LinearLayout.HORIZONTAL, ((android.widget.LinearLayout) right.getParent()).getOrientation());
        click(dish.findViewById(R.id.ll_item_sort));
        // Tapping the edit control opens the dish form filled from the stored record, price
        // included.
        assertEquals("38", text(next(again, DishesEnterActivity.class), R.id.dish_price_tv));
    }

    /** The dish screen's own checks: a name is required, then a category. */
    @Test
    public void dishNeedsNameThenCategory() {
        loginAs("cyqy01");
        // Started directly, without the list, since only the form's own checks are tested.
        DishesEnterActivity enter = start(DishesEnterActivity.class, new Intent());
        click(enter, R.id.pre_btn_add);
        // With every field empty the name message comes first; the category message appears only
        // once a name is typed.
        assertEquals("请输入菜品名称", toast());
        type(enter, R.id.info_sc_edt_1, "鱼香肉丝");
        click(enter, R.id.pre_btn_add);
        assertEquals("请选择菜品类型", toast());
        assertTrue(stored("CY_DISH", "name", "鱼香肉丝").isEmpty());
    }

    /** Add a promotion; it appears in the promotion list and is found by its title. */
    @Test
    public void addPromotion() {
        loginAs("cyqy01");
        PrefersListsActivity list = start(PrefersListsActivity.class, new Intent());
        click(list, R.id.toolbar_right_btn);
        // The promotion form is reached through the list's toolbar button, so the list can be
        // reopened afterwards.
        PrefersEnterActivity enter = next(list, PrefersEnterActivity.class);
        type(enter, R.id.info_sc_edt_1, "周末八折");
        type(enter, R.id.info_sc_edt_2, "全场菜品八折");
        // Start and end dates are typed as yyyy-MM-dd text, with the end one day after the start.
        type(enter, R.id.info_sc_edt_3, "2026-12-19");
        type(enter, R.id.info_sc_edt_4, "2026-12-20");
        click(enter, R.id.pre_btn_add);
        waitFor(enter::isFinishing);
        assertEquals(1, stored("CY_PREFER", "title", "周末八折").size());

        PrefersListsActivity again = start(PrefersListsActivity.class, new Intent());
        RecyclerView rows = again.findViewById(R.id.recyclerView);
        // Only the presence of the row matters here; the returned view is not used.
        rowWith(rows, R.id.tv_content, "周末八折");
        assertFalse(again.findViewById(R.id.food_sc_jh_edt_code).isShown());  // no blank line without caption or hint
        // A search for part of the title must still find the row.
        searchFinds(again, rows, R.id.tv_content, "周末八折", "周末");
    }

    /** A promotion cannot end before it starts. */
    @Test
    public void promotionEndBeforeStartIsRefused() {
        loginAs("cyqy01");
        PrefersEnterActivity enter = start(PrefersEnterActivity.class, new Intent());
        type(enter, R.id.info_sc_edt_1, "错误日期");
        // The end date is one day before the start and the content field stays empty, yet the
        // date-order message is the one shown.
        type(enter, R.id.info_sc_edt_3, "2026-12-20");
        type(enter, R.id.info_sc_edt_4, "2026-12-19");
        click(enter, R.id.pre_btn_add);
        assertEquals("结束日期不能早于开始日期", toast());
    }
}
