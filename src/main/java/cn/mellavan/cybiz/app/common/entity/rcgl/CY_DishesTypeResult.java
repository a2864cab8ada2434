package cn.mellavan.cybiz.app.common.entity.rcgl;

import java.util.List;

/**
 * Dish category list answer.
 */
public class CY_DishesTypeResult {

    private List<CY_DishesTypeBean> data;

    public List<CY_DishesTypeBean> getData() {
        return data;
    }

    public void setData(List<CY_DishesTypeBean> data) {
        this.data = data;
    }
}
