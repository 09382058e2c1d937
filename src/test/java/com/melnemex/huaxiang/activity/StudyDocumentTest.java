/*
 * Drives the study tab of the main screen against the test server in three ways: listing
 * documents, opening one's detail with its read and unread counts, opening one while the server is
 * down, and searching by a word and by a label. Each test first calls openStudyTab, which signs
 * in, starts MainActivity, taps the tab and waits for a known title, leaving main and root set for
 * the test body. clickable turns a found text view into the view that takes the tap, and text
 * reads a TextView of any activity by id.
 */
package com.melnemex.huaxiang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnemex.huaxiang.AppTest;
import com.melnemex.huaxiang.R;

import org.junit.Test;

import server.StandInServer;

public class StudyDocumentTest extends AppTest {

    /**
     * Set by openStudyTab and null until then, so every test calls it before using main or root.
     */
    private MainActivity main;
    private View root;

    /** Zhang Wei signs in and taps the study tab. */
    private void openStudyTab() throws Exception {
        signIn("13800000001", "111111");
        main = start(MainActivity.class);
        root = main.getWindow().getDecorView();
        tap(clickable(find(main.findViewById(R.id.main_tab), TextView.class, "学习")));
        // Waiting for this title means the list has loaded; checking the adapter earlier could see
        // it before its data arrived.
        waitFor(() -> find(root, TextView.class, "前端性能优化实践") != null);
    }

    /** The view a tap on the text reaches: the text's nearest clickable holder, or a list row. */
    static View clickable(View view) {
        // Climbs parents until one is clickable or sits directly in a RecyclerView, so a row whose
        // layout is not itself clickable is still returned as the row. A parent that is not a View
        // would fail the cast.
        while (!view.isClickable() && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    static String text(Activity activity, int id) {
        // Throws if the id names no view in that activity or a view that is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The tab lists the team's documents, newest first; opening one shows its readers, the user among them. */
    @Test
    public void studyTabListsDocumentsAndOpensOneWithItsReaders() throws Exception {
        openStudyTab();
        RecyclerView list = main.findViewById(R.id.rv_study);
        // The first row's title is read from study_title2 and the second's from study_title, so
        // the two rows use different item layouts.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("新员工入职须知", ((TextView) list.getChildAt(0).findViewById(R.id.study_title2)).getText().toString());
        assertEquals("安全生产月学习资料", ((TextView) list.getChildAt(1).findViewById(R.id.study_title)).getText().toString());
        // A document with this title must not appear anywhere on screen.
        assertNull(find(root, TextView.class, "工作室作品归档规范"));

        tap(clickable(find(root, TextView.class, "新员工入职须知")));
        // Peeked before next consumes it, because receiveResult below needs this same intent to
        // deliver the detail's result.
        Intent opened = shadowOf(main).peekNextStartedActivity();
        Activity detail = next(main);
        waitFor(() -> "新员工入职须知".equals(text(detail, R.id.title_details)));
        assertEquals("制度规范", text(detail, R.id.tag_details));
        assertEquals("星河科技", text(detail, R.id.company));
        // One reader and four unread; the signed-in user is listed among the readers and another
        // member among the unread.
        assertEquals("已读 (1)", text(detail, R.id.readUser_details));
        assertEquals("未读 (4)", text(detail, R.id.unReadNum_details));
        assertNotNull(find(detail.findViewById(R.id.rv_readUser), TextView.class, "张伟"));
        assertNotNull(find(detail.findViewById(R.id.rv_unreadUser), TextView.class, "陈静"));

        // Hands the detail screen's result code back to MainActivity; the wait below passes only
        // once the first row's view count reads 1.
        shadowOf(main).receiveResult(opened, shadowOf(detail).getResultCode(), new Intent());
        waitFor(() -> "1".equals(((TextView) list.getChildAt(0).findViewById(R.id.study_eyeNum2)).getText().toString()));
    }

    /** A document opened while the server cannot be reached stays open and asks to try again. */
    @Test
    public void documentOpenedOfflineAsksToTryAgain() throws Exception {
        openStudyTab();
        // Stopping the server after the list loaded makes only the detail request fail.
        StandInServer.stop();
        tap(clickable(find(root, TextView.class, "新员工入职须知")));
        Activity detail = next(main);
        waitFor(() -> "请稍后重试!".equals(lastToast()));
        // After the failure toast the detail screen is still open.
        assertFalse(detail.isFinishing());
    }

    /** The search screen finds documents by a word of their title and by a picked label. */
    @Test
    public void searchFindsDocumentsByWordAndByLabel() throws Exception {
        openStudyTab();
        tap(main.findViewById(R.id.ll_search));
        Activity search = next(main);
        // The label flow fills from the server; waiting for one label keeps the taps below from
        // running on an empty flow.
        waitFor(() -> find(search.findViewById(R.id.flow_searchStudy), TextView.class, "技术分享") != null);

        type(search, R.id.edit_studySearch, "入职");
        tap(search.findViewById(R.id.search));
        RecyclerView results = search.findViewById(R.id.rv_searchStudy);
        // Waits both for the list to be shown and for the word search to narrow the results to
        // one.
        waitFor(() -> results.getVisibility() == View.VISIBLE && results.getAdapter().getItemCount() == 1);
        assertNotNull(find(results, TextView.class, "新员工入职须知"));

        // Tapping a label copies its text into the search field, and the search button then runs
        // that text as the query.
        tap(find(search.findViewById(R.id.flow_searchStudy), TextView.class, "技术分享"));
        assertEquals("技术分享", text(search, R.id.edit_studySearch));
        tap(search.findViewById(R.id.search));
        waitFor(() -> find(results, TextView.class, "前端性能优化实践") != null);
        assertEquals(1, results.getAdapter().getItemCount());
    }
}
