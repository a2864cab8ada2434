// Stands in for me.nereo.multi_image_selector.MultiImageSelectorActivity (an image picker). Plain
// Android: it lists the image files in the device's picture folders (DCIM, Pictures) and has a field
// for typing a path. A tap on a listed image picks it; "OK" picks the typed path. In single mode
// (select_count_mode 0) one pick returns at once; otherwise picks add up to max_select_count
// (default 9) and "OK" returns them. The result carries the paths as the string list "select_result".
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class MultiImageSelectorActivity extends Activity {
    private static final String EXTRA_SELECT_MODE = "select_count_mode";
    private static final String EXTRA_SELECT_COUNT = "max_select_count";
    private static final String EXTRA_RESULT = "select_result";
    private static final int MODE_SINGLE = 0;

    private final ArrayList<String> picked = new ArrayList<>();
    private boolean single;
    private int maxCount;
    private EditText pathEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the mode and count extras are read; the library's show_camera option, which offers
        // a photo taken with the camera, has no effect in this stub.
        single = getIntent().getIntExtra(EXTRA_SELECT_MODE, 1) == MODE_SINGLE;
        maxCount = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pathEdit = new EditText(this);
        pathEdit.setHint("/sdcard/DCIM/photo.jpg");
        pathEdit.setSingleLine();
        root.addView(pathEdit, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String typed = pathEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(typed)) {
                    pick(typed);
                }
                finishWithResult();
            }
        });
        root.addView(ok, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        final ArrayList<String> images = new ArrayList<>();
        // Images are found by walking the DCIM and Pictures folders down to three levels of
        // subfolders, and only .jpg, .jpeg and .png names count. The library reads the device's
        // media store instead, so images kept elsewhere on storage do not appear here.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), images, 0);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), images, 0);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, images));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(images.get(position));
                if (single || picked.size() >= maxCount) {
                    finishWithResult();
                }
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void pick(String path) {
        if (single) {
            picked.clear();
        }
        if (!picked.contains(path) && picked.size() < maxCount) {
            picked.add(path);
        }
    }

    private void finishWithResult() {
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putStringArrayListExtra(EXTRA_RESULT, picked);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    private static void collect(File dir, ArrayList<String> into, int depth) {
        File[] files = dir == null || depth > 3 ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            String name = f.getName().toLowerCase(Locale.ROOT);
            if (f.isDirectory()) {
                collect(f, into, depth + 1);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                into.add(f.getAbsolutePath());
            }
        }
    }
}
