/*
 * Wraps the notice endpoints under /announcement. Each static method hands AppClient.post one path
 * constant, the caller's JSON string unchanged, and the callback, so the calling screen sets the
 * body's fields. With OkGoStringCallBack, only a reply whose code is "200" reaches onSuccess2Bean;
 * other codes show the server's msg and go to onError.
 */
package com.melnemex.huaxiang.net.urls;

import com.melnemex.huaxiang.config.AppClient;
import com.melnemex.huaxiang.net.OkGoStringCallBack;

/**
 * The notice endpoints: notices, their comments and likes.
 */
public class AnnouncementMapper {

    /**
     * These are public, so other code can refer to the same path. The values are sent as they
     * stand, so their spelling and case must stay as they are.
     */
    public static final String TOP_COMMENT = "/announcement/TopComment";
    public static final String ADD_ANNOUNCEMENT = "/announcement/addAnnouncement";
    public static final String DELETE_ANNOUNCEMENT = "/announcement/deleteAnnouncement";
    public static final String DELETE_COMMENT = "/announcement/deleteComment";
    public static final String GIVE_LIKE = "/announcement/giveLike";
    public static final String INQUIRE_ANNOUNCEMENT_LIST = "/announcement/inquireAnnouncementList";
    public static final String LOOK_ANNOUNCEMENT_DETAIL = "/announcement/lookAnnouncementDetail";
    public static final String POST_COMMENT = "/announcement/postComment";

    /**
     * Keeps the capitalised name of its path, /announcement/TopComment.
     */
    public static void TopComment(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(TOP_COMMENT, json, callBack);
    }

    public static void addAnnouncement(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(ADD_ANNOUNCEMENT, json, callBack);
    }

    /**
     * A different endpoint from GroupMapper.deleteAnnouncement, which uses
     * /group/deleteAnnouncement, though both methods share one name.
     */
    public static void deleteAnnouncement(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(DELETE_ANNOUNCEMENT, json, callBack);
    }

    public static void deleteComment(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(DELETE_COMMENT, json, callBack);
    }

    public static void giveLike(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GIVE_LIKE, json, callBack);
    }

    /**
     * Paging or filter fields, if any, come only from the caller's json; nothing is added here.
     */
    public static void inquireAnnouncementList(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(INQUIRE_ANNOUNCEMENT_LIST, json, callBack);
    }

    public static void lookAnnouncementDetail(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(LOOK_ANNOUNCEMENT_DETAIL, json, callBack);
    }

    public static void postComment(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(POST_COMMENT, json, callBack);
    }
}
