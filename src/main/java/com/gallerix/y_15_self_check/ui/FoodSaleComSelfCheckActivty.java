package com.gallerix.y_15_self_check.ui;

import com.gallerix.y_15_self_check.R;
import com.gallerix.y_15_self_check.adapter.FoodSaleComExpandbleAdapter;
import com.gallerix.y_15_self_check.bean.FoodSaleComSCBean;

/**
 * 食品销售企业自查表. Started by SelfCheckListActivity with the extras objectbean (the record, or for a
 * new one the enterprise prefilled from the session), fsuserid, tiaojian and userkey. In "add" mode
 * the enterprise answers the 100 items, gives the failure count, measures, checker, deadline and one
 * photo (watermarked and uploaded), and submits to ADD_SELF_CHECK; in "check" mode the stored record
 * is shown read-only. The form itself is SelfCheckFormActivity.
 */
public class FoodSaleComSelfCheckActivty extends SelfCheckFormActivity<FoodSaleComSCBean, FoodSaleComExpandbleAdapter> {

    /** Items (0-based) that offer only 是/否; every other item also offers 合理缺项. */
    private int[] item_label = {0, 2, 3, 5, 6, 7, 8, 10, 11, 12, 19, 23, 26, 27, 37,
            81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99};
    private static final int ITEM_COUNT = 100;

    @Override
    protected String formTitle() {
        return "食品销售企业自查表";
    }

    @Override
    protected int headerArray() {
        return R.array.foodsalecomselfcheck_array;
    }

    @Override
    protected int itemArray() {
        return R.array.foodsalecehck_item_array;
    }

    @Override
    protected int[][] itemGroups() {
        return new int[][]{{0, 1}, {2, 3}, {4, 4}, {5, 10}, {11, 18}, {19, 25}, {26, 31}, {32, 35}, {36, 39},
                {40, 45}, {46, 47}, {48, 51}, {52, 57}, {58, 61}, {62, 65}, {66, 68}, {69, 70}, {71, 74},
                {75, 79}, {80, 91}, {92, 94}, {95, 95}, {96, 98}, {99, 99}};
    }

    @Override
    protected int itemCount() {
        return ITEM_COUNT;
    }

    @Override
    protected FoodSaleComSCBean newItem(int i, String content) {
        boolean twoAnswers = false;
        for (int label : item_label) {
            if (i == label) {
                twoAnswers = true;
                break;
            }
        }
        return new FoodSaleComSCBean((i + 1) + "", content, "true", "true", twoAnswers ? 2 : 3);
    }

    @Override
    protected FoodSaleComExpandbleAdapter newAdapter() {
        return new FoodSaleComExpandbleAdapter(headerStrings, map, this, firstRadioGroup_type, null, bufuhex_edt, tiaojian);
    }

    @Override
    protected String selfCheckResult() {
        return adapter.getselfCheckResult();
    }
}
