/*
 * Drives the app's share flows end to end, with ImCloud as the chat server that receives
 * deliveries and keeps each user's view of each conversation. Article tests start from
 * openArticle, which signs in as ZHANG, seeds chats and opens an article card. share then opens
 * the in-app share screen from the article's option sheet, and each test walks one picker before
 * reading the last message in each recipient's conversation with ImCloud.messages. File tests
 * instead resolve an ACTION_SEND intent to the app's single matching entry and start it. answered
 * and waitFor let the OkGo dispatcher drain and the main looper run, so assertions see screens
 * after their network answers are handled.
 */
package com.melnemex.huaxiang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lzy.okgo.OkGo;
import com.melnemex.huaxiang.AppTest;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.login.LoginActivity;
import com.melnemex.huaxiang.im.im_chat.custom_message.RongPrivateArticleMsgMessage;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import okhttp3.Dispatcher;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import server.ImCloud;

/** Sharing an article to chats and out of the app; a file from another app sent into a chat. */
public class ShareTest extends AppTest {

    /**
     * ZHANG is the sender every assertArticleCard expects, which ties this id to the account the
     * tests sign in with as 13800000001.
     */
    private static final String ZHANG = "u0000000001";
    private static final String LI = "u0000000002";
    private static final String WANG = "u0000000003";

    /**
     * Zhang Wei signs in; a colleague writes in the R&D group and Li Na sends him an article card,
     * which he opens from her chat.
     */
    private Activity openArticle() throws Exception {
        Activity main = mainScreen("13800000001", "111111");
        // WANG's message gives group g1 a conversation before sharing, so the share screen has the
        // R&D group to pick from its recent chats.
        ImCloud.deliver(WANG, "g1", Conversation.ConversationType.GROUP, TextMessage.obtain("周会改到周四"));
        // The card's JSON carries articleId ta1 and the title; every card shared onward must
        // repeat both, as assertArticleCard checks.
        ImCloud.deliver(LI, ZHANG, Conversation.ConversationType.PRIVATE, new RongPrivateArticleMsgMessage(
                "{\"title\":\"学习新时代企业文化建设\",\"cover\":\"\",\"articleType\":\"1\",\"articleId\":\"ta1\"}"
                        .getBytes(StandardCharsets.UTF_8)));
        Activity chat = openChat(main, "李娜");
        View root = chat.getWindow().getDecorView();
        // The chat list fills asynchronously, so the card's title is awaited before it is tapped.
        waitFor(() -> find(root, TextView.class, "学习新时代企业文化建设") != null);
        tapText(root, "学习新时代企业文化建设");
        Activity article = next(chat);
        // Lets the article screen's own requests finish and their answers run before callers tap
        // its sheet.
        answered();
        return article;
    }

    /** Taps the article's sheet entry with the id; the in-app entry opens the share screen. */
    private static void sheet(Activity article, int entry) {
        tap(article.findViewById(R.id.iv_option));
        // The option tap shows the sheet as a dialog fragment; the newest fragment in the manager
        // is taken as that sheet, so this relies on it being added last.
        List<Fragment> shown = ((FragmentActivity) article).getSupportFragmentManager().getFragments();
        View dialog = ((DialogFragment) shown.get(shown.size() - 1)).getView();
        tap(dialog.findViewById(entry));
    }

    private static Activity share(Activity article) {
        sheet(article, R.id.ll_share_app);
        return next(article);
    }

    private static Message last(String userId, Conversation.ConversationType type, String targetId) {
        // messages(user, type, target) is that user's side of the conversation, so last(WANG,
        // PRIVATE, ZHANG) is WANG's private chat with ZHANG; an empty conversation makes get(-1)
        // throw and fails the test.
        List<Message> messages = ImCloud.messages(userId, type, targetId);
        return messages.get(messages.size() - 1);
    }

    private static void assertArticleCard(Message message) {
        // The casts throw ClassCastException when the last message is not an article card, such as
        // a plain text message.
        assertEquals(ZHANG, message.getSenderUserId());
        assertEquals("ta1", ((RongPrivateArticleMsgMessage) message.getContent()).getArticleId());
        assertEquals("学习新时代企业文化建设", ((RongPrivateArticleMsgMessage) message.getContent()).getTitle());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the screen's requests have been answered and their answers handled. */
    private static void answered() throws Exception {
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Queued calls count too: a call still waiting for a dispatcher slot would otherwise let
        // the wait pass before its answer arrives.
        waitFor(() -> dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0);
        // Idling the main looper runs the callbacks that the answers posted, so the screen
        // reflects them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An article goes to a chosen recent chat as an article card. */
    @Test
    public void articleIsSharedToARecentChat() throws Exception {
        Activity share = share(openArticle());
        View root = share.getWindow().getDecorView();
        assertEquals("请选择联系人", text(share, R.id.title_toolBar));
        tapRow(root, "研发部群");
        tapText(root, "确定");
        waitFor(share::isFinishing);
        assertEquals("已分享", lastToast());
        // The card is read from member u0000000004's view of group g1.
        assertArticleCard(last("u0000000004", Conversation.ConversationType.GROUP, "g1"));
    }

    /** The friend and group-chat pickers search by name, and the article goes to what is ticked there. */
    @Test
    public void articleGoesToPickedFriendsAndGroupChats() throws Exception {
        Activity article = openArticle();
        Activity share = share(article);
        tapText(share.getWindow().getDecorView(), "好友");
        Activity friends = next(share);
        View root = friends.getWindow().getDecorView();
        waitFor(() -> find(root, TextView.class, "赵磊") != null);
        // Typing 小 must hide 赵磊, which proves the list filters before 小王 is tapped.
        type(friends, R.id.edit_searchHome, "小");
        waitFor(() -> find(root, TextView.class, "赵磊") == null);
        tapRow(root, "小王");
        assertEquals("已选择: 1人", text(friends, R.id.selectNum));
        tap(friends.findViewById(R.id.ensure));
        waitFor(friends::isFinishing);
        assertTrue(share.isFinishing());
        // The card arrives in WANG's private chat, which ties the picked 小王 row to that id.
        assertArticleCard(last(WANG, Conversation.ConversationType.PRIVATE, ZHANG));

        // The same article screen opens a fresh share screen after the first one has finished.
        Activity again = share(article);
        tapText(again.getWindow().getDecorView(), "群聊");
        Activity groups = next(again);
        View list = groups.findViewById(R.id.rv_groupChat);
        waitFor(() -> find(list, TextView.class, "研发部群 1") != null);  // the "1" carries the team-chat icon
        type(groups, R.id.edit_searchHome, "羽毛球");
        // A name matching no group shows 暂无数据; clearing the box brings the full list back before
        // the tap.
        waitFor(() -> find(list, TextView.class, "暂无数据") != null);
        type(groups, R.id.edit_searchHome, "");
        tapRow(list, "研发部群 1");
        assertEquals("已选择: 1个群组", text(groups, R.id.selectNum));
        tap(groups.findViewById(R.id.ensure));
        waitFor(groups::isFinishing);
        assertTrue(again.isFinishing());
        // In this test g1 last held WANG's text, so a card here can only come from this share.
        assertArticleCard(last("u0000000004", Conversation.ConversationType.GROUP, "g1"));
    }

    /** A friend ticked before a search that hides them still gets the article. */
    @Test
    public void articleGoesToFriendsTickedBeforeASearch() throws Exception {
        Activity share = share(openArticle());
        tapText(share.getWindow().getDecorView(), "好友");
        Activity friends = next(share);
        View root = friends.getWindow().getDecorView();
        waitFor(() -> find(root, TextView.class, "赵磊") != null);
        tapRow(root, "赵磊");
        type(friends, R.id.edit_searchHome, "小");
        waitFor(() -> find(root, TextView.class, "赵磊") == null);
        tapRow(root, "小王");
        // A count of 2 shows that the tick on 赵磊 survives the search that hid the row.
        assertEquals("已选择: 2人", text(friends, R.id.selectNum));
        tap(friends.findViewById(R.id.ensure));
        waitFor(friends::isFinishing);
        assertArticleCard(last(WANG, Conversation.ConversationType.PRIVATE, ZHANG));
        // u0000000006 is the friend ticked before the search, who must still receive the card.
        assertArticleCard(last("u0000000006", Conversation.ConversationType.PRIVATE, ZHANG));
    }

    /** From a team's organisation the whole team is picked; every member but the sharer gets the article. */
    @Test
    public void articleGoesToTheMembersOfATeam() throws Exception {
        Activity share = share(openArticle());
        tapText(share.getWindow().getDecorView(), "团队");
        Activity teams = next(share);
        assertEquals("请选择团队成员", text(teams, R.id.title_tool_bar));
        tapRow(teams.getWindow().getDecorView(), "星河科技");
        Activity team = next(teams);
        // The team's members load over the network, so they are awaited before all is tapped, and
        // the selection is awaited again before leaving.
        answered();
        tap(team.findViewById(R.id.all));
        answered();
        tap(team.findViewById(R.id.backs_toolBar));
        // the result as the system hands it back: through a parcel, so the picked list is a copy
        Parcel parcel = Parcel.obtain();
        shadowOf(team).getResultIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // team.getIntent() names the request this result answers, and the parcel copy is handed to
        // teams as its activity result.
        shadowOf(teams).receiveResult(team.getIntent(), shadowOf(team).getResultCode(), Intent.CREATOR.createFromParcel(parcel));
        sharedToEveryMember(share, teams);
    }

    /** The team picker's count, then its confirm: every member of the team but the sharer gets the article. */
    private static void sharedToEveryMember(Activity share, Activity teams) throws Exception {
        // Four picked people match the four ids checked below; the sharer is not among them.
        assertEquals("已选择: 4人", text(teams, R.id.select_num));
        tap(teams.findViewById(R.id.ensure));
        waitFor(teams::isFinishing);
        assertEquals("已分享", lastToast());
        assertTrue(share.isFinishing());
        for (String member : new String[]{LI, WANG, "u0000000004", "u0000000005"}) {
            assertArticleCard(last(member, Conversation.ConversationType.PRIVATE, ZHANG));
        }
    }

    /** A ticked department, then a member picked inside another one, come back picked and get the article. */
    @Test
    public void articleGoesToMembersPickedInDepartments() throws Exception {
        Activity share = share(openArticle());
        tapText(share.getWindow().getDecorView(), "团队");
        Activity teams = next(share);
        tapRow(teams.getWindow().getDecorView(), "星河科技");
        Activity team = next(teams);
        View depts = team.findViewById(R.id.rv_groupChat);
        waitFor(() -> find(depts, TextView.class, "研发部(4)") != null);
        // Tapping the row's iv_select ticks the whole department without opening it, whereas
        // tapping a row, as for 市场部 below, opens the department.
        tap(rowOf(depts, "研发部(4)").findViewById(R.id.iv_select));
        answered();
        tapRow(depts, "市场部(1)");
        Activity dept = next(team);
        tapRow(dept.findViewById(R.id.rv_user), "陈静");
        dept.onBackPressed();
        // Each back press is followed by handBack from the child screen to its parent, so the
        // picks travel up to the team picker.
        handBack(team, dept);
        team.onBackPressed();
        handBack(teams, team);
        // The ticked department plus the member picked in 市场部 must give the same four recipients
        // as picking the whole team.
        sharedToEveryMember(share, teams);
    }

    /** Each picker refuses to share before something is ticked, and nothing is sent. */
    @Test
    public void nothingIsSharedBeforeSomethingIsPicked() throws Exception {
        Activity share = share(openArticle());
        // Confirming with nothing ticked only shows a toast, and the share screen stays open for
        // the next picker.
        tapText(share.getWindow().getDecorView(), "确定");
        assertEquals("请选择联系人", lastToast());
        tapText(share.getWindow().getDecorView(), "好友");
        Activity friends = next(share);
        waitFor(() -> find(friends.getWindow().getDecorView(), TextView.class, "李娜") != null);
        tap(friends.findViewById(R.id.ensure));
        assertEquals("请选择好友", lastToast());
        tapText(share.getWindow().getDecorView(), "群聊");
        Activity groups = next(share);
        waitFor(() -> find(groups.getWindow().getDecorView(), TextView.class, "研发部群 1") != null);
        tap(groups.findViewById(R.id.ensure));
        assertEquals("请选择群聊", lastToast());
        tapText(share.getWindow().getDecorView(), "团队");
        Activity teams = next(share);
        tap(teams.findViewById(R.id.ensure));
        assertEquals("请选择成员", lastToast());
        // After the requests settle, g1 must still end with WANG's text and WANG's chat with ZHANG
        // must be empty, proving no card went out.
        answered();
        assertTrue(last("u0000000004", Conversation.ConversationType.GROUP, "g1").getContent() instanceof TextMessage);
        assertTrue(ImCloud.messages(WANG, Conversation.ConversationType.PRIVATE, ZHANG).isEmpty());
    }

    /** Out of the app, the article's web address goes to WeChat. */
    @Test
    public void articleIsSharedToWeChat() throws Exception {
        Activity article = openArticle();
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // The recorded params grow as a list; the size taken before the tap picks out this share's
        // entry even when earlier shares left some.
        int before = wechat.getSharedParams().size();
        sheet(article, R.id.ll_wx);
        waitFor(() -> "分享成功!".equals(lastToast()));
        Platform.ShareParams shared = wechat.getSharedParams().get(before);
        assertEquals("学习新时代企业文化建设", shared.getTitle());
        // The shared web address ends with the article's id, ta1 from the card.
        assertTrue(shared.getUrl().endsWith("?id=ta1"));
        assertEquals(Platform.SHARE_WEBPAGE, shared.getShareType());
    }

    /** Another app shares the file through the app's declared share entry, as the system starts it. */
    private Activity shareFromAnotherApp(File file, String mimeType) {
        Intent send = new Intent(Intent.ACTION_SEND).setType(mimeType).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        // Exactly one activity in the manifest must accept this intent; aiming the intent at it
        // explicitly starts it as the system would after resolving it.
        List<ResolveInfo> targets = context.getPackageManager().queryIntentActivities(send, 0);
        assertEquals(1, targets.size());
        send.setClassName(context, targets.get(0).activityInfo.name);
        return startIntent(send);
    }

    private static File file(String name, String text) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Download/" + name);
        // The Download folder may not exist yet, so it is created before the write; an existing
        // file is overwritten.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Zhang Wei, signed in, shares a document from another app; tapping a recent chat sends it there at once. */
    @Test
    public void fileFromAnotherAppIsSentToTheTappedChat() throws Exception {
        mainScreen("13800000001", "111111");
        ImCloud.deliver(WANG, "g1", Conversation.ConversationType.GROUP, TextMessage.obtain("周报发群里"));
        Activity entry = shareFromAnotherApp(file("周报.docx", "本周完成登录模块"), "application/msword");
        Activity share = next(entry);
        // The entry finishes once it has handed the file on to the share screen.
        assertTrue(entry.isFinishing());
        View root = share.getWindow().getDecorView();
        // With right_text hidden there is no confirm step, so tapping a chat row sends the file at
        // once.
        assertEquals(View.GONE, share.findViewById(R.id.right_text).getVisibility());
        tapRow(root, "研发部群");
        waitFor(share::isFinishing);
        // showedToast checks every toast shown, not only the last one.
        assertTrue(ShadowToast.showedToast("已发送"));

        Message sent = last("u0000000004", Conversation.ConversationType.GROUP, "g1");
        assertEquals(ZHANG, sent.getSenderUserId());
        assertEquals("周报.docx", ((FileMessage) sent.getContent()).getName());
    }

    /** A picture goes as a picture, here to a team member found in the team's departments. */
    @Test
    public void pictureFromAnotherAppGoesToATeamMember() throws Exception {
        mainScreen("13800000001", "111111");
        Activity share = next(shareFromAnotherApp(file("白板.png", "png"), "image/png"));
        tapText(share.getWindow().getDecorView(), "团队");
        Activity teams = next(share);
        // The team picker hides its bottom confirm bar for a file, so tapping a member sends
        // straight away.
        assertEquals(View.GONE, teams.findViewById(R.id.rl_bottom).getVisibility());
        tapRow(teams.getWindow().getDecorView(), "星河科技");
        Activity team = next(teams);
        assertEquals("星河科技", text(team, R.id.title_toolBar));
        tapRow(team.findViewById(R.id.rv_groupChat), "研发部(4)");
        Activity dept = next(team);
        assertEquals("研发部", text(dept, R.id.titleToolBar));
        tapRow(dept.findViewById(R.id.rv_user), "李娜");
        waitFor(dept::isFinishing);
        assertTrue(ShadowToast.showedToast("已发送"));
        // Sending from the department also finishes the share screen and the team picker beneath
        // it.
        assertTrue(share.isFinishing() && teams.isFinishing());

        Message sent = last(LI, Conversation.ConversationType.PRIVATE, ZHANG);
        assertEquals(ZHANG, sent.getSenderUserId());
        assertTrue(sent.getContent() instanceof ImageMessage);
    }

    /** Someone not signed in who shares a file is sent to the login screen instead. */
    @Test
    public void sharingBeforeSigningInLeadsToLogin() throws Exception {
        Activity entry = shareFromAnotherApp(file("周报.docx", "本周完成登录模块"), "application/msword");
        // The entry must start LoginActivity and nothing else; the second read being null proves
        // no further activity was started.
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(entry).getNextStartedActivity());
        // Runs whatever the entry posted to the main looper, so it executes within this test.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
