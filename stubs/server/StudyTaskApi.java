// Server stand-in: study tasks (StudyMapper, under /admin/study/) beyond the drafts and article
// reading StudyApi keeps. A task in "studyTasks": name, state ("0" draft, "1" published),
// createBy, type ("1" a team's task, with teamId; "2" a person's), publicity ("1" public: anyone of
// the team, or anyone for a person's task, may add it from the study hall), articleIdList, userIds
// (the assignees), fileList (attachments: id, fileName, fileUrl, fileType, fileSize; an address
// starting with "/" is on this server), startTime, endTime, createTimeStr, needRead and
// needPunchClock (the punch-in switch). What an assignee has done is in "studyTaskProgress":
// {taskId, userId, articleId} for an article read (StudyApi.completeTask), {taskId, userId, fileId,
// kind "read"|"punch"} for an attachment; an article is punched in by commenting on it. Progress,
// the task's state for the user, the study counts and the rankings are computed from those records.
// Custom groupings of people to assign are in "studyGroupings": name, createBy, userIds.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StudyTaskApi {

    private static final String TASKS = "studyTasks";
    private static final String PROGRESS = "studyTaskProgress";
    private static final String GROUPINGS = "studyGroupings";

    private StudyTaskApi() {
    }

    static void register(Routes routes) {
        String[] names = {"getTaskDetail", "getMyTaskList", "getStudySituation", "getTaskHall", "addTaskByHall",
                "addTask", "updateDrafts", "getTaskRank", "enclosureStudy", "enclosurePunch",
                "getGrouping", "addGrouping", "getGroupDetail", "searchAllUser"};
        Routes.Endpoint[] endpoints = {StudyTaskApi::detail, StudyTaskApi::myTasks, StudyTaskApi::situation,
                StudyTaskApi::hall, StudyTaskApi::addFromHall, StudyTaskApi::addTask, StudyTaskApi::updateDraft,
                StudyTaskApi::rank, StudyTaskApi::readFile, StudyTaskApi::punchFile,
                StudyTaskApi::groupings, StudyTaskApi::addGrouping, StudyTaskApi::grouping, StudyTaskApi::searchUsers};
        for (int i = 0; i < names.length; i++) {
            routes.add(StudyApi.STUDY + names[i], StudyApi.signedIn(endpoints[i]));
        }
    }

    // ---------------------------------------------------------------- reading tasks

    /** A task with its articles (paged by current and size), attachments, and where the user stands in it. */
    static Object detail(Request req) {
        JSONObject t = req.store.byId(TASKS, req.param("id"));
        if (t == null || !visible(req, t)) {
            return noTask();
        }
        String me = req.userId();
        JSONObject data = head(req.store, t);
        data.putAll(StudyApi.pick(t, "publicity", "teamId", "endTime", "state"));
        data.put("createTime", t.getString("createTimeStr"));
        data.put("canLearn", canLearn(req.store, t, me));
        data.put("punchInStatus", "1".equals(t.getString("needPunchClock")) ? "1" : "0");
        data.put("speedOfProgress", String.valueOf((int) progress(req.store, t, me)));
        JSONArray files = new JSONArray();
        for (JSONObject f : files(t)) {
            JSONObject row = StudyApi.pick(f, "id", "fileName", "fileType", "fileSize");
            row.put("fileUrl", f.getString("fileUrl").startsWith("/") ? "http://" + req.header("Host") + f.getString("fileUrl") : f.getString("fileUrl"));
            row.put("studyTaskId", t.getString("id"));
            row.put("userFileReadStatus", fileDone(req.store, t, me, f, "read") ? "1" : "0");
            row.put("userFilePunchInStatus", fileDone(req.store, t, me, f, "punch") ? "1" : "0");
            files.add(row);
        }
        data.put("fileList", files);
        JSONArray ids = new JSONArray();
        List<JSONObject> articles = new ArrayList<>();
        for (Object id : t.getJSONArray("articleIdList")) {
            JSONObject vo = new JSONObject(true);
            vo.put("articleId", id);
            ids.add(vo);
            JSONObject a = req.store.byId("thinkTankArticles", String.valueOf(id));
            if (a != null) {
                JSONObject row = StudyApi.pick(a, "id", "title", "articleType", "cover", "videoUrl", "source");
                row.put("inputTimeStr", a.getString("inputTime").substring(0, 10));
                row.put("userReadStatus", read(req.store, t, me, a.getString("id")) ? "1" : "0");
                row.put("userPunchInStatus", punched(req.store, me, a.getString("id")) ? "1" : "0");
                articles.add(row);
            }
        }
        data.put("studyTaskArticleVo", ids);
        data.put("thinkTankArticleListVo", Store.page(articles, req));
        return Reply.ok(data);
    }

    /** The published tasks assigned to the user, newest first, with the user's progress and state in each. */
    static Object myTasks(Request req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : assigned(req)) {
            JSONObject row = head(req.store, t);
            row.putAll(StudyApi.pick(t, "publicity", "createTimeStr"));
            row.put("canLearn", canLearn(req.store, t, req.userId()));
            row.put("speedOfProgress", String.valueOf((int) progress(req.store, t, req.userId())));
            rows.add(row);
        }
        return Reply.ok(Store.page(rows, req));
    }

    /** How many of the user's tasks are finished, under way and not begun. */
    static Object situation(Request req) {
        int done = 0;
        int going = 0;
        int waiting = 0;
        for (JSONObject t : assigned(req)) {
            double p = progress(req.store, t, req.userId());
            if (p >= 100) {
                done++;
            } else if (p > 0) {
                going++;
            } else {
                waiting++;
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("alreadyLearnedTask", String.valueOf(done));
        data.put("inLearning", String.valueOf(going));
        data.put("notLearned", String.valueOf(waiting));
        return Reply.ok(data);
    }

    /** The public published tasks the user may take, newest first, by name; isMyStudyTask "1" for those already taken. */
    static Object hall(Request req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : newestFirst(req.store.find(TASKS, "state", "1", "publicity", "1"))) {
            if (!visible(req, t) || !StudyApi.contains(t, req.param("name"), "name")) {
                continue;
            }
            JSONObject row = head(req.store, t);
            row.putAll(StudyApi.pick(t, "publicity", "teamId", "createTimeStr"));
            row.put("createTime", t.getString("createTimeStr"));
            row.put("createByAvatar", StudyApi.user(req.store, t.getString("createBy")).getString("avatar"));
            JSONObject team = req.store.byId("teams", t.getString("teamId"));
            row.put("teamAvatar", team == null ? "" : team.getString("avatar"));
            List<Object> articles = t.getJSONArray("articleIdList");
            JSONObject first = articles.isEmpty() ? null : req.store.byId("thinkTankArticles", String.valueOf(articles.get(0)));
            row.put("cover", first == null ? "" : first.getString("cover"));
            row.put("isMyStudyTask", t.getJSONArray("userIds").contains(req.userId()) ? "1" : "0");
            rows.add(row);
        }
        return Reply.ok(Store.page(rows, req));
    }

    /** The user takes a public task from the hall: it becomes one of the user's tasks. */
    static Object addFromHall(Request req) {
        JSONObject t = req.store.byId(TASKS, req.param("id"));
        if (t == null || !"1".equals(t.getString("state")) || !"1".equals(t.getString("publicity")) || !visible(req, t)) {
            return noTask();
        }
        if (!t.getJSONArray("userIds").contains(req.userId())) {
            t.getJSONArray("userIds").add(req.userId());
        }
        return Reply.ok();
    }

    // ---------------------------------------------------------------- making tasks

    /** A new task, saved as a draft (state "0") or published ("1"). */
    static Object addTask(Request req) {
        JSONObject t = new JSONObject(true);
        t.put("createBy", req.userId());
        t.put("createTimeStr", StudyApi.now().substring(0, 16));
        t.put("needRead", "1");
        Object error = fill(req, t);
        if (error != null) {
            return error;
        }
        req.store.insert(TASKS, t);
        numberFiles(t);
        return Reply.ok(t.getString("id"));
    }

    /** One of the user's drafts, rewritten from the body and saved again or published. */
    static Object updateDraft(Request req) {
        JSONObject t = req.store.byId(TASKS, req.param("id"));
        if (t == null || !req.userId().equals(t.getString("createBy")) || !"0".equals(t.getString("state"))) {
            return Reply.fail(500, "草稿不存在");
        }
        JSONObject changed = new JSONObject(true);
        changed.putAll(t);
        Object error = fill(req, changed);
        if (error != null) {
            return error;
        }
        t.putAll(changed);
        numberFiles(t);
        return Reply.ok();
    }

    /**
     * Takes the body's name, state, type, teamId, publicity, schedule, punch-in switch, articles,
     * attachments and assignees (taskUserList, and each taskDeptUserList entry's userId) into the task.
     */
    private static Object fill(Request req, JSONObject t) {
        if (StudyApi.blank(req.param("name"))) {
            return Reply.fail(400, "请填入学习任务名称");
        }
        Set<String> users = new LinkedHashSet<>();
        JSONArray direct = req.json.getJSONArray("taskUserList");
        for (int i = 0; direct != null && i < direct.size(); i++) {
            users.add(direct.getString(i));
        }
        JSONArray depts = req.json.getJSONArray("taskDeptUserList");
        for (int i = 0; depts != null && i < depts.size(); i++) {
            JSONArray ids = depts.getJSONObject(i).getJSONArray("userId");
            for (int j = 0; ids != null && j < ids.size(); j++) {
                users.add(ids.getString(j));
            }
        }
        boolean open = "1".equals(req.param("publicity"));
        if (!open && users.isEmpty()) {
            return Reply.fail(400, "请选择分配人员");
        }
        t.put("name", req.param("name").trim());
        t.put("state", "1".equals(req.param("state")) ? "1" : "0");
        t.put("type", "1".equals(req.param("type")) ? "1" : "2");
        t.put("teamId", "1".equals(req.param("type")) ? req.param("teamId") : "");
        t.put("publicity", open ? "1" : "0");
        t.put("startTime", req.param("startTime"));
        t.put("endTime", req.param("endTime"));
        t.put("needPunchClock", "1".equals(req.param("punchInStatus")) ? "1" : "0");
        JSONArray articles = req.json.getJSONArray("articleIdList");
        t.put("articleIdList", articles == null ? new JSONArray() : articles);
        t.put("userIds", new JSONArray(new ArrayList<>(users)));
        JSONArray files = new JSONArray();
        JSONArray given = req.json.getJSONArray("fileList");
        for (int i = 0; given != null && i < given.size(); i++) {
            files.add(StudyApi.pick(given.getJSONObject(i), "fileName", "fileUrl", "fileType", "fileSize"));
        }
        t.put("fileList", files);
        return null;
    }

    /** Gives the task's attachments their ids (the task's id and the place in the list). */
    private static void numberFiles(JSONObject t) {
        List<JSONObject> files = files(t);
        for (int i = 0; i < files.size(); i++) {
            files.get(i).put("id", t.getString("id") + "-" + (i + 1));
        }
    }

    // ---------------------------------------------------------------- progress

    /** The creator's view of a published task: everyone's progress, overall, by department and by person, highest first. */
    static Object rank(Request req) {
        JSONObject t = req.store.byId(TASKS, req.param("id"));
        if (t == null || !req.userId().equals(t.getString("createBy"))) {
            return noTask();
        }
        List<JSONObject> people = new ArrayList<>();
        Map<String, List<Double>> byDept = new LinkedHashMap<>();
        double sum = 0;
        for (Object id : t.getJSONArray("userIds")) {
            String userId = String.valueOf(id);
            double p = progress(req.store, t, userId);
            sum += p;
            JSONObject row = new JSONObject(true);
            row.put("userId", userId);
            row.put("userName", StudyApi.memberName(req.store, t.getString("teamId"), userId));
            row.put("speedOfProgress", twoPlaces(p));
            people.add(row);
            JSONObject member = req.store.first("members", "teamId", t.getString("teamId"), "userId", userId);
            if (member != null) {
                byDept.computeIfAbsent(member.getString("deptId"), d -> new ArrayList<>()).add(p);
            }
        }
        List<JSONObject> depts = new ArrayList<>();
        for (Map.Entry<String, List<Double>> e : byDept.entrySet()) {
            JSONObject dept = req.store.byId("depts", e.getKey());
            JSONObject row = new JSONObject(true);
            row.put("deptId", e.getKey());
            row.put("deptName", dept == null ? StudyApi.teamName(req.store, t.getString("teamId")) : dept.getString("name"));
            row.put("speedOfProgress", twoPlaces(e.getValue().stream().mapToDouble(Double::doubleValue).average().orElse(0)));
            depts.add(row);
        }
        Comparator<JSONObject> highest = Comparator.comparingDouble((JSONObject r) -> r.getDoubleValue("speedOfProgress")).reversed();
        people.sort(highest);
        depts.sort(highest);
        JSONObject data = new JSONObject(true);
        data.put("studyTaskName", t.getString("name"));
        data.put("createTime", t.getString("createTimeStr"));
        data.put("classHour", String.valueOf(t.getJSONArray("articleIdList").size()));
        data.put("teamName", StudyApi.teamName(req.store, t.getString("teamId")));
        data.put("createBy", StudyApi.memberName(req.store, t.getString("teamId"), t.getString("createBy")));
        data.put("totalSpeedOfProgress", twoPlaces(people.isEmpty() ? 0 : sum / people.size()));
        data.put("deptStudySpeedOfProgressVos", depts);
        data.put("userStudySpeedOfProgressVos", people);
        return Reply.ok(data);
    }

    /** The user has studied one of the task's attachments. */
    static Object readFile(Request req) {
        return fileProgress(req, "read");
    }

    /** The user has punched in on one of the task's attachments (after commenting on it). */
    static Object punchFile(Request req) {
        return fileProgress(req, "punch");
    }

    private static Object fileProgress(Request req, String kind) {
        JSONObject t = req.store.byId(TASKS, req.param("taskId"));
        JSONObject f = t == null ? null : file(t, req.param("fileId"));
        if (f == null || !"1".equals(t.getString("state")) || !t.getJSONArray("userIds").contains(req.userId())) {
            return Reply.fail(500, "没有需要学习的任务");
        }
        if (!fileDone(req.store, t, req.userId(), f, kind)) {
            JSONObject done = StudyApi.mine(req, "fileId", f.getString("id"));
            done.put("taskId", t.getString("id"));
            done.put("kind", kind);
            req.store.insert(PROGRESS, done);
        }
        return Reply.ok();
    }

    /** The task holding the attachment, or null. */
    static JSONObject taskOfFile(Store store, String fileId) {
        for (JSONObject t : store.all(TASKS)) {
            if (file(t, fileId) != null) {
                return t;
            }
        }
        return null;
    }

    /**
     * What share of the task the user has done, 0 to 100: each article read (and punched in on,
     * when the task asks for it), each attachment studied (and punched in on).
     */
    private static double progress(Store store, JSONObject t, String userId) {
        boolean punch = "1".equals(t.getString("needPunchClock"));
        int steps = 0;
        int done = 0;
        for (Object id : t.getJSONArray("articleIdList")) {
            steps += punch ? 2 : 1;
            done += (read(store, t, userId, String.valueOf(id)) ? 1 : 0) + (punch && punched(store, userId, String.valueOf(id)) ? 1 : 0);
        }
        for (JSONObject f : files(t)) {
            steps += punch ? 2 : 1;
            done += (fileDone(store, t, userId, f, "read") ? 1 : 0) + (punch && fileDone(store, t, userId, f, "punch") ? 1 : 0);
        }
        return steps == 0 ? 0 : done * 100.0 / steps;
    }

    /** "0" not begun (before its start), "3" finished, "2" past its end, else "1" under way. */
    private static String canLearn(Store store, JSONObject t, String userId) {
        String now = StudyApi.now();
        if (!StudyApi.blank(t.getString("startTime")) && now.compareTo(t.getString("startTime")) < 0) {
            return "0";
        }
        if (progress(store, t, userId) >= 100) {
            return "3";
        }
        return !StudyApi.blank(t.getString("endTime")) && now.compareTo(t.getString("endTime")) > 0 ? "2" : "1";
    }

    private static boolean read(Store store, JSONObject t, String userId, String articleId) {
        return store.first(PROGRESS, "taskId", t.getString("id"), "userId", userId, "articleId", articleId) != null;
    }

    private static boolean punched(Store store, String userId, String articleId) {
        return store.first("thinkTankComments", "articleId", articleId, "commentUserId", userId) != null;
    }

    private static boolean fileDone(Store store, JSONObject t, String userId, JSONObject f, String kind) {
        return store.first(PROGRESS, "taskId", t.getString("id"), "userId", userId, "fileId", f.getString("id"), "kind", kind) != null;
    }

    // ---------------------------------------------------------------- groupings

    /** The user's groupings with their people. */
    static Object groupings(Request req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject g : req.store.find(GROUPINGS, "createBy", req.userId())) {
            rows.add(groupingRow(req.store, g));
        }
        return Reply.ok(Store.page(rows, req));
    }

    /** A new grouping: {name, userId: [...]}. */
    static Object addGrouping(Request req) {
        JSONArray users = req.json.getJSONArray("userId");
        if (StudyApi.blank(req.param("name")) || users == null || users.isEmpty()) {
            return Reply.fail(400, StudyApi.blank(req.param("name")) ? "请输入分组名称" : "请选择分组成员");
        }
        JSONObject g = new JSONObject(true);
        g.put("name", req.param("name").trim());
        g.put("createBy", req.userId());
        g.put("userIds", users);
        return Reply.ok(req.store.insert(GROUPINGS, g).getString("id"));
    }

    static Object grouping(Request req) {
        JSONObject g = req.store.byId(GROUPINGS, req.param("id"));
        return g == null || !req.userId().equals(g.getString("createBy")) ? Reply.fail(500, "分组不存在") : Reply.ok(groupingRow(req.store, g));
    }

    /** Everyone but the user whose name or phone holds the text, marked as the user's friend or teammate. */
    static Object searchUsers(Request req) {
        Set<String> teams = StudyApi.teamsOf(req.store, req.userId());
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject u : req.store.all("users")) {
            String id = u.getString("userId");
            if (id.equals(req.userId()) || !StudyApi.contains(u, req.param("name"), "nickName", "phone")) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("userId", id);
            row.put("userName", u.getString("nickName"));
            row.put("avatar", u.getString("avatar"));
            row.put("whetherFriend", req.store.first("friends", "userId", req.userId(), "friendId", id, "state", "1") == null ? "0" : "1");
            row.put("whetherTeam", Collections.disjoint(teams, StudyApi.teamsOf(req.store, id)) ? "0" : "1");
            rows.add(row);
        }
        return Reply.ok(Store.page(rows, req));
    }

    private static JSONObject groupingRow(Store store, JSONObject g) {
        JSONObject row = StudyApi.pick(g, "id", "name");
        JSONArray people = new JSONArray();
        for (Object id : g.getJSONArray("userIds")) {
            JSONObject u = StudyApi.user(store, String.valueOf(id));
            JSONObject person = new JSONObject(true);
            person.put("userId", id);
            person.put("nickName", u.getString("nickName"));
            person.put("avatar", u.getString("avatar"));
            people.add(person);
        }
        row.put("userList", people);
        return row;
    }

    // ---------------------------------------------------------------- helpers

    /** What every task row shows: id, name, type, start, team and the creator's name there. */
    private static JSONObject head(Store store, JSONObject t) {
        JSONObject row = StudyApi.pick(t, "id", "name", "type", "startTime");
        row.put("teamName", StudyApi.teamName(store, t.getString("teamId")));
        row.put("createBy", StudyApi.memberName(store, t.getString("teamId"), t.getString("createBy")));
        return row;
    }

    /** The creator's tasks, and published ones the user is given, or may take (public, of the user's team or a person's). */
    private static boolean visible(Request req, JSONObject t) {
        if (req.userId().equals(t.getString("createBy"))) {
            return true;
        }
        return "1".equals(t.getString("state")) && (t.getJSONArray("userIds").contains(req.userId())
                || "1".equals(t.getString("publicity")) && (StudyApi.blank(t.getString("teamId"))
                || StudyApi.teamsOf(req.store, req.userId()).contains(t.getString("teamId"))));
    }

    private static List<JSONObject> assigned(Request req) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject t : req.store.find(TASKS, "state", "1")) {
            if (t.getJSONArray("userIds").contains(req.userId())) {
                mine.add(t);
            }
        }
        return newestFirst(mine);
    }

    private static List<JSONObject> newestFirst(List<JSONObject> tasks) {
        tasks.sort(Comparator.comparing((JSONObject t) -> StudyApi.blank(t.getString("startTime"))
                ? t.getString("createTimeStr") : t.getString("startTime")).reversed());
        return tasks;
    }

    private static List<JSONObject> files(JSONObject t) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray files = t.getJSONArray("fileList");
        for (int i = 0; files != null && i < files.size(); i++) {
            list.add(files.getJSONObject(i));
        }
        return list;
    }

    private static JSONObject file(JSONObject t, String fileId) {
        for (JSONObject f : files(t)) {
            if (f.getString("id").equals(fileId)) {
                return f;
            }
        }
        return null;
    }

    private static double twoPlaces(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static JSONObject noTask() {
        return Reply.fail(500, "任务不存在");
    }
}
