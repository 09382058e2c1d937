/*
 * Stand-in for OkGo 3.x's StringCallback: the body is the reply text, also for an error status.
 */
package com.lzy.okgo.callback;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body().string();
    }
}
