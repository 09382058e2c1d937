package com.melnemex.huaxiang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.melnemex.huaxiang.AppTest;
import com.melnemex.huaxiang.R;

import okhttp3.Dispatcher;

import org.junit.Test;

/** The search that the contacts tab opens, over notices, to-dos, study documents, friends and group chats. */
public class SearchTest extends AppTest {

    private Activity search;

    /** Searches once the earlier search's answers are in (a late answer would fill the page with the old words). */
    private void search(String words) throws Exception {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> calls.runningCallsCount() == 0);
        type(search, R.id.edit_searchHome, words);
        tap(search.findViewById(R.id.searchHome));
    }

    /** The text of the page's list once it shows, or null when the list stays empty. */
    private String shows(int list, String text) throws Exception {
        RecyclerView rows = search.findViewById(list);
        waitFor(() -> rows.getAdapter() != null);
        return find(rows, TextView.class, text) == null ? null : text;
    }

    /** An empty box asks for words; each page lists what it finds for the words, and only that. */
    @Test
    public void eachPageFindsItsOwn() throws Exception {
        serverPost("/workflow/submit", "{\"approverId\":\"u0000000001\",\"title\":\"五一加班申请\",\"categoryName\":\"加班\",\"content\":\"两天\"}",
                bearer("13800000002", "222222"));
        Activity main = mainTab("13800000001", "111111", "通讯录");
        View contacts = (View) main.findViewById(R.id.vp_txl).getParent();
        tap(contacts.findViewById(R.id.search));
        search = next(main);
        search("");
        assertEquals("请输入搜索内容!", lastToast());

        search("五一");
        waitFor(() -> shows(R.id.rv_search_announcement, "五一放假通知") != null && shows(R.id.rv_search_backlog, "五一加班申请") != null);
        assertNull(shows(R.id.search_HomeStudy, "安全生产月学习资料"));

        search("安全");
        waitFor(() -> shows(R.id.search_HomeStudy, "安全生产月学习资料") != null && shows(R.id.rv_search_announcement, "五一放假通知") == null);

        search("李");
        waitFor(() -> shows(R.id.rv_searchFriend, "李娜") != null);
        assertNull(shows(R.id.rv_searchFriend, "赵磊"));

        search("研发");
        waitFor(() -> shows(R.id.rv_searchGroupChat, "研发部群") != null);
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.rv_searchGroupChat)).getAdapter().getItemCount());
    }
}
