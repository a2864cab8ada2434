/*
 * Shows a registration form, toggles an area filter layer when the area field is tapped, and
 * validates the form on the register tap before posting to the registration URL. onCreate must set
 * the layout before ButterKnife.bind, because binding reads the annotated views from it. The
 * listeners then call toRegister, which stops at the first failed check with a toast. The network
 * reply is only logged, and an error also shows a toast.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

@SuppressLint("NonConstantResourceId")
public class SxRegisterActivity extends CustomActivity {
    /**
     * Set in onCreate and used as the context for the validation toasts.
     */
    private SxRegisterActivity mContext;
    /**
     * Annotated fields are package-private because ButterKnife's binding class assigns them
     * directly; they stay null until bind runs.
     */
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.ed_register_account)
    EditText account;
    @BindView(R.id.ed_register_psd)
    EditText psd;
    @BindView(R.id.ed_register_repsd)
    EditText repsd;
    @BindView(R.id.ed_register_phone)
    EditText phone;
    @BindView(R.id.ed_register_name)
    EditText name;
    @BindView(R.id.ed_register_area)
    TextView area;
    @BindView(R.id.regist_btn_next)
    MaterialRippleLayout register;
    @BindView(R.id.filter_floating_layout)
    RelativeLayout filter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_sx);
        // Must follow setContentView: the binding throws if a required view is missing from the
        // current content view.
        ButterKnife.bind(this);
        mContext = this;
        ccwbCommonTitleBarTvTitle.setText(getResources().getString(R.string.str_regist_numb));
        area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown is true only when the layer and all its ancestors are visible, so each
                // tap flips it between GONE and VISIBLE.
                filter.setVisibility(filter.isShown() ? View.GONE : View.VISIBLE);
            }
        });
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toRegister();
            }
        });
        getAreas();
    }

    private void getAreas() {
    }

    /**
     * Checks run in a fixed order: account, password, repeated password, match, name, phone, area.
     * For example, password "abc" with repeat "abd" passes the three empty checks and stops at the
     * mismatch toast. TextUtils.isEmpty counts only null or zero length as empty, so a field of
     * spaces passes.
     */
    private void toRegister() {
        if (TextUtils.isEmpty(account.getText())) {
            Toast.makeText(mContext, "账号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(psd.getText())) {
            Toast.makeText(mContext, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(repsd.getText())) {
            Toast.makeText(mContext, "重复密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.equals(psd.getText().toString(), repsd.getText().toString())) {
            Toast.makeText(mContext, "两次输入密码不相同", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(name.getText())) {
            Toast.makeText(mContext, "姓名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(phone.getText())) {
            Toast.makeText(mContext, "电话号码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(area.getText())) {
            Toast.makeText(mContext, "请选择地区", Toast.LENGTH_SHORT).show();
            return;
        }
        String url = SystemConfig.URL.YN_REGIST_URL;
        RequestParams params = new RequestParams(url);
        LogUtil.e("param",params.toString());
        // The post is asynchronous, so toRegister returns before any result arrives.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json",result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR",ex.toString());
                Toast.makeText(getApplicationContext(),"网络不给力",Toast.LENGTH_SHORT).show();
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
