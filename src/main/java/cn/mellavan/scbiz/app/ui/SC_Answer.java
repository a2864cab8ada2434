/*
 * Logs each successful answer before checking it for an expired session. The body handed to
 * onAnswer is the raw, unparsed string. Failures only show a toast, and cancel and finish do
 * nothing, so a subclass hears only about answers that arrive.
 */
package cn.mellavan.scbiz.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import org.xutils.common.Callback;

import cn.mellavan.common.base.CustomApplication;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;

/** Answer of a call of the production record forms: a timed-out session opens the login screen, anything else goes to onAnswer. */
public abstract class SC_Answer implements Callback.CommonCallback<String> {

    /**
     * Held for the whole call as the context of the toasts and of the login Intent.
     */
    private final Activity activity;

    public SC_Answer(Activity activity) {
        this.activity = activity;
    }

    /**
     * Receives the same raw text that was logged and checked, never a parsed object.
     */
    protected abstract void onAnswer(String result);

    @Override
    public void onSuccess(String result) {
        LogUtil.e("json", result);
        BaseEntity entity = JSONHelper.getObject(result, BaseEntity.class);
        // The null check and the literal-first equals let an answer that does not parse, or has no
        // errMessage, still reach onAnswer.
        if (entity != null && "usertimeout".equals(entity.getErrMessage())) {
            activity.startActivity(new Intent(activity, CY_PwdLoginActivity.class));
            Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
            CustomApplication.manager.exit();
            // The return keeps onAnswer from running on a timed-out answer.
            return;
        }
        onAnswer(result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // onAnswer is not called here, so a form such as SC_RecordFormActivity stays open with its
        // fields unchanged.
        Toast.makeText(activity, "网络不给力", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
