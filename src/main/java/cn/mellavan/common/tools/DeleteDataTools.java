/*
 * Each public entry point goes through confirm, which shows a dialog titled with the action word;
 * only its positive button runs delete. delete sends the request with the stored userkey and reads
 * the JSON reply. The same action word ("删除" or "作废") feeds the dialog title and the success and
 * failure toasts. The list learns of a removal only through callback.RecyclerItemOnDel, and only
 * when the reply's terminalExistFlag is true. Other replies just show a toast or, for a timed-out
 * session, send the user to login.
 */
package cn.mellavan.common.tools;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import cn.mellavan.common.base.CustomApplication;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.LoadingUtils;
import cn.mellavan.common.util.RecyclerItemDelImp;
import cn.mellavan.common.util.TUIKitDialog;

/** Deletes one record on the server after the user confirms, then tells the list which row went. */
public class DeleteDataTools {

    /** The password login, opened when the server no longer knows the session. */
    private static final String LOGIN_ACTIVITY = "cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity";

    /**
     * Used as the dialog owner, as the Context for preferences and toasts, and to start the login
     * screen.
     */
    private final Activity activity;

    public DeleteDataTools(Activity activity) {
        this.activity = activity;
    }

    /** Asks "您确定要删除么？"; on yes posts id (and the session key) to url and, when the server agrees, calls back with position. */
    public void doDelete(final String id, final String url, final int position, final RecyclerItemDelImp callback) {
        confirm(id, url, position, callback, false, "删除");
    }

    /** As doDelete, with the id sent as a query parameter of a GET request. */
    public void doDeleteGet(final String id, final String url, final int position, final RecyclerItemDelImp callback) {
        confirm(id, url, position, callback, true, "删除");
    }

    /**
     * get selects GET query parameters over POST body parameters. action is the word shown in the
     * title and the toasts, e.g. "作废" gives "您确定要作废么？".
     */
    private void confirm(final String id, final String url, final int position, final RecyclerItemDelImp callback, final boolean get, final String action) {
        new TUIKitDialog(activity)
                .builder()
                .setCancelable(true)
                .setCancelOutside(true)
                .setTitle("您确定要" + action + "么？")
                .setDialogWidth(0.75f)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        delete(id, url, position, callback, get, action);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** Asks "您确定要作废么？"; on yes posts id to url (the record is kept, marked void) and, when the server agrees, calls back with position. */
    public void doToVoid(final String id, final String url, final int position, final RecyclerItemDelImp callback) {
        // Goes by POST, like doDelete; on this side only the wording differs.
        confirm(id, url, position, callback, false, "作废");
    }

    private void delete(String id, String url, final int position, final RecyclerItemDelImp callback, boolean get, final String action) {
        String userkey = SystemUtils.getSharedPreferences(activity, "userkey");
        RequestParams params = new RequestParams(url);
        // The userkey goes both as the Authorization header and, below, as a parameter named
        // userkey; it is "" when none is stored.
        params.addHeader("Authorization", userkey);
        if (get) {
            params.addQueryStringParameter("id", id);
            params.addQueryStringParameter("userkey", userkey);
        } else {
            params.addBodyParameter("id", id);
            params.addBodyParameter("userkey", userkey);
        }
        // The loading dialog opened here is closed in onFinished, which xUtils calls after
        // success, error or cancel.
        LoadingUtils.newInstance(activity, false);
        x.http().request(get ? HttpMethod.GET : HttpMethod.POST, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JsonObject reply;
                try {
                    // A reply that is not a JSON object throws here and ends with the failure
                    // toast, without calling back.
                    reply = new JsonParser().parse(result).getAsJsonObject();
                } catch (RuntimeException e) {
                    Toast.makeText(activity, action + "失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                String message = text(reply.get("errMessage"));
                // Success is decided by terminalExistFlag alone; a missing or false flag falls
                // through to the session and message checks.
                if (reply.has("terminalExistFlag") && reply.get("terminalExistFlag").getAsBoolean()) {
                    Toast.makeText(activity, action + "成功", Toast.LENGTH_SHORT).show();
                    callback.RecyclerItemOnDel(position);
                } else if ("usertimeout".equals(message)) {
                    // A "usertimeout" message opens the password login by class name, then calls
                    // manager.exit().
                    activity.startActivity(new Intent().setClassName(activity, LOGIN_ACTIVITY));
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    CustomApplication.manager.exit();
                } else {
                    // Shows the server's errMessage when it has one, else e.g. "删除失败".
                    Toast.makeText(activity, message == null || message.isEmpty() ? action + "失败" : message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(activity, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                LoadingUtils.hideDialog();
            }
        });
    }

    /**
     * Returns null for a missing or JSON-null field, so callers can test message without a second
     * has() check.
     */
    private static String text(JsonElement element) {
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
