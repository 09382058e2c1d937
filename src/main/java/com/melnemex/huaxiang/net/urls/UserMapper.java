package com.melnemex.huaxiang.net.urls;

import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.config.AppClient;
import com.melnemex.huaxiang.net.OkGoStringCallBack;

/**
 * The user endpoints: the signed-in user's info, SMS codes and passwords.
 */
public class UserMapper {

    public static final String USER_INFO = "/user/info";
    public static final String SEND_YZM = "/app/sendCode";
    public static final String SET_PWD = "/app/setPassword";
    public static final String REGISTER = "/app/register";

    public static void getUserInfo(OkGoStringCallBack<?> callBack) {
        AppClient.post(USER_INFO, "{}", callBack);
    }

    public static void sendYzm(String phone, OkGoStringCallBack<?> callBack) {
        JSONObject object = new JSONObject();
        object.put("phone", phone);
        AppClient.post(SEND_YZM, object.toJSONString(), callBack);
    }

    public static void setPwd(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(SET_PWD, json, callBack);
    }

    public static void register(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(REGISTER, json, callBack);
    }
}
