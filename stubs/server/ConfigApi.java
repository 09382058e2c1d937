// Server stand-in: the app's configuration. POST /admin/config/getConfigInfo answers the web pages'
// addresses (H5UrlBean.DataBean), each one under this server's own /h5/ path, and appScanUrl, the
// web-login confirmation endpoint; GET of any address under /h5/ answers a plain page that shows the
// path and query it was opened with.
package server;

import com.alibaba.fastjson.JSONObject;

public final class ConfigApi {

    /** Where the web pages live on this server. */
    static final String PAGES = "/h5/";
    private static final String[] ADDRESSES = {"invite", "workflow", "newYicaiWorkflow", "ltwWorkflow", "gradeUrl",
            "realApply", "userAuth", "noticeUrl", "articleHtmlUrl", "thinkTankArticle", "cloudDiskUrl", "taskUrl",
            "daZongUrl"};

    private ConfigApi() {
    }

    static void register(Routes routes) {
        routes.add("/admin/config/getConfigInfo", ConfigApi::configInfo);
    }

    static Object configInfo(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        JSONObject data = new JSONObject(true);
        for (String name : ADDRESSES) {
            data.put(name, "http://" + req.header("Host") + PAGES + name);
        }
        data.put("appScanUrl", "http://" + req.header("Host") + AccountApi.SCAN_LOGIN);
        return Reply.ok(data);
    }

    /** The plain page at an address under PAGES. */
    static String page(String path, String query) {
        return "<html><head><meta charset=\"utf-8\"><title>" + escape(path) + "</title></head><body><p>" + escape(path)
                + "</p><p>" + escape(query == null ? "" : query) + "</p></body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
