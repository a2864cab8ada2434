/*
 * A Robolectric test walks from the purchase confirmation list to an audited bill, then to one
 * ledger line and its details screen. At each step the next screen is obtained from the intent the
 * previous one started. Each list is waited on until its adapter holds the seeded number of rows.
 * The details screen shows the line's product name, production date and captions, then a second
 * list with the line's certificates and their expiry.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.mellavan.bright_kitchen.FormTestBase;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;

/** Open a purchase-ledger entry from the purchase audit and see its certificates. */
@RunWith(RobolectricTestRunner.class)
public class JHRecordDetailsTest extends FormTestBase {

    @Test
    public void entryShowsItsCertificates() {
        loginAs("ltqy01"); // the seeded bill JH202612110003 of 示例饮品经销部 holds a line of 示例纯牛奶
        PurchaseConfirmationActivity bills = start(PurchaseConfirmationActivity.class, new Intent());
        RecyclerView rv = bills.findViewById(R.id.app_common_list);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        click(row(rv, 0));
        PurchaseAuditActivity audit = next(bills, PurchaseAuditActivity.class);
        RecyclerView lines = audit.findViewById(R.id.record_list);
        // The audit list holds two rows for the seeded bill; the second row is tapped, and its
        // details show the milk line.
        waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 2);
        click(row(lines, 1));
        JHRecordDetailsActivity details = next(audit, JHRecordDetailsActivity.class);
        View root = details.getWindow().getDecorView();
        assertEquals("示例纯牛奶", text(root, R.id.purchase_audit_tv9));
        assertEquals("2026-11-20", text(root, R.id.purchase_audit_tv13));
        assertEquals("商品名称", caption(root, R.id.purchase_audit_tv9)); // each value beside its caption
        assertEquals("生产日期", caption(root, R.id.purchase_audit_tv13));

        RecyclerView certificates = details.findViewById(R.id.jh_certificate_list);
        // Certificates load separately from the detail fields, so their list is waited on until
        // both entries are present.
        waitFor(() -> certificates.getAdapter() != null && certificates.getAdapter().getItemCount() == 2);
        View licence = certificates.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("营业执照", text(licence, R.id.certificate_name));
        assertEquals("2030-12-31", text(licence, R.id.certificate_piry));
        assertEquals("检验报告", text(certificates.findViewHolderForAdapterPosition(1).itemView, R.id.certificate_name));
    }
}
