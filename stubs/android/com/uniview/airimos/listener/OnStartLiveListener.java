// Stand-in for the Uniview SDK's com.uniview.airimos.listener.OnStartLiveListener: the answer to a live-view start, with its play session.
package com.uniview.airimos.listener;

public interface OnStartLiveListener {

    void onStartLiveResult(long errorCode, String errorDesc, String playSession);
}
