// Server stand-in: the user's to-dos (WorkFlowMapper): the home 待办 page and the search screen's
// 待办 page {handleResult, title}. The to-dos are the approvals that CardApi
// keeps (todos: status "1" waiting for the approver, "2" passed, "3" refused, "4" withdrawn):
// getBacklogList gives the user's own, whose status is handleResult when given and whose titles
// hold the title's words, the pinned ones first, then the newest; topBackLog pins or unpins one
// {todoId, isTop}; getBackLogDetail gives one {id} with its status as handleResult.
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TodoApi {

    private TodoApi() {
    }

    static void register(Routes routes) {
        routes.add("/admin/workflow/getBacklogList", TodoApi::backlog);
        routes.add("/admin/workflow/topBackLog", TodoApi::top);
        routes.add("/admin/workflow/getBackLogDetail", TodoApi::detail);
    }

    static Object backlog(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        String title = req.param("title") == null ? "" : req.param("title");
        String handle = req.param("handleResult");
        List<JSONObject> rows = new ArrayList<>();
        List<JSONObject> pinned = new ArrayList<>();
        for (JSONObject todo : req.store.find("todos", "approverId", req.userId())) {
            if (!todo.getString("title").contains(title) || !GroupChatApi.blank(handle) && !handle.equals(todo.getString("status"))) {
                continue;
            }
            JSONObject team = req.store.byId("teams", todo.getString("teamId"));
            JSONObject row = new JSONObject(true);
            row.put("todoId", todo.getString("id"));
            row.put("title", todo.getString("title"));
            row.put("teamId", todo.getString("teamId"));
            row.put("teamName", team == null ? "" : team.getString("teamName"));
            row.put("createTime", todo.getString("createTime"));
            row.put("isRead", todo.getString("isRead"));
            row.put("isTop", "1".equals(todo.getString("isTop")) ? "1" : "0");
            row.put("isLtw", "0");
            row.put("entityId", todo.getString("entityId"));
            row.put("dataId", todo.getString("dataId"));
            row.put("todoType", todo.getString("todoType"));
            row.put("type", "approver");
            row.put("handleResult", todo.getString("status"));
            ("1".equals(row.getString("isTop")) ? pinned : rows).add(row);
        }
        Collections.reverse(rows);
        Collections.reverse(pinned);
        pinned.addAll(rows);
        return Reply.ok(Store.page(pinned, req));
    }

    static Object top(Request req) {
        JSONObject todo = req.store.byId("todos", req.param("todoId"));
        if (todo == null || req.user == null || !req.userId().equals(todo.getString("approverId"))) {
            return Reply.fail(500, "待办不存在");
        }
        todo.put("isTop", "1".equals(req.param("isTop")) ? "1" : "0");
        return Reply.ok();
    }

    static Object detail(Request req) {
        JSONObject todo = req.store.byId("todos", req.param("id"));
        if (todo == null) {
            return Reply.fail(500, "待办不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("todoId", todo.getString("id"));
        data.put("handleResult", todo.getString("status"));
        return Reply.ok(data);
    }
}
