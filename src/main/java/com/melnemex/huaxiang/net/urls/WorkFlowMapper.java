package com.melnemex.huaxiang.net.urls;

import com.melnemex.huaxiang.config.AppClient;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.net.OkGoStringCallBack;

/**
 * The approval endpoints: to-dos, copies and the items the user started. Paths sit under
 * AppConfig.TRANSIT_WORKFLOW.
 */
public class WorkFlowMapper {

    public static final String CLEAR_CC_READ_STATUS = AppConfig.TRANSIT_WORKFLOW + "/clearCcReadStatus";
    public static final String GET_BACK_LOG_DETAIL = AppConfig.TRANSIT_WORKFLOW + "/getBackLogDetail";
    public static final String GET_BACK_LOG_NUM = AppConfig.TRANSIT_WORKFLOW + "/getBackLogNum";
    public static final String GET_BACKLOG_LIST = AppConfig.TRANSIT_WORKFLOW + "/getBacklogList";
    public static final String GET_MY_INITIATED = AppConfig.TRANSIT_WORKFLOW + "/getMyInitiated";
    public static final String SET_RED_STATUS = AppConfig.TRANSIT_WORKFLOW + "/setRedStatus";
    public static final String TOP_BACK_LOG = AppConfig.TRANSIT_WORKFLOW + "/topBackLog";

    public static void clearCcReadStatus(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(CLEAR_CC_READ_STATUS, json, callBack);
    }

    public static void getBackLogDetail(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_BACK_LOG_DETAIL, json, callBack);
    }

    public static void getBackLogNum(OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_BACK_LOG_NUM, "{}", callBack);
    }

    public static void getBacklogList(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_BACKLOG_LIST, json, callBack);
    }

    public static void getMyInitiated(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_MY_INITIATED, json, callBack);
    }

    public static void setRedStatus(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(SET_RED_STATUS, json, callBack);
    }

    public static void topBackLog(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(TOP_BACK_LOG, json, callBack);
    }
}
