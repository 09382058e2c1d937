/*
 * Stand-in for OkGo 3.x's callback base: onStart is called by execute() on the caller's thread;
 * convertResponse turns the OkHttp reply into the body on the network thread; then onSuccess or
 * onError, then onFinish, are called on the main thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> {

    public void onStart(Request<T, ?> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}
