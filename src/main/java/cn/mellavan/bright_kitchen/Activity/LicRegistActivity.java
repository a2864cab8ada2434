/*
 * Collects a shop's registration details and posts them. onClick routes each tap: the registration
 * type comes from a resource array, shop type and size come from server dictionaries, the location
 * from a map screen, and the permit photo from a single-image picker. Results return through
 * onActivityResult: the map fills lang and lat, and a chosen photo is previewed and uploaded, with
 * the upload reply's message becoming xkzPath. regist checks the required fields in a fixed order,
 * posts everything, shows the server's message, and on success moves to password login.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.mellavan.common.activity.MultiImageSelector7Activity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.cybiz.app.common.entity.rcgl.CY_DtypeResult;
import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;
import cn.mellavan.cybiz.app.ui.activity.MyMapActivity;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.ltbiz.app.common.entity.ImageUploadEntity;
import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shop registration by licence: the phone and licence number come from the first registration
 * step (extras firstphone, firstlicno, as RegistNewActivity gets them); the user adds the shop's
 * name, type, size, location, contact, credit code, password and a photo of the permit, and the
 * shop is registered (YN_REGIST_URL). Nothing in the app starts this screen.
 */
@SuppressLint("NonConstantResourceId")
public class LicRegistActivity extends CustomActivity {

    /**
     * The two request codes let onActivityResult tell a map result from a picker result.
     */
    private static final int PICK_LOCATION = 100;
    private static final int PICK_PERMIT = 200;

    LinearLayout ccwbCommonTitleBarLayoutLeft;
    TextView ccwbCommonTitleBarTvTitle;
    TextView toolbarRightBtn;
    TextView foodCommonTitleBarRightTv;
    ImageView foodCommonTitleBarRightImage;
    LinearLayout commonTitleBarLayoutRight;
    LinearLayout titlebar;
    EditText edRegistPass;
    EditText edRegistEntname;
    TextView tvRegistType;
    EditText edRegistRegcode;
    EditText edRegistLxr;
    EditText edRegistLocation;
    TextView tvBtnLocation;
    ImageView imgXkz;
    LinearLayout llLayoutXkz;
    MaterialRippleLayout btnRegist;
    EditText tvRegistLicnoTv;
    EditText tvRegistPhoneTv;
    TextView tvRegistShoptype;
    TextView tvRegistDimensions;

    /**
     * All four start as "" and are changed only by results: lang and lat by the map screen,
     * xkzPath by a finished upload, shoptype by a dictionary choice.
     */
    private String lang = "";
    private String lat = "";
    private String xkzPath = "";
    private String shoptype = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lic_regist);
        ButterKnife.bind(this);
        ccwbCommonTitleBarTvTitle.setText("商户注册");
        ccwbCommonTitleBarLayoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Phone and licence number are pre-filled from the earlier step's extras and sent as they
        // stand in the edit fields.
        tvRegistPhoneTv.setText(getIntent().getStringExtra("firstphone"));
        tvRegistLicnoTv.setText(getIntent().getStringExtra("firstlicno"));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_regist_type:
                // No values array is passed, so only the chosen name is shown and sent later as
                // managetype.
                choose(tvRegistType, getResources().getStringArray(R.array.enterprise_type), null);
                break;
            case R.id.tv_regist_shoptype:
                // For the shop type field, choose also stores the matching dictionary value in
                // shoptype.
                loadDictionary("COMPANY_TYPE", tvRegistShoptype);
                break;
            case R.id.tv_regist_dimensions:
                loadDictionary("SHOP_SIZE", tvRegistDimensions);
                break;
            case R.id.tv_btn_location:
                Intent map = new Intent(this, MyMapActivity.class);
                map.putExtra("lang", lang);
                map.putExtra("lat", lat);
                map.putExtra("shopaddr", edRegistLocation.getText().toString());
                // The map screen receives the current coordinates and address text so it can start
                // from them.
                map.putExtra("type", "1");
                startActivityForResult(map, PICK_LOCATION);
                break;
            case R.id.ll_layout_xkz:
                Intent picker = new Intent(this, MultiImageSelector7Activity.class);
                picker.putExtra("show_camera", true);
                picker.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
                startActivityForResult(picker, PICK_PERMIT);
                break;
            case R.id.btn_regist:
                regist();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a list dialog and writes names[which] into target. Only the shop type field also
     * stores values[which], so names and values must match by index.
     */
    private void choose(final TextView target, final String[] names, final String[] values) {
        new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                target.setText(names[which]);
                if (target == tvRegistShoptype && values != null) {
                    shoptype = values[which];
                }
            }
        }).show();
    }

    /** Offers the entries of a dictionary (CY_GET_DTYPE) for the field. */
    private void loadDictionary(String dtype, final TextView target) {
        // No loading dialog is shown, so a slow reply only delays the list.
        RequestParams params = new RequestParams(SystemConfig.URL.CY_GET_DTYPE);
        params.addBodyParameter("dtype", dtype);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                CY_DtypeResult types = JSONHelper.getObject(result, CY_DtypeResult.class);
                // A missing reply, a false flag or an empty list shows "暂无可选项" and opens no
                // dialog.
                if (types == null || !types.isTerminalExistFlag() || types.getListObject() == null
                        || types.getListObject().isEmpty()) {
                    Toast.makeText(LicRegistActivity.this, "暂无可选项", Toast.LENGTH_SHORT).show();
                    return;
                }
                List<String> names = new ArrayList<>();
                List<String> values = new ArrayList<>();
                // Names and values are added in the same step, so index i in each refers to one
                // entry.
                for (CY_DtypeResult.ListObjectBean t : types.getListObject()) {
                    names.add(t.getDname());
                    values.add(t.getDvalue());
                }
                choose(target, names.toArray(new String[0]), values.toArray(new String[0]));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(LicRegistActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data changes nothing. resultCode is not checked, so any returned data
        // is used.
        if (data == null) {
            return;
        }
        if (requestCode == PICK_LOCATION) {
            lang = data.getStringExtra("newlang");
            lat = data.getStringExtra("newlat");
        } else if (requestCode == PICK_PERMIT) {
            List<String> paths = data.getStringArrayListExtra("select_result");
            if (paths != null && !paths.isEmpty()) {
                // The preview updates at once, but xkzPath keeps its previous value until the
                // upload succeeds.
                imgXkz.setImageBitmap(BitmapFactory.decodeFile(paths.get(0)));
                // Only the first selected path is used, which matches the single-select mode of
                // the picker.
                upload(paths.get(0));
            }
        }
    }

    private void upload(String path) {
        RequestParams params = new RequestParams(SystemConfig.URL.webuploader);
        // Multipart is needed to send the file under the field name file_upload.
        params.setMultipart(true);
        params.addBodyParameter("file_upload", new File(path));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ImageUploadEntity entity = JSONHelper.getObject(result, ImageUploadEntity.class);
                // A missing reply or message leaves xkzPath as "", and regist then refuses with
                // the permit prompt.
                xkzPath = entity == null || entity.getMsg() == null ? "" : entity.getMsg();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(LicRegistActivity.this, "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void regist() {
        // Each row pairs a value with its prompt. The first empty row (after trimming) shows its
        // prompt and stops; e.g. a name filled but no type shows "请选择注册类型". Phone and licence
        // number are not checked here.
        String[][] required = {
                {edRegistEntname.getText().toString(), "请输入商户名称"},
                {tvRegistType.getText().toString(), "请选择注册类型"},
                {edRegistLocation.getText().toString(), "请输入经营地址"},
                {edRegistLxr.getText().toString(), "请输入联系人"},
                {edRegistRegcode.getText().toString(), "请输入统一社会信用代码"},
                {edRegistPass.getText().toString(), "请输入密码"},
                {xkzPath, "请上传许可证照片"}};
        for (String[] r : required) {
            if (TextUtils.isEmpty(r[0].trim())) {
                Toast.makeText(this, r[1], Toast.LENGTH_SHORT).show();
                return;
            }
        }
        RequestParams params = new RequestParams(SystemConfig.URL.YN_REGIST_URL);
        params.addBodyParameter("entname", edRegistEntname.getText().toString());
        params.addBodyParameter("phone", tvRegistPhoneTv.getText().toString());
        params.addBodyParameter("password", edRegistPass.getText().toString());
        // The same location text is sent both as shopaddr and as addr.
        params.addBodyParameter("shopaddr", edRegistLocation.getText().toString());
        params.addBodyParameter("addr", edRegistLocation.getText().toString());
        params.addBodyParameter("regno", edRegistRegcode.getText().toString());
        params.addBodyParameter("licno", tvRegistLicnoTv.getText().toString());
        params.addBodyParameter("fzr", edRegistLxr.getText().toString());
        params.addBodyParameter("lang", lang);
        params.addBodyParameter("lat", lat);
        // managetype and dimensions send the shown text, while companytype sends the dictionary
        // value held in shoptype.
        params.addBodyParameter("managetype", tvRegistType.getText().toString());
        params.addBodyParameter("companytype", shoptype);
        params.addBodyParameter("dimensions", tvRegistDimensions.getText().toString());
        params.addBodyParameter("licpicpath", xkzPath);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                BaseEntity entity = JSONHelper.getObject(result, BaseEntity.class);
                // A reply that cannot be parsed ends quietly, with no message.
                if (entity == null) {
                    return;
                }
                // The server's message is shown for both outcomes; only a set flag moves on to
                // login and closes this screen.
                Toast.makeText(LicRegistActivity.this, entity.getErrMessage(), Toast.LENGTH_LONG).show();
                if (entity.isTerminalExistFlag()) {
                    startActivity(new Intent(LicRegistActivity.this, CY_PwdLoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(LicRegistActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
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
