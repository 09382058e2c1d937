/*
 * Shows who in a group chat has read one of the user's messages and who has not, as two tabs. The
 * group comes as the "groupId" extra and the ids of the members who sent a read receipt as the
 * "data" extra; the members (RongImMapper.getGroupInfo), the user left out, are split into the two
 * lists before the tabs are built.
 */
package com.melnemex.huaxiang.im.im_chat;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.adapter.TabViewpagerAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.bean.TabEntity;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.im.bean.GroupInfoBean;
import com.melnemex.huaxiang.im.im_chat.fragment.ReadReceiptFragment;
import com.melnemex.huaxiang.im.im_chat.fragment.UnreadReceiptFragment;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.RongImMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * initData makes one load only, so the two lists and their counts reflect the group reply as it
 * stood when the screen opened.
 */
public class GroupReceiptActivity extends BaseActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_group_receipt;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.title_toolBar)).setText("消息接收人列表");
        findViewById(R.id.backs_toolBar).setOnClickListener(v -> finish());
        // May be null if the caller sent no "data" extra. In that case every member except the
        // user lands in the unread tab.
        List<String> readIds = getIntent().getStringArrayListExtra("data");
        // The user's own id, so the sender is not listed as a reader or non-reader of their own
        // message.
        String me = AppConfig.getUserId(mContext);
        JSONObject object = new JSONObject();
        object.put("id", getIntent().getStringExtra("groupId"));
        RongImMapper.getGroupInfo(object.toString(), new OkGoStringCallBack<GroupInfoBean>(mContext, GroupInfoBean.class, false) {
            @Override
            protected void onSuccess2Bean(GroupInfoBean bean) {
                ArrayList<GroupInfoBean.DataBean.UserVosBean> read = new ArrayList<>();
                ArrayList<GroupInfoBean.DataBean.UserVosBean> unread = new ArrayList<>();
                for (GroupInfoBean.DataBean.UserVosBean user : bean.getData().getUserVos()) {
                    // equals is called on the member's id, so a member with a null userId would
                    // throw. A null id for the user only makes every comparison false.
                    if (user.getUserId().equals(me)) {
                        continue;
                    }
                    // Example: members me, a, b and c with readIds [a, c] give read [a, c] and
                    // unread [b], with the titles 已读(2) and 未读(1).
                    if (readIds != null && readIds.contains(user.getUserId())) {
                        read.add(user);
                    } else {
                        unread.add(user);
                    }
                }
                // showTabs runs only from here, so the pager has no adapter until this reply is
                // handled.
                showTabs(read, unread);
            }
        });
    }

    private void showTabs(ArrayList<GroupInfoBean.DataBean.UserVosBean> read, ArrayList<GroupInfoBean.DataBean.UserVosBean> unread) {
        // The counts are fixed into the titles once, from the list sizes at build time.
        String[] titles = {"已读(" + read.size() + ")", "未读(" + unread.size() + ")"};
        ReadReceiptFragment readFragment = new ReadReceiptFragment();
        readFragment.setData(read);
        UnreadReceiptFragment unreadFragment = new UnreadReceiptFragment();
        unreadFragment.setData(unread);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(readFragment);
        fragments.add(unreadFragment);
        // Both tabs use the same pair of icons; only the titles differ.
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (String title : titles) {
            tabs.add(new TabEntity(title, R.mipmap.message_selected_icon, R.mipmap.message_unselected_icon));
        }
        ViewPager pager = findViewById(R.id.vp);
        CommonTabLayout tabLayout = findViewById(R.id.tl);
        pager.setAdapter(new TabViewpagerAdapter(getSupportFragmentManager(), titles, fragments));
        tabLayout.setTabData(tabs);
        // The tab bar and the pager are kept in step both ways: a tab tap moves the pager, and a
        // swipe moves the tab indicator.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                pager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }
        });
    }
}
