/*
 * Top-level wrapper holding the form's parent groups under formFather.
 */
package cn.mellavan.common.activity.entity;

import java.util.List;

public class FoodSafetyEntityResult {
    public List<FoodSafetyEntity> formFather;
}
