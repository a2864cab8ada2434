/*
 * Runs a company self-check form screen that builds its input fields from a server configuration,
 * gathers photos and posts everything in one form. The "svrcode" intent extra picks the mode:
 * "SelfCheckReport" lets the user pick several photos that are shrunk, saved locally and uploaded
 * one by one. Any other value merges two image files passed in the intent into one watermarked
 * picture and uploads it at once. The submit button validates every dynamic field, then posts
 * their values with "picpath", which holds the uploaded path or paths. Scanner broadcasts fill the
 * scan field, and one shared progress dialog covers loading, uploads and submission.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.bright_kitchen.bean.SelfCheckConfigEntity;
import cn.mellavan.bright_kitchen.bean.SelfCheckItemEntity;
import cn.mellavan.bright_kitchen.widget.PinchImageView;
import cn.mellavan.common.activity.MultiImageSelector7Activity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.ImageUtil;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LoadingUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.common.util.TUIKitDialog;
import cn.mellavan.common.widget.SelfCheckDateLayout;
import cn.mellavan.common.widget.SelfCheckInputLayout;
import cn.mellavan.common.widget.SelfCheckLayout;
import cn.mellavan.common.widget.SelfCheckScanInputLayout;
import cn.mellavan.common.widget.SelfDropdownLayout;
import cn.mellavan.cybiz.app.ui.adapter.ImagePickerAdapter;
import cn.mellavan.cybiz.app.utils.WatermarkUtil;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.ltbiz.app.common.entity.ImageUploadEntity;
import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;
import com.jolimark.printtest.util.ToastUtil;

import io.vov.vitamio.utils.DateUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Holds all screen state itself. The upload results in buspicpath, success_image and
 * uploadedLocalPaths are read later by the submit path, so they must stay in step with the photo
 * lists.
 */
@SuppressLint("NonConstantResourceId")
public class CompanySelfAddActivity2 extends CustomActivity {

    public static final int CALL_SELF_PHOTO = 8;
    @BindView(R.id.img_path)
    ImageView imgPath;
    @BindView(R.id.pitch_tv)
    TextView pitchTv;
    @BindView(R.id.company_self_pinch)
    PinchImageView companySelfPinch;
    @BindView(R.id.company_self_memo_eidt)
    EditText companySelfMemoEidt;
    @BindView(R.id.zj_scbg_rv)
    RecyclerView zjScbgRv;
    @BindView(R.id.food_cy_ybz_pic_layout)
    LinearLayout foodCyYbzPicLayout;
    @BindView(R.id.pre_btn_add)
    MaterialRippleLayout preBtnAdd;
    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout ccwbCommonTitleBarLayoutLeft;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.food_common_title_bar_right_image)
    ImageView foodCommonTitleBarRightImage;
    @BindView(R.id.food_common_title_bar_right_tv)
    TextView foodCommonTitleBarRightTv;
    @BindView(R.id.common_title_bar_layout_right)
    LinearLayout commonTitleBarLayoutRight;
    @BindView(com.gallerix.y_15_self_check.R.id.titlebar)
    LinearLayout titlebar;
    @BindView(R.id.toolbar_right_btn)
    TextView toolbarRightBtn;

    /**
     * Receives the field views built by createFields, in the order the server lists the items.
     */
    @BindView(com.jaeger.library.R.id.container)
    ViewGroup container;
    @BindView(com.lxj.xpopup.R.id.scrollView)
    ScrollView scrollView;

    private CompanySelfAddActivity2 mContext;
    private String token;
    private String svrcode;
    /**
     * In single-photo mode this is the server path of the watermarked upload. In report mode it is
     * rebuilt at submit time as a comma-joined list. It stays empty until an upload succeeds, and
     * onClick treats non-empty as permission to submit in single-photo mode.
     */
    private String buspicpath = "";
    /**
     * The finished watermarked bitmap; it is shown in the thumbnail and the zoom view only after
     * its upload returns a path.
     */
    private Bitmap pitchBitmap;
    private ProgressDialog progressDialog;
    /**
     * Coordinates are kept as strings from shared preferences and are printed into the watermark
     * only when the longitude is non-empty.
     */
    private String mLang;
    private String mLat;
    private String imgYYZZ = "";
    /**
     * Target for scanned codes; it stays null until a type-4 field is built.
     */
    private SelfCheckScanInputLayout selfCheckScanInputLayout;

    /**
     * Every built field in build order. Both validation and submission walk this list, and each
     * field adds one body parameter under its own key.
     */
    private ArrayList<SelfCheckLayout> layoutArray = new ArrayList<>();
    private String mAddr = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_self_add2);
        // Binding must come after setContentView, because ButterKnife looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
        mContext = this;
        token = SystemUtils.getSharedPreferences(mContext, "userkey");


        // The mode key is required: it is dereferenced with equals right below, so a missing extra
        // ends onCreate with an exception.
        svrcode = getIntent().getStringExtra("svrcode");
        ccwbCommonTitleBarTvTitle.setText("企业自查");
        // One dialog is shared by every request on this screen; each response handler cancels it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("数据加载中....");
        progressDialog.setCancelable(true);
        // This listener is set after ButterKnife.bind, so it is the one the button keeps, and a
        // press goes to onClick, which checks the upload before postForm.
        preBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CompanySelfAddActivity2.this.onClick(preBtnAdd);
            }
        });

        // Must run before makeWaterPicV2, which reads waterText and waterStringDate to draw the
        // watermark.
        makeWaterString();
        // 判断过来的是哪种svrcode
        if (svrcode.equals("SelfCheckReport")) {
            // Report mode swaps the single thumbnail for a photo grid. The add tile opens the
            // picker after the camera permission check, and tapping a photo asks to delete it.
            imgPath.setVisibility(View.GONE);
            zjScbgRv.setVisibility(View.VISIBLE);
            this.bspLists = new ArrayList<>();
            this.imagePickerAdapter = new ImagePickerAdapter(this);
            this.zjScbgRv.setAdapter(imagePickerAdapter);
            imagePickerAdapter.setOnAddPicClickListener(new ImagePickerAdapter.OnAddPicClickListener() {
                @Override
                public void onAddItemClick(View view, int position) {
                    showAll();
                }
            });
            // 删除图像

            this.imagePickerAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Keeps the tapped index so the confirm handler in initDelete knows which
                    // photo to remove.
                    mPosition = position;
                    initDelete();
                }
            });
        } else {
            // The intent supplies a foreground photo path ("self") and a background path
            // ("background"), which are merged and uploaded right away.
            String selfFilePath = getIntent().getStringExtra("self");
            String backFilePath = getIntent().getStringExtra("background");
            makeWaterPicV2(selfFilePath, backFilePath);

        }
        // Field configuration is loaded in both modes, after the mode-specific setup.
        requestPageLayoutData();
    }


    /**
     * 获取布局数据
     */
    private void requestPageLayoutData() {
        // Fetches the field list for this svrcode. Fields are built only when the server flag is
        // set and the data list is non-empty; otherwise the server's message is shown.
        RequestParams params = new RequestParams(SystemConfig.URL.CY_Company_SELF_CONFIG);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("svrcode", svrcode);

        progressDialog.setMessage("正在加载...");
        progressDialog.show();

        x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {

                progressDialog.cancel();

                try {

                    SelfCheckConfigEntity baseEntity = JSONHelper.getObject(result, SelfCheckConfigEntity.class);
                    if (baseEntity.isTerminalExistFlag() && baseEntity.getData() != null
                            && baseEntity.getData().size() > 0) {
                        createFields(baseEntity.getData());
                    } else {
                        Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception ex) {
                    LogUtil.e("error", ex.toString());
                    Toast.makeText(getApplicationContext(), "数据加载失败", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 添加元素
     *
     * @param items
     */
    private void createFields(List<SelfCheckItemEntity> items) {

        // Type codes map to four widgets: 1 text input, 2 dropdown, 3 date, 4 scan input. Null
        // items and any other type code add nothing.
        for (SelfCheckItemEntity item : items) {

            if (item == null) {
                continue;
            }
            SelfCheckLayout layout = null;
            switch (item.getType()) {
                case 1:
                    layout = new SelfCheckInputLayout(this);
                    break;
                case 2:
                    layout = new SelfDropdownLayout(this);
                    break;
                case 3:
                    layout = new SelfCheckDateLayout(this);
                    break;
                case 4:
                    layout = new SelfCheckScanInputLayout(this);
                    // Scanned codes go to the last scan field built, and one receiver is registered
                    // for all type-4 items.
                    selfCheckScanInputLayout = (SelfCheckScanInputLayout) layout;
                    registerScanBroadcastReceiver();
                    break;

            }
            if (layout != null) {
                // Each field is initialised from its item before it is shown. It is added to both
                // the container and layoutArray so that validation and posting include it.
                layout.init(item);
                container.addView(layout);
                layoutArray.add(layout);
            }
        }
    }

    /**
     * 生成水印字符串
     */
    private void makeWaterString() {
        mLat = SystemUtils.getSharedPreferences(this, "gsp_lat");
        mLang = SystemUtils.getSharedPreferences(this, "gps_lang");
        mAddr = SystemUtils.getSharedPreferences(this, "gps_address");

        String entername = SystemUtils.getSharedPreferences(mContext, "empcode");
        String tz = getIntent().getStringExtra("tz");
        String addr = SystemUtils.getSharedPreferences(mContext, "entaddr");
        // The timestamp is taken once, when the screen opens, and that same time is drawn onto the
        // photo.
        waterStringDate = DateUtils.getDate("yyyy-MM-dd HH:mm:ss");
        waterText = entername + " " + tz + " " + addr;
        if ("79".equals(svrcode)) {

        }
        // Builds "address(longitude°, latitude°) tz masked-phone". For example, with address "A",
        // longitude "120.1", latitude "30.2", tz "T" and phone "13800001111", it gives "A(120.1°,
        // 30.2°) T 138****1111". A null tz is appended as the text "null".
        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isEmpty(mAddr)) sb.append(mAddr);
        if (!StringUtils.isEmpty(mLang)) {
            sb.append("(");
            sb.append(mLang);
            sb.append("°, ");
            sb.append(mLat);
            sb.append("°) ");
        }
        sb.append(tz);
        sb.append(" ");
        String phone = SystemUtils.getSharedPreferences(mContext, "phone");
        // Keeps the first three and last four characters of an 11-digit number. The stored phone
        // must have at least 11 characters, or substring throws.
        String secretPhone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
        sb.append(secretPhone);
        waterText = sb.toString();
    }


    @OnClick({R.id.img_path, R.id.pre_btn_add, R.id.ccwb_common_title_bar_layout_left,
            R.id.toolbar_right_btn})
    public void onClick(View view) {
        // ButterKnife routes the bound views here, and the submit button reaches it through the
        // listener set in onCreate.
        switch (view.getId()) {
            case R.id.img_path:
                companySelfPinch.setVisibility(View.VISIBLE);
                break;
            case R.id.pre_btn_add:
                LogUtil.e("ddsfec", "onClick: ");
                // Report mode always goes on, and postForm checks its photos itself. Single-photo
                // mode needs buspicpath to be non-empty, which means the watermarked upload
                // returned a path.
                if (svrcode.equals("SelfCheckReport") || buspicpath.length() > 0) {
                    postForm();
                } else {
                    Toast.makeText(mContext, "图片上传失败可重新尝试", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ccwb_common_title_bar_layout_left:
                // The title-bar back arrow first closes the full-screen zoom view, the same way
                // onBackPressed does, and only otherwise closes the screen.
                if (companySelfPinch.getVisibility() == View.VISIBLE) {
                    companySelfPinch.setVisibility(View.GONE);
                } else {
                    this.finish();
                }
                break;

        }
    }

    File outputImage;
    private Uri imageUri;

    /**
     * Prepares a fixed file in the external cache and starts the camera with request code 400,
     * asking it to write the capture to that file.
     */
    private void getWaterPhoto() {
        outputImage = new File(getExternalCacheDir(), "output_image.jpg");
        // An old capture is deleted and a fresh empty file is created, so the camera writes into a
        // new file.
        if (outputImage.exists()) {
            outputImage.delete();
            try {
                outputImage.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(mContext,
                    getApplication().getApplicationInfo().packageName + ".FileProvider",
                    outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//调用系统拍照功能
        intent.putExtra("android.intent.extras.CAMERA_FACING_FRONT", 1);//打开前置
        LogUtil.e("ddsfec", "getWaterPhoto: " + imageUri);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 400);
    }

    /**
     * 提交数据
     */
    private void postForm() {

        // Nothing is sent if any field fails its own check.
        if (checkAllFields()) {
            String url = SystemConfig.URL.CY_Company_SELF_ADD;
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("svrcode", svrcode);
            params.addBodyParameter("memo", companySelfMemoEidt.getText().toString());
            // Report mode needs at least one picked photo. It then joins the uploaded server paths
            // with commas: ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg", and an empty entry shows up as
            // adjacent commas, as in "a.jpg,,c.jpg".
            if (svrcode.equals("SelfCheckReport")) {
                if (bspLists.size() != 0) {
                    // buspicpath 栗子 1.jpg,2.jpg,3.jpg
                    buspicpath = "";
                    if (TextUtils.isEmpty(buspicpath)) {
                        // String.join exists only from API 26, so older devices build the same
                        // string with a loop.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            buspicpath = String.join(",", success_image);
                        } else {
                            for (int i = 0; i < success_image.size(); i++) {
                                buspicpath += (i > 0 ? "," : "") + success_image.get(i);
                            }

                        }
                    }
                } else {
                    Toast.makeText(this, "请您上传企业自查照片", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Sent in both modes: the single watermark path or the joined list.
            params.addBodyParameter("picpath", buspicpath);


            // Each field adds its own key and value; a key used by two fields is sent twice.
            for (SelfCheckLayout layout : layoutArray) {

                params.addBodyParameter(layout.getKey(), layout.getInputValue());
            }

            LogUtil.e("url", url);
            progressDialog.setMessage("正在提交数据，请稍候");
            progressDialog.show();
            x.http().post(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {

                    LogUtil.e("json", result);
                    progressDialog.cancel();
                    try {
                        BaseEntity baseEntity = JSONHelper.getObject(result, BaseEntity.class);
                        // On success the server message is shown and the screen closes; otherwise
                        // the message is shown and the form stays open for another try.
                        if (baseEntity.isTerminalExistFlag()) {

                            Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        LogUtil.e("error", ex.toString());
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    LogUtil.e("HTTPERROR", ex.toString());
                    Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                    progressDialog.cancel();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        }
    }

    /**
     * 上传照片
     *
     * @param path
     */
    private void upLoadPic(final String path) {
        // Sends the watermarked file as a multipart "file_upload" part. The "msg" field of the
        // response is taken as the stored server path. A non-empty msg sets buspicpath and shows
        // the preview, while an empty msg leaves buspicpath as it was.
        String url = SystemConfig.URL.webuploader;
        LogUtil.e("url", url);
        progressDialog.setMessage("正在上传图片，请稍候");
        progressDialog.show();

        RequestParams params = new RequestParams(url);
        params.setMultipart(true);
        File file = new File(path);
        params.addBodyParameter("file_upload", file);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtil.e("ddsfec", result);
                progressDialog.cancel();
                try {
                    ImageUploadEntity imageUploadEntity = JSONHelper.getObject(result, ImageUploadEntity.class);
                    if (imageUploadEntity != null) {
                        if (imageUploadEntity.getMsg().length() > 0) {
                            buspicpath = imageUploadEntity.getMsg();
                            imgPath.setImageBitmap(pitchBitmap);
                            companySelfPinch.setImageBitmap(pitchBitmap);
                            LoadingUtils.hideDialog();
                        }
                    } else {
                        buspicpath = "";
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.e("error", ex.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // The local watermarked file is deleted once the request ends, whether it
                // succeeded or failed.
                WatermarkUtil.delFile(path);
            }
        });
    }


    String waterText = "";
    String waterStringDate;
    private Bitmap waterPic;

    @Override
    public void onBackPressed() {

        // Back closes the zoom view first and leaves the screen only when the view is already
        // hidden.
        if (companySelfPinch.getVisibility() == View.VISIBLE) {
            companySelfPinch.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 注册扫描广播
     */
    private void registerScanBroadcastReceiver() {

        // Guard so that only one receiver is registered, however many scan fields the
        // configuration has.
        if (codeReceiver != null) {
            return;
        }
        codeReceiver = new CodeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.mellavan.scbiz.qrcode");
        registerReceiver(codeReceiver, filter);
    }


    @Override
    public void onDestroy() {

        // Unregistering only when a receiver exists, because unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered.
        if (this.codeReceiver != null) {
            this.unregisterReceiver(this.codeReceiver);
        }
        super.onDestroy();
    }

    private class CodeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The "result" extra is written into the last scan field that createFields built.
            if (intent.getAction().equals("cn.mellavan.scbiz.qrcode")) {

                String code = intent.getStringExtra("result");
                selfCheckScanInputLayout.setTextValue(code);
            }
        }
    }

    private CodeReceiver codeReceiver;

    /**
     * Stops at the first field that fails, so later fields are not checked on that pass. An empty
     * field list passes.
     */
    private boolean checkAllFields() {

        for (SelfCheckLayout layout : layoutArray) {
            boolean result = layout.checkContent();
            if (!result) {
                return false;
            }
        }
        return true;
    }

    /**
     * 申请相机权限后选择照片
     */
    private void showAll() {
        // The camera permission is requested before the picker opens, because the picker offers a
        // camera tile; denial does nothing.
        checkpressmision(new String[]{Manifest.permission.CAMERA}, new CustomActivity.PermissionListener() {
            @Override
            public void onGranted() {
                showImage();
            }

            @Override
            public void onDenied(List<String> deniedPermission) {

            }
        });
    }

    /**
     * 照片
     */
    private void showImage() {
        int select_count_mode = 0;
        Intent intent = new Intent(this, MultiImageSelector7Activity.class);
        // 令选择器显示相机
        intent.putExtra("show_camera", true);
        intent.putExtra("select_count_mode", select_count_mode);
        // 开启activity，为了选择结果
        startActivityForResult(intent, 200);
    }

    private ImagePickerAdapter imagePickerAdapter;
    /**
     * Local paths of the shrunk copies, in the order the grid shows them; the delete dialog
     * removes entries by grid position.
     */
    private ArrayList<String> bspLists;
    private int mPosition;

    /**
     * 删除图片
     */
    private void initDelete() {
        // Confirming removes the photo at mPosition, and its uploaded path too if its upload has
        // already finished.
        TUIKitDialog tuiKitDialog = new TUIKitDialog(this);
        tuiKitDialog.builder().setCancelable(true).setCancelOutside(true).setTitle("您确定要删除么？").setDialogWidth(0.75f)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The uploaded path is found through the local path recorded with it,
                        // since uploads finish asynchronously and success_image is filled in
                        // completion order.
                        String localPath = bspLists.remove(mPosition);
                        // A photo whose upload has not finished yet is only removed locally; when
                        // its response arrives, uploadPic drops it because the path is no longer
                        // in bspLists.
                        int uploadedIndex = uploadedLocalPaths.indexOf(localPath);
                        if (uploadedIndex >= 0) {
                            uploadedLocalPaths.remove(uploadedIndex);
                            success_image.remove(uploadedIndex);
                        }
                        imagePickerAdapter.notifyDataSetChanged();

                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only picker results with RESULT_OK are handled, and then the intent is expected to carry
        // "select_result".
        if (requestCode == 200) {

            if (resultCode == Activity.RESULT_OK) {
                // Get the result list of select image paths
                List<String> path = data.getStringArrayListExtra("select_result");
                // 在回调方法中，写上处理照片的代码
                for (int i = 0; i < path.size(); i++) {
                    // Each picked image is scaled to fit within 480x800 and saved under the app's
                    // resource folder. Its name is a per-second timestamp plus the loop index, so
                    // one batch yields names such as "<timestamp>0.jpg" and "<timestamp>1.jpg".
                    String strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;
                    // 图片命名
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                    String filename = dateFormat.format(new Date()) + i + ".jpg";
                    int MaxWidth = 480;
                    int MaxHeight = 800;
                    Bitmap photo = ImageUtil.getSmallBitmap(path.get(i), MaxWidth, MaxHeight);
                    // 将图片保存在本地
                    ImageUtil.savaImage(this, photo, strImgPath + filename);
                    bspLists.add(strImgPath + filename);
                }
                // Hands the grid the updated list and then starts the uploads.
                imagePickerAdapter.setImages(bspLists);
                initImage();
            }
        }
    }

    private ArrayList<String> success_image;
    private ArrayList<String> uploadedLocalPaths;

    // 上传图片
    private void initImage() {
        // Both result lists are rebuilt from scratch and every path in bspLists is uploaded again,
        // not only the new ones. success_image and uploadedLocalPaths grow together, so the same
        // index in each refers to one upload.
        success_image = new ArrayList<>();
        uploadedLocalPaths = new ArrayList<>();
        for (int i = 0; i < bspLists.size(); i++) {
            uploadPic(bspLists.get(i));
        }
    }

    /**
     * 上传自查图片
     *
     * @param path
     */
    private void uploadPic(final String path) {
        // Uploads one local photo as a multipart "file_upload" part. Results are appended in the
        // order responses arrive, which need not match bspLists order.
        String url = SystemConfig.URL.webuploader;
        LogUtil.e("url", url);
        progressDialog.setMessage("正在上传图片，请稍候");
        progressDialog.show();
        RequestParams params = new RequestParams(url);
        params.setMultipart(true);
        File file = new File(path);
        params.addBodyParameter("file_upload", file);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                progressDialog.cancel();
                try {
                    if (!bspLists.contains(path)) {
                        return; // deleted while its upload was pending
                    }
                    ImageUploadEntity imageUploadEntity = JSONHelper.getObject(result, ImageUploadEntity.class);
                    if (imageUploadEntity != null) {
                        // Only a non-empty "msg" is stored as a result; an empty one leaves both
                        // lists unchanged.
                        if (imageUploadEntity.getMsg().length() > 0) {
                            success_image.add(imageUploadEntity.getMsg());
                            uploadedLocalPaths.add(path);
                            Toast.makeText(CompanySelfAddActivity2.this, "上传成功", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A null parse result still adds an empty entry to keep the list length in
                        // step with the recorded local paths. An empty message adds nothing.
                        success_image.add("");
                        uploadedLocalPaths.add(path);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.e("error", ex.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });

    }

    // 新版本的生成水印方法

    /**
     * @param orginalPath 调用系统摄像头拍出来的照片
     * @param filepath    作为背景照片
     */
    private void makeWaterPicV2(String orginalPath, String filepath) {
        // The background is decoded and then rotated by the angle read from the file, so that a
        // sideways photo is drawn upright before it is measured.
        Bitmap bitmap = BitmapFactory.decodeFile(filepath);
        if (bitmap == null) {
            ToastUtil.show(mContext, "获取图片失败");
        } else {
            bitmap = WatermarkUtil.rotateBitmap(bitmap, WatermarkUtil.readPictureDegree(filepath));
            if (bitmap == null) {
                ToastUtil.show(mContext, "图片加载失败");
            } else {
                int height = bitmap.getHeight();
                int width = bitmap.getWidth();
                int limit_height = 0;// 限制图片最大高度
                int limit_width = 0;// 限制图片最大宽度
                int limit_textSize;// 字体大小
                // 横屏时msize以高作为基准，竖屏时以宽作为基准
                if (height > width) {
                    limit_width = width / 4;
                    limit_textSize = width / 20;
                } else {
                    limit_height = height / 4;
                    limit_textSize = height / 18;
                }
                // 通过计算字符串长度，动态调整文字大小
                limit_textSize = calculateTextSize(width, waterText, limit_textSize);
                // 前景图片
                Bitmap bitmapSelf = BitmapFactory.decodeFile(orginalPath);
                // The foreground photo is scaled down to the limit chosen above before it is
                // inset.
                Bitmap bitmapWater = WatermarkUtil.scaleBitmapLimit(bitmapSelf, limit_height, limit_width);
                // 背景图片
                Bitmap bitmapBackground = bitmap;
                // 把摄像头拍照的图片添加到背景图片中
                Bitmap markBitmap = WatermarkUtil.addRectWatermark(bitmapBackground, bitmapWater, true);
                // 添加字符串
                Bitmap textBitmap = WatermarkUtil.addTextWatermark(markBitmap, waterText, limit_textSize, 0xFFFF0000, 5,
                        markBitmap.getHeight() - limit_textSize * 3 / 2, Paint.Align.LEFT, false);
                // 添加日期到图片
                pitchBitmap = WatermarkUtil.addTextWatermark(textBitmap, waterStringDate, limit_textSize, 0xFFFF0000, markBitmap.getWidth() - waterStringDate.length() * 6 / 10 * limit_textSize,
                        markBitmap.getHeight() - limit_textSize / 2, false);
                // The file name is built from waterText, with characters not allowed in file names
                // replaced, so the rest of the watermark text becomes part of the cache file name.
                File file = new File(getExternalCacheDir().getAbsolutePath() + File.separator + waterText.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_") + ".jpg");
                // The merged image is saved as JPEG and its upload starts. The two input files are
                // deleted straight away, because the merged file now holds the result.
                WatermarkUtil.save(pitchBitmap, file, Bitmap.CompressFormat.JPEG, false);
                upLoadPic(file.getPath());
                WatermarkUtil.delFile(orginalPath);
                WatermarkUtil.delFile(filepath);
                progressDialog.dismiss();
            }
        }
    }

    // 动态调整文字的大小
    private int calculateTextSize(int bitmapwidth, String text, int defaultSize) {
        // Measures the text with a default Paint and lowers the size by 5 until the width fits.
        // For example, at size 54 a text wider than 1080 pixels is tried again at 49, then 44.
        // Text that already fits is returned at the starting size.
        Paint p = new Paint();
        while (true) {
            float temp;
            p.setTextSize(defaultSize);
            temp = p.measureText(text);
            if (temp > bitmapwidth) {
                defaultSize -= 5;
            } else {
                break;
            }
        }
        return defaultSize;
    }


}
