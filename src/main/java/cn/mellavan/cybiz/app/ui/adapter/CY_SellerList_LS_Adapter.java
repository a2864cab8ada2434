/*
 * Adapts BillBean lines to the base adapter by reading their public fields.
 */
package cn.mellavan.cybiz.app.ui.adapter;

import android.content.Context;

import java.util.List;

import cn.mellavan.cybiz.app.common.entity.CY_CPXHdetailEntity;

/**
 * Goods of one sales bill (BILLNO_DETAIL).
 */
public class CY_SellerList_LS_Adapter extends CY_SellerListAdapter<CY_CPXHdetailEntity.BillBean> {

    public CY_SellerList_LS_Adapter(Context context, List<CY_CPXHdetailEntity.BillBean> list) {
        super(context, list);
    }

    @Override
    protected Object[] goods(CY_CPXHdetailEntity.BillBean bean) {
        // The order must match goods(): name, specification, quantity, unit, barcode, batch, which
        // is indexes 0 to 5.
        return new Object[]{bean.mdsename, bean.typespf, bean.quan, bean.unit, bean.barcode, bean.lotnumber};
    }
}
