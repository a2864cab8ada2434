package cn.mellavan.bright_kitchen.Activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.mellavan.bright_kitchen.Bk1TestBase;
import cn.mellavan.bright_kitchen.bean.PurchaseAuditesBean;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;

/** BK1-12: open a purchase-ledger entry from the purchase audit and see its certificates. */
@RunWith(RobolectricTestRunner.class)
public class JHRecordDetailsTest extends Bk1TestBase {

    @Test
    public void entryShowsItsCertificates() {
        loginAs("cyqy01");
        PurchaseAuditesBean.AccountsBean entry = new PurchaseAuditesBean.AccountsBean();
        entry.setMdsename("示例纯牛奶");
        entry.setBarcode("6901234567892");
        entry.setTypespf("250ml");
        entry.setSavedate("180");
        entry.setLotnumber("2026-11-20 00:00:00");
        entry.setRegdate("2026-12-01 10:00:00");
        entry.setQuan("24");
        JHRecordDetailsActivity details = start(JHRecordDetailsActivity.class, new Intent().putExtra("bean", entry));
        View root = details.getWindow().getDecorView();
        assertEquals("示例纯牛奶", text(root, R.id.purchase_audit_tv9));
        assertEquals("2026-11-20", text(root, R.id.purchase_audit_tv13));
        assertEquals("商品名称", caption(root, R.id.purchase_audit_tv9)); // each value beside its caption
        assertEquals("生产日期", caption(root, R.id.purchase_audit_tv13));

        RecyclerView certificates = details.findViewById(R.id.jh_certificate_list);
        waitFor(() -> certificates.getAdapter() != null && certificates.getAdapter().getItemCount() == 2);
        View licence = certificates.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("营业执照", text(licence, R.id.certificate_name));
        assertEquals("2030-12-31", text(licence, R.id.certificate_piry));
        assertEquals("检验报告", text(certificates.findViewHolderForAdapterPosition(1).itemView, R.id.certificate_name));
    }
}
