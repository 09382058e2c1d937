// Server stand-in: one HTTP request as the endpoints see it. Query and form parameters
// (x-www-form-urlencoded and multipart/form-data, file parts kept as bytes with their file name),
// a JSON object body (empty when the body is not one), headers, and the user whose token is in
// the Authorization header ("bearer <token>"; null when missing or unknown).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Request {

    public final String method;
    public final String path;
    public final Map<String, String> query = new HashMap<>();
    public final Map<String, String> form = new HashMap<>();
    public final List<Upload> files = new ArrayList<>();
    /** The raw body as UTF-8 text. */
    public final String body;
    /** The body when it is a JSON object, else empty. */
    public final JSONObject json;
    public final Headers headers;
    public final Store store;
    /** The logged-in user's record, or null. */
    public final JSONObject user;

    /** A file part of a multipart form. */
    public static final class Upload {
        public final String field;
        public final String fileName;
        public final byte[] bytes;

        Upload(String field, String fileName, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    Request(HttpExchange exchange, Store store) throws IOException {
        this.method = exchange.getRequestMethod();
        this.path = exchange.getRequestURI().getPath();
        this.headers = exchange.getRequestHeaders();
        this.store = store;
        decodePairs(exchange.getRequestURI().getRawQuery(), query);

        byte[] raw = readAll(exchange.getRequestBody());
        this.body = new String(raw, StandardCharsets.UTF_8);
        String type = header("Content-Type") == null ? "" : header("Content-Type").toLowerCase();
        JSONObject parsed = null;
        if (type.startsWith("multipart/form-data")) {
            readMultipart(raw, header("Content-Type"));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            decodePairs(body, form);
        } else if (body.trim().startsWith("{")) {
            parsed = JSON.parseObject(body, Feature.OrderedField);
        }
        this.json = parsed == null ? new JSONObject(true) : parsed;

        String auth = header("Authorization");
        if (auth != null && auth.toLowerCase().startsWith("bearer ")) {
            this.user = store.userForToken(auth.substring(7).trim());
        } else {
            this.user = null;
        }
    }

    /** A parameter from the JSON body, the form or the query, in that order; null if absent. */
    public String param(String name) {
        if (json.containsKey(name)) {
            return json.getString(name);
        }
        if (form.containsKey(name)) {
            return form.get(name);
        }
        return query.get(name);
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** The logged-in user's id, or null. */
    public String userId() {
        return user == null ? null : user.getString("userId");
    }

    private static void decodePairs(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    // The body is read as ISO-8859-1 text so that string offsets are byte offsets.
    private void readMultipart(byte[] raw, String contentType) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!b.find()) {
            return;
        }
        String boundary = "--" + b.group(1);
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        int pos = all.indexOf(boundary);
        while (pos >= 0 && !all.startsWith("--", pos + boundary.length())) {
            int start = pos + boundary.length() + 2;
            int end = all.indexOf("\r\n" + boundary, start);
            int headEnd = all.indexOf("\r\n\r\n", start);
            if (end < 0 || headEnd < 0 || headEnd > end) {
                return;
            }
            String head = utf8(all.substring(start, headEnd));
            byte[] content = all.substring(headEnd + 4, end).getBytes(StandardCharsets.ISO_8859_1);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName == null) {
                form.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                files.add(new Upload(name, fileName, content));
            }
            pos = end + 2;
        }
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile(";\\s*" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static String utf8(String isoText) {
        return new String(isoText.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
