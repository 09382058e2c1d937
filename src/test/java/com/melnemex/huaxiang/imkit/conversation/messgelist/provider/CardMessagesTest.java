/*
 * Uses the server's work-service endpoints to produce cards, then checks what Zhang Wei's chat
 * with the matching system account shows and which screen a tap starts. users() fills the two
 * bearer-token fields, and every test except the publicity one calls it before any serverPost. A
 * write's reply carries the new record's id in its data field, and the tests splice that id into
 * the URLs they expect. opened() takes the next started intent and checks its target class.
 * expansion() reads a stored message's expansion map to see the state the server recorded.
 */
package com.melnemex.huaxiang.imkit.conversation.messgelist.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.melnemex.huaxiang.AppTest;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.DaZongAppActivity;
import com.melnemex.huaxiang.activity.EnterpriseAppActivity;
import com.melnemex.huaxiang.activity.study.study_activity.ArticleDetailActivity;
import com.melnemex.huaxiang.activity.study.study_activity.CloudDiskActivity;
import com.melnemex.huaxiang.application_center.task.TaskManagementActivity;
import com.melnemex.huaxiang.im.im_chat.custom_message.PublicizeMessage;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import server.ImCloud;

/** The work services' cards in a chat opened from the messages tab. */
public class CardMessagesTest extends AppTest {

    private static final String ZHANG = "u0000000001";
    private static final String LI = "u0000000002";

    /**
     * Bearer tokens set by users(); both stay null until it runs, so it must come before any
     * serverPost that passes them.
     */
    private String zhang;
    private String li;

    private void users() throws Exception {
        zhang = bearer("13800000001", "111111");
        li = bearer("13800000002", "222222");
    }

    /** Reads the id a write answered with. */
    private static String id(String reply) {
        // A reply such as {"data":"17"} yields "17"; with no data field fastjson returns null.
        return JSON.parseObject(reply).getString("data");
    }

    private Activity chat(String name) throws Exception {
        // Every chat is opened after logging in as Zhang Wei, so each card checked is one he
        // received; name is passed on to openChat to pick the conversation.
        return openChat("13800000001", "111111", name);
    }

    /** The intent the chat started last, checked to open the given screen. */
    private static Intent opened(Activity chat, Class<?> screen) {
        // getNextStartedActivity removes the intent from the shadow's queue, so one tap can be
        // checked only once.
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertNotNull("nothing opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Map<String, String> expansion(String user, String system, int index) {
        // system is the conversation's target id, such as "3" in the task tests; index counts from
        // the oldest message, the newest being at size minus one.
        return ImCloud.messages(user, Conversation.ConversationType.PRIVATE, system).get(index).getExpansion();
    }

    /** An approval to-do card opens its record page; once approved on the page, the card says so. */
    @Test
    public void approvalToDoOpensItsPageAndShowsTheDecision() throws Exception {
        users();
        // Li Na submits with Zhang Wei as approver, so the to-do card lands in his 审批助手 chat; the
        // reply's id is the to-do's.
        String todo = id(serverPost("/workflow/submit", "{\"title\":\"李娜的请假申请\",\"categoryName\":\"请假\",\"content\":\"年假三天\",\"approverId\":\"" + ZHANG + "\"}", li));
        Activity chat = chat("审批助手");
        View root = chat.getWindow().getDecorView();
        waitFor(() -> find(root, TextView.class, "李娜的请假申请") != null);
        assertNotNull(find(root, TextView.class, "去处理"));

        tapText(root, "李娜的请假申请");
        Intent page = opened(chat, EnterpriseAppActivity.class);
        // The record URL is built from the to-do id with prefixes "e" and "d": id "17" gives
        // entityId=e17&dataId=d17.
        assertTrue(page.getStringExtra("url").endsWith("/pages/workflow/approvalRecordDetail?entityId=e" + todo + "&dataId=d" + todo));
        assertEquals(todo, page.getStringExtra("todoId"));

        // result "2" is the decision this test expects to show as 已通过; the applicant test uses "3"
        // and expects 已拒绝.
        serverPost("/workflow/handle", "{\"todoId\":\"" + todo + "\",\"result\":\"2\"}", zhang);
        // The chat stays open, so the card must update in place once the decision is made.
        waitFor(() -> find(root, TextView.class, "已通过") != null);
    }

    /** An approval withdrawn by its applicant can no longer be decided, and its card gives the reason. */
    @Test
    public void withdrawnApprovalShowsTheReason() throws Exception {
        users();
        String todo = id(serverPost("/workflow/submit", "{\"title\":\"李娜的采购申请\",\"categoryName\":\"采购\",\"content\":\"显示器两台\",\"approverId\":\"" + ZHANG + "\"}", li));
        serverPost("/workflow/revoke", "{\"todoId\":\"" + todo + "\",\"reason\":\"型号填错了\"}", li);
        // After the revoke, a decision on the same to-do answers with code 500, asserted before
        // the card is checked for the revoke reason.
        assertEquals(500, JSON.parseObject(serverPost("/workflow/handle", "{\"todoId\":\"" + todo + "\",\"result\":\"2\"}", zhang)).getIntValue("code"));
        Activity chat = chat("审批助手");
        waitFor(() -> find(chat.getWindow().getDecorView(), TextView.class, "型号填错了") != null);
    }

    /** The applicant sees the approval's result. */
    @Test
    public void applicantSeesTheApprovalResult() throws Exception {
        users();
        String todo = id(serverPost("/workflow/submit", "{\"title\":\"张伟的报销\",\"categoryName\":\"报销\",\"content\":\"差旅费\",\"approverId\":\"" + LI + "\"}", zhang));
        serverPost("/workflow/handle", "{\"todoId\":\"" + todo + "\",\"result\":\"3\"}", li);
        Activity chat = chat("审批助手");
        View root = chat.getWindow().getDecorView();
        waitFor(() -> find(root, TextView.class, "张伟的报销") != null);
        assertNotNull(find(root, TextView.class, "审批结果"));
        assertNotNull(find(root, TextView.class, "已拒绝"));
    }

    /** A supplier refused in the 云选 review is shown, and the card opens nothing. */
    @Test
    public void supplierRefusalIsShown() throws Exception {
        users();
        serverPost("/workflow/supplierRefuse", "{\"userId\":\"" + ZHANG + "\",\"title\":\"供应商审核未通过\",\"content\":\"资质证书已过期\"}", li);
        Activity chat = chat("审批助手");
        View root = chat.getWindow().getDecorView();
        waitFor(() -> find(root, TextView.class, "资质证书已过期") != null);
        tapText(root, "供应商审核未通过");
        // A null intent shows the tap on the refusal card started no screen.
        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    /** A published task's card opens the task's page. */
    @Test
    public void taskCardOpensTheTaskPage() throws Exception {
        users();
        // executorIds is an array; the returned task id reappears in the details URL ending in
        // from=app.
        String task = id(serverPost("/task/publish", "{\"taskTitle\":\"季度总结\",\"title\":\"请在周五前提交\",\"executorIds\":[\"" + ZHANG + "\"]}", li));
        Activity chat = chat("任务助手");
        View root = chat.getWindow().getDecorView();
        waitFor(() -> find(root, TextView.class, "季度总结") != null);
        assertNotNull(find(root, TextView.class, "任务发布"));
        tapText(root, "季度总结");
        assertTrue(opened(chat, TaskManagementActivity.class).getStringExtra("url").endsWith("/pages/task_list/details?id=" + task + "&from=app"));
    }

    /** A task's change and notice reach its executor, an executor's report its creator. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void taskChangeNoticeAndReportCards() throws Exception {
        users();
        String mine = id(serverPost("/task/publish", "{\"taskTitle\":\"官网改版\",\"title\":\"新任务\",\"executorIds\":[\"" + LI + "\"]}", zhang));
        // Li Na, the executor of Zhang Wei's task, files the report, so its card reaches Zhang as
        // the creator; its id goes into the report URL.
        String report = id(serverPost("/task/report", "{\"taskId\":\"" + mine + "\",\"reportType\":\"1\",\"title\":\"首页已完成\"}", li));
        String theirs = id(serverPost("/task/publish", "{\"taskTitle\":\"客户回访\",\"title\":\"新任务\",\"executorIds\":[\"" + ZHANG + "\"]}", li));
        // taskStatus "4" carries the title 任务已暂停, expected on a card labelled 状态变更.
        serverPost("/task/change", "{\"taskId\":\"" + theirs + "\",\"taskStatus\":\"4\",\"title\":\"任务已暂停\"}", li);
        serverPost("/task/notice", "{\"taskId\":\"" + theirs + "\",\"title\":\"名单已更新\"}", li);
        Activity chat = chat("任务助手");
        View root = chat.getWindow().getDecorView();
        // All three cards are awaited together; the 2000dp-tall screen configured for this test
        // gives room for them at once.
        waitFor(() -> find(root, TextView.class, "首页已完成") != null && find(root, TextView.class, "任务已暂停") != null
                && find(root, TextView.class, "名单已更新") != null);
        assertNotNull(find(root, TextView.class, "任务报告"));
        assertNotNull(find(root, TextView.class, "状态变更"));
        tapText(root, "首页已完成");
        // The report card opens the report's details page rather than the task's.
        assertTrue(opened(chat, TaskManagementActivity.class).getStringExtra("url").endsWith("/pages/report/details?id=" + report + "&from=app"));
    }

    /** The executor acknowledges a task from its card; the server records it and the card turns. */
    @Test
    public void executorAcknowledgesTheTask() throws Exception {
        users();
        // needReceipt "1" is what this test expects to give the card its 收到 button.
        serverPost("/task/publish", "{\"taskTitle\":\"消防演练\",\"title\":\"请确认收到\",\"executorIds\":[\"" + ZHANG + "\"],\"needReceipt\":\"1\"}", li);
        Activity chat = chat("任务助手");
        View root = chat.getWindow().getDecorView();
        waitFor(() -> find(root, TextView.class, "收到") != null);
        tap(find(root, TextView.class, "收到"));
        waitFor(() -> find(root, TextView.class, "已收到") != null);
        // Only one task is published here, so index 0 is its card, and the acknowledgement set
        // status "1" in that message's expansion.
        assertEquals("1", expansion(ZHANG, "3", 0).get("status"));
    }

    /** The superior opens a task application's page and decides; the applicant gets the result. */
    @Test
    public void superiorDecidesATaskApplication() throws Exception {
        users();
        String task = id(serverPost("/task/publish", "{\"taskTitle\":\"展会筹备\",\"title\":\"新任务\",\"executorIds\":[\"" + LI + "\"]}", zhang));
        // superiorId makes Zhang Wei the one who decides; the returned application id goes into
        // the application page URL.
        String application = id(serverPost("/task/applyFor", "{\"taskId\":\"" + task + "\",\"superiorId\":\"" + ZHANG + "\",\"title\":\"申请增加预算\"}", li));
        Activity chat = chat("任务助手");
        View root = chat.getWindow().getDecorView();
        waitFor(() -> find(root, TextView.class, "申请增加预算") != null);
        assertNotNull(find(root, TextView.class, "去处理"));
        tapText(root, "申请增加预算");
        assertTrue(opened(chat, TaskManagementActivity.class).getStringExtra("url").endsWith("/pages/taskApplyFor/index?id=" + application + "&from=app"));

        serverPost("/task/handleApplyFor", "{\"superiorApprovalId\":\"" + application + "\",\"result\":\"2\"}", zhang);
        // The 去处理 button disappearing shows the card turned once the decision was made.
        waitFor(() -> find(root, TextView.class, "去处理") == null);
        // Li Na's first message from "3" is the card of the task published to her, so index 1 is
        // the one after it, which holds the result "2".
        assertEquals("2", expansion(LI, "3", 1).get("status"));
    }

    /** A price alert that the market meets arrives once and opens the product's page. */
    @Test
    public void priceAlertArrivesOnceAndOpensTheProduct() throws Exception {
        users();
        // With flag "1" and value "3600", the alert is expected to fire on the tick to 3650, the
        // first at or above 3600. The tick to 3550 stays below the value, and the one to 3700 adds
        // nothing, leaving exactly one message in conversation "8".
        serverPost("/dazong/watch", "{\"indexCode\":\"i9\",\"breedCode\":\"b7\",\"breedName\":\"螺纹钢\",\"scName\":\"HRB400\",\"unitName\":\"元/吨\",\"flag\":\"1\",\"value\":\"3600\"}", zhang);
        serverPost("/dazong/price", "{\"breedCode\":\"b7\",\"price\":\"3550\",\"prevPrice\":\"3500\"}", li);
        serverPost("/dazong/price", "{\"breedCode\":\"b7\",\"price\":\"3650\",\"prevPrice\":\"3550\"}", li);
        serverPost("/dazong/price", "{\"breedCode\":\"b7\",\"price\":\"3700\",\"prevPrice\":\"3650\"}", li);
        assertEquals(1, ImCloud.messages(ZHANG, Conversation.ConversationType.PRIVATE, "8").size());
        Activity chat = chat("大宗行情");
        View root = chat.getWindow().getDecorView();
        waitFor(() -> find(root, TextView.class, "产品规格：HRB400") != null);
        // The title formats the price with a thousands separator and two decimals: 3650 becomes
        // 3,650.00.
        assertEquals("您关注的产品螺纹钢,价格已涨至3,650.00元/吨", ((TextView) chat.findViewById(R.id.title)).getText().toString());
        tapText(root, "产品规格：HRB400");
        Intent product = opened(chat, DaZongAppActivity.class);
        String address = product.getStringExtra("url");
        assertTrue(address.endsWith("?id=i9&breedCode=b7&isApp=1"));

        // the product page gets the user's data; a page elsewhere that it links to gets nothing
        WebView web = find(startIntent(product).getWindow().getDecorView(), WebView.class, null);
        // Reports a finished load of a URL that is not the product address.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://elsewhere.example/quote");
        // Waits for every OkGo call to finish and then idles the looper, so any injection started
        // by that callback would have loaded before the check.
        waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The last loaded URL is still the product address, so nothing was injected for the other
        // page.
        assertEquals(address, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, address);
        // Finishing the product address itself leads to a JavaScript: URL calling appSetUserData,
        // whose JSON argument must carry Zhang Wei's userId.
        waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("JavaScript:appSetUserData("));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("\"userId\":\"" + ZHANG + "\""));
    }

    /** A cloud-disk permission notice shows in the cloud disk's chat. */
    @Test
    public void cloudDiskPermissionNoticeShows() throws Exception {
        users();
        serverPost("/cloudDisk/grant", "{\"userId\":\"" + ZHANG + "\",\"fileName\":\"合同模板\"}", li);
        Activity chat = chat("云盘助手");
        waitFor(() -> find(chat.getWindow().getDecorView(), TextView.class, "李娜将「合同模板」的权限分配给了你") != null);
    }

    /** A cloud-disk file shared into the chat opens the cloud disk at that file, in the user's current team. */
    @Test
    public void cloudDiskFileOpensTheDisk() throws Exception {
        users();
        // The true argument makes the fastjson object keep insertion order.
        JSONObject file = new JSONObject(true);
        file.put("messageType", "2");
        file.put("fileName", "报价单.xlsx");
        file.put("fileSize", "12KB");
        file.put("path", "/sales");
        // data is the file object serialised and then serialised again, so it travels as a JSON
        // string literal inside the request rather than as a nested object.
        serverPost("/user/studyShare", "{\"user\":[\"" + ZHANG + "\"],\"type\":\"8\",\"data\":" + JSON.toJSONString(file.toJSONString()) + "}", li);
        Activity chat = chat("李娜");
        View root = chat.getWindow().getDecorView();
        waitFor(() -> find(root, TextView.class, "报价单.xlsx") != null);
        tapText(root, "报价单.xlsx");
        waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent disk = opened(chat, CloudDiskActivity.class);
        // The extras expected here are fromWhere "1" and teamId "t1", Zhang Wei's current team;
        // messageMap carries the card's fields, checked through path.
        assertEquals("1", disk.getStringExtra("fromWhere"));
        assertEquals("t1", disk.getStringExtra("teamId"));
        assertEquals("/sales", ((Map<?, ?>) disk.getSerializableExtra("messageMap")).get("path"));
    }

    /** An article shared into the chat opens the article. */
    @Test
    public void sharedArticleOpensTheArticle() throws Exception {
        users();
        // The article's dataId "a42" is expected back as the id extra of the article screen.
        serverPost("/user/studyShare", "{\"user\":[\"" + ZHANG + "\"],\"type\":\"6\",\"title\":\"数字化转型白皮书\",\"dataId\":\"a42\",\"cover\":\"\",\"articleType\":\"1\"}", li);
        Activity chat = chat("李娜");
        View root = chat.getWindow().getDecorView();
        waitFor(() -> find(root, TextView.class, "数字化转型白皮书") != null);
        tapText(root, "数字化转型白皮书");
        assertEquals("a42", opened(chat, ArticleDetailActivity.class).getStringExtra("id"));
    }

    /** A publicity card lists its items. */
    @Test
    public void publicityCardListsItsItems() throws Exception {
        // Two items with different itemType and ratio values, both expected to be listed.
        String items = "[{\"title\":\"安全生产月\",\"content\":\"六月全员培训\",\"cover\":\"\",\"ratio\":\"2\",\"itemType\":1},"
                + "{\"title\":\"年度评优\",\"content\":\"投票开始\",\"cover\":\"\",\"ratio\":\"1\",\"itemType\":2}]";
        // The item array is wrapped as the "content" value of a JSON object and encoded as UTF-8
        // bytes for PublicizeMessage's byte-array constructor.
        byte[] body = JSON.toJSONString(java.util.Collections.singletonMap("content", items)).getBytes(StandardCharsets.UTF_8);
        // The card is delivered straight through ImCloud instead of a server endpoint, which is
        // why this test needs no tokens from users().
        ImCloud.deliver(LI, ZHANG, Conversation.ConversationType.PRIVATE, new PublicizeMessage(body));
        Activity chat = chat("李娜");
        View root = chat.getWindow().getDecorView();
        waitFor(() -> find(root, TextView.class, "安全生产月") != null && find(root, TextView.class, "年度评优") != null);
    }
}
