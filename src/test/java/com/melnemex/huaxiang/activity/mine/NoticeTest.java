/*
 * Covers the team notice screens: the management list, the records with search, publishing with or
 * without an attachment, and the detail screen with read counts, likes, comments, the attachment
 * and deletion. Each test signs a seeded user in, starts a screen directly and then checks both
 * what the screen shows and what the server returns through serverPost. Static helpers find list
 * rows by the title they show, so order checks compare the titles joined by spaces. A small
 * ContentProvider under the documents authority answers the picker's content Uri with a file path.
 * The opened field links open with the delete test, which must hand the detail screen's result
 * back to the management screen.
 */
package com.melnemex.huaxiang.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.AppTest;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.config.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/**
 * The team notice screens: management (公告管理, opened from the work tab's notice app), records,
 * publishing and reading a notice.
 */
public class NoticeTest extends AppTest {

    /** The work tab's notice app opens the management screen for a signed-in team creator. */
    private AnnunciateActivity openManagement(String phone, String password) throws Exception {
        // Signing in before start means the screen loads its list with a stored token; waiting for
        // a first row ensures the list has arrived.
        signIn(phone, password);
        AnnunciateActivity management = start(AnnunciateActivity.class);
        waitFor(() -> rows(management, R.id.rv_announcement).getChildCount() > 0);
        return management;
    }

    private static RecyclerView rows(Activity screen, int id) {
        // The generic findViewById casts to RecyclerView at the call site, so an id of another
        // kind throws there.
        return screen.findViewById(id);
    }

    private static String titles(RecyclerView list) {
        // Joins the title of each attached row in order with spaces and trims the last one; rows A
        // then B give "A B". Only rows laid out as children count, not every adapter item.
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.append(((TextView) list.getChildAt(i).findViewById(R.id.title_list)).getText()).append(' ');
        }
        return titles.toString().trim();
    }

    private static View row(RecyclerView list, String title) {
        // Climbs from the title TextView to the list's direct child, the whole row, which is what
        // receives taps and long presses.
        View view = find(list, TextView.class, title);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Long-presses the row and taps the dialog's pin option. */
    private static void pin(RecyclerView list, String title) throws Exception {
        // The long press opens a dialog; the wait makes sure it is showing before its pin option
        // is tapped.
        row(list, title).performLongClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_top));
    }

    private JSONObject notice(String id) throws Exception {
        // Builds the body by plain concatenation, so the id must not contain a quote; returns the
        // data object of the detail reply.
        return JSON.parseObject(serverPost("/announcement/lookAnnouncementDetail", "{\"id\":\"" + id + "\"}",
                AppConfig.getToken(context))).getJSONObject("data");
    }

    private JSONArray notices() throws Exception {
        // Asks for up to 50 notices, enough for the seeded list, and returns the records array in
        // the server's order.
        return JSON.parseObject(serverPost("/announcement/inquireAnnouncementList", "{\"size\":\"50\"}",
                AppConfig.getToken(context))).getJSONObject("data").getJSONArray("records");
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The intent that last opened a notice. */
    private Intent opened;

    /** Opens the notice with that title from the management list. */
    private NoticeDetailsActivity open(AnnunciateActivity management, String title) throws Exception {
        tap(row(rows(management, R.id.rv_announcement), title));
        // peek rather than get keeps the intent queued so next can still take the started screen.
        opened = shadowOf(management).peekNextStartedActivity();
        NoticeDetailsActivity details = (NoticeDetailsActivity) next(management);
        // The comment count label is filled once the detail has loaded, so the wait ensures later
        // reads see loaded data.
        waitFor(() -> text(details, R.id.comment_Num).startsWith("评论"));
        return details;
    }

    /** The management screen lists the team's notices, pins one, and leads to publishing and the records. */
    @Test
    public void managementListsPinsAndLeadsOn() throws Exception {
        AnnunciateActivity management = openManagement("13800000001", "111111");
        RecyclerView list = rows(management, R.id.rv_announcement);
        // The seeded order on the management screen before anything is pinned.
        assertEquals("新员工手册 季度总结会议 五一放假通知", titles(list));

        pin(list, "五一放假通知");
        // Pinning moves the notice to the top of the list, and the server then marks the first
        // record with highest "1".
        waitFor(() -> titles(list).equals("五一放假通知 新员工手册 季度总结会议"));
        assertEquals("1", notices().getJSONObject(0).getString("highest"));

        tap(management.findViewById(R.id.publish_announcement));
        // getNextStartedActivity takes the intent off the queue, so the second tap's intent is the
        // next one read.
        assertEquals(AnnounceActivity.class.getName(), shadowOf(management).getNextStartedActivity().getComponent().getClassName());
        tap(management.findViewById(R.id.ll_announcementRecord));
        assertEquals(AnnounceRecordActivity.class.getName(), shadowOf(management).getNextStartedActivity().getComponent().getClassName());
    }

    /** The records search by title as the words are typed, and pin. */
    @Test
    public void recordsSearchByTitleAndPin() throws Exception {
        AnnunciateActivity management = openManagement("13800000001", "111111");
        tap(management.findViewById(R.id.ll_announcementRecord));
        AnnounceRecordActivity records = (AnnounceRecordActivity) next(management);
        RecyclerView list = rows(records, R.id.rv_record);
        // Records load asynchronously; the wait needs all three rows before searching.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("通告记录", text(records, R.id.title_toolBar));

        // Typing alone narrows the list by title, with no search button pressed.
        type(records, R.id.editSearch_record, "会议");
        waitFor(() -> titles(list).equals("季度总结会议"));
        pin(list, "季度总结会议");
        // After the pin, the server lists that notice first.
        waitFor(() -> notices().getJSONObject(0).getString("title").equals("季度总结会议"));
        type(records, R.id.editSearch_record, "");
        // Clearing the search brings back the full list with the pinned notice first and the
        // others keeping their order.
        waitFor(() -> titles(list).equals("季度总结会议 新员工手册 五一放假通知"));
    }

    /** A notice with a picked file is published to the user's team and the management list shows it. */
    @Test
    public void publishesNoticeWithAttachment() throws Exception {
        AnnunciateActivity management = openManagement("13800000001", "111111");
        tap(management.findViewById(R.id.publish_announcement));
        Intent publishIntent = shadowOf(management).peekNextStartedActivity();
        AnnounceActivity publish = (AnnounceActivity) next(management);
        // The team name comes from the server, so publishing waits for it before picking a file.
        waitFor(() -> text(publish, R.id.groupName).equals("星河科技"));

        // With these permissions granted, the attachment tap opens the picker directly.
        shadowOf(publish.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(publish.findViewById(R.id.iv_accessory));
        Intent picker = shadowOf(publish).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The file is written under external storage before the provider is registered, so the
        // path the provider answers with points to real bytes.
        File file = new File(Environment.getExternalStorageDirectory(), "考勤制度.pdf");
        Files.write(file.toPath(), "%PDF-1.4 attendance".getBytes("UTF-8"));
        Robolectric.setupContentProvider(Documents.class, "documents");
        // Uri.encode escapes the non-ASCII name; the provider reads the decoded last segment back
        // as the file name.
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://documents/" + Uri.encode(file.getName()))));
        // The attachment row appears once the file is read; its name shows as picked and its type
        // label as PDF.
        waitFor(() -> publish.findViewById(R.id.ll_enclosure).getVisibility() == View.VISIBLE);
        assertEquals("考勤制度.pdf", text(publish, R.id.accessoryName));
        assertEquals("PDF", text(publish, R.id.accessory_type));

        type(publish, R.id.edit_announcement, "考勤制度更新");
        type(publish, R.id.content_announcement, "请阅读附件。");
        tap(publish.findViewById(R.id.right_text));
        waitFor(publish::isFinishing);
        // Result code 2 marks a successful publish for the screen that started it.
        assertEquals(2, shadowOf(publish).getResultCode());
        // The new notice is second in the server list, matching its place after the first seeded
        // notice in the management list below.
        JSONObject added = notices().getJSONObject(1);
        assertEquals("考勤制度更新", added.getString("title"));
        JSONObject detail = notice(added.getString("id"));
        assertEquals("考勤制度.pdf", detail.getString("fileName"));
        // The file URL lies under the storage path of the login base URL, and downloading it gives
        // back the exact bytes written.
        assertTrue(detail.getString("file"), detail.getString("file").startsWith(AppConfig.LOGIN_BASEURL + "/obs/"));
        assertEquals("%PDF-1.4 attendance", new String(okhttp(detail.getString("file")), "UTF-8"));

        // Handing code 2 back makes the management screen reload and show the new notice.
        shadowOf(management).receiveResult(publishIntent, 2, new Intent());
        waitFor(() -> titles(rows(management, R.id.rv_announcement)).equals("新员工手册 考勤制度更新 季度总结会议 五一放假通知"));
    }

    /** The phone's documents as a picker's provider gives them: the file path of content://documents/<name>. */
    public static class Documents extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[]{new File(Environment.getExternalStorageDirectory(), uri.getLastPathSegment()).getPath()});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // The tests only query, so the other operations return null or zero.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static byte[] okhttp(String url) throws Exception {
        // Runs a blocking GET with a new OkHttp client and reads the whole response body into
        // bytes.
        return new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute().body().bytes();
    }

    /** An empty title or content is refused on the screen; a member who created no team is refused by the server. */
    @Test
    public void publishRefusesEmptyFieldsAndTeamsTheUserDidNotCreate() throws Exception {
        AnnunciateActivity management = openManagement("13800000001", "111111");
        tap(management.findViewById(R.id.publish_announcement));
        AnnounceActivity publish = (AnnounceActivity) next(management);
        waitFor(() -> text(publish, R.id.groupName).equals("星河科技"));
        type(publish, R.id.content_announcement, "内容");
        tap(publish.findViewById(R.id.right_text));
        // With only content typed, the title check fires first.
        assertEquals("请输入通告标题!", lastToast());
        type(publish, R.id.edit_announcement, "标题");
        type(publish, R.id.content_announcement, "");
        tap(publish.findViewById(R.id.right_text));
        assertEquals("请输入通告内容!", lastToast());
        // Both refusals happen on the screen: it stays open and the server still holds the three
        // seeded notices.
        assertFalse(publish.isFinishing());
        assertEquals(3, notices().size());

        // The second seeded user belongs to the team but created none, so the server refuses the
        // publish with a permission message.
        signIn("13800000002", "222222");
        AnnounceActivity member = start(AnnounceActivity.class);
        // Waits until the send button has its listener before typing and sending.
        waitFor(() -> member.findViewById(R.id.right_text).hasOnClickListeners());
        type(member, R.id.edit_announcement, "标题");
        type(member, R.id.content_announcement, "内容");
        tap(member.findViewById(R.id.right_text));
        waitFor(() -> "没有该团队的发布权限".equals(lastToast()));
        assertFalse(member.isFinishing());
    }

    /** A member taken out of their main team publishes to the team they lead. */
    @Test
    public void publishesWithoutMainTeam() throws Exception {
        signIn("13800000002", "222222");
        // The user creates a team of their own, and the first user's token then removes them from
        // t1, leaving the new team as the one to publish to.
        server("/group/establishTeam", "{\"teamName\":\"松风小组\"}");
        serverPost("/group/deleteGroupStaff", "{\"teamId\":\"t1\",\"id\":\"u0000000002\"}", bearer("13800000001", "111111"));
        AnnounceActivity publish = start(AnnounceActivity.class);
        waitFor(() -> text(publish, R.id.groupName).equals("松风小组"));
        type(publish, R.id.edit_announcement, "周会改期");
        type(publish, R.id.content_announcement, "本周例会改到周五。");
        tap(publish.findViewById(R.id.right_text));
        waitFor(publish::isFinishing);
        // The server records the notice under the newly created team's name.
        assertEquals("松风小组", notices().getJSONObject(0).getString("teamName"));
    }

    /** A picked document that cannot be read is not attached, and the notice goes out without it. */
    @Test
    public void unreadableDocumentIsNotAttached() throws Exception {
        AnnunciateActivity management = openManagement("13800000001", "111111");
        tap(management.findViewById(R.id.publish_announcement));
        AnnounceActivity publish = (AnnounceActivity) next(management);
        waitFor(() -> text(publish, R.id.groupName).equals("星河科技"));
        shadowOf(publish.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(publish.findViewById(R.id.iv_accessory));
        Intent picker = shadowOf(publish).getNextStartedActivity();
        // No file is written here, so the path the provider returns points to nothing.
        Robolectric.setupContentProvider(Documents.class, "documents");
        // a document the phone does not hold, such as one kept only in the cloud
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://documents/" + Uri.encode("云端合同.pdf"))));
        // Checked right after the result: an unreadable file leaves the attachment row hidden.
        assertEquals(View.GONE, publish.findViewById(R.id.ll_enclosure).getVisibility());

        type(publish, R.id.edit_announcement, "合同归档");
        type(publish, R.id.content_announcement, "合同已归档。");
        tap(publish.findViewById(R.id.right_text));
        waitFor(publish::isFinishing);
        JSONObject added = notices().getJSONObject(1);
        assertEquals("合同归档", added.getString("title"));
        // The published notice carries no file field at all.
        assertNull(notice(added.getString("id")).getString("file"));
    }

    /** Reading a notice marks it read; the reader likes it and comments, and deletes the comment. */
    @Test
    public void readsLikesAndComments() throws Exception {
        NoticeDetailsActivity details = open(openManagement("13800000001", "111111"), "五一放假通知");
        assertEquals("张伟", text(details, R.id.name));
        assertEquals("星河科技", text(details, R.id.company));
        assertEquals("五月一日至五日放假，六日正常上班。", text(details, R.id.content));
        // Read and unread counts come from the seeded data, and the unread list holds the three
        // unread members.
        assertEquals("已读 (2)", text(details, R.id.read_num));
        assertEquals("未读 (3)", text(details, R.id.unreadNum));
        assertEquals(3, rows(details, R.id.rv_unRead).getAdapter().getItemCount());
        assertEquals("1人点赞", text(details, R.id.give_likeNum));
        assertEquals("评论 (1)", text(details, R.id.comment_Num));

        tap(details.findViewById(R.id.giveLike));
        waitFor(() -> text(details, R.id.give_likeNum).equals("2人点赞"));
        // The like is stored on the server, which now lists two users who liked it.
        assertEquals(2, notice("n1").getJSONArray("fabulousUser").size());

        type(details, R.id.edit_sendComment, "收到，谢谢");
        tap(details.findViewById(R.id.commit_comment));
        waitFor(() -> text(details, R.id.comment_Num).equals("评论 (2)"));
        // The newest comment is first in both the server's list and the comment rows.
        assertEquals("收到，谢谢", notice("n1").getJSONArray("comment").getJSONObject(0).getString("content"));
        View mine = rows(details, R.id.rv_comment).getChildAt(0);
        // The delete icon shows only on the reader's own comment, not on the other member's.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.item_delete).getVisibility());
        assertEquals(View.GONE, rows(details, R.id.rv_comment).getChildAt(1).findViewById(R.id.item_delete).getVisibility());
        tap(mine.findViewById(R.id.item_delete));
        waitFor(() -> text(details, R.id.comment_Num).equals("评论 (1)"));
        assertEquals(1, notice("n1").getJSONArray("comment").size());
    }

    /** The attachment downloads and opens; the publisher deletes the notice and the list drops it. */
    @Test
    public void opensAttachmentAndDeletesNotice() throws Exception {
        AnnunciateActivity management = openManagement("13800000001", "111111");
        NoticeDetailsActivity details = open(management, "五一放假通知");
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_accessory).getVisibility());
        assertEquals("放假安排.pdf", text(details, R.id.accessoryName));
        shadowOf(details.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(details.findViewById(R.id.iv_accessory));
        // The download is saved in a huaxiang folder under external storage.
        File saved = new File(Environment.getExternalStorageDirectory(), "huaxiang/放假安排.pdf");
        // once saved, the X5 file reader offers the apps that open it
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().getClass().getName().startsWith("com.tencent.smtt"));
        // By the time the opener dialog appears the file is saved, starting with the PDF header
        // that was seeded.
        assertTrue(new String(Files.readAllBytes(saved.toPath()), "UTF-8").startsWith("%PDF-1.4"));
        // Dismissing this dialog matters: otherwise the wait for a showing dialog below would pass
        // on it at once instead of waiting for the delete prompt.
        ShadowDialog.getLatestDialog().dismiss();

        assertEquals(View.VISIBLE, details.findViewById(R.id.delete).getVisibility());
        tap(details.findViewById(R.id.delete));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The delete prompt asks for confirmation before anything is sent.
        assertEquals("是否删除该通告", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        tap(dialog.findViewById(R.id.ensure));
        waitFor(details::isFinishing);
        // After confirming, the server holds two notices.
        assertEquals(2, notices().size());
        // The intent saved by open carries code 2 back to the management screen, which reloads
        // without the deleted notice.
        shadowOf(management).receiveResult(opened, 2, new Intent());
        waitFor(() -> titles(rows(management, R.id.rv_announcement)).equals("新员工手册 季度总结会议"));
    }

    /** Only the publisher may delete; an empty comment is refused. */
    @Test
    public void memberCannotDeleteAndEmptyCommentIsRefused() throws Exception {
        NoticeDetailsActivity details = open(openManagement("13800000002", "222222"), "五一放假通知");
        // The delete button stays hidden for a member who did not publish the notice.
        assertEquals(View.GONE, details.findViewById(R.id.delete).getVisibility());
        tap(details.findViewById(R.id.commit_comment));
        // An empty comment is refused on the screen, and the server still holds one comment.
        assertEquals("评论内容不能为空!", lastToast());
        assertEquals(1, notice("n1").getJSONArray("comment").size());
        // Calling the server directly shows it also refuses deletion by anyone but the publisher.
        String refused = serverPost("/announcement/deleteAnnouncement", "{\"id\":\"n1\",\"teamId\":\"t1\"}", AppConfig.getToken(context));
        assertEquals("只有发布人可以删除该通告", JSON.parseObject(refused).getString("msg"));
    }
}
