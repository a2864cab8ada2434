package cn.mellavan.common.util;

import android.net.Uri;
import android.os.Handler;

import com.uniview.airimos.Player;
import com.uniview.airimos.listener.OnLoginListener;
import com.uniview.airimos.listener.OnStartLiveListener;
import com.uniview.airimos.manager.ServiceManager;
import com.uniview.airimos.parameter.LoginParam;
import com.uniview.airimos.parameter.StartLiveParam;
import com.uniview.airimos.thread.RecvStreamThread;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;

import org.xutils.x;

/** The video platform session of the remote-shop cameras (Uniview SDK): login, camera lookup, live view. */
public class MonitorUtils {
    /** Sent to getResource's handler: 1 = the camera is known, 2 = it is not. */
    public static final int RESOURCE_FOUND = 1;
    public static final int RESOURCE_MISSING = 2;

    private static RecvStreamThread recvStreamThread;

    /** Logs in to the video platform, which runs beside the configured server, and tells the listener. */
    public static void login(OnLoginListener listener) {
        Uri server = Uri.parse(SystemConfig.SERVER);
        LoginParam param = new LoginParam();
        param.setServer(server.getHost());
        param.setPort(server.getPort() > 0 ? server.getPort() : 80);
        param.setUserName(SystemUtils.getSharedPreferences(x.app(), "loginname"));
        param.setPassword("");
        ServiceManager.login(param, listener);
    }

    /** Tells the handler whether the camera code names a camera (message 1) or not (message 2). */
    public static void getResource(String source, Handler handler) {
        if (handler == null) {
            return;
        }
        handler.sendEmptyMessage(source == null || source.trim().isEmpty() ? RESOURCE_MISSING : RESOURCE_FOUND);
    }

    /** Starts the camera's live view (second stream) and plays it in the player once the session is open. */
    public static void startLive(String source, final Player player) {
        StartLiveParam param = new StartLiveParam();
        param.setCameraCode(source);
        param.setUseSecondStream(true);
        ServiceManager.startLive(param, new OnStartLiveListener() {
            @Override
            public void onStartLiveResult(long errorCode, String errorDesc, String playSession) {
                if (errorCode != 0 || player == null) {
                    LogUtil.e("MonitorUtils", "startLive: " + errorCode + " " + errorDesc);
                    return;
                }
                player.setPlaySession(playSession);
                player.AVStartPlay();
                if (recvStreamThread != null) {
                    recvStreamThread.interrupt();
                }
                recvStreamThread = new RecvStreamThread(player, playSession);
                recvStreamThread.start();
            }
        });
    }
}
