/*
 * Runs a form that submits a code application for a product identified by barcode. On creation it
 * injects the views, sets up a date picker and requests a strategy dictionary, whose reply becomes
 * a single-choice dialog on the strategy field. The user must first query the barcode: a
 * successful reply fills the name and type fields and records that barcode, and a failed one
 * clears them. Submission is allowed only while the entered barcode still equals the last
 * successfully queried one. The form is then validated and posted, and the screen closes when the
 * server reports success.
 */
package cn.mellavan.scbiz.app.ui.sym;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.mellavan.common.activity.CaptureActivity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.entity.C_SPUnitEntity;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.scbiz.app.common.entity.SC_CPSCUpdateEntity;
import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;
import com.rey.material.app.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@SuppressLint("NonConstantResourceId")
public class SC_SPSYMAddActivity extends CustomActivity {
    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwb_common_title_bar_tv_title;

    @ViewInject(R.id.food_sc_edt_code)
    private EditText food_sc_edt_code;

    @ViewInject(R.id.food_sc_btn_check)
    private MaterialRippleLayout food_sc_btn_check;

    @ViewInject(R.id.food_sc_edt_1)
    private EditText food_sc_edt_1;

    @ViewInject(R.id.food_sc_edt_2)
    private TextView food_sc_edt_2;

    @ViewInject(R.id.food_sc_edt_3)
    private TextView food_sc_edt_3;

    @ViewInject(R.id.food_sc_edt_7)
    private TextView food_sc_edt_7;

    @ViewInject(R.id.food_sc_edt_5)
    private EditText food_sc_edt_5;

    @ViewInject(R.id.food_sc_edt_6)
    private EditText food_sc_edt_6;

    @ViewInject(R.id.app_common_img_qr)
    private ImageView app_common_img_qr;

    @ViewInject(R.id.food_sc_btn_add)
    private MaterialRippleLayout food_sc_btn_add;

    /**
     * Selects which field the date picker writes into. 0 targets food_sc_edt_2. Values 1 and 2 are
     * set for other view ids, but confirming a date with them changes nothing.
     */
    private int choseTag = 0;
    private Intent intent;
    private ProgressDialog progressDialog;

    /**
     * Overwritten in initView by the launching intent's "id" extra, which is null when the extra
     * is absent.
     */
    private String id = "";
    /**
     * Strategy dictionary parsed in getUnitData. It stays null until that reply parses, and both
     * bindUnitView and bindView index into its data list.
     */
    private C_SPUnitEntity spUnitEntity;
    private SourceCodeQueryEntity SPListEntity;

    private DatePickerDialog datePickerDialog;
    private boolean isCheck = false;
    /**
     * The barcode sent by the last successful query. It lets the add button detect that the code
     * field was edited after the query.
     */
    private String checkedBarcode = "";
    private int spUnitPostion;

    /**
     * Read only by bindView, which needs it non-null together with spUnitEntity.
     */
    private SC_CPSCUpdateEntity spjhUpdateEntity;
    private AlertDialog.Builder spUnitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_sc_spsym_add);
        initView();
    }

    private void initView() {
        x.view().inject(this);
        // Must run before any submission, because addData reuses this dialog without creating it.
        setProgressDialog();
        intent = getIntent();
        id = intent.getStringExtra("id");
        ccwb_common_title_bar_tv_title.setText("溯源码申请");
        Calendar calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this);
        // Lower and upper bounds as day, month, year triples. The next line opens the picker on
        // the current day.
        datePickerDialog.dateRange(1, 1, 2000, 30, 12, 2050);
        datePickerDialog.date(calendar.getTimeInMillis());
        // The neutral button acts as confirm and is wired to dateSelectClickListener. The negative
        // button only dismisses.
        datePickerDialog.neutralAction("确定");
        datePickerDialog.negativeAction("取消");
        datePickerDialog.negativeActionClickListener(dateCloseClickListener);
        datePickerDialog.neutralActionClickListener(dateSelectClickListener);

        food_sc_btn_check.setOnClickListener(checkDataClickListener);
        food_sc_edt_2.setOnClickListener(showDateClickListener);
        food_sc_edt_code.setOnKeyListener(searchKeyListener);
        food_sc_btn_add.setOnClickListener(addClickListener);
        app_common_img_qr.setOnClickListener(showQRClickListener);
        StringTool.updateLabelTextView(this, new int[]{R.id.jh_txm_tv, R.id.jh_spmc_tv, R.id.jh_dw_tv});
        // The request is asynchronous, so the strategy field has no click handler until the
        // dictionary reply has been bound.
        getUnitData();
        // In this environment mode the name can only come from a barcode query. addData then asks
        // for a query instead of a typed name.
        if (SystemConfig.EVN == 8) {
            food_sc_edt_1.setEnabled(false);
        }

    }

    /**
     * Fills the form from spjhUpdateEntity and locks the barcode and name fields so they cannot be
     * edited.
     */
    private void bindView() {
        food_sc_edt_code.setText(spjhUpdateEntity.getListObject().getBarcode());
        food_sc_edt_1.setText(spjhUpdateEntity.getListObject().getMdsename());
        food_sc_edt_2.setText(spjhUpdateEntity.getListObject().getRegdate());
        food_sc_edt_5.setText(spjhUpdateEntity.getListObject().getSavedate());
        food_sc_edt_6.setText(spjhUpdateEntity.getListObject().getTypespf());
        // Shows the dictionary name whose value equals the stored unit. With no match the field
        // stays unchanged, and with duplicate values the last match wins.
        for (int i = 0; i < spUnitEntity.getData().size(); i++) {
            if (spUnitEntity.getData().get(i).getDvalue().equals(spjhUpdateEntity.getListObject().getUnit())) {
                food_sc_edt_7.setText(spUnitEntity.getData().get(i).getDname() + "");
                food_sc_edt_7.setTag(spjhUpdateEntity.getListObject().getUnit() + "");
            }
        }
        food_sc_edt_code.setEnabled(false);
        food_sc_edt_1.setEnabled(false);
    }


    /**
     * 进行商品查询搜索
     */
    private void getCheckProductData() {
        // An empty barcode is rejected locally, so no request is sent and isCheck keeps its
        // previous state.
        if (food_sc_edt_code.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入商品条形码", Toast.LENGTH_SHORT).show();
            return;
        }
        String url = SystemConfig.URL.SOURCE_CODE_QUERY_BARCODE;
        RequestParams params = new RequestParams(url);
        params.addHeader("Authorization", SystemUtils.getSharedPreferences(SC_SPSYMAddActivity.this, "userkey"));
        params.addParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        // Captured at send time, so checkedBarcode records what was actually queried even if the
        // field is edited before the reply arrives.
        final String barcode = food_sc_edt_code.getText().toString();
        params.addParameter("barcode", barcode);

        LogUtil.e("params", params.toString());
        LogUtil.e("url", url);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);

                try {

                    SPListEntity = JSONHelper.getObject(result, SourceCodeQueryEntity.class);
                    // A null parse result or a non-success flag clears the fields, so a stale
                    // earlier success can no longer allow submission.
                    if (SPListEntity != null && SPListEntity.isSuccess()) {
                        checkedBarcode = barcode;
                        bindProductData();
                    } else {
                        clearBindCheck();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    clearBindCheck();
                    LogUtil.e("error", e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                // Network failure also revokes an earlier successful check.
                clearBindCheck();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });


    }

    //绑定商品查询数据
    private void bindProductData() {
        // Requires getData() to be non-null. Otherwise the exception propagates to the caller's
        // catch, which runs clearBindCheck.
        food_sc_edt_1.setText(SPListEntity.getData().getMdsename());
        food_sc_edt_6.setText(SPListEntity.getData().getTypespf());
        isCheck = true;
    }

    private void clearBindCheck() {
        food_sc_edt_1.setText("");
        food_sc_edt_6.setText("");
        isCheck = false;
    }


    /**
     * 快速将加载对话框初始化
     */
    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("获取详细信息中....");
        // Cancelable, so the user can dismiss the spinner while the request keeps running.
        progressDialog.setCancelable(true);
    }

    /**
     * Runs only after addClickListener has confirmed the check. It repeats field validation and
     * then posts the form.
     */
    private void addData() {
        if (food_sc_edt_code.getText().toString().length() == 0) {
            Toast.makeText(SC_SPSYMAddActivity.this, "请输入条形码", Toast.LENGTH_SHORT).show();
            return;
        } else {

            // Only the message differs by environment mode. In both branches an empty name blocks
            // submission.
            if (SystemConfig.EVN == 8) {
                if (food_sc_edt_1.getText().toString().length() == 0) {
                    Toast.makeText(SC_SPSYMAddActivity.this, "请输入条形码查询商品信息", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                if (food_sc_edt_1.getText().toString().length() == 0) {
                    Toast.makeText(SC_SPSYMAddActivity.this, "请输入商品名称", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // The strategy text is set only together with its tag (by the dialog or bindView), so
            // a non-empty text guarantees that getTag() below is not null.
            if (food_sc_edt_7.getText().toString().length() == 0) {
                Toast.makeText(SC_SPSYMAddActivity.this, "请选择策略", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        String url = SystemConfig.URL.SOURCE_CODE_ADD;
        RequestParams params = new RequestParams(url);
        params.addParameter("userId", SystemUtils.getSharedPreferences(this, "userid"));
        params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
        // The "id" parameter carries the stored user id, the same value sent as "userId".
        params.addParameter("id", SystemUtils.getSharedPreferences(this, "userid"));
        params.addParameter("mdsename", food_sc_edt_1.getText().toString());
        params.addParameter("barcode", food_sc_edt_code.getText().toString());
        params.addParameter("typespf", food_sc_edt_6.getText().toString());
        // The date text is not validated, so an empty string is sent when no date was picked.
        params.addParameter("createTime", food_sc_edt_2.getText().toString());
        params.addParameter("strategy", food_sc_edt_7.getTag().toString());

        LogUtil.e("param", params.toString());
        progressDialog.setMessage("正在提交数据，请稍候");
        progressDialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                // The spinner is closed before parsing, so it disappears even if parsing throws.
                progressDialog.cancel();
                try {
                    BaseEntity baseEntity = JSONHelper.getObject(result, BaseEntity.class);
                    if (baseEntity != null && baseEntity.isFlag()) {
                        Toast.makeText(SC_SPSYMAddActivity.this, baseEntity.getMsg(), Toast.LENGTH_LONG).show();
                        SC_SPSYMAddActivity.this.finish();
                    } else {
                        // If parsing returned null, this getMsg call throws. The catch below then
                        // shows the generic failure toast.
                        Toast.makeText(SC_SPSYMAddActivity.this, baseEntity.getMsg(), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(SC_SPSYMAddActivity.this, "提交失败", Toast.LENGTH_LONG).show();
                    LogUtil.e("error", e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                // The activity stays open with its fields intact, so the user can tap add again.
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


    //获取策略字典数据
    private void getUnitData() {
        String url = SystemConfig.URL.getDictInfo;
        RequestParams params = new RequestParams(url);
        // Unlike the other two requests, the user key goes in the body rather than an
        // Authorization header.
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("dtype", "STRAGETY");
        LogUtil.e("url", url);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);

                try {

                    // A null result makes bindUnitView throw, which is only logged. The strategy
                    // field then never gets a click handler, and addData keeps rejecting the empty
                    // strategy.
                    spUnitEntity = JSONHelper.getObject(result, C_SPUnitEntity.class);
                    bindUnitView();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                // No retry is made; the strategy stays unselectable for this screen instance.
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


    //绑定策略选择对话框
    private void bindUnitView() {
        // Builds display names in dictionary order. A position chosen in the dialog therefore maps
        // back to the same index in getData().
        String[] type = new String[spUnitEntity.getData().size()];
        for (int i = 0; i < spUnitEntity.getData().size(); i++) {
            type[i] = spUnitEntity.getData().get(i).getDname();
        }

        spUnitDialog = new AlertDialog.Builder(this);
        // Index 0 is only pre-marked in the list. The field stays empty until the user actually
        // taps an item.
        spUnitDialog.setSingleChoiceItems(type, 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                food_sc_edt_7.setText(spUnitEntity.getData().get(which).getDname());
                food_sc_edt_7.setTag(spUnitEntity.getData().get(which).getDvalue());
                // 按所选策略显示示例码
                switch (which) {
                    // Examples are chosen by list position, not by dictionary value, so reordering
                    // the dictionary changes which example appears. Positions past 5 leave the
                    // previous example in place.
                    case 0:
                        food_sc_edt_3.setText("(01)4321(11)210626");
                        break;
                    case 1:
                        food_sc_edt_3.setText("(01)4321(21)677079505");
                        break;
                    case 2:
                        food_sc_edt_3.setText("(01)4321(11)210626");
                        break;
                    case 3:
                        food_sc_edt_3.setText("(01)4321(11)210626(21)1521395377");
                        break;
                    case 4:
                        food_sc_edt_3.setText("(01)4321(11)210626(10)210626");
                        break;
                    case 5:
                        food_sc_edt_3.setText("(01)4321(11)210626(10)210626");
                        break;
                }
                dialog.cancel();

            }
        });
        // Attached only after the dictionary arrives, so tapping the field earlier does nothing.
        food_sc_edt_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spUnitDialog.show();

            }
        });
    }


    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // The key action is not checked, so both the down and up events of one Enter press
            // reach this block.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (food_sc_edt_code.getText().toString().length() < 2) {
                    Toast.makeText(SC_SPSYMAddActivity.this, "关键字必须大于2个字", Toast.LENGTH_LONG).show();
                    // Returning false in every case lets the EditText process the key as usual.
                    // Enter never starts a query; only the check button does.
                    return false;
                } else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard through the focused view's window token.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            return false;
        }
    };

    private View.OnClickListener dateCloseClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            datePickerDialog.dismiss();

        }
    };

    private View.OnClickListener showDateClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // In the shown wiring, only food_sc_edt_2 uses this listener, so choseTag becomes 0
            // here.
            switch (v.getId()) {
                case R.id.food_sc_edt_2:
                    choseTag = 0;
                    break;
                case R.id.food_sc_edt_10:
                    choseTag = 1;
                    break;
                case R.id.food_sc_edt_3:
                    choseTag = 2;
                    break;

            }
            datePickerDialog.show();


        }
    };

    private View.OnClickListener dateSelectClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Produces a zero-padded year-month-day string such as 4-digit year, 2-digit month and
            // 2-digit day joined by hyphens. This is the value later posted as createTime.
            String time = datePickerDialog.getFormattedDate(new SimpleDateFormat("yyyy-MM-dd"));
            switch (choseTag) {
                case 0:
                    food_sc_edt_2.setText(time);
                    break;
                case 1:
                    break;
                case 2:

                    break;
            }
            datePickerDialog.dismiss();

        }
    };

    private View.OnClickListener showQRClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The camera permission is checked through the base activity's helper. Only after it
            // is granted does the scanner open.
            checkpressmision(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {

                @Override
                public void onGranted() {
                    // Started with startActivity rather than for a result, so this screen receives
                    // no scanned value back from it.
                    Intent intent = new Intent(SC_SPSYMAddActivity.this, CaptureActivity.class);
                    startActivity(intent);
                }


                @Override
                public void onDenied(List<String> deniedPermission) {
                    Toast.makeText(SC_SPSYMAddActivity.this, "请开启相机权限", Toast.LENGTH_LONG).show();
                }
            });
        }
    };

    private View.OnClickListener addClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Submitting is allowed only after a successful barcode query has set isCheck for the
            // barcode currently entered. Any failed query resets it to false.
            if (!isCheck || !food_sc_edt_code.getText().toString().equals(checkedBarcode)) {
                Toast.makeText(getApplicationContext(), "请先进行商品信息验证", Toast.LENGTH_SHORT).show();
            } else {
                // Delegated to addData, which validates the individual fields and sends the
                // request.
                addData();
            }
        }
    };
    private View.OnClickListener checkDataClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Runs the barcode query, whose reply decides whether isCheck and checkedBarcode allow
            // a later submission.
            getCheckProductData();
        }
    };

}
