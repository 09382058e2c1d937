// Server stand-in: the app's server, an HTTP server on 127.0.0.1 and a free port in the same JVM
// as the app (JDK com.sun.net.httpserver + fastjson). Every answer is computed from the in-memory
// Store, loaded from stubs/server/seed.json (relative to the working directory). The caller points
// AppConfig.LOGIN_BASEURL at start()'s URL and AppConfig.BASEURL at that URL + "/admin".
// Unknown paths get HTTP 404 {"code":404,"msg":"no such endpoint"}; paths under /h5/ are ConfigApi's web pages. An
// endpoint that answers bytes (a stored file) sends them as they are. Each request is logged in one line.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

public final class StandInServer {

    private static final File SEED = new File("stubs/server/seed.json");
    private static final Store STORE = new Store();
    private static final Routes ROUTES = new Routes();
    private static HttpServer http;
    private static String base;

    private StandInServer() {
    }

    /** The endpoint groups; a new group is one more line here. */
    private static void registerGroups() {
        AuthApi.register(ROUTES);
        UserApi.register(ROUTES);
        ImApi.register(ROUTES);
        ConfigApi.register(ROUTES);
        AccountApi.register(ROUTES);
        TeamApi.register(ROUTES);
        FileApi.register(ROUTES);
        VersionApi.register(ROUTES);
        StudyApi.register(ROUTES);
        StudyTaskApi.register(ROUTES);
        ShareApi.register(ROUTES);
        CardApi.register(ROUTES);
        GroupChatApi.register(ROUTES);
        OrgApi.register(ROUTES);
        NoticeApi.register(ROUTES);
        WorkApi.register(ROUTES);
        TodoApi.register(ROUTES);
        FriendApi.register(ROUTES);
        DeptApi.register(ROUTES);
        TeamAdminApi.register(ROUTES);
        InviteApi.register(ROUTES);
        ChatSettingApi.register(ROUTES);
        LegacyChatApi.register(ROUTES);
        CallApi.register(ROUTES);
        LabelApi.register(ROUTES);
        AssociationApi.register(ROUTES);
    }

    /** Starts the server once; returns its base URL, e.g. "http://127.0.0.1:45678". */
    public static synchronized String start() {
        if (base != null) {
            return base;
        }
        try {
            reset();
            registerGroups();
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext("/", StandInServer::serve);
            http.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        System.out.println("[server] listening at " + base);
        return base;
    }

    /** Reloads the seed data and forgets all logins; the IM cloud starts anew with the seed's users and groups. */
    public static synchronized void reset() {
        synchronized (STORE) {
            try {
                STORE.load(SEED);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            ImCloud.reset();
            AccountApi.reset();
            for (JSONObject user : STORE.all("users")) {
                ImCloud.registerToken(user.getString("rToken"), user.getString("userId"));
            }
            for (JSONObject group : STORE.all("groupChats")) {
                ImApi.syncGroupMembers(STORE, group.getString("id"));
            }
        }
    }

    /** Stops the server; the next start() starts a new one. */
    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
            base = null;
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().startsWith(ConfigApi.PAGES)) {
            System.out.println("[server] page " + exchange.getRequestURI());
            send(exchange, 200, "text/html;charset=utf-8",
                    ConfigApi.page(exchange.getRequestURI().getPath(), exchange.getRequestURI().getQuery()));
            return;
        }
        int status = 200;
        Object reply;
        try {
            synchronized (STORE) {
                Request req = new Request(exchange, STORE);
                System.out.println("[server] " + req.method + " " + req.path);
                Routes.Endpoint endpoint = ROUTES.get(req.path);
                if (endpoint == null) {
                    status = 404;
                    reply = Reply.fail(404, "no such endpoint");
                } else {
                    reply = endpoint.handle(req);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = Reply.fail(500, String.valueOf(e));
        }
        if (reply instanceof byte[]) {
            String type = URLConnection.guessContentTypeFromName(exchange.getRequestURI().getPath());
            send(exchange, status, type == null ? "application/octet-stream" : type, (byte[]) reply);
            return;
        }
        send(exchange, status, "application/json;charset=utf-8", JSON.toJSONString(reply));
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        send(exchange, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
