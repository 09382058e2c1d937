// Server stand-in: the endpoints by path. Each endpoint group adds its paths in a static
// register(Routes) method, called once from StandInServer.
package server;

import java.util.HashMap;
import java.util.Map;

public final class Routes {

    /** Answers a request with the JSON to send (a JSONObject, or anything fastjson writes), or a file's bytes. */
    public interface Endpoint {
        Object handle(Request req);
    }

    private final Map<String, Endpoint> endpoints = new HashMap<>();

    public void add(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** The endpoint for the path, or null; one added as "/a/*" answers every path below /a/. */
    Endpoint get(String path) {
        Endpoint endpoint = endpoints.get(path);
        for (int cut = path.lastIndexOf('/'); endpoint == null && cut > 0; cut = path.lastIndexOf('/', cut - 1)) {
            endpoint = endpoints.get(path.substring(0, cut) + "/*");
        }
        return endpoint;
    }
}
