/*
 * Builds one list of image paths at creation and shows it in a ListView whose choice mode follows
 * the requested mode; what gets returned is the selected list, not the ListView's check state. In
 * single mode a tap or a camera shot finishes at once. In multi mode taps toggle entries up to
 * maxCount, and the commit button finishes. Every successful exit goes through finishWithResult,
 * and the pending camera file path is kept across recreation so that the photo can still be
 * returned.
 */
package cn.mellavan.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.mellavan.scbiz.app.ui.R;

/**
 * Image picker. Lists the pictures on the device (media store, then the picture and camera
 * folders), lets the user tick one (extra "select_count_mode" 0) or up to nine (mode 1), and
 * returns RESULT_OK with the chosen file paths in the string-list extra "select_result".
 * With "show_camera" the camera button takes a new photo through the system camera and returns it.
 */
public class MultiImageSelector7Activity extends Activity implements View.OnClickListener {

    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_RESULT = "select_result";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;
    private static final int REQUEST_CAMERA = 100;
    /**
     * Bundle key for cameraFile, needed because the activity may be destroyed and recreated while
     * the camera app is in front.
     */
    private static final String STATE_CAMERA_FILE = "camera_file";

    /**
     * Image paths in the order they were found, without duplicates; the adapter shows one row per
     * path.
     */
    private final ArrayList<String> images = new ArrayList<>();
    /**
     * Chosen paths in tap order; this list, not the ListView's checks, becomes the result.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private int mode;
    private int maxCount;
    private File cameraFile;
    private ListView listView;
    private Button commitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_image_selector_common);
        String savedCameraPath = savedInstanceState == null ? null : savedInstanceState.getString(STATE_CAMERA_FILE);
        if (savedCameraPath != null) {
            cameraFile = new File(savedCameraPath);
        }
        // Without extras the picker is multi-choice with a limit of nine.
        mode = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
        maxCount = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
        ((TextView) findViewById(R.id.ccwb_common_title_bar_tv_title)).setText("选择图片");
        findViewById(R.id.ccwb_common_title_bar_layout_left).setOnClickListener(this);
        Button cameraBtn = (Button) findViewById(R.id.selector_camera_btn);
        cameraBtn.setVisibility(getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, true) ? View.VISIBLE : View.GONE);
        cameraBtn.setOnClickListener(this);
        commitBtn = (Button) findViewById(R.id.selector_commit_btn);
        commitBtn.setOnClickListener(this);
        // Only multi mode needs the commit button; single mode finishes on the tap itself.
        commitBtn.setVisibility(mode == MODE_MULTI ? View.VISIBLE : View.GONE);

        loadImages();
        listView = (ListView) findViewById(R.id.selector_image_list);
        listView.setChoiceMode(mode == MODE_MULTI ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, mode == MODE_MULTI
                ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_single_choice, images));
        listView.setEmptyView(findViewById(R.id.selector_empty_tv));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = images.get(position);
                if (mode == MODE_SINGLE) {
                    selected.clear();
                    selected.add(path);
                    finishWithResult();
                    return;
                }
                if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() >= maxCount) {
                    // The ListView has already ticked the row by the time this runs, so the tick
                    // is undone to match selected; e.g. with maxCount 9 and nine chosen, a tenth
                    // tap leaves the count at 9.
                    listView.setItemChecked(position, false);
                    Toast.makeText(MultiImageSelector7Activity.this, "最多选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
                } else {
                    selected.add(path);
                }
                // The label is set only from the first tap on, so until then the button keeps its
                // layout text.
                commitBtn.setText("完成(" + selected.size() + "/" + maxCount + ")");
            }
        });
    }

    /** Pictures known to the media store first, then image files in the usual picture folders. */
    private void loadImages() {
        try {
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    addImage(cursor.getString(0));
                }
                cursor.close();
            }
        } catch (RuntimeException e) {
            // no media store on this device: the folders below still give the pictures
        }
        List<File> dirs = new ArrayList<>();
        dirs.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        dirs.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        // getExternalFilesDir may return null when storage is unavailable, and scan treats a null
        // directory as empty.
        dirs.add(getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        for (File dir : dirs) {
            // Pictures already found through the media store are skipped by addImage, so a path
            // seen both ways appears once.
            scan(dir, 2);
        }
    }

    /**
     * Reads dir and depth levels of subfolders below it: with 2, the folder, its children and its
     * grandchildren are listed; folders at the last level are not entered but are passed to
     * addImage like files, where the extension check decides.
     */
    private void scan(File dir, int depth) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory() && depth > 0) {
                scan(f, depth - 1);
            } else {
                addImage(f.getAbsolutePath());
            }
        }
    }

    private void addImage(String path) {
        // Null paths from the media store cursor and paths already listed are dropped.
        if (path == null || images.contains(path)) {
            return;
        }
        // The extension check ignores case, so IMG.JPG and img.jpg both count.
        String lower = path.toLowerCase();
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png") || lower.endsWith(".webp")) {
            images.add(path);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ccwb_common_title_bar_layout_left) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.selector_camera_btn) {
            openCamera();
        } else if (id == R.id.selector_commit_btn) {
            if (selected.isEmpty()) {
                Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
                return;
            }
            finishWithResult();
        }
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no app able to take pictures, starting the intent would throw
        // ActivityNotFoundException, so the user is told instead.
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            return;
        }
        // The millisecond timestamp gives each shot its own file in the app's external cache.
        cameraFile = new File(getExternalCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, getApplicationInfo().packageName + ".FileProvider", cameraFile)
                : Uri.fromFile(cameraFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString(STATE_CAMERA_FILE, cameraFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled shot, or one that left no file, keeps the picker open; a successful one
        // replaces any ticked pictures and returns only the photo.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile != null && cameraFile.exists()) {
            selected.clear();
            selected.add(cameraFile.getAbsolutePath());
            finishWithResult();
        }
    }

    private void finishWithResult() {
        Intent data = new Intent();
        // A new list is passed, so the result does not change with later changes to selected.
        data.putStringArrayListExtra(EXTRA_RESULT, new ArrayList<>(selected));
        setResult(RESULT_OK, data);
        finish();
    }
}
