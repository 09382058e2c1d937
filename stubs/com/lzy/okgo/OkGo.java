/*
 * Stand-in for OkGo 3.x (com.lzy.okgo), the request builder over OkHttp. Requests are handed to
 * the real OkHttp 3 client held here. Leaves out caching, cookies, tags, retries, progress and
 * the client configuration options; init(Application) only exists for the app's start-up call.
 */
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private final OkHttpClient okHttpClient = new OkHttpClient();

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** The stand-in needs nothing from the application; kept for the app's start-up call. */
    public OkGo init(Application application) {
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<T>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<T>(url);
    }
}
