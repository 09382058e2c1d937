/*
 * Exercises the mine tab of the main screen and each screen it opens, checking both the views and
 * the server's record. Every test first calls openMine, which signs a seeded user in, starts
 * MainActivity, taps the tab by its shown title and waits until the user's name has loaded. From
 * there openFromMine taps a view and returns the screen that tap started, and user reads one
 * profile field back from the server with the stored token. The main field keeps the main screen
 * because some checks look back at it after other screens have opened, such as the refreshed team
 * label or its closing on password change and logout.
 */
package com.melnemex.huaxiang.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.melnemex.huaxiang.AppTest;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.AboutUsActivity;
import com.melnemex.huaxiang.activity.EditUserNameActivity;
import com.melnemex.huaxiang.activity.MainActivity;
import com.melnemex.huaxiang.activity.UserCenterActivity;
import com.melnemex.huaxiang.activity.VersionRecordActivity;
import com.melnemex.huaxiang.activity.login.LoginActivity;
import com.melnemex.huaxiang.activity.login.SetPwdActivity;
import com.melnemex.huaxiang.config.AppConfig;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import io.rong.imlib.RongIMClient;

/** The mine tab and the screens it opens: profile, QR card, settings, password, feedback, about. */
public class MineTest extends AppTest {

    /**
     * Set by openMine; every test here calls openMine before using it.
     */
    private MainActivity main;

    /** Zhang Wei signs in and taps the mine tab, which shows his name. */
    private void openMine() throws Exception {
        // The first seeded account; the expected name must match what the server returns, or the
        // wait in the overload never succeeds.
        openMine("13800000001", "111111", "张伟");
    }

    private void openMine(String phone, String password, String name) throws Exception {
        // Signing in before start means MainActivity is created with a stored token.
        signIn(phone, password);
        main = start(MainActivity.class);
        tapTab("我的");
        assertTrue(main.findViewById(R.id.llInfo).isShown());
        // The name is filled after a server reply, so it is polled; contentEquals compares the
        // shown CharSequence without converting it to a String.
        waitFor(() -> name.contentEquals(((TextView) main.findViewById(R.id.llInfo).findViewById(R.id.name)).getText()));
    }

    /** Taps the bottom tab with that title. */
    private void tapTab(String title) {
        // find yields the TextView showing the title, which may sit inside the clickable tab, so
        // the loop climbs parents until one has a click listener; it relies on some ancestor
        // having one.
        View tab = find(main.findViewById(R.id.main_tab), TextView.class, title);
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tap(tab);
    }

    /** Taps the view with that id on the mine tab and returns the screen it opens. */
    private Activity openFromMine(int id) {
        tap(main.findViewById(id));
        // next pairs with the tap above: it returns the screen that the tap started from the main
        // screen.
        return next(main);
    }

    private String user(String field) throws Exception {
        // Posts an empty JSON body to /user/info with the stored token and reads one field of the
        // data object, giving the server's view apart from what the screens show.
        return JSON.parseObject(serverPost("/user/info", "{}", bearer())).getJSONObject("data").getString(field);
    }

    private String bearer() throws Exception {
        // The token that signIn stored, passed as the credential for direct server calls.
        return AppConfig.getToken(context);
    }

    /** The mine tab shows the name and main team of the signed-in user, and the QR icon. */
    @Test
    public void mineTabShowsNameAndMainTeam() throws Exception {
        openMine();
        // The label under the name shows the user's main team name.
        assertEquals("星河科技", ((TextView) main.findViewById(R.id.business_card)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.business_card).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.qr_mine).getVisibility());
    }

    /** The profile renames the user (an empty name is refused) and switches the main team. */
    @Test
    public void profileRenamesAndSwitchesMainTeam() throws Exception {
        openMine("13800000002", "222222", "李娜");
        UserCenterActivity center = (UserCenterActivity) openFromMine(R.id.llInfo);
        // The team group appears once the profile screen has loaded the user's teams, so later
        // taps on the team list wait for it.
        waitFor(() -> center.findViewById(R.id.ll_group).getVisibility() == View.VISIBLE);

        tap(center.findViewById(R.id.rl_name));
        // peek leaves the intent queued, so next(center) can still take it; the intent itself is
        // needed later to hand the edit result back.
        Intent editIntent = shadowOf(center).peekNextStartedActivity();
        EditUserNameActivity edit = (EditUserNameActivity) next(center);
        type(edit, R.id.edit_niceName, "");
        tap(edit.findViewById(R.id.right_text));
        // An empty name is refused on the screen with this toast before any request is sent.
        assertEquals("请输入你要修改的昵称!", lastToast());
        type(edit, R.id.edit_niceName, "李小娜");
        tap(edit.findViewById(R.id.right_text));
        waitFor(edit::isFinishing);
        // Result code 2 is what the edit screen sets on success; the same code is handed to the
        // profile screen below.
        assertEquals(2, shadowOf(edit).getResultCode());
        assertEquals("李小娜", user("nickName"));
        // Robolectric does not pass results between activities by itself, so the test delivers the
        // edit screen's result to the profile screen to make it reload the name.
        shadowOf(center).receiveResult(editIntent, 2, new Intent());
        waitFor(() -> "李小娜".contentEquals(((TextView) center.findViewById(R.id.name_user_center)).getText()));

        // 李娜 is in both teams: the second row is 青松工作室
        RecyclerView teams = center.findViewById(R.id.rv_switch_group);
        assertEquals(2, teams.getAdapter().getItemCount());
        // Tapping the second row makes that team the main one: the server's mainTeamId becomes t2
        // and the main screen's label follows.
        tap(teams.getChildAt(1));
        waitFor(() -> "t2".equals(user("mainTeamId")));
        waitFor(() -> "青松工作室".contentEquals(((TextView) main.findViewById(R.id.business_card)).getText()));
    }

    /** A picked picture is uploaded to the signed storage and becomes the avatar. */
    @Test
    public void pickedPictureBecomesTheAvatar() throws Exception {
        openMine();
        UserCenterActivity center = (UserCenterActivity) openFromMine(R.id.llInfo);
        // With these permissions granted, tapping the head opens the picker directly instead of
        // asking for permission.
        shadowOf(center.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(center.findViewById(R.id.rl_head));
        Intent picker = shadowOf(center).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        File picture = new File(context.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8x8 bitmap written as PNG into the cache directory serves as the picked picture.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's answer is a file Uri to that PNG, delivered as RESULT_OK.
        shadowOf(center).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> "修改成功!".equals(lastToast()));
        // The avatar URL must be the login base URL, "/obs/", one path segment, three numeric
        // segments of 4, 2 and 2 digits, and a .png name; for example base +
        // "/obs/b/1234/56/78/f.png" matches.
        assertTrue(user("avatar"), user("avatar").matches(AppConfig.LOGIN_BASEURL + "/obs/[^/]+/\\d{4}/\\d\\d/\\d\\d/.+\\.png"));
    }

    /** The QR icon opens the card, whose code carries the user for adding a friend. */
    @Test
    public void qrIconOpensMyCard() throws Exception {
        openMine();
        Activity card = openFromMine(R.id.qr_mine);
        assertEquals("张伟", ((TextView) card.findViewById(R.id.qr_name)).getText().toString());
        assertEquals("13800000001", ((TextView) card.findViewById(R.id.qr_phone)).getText().toString());

        Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // Copies the pixels row by row, with the width as stride, into an ARGB int array, which
        // ZXing reads as luminance, binarizes and decodes.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The decoded text is JSON naming an add-friend action and the user id, so scanning it can
        // request a friendship.
        JSONObject content = JSON.parseObject(text);
        assertEquals("user_addFriend", content.getString("type"));
        assertEquals("u0000000001", content.getString("userId"));
    }

    /** The settings show the account and the app's version, and the update check answers. */
    @Test
    public void settingsShowAccountAndCheckForUpdates() throws Exception {
        openMine();
        Activity settings = openFromMine(R.id.rl_setting);
        // The password status is loaded from the server, so the test waits for it before reading
        // the other fields.
        waitFor(() -> "已设置".contentEquals(((TextView) settings.findViewById(R.id.password_status)).getText()));
        assertEquals("张伟", ((TextView) settings.findViewById(R.id.name)).getText().toString());
        assertEquals("13800000001", ((TextView) settings.findViewById(R.id.phone)).getText().toString());
        assertEquals("修改登录密码", ((TextView) settings.findViewById(R.id.tv_password)).getText().toString());
        assertEquals("V1.0.0", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());

        tap(settings.findViewById(R.id.rl_update));
        // The update answer is read right after the tap without waiting.
        assertEquals("当前已是最新版本", lastToast());
    }

    /** Feedback needs a text, then thanks the user and closes. */
    @Test
    public void feedbackNeedsTextThenThanks() throws Exception {
        openMine();
        Activity feedback = openFromMine(R.id.feedback);
        // Submitting with no text shows a toast and leaves the screen open.
        tap(feedback.findViewById(R.id.submit));
        assertEquals("请输入反馈内容", lastToast());

        // A feedback kind is chosen before the text is typed and sent.
        tap(feedback.findViewById(R.id.bug_feedback));
        type(feedback, R.id.edit_content, "消息列表偶尔不刷新");
        tap(feedback.findViewById(R.id.submit));
        // The success toast and closing are checked straight after the tap, without a wait.
        assertEquals("反馈成功!", lastToast());
        assertTrue(feedback.isFinishing());
    }

    /** About us opens the version records, newest first, whose notes fold open. */
    @Test
    public void aboutUsListsVersionRecords() throws Exception {
        openMine();
        AboutUsActivity about = (AboutUsActivity) openFromMine(R.id.aboutUs);
        assertEquals("化象 V1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        tap(about.findViewById(R.id.rl_version_record));
        VersionRecordActivity records = (VersionRecordActivity) next(about);
        RecyclerView list = records.findViewById(R.id.rv_version);
        // Records come from a request, so the test waits for an adapter and all three rows.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 3);

        View first = list.getChildAt(0);
        assertEquals("V1.0.0更新记录", ((TextView) first.findViewById(R.id.version_title)).getText().toString());
        // Each record's notes start folded; tapping the fold row shows them.
        assertEquals(View.GONE, first.findViewById(R.id.version_content).getVisibility());
        tap(first.findViewById(R.id.rl_fold));
        assertEquals(View.VISIBLE, first.findViewById(R.id.version_content).getVisibility());
        assertEquals("消息、通讯录和团队首次上线", ((TextView) first.findViewById(R.id.version_content)).getText().toString());
    }

    /** A new password must be typed twice alike; then it replaces the old one and the user signs in again. */
    @Test
    public void passwordChangeNeedsMatchingEntriesThenSignsOut() throws Exception {
        openMine();
        Activity settings = openFromMine(R.id.rl_setting);
        waitFor(() -> "已设置".contentEquals(((TextView) settings.findViewById(R.id.password_status)).getText()));
        tap(settings.findViewById(R.id.rl_password));
        SetPwdActivity setPwd = (SetPwdActivity) next(settings);
        // Submitting with nothing typed gives the empty-password toast first.
        tap(setPwd.findViewById(R.id.go_setPwd));
        assertEquals("请输入密码!", lastToast());
        type(setPwd, R.id.editPwd, "abc123");
        // The two entries differ only in the last character, so the mismatch toast is shown.
        type(setPwd, R.id.editPwdAgain, "abc124");
        tap(setPwd.findViewById(R.id.go_setPwd));
        assertEquals("两次密码不一致哦!", lastToast());

        type(setPwd, R.id.editPwdAgain, "abc123");
        tap(setPwd.findViewById(R.id.go_setPwd));
        // On success the app opens login; the token is cleared and the main screen closes too.
        waitFor(() -> shadowOf(setPwd).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(setPwd).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", AppConfig.getToken(context));
        assertTrue(main.isFinishing());
        // The server confirms the change: the old password is now refused with that message and
        // the new one answers code 0.
        assertEquals("密码错误", serverLogin("13800000001", "111111").getString("msg"));
        assertEquals(0, serverLogin("13800000001", "abc123").getIntValue("code"));
    }

    /** Logging out disconnects IM, forgets the token, closes every screen and opens login. */
    @Test
    public void logoutReturnsToLogin() throws Exception {
        openMine();
        // Advances the main looper by one second so the IM connection callbacks can run before the
        // status is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED,
                RongIMClient.getInstance().getCurrentConnectionStatus());
        Activity settings = openFromMine(R.id.rl_setting);
        tap(settings.findViewById(R.id.logout));

        // Logout is checked right after the tap: login opens, the token is empty and both screens
        // are finishing.
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", AppConfig.getToken(context));
        assertTrue(main.isFinishing() && settings.isFinishing());
        assertTrue(RongIMClient.getInstance().getCurrentConnectionStatus()
                != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
    }
}
