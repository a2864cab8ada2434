/*
 * Adds a new dish type or edits an existing one, depending on whether a CY_DishesTypeBean arrived
 * under the key dishesType. onCreate reads the saved user id and key and any passed type before it
 * sets the title, so both the title and the form reflect edit mode. Tapping the add button checks
 * that a name was entered. It then posts the type as JSON to the add-dish-type URL, with optype 2
 * and the existing id when editing or optype 1 when adding, and closes the screen when the reply's
 * terminal-exist flag is true.
 */
package cn.mellavan.cybiz.app.ui.rcgl;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.JsonUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.cybiz.app.common.entity.rcgl.CY_DishesTypeBean;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DishesTypeEnterActivity extends CustomActivity {

    private Context mContext;
    private String userId, userKey;
    private CY_DishesTypeBean mDishBean;
    private ProgressDialog progressDialog;
    /**
     * The optype sent with the request; addData sets it to 2 or 1 from mDishBean just before
     * sending.
     */
    private String mOpType = "";

    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwbCommonTitleBarTvTitle;
    @ViewInject(R.id.info_sc_edt_1)
    private EditText infoScEdt1;
    @ViewInject(R.id.info_sc_edt_2)
    private EditText infoScEdt2;
    @ViewInject(R.id.pre_btn_add)
    private MaterialRippleLayout preBtnAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dishes_type_enter2);
        x.view().inject(this);
        mContext = this;
        setProgressDialog();
        // initData must run after injection, because setUpDate fills the injected fields. It must
        // also run before initTitleBar, which picks its title from mDishBean.
        initData();
        initTitleBar();
        initView();
        initListener();
    }

    private void initListener() {
        preBtnAdd.setOnClickListener(addClickListener);
    }

    private View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String name = infoScEdt1.getText().toString();
            String bez = infoScEdt2.getText().toString();
            // Only the name is required; the remarks field may be empty.
            if (StringTool.isEmpty(name)) {
                Toast.makeText(getApplicationContext(), "请输入菜品类型名称", Toast.LENGTH_SHORT).show();
            } else {
                mOpType = "1";
                addData(name, bez);
            }
        }
    };

    private void addData(String name, String bez) {
        String url = SystemConfig.URL.CY_ADD_DISHES_TYPE;
        //获取菜品类型信息并转成json格式
        CY_DishesTypeBean bean = new CY_DishesTypeBean();
        bean.setUserid(userId);
        bean.setName(name);
        bean.setRemarks(bez);
        // Edit mode is detected only by mDishBean being non-null. The request then carries its id
        // with optype 2; otherwise no id is set and optype is 1.
        if (mDishBean != null) {
            mOpType = "2";
            bean.setId(mDishBean.getId());
        } else {
            mOpType = "1";
        }
        String preJson = JsonUtils.serialize(bean);

        //请求参数
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("jsonObject", preJson);
        params.addBodyParameter("userkey", userKey);
        params.addBodyParameter("optype", mOpType);
        LogUtil.e("url", url);
        LogUtil.e("param", params.toString());
        progressDialog.setMessage("正在提交数据，请稍候");
        progressDialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                // The dialog is closed in onSuccess and in onError because onFinished is empty.
                // The reply's message is toasted on both outcomes, and only a true flag finishes
                // the activity, so on failure the form stays filled for another try.
                progressDialog.cancel();

                try {
                    BaseEntity baseEntity = JSONHelper.getObject(result, BaseEntity.class);
                    if (baseEntity.isTerminalExistFlag()) {

                        Toast.makeText(mContext, baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Toast.makeText(mContext, baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors show a toast and close the dialog, leaving the form as entered.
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

    private void initView() {
        StringTool.updateLabelTextView(this, new int[]{R.id.info_sc_1});
    }

    private void initTitleBar() {
        if (mDishBean != null) {
            ccwbCommonTitleBarTvTitle.setText(getResources().getString(R.string.str_dishes_type_update));
        } else {
            ccwbCommonTitleBarTvTitle.setText(getResources().getString(R.string.str_dishes_type_enter));
        }
    }

    private void initData() {
        userId = SystemUtils.getSharedPreferences(this, "userid");
        userKey = SystemUtils.getSharedPreferences(this, "userkey");
        Bundle bundle = getIntent().getExtras();
        // Without extras, or without a dishesType entry, mDishBean stays null and the screen works
        // in add mode.
        if (bundle != null) {
            mDishBean = (CY_DishesTypeBean) bundle.getSerializable("dishesType");
            if (mDishBean != null) {
                setUpDate(mDishBean);
            }
        }
    }

    private void setUpDate(CY_DishesTypeBean dishBean) {
        infoScEdt1.setText(dishBean.getName());
        infoScEdt2.setText(dishBean.getRemarks());
    }

    //设置进度提示对话框
    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在加载，请稍候");
        // Not cancelable, so the back key cannot dismiss the dialog while a request runs.
        progressDialog.setCancelable(false);
    }
}
