package com.melnemex.huaxiang.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.melnemex.huaxiang.AppTest;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.MainActivity;
import com.melnemex.huaxiang.activity.SplashActivity;
import com.melnemex.huaxiang.config.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.AccountApi;

/** Signing in by SMS code, the first-login consent, registering and resetting a forgotten password. */
public class AccountTest extends AppTest {

    /** The login screen the launcher opens for a user without a token. */
    private LoginActivity openLogin() {
        return (LoginActivity) next(start(SplashActivity.class));
    }

    /** The view of the dialog fragment the screen shows now. */
    private static View dialog(LoginActivity activity) {
        return ((DialogFragment) activity.getSupportFragmentManager().getFragments().get(0)).getView();
    }

    /** Asks the screen for an SMS code for the phone (tapping its button) and returns the code sent. */
    private String askCode(Activity screen, int button, String phone) throws Exception {
        tap(screen.findViewById(button));
        waitFor(() -> "发送成功!".equals(lastToast()));
        return AccountApi.lastSms(phone);
    }

    /** A wrong code is refused with the server's message; the right one lets the screen go on. */
    private void enterCode(Activity screen, int field, int button, String code) throws Exception {
        type(screen, field, code.equals("000000") ? "111111" : "000000");
        tap(screen.findViewById(button));
        waitFor(() -> "验证码错误".equals(lastToast()));
        type(screen, field, code);
        tap(screen.findViewById(button));
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
    }

    /** A seeded user signs in with the SMS code sent to the phone; a wrong code is refused. */
    @Test
    public void smsCodeSignsIn() throws Exception {
        LoginActivity login = openLogin();
        tap(login.findViewById(R.id.yzm_login));
        YzmLoginActivity yzm = (YzmLoginActivity) next(login);
        type(yzm, R.id.editPhone, "13800000003");
        String code = askCode(yzm, R.id.get_yzm, "13800000003");
        tap(yzm.findViewById(R.id.iv_select));
        enterCode(yzm, R.id.editYzm, R.id.go_yzmLogin, code);
        assertEquals(MainActivity.class.getName(), shadowOf(yzm).getNextStartedActivity().getComponent().getClassName());
        assertTrue(yzm.isFinishing() && login.isFinishing());
        assertEquals("u0000000003", AppConfig.getUserId(context));
        assertEquals("王强", AppConfig.getUserInfo(context).getData().getNickName());
    }

    /** The first tap on the consent dot asks for consent, with links to both agreements. */
    @Test
    public void firstLoginAsksConsentWithBothAgreements() throws Exception {
        LoginActivity login = openLogin();
        tap(login.findViewById(R.id.iv_select));
        assertEquals("first", AppConfig.getFirstLogin(context));
        TextView content = dialog(login).findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        links[0].onClick(content);
        Activity agreement = next(login);
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.titleToolBar)).getText().toString());
        links[1].onClick(content);
        Activity privacy = next(login);
        assertEquals("隐私政策", ((TextView) privacy.findViewById(R.id.title_tool_bar)).getText().toString());
        assertEquals("file:///android_asset/privacy_policy.html",
                shadowOf((android.webkit.WebView) privacy.findViewById(R.id.privacy_webView)).getLastLoadedUrl());

        tap(dialog(login).findViewById(R.id.disagree));
        type(login, R.id.edit_phone, "13800000001");
        type(login, R.id.editPwd, "111111");
        tap(login.findViewById(R.id.go_logins));
        assertEquals("请阅读并勾选协议!", lastToast());
    }

    /** An unknown number is offered registration; the SMS code makes the account, whose password is set twice alike. */
    @Test
    public void unknownNumberRegistersAndSetsPassword() throws Exception {
        AppConfig.setFirstLogin(context, "first");
        LoginActivity login = openLogin();
        type(login, R.id.edit_phone, "13900000001");
        type(login, R.id.editPwd, "123456");
        tap(login.findViewById(R.id.iv_select));
        tap(login.findViewById(R.id.go_logins));
        waitFor(() -> login.getSupportFragmentManager().getFragments().size() == 1);
        assertEquals("该手机号未注册，请先注册", ((TextView) dialog(login).findViewById(R.id.content)).getText().toString());
        tap(dialog(login).findViewById(R.id.confirm));

        RegisterActivity register = (RegisterActivity) next(login);
        type(register, R.id.edit_phone, "13900000001");
        tap(register.findViewById(R.id.go_next));
        assertEquals("请输入验证码!", lastToast());
        String code = askCode(register, R.id.get_yzm, "13900000001");
        type(register, R.id.editYzm, code);
        tap(register.findViewById(R.id.go_next));
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);

        SetPwdActivity setPwd = (SetPwdActivity) next(register);
        type(setPwd, R.id.editPwd, "654321");
        tap(setPwd.findViewById(R.id.go_setPwd));
        assertEquals("请再次输入密码!", lastToast());
        type(setPwd, R.id.editPwdAgain, "654320");
        tap(setPwd.findViewById(R.id.go_setPwd));
        assertEquals("两次密码不一致哦!", lastToast());
        type(setPwd, R.id.editPwdAgain, "654321");
        tap(setPwd.findViewById(R.id.go_setPwd));
        waitFor(() -> shadowOf(setPwd).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(setPwd).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, serverLogin("13900000001", "654321").getIntValue("code"));
    }

    /** A forgotten password is reset after the SMS check, and login opens again with the phone filled in. */
    @Test
    public void forgottenPasswordIsResetBySms() throws Exception {
        LoginActivity login = openLogin();
        tap(login.findViewById(R.id.forget_login));
        ForgetPwdActivity forget = (ForgetPwdActivity) next(login);
        type(forget, R.id.edit_phone, "13800000005");
        String code = askCode(forget, R.id.get_yzm, "13800000005");
        enterCode(forget, R.id.editYzm, R.id.go_next, code);

        SetPwdActivity setPwd = (SetPwdActivity) next(forget);
        type(setPwd, R.id.editPwd, "new555");
        type(setPwd, R.id.editPwdAgain, "new555");
        tap(setPwd.findViewById(R.id.go_setPwd));
        waitFor(setPwd::isFinishing);
        assertEquals("密码设置成功,请登录!", lastToast());
        assertTrue(forget.isFinishing());
        assertEquals("13800000005", AppConfig.getPhone(context));
        assertEquals("密码错误", serverLogin("13800000005", "555555").getString("msg"));
        assertEquals(0, serverLogin("13800000005", "new555").getIntValue("code"));
    }

    /** A screen that the system recreates from saved state restarts the app at the launcher. */
    @Test
    public void recreatedScreenRestartsAtLauncher() throws Exception {
        signIn("13800000001", "111111");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.recreate();

        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
    }
}
