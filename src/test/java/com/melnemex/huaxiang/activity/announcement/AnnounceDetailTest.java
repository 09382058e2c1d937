/*
 * Opens a notice as a tapped push does and checks what AnnounceDetailActivity does with it: the
 * page it loads, saving an attachment and opening it in FilePreviewActivity, and closing at once
 * for a recalled or deleted notice. openPushed signs in, starts MainActivity and waits for the app
 * config, then builds the notice screen and waits until it has set a result. The attachment's url
 * and name are read straight from the server and passed to the screen's download methods.
 */
package com.melnemex.huaxiang.activity.announcement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.AppTest;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.MainActivity;
import com.melnemex.huaxiang.base.FilePreviewActivity;
import com.melnemex.huaxiang.config.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

/** A notice opened from a tapped push: its web page, and the attachments the page saves and opens. */
public class AnnounceDetailTest extends AppTest {

    /** Li Na is signed in with the main screen open; a tapped notice push opens the notice as PushActivity does. */
    private AnnounceDetailActivity openPushed(String id) throws Exception {
        signIn("13800000002", "222222");
        start(MainActivity.class);
        // The notice page's address is read from this config, so it must exist before the notice
        // screen is built.
        waitFor(() -> AppConfig.getConfigInfo(context) != null);
        Intent push = new Intent(context, AnnounceDetailActivity.class).putExtra("id", id).putExtra("from", "push");
        AnnounceDetailActivity notice = Robolectric.buildActivity(AnnounceDetailActivity.class, push).setup().get();
        // Waiting for a result keeps the assertions from running before the screen has handled the
        // notice detail.
        waitFor(() -> shadowOf(notice).getResultIntent() != null);
        return notice;
    }

    /** The notice's page opens; the attachment it offers is saved to the phone and then opened in the reader. */
    @Test
    public void pushedNoticeSavesAndOpensItsAttachment() throws Exception {
        AnnounceDetailActivity notice = openPushed("n1");
        // An open notice leaves result code 3, while the recalled and deleted ones below leave 2.
        assertEquals(3, shadowOf(notice).getResultCode());
        WebView page = notice.findViewById(R.id.webView);
        assertEquals(AppConfig.getConfigInfo(context).getData().getNoticeUrl(), shadowOf(page).getLastLoadedUrl());

        JSONObject detail = JSON.parseObject(serverPost("/group/getAnnouncementDetail", "{\"id\":\"n1\"}",
                AppConfig.getToken(context))).getJSONObject("data");
        JSONObject file = JSON.parseArray(detail.getString("files")).getJSONObject(0);
        shadowOf(notice.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // downFileTrue saves the file and toasts its absolute path, which is how the test learns
        // the save finished; the path has a holiday folder between file_data and the name.
        notice.downFileTrue(file.getString("fileUrl"), file.getString("fileName"));
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/huaxiang/file_data/holiday/放假安排.pdf");
        waitFor(() -> saved.getAbsolutePath().equals(lastToast()));
        // The saved content must begin with the PDF header.
        assertTrue(new String(Files.readAllBytes(saved.toPath()), "UTF-8").startsWith("%PDF-1.4"));

        // With the file already saved, downFile starts the preview with the saved path and the
        // type pdf.
        notice.downFile(file.getString("fileUrl"), file.getString("fileName"));
        waitFor(() -> shadowOf(notice).peekNextStartedActivity() != null);
        Intent preview = shadowOf(notice).getNextStartedActivity();
        assertEquals(FilePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(saved.getAbsolutePath(), preview.getStringExtra("path"));
        assertEquals("pdf", preview.getStringExtra("type"));
    }

    /** A recalled notice and a deleted one close at once with their message and result 2. */
    @Test
    public void recalledOrDeletedNoticeCloses() throws Exception {
        AnnounceDetailActivity recalled = openPushed("n5");
        // openPushed has already waited for the result, so the toast and finishing can be checked
        // at once.
        assertEquals("该通告已被撤回", lastToast());
        assertTrue(recalled.isFinishing());
        assertEquals(2, shadowOf(recalled).getResultCode());

        Intent push = new Intent(context, AnnounceDetailActivity.class).putExtra("id", "n9").putExtra("from", "push");
        // Built directly because the session from openPushed is still signed in; this one waits on
        // finishing before checking its toast and result.
        AnnounceDetailActivity deleted = Robolectric.buildActivity(AnnounceDetailActivity.class, push).setup().get();
        waitFor(deleted::isFinishing);
        assertEquals("该通告已删除", lastToast());
        assertEquals(2, shadowOf(deleted).getResultCode());
    }
}
