// Server stand-in: the in-memory data every endpoint reads and changes. Named collections of JSON
// records, loaded from seed.json; the records' id field is "id" unless seed.json's "idFields" names
// another (users: userId, ...). Also keeps the login tokens. Callers hold the store's lock (the
// server does, around each request and each reset).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public final class Store {

    private final Map<String, List<JSONObject>> collections = new HashMap<>();
    private final Map<String, String> idFields = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private long nextId;

    /** Replaces all data with the seed file's and forgets every token. */
    void load(File seed) throws IOException {
        String text = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8);
        JSONObject root = JSON.parseObject(text, Feature.OrderedField);
        collections.clear();
        idFields.clear();
        tokens.clear();
        nextId = 20000000001L;
        for (String name : root.keySet()) {
            if (name.equals("idFields")) {
                for (Map.Entry<String, Object> e : root.getJSONObject(name).entrySet()) {
                    idFields.put(e.getKey(), String.valueOf(e.getValue()));
                }
                continue;
            }
            List<JSONObject> list = new ArrayList<>();
            JSONArray array = root.getJSONArray(name);
            for (int i = 0; i < array.size(); i++) {
                list.add(array.getJSONObject(i));
            }
            collections.put(name, list);
        }
    }

    /** The id field of a collection's records. */
    public String idField(String collection) {
        String field = idFields.get(collection);
        return field == null ? "id" : field;
    }

    /** The collection's records themselves (changes to the list or records are kept). */
    public List<JSONObject> all(String collection) {
        List<JSONObject> list = collections.get(collection);
        if (list == null) {
            list = new ArrayList<>();
            collections.put(collection, list);
        }
        return list;
    }

    public JSONObject byId(String collection, String id) {
        return first(collection, idField(collection), id);
    }

    /** Records whose fields equal the given values: find("members", "teamId", "t1", "deptId", "d1"). */
    public List<JSONObject> find(String collection, Object... fieldsAndValues) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject record : all(collection)) {
            if (matches(record, fieldsAndValues)) {
                found.add(record);
            }
        }
        return found;
    }

    public JSONObject first(String collection, Object... fieldsAndValues) {
        for (JSONObject record : all(collection)) {
            if (matches(record, fieldsAndValues)) {
                return record;
            }
        }
        return null;
    }

    /** Adds the record, giving it a new id when it has none; returns it. */
    public JSONObject insert(String collection, JSONObject record) {
        String field = idField(collection);
        if (record.getString(field) == null || record.getString(field).isEmpty()) {
            record.put(field, String.valueOf(nextId++));
        }
        all(collection).add(record);
        return record;
    }

    /** Puts the given fields into the record with that id; returns it, or null if there is none. */
    public JSONObject update(String collection, String id, Map<String, Object> fields) {
        JSONObject record = byId(collection, id);
        if (record != null) {
            record.putAll(fields);
        }
        return record;
    }

    /** Removes the record with that id; false if there was none. */
    public boolean delete(String collection, String id) {
        String field = idField(collection);
        return all(collection).removeIf(r -> Objects.equals(r.getString(field), id));
    }

    /** A new token for the user. */
    public String issueToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** The user a token was issued to, or null. */
    public JSONObject userForToken(String token) {
        String userId = tokens.get(token);
        return userId == null ? null : byId("users", userId);
    }

    /** One page of the list, by the request's "current" (or "page", from 1) and "size" (default 10). */
    public static JSONObject page(List<?> list, Request req) {
        int current = Math.max(1, number(req.param("current") != null ? req.param("current") : req.param("page"), 1));
        int size = Math.max(1, number(req.param("size"), 10));
        int from = Math.min(list.size(), (current - 1) * size);
        int to = Math.min(list.size(), from + size);
        JSONObject page = new JSONObject(true);
        page.put("records", new ArrayList<Object>(list.subList(from, to)));
        page.put("total", list.size());
        page.put("size", size);
        page.put("current", current);
        page.put("pages", (list.size() + size - 1) / size);
        return page;
    }

    private static int number(String text, int otherwise) {
        try {
            return text == null ? otherwise : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static boolean matches(JSONObject record, Object[] fieldsAndValues) {
        for (int i = 0; i + 1 < fieldsAndValues.length; i += 2) {
            Object value = record.get((String) fieldsAndValues[i]);
            Object wanted = fieldsAndValues[i + 1];
            if (!Objects.equals(value == null ? null : String.valueOf(value), wanted == null ? null : String.valueOf(wanted))) {
                return false;
            }
        }
        return true;
    }
}
