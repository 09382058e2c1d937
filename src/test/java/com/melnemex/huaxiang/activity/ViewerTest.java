/*
 * Covers four ways a file is shown: a notice's attachment saved, previewed and handed to another
 * app; a task's remote document downloaded from its preview; a group video played and downloaded;
 * a group picture in the pager viewer. Screens are built with Robolectric from a push-like intent
 * or reached by tapping through group settings. Storage permissions are granted before any
 * download, and the tests wait on toasts or started activities because saving finishes
 * asynchronously. Saved files are checked on the emulated external storage by path and content.
 */
package com.melnemex.huaxiang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.melnemex.huaxiang.AppTest;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.announcement.AnnounceDetailActivity;
import com.melnemex.huaxiang.activity.study.study_activity.MyStudyDetailActivity;
import com.melnemex.huaxiang.config.AppConfig;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** A saved document in the preview, opened in another app; a task's remote document saved and opened; a group file's video played and saved; a group file's picture in the viewer. */
public class ViewerTest extends AppTest {

    /** Li Na opens a notice's attachment; the reader shows it under its name, and it goes on to another app. */
    @Test
    public void savedDocumentIsPreviewedAndOpenedElsewhere() throws Exception {
        // A signed-in session is needed because the token is read below for the direct server
        // call.
        mainScreen("13800000002", "222222");
        Intent push = new Intent(context, AnnounceDetailActivity.class).putExtra("id", "n1").putExtra("from", "push");
        AnnounceDetailActivity notice = Robolectric.buildActivity(AnnounceDetailActivity.class, push).setup().get();
        // The notice's files field is a JSON string holding an array, so it is parsed a second
        // time to get the first attachment's url and name.
        JSONObject file = JSON.parseArray(JSON.parseObject(serverPost("/group/getAnnouncementDetail", "{\"id\":\"n1\"}",
                AppConfig.getToken(context))).getJSONObject("data").getString("files")).getJSONObject(0);
        // Granted before downFile, since the save writes to external storage.
        shadowOf(notice.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // downFile saves the attachment and then starts the preview, so the test waits for a
        // started activity rather than a toast.
        notice.downFile(file.getString("fileUrl"), file.getString("fileName"));
        waitFor(() -> shadowOf(notice).peekNextStartedActivity() != null);
        Activity preview = next(notice);

        assertEquals("放假安排.pdf", ((TextView) preview.findViewById(R.id.titleToolBar)).getText().toString());
        // The reader puts its text view inside rl_content only after loading, so the test waits
        // for any TextView there; its first line is the file name.
        waitFor(() -> find(preview.findViewById(R.id.rl_content), TextView.class, null) != null);
        String shown = find(preview.findViewById(R.id.rl_content), TextView.class, null).getText().toString();
        assertEquals("放假安排.pdf", shown.split("\n")[0]);

        // The right icon asks first in a dialog; only after 确定 is tapped does the screen start an
        // ACTION_VIEW intent typed application/pdf.
        tap(preview.findViewById(R.id.Rl_right_icon));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Intent view = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
    }

    /** Li Na previews her pushed task's attachment, saves it to the download folder, then opens it in another app. */
    @Test
    public void remoteDocumentIsSavedAndOpened() throws Exception {
        mainScreen("13800000002", "222222");
        Intent push = new Intent(context, MyStudyDetailActivity.class).putExtra("id", "st3").putExtra("from", "myStudy");
        Activity detail = Robolectric.buildActivity(MyStudyDetailActivity.class, push).setup().get();
        // The attachment row appears only after the detail has loaded from the server.
        waitFor(() -> find(detail.getWindow().getDecorView(), TextView.class, "企业文化手册.pdf") != null);
        tapRow(detail.getWindow().getDecorView(), "企业文化手册.pdf");
        Activity preview = next(detail);
        // A remote document opens in FileActivity, not in the preview screen used for saved files.
        assertEquals(FileActivity.class, preview.getClass());
        shadowOf(preview.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // rightText starts the download; the toast beginning 下载成功 marks completion, after which
        // the file sits under Download/huaxiang/file_data with its listed name.
        tap(preview.findViewById(R.id.rightText));
        waitFor(() -> lastToast() != null && lastToast().startsWith("下载成功"));
        File saved = new File(Environment.getExternalStorageDirectory(), "/Download/huaxiang/file_data/企业文化手册.pdf");
        // Only a non-empty file is required here, not particular bytes.
        assertTrue(saved.length() > 0);

        tap(preview.findViewById(R.id.open_other));
        waitFor(() -> shadowOf(preview).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(preview).getNextStartedActivity().getAction());
    }

    /** A video Zhang put among the research group's files plays for Wang, and its download lands in the huaxiang folder. */
    @Test
    public void groupVideoPlaysAndDownloads() throws Exception {
        Activity settings = openGroupSettings("13800000003", "333333", "g1", "研发部群");
        // The upload is posted as another member of the group, with a png object as the original
        // of an mp4 entry; the file list must then show it under the mp4 name.
        serverPost("/file/uploadGroupFile", "{\"fileName\":\"发布会.mp4\",\"fileSize\":\"1\",\"groupId\":\"g1\","
                + "\"original\":\"/obs/seed/architecture.png\",\"folderId\":\"gf1\",\"type\":\"mp4\"}", bearer("13800000001", "111111"));
        tap(settings.findViewById(R.id.rl_groupFile));
        Activity files = next(settings);
        waitFor(() -> find(files.getWindow().getDecorView(), TextView.class, "发布会.mp4") != null);
        tapRow(files.getWindow().getDecorView(), "发布会.mp4");
        Activity video = next(files);
        assertEquals(VideoActivity.class, video.getClass());
        // The video screen receives the object's address as its url extra, ending in the original
        // given at upload.
        assertTrue(video.getIntent().getStringExtra("url").endsWith("/obs/seed/architecture.png"));

        shadowOf(video.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(video.findViewById(R.id.tv_down));
        waitFor(() -> lastToast() != null && lastToast().startsWith("下载成功"));
        // This download lands in a huaxiang folder at the storage root, under the object's own
        // file name rather than the listed mp4 name.
        File saved = new File(new File(Environment.getExternalStorageDirectory(), "huaxiang"), "architecture.png");
        // The saved bytes must equal the seeded object exactly, compared as Base64.
        assertEquals("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGPQmPgdAAKVAbF1MEaoAAAAAElFTkSuQmCC",
                Base64.getEncoder().encodeToString(Files.readAllBytes(saved.toPath())));
    }

    /** A member taps a picture among the research group's files; the viewer shows it as 1 of 1. */
    @Test
    public void groupPictureOpensInTheViewer() throws Exception {
        Activity settings = openGroupSettings("13800000003", "333333", "g1", "研发部群");
        tap(settings.findViewById(R.id.rl_groupFile));
        Activity files = next(settings);
        tapRow(files.getWindow().getDecorView(), "架构图.png");
        Activity pictures = next(files);

        // With one picture the counter reads position over total as 1/1, and the pager holds a
        // single page that has been added as a child.
        assertEquals("1/1", ((TextView) pictures.findViewById(R.id.tv_num)).getText().toString());
        ViewPager pager = pictures.findViewById(R.id.vp_pic);
        assertEquals(1, pager.getAdapter().getCount());
        assertNotNull(pager.getChildAt(0));
    }
}
