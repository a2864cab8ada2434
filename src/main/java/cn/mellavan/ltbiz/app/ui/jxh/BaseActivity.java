package cn.mellavan.ltbiz.app.ui.jxh;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.mellavan.common.base.CustomActivity;

/**
 * Base of the screens that give their layout by getLayout() and set themselves up in initView():
 * sets the layout, binds the ButterKnife views, and shows or closes the screen's wait dialog.
 */
public abstract class BaseActivity extends CustomActivity {

    protected Context mContext;
    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    public abstract int getLayout();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayout());
        unbinder = ButterKnife.bind(this);
        initView();
    }

    /**
     * Shows the wait dialog while a request runs. Package-private: screens of other packages declare
     * their own openProgressDialog/closeProgressDialog.
     */
    void openProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("请稍候...");
            progressDialog.setCancelable(false);
        }
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    void closeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        closeProgressDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
