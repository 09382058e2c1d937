/*
 * Wraps the two /config endpoints. Each method hands AppClient.post its path, the caller's JSON
 * string unchanged, and the callback, whose onSuccess2Bean runs only on reply code "200".
 */
package com.melnemex.huaxiang.net.urls;

import com.melnemex.huaxiang.config.AppClient;
import com.melnemex.huaxiang.net.OkGoStringCallBack;

/**
 * The app configuration endpoints.
 */
public class ConfigMapper {

    public static final String GET_VERSION_RECORD = "/config/getVersionRecord";
    public static final String GET_CONFIG_INFO = "/config/getConfigInfo";

    public static void getVersionRecord(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_VERSION_RECORD, json, callBack);
    }

    public static void getConfigInfo(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_CONFIG_INFO, json, callBack);
    }
}
