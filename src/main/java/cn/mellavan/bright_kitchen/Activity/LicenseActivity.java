/*
 * Full-screen, zoomable viewer for one image. It reads the "url" extra, forces landscape only when
 * the "landscape" extra is true, and loads the image with Glide, showing default_error both while
 * loading and on failure. Tapping the image closes the screen.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.scbiz.app.ui.R;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class LicenseActivity extends CustomActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.license_activity);

        String url = getIntent().getStringExtra("url");

        PhotoView image = (PhotoView) findViewById(R.id.license_pv);

        // Defaults to false, so callers that omit the extra keep the current orientation.
        boolean landscape = getIntent().getBooleanExtra("landscape",false);
        if(landscape){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        final RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_error)
                .error(R.mipmap.default_error);
        Glide.with(this).load(url).apply(options).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Turns on PhotoView's zoom gestures; without this call the image stays at fixed scale.
        image.enable();

    }
}
