/*
 * Shows a product's traceability code image, can ask the server for a fresh one, and saves the
 * shown image to storage on a long press. initView reads "id" and "img" from the launching intent
 * and loads HTTP0 plus the converted path into codephoto. getCode sends id with the user's
 * credentials to REFRESH_SOURCE_CODE and, on success, replaces imageurl and reloads the image.
 * printAndSave fetches whatever imageurl holds at that moment as a bitmap and passes it to save,
 * which writes a JPEG on a background thread once storage permissions are granted.
 */
package cn.mellavan.scbiz.app.ui.ypym;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.base.CustomApplication;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.ltbiz.app.ui.jxh.BaseActivity;
import cn.mellavan.ningxia.bean.SourceBean;
import cn.mellavan.scbiz.app.ui.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jolimark.printtest.util.ToastUtil;
import cn.mellavan.common.util.StringTool;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

@SuppressLint("NonConstantResourceId")
public class SC_YPYMCodeActivity extends BaseActivity {
    @BindView(R.id.codephoto)
    ImageView codephoto;

    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwb_common_title_bar_tv_title;

    /**
     * Record id from the launching intent, sent by getCode to request a new code.
     */
    private String id;
    private ProgressDialog progressDialog;
    /**
     * Full URL of the image on screen: set in initView, replaced by each successful getCode, and
     * read by printAndSave.
     */
    private String imageurl;

    @Override
    public int getLayout() {
        return R.layout.food_sc_ypym_code;
    }

    @Override
    public void initView() {
        ccwb_common_title_bar_tv_title.setText("商品溯源码");
        id = getIntent().getStringExtra("id");
        // The list screen passes the record's qrcode path as "img"; it goes through transPicpath
        // and is prefixed with HTTP0.
        imageurl = SystemConfig.HTTP0 + StringTool.transPicpath(getIntent().getStringExtra("img"));
        Log.d("json photo", imageurl);
        Glide.with(this)
                .load(imageurl)
                .apply(CustomApplication.getGlideOptions())
                .into(codephoto);
    }

    @OnClick({R.id.tv_get_code})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_get_code) {
            getCode();
        }
    }

    @OnLongClick({R.id.codephoto})
    public boolean longClick() {
        this.printAndSave(2);
        // Returning false reports the long press as not consumed.
        return false;
    }

    private void getCode() {
        openProgressDialog();
        String url = SystemConfig.URL.REFRESH_SOURCE_CODE;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("id", id);
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(mContext, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(mContext, "userkey"));
        LogUtil.e("param", params.toString());
        LogUtil.e("imageurl", url);

        x.http().get(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(mContext, "溯源码生成失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                // A null bean, or any exception thrown while reading it, falls to the catch below
                // and gets the same failure toast as a network error; a false terminal flag shows
                // the server's message instead.
                SourceBean bean = JSONHelper.getObject(result, SourceBean.class);
                try {
                    if (bean.isTerminalExistFlag()) {
                        // listObject carries the new image path; it is built into a URL the same
                        // way as in initView, so a later long press saves the new image.
                        imageurl = SystemConfig.HTTP0 + StringTool.transPicpath(bean.getListObject());
                        Glide.with(mContext)
                                .load(imageurl)
                                .apply(CustomApplication.getGlideOptions())
                                .into(codephoto);
                    } else {
                        Toast.makeText(mContext, bean.getErrMessage(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(mContext, "溯源码生成失败", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Closes the dialog whatever the outcome, including the error path, where
                // onSuccess never runs.
                closeProgressDialog();
            }
        });
    }

    private void printAndSave(int type) {
        // The bitmap is fetched again through Glide at a requested 300 by 400 size rather than
        // taken from the on-screen view.
        Glide.with(mContext)
                .asBitmap()
                .load(imageurl)
                .into(new SimpleTarget<Bitmap>(300, 400) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int bytes = resource.getByteCount();
                        ByteBuffer buf = ByteBuffer.allocate(bytes);
                        resource.copyPixelsToBuffer(buf);
                        buf.array();
                        save(resource);
                    }
                });
    }

    public void save(final Bitmap bitmap) {
        // Nothing is written until both storage permissions are granted; a denial only shows a
        // toast.
        checkpressmision(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new CustomActivity.PermissionListener() {
            @Override
            public void onGranted() {
                // File writing runs off the main thread, and both result toasts are posted back
                // with runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // If external storage is not mounted, only a log line is written and
                            // the user sees no toast.
                            if (Environment.getExternalStorageState()
                                    .equals(Environment.MEDIA_MOUNTED)) {
                                // Names each file by the current time in milliseconds, so repeated
                                // saves do not overwrite one another unless they fall in the same
                                // millisecond.
                                String localPath = SystemConfig.AndroidConfig.FILERESOURCES + System.currentTimeMillis() + ".jpg";
                                FileOutputStream fileOutputStream = new FileOutputStream(localPath);
                                // Quality 100 is the highest JPEG quality setting.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                                fileOutputStream.flush();
                                fileOutputStream.close();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(mContext, "图片已成功保存到手机相册");
                                        // 最后通知图库更新
                                        scanAlbum(localPath);
                                    }
                                });
                            } else {
                                LogUtil.e("json error", "sd卡异常");
                            }
                        } catch (IOException e) {
                            // Write failures are printed and reported with a toast.
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(mContext, "图片保存失败");
                                }
                            });
                        }
                    }
                }).start();
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                ToastUtil.showLong(mContext, "需要本地存储权限才能操作此功能");
            }
        });

    }

    private void scanAlbum(String path) {
        //通知相册刷新
        MediaScannerConnection.scanFile(mContext.getApplicationContext(), new String[]{path}, null, null);
    }

    void openProgressDialog() {
        // Each call creates a new dialog and replaces the reference, and closeProgressDialog
        // cancels only the latest one.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("获取详细信息中....");
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    void closeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }
}
