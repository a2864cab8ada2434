/*
 * Builds its screen in code: one black ImageView that fills the window, loaded through Picasso
 * from the file path in the imgPath extra, with a click listener that finishes the activity.
 */
package com.gallerix.y_19_exam_control;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Shows one picture (extra imgPath, a file path) full screen; a tap closes it.
 */
public class ImagBigActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        // FIT_CENTER keeps the picture's aspect ratio and centres it inside the screen.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(imageView);
        String path = getIntent().getStringExtra("imgPath");
        // A missing or empty extra leaves the view blank instead of giving Picasso an empty path;
        // a tap still closes it.
        if (path != null && path.length() > 0) {
            Picasso.with(this).load(new File(path)).into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
