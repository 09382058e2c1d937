/*
 * Stand-in for OkGo 3.x's request base class: headers and string parameters, and execute(),
 * which runs the call on OkHttp's own threads and delivers the callback on the Android main
 * thread. Without a main looper (a plain JVM) the callback runs on the OkHttp thread.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;

/**
 * Only the callback form of execute exists here; OkGo's Request also has a no-argument execute()
 * that blocks and returns the raw OkHttp response, and params overloads for int, long, float,
 * double, char and boolean values.
 */
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final Map<String, String> headers = new LinkedHashMap<String, String>();
    /** Values are String, or File for a multipart post. */
    protected final Map<String, Object> params = new LinkedHashMap<String, Object>();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    /** Sets the method, final URL and body of the OkHttp request. */
    protected abstract void build(okhttp3.Request.Builder builder, HttpUrl httpUrl);

    public void execute(final AbsCallback<T> callback) {
        callback.onStart(this);
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            deliver(callback, new Response<T>(null, -1, new IllegalArgumentException("bad url: " + url)));
            return;
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        build(builder, httpUrl);
        OkGo.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new Response<T>(null, -1, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                T body = null;
                Throwable error = null;
                try {
                    body = callback.convertResponse(raw);
                } catch (Throwable t) {
                    error = t;
                } finally {
                    raw.close();
                }
                if (error == null && !raw.isSuccessful()) {
                    error = new IOException("HTTP " + raw.code() + " " + raw.message());
                }
                deliver(callback, new Response<T>(body, raw.code(), error));
            }
        });
    }

    private void deliver(final AbsCallback<T> callback, final Response<T> response) {
        Runnable delivery = new Runnable() {
            @Override
            public void run() {
                if (response.isSuccessful()) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        };
        Looper mainLooper = Looper.getMainLooper();
        if (mainLooper == null) {
            delivery.run();
        } else {
            new Handler(mainLooper).post(delivery);
        }
    }
}
