// Stands in for com.zhy.http.okhttp (okhttputils): callback that gets a reply's body as text, or the
// failure, on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
