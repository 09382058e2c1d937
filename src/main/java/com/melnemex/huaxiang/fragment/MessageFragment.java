package com.melnemex.huaxiang.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.flyco.tablayout.widget.MsgView;
import com.google.zxing.client.android.MNScanManager;
import com.google.zxing.client.android.model.MNScanConfig;
import com.google.zxing.client.android.other.MNScanCallback;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.QrUserInfoActivity;
import com.melnemex.huaxiang.activity.friend.AddFriendActivity;
import com.melnemex.huaxiang.activity.friend.FriendApplyListActivity;
import com.melnemex.huaxiang.adapter.TabViewpagerAdapter;
import com.melnemex.huaxiang.base.BaseFragment;
import com.melnemex.huaxiang.bean.EventAddFriend;
import com.melnemex.huaxiang.bean.EventHomeRefreshBean;
import com.melnemex.huaxiang.bean.TabEntity;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.message.FriendFragment;
import com.melnemex.huaxiang.fragment.message.GroupFragment;
import com.melnemex.huaxiang.fragment.message.MsgFragment;
import com.melnemex.huaxiang.im.CreateGroupChatActivity;
import com.melnemex.huaxiang.im.JoinGroupChatActivity;
import com.melnemex.huaxiang.utils.ScreenUtils;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.zaaach.toprightmenu.MenuItem;
import com.zaaach.toprightmenu.TopRightMenu;

import io.rong.imkit.manager.UnReadMessageManager;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment {
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.tl)
    CommonTabLayout tl;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.friend_apply)
    TextView friend_apply;
    private MsgFragment msgFragment;
    private FriendFragment friendFragment;
    private GroupFragment groupFragment;
    private ArrayList<Fragment> mListFragment = new ArrayList<>();
    private TopRightMenu mTopRightMenu;
    private String[] mTitles = {"消息", "好友", "群组", "通知", "待办"};
    private int[] mIconSelectIds = {
            R.mipmap.message_selected_icon, R.mipmap.message_selected_icon,
            R.mipmap.message_selected_icon, R.mipmap.message_selected_icon, R.mipmap.message_selected_icon};
    private int[] mIconUnselectIds = {
            R.mipmap.message_unselected_icon, R.mipmap.message_unselected_icon,
            R.mipmap.message_unselected_icon, R.mipmap.message_unselected_icon, R.mipmap.message_unselected_icon};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private Conversation.ConversationType[] conversationTypes = {
            Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP};
    private MNScanConfig mnScanConfig;
    private int REQUESTCODE = 201;
    private ArrayList<String> mPermission = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.message_fragment_layout;
    }

    @Override
    protected boolean isNeedInitEventBus() {
        return true;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        msgFragment = new MsgFragment();
        friendFragment = new FriendFragment();
        groupFragment = new GroupFragment();
        mListFragment.add(msgFragment);
        mListFragment.add(friendFragment);
        mListFragment.add(groupFragment);
        // the home pages that have no host of their own (通知, then 待办) follow the three
        mListFragment.add(new AnnouncementFragment());
        mListFragment.add(new BacklogFragment());
        initMenu();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        TabViewpagerAdapter adapter = new TabViewpagerAdapter(getChildFragmentManager(), mTitles, mListFragment);
        vp.setAdapter(adapter);
        tl.setTabData(mTabEntities);
        tl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                // tapping the page's tab again reloads the home lists from their first page
                EventBus.getDefault().post(new EventHomeRefreshBean());

            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tl.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        friend_apply.setOnClickListener(v -> {
            startActivity(new Intent(mContext, FriendApplyListActivity.class));
        });
        getUnreadMessage();
    }

    @Override
    protected void onInitData() {
    }

    private void initMenu() {
        mTopRightMenu = new TopRightMenu(getActivity());
        List<MenuItem> list = new ArrayList<>();
        list.add(new MenuItem(R.mipmap.group_chat_icon, "创建群聊"));
        list.add(new MenuItem(R.mipmap.add_friend_icon, "加好友"));
        list.add(new MenuItem(R.mipmap.scan_gray_icnon, "扫一扫"));
        mTopRightMenu
                .setHeight(ScreenUtils.dp2px(mContext, 160))
                .setWidth(ScreenUtils.dp2px(mContext, 140))
                .showIcon(true)
                .dimBackground(true)
                .needAnimationStyle(true)
                .setAnimationStyle(R.style.popwin_anim_style)
                .addMenuList(list)
                .setOnMenuItemClickListener((i) -> {
                    if (i == 1) {
                        Intent intent = new Intent(mContext, AddFriendActivity.class);
                        startActivity(intent);
                    } else if (i == 0) {
                        Intent intent = new Intent(mContext, CreateGroupChatActivity.class);
                        startActivity(intent);
                    } else if (i == 2) {
                        mPermission.clear();
                        mPermission.add(Manifest.permission.CAMERA);
                        mPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                        mPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        getPermissions(REQUESTCODE, mPermission);
                    }
                });
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTopRightMenu.showAsDropDown(ivMenu, -ScreenUtils.dp2px(mContext, 100), 0);
            }
        });
    }

    private void getUnreadMessage() {
        UnReadMessageManager.getInstance().addObserver(conversationTypes, i -> {
            if (i > 0 || AppConfig.getFriendApply(mContext).equals("yes")) {
                tl.showDot(0);
                MsgView msgView = tl.getMsgView(0);
                if (msgView != null) {
                    UnreadMsgUtils.setSize(msgView, dp2px(8));
                }
                friend_apply.setVisibility(AppConfig.getFriendApply(mContext).equals("yes") ? View.VISIBLE : View.GONE);
            } else {
                tl.hideMsg(0);
                friend_apply.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void doSomeThings(int requestCode) {
        super.doSomeThings(requestCode);
        if (requestCode == REQUESTCODE) {
            if (mnScanConfig == null)
                mnScanConfig = new com.google.zxing.client.android.model.MNScanConfig.Builder()
                        .isShowVibrate(false)
                        .isShowBeep(true)
                        .isShowPhotoAlbum(true)
                        .isShowLightController(true)
                        .setScanHintText("请将二维码放入框中")
                        .isShowZoomController(false)
                        .setFullScreenScan(true)
                        .builder();
            MNScanManager.startScan(getActivity(), mnScanConfig, new MNScanCallback() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {
                    switch (resultCode) {
                        // scan succeeded
                        case 0:
                            String scanResult = data.getStringExtra("INTENT_KEY_RESULT_SUCCESS");
                            if (scanResult.contains("type") && scanResult.contains("user_addFriend")) {
                                Intent intent = new Intent(mContext, QrUserInfoActivity.class);
                                intent.putExtra("info", scanResult);
                                startActivity(intent);
                            } else if (scanResult.contains("type") && scanResult.contains("user_addGroupChat")) {
                                Intent intent = new Intent(mContext, JoinGroupChatActivity.class);
                                intent.putExtra("info", scanResult);
                                startActivity(intent);
                            }
                            break;
                        // scan cancelled
                        case 2:
                            ToastUtils.showShortToastCenter(mContext, "取消扫码");
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    protected int dp2px(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inform(EventAddFriend bean) {
        getUnreadMessage();
    }
}
