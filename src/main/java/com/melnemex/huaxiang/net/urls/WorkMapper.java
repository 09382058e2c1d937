package com.melnemex.huaxiang.net.urls;

import com.melnemex.huaxiang.config.AppClient;
import com.melnemex.huaxiang.net.OkGoStringCallBack;

/**
 * The work tab endpoints: installed apps, banners, app applications and team association.
 */
public class WorkMapper {

    public static final String ADD_WORK_APP = "/work/add_workApp";
    public static final String BIND_PARENT_TEAM = "/work/bindParentTeam";
    public static final String GET_APP_DETAIL = "/work/getAppDetail";
    public static final String GET_APP_CENTER_LIST = "/work/getAppCenterList";
    public static final String GET_APPLY_LIST = "/work/getApplyList";
    public static final String GET_BANNER_LIST = "/work/getBannerList";
    public static final String GET_CHILDREN_WORK_APP_BY_ID = "/work/getChildrenWorkAppById";
    public static final String GET_HAS_APP = "/work/getHasApp";
    public static final String GET_PARENT_DETAIL = "/work/getParentDetail";
    public static final String GET_WORK_APP_BY_ID = "/work/getWorkAppById";
    public static final String GET_WORK_APP = "/work/get_workApp";
    public static final String HANDLE_APPLY = "/work/handleApply";
    public static final String REMOVE_WORK_APP = "/work/remove_workApp";
    public static final String TASK_FEED_BACK = "/work/taskFeedBack";
    public static final String UNBIND_PARENT_TEAM = "/work/unbindParentTeam";
    public static final String WORKBENCH_SORT = "/work/workbench_sort";

    public static void add_workApp(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(ADD_WORK_APP, json, callBack);
    }

    public static void bindParentTeam(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(BIND_PARENT_TEAM, json, callBack);
    }

    public static void getAppDetail(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_APP_DETAIL, json, callBack);
    }

    /** The store's apps that the team {teamId} has not added, paged. */
    public static void getAppCenterList(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_APP_CENTER_LIST, json, callBack);
    }

    public static void getApplyList(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_APPLY_LIST, json, callBack);
    }

    public static void getBannerList(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_BANNER_LIST, json, callBack);
    }

    public static void getChildrenWorkAppById(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_CHILDREN_WORK_APP_BY_ID, json, callBack);
    }

    public static void getHasApp(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_HAS_APP, json, callBack);
    }

    public static void getParentDetail(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_PARENT_DETAIL, json, callBack);
    }

    public static void getWorkAppById(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_WORK_APP_BY_ID, json, callBack);
    }

    public static void get_workApp(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_WORK_APP, json, callBack);
    }

    public static void handleApply(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(HANDLE_APPLY, json, callBack);
    }

    public static void remove_workApp(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(REMOVE_WORK_APP, json, callBack);
    }

    public static void taskFeedBack(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(TASK_FEED_BACK, json, callBack);
    }

    public static void unbindParentTeam(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(UNBIND_PARENT_TEAM, json, callBack);
    }

    public static void workbench_sort(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(WORKBENCH_SORT, json, callBack);
    }
}
