/*
 * Lets the user pick or type the path of a face photo, previews it, and returns it to the caller
 * as a freshly written JPEG. The pick button opens MultiImageSelector7Activity in single mode, and
 * its first result fills the path box and preview. Confirm decodes whatever path the box holds, so
 * a typed path works like a picked one, and capture then writes the file and finishes. Back
 * returns RESULT_CANCELED with no data.
 */
package cn.mellavan.cybiz.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import cn.mellavan.common.activity.MultiImageSelector7Activity;
import cn.mellavan.scbiz.app.ui.R;

/**
 * Face capture before a study ("type" = study) or an exam ("type" = exam). The front camera is a
 * device this build has no driver for, so the face photo is picked from the device's pictures (or
 * its path typed). "确定" writes it as a JPEG into the cache and returns RESULT_OK with that file as
 * the data Uri, which the caller watermarks, uploads and compares.
 */
public class FaceDetectorActivity extends Activity implements View.OnClickListener {

    /**
     * Request code that onActivityResult matches to recognise the picker's reply.
     */
    private static final int REQUEST_PICK = 1;

    private EditText pathEdt;
    private ImageView previewImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_detector_common);
        String type = getIntent().getStringExtra("type");
        ((TextView) findViewById(R.id.ccwb_common_title_bar_tv_title)).setText("exam".equals(type) ? "考试人脸识别" : "学习人脸识别");
        findViewById(R.id.ccwb_common_title_bar_layout_left).setOnClickListener(this);
        pathEdt = (EditText) findViewById(R.id.face_path_edt);
        previewImg = (ImageView) findViewById(R.id.face_preview_img);
        findViewById(R.id.face_pick_btn).setOnClickListener(this);
        findViewById(R.id.face_confirm_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ccwb_common_title_bar_layout_left) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.face_pick_btn) {
            Intent intent = new Intent(this, MultiImageSelector7Activity.class);
            intent.putExtra("show_camera", true);
            intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
            startActivityForResult(intent, REQUEST_PICK);
        } else if (id == R.id.face_confirm_btn) {
            capture(pathEdt.getText().toString().trim());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves the current path and preview as they were.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            if (paths != null && !paths.isEmpty()) {
                // Only the first entry of select_result is used.
                pathEdt.setText(paths.get(0));
                // decodeFile returns null for an unreadable file, and setting null clears the
                // preview.
                previewImg.setImageBitmap(BitmapFactory.decodeFile(paths.get(0)));
            }
        }
    }

    private void capture(String path) {
        // An empty path and an undecodable file both end in the same toast, and the activity stays
        // open for another try.
        Bitmap face = TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
        if (face == null) {
            Toast.makeText(this, "未检测到人脸，请重新拍摄", Toast.LENGTH_SHORT).show();
            return;
        }
        // Uses the external cache when available and the internal cache otherwise; the timestamp
        // gives each capture its own file name.
        File out = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                "face_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // Quality 90 recompresses the photo even when the source was already a JPEG.
            face.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            Toast.makeText(this, "保存照片失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.setData(Uri.fromFile(out));
        setResult(RESULT_OK, data);
        finish();
    }
}
