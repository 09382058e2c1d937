/*
 * Keeps three lists: every friend from one request, the host's picks, and the group's current
 * members. showTicks recomputes every friend's tick from the picks and members after each change,
 * so the selected flag on a friend row is derived and never the source of truth. The host Activity
 * must implement MyFriendListener, because onAttach casts it. setHasUser does not redraw, so it
 * should run before the friends arrive.
 */
package com.melnemex.huaxiang.im.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseFragment;
import com.melnemex.huaxiang.bean.MyFriendBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.im.adapter.GroupChatFriendAdapter;
import com.melnemex.huaxiang.im.bean.GroupInfoBean;
import com.melnemex.huaxiang.im.bean.SelectedUserBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.UserMapper;
import com.melnemex.huaxiang.view.WaveSideBarView;

import java.util.ArrayList;

/**
 * The friends tab of the pickers that add people to an existing group (EditGroupUserActivity and
 * the study grouping screen), beside EditGroup_groupChat_fragment. Lists all of the user's
 * friends with a tick each. The host's selection comes in through updateData; friends already in
 * the group (setHasUser) show ticked and ignore taps. Each tap sends the whole selection back
 * through MyFriendListener.sendUser.
 */
public class EditFriend_groupChat_fragment extends BaseFragment {

    private final ArrayList<MyFriendBean.DataBean.RecordsBean> mFriendList = new ArrayList<>();
    private final ArrayList<SelectedUserBean> mSelectedList = new ArrayList<>();
    /**
     * setHasUser replaces this reference instead of copying into it, so later changes to the
     * caller's list show up here at the next showTicks.
     */
    private ArrayList<GroupInfoBean.DataBean.UserVosBean> mHasList = new ArrayList<>();
    private GroupChatFriendAdapter mAdapter;
    private MyFriendListener myFriendListener;

    @Override
    protected int getLayoutId() {
        return R.layout.edit_friend_groupchat_fragment_layout;
    }

    @Override
    protected void initView() {
        RecyclerView rvFriend = getView().findViewById(R.id.rv_friend);
        rvFriend.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new GroupChatFriendAdapter(R.layout.myfriend_check_item_layout, mFriendList);
        rvFriend.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyFriendBean.DataBean.RecordsBean friend = mFriendList.get(position);
            // Members can't be toggled. Their tick comes from mHasList, and the host is not told
            // about the tap.
            if (isMember(friend.getFriendId())) {
                return;
            }
            // A tap on a picked friend removes it and a tap on an unpicked one appends a new bean.
            // The list therefore holds each id at most once, as long as updateData brings no
            // duplicates.
            int index = indexOfSelected(friend.getFriendId());
            if (index >= 0) {
                mSelectedList.remove(index);
            } else {
                SelectedUserBean bean = new SelectedUserBean();
                bean.setUserId(friend.getFriendId());
                bean.setName(friend.getName());
                bean.setAvatar(friend.getAvatar());
                mSelectedList.add(bean);
            }
            showTicks();
            // The list sent is this fragment's own field, which later taps and updateData change
            // in place.
            myFriendListener.sendUser(mSelectedList);
        });
        WaveSideBarView sideBar = getView().findViewById(R.id.waveSideBar);
        sideBar.setOnTouchLetterChangeListener(letter -> {
            int position = mAdapter.getLetterPosition(letter);
            // -1 is taken to mean that no friend sits under that letter, and the list then stays
            // where it is.
            if (position != -1) {
                ((LinearLayoutManager) rvFriend.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        JSONObject param = new JSONObject();
        param.put("current", "1");
        // One page of up to 9999 records, so the whole friend list comes in a single request and
        // no paging is done.
        param.put("size", "9999");
        param.put("userId", AppConfig.getUserId(mContext));
        param.put("state", "1");
        UserMapper.getMyFriendData(param.toString(), new OkGoStringCallBack<MyFriendBean>(mContext, MyFriendBean.class, false) {
            @Override
            protected void onSuccess2Bean(MyFriendBean bean) {
                mFriendList.clear();
                // Replaces the friends rather than appending, then derives the ticks again from
                // picks and members that may have arrived before this reply.
                mFriendList.addAll(bean.getData().getRecords());
                showTicks();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host Activity does not implement MyFriendListener.
        myFriendListener = (MyFriendListener) context;
    }

    /** The host's current selection, from another tab or the search screen. */
    public void updateData(ArrayList<SelectedUserBean> data) {
        // Copies the host's entries into this fragment's own list. If this runs before initView,
        // showTicks only updates the flags, because mAdapter is still null.
        mSelectedList.clear();
        mSelectedList.addAll(data);
        showTicks();
    }

    public void setHasUser(ArrayList<GroupInfoBean.DataBean.UserVosBean> hasUser) {
        // No redraw here; the new members take effect at the next showTicks, which a tap,
        // updateData or the friend reply triggers.
        mHasList = hasUser;
    }

    private void showTicks() {
        for (MyFriendBean.DataBean.RecordsBean friend : mFriendList) {
            // Example: with members {a} and picks {b}, friends a, b and c get ticks true, true and
            // false.
            friend.setSelected(isMember(friend.getFriendId()) || indexOfSelected(friend.getFriendId()) >= 0);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private boolean isMember(String userId) {
        for (GroupInfoBean.DataBean.UserVosBean member : mHasList) {
            // equals is called on the member's id, so a member with a null userId throws here.
            if (member.getUserId().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A linear scan by id that returns -1 when the id is absent. The tap handler uses this to
     * choose between add and remove.
     */
    private int indexOfSelected(String userId) {
        for (int i = 0; i < mSelectedList.size(); i++) {
            if (mSelectedList.get(i).getUserId().equals(userId)) {
                return i;
            }
        }
        return -1;
    }

    public interface MyFriendListener {
        void sendUser(ArrayList<SelectedUserBean> userBeans);
    }
}
