// Server stand-in: the group chats' files. A file is first uploaded to the object store (OBS: the
// app asks /file/getFile for a signed upload target, then posts the file there as a form with the
// key, policy and signature), then recorded in the group's files (/file/uploadGroupFile), which
// /file/getGroupChatList lists. Objects, signed policies and file records are kept in the store
// (obsObjects, groupFiles).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class FileApi {

    /** The object store's signing secret (the store and this server share it). */
    private static final byte[] SECRET = "obs-stand-in-secret".getBytes(StandardCharsets.UTF_8);

    private FileApi() {
    }

    static void register(Routes routes) {
        routes.add("/admin/file/getFile", FileApi::signUpload);
        routes.add("/obs", FileApi::storeObject);
        routes.add("/admin/file/uploadGroupFile", FileApi::addGroupFile);
        routes.add("/admin/file/getGroupChatList", FileApi::groupFiles);
    }

    /** A signed upload target for the object key fileName: {url, policy, signature}. */
    static Object signUpload(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        String key = req.param("fileName");
        if (key == null || key.isEmpty()) {
            return Reply.fail(500, "文件名不能为空");
        }
        JSONObject policy = new JSONObject(true);
        policy.put("key", key);
        policy.put("expiration", System.currentTimeMillis() + 3600_000L);
        String encoded = Base64.getEncoder().encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
        JSONObject data = new JSONObject(true);
        data.put("url", "http://" + req.header("Host") + "/obs");
        data.put("policy", encoded);
        data.put("signature", sign(encoded));
        return Reply.ok(data);
    }

    /** The object store's form upload: the policy must be signed here, unexpired and name the key. */
    static Object storeObject(Request req) {
        String policy = req.form.get("Policy");
        String key = req.form.get("key");
        if (policy == null || !Objects.equals(sign(policy), req.form.get("Signature"))) {
            return Reply.fail(403, "SignatureDoesNotMatch");
        }
        JSONObject terms = JSON.parseObject(new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8));
        if (!terms.getString("key").equals(key) || terms.getLongValue("expiration") < System.currentTimeMillis()
                || req.files.isEmpty()) {
            return Reply.fail(403, "AccessDenied");
        }
        JSONObject object = new JSONObject(true);
        object.put("key", key);
        object.put("size", req.files.get(0).bytes.length);
        object.put("data", Base64.getEncoder().encodeToString(req.files.get(0).bytes));
        req.store.all("obsObjects").removeIf(o -> key.equals(o.getString("key")));
        req.store.insert("obsObjects", object);
        return Reply.ok();
    }

    /** A member records an uploaded file {fileName, fileSize, groupId, original, folderId, type} in the group's files. */
    static Object addGroupFile(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        String groupId = req.param("groupId");
        if (req.store.first("groupChatMembers", "groupId", groupId, "userId", req.userId()) == null) {
            return Reply.fail(500, "你不在该群聊中");
        }
        String original = req.param("original");
        String key = original == null ? null : original.substring(original.indexOf("/obs/") + 5);
        if (original == null || !original.contains("/obs/") || req.store.first("obsObjects", "key", key) == null) {
            return Reply.fail(500, "文件未上传");
        }
        JSONObject file = new JSONObject(true);
        file.put("groupId", groupId);
        file.put("folderId", req.param("folderId"));
        file.put("fileName", req.param("fileName"));
        file.put("fileSize", req.param("fileSize"));
        file.put("original", original);
        file.put("type", req.param("type"));
        file.put("category", "0");
        file.put("createBy", req.userId());
        file.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        req.store.insert("groupFiles", file);
        return Reply.ok();
    }

    /** The files in a group's folder (folderId, none: the top), newest first, a page at a time. */
    static Object groupFiles(Request req) {
        List<JSONObject> files = new ArrayList<>();
        for (JSONObject f : req.store.find("groupFiles", "groupId", req.param("groupId"), "folderId", req.param("folderId"))) {
            JSONObject row = new JSONObject(true);
            row.put("fileId", f.getString("id"));
            for (String k : new String[]{"fileName", "fileSize", "original", "type", "category", "createBy", "createTime"}) {
                row.put(k, f.getString(k));
            }
            files.add(0, row);
        }
        JSONObject data = new JSONObject(true);
        data.put("fileList", Store.page(files, req).get("records"));
        return Reply.ok(data);
    }

    private static String sign(String policy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
