/*
 * Shows an enterprise form that either registers a new account or edits an existing one, depending
 * on the boolean "isAdd" extra, which defaults to true. In add mode it loads the top-level
 * organisations and the business-type dictionary, then validates the form and posts a
 * registration. In edit mode it hides the password rows, fetches the current user, fills the form
 * from it and posts an update. The three org pickers form a chain: choosing a level clears every
 * level below it and calls getOrgs for the next one. Both submit paths read the org codes from the
 * TextView tags first and fall back to the regaddr fields. The camera OCR and the map picker
 * return their results through onActivityResult with request codes 123 and 100.
 */
package cn.mellavan.ningxia.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.base.CustomApplication;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.entity.C_SPUnitEntity;
import cn.mellavan.common.util.Encoder;
import cn.mellavan.common.util.FileUtils;
import cn.mellavan.common.util.ImageUtil;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.common.util.UIHelper;
import cn.mellavan.cybiz.app.common.entity.CY_UserInfoResult;
import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;
import cn.mellavan.cybiz.app.ui.activity.MyMapActivity;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.ltbiz.app.common.entity.ImagePictureEntity;
import cn.mellavan.ningxia.bean.OrgBean;
import cn.mellavan.ocr.OCRRecogResultBean;
import cn.mellavan.ocr.OCRutils;
import cn.mellavan.ocr.RecognizeService;
import cn.mellavan.recyclerview_adapter.utils.PatternUtils;
import cn.mellavan.scbiz.app.ui.R;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.gson.Gson;
import com.jolimark.printtest.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Suppresses the lint check on resource ids used as switch case labels, which the onClick switch
 * over view ids depends on.
 */
@SuppressLint("NonConstantResourceId")
public class NxRegisterActivity extends CustomActivity {

    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.ed_regist_entname)
    EditText edRegistEntname;
    @BindView(R.id.ed_regist_lxr)
    EditText ed_regist_lxr;
    @BindView(R.id.ed_regist_regcode)
    EditText edRegistRegcode;

    /**
     * Phone number input despite its prefix; both submit paths check it with isLinkNumber before
     * sending.
     */
    @BindView(R.id.tv_regist_phone_tv)
    EditText tvRegistPhoneTv;
    @BindView(R.id.ed_regist_addr)
    EditText edRegistAddr;
    /**
     * Latitude and longitude labels are filled from the loaded user or from the map result, and
     * both must be non-empty before either submit path will post.
     */
    @BindView(R.id.tv_regist_lat)
    TextView tv_regist_lat;
    @BindView(R.id.tv_regist_lng)
    TextView tv_regist_lng;
    @BindView(R.id.btn_regist)
    MaterialRippleLayout btnRegist;

    @BindView(R.id.tv_btn_code_ocr)
    ImageView tv_btn_code_ocr;
    /**
     * Captcha row, made visible only when EVN is 3 and the screen is in add mode.
     */
    @BindView(R.id.img_check)
    LinearLayout imgCheck;

    @BindView(R.id.area_filter_list)
    RecyclerView areaFilterList;
    @BindView(R.id.area_filter_result)
    LinearLayout areaFilterResult;
    @BindView(R.id.sure_tv)
    TextView sureTv;
    /**
     * Overlay that onClick hides when it or sureTv is tapped; nothing shown here makes it visible.
     */
    @BindView(R.id.filter_floating_layout)
    RelativeLayout filterFloatingLayout;
    @BindView(R.id.filter_tab_layout)
    TabLayout filterTabLayout;

    @BindView(R.id.org_tv)
    TextView orgTv;
    @BindView(R.id.org_tv_2)
    TextView orgTv2;
    @BindView(R.id.org_tv_3)
    TextView orgTv3;
    /**
     * Shows the chosen business-type name, while its tag holds that entry's dvalue, which is sent
     * as "managestate" or as "" when no tag is set.
     */
    @BindView(R.id.ed_regist_jyyt)
    TextView ed_regist_jyyt;
    @BindView(R.id.pwd_tip)
    TextView pwd_tip;
    /**
     * Tapping the captcha image requests a new one; the code typed in foodScLoginEdtIv is sent
     * together with uuid.
     */
    @BindView(R.id.food_login_image_code)
    ImageView foodLoginImageCode;
    @BindView(R.id.food_sc_login_edt_iv)
    EditText foodScLoginEdtIv;
    /**
     * The two rows hidden in edit mode; toRegister applies its password checks only while
     * regist_ll3 is shown.
     */
    @BindView(R.id.regist_ll3)
    LinearLayout regist_ll3;
    @BindView(R.id.regist_ll4)
    LinearLayout regist_ll4;

    @BindView(R.id.ed_regist_pass)
    EditText edRegistPass;
    @BindView(R.id.ed_regist_pass_again)
    EditText edRegistPassAgain;
    @BindView(R.id.tv_regist_pass)
    TextView tvRegistPass;
    @BindView(R.id.button_submit)
    TextView button_submit;
    /**
     * Set to this in onCreate and used as the context for toasts, intents and shared-preference
     * reads.
     */
    private Context mContext;
    /**
     * Organisation lists for levels one, two and three, in that order. getOrgs replaces a list
     * only when the response is non-empty. An empty orgThird means no level-three choice is
     * required on submit.
     */
    private List<OrgBean.ListObjectBean> orgs, orgSend, orgThird;
    /**
     * Business-type entries from getDictData; bindEnterTypeView uses their names as dialog items
     * and their dvalues as tags.
     */
    private List<C_SPUnitEntity.DataBean> dicListData;
    /**
     * sEnterTypeDialog is created once in initView and filled by bindEnterTypeView, while the
     * three org builders are made again each time their dialog opens.
     */
    private AlertDialog.Builder sCkTDialog, sOrgSDialog, sOrgTDialog, sEnterTypeDialog;
    /**
     * Id that comes back with each captcha image; only the EVN 3 registration sends it, next to
     * the typed code.
     */
    private String uuid = "";// 图形验证码id
    /**
     * A single progress dialog shared by the user-info, update, registration and captcha requests.
     */
    private ProgressDialog progressDialog;

    OrgBean entity;
    /**
     * Set by getUserInfo. update reads its encoded id, and bindEnterTypeView reads its managestate
     * to preselect an entry.
     */
    CY_UserInfoResult.ListObjectBean.UserBean user;

    /**
     * Chooses between registration and update when the button is tapped, and between the two
     * loading paths in onCreate.
     */
    private boolean isAdd;

    /**
     * Selected org codes per level; they are sent when the matching TextView tag is null, used to
     * preselect dialog rows, and cleared to "" when a parent level changes.
     */
    private String regaddrdl = "";//行政地域
    private String regaddrzl = "";//行政地域
    private String regaddrxl = "";//行政地域

    /**
     * Checked row index for each dialog. getOrgs resets the index to 0 whenever it reloads that
     * level.
     */
    private int orgFirstPosition = 0;
    private int orgSecondPosition = 0;
    private int orgThirdPosition = 0;
    private int typePosition = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nx_activity_regist);
        ButterKnife.bind(this);
        mContext = this;
        progressDialog = new ProgressDialog(this);
        ccwbCommonTitleBarTvTitle.setText(getResources().getString(R.string.str_regist_numb));
        orgs = new ArrayList<>();
        orgSend = new ArrayList<>();
        orgThird = new ArrayList<>();
        // initView has to run before getDictData is issued, because the dictionary response calls
        // bindEnterTypeView, which fills the sEnterTypeDialog builder created there.
        initView();
        // Starts OCR token setup early; if it is not ready when the OCR button is tapped,
        // checkTokenStatus asks for it again.
        OCRutils.initAccessTokenWithAkSk(mContext);
        initListener();

        isAdd = getIntent().getBooleanExtra("isAdd", true);

        if (isAdd) {
            // Add mode loads the first org level from the configured root code.
            getOrgs(1, SystemConfig.ORGCODE);
            // 获取经营业态字典
            getDictData("FS_MANAGESTATE");
        } else {
            // Edit mode hides the password rows and swaps the title. getUserInfo then loads the
            // dictionary and the orgs itself once the user is known, so bindEnterTypeView can find
            // the user's current business type.
            regist_ll3.setVisibility(View.GONE);
            regist_ll4.setVisibility(View.GONE);
            ccwbCommonTitleBarTvTitle.setText("企业信息");
            getUserInfo();
        }

        // The OCR button stays hidden unless EVN is 1, 3 or 4.
        if (SystemConfig.EVN == 3 || SystemConfig.EVN == 1 || SystemConfig.EVN == 4) {
            tv_btn_code_ocr.setVisibility(View.VISIBLE);
        }
        // The captcha is used only when EVN is 3 and the screen is in add mode; it is fetched once
        // right away and again on each tap of the image.
        if (SystemConfig.EVN == 3 && isAdd) {
            imgCheck.setVisibility(View.VISIBLE);
            pwd_tip.setVisibility(View.VISIBLE);
            foodLoginImageCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPictureCodeNX();
                }
            });
            getPictureCodeNX();
        }
    }


    @Override
    protected void onDestroy() {
        // Frees the OCR instance that was set up in onCreate.
        super.onDestroy();
        // 释放内存资源
        OCR.getInstance(this).release();
    }


    /**
     * Posts the dictionary type and parses the reply into C_SPUnitEntity. The enter-type dialog is
     * populated only when the list is non-empty; otherwise the builder keeps no items and tapping
     * ed_regist_jyyt shows an empty dialog.
     */
    private void getDictData(String dtype) {
        String url = SystemConfig.URL.getDictInfo;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("dtype", dtype);
        LogUtil.e("params", params.toString());
        LogUtil.e("url", url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    // A null result or a parse failure ends up in the catch below and is only
                    // logged.
                    C_SPUnitEntity transTypeBean = JSONHelper.getObject(result, C_SPUnitEntity.class);
                    dicListData = transTypeBean.getData();
                    if (dicListData != null && dicListData.size() > 0) {
                        bindEnterTypeView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }
        });

    }

    /**
     * Sends the stored userid and userkey in the body, and sends the userkey again as the
     * Authorization header.
     */
    private void getUserInfo() {
        String url = SystemConfig.URL.YN_GET_USER_URL;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(mContext, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(mContext, "userkey"));
        params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
        LogUtil.e("params", params.toString());
        LogUtil.e("url", url);
        // The progress dialog stays up until onFinished dismisses it, which follows both success
        // and error.
        progressDialog.setMessage("正在加载数据...");
        progressDialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    CY_UserInfoResult entity = new Gson().fromJson(result, CY_UserInfoResult.class);
                    // A "usertimeout" message opens the password login screen and then calls
                    // manager.exit on the application's activity manager.
                    if ("usertimeout".equals(entity.getErrMessage())) {
                        Intent intent = new Intent(mContext, CY_PwdLoginActivity.class);
                        startActivity(intent);
                        Toast.makeText(mContext, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                        CustomApplication.manager.exit();
                    } else if (entity.isTerminalExistFlag()) {
                        user = entity.getListObject().getUser();
                        if (user == null) {
                            ToastUtil.show(mContext, "获取用户信息失败");
                        } else {
                            bindUpholdView(user);

                            // The dictionary is requested only after user is set, so
                            // bindEnterTypeView can preselect the user's managestate.
                            getDictData("FS_MANAGESTATE");
                            // The org names shown come from the list object, while the codes (set
                            // below and as tags in bindUpholdView) come from the user.
                            orgTv.setText(entity.getListObject().getRegaddrdlName());
                            orgTv2.setText(entity.getListObject().getRegaddrzlName());
                            orgTv3.setText(entity.getListObject().getRegaddrxlName());

                            regaddrdl = user.getRegaddrdl();
                            regaddrzl = user.getRegaddrzl();
                            regaddrxl = user.getRegaddrxl();
                            //获取所有机构
                            getOrgs(1, SystemConfig.ORGCODE);
                            if (!StringUtils.isEmpty(regaddrdl)) {
                                getOrgs(2, regaddrdl);
                            }
                            if (!StringUtils.isEmpty(regaddrzl)) {
                                getOrgs(3, regaddrzl);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
    /**
     * Name, phone and credit code arrive encoded and are decoded with SystemConfig.String_key.
     * Address, coordinates and person in charge are shown as received. The org TextViews get the
     * stored org codes as tags.
     */
    private void bindUpholdView(CY_UserInfoResult.ListObjectBean.UserBean user) {
        edRegistEntname.setText(Encoder.decode(SystemConfig.String_key, user.getEntname()));
        tvRegistPhoneTv.setText(Encoder.decode(SystemConfig.String_key, user.getPhone()));
        edRegistRegcode.setText(Encoder.decode(SystemConfig.String_key, user.getRegno()));
        edRegistAddr.setText(user.getAddr());
        tv_regist_lng.setText(user.getLang());
        tv_regist_lat.setText(user.getLat());
        ed_regist_lxr.setText(user.getFzr());

        // Submit reads these tags before the regaddr fields, so saving without touching the
        // pickers sends back the same stored codes.
        orgTv.setTag(user.getRegaddrdl());
        orgTv2.setTag(user.getRegaddrzl());
        orgTv3.setTag(user.getRegaddrxl());
    }

    /**
     * Sets up the enter-type builder, the OCR camera button and the required-field labels.
     */
    private void initView() {
        sEnterTypeDialog = new AlertDialog.Builder(this);
        tv_btn_code_ocr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the token is not ready this tap does nothing beyond asking for a new token.
                if (checkTokenStatus()) {
                    Intent intent = new Intent(mContext, CameraActivity.class);
                    // The photo is written to FileUtils.getSaveFile, and onActivityResult reads
                    // that same path for recognition.
                    intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                            FileUtils.getSaveFile(getApplication()).getAbsolutePath());
                    intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                            CameraActivity.CONTENT_TYPE_GENERAL);
                    // Request code 123 routes the camera result to business-licence recognition in
                    // onActivityResult.
                    startActivityForResult(intent, 123);
                }
            }
        });

        StringTool.updateLabelTextView(this, new int[]{R.id.tv_regist_entname, R.id.tv_regist_regcode, R.id.tv_regist_phone,
                R.id.tv_regist_addr, R.id.org_tv_title, R.id.tv_regist_pass, R.id.tv_regist_pass_again
                , R.id.ed_regist_lxr_tv, R.id.tv_regist_jyyt_tv, R.id.tv_lng, R.id.tv_lat, R.id.food_sc_login_edt_tv});

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 123) {
                RecognizeService.recBusinessLicense(this,
                        FileUtils.getSaveFile(getApplicationContext()).getAbsolutePath(),
                        new RecognizeService.ServiceListener() {
                            @Override
                            public void onResult(String result) {
                                Log.i("json ocr", result);
                                try {
                                    // Fills credit code, name, legal person and address in that
                                    // order. If one field is absent, the exception stops the
                                    // remaining assignments, and fields already set keep their new
                                    // values.
                                    OCRRecogResultBean bean = new Gson().fromJson(result, OCRRecogResultBean.class);
                                    // 统一社会信用代码
                                    edRegistRegcode.setText(bean.getWords_result().get社会信用代码().getWords());
                                    edRegistEntname.setText(bean.getWords_result().get单位名称().getWords());
                                    ed_regist_lxr.setText(bean.getWords_result().get法人().getWords());
                                    edRegistAddr.setText(bean.getWords_result().get地址().getWords());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            } else if (requestCode == 100 && resultCode == RESULT_OK) {
                // The address is always replaced, with "" when null. The coordinates change only
                // when both are present and non-zero, so a result with lang "0" keeps the old
                // latitude and longitude.
                String shopaddr = data.getStringExtra("address");
                String lang = data.getStringExtra("newlang");
                String lat = data.getStringExtra("newlat");
                edRegistAddr.setText(null == shopaddr ? "" : shopaddr);
                if (StringTool.isEmpty(lang) || StringTool.isEmpty(lat)
                        || Double.valueOf(lang) == 0 || Double.valueOf(lat) == 0) {

                } else {
                    tv_regist_lng.setText(lang);
                    tv_regist_lat.setText(lat);
                }
            }
        }
    }

    /**
     * The same button submits through toRegister in add mode and through update in edit mode.
     */
    private void initListener() {
        btnRegist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAdd) {
                    toRegister();
                } else {
                    update();
                }
            }
        });
    }
    /**
     * Checks run in order, and the first failure shows a toast and sends nothing. Unlike
     * toRegister there is no business-type, password or captcha check, and level three is required
     * only when orgThird has entries.
     */
    private void update() {
        if (TextUtils.isEmpty(edRegistEntname.getText())) {
            Toast.makeText(mContext, "企业名称必填", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(edRegistRegcode.getText())) {
            Toast.makeText(mContext, "统一信用代码必填", Toast.LENGTH_SHORT).show();
        } else if (!StringTool.isRegno(edRegistRegcode.getText().toString())) {
            Toast.makeText(this, "统一信用代码格式不正确", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(ed_regist_lxr.getText())) {
            Toast.makeText(mContext, "负责人必填", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(tvRegistPhoneTv.getText())) {
            Toast.makeText(mContext, "联系电话必填", Toast.LENGTH_SHORT).show();
        } else if (!StringTool.isLinkNumber(tvRegistPhoneTv.getText().toString())) {
            Toast.makeText(this, "格式不正确，请使用格式：13011111111或010-61111521", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(edRegistAddr.getText())) {
            Toast.makeText(mContext, "请输入经营地址", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(tv_regist_lng.getText())
                || TextUtils.isEmpty(tv_regist_lat.getText())) {
            Toast.makeText(mContext, "请获取定位数据", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(orgTv.getText())) {
            Toast.makeText(mContext, "请选择市级监管机构", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(orgTv2.getText())) {
            Toast.makeText(mContext, "请选择县级监管机构", Toast.LENGTH_SHORT).show();
        } else if (orgThird != null && orgThird.size() > 0 && TextUtils.isEmpty(orgTv3.getText())) {
            Toast.makeText(mContext, "请选择所级监管机构", Toast.LENGTH_SHORT).show();
        } else {
            String url = SystemConfig.URL.NX_USER_UPDATE;
            RequestParams params = new RequestParams(url);
            // The record id is the user's id decoded with String_key. Name, phone, person in
            // charge and the other fields go out exactly as typed, without encoding.
            params.addBodyParameter("id", Encoder.decode(SystemConfig.String_key, user.getId()));
            params.addBodyParameter("userid", SystemUtils.getSharedPreferences(mContext, "userid"));
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(mContext, "userkey"));
            params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("entname", edRegistEntname.getText().toString());
            params.addBodyParameter("phone", tvRegistPhoneTv.getText().toString());
            params.addBodyParameter("fzr", ed_regist_lxr.getText().toString());
            params.addBodyParameter("enttype", "2");
            params.addBodyParameter("regno", edRegistRegcode.getText().toString());
            params.addBodyParameter("addr", edRegistAddr.getText().toString().trim());
            params.addBodyParameter("lang", tv_regist_lng.getText().toString().trim());
            params.addBodyParameter("lat", tv_regist_lat.getText().toString().trim());
            // managestate is "" when no business type has been bound or chosen.
            params.addBodyParameter("managestate", ed_regist_jyyt.getTag() == null ? "" : ed_regist_jyyt.getTag().toString());
            // A tag, even "", takes precedence over the field. For example, after a level-two
            // choice that loads no third level, orgTv3's tag is "", so regaddrxl is sent as "".
            if (orgTv.getTag() == null) {
                params.addBodyParameter("regaddrdl", regaddrdl);
            } else {
                params.addBodyParameter("regaddrdl", orgTv.getTag().toString());
            }
            if (orgTv2.getTag() == null) {
                params.addBodyParameter("regaddrzl", regaddrzl);
            } else {
                params.addBodyParameter("regaddrzl", orgTv2.getTag().toString());
            }
            if (orgTv3.getTag() == null) {
                params.addBodyParameter("regaddrxl", regaddrxl);
            } else {
                params.addBodyParameter("regaddrxl", orgTv3.getTag().toString());
            }
            LogUtil.e("url", url);
            LogUtil.e("param", params.toString());
            progressDialog.setMessage("正在提交数据，请稍候");
            progressDialog.show();
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    LogUtil.e("HTTPERROR", ex.toString());
                    Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                    progressDialog.cancel();
                }

                @Override
                public void onFinished() {
                }

                @Override
                public void onSuccess(String result) {
                    LogUtil.e("json", result);
                    // onFinished is empty, so the dialog is cancelled here and in onError instead.
                    progressDialog.cancel();
                    try {
                        BaseEntity baseEntity = JSONHelper.getObject(result, BaseEntity.class);
                        if (baseEntity != null) {
                            // On success the server message is shown and the screen closes. On
                            // failure the same message is shown and the form stays open. A null
                            // parse shows nothing.
                            if (baseEntity.isTerminalExistFlag()) {
                                Toast.makeText(mContext, baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                                finish();
                            } else {
                                Toast.makeText(mContext, baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.e("error", e.toString());
                    }
                }
            });
        }
    }

    /**
     * Click handler bound to the business-type field, the overlay and its confirm view, the map
     * button and the three org fields.
     */
    @OnClick({R.id.ed_regist_jyyt, R.id.filter_floating_layout, R.id.sure_tv, R.id.tv_loca, R.id.org_tv, R.id.org_tv_2, R.id.org_tv_3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ed_regist_jyyt:
                // Shows whatever items bindEnterTypeView last set; before the dictionary arrives
                // the builder has no items.
                sEnterTypeDialog.show();
                break;
            case R.id.org_tv:
                // Each org dialog opens only after its list has loaded, so level two needs a
                // level-one choice first, or the preload from getUserInfo in edit mode.
                if (orgs != null && orgs.size() > 0) {
                    showOrgDialog1();
                }
                break;
            case R.id.filter_floating_layout:
            case R.id.sure_tv:
                filterFloatingLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_loca:
                // Asks for fine location first; on grant it opens the map with the current
                // coordinates and address, and the pick returns under request code 100.
                checkpressmision(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(mContext, MyMapActivity.class);
                        intent.putExtra("lang", tv_regist_lng.getText().toString());
                        intent.putExtra("lat", tv_regist_lat.getText().toString());
                        intent.putExtra("shopaddr", edRegistAddr.getText().toString());
                        intent.putExtra("type", "2");
                        startActivityForResult(intent, 100);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                        UIHelper.showToast("未获取到定位权限，请打开权限");
                    }
                });
                break;
            case R.id.org_tv_2:
                if (orgSend != null && orgSend.size() > 0) {
                    showOrgDialog2();
                }
                break;
            case R.id.org_tv_3:
                if (orgThird != null && orgThird.size() > 0) {
                    showOrgDialog3();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Same field checks as update, plus a required business type. The password checks apply only
     * while regist_ll3 is shown, the password pattern is enforced only for EVN 3, and for EVN 3
     * the captcha code must also be non-empty.
     */
    private void toRegister() {
        if (TextUtils.isEmpty(edRegistEntname.getText())) {
            Toast.makeText(mContext, "企业名称必填", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(edRegistRegcode.getText())) {
            Toast.makeText(mContext, "统一信用代码必填", Toast.LENGTH_SHORT).show();
        } else if (!StringTool.isRegno(edRegistRegcode.getText().toString())) {
            Toast.makeText(this, "统一信用代码格式不正确", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(ed_regist_lxr.getText())) {
            Toast.makeText(mContext, "负责人必填", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(tvRegistPhoneTv.getText())) {
            Toast.makeText(mContext, "联系电话必填", Toast.LENGTH_SHORT).show();
        } else if (!StringTool.isLinkNumber(tvRegistPhoneTv.getText().toString())) {
            Toast.makeText(this, "格式不正确，请使用格式：13011111111或010-61111521", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(edRegistAddr.getText())) {
            Toast.makeText(mContext, "请输入经营地址", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(tv_regist_lng.getText())
                || TextUtils.isEmpty(tv_regist_lat.getText())) {
            Toast.makeText(mContext, "请获取定位数据", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(ed_regist_jyyt.getText())) {
            Toast.makeText(mContext, "请选择经营业态", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(orgTv.getText())) {
            Toast.makeText(mContext, "请选择市级监管机构", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(orgTv2.getText())) {
            Toast.makeText(mContext, "请选择县级监管机构", Toast.LENGTH_SHORT).show();
        } else if (orgThird != null && orgThird.size() > 0 && TextUtils.isEmpty(orgTv3.getText())) {
            Toast.makeText(mContext, "请选择所级监管机构", Toast.LENGTH_SHORT).show();
        } else {
            String password = edRegistPass.getText().toString().trim();
            if (regist_ll3.isShown() && TextUtils.isEmpty(password)) {
                Toast.makeText(mContext, "密码不能为空", Toast.LENGTH_SHORT).show();
            } else if (regist_ll3.isShown() && SystemConfig.EVN == 3 && !PatternUtils.isPassword2(password)) {
                Toast.makeText(mContext, R.string.password_verify_tip2, Toast.LENGTH_SHORT).show();
            } else if (regist_ll3.isShown() && TextUtils.isEmpty(edRegistPassAgain.getText())) {
                Toast.makeText(mContext, "确认密码不能为空", Toast.LENGTH_SHORT).show();
            } else if (regist_ll3.isShown() && !edRegistPassAgain.getText().toString().equals(password)) {
                Toast.makeText(mContext, "密码和确认密码不一致", Toast.LENGTH_SHORT).show();
            } else {
                String code = foodScLoginEdtIv.getText().toString();
                if (SystemConfig.EVN == 3 && code.length() == 0) {
                    Toast.makeText(this, "请输入图形验证码", Toast.LENGTH_SHORT).show();
                } else {
                    String url = SystemConfig.URL.YN_REGIST_URL;
                    RequestParams params = new RequestParams(url);
                    String entname = edRegistEntname.getText().toString();
                    String fzr = ed_regist_lxr.getText().toString();
                    String lang = tv_regist_lng.getText().toString().trim();
                    String lat = tv_regist_lat.getText().toString().trim();
                    // Which fields get encoded depends on EVN. Name, person in charge and
                    // coordinates are encoded for 3 and 4, while phone, password, address and
                    // credit code are encoded for 0, 2, 3 and 22. For example, EVN 3 encodes all
                    // eight, EVN 4 only the first four, and EVN 1 none.
                    if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4) {
                        entname = Encoder.encode(SystemConfig.String_key, entname);
                        fzr = Encoder.encode(SystemConfig.String_key, fzr);
                        lang = Encoder.encode(SystemConfig.String_key, lang);
                        lat = Encoder.encode(SystemConfig.String_key, lat);
                    }
                    params.addBodyParameter("entname", entname);
                    params.addBodyParameter("fzr", fzr);
                    params.addBodyParameter("lang", lang);
                    params.addBodyParameter("lat", lat);

                    String phone = tvRegistPhoneTv.getText().toString();
                    String addr = edRegistAddr.getText().toString().trim();
                    String regno = edRegistRegcode.getText().toString().trim();

                    if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 3 || SystemConfig.EVN == 22) {
                        phone = Encoder.encode(SystemConfig.String_key, phone);
                        password = Encoder.encode(SystemConfig.String_key, password);
                        addr = Encoder.encode(SystemConfig.String_key, addr);
                        regno = Encoder.encode(SystemConfig.String_key, regno);
                    }

                    params.addBodyParameter("phone", phone);
                    params.addBodyParameter("password", password);
                    params.addBodyParameter("regno", regno);
                    params.addBodyParameter("addr", addr);
                    // enttype and fromtype are fixed values, and update sends the same enttype.
                    params.addBodyParameter("enttype", "2");
                    params.addBodyParameter("fromtype", "3");

                    // Org codes resolve the same way as in update: the tag if set, otherwise the
                    // regaddr field.
                    params.addBodyParameter("managestate", ed_regist_jyyt.getTag() == null ? "" : ed_regist_jyyt.getTag().toString());
                    if (orgTv.getTag() == null) {
                        params.addBodyParameter("regaddrdl", regaddrdl);
                    } else {
                        params.addBodyParameter("regaddrdl", orgTv.getTag().toString());
                    }
                    if (orgTv2.getTag() == null) {
                        params.addBodyParameter("regaddrzl", regaddrzl);
                    } else {
                        params.addBodyParameter("regaddrzl", orgTv2.getTag().toString());
                    }
                    if (orgTv3.getTag() == null) {
                        params.addBodyParameter("regaddrxl", regaddrxl);
                    } else {
                        params.addBodyParameter("regaddrxl", orgTv3.getTag().toString());
                    }

                    // The typed code and the uuid of the last fetched image go out together;
                    // getPictureCodeNX clears the input whenever uuid changes.
                    if (SystemConfig.EVN == 3) {
                        params.addBodyParameter("code", code);
                        params.addBodyParameter("uuid", uuid);
                    }

                    LogUtil.e("param", params.toString());
                    progressDialog.setMessage("正在提交数据，请稍候");
                    progressDialog.show();
                    // The reply is handled as in update: success finishes the activity, failure
                    // keeps the form, and both show the server message.
                    x.http().post(params, new Callback.CommonCallback<String>() {
                        @Override
                        public void onCancelled(Callback.CancelledException cex) {
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            LogUtil.e("HTTPERROR", ex.toString());
                            Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                            progressDialog.cancel();
                        }

                        @Override
                        public void onFinished() {
                        }

                        @Override
                        public void onSuccess(String result) {
                            LogUtil.e("json", result);
                            progressDialog.cancel();
                            try {
                                BaseEntity baseEntity = JSONHelper.getObject(result, BaseEntity.class);
                                if (baseEntity != null) {
                                    if (baseEntity.isTerminalExistFlag()) {
                                        Toast.makeText(mContext, baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                                        finish();
                                    } else {
                                        Toast.makeText(mContext, baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (Exception e) {
                                LogUtil.e("error", e.toString());
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Loads the children of orgcode into the list for orglevel. The position for that level is
     * reset to 0 even when the reply is empty, but the list itself is replaced only when the reply
     * has entries.
     */
    private void getOrgs(int orglevel, String orgcode) {
        RequestParams params = new RequestParams(SystemConfig.URL.GET_ORG_LIST_URL2);
        params.addParameter("orgcode", orgcode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Toast.makeText(getApplicationContext(), "获取监管机构失败！", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String s) {
                Log.d("json getOrgs", s);
                // Only a true terminalExistFlag updates state; an error callback shows a toast and
                // leaves the lists as they were.
                OrgBean entity = JSONHelper.getObject(s, OrgBean.class);
                if (entity.isTerminalExistFlag()) {
                    if (orglevel == 1) {
                        orgFirstPosition = 0;
                        if (entity.getListObject() != null && entity.getListObject().size() > 0) {
                            orgs = entity.getListObject();
                        }
                    } else if (orglevel == 2) {
                        orgSecondPosition = 0;
                        if (entity.getListObject() != null && entity.getListObject().size() > 0) {
                            orgSend = entity.getListObject();
                        }
                    } else if (orglevel == 3) {
                        orgThirdPosition = 0;
                        if (entity.getListObject() != null && entity.getListObject().size() > 0) {
                            orgThird = entity.getListObject();
                        }
                    }
                }
            }

        });

    }

    /**
     * Builds the dialog item names from dicListData, preselects the user's value in edit mode, and
     * installs a listener that writes the chosen name and dvalue.
     */
    private void bindEnterTypeView() {
        String[] type = new String[dicListData.size()];
        for (int i = 0; i < dicListData.size(); i++) {
            type[i] = dicListData.get(i).getDname();
        }
        // Preselection needs user to be set, which is why getUserInfo requests the dictionary only
        // after assigning it.
        if (!isAdd) {
            if (user != null) {
                String managestate = user.getManagestate();
                if (!StringUtils.isEmpty(managestate)) {
                    // Finds the entry whose dvalue equals the stored managestate; if the stored
                    // value is 3rd in the list, typePosition becomes 2 and the dialog opens with
                    // that row checked. With no match, the label and tag keep their previous
                    // values.
                    for (int i = 0; i < dicListData.size(); i++) {
                        if (managestate.equals(dicListData.get(i).getDvalue())) {
                            typePosition = i;
                            ed_regist_jyyt.setText(dicListData.get(i).getDname());
                            ed_regist_jyyt.setTag("" + dicListData.get(i).getDvalue());
                            break;
                        }
                    }
                } else {
                    ed_regist_jyyt.setText("");
                    ed_regist_jyyt.setTag("");
                }
            }
        }
        // setSingleChoiceItems replaces the builder's items, so a repeat call on the shared
        // builder installs the latest list.
        sEnterTypeDialog.setSingleChoiceItems(type, typePosition, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                typePosition = which;
                ed_regist_jyyt.setText(dicListData.get(which).getDname());
                ed_regist_jyyt.setTag("" + dicListData.get(which).getDvalue());
                dialog.cancel();
            }
        });
    }

    /**
     * A fresh builder is used each time. The checked row is the entry whose code equals regaddrdl,
     * or the previous orgFirstPosition when none match.
     */
    private void showOrgDialog1() {
        sCkTDialog = new AlertDialog.Builder(this);
        String[] type = new String[orgs.size()];
        for (int i = 0; i < orgs.size(); i++) {
            type[i] = orgs.get(i).getOrgname();

            if (orgs.get(i).getOrgcode().equals(regaddrdl)) {
                orgFirstPosition = i;
            }
        }
        sCkTDialog.setSingleChoiceItems(type, orgFirstPosition, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Choosing a level-one org resets everything below it (codes, positions, lists,
                // texts and tags), then loads level two for the new code.
                regaddrdl = orgs.get(which).getOrgcode();
                orgFirstPosition = which;

                orgSecondPosition = 0;
                orgThirdPosition = 0;

                regaddrzl = "";
                regaddrxl = "";

                orgSend.clear();
                orgThird.clear();

                orgTv.setText(orgs.get(which).getOrgname());
                orgTv.setTag(orgs.get(which).getOrgcode());
                orgTv2.setText("");
                // Lower tags become "" rather than null, so submit sends "" for them, not the
                // regaddr fields.
                orgTv2.setTag("");
                orgTv3.setText("");
                orgTv3.setTag("");

                getOrgs(2, orgs.get(which).getOrgcode() + "");
                dialog.cancel();
            }
        }).show();
    }

    /**
     * Same as the level-one dialog, one level down: the checked row comes from regaddrzl, and a
     * choice clears level three and loads it for the new code.
     */
    private void showOrgDialog2() {
        sOrgSDialog = new AlertDialog.Builder(this);
        String[] type = new String[orgSend.size()];
        for (int i = 0; i < orgSend.size(); i++) {
            type[i] = orgSend.get(i).getOrgname();
            if (orgSend.get(i).getOrgcode().equals(regaddrzl)) {
                orgSecondPosition = i;
            }
        }
        sOrgSDialog.setSingleChoiceItems(type, orgSecondPosition, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                regaddrzl = orgSend.get(which).getOrgcode();
                orgSecondPosition = which;

                orgThirdPosition = 0;
                regaddrxl = "";
                orgThird.clear();

                orgTv2.setText(orgSend.get(which).getOrgname());
                orgTv2.setTag(orgSend.get(which).getOrgcode() + "");
                orgTv3.setTag("");
                orgTv3.setText("");
                orgThird.clear();

                getOrgs(3, orgSend.get(which).getOrgcode() + "");
                dialog.cancel();
            }
        }).show();
    }

    /**
     * The last level, so a choice only records its code, text and tag and loads nothing further.
     */
    private void showOrgDialog3() {
        sOrgTDialog = new AlertDialog.Builder(this);
        String[] type = new String[orgThird.size()];
        for (int i = 0; i < orgThird.size(); i++) {
            type[i] = orgThird.get(i).getOrgname();
            if (orgThird.get(i).getOrgcode().equals(regaddrxl)) {
                orgThirdPosition = i;
            }
        }
        sOrgTDialog.setSingleChoiceItems(type, orgThirdPosition, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                regaddrxl = orgThird.get(which).getOrgcode();
                orgThirdPosition = which;
                orgTv3.setText(orgThird.get(which).getOrgname());
                orgTv3.setTag(orgThird.get(which).getOrgcode() + "");
                dialog.cancel();
            }
        }).show();
    }

    /**
     * When the flag is false it asks for a token again and then returns the flag as read after
     * that call.
     */
    private boolean checkTokenStatus() {
        if (!SystemConfig.OCR_TOKEN) {
            OCRutils.initAccessTokenWithAkSk(mContext);
        }
        return SystemConfig.OCR_TOKEN;
    }

    /**
     * Clears the typed code first, because any earlier input belongs to the previous uuid. The
     * reply's base64 image is decoded into a bitmap.
     */
    private void getPictureCodeNX() {
        foodScLoginEdtIv.setText("");
        String url = SystemConfig.URL.GET_PICTURE_CODE_NX;
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {
                // The shared progress dialog is cancelled on both cancel and finish, even though
                // this request never shows it.
                progressDialog.cancel();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtil.show(mContext, "获取图形验证码失败！");
            }

            @Override
            public void onFinished() {
                progressDialog.cancel();
            }

            @Override
            public void onSuccess(String result) {
                try {
                    final ImagePictureEntity baseEntity = JSONHelper.getObject(result, ImagePictureEntity.class);
                    if (baseEntity != null && baseEntity.base64 != null) {
                        // uuid is stored before the image is shown, so a code typed against the
                        // new image is sent with the matching id.
                        uuid = baseEntity.uuid;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = ImageUtil.stringToBitmap(mContext, baseEntity.base64);
                                if (bitmap != null) {
                                    foodLoginImageCode.setImageBitmap(bitmap);
                                } else {
                                    ToastUtil.show(mContext, "加载图形验证码失败！");
                                }
                            }
                        });

                    } else {
                        ToastUtil.show(mContext, "获取图形验证码失败！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
