/*
 * Robolectric tests that drive the study screens and then check the test server's records. A
 * think-tank card delivered in a private chat opens an article or video page, where the tests
 * copy, recommend, add to a draft, report, like, collect and comment. A study message list marks
 * messages read, and a reply message is answered, liked and deleted. Each test signs in, works the
 * UI through the AppTest helpers, then posts to the /study/ endpoints with the token of the user
 * whose view of the data is checked. The package-visible helpers dialog, inDialog, clickable and
 * text can be used by other tests in the package; StudyTaskTest uses dialog.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.AppTest;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.MainActivity;
import com.melnemex.huaxiang.bean.H5UrlBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.im.ConversationActivity;
import com.melnemex.huaxiang.im.im_chat.custom_message.RongPrivateArticleMsgMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import io.rong.imlib.model.Conversation;
import server.ImCloud;

public class ThinkTankTest extends AppTest {

    /**
     * User ids for the chat cards: openFromChat takes one as the receiver and the other as the
     * sender.
     */
    private static final String ZHANG = "u0000000001";
    private static final String LI = "u0000000002";

    /**
     * getConfigInfo can still be null before the main screen has loaded it, and then getData
     * throws; openFromChat waits for it, so call this only after that.
     */
    private H5UrlBean.DataBean config() {
        return AppConfig.getConfigInfo(context).getData();
    }

    /** The user signs in, gets a think-tank card in a private chat from the sender and taps it. */
    private Activity openFromChat(String phone, String password, String me, String sender, String json) throws Exception {
        signIn(phone, password);
        start(MainActivity.class);
        waitFor(() -> AppConfig.getConfigInfo(context) != null);
        // Moves the main looper's clock on by one second, so work the main screen posted with a
        // delay of up to a second has run before the card arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RongPrivateArticleMsgMessage card = new RongPrivateArticleMsgMessage(json.getBytes(StandardCharsets.UTF_8));
        // The test chat cloud takes the card as a private message from sender to me; the chat
        // screen built next is expected to list it.
        ImCloud.deliver(sender, me, Conversation.ConversationType.PRIVATE, card);
        // The conversation is named by a type string, the peer's id and a display title.
        Intent intent = new Intent(context, ConversationActivity.class)
                .putExtra("ConversationType", "private").putExtra("toUid", sender).putExtra("title", "chat");
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        View root = chat.getWindow().getDecorView();
        String title = JSON.parseObject(json).getString("title");
        waitFor(() -> find(root, TextView.class, title) != null);
        // The found TextView may not handle taps itself, so the tap goes to its nearest clickable
        // ancestor.
        tap(clickable(find(root, TextView.class, title)));
        return next(chat);
    }

    /**
     * Climbs from the view to its first clickable ancestor, or returns the view itself if it is
     * clickable. Some view on the way up must be clickable: at the top, the parent is not a View
     * and the cast throws.
     */
    static View clickable(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The view of the dialog the screen showed last. */
    static View dialog(Activity activity) {
        List<Fragment> shown = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        // Searching from the end means the most recently added dialog fragment wins. For example,
        // with [page fragment, sheet A, sheet B], B's view is returned.
        for (int i = shown.size() - 1; i >= 0; i--) {
            // A dialog fragment whose view is not created yet is skipped. The result is the
            // fragment's content view, not the dialog window.
            if (shown.get(i) instanceof DialogFragment && shown.get(i).getView() != null) {
                return shown.get(i).getView();
            }
        }
        return null;
    }

    private static JSONObject post(String path, String json, String token) throws Exception {
        // For example, "getThinkTankDetail" is posted to "/study/getThinkTankDetail" and the reply
        // body is parsed as one JSON object.
        return JSON.parseObject(serverPost("/study/" + path, json, token));
    }

    /** An article card in a chat opens the article page; replying to one of its comments reaches the server. */
    @Test
    public void articleFromChatOpensAndTakesAReplyToAComment() throws Exception {
        // articleType "1" is expected to open the article page; if another screen opens, the cast
        // fails.
        ArticleDetailActivity article = (ArticleDetailActivity) openFromChat("13800000002", "222222", LI, ZHANG,
                "{\"title\":\"学习新时代企业文化建设\",\"cover\":\"\",\"articleType\":\"1\",\"articleId\":\"ta1\"}");
        WebView page = find(article.getWindow().getDecorView(), WebView.class, null);
        // The page is ready for the next step once it has been sent the appSetIp JavaScript call.
        waitFor(() -> shadowOf(page).getLastLoadedUrl().startsWith("JavaScript:appSetIp("));
        // the page at the configured address finishes loading and gets the user and the article
        shadowOf(page).getWebViewClient().onPageFinished(page, config().getArticleHtmlUrl());
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("\"articleId\":\"ta1\""));
        // Li Na has the article in a published task: once the page is drawn, her reading time counts down
        article.RenderFinish();
        waitFor(() -> "预计学习时长:30秒".equals(lastToast()));
        assertEquals("30S", ((TextView) article.findViewById(R.id.countDownTime)).getText().toString());
        // Thirty one-second steps run out the 30-second countdown; the two extra steps give the
        // finish toast and the read report time to happen.
        for (int i = 0; i < 32; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        waitFor(() -> "阅读完成".equals(lastToast()));
        assertEquals("0", post("getThinkTankDetail", "{\"id\":\"ta1\"}", AppConfig.getToken(context)).getJSONObject("data").getString("needRead"));

        // the page asks for the reply sheet of Zhao Lei's comment
        article.commentReply("u0000000006", "赵磊", "tm5");
        waitFor(() -> inDialog(article, "文化建设要落到实处") != null);
        View sheet = dialog(article);
        // apply opens the input; sending it empty must be refused with a toast before anything is
        // posted.
        tap(sheet.findViewById(R.id.apply));
        tap(sheet.findViewById(R.id.send_comment));
        assertEquals("评论内容不能为空", lastToast());
        ((EditText) sheet.findViewById(R.id.edit)).setText("说得对");
        tap(sheet.findViewById(R.id.send_comment));
        RecyclerView replies = sheet.findViewById(R.id.rv_comment);
        // The sheet's list then holds exactly the one new reply.
        waitFor(() -> replies.getAdapter().getItemCount() == 1);

        // Read back with the commenter's token: the first reply carries the text, the replier's
        // nickname, and respondentId pointing at the commenter.
        JSONObject reply = post("giveCommentDetail", "{\"id\":\"tm5\"}", bearer("13800000006", "666666"))
                .getJSONObject("data").getJSONArray("replyList").getJSONObject(0);
        assertEquals("说得对", reply.getString("content"));
        assertEquals("李娜", reply.getString("commentUserName"));
        assertEquals("u0000000006", reply.getString("respondentId"));
    }

    /** The text in the dialog the screen shows last, once the dialog is laid out as its window would be; null if not there. */
    static TextView inDialog(Activity activity, String text) {
        View view = dialog(activity);
        if (view == null) {
            return null;
        }
        // A fragment view that is not yet laid out has no RecyclerView rows, so find would miss
        // text in list items. Measuring 720 wide exactly and at most 1280 high, then laying it
        // out, creates those rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 720, view.getMeasuredHeight());
        return find(view, TextView.class, text);
    }

    /** The article's sheet copies its link, recommends it to an administrator, adds it to a draft and reports it. */
    @Test
    public void articleSheetCopiesLinkRecommendsAddsToDraftAndReports() throws Exception {
        ArticleDetailActivity article = (ArticleDetailActivity) openFromChat("13800000002", "222222", LI, ZHANG,
                "{\"title\":\"学习新时代企业文化建设\",\"cover\":\"\",\"articleType\":\"1\",\"articleId\":\"ta1\"}");
        tap(article.findViewById(R.id.iv_option));
        tap(dialog(article).findViewById(R.id.ll_copy));
        assertEquals("链接已复制", lastToast());
        // The copied link is the configured thinkTankArticle address with "?id=" and the article
        // id, here "?id=ta1".
        assertEquals(config().getThinkTankArticle() + "?id=ta1",
                context.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        tap(article.findViewById(R.id.iv_option));
        tap(dialog(article).findViewById(R.id.ll_admin));
        // The admin picker fills from the server, so the test waits for the admin's row before
        // tapping it.
        waitFor(() -> inDialog(article, "张伟") != null);
        tap(clickable(inDialog(article, "张伟")));
        tap(dialog(article).findViewById(R.id.tv_confirm));
        waitFor(() -> "已推荐给管理员".equals(lastToast()));
        // The recommendation is checked in the receiving admin's list: its newest record names the
        // article and the recommender.
        JSONObject toZhang = post("getRecommendMe", "{}", bearer("13800000001", "111111")).getJSONObject("data").getJSONArray("records").getJSONObject(0);
        assertEquals("ta1", toZhang.getString("articleId"));
        assertEquals("李娜", toZhang.getString("nickName"));

        tap(article.findViewById(R.id.iv_option));
        tap(dialog(article).findViewById(R.id.ll_addDrafts));
        waitFor(() -> inDialog(article, "任务名称: 新人培训") != null);
        tap(clickable(inDialog(article, "任务名称: 新人培训")));
        waitFor(() -> "已加入草稿箱".equals(lastToast()));
        // The test expects the chosen draft at index 1 of the state "0" list, holding only the
        // added article.
        JSONObject draft = post("getTaskList", "{\"state\":\"0\"}", AppConfig.getToken(context)).getJSONObject("data").getJSONArray("records").getJSONObject(1);
        assertEquals("新人培训", draft.getString("name"));
        assertEquals("[\"ta1\"]", draft.getJSONArray("articleIdList").toJSONString());

        tap(article.findViewById(R.id.iv_option));
        tap(dialog(article).findViewById(R.id.ll_report));
        Activity report = next(article);
        tap(report.findViewById(R.id.report));
        // Reporting with no reason ticked is refused; one ticked reason is enough, and the report
        // screen then finishes.
        assertEquals("至少选一个选项", lastToast());
        tap(report.findViewById(R.id.rl_junkAd));
        tap(report.findViewById(R.id.report));
        waitFor(() -> "已举报!".equals(lastToast()));
        assertTrue(report.isFinishing());
    }

    /** A video card opens the video page, where Zhang Wei likes, collects and comments on it. */
    @Test
    public void videoFromChatIsLikedCollectedAndCommented() throws Exception {
        Activity video = openFromChat("13800000001", "111111", ZHANG, LI,
                "{\"title\":\"安全操作规程讲解\",\"cover\":\"\",\"articleType\":\"2\",\"articleId\":\"ta3\"}");
        // articleType "2" opens the video page instead of the article page.
        assertTrue(video instanceof VideoDetailActivity);
        waitFor(() -> "安全操作规程讲解".equals(text(video, R.id.video_title)));
        assertEquals("1", text(video, R.id.tv_givelike_num));
        // The header count reads (2) while the list shows a single row; the test asserts both as
        // they stand.
        assertEquals("(2)", text(video, R.id.comment_num));
        RecyclerView comments = video.findViewById(R.id.rv_comment);
        waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1);
        assertNotNull(find(comments, TextView.class, "讲得很清楚，收藏了"));

        // The lookup is scoped to rl_bottom so the like button in the bottom bar is tapped, not a
        // view with the same id found first elsewhere in the layout.
        tap(video.findViewById(R.id.rl_bottom).findViewById(R.id.ll_giveLike));
        waitFor(() -> "已点赞".equals(lastToast()));
        assertEquals("2", text(video, R.id.tv_givelike_num));
        tap(video.findViewById(R.id.ll_collection));
        waitFor(() -> "已收藏".equals(lastToast()));
        assertEquals("1", text(video, R.id.tv_collection_num));
        // Counts are read with a third user's token: the like raises goodQuantity from 1 to 2, and
        // the collection makes collectionQuantity 1.
        JSONObject counts = post("getVideoStatistics", "{\"id\":\"ta3\"}", bearer("13800000003", "333333")).getJSONObject("data");
        assertEquals("2", counts.getString("goodQuantity"));
        assertEquals("1", counts.getString("collectionQuantity"));

        tap(video.findViewById(R.id.comment));
        waitFor(() -> dialog(video) != null);
        tap(dialog(video).findViewById(R.id.send_comment));
        assertEquals("评论不能为空", lastToast());
        ((EditText) dialog(video).findViewById(R.id.edit_comment)).setText("第三条很关键");
        tap(dialog(video).findViewById(R.id.send_comment));
        waitFor(() -> comments.getAdapter().getItemCount() == 2);
        // The new comment raises the header count from (2) to (3) and the list from one row to
        // two.
        assertEquals("(3)", text(video, R.id.comment_num));
        // Record 0 is expected to be the newest comment.
        JSONObject first = post("getCommentList", "{\"articleId\":\"ta3\"}", bearer("13800000003", "333333"))
                .getJSONObject("data").getJSONArray("records").getJSONObject(0);
        assertEquals("第三条很关键", first.getString("content"));
        assertEquals("张伟", first.getString("commentUserName"));
    }

    /** The row of the messages list that shows the text. */
    private static View row(Activity activity, String text) {
        // Climbs from the TextView showing the text to the item view that is a direct child of
        // rv_msg. The text must be on screen, or the climb starts from null.
        View view = find(activity.findViewById(R.id.rv_msg), TextView.class, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Study messages list comments and replies with unread dots; opening one or clearing all marks them read. */
    @Test
    public void studyMessagesAreListedAndMarkedRead() throws Exception {
        signIn("13800000001", "111111");
        Activity messages = start(MyStudyMegActivity.class);
        waitFor(() -> find(messages.findViewById(R.id.rv_msg), TextView.class, "欢迎交流") != null);
        // Three messages are listed: an iv_dot that is GONE marks a read message, and one that is
        // VISIBLE marks an unread one.
        assertEquals(3, ((RecyclerView) messages.findViewById(R.id.rv_msg)).getAdapter().getItemCount());
        assertEquals("回复了我的评论", ((TextView) row(messages, "欢迎交流").findViewById(R.id.message)).getText().toString());
        assertEquals("《高效团队的五个习惯》", ((TextView) row(messages, "欢迎交流").findViewById(R.id.article_title)).getText().toString());
        assertEquals(View.GONE, row(messages, "文化建设要落到实处").findViewById(R.id.iv_dot).getVisibility());
        assertEquals(View.VISIBLE, row(messages, "讲得很清楚，收藏了").findViewById(R.id.iv_dot).getVisibility());

        tap(row(messages, "讲得很清楚，收藏了"));
        Intent opened = shadowOf(messages).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("ta3", opened.getStringExtra("id"));
        // Opening one message clears only its own dot; the other unread message keeps its dot.
        waitFor(() -> row(messages, "讲得很清楚，收藏了").findViewById(R.id.iv_dot).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, row(messages, "欢迎交流").findViewById(R.id.iv_dot).getVisibility());

        // Clearing asks for confirmation first; after ok, every record on the server must report
        // isRead 1.
        tap(messages.findViewById(R.id.clearMsg));
        tap(dialog(messages).findViewById(R.id.ok));
        waitFor(() -> row(messages, "欢迎交流").findViewById(R.id.iv_dot).getVisibility() == View.GONE);
        for (Object m : post("think_tank_message", "{}", AppConfig.getToken(context)).getJSONObject("data").getJSONArray("records")) {
            assertEquals(1, ((JSONObject) m).getIntValue("isRead"));
        }
    }

    /** A reply message opens in full; the user replies to it, likes it and deletes the own reply. */
    @Test
    public void replyMessageIsAnsweredLikedAndTheAnswerDeleted() throws Exception {
        signIn("13800000001", "111111");
        Activity messages = start(MyStudyMegActivity.class);
        waitFor(() -> find(messages.findViewById(R.id.rv_msg), TextView.class, "欢迎交流") != null);
        tap(row(messages, "欢迎交流"));
        Activity detail = next(messages);
        waitFor(() -> "很有启发".equals(text(detail, R.id.content)));
        assertEquals("欢迎交流", text(detail, R.id.comment_content));
        assertEquals("《高效团队的五个习惯》", text(detail, R.id.article_title));
        waitFor(() -> shadowOf(detail).getResultCode() == 2); // set when the read mark comes back

        tap(detail.findViewById(R.id.comment_apply));
        waitFor(() -> dialog(detail) != null);
        ((EditText) dialog(detail).findViewById(R.id.edit_comment)).setText("下次一起讨论");
        // The reply is sent through the dialog's input and then appears in the detail page's reply
        // list.
        tap(dialog(detail).findViewById(R.id.send_comment));
        RecyclerView replies = detail.findViewById(R.id.rv_comment);
        waitFor(() -> find(replies, TextView.class, "下次一起讨论") != null);

        tap(detail.findViewById(R.id.ll_giveLike));
        // The like is counted on the shown message: givelikeNum goes to 1.
        waitFor(() -> "1".equals(text(detail, R.id.givelikeNum)));
        String li = bearer("13800000002", "222222");
        // The thread is read with the other user's token. Element 0 is the new reply: commentId
        // tm4, answering LI. Element 1 is the liked reply, now with goodQuantity 1.
        List<JSONObject> thread = post("giveCommentDetail", "{\"id\":\"tm3\"}", li).getJSONObject("data")
                .getJSONArray("replyList").toJavaList(JSONObject.class);
        assertEquals("下次一起讨论", thread.get(0).getString("content"));
        assertEquals("tm4", thread.get(0).getString("commentId"));
        assertEquals(LI, thread.get(0).getString("respondentId"));
        assertEquals(1, thread.get(1).getIntValue("goodQuantity"));

        // Only the user's own reply shows a delete action. After confirming, the page's list
        // empties, but the server thread keeps its other reply, so its size is 1.
        tap(find(replies, TextView.class, "删除"));
        tap(dialog(detail).findViewById(R.id.sure));
        waitFor(() -> replies.getAdapter().getItemCount() == 0);
        assertEquals(1, post("giveCommentDetail", "{\"id\":\"tm3\"}", li).getJSONObject("data").getJSONArray("replyList").size());
    }

    static String text(Activity activity, int id) {
        // The id must name a TextView on the screen: a missing view gives null and a view of
        // another type fails the cast.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
