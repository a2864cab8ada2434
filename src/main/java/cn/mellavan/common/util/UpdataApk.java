package cn.mellavan.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import cn.mellavan.common.constant.SystemConfig;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * App update check. Asks the server for the newest version of the app of this type ("CY") and,
 * when it is newer than the installed one, offers to download it. With showType 0 (the settings
 * page's "check for updates") an up-to-date app is reported too; with 1 (at login) it stays quiet.
 */
public class UpdataApk {

    private final Context context;
    private final String version;
    private final int showType;
    private final String appType;

    public UpdataApk(Context context, String version, int showType, String appType) {
        this.context = context;
        this.version = version == null ? "" : version;
        this.showType = showType;
        this.appType = appType;
    }

    public void update() {
        RequestParams params = new RequestParams(SystemConfig.SERVER + "UpdataApk");
        params.addBodyParameter("apptype", appType);
        params.addBodyParameter("version", version);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                VersionEntity entity = JSONHelper.getObject(result, VersionEntity.class);
                if (entity != null && isNewer(entity.version, version) && !TextUtils.isEmpty(entity.url)) {
                    showUpdate(entity);
                } else if (showType == 0) {
                    Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (showType == 0) {
                    Toast.makeText(context, "检查更新失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void showUpdate(final VersionEntity entity) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + entity.version)
                .setMessage(TextUtils.isEmpty(entity.msg) ? "是否下载新版本？" : entity.msg)
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(entity.url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    /** Compares dotted or plain version numbers part by part: "1.10" is newer than "1.9". */
    static boolean isNewer(String remote, String local) {
        if (TextUtils.isEmpty(remote)) {
            return false;
        }
        String[] r = remote.split("\\.");
        String[] l = local.split("\\.");
        for (int i = 0; i < Math.max(r.length, l.length); i++) {
            long a = i < r.length ? toLong(r[i]) : 0;
            long b = i < l.length ? toLong(l[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    private static long toLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The server's answer: the newest version, where to get it and what changed. */
    public static class VersionEntity {
        public String version;
        public String url;
        public String msg;
    }
}
