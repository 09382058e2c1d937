/*
 * Drives the login flow against the test server and checks where the app goes and what AppConfig
 * then holds. One test checks how the launcher routes with and without a stored token. One signs a
 * seeded user in through the form. One walks the refusals in the order the login screen raises
 * them: phone format first, then the unticked agreement, then the server's password check. The
 * class keeps no fields of its own, so each test sets up its own screens.
 */
package com.melnemex.huaxiang.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.melnemex.huaxiang.AppTest;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.MainActivity;
import com.melnemex.huaxiang.activity.SplashActivity;
import com.melnemex.huaxiang.config.AppConfig;

import org.junit.Test;

public class LoginTest extends AppTest {

    /** Without a stored token the launcher opens the login screen, with one the main screen. */
    @Test
    public void launcherOpensLoginWithoutTokenAndMainWithOne() throws Exception {
        Activity splash = start(SplashActivity.class);
        // The launcher is read from the intent it started, and isFinishing shows it closes itself
        // after routing.
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // After signIn a token is stored, so the second launch is expected to take the main-screen
        // branch.
        signIn("13800000001", "111111");
        splash = start(SplashActivity.class);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** A seeded user logs in with phone and password and reaches the main screen. */
    @Test
    public void seededUserLogsInWithPassword() throws Exception {
        LoginActivity login = (LoginActivity) next(start(SplashActivity.class));
        type(login, R.id.edit_phone, "13800000002");
        type(login, R.id.editPwd, "222222");
        // Ticks the agreement dot; on this path a consent dialog appears as the login screen's
        // first fragment, and its agree button is tapped next.
        tap(login.findViewById(R.id.iv_select));
        // the first tap on the agreement dot asks for consent in a dialog
        tap(login.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.agree));
        tap(login.findViewById(R.id.go_logins));
        // The login request answers asynchronously, so the test polls until a started activity
        // shows up instead of asserting at once.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("u0000000002", AppConfig.getUserId(context));
        // In the seeded data the IM token is the user id with an "im-" prefix.
        assertEquals("im-u0000000002", AppConfig.getRongToken(context));
        assertEquals("李娜", AppConfig.getUserInfo(context).getData().getNickName());
    }

    /** The checks before sending and the server's refusal each show the code's toast. */
    @Test
    public void loginRefusalsShowTheirToasts() throws Exception {
        AppConfig.setFirstLogin(context, "first");
        LoginActivity login = start(LoginActivity.class);
        // Seven digits fail the phone check before any request is sent, so the toast can be read
        // at once without waiting.
        type(login, R.id.edit_phone, "1380000");
        type(login, R.id.editPwd, "111111");
        tap(login.findViewById(R.id.go_logins));
        assertEquals("请输入正确的手机号!", lastToast());

        type(login, R.id.edit_phone, "13800000001");
        tap(login.findViewById(R.id.go_logins));
        // With a valid phone the next refusal is the unticked agreement, so the agreement is
        // checked after the phone.
        assertEquals("请阅读并勾选协议!", lastToast());

        // Here a single tap on the dot is enough before sending again.
        tap(login.findViewById(R.id.iv_select));
        type(login, R.id.editPwd, "wrong");
        tap(login.findViewById(R.id.go_logins));
        // The wrong password is refused by the server, so the toast is awaited; no screen starts
        // and the stored token stays empty.
        waitFor(() -> "密码错误".equals(lastToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", AppConfig.getToken(context));
    }
}
