package com.melnemex.huaxiang;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.melnemex.huaxiang.activity.MainActivity;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.utils.StringUtil;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import server.ImCloud;
import server.StandInServer;

/**
 * Base of the app's tests: the server stand-in runs with its seed data, the app's base URLs point
 * at it, and the helpers below drive screens the way a person would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static final OkHttpClient HTTP = new OkHttpClient();

    protected Context context;

    @Before
    public void startServer() throws Exception {
        String base = StandInServer.start();
        StandInServer.reset();
        AppConfig.LOGIN_BASEURL = base;
        AppConfig.BASEURL = base + "/admin";
        context = ApplicationProvider.getApplicationContext();
        // the test clock starts anew with each test: forget the last accepted tap of the one before
        Field lastClick = StringUtil.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, -10000);
    }

    /** Requests still under way finish within this test, so that no reply lands in the next one. */
    @After
    public void finishRequests() throws Exception {
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        for (int i = 0; i < 500 && dispatcher.runningCallsCount() > 0; i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and waits for the server) until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting; last toast: " + lastToast());
            }
            Thread.sleep(20);
        }
    }

    /** Taps a view: the tap comes later than the last one, so no fast-click guard drops it. */
    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static <T extends Activity> T start(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Starts the activity of the intent that the given one started last. */
    protected static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started by " + from.getClass().getSimpleName());
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(intent), intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Signs a seeded user in, storing what the login screen stores, without going through it. */
    protected void signIn(String phone, String password) throws Exception {
        JSONObject reply = serverLogin(phone, password);
        String token = reply.getString("token_type") + " " + reply.getString("access_token");
        AppConfig.setToken(context, token);
        AppConfig.setUserId(context, reply.getJSONObject("data").getString("userId"));
        AppConfig.setRongToken(context, reply.getJSONObject("data").getString("rToken"));
        AppConfig.setPhone(context, phone);
        AppConfig.setUserInfo(context, JSON.parseObject(serverPost("/user/info", "{}", token), UserInfoBean.class));
    }

    /** Logs a user in at the server from elsewhere (another device); the reply of the token request. */
    protected static JSONObject serverLogin(String phone, String password) throws Exception {
        FormBody form = new FormBody.Builder().add("username", phone).add("password", password)
                .add("grant_type", "password").build();
        return JSON.parseObject(HTTP.newCall(new Request.Builder()
                .url(AppConfig.LOGIN_BASEURL + "/auth/oauth/token").post(form).build()).execute().body().string());
    }

    /** Posts JSON to BASEURL + path with the given Authorization value, as another client would. */
    protected static String serverPost(String path, String json, String token) throws Exception {
        return HTTP.newCall(new Request.Builder().url(AppConfig.BASEURL + path).header("Authorization", token)
                .post(RequestBody.create(MediaType.get("application/json"), json)).build()).execute().body().string();
    }

    /** Opens the web page the intent names; once it has loaded, the user data the screen hands it. */
    protected static JSONObject pageData(Intent intent) {
        return pageData(startIntent(intent), intent.getStringExtra("url"));
    }

    /** The user data that the open screen hands its web page once the page at the address has loaded. */
    protected static JSONObject pageData(Activity page, String address) {
        WebView web = find(page.getWindow().getDecorView(), WebView.class, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, address);
        String call = shadowOf(web).getLastLoadedUrl();
        assertTrue(call, call.startsWith("JavaScript:appSetUserData('"));
        return JSON.parseObject(call.substring(call.indexOf('{'), call.lastIndexOf('}') + 1));
    }

    /** What the server answers the signed-in user at BASEURL + path. */
    protected JSONObject server(String path, String json) throws Exception {
        return JSON.parseObject(serverPost(path, json, AppConfig.getToken(context)));
    }

    /** The field of each record that the list at the path gives for the team t1, space-separated. */
    protected String names(String path, String field) throws Exception {
        StringBuilder names = new StringBuilder();
        for (Object row : server(path, "{\"teamId\":\"t1\",\"size\":\"99\"}").getJSONObject("data").getJSONArray("records")) {
            names.append(names.length() == 0 ? "" : " ").append(((JSONObject) row).getString(field));
        }
        return names.toString();
    }

    /** The first view under root that is of the type and, when text is given, shows that text. */
    protected static <V extends View> V find(View root, Class<V> type, String text) {
        if (type.isInstance(root) && (text == null || (root instanceof TextView && text.contentEquals(((TextView) root).getText())))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A seeded user's "bearer <token>", as another of their devices or a web page would send it. */
    protected static String bearer(String phone, String password) throws Exception {
        return "bearer " + serverLogin(phone, password).getString("access_token");
    }

    /** Taps the view showing the text, or the nearest of its ancestors that listens for taps. */
    protected static void tapText(View root, String text) {
        View view = find(root, TextView.class, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /**
     * Signs the user in and opens the main screen on the messages tab; the web pages' addresses are
     * set as the server's configuration gives them.
     */
    protected Activity mainScreen(String phone, String password) throws Exception {
        signIn(phone, password);
        Activity main = start(MainActivity.class);
        waitFor(() -> AppConfig.getConfigInfo(context) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    /** Opens the chat listed under the name on the main screen's messages tab. */
    protected static Activity openChat(Activity main, String name) throws Exception {
        // the conversation list (the screen's first list), not a friend's or member's row of the same name
        View root = find(main.getWindow().getDecorView(), RecyclerView.class, null);
        waitFor(() -> find(root, TextView.class, name) != null);
        tapText(root, name);
        return next(main);
    }

    /** Signs the user in and opens the chat listed under the name on the messages tab. */
    protected Activity openChat(String phone, String password, String name) throws Exception {
        return openChat(mainScreen(phone, password), name);
    }

    /** Taps the list row that shows the text, once it shows. */
    protected static void tapRow(View root, String text) throws Exception {
        waitFor(() -> find(root, TextView.class, text) != null);
        tap(rowOf(root, text));
    }

    /** The list row that shows the text. */
    protected static View rowOf(View root, String text) {
        View row = find(root, TextView.class, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * The user signs in, opens a group chat from its row on the messages tab (another member just
     * wrote in it), then the chat's settings, and waits for its members.
     */
    protected Activity openGroupSettings(String phone, String password, String groupId, String groupName) throws Exception {
        signIn(phone, password);
        Activity main = start(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> members = ImCloud.groupMembers(groupId);
        members.remove(AppConfig.getUserId(context));
        ImCloud.deliver(members.get(0), groupId, Conversation.ConversationType.GROUP, TextMessage.obtain("大家好"));
        tapRow(main.getWindow().getDecorView(), groupName);
        Activity chat = next(main);
        tap(chat.findViewById(R.id.Rl_right_icon));
        Activity settings = next(chat);
        RecyclerView grid = settings.findViewById(R.id.rv_user);
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        return settings;
    }

    /** The member's card that the screen opened, once it shows the member's name. */
    protected static Activity card(Activity from, String name) throws Exception {
        Activity card = next(from);
        waitFor(() -> name.contentEquals(((TextView) card.findViewById(R.id.name_company)).getText()));
        return card;
    }

    /** Signs the user in, opens the main screen and taps its bottom tab with that title. */
    protected Activity mainTab(String phone, String password, String title) throws Exception {
        Activity main = mainScreen(phone, password);
        tapText(main.findViewById(R.id.main_tab), title);
        return main;
    }

    /** The screen, once finished, hands its result to the one that started it for a result. */
    protected static void handBack(Activity opener, Activity screen) {
        assertTrue(screen.isFinishing());
        shadowOf(opener).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Screens of a test are never destroyed: a fresh EventBus keeps the next test's events from reaching them. */
    @After
    public void freshEventBus() throws Exception {
        Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Starts the activity an intent names, as the system would. */
    protected static Activity startIntent(Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(intent), intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** FileProvider keeps each authority's roots for the process, but every test has its own storage folders. */
    @After
    public void forgetFileRoots() throws Exception {
        Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** The user opens the contacts tab, manages the team and opens its settings (GroupSettingActivity). */
    protected Activity openTeamSettings(String phone, String password) throws Exception {
        Activity main = mainTab(phone, password, "通讯录");
        View manage = main.findViewById(R.id.manage);
        waitFor(() -> manage.getVisibility() == View.VISIBLE);
        tap(manage);
        Activity team = next(main);
        tap(team.findViewById(R.id.rightText));
        return next(team);
    }

    /** From the team's settings, its management screen, once it shows the team's certification state. */
    protected Activity openTeamManagement(String phone, String password, String certification) throws Exception {
        Activity settings = openTeamSettings(phone, password);
        tap(settings.findViewById(R.id.rl_manage));
        Activity management = next(settings);
        TextView state = management.findViewById(R.id.GroupAuthentication);
        waitFor(() -> certification.contentEquals(state.getText()));
        return management;
    }
}
