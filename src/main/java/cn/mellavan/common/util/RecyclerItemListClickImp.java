package cn.mellavan.common.util;

import java.util.List;

import cn.mellavan.cybiz.app.common.entity.CY_CYRYListEntity;

/**
 * Hands back the employees chosen in a multi-choice list.
 */
public interface RecyclerItemListClickImp {

    void RecyclerItemOnClick(List<CY_CYRYListEntity.SizeBean> list);
}
