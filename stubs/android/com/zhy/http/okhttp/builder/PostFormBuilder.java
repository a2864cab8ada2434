// Stands in for com.zhy.http.okhttp (okhttputils): builds a form-encoded POST. A parameter whose
// value is null is left out (okhttp3's form body cannot carry it).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostFormBuilder {
    private String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder params(Map<String, String> params) {
        // This merges into the parameters already added. The okhttputils builder's params(Map)
        // replaces them with the given map instead.
        this.params.putAll(params);
        return this;
    }

    public PostFormBuilder addParams(String key, String val) {
        this.params.put(key, val);
        return this;
    }

    public PostFormBuilder addHeader(String key, String val) {
        this.headers.put(key, val);
        return this;
    }

    public RequestCall build() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            if (p.getKey() != null && p.getValue() != null) {
                form.add(p.getKey(), p.getValue());
            }
        }
        Request.Builder request = new Request.Builder().url(url).post(form.build());
        for (Map.Entry<String, String> h : headers.entrySet()) {
            request.addHeader(h.getKey(), h.getValue());
        }
        return new RequestCall(request.build(), 0);
    }
}
