/*
 * Maps each group-chat server action to a relative path under /im and wraps each path in a static
 * method that posts a caller-built JSON string there. Every method hands its path, the body and
 * the callback straight to AppClient.post, so whatever the server sends back reaches the caller
 * only through the callback; nothing is returned or kept. The class holds no state, so calls may
 * come in any order. Any order the server needs, such as creating a group before reading its info,
 * is left to the callers.
 */
package com.melnemex.huaxiang.net.urls;

import com.melnemex.huaxiang.config.AppClient;
import com.melnemex.huaxiang.net.OkGoStringCallBack;

/**
 * The chat endpoints: group chats, their members, managers, notices, bans and chat backgrounds.
 */
public class RongImMapper {

    /**
     * Each path is a literal that starts with a slash and carries no host. The constants are
     * public so other code can match or reuse the exact path, and a renamed server action needs
     * only its string changed here.
     */
    public static final String PUBLISH_ANNOUNCEMENT = "/im/PublishAnnouncement";
    public static final String ADD_BLACK_LIST = "/im/addBlackList";
    public static final String ADD_SYSTEM_RECOMMEND_CHAT_BG = "/im/addSystemRecommendChatBg";
    public static final String CREATE_GROUP_CHAT = "/im/createGroupChat";
    public static final String DELETE_SYSTEM_RECOMMEND_CHAT_BG = "/im/deleteSystemRecommendChatBg";
    public static final String DISMISS_GROUP_CHAT = "/im/dismissGroupChat";
    public static final String GET_ANNOUNCE_DETAIL = "/im/getAnnounceDetail";
    public static final String GET_ANNOUNCEMENT_LIST = "/im/getAnnouncementList";
    public static final String GET_AGORA_TOKEN = "/im/getAgoraToken";
    public static final String GET_CHANNEL_STATUS = "/im/getChannelStatus";
    public static final String GET_CHAT_BG = "/im/getChatBg";
    public static final String GET_GROUP_CHAT_USER = "/im/getGroupChatUser";
    public static final String GET_GROUP_INFO = "/im/getGroupInfo";
    public static final String GET_GROUP_LIST = "/im/getGroupList";
    public static final String GET_GROUP_USER_LIST = "/im/getGroupUserList";
    public static final String GET_LINK_CONTENT = "/im/getLinkContent";
    public static final String GET_SYSTEM_RECOMMEND_CHAT_BG = "/im/getSystemRecommendChatBg";
    public static final String GIVE_LIKE = "/im/giveLike";
    public static final String JOIN_GROUP_CHAT = "/im/joinGroupChat";
    public static final String LOOK_ANNOUNCEMENT = "/im/lookAnnouncement";
    public static final String QUERY_FRIEND = "/im/queryFriend";
    public static final String QUIT_GROUP_CHAT = "/im/quitGroupChat";
    /**
     * UserMapper also declares a SEARCH_USER and a searchUser, but with the path /user/searchUser,
     * so code that imports both classes must qualify the name to pick the right one.
     */
    public static final String SEARCH_USER = "/im/searchUser";
    /**
     * SET_FORBIDDEN and SET_NOT_FORBIDDEN are separate paths, so a ban is lifted by a second call
     * to another path rather than by a flag in one body.
     */
    public static final String SET_FORBIDDEN = "/im/setForbidden";
    public static final String SET_NOT_FORBIDDEN = "/im/setNotForbidden";
    public static final String TRANSFER_MANAGE = "/im/transferManage";
    public static final String UPDATE_ANNOUNCEMENT = "/im/updateAnnouncement";
    public static final String UPDATE_GROUP_INFO = "/im/updateGroupInfo";
    public static final String UPDATE_SYSTEM_RECOMMEND_CHAT_BG = "/im/updateSystemRecommendChatBg";

    /**
     * The method name and its path both begin with a capital letter, unlike every other member
     * here, and callers must use that exact spelling.
     */
    public static void PublishAnnouncement(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(PUBLISH_ANNOUNCEMENT, json, callBack);
    }

    /**
     * The json string is posted unchanged: this class neither parses it nor checks it for null or
     * an empty object, so any field the server needs must already be in it.
     */
    public static void addBlackList(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(ADD_BLACK_LIST, json, callBack);
    }

    public static void addSystemRecommendChatBg(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(ADD_SYSTEM_RECOMMEND_CHAT_BG, json, callBack);
    }

    public static void createGroupChat(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(CREATE_GROUP_CHAT, json, callBack);
    }

    public static void deleteSystemRecommendChatBg(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(DELETE_SYSTEM_RECOMMEND_CHAT_BG, json, callBack);
    }

    public static void dismissGroupChat(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(DISMISS_GROUP_CHAT, json, callBack);
    }

    public static void getAnnounceDetail(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_ANNOUNCE_DETAIL, json, callBack);
    }

    public static void getAnnouncementList(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_ANNOUNCEMENT_LIST, json, callBack);
    }

    /**
     * Like every method here it returns void, so whatever the server sends back can be seen only
     * through the callback.
     */
    public static void getAgoraToken(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_AGORA_TOKEN, json, callBack);
    }

    public static void getChannelStatus(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_CHANNEL_STATUS, json, callBack);
    }

    public static void getChatBg(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_CHAT_BG, json, callBack);
    }

    public static void getGroupChatUser(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_GROUP_CHAT_USER, json, callBack);
    }

    public static void getGroupInfo(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_GROUP_INFO, json, callBack);
    }

    public static void getGroupList(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_GROUP_LIST, json, callBack);
    }

    public static void getGroupUserList(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_GROUP_USER_LIST, json, callBack);
    }

    public static void getLinkContent(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_LINK_CONTENT, json, callBack);
    }

    public static void getSystemRecommendChatBg(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_SYSTEM_RECOMMEND_CHAT_BG, json, callBack);
    }

    public static void giveLike(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GIVE_LIKE, json, callBack);
    }

    public static void joinGroupChat(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(JOIN_GROUP_CHAT, json, callBack);
    }

    public static void lookAnnouncement(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(LOOK_ANNOUNCEMENT, json, callBack);
    }

    public static void queryFriend(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(QUERY_FRIEND, json, callBack);
    }

    public static void quitGroupChat(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(QUIT_GROUP_CHAT, json, callBack);
    }

    public static void searchUser(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(SEARCH_USER, json, callBack);
    }

    public static void setForbidden(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(SET_FORBIDDEN, json, callBack);
    }

    public static void setNotForbidden(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(SET_NOT_FORBIDDEN, json, callBack);
    }

    /**
     * This class makes no check of who may call it; the outcome is whatever the server reports
     * through the callback.
     */
    public static void transferManage(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(TRANSFER_MANAGE, json, callBack);
    }

    public static void updateAnnouncement(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(UPDATE_ANNOUNCEMENT, json, callBack);
    }

    public static void updateGroupInfo(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(UPDATE_GROUP_INFO, json, callBack);
    }

    /**
     * Add, get, update and delete for the recommended chat backgrounds are four separate paths,
     * each posted with the body the caller builds.
     */
    public static void updateSystemRecommendChatBg(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(UPDATE_SYSTEM_RECOMMEND_CHAT_BG, json, callBack);
    }
}
