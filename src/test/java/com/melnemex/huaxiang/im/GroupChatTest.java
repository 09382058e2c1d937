package com.melnemex.huaxiang.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import com.melnemex.huaxiang.AppTest;
import com.melnemex.huaxiang.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.client.android.MNScanManager;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.melnemex.huaxiang.activity.MainActivity;
import com.melnemex.huaxiang.config.AppConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.rong.imlib.model.Conversation;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import io.rong.message.TextMessage;

import server.ImCloud;

public class GroupChatTest extends AppTest {

    private static final String ZHANG = "u0000000001";
    private static final String LI = "u0000000002";

    private MainActivity main;

    /** Zhang Wei signs in and the main screen opens on the messages tab. */
    private void openMain() throws Exception {
        openMain("13800000001", "111111");
    }

    private void openMain(String phone, String password) throws Exception {
        signIn(phone, password);
        main = start(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Hands what the screen finished with to the one that started it for a result. */
    private static void returnResult(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The names in the settings' member grid. */
    private static List<String> memberNames(Activity settings) {
        List<String> names = new ArrayList<>();
        RecyclerView grid = settings.findViewById(R.id.rv_user);
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.groupInfo_user)).getText().toString());
        }
        return names;
    }

    /** Opens the messages tab's top-right menu and taps the item with the text. */
    private Activity menu(String item) {
        tap(main.findViewById(R.id.iv_menu));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap((View) find(popup, TextView.class, item).getParent());
        return next(main);
    }

    /** A group's info as the server gives it to the user with that phone and password. */
    private JSONObject groupInfo(String groupId, String phone, String password) throws Exception {
        String token = "bearer " + serverLogin(phone, password).getString("access_token");
        return JSON.parseObject(serverPost("/im/getGroupInfo", "{\"id\":\"" + groupId + "\"}", token)).getJSONObject("data");
    }

    /** A group made from two ticked friends opens as a chat named after its members, and the IM cloud knows them. */
    @Test
    public void groupFromFriendsOpensItsChat() throws Exception {
        openMain();
        Activity create = menu("创建群聊");
        View root = create.getWindow().getDecorView();
        tapRow(root, "李娜");
        tapRow(root, "小王");
        tap(create.findViewById(R.id.ensure));
        waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);

        Activity chat = next(create);
        assertEquals("李娜、王强、张伟", ((TextView) chat.findViewById(R.id.title_toolBar)).getText().toString());
        String groupId = chat.getIntent().getStringExtra("toUid");
        assertEquals(3, ImCloud.groupMembers(groupId).size());
        assertEquals(ZHANG, groupInfo(groupId, "13800000002", "222222").getString("groupLeaderId"));
        assertTrue(create.isFinishing());
    }

    /** A friend ticked before the list is pulled to refresh is no longer picked, so confirm asks for a pick. */
    @Test
    public void refreshedFriendListDropsOldPicks() throws Exception {
        openMain();
        Activity create = menu("创建群聊");
        View root = create.getWindow().getDecorView();
        tapRow(root, "李娜");
        ((SmartRefreshLayout) create.findViewById(R.id.smart_friend)).autoRefresh();
        TextView ensure = create.findViewById(R.id.ensure);
        waitFor(() -> ensure.getText().toString().startsWith("确定 (0/"));
        tap(ensure);
        finishRequests();
        assertEquals("请选择群聊人员!", lastToast());
        assertNull(shadowOf(create).peekNextStartedActivity());
    }

    /** Ticking a department of the main team picks its members and those below it; the group is the team's. */
    @Test
    public void groupFromDepartmentIsTheTeams() throws Exception {
        openMain();
        Activity create = menu("创建群聊");
        tap(create.findViewById(R.id.group_groupChat));
        View root = create.getWindow().getDecorView();
        waitFor(() -> find(root, TextView.class, "研发部(4)") != null);
        View dept = (View) find(root, TextView.class, "研发部(4)").getParent();
        tap(dept.findViewById(R.id.iv_select));
        waitFor(() -> find(root, TextView.class, "已选择: 4人") != null);
        tap(find(root, TextView.class, "确定(4/5)"));
        waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);

        String groupId = next(create).getIntent().getStringExtra("toUid");
        JSONObject info = groupInfo(groupId, "13800000004", "444444");
        assertEquals("t1", info.getString("teamId"));
        assertEquals(4, info.getJSONArray("userVos").size());
    }

    /** Members ticked inside a department stay picked when its screen is left by its toolbar's back button. */
    @Test
    public void departmentPicksSurviveToolbarBack() throws Exception {
        openMain();
        Activity create = menu("创建群聊");
        tap(create.findViewById(R.id.group_groupChat));
        View root = create.getWindow().getDecorView();
        tapRow(root, "研发部(4)");
        Activity dept = next(create);
        tapRow(dept.getWindow().getDecorView(), "李娜");
        tap(dept.findViewById(R.id.backs_toolBar));
        returnResult(create, dept);
        waitFor(() -> find(root, TextView.class, "已选择: 2人") != null);
    }

    /** The owner's QR of the group carries it; another user who scans it joins and its chat opens. */
    @Test
    public void groupQrLetsAScannerJoin() throws Exception {
        Activity settings = openGroupSettings("13800000001", "111111", "g1", "研发部群");
        tap(settings.findViewById(R.id.rl_qrCode));
        Activity qr = next(settings);
        waitFor(() -> "研发部群".equals(((TextView) qr.findViewById(R.id.qr_name)).getText().toString()));
        Bitmap image = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        String scanned = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        assertEquals("g1", JSON.parseObject(scanned).getString("id"));

        openMain("13800000005", "555555");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MNScanManager.setNextResult(scanned);
        Activity join = menu("扫一扫");
        assertEquals("研发部群", ((TextView) join.findViewById(R.id.companyName_join)).getText().toString());
        tap(join.findViewById(R.id.ensure_join));
        waitFor(() -> shadowOf(join).peekNextStartedActivity() != null);
        assertEquals("研发部群", ((TextView) next(join).findViewById(R.id.title_toolBar)).getText().toString());
        assertTrue(ImCloud.groupMembers("g1").contains("u0000000005"));
    }

    /** The settings show the group's members; a member's tile opens that person's card, in the team they share. */
    @Test
    public void settingsShowMembersAndOpenOne() throws Exception {
        Activity settings = openGroupSettings("13800000002", "222222", "g1", "研发部群");
        assertEquals(Arrays.asList("张伟", "李娜", "王强", "刘洋"), memberNames(settings));
        assertEquals(View.GONE, settings.findViewById(R.id.groupChat_dissolve).getVisibility());

        tapRow(settings.getWindow().getDecorView(), "王强");
        Activity card = card(settings, "王强");
        assertEquals("星河科技", ((TextView) card.findViewById(R.id.company)).getText().toString());
    }

    /** The owner of a group without a team adds a friend who is not in it yet; the grid shows them. */
    @Test
    public void ownerAddsAFriend() throws Exception {
        Activity settings = openGroupSettings("13800000002", "222222", "g2", "周末羽毛球");
        RecyclerView grid = settings.findViewById(R.id.rv_user);
        tap(grid.getChildAt(3));
        Activity picker = next(settings);
        tapRow(picker.getWindow().getDecorView(), "张伟");
        tap(picker.findViewById(R.id.ensure));
        waitFor(picker::isFinishing);
        returnResult(settings, picker);

        waitFor(() -> memberNames(settings).contains("张伟"));
        assertTrue(ImCloud.groupMembers("g2").contains(ZHANG));
    }

    /** Confirming with none but friends already in the group adds nobody and says so. */
    @Test
    public void ownerMustPickANewFriend() throws Exception {
        Activity settings = openGroupSettings("13800000002", "222222", "g2", "周末羽毛球");
        tap(((RecyclerView) settings.findViewById(R.id.rv_user)).getChildAt(3));
        Activity picker = next(settings);
        waitFor(() -> find(picker.getWindow().getDecorView(), TextView.class, "陈静") != null);
        tap(picker.findViewById(R.id.ensure));
        assertEquals("请选择群聊人员!", lastToast());
        assertTrue(!picker.isFinishing());
    }

    /** The owner removes a member; the owner is not on the list, and nothing picked is refused. */
    @Test
    public void ownerRemovesAMember() throws Exception {
        Activity settings = openGroupSettings("13800000001", "111111", "g1", "研发部群");
        RecyclerView grid = settings.findViewById(R.id.rv_user);
        tap(grid.getChildAt(5));
        Activity remove = next(settings);
        View root = remove.getWindow().getDecorView();
        assertNull(find(root, TextView.class, "张伟"));
        tap(remove.findViewById(R.id.ensure_remove));
        assertEquals("请选择要移除的人员", lastToast());

        tapRow(root, "刘洋");
        tap(remove.findViewById(R.id.ensure_remove));
        waitFor(remove::isFinishing);
        returnResult(settings, remove);
        waitFor(() -> memberNames(settings).size() == 5);
        assertTrue(!memberNames(settings).contains("刘洋"));
        assertTrue(!ImCloud.groupMembers("g1").contains("u0000000004"));
    }

    /** The owner renames the group; an empty name is refused, and the chat's title follows. */
    @Test
    public void ownerRenamesTheGroup() throws Exception {
        Activity settings = openGroupSettings("13800000001", "111111", "g1", "研发部群");
        tap(settings.findViewById(R.id.rl_gropChat_name));
        Activity rename = next(settings);
        type(rename, R.id.edit_groupName, "");
        tap(rename.findViewById(R.id.updateName));
        assertEquals("请输入群聊名称!", lastToast());

        type(rename, R.id.edit_groupName, "研发中心");
        tap(rename.findViewById(R.id.updateName));
        waitFor(rename::isFinishing);
        returnResult(settings, rename);
        settings.finish();
        ConversationActivity chat = ConversationActivity.mActivity;
        returnResult(chat, settings);
        assertEquals("研发中心", ((TextView) chat.findViewById(R.id.title_toolBar)).getText().toString());
        assertEquals("研发中心", groupInfo("g1", "13800000003", "333333").getString("name"));
    }

    /** The owner picks a picture for the group; it is uploaded and becomes the group's avatar. */
    @Test
    public void ownerGivesTheGroupAnAvatar() throws Exception {
        ownerPicksGroupAvatar("team.png");

        String avatar = groupInfo("g1", "13800000002", "222222").getString("headPortrait");
        assertTrue(avatar.endsWith(".png"));
        assertEquals(3, new OkHttpClient().newCall(new Request.Builder().url(avatar).build()).execute().body().bytes().length);
    }

    /** A picture whose file name has no extension is uploaded all the same. */
    @Test
    public void avatarWithoutExtensionIsUploaded() throws Exception {
        ownerPicksGroupAvatar("team");
        assertTrue(!groupInfo("g1", "13800000002", "222222").getString("headPortrait").isEmpty());
    }

    /** The owner of g1 picks a three-byte picture of that file name for the group's avatar, and the change is confirmed. */
    private void ownerPicksGroupAvatar(String fileName) throws Exception {
        Activity settings = openGroupSettings("13800000001", "111111", "g1", "研发部群");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(settings.findViewById(R.id.groupChatHead));
        Intent pick = shadowOf(settings).getNextStartedActivity();
        File picture = new File(context.getCacheDir(), fileName);
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> "修改成功!".equals(lastToast()));
    }

    /** A member leaves; the chat closes and the IM cloud no longer counts them in. */
    @Test
    public void memberLeavesTheGroup() throws Exception {
        Activity settings = openGroupSettings("13800000002", "222222", "g1", "研发部群");
        tap(settings.findViewById(R.id.exit_groupChat));
        waitFor(settings::isFinishing);

        assertEquals("已退出群聊", lastToast());
        assertTrue(ConversationActivity.mActivity.isFinishing());
        assertTrue(!ImCloud.groupMembers("g1").contains(LI));
        assertNull(ImCloud.conversation(LI, Conversation.ConversationType.GROUP, "g1"));
    }

    /** The owner can't leave the group; the server says so and the owner stays in. */
    @Test
    public void ownerCannotLeave() throws Exception {
        Activity settings = openGroupSettings("13800000001", "111111", "g1", "研发部群");
        tap(settings.findViewById(R.id.exit_groupChat));
        waitFor(() -> "群主不能退出群聊".equals(lastToast()));

        assertTrue(!settings.isFinishing());
        assertTrue(ImCloud.groupMembers("g1").contains(ZHANG));
    }

    /** The owner dissolves the group; it is gone for everyone. */
    @Test
    public void ownerDissolvesTheGroup() throws Exception {
        Activity settings = openGroupSettings("13800000001", "111111", "g1", "研发部群");
        tap(settings.findViewById(R.id.groupChat_dissolve));
        waitFor(settings::isFinishing);

        assertEquals("已解散群聊", lastToast());
        assertTrue(ConversationActivity.mActivity.isFinishing());
        assertNull(groupInfo("g1", "13800000002", "222222"));
        assertTrue(ImCloud.groupMembers("g1").isEmpty());
    }

    /** The owner publishes an announcement; a member reads it from the settings and it counts as read. */
    @Test
    public void announcementIsPublishedAndRead() throws Exception {
        Activity settings = openGroupSettings("13800000001", "111111", "g1", "研发部群");
        tap(settings.findViewById(R.id.rl_notice));
        Activity publish = next(settings);
        type(publish, R.id.edit_title, "周五团建");
        tap(publish.findViewById(R.id.announcement_ensure));
        assertEquals("请输入群公告内容", lastToast());
        type(publish, R.id.edit_content, "下午四点出发");
        tap(publish.findViewById(R.id.announcement_ensure));
        waitFor(publish::isFinishing);
        returnResult(settings, publish);
        waitFor(() -> "周五团建".equals(((TextView) settings.findViewById(R.id.groupChat_notice)).getText().toString()));

        Activity memberSettings = openGroupSettings("13800000003", "333333", "g1", "研发部群");
        assertEquals("0", groupInfo("g1", "13800000003", "333333").getString("noticeRead"));
        tap(memberSettings.findViewById(R.id.look_announcement));
        Activity look = next(memberSettings);
        waitFor(() -> find(look.getWindow().getDecorView(), TextView.class, "下午四点出发") != null);
        assertEquals("1", groupInfo("g1", "13800000003", "333333").getString("noticeRead"));
    }
}
