// Server stand-in: file uploads and downloads, the way the app's object storage takes and serves
// them. /file/getFile signs an upload of the given object key (data: url, ak, policy, signature);
// the app then posts the file as a form (key, AccessKeyId, Policy, Signature, file) to that url,
// the bucket's address here (the storage's bucket host name stands in its path), which keeps the
// object when the signature is the one given for its key. The object's address is url + "/" +
// key, where a GET answers its bytes (StandInServer hands such GETs to object()).
package server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

public final class FileApi {

    /** The bucket's path on this server. */
    static final String BUCKET = "/obs/huaxiang.obs.cn-north-4.myhuaweicloud.com";
    private static final String SECRET = "stand-in-obs-secret";

    private FileApi() {
    }

    static void register(Routes routes) {
        routes.add("/admin/file/getFile", FileApi::sign);
        routes.add(BUCKET, FileApi::upload);
    }

    static Object sign(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        String key = req.param("fileName");
        if (key == null || key.trim().isEmpty()) {
            return Reply.fail(500, "缺少文件名");
        }
        JSONObject data = new JSONObject(true);
        data.put("url", "http://" + req.header("Host") + BUCKET);
        data.put("ak", "stand-in");
        data.put("policy", Base64.getEncoder().encodeToString(key.getBytes(StandardCharsets.UTF_8)));
        data.put("signature", signature(key));
        return Reply.ok(data);
    }

    static Object upload(Request req) {
        String key = req.param("key");
        if (key == null || !signature(key).equals(req.param("Signature")) || req.files.isEmpty()) {
            return Reply.fail(403, "签名不符");
        }
        Request.Upload file = req.files.get(0);
        req.store.all("obsObjects").removeIf(o -> key.equals(o.getString("key")));
        JSONObject object = new JSONObject(true);
        object.put("key", key);
        object.put("fileName", file.fileName);
        object.put("size", file.bytes.length);
        object.put("content", Base64.getEncoder().encodeToString(file.bytes));
        req.store.insert("obsObjects", object);
        return Reply.ok();
    }

    /** The bytes of the object with this key, or null. */
    static byte[] object(Store store, String key) {
        JSONObject object = store.first("obsObjects", "key", key);
        return object == null ? null : Base64.getDecoder().decode(object.getString("content"));
    }

    private static String signature(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((SECRET + key).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
