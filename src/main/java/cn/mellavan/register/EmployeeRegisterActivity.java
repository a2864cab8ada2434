/*
 * onCreate fills the user type and login name, then getDetail loads the employee record into the
 * form and sets facepic from it. Tapping the photo opens the image selector; onActivityResult
 * saves and shows the picked image, clears facepic and starts uploadPic, whose answer sets facepic
 * to the server path. submit sends the form only while facepic is non-empty, so saving works after
 * a loaded photo or a finished upload. The fields id, facepic and localFace are the state these
 * steps share, and encodedFields switches decoding on load and encoding on save together.
 */
package cn.mellavan.register;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.balysv.materialripple.MaterialRippleLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import cn.mellavan.common.activity.MultiImageSelector7Activity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.Encoder;
import cn.mellavan.common.util.ImageUtil;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.widget.MyImageDialog;
import cn.mellavan.cybiz.app.common.entity.CY_CYRYUpdateEntity;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.ltbiz.app.common.entity.ImageUploadEntity;
import cn.mellavan.scbiz.app.ui.R;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 人脸维护: the logged-in employee's record (extras "id" = employee id, "idcard" = login name)
 * with its face photo. The photo is picked, uploaded (URL.webuploader) and saved on the employee
 * record (URL.CY_CYRY_UPDATE, as CY_CYRYRecordUpdateActivity does).
 */
public class EmployeeRegisterActivity extends CustomActivity {
    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout ccwbCommonTitleBarLayoutLeft;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.jkz_yhlx_tv)
    TextView jkzYhlxTv;
    @BindView(R.id.food_sc_edt_1)
    TextView foodScEdt1;
    @BindView(R.id.jkz_sfzhm_tv)
    TextView jkzSfzhmTv;
    @BindView(R.id.food_sc_edt_2)
    EditText foodScEdt2;
    @BindView(R.id.jkz_xm_tv)
    TextView jkzXmTv;
    @BindView(R.id.food_sc_edt_3)
    EditText foodScEdt3;
    @BindView(R.id.jkz_xb_tv)
    TextView jkzXbTv;
    @BindView(R.id.food_sc_edt_4)
    TextView foodScEdt4;
    @BindView(R.id.jkz_sjhm_tv)
    TextView jkzSjhmTv;
    @BindView(R.id.food_sc_edt_5)
    EditText foodScEdt5;
    @BindView(R.id.jkz_gh_tv)
    TextView jkzGhTv;
    @BindView(R.id.food_sc_edt_6)
    EditText foodScEdt6;
    @BindView(R.id.cyry_rltp_tv)
    TextView cyryRltpTv;
    @BindView(R.id.cyry_rltp_img)
    ImageView cyryRltpImg;
    @BindView(R.id.look_big_img_rl)
    TextView lookBigImgRl;
    @BindView(R.id.food_sc_btn_add)
    MaterialRippleLayout foodScBtnAdd;

    /**
     * Employee id from the "id" extra; sent as "id" by both getDetail and submit, and null if the
     * extra is absent.
     */
    private String id;
    /**
     * Server path of the face photo; empty means there is no usable one. getDetail sets it, a new
     * pick clears it, a good upload sets it again, and submit refuses to run while it is empty.
     */
    private String facepic = "";
    /**
     * Local file of the most recently picked photo; the preview prefers it, and uploadPic compares
     * against it to drop answers for older picks.
     */
    private String localFace = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_register);
        ButterKnife.bind(this);
        // Read before getDetail runs, since the detail request sends it.
        id = getIntent().getStringExtra("id");
        ccwbCommonTitleBarTvTitle.setText("人脸维护");
        foodScEdt1.setText(isEmployee() ? "从业人员" : "企业用户");
        // The login name shows first and is replaced only if the loaded record carries a non-empty
        // ID number.
        foodScEdt2.setText(getIntent().getStringExtra("idcard"));
        getDetail();
    }

    private void getDetail() {
        // An "enttypes" value of "3" selects the CY_CYRY detail endpoint and any other value
        // selects the employee detail one; both get the same two parameters.
        String url = "3".equals(SystemUtils.getSharedPreferences(this, "enttypes")) ? SystemConfig.URL.CY_CYRY_DETAIL : SystemConfig.URL.GET_EMPLOYEE_DETAIL;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("id", id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                CY_CYRYUpdateEntity entity = JSONHelper.getObject(result, CY_CYRYUpdateEntity.class);
                // A null entity means the answer could not be parsed, so a generic message shows;
                // an entity with no employee shows the server's own message.
                if (entity == null || entity.getEmployee() == null) {
                    Toast.makeText(EmployeeRegisterActivity.this, entity == null ? "网络不给力" : entity.getErrMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                CY_CYRYUpdateEntity.EmployeeBean bean = entity.getEmployee();
                String name = bean.getName(), idcard = bean.getIdcard(), phone = bean.getPhone();
                // As in CY_CYRYRecordUpdateActivity: on EVN 0, 2 and 22 these arrive encoded.
                if (encodedFields()) {
                    // Decoding uses the same key that field() encodes with in submit, so a value
                    // loaded here and saved unchanged goes back in the same form.
                    name = Encoder.decode(SystemConfig.String_key, name);
                    idcard = Encoder.decode(SystemConfig.String_key, idcard);
                    phone = Encoder.decode(SystemConfig.String_key, phone);
                }
                if (!TextUtils.isEmpty(idcard)) {
                    foodScEdt2.setText(idcard);
                }
                foodScEdt3.setText(name);
                // Code "1" shows as 男 and "2" as 女; any other value, null included, is shown as it
                // arrived.
                foodScEdt4.setText("1".equals(bean.getSex()) ? "男" : "2".equals(bean.getSex()) ? "女" : bean.getSex());
                foodScEdt5.setText(phone);
                foodScEdt6.setText(bean.getJobno());
                // A missing photo becomes "" so the emptiness checks here, in the preview and in
                // submit treat it as no photo.
                facepic = bean.getFacepic() == null ? "" : bean.getFacepic();
                if (!TextUtils.isEmpty(facepic)) {
                    // The stored path becomes a URL through HTTP0 plus transPicpath, the same way
                    // the preview builds it.
                    x.image().bind(cyryRltpImg, SystemConfig.HTTP0 + StringTool.transPicpath(facepic));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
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
     * Branches on the id of the clicked view; a view whose id is not listed does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ccwb_common_title_bar_layout_left:
                finish();
                break;
            case R.id.cyry_rltp_img:
                Intent intent = new Intent(this, MultiImageSelector7Activity.class);
                intent.putExtra("show_camera", true);
                intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
                // Request code 200 has to match the check in onActivityResult, or the picked photo
                // is ignored.
                startActivityForResult(intent, 200);
                break;
            case R.id.look_big_img_rl:
                // The local pick wins over the server photo, so right after picking the preview
                // shows the new image even before its upload finishes; with neither, path stays
                // empty and a hint shows.
                String path = !TextUtils.isEmpty(localFace) ? localFace
                        : TextUtils.isEmpty(facepic) ? "" : SystemConfig.HTTP0 + StringTool.transPicpath(facepic);
                if (TextUtils.isEmpty(path)) {
                    Toast.makeText(this, "暂无人脸照片", Toast.LENGTH_SHORT).show();
                } else {
                    List<String> list = new ArrayList<>();
                    list.add(path);
                    // The dialog gets a one-item list and index 0, so only this photo can be
                    // viewed.
                    new MyImageDialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen, 0, 0, path, list, 0).show();
                }
                break;
            case R.id.food_sc_btn_add:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled pick or a missing result Intent leave the current photo
        // as it is.
        if (requestCode == 200 && resultCode == RESULT_OK && data != null) {
            List<String> paths = data.getStringArrayListExtra("select_result");
            if (paths == null || paths.isEmpty()) {
                return;
            }
            // The file name comes from the current time down to the second, so two picks in the
            // same second get the same name.
            String file = SystemConfig.AndroidConfig.FILERESOURCES + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
            // The same bitmap is both saved to the file and shown, so the preview matches what
            // gets uploaded.
            Bitmap photo = ImageUtil.getSmallBitmap(paths.get(0), 480, 800);
            ImageUtil.savaImage(this, photo, file);
            // If saving left no file, the original picked path is uploaded instead, so the upload
            // always has a source.
            localFace = new File(file).exists() ? file : paths.get(0);
            cyryRltpImg.setImageBitmap(photo);
            // Cleared so that submit waits for this photo's upload instead of saving the earlier
            // server photo while a new one is shown.
            facepic = "";
            uploadPic(localFace);
        }
    }

    private void uploadPic(final String path) {
        RequestParams params = new RequestParams(SystemConfig.URL.webuploader);
        params.setMultipart(true);
        params.addBodyParameter("file_upload", new File(path));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An answer for an older pick is dropped: if photo A is still uploading when photo
                // B is picked, localFace is B, so A's path never lands in facepic.
                if (!path.equals(localFace)) {
                    return;
                }
                ImageUploadEntity entity = JSONHelper.getObject(result, ImageUploadEntity.class);
                // The server path comes back in msg; an empty msg leaves facepic empty, so submit
                // stays blocked.
                if (entity != null && !TextUtils.isEmpty(entity.getMsg())) {
                    facepic = entity.getMsg();
                } else {
                    Toast.makeText(EmployeeRegisterActivity.this, "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // facepic stays empty after a failed upload, so saving needs a new pick.
                Toast.makeText(EmployeeRegisterActivity.this, "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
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
     * Used both by getDetail, to decode, and by field, to encode, so one switch controls both
     * directions.
     */
    private static boolean encodedFields() {
        return SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22;
    }

    /** A name, ID number or phone as the employee record keeps it (encoded on EVN 0, 2 and 22). */
    private static String field(String value) {
        return encodedFields() ? Encoder.encode(SystemConfig.String_key, value) : value;
    }

    private void submit() {
        // Blocks saving until a server photo path exists, whether loaded or freshly uploaded.
        if (TextUtils.isEmpty(facepic)) {
            Toast.makeText(this, "请先拍摄人脸照片", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams(SystemConfig.URL.CY_CYRY_UPDATE);
        // userid and userkey come from shared preferences written elsewhere; an unset key sends
        // whatever getSharedPreferences returns for it.
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("id", id);
        // ID number, name and phone go through field, so they are encoded on the same EVN values
        // that getDetail decodes; jobno and facepic are sent as plain text.
        params.addBodyParameter("idcard", field(foodScEdt2.getText().toString()));
        params.addBodyParameter("name", field(foodScEdt3.getText().toString()));
        params.addBodyParameter("phone", field(foodScEdt5.getText().toString()));
        params.addBodyParameter("jobno", foodScEdt6.getText().toString());
        params.addBodyParameter("facepic", facepic);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                BaseEntity entity = JSONHelper.getObject(result, BaseEntity.class);
                // Only a parsed answer with its flag set counts as saved and closes the screen;
                // the form stays open on any other answer.
                if (entity != null && entity.isTerminalExistFlag()) {
                    Toast.makeText(EmployeeRegisterActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(EmployeeRegisterActivity.this, entity == null ? "保存失败" : entity.getErrMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(EmployeeRegisterActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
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
