/*
 * Shows a form for one enterprise record under the title "销售渠道备案", with six fields: name, credit
 * code, contact, phone, address and scope. It either creates a record or edits the one passed in
 * the Intent, depending on the "isAdd" extra. In add mode the user can look the credit code up on
 * the server to fill the form. For some EVN values a failed lookup also reveals an OCR button,
 * which photographs a business licence and fills fields from the recognised text. Submitting
 * validates the fields, then posts to the save or update URL through xUtils; all three requests
 * share one progress dialog. OCR authorisation starts in onCreate and its resources are released
 * in onDestroy.
 */
package cn.mellavan.ningxia.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.Encoder;
import cn.mellavan.common.util.FileUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.ltbiz.app.common.entity.LT_SCSListEntity;
import cn.mellavan.ningxia.bean.EnterDetailBean;
import cn.mellavan.ocr.OCRRecogResultBean;
import cn.mellavan.ocr.OCRutils;
import cn.mellavan.ocr.RecognizeService;
import cn.mellavan.scbiz.app.ui.R;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.gson.Gson;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NX_FXSRecordActivity extends CustomActivity {
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.toolbar_right_btn)
    TextView toolbarRightBtn;
    @BindView(R.id.food_sc_scs_record_edt_1)
    EditText foodScScsRecordEdt1;
    @BindView(R.id.food_sc_scs_record_edt_2)
    EditText foodScScsRecordEdt2;
    @BindView(R.id.food_sc_scs_record_edt_3)
    EditText foodScScsRecordEdt3;
    @BindView(R.id.food_sc_scs_record_edt_4)
    EditText foodScScsRecordEdt4;
    @BindView(R.id.food_sc_scs_record_edt_5)
    EditText foodScScsRecordEdt5;
    @BindView(R.id.food_sc_scs_record_btn_add)
    MaterialRippleLayout foodScScsRecordBtnAdd;
    @BindView(R.id.food_sc_scs_record_edt_6)
    EditText foodScScsRecordEdt6;
    @BindView(R.id.tv_btn_get_code)
    TextView tv_btn_get_code;

    /**
     * The one dialog for every request. It is built in setProgressDialog (called from initView),
     * and each request overwrites its message, shows it, and cancels it in onSuccess or onError.
     */
    private ProgressDialog progressDialog;

    /**
     * Record to edit, read from the "bean" Intent extra; null when none was passed. initView
     * prefills the form from it, and update() reads its id and suptype.
     */
    private LT_SCSListEntity.ListObjectBean bean;
    /**
     * Read once in onCreate. It decides whether submit calls addData or update, and whether the
     * lookup button shows and the credit code field stays editable.
     */
    private boolean isAdd;
    @BindView(R.id.tv_btn_code_ocr)
    ImageView tv_btn_code_ocr;
    /**
     * Same object as this; used for the OCR token calls, the camera Intent and the licence
     * recognition call.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nx_lt_fxs_record_activity);
        ButterKnife.bind(this);
        // A missing extra counts as add mode.
        isAdd = getIntent().getBooleanExtra("isAdd", true);
        bean = (LT_SCSListEntity.ListObjectBean) getIntent().getSerializableExtra("bean");
        mContext = this;
        // Starts OCR authorisation when the screen opens; checkTokenStatus later reads
        // SystemConfig.OCR_TOKEN and repeats this call while it is still false.
        OCRutils.initAccessTokenWithAkSk(mContext);
        initTitle();
        // Must run after ButterKnife.bind, since it uses bound views and creates the progress
        // dialog the request methods rely on.
        initView();
        // isAdd is never changed after onCreate, so each press of the submit button always takes
        // the same branch.
        foodScScsRecordBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAdd) {
                    addData();
                } else {
                    update();
                }
            }
        });
    }

    /**
     * 检查授权状态
     */
    private boolean checkTokenStatus() {
        // The flag is returned as it stands right after the retry. The camera opens only if the
        // flag is already true at that point; otherwise the tap does nothing and the user can tap
        // again.
        if (!SystemConfig.OCR_TOKEN) {
            OCRutils.initAccessTokenWithAkSk(mContext);
        }
        return SystemConfig.OCR_TOKEN;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放内存资源
        OCR.getInstance(this).release();
    }

    private void initView() {
        // Built before any click listener is set, so getSyncEnterData, addData and update always
        // find a dialog.
        setProgressDialog();
        if (isAdd) {
            tv_btn_get_code.setVisibility(View.VISIBLE);
        } else {
            // Edit mode hides the lookup button and locks the credit code field, so an existing
            // record keeps its code.
            tv_btn_get_code.setVisibility(View.GONE);
            foodScScsRecordEdt2.setEnabled(false);
            tv_btn_get_code.setVisibility(View.GONE);
        }
        tv_btn_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSyncEnterData();
            }
        });
        // Prefill runs in either mode whenever a bean was passed, covering all six fields
        // including phone.
        if (bean != null) {
            foodScScsRecordEdt1.setText(bean.getEntname());
            foodScScsRecordEdt2.setText(bean.getRegno());
            foodScScsRecordEdt3.setText(bean.getFzr());
            foodScScsRecordEdt4.setText(bean.getPhone());
            foodScScsRecordEdt5.setText(bean.getAddr());
            foodScScsRecordEdt6.setText(bean.getOpscope());
        }
        // Passes the label ids for the first five fields, which are exactly the fields addData and
        // update require; scope (edt_6) is optional and has no label here.
        StringTool.updateLabelTextView(this, new int[]{R.id.food_sc_scs_record_edt_1_1, R.id.food_sc_scs_record_edt_1_2,
                R.id.food_sc_scs_record_edt_1_3, R.id.food_sc_scs_record_edt_1_4, R.id.food_sc_scs_record_edt_1_5});

        tv_btn_code_ocr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no token yet, nothing is launched.
                if (checkTokenStatus()) {
                    // 通用文字识别参数设置
                    Intent intent = new Intent(mContext, CameraActivity.class);
                    // The camera saves the photo at FileUtils.getSaveFile's path, and
                    // onActivityResult recognises the file at that same path. Request code 123 is
                    // what onActivityResult matches.
                    intent.putExtra("outputFilePath",
                            FileUtils.getSaveFile(getApplication()).getAbsolutePath());
                    intent.putExtra("contentType", "general");
                    startActivityForResult(intent, 123);
                }
            }
        });
    }

    private void getSyncEnterData() {
        // Empty input is rejected first, then StringTool.isRegno checks the format; only a
        // well-formed code reaches the network.
        if (foodScScsRecordEdt2.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入统一信用代码", Toast.LENGTH_LONG).show();
        } else if (!StringTool.isRegno(foodScScsRecordEdt2.getText().toString())) {
            Toast.makeText(this, "统一信用代码格式不正确", Toast.LENGTH_SHORT).show();
        } else {
            String url = SystemConfig.URL.QUERY_SYNC;
            RequestParams params = new RequestParams(url);
            // The stored userkey is sent twice, as the Authorization header and as a body field;
            // enttype is sent empty.
            params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("regno", foodScScsRecordEdt2.getText().toString());
            params.addBodyParameter("enttype", "");
            LogUtil.e("url", url);
            progressDialog.setMessage("正在提交数据，请稍候");
            progressDialog.show();
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtil.e("json", result);
                    // The dialog is cancelled before parsing, so a failure in the try block cannot
                    // leave it on screen.
                    progressDialog.cancel();
                    try {
                        // Flag true with a non-null listObject fills the form through initEnter.
                        // Three other cases show "未查询到企业" instead: flag true with a null
                        // listObject, flag false, or any exception during parsing or filling. An
                        // exception inside initEnter, such as a null manufacturer, also lands in
                        // the catch.
                        EnterDetailBean baseEntity = JSONHelper.getObject(result, EnterDetailBean.class);
                        if (baseEntity.isTerminalExistFlag()) {
                            if (baseEntity.getListObject() == null) {
                                Toast.makeText(NX_FXSRecordActivity.this, "未查询到企业", Toast.LENGTH_LONG).show();
                                // Only EVN 3 or 4 reveals the OCR button; other values leave its
                                // visibility as the layout set it.
                                if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4) {
                                    tv_btn_code_ocr.setVisibility(View.VISIBLE);
                                }
                            } else {
                                initEnter(baseEntity.getListObject());
                            }
                        } else {
                            Toast.makeText(NX_FXSRecordActivity.this, "未查询到企业", Toast.LENGTH_LONG).show();
                            if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4) {
                                tv_btn_code_ocr.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        Toast.makeText(NX_FXSRecordActivity.this, "未查询到企业", Toast.LENGTH_LONG).show();
                        if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4) {
                            tv_btn_code_ocr.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A network failure shows the same "not found" toast but never reveals the OCR
                    // button.
                    Toast.makeText(NX_FXSRecordActivity.this, "未查询到企业", Toast.LENGTH_LONG).show();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on the camera launched with request code 123 that returned RESULT_OK; a
        // cancelled capture changes nothing.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            // Recognises the saved photo as a business licence; the listener receives a JSON
            // string, which Gson maps onto OCRRecogResultBean.
            RecognizeService.recBusinessLicense(mContext,
                    FileUtils.getSaveFile(getApplicationContext()).getAbsolutePath(),
                    new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {
                            Log.i("json ocr", result);
                            Gson gson = new Gson();
                            OCRRecogResultBean bean = gson.fromJson(result, OCRRecogResultBean.class);
                            String code, name, fzr, addr, scope;
                            // All five values are read before any field is written. If any
                            // section, or the parsed bean itself, is null, the
                            // NullPointerException is logged and the method returns, so either all
                            // five fields change or none do.
                            try {
                                code = bean.getWords_result().get社会信用代码().getWords();
                                name = bean.getWords_result().get单位名称().getWords();
                                fzr = bean.getWords_result().get法人().getWords();
                                addr = bean.getWords_result().get地址().getWords();
                                scope = bean.getWords_result().get经营范围().getWords();
                            } catch (NullPointerException e) {
                                LogUtil.e("error", e.toString());
                                return;
                            }
                            // Mapping: credit code to edt2, unit name to edt1, legal person to
                            // edt3, address to edt5, scope to edt6. The phone field edt4 is left
                            // untouched because the licence result supplies no phone.
                            foodScScsRecordEdt2.setText(code);
                            foodScScsRecordEdt1.setText(name);
                            foodScScsRecordEdt3.setText(fzr);
                            foodScScsRecordEdt5.setText(addr);
                            foodScScsRecordEdt6.setText(scope);
                        }
                    });
        }
    }

    /**
     * Copies the manufacturer section into all six fields, phone included. getManufacturer is
     * called once per field; a null manufacturer throws here, and getSyncEnterData's catch turns
     * that into its "not found" toast.
     */
    private void initEnter(EnterDetailBean.ListObjectBean listObject) {
        foodScScsRecordEdt1.setText(listObject.getManufacturer().getEntname());
        foodScScsRecordEdt2.setText(listObject.getManufacturer().getRegno());
        foodScScsRecordEdt3.setText(listObject.getManufacturer().getFzr());
        foodScScsRecordEdt4.setText(listObject.getManufacturer().getPhone());
        foodScScsRecordEdt5.setText(listObject.getManufacturer().getAddr());
        foodScScsRecordEdt6.setText(listObject.getManufacturer().getOpscope());
    }

    private void initTitle() {
        ccwbCommonTitleBarTvTitle.setText("销售渠道备案");
    }

    @OnClick({R.id.toolbar_right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_btn:
                break;
        }
    }

    private void setProgressDialog() {
        //步骤1：创建一个ProgressDialog的实例
        progressDialog = new ProgressDialog(this);
        //步骤2：设置标题
        progressDialog.setTitle("系统提示");
        //步骤3：设置显示内容
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("数据加载中....");
        // Back can dismiss the dialog, but that does not cancel the request; its callbacks still
        // run and call cancel on the already dismissed dialog.
        progressDialog.setCancelable(true);

    }

    private void addData() {
        // Checks run in field order and stop at the first failure, showing one toast. The phone
        // must be non-empty and pass StringTool.isLinkNumber; the hint gives an 11-digit mobile
        // number or an area code, a dash and a number as accepted forms.
        if (foodScScsRecordEdt1.getText().length() == 0) {
            Toast.makeText(this, "请输入企业名称", Toast.LENGTH_SHORT).show();
        } else if (foodScScsRecordEdt2.getText().length() == 0) {
            Toast.makeText(this, "请输入统一信用代码", Toast.LENGTH_SHORT).show();
        } else if (foodScScsRecordEdt3.getText().length() == 0) {
            Toast.makeText(this, "请输入联系人", Toast.LENGTH_SHORT).show();
        } else if (foodScScsRecordEdt4.getText().length() == 0) {
            Toast.makeText(this, "请输入联系电话", Toast.LENGTH_SHORT).show();
        } else if (!StringTool.isLinkNumber(foodScScsRecordEdt4.getText().toString())) {
            Toast.makeText(this, "格式不正确，请使用格式：13011111111或010-61111521", Toast.LENGTH_SHORT).show();
        } else if (foodScScsRecordEdt5.getText().length() == 0) {
            Toast.makeText(this, "请输入经营地址", Toast.LENGTH_SHORT).show();
        } else {
            String url = SystemConfig.URL.GetSaveDisinft;
            RequestParams params = new RequestParams(url);
            // The body key is spelled "plateform"; EVN 3, 4 or 5 sends "nx", and every other value
            // sends an empty string.
            if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5) {
                params.addBodyParameter("plateform", "nx");
            } else {
                params.addBodyParameter("plateform", "");
            }
            params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("entname", foodScScsRecordEdt1.getText().toString());
            // Name, contact, address and scope are always sent as typed; only the credit code and
            // phone may be transformed below.
            String regno = foodScScsRecordEdt2.getText().toString();
            String phone = foodScScsRecordEdt4.getText().toString();
            // For EVN 0, 2 or 22, the credit code and phone go through Encoder.encode with
            // SystemConfig.String_key before sending. Other EVN values send them as entered.
            if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
                regno = Encoder.encode(SystemConfig.String_key, regno);
                phone = Encoder.encode(SystemConfig.String_key, phone);

            }
            params.addBodyParameter("phone", phone);
            params.addBodyParameter("regno", regno);
            params.addBodyParameter("fzr", foodScScsRecordEdt3.getText().toString());
            params.addBodyParameter("addr", foodScScsRecordEdt5.getText().toString());
            params.addBodyParameter("opscope", foodScScsRecordEdt6.getText().toString());
            progressDialog.setMessage("正在提交数据，请稍候");
            progressDialog.show();
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtil.e("json", result);
                    // Cancelled before parsing, as in the lookup, so the dialog never stays up
                    // after a response.
                    progressDialog.cancel();
                    try {
                        // The server's errMessage is shown either way. A true isTerminalExistFlag
                        // also finishes the activity, while false keeps the form open for
                        // correction. A parse failure is only logged, leaving the user without a
                        // toast.
                        BaseEntity baseEntity = JSONHelper.getObject(result, BaseEntity.class);
                        if (baseEntity.isTerminalExistFlag()) {
                            Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("error", e.toString());
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    LogUtil.e("HTTPERROR", ex.toString());
                    // Transport failures show a generic "poor network" toast and keep the form as
                    // it was, so the user can resubmit.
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

    private void update() {
        // Validation matches addData step for step, so both paths accept and reject the same
        // input.
        if (foodScScsRecordEdt1.getText().length() == 0) {
            Toast.makeText(this, "请输入企业名称", Toast.LENGTH_SHORT).show();
        } else if (foodScScsRecordEdt2.getText().length() == 0) {
            Toast.makeText(this, "请输入统一信用代码", Toast.LENGTH_SHORT).show();
        } else if (foodScScsRecordEdt3.getText().length() == 0) {
            Toast.makeText(this, "请输入联系人", Toast.LENGTH_SHORT).show();
        } else if (foodScScsRecordEdt4.getText().length() == 0) {
            Toast.makeText(this, "请输入联系电话", Toast.LENGTH_SHORT).show();
        } else if (!StringTool.isLinkNumber(foodScScsRecordEdt4.getText().toString())) {
            Toast.makeText(this, "格式不正确，请使用格式：13011111111或010-61111521", Toast.LENGTH_SHORT).show();
        } else if (foodScScsRecordEdt5.getText().length() == 0) {
            Toast.makeText(this, "请输入经营地址", Toast.LENGTH_SHORT).show();
        } else {
            String url = SystemConfig.URL.GetUpdateDisinft;
            RequestParams params = new RequestParams(url);
            // Same platform rule as addData: "nx" for EVN 3, 4 or 5, otherwise empty.
            if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5) {
                params.addBodyParameter("plateform", "nx");
            } else {
                params.addBodyParameter("plateform", "");
            }
            // The record's identity comes from the bean extra, not from the form. The numeric id
            // is turned into a string by concatenating it with "".
            params.addBodyParameter("id", bean.getId() + "");
            params.addBodyParameter("suptype", bean.getSuptype());
            params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("entname", foodScScsRecordEdt1.getText().toString());
            String regno = foodScScsRecordEdt2.getText().toString();
            String phone = foodScScsRecordEdt4.getText().toString();
            // Same transform rule as addData, so an edited record is sent in the same form it was
            // saved in.
            if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
                regno = Encoder.encode(SystemConfig.String_key, regno);
                phone = Encoder.encode(SystemConfig.String_key, phone);

            }
            params.addBodyParameter("regno", regno);
            params.addBodyParameter("phone", phone);
            params.addBodyParameter("fzr", foodScScsRecordEdt3.getText().toString());
            params.addBodyParameter("addr", foodScScsRecordEdt5.getText().toString());
            params.addBodyParameter("opscope", foodScScsRecordEdt6.getText().toString());
            // The URL is logged before sending, as in the lookup request.
            LogUtil.e("url", url);
            progressDialog.setMessage("正在提交数据，请稍候");
            progressDialog.show();
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtil.e("json", result);
                    progressDialog.cancel();
                    try {
                        // Success handling matches addData: the server message is always shown,
                        // and the activity finishes only when isTerminalExistFlag is true.
                        BaseEntity baseEntity = JSONHelper.getObject(result, BaseEntity.class);
                        if (baseEntity.isTerminalExistFlag()) {
                            Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("error", e.toString());
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // The exception is logged under "HTTPERROR" before the toast, and the form
                    // stays open.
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
}
