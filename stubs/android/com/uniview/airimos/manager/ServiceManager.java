// Stand-in for the Uniview camera-stream SDK's com.uniview.airimos.manager.ServiceManager (talks to a video server over the
// vendor's protocol). The protocol is not available here and no address is contacted, so every call answers on the main
// thread with ERR_NO_SDK and its reason: login fails, no live view starts, and stopping has nothing to stop.
package com.uniview.airimos.manager;

import android.os.Handler;
import android.os.Looper;

import com.uniview.airimos.listener.OnLoginListener;
import com.uniview.airimos.listener.OnStartLiveListener;
import com.uniview.airimos.listener.OnStopLiveListener;
import com.uniview.airimos.listener.OnStopReplayListener;
import com.uniview.airimos.parameter.LoginParam;
import com.uniview.airimos.parameter.StartLiveParam;

public class ServiceManager {
    public static final long ERR_NO_SDK = -1;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void login(final LoginParam param, final OnLoginListener listener) {
        if (listener == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoginResult(ERR_NO_SDK, "camera-stream SDK not available: cannot log in to "
                        + param.getServer() + ":" + param.getPort());
            }
        });
    }

    public static void startLive(final StartLiveParam param, final OnStartLiveListener listener) {
        if (listener == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onStartLiveResult(ERR_NO_SDK, "camera-stream SDK not available: no stream for camera "
                        + param.getCameraCode(), null);
            }
        });
    }

    public static void stopLive(String playSession, final OnStopLiveListener listener) {
        if (listener == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onStopLiveResult(ERR_NO_SDK, "no live view to stop");
            }
        });
    }

    public static void stopReplay(String playSession, final OnStopReplayListener listener) {
        if (listener == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onStopReplayResult(ERR_NO_SDK, "no replay to stop");
            }
        });
    }
}
