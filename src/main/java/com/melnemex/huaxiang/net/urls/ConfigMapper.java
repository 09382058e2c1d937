package com.melnemex.huaxiang.net.urls;

import com.melnemex.huaxiang.config.AppClient;
import com.melnemex.huaxiang.net.OkGoStringCallBack;

/**
 * The app configuration endpoints.
 */
public class ConfigMapper {

    public static final String GET_VERSION_RECORD = "/config/getVersionRecord";

    public static void getVersionRecord(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_VERSION_RECORD, json, callBack);
    }
}
