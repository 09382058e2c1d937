// Server stand-in: the app's version records (seed collection versionRecords), newest first,
// paged by current and size, as VersionRecordBean reads them.
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class VersionApi {

    private VersionApi() {
    }

    static void register(Routes routes) {
        routes.add("/admin/config/getVersionRecord", VersionApi::records);
    }

    static Object records(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        List<JSONObject> rows = new ArrayList<>(req.store.all("versionRecords"));
        rows.sort(Comparator.comparing((JSONObject r) -> r.getString("time")).reversed());
        return Reply.ok(Store.page(rows, req));
    }
}
