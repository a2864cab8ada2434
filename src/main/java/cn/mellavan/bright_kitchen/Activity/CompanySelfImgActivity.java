/*
 * Captures a selfie and a background photo and passes their file paths on. A SurfaceView preview
 * is opened when its surface is created and then switched to the front camera. The shot button
 * focuses and takes a picture, which the JPEG callback rotates by -90 degrees, saves to the
 * external cache and records in selfFilePath. Tapping the background image launches the system
 * capture intent. onActivityResult then decodes that file into bitmapBackground and
 * backgroundFilePath, which the rotate button can turn 90 degrees at a time. Submit needs both
 * paths, then either returns them with result code 10 or forwards them to CompanySelfAddActivity2.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.LoadingUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.cybiz.app.utils.WatermarkUtil;
import cn.mellavan.scbiz.app.ui.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Implements SurfaceHolder.Callback so the camera is opened and released with the lifetime of the
 * preview surface rather than the activity.
 */
@SuppressLint("NonConstantResourceId")
public class CompanySelfImgActivity extends CustomActivity implements SurfaceHolder.Callback {

    private static final String TAG = "CompanySelfImgActivity";
    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout ccwbCommonTitleBarLayoutLeft;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.toolbar_right_btn)
    TextView toolbarRightBtn;
    @BindView(R.id.food_common_title_bar_right_tv)
    TextView foodCommonTitleBarRightTv;
    @BindView(R.id.food_common_title_bar_right_image)
    ImageView foodCommonTitleBarRightImage;
    @BindView(R.id.common_title_bar_layout_right)
    LinearLayout commonTitleBarLayoutRight;
    /**
     * This id comes from the com.gallerix.y_15_self_check R class rather than the app's own R, so
     * the inflated layout must contain a view under that value.
     */
    @BindView(com.gallerix.y_15_self_check.R.id.titlebar)
    LinearLayout titlebar;
    @BindView(R.id.company_self_img_surface)
    SurfaceView companySelfImgSurface;
    @BindView(R.id.company_self_img_face_shot_tv)
    TextView companySelfImgFaceShotTv;
    @BindView(R.id.company_self_img_btn)
    TextView companySelfImgBtn;
    @BindView(R.id.company_self_img_preview_img)
    ImageView companySelfImgPreviewImg;
    @BindView(R.id.company_background_img_preview_img)
    ImageView companyBackgroundImgPreviewImg;
    private Context mContext;

    /**
     * Path of the rotated selfie in the external cache; stays null until the JPEG callback assigns
     * it, and the submit button checks it.
     */
    private String selfFilePath;
    private SurfaceHolder holder; //定义holder
    /**
     * Opened in surfaceCreated, swapped for the front camera by initCamera, and released and set
     * to null in surfaceDestroyed, so it is usable only while the preview surface exists.
     */
    private Camera camera; //定义相机

    /**
     * File handed to the capture intent as its output; onActivityResult reads it back, so it must
     * be assigned before startActivityForResult.
     */
    File outputImage;
    private Uri imageUri;
    /**
     * Decoded background image shown in its preview; the rotate button replaces it with each
     * rotated copy, so repeated taps keep rotating the latest copy.
     */
    Bitmap bitmapBackground;
    private String backgroundFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The preview rotation set later is a fixed 90 degrees, so the screen orientation is
        // pinned and sensor rotation cannot change it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        setContentView(R.layout.activity_company_self_img);
        ButterKnife.bind(this);

        // Uses the launching intent's "title" extra as the title bar text, with a fixed fallback
        // when it is absent.
        if (getIntent().getStringExtra("title") != null) {
            String Title = getIntent().getStringExtra("title");
            ccwbCommonTitleBarTvTitle.setText(Title);
        } else {
            ccwbCommonTitleBarTvTitle.setText("图片素材");

        }

        // The camera is opened only once the surface exists, through surfaceCreated, which is why
        // the callback is registered here instead of opening the camera in onCreate.
        holder = companySelfImgSurface.getHolder();
        holder.addCallback(this); //设置Surface生命周期回调
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * Scans every camera id and, for each one reporting facing 1 (CAMERA_FACING_FRONT), stops and
     * releases the current camera and opens that id with the same surface and 90-degree rotation.
     * With a back camera at id 0 and a front camera at id 1, camera ends as id 1; with no front
     * camera, the one opened in surfaceCreated is kept.
     */
    private void initCamera() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int count = Camera.getNumberOfCameras();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == 1) {
                //现在是后置，变更为前置
                camera.stopPreview();//停掉原来摄像头的预览
                camera.release();//释放资源
                camera = null;//取消原来摄像头
                camera = Camera.open(i);//打开当前选中的摄像头
                try {
                    camera.setPreviewDisplay(holder);//通过surfaceview显示取景画面
                } catch (IOException e) {
                    e.printStackTrace();
                }
                camera.setDisplayOrientation(90);//视频进行90度旋转
                camera.startPreview();//开始预览
            }
        }
    }

    /**
     * Dispatches the four bound clicks by view id: take selfie, capture background, rotate
     * background and submit.
     */
    @OnClick({R.id.company_self_img_face_shot_tv, R.id.company_self_img_btn, R.id.company_background_img_preview_img, R.id.company_background_img_face_rotate_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.company_self_img_face_shot_tv:
                // Storage and camera permissions must be granted before capture; a denial does
                // nothing.
                checkpressmision(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        // The picture is taken whether or not focusing succeeded. Both branches
                        // set the JPEG picture format and differ only in logging the failure.
                        camera.autoFocus(new Camera.AutoFocusCallback() {
                            @Override
                            public void onAutoFocus(boolean success, Camera camera) {
                                if (success) {
                                    Camera.Parameters params = camera.getParameters();
                                    params.setPictureFormat(ImageFormat.JPEG);
                                    camera.setParameters(params);
                                } else {
                                    LogUtil.e("ddsfec", "onAutoFocus: 对焦失败");
                                    Camera.Parameters params = camera.getParameters();
                                    params.setPictureFormat(ImageFormat.JPEG);
                                    camera.setParameters(params);
                                }
                                // takePicture requires a running preview, so the preview is
                                // restarted first; the JPEG callback restarts it again after
                                // saving.
                                camera.startPreview();
                                camera.takePicture(null, null, jpeg);
                            }
                        });
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {

                    }
                });
                break;
            case R.id.company_background_img_preview_img:
                // Goes through the permission check before launching the system capture intent.
                cameraTask();
                break;
            case R.id.company_background_img_face_rotate_tv:
                // backgroundFilePath is assigned when the photo comes back, not when the capture
                // intent is launched.
                if (this.backgroundFilePath == null || this.backgroundFilePath.length() < 4 || this.bitmapBackground == null) {
                    Toast.makeText(mContext, "请先点击上侧后置摄像头拍摄", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The loading dialog covers the rotate-and-save work, which runs on the UI thread.
                // Each tap writes a new timestamped file under FILERESOURCES and leaves the
                // previous file in place.
                LoadingUtils.newInstance(mContext, false);
                Bitmap rotateBitmap = WatermarkUtil.rotateBitmap(this.bitmapBackground, 90);
                String filePath = SystemConfig.AndroidConfig.FILERESOURCES + "background" + System.currentTimeMillis() + ".jpg";
                WatermarkUtil.save(rotateBitmap, new File(filePath), Bitmap.CompressFormat.JPEG, false);
                // Both the bitmap and the path move to the rotated copy, so the submitted path
                // always matches the image on screen.
                this.bitmapBackground = rotateBitmap;
                this.backgroundFilePath = filePath;
                this.companyBackgroundImgPreviewImg.setImageBitmap(this.bitmapBackground);
                LoadingUtils.hideDialog();

                break;
            case R.id.company_self_img_btn:
                // A path shorter than 4 characters counts as not taken, e.g. null or "" is
                // rejected with a toast.
                if (this.selfFilePath == null || this.selfFilePath.length() < 4) {
                    Toast.makeText(mContext, "请先自拍", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (this.backgroundFilePath == null || this.backgroundFilePath.length() < 4) {
                    Toast.makeText(mContext, "请拍摄照片", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reuses the launching intent so its existing extras travel along with the two
                // added paths.
                Intent intent = getIntent();
                if (intent == null) {
                    intent = new Intent();
                }
                // Compares the "name" extra with a fixed value. On a match, the paths go back to
                // the caller with result code 10; otherwise the same intent, retargeted, starts
                // CompanySelfAddActivity2. In both cases this screen finishes.
                if (intent.getStringExtra("name").equals("我")) {
                    intent.putExtra("self", this.selfFilePath);
                    intent.putExtra("background", this.backgroundFilePath);
                    setResult(10, intent);
                    finish();
                } else {
                    intent.putExtra("self", this.selfFilePath);
                    intent.putExtra("background", this.backgroundFilePath);
                    intent.setClass(this, CompanySelfAddActivity2.class);
                    startActivity(intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Wraps getBackgroundPhoto in the same storage-and-camera permission check used by the selfie
     * button.
     */
    private void cameraTask() {
        checkpressmision(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new PermissionListener() {
            @Override
            public void onGranted() {
                getBackgroundPhoto();
            }

            @Override
            public void onDenied(List<String> deniedPermission) {

            }
        });
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

        // Releasing here frees the camera for other apps and lets surfaceCreated open it again
        // when the surface returns.
        camera.stopPreview();//停掉原来摄像头的预览
        camera.release();//释放资源
        camera = null;//取消原来摄像头
        companySelfImgSurface = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The no-argument Camera.open() opens the first back-facing camera; it runs only when no
        // camera is held.
        if (camera == null) {
            camera = Camera.open(); //开启相机
            try {
                camera.setPreviewDisplay(holder);//通过surfaceview显示取景画面
                //相机初始回正 后置
                camera.setDisplayOrientation(90);//视频进行90度旋转
                camera.startPreview();//开始预览
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // After the default camera is running, initCamera replaces it with a front camera if one
        // exists.
        if (camera != null) {
            initCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Receives the JPEG bytes from takePicture and turns them into the saved, rotated selfie and
     * its on-screen preview.
     */
    Camera.PictureCallback jpeg = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            try {
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

                // Both names carry the current millisecond time, so each shot gets new files.
                selfFilePath = getExternalCacheDir().getAbsolutePath() + File.separator + "self" + System.currentTimeMillis() + ".jpg";

                String selfunrotate = getExternalCacheDir().getAbsolutePath() + File.separator + "selfunrotate" + System.currentTimeMillis() + ".jpg";


                // First writes the decoded image at quality 100 to a temporary "selfunrotate"
                // file, which is deleted once the rotated copy is saved.
                File file = new File(selfunrotate);
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
                camera.stopPreview();//关闭预览 处理数据
                camera.startPreview();//数据处理完后继续开始预览
                // Rotating by -90 undoes the fixed 90-degree preview orientation used for the
                // portrait display.
                bitmap = WatermarkUtil.rotateBitmap(bitmap, -90f);

                WatermarkUtil.save(bitmap, new File(selfFilePath), Bitmap.CompressFormat.JPEG, false);
                WatermarkUtil.delFile(selfunrotate);

                // The rotated bitmap is recycled after saving, so the preview is decoded back from
                // the saved file instead.
                bitmap.recycle();
                LogUtil.e("ddsfec", "onPictureTaken: " + selfFilePath);
                BitmapFactory.decodeFile(selfFilePath);
                companySelfImgPreviewImg.setImageBitmap(BitmapFactory.decodeFile(selfFilePath));

                LogUtil.e("ddsfec", "onPictureTaken: " + selfFilePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled capture leaves the previous background bitmap
        // and path in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 400 is the request code passed by getBackgroundPhoto.
                case 400:
                    if (outputImage != null) {
                        Bitmap unRotatedBitmap = BitmapFactory.decodeFile(outputImage.getAbsolutePath());
                        if (unRotatedBitmap != null) {
                            // Rotates by the degree WatermarkUtil.readPictureDegree reports for
                            // the file. The path is recorded only when both decoding and rotation
                            // produce a bitmap.
                            this.bitmapBackground = WatermarkUtil.rotateBitmap(unRotatedBitmap, WatermarkUtil.readPictureDegree(outputImage.getAbsolutePath()));
                            if (this.bitmapBackground != null) {
                                this.backgroundFilePath = outputImage.getAbsolutePath();
                                this.companyBackgroundImgPreviewImg.setImageBitmap(this.bitmapBackground);
                            }
                        }
                    }
                    break;
            }
        }
    }

    private void getBackgroundPhoto() {
        // A millisecond-stamped name in the external cache, recreated empty if a file of that name
        // already exists.
        String outputPath = getExternalCacheDir().getAbsolutePath() + File.separator + "background" + System.currentTimeMillis() + ".jpg";
        outputImage = new File(outputPath);
        if (outputImage.exists()) {
            outputImage.delete();
            try {
                outputImage.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(mContext, getApplication().getApplicationInfo().packageName + ".FileProvider", outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("android.intent.extras.CAMERA_FACING_FRONT", 0);
        LogUtil.e("ddsfec", "getWaterPhoto: " + imageUri);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Request code 400 routes the result to the matching case in onActivityResult.
        startActivityForResult(intent, 400);

    }
}
