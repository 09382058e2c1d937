package com.melnemex.huaxiang.config;

import android.app.Application;

import com.lzy.okgo.OkGo;
import com.melnemex.huaxiang.net.OkGoStringCallBack;

/**
 * The app's HTTP client: sets up OkGo at start and sends the requests of the Mapper classes.
 */
public class AppClient {

    public static void initOkGo(Application application) {
        OkGo.getInstance().init(application);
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
