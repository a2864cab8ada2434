// Stand-in for the Uniview SDK's com.uniview.airimos.listener.OnStopLiveListener: the answer to a live-view stop.
package com.uniview.airimos.listener;

public interface OnStopLiveListener {

    void onStopLiveResult(long errorCode, String errorDesc);
}
