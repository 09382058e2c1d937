/*
 * Search screen that pairs a CommonTabLayout with a ViewPager of five fragments, one per tab.
 * initData builds the fragments and the tab entities, hands the fragments to a
 * TabViewpagerAdapter, and links tab taps and page swipes in both directions. Tapping the search
 * button sends the same query text to every fragment through setSearch, so all tabs search at
 * once. Only onBackPressed posts an EventSearchBean on the default EventBus. The backs button
 * calls finish directly and posts nothing.
 */
package com.melnemex.huaxiang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.adapter.TabViewpagerAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.bean.EventSearchBean;
import com.melnemex.huaxiang.bean.TabEntity;
import com.melnemex.huaxiang.fragment.HomeAnnounceSearchFragment;
import com.melnemex.huaxiang.fragment.HomeBackLogFragment;
import com.melnemex.huaxiang.fragment.HomeFriendSearchFragment;
import com.melnemex.huaxiang.fragment.HomeGroupChatFragment;
import com.melnemex.huaxiang.fragment.HomeStudyFragment;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * @title :搜索
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.edit_searchHome)
    EditText editSearchHome;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.searchHome)
    TextView searchHome;
    @BindView(R.id.top_search)
    RelativeLayout topSearch;
    @BindView(R.id.tl_searchHome)
    CommonTabLayout tlSearchHome;
    @BindView(R.id.vp_searchHome)
    ViewPager vpSearchHome;
    /**
     * These three arrays are read by the same index in initData, so they must have equal lengths.
     * Their order must also match the order in which fragments are added to mListFragment, or
     * titles will label the wrong pages.
     */
    private String[] mTitles = {"通知", "待办", "学习", "好友", "群组"};

    /**
     * Every tab has the same selected and unselected icon, so only the title tells the tabs apart.
     */
    private int[] mIconSelectIds = {
            R.mipmap.message_selected_icon, R.mipmap.message_selected_icon,
            R.mipmap.message_selected_icon, R.mipmap.message_selected_icon,
            R.mipmap.message_selected_icon};

    private int[] mIconUnselectIds = {
            R.mipmap.message_unselected_icon, R.mipmap.message_unselected_icon,
            R.mipmap.message_unselected_icon, R.mipmap.message_unselected_icon,
            R.mipmap.message_unselected_icon};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mListFragment = new ArrayList<>();
    /**
     * Each fragment is also kept in its own field, so onClick can call each one's setSearch
     * without casting entries of mListFragment.
     */
    private HomeFriendSearchFragment homeFriendSearchFragment;

    private HomeAnnounceSearchFragment homeAnnounceSearchFragment;
    private HomeBackLogFragment homeBackLogFragment;
    private HomeGroupChatFragment homeGroupChatFragment;
    private HomeStudyFragment homeStudyFragment;
    @BindView(R.id.backs)
    ImageView backs;


    @Override
    public int bindLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected boolean isNeedStatusImmersion() {
        return true;
    }

    @Override
    public void initData() {

        homeAnnounceSearchFragment = new HomeAnnounceSearchFragment();
        homeBackLogFragment = new HomeBackLogFragment();
        homeStudyFragment = new HomeStudyFragment();
        homeFriendSearchFragment = new HomeFriendSearchFragment();
        homeGroupChatFragment = new HomeGroupChatFragment();
        // The add order fixes the page index: 0 is the announce fragment, then backlog, study,
        // friend and group chat, matching mTitles.
        mListFragment.add(homeAnnounceSearchFragment);
        mListFragment.add(homeBackLogFragment);
        mListFragment.add(homeStudyFragment);
        mListFragment.add(homeFriendSearchFragment);
        mListFragment.add(homeGroupChatFragment);


        // Builds one tab entity per title. With five titles and five icons in each array, this
        // gives five entities for setTabData.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        TabViewpagerAdapter adapter = new TabViewpagerAdapter(getSupportFragmentManager(), mTitles, mListFragment);
        // With five pages, a limit of 5 keeps every other page inside the offscreen range, so no
        // page is dropped when the user switches tabs.
        vpSearchHome.setOffscreenPageLimit(5);
        vpSearchHome.setAdapter(adapter);
        tlSearchHome.setTabData(mTabEntities);
        tlSearchHome.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tap on a tab moves the pager. The page listener below handles the reverse
                // direction, so the strip follows a swipe.
                vpSearchHome.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vpSearchHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted tab in step when the page changes by swiping rather than
                // by a tab tap.
                tlSearchHome.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @OnClick({R.id.backs, R.id.searchHome})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backs:
                finish();
                break;
            case R.id.searchHome:
                // When isFastClick returns false, handling stops here and no fragment is told
                // about the tap.
                if (!StringUtil.isFastClick()) {
                    //双击
                    return;
                }
                // When StringUtil.isSpace reports the text as blank, a centred toast asks for
                // input and the query is not sent.
                if (StringUtil.isSpace(editSearchHome.getText().toString())) {
                    ToastUtils.showShortToastCenter(mContext, "请输入搜索内容!");
                    return;
                }
                // The text is read again for each call, but nothing runs between the reads, so all
                // five fragments get the same string.
                homeAnnounceSearchFragment.setSearch(editSearchHome.getText().toString());
                homeBackLogFragment.setSearch(editSearchHome.getText().toString());
                homeStudyFragment.setSearch(editSearchHome.getText().toString());
                homeFriendSearchFragment.setSearch(editSearchHome.getText().toString());
                homeGroupChatFragment.setSearch(editSearchHome.getText().toString());

                break;
        }
    }

    /**
     * A to-do opened from the search was handled: the 待办 page searches again for the words in the
     * box.
     */
    public void updateBacklog() {
        homeBackLogFragment.setSearch(editSearchHome.getText().toString());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted after super.onBackPressed has started finishing the activity. The event carries
        // no data and only signals that search was left by the back key.
        EventBus.getDefault().post(new EventSearchBean());
    }
}
