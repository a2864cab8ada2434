// Stand-in for the Uniview SDK's com.uniview.airimos.listener.OnStopReplayListener: the answer to a replay stop.
package com.uniview.airimos.listener;

public interface OnStopReplayListener {

    void onStopReplayResult(long errorCode, String errorDesc);
}
