/*
 * Names each study-related server action as a path under the prefix AppConfig.TRANSIT and offers
 * one static method per path that posts a JSON body there through AppClient.post. Most methods
 * take the body from the caller and forward it unchanged; clearMsg and getStudySituation take none
 * and always send the fixed body "{}". Every method returns void, so results come back only
 * through the OkGoStringCallBack. The class keeps no state, so calls are independent, and any
 * order between them, such as saving a draft before updating it, is up to the caller.
 */
package com.melnemex.huaxiang.net.urls;

import com.melnemex.huaxiang.config.AppClient;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.net.OkGoStringCallBack;

/**
 * The study endpoints: think-tank articles, comments, tasks, groupings and study records. Paths sit
 * under AppConfig.TRANSIT.
 */
public class StudyMapper {

    /**
     * Each path is built by string concatenation when the field is initialised, so the value of
     * AppConfig.TRANSIT at that moment is fixed into every constant here; for example, with a
     * prefix of "/t" this would be "/t/addComment". Changing the prefix moves all the paths in
     * this class at once and none in RongImMapper or UserMapper, whose paths are plain literals.
     */
    public static final String ADD_COMMENT = AppConfig.TRANSIT + "/addComment";
    public static final String ADD_DRAFTS = AppConfig.TRANSIT + "/addDrafts";
    public static final String ADD_GROUPING = AppConfig.TRANSIT + "/addGrouping";
    public static final String ADD_PUNCH = AppConfig.TRANSIT + "/addPunch";
    public static final String ADD_TASK = AppConfig.TRANSIT + "/addTask";
    public static final String ADD_TASK_BY_HALL = AppConfig.TRANSIT + "/addTaskByHall";
    public static final String CLEAR_MSG = AppConfig.TRANSIT + "/clearMsg";
    public static final String COLLECTION_THINK_TANK = AppConfig.TRANSIT + "/collectionThinkTank";
    public static final String COMPLETE_TASK = AppConfig.TRANSIT + "/completeTask";
    public static final String DELETE_COMMENT = AppConfig.TRANSIT + "/deleteComment";
    public static final String DELETE_MY_ARTICLE = AppConfig.TRANSIT + "/deleteMyArticle";
    public static final String DELETE_RECORD_LIST = AppConfig.TRANSIT + "/deleteRecordList";
    public static final String ENCLOSURE_PUNCH = AppConfig.TRANSIT + "/enclosurePunch";
    public static final String ENCLOSURE_STUDY = AppConfig.TRANSIT + "/enclosureStudy";
    public static final String GET_COLLECTION_LIST = AppConfig.TRANSIT + "/getCollectionList";
    public static final String GET_COMMENT_LIST = AppConfig.TRANSIT + "/getCommentList";
    public static final String GET_FORWARD_RECORD = AppConfig.TRANSIT + "/getForwardRecord";
    public static final String GET_GROUP_DETAIL = AppConfig.TRANSIT + "/getGroupDetail";
    public static final String GET_GROUPING = AppConfig.TRANSIT + "/getGrouping";
    public static final String GET_MY_TASK_LIST = AppConfig.TRANSIT + "/getMyTaskList";
    public static final String GET_RANK_LIST = AppConfig.TRANSIT + "/getRankList";
    public static final String GET_RECOMMEND_LIST = AppConfig.TRANSIT + "/getRecommendList";
    public static final String GET_RECOMMEND_ME = AppConfig.TRANSIT + "/getRecommendMe";
    public static final String GET_STUDY_SITUATION = AppConfig.TRANSIT + "/getStudySituation";
    public static final String GET_TASK_DETAIL = AppConfig.TRANSIT + "/getTaskDetail";
    public static final String GET_TASK_HALL = AppConfig.TRANSIT + "/getTaskHall";
    public static final String GET_TASK_LIST = AppConfig.TRANSIT + "/getTaskList";
    public static final String GET_TASK_RANK = AppConfig.TRANSIT + "/getTaskRank";
    public static final String GET_THINK_TANK_BANNER = AppConfig.TRANSIT + "/getThinkTankBanner";
    public static final String GET_THINK_TANK_DETAIL = AppConfig.TRANSIT + "/getThinkTankDetail";
    public static final String GET_THINK_TANK_HOT_LIST = AppConfig.TRANSIT + "/getThinkTankHotList";
    public static final String GET_THINK_TANK_LIST = AppConfig.TRANSIT + "/getThinkTankList";
    public static final String GET_THINK_TANK_TYPE = AppConfig.TRANSIT + "/getThinkTankType";
    public static final String GET_VIDEO_STATISTICS = AppConfig.TRANSIT + "/getVideoStatistics";
    public static final String GIVE_COMMENT_DETAIL = AppConfig.TRANSIT + "/giveCommentDetail";
    public static final String GIVE_LIKE_COMMENT = AppConfig.TRANSIT + "/giveLikeComment";
    public static final String GIVE_LIKE_THINK_TANK = AppConfig.TRANSIT + "/giveLikeThinkTank";
    public static final String GIVE_RECORD_LIST = AppConfig.TRANSIT + "/giveRecordList";
    public static final String INQUIRE_STUDY_LABEL = AppConfig.TRANSIT + "/inquireStudyLabel";
    public static final String INQUIRE_STUDY_LIST = AppConfig.TRANSIT + "/inquireStudyList";
    public static final String NO_INTERESTED = AppConfig.TRANSIT + "/noInterested";
    public static final String OFF_SHELF_MY_ARTICLE = AppConfig.TRANSIT + "/offShelfMyArticle";
    public static final String RECOMMEND_TO_ADMIN = AppConfig.TRANSIT + "/recommendToAdmin";
    /**
     * This path and THINK_TANK_MESSAGE keep underscores where the others use camel case; the
     * strings must stay as they are, since each is sent as written.
     */
    public static final String RED_THINK_TANK_MESSAGE = AppConfig.TRANSIT + "/red_think_tank_message";
    public static final String REPORT_ARTICLE = AppConfig.TRANSIT + "/reportArticle";
    public static final String SEARCH_ALL_USER = AppConfig.TRANSIT + "/searchAllUser";
    public static final String THINK_TANK_MESSAGE = AppConfig.TRANSIT + "/think_tank_message";
    public static final String UPDATE_DRAFTS = AppConfig.TRANSIT + "/updateDrafts";
    public static final String UPDATE_SORT = AppConfig.TRANSIT + "/updateSort";
    public static final String VIEW_DETAILS = AppConfig.TRANSIT + "/viewDetails";
    public static final String VIEW_NUM = AppConfig.TRANSIT + "/viewNum";

    /**
     * The caller builds the whole body; no field is added, renamed or checked here, so a null or
     * malformed json reaches AppClient.post as it is.
     */
    public static void addComment(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(ADD_COMMENT, json, callBack);
    }

    /**
     * Drafts have two paths: ADD_DRAFTS here for a new one and UPDATE_DRAFTS in updateDrafts for
     * an existing one. Which one runs depends only on which method the caller picks, not on the
     * body.
     */
    public static void addDrafts(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(ADD_DRAFTS, json, callBack);
    }

    public static void addGrouping(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(ADD_GROUPING, json, callBack);
    }

    /**
     * addPunch and enclosurePunch post to different paths with caller-built bodies; the class does
     * not tie them together, so any required order between them is up to the caller.
     */
    public static void addPunch(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(ADD_PUNCH, json, callBack);
    }

    public static void addTask(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(ADD_TASK, json, callBack);
    }

    /**
     * This differs from addTask only in its path; the body is forwarded the same way, so callers
     * choose between the two by which method they call.
     */
    public static void addTaskByHall(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(ADD_TASK_BY_HALL, json, callBack);
    }

    /**
     * Takes no body from the caller and always sends the empty JSON object "{}", so every call
     * posts the same request and only the callback differs.
     */
    public static void clearMsg(OkGoStringCallBack<?> callBack) {
        AppClient.post(CLEAR_MSG, "{}", callBack);
    }

    public static void collectionThinkTank(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(COLLECTION_THINK_TANK, json, callBack);
    }

    public static void completeTask(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(COMPLETE_TASK, json, callBack);
    }

    public static void deleteComment(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(DELETE_COMMENT, json, callBack);
    }

    /**
     * Deleting an article and taking it off the shelf use separate paths, DELETE_MY_ARTICLE here
     * and OFF_SHELF_MY_ARTICLE in offShelfMyArticle.
     */
    public static void deleteMyArticle(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(DELETE_MY_ARTICLE, json, callBack);
    }

    public static void deleteRecordList(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(DELETE_RECORD_LIST, json, callBack);
    }

    public static void enclosurePunch(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(ENCLOSURE_PUNCH, json, callBack);
    }

    public static void enclosureStudy(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(ENCLOSURE_STUDY, json, callBack);
    }

    /**
     * Collecting an article and listing collections use different paths, and this class caches
     * nothing, so each list comes fresh from its own post.
     */
    public static void getCollectionList(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_COLLECTION_LIST, json, callBack);
    }

    public static void getCommentList(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_COMMENT_LIST, json, callBack);
    }

    public static void getForwardRecord(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_FORWARD_RECORD, json, callBack);
    }

    public static void getGroupDetail(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_GROUP_DETAIL, json, callBack);
    }

    public static void getGrouping(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_GROUPING, json, callBack);
    }

    public static void getMyTaskList(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_MY_TASK_LIST, json, callBack);
    }

    /**
     * The general rank list and the task rank from getTaskRank are separate paths; each call
     * fetches only one of them.
     */
    public static void getRankList(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_RANK_LIST, json, callBack);
    }

    public static void getRecommendList(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_RECOMMEND_LIST, json, callBack);
    }

    public static void getRecommendMe(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_RECOMMEND_ME, json, callBack);
    }

    /**
     * Like clearMsg, it sends the fixed body "{}", so a caller cannot pass paging or filter fields
     * through this method.
     */
    public static void getStudySituation(OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_STUDY_SITUATION, "{}", callBack);
    }

    public static void getTaskDetail(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_TASK_DETAIL, json, callBack);
    }

    public static void getTaskHall(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_TASK_HALL, json, callBack);
    }

    public static void getTaskList(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_TASK_LIST, json, callBack);
    }

    public static void getTaskRank(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_TASK_RANK, json, callBack);
    }

    public static void getThinkTankBanner(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_THINK_TANK_BANNER, json, callBack);
    }

    /**
     * Article detail, viewDetails and viewNum post to three different paths; opening an article
     * through this method does not by itself call the other two.
     */
    public static void getThinkTankDetail(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_THINK_TANK_DETAIL, json, callBack);
    }

    public static void getThinkTankHotList(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_THINK_TANK_HOT_LIST, json, callBack);
    }

    public static void getThinkTankList(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_THINK_TANK_LIST, json, callBack);
    }

    public static void getThinkTankType(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_THINK_TANK_TYPE, json, callBack);
    }

    public static void getVideoStatistics(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_VIDEO_STATISTICS, json, callBack);
    }

    public static void giveCommentDetail(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GIVE_COMMENT_DETAIL, json, callBack);
    }

    public static void giveLikeComment(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GIVE_LIKE_COMMENT, json, callBack);
    }

    public static void giveLikeThinkTank(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GIVE_LIKE_THINK_TANK, json, callBack);
    }

    /**
     * Reading the record list here and deleting from it through deleteRecordList are two separate
     * posts with no shared state in this class.
     */
    public static void giveRecordList(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GIVE_RECORD_LIST, json, callBack);
    }

    public static void inquireStudyLabel(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(INQUIRE_STUDY_LABEL, json, callBack);
    }

    public static void inquireStudyList(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(INQUIRE_STUDY_LIST, json, callBack);
    }

    public static void noInterested(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(NO_INTERESTED, json, callBack);
    }

    public static void offShelfMyArticle(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(OFF_SHELF_MY_ARTICLE, json, callBack);
    }

    public static void recommendToAdmin(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(RECOMMEND_TO_ADMIN, json, callBack);
    }

    /**
     * The method keeps the path's underscore spelling, as does think_tank_message; callers must
     * use these names exactly.
     */
    public static void red_think_tank_message(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(RED_THINK_TANK_MESSAGE, json, callBack);
    }

    public static void reportArticle(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(REPORT_ARTICLE, json, callBack);
    }

    /**
     * This is a third user-search path, alongside /im/searchUser in RongImMapper and
     * /user/searchUser in UserMapper; each call goes to its own path with its own body.
     */
    public static void searchAllUser(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(SEARCH_ALL_USER, json, callBack);
    }

    public static void think_tank_message(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(THINK_TANK_MESSAGE, json, callBack);
    }

    public static void updateDrafts(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(UPDATE_DRAFTS, json, callBack);
    }

    /**
     * Any new order must already be written into json, since this method neither reads nor changes
     * the body.
     */
    public static void updateSort(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(UPDATE_SORT, json, callBack);
    }

    public static void viewDetails(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(VIEW_DETAILS, json, callBack);
    }

    public static void viewNum(String json, OkGoStringCallBack<?> callBack) {
        // The last wrapper works like the others: one post of the given json to VIEW_NUM, with the
        // outcome only in the callback.
        AppClient.post(VIEW_NUM, json, callBack);
    }
}
