package com.melnemex.huaxiang.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.AppTest;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.GroupUserInfoActivity;
import com.melnemex.huaxiang.config.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StudyPageTest extends AppTest {

    /**
     * A pushed study page opens at the configured address and, once loaded, gets the user's
     * token and the study's id; the page's share sheet copies its link and a tapped head opens
     * that member's card.
     */
    @Test
    public void pushedStudyPageGetsTheUserAndSharesItsLink() throws Exception {
        mainScreen("13800000002", "222222");
        // what PushActivity opens for a pushed study (type 5) while the main screen runs
        Intent push = new Intent(context, StudyDetailActivity.class).putExtra("id", "sd1");
        StudyDetailActivity page = Robolectric.buildActivity(StudyDetailActivity.class, push).setup().get();
        WebView web = find(page.getWindow().getDecorView(), WebView.class, null);
        String address = AppConfig.getConfigInfo(context).getData().getInvite() + "/#/pages/study/studyDetail";
        assertEquals(address, shadowOf(web).getLastLoadedUrl());

        JSONObject sent = pageData(page, address);
        assertEquals(AppConfig.getToken(context), sent.getString("token"));
        assertEquals("sd1", sent.getString("id"));

        // the page's own calls through mCustomJS
        page.studyShare("", "安全生产月学习资料", "星河科技", "https://example.com/study/sd1");
        waitFor(() -> page.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment && f.getView() != null));
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().getFragments().get(0);
        tap(sheet.getView().findViewById(R.id.ll_copy));
        assertEquals("链接已复制", lastToast());
        assertEquals("https://example.com/study/sd1",
                context.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        page.clickHead("u0000000001", "t1");
        Intent card = shadowOf(page).getNextStartedActivity();
        assertEquals(GroupUserInfoActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("u0000000001", card.getStringExtra("userId"));
    }
}
