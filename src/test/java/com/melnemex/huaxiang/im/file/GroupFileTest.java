package com.melnemex.huaxiang.im.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.melnemex.huaxiang.AppTest;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.PicActivity;
import com.melnemex.huaxiang.im.file.filefragment.AllFileFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class GroupFileTest extends AppTest {

    /** The user opens the files of the research group from its chat's settings; the first tab lists all. */
    private Activity openFiles(String phone, String password) throws Exception {
        Activity settings = openGroupSettings(phone, password, "g1", "研发部群");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(settings.findViewById(R.id.rl_groupFile));
        Activity files = next(settings);
        waitFor(() -> find(allPage(files), TextView.class, "需求说明.docx") != null);
        return files;
    }

    /** The first tab's page: the document and picture tabs list some of the same files. */
    private static View allPage(Activity files) {
        return ((FragmentActivity) files).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AllFileFragment).findFirst().get().getView();
    }

    /** The group's root folder as the server lists it to Liu Yang, a member who is not signed in here. */
    private JSONArray serverFiles() throws Exception {
        String token = "bearer " + serverLogin("13800000004", "444444").getString("access_token");
        return JSON.parseObject(serverPost("/file/getGroupChatList", "{\"groupId\":\"g1\",\"folderId\":\"gf1\",\"size\":100}", token))
                .getJSONObject("data").getJSONArray("fileList");
    }

    private static boolean listed(JSONArray files, String name) {
        return files.stream().anyMatch(f -> name.equals(((com.alibaba.fastjson.JSONObject) f).getString("fileName")));
    }

    /** The view of the dialog shown last. */
    private static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : dialog.getWindow().getDecorView();
    }

    /** A member sees the folder and files with their uploaders, opens a picture, downloads a document and opens the folder. */
    @Test
    public void memberBrowsesOpensAndDownloads() throws Exception {
        Activity files = openFiles("13800000003", "333333");
        View root = allPage(files);
        View docRow = rowOf(root, "需求说明.docx");
        assertEquals("李娜", ((TextView) docRow.findViewById(R.id.file_byName)).getText().toString());

        tapRow(root, "架构图.png");
        Intent picture = shadowOf(files).getNextStartedActivity();
        assertEquals(PicActivity.class.getName(), picture.getComponent().getClassName());
        assertTrue(picture.getStringArrayListExtra("list").get(0).endsWith("/obs/seed/architecture.png"));

        tapRow(root, "需求说明.docx");
        File saved = new File(Environment.getExternalStorageDirectory(), "huaxiang/requirements.docx");
        waitFor(() -> saved.exists()
                && "需求说明: 登录、聊天、群文件".equals(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8)));

        tapRow(root, "设计稿");
        Activity folder = next(files);
        assertEquals("设计稿", ((TextView) folder.findViewById(R.id.title_toolBar)).getText().toString());
        waitFor(() -> folder.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
    }

    /** The upload menu's entry is tapped and its picker answers with the uri of the file; it is then listed here and at the server. */
    private void upload(Activity files, int entry, File file, Uri uri) throws Exception {
        tap(files.findViewById(R.id.iv_loadFile));
        tap(dialog().findViewById(entry));
        Intent pick = shadowOf(files).getNextStartedActivity();
        Files.write(file.toPath(), new byte[]{7, 7, 7, 7});
        shadowOf(files).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        waitFor(() -> find(files.getWindow().getDecorView(), TextView.class, file.getName()) != null);
        assertTrue(listed(serverFiles(), file.getName()));
    }

    /** A member uploads a picture, then a document that the device's picker gives as a content uri; both are stored and listed. */
    @Test
    public void memberUploadsAPictureAndADocument() throws Exception {
        Activity files = openFiles("13800000003", "333333");
        File picture = new File(context.getCacheDir(), "whiteboard.png");
        upload(files, R.id.ll_upload_image, picture, Uri.fromFile(picture));
        File document = new File(Environment.getExternalStorageDirectory(), "会议纪要.docx");
        upload(files, R.id.ll_upload_file, document, FileProvider.getUriForFile(context, "com.melnemex.huaxiang.fileprovider", document));
    }

    /** A member creates a folder; an empty name is refused first. */
    @Test
    public void memberCreatesAFolder() throws Exception {
        Activity files = openFiles("13800000003", "333333");
        tap(files.findViewById(R.id.create_folder));
        View dialog = dialog();
        tap(dialog.findViewById(R.id.confirm));
        assertEquals("请输入文件夹名称", lastToast());

        ((EditText) dialog.findViewById(R.id.editReName)).setText("会议纪要");
        tap(dialog.findViewById(R.id.confirm));
        waitFor(() -> find(files.getWindow().getDecorView(), TextView.class, "会议纪要") != null);
        assertTrue(listed(serverFiles(), "会议纪要"));
    }

    /** Searching the group's files by part of a name lists only those that hold it. */
    @Test
    public void memberSearchesFiles() throws Exception {
        Activity files = openFiles("13800000003", "333333");
        tap(files.findViewById(R.id.ll_search));
        Activity search = next(files);
        EditText box = search.findViewById(R.id.editSearch);
        box.requestFocus();
        // the box a person types in holds the focus (Robolectric keeps the activity's own record of it)
        shadowOf(search).setCurrentFocus(box);
        box.setText("需求");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        View root = search.getWindow().getDecorView();
        waitFor(() -> find(root, TextView.class, "需求说明.docx") != null);
        assertNull(find(root, TextView.class, "架构图.png"));
    }

    /** The group's creator renames a file, then deletes it; it leaves the list and the server. */
    @Test
    public void creatorRenamesAndDeletesAFile() throws Exception {
        Activity files = openFiles("13800000001", "111111");
        View root = allPage(files);
        rowOf(root, "需求说明.docx").performLongClick();
        tapRow(dialog(), "重命名");
        View rename = dialog();
        ((EditText) rename.findViewById(R.id.editReName)).setText("需求说明v2.docx");
        tap(rename.findViewById(R.id.make_sure));
        waitFor(() -> "修改成功!".equals(lastToast()));
        assertTrue(listed(serverFiles(), "需求说明v2.docx"));

        rowOf(root, "需求说明v2.docx").performLongClick();
        tapRow(dialog(), "删除");
        waitFor(() -> find(root, TextView.class, "需求说明v2.docx") == null);
        assertTrue(!listed(serverFiles(), "需求说明v2.docx"));
    }

    /** For a member who did not create the group, a long press offers nothing. */
    @Test
    public void memberGetsNoFileActions() throws Exception {
        Activity files = openFiles("13800000002", "222222");
        rowOf(allPage(files), "需求说明.docx").performLongClick();
        assertNull(dialog());
    }
}
