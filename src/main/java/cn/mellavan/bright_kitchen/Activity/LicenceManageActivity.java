/*
 * Lets the user pick, preview and upload two licence images and choose dates for two text fields.
 * Tapping an image area asks for camera permission and sets imgTag to 1 for the jyzz slot or 2 for
 * the xkz slot. It then opens a single-image picker with request code 200. onActivityResult
 * shrinks each returned picture, saves a timestamped copy and passes it to addPicView, which shows
 * it with Glide, starts the multipart upload and keeps the local path for the full-screen viewer.
 * The upload callback stores the server-returned path in jyzzUrl or xkzUrl. imgTag is written
 * before the picker opens and read only when the result arrives, so it must be set first.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.common.activity.MultiImageSelector7Activity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.ImageUtil;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.UIHelper;
import cn.mellavan.ltbiz.app.common.entity.ImageUploadEntity;
import cn.mellavan.scbiz.app.ui.R;

import com.bumptech.glide.Glide;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LicenceManageActivity extends CustomActivity {

    /**
     * Built once in setProgressDialog during onCreate; uploadPic shows it and both upload
     * callbacks close it, so it must exist before any upload starts.
     */
    private ProgressDialog progressDialog;
    /**
     * Server path from the last successful upload for slot 1; it is reset to empty when the
     * response cannot be turned into an entity.
     */
    private String jyzzUrl;
    private String xkzUrl;
    /**
     * Slot chosen before the picker opens: 1 routes the next picked image to jyzz, and any other
     * value routes it to xkz.
     */
    private int imgTag;
    /**
     * Local path of the compressed copy shown in jyzz, sent to LicenseActivity by big_2; it keeps
     * its initial value until an image is picked.
     */
    private String jyzzPath = "";
    private String xkzPath = "";

    @BindView(R.id.business_tv)
    TextView business_tv;
    @BindView(R.id.licence_tv)
    TextView licence_tv;
    @BindView(R.id.status_tv) //证书的状态
    TextView status_tv;
    @BindView(R.id.img_xkz) //许可证的图片
            ImageView xkz;
    @BindView(R.id.img_jyzz)
            ImageView jyzz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the soft keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_licence_manage);

        ButterKnife.bind(this);

        // Runs before any click can start an upload, because uploadPic calls show() on this
        // dialog.
        setProgressDialog();

        getLicenseData();
    }

    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在加载，请稍候");
        progressDialog.setCancelable(false);
    }

    /**
     * 获取许可证数据
     */
    private void getLicenseData() {
    }

    /**
     * Six views share this handler: big_1 and big_2 open the viewer, licence_iv and business_iv
     * open date dialogs, and the two ll_layout areas start the pick-and-upload flow.
     */
    @OnClick({R.id.big_1, R.id.licence_iv, R.id.ll_layout_xkz, R.id.business_iv, R.id.ll_layout_jyzz, R.id.big_2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.big_1:
                Intent intent1 = new Intent(this, LicenseActivity.class);
                // Sends the local permit image path rather than the uploaded server path, and asks
                // the viewer to switch to landscape.
                intent1.putExtra("url", xkzPath);
                intent1.putExtra("landscape", true);
                startActivity(intent1);
                break;
            case R.id.licence_iv:
                UIHelper.showDatePicerDialog(this, licence_tv);
                break;
            case R.id.ll_layout_xkz: //上传许可证
                checkpressmision(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        // Tag 2 must be stored before the picker opens, since the result is routed
                        // by this value later.
                        imgTag = 2;
                        choseItemsByPic();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {

                    }
                });

                break;

            case R.id.ll_layout_jyzz:
                checkpressmision(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        // Tag 1 sends the coming picture to the jyzz slot.
                        imgTag = 1;
                        choseItemsByPic();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {

                    }
                });

                break;
            case R.id.big_2:
                Intent intent2 = new Intent(this, LicenseActivity.class);
                intent2.putExtra("url", jyzzPath);
                intent2.putExtra("landscape", true);
                startActivity(intent2);
                break;

            case R.id.business_iv:
                UIHelper.showDatePicerDialog(this, business_tv);
                break;

            default:
                break;
        }
    }

    /**
     * 选择图片
     */
    private void choseItemsByPic() {
        // Opens the picker in single-select mode with a camera entry; request code 200 must match
        // the check in onActivityResult.
        Intent intent = new Intent(this, MultiImageSelector7Activity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes are ignored.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            List<String> path = data.getStringArrayListExtra("select_result");
            List<String> small = new ArrayList<>();
            int i = 0;
            for (; i < path.size(); i++) {
                String strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;
                // Names the copy from the current time to the second plus the loop index, so index
                // 0 ends in 0.jpg and index 1 in 1.jpg, keeping names apart within the same
                // second.
                String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + i + ".jpg";
                final int reqWidth = 480;
                final int reqHeight = 800;
                // Decodes the picture scaled toward 480 by 800 so that a smaller file is saved and
                // uploaded.
                Bitmap photo = ImageUtil.getSmallBitmap(path.get(i), reqWidth, reqHeight);
                ImageUtil.savaImage(this, photo, strImgPath + fileName);
                small.add(strImgPath + fileName);
            }
            if (small.size() > 0) {
                // Each saved copy is shown and uploaded; in single-select mode this normally runs
                // once.
                for (i = 0; i < small.size(); i++) {
                    addPicView(small.get(i));
                }
            }
        }
    }

    /**
     * Routes by imgTag: 1 fills jyzz and uploads as type 1, any other value fills xkz and uploads
     * as type 2. The local path is stored after the upload starts.
     */
    private void addPicView(String path) { //这个添加图片就是为了上传到服务器上面去
        if (imgTag == 1) {
            Glide.with(this).load(path).into(jyzz);
            uploadPic(1, path);
            jyzzPath = path;
        } else {
            Glide.with(this).load(path).into(xkz);
            uploadPic(2, path);
            xkzPath = path;
        }
    }

    /**
     * type mirrors imgTag and decides which URL field the response fills. The file is posted as
     * the multipart field file_upload to SystemConfig.URL.webuploader.
     */
    private void uploadPic(final int type, final String path) { //上传图片到服务器
        String url = SystemConfig.URL.webuploader;
        LogUtil.e("url", url);
        progressDialog.setMessage("正在上传图片，请稍候");
        // The dialog cannot be cancelled, so it blocks the screen until onError or onSuccess
        // closes it.
        progressDialog.show();
        RequestParams params = new RequestParams(url);
        params.setMultipart(true);
        params.addBodyParameter("file_upload", new File(path));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                progressDialog.cancel();
                ImageUploadEntity imageUploadEntity = null;
                try {
                    imageUploadEntity = JSONHelper.getObject(result, ImageUploadEntity.class);
                    if (imageUploadEntity != null) {
                        //获取到图片的路径
                        if (imageUploadEntity.getMsg().length() > 0) {
                            if (type == 1) {
                                jyzzUrl = imageUploadEntity.getMsg();
                            } else {
                                xkzUrl = imageUploadEntity.getMsg();
                            }
                        }
                    } else {
                        // When the response cannot be mapped to an entity, the slot's server URL
                        // is cleared so no stale path remains.
                        if (type == 1) {
                            jyzzUrl = "";
                        } else {
                            xkzUrl = "";
                        }
                        Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception while parsing or reading the response only logs and shows a
                    // toast; the stored URLs stay as they were.
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                    Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
