/*
 * Adds a self-check record with a watermarked photo. Tapping the image area asks for storage
 * permission, then opens the camera (request 400) writing into a cache file, then opens a
 * single-image picker (request 200). addPicView draws a scaled copy of the camera photo, a text
 * line and a date onto the picked image, shows it, saves it and uploads it with upLoadPic. The
 * server path from that upload is stored in buspicpath. The submit button checks buspicpath and
 * then sends it with the memo in postForm. One ProgressDialog is shared by every phase, and its
 * message is changed before each show.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.common.activity.MultiImageSelector7Activity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.ImageUtil;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.cybiz.app.utils.WatermarkUtil;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.ltbiz.app.common.entity.ImageUploadEntity;
import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;

import io.vov.vitamio.utils.DateUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

@SuppressLint("NonConstantResourceId")
public class CompanySelfAddActivity extends CustomActivity {
    @BindView(R.id.toolbar_right_btn)
    TextView toolbarRightBtn;
    @BindView(R.id.food_common_title_bar_right_tv)
    TextView foodCommonTitleBarRightTv;
    @BindView(R.id.food_common_title_bar_right_image)
    ImageView foodCommonTitleBarRightImage;
    @BindView(R.id.common_title_bar_layout_right)
    LinearLayout commonTitleBarLayoutRight;
    @BindView(R.id.pre_btn_add)
    MaterialRippleLayout preBtnAdd;

    @BindView(R.id.company_self_memo_eidt)
    EditText companySelfMemoEidt;

    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout ccwbCommonTitleBarLayoutLeft;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.img_path)
    ImageView imgPath;
    @BindView(R.id.food_cy_ybz_pic_layout)
    LinearLayout foodCyYbzPicLayout;
    @BindView(R.id.img_rotate)
    ImageView imgRotate;
    @BindView(com.gallerix.y_15_self_check.R.id.titlebar)
    LinearLayout titlebar;
    @BindView(R.id.ll_path)
    RelativeLayout llPath;
    /**
     * svrcode comes from the launching intent and is posted with the form. postForm reads
     * "userkey" from preferences again itself instead of using token.
     */
    private String svrcode, token;

    /**
     * buspicpath holds the server path from the last successful upload, and an empty string means
     * no upload has succeeded yet. imgYYZZ records the last path given to addPicView.
     */
    private String imgYYZZ = "", buspicpath = "";
    private ProgressDialog progressDialog;
    private CompanySelfAddActivity mContext;

    /**
     * Content or file URI handed to the camera as its output target. It always points at
     * outputImage.
     */
    private Uri imageUri;
    private Bitmap waterPic;

    /**
     * Camera output file in the external cache directory. addPicView decodes it as the overlay
     * picture, so getWaterPhoto must have set it before addPicView runs.
     */
    File outputImage;

    /**
     * waterText and waterStringDate are the two text lines drawn on the picture. Both are built
     * once, in makeWaterString.
     */
    String waterText = "";
    String waterStringDate;


    /**
     * Paths of the scaled copies saved from the latest pick. The rotate option reads its first
     * entry.
     */
    List<String> small = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_self_add);
        ButterKnife.bind(this);
        mContext = CompanySelfAddActivity.this;
        token = SystemUtils.getSharedPreferences(mContext, "userkey");
        // The "svrcode" extra must be present, because makeWaterString calls equals on it.
        svrcode = getIntent().getStringExtra("svrcode");

        ccwbCommonTitleBarTvTitle.setText("企业自查");
        makeWaterString(svrcode);
        progressDialog = new ProgressDialog(
                this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("数据加载中....");
        progressDialog.setCancelable(true);
        // This runs after ButterKnife.bind, so it replaces the listener bind attached. The button
        // goes through onClick, which checks buspicpath before calling postForm.
        preBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //组装数据提交
                CompanySelfAddActivity.this.onClick(preBtnAdd);
            }
        });
        imgRotate.setVisibility(View.GONE);
    }

    /**
     * Joins the "empcode" and "entaddr" preferences and the "tz" intent extra with single spaces,
     * so a missing value shows up as the text "null". The date is taken once, so every photo taken
     * on this screen carries the same date line.
     */
    private void makeWaterString(String svrcode) {
        String entername = SystemUtils.getSharedPreferences(
                mContext, "empcode");
        String tz = getIntent().getStringExtra("tz");
        String addr = SystemUtils.getSharedPreferences(mContext, "entaddr");
        waterStringDate = DateUtils.getDate();
        waterText = entername + " " + tz + " " + addr;
        LogUtil.e("ddsfec3", "makeWaterString: " + waterText);
        LogUtil.e("ddsfec3", "makeWaterString: " + waterStringDate);
        if (svrcode.equals("79")) {
        }

    }

    @OnClick({R.id.img_path, R.id.img_rotate, R.id.pre_btn_add, R.id.ccwb_common_title_bar_layout_left})
    public void onClick(View view) {
        switch (view.getId()) {
            // The dialog shown here stays up through the camera and the picker. addPicView
            // dismisses it just before upLoadPic shows it again.
            case R.id.img_path:
                progressDialog.setMessage("正在提交图片，请稍候");
                progressDialog.show();
                checkpressmision(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, new CustomActivity.PermissionListener() {
                    @Override
                    public void onGranted() {
                        // The camera runs first, and its result then opens the picker (400, then
                        // 200).
                        getWaterPhoto();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {

                    }
                });
                break;
            case R.id.img_rotate:
                final AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                alertDialog.setTitle("系统提示");
                alertDialog.setMessage("是否旋转图片？");
                alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Rebuilds the picture from the first scaled image turned 90 degrees,
                        // which needs at least one completed pick in small. The result is saved
                        // and uploaded again.
                        addPicView(small.get(0), true);
                        dialog.cancel();
                    }
                });
                alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                alertDialog.show();
                break;
            case R.id.pre_btn_add:
                LogUtil.e("ddsfec", "onClick: ");
                // Nothing is posted until an upload has stored a server path.
                if (buspicpath.length() <= 0) {
                    Toast.makeText(mContext, "图片上传失败可重新尝试", Toast.LENGTH_SHORT).show();
                } else {
                    postForm();
                }
                break;
            case R.id.ccwb_common_title_bar_layout_left:
                finish();
                break;

        }

    }

    private void getWaterPhoto() {
        // Deleting and recreating the file makes the camera write into an empty file, so an old
        // photo cannot be decoded as the overlay.
        outputImage = new File(getExternalCacheDir(), "output_image.jpg");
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
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("android.intent.extras.CAMERA_FACING_FRONT", 1);
        LogUtil.e("ddsfec", "getWaterPhoto: " + imageUri);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Request code 400 is the one onActivityResult answers by opening the picker.
        startActivityForResult(intent, 400);
    }

    /**
     * Posts userkey, svrcode, memo and picpath. A true isTerminalExistFlag shows the server
     * message, sets result code 5 and closes the screen. A false flag shows the message and stays,
     * so the user can submit again. A parse exception is only logged, after the dialog has already
     * been cancelled.
     */
    private void postForm() {
        String url = SystemConfig.URL.CY_Company_SELF_ADD;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("svrcode", svrcode);
        params.addBodyParameter("memo", companySelfMemoEidt.getText().toString());
        params.addBodyParameter("picpath", buspicpath);
        LogUtil.e("url", url);
        progressDialog.setMessage("正在提交数据，请稍候");
        progressDialog.show();
        org.xutils.x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtil.e("json", s);
                progressDialog.cancel();
                try {
                    BaseEntity models = JSONHelper.getObject(s, BaseEntity.class);
                    if (models.isTerminalExistFlag()) {
                        Toast.makeText(getApplicationContext(), models.getErrMessage(), Toast.LENGTH_LONG).show();
                        setResult(5);
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), models.getErrMessage(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtil.e("HTTPERROR", throwable.toString());
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }


    /**
     * Multipart upload in the "file_upload" field, reading the server path from the response's
     * msg. A non-empty msg is stored in buspicpath. An empty msg shows an error and keeps the old
     * value. A null entity clears buspicpath.
     */
    private void upLoadPic(String path) {
        String url = SystemConfig.URL.webuploader;
        LogUtil.e("url", url);
        progressDialog.setMessage("正在上传图片，请稍候");
        progressDialog.show();
        RequestParams params = new RequestParams(url);
        params.setMultipart(true);
        params.addBodyParameter("file_upload", new File(path));
        org.xutils.x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtil.e("ddsfec", s);
                progressDialog.cancel();
                try {
                    ImageUploadEntity baseEntity = JSONHelper.getObject(s, ImageUploadEntity.class);

                    if (baseEntity != null) {
                        if (baseEntity.getMsg().length() > 0) {
                            buspicpath = baseEntity.getMsg();
                        } else {
                            Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        buspicpath = "";
                        Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                    Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtil.e("HTTPERROR", throwable.toString());
                Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.e("ddsfec", "onActivityResult: " + requestCode + "?" + resultCode);
        // 处理返回值
        if (resultCode == RESULT_OK) {
            if (requestCode == 200) {
                // The picker returns its chosen paths in the "select_result" list.
                List<String> path = data.getStringArrayListExtra("select_result");
                small.clear();
                for (int i = 0; i < path.size(); i++) {
                    // Each pick is reduced to fit 480x800 and saved under FILERESOURCES. The name
                    // is a yyyyMMddHHmmss timestamp plus the index i, so images saved in the same
                    // second still get distinct names.
                    String strPath = SystemConfig.AndroidConfig.FILERESOURCES;
                    String tmp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(
                            System.currentTimeMillis()));
                    String fileName = tmp + i + ".jpg";
                    int width = 0, height = 0;
                    width = 480;
                    height = 800;
                    Bitmap photo = ImageUtil.getSmallBitmap(
                            path.get(i), width, height);
                    ImageUtil.savaImage(CompanySelfAddActivity.this, photo, strPath
                            + fileName);
                    // small is cleared for each pick, so the loop below watermarks and uploads
                    // only the images from this pick.
                    small.add(strPath + fileName);
                }
                // Each saved copy goes through addPicView. In single-select mode there is one
                // image, so one upload follows.
                if (small.size() > 0) {
                    for (int i = 0; i < small.size(); i++) {
                        addPicView(small.get(i), false);
                    }
                }
            }
            // outputImage now holds the camera photo, and the picker is opened to choose the
            // background image.
            if (requestCode == 400) {
                LogUtil.e("ddsfec", "onActivityResult: " + outputImage.getAbsolutePath());
                chooseImage();
            }

        }

    }

    /**
     * Uses the picked image at path as the background. The camera photo becomes a small overlay,
     * two red text lines go near the bottom right, and the result is shown, saved and uploaded.
     */
    private void addPicView(String path, boolean isRotate) {
        imgYYZZ = path;
        Bitmap backgroundBitmap = null;
        if (isRotate) {
            backgroundBitmap = WatermarkUtil.rotateBitmap(BitmapFactory.decodeFile(path), 90);
        } else {
            backgroundBitmap = BitmapFactory.decodeFile(path);
        }
        //以宽高最小值为基本单位
        int height = backgroundBitmap.getHeight();
        int width = backgroundBitmap.getWidth();
        LogUtil.e("ddsfec00", "height  " + height + " width" + width);
        int limit_height = 0;
        int limit_width = 0;
        int limit_textSize;
        // Portrait 1080x1920 gives text size 1080/20 = 54 and limit_width 270, with limit_height
        // left at 0. Landscape 1920x1080 gives 1080/12 = 90 and limit_height 270, with limit_width
        // at 0.
        if (height > width) {
            limit_textSize = width / 20;
            LogUtil.e("ddsfec", "竖着");
            limit_width = width / 4;
        } else {
            limit_textSize = height / 12;
            LogUtil.e("ddsfec", "横着");
            limit_height = height / 4;
        }

        LogUtil.e("ddsfec", "addPicView: " + path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 8 decodes at 1/8 of each dimension, so a 4000x3000 photo loads as
        // 500x375.
        options.inSampleSize = 8;
        Bitmap CompressionBitmap = BitmapFactory.decodeFile(outputImage.getAbsolutePath(), options);
        // The overlay is turned -90 degrees and then scaled to whichever limit was set above for
        // this orientation.
        Bitmap bmpWatermark = WatermarkUtil.rotateBitmap(CompressionBitmap, -90);
        Bitmap bitmapOK;
        bitmapOK = WatermarkUtil.scaleBitmapLimit(bmpWatermark, limit_height, limit_width);

        Bitmap b;

        b = WatermarkUtil.addRectWatermark(backgroundBitmap, bitmapOK, true);

        LogUtil.e("ddsfec", "尺寸: " + limit_textSize);

        // Integer math runs left to right, so length*10/10 is just the length. A 20-character text
        // at size 54 on a 1080 width starts at x = 1080 - 1080 = 0. The date line uses 6/10
        // instead: 10 characters give 10*6/10*54 = 324, so x = 756. On a 1920 height the y values
        // are 1920 - 81 = 1839 and 1920 - 27 = 1893.
        Bitmap watermarked = WatermarkUtil.addTextWatermark(b, waterText, limit_textSize, Color.RED, b.getWidth() - waterText.length() * 10 / 10 * limit_textSize, b.getHeight() - limit_textSize * 3 / 2, false);
        watermarked = WatermarkUtil.addTextWatermark(watermarked, waterStringDate, limit_textSize, Color.RED, b.getWidth() - waterStringDate.length() * 6 / 10 * limit_textSize, b.getHeight() - limit_textSize / 2, false);

        imgPath.setImageBitmap(watermarked);
        //生成新图片
        LogUtil.e("ddsfec", "addPicView: " + SystemConfig.AndroidConfig.FILERESOURCES);
        // The file is named after waterText, so every call overwrites the same file before
        // upLoadPic reads it back.
        File file = new File(SystemConfig.AndroidConfig.FILERESOURCES + waterText + ".jpg");
        WatermarkUtil.save(watermarked, file, CompressFormat.JPEG, false);
        // The dialog is dismissed here because upLoadPic shows it again with its own message.
        progressDialog.dismiss();
        upLoadPic(file.getPath().toString());
    }

    /**
     * Opens the picker in single-select mode with its camera entry shown. Its result returns as
     * request 200.
     */
    private void chooseImage() {
        // 启动MultiImageSelector7Activity
        Intent it2 = new Intent(this, MultiImageSelector7Activity.class);
        // 是否显示调用相机拍照
        it2.putExtra("show_camera", true);
        it2.putExtra("android.intent.extras.CAMERA_FACING_FRONT", 1);
        // 单选
        it2.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
        startActivityForResult(it2, 200);
    }
}
