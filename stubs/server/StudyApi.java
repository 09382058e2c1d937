// Server stand-in: the study endpoints (StudyMapper, under /admin/study/) and the team
// administrators an article can be recommended to (GroupMapper.getGroupListAdmin).
// Study documents (学习资料, studyDocs): a team's documents with labels (studyLabels) and the
// members who have read them; opening one records the reader. Think tank (智库,
// thinkTankArticles): articles (articleType "1") and videos ("2") by category
// (thinkTankTypes, ordered per user in thinkTankTypeSorts), with likes, collections, comments and
// replies and their likes, browse history, recommendations to administrators, reports, feeds and
// rankings, searches (counted for the hot-search list) and the study messages a user gets: the
// comments on their articles and the replies to their comments. Task drafts (studyTasks) take
// articles; a published task assigned to the user asks for reading (and punching in) its
// articles, which completeTask records in studyTaskProgress. The rest of the tasks is
// StudyTaskApi's; the punch-in comments on a task's attachments are comments with a fileId.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class StudyApi {

    static final String STUDY = "/admin/study/";

    private StudyApi() {
    }

    static void register(Routes routes) {
        String[] names = {"inquireStudyList", "inquireStudyLabel", "viewDetails", "viewNum",
                "getThinkTankList", "getThinkTankHotList", "getRecommendList", "getThinkTankBanner", "noInterested",
                "getThinkTankDetail", "getVideoStatistics", "giveLikeThinkTank", "collectionThinkTank", "getForwardRecord",
                "getCommentList", "addComment", "deleteComment", "giveCommentDetail", "giveLikeComment",
                "think_tank_message", "red_think_tank_message", "clearMsg",
                "recommendToAdmin", "getRecommendMe", "reportArticle", "getThinkTankType", "updateSort", "getRankList",
                "getCollectionList", "giveRecordList", "deleteRecordList", "offShelfMyArticle", "deleteMyArticle",
                "getTaskList", "addDrafts", "completeTask"};
        Routes.Endpoint[] endpoints = {StudyApi::studyList, StudyApi::studyLabels, StudyApi::studyDetails, StudyApi::studyReadCount,
                StudyApi::articleList, StudyApi::hotList, StudyApi::recommendList, StudyApi::banner, StudyApi::notInterested,
                StudyApi::articleDetail, StudyApi::statistics, StudyApi::likeArticle, StudyApi::collectArticle, StudyApi::forward,
                StudyApi::commentList, StudyApi::addComment, StudyApi::deleteComment, StudyApi::commentDetail, StudyApi::likeComment,
                StudyApi::messages, StudyApi::readMessage, StudyApi::clearMessages,
                StudyApi::recommendToAdmin, StudyApi::recommendedToMe, StudyApi::report, StudyApi::types, StudyApi::sortTypes, StudyApi::hotSearches,
                StudyApi::collections, StudyApi::history, StudyApi::deleteHistory, StudyApi::shelf, StudyApi::deleteMyArticle,
                StudyApi::taskList, StudyApi::addDrafts, StudyApi::completeTask};
        for (int i = 0; i < names.length; i++) {
            routes.add(STUDY + names[i], signedIn(endpoints[i]));
        }
        routes.add("/admin/group/getGroupListAdmin", signedIn(StudyApi::teamAdmins));
    }

    static Routes.Endpoint signedIn(Routes.Endpoint endpoint) {
        return req -> req.user == null ? Reply.notLoggedIn() : endpoint.handle(req);
    }

    // ---------------------------------------------------------------- study documents

    /** The documents of the user's teams, newest first, by keyword (title or text) and by any of the labels. */
    static Object studyList(Request req) {
        Set<String> teams = teamsOf(req.store, req.userId());
        String keyword = req.param("content");
        JSONArray labels = req.json.getJSONArray("labelName");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject doc : req.store.all("studyDocs")) {
            if (!teams.contains(doc.getString("teamId")) || !contains(doc, keyword, "title", "content")
                    || labels != null && !labels.isEmpty() && !overlaps(doc.getJSONArray("labelName"), labels)) {
                continue;
            }
            JSONObject row = pick(doc, "id", "title", "titlePicture", "createTime");
            row.put("readQuantity", String.valueOf(doc.getJSONArray("readUserIds").size()));
            row.put("teamName", teamName(req.store, doc.getString("teamId")));
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JSONObject r) -> r.getString("createTime")).reversed());
        return Reply.ok(Store.page(rows, req));
    }

    static Object studyLabels(Request req) {
        return Reply.ok(Store.page(req.store.all("studyLabels"), req));
    }

    /** A document with its readers and the team members who have not read it; the caller becomes a reader. */
    static Object studyDetails(Request req) {
        JSONObject doc = req.store.byId("studyDocs", req.param("articleId"));
        if (doc == null || !teamsOf(req.store, req.userId()).contains(doc.getString("teamId"))) {
            return Reply.fail(22, "该学习资料已删除");
        }
        JSONArray readers = doc.getJSONArray("readUserIds");
        if (!readers.contains(req.userId())) {
            readers.add(req.userId());
        }
        String teamId = doc.getString("teamId");
        JSONObject data = pick(doc, "title", "labelName", "teamId", "createTime", "content");
        data.put("teamName", teamName(req.store, teamId));
        data.put("nickName", memberName(req.store, teamId, doc.getString("createBy")));
        data.put("avatar", user(req.store, doc.getString("createBy")).getString("avatar"));
        JSONArray read = new JSONArray();
        JSONArray unread = new JSONArray();
        for (JSONObject member : req.store.find("members", "teamId", teamId)) {
            JSONObject person = new JSONObject(true);
            person.put("id", member.getString("userId"));
            person.put("userName", member.getString("name"));
            person.put("avatar", user(req.store, member.getString("userId")).getString("avatar"));
            (readers.contains(member.getString("userId")) ? read : unread).add(person);
        }
        data.put("readUserVos", read);
        data.put("unreadUsers", unread);
        return Reply.ok(data);
    }

    static Object studyReadCount(Request req) {
        JSONObject doc = req.store.byId("studyDocs", req.param("id"));
        return doc == null ? Reply.fail(22, "该学习资料已删除") : Reply.ok(String.valueOf(doc.getJSONArray("readUserIds").size()));
    }

    // ---------------------------------------------------------------- think-tank lists

    /**
     * Articles newest first, by category, author (their own articles in any state, else those on
     * the shelf), state and title; a search is counted for the hot-search list.
     */
    static Object articleList(Request req) {
        String author = req.param("createUserId");
        String state = req.param("state");
        String search = req.param("search");
        if (!blank(search)) {
            countSearch(req.store, search.trim());
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : newestFirst(req.store)) {
            if ((blank(req.param("typeId")) || req.param("typeId").equals(a.getString("typeId")))
                    && (blank(author) ? "1".equals(a.getString("state")) : author.equals(a.getString("createUserId")))
                    && (blank(state) || state.equals(a.getString("state"))) && contains(a, search, "title")) {
                rows.add(row(req.store, a, req.userId()));
            }
        }
        return Reply.ok(Store.page(rows, req));
    }

    /** Ranking of the articles on the shelf: 1 by views, 2 by collections, 3 by forwards, 4 by comments. */
    static Object hotList(Request req) {
        String type = blank(req.param("listType")) ? "1" : req.param("listType");
        String key = "2".equals(type) ? "collectionQuantity" : "3".equals(type) ? "forwardQuantity" : "4".equals(type) ? "commentQuantity" : "playQuantity";
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : newestFirst(req.store)) {
            if ("1".equals(a.getString("state"))) {
                rows.add(row(req.store, a, req.userId()));
            }
        }
        rows.sort(Comparator.comparingInt((JSONObject r) -> r.getIntValue(key)).reversed());
        return Reply.ok(Store.page(rows, req));
    }

    /** The feed: articles on the shelf the user has not turned down, newest first, continuing after lastArticleId. */
    static Object recommendList(Request req) {
        String last = req.param("lastArticleId");
        int size = blank(req.param("size")) ? 20 : Integer.parseInt(req.param("size"));
        boolean started = blank(last);
        JSONArray rows = new JSONArray();
        for (JSONObject a : newestFirst(req.store)) {
            if (!started) {
                started = a.getString("id").equals(last);
                continue;
            }
            if (rows.size() < size && "1".equals(a.getString("state"))
                    && req.store.first("thinkTankNoInterest", "articleId", a.getString("id"), "userId", req.userId()) == null) {
                rows.add(row(req.store, a, req.userId()));
            }
        }
        return Reply.ok(rows);
    }

    static Object banner(Request req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : newestFirst(req.store)) {
            if ("1".equals(a.getString("banner")) && "1".equals(a.getString("state"))) {
                JSONObject row = pick(a, "articleType", "cover");
                row.put("articleId", a.getString("id"));
                rows.add(row);
            }
        }
        return Reply.ok(Store.page(rows, req));
    }

    static Object notInterested(Request req) {
        return article(req, "articleId") == null ? noArticle()
                : Reply.ok(req.store.insert("thinkTankNoInterest", mine(req, "articleId", req.param("articleId"))).getString("id"));
    }

    /** The user's categories: their own order where they have set one, else the default. */
    static Object types(Request req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject type : req.store.all("thinkTankTypes")) {
            JSONObject row = pick(type, "id", "name", "sort");
            JSONObject own = req.store.first("thinkTankTypeSorts", "userId", req.userId(), "typeId", type.getString("id"));
            if (own != null) {
                row.put("sort", own.getIntValue("sort"));
            }
            rows.add(row);
        }
        rows.sort(Comparator.comparingInt(r -> r.getIntValue("sort")));
        return Reply.ok(Store.page(rows, req));
    }

    /** Body: [{typeId, sort}, ...]; replaces the user's order. */
    static Object sortTypes(Request req) {
        JSONArray sorts = JSON.parseArray(req.body);
        req.store.all("thinkTankTypeSorts").removeIf(s -> req.userId().equals(s.getString("userId")));
        for (int i = 0; i < sorts.size(); i++) {
            JSONObject sort = mine(req, "typeId", sorts.getJSONObject(i).getString("typeId"));
            sort.put("sort", sorts.getJSONObject(i).getIntValue("sort"));
            req.store.insert("thinkTankTypeSorts", sort);
        }
        return Reply.ok();
    }

    /** The most searched words, most first. */
    static Object hotSearches(Request req) {
        List<JSONObject> rows = new ArrayList<>(req.store.all("thinkTankSearches"));
        rows.sort(Comparator.comparingInt((JSONObject r) -> r.getIntValue("count")).reversed());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : rows) {
            out.add(pick(r, "content"));
        }
        return Reply.ok(Store.page(out, req));
    }

    static Object collections(Request req) {
        return Reply.ok(Store.page(articlesOf(req, "thinkTankCollections"), req));
    }

    static Object history(Request req) {
        return Reply.ok(Store.page(articlesOf(req, "thinkTankRecords"), req));
    }

    /** Body: [articleId, ...]; removes those articles from the user's history. */
    static Object deleteHistory(Request req) {
        JSONArray ids = JSON.parseArray(req.body);
        req.store.all("thinkTankRecords").removeIf(r -> req.userId().equals(r.getString("userId")) && ids.contains(r.getString("articleId")));
        return Reply.ok();
    }

    /** Takes the user's own article off the shelf (state "2") or puts it back ("1"). */
    static Object shelf(Request req) {
        JSONObject a = article(req, "id");
        if (a == null || !req.userId().equals(a.getString("createUserId"))) {
            return noArticle();
        }
        a.put("state", "2".equals(req.param("state")) ? "2" : "1");
        return Reply.ok();
    }

    static Object deleteMyArticle(Request req) {
        JSONObject a = article(req, "id");
        if (a == null || !req.userId().equals(a.getString("createUserId"))) {
            return noArticle();
        }
        req.store.delete("thinkTankArticles", a.getString("id"));
        return Reply.ok();
    }

    // ---------------------------------------------------------------- one article

    /** The article with the user's like and collection state and what a task asks of them; counts the view and keeps it in the history. */
    static Object articleDetail(Request req) {
        JSONObject a = article(req, "id");
        if (a == null) {
            return noArticle();
        }
        a.put("playQuantity", a.getIntValue("playQuantity") + 1);
        req.store.all("thinkTankRecords").removeIf(r -> req.userId().equals(r.getString("userId")) && a.getString("id").equals(r.getString("articleId")));
        req.store.insert("thinkTankRecords", mine(req, "articleId", a.getString("id")));
        JSONObject data = row(req.store, a, req.userId());
        data.putAll(pick(a, "author", "content", "videoUrl", "inputTime", "duration"));
        for (String key : new String[]{"goodQuantity", "collectionQuantity", "goodState", "collectionState"}) {
            data.put(key, data.getString(key));
        }
        data.put("ip", "");
        JSONObject task = openTask(req, a.getString("id"));
        data.put("needRead", task != null && "1".equals(task.getString("needRead")) && progress(req, task, a) == null ? "1" : "0");
        data.put("needPunchClock", task != null && "1".equals(task.getString("needPunchClock"))
                && req.store.first("thinkTankComments", "articleId", a.getString("id"), "commentUserId", req.userId()) == null ? "1" : "0");
        return Reply.ok(data);
    }

    static Object statistics(Request req) {
        JSONObject a = article(req, "id");
        if (a == null) {
            return noArticle();
        }
        JSONObject data = new JSONObject(true);
        JSONObject row = row(req.store, a, req.userId());
        for (String key : new String[]{"playQuantity", "goodQuantity", "collectionQuantity", "forwardQuantity", "goodState", "collectionState"}) {
            data.put(key, row.getString(key));
        }
        return Reply.ok(data);
    }

    /** Likes or unlikes; data "1" when now liked, "0" when not. */
    static Object likeArticle(Request req) {
        return article(req, "articleId") == null ? noArticle() : Reply.ok(toggle(req, "thinkTankLikes", "articleId", req.param("articleId")));
    }

    static Object collectArticle(Request req) {
        return article(req, "articleId") == null ? noArticle() : Reply.ok(toggle(req, "thinkTankCollections", "articleId", req.param("articleId")));
    }

    static Object forward(Request req) {
        JSONObject a = article(req, "articleId");
        if (a == null) {
            return noArticle();
        }
        a.put("forwardQuantity", a.getIntValue("forwardQuantity") + 1);
        return Reply.ok(String.valueOf(a.getIntValue("forwardQuantity")));
    }

    /** Body: {thinkTankArticleRecommendDto: [{articleId, recommendedUserId, teamId}, ...]}. */
    static Object recommendToAdmin(Request req) {
        JSONArray list = req.json.getJSONArray("thinkTankArticleRecommendDto");
        if (list == null || list.isEmpty()) {
            return Reply.fail(400, "请选择管理员");
        }
        for (int i = 0; i < list.size(); i++) {
            JSONObject item = list.getJSONObject(i);
            if (req.store.byId("thinkTankArticles", item.getString("articleId")) == null) {
                return noArticle();
            }
            JSONObject recommend = pick(item, "articleId", "recommendedUserId", "teamId");
            recommend.put("recommendUserId", req.userId());
            recommend.put("createTime", now());
            req.store.insert("thinkTankRecommends", recommend);
        }
        return Reply.ok();
    }

    /** What others recommended to the user, newest first, with who recommended it and for which team. */
    static Object recommendedToMe(Request req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : req.store.find("thinkTankRecommends", "recommendedUserId", req.userId())) {
            JSONObject a = req.store.byId("thinkTankArticles", r.getString("articleId"));
            if (a == null) {
                continue;
            }
            JSONObject row = row(req.store, a, req.userId());
            row.putAll(pick(r, "id", "createTime", "teamId", "recommendUserId", "recommendedUserId"));
            row.put("articleId", a.getString("id"));
            row.put("nickName", user(req.store, r.getString("recommendUserId")).getString("nickName"));
            row.put("avatar", user(req.store, r.getString("recommendUserId")).getString("avatar"));
            row.put("teamName", teamName(req.store, r.getString("teamId")));
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JSONObject r) -> r.getString("createTime")).reversed());
        return Reply.ok(Store.page(rows, req));
    }

    static Object report(Request req) {
        if (article(req, "articleId") == null) {
            return noArticle();
        }
        if (blank(req.param("type")) && blank(req.param("reason"))) {
            return Reply.fail(400, "请选择举报原因");
        }
        JSONObject report = mine(req, "articleId", req.param("articleId"));
        report.put("type", req.param("type"));
        report.put("reason", req.param("reason"));
        req.store.insert("thinkTankReports", report);
        return Reply.ok();
    }

    /** The teams the user belongs to, each with its administrator (the team's creator) unless that is the user. */
    static Object teamAdmins(Request req) {
        JSONArray teams = new JSONArray();
        for (String teamId : teamsOf(req.store, req.userId())) {
            JSONObject team = req.store.byId("teams", teamId);
            JSONObject row = pick(team, "teamId", "teamName", "avatar");
            JSONArray admins = new JSONArray();
            String creator = team.getString("creator");
            if (!req.userId().equals(creator)) {
                JSONObject admin = new JSONObject(true);
                admin.put("userId", creator);
                admin.put("name", memberName(req.store, teamId, creator));
                admin.put("avatar", user(req.store, creator).getString("avatar"));
                admins.add(admin);
            }
            row.put("userList", admins);
            teams.add(row);
        }
        return Reply.ok(teams);
    }

    // ---------------------------------------------------------------- comments and messages

    /**
     * The comments on an article (not the replies), or with fileId the punch-in comments on a
     * task's attachment, newest first; isMyTame "1": only by people of the user's teams.
     */
    static Object commentList(Request req) {
        Set<String> teams = teamsOf(req.store, req.userId());
        List<JSONObject> rows = new ArrayList<>();
        List<JSONObject> found = blank(req.param("fileId"))
                ? req.store.find("thinkTankComments", "articleId", req.param("articleId"), "type", "1")
                : req.store.find("thinkTankComments", "fileId", req.param("fileId"));
        for (JSONObject c : found) {
            if (!"1".equals(req.param("isMyTame")) || !Collections.disjoint(teams, teamsOf(req.store, c.getString("commentUserId")))) {
                rows.add(comment(req, c));
            }
        }
        rows.sort(Comparator.comparing((JSONObject r) -> r.getString("createTime")).reversed());
        return Reply.ok(Store.page(rows, req));
    }

    /**
     * A comment on an article (type "1") or a reply (type "2": commentId, respondentId,
     * topLevelCommentId); with fileId (commentType "2") a punch-in comment on a task's attachment.
     */
    static Object addComment(Request req) {
        boolean onFile = !blank(req.param("fileId"));
        if (onFile ? StudyTaskApi.taskOfFile(req.store, req.param("fileId")) == null : article(req, "articleId") == null) {
            return onFile ? Reply.fail(500, "附件不存在") : noArticle();
        }
        if (blank(req.param("content"))) {
            return Reply.fail(400, "评论内容不能为空");
        }
        JSONObject c = onFile ? mine(req, "fileId", req.param("fileId")) : mine(req, "articleId", req.param("articleId"));
        c.put("commentUserId", c.remove("userId"));
        c.put("type", "2".equals(req.param("type")) ? "2" : "1");
        c.put("content", req.param("content"));
        if ("2".equals(c.getString("type"))) {
            if (req.store.byId("thinkTankComments", req.param("topLevelCommentId")) == null) {
                return Reply.fail(500, "评论已删除");
            }
            c.put("commentId", req.param("commentId"));
            c.put("respondentId", req.param("respondentId"));
            c.put("topLevelCommentId", req.param("topLevelCommentId"));
        }
        c.put("createTime", now());
        c.put("isRead", "0");
        return Reply.ok(comment(req, req.store.insert("thinkTankComments", c)));
    }

    /** The author deletes a comment, with the replies under it. */
    static Object deleteComment(Request req) {
        JSONObject c = req.store.byId("thinkTankComments", req.param("id"));
        if (c == null) {
            return Reply.fail(500, "评论已删除");
        }
        if (!req.userId().equals(c.getString("commentUserId"))) {
            return Reply.fail(403, "只能删除自己的评论");
        }
        String id = c.getString("id");
        req.store.all("thinkTankComments").removeIf(r -> id.equals(r.getString("id")) || id.equals(r.getString("topLevelCommentId")) || id.equals(r.getString("commentId")));
        return Reply.ok();
    }

    /** A comment with its replies, newest first. */
    static Object commentDetail(Request req) {
        JSONObject c = req.store.byId("thinkTankComments", req.param("id"));
        if (c == null) {
            return Reply.fail(500, "评论已删除");
        }
        JSONObject data = comment(req, c);
        List<JSONObject> replies = new ArrayList<>();
        for (JSONObject r : req.store.find("thinkTankComments", "topLevelCommentId", c.getString("id"))) {
            replies.add(comment(req, r));
        }
        replies.sort(Comparator.comparing((JSONObject r) -> r.getString("createTime")).reversed());
        data.put("replyList", replies);
        return Reply.ok(data);
    }

    static Object likeComment(Request req) {
        return req.store.byId("thinkTankComments", req.param("commentId")) == null ? Reply.fail(500, "评论已删除")
                : Reply.ok(toggle(req, "thinkTankCommentLikes", "commentId", req.param("commentId")));
    }

    /** The user's study messages, newest first: comments on their articles (type "1") and replies to them (type "2"). */
    static Object messages(Request req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : messagesOf(req)) {
            JSONObject a = req.store.byId("thinkTankArticles", c.getString("articleId"));
            JSONObject row = comment(req, c);
            row.put("articleTitle", a.getString("title"));
            row.put("articleType", a.getString("articleType"));
            row.put("commentId", c.getString("type").equals("2") ? c.getString("topLevelCommentId") : c.getString("id"));
            row.put("isRead", c.getIntValue("isRead"));
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JSONObject r) -> r.getString("createTime")).reversed());
        return Reply.ok(Store.page(rows, req));
    }

    static Object readMessage(Request req) {
        for (JSONObject c : messagesOf(req)) {
            if (c.getString("id").equals(req.param("commentId"))) {
                c.put("isRead", "1");
                return Reply.ok();
            }
        }
        return Reply.fail(500, "消息不存在");
    }

    static Object clearMessages(Request req) {
        for (JSONObject c : messagesOf(req)) {
            c.put("isRead", "1");
        }
        return Reply.ok();
    }

    // ---------------------------------------------------------------- task drafts and reading

    /** The tasks the user made, in a state ("0" draft, "1" published). */
    static Object taskList(Request req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : req.store.find("studyTasks", "createBy", req.userId())) {
            if (blank(req.param("state")) || req.param("state").equals(t.getString("state"))) {
                JSONObject row = pick(t, "id", "name", "type", "publicity", "createTimeStr", "startTime", "articleIdList");
                row.put("createBy", user(req.store, req.userId()).getString("nickName"));
                row.put("teamName", teamName(req.store, t.getString("teamId")));
                rows.add(row);
            }
        }
        return Reply.ok(Store.page(rows, req));
    }

    /** Adds articles to one of the user's drafts. */
    static Object addDrafts(Request req) {
        JSONObject task = req.store.byId("studyTasks", req.param("taskId"));
        if (task == null || !req.userId().equals(task.getString("createBy")) || !"0".equals(task.getString("state"))) {
            return Reply.fail(500, "草稿不存在");
        }
        JSONArray ids = req.json.getJSONArray("articleIdList");
        JSONArray articles = task.getJSONArray("articleIdList");
        for (int i = 0; ids != null && i < ids.size(); i++) {
            if (!articles.contains(ids.getString(i))) {
                articles.add(ids.getString(i));
            }
        }
        return Reply.ok();
    }

    /** The user has read the article for the task that asks for it. */
    static Object completeTask(Request req) {
        JSONObject a = article(req, "articleId");
        JSONObject task = a == null ? null : openTask(req, a.getString("id"));
        if (task == null) {
            return Reply.fail(500, "没有需要学习的任务");
        }
        if (progress(req, task, a) == null) {
            JSONObject done = mine(req, "articleId", a.getString("id"));
            done.put("taskId", task.getString("id"));
            req.store.insert("studyTaskProgress", done);
        }
        return Reply.ok();
    }

    // ---------------------------------------------------------------- helpers

    /** An article as the lists show it, with its counters and the user's like and collection state. */
    private static JSONObject row(Store store, JSONObject a, String userId) {
        String id = a.getString("id");
        JSONObject row = pick(a, "id", "title", "articleType", "cover", "source", "state", "typeId", "createUserId");
        row.put("inputTimeStr", a.getString("inputTime").substring(0, 10));
        row.put("playQuantity", a.getIntValue("playQuantity"));
        row.put("forwardQuantity", a.getIntValue("forwardQuantity"));
        row.put("goodQuantity", store.find("thinkTankLikes", "articleId", id).size());
        row.put("collectionQuantity", store.find("thinkTankCollections", "articleId", id).size());
        row.put("commentQuantity", store.find("thinkTankComments", "articleId", id).size());
        row.put("goodState", store.first("thinkTankLikes", "articleId", id, "userId", userId) == null ? 0 : 1);
        row.put("collectionState", store.first("thinkTankCollections", "articleId", id, "userId", userId) == null ? 0 : 1);
        return row;
    }

    /** A comment with its author, the user's like, its reply count and, for a reply, whom it answers. */
    private static JSONObject comment(Request req, JSONObject c) {
        JSONObject row = pick(c, "id", "articleId", "fileId", "type", "content", "commentUserId", "createTime", "ipLocation",
                "commentId", "respondentId", "topLevelCommentId");
        JSONObject author = user(req.store, c.getString("commentUserId"));
        row.put("commentUserName", author.getString("nickName"));
        row.put("commentUserAvatar", author.getString("avatar"));
        row.put("goodQuantity", req.store.find("thinkTankCommentLikes", "commentId", c.getString("id")).size());
        row.put("goodState", req.store.first("thinkTankCommentLikes", "commentId", c.getString("id"), "userId", req.userId()) == null ? "0" : "1");
        row.put("commentQuantity", req.store.find("thinkTankComments", "topLevelCommentId", c.getString("id")).size());
        if (c.getString("respondentId") != null) {
            row.put("respondentName", user(req.store, c.getString("respondentId")).getString("nickName"));
            JSONObject parent = req.store.byId("thinkTankComments", c.getString("commentId"));
            row.put("superiorContent", parent == null ? "" : parent.getString("content"));
        }
        return row;
    }

    /** The comments that are the user's messages: on their articles, or replies to them, by others. */
    private static List<JSONObject> messagesOf(Request req) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : req.store.all("thinkTankComments")) {
            JSONObject a = req.store.byId("thinkTankArticles", c.getString("articleId"));
            boolean toMe = "2".equals(c.getString("type")) ? req.userId().equals(c.getString("respondentId"))
                    : a != null && req.userId().equals(a.getString("createUserId"));
            if (a != null && toMe && !req.userId().equals(c.getString("commentUserId"))) {
                found.add(c);
            }
        }
        return found;
    }

    /** The user's records of a collection (collections, history), their articles newest record first. */
    private static List<JSONObject> articlesOf(Request req, String collection) {
        List<JSONObject> marks = new ArrayList<>(req.store.find(collection, "userId", req.userId()));
        marks.sort(Comparator.comparing((JSONObject m) -> m.getString("createTime")).reversed());
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : marks) {
            JSONObject a = req.store.byId("thinkTankArticles", m.getString("articleId"));
            if (a != null) {
                rows.add(row(req.store, a, req.userId()));
            }
        }
        return rows;
    }

    /** Adds or removes the user's mark on a thing; "1" when it is now marked. */
    private static String toggle(Request req, String collection, String field, String id) {
        JSONObject mark = req.store.first(collection, field, id, "userId", req.userId());
        if (mark != null) {
            req.store.delete(collection, mark.getString("id"));
            return "0";
        }
        req.store.insert(collection, mine(req, field, id));
        return "1";
    }

    /** A published task assigned to the user that holds the article, or null. */
    private static JSONObject openTask(Request req, String articleId) {
        for (JSONObject t : req.store.find("studyTasks", "state", "1")) {
            if (t.getJSONArray("userIds").contains(req.userId()) && t.getJSONArray("articleIdList").contains(articleId)) {
                return t;
            }
        }
        return null;
    }

    private static JSONObject progress(Request req, JSONObject task, JSONObject a) {
        return req.store.first("studyTaskProgress", "taskId", task.getString("id"), "userId", req.userId(), "articleId", a.getString("id"));
    }

    private static void countSearch(Store store, String word) {
        JSONObject search = store.first("thinkTankSearches", "content", word);
        if (search == null) {
            search = new JSONObject(true);
            search.put("content", word);
            store.insert("thinkTankSearches", search);
        }
        search.put("count", search.getIntValue("count") + 1);
    }

    private static List<JSONObject> newestFirst(Store store) {
        List<JSONObject> list = new ArrayList<>(store.all("thinkTankArticles"));
        list.sort(Comparator.comparing((JSONObject a) -> a.getString("inputTime")).reversed());
        return list;
    }

    private static JSONObject article(Request req, String param) {
        return req.store.byId("thinkTankArticles", req.param(param));
    }

    private static JSONObject noArticle() {
        return Reply.fail(500, "文章不存在");
    }

    /** A new record of the user's: {field: value, userId, createTime}. */
    static JSONObject mine(Request req, String field, String value) {
        JSONObject record = new JSONObject(true);
        record.put(field, value);
        record.put("userId", req.userId());
        record.put("createTime", now());
        return record;
    }

    static Set<String> teamsOf(Store store, String userId) {
        Set<String> teams = new HashSet<>();
        for (JSONObject m : store.find("members", "userId", userId)) {
            teams.add(m.getString("teamId"));
        }
        return teams;
    }

    static String teamName(Store store, String teamId) {
        JSONObject team = store.byId("teams", teamId);
        return team == null ? "" : team.getString("teamName");
    }

    /** The user's name in the team, else their nickname. */
    static String memberName(Store store, String teamId, String userId) {
        JSONObject m = store.first("members", "teamId", teamId, "userId", userId);
        return m != null ? m.getString("name") : user(store, userId).getString("nickName");
    }

    static JSONObject user(Store store, String userId) {
        JSONObject user = store.byId("users", userId);
        return user == null ? new JSONObject() : user;
    }

    static JSONObject pick(JSONObject from, String... keys) {
        JSONObject to = new JSONObject(true);
        for (String key : keys) {
            if (from.containsKey(key)) {
                to.put(key, from.get(key));
            }
        }
        return to;
    }

    static boolean contains(JSONObject record, String word, String... fields) {
        if (blank(word)) {
            return true;
        }
        for (String field : fields) {
            if (record.getString(field) != null && record.getString(field).contains(word.trim())) {
                return true;
            }
        }
        return false;
    }

    private static boolean overlaps(JSONArray a, JSONArray b) {
        for (Object o : a) {
            if (b.contains(o)) {
                return true;
            }
        }
        return false;
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
