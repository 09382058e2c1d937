// Server stand-in: the work services that speak in chat. Their web pages and feeds (approvals, the
// 云选 supplier review, tasks, the cloud disk, bulk-sales price alerts) reach the server through the
// endpoints below; each action is kept in the store (todos, tasks, taskReports, taskApplications,
// priceAlerts) and announced as one of the app's card messages, sent through the IM cloud stand-in
// (ImCloud) from the service's system account (systemAccounts in seed.json); a new approval is also
// pushed to its approver (PushCloud). A card's expansion ("status") shows its state and follows
// later actions. The app itself calls setRedStatus and taskFeedBack.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.im.im_chat.custom_message.ApprovalResultsMessage;
import com.melnemex.huaxiang.im.im_chat.custom_message.ApprovalYunxuanSupplierRefuseMessage;
import com.melnemex.huaxiang.im.im_chat.custom_message.ApproveMessage;
import com.melnemex.huaxiang.im.im_chat.custom_message.CloudDiskNoticeMessage;
import com.melnemex.huaxiang.im.im_chat.custom_message.DaZongMessage;
import com.melnemex.huaxiang.im.im_chat.custom_message.TaskExtMessage;
import com.melnemex.huaxiang.im.im_chat.custom_message.TaskFeedBackMessage;
import com.melnemex.huaxiang.im.im_chat.custom_message.TaskMessage;
import com.melnemex.huaxiang.im.im_chat.custom_message.TaskSuperiorMessage;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public final class CardApi {

    /** The system accounts that send each service's cards. */
    static final String TASKS = "3";
    static final String APPROVALS = "5";
    static final String CLOUD_DISK = "6";
    static final String BULK_SALES = "8";

    private CardApi() {
    }

    static void register(Routes routes) {
        routes.add("/admin/workflow/submit", CardApi::submitApproval);
        routes.add("/admin/workflow/handle", CardApi::handleApproval);
        routes.add("/admin/workflow/revoke", CardApi::revokeApproval);
        routes.add("/admin/workflow/setRedStatus", CardApi::readApproval);
        routes.add("/admin/workflow/supplierRefuse", CardApi::refuseSupplier);
        routes.add("/admin/task/publish", CardApi::publishTask);
        routes.add("/admin/task/change", CardApi::changeTask);
        routes.add("/admin/task/notice", CardApi::noticeTask);
        routes.add("/admin/task/report", CardApi::reportTask);
        routes.add("/admin/task/applyFor", CardApi::applyForTask);
        routes.add("/admin/task/handleApplyFor", CardApi::handleTaskApplication);
        routes.add("/admin/work/taskFeedBack", CardApi::acknowledgeTask);
        routes.add("/admin/cloudDisk/grant", CardApi::grantCloudDisk);
        routes.add("/admin/dazong/watch", CardApi::watchPrice);
        routes.add("/admin/dazong/price", CardApi::publishPrice);
    }

    // ---- approvals ----

    /**
     * The applicant submits {title, categoryName, content, approverId, teamId?, todoType?}: a to-do
     * card for the approver, who is also pushed the new to-do (type 1, with the workflow address).
     */
    static Object submitApproval(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        JSONObject approver = req.store.byId("users", req.param("approverId"));
        if (approver == null) {
            return Reply.fail(500, "审批人不存在");
        }
        JSONObject todo = new JSONObject(true);
        todo.put("userId", req.userId());
        todo.put("approverId", approver.getString("userId"));
        todo.put("title", req.param("title"));
        todo.put("categoryName", req.param("categoryName"));
        todo.put("content", req.param("content"));
        todo.put("teamId", req.param("teamId") != null ? req.param("teamId") : req.user.getString("mainTeamId"));
        todo.put("todoType", req.param("todoType") != null ? req.param("todoType") : "1");
        todo.put("status", "1");
        todo.put("isRead", "0");
        todo.put("createTime", now());
        req.store.insert("todos", todo);
        todo.put("entityId", "e" + todo.getString("id"));
        todo.put("dataId", "d" + todo.getString("id"));
        Message card = send(APPROVALS, approver.getString("userId"), new ApproveMessage(content(approvalBean(req.store, todo))), "1");
        todo.put("cardUid", card.getUId());
        JSONObject extras = new JSONObject();
        for (String key : new String[]{"todoType", "entityId", "dataId", "teamId"}) {
            extras.put(key, todo.getString(key));
        }
        extras.put("type", "1");
        extras.put("todoId", todo.getString("id"));
        extras.put("url", "http://" + req.header("Host") + ConfigApi.PAGES + "workflow");
        PushCloud.send(Collections.singletonList(approver.getString("userId")), "审批", todo.getString("title"), extras);
        return Reply.ok(todo.getString("id"));
    }

    /** The approver decides {todoId, result "2" passed | "3" refused}: the to-do card shows it, the applicant gets the result card. */
    static Object handleApproval(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        JSONObject todo = req.store.byId("todos", req.param("todoId"));
        String result = req.param("result");
        if (todo == null || !req.userId().equals(todo.getString("approverId"))) {
            return Reply.fail(500, "待办不存在");
        }
        if (!"1".equals(todo.getString("status"))) {
            return Reply.fail(500, "该审批已处理");
        }
        if (!"2".equals(result) && !"3".equals(result)) {
            return Reply.fail(500, "审批结果有误");
        }
        todo.put("status", result);
        ImCloud.setExpansion(todo.getString("cardUid"), Collections.singletonMap("status", result));
        send(APPROVALS, todo.getString("userId"), new ApprovalResultsMessage(content(approvalBean(req.store, todo))), result);
        return Reply.ok();
    }

    /** The applicant withdraws a pending approval {todoId, reason?}: the approver's card says so (with the reason). */
    static Object revokeApproval(Request req) {
        JSONObject todo = req.store.byId("todos", req.param("todoId"));
        if (todo == null || req.user == null || !req.userId().equals(todo.getString("userId"))) {
            return Reply.fail(500, "待办不存在");
        }
        if (!"1".equals(todo.getString("status"))) {
            return Reply.fail(500, "该审批已处理");
        }
        todo.put("status", "4");
        Map<String, String> expansion = new HashMap<>();
        expansion.put("status", "4");
        if (req.param("reason") != null) {
            expansion.put("tipMsg", req.param("reason"));
        }
        ImCloud.setExpansion(todo.getString("cardUid"), expansion);
        return Reply.ok();
    }

    /** The app marks a to-do as read {todoId}. */
    static Object readApproval(Request req) {
        JSONObject todo = req.store.byId("todos", req.param("todoId"));
        if (todo == null) {
            return Reply.fail(500, "待办不存在");
        }
        todo.put("isRead", "1");
        return Reply.ok();
    }

    /** The 云选 review refuses a supplier {userId (the supplier's contact), title, content}. */
    static Object refuseSupplier(Request req) {
        if (req.store.byId("users", req.param("userId")) == null) {
            return Reply.fail(500, "用户不存在");
        }
        JSONObject bean = new JSONObject(true);
        bean.put("title", req.param("title"));
        bean.put("content", req.param("content"));
        bean.put("createTime", now());
        send(APPROVALS, req.param("userId"), new ApprovalYunxuanSupplierRefuseMessage(content(bean)), null);
        return Reply.ok();
    }

    private static JSONObject approvalBean(Store store, JSONObject todo) {
        JSONObject applicant = store.byId("users", todo.getString("userId"));
        JSONObject team = store.byId("teams", todo.getString("teamId"));
        JSONObject bean = new JSONObject(true);
        for (String key : new String[]{"title", "categoryName", "content", "createTime", "teamId", "todoType", "entityId", "dataId"}) {
            bean.put(key, todo.getString(key));
        }
        bean.put("todoId", todo.getString("id"));
        bean.put("createBy", applicant.getString("nickName"));
        bean.put("createByAvatar", applicant.getString("avatar"));
        bean.put("createUserId", applicant.getString("userId"));
        bean.put("teamName", team == null ? "" : team.getString("teamName"));
        bean.put("messageType", 0);
        return bean;
    }

    // ---- tasks ----

    /**
     * The creator publishes {taskTitle, title, executorIds:[...], teamId?, needReceipt?}: each
     * executor gets the task card, or with needReceipt "1" a card to acknowledge it.
     */
    static Object publishTask(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        JSONArray executors = req.json.getJSONArray("executorIds");
        if (executors == null || executors.isEmpty()) {
            return Reply.fail(500, "请选择执行人");
        }
        for (Object id : executors) {
            if (req.store.byId("users", String.valueOf(id)) == null) {
                return Reply.fail(500, "执行人不存在");
            }
        }
        JSONObject task = new JSONObject(true);
        task.put("taskTitle", req.param("taskTitle"));
        task.put("creatorId", req.userId());
        task.put("executorIds", executors);
        task.put("teamId", req.param("teamId") != null ? req.param("teamId") : req.user.getString("mainTeamId"));
        task.put("taskStatus", "1");
        task.put("receipts", new JSONObject(true));
        req.store.insert("tasks", task);
        boolean receipt = "1".equals(req.param("needReceipt"));
        for (Object id : executors) {
            JSONObject bean = taskBean(req.store, task, req.user, req.param("title"));
            if (receipt) {
                Message card = send(TASKS, String.valueOf(id), new TaskFeedBackMessage(content(bean)), "0");
                task.getJSONObject("receipts").put(String.valueOf(id), card.getUId());
            } else {
                bean.put("type", 1);
                send(TASKS, String.valueOf(id), new TaskMessage(content(bean)), null);
            }
        }
        return Reply.ok(task.getString("id"));
    }

    /** An executor acknowledges {taskId, dutyUserId}: the acknowledge card turns to received. */
    static Object acknowledgeTask(Request req) {
        JSONObject task = req.store.byId("tasks", req.param("taskId"));
        if (task == null) {
            return Reply.fail(500, "任务不存在");
        }
        String cardUid = task.getJSONObject("receipts").getString(req.param("dutyUserId"));
        if (cardUid == null) {
            return Reply.fail(500, "你不是该任务的执行人");
        }
        ImCloud.setExpansion(cardUid, Collections.singletonMap("status", "1"));
        return Reply.ok();
    }

    /** The creator changes the task's status {taskId, taskStatus, title}: the executors get a change card. */
    static Object changeTask(Request req) {
        JSONObject task = createdTask(req);
        if (task == null) {
            return Reply.fail(500, "任务不存在");
        }
        task.put("taskStatus", req.param("taskStatus"));
        toExecutors(req, task, "2");
        return Reply.ok();
    }

    /** The creator sends a notice about the task {taskId, title}: the executors get a notice card. */
    static Object noticeTask(Request req) {
        JSONObject task = createdTask(req);
        if (task == null) {
            return Reply.fail(500, "任务不存在");
        }
        toExecutors(req, task, "3");
        return Reply.ok();
    }

    /** An executor reports {taskId, reportType "1" report | "2" extension | "3" completion, title}: the creator gets a report card to handle. */
    static Object reportTask(Request req) {
        JSONObject task = executedTask(req);
        if (task == null) {
            return Reply.fail(500, "任务不存在");
        }
        JSONObject report = new JSONObject(true);
        report.put("taskId", task.getString("id"));
        report.put("userId", req.userId());
        report.put("reportType", req.param("reportType"));
        report.put("status", "1");
        req.store.insert("taskReports", report);
        JSONObject bean = taskBean(req.store, task, req.user, req.param("title"));
        bean.put("type", "1");
        bean.put("reportId", report.getString("id"));
        bean.put("reportType", req.param("reportType"));
        send(TASKS, task.getString("creatorId"), new TaskExtMessage(content(bean)), "1");
        return Reply.ok(report.getString("id"));
    }

    /** An executor asks the superior {taskId, superiorId, title}: the superior gets an application card. */
    static Object applyForTask(Request req) {
        JSONObject task = executedTask(req);
        if (task == null || req.store.byId("users", req.param("superiorId")) == null) {
            return Reply.fail(500, "任务不存在");
        }
        JSONObject application = new JSONObject(true);
        application.put("taskId", task.getString("id"));
        application.put("applicantId", req.userId());
        application.put("superiorId", req.param("superiorId"));
        application.put("title", req.param("title"));
        application.put("status", "1");
        req.store.insert("taskApplications", application);
        JSONObject bean = taskBean(req.store, task, req.user, req.param("title"));
        bean.put("type", "1");
        bean.put("superiorApprovalId", application.getString("id"));
        application.put("cardUid", send(TASKS, req.param("superiorId"), new TaskSuperiorMessage(content(bean)), "1").getUId());
        return Reply.ok(application.getString("id"));
    }

    /** The superior decides {superiorApprovalId, result "2" | "3"}: the card shows it, the applicant gets the result card. */
    static Object handleTaskApplication(Request req) {
        JSONObject application = req.store.byId("taskApplications", req.param("superiorApprovalId"));
        String result = req.param("result");
        if (application == null || req.user == null || !req.userId().equals(application.getString("superiorId"))) {
            return Reply.fail(500, "申请不存在");
        }
        if (!"1".equals(application.getString("status")) || (!"2".equals(result) && !"3".equals(result))) {
            return Reply.fail(500, "该申请已处理");
        }
        application.put("status", result);
        ImCloud.setExpansion(application.getString("cardUid"), Collections.singletonMap("status", result));
        JSONObject task = req.store.byId("tasks", application.getString("taskId"));
        JSONObject bean = taskBean(req.store, task, req.user, application.getString("title"));
        bean.put("type", "2");
        bean.put("superiorApprovalId", application.getString("id"));
        send(TASKS, application.getString("applicantId"), new TaskSuperiorMessage(content(bean)), result);
        return Reply.ok();
    }

    private static JSONObject createdTask(Request req) {
        JSONObject task = req.store.byId("tasks", req.param("taskId"));
        return task == null || req.user == null || !req.userId().equals(task.getString("creatorId")) ? null : task;
    }

    private static JSONObject executedTask(Request req) {
        JSONObject task = req.store.byId("tasks", req.param("taskId"));
        return task == null || req.user == null || !task.getJSONArray("executorIds").contains(req.userId()) ? null : task;
    }

    private static void toExecutors(Request req, JSONObject task, String type) {
        for (Object id : task.getJSONArray("executorIds")) {
            JSONObject bean = taskBean(req.store, task, req.user, req.param("title"));
            bean.put("type", type);
            send(TASKS, String.valueOf(id), new TaskExtMessage(content(bean)), null);
        }
    }

    /** What the task cards show: the task, the line about it, and who acted. */
    private static JSONObject taskBean(Store store, JSONObject task, JSONObject actor, String title) {
        JSONObject team = store.byId("teams", task.getString("teamId"));
        JSONObject bean = new JSONObject(true);
        bean.put("taskId", task.getString("id"));
        bean.put("taskTitle", task.getString("taskTitle"));
        bean.put("taskStatus", task.getString("taskStatus"));
        bean.put("title", title);
        bean.put("userId", actor.getString("userId"));
        bean.put("userName", actor.getString("nickName"));
        bean.put("userAvatar", actor.getString("avatar"));
        bean.put("teamName", team == null ? "" : team.getString("teamName"));
        return bean;
    }

    // ---- cloud disk ----

    /** A user gives another {userId, fileName} access to a cloud-disk item: the other gets a permission notice. */
    static Object grantCloudDisk(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        if (req.store.byId("users", req.param("userId")) == null) {
            return Reply.fail(500, "用户不存在");
        }
        JSONObject notice = new JSONObject(true);
        notice.put("messageType", "1");
        notice.put("fileName", req.param("fileName"));
        notice.put("message", req.user.getString("nickName") + "将「" + req.param("fileName") + "」的权限分配给了你");
        send(CLOUD_DISK, req.param("userId"), CloudDiskNoticeMessage.obtain(notice.toJSONString()), null);
        return Reply.ok();
    }

    // ---- bulk-sales price alerts ----

    /**
     * The user watches a product {indexCode, breedCode, breedName, scName, unitName, flag, value}:
     * flag 1 price at or above value, 2 at or below, 3 day's rise at or above value %, 4 day's fall.
     */
    static Object watchPrice(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        if (!Arrays.asList("1", "2", "3", "4").contains(req.param("flag")) || req.param("value") == null) {
            return Reply.fail(500, "提醒条件有误");
        }
        JSONObject alert = new JSONObject(true);
        alert.put("userId", req.userId());
        for (String key : new String[]{"indexCode", "breedCode", "breedName", "scName", "unitName", "flag", "value"}) {
            alert.put(key, req.param(key));
        }
        alert.put("sent", false);
        req.store.insert("priceAlerts", alert);
        return Reply.ok(alert.getString("id"));
    }

    /** The market feed publishes a price {breedCode, price, prevPrice}: each alert it meets is sent once. */
    static Object publishPrice(Request req) {
        double price = Double.parseDouble(req.param("price"));
        double prev = Double.parseDouble(req.param("prevPrice"));
        double change = Math.round((price - prev) / prev * 10000) / 100.0;
        List<JSONObject> alerts = req.store.find("priceAlerts", "breedCode", req.param("breedCode"), "sent", false);
        for (JSONObject alert : alerts) {
            String flag = alert.getString("flag");
            double value = alert.getDoubleValue("value");
            boolean met = "1".equals(flag) ? price >= value : "2".equals(flag) ? price <= value
                    : "3".equals(flag) ? change >= value : -change >= value;
            if (!met) {
                continue;
            }
            alert.put("sent", true);
            JSONObject bean = new JSONObject(true);
            for (String key : new String[]{"indexCode", "breedCode", "breedName", "scName", "unitName", "flag"}) {
                bean.put(key, alert.getString(key));
            }
            bean.put("flagcontent", new String[]{"价格已涨至", "价格已跌至", "日涨幅已达", "日跌幅已达"}[Integer.parseInt(flag) - 1]);
            bean.put("percentStr", String.valueOf("1".equals(flag) || "2".equals(flag) ? price : change));
            bean.put("percentStrSx", alert.getString("value"));
            bean.put("formattedDateTime", now());
            send(BULK_SALES, alert.getString("userId"), new DaZongMessage(content(bean)), null);
        }
        return Reply.ok();
    }

    // ---- sending ----

    /** A card from a system account to a user, with its expansion status when one is given. */
    private static Message send(String from, String userId, MessageContent card, String status) {
        return ImCloud.deliver(from, userId, Conversation.ConversationType.PRIVATE, card,
                status == null ? Collections.<String, String>emptyMap() : Collections.singletonMap("status", status));
    }

    /** The body of a card message: its bean as the JSON string "content". */
    private static byte[] content(JSONObject bean) {
        return ShareApi.body("content", bean.toJSONString());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
