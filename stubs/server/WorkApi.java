// Server stand-in: the work tab. Banners (banners), and the app store (workApps): each app lists
// the teams that have it installed (teamIds); getHasApp gives a team's installed apps, the store
// list (getAppCenterList) the apps the team has not added, and getAppDetail an app with its
// application form (formTemplate, a JSON array of the form's fields). An app's url is a path of
// this server (its plain web pages), answered as a full address.
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class WorkApi {

    private WorkApi() {
    }

    static void register(Routes routes) {
        routes.add("/admin/work/getBannerList", WorkApi::banners);
        routes.add("/admin/work/getHasApp", req -> apps(req, true));
        routes.add("/admin/work/getAppCenterList", req -> apps(req, false));
        routes.add("/admin/work/getAppDetail", WorkApi::appDetail);
    }

    static Object banners(Request req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject banner : req.store.all("banners")) {
            JSONObject row = new JSONObject(true);
            row.put("id", banner.getString("id"));
            row.put("img", "http://" + req.header("Host") + banner.getString("img"));
            rows.add(row);
        }
        return Reply.ok(Store.page(rows, req));
    }

    /** The apps the team {teamId} has installed, or (installed false) those it has not. */
    static Object apps(Request req, boolean installed) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        String teamId = req.param("teamId");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject app : req.store.all("workApps")) {
            if (app.getJSONArray("teamIds").contains(teamId) == installed) {
                JSONObject row = new JSONObject(true);
                row.putAll(app);
                row.remove("teamIds");
                row.remove("formTemplate");
                row.put("url", "http://" + req.header("Host") + app.getString("url"));
                row.put("isAdd", installed ? "1" : "0");
                rows.add(row);
            }
        }
        return Reply.ok(Store.page(rows, req));
    }

    static Object appDetail(Request req) {
        JSONObject app = req.store.byId("workApps", req.param("id"));
        if (app == null) {
            return Reply.fail(500, "应用不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("id", app.getString("id"));
        data.put("name", app.getString("name"));
        data.put("formTemplate", app.getString("formTemplate"));
        return Reply.ok(data);
    }
}
