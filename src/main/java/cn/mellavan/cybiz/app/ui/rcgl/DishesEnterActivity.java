/*
 * Drives the dish form. onCreate binds both kinds of annotated views, fills the form from the
 * passed dish when editing, wires the three taps and starts loadTypes. The category id lives in
 * the tag of info_sc_tv_2 and its name in that view's text, while mDish decides between add and
 * edit. submit checks the name, category and price, builds the CY_DishesEnter and posts it. A
 * photo is picked through MultiImageSelector7Activity, comes back through onActivityResult and is
 * sent by upload before submit uses its path.
 */
package cn.mellavan.cybiz.app.ui.rcgl;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.balysv.materialripple.MaterialRippleLayout;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import cn.mellavan.common.activity.MultiImageSelector7Activity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.JsonUtils;
import cn.mellavan.common.util.ListUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.cybiz.app.common.entity.rcgl.CY_DishesEnter;
import cn.mellavan.cybiz.app.common.entity.rcgl.CY_DishesResult;
import cn.mellavan.cybiz.app.common.entity.rcgl.CY_DishesTypeBean;
import cn.mellavan.cybiz.app.common.entity.rcgl.CY_DishesTypeResult;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.ltbiz.app.common.entity.ImageUploadEntity;
import cn.mellavan.scbiz.app.ui.R;

/**
 * Adds a dish, or edits one when a CY_DishesResult.DataBean.ChildrenBean arrives under the key
 * "dishes": name, category (CY_GET_DISHES_TYPE), price, publish status (cpstatus 0 published,
 * 1 withdrawn, as the dish list shows it), photo and remarks, sent as CY_DishesEnter JSON to CY_ADD_DISHES with optype 1 (add)
 * or 2 (edit).
 */
public class DishesEnterActivity extends CustomActivity {

    @BindView(R.id.dish_price_tv)
    EditText dishPriceTv;
    @BindView(R.id.dishes_enter0_radio_btn)
    RadioButton dishesEnter0RadioBtn;
    @BindView(R.id.dishes_enter1_radio_btn)
    RadioButton dishesEnter1RadioBtn;
    @BindView(R.id.dishes_enter_rg)
    RadioGroup dishesEnterRg;
    /** Photo row: a tap chooses the dish photo. */
    @BindView(R.id.layout_ycl)
    LinearLayout layout_ycl;
    /** Category: a tap chooses among the enterprise's dish types. */
    @BindView(R.id.info_sc_tv_2)
    TextView info_sc_tv_2;

    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwbCommonTitleBarTvTitle;
    @ViewInject(R.id.info_sc_edt_1)
    private EditText infoScEdt1;
    @ViewInject(R.id.info_sc_edt_2)
    private EditText infoScEdt2;
    @ViewInject(R.id.info_sc_tv_pic)
    private TextView infoScTvPic;
    @ViewInject(R.id.pre_btn_add)
    private MaterialRippleLayout preBtnAdd;

    private Context mContext;
    private ProgressDialog progressDialog;
    /**
     * Null when adding; when set, its id goes into the submitted bean and selects optype 2.
     */
    private CY_DishesResult.DataBean.ChildrenBean mDish;
    /**
     * Filled by loadTypes; it stays empty until that request succeeds with data, and chooseType
     * refuses to open while it is empty.
     */
    private final List<CY_DishesTypeBean> mTypes = new ArrayList<>();
    /** Path the upload returned, or the edited dish's picture. */
    private String picPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dishes_enter);
        // Both binders are needed: ButterKnife fills the @BindView fields and xUtils fills the
        // @ViewInject fields, and both must run after setContentView.
        ButterKnife.bind(this);
        x.view().inject(this);
        mContext = this;
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setMessage("正在加载，请稍候");
        // Not cancelable, so the dialog stays up until a request's onFinished cancels it.
        progressDialog.setCancelable(false);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mDish = (CY_DishesResult.DataBean.ChildrenBean) bundle.getSerializable("dishes");
        }
        if (mDish != null) {
            ccwbCommonTitleBarTvTitle.setText("修改菜品");
            infoScEdt1.setText(mDish.getName());
            dishPriceTv.setText(mDish.getPrice());
            // Only the type id is known here; the type name is written once loadTypes finds the
            // matching id in its answer.
            info_sc_tv_2.setTag(mDish.getTypeid());
            infoScEdt2.setText(mDish.getRemarks());
            // A null picture becomes "", so picPath is never null.
            picPath = mDish.getPicpath() == null ? "" : mDish.getPicpath();
            infoScTvPic.setText(StringTool.isEmpty(picPath) ? "" : StringTool.getFileName(picPath));
            // A stored "1" checks the first radio button and anything else checks the second.
            // submit maps them back the same way, so a stored "1" or "0" comes back unchanged
            // unless the user picks the other button.
            if ("1".equals(mDish.getCpstatus())) {
                dishesEnter0RadioBtn.setChecked(true);
            } else {
                dishesEnter1RadioBtn.setChecked(true);
            }
        } else {
            ccwbCommonTitleBarTvTitle.setText("添加菜品");
            // A new dish starts on the second button, which submit sends as cpstatus "0".
            dishesEnter1RadioBtn.setChecked(true);
        }
        info_sc_tv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseType();
            }
        });
        layout_ycl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MultiImageSelector7Activity.class);
                intent.putExtra("show_camera", true);
                intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
                // Request code 300 must match the check in onActivityResult. The extras ask for a
                // single photo with the camera option shown.
                startActivityForResult(intent, 300);
            }
        });
        preBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Started after the tag is set, so the edited dish's type name can be matched when the
        // answer arrives.
        loadTypes();
    }

    /** Loads the dish types; the edited dish's type name is shown once they arrive. */
    private void loadTypes() {
        RequestParams params = new RequestParams(SystemConfig.URL.CY_GET_DISHES_TYPE);
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                CY_DishesTypeResult dType = JSONHelper.getObject(result, CY_DishesTypeResult.class);
                // A failed parse or an empty list leaves any earlier types and the category text
                // unchanged.
                if (dType != null && !ListUtils.isEmpty(dType.getData())) {
                    mTypes.clear();
                    mTypes.addAll(dType.getData());
                    for (CY_DishesTypeBean type : mTypes) {
                        // Compares each type's id with the id held in the tag, skipping a null id.
                        // The loop does not stop at a match, so a later entry with an equal id
                        // would overwrite the text.
                        if (type.getId() != null && type.getId().equals(info_sc_tv_2.getTag())) {
                            info_sc_tv_2.setText(type.getName());
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The failure is only logged; mTypes stays as it was, which is empty on the first
                // load, so chooseType then asks the user to add a type first.
                LogUtil.e("HTTPERROR", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void chooseType() {
        if (mTypes.isEmpty()) {
            Toast.makeText(mContext, "请先添加菜品类型", Toast.LENGTH_SHORT).show();
            return;
        }
        // Names are copied in list order, so the dialog's which index picks the same entry from
        // mTypes.
        String[] names = new String[mTypes.size()];
        for (int i = 0; i < mTypes.size(); i++) {
            names[i] = mTypes.get(i).getName();
        }
        new AlertDialog.Builder(this).setTitle("选择菜品类型").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                info_sc_tv_2.setText(mTypes.get(which).getName());
                // The id goes into the tag, where submit reads it; the text only shows the name.
                info_sc_tv_2.setTag(mTypes.get(which).getId());
            }
        }).show();
    }

    private void submit() {
        String name = infoScEdt1.getText().toString().trim();
        String price = dishPriceTv.getText().toString().trim();
        // The checks run in the order name, category, price, and the first failure shows its toast
        // and stops. The price only has to be non-empty; it is not parsed.
        if (StringTool.isEmpty(name)) {
            Toast.makeText(mContext, "请输入菜品名称", Toast.LENGTH_SHORT).show();
            return;
        }
        if (info_sc_tv_2.getTag() == null || StringTool.isEmpty(info_sc_tv_2.getTag().toString())) {
            Toast.makeText(mContext, "请选择菜品类型", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringTool.isEmpty(price)) {
            Toast.makeText(mContext, "请输入菜品价格", Toast.LENGTH_SHORT).show();
            return;
        }
        CY_DishesEnter bean = new CY_DishesEnter();
        bean.setUserid(SystemUtils.getSharedPreferences(this, "userid"));
        bean.setName(name);
        bean.setTypeid(info_sc_tv_2.getTag().toString());
        bean.setPrice(price);
        bean.setCpstatus(dishesEnterRg.getCheckedRadioButtonId() == R.id.dishes_enter0_radio_btn ? "1" : "0");
        // Only the file name of the uploaded path is sent, or "" when no photo was chosen.
        bean.setPicpath(StringTool.isEmpty(picPath) ? "" : StringTool.getFileName(picPath));
        bean.setRemarks(infoScEdt2.getText().toString());
        // optype "1" adds; when mDish is set, the dish's id is put into the bean and "2" edits
        // that record.
        String optype = "1";
        if (mDish != null) {
            bean.setId(mDish.getId());
            optype = "2";
        }
        RequestParams params = new RequestParams(SystemConfig.URL.CY_ADD_DISHES);
        // The whole bean travels as one serialized JSON string in the jsonObject field, beside the
        // user key and optype.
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
                    // The server's message is shown for every parsed answer, but the screen closes
                    // only when isTerminalExistFlag is true; otherwise the form stays open for
                    // another try.
                    if (baseEntity.isTerminalExistFlag()) {
                        finish();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                // A transport failure keeps the form as typed, so the user can press the button
                // again.
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs after either outcome, so the dialog that submit showed is taken down.
                progressDialog.cancel();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only answers to request 300 that came back OK with data are used; a cancelled pick
        // leaves picPath unchanged.
        if (requestCode == 300 && resultCode == RESULT_OK && data != null) {
            List<String> path = data.getStringArrayListExtra("select_result");
            if (!ListUtils.isEmpty(path)) {
                // The picker was opened in single mode, so only the first path is taken, and it is
                // uploaded at once.
                upload(path.get(0));
            }
        }
    }

    /** Uploads the chosen photo through webuploader and keeps the path it answers. */
    private void upload(String path) {
        RequestParams params = new RequestParams(SystemConfig.URL.webuploader);
        params.setMultipart(true);
        // The file goes as a multipart part; the msg field of the answer carries the stored path
        // back.
        params.addBodyParameter("file_upload", new File(path));
        progressDialog.setMessage("正在上传图片，请稍候");
        progressDialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ImageUploadEntity entity = JSONHelper.getObject(result, ImageUploadEntity.class);
                // An answer without msg leaves the previous picPath and label in place, so a
                // failed upload does not clear an earlier photo.
                if (entity != null && !StringTool.isEmpty(entity.getMsg())) {
                    picPath = entity.getMsg();
                    infoScTvPic.setText(StringTool.getFileName(picPath));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // picPath keeps its old value, so submit sends the previous photo or none.
                Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                progressDialog.cancel();
            }
        });
    }
}
