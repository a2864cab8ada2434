// Stand-in for the Uniview SDK's com.uniview.airimos.service.KeepaliveService: the bound service that keeps a logged-in
// video-server session alive. No session can be opened here (see ServiceManager), so there is nothing to keep alive and it
// never reports a failure.
package com.uniview.airimos.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class KeepaliveService extends Service {

    public interface OnKeepaliveListener {
        void onKeepaliveFailed();
    }

    public class KeepaliveBinder extends Binder {
        public KeepaliveService getService() {
            return KeepaliveService.this;
        }
    }

    private final IBinder mBinder = new KeepaliveBinder();
    private OnKeepaliveListener mListener;

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void start(OnKeepaliveListener listener) {
        mListener = listener;
    }

    public void stop() {
        mListener = null;
    }

    @Override
    public void onDestroy() {
        stop();
        super.onDestroy();
    }
}
