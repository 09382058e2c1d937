package com.melnemex.huaxiang.net;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.melnemex.huaxiang.utils.Loads;
import com.melnemex.huaxiang.utils.ToastUtils;

/**
 * The callback of the app's server requests. A reply with code 200 is parsed into the bean class
 * and handed to onSuccess2Bean; any other code shows the server's message and goes to onError with
 * the reply, so callers can read its body there. With showLoading, a loading dialog is shown from
 * the moment the callback is made until the reply arrives.
 */
public abstract class OkGoStringCallBack<T> extends StringCallback {

    private final Context mContext;
    private final Class<? extends T> mClass;
    private Loads mLoads;

    public OkGoStringCallBack(Context context, Class<? extends T> clazz, boolean showLoading) {
        mContext = context;
        mClass = clazz;
        if (showLoading) {
            mLoads = new Loads(context);
            mLoads.show();
        }
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public void onSuccess(Response<String> response) {
        dismissLoading();
        JSONObject object = JSON.parseObject(response.body());
        if (object != null && "200".equals(object.getString("code"))) {
            onSuccess2Bean(JSON.parseObject(response.body(), mClass));
        } else {
            ToastUtils.showShortToastCenter(mContext, object == null ? "请稍后重试!" : object.getString("msg"));
            onError(response);
        }
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        dismissLoading();
        if (response.getException() != null) {
            ToastUtils.showShortToastCenter(mContext, "请稍后重试!");
        }
    }

    private void dismissLoading() {
        if (mLoads != null && mLoads.isShowing()) {
            mLoads.dismiss();
        }
    }

    protected abstract void onSuccess2Bean(T bean);
}
