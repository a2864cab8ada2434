/*
 * Drives the printer settings screen with CommonTestBase's start and click helpers: picks a paper
 * size from the list dialog, types a copy count, saves, then opens a fresh instance to see what
 * was persisted. The two tests differ only in the copies field. A number lets the save finish the
 * screen and keep both choices, and an empty one leaves it open and keeps neither.
 */
package com.dratara.print;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.mellavan.common.activity.CommonTestBase;
import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choose the printer paper size and the number of copies (beside their captions, 保存 last); they are kept for the next time. */
@RunWith(RobolectricTestRunner.class)
public class PrinterSettingsActivityTest extends CommonTestBase {

    @Test
    public void paperSizeAndCopiesAreSaved() {
        PrinterSettingsActivity settings = start(PrinterSettingsActivity.class, new Intent());
        android.view.View screen = settings.getWindow().getDecorView();
        // One joined string pins both the wording and the order of the two captions and the save
        // label.
        assertEquals("纸张大小 打印份数 保存", caption(screen, R.id.printer_setting_paper_tv) + " " + caption(screen, R.id.printer_setting_count_tv)
                + " " + ((TextView) ((ViewGroup) settings.findViewById(R.id.printer_setting_layout)).getChildAt(0)).getText());
        click(settings.findViewById(R.id.printer_setting_paper_tv));
        AlertDialog sizes = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Index 2 of the sizes dialog is the entry the reopened screen must show as 60*40mm.
        shadowOf(sizes).clickOnItem(2);
        ((EditText) settings.findViewById(R.id.printer_setting_count_tv)).setText("3");
        click(((ViewGroup) settings.findViewById(R.id.printer_setting_layout)).getChildAt(0)); // the ripple hands its click listener to its child
        assertTrue(settings.isFinishing());

        // A new instance reads the settings back, so these checks see only what was saved, not the
        // first screen's fields.
        PrinterSettingsActivity again = start(PrinterSettingsActivity.class, new Intent());
        assertEquals("60*40mm", ((TextView) again.findViewById(R.id.printer_setting_paper_tv)).getText().toString());
        assertEquals("3", ((EditText) again.findViewById(R.id.printer_setting_count_tv)).getText().toString());
    }

    /** A cleared copies field saves nothing: the screen stays open, and the paper size picked is not kept either. */
    @Test
    public void clearedCopiesSaveNothing() {
        PrinterSettingsActivity settings = start(PrinterSettingsActivity.class, new Intent());
        // The size shown before any pick is the baseline the reopened screen must still show after
        // the refused save.
        String paper = ((TextView) settings.findViewById(R.id.printer_setting_paper_tv)).getText().toString();
        click(settings.findViewById(R.id.printer_setting_paper_tv));
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(2);
        ((EditText) settings.findViewById(R.id.printer_setting_count_tv)).setText("");
        click(((ViewGroup) settings.findViewById(R.id.printer_setting_layout)).getChildAt(0));
        assertFalse(settings.isFinishing());
        PrinterSettingsActivity again = start(PrinterSettingsActivity.class, new Intent());
        assertEquals(paper, ((TextView) again.findViewById(R.id.printer_setting_paper_tv)).getText().toString());
    }
}
