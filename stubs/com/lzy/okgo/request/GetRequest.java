/*
 * Stand-in for OkGo 3.x's GET request: the string parameters go into the URL's query.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected void build(okhttp3.Request.Builder builder, HttpUrl httpUrl) {
        HttpUrl.Builder query = httpUrl.newBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (param.getValue() != null) {
                query.addQueryParameter(param.getKey(), (String) param.getValue());
            }
        }
        builder.url(query.build()).get();
    }
}
