/*
 * Shows who in a group has confirmed a group notice ("已收到") and who has not, as two tabs over
 * one list. The group and the notice come as the "groupId" and "newId" extras; the server's
 * receipt lists (GroupMapper.lookGroupNews) fill the tab counts and the list. The unread tab is
 * shown first.
 */
package com.melnemex.huaxiang.im.im_chat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.im.bean.GroupNewsBean;
import com.melnemex.huaxiang.im.im_chat.adapter.NewReadAdapter;
import com.melnemex.huaxiang.im.im_chat.adapter.NewUnreadAdapter;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The same two lists back both adapters for the whole life of the screen; a response clears and
 * refills them, and the tab labels and adapters then show the new contents.
 */
public class LookGroupNewsActivity extends BaseActivity {

    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.back_s_toolbar)
    RelativeLayout backsToolBar;
    @BindView(R.id.titleToolBar)
    TextView titleToolBar;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.unread_num)
    TextView unreadNum;
    @BindView(R.id.unread_view)
    View unreadView;
    @BindView(R.id.ll_unread)
    LinearLayout llUnread;
    @BindView(R.id.read_num)
    TextView readNum;
    @BindView(R.id.read_view)
    View readView;
    @BindView(R.id.ll_read)
    LinearLayout llRead;
    @BindView(R.id.fl_news)
    FrameLayout mfl_news;

    /**
     * These lists are final and are only cleared and refilled, never replaced, because the same
     * objects are handed to the adapters in initData.
     */
    private final List<GroupNewsBean.DataBean.ReadUserBean> mRead = new ArrayList<>();
    private final List<GroupNewsBean.DataBean.UnreadUserBean> mUnread = new ArrayList<>();
    /**
     * There is one RecyclerView for both tabs; showUnread switches between the lists by swapping
     * its adapter.
     */
    private RecyclerView mRvNews;
    private NewReadAdapter mReadAdapter;
    private NewUnreadAdapter mUnreadAdapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_look_group_news;
    }

    @Override
    public void initData() {
        titleToolBar.setText("通知回执");
        // This lookup and the two adapters below must exist before showUnread runs, since it sets
        // the adapter on this view.
        mRvNews = mfl_news.findViewById(R.id.rv_news);
        // Four users are laid out per row.
        mRvNews.setLayoutManager(new GridLayoutManager(mContext, 4));
        mReadAdapter = new NewReadAdapter(R.layout.look_news_item_layout, mRead);
        mUnreadAdapter = new NewUnreadAdapter(R.layout.look_news_item_layout, mUnread);
        // The unread tab is selected at once with an empty list; the counts and users appear when
        // the request below succeeds.
        showUnread(true);
        JSONObject object = new JSONObject();
        object.put("groupId", getIntent().getStringExtra("groupId"));
        // The extra is read as "newId" but sent to the server under the key "newsId".
        // getStringExtra returns null when an extra is absent.
        object.put("newsId", getIntent().getStringExtra("newId"));
        GroupMapper.lookGroupNews(object.toString(), new OkGoStringCallBack<GroupNewsBean>(mContext, GroupNewsBean.class, false) {
            @Override
            protected void onSuccess2Bean(GroupNewsBean bean) {
                // With no data the lists and count labels are left as they were.
                if (bean.getData() == null) {
                    return;
                }
                // Both lists are cleared before filling so that a repeated response does not
                // duplicate users.
                mRead.clear();
                mUnread.clear();
                // A missing list counts as empty, so its tab shows 0.
                if (bean.getData().getReadUser() != null) {
                    mRead.addAll(bean.getData().getReadUser());
                }
                if (bean.getData().getUnreadUser() != null) {
                    mUnread.addAll(bean.getData().getUnreadUser());
                }
                // For example, three read users and five unread give "已收到(3)" and "未收到(5)".
                readNum.setText("已收到(" + mRead.size() + ")");
                unreadNum.setText("未收到(" + mUnread.size() + ")");
                // Both adapters are notified because only one is attached, and the other must be
                // current when its tab is chosen.
                mReadAdapter.notifyDataSetChanged();
                mUnreadAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Puts the unread (true) or the read list under the tabs and underlines its tab.
     */
    private void showUnread(boolean unread) {
        mRvNews.setAdapter(unread ? mUnreadAdapter : mReadAdapter);
        // INVISIBLE rather than GONE keeps the underline's space, so the tab row keeps its size
        // when the tabs switch.
        unreadView.setVisibility(unread ? View.VISIBLE : View.INVISIBLE);
        readView.setVisibility(unread ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The back area closes the screen; each tab area shows its own list.
     */
    @OnClick({R.id.back_s_toolbar, R.id.ll_unread, R.id.ll_read})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_s_toolbar:
                finish();
                break;
            case R.id.ll_unread:
                showUnread(true);
                break;
            case R.id.ll_read:
                showUnread(false);
                break;
        }
    }
}
