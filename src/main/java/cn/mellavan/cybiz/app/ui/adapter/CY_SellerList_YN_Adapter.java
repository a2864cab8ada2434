package cn.mellavan.cybiz.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.mellavan.cybiz.app.common.entity.CY_YBZXHDetailEntity;
import cn.mellavan.scbiz.app.ui.R;

/**
 * Goods of one sales bill (CY_YBZXH_DETAIL): name, specification, quantity with unit, barcode and batch.
 */
public class CY_SellerList_YN_Adapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final List<CY_YBZXHDetailEntity.SizeBean> list;

    public CY_SellerList_YN_Adapter(Context context, List<CY_YBZXHDetailEntity.SizeBean> list) {
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_cy_seller_list, parent, false);
        }
        CY_YBZXHDetailEntity.SizeBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.seller_item_name)).setText(bean.getMdsename());
        ((TextView) convertView.findViewById(R.id.seller_item_spec)).setText("规格：" + (bean.getTypespf() == null ? "" : bean.getTypespf()));
        ((TextView) convertView.findViewById(R.id.seller_item_quan)).setText("数量：" + bean.getQuan() + (bean.getUnit() == null ? "" : bean.getUnit()));
        ((TextView) convertView.findViewById(R.id.seller_item_code)).setText("条码：" + (bean.getBarcode() == null ? "" : bean.getBarcode())
                + "  批次：" + (bean.getLotnumber() == null ? "" : bean.getLotnumber()));
        return convertView;
    }
}
