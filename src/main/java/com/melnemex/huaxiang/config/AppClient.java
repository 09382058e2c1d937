package com.melnemex.huaxiang.config;

import android.app.Application;

import com.lzy.okgo.OkGo;
import com.tencent.mmkv.MMKV;
import com.melnemex.huaxiang.net.OkGoStringCallBack;

/**
 * The app's client set-up at start (OkGo for HTTP, MMKV for the local cache) and the sender of the
 * Mapper classes' requests.
 */
public class AppClient {

    public static void initOkGo(Application application) {
        OkGo.getInstance().init(application);
        MMKV.initialize(application);
    }

    /**
     * Posts the JSON body to BASEURL + path as the signed-in user.
     */
    public static void post(String path, String json, OkGoStringCallBack<?> callBack) {
        OkGo.<String>post(AppConfig.BASEURL + path)
                .headers("Authorization", AppConfig.getToken(callBack.getContext()))
                .upJson(json)
                .execute(callBack);
    }
}
