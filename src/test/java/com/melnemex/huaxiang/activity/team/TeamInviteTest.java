package com.melnemex.huaxiang.activity.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.huawei.hms.push.RemoteMessage;
import com.melnemex.huaxiang.AppTest;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.MainActivity;
import com.melnemex.huaxiang.activity.PushActivity;
import com.melnemex.huaxiang.activity.team.establish.QrCodeInviteActivity;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.push.MyHWPushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TeamInviteTest extends AppTest {

    /** An invitation push (type 8) reaches the phone through Huawei's channel; the screen its tap opens. */
    private Activity tapInvitationPush() throws Exception {
        Robolectric.buildService(MyHWPushService.class).create().get().onMessageReceived(new RemoteMessage(
                "{\"n_title\":\"团队邀请\",\"n_content\":\"你有新的团队邀请\",\"n_extras\":{\"type\":\"8\"},\"uri_activity\":\""
                        + PushActivity.class.getName() + "\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        Notification push = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        push.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        return startIntent(shadowOf(push.contentIntent).getSavedIntent());
    }

    /** The invitations screen's row showing the text, once it shows. */
    private static View row(Activity invites, int list, String text) throws Exception {
        View root = invites.findViewById(list);
        waitFor(() -> find(root, TextView.class, text) != null);
        return rowOf(root, text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String members(String teamId) throws Exception {
        return serverPost("/group/getGroupMembers", "{\"teamId\":\"" + teamId + "\",\"size\":\"99\"}", AppConfig.getToken(context));
    }

    /** The settings' invite row opens the invite menu: its QR row opens the QR screen, its phone row adds 赵磊 to the team. */
    @Test
    public void invitesAMemberByPhone() throws Exception {
        // Zhang Wei, the administrator of 星河科技
        Activity settings = openTeamSettings("13800000001", "111111");
        tap(settings.findViewById(R.id.rl_invite));
        Activity menu = next(settings);
        tap(menu.findViewById(R.id.rl_QRCode));
        assertEquals(QrCodeInviteActivity.class, next(menu).getClass());
        tap(menu.findViewById(R.id.rl_phone));
        Activity byPhone = next(menu);
        type(byPhone, R.id.et_Name, "赵磊");
        type(byPhone, R.id.et_Phone, "13800000006");
        tap(byPhone.findViewById(R.id.ensure));
        waitFor(byPhone::isFinishing);
        assertEquals("添加成功!", lastToast());
        assertTrue(members("t1").contains("\"name\":\"赵磊\""));
    }

    /**
     * 赵磊's app is away; the invitation push opens the main screen and on it the team
     * invitations. He passes the application of 王强, whom he invited: 王强 joins 青松工作室, and
     * 赵磊's invitation record shows him agreed.
     */
    @Test
    public void passesAnApplicationAndTheRecordShowsIt() throws Exception {
        signIn("13800000006", "666666");
        Activity main = next(tapInvitationPush());
        assertEquals(MainActivity.class, main.getClass());
        Activity invites = next(main);
        View application = row(invites, R.id.rv_invite, "申请加入: 青松工作室");
        assertEquals("王强", text(application, R.id.applyName));
        assertEquals("申请理由: 想参与工作室的设计项目", text(application, R.id.remarks));
        tap(application.findViewById(R.id.pass));
        waitFor(() -> "已同意".equals(text(row(invites, R.id.rv_invite, "王强"), R.id.pass)));
        assertTrue(members("t2").contains("\"name\":\"王强\""));

        tap(invites.findViewById(R.id.right_icon));
        Activity records = next(invites);
        View record = row(records, R.id.rv_record, "王强");
        assertEquals("邀请对方加入 青松工作室", text(record, R.id.title));
        assertEquals("已同意", text(record, R.id.status));
    }

    /**
     * With 赵磊's main screen open, the push opens the invitations at once; he refuses, after
     * confirming, 张伟's invitation to 星河科技: he stays out of it, and 张伟's record shows it refused.
     */
    @Test
    public void refusesAnInvitation() throws Exception {
        mainScreen("13800000006", "666666");
        Activity invites = next(tapInvitationPush());
        View invitation = row(invites, R.id.rv_invite, "邀请加入: 星河科技");
        assertEquals("张伟", text(invitation, R.id.inviteName));
        tap(invitation.findViewById(R.id.refuse));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否拒绝该用户申请", text(dialog.getWindow().getDecorView(), R.id.content));
        tap(dialog.findViewById(R.id.confirm));
        waitFor(() -> "已拒绝".equals(text(row(invites, R.id.rv_invite, "邀请加入: 星河科技"), R.id.pass)));
        assertFalse(members("t1").contains("\"name\":\"赵磊\""));
        assertEquals("3", JSON.parseObject(serverPost("/group/queryInviteRecord", "{}", bearer("13800000001", "111111")))
                .getJSONObject("data").getJSONArray("records").getJSONObject(0).getString("status"));
    }

    /**
     * 王强's application was refused elsewhere after 赵磊's list loaded: passing it
     * shows the server's answer, the row stays open, and 王强 stays out of the team.
     */
    @Test
    public void applicationAnsweredElsewhereStaysOpen() throws Exception {
        mainScreen("13800000006", "666666");
        Activity invites = next(tapInvitationPush());
        View application = row(invites, R.id.rv_invite, "王强");
        serverPost("/group/updateInviteStatus", "{\"id\":\"iv1\",\"teamId\":\"t2\",\"status\":\"3\"}", AppConfig.getToken(context));
        tap(application.findViewById(R.id.pass));
        waitFor(() -> "已处理".equals(lastToast()));
        assertEquals("通过", text(row(invites, R.id.rv_invite, "王强"), R.id.pass));
        assertFalse(members("t2").contains("\"name\":\"王强\""));
    }
}
