package com.gallerix.y_15_self_check.util.okhttps;

/** The outcome of OKHttp3Task.startTask: the reply text, or a failure. */
public interface IOkCallBack {

    void onSuccess(String result);

    void fail();
}
