/*
 * Maps each team endpoint to a static call that hands AppClient.post one of the path constants
 * below, a JSON body and the caller's OkGoStringCallBack. Most methods pass the caller's JSON
 * string through unchanged, so the calling screen sets each body's shape. getDept, getGroupTxl and
 * querySuperiorDepartment build the body from their arguments. getAllGroup, getGroupListAdmin,
 * getJoinTeam and query_group send an empty object. With OkGoStringCallBack, only a reply whose
 * code is "200" is parsed into the bean and reaches onSuccess2Bean; any other code shows the
 * server's msg and goes to onError.
 */
package com.melnemex.huaxiang.net.urls;

import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.config.AppClient;
import com.melnemex.huaxiang.net.OkGoStringCallBack;

/**
 * The team endpoints: teams, departments, members, roles, labels, invitations, team notices and
 * regulations.
 */
public class GroupMapper {

    /**
     * Every path sits under /group. The constants are public, so other code can read the same
     * string. Each value is sent as it stands, so spellings such as AnnouncementList, geDeptInfo,
     * add_external_user and query_group must be kept exactly.
     */
    public static final String ANNOUNCEMENT_LIST = "/group/AnnouncementList";
    public static final String MY_PUBLISH_ANNOUNCEMENT_LIST = "/group/MyPublishAnnouncementList";
    public static final String TOP_ANNOUNCEMENT = "/group/TopAnnouncement";
    public static final String ADD_DEPARTMENT_MEMBERS = "/group/addDepartmentMembers";
    public static final String ADD_GROUP_BY_FRIEND = "/group/addGroupByFriend";
    public static final String ADD_MEMBERS_BY_PHONE = "/group/addMembersByPhone";
    public static final String ADD_ROLE = "/group/addRole";
    public static final String ADD_SUBDIVISION = "/group/addSubdivision";
    /**
     * The only path here in snake case; its wrapper method add_external_user keeps that form too.
     */
    public static final String ADD_EXTERNAL_USER = "/group/add_external_user";
    public static final String ADD_LABEL = "/group/addLabel";
    public static final String ASSIGN_LABEL = "/group/assignLabel";
    /**
     * Not the same endpoint as AnnouncementMapper.DELETE_ANNOUNCEMENT, which is
     * /announcement/deleteAnnouncement.
     */
    public static final String DELETE_ANNOUNCEMENT = "/group/deleteAnnouncement";
    public static final String DELETE_DEPARTMENT = "/group/deleteDepartment";
    public static final String DELETE_GROUP_STAFF = "/group/deleteGroupStaff";
    public static final String DELETE_LABEL = "/group/deleteLabel";
    public static final String DELETE_REGULATIONS = "/group/deleteRegulations";
    public static final String DELETE_ROLE = "/group/deleteRole";
    public static final String DEPT_SORT = "/group/deptSort";
    public static final String DISSOLUTION_GROUP = "/group/dissolutionGroup";
    public static final String DISTRIBUTION_ROLE = "/group/distributionRole";
    public static final String EDIT_ANNOUNCEMENT = "/group/editAnnouncement";
    public static final String EDIT_GROUP_INFO = "/group/editGroupInfo";
    public static final String EDIT_LABEL = "/group/editLabel";
    public static final String EDIT_ROLE = "/group/editRole";
    public static final String ESTABLISH_TEAM = "/group/establishTeam";
    public static final String GE_DEPT_INFO = "/group/geDeptInfo";
    public static final String GET_ALL_GROUP = "/group/getAllGroup";
    public static final String GET_ANNOUNCEMENT_DETAIL = "/group/getAnnouncementDetail";
    public static final String GET_ASSOCIATION_GROUP = "/group/getAssociationGroup";
    public static final String GET_COPY_LINK = "/group/getCopyLink";
    public static final String GET_DEPT = "/group/getDept";
    public static final String GET_FRIEND_BY_GROUP = "/group/getFriendByGroup";
    public static final String GET_GROUP_ADMIN = "/group/getGroupAdmin";
    public static final String GET_GROUP_BY_MY_MANAGE = "/group/getGroupByMyManage";
    public static final String GET_GROUP_CHAT_MANAGER = "/group/getGroupChatManager";
    public static final String GET_GROUP_LIST_ADMIN = "/group/getGroupListAdmin";
    public static final String GET_GROUP_MEMBERS = "/group/getGroupMembers";
    public static final String GET_GROUP_NEWS = "/group/getGroupNews";
    public static final String GET_GROUP_TXL = "/group/getGroupTxl";
    public static final String GET_JOIN_TEAM = "/group/getJoinTeam";
    public static final String GET_LABEL_DATA = "/group/getLabelData";
    public static final String GET_LABEL_USER = "/group/getLabelUser";
    public static final String GET_PERMISSION_LIST = "/group/getPermissionList";
    public static final String GET_REGULATIONS_DATA = "/group/getRegulationsData";
    public static final String GET_REGULATIONS_DETAIL = "/group/getRegulationsDetail";
    public static final String GET_ROLE_DETAIL = "/group/getRoleDetail";
    public static final String GET_ROLE_LIST = "/group/getRoleList";
    public static final String GET_ROLE_USER_LIST = "/group/getRoleUserList";
    public static final String GET_USER = "/group/getUser";
    public static final String GET_USER_PERMISSION = "/group/getUserPermission";
    public static final String LOOK_GROUP_NEWS = "/group/lookGroupNews";
    public static final String PUBLIC_ANNOUNCEMENT = "/group/publicAnnouncement";
    public static final String PUBLIC_GROUP_NEWS = "/group/publicGroupNews";
    public static final String QUERY_GROUP_INVITE = "/group/queryGroupInvite";
    public static final String QUERY_INVITE_RECORD = "/group/queryInviteRecord";
    public static final String QUERY_SUPERIOR_DEPARTMENT = "/group/querySuperiorDepartment";
    public static final String QUERY_GROUP = "/group/query_group";
    public static final String RECALL_ANNOUNCEMENT = "/group/recallAnnouncement";
    public static final String REMOVE_GROUP_CHAT_MANAGER = "/group/removeGroupChatManager";
    public static final String SEARCH_USER = "/group/searchUser";
    public static final String SET_DEFAULT = "/group/setDefault";
    public static final String SET_GROUP_CHAT_MANAGER = "/group/setGroupChatManager";
    public static final String TRANSFER_ADMINISTRATOR = "/group/transferAdministrator";
    public static final String UPDATE_DEPT_INFO = "/group/updateDeptInfo";
    public static final String UPDATE_INVITE_STATUS = "/group/updateInviteStatus";
    public static final String UPDATE_INVITE_USER = "/group/updateInviteUser";
    public static final String UPDATE_REGULATIONS = "/group/updateRegulations";
    public static final String UPDATE_STAFF = "/group/updateStaff";
    public static final String UPLOAD_REGULATIONS = "/group/uploadRegulations";

    /**
     * The caller's json goes out unchanged, so nothing here checks its fields. The method keeps
     * the endpoint's capitalised name, as MyPublishAnnouncementList and TopAnnouncement do.
     */
    public static void AnnouncementList(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(ANNOUNCEMENT_LIST, json, callBack);
    }

    /**
     * Same pass-through as AnnouncementList against its own path; the bean class given to the
     * callback decides how the reply is parsed.
     */
    public static void MyPublishAnnouncementList(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(MY_PUBLISH_ANNOUNCEMENT_LIST, json, callBack);
    }

    /**
     * A /group path, separate from AnnouncementMapper.TopComment under /announcement.
     */
    public static void TopAnnouncement(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(TOP_ANNOUNCEMENT, json, callBack);
    }

    /**
     * The member list and department id, whatever form they take, are built by the caller; this
     * method adds nothing to json.
     */
    public static void addDepartmentMembers(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(ADD_DEPARTMENT_MEMBERS, json, callBack);
    }

    public static void addGroupByFriend(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(ADD_GROUP_BY_FRIEND, json, callBack);
    }

    /**
     * As with every pass-through here, the callback's code "200" check is the only success test
     * applied to the reply.
     */
    public static void addMembersByPhone(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(ADD_MEMBERS_BY_PHONE, json, callBack);
    }

    /**
     * Roles have their own family of paths (ADD_ROLE, EDIT_ROLE, DELETE_ROLE, DISTRIBUTION_ROLE,
     * GET_ROLE_*), apart from the label paths.
     */
    public static void addRole(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(ADD_ROLE, json, callBack);
    }

    public static void addSubdivision(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(ADD_SUBDIVISION, json, callBack);
    }

    /**
     * Keeps the snake-case name of its path.
     */
    public static void add_external_user(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(ADD_EXTERNAL_USER, json, callBack);
    }

    /**
     * Uses ASSIGN_LABEL; the matching reads are getLabelData and getLabelUser.
     */
    public static void assignLabel(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(ASSIGN_LABEL, json, callBack);
    }

    /**
     * Shares its name with AnnouncementMapper.deleteAnnouncement but posts to
     * /group/deleteAnnouncement, so the right mapper has to be chosen by the caller.
     */
    public static void deleteAnnouncement(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(DELETE_ANNOUNCEMENT, json, callBack);
    }

    public static void deleteDepartment(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(DELETE_DEPARTMENT, json, callBack);
    }

    /**
     * The staff to remove are named only in json; nothing here guards against an empty body.
     */
    public static void deleteGroupStaff(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(DELETE_GROUP_STAFF, json, callBack);
    }

    public static void deleteLabel(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(DELETE_LABEL, json, callBack);
    }

    public static void deleteRegulations(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(DELETE_REGULATIONS, json, callBack);
    }

    public static void deleteRole(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(DELETE_ROLE, json, callBack);
    }

    public static void deptSort(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(DEPT_SORT, json, callBack);
    }

    /**
     * Sends the caller's json as is.
     */
    public static void dissolutionGroup(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(DISSOLUTION_GROUP, json, callBack);
    }

    /**
     * Role assignment goes through DISTRIBUTION_ROLE, not ADD_ROLE, which only creates the role.
     */
    public static void distributionRole(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(DISTRIBUTION_ROLE, json, callBack);
    }

    public static void editAnnouncement(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(EDIT_ANNOUNCEMENT, json, callBack);
    }

    public static void editGroupInfo(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(EDIT_GROUP_INFO, json, callBack);
    }

    /** Adds a post {teamId, postName, postLevel, remark} to a team. */
    public static void addLabel(String json, OkGoStringCallBack<?> callBack) {
        // Sent to /group/addLabel; the matching edit and delete calls are editLabel and
        // deleteLabel.
        AppClient.post(ADD_LABEL, json, callBack);
    }

    public static void editLabel(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(EDIT_LABEL, json, callBack);
    }

    public static void editRole(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(EDIT_ROLE, json, callBack);
    }

    /** Creates a team {teamName} that the signed-in user leads. */
    public static void establishTeam(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(ESTABLISH_TEAM, json, callBack);
    }

    /**
     * Path and method keep the name geDeptInfo as it stands.
     */
    public static void geDeptInfo(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GE_DEPT_INFO, json, callBack);
    }

    public static void getAllGroup(OkGoStringCallBack<?> callBack) {
        // The literal "{}" is the whole body: the request carries no fields of its own, and
        // callers pass nothing but the callback.
        AppClient.post(GET_ALL_GROUP, "{}", callBack);
    }

    public static void getAnnouncementDetail(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_ANNOUNCEMENT_DETAIL, json, callBack);
    }

    public static void getAssociationGroup(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_ASSOCIATION_GROUP, json, callBack);
    }

    public static void getCopyLink(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_COPY_LINK, json, callBack);
    }

    /**
     * The callers pass true for the group's top level (deptId "0") and false below it.
     */
    public static void getDept(String deptId, String groupId, boolean isTop, OkGoStringCallBack<?> callBack) {
        // For deptId "0", groupId "12" and isTop true, the body holds those three keys, with isTop
        // as a JSON boolean rather than a string. fastjson leaves a null deptId or groupId out of
        // the output instead of writing null.
        JSONObject object = new JSONObject();
        object.put("deptId", deptId);
        object.put("groupId", groupId);
        object.put("isTop", isTop);
        AppClient.post(GET_DEPT, object.toJSONString(), callBack);
    }

    public static void getFriendByGroup(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_FRIEND_BY_GROUP, json, callBack);
    }

    public static void getGroupAdmin(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_GROUP_ADMIN, json, callBack);
    }

    public static void getGroupByMyManage(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_GROUP_BY_MY_MANAGE, json, callBack);
    }

    public static void getGroupChatManager(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_GROUP_CHAT_MANAGER, json, callBack);
    }

    public static void getGroupListAdmin(OkGoStringCallBack<?> callBack) {
        // Like getAllGroup, the body is an empty JSON object.
        AppClient.post(GET_GROUP_LIST_ADMIN, "{}", callBack);
    }

    public static void getGroupMembers(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_GROUP_MEMBERS, json, callBack);
    }

    public static void getGroupNews(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_GROUP_NEWS, json, callBack);
    }

    public static void getGroupTxl(String deptId, String groupId, OkGoStringCallBack<?> callBack) {
        // Builds the same deptId and groupId body as getDept but with no isTop key.
        JSONObject object = new JSONObject();
        object.put("deptId", deptId);
        object.put("groupId", groupId);
        AppClient.post(GET_GROUP_TXL, object.toJSONString(), callBack);
    }

    public static void getJoinTeam(OkGoStringCallBack<?> callBack) {
        // Sends an empty JSON object; the method takes only the callback.
        AppClient.post(GET_JOIN_TEAM, "{}", callBack);
    }

    public static void getLabelData(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_LABEL_DATA, json, callBack);
    }

    public static void getLabelUser(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_LABEL_USER, json, callBack);
    }

    public static void getPermissionList(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_PERMISSION_LIST, json, callBack);
    }

    public static void getRegulationsData(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_REGULATIONS_DATA, json, callBack);
    }

    public static void getRegulationsDetail(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_REGULATIONS_DETAIL, json, callBack);
    }

    /**
     * Reads one role; getRoleList and getRoleUserList cover the list of roles and the users
     * holding a role.
     */
    public static void getRoleDetail(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_ROLE_DETAIL, json, callBack);
    }

    public static void getRoleList(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_ROLE_LIST, json, callBack);
    }

    public static void getRoleUserList(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_ROLE_USER_LIST, json, callBack);
    }

    public static void getUser(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_USER, json, callBack);
    }

    public static void getUserPermission(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_USER_PERMISSION, json, callBack);
    }

    /**
     * The news paths are GET_GROUP_NEWS for the list, LOOK_GROUP_NEWS here and PUBLIC_GROUP_NEWS
     * for publishing.
     */
    public static void lookGroupNews(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(LOOK_GROUP_NEWS, json, callBack);
    }

    /**
     * Publishing a team notice uses PUBLIC_ANNOUNCEMENT; EDIT_ANNOUNCEMENT, RECALL_ANNOUNCEMENT
     * and DELETE_ANNOUNCEMENT act on existing ones.
     */
    public static void publicAnnouncement(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(PUBLIC_ANNOUNCEMENT, json, callBack);
    }

    public static void publicGroupNews(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(PUBLIC_GROUP_NEWS, json, callBack);
    }

    /**
     * Invitations span QUERY_GROUP_INVITE, QUERY_INVITE_RECORD, UPDATE_INVITE_STATUS and
     * UPDATE_INVITE_USER.
     */
    public static void queryGroupInvite(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(QUERY_GROUP_INVITE, json, callBack);
    }

    public static void queryInviteRecord(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(QUERY_INVITE_RECORD, json, callBack);
    }

    public static void querySuperiorDepartment(String deptId, String groupId, OkGoStringCallBack<?> callBack) {
        // Same two-key body as getGroupTxl; only the path differs. A null argument is dropped from
        // the JSON rather than sent.
        JSONObject object = new JSONObject();
        object.put("deptId", deptId);
        object.put("groupId", groupId);
        AppClient.post(QUERY_SUPERIOR_DEPARTMENT, object.toJSONString(), callBack);
    }

    public static void query_group(OkGoStringCallBack<?> callBack) {
        // Keeps the snake-case name of /group/query_group and sends an empty JSON object.
        AppClient.post(QUERY_GROUP, "{}", callBack);
    }

    public static void recallAnnouncement(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(RECALL_ANNOUNCEMENT, json, callBack);
    }

    /**
     * Undoes setGroupChatManager; getGroupChatManager reads the current list.
     */
    public static void removeGroupChatManager(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(REMOVE_GROUP_CHAT_MANAGER, json, callBack);
    }

    public static void searchUser(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(SEARCH_USER, json, callBack);
    }

    /**
     * What is made default depends on the fields in json; this method only forwards them.
     */
    public static void setDefault(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(SET_DEFAULT, json, callBack);
    }

    public static void setGroupChatManager(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(SET_GROUP_CHAT_MANAGER, json, callBack);
    }

    /**
     * Sends the caller's json unchanged to TRANSFER_ADMINISTRATOR; getGroupAdmin reads the current
     * administrator.
     */
    public static void transferAdministrator(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(TRANSFER_ADMINISTRATOR, json, callBack);
    }

    public static void updateDeptInfo(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(UPDATE_DEPT_INFO, json, callBack);
    }

    /**
     * Status values and their meaning live in the caller's json.
     */
    public static void updateInviteStatus(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(UPDATE_INVITE_STATUS, json, callBack);
    }

    public static void updateInviteUser(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(UPDATE_INVITE_USER, json, callBack);
    }

    /**
     * Regulations use UPLOAD_REGULATIONS to add, UPDATE_REGULATIONS here, DELETE_REGULATIONS to
     * remove, and GET_REGULATIONS_DATA and GET_REGULATIONS_DETAIL to read.
     */
    public static void updateRegulations(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(UPDATE_REGULATIONS, json, callBack);
    }

    /**
     * Forwards json unchanged; the staff fields to change are chosen by the caller.
     */
    public static void updateStaff(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(UPDATE_STAFF, json, callBack);
    }

    /**
     * Only the JSON description goes through this call; any file bytes must be handled elsewhere,
     * as FileMapper does for uploads.
     */
    public static void uploadRegulations(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(UPLOAD_REGULATIONS, json, callBack);
    }
}
