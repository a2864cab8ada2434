/*
 * Sends HTTP posts through one shared okhttp3 client. An instance holds a form's params and a
 * Handler on the looper it was given. startTask and responseBean post those params as a
 * url-encoded form, read the reply on okhttp's thread, then post the outcome to that handler, so
 * their callbacks run on the looper. The static postLongJson, okhttpPostJson and startUploadTask
 * need no instance: they pass the raw Response or exception to an OnUploadListener directly on
 * okhttp's thread, and the listener reads the body itself.
 */
package com.gallerix.y_15_self_check.util.okhttps;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's okhttp3 requests: form posts whose reply is handed to a callback on the given looper,
 * and JSON posts and uploads whose raw Response is handed to a listener on okhttp's own thread.
 */
public class OKHttp3Task {

    /**
     * Both JSON posts use this type, so the json string is sent as UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Every task and static call shares this client, and with it one connection pool and the same
     * 30 s connect and 60 s read limits.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    /** Told of a JSON post's or an upload's Response (on okhttp's thread), or of its failure. */
    public interface OnUploadListener {
        void onSuccess(Response response);

        void onFail(Exception e);
    }

    private final Map<String, String> params;
    /**
     * Both instance methods deliver through this handler; with the main looper their callbacks may
     * touch views.
     */
    private final Handler handler;

    private OKHttp3Task(Map<String, String> params, Looper looper) {
        this.params = params;
        this.handler = new Handler(looper);
    }

    public static OKHttp3Task newInstance(Map<String, String> params, Looper looper) {
        return new OKHttp3Task(params, looper);
    }

    /** Kept from the callers' chains: the same task. */
    public OKHttp3Task test() {
        return this;
    }

    /** Posts the params as a form and hands the reply text to the callback on the looper. */
    public void startTask(String url, final IOkCallBack callBack) {
        client.newCall(formRequest(url)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.fail();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on okhttp's thread because string() blocks on the network.
                // Only the text crosses to the handler. A reply with a non-2xx status is still
                // read, but the callback gets fail() with no detail.
                final String body = response.body() == null ? "" : response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.isSuccessful()) {
                            callBack.onSuccess(body);
                        } else {
                            callBack.fail();
                        }
                    }
                });
            }
        });
    }

    /** Posts the params as a form and hands the reply, read into the callback's bean type, to it on the looper. */
    public <T> void responseBean(String url, final IBeanCallBack<T> callBack) {
        // The bean type is resolved before enqueueing. A callback that is not a subclass naming a
        // concrete T yields Object.class, and Gson then builds its own generic maps, lists and
        // primitives.
        final Type type = beanType(callBack);
        client.newCall(formRequest(url)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.fail(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body() == null ? "" : response.body().string();
                T parsed = null;
                // Checks run in order. A non-2xx status such as 404 gives "HTTP 404" without
                // parsing. Otherwise a Gson error's message is used. An empty body, which Gson
                // turns into null, becomes "empty reply".
                String error = response.isSuccessful() ? null : "HTTP " + response.code();
                if (error == null) {
                    try {
                        parsed = new Gson().fromJson(body, type);
                    } catch (RuntimeException e) {
                        error = e.getMessage();
                    }
                    if (parsed == null && error == null) {
                        error = "empty reply";
                    }
                }
                // Copied into finals so the Runnable can capture them.
                final T bean = parsed;
                final String failure = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            callBack.success(body, bean);
                        } else {
                            callBack.fail(failure);
                        }
                    }
                });
            }
        });
    }

    /** Posts a JSON body. */
    public static void postLongJson(String url, String json, OnUploadListener listener) {
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
        client.newCall(request).enqueue(listenerCallback(listener));
    }

    /** Posts a JSON body with the session key as Authorization. */
    public static void okhttpPostJson(String url, String json, String userKey, OnUploadListener listener) {
        // A null key is sent as an empty header, because header() does not accept a null value.
        Request request = new Request.Builder().url(url).header("Authorization", userKey == null ? "" : userKey)
                .post(RequestBody.create(JSON, json)).build();
        client.newCall(request).enqueue(listenerCallback(listener));
    }

    /** Uploads one file as the multipart part "file", with the session key as Authorization. */
    public static void startUploadTask(String url, String fileName, File file, String userKey, OnUploadListener listener) {
        // The single part is always labelled application/octet-stream whatever the file holds. The
        // file is read when the request is sent, not here.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(url).header("Authorization", userKey == null ? "" : userKey)
                .post(body).build();
        client.newCall(request).enqueue(listenerCallback(listener));
    }

    private Request formRequest(String url) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // A null value goes as an empty field, and a null params map sends an empty form.
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        return new Request.Builder().url(url).post(form.build()).build();
    }

    private static Callback listenerCallback(final OnUploadListener listener) {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on okhttp's thread, so the listener must switch threads itself before
                // touching views.
                listener.onFail(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Any reply counts as success, including error statuses, so the listener must
                // check the code.
                listener.onSuccess(response);
            }
        };
    }

    /** The T of an anonymous IBeanCallBack<T> subclass. */
    private static Type beanType(Object callBack) {
        // For new IBeanCallBack<User>(){} this is IBeanCallBack<User>, so argument 0 is User.
        Type t = callBack.getClass().getGenericSuperclass();
        if (t instanceof ParameterizedType) {
            return ((ParameterizedType) t).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}
