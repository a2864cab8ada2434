package com.gallerix.y_15_self_check.util.okhttps;

/** The outcome of an OKHttp3Task request: the reply text and the bean read from it, or the failure. */
public abstract class IBeanCallBack<T> {

    public abstract void success(String json, T bean);

    /** The request failed (network error or unreadable reply); result says why. */
    public void fail(String result) {
    }
}
