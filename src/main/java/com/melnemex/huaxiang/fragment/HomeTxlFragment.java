/*
 * Hosts the contacts area: a three-tab pager with team, friend and group pages, plus a search
 * button and a pop-up menu for creating a group, adding a friend or scanning a QR code. onInitView
 * builds the pages and tab entries in one shared order and wires the tab bar and pager to follow
 * each other. The scan path runs in two steps. The menu's scan item asks for camera and storage
 * permissions with REQUESTCODE. doSomeThings, on that same code, starts the scanner and routes a
 * successful result to the friend or group join screen by matching text in it.
 */
package com.melnemex.huaxiang.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.zxing.client.android.MNScanManager;
import com.google.zxing.client.android.model.MNScanConfig;
import com.google.zxing.client.android.other.MNScanCallback;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.QrUserInfoActivity;
import com.melnemex.huaxiang.activity.SearchActivity;
import com.melnemex.huaxiang.activity.friend.AddFriendActivity;
import com.melnemex.huaxiang.adapter.TabViewpagerAdapter;
import com.melnemex.huaxiang.base.BaseFragment;
import com.melnemex.huaxiang.bean.TabEntity;
import com.melnemex.huaxiang.fragment.message.FriendFragment;
import com.melnemex.huaxiang.fragment.message.GroupFragment;
import com.melnemex.huaxiang.im.CreateGroupChatActivity;
import com.melnemex.huaxiang.im.JoinGroupChatActivity;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;
import com.zaaach.toprightmenu.TopRightMenu;

import java.util.ArrayList;

public class HomeTxlFragment extends BaseFragment {
    @BindView(R.id.tl_txl)
    CommonTabLayout tlTxl;
    @BindView(R.id.vp_txl)
    ViewPager vpTxl;
    @BindView(R.id.iv_menu)
    ImageView iv_menu;

    private BubbleDialog bubbleDialog;
    private FriendFragment friendFragment;
    private GroupFragment groupFragment;
    /**
     * Team page; it is index 0 in both mListFragment and mTitles, followed by the friend and group
     * pages.
     */
    private TxlFragment txlFragment;
    private TopRightMenu mTopRightMenu;
    private MNScanConfig mnScanConfig;
    /**
     * Titles, selected icons and unselected icons are parallel arrays read by the same index, so
     * all three need the same length and order as mListFragment.
     */
    private String[] mTitles = {"团队", "好友", "群组"};
    private int[] mIconSelectIds = {
            R.mipmap.message_selected_icon, R.mipmap.message_selected_icon, R.mipmap.message_selected_icon};
    private int[] mIconUnselectIds = {
            R.mipmap.message_unselected_icon, R.mipmap.message_unselected_icon, R.mipmap.message_unselected_icon};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mListFragment = new ArrayList<>();
    @BindView(R.id.search)
    ImageView search;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        //通讯录
        txlFragment = new TxlFragment();
        //好友
        friendFragment = new FriendFragment();
        //群聊
        groupFragment = new GroupFragment();

        // The order here must match mTitles, since the tab index is used directly as the pager
        // index and the other way round.
        mListFragment.add(txlFragment);
        mListFragment.add(friendFragment);
        mListFragment.add(groupFragment);

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        TabViewpagerAdapter tabViewpagerAdapter = new TabViewpagerAdapter(getChildFragmentManager(), mTitles, mListFragment);
        // A limit of 3 covers both other pages from any of the three, so switching tabs never
        // pushes a page out of the retained range.
        vpTxl.setOffscreenPageLimit(3);
        vpTxl.setAdapter(tabViewpagerAdapter);
        tlTxl.setTabData(mTabEntities);
        // Tab clicks move the pager, and the pager listener below moves the tab on swipes, which
        // keeps the two in step.
        tlTxl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpTxl.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vpTxl.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tlTxl.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A new bubble menu is built on each tap; see initMenu.
        iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initMenu();
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SearchActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Reused list of permissions for the scan request; it is cleared and refilled before each
     * request.
     */
    private ArrayList<String> mPermission = new ArrayList<>();
    /**
     * Request code shared by the permission request in initMenu and the check in doSomeThings.
     */
    private int REQUESTCODE = 201;

    @Override
    protected int getLayoutResource() {
        return R.layout.home_txl_fragment_layout;
    }

    @Override
    protected void onInitData() {

    }

    @Override
    public void doSomeThings(int requestCode) {
        super.doSomeThings(requestCode);
        // Only the scan permission code starts the scanner; other codes do nothing here beyond the
        // super call.
        if (requestCode == REQUESTCODE) {
            // The config is built on the first scan and reused afterwards: vibration off, beep on,
            // album and light buttons shown, zoom hidden, full-screen scan.
            if (mnScanConfig == null) {
                mnScanConfig = new MNScanConfig.Builder()
                        .isShowVibrate(false)
                        .isShowBeep(true)
                        .isShowPhotoAlbum(true)
                        .isShowLightController(true)
                        .setScanHintText("请将二维码放入框中")
                        .isShowZoomController(false)
                        .setFullScreenScan(true)
                        .builder();
            }
            MNScanManager.startScan(getActivity(), mnScanConfig, new MNScanCallback() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {
                    switch (resultCode) {
                        // 扫码成功
                        case 0:
                            // Result code 0 is a successful scan; the text must contain "type" and
                            // one of the two markers, otherwise nothing happens. If both markers
                            // are present, the friend screen wins because it is checked first.
                            // Either way, the full scanned text goes to the next screen as "info".
                            String obj = data.getStringExtra("INTENT_KEY_RESULT_SUCCESS");
                            if (!obj.contains("type") || (!obj.contains("user_addFriend") && !obj.contains("user_addGroupChat"))) {

                            } else {
                                if (obj.contains("user_addFriend")) {
                                    Intent intent = new Intent(mContext, QrUserInfoActivity.class);
                                    intent.putExtra("info", obj);
                                    startActivity(intent);
                                } else if (obj.contains("user_addGroupChat")) {
                                    Intent intent = new Intent(mContext, JoinGroupChatActivity.class);
                                    intent.putExtra("info", obj);
                                    startActivity(intent);
                                }
                            }
                            break;
                        // 取消扫码
                        case 2:
                            // Result code 2 is a cancelled scan; any other result code is ignored.
                            ToastUtils.showShortToastCenter(mContext, "取消扫码");
                            break;
                    }
                }
            });
        }
    }

    private void initMenu() {
        // Builds a fresh bubble dialog anchored on iv_menu on every call, with a white fill,
        // radius 15, and look length and width set to 0.
        BubbleLayout bubbleLayout = new BubbleLayout(mContext);
        //设置内部颜色
        bubbleLayout.setBubbleColor(Color.parseColor("#FFFFFF"));
        //设置圆角
        bubbleLayout.setBubbleRadius(15);
        bubbleLayout.setLookLength(0);
        bubbleLayout.setLookWidth(0);
        View view = LayoutInflater.from(mContext).inflate(R.layout.rv_home_menu_layout, null);
        LinearLayout createGroupChat = view.findViewById(R.id.createGroupChat);
        LinearLayout ll_addFriend = view.findViewById(R.id.ll_addFriend);
        LinearLayout ll_scan = view.findViewById(R.id.ll_scan);
        createGroupChat.setOnClickListener(v -> {
            // Each action closes the dialog first; the lambdas read the bubbleDialog field at
            // click time, and that field is assigned below before the dialog is shown.
            bubbleDialog.dismiss();
            startActivity(new Intent(mContext, CreateGroupChatActivity.class));
        });
        ll_addFriend.setOnClickListener(v -> {
            bubbleDialog.dismiss();
            startActivity(new Intent(mContext, AddFriendActivity.class));
        });
        ll_scan.setOnClickListener(v -> {
            bubbleDialog.dismiss();
            // Camera plus external storage read and write are requested together under
            // REQUESTCODE; the scan itself starts from doSomeThings.
            mPermission.clear();
            mPermission.add(Manifest.permission.CAMERA);
            mPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            mPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            getPermissions(REQUESTCODE, mPermission);
        });
        // Placed at the bottom of iv_menu with a vertical offset of 6; it must be assigned before
        // show so that the click handlers above dismiss this same instance.
        bubbleDialog = new BubbleDialog(mContext).addContentView(view).setClickedView(iv_menu).calBar(true).setOffsetY(6).setBubbleLayout(bubbleLayout).setPosition(BubbleDialog.Position.BOTTOM);
        bubbleDialog.show();
    }
}
