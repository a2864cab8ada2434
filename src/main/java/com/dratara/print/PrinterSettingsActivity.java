/*
 * Lets the user pick a paper size and a print count and stores both as integers in shared
 * preferences under "papersize" and "print_count". initView first fills the screen from the stored
 * values, then wires two click handlers. The paper label opens a choice dialog that records the
 * picked index in the label's tag. The save layout reads that tag and the typed count, writes
 * them, and closes the activity. The tag is how the dialog passes the chosen index to the save
 * handler.
 */
package com.dratara.print;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.mellavan.common.constant.SharedPrefrenceUtils;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.ltbiz.app.ui.jxh.BaseActivity;
import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;

public class PrinterSettingsActivity extends BaseActivity {
    @BindView(R.id.toolbar_right_btn)
    TextView toolbar_right_btn;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwb_common_title_bar_tv_title;

    @BindView(R.id.printer_setting_layout)
    MaterialRippleLayout printer_setting_layout;
    @BindView(R.id.printer_setting_paper_tv)
    TextView printer_setting_paper_tv;
    @BindView(R.id.printer_setting_count_tv)
    EditText printer_setting_count_tv;

    /**
     * Holds the stored paper-size index read in initView, or -1 when none was ever saved.
     */
    private int papersize;

    @Override
    public int getLayout() {
        return R.layout.gps_priner_settings_layout;
    }

    @Override
    public void initView() {
        ccwb_common_title_bar_tv_title.setText("打印机设置");
        // A count that was never saved shows as 0, and the empty-string concatenation turns the
        // int into text for the field.
        printer_setting_count_tv.setText(SharedPrefrenceUtils.getInteger(mContext, "print_count", 0) + "");
        papersize = SharedPrefrenceUtils.getInteger(mContext, "papersize", -1);
        // The -1 default skips the lookup, so the label keeps its layout text until a size is
        // saved.
        if (papersize >= 0) {
            printer_setting_paper_tv.setText(SystemConfig.paperSizes[papersize]);
        }

        printer_setting_paper_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePaperSize();
            }
        });

        printer_setting_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read before anything is saved, so empty or non-numeric text saves
                // nothing.
                int printCount;
                try {
                    printCount = Integer.parseInt(printer_setting_count_tv.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(mContext, "请输入有效的打印份数", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The tag is set only when a size was picked in the dialog on this screen, so
                // otherwise the stored paper size is left as it was.
                if (printer_setting_paper_tv.getTag() != null){
                    // The tag holds the Integer index, for example 2, which is turned back into an
                    // int through its text form.
                    SharedPrefrenceUtils.saveInteger(mContext, "papersize", Integer.parseInt(printer_setting_paper_tv.getTag().toString()));
                }
                SharedPrefrenceUtils.saveInteger(mContext, "print_count", printCount);
                Toast.makeText(mContext, "保存成功", Toast.LENGTH_LONG).show();
                // Closing only after both writes means any reopened screen reads the new values.
                finish();
            }
        });
    }

    private void choosePaperSize() {
        // The dialog preselects entry 0 whatever is stored, and the list shown is the same array
        // initView indexes.
        new AlertDialog.Builder(mContext).setTitle("请选择打印纸尺寸")
                .setSingleChoiceItems(SystemConfig.paperSizes, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        printer_setting_paper_tv.setText(SystemConfig.paperSizes[which]);
                        // The index goes in the tag because the label text alone cannot be saved
                        // as the preference value.
                        printer_setting_paper_tv.setTag(which);
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
