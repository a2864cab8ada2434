/*
 * Lets the user draw a signature, preview it and upload it, then hands the uploaded path back to
 * the caller. onCreate inflates the layout, binds the views and reads an int "type" extra, and
 * onClick dispatches on the clicked id. Preview and post both request storage permissions through
 * checkpressmision and put their work in the listener's onGranted. Preview writes the drawing to a
 * fixed file and shows a thumbnail. Post writes it to a file named by type, loads a small bitmap,
 * rewrites the file through saveBitmapFile and passes it to upLoadPic. A successful upload with a
 * non-empty message sets a result carrying "pic" and finishes the activity.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.bright_kitchen.widget.HandWriteView;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.ImageUtil;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LoadingUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.ltbiz.app.common.entity.ImageUploadEntity;
import cn.mellavan.scbiz.app.ui.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

@SuppressLint("NonConstantResourceId")
public class CommitmentHandWriteActivity extends CustomActivity {
    public static final int HANDWRITECODE = 16;
    public static final int HANDWRITECODEALL = 17;

    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout ccwbCommonTitleBarLayoutLeft;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.toolbar_right_btn)
    TextView toolbarRightBtn;
    @BindView(R.id.handwrite_img)
    ImageView handwriteImg;
    @BindView(R.id.handwrite_write)
    HandWriteView handwriteWrite;
    @BindView(R.id.hand_write_clear)
    TextView handWriteClear;
    @BindView(R.id.hand_write_post)
    TextView handWritePost;
    @BindView(R.id.food_common_title_bar_right_tv)
    TextView foodCommonTitleBarRightTv;
    @BindView(R.id.food_common_title_bar_right_image)
    ImageView foodCommonTitleBarRightImage;
    @BindView(R.id.common_title_bar_layout_right)
    LinearLayout commonTitleBarLayoutRight;
    @BindView(com.gallerix.y_15_self_check.R.id.titlebar)
    LinearLayout titlebar;
    private Context mContext;
    /**
     * Defaults to 1 and is replaced in onCreate by the "type" intent extra; it only shapes the
     * posted file name, so type 2 posts handwrite2.png.
     */
    private int type = 1 ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up every annotated
        // id in the inflated views.
        setContentView(R.layout.activity_handwrite);
        ButterKnife.bind(this);
        mContext = this;
        // The drawing view gets its context here, before any clear, save or preview click can
        // reach it.
        handwriteWrite.init(mContext);
        ccwbCommonTitleBarTvTitle.setText("请签名");

        type = this.getIntent().getIntExtra("type",1);

    }

    //上传后返回的图片路径
    public String buspicpath;
    /**
     * Sends file as a multipart POST field named "file_upload" to the configured upload URL. The
     * outcome arrives only in the callback, so this method returns before the upload finishes.
     */
    private void upLoadPic(File file) {
        String url = SystemConfig.URL.webuploader;
        LogUtil.e("url", url);
        // onError and onSuccess hide this loading dialog; onCancelled and onFinished leave it as
        // is.
        LoadingUtils.newInstance(mContext,false);
        RequestParams params = new RequestParams(url);
        params.setMultipart(true);
        params.addBodyParameter("file_upload", file);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                LoadingUtils.hideDialog();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("ddsfec", result);
                LoadingUtils.hideDialog();
                try {
                    // The response body is parsed as ImageUploadEntity, and its msg carries the
                    // uploaded path. An empty msg leaves the screen open with nothing set, and a
                    // null entity resets buspicpath to "". Any exception thrown while handling the
                    // response is logged and swallowed.
                    ImageUploadEntity imageUploadEntity = JSONHelper.getObject(result, ImageUploadEntity.class);
                    if (imageUploadEntity != null) {
                        if (imageUploadEntity.getMsg().length() > 0) {
                            buspicpath = imageUploadEntity.getMsg();
                            LoadingUtils.hideDialog();
                            Intent intent = new Intent();
                            intent.putExtra("pic",buspicpath);
                            // The caller receives result code 200, not RESULT_OK, with the path
                            // under "pic".
                            setResult(200,intent);
                            finish();
                        }
                    } else {
                        buspicpath = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }
        });

    }

    /**
     * Writes bitmap as PNG over path and closes the stream before calling upLoadPic, so the upload
     * reads the complete file. An IOException shows a toast, closes the stream if it was opened
     * and skips the upload.
     */
    public void saveBitmapFile(Bitmap bitmap, String path){
        File file = new File(path);
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
            bos.close();
            upLoadPic(file);

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "签名保存失败，请重试", Toast.LENGTH_SHORT).show();
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }


    @OnClick({R.id.hand_write_clear, R.id.hand_write_preview, R.id.hand_write_post,R.id.ccwb_common_title_bar_layout_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ccwb_common_title_bar_layout_left: //返回
                CommitmentHandWriteActivity.this.finish();
                break;
            //清除签名
            case R.id.hand_write_clear:
                handwriteWrite.clear();
                // The thumbnail is emptied along with the pad, so no old preview stays beside a
                // blank pad.
                handwriteImg.setImageDrawable(null);
                break;
            case R.id.hand_write_preview:
                PermissionListener permissionListenerpreview = new PermissionListener() {
                    @Override
                    public void onGranted() {
                        try {
                            // Preview always writes handwrite.png. That name never matches the
                            // posted name, which always has the type number before ".png".
                            String filePreHand = SystemConfig.AndroidConfig.FILERESOURCES + "handwrite.png";
                            handwriteWrite.save(filePreHand);
                            Bitmap bitmapPre = ImageUtil.getSmallBitmap(filePreHand, 150, 150);
                            handwriteImg.setImageBitmap(bitmapPre);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                    }
                };
                checkpressmision(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, permissionListenerpreview);
                break;
            case R.id.hand_write_post:
                PermissionListener permissionListener = new PermissionListener() {
                    @Override
                    public void onGranted() {
                        try {
                            // Example: with type 1 this path ends in handwrite1.png. The drawing
                            // is saved here first and then overwritten by saveBitmapFile with the
                            // bitmap from getSmallBitmap(file, 150, 150), so the uploaded file is
                            // that bitmap.
                            final String file = SystemConfig.AndroidConfig.FILERESOURCES + "handwrite" + CommitmentHandWriteActivity.this.type+".png";
                            handwriteWrite.save(file);
                            Bitmap bitmap = ImageUtil.getSmallBitmap(file, 150, 150);
                            handwriteImg.setImageBitmap(bitmap);
                            // An IOException raised before this call lands in the catch below;
                            // saveBitmapFile reports its own write failures with the same toast.
                            saveBitmapFile(bitmap,file);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "签名保存失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                    }
                };
                checkpressmision(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, permissionListener);

                break;
        }
    }


}
