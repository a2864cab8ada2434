/*
 * Adapts SizeBean lines to the base adapter through their getters.
 */
package cn.mellavan.cybiz.app.ui.adapter;

import android.content.Context;

import java.util.List;

import cn.mellavan.cybiz.app.common.entity.CY_YBZXHDetailEntity;

/**
 * Goods of one sales bill (CY_YBZXH_DETAIL).
 */
public class CY_SellerList_YN_Adapter extends CY_SellerListAdapter<CY_YBZXHDetailEntity.SizeBean> {

    public CY_SellerList_YN_Adapter(Context context, List<CY_YBZXHDetailEntity.SizeBean> list) {
        super(context, list);
    }

    @Override
    protected Object[] goods(CY_YBZXHDetailEntity.SizeBean bean) {
        // The getters must return values in the order goods() requires: name, specification,
        // quantity, unit, barcode, batch.
        return new Object[]{bean.getMdsename(), bean.getTypespf(), bean.getQuan(), bean.getUnit(), bean.getBarcode(), bean.getLotnumber()};
    }
}
