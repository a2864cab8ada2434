/*
 * Displays an image whose location comes in the "select_result" extra and, unless "just_preview"
 * is set, lets the user rotate it and send it back. Glide loads the image into the pinch view, and
 * only its success callback fills the bitmap field, which rotate and submit then read and replace.
 * Submit writes the current bitmap to a timestamped JPEG under FILERESOURCES and returns that path
 * as "last_image" with RESULT_OK. Cancel, or a failed load, closes the screen without setting a
 * result.
 */
package cn.mellavan.cybiz.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.bright_kitchen.widget.PinchImageView;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.ImageUtil;
import cn.mellavan.cybiz.app.utils.WatermarkUtil;
import cn.mellavan.scbiz.app.ui.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PreviewImageActivity extends CustomActivity {

    @BindView(R.id.image_preview_iv)
    PinchImageView imageIv;
    @BindView(R.id.rotate_btn)
    Button rotateBtn;
    @BindView(R.id.cancel_btn)
    Button cancelBtn;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    /**
     * Built once when the activity object is created, so the 14-digit yyyyMMddHHmmss part of the
     * name records that moment, not the moment of the submit tap.
     */
    String tempFile = SystemConfig.AndroidConfig.FILERESOURCES + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_image_activity);
        ButterKnife.bind(this);
        handleIntent();
    }

    @OnClick({R.id.rotate_btn, R.id.cancel_btn, R.id.submit_btn})
    void onclick(View v) {
        // Until Glide has delivered the bitmap, rotate and submit do nothing, while cancel still
        // works so the user can always leave.
        if (bitmap == null && (v.getId() == R.id.rotate_btn || v.getId() == R.id.submit_btn)) {
            return;
        }
        if (v.getId() == R.id.rotate_btn) {
            // Each tap turns the current result a further -90 degrees and keeps it, so rotations
            // accumulate and the saved file reflects all of them.
            bitmap = WatermarkUtil.rotateBitmap(bitmap, -90.0F);
            imageIv.setImageBitmap(bitmap);
        } else if (v.getId() == R.id.submit_btn) {
            // The folder is created first because tempFile is a path inside it.
            File file = new File(SystemConfig.AndroidConfig.FILERESOURCES);
            if (!file.exists()) {
                file.mkdirs();
            }
            ImageUtil.savaImage(this, bitmap, tempFile, false);
            Intent intent = new Intent();
            intent.putExtra("last_image", tempFile);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // Cancel sets no result, so the caller gets the default cancelled result.
            finish();
        }
    }

    private void handleIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            boolean justPreview = intent.getBooleanExtra("just_preview", false);
            // In preview-only mode all three buttons are hidden, leaving just the zoomable image.
            submitBtn.setVisibility(justPreview ? View.GONE : View.VISIBLE);
            rotateBtn.setVisibility(justPreview ? View.GONE : View.VISIBLE);
            cancelBtn.setVisibility(justPreview ? View.GONE : View.VISIBLE);
            String imageResult = intent.getStringExtra("select_result");
            // With no image path nothing is loaded and bitmap stays null, so the action buttons
            // stay inert.
            if (!TextUtils.isEmpty(imageResult)) {
                Glide.with(this).asBitmap().load(imageResult)
                        .apply(new RequestOptions()
                                .error(R.drawable.upload_icon))
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                Toast.makeText(PreviewImageActivity.this, "图片加载失败", Toast.LENGTH_LONG).show();
                                finish();
                                // Returning false lets Glide still show the error drawable,
                                // although the activity is already finishing.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                bitmap = resource;
                                imageIv.setImageBitmap(bitmap);
                                // Returning true keeps Glide from setting the image itself, so the
                                // image is set here instead; the view and the field read by rotate
                                // and submit then hold the same bitmap.
                                return true;
                            }
                        }).into(imageIv);
            }
        }
    }
}
