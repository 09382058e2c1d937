// Server stand-in: the search over the user's to-dos that the search screen's 待办 page makes
// (WorkFlowMapper.getBacklogList {handleResult, title}). The to-dos are the approvals that CardApi
// keeps (todos: status "1" waiting for the approver, "2" passed, "3" refused, "4" withdrawn): the
// user's own, whose status is handleResult when given and whose titles hold the title's words, the
// newest first, paged.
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
    }

    static Object backlog(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        String title = req.param("title") == null ? "" : req.param("title");
        String handle = req.param("handleResult");
        List<JSONObject> rows = new ArrayList<>();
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
            row.put("isTop", "0");
            row.put("isLtw", "0");
            row.put("entityId", todo.getString("entityId"));
            row.put("dataId", todo.getString("dataId"));
            row.put("todoType", todo.getString("todoType"));
            row.put("type", "approver");
            row.put("handleResult", todo.getString("status"));
            rows.add(row);
        }
        Collections.reverse(rows);
        return Reply.ok(Store.page(rows, req));
    }
}
