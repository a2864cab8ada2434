/*
 * Builds a QR code for the registration number stored at login and shows it with the enterprise
 * name, then saves it as a file on request. onCreate generates the bitmap once and keeps it in
 * qrBitmap, which onClick writes out, so the saved file is the image on screen.
 */
package cn.mellavan.cybiz.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.ImageUtil;
import cn.mellavan.common.util.ZXingUtils;
import cn.mellavan.scbiz.app.ui.R;

/**
 * 一店一码: the shop's QR code (the public page of this enterprise, by its registration number),
 * with its name and number. "保存" writes the code into the app's picture folder and shows
 * CY_QRcodeSaveSuccActivity.
 */
public class CY_QrcodeActivity extends CustomActivity implements View.OnClickListener {

    private Bitmap qrBitmap;
    private String regno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cy_qrcode);
        ((TextView) findViewById(R.id.ccwb_common_title_bar_tv_title)).setText("一店一码");
        findViewById(R.id.ccwb_common_title_bar_layout_left).setOnClickListener(this);
        findViewById(R.id.qrcode_save_btn).setOnClickListener(this);
        // Inherited helper; the same value feeds the QR link, the label and the file name.
        regno = getSystemUserRegno();
        ((TextView) findViewById(R.id.qrcode_entname_tv)).setText(SystemUtils.getSharedPreferences(this, "empcode"));
        ((TextView) findViewById(R.id.qrcode_regno_tv)).setText("统一社会信用代码：" + regno);
        // onClick checks qrBitmap for null before saving, so a failed generation gives a toast
        // instead of a file.
        qrBitmap = ZXingUtils.createQRImage(SystemConfig.HTTP0 + "webs/qrcode.html?regno=" + regno, 600, 600);
        ((ImageView) findViewById(R.id.qrcode_img)).setImageBitmap(qrBitmap);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ccwb_common_title_bar_layout_left) {
            finish();
        } else if (v.getId() == R.id.qrcode_save_btn) {
            if (qrBitmap == null) {
                Toast.makeText(this, "二维码生成失败", Toast.LENGTH_SHORT).show();
                return;
            }
            File dir = new File(SystemConfig.AndroidConfig.FILERESOURCES);
            // The mkdirs result is ignored; success is judged afterwards by whether the file
            // exists.
            dir.mkdirs();
            // A given registration number always maps to the same file name, so saving again
            // targets the same path.
            String path = new File(dir, "qrcode_" + regno + ".jpg").getAbsolutePath();
            ImageUtil.savaImage(this, qrBitmap, path, false);
            if (!new File(path).exists()) {
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
                return;
            }
            startActivity(new Intent(this, CY_QRcodeSaveSuccActivity.class));
            finish();
        }
    }
}
