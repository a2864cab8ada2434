// Stand-in for the Uniview SDK's com.uniview.airimos.listener.OnLoginListener: the answer to a login (0 = success).
package com.uniview.airimos.listener;

public interface OnLoginListener {

    void onLoginResult(long errorCode, String errorDesc);
}
