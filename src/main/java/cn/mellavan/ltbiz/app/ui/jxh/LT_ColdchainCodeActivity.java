/*
 * Shows one trace-code row, passed in the "bean" extra, as text plus a 400 by 400 QR image of its
 * qrcodekey, and lets the user save that image as a JPEG. onCreate builds the bitmap once and
 * keeps it in codeBitmap next to bean, and save() reads both later, so save() relies on onCreate
 * having got past the null check.
 */
package cn.mellavan.ltbiz.app.ui.jxh;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.ZXingUtils;
import cn.mellavan.ltbiz.app.common.entity.LT_ColdchainCodeEntity;
import cn.mellavan.scbiz.app.ui.R;

/**
 * 商品溯源码: one row of the trace-code list ("bean"): the product, its code and batch, and its trace code drawn
 * as a QR image, which "保存" writes to the app's picture folder.
 */
public class LT_ColdchainCodeActivity extends CustomActivity {

    /**
     * Built once in onCreate from the trace code; save() compresses this same instance, so the
     * saved file matches the image on screen.
     */
    private Bitmap codeBitmap;
    private LT_ColdchainCodeEntity.ListObjectBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_lt_coldchain_code);
        ((TextView) findViewById(R.id.ccwb_common_title_bar_tv_title)).setText("商品溯源码");
        // The row arrives serialized in the intent and nothing can be shown without it, so the
        // screen closes; the return keeps the getters below from running on null.
        bean = (LT_ColdchainCodeEntity.ListObjectBean) getIntent().getSerializableExtra("bean");
        if (bean == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.lt_code_name)).setText(bean.getMdsename());
        ((TextView) findViewById(R.id.lt_code_barcode)).setText("商品编码：" + bean.getBarcode());
        ((TextView) findViewById(R.id.lt_code_lotnumber)).setText("商品批次：" + bean.getLotnumber());
        ((TextView) findViewById(R.id.lt_code_qrcodekey)).setText("商品追溯码：" + bean.getQrcodekey());
        // 400 by 400 pixels, the size both the ImageView and the saved file use.
        codeBitmap = ZXingUtils.createQRImage(bean.getQrcodekey(), 400, 400);
        ((ImageView) findViewById(R.id.lt_code_image)).setImageBitmap(codeBitmap);
        findViewById(R.id.lt_code_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // If no bitmap was produced there is nothing to write, so the user gets 溯源码生成失败 instead of
        // an exception.
        if (codeBitmap == null) {
            Toast.makeText(this, "溯源码生成失败", Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = new File(SystemConfig.AndroidConfig.FILERESOURCES);
        dir.mkdirs();
        // Named after the trace code, so a key ABC gives ABC.jpg; saving the same code again opens
        // the same file, and FileOutputStream replaces its contents.
        File file = new File(dir, bean.getQrcodekey() + ".jpg");
        // try-with-resources closes the stream both after a successful write and when an
        // IOException is thrown.
        try (FileOutputStream out = new FileOutputStream(file)) {
            codeBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            Toast.makeText(this, "溯源码已保存：" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }
}
