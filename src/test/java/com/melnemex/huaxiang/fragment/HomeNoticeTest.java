/*
 * Tests the notice feed in the home page's messages tab. Rows are found by their title text and
 * climbed up to their row view. The pin dialog is reached by long-pressing a row, and its single
 * option text must match the notice's current state before it is tapped. One test signs in, loads
 * the feed and checks row order, the pin marker, the team and the time. It then pins, unpins,
 * publishes a new notice through the server and opens a notice, checking the order and server
 * state after each step.
 */
package com.melnemex.huaxiang.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.AppTest;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.MainActivity;
import com.melnemex.huaxiang.activity.mine.NoticeDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** The home page's notice feed (通知, beside the chats in the messages tab). */
public class HomeNoticeTest extends AppTest {

    private MainActivity main;

    private RecyclerView feed() {
        return main.findViewById(R.id.rv_announcement);
    }

    /** The titles of the feed's rows, top to bottom. */
    private String titles() {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < feed().getChildCount(); i++) {
            titles.append(((TextView) feed().getChildAt(i).findViewById(R.id.title_list)).getText()).append(' ');
        }
        return titles.toString().trim();
    }

    /**
     * Climbs from the text view matching the title up to the feed's direct child, the row view
     * that takes the long press and the tap.
     */
    private View row(String title) {
        View text = find(feed(), TextView.class, title);
        while (text.getParent() != feed()) {
            text = (View) text.getParent();
        }
        return text;
    }

    /**
     * Walks up from the tab label, starting with the label itself, to the first view with a click
     * listener and taps that. This way a tab whose listener sits on its container still gets the
     * tap.
     */
    private void tapTopTab(String title) {
        View tab = find(main.findViewById(R.id.tl), TextView.class, title);
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tap(tab);
    }

    /** Long-presses the row with that title and taps the option the dialog offers, which must be the given one. */
    private void pinOption(String title, String option) throws Exception {
        row(title).performLongClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView top = dialog.findViewById(R.id.tv_top);
        // The option reads "置顶" for a notice that is not pinned and "取消置顶" for a pinned one, so
        // this assertion also checks the pin state the dialog was built from.
        assertEquals(option, top.getText().toString());
        tap(top);
    }

    /** The feed lists the teams' notices with the user's pins first; pin and unpin move them; a tap opens one. */
    @Test
    public void homeFeedPinsUnpinsAndOpensNotices() throws Exception {
        signIn("13800000001", "111111");
        main = start(MainActivity.class);
        tapTopTab("通知");
        waitFor(() -> feed() != null && feed().getChildCount() == 3);
        assertEquals("新员工手册 季度总结会议 五一放假通知", titles());
        // Only the first row, the pinned 新员工手册, shows the pin marker at the start.
        assertEquals(View.VISIBLE, feed().getChildAt(0).findViewById(R.id.top_status).getVisibility());
        assertEquals("星河科技", ((TextView) feed().getChildAt(1).findViewById(R.id.user_backlog)).getText().toString());
        assertEquals("04-28 09:00", ((TextView) feed().getChildAt(2).findViewById(R.id.time_list)).getText().toString());

        pinOption("季度总结会议", "置顶");
        // Newly pinned 季度总结会议 goes above the notice that was already pinned.
        waitFor(() -> titles().equals("季度总结会议 新员工手册 五一放假通知"));
        pinOption("新员工手册", "取消置顶");
        // Once unpinned, 新员工手册 moves below the other unpinned notice, to the end.
        waitFor(() -> titles().equals("季度总结会议 五一放假通知 新员工手册"));
        JSONObject list = server("/announcement/inquireAnnouncementList", "{\"current\":\"1\",\"size\":\"12\"}");
        // The server's first record carries highest "1", the pinned notice as the server stores
        // it.
        assertEquals("1", list.getJSONObject("data").getJSONArray("records").getJSONObject(0).getString("highest"));
        assertEquals(View.GONE, feed().getChildAt(2).findViewById(R.id.top_status).getVisibility());

        // a notice published meanwhile shows once the tab is tapped again
        server("/announcement/addAnnouncement", "{\"teamId\":\"t1\",\"title\":\"消防演练\",\"content\":\"周三上午\"}");
        tapTopTab("通知");
        // The new notice appears only after the tab is tapped again. It is placed after the pinned
        // notice and ahead of the other unpinned ones.
        waitFor(() -> titles().equals("季度总结会议 消防演练 五一放假通知 新员工手册"));

        tap(row("五一放假通知"));
        // Tapping a row starts the details screen straight away, so the intent is read without
        // waiting.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(NoticeDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("n1", opened.getStringExtra("id"));
        // The feed stays shown after the details screen starts.
        assertTrue(feed().isShown());
    }
}
