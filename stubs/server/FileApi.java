// Server stand-in: files (FileMapper). POST /admin/file/getFile signs the upload of one object key
// to this server's own object store at /obs/<bucket host> (standing in for the cloud bucket): the
// app posts the file there as a form (key, Policy, Signature, file), and GET /obs/<bucket host>/<key>
// answers its bytes (GET /obs/<id> any stored object's). The
// group files live in "groupFiles": groupId, parentId (the folder holding it), fileName, category
// ("1" a folder, "0" a file), type (the extension), fileSize, original (its address; one starting
// with "/" is on this server), createBy, createTime. A group's root folder is its record's folderId.
// The stored objects are "objects": id (the path below /obs/), data (Base64).
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public final class FileApi {

    static final String BUCKET = "/obs";
    /** The cloud bucket's host name: uploads go below it (the notice page downloads only from such addresses). */
    static final String BUCKET_HOST = "huaxiang.obs.cn-north-4.myhuaweicloud.com";

    private FileApi() {
    }

    static void register(Routes routes) {
        routes.add("/admin/file/getFile", FileApi::sign);
        routes.add(BUCKET + "/" + BUCKET_HOST, FileApi::store);
        routes.add(BUCKET + "/*", FileApi::object);
        routes.add("/admin/file/getGroupChatList", FileApi::list);
        routes.add("/admin/file/uploadGroupFile", FileApi::upload);
        routes.add("/admin/file/createFolder", FileApi::createFolder);
        routes.add("/admin/file/updateGroupChatFile", FileApi::rename);
        routes.add("/admin/file/deleteFile", FileApi::delete);
    }

    /** A new group's root folder; returns its id. */
    static String rootFolder(Store store, String groupId, String name, String userId) {
        return newFile(store, groupId, "0", name, "1", userId).getString("id");
    }

    /** Where to post the object fileName, and the signature that lets it in. */
    static Object sign(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        JSONObject data = new JSONObject(true);
        data.put("url", "http://" + req.header("Host") + BUCKET + "/" + BUCKET_HOST);
        data.put("ak", "stand-in");
        data.put("policy", req.param("fileName"));
        data.put("signature", signature(req.param("fileName")));
        return Reply.ok(data);
    }

    /** Keeps a posted object whose key carries the signature getFile gave. */
    static Object store(Request req) {
        String key = req.param("key");
        if (key == null || req.files.isEmpty() || !signature(key).equals(req.param("Signature"))) {
            return Reply.fail(403, "签名无效");
        }
        req.store.delete("objects", BUCKET_HOST + "/" + key);
        JSONObject object = new JSONObject(true);
        object.put("id", BUCKET_HOST + "/" + key);
        object.put("data", Base64.getEncoder().encodeToString(req.files.get(0).bytes));
        req.store.insert("objects", object);
        return Reply.ok();
    }

    /** The bytes of a stored object, by the key after /obs/. */
    static Object object(Request req) {
        JSONObject object = req.store.byId("objects", req.path.substring(BUCKET.length() + 1));
        return object == null ? Reply.fail(404, "不存在") : Base64.getDecoder().decode(object.getString("data"));
    }

    /**
     * One page of what a folder of the group holds, folders first, then the newest files: only
     * folders with category "1"; with a fileName, what holds it anywhere below the folder. A row's
     * createBy is its uploader's name.
     */
    static Object list(Request req) {
        String category = req.param("category");
        String part = req.param("fileName");
        List<JSONObject> found = new ArrayList<>();
        collect(req.store, req.param("groupId"), req.param("folderId"), part != null, found);
        List<JSONObject> folders = new ArrayList<>();
        List<JSONObject> files = new ArrayList<>();
        for (JSONObject file : found) {
            if ((category == null || category.equals(file.getString("category")))
                    && (part == null || file.getString("fileName").contains(part))) {
                JSONObject row = new JSONObject(true);
                row.put("fileId", file.getString("id"));
                row.putAll(file);
                row.remove("id");
                JSONObject uploader = req.store.byId("users", file.getString("createBy"));
                row.put("createBy", uploader == null ? "" : uploader.getString("nickName"));
                if (row.getString("original").startsWith("/")) {
                    row.put("original", "http://" + req.header("Host") + row.getString("original"));
                }
                (row.getString("category").equals("1") ? folders : files).add(0, row);
            }
        }
        folders.addAll(files);
        JSONObject page = Store.page(folders, req);
        page.put("fileList", page.remove("records"));
        return Reply.ok(page);
    }

    private static void collect(Store store, String groupId, String folderId, boolean below, List<JSONObject> into) {
        for (JSONObject file : store.find("groupFiles", "groupId", groupId, "parentId", folderId)) {
            into.add(file);
            if (below && "1".equals(file.getString("category"))) {
                collect(store, groupId, file.getString("id"), true, into);
            }
        }
    }

    /** Records an uploaded file ({fileName, fileSize, groupId, original, folderId, type}) in a folder. */
    static Object upload(Request req) {
        Object refused = unlessInFolder(req, req.param("folderId"));
        if (refused != null) {
            return refused;
        }
        JSONObject file = newFile(req.store, req.param("groupId"), req.param("folderId"), req.param("fileName"), "0", req.userId());
        file.put("type", req.param("type"));
        file.put("fileSize", req.param("fileSize"));
        file.put("original", req.param("original"));
        return Reply.ok();
    }

    static Object createFolder(Request req) {
        Object refused = unlessInFolder(req, req.param("parentId"));
        if (refused != null) {
            return refused;
        }
        if (GroupChatApi.blank(req.param("folderName"))) {
            return Reply.fail(500, "请输入文件夹名称");
        }
        newFile(req.store, req.param("groupId"), req.param("parentId"), req.param("folderName"), "1", req.userId());
        return Reply.ok();
    }

    /** Its uploader or the group's owner renames a file ({fileId, fileName, groupId}). */
    static Object rename(Request req) {
        JSONObject file = req.store.byId("groupFiles", req.param("fileId"));
        Object refused = unlessMine(req, file);
        if (refused != null) {
            return refused;
        }
        if (GroupChatApi.blank(req.param("fileName"))) {
            return Reply.fail(500, "请输入文件名称!");
        }
        file.put("fileName", req.param("fileName"));
        return Reply.ok();
    }

    /** Its uploader or the group's owner deletes a file or a folder with all it holds ({groupId, id}). */
    static Object delete(Request req) {
        JSONObject file = req.store.byId("groupFiles", req.param("id"));
        Object refused = unlessMine(req, file);
        if (refused != null) {
            return refused;
        }
        deleteTree(req.store, file.getString("id"));
        return Reply.ok();
    }

    private static void deleteTree(Store store, String id) {
        for (JSONObject child : store.find("groupFiles", "parentId", id)) {
            deleteTree(store, child.getString("id"));
        }
        store.delete("groupFiles", id);
    }

    private static JSONObject newFile(Store store, String groupId, String parentId, String name, String category, String userId) {
        JSONObject file = new JSONObject(true);
        file.put("groupId", groupId);
        file.put("parentId", parentId);
        file.put("fileName", name);
        file.put("category", category);
        file.put("type", "");
        file.put("fileSize", "0");
        file.put("original", "");
        file.put("createBy", userId);
        file.put("createTime", GroupChatApi.now());
        return store.insert("groupFiles", file);
    }

    /** The failure reply unless the user is in the group and the folder is the group's. */
    private static Object unlessInFolder(Request req, String folderId) {
        JSONObject folder = req.store.byId("groupFiles", folderId);
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        if (folder == null || !folder.getString("groupId").equals(req.param("groupId"))
                || GroupChatApi.member(req.store, req.param("groupId"), req.userId()) == null) {
            return Reply.fail(500, "文件夹不存在");
        }
        return null;
    }

    /** The failure reply unless the file is in the group and the user uploaded it or owns the group. */
    private static Object unlessMine(Request req, JSONObject file) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        JSONObject group = req.store.byId("groupChats", req.param("groupId"));
        if (file == null || group == null || !file.getString("groupId").equals(group.getString("id"))) {
            return Reply.fail(500, "文件不存在");
        }
        if (!req.userId().equals(file.getString("createBy")) && !req.userId().equals(group.getString("owner"))) {
            return Reply.fail(500, "没有权限");
        }
        return null;
    }

    private static String signature(String key) {
        return Integer.toHexString(("stand-in:" + key).hashCode());
    }
}
