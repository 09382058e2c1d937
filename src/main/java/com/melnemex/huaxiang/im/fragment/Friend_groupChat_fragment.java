/*
 * Shows the user's friends as a checkable list and creates a group chat from the checked ones.
 * getData loads friend pages into mFriendList, which the adapter renders. Item taps and the "all"
 * toggle flip each record's selected flag, then rebuild mSelectedFriendList and rewrite the
 * counter labels. The confirm button sends the selected friends plus the current user as members
 * to the group-creation request. On success it posts an event, opens the new group conversation
 * and finishes the hosting activity. mAllNum, taken from the first page's total, is the
 * denominator in every counter.
 */
package com.melnemex.huaxiang.im.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseFragment;
import com.melnemex.huaxiang.bean.EventCreateGroupBean;
import com.melnemex.huaxiang.bean.MyFriendBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.adapter.GroupChatFriendAdapter;
import com.melnemex.huaxiang.im.bean.CreateGroupChatBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.RongImMapper;
import com.melnemex.huaxiang.net.urls.UserMapper;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.melnemex.huaxiang.view.WaveSideBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName Friend_groupChat_fragment
 * @Description 好友创建群聊
 */
public class Friend_groupChat_fragment extends BaseFragment {
    /**
     * These view fields are assigned by the matching ViewBinding when the fragment is bound and
     * set back to null on unbind, so they are only usable in between.
     */
    @BindView(R.id.rv_friend)
    RecyclerView rvFriend;
    @BindView(R.id.smart_friend)
    SmartRefreshLayout smartFriend;
    @BindView(R.id.waveSideBar)
    WaveSideBarView waveSideBar;
    @BindView(R.id.ensure)
    TextView ensure;
    @BindView(R.id.rl_dialog)
    LinearLayout rl_dialog;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.all)
    ImageView all;
    @BindView(R.id.select_num)
    TextView selectNum;

    /**
     * Built in initAdapter over mFriendList; every change to that list or its selected flags is
     * followed by notifyDataSetChanged.
     */
    private GroupChatFriendAdapter mFriendAdapter;
    /**
     * 1-based page index sent as "current"; when it is 1 the response replaces the list and resets
     * the total instead of appending.
     */
    private int mPage = 1;
    /**
     * All loaded friend records in display order; the positions passed to the item click listener
     * index into this list.
     */
    private ArrayList<MyFriendBean.DataBean.RecordsBean> mFriendList = new ArrayList<>();
    /**
     * The records of mFriendList whose selected flag is set, kept in list order because it is
     * rebuilt by a full scan after each item tap.
     */
    private ArrayList<MyFriendBean.DataBean.RecordsBean> mSelectedFriendList = new ArrayList<>();
    /**
     * Server-reported total as a string, stored only when page 1 arrives and null before the first
     * response.
     */
    private String mAllNum;
    /**
     * True when the "all" toggle shows selected; it decides whether the next tap on it clears or
     * selects every loaded friend.
     */
    private boolean mType = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.friend_groupchat_fragment_layout;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {

        smartFriend.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mPage = mPage + 1;
                getData();
                smartFriend.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 before getData makes the success callback clear the list and
                // reread the total rather than append.
                mPage = 1;
                getData();
                // Called right after the request is started, not when it answers, so the refresh
                // indicator closes before the new data arrives.
                smartFriend.finishRefresh();
            }
        });

        // The adapter must exist before getData runs, since the success callback calls
        // mFriendAdapter.notifyDataSetChanged.
        initAdapter();
        //获取好友
        getData();

    }

    /**
     * Requests page mPage, 12 records per page, for the current user with state "1", sending the
     * parameters as a JSON string. Page 1 clears the list and the selection and resets the labels,
     * e.g. a total of "30" gives "确定 (0/30)", while later pages only append their records.
     */
    private void getData() {
        HashMap<String, String> param = new HashMap<>();
        param.put("current", String.valueOf(mPage));
        param.put("size", "12");
        param.put("userId", AppConfig.getUserId(mContext));
        param.put("state", "1");
        UserMapper.getMyFriendData(JSON.toJSONString(param),
                new OkGoStringCallBack<MyFriendBean>(mContext, MyFriendBean.class, false) {
                    @Override
                    protected void onSuccess2Bean(MyFriendBean bean) {
                        if (mPage == 1) {
                            mFriendList.clear();
                            mSelectedFriendList.clear();
                            mType = false;
                            all.setImageResource(R.mipmap.dot_unselected_icon);
                            selectNum.setText("已选择:" + mSelectedFriendList.size() + "人");
                            mAllNum = bean.getData().getTotal();
                            ensure.setText("确定 (" + "0" + "/" + mAllNum + ")");
                        }
                        mFriendList.addAll(bean.getData().getRecords());
                        mFriendAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvFriend.setLayoutManager(layoutManager);
        mFriendAdapter = new GroupChatFriendAdapter(R.layout.myfriend_check_item_layout, mFriendList);
        rvFriend.setAdapter(mFriendAdapter);

        mFriendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips only the tapped record's flag; the selected list and labels are then
                // derived from all flags, not from this one change.
                if (mFriendList.get(position).isSelected()) {
                    mFriendList.get(position).setSelected(false);
                } else {
                    mFriendList.get(position).setSelected(true);
                }

                mSelectedFriendList.clear();
                for (int i = 0; i < mFriendList.size(); i++) {
                    if (mFriendList.get(i).isSelected()) {
                        mSelectedFriendList.add(mFriendList.get(i));
                    }
                }

                // Compares counts as strings: 30 selected against total "30" turns the toggle on.
                // With 12 of 30 loaded and all 12 checked, "12" is not "30", so it stays off.
                if (String.valueOf(mSelectedFriendList.size()).equals(mAllNum)) {
                    all.setImageResource(R.mipmap.dot_selected_icon);
                    mType = true;
                } else {
                    all.setImageResource(R.mipmap.dot_unselected_icon);
                    mType = false;
                }
                selectNum.setText("已选择:" + mSelectedFriendList.size() + "人");
                ensure.setText("确定 (" + mSelectedFriendList.size() + "/" + mAllNum + ")");
                mFriendAdapter.notifyDataSetChanged();
            }
        });

        waveSideBar.setOnTouchLetterChangeListener(letter -> {
            // 该字母首次出现的位置
            int position = mFriendAdapter.getLetterPosition(letter);
            if (position != -1) {
                rvFriend.scrollToPosition(position);
                LinearLayoutManager mLayoutManager =
                        (LinearLayoutManager) rvFriend.getLayoutManager();
                // scrollToPositionWithOffset with offset 0 puts the matched item at the top,
                // whereas scrollToPosition alone only brings it into view.
                mLayoutManager.scrollToPositionWithOffset(position, 0);
            }

        });
    }

    @Override
    protected void onInitData() {

    }

    /**
     * Bound by the ViewBinding to both the toggle and the confirm button, so the view id decides
     * the action.
     */
    @OnClick({R.id.all, R.id.ensure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all:
                // mType true means everything is currently selected, so this tap clears every flag
                // and empties the selected list.
                if (mType) {
                    mType = false;
                    all.setImageResource(R.mipmap.dot_unselected_icon);
                    for (int i = 0; i < mFriendList.size(); i++) {
                        mFriendList.get(i).setSelected(false);
                    }
                    mSelectedFriendList.clear();
                    selectNum.setText("已选择:" + mSelectedFriendList.size() + "人");
                    ensure.setText("确定 (" + mSelectedFriendList.size() + "/" + mAllNum + ")");
                } else {
                    mType = true;
                    all.setImageResource(R.mipmap.dot_selected_icon);
                    for (int i = 0; i < mFriendList.size(); i++) {
                        mFriendList.get(i).setSelected(true);
                    }
                    mSelectedFriendList.clear();
                    // Selects only what has been loaded, so the counters read loaded over total,
                    // e.g. "确定 (12/30)" after one page of a 30-friend list.
                    mSelectedFriendList.addAll(mFriendList);
                    selectNum.setText("已选择:" + mSelectedFriendList.size() + "人");
                    ensure.setText("确定 (" + mSelectedFriendList.size() + "/" + mAllNum + ")");
                }
                mFriendAdapter.notifyDataSetChanged();
                break;
            case R.id.ensure:
                // With nothing selected, a toast is shown and no request is sent.
                if (mSelectedFriendList.size() < 1) {
                    ToastUtils.showShortToastCenter(mContext, "请选择群聊人员!");
                    return;
                }
                JSONObject paramJson = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < mSelectedFriendList.size(); i++) {
                    JSONObject object = new JSONObject();
                    // Each member object carries the friend's friendId as "id" and the friend's
                    // name.
                    object.put("id", mSelectedFriendList.get(i).getFriendId());
                    object.put("name", mSelectedFriendList.get(i).getName());
                    jsonArray.add(object);
                }
                //自己
                UserInfoBean userInfo = AppConfig.getUserInfo(mContext);
                // The current user is appended last with the userId and nickName from the stored
                // user info, so the member list holds the selection plus the creator.
                JSONObject object = new JSONObject();
                object.put("id", userInfo.getData().getUserId());
                object.put("name", userInfo.getData().getNickName());
                jsonArray.add(object);

                // The request body has the form {"members":[{"id":…,"name":…},…]}.
                paramJson.put("members", jsonArray);
                //创建群聊
                RongImMapper.createGroupChat(paramJson.toString(),
                        new OkGoStringCallBack<CreateGroupChatBean>(mContext, CreateGroupChatBean.class, false) {
                            @Override
                            protected void onSuccess2Bean(CreateGroupChatBean bean) {
                                // When the response has no data nothing happens and the screen
                                // stays open.
                                if (bean.getData() != null) {
                                    // The create-group event is posted to EventBus subscribers
                                    // before the route and finish calls.
                                    EventBus.getDefault().post(new EventCreateGroupBean());
                                    String toUid = bean.getData().getId();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("title", bean.getData().getName());
                                    bundle.putString("ConversationType", "group");
                                    bundle.putString("toUid", toUid);
                                    // The bundle carries the group name as title, the type "group"
                                    // and the group id; the hosting activity is finished
                                    // afterwards.
                                    RouteUtils.routeToConversationActivity(mContext, Conversation.ConversationType.GROUP, toUid, bundle);
                                    getActivity().finish();
                                }
                            }
                        });
                break;
        }
    }
}
