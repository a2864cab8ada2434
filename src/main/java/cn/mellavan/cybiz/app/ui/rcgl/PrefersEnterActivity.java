/*
 * Drives the promotion form. onCreate injects the views, fills them from the passed promotion when
 * editing, and wires the picture and submit taps, while mPrefer decides between add and edit.
 * submit checks the title and both dates, builds a CY_PreferEnter and posts it to CY_ADD_PREFERS.
 * A picture is picked through MultiImageSelector7Activity, comes back in onActivityResult and is
 * uploaded before submit sends its file name.
 */
package cn.mellavan.cybiz.app.ui.rcgl;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.balysv.materialripple.MaterialRippleLayout;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.io.File;
import java.util.List;

import cn.mellavan.common.activity.MultiImageSelector7Activity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.JsonUtils;
import cn.mellavan.common.util.ListUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.cybiz.app.common.entity.rcgl.CY_PreferEnter;
import cn.mellavan.cybiz.app.common.entity.rcgl.CY_PreferResult;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.ltbiz.app.common.entity.ImageUploadEntity;
import cn.mellavan.scbiz.app.ui.R;

/**
 * Adds a promotion, or edits one when a CY_PreferResult.DataBean arrives under the key "prefers":
 * title, content, start and end date (yyyy-MM-dd, the end not before the start) and a picture, sent
 * as CY_PreferEnter JSON to CY_ADD_PREFERS with optype 1 (add) or 2 (edit).
 */
public class PrefersEnterActivity extends CustomActivity {

    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwbCommonTitleBarTvTitle;
    @ViewInject(R.id.info_sc_edt_1)
    private EditText infoScEdt1;
    @ViewInject(R.id.info_sc_edt_2)
    private EditText infoScEdt2;
    /**
     * infoScEdt3 holds the start date and infoScEdt4 the end date; submit reads both trimmed.
     */
    @ViewInject(R.id.info_sc_edt_3)
    private EditText infoScEdt3;
    @ViewInject(R.id.info_sc_edt_4)
    private EditText infoScEdt4;
    /** Picture row: a tap chooses the picture, the file name is shown. */
    @ViewInject(R.id.info_sc_tv_pic)
    private TextView infoScTvPic;
    @ViewInject(R.id.pre_btn_add)
    private MaterialRippleLayout preBtnAdd;

    private Context mContext;
    private ProgressDialog progressDialog;
    /**
     * Null when adding; when set, its id and optype 2 are sent.
     */
    private CY_PreferResult.DataBean mPrefer;
    /** Path the upload returned, or the edited promotion's picture. */
    private String picPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prefers_enter);
        x.view().inject(this);
        mContext = this;
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setMessage("正在加载，请稍候");
        // Not cancelable, so the dialog stays until a request's onFinished cancels it.
        progressDialog.setCancelable(false);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mPrefer = (CY_PreferResult.DataBean) bundle.getSerializable("prefers");
        }
        if (mPrefer != null) {
            ccwbCommonTitleBarTvTitle.setText("修改优惠活动");
            infoScEdt1.setText(mPrefer.getTitle());
            infoScEdt2.setText(mPrefer.getComment());
            // Dates are shown as the server sent them. submit checks their shape again before
            // saving, so a stored date in another format must be retyped.
            infoScEdt3.setText(mPrefer.getStartdate());
            infoScEdt4.setText(mPrefer.getEnddate());
            // A missing picture becomes "", so picPath is never null.
            picPath = mPrefer.getPicpath() == null ? "" : mPrefer.getPicpath();
            infoScTvPic.setText(StringTool.isEmpty(picPath) ? "" : StringTool.getFileName(picPath));
        } else {
            ccwbCommonTitleBarTvTitle.setText("添加优惠活动");
        }
        // Here the picture label itself takes the tap, unlike the dish form's separate row.
        infoScTvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MultiImageSelector7Activity.class);
                intent.putExtra("show_camera", true);
                intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
                // Code 300 must match the check in onActivityResult.
                startActivityForResult(intent, 300);
            }
        });
        preBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String title = infoScEdt1.getText().toString().trim();
        String start = infoScEdt3.getText().toString().trim();
        String end = infoScEdt4.getText().toString().trim();
        // The checks run title, date shape, then date order, and the first failure shows its toast
        // and stops. The content field is not checked and may be empty.
        if (StringTool.isEmpty(title)) {
            Toast.makeText(mContext, "请输入活动标题", Toast.LENGTH_SHORT).show();
            return;
        }
        // A single-digit month or a slash separator fails, because the pattern needs exactly four,
        // two and two digits joined by hyphens.
        if (!start.matches("\\d{4}-\\d{2}-\\d{2}") || !end.matches("\\d{4}-\\d{2}-\\d{2}")) {
            Toast.makeText(mContext, "请输入活动起止日期", Toast.LENGTH_SHORT).show();
            return;
        }
        // Because both strings have that fixed width, comparing them character by character orders
        // them the same as the dates they spell: the year digits decide first, then the month,
        // then the day. Equal start and end dates pass, since only a negative result is refused.
        if (end.compareTo(start) < 0) {
            Toast.makeText(mContext, "结束日期不能早于开始日期", Toast.LENGTH_SHORT).show();
            return;
        }
        CY_PreferEnter bean = new CY_PreferEnter();
        bean.setUserid(SystemUtils.getSharedPreferences(this, "userid"));
        bean.setTitle(title);
        bean.setComment(infoScEdt2.getText().toString());
        bean.setStartdate(start);
        bean.setEnddate(end);
        // Only the file-name part of the stored path is sent, or "" when there is no picture.
        bean.setPicpath(StringTool.isEmpty(picPath) ? "" : StringTool.getFileName(picPath));
        // optype "1" adds; when mPrefer is set, its id goes into the bean and "2" edits that
        // record.
        String optype = "1";
        if (mPrefer != null) {
            bean.setId(mPrefer.getId());
            optype = "2";
        }
        RequestParams params = new RequestParams(SystemConfig.URL.CY_ADD_PREFERS);
        // The bean travels as one serialized JSON string in jsonObject, beside userkey and optype.
        params.addBodyParameter("jsonObject", JsonUtils.serialize(bean));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("optype", optype);
        progressDialog.setMessage("正在提交数据，请稍候");
        progressDialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                BaseEntity baseEntity = JSONHelper.getObject(result, BaseEntity.class);
                if (baseEntity != null) {
                    Toast.makeText(mContext, baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                    // The server's message shows for every parsed answer, but the form closes only
                    // when isTerminalExistFlag is true, so a refused save leaves the input for
                    // correction.
                    if (baseEntity.isTerminalExistFlag()) {
                        finish();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                // A failed request leaves the form filled, so it can be sent again.
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs after either outcome, taking down the dialog that submit showed.
                progressDialog.cancel();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code changes nothing.
        if (requestCode == 300 && resultCode == RESULT_OK && data != null) {
            List<String> path = data.getStringArrayListExtra("select_result");
            if (!ListUtils.isEmpty(path)) {
                // Single mode, so only the first returned path is uploaded.
                upload(path.get(0));
            }
        }
    }

    /** Uploads the chosen photo through webuploader and keeps the path it answers. */
    private void upload(String path) {
        RequestParams params = new RequestParams(SystemConfig.URL.webuploader);
        params.setMultipart(true);
        params.addBodyParameter("file_upload", new File(path));
        progressDialog.setMessage("正在上传图片，请稍候");
        progressDialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ImageUploadEntity entity = JSONHelper.getObject(result, ImageUploadEntity.class);
                // An answer without msg keeps the earlier picture and label.
                if (entity != null && !StringTool.isEmpty(entity.getMsg())) {
                    picPath = entity.getMsg();
                    infoScTvPic.setText(StringTool.getFileName(picPath));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // picPath keeps its old value, so submit sends the previous picture or none.
                Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Cancels the dialog whether the upload succeeded or failed.
                progressDialog.cancel();
            }
        });
    }
}
