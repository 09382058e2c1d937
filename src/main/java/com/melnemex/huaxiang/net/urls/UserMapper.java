/*
 * Wraps each user and account server action in a static method that posts a JSON body to its path.
 * Most methods hand their relative path, the caller's json and the callback to AppClient.post.
 * getUserInfo and getPicYzm send the fixed body "{}", and sendYzm may build its body from a bare
 * phone number. scanCodeLogin skips AppClient and posts through OkGo to a caller-given URL with
 * its own Authorization header. Nothing is returned or stored, so every outcome reaches the caller
 * through the callback.
 */
package com.melnemex.huaxiang.net.urls;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.melnemex.huaxiang.config.AppClient;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.net.OkGoStringCallBack;

/**
 * The user endpoints: the signed-in user's info, SMS codes and passwords, friends, sharing, search
 * and code-scan login.
 */
public class UserMapper {

    /**
     * Most paths sit under /user, while the code, password and register paths sit under /app; each
     * prefix is written into its own literal, not derived from one base.
     */
    public static final String USER_INFO = "/user/info";
    public static final String SEND_YZM = "/app/sendCode";
    public static final String SET_PWD = "/app/setPassword";
    public static final String REGISTER = "/app/register";
    public static final String ADD_FRIEND_LIST = "/user/addFriendList";
    /**
     * CHANGE_PONE and changePone keep this spelling and must be used as written to reach the same
     * path.
     */
    public static final String CHANGE_PONE = "/user/changePone";
    public static final String CHECK_PWD = "/user/checkPwd";
    public static final String DELETE_FRIEND = "/user/deleteFriend";
    public static final String FRIEND_APPLY = "/user/friendApply";
    public static final String GET_CONVERSATION_USER_INFO = "/user/getConversationUserInfo";
    public static final String GET_FRIEND_INFO = "/user/getFriendInfo";
    public static final String GET_FRIEND_REQUESTS_LIST = "/user/getFriendRequestsList";
    public static final String GET_GROUP_EDIT_USER_INFO = "/user/getGroupEditUserInfo";
    public static final String GET_GROUP_PERMISSION = "/user/getGroupPermission";
    public static final String GET_GROUP_USER_INFO = "/user/getGroupUserInfo";
    public static final String GET_MY_FRIEND_DATA = "/user/getMyFriendData";
    public static final String GET_PIC_YZM = "/user/getPicYzm";
    public static final String GET_USER = "/user/getUser";
    public static final String IS_SEND_CC_TIP = "/user/isSendCcTip";
    public static final String OPERATION_FRIEND_REQUEST = "/user/operationFriendRequest";
    public static final String SEARCH_ALL_CONTENT = "/user/searchAllContent";
    /**
     * This has the same constant name as RongImMapper.SEARCH_USER but a different path, so an
     * unqualified reference depends on which class is imported.
     */
    public static final String SEARCH_USER = "/user/searchUser";
    public static final String STUDY_SHARE = "/user/studyShare";
    public static final String UPDATE_FRIEND_INFO = "/user/updateFriendInfo";
    public static final String UPDATE_USER_INFO = "/user/updateUserInfo";

    public static void getUserInfo(OkGoStringCallBack<?> callBack) {
        AppClient.post(USER_INFO, "{}", callBack);
    }

    /**
     * Sends an SMS code to the phone. The login screens pass the phone number; the phone change
     * passes the JSON body itself, with the new phone, the picture code and its uuid.
     */
    public static void sendYzm(String phone, OkGoStringCallBack<?> callBack) {
        // Starts from the argument as given, so a JSON body keeps its original text, leading
        // spaces included; only the startsWith test uses the trimmed copy.
        String json = phone;
        // A body is recognised only by a leading "{" after trimming, and phone must not be null,
        // as trim would then throw NullPointerException. For example "12345" becomes
        // {"phone":"12345"}, while {"phone":"12345"} with a leading space is sent unchanged.
        if (!phone.trim().startsWith("{")) {
            JSONObject object = new JSONObject();
            object.put("phone", phone);
            json = object.toJSONString();
        }
        AppClient.post(SEND_YZM, json, callBack);
    }

    public static void setPwd(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(SET_PWD, json, callBack);
    }

    public static void register(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(REGISTER, json, callBack);
    }

    public static void addFriendList(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(ADD_FRIEND_LIST, json, callBack);
    }

    public static void changePone(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(CHANGE_PONE, json, callBack);
    }

    public static void checkPwd(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(CHECK_PWD, json, callBack);
    }

    public static void deleteFriend(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(DELETE_FRIEND, json, callBack);
    }

    public static void friendApply(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(FRIEND_APPLY, json, callBack);
    }

    public static void getConversationUserInfo(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_CONVERSATION_USER_INFO, json, callBack);
    }

    public static void getFriendInfo(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_FRIEND_INFO, json, callBack);
    }

    public static void getFriendRequestsList(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_FRIEND_REQUESTS_LIST, json, callBack);
    }

    public static void getGroupEditUserInfo(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_GROUP_EDIT_USER_INFO, json, callBack);
    }

    public static void getGroupPermission(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_GROUP_PERMISSION, json, callBack);
    }

    public static void getGroupUserInfo(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_GROUP_USER_INFO, json, callBack);
    }

    public static void getMyFriendData(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_MY_FRIEND_DATA, json, callBack);
    }

    /**
     * Takes no input and always sends "{}", so each call differs only in its callback.
     */
    public static void getPicYzm(OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_PIC_YZM, "{}", callBack);
    }

    public static void getUser(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_USER, json, callBack);
    }

    public static void isSendCcTip(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(IS_SEND_CC_TIP, json, callBack);
    }

    public static void operationFriendRequest(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(OPERATION_FRIEND_REQUEST, json, callBack);
    }

    /**
     * Posts to the full URL the app's configuration gives for code-scan login, not under BASEURL.
     */
    public static void scanCodeLogin(String json, String url, OkGoStringCallBack<?> callBack) {
        // callBack must not be null, since its context is read to fetch the token for the
        // Authorization header. The body goes out through upJson and the request runs with
        // execute, so the outcome arrives in the callback. Anything AppClient.post does for the
        // other methods is not applied here.
        OkGo.<String>post(url)
                .headers("Authorization", AppConfig.getToken(callBack.getContext()))
                .upJson(json)
                .execute(callBack);
    }

    public static void searchAllContent(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(SEARCH_ALL_CONTENT, json, callBack);
    }

    public static void searchUser(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(SEARCH_USER, json, callBack);
    }

    public static void studyShare(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(STUDY_SHARE, json, callBack);
    }

    public static void updateFriendInfo(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(UPDATE_FRIEND_INFO, json, callBack);
    }

    /**
     * Like the other wrappers, the whole update is whatever the caller puts in json; no field is
     * merged with the current user info here.
     */
    public static void updateUserInfo(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(UPDATE_USER_INFO, json, callBack);
    }
}
