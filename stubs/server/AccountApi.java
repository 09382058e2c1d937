// Server stand-in: the account endpoints. SMS codes (/app/sendCode; with a uuid the picture code
// of /user/getPicYzm must be given too), register, forgotten and new passwords, the password check,
// the phone change, profile edits, and confirming a web page's login from its QR code. A code is a
// random number kept in the store until it is used. There is no phone network: what the phone
// would receive is printed ("[sms] ...") and kept for lastSms, and the digits the last picture
// shows for lastPictureCode, so a test or the start command can read them.
package server;

import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class AccountApi {

    /** Where the app's configuration points appScanUrl (the full URL is the server's base + this). */
    public static final String SCAN_LOGIN = "/admin/user/scanCodeLogin";

    private static final Random RANDOM = new SecureRandom();
    private static final Map<String, String> INBOX = new ConcurrentHashMap<>();
    private static volatile String lastPicture;
    /** The digits 0-9 drawn on a 3 x 5 grid, row by row. */
    private static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111",
            "111001111001111", "101101111001001", "111100111001111", "111100111101111", "111001001001001",
            "111101111101111", "111101111001111"};

    private AccountApi() {
    }

    static void register(Routes routes) {
        routes.add("/admin/app/sendCode", AccountApi::sendCode);
        routes.add("/admin/user/getPicYzm", AccountApi::pictureCode);
        routes.add("/admin/app/register", AccountApi::register);
        routes.add("/admin/app/forgetPassword", AccountApi::forgetPassword);
        routes.add("/admin/app/setPassword", AccountApi::setPassword);
        routes.add("/admin/user/checkPwd", AccountApi::checkPassword);
        routes.add("/admin/user/changePone", AccountApi::changePhone);
        routes.add("/admin/user/updateUserInfo", AccountApi::edit);
        routes.add("/admin/user/edit", AccountApi::edit);
        routes.add(SCAN_LOGIN, AccountApi::scanLogin);
    }

    /** Empties the phones' inboxes and forgets the last picture, with the server's data. */
    static void reset() {
        INBOX.clear();
        lastPicture = null;
    }

    /** The last SMS code sent to the phone, as its owner reads it; null if none was sent. */
    public static String lastSms(String phone) {
        return INBOX.get(phone);
    }

    /** The digits the last picture code shows. */
    public static String lastPictureCode() {
        return lastPicture;
    }

    /** True when the code is the one last sent to the phone; the code is then used up. */
    static boolean useCode(Store store, String phone, String code) {
        JSONObject sent = store.first("smsCodes", "phone", phone);
        if (sent == null || !sent.getString("code").equals(code)) {
            return false;
        }
        store.all("smsCodes").remove(sent);
        return true;
    }

    static Object sendCode(Request req) {
        String phone = req.param("phone");
        if (blank(phone)) {
            return Reply.fail(500, "请输入手机号");
        }
        if (req.param("uuid") != null) {
            // each picture code is good for one try
            JSONObject picture = req.store.first("picCodes", "uuid", req.param("uuid"));
            req.store.all("picCodes").remove(picture);
            if (picture == null || !picture.getString("code").equals(req.param("code"))) {
                return Reply.fail(500, "图形验证码错误");
            }
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        req.store.all("smsCodes").removeIf(r -> phone.equals(r.getString("phone")));
        JSONObject record = new JSONObject(true);
        record.put("phone", phone);
        record.put("code", code);
        req.store.insert("smsCodes", record);
        INBOX.put(phone, code);
        System.out.println("[sms] to " + phone + ": 您的验证码是 " + code);
        return Reply.ok();
    }

    static Object pictureCode(Request req) {
        String code = String.format("%04d", RANDOM.nextInt(10000));
        JSONObject record = new JSONObject(true);
        record.put("uuid", UUID.randomUUID().toString());
        record.put("code", code);
        req.store.insert("picCodes", record);
        lastPicture = code;
        JSONObject data = new JSONObject(true);
        data.put("img", Base64.getEncoder().encodeToString(picture(code)));
        data.put("uuid", record.getString("uuid"));
        return Reply.ok(data);
    }

    /** The code's digits, dark on white, as a PNG image. */
    private static byte[] picture(String code) {
        int scale = 6;
        BufferedImage image = new BufferedImage((code.length() * 4 + 1) * scale, 7 * scale, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                int cell = x / scale % 4 - 1;
                int digit = x / scale / 4;
                int row = y / scale - 1;
                boolean ink = cell >= 0 && cell < 3 && row >= 0 && row < 5 && digit < code.length()
                        && DIGITS[code.charAt(digit) - '0'].charAt(row * 3 + cell) == '1';
                image.setRGB(x, y, ink ? 0x333333 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A new account for the phone whose code is given; data is its user id, whose password is set next. */
    static Object register(Request req) {
        String phone = req.param("username");
        JSONObject refusal = claimPhone(req, phone);
        if (refusal != null) {
            return refusal;
        }
        JSONObject user = new JSONObject(true);
        user.put("phone", phone);
        user.put("username", phone);
        user.put("nickName", "");
        user.put("initial", "#");
        user.put("avatar", "");
        user.put("isSendCcTip", "0");
        user.put("hasPassword", false);
        user.put("mainTeamId", "");
        req.store.insert("users", user);
        String userId = user.getString("userId");
        user.put("rToken", "im-" + userId);
        ImCloud.registerToken(user.getString("rToken"), userId);
        allowPassword(req.store, userId);
        return Reply.ok(userId);
    }

    /** Null when no account has the phone and the request's code is its SMS code (then used up), else the refusal. */
    private static JSONObject claimPhone(Request req, String phone) {
        if (blank(phone) || blank(req.param("code"))) {
            return Reply.fail(500, "请输入手机号和验证码");
        }
        if (req.store.first("users", "phone", phone) != null) {
            return Reply.fail(500, "该手机号已注册");
        }
        if (!useCode(req.store, phone, req.param("code"))) {
            return Reply.fail(500, "验证码错误");
        }
        return null;
    }

    /**
     * The SMS check of a forgotten password, answered like the login server (code 0 with the
     * user id as data, or code 1 with msg), which is how the screen reads it.
     */
    static Object forgetPassword(Request req) {
        JSONObject user = req.store.first("users", "phone", req.param("username"));
        if (user == null) {
            return Reply.fail(1, "此号码未注册");
        }
        if (!useCode(req.store, user.getString("phone"), req.param("code"))) {
            return Reply.fail(1, "验证码错误");
        }
        allowPassword(req.store, user.getString("userId"));
        JSONObject reply = new JSONObject(true);
        reply.put("code", 0);
        reply.put("msg", "success");
        reply.put("data", user.getString("userId"));
        return reply;
    }

    /** After an SMS check, the account's password may be set once without a login. */
    private static void allowPassword(Store store, String userId) {
        JSONObject grant = new JSONObject(true);
        grant.put("userId", userId);
        store.insert("passwordResets", grant);
    }

    /** Sets the password of the signed-in user, or of one that has just passed an SMS check. */
    static Object setPassword(Request req) {
        String userId = req.param("userId");
        JSONObject user = userId == null ? null : req.store.byId("users", userId);
        if (user == null) {
            return Reply.fail(500, "用户不存在");
        }
        if (blank(req.param("password"))) {
            return Reply.fail(500, "请输入密码");
        }
        JSONObject grant = req.store.first("passwordResets", "userId", userId);
        if (grant == null && !userId.equals(req.userId())) {
            return Reply.notLoggedIn();
        }
        req.store.all("passwordResets").remove(grant);
        user.put("password", req.param("password"));
        user.put("hasPassword", true);
        return Reply.ok();
    }

    /** data "true" when the password is the signed-in user's, else "false". */
    static Object checkPassword(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        return Reply.ok(String.valueOf(String.valueOf(req.param("password")).equals(req.user.getString("password"))));
    }

    /** Binds the signed-in user to the new phone whose SMS code is given. */
    static Object changePhone(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        String phone = req.param("phone");
        JSONObject refusal = claimPhone(req, phone);
        if (refusal != null) {
            return refusal;
        }
        req.user.put("phone", phone);
        req.user.put("username", phone);
        return Reply.ok();
    }

    /** Changes the signed-in user's nickname, avatar or password, whichever are given. */
    static Object edit(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        if (req.param("userId") != null && !req.param("userId").equals(req.userId())) {
            return Reply.fail(500, "只能修改自己的信息");
        }
        if (req.param("nickName") != null && blank(req.param("nickName"))) {
            return Reply.fail(500, "昵称不能为空");
        }
        for (String field : new String[]{"nickName", "avatar", "password"}) {
            if (req.param(field) != null) {
                req.user.put(field, req.param(field));
            }
        }
        if (req.param("password") != null) {
            req.user.put("hasPassword", true);
        }
        return Reply.ok();
    }

    /** The signed-in user confirms the web login that shows the QR code with this "only" value. */
    static Object scanLogin(Request req) {
        if (req.user == null) {
            return Reply.notLoggedIn();
        }
        String only = req.param("only");
        if (blank(only)) {
            return Reply.fail(500, "二维码无效");
        }
        if (req.store.first("webLogins", "only", only) != null) {
            return Reply.fail(500, "二维码已失效");
        }
        JSONObject login = new JSONObject(true);
        login.put("only", only);
        login.put("userId", req.userId());
        login.put("token", req.store.issueToken(req.userId()));
        req.store.insert("webLogins", login);
        return Reply.ok();
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
