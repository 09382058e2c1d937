package com.melnemex.huaxiang.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.melnemex.huaxiang.AppTest;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.AppCenterActivity;
import com.melnemex.huaxiang.activity.EnterpriseAppActivity;
import com.melnemex.huaxiang.application_center.HongLingOAActivity;
import com.melnemex.huaxiang.config.AppConfig;
import com.lzy.okgo.OkGo;

import org.junit.Test;

/** The work tab: the current team, its banners and installed apps, the app store and an app's form. */
public class WorkTabTest extends AppTest {

    private Activity main;

    private WorkFragment workTab() throws Exception {
        main = mainScreen("13800000002", "222222");
        tapText(main.findViewById(R.id.main_tab), "工作");
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WorkFragment) {
                return (WorkFragment) fragment;
            }
        }
        throw new AssertionError("no work tab");
    }

    private RecyclerView apps() {
        return main.findViewById(R.id.rv_app_center);
    }

    /** The names of the installed apps, in the grid's order. */
    private String appNames() {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < apps().getChildCount(); i++) {
            names.append(((TextView) apps().getChildAt(i).findViewById(R.id.appName)).getText()).append(' ');
        }
        return names.toString().trim();
    }

    /** The main team's apps show; another team picked from the name's popup becomes the current one with its apps. */
    @Test
    public void switchesTeamAndListsItsApps() throws Exception {
        WorkFragment work = workTab();
        TextView teamName = main.findViewById(R.id.group_name);
        waitFor(() -> apps() != null && apps().getChildCount() == 2);
        assertEquals("星河科技", teamName.getText().toString());
        assertEquals("考勤打卡 OA办公", appNames());

        tap(main.findViewById(R.id.ll_menu));
        // the popup's team list is fetched again; its reply sets the name too
        waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        View popup = work.mPopMenu.getContentView();
        tapRow(popup, "青松工作室");
        waitFor(() -> "OA办公 通知公告".equals(appNames()));
        assertEquals("青松工作室", teamName.getText().toString());
        String teams = serverPost("/group/getAllGroup", "{}", AppConfig.getToken(context));
        assertTrue(teams, JSON.parseObject(teams).getJSONArray("data").getJSONObject(1).getString("current").equals("1"));
    }

    /**
     * A web app opens in the enterprise container, and its page gets the team the tab shows;
     * the OA app opens in the OA container with the user's phone.
     */
    @Test
    public void opensWebAndOaApps() throws Exception {
        workTab();
        waitFor(() -> apps() != null && apps().getChildCount() == 2);
        tapRow(apps(), "考勤打卡");
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(EnterpriseAppActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("/h5/apps/attendance"));
        assertEquals("t1", pageData(web).getString("teamId"));

        tapRow(apps(), "OA办公");
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent oa = shadowOf(main).getNextStartedActivity();
        assertEquals(HongLingOAActivity.class.getName(), oa.getComponent().getClassName());
        assertTrue(oa.getStringExtra("url"), oa.getStringExtra("url").endsWith("/h5/apps/oa?phone=13800000002"));
    }

    /** The store lists the apps the team has not added; one opens its application form. */
    @Test
    public void storeListsNewAppsAndOpensTheForm() throws Exception {
        workTab();
        waitFor(() -> apps() != null && apps().getChildCount() == 2);
        tap(main.findViewById(R.id.iv_store));
        Activity store = next(main);
        assertTrue(store instanceof AppCenterActivity);
        RecyclerView list = store.findViewById(R.id.rv_app_center);
        waitFor(() -> list.getChildCount() == 2);
        assertNotNull(find(list, TextView.class, "通知公告"));
        assertNull(find(list, TextView.class, "考勤打卡"));

        tapRow(list, "报销申请");
        Activity form = next(store);
        RecyclerView fields = form.findViewById(R.id.rv_commit);
        waitFor(() -> fields.getChildCount() == 2);
        assertEquals("请输入联系电话", ((TextView) fields.getChildAt(1).findViewById(R.id.content)).getHint().toString());
    }
}
