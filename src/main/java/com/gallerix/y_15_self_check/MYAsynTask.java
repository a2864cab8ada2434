/*
 * Uploads one picture off the main thread. doInBackground reads the base64 text from the JSON,
 * writes the decoded bytes to a temporary jpg in the cache directory, posts it as the multipart
 * field file_upload, and takes the answer's msg as the stored path. onPostExecute then runs on the
 * main thread: it fills the path field and shows the button, or shows a toast when the path is
 * null or empty.
 */
package com.gallerix.y_15_self_check;

import android.os.AsyncTask;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.gallerix.y_15_self_check.bean.SelfCheckImageUploadEntity;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a picture given as JSON {base64, size} (see util.Picture) to the picture upload, and on
 * success writes the stored path into the form's path field and shows its "view picture" button.
 */
public class MYAsynTask extends AsyncTask<Void, Void, String> {

    private final String json;
    private final EditText pathEdit;
    private final Button checkButton;

    public MYAsynTask(String json, EditText pathEdit, Button checkButton) {
        this.json = json;
        this.pathEdit = pathEdit;
        this.checkButton = checkButton;
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            String base64 = new Gson().fromJson(json, com.gallerix.y_15_self_check.util.Picture.class).getBase64();
            File file = File.createTempFile("selfcheck", ".jpg", pathEdit.getContext().getCacheDir());
            FileOutputStream out = new FileOutputStream(file);
            out.write(Base64.decode(base64, Base64.DEFAULT));
            out.close();
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file_upload", file.getName(),
                            RequestBody.create(MediaType.parse("image/jpeg"), file))
                    .build();
            // Only the connect phase has a 30-second limit here.
            OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).build();
            String text;
            // The temporary file exists only for the request body, and the finally block deletes
            // it whether the call returns or throws.
            try {
                Response response = client.newCall(new Request.Builder().url(Constant.webuploader).post(body).build()).execute();
                // A missing body becomes an empty string, which Gson parses to null, so the method
                // also returns null.
                text = response.body() == null ? "" : response.body().string();
            } finally {
                file.delete();
            }
            SelfCheckImageUploadEntity result = new Gson().fromJson(text, SelfCheckImageUploadEntity.class);
            return result == null ? null : result.getMsg();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String path) {
        if (path == null || path.length() == 0) {
            Toast.makeText(pathEdit.getContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        pathEdit.setText(path);
        checkButton.setVisibility(View.VISIBLE);
    }
}
