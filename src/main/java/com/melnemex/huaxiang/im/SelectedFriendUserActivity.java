/*
 * Lets the user pick friends to add to an existing group chat. initData reads the group id and the
 * current member list from the intent, builds the adapter over mFriendList, and then fetches the
 * friends. When the fetch succeeds, friends who are already members are marked selected. A tap
 * toggles only non-members, and each tap rebuilds the selected list from the flags. The confirm
 * button sends only the non-members in a join request and, on success, returns result code 3 and
 * closes.
 */
package com.melnemex.huaxiang.im;

import android.content.Intent;
import android.view.View;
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
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.bean.MyFriendBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.im.adapter.GroupSelectedUserAdapter;
import com.melnemex.huaxiang.im.bean.GroupInfoBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.RongImMapper;
import com.melnemex.huaxiang.net.urls.UserMapper;
import com.melnemex.huaxiang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectedFriendUserActivity extends BaseActivity {
    @BindView(R.id.title_tool_bar)
    TextView titleToolBar;
    @BindView(R.id.views)
    View views;
    @BindView(R.id.rv_friend)
    RecyclerView rvFriend;
    @BindView(R.id.select_num)
    TextView selectNum;
    @BindView(R.id.rl_dialog)
    LinearLayout rlDialog;
    @BindView(R.id.ensure)
    TextView ensure;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.backs_toolBar)
    RelativeLayout backsToolBar;
    /**
     * Stays 1 in this class, so getData makes a single request for up to 10000 friends rather than
     * paging.
     */
    private int mPage = 1;
    private GroupSelectedUserAdapter mFriendAdapter;
    /**
     * Backs the adapter and is filled in place after the adapter is built on it;
     * notifyDataSetChanged then refreshes the list.
     */
    private ArrayList<MyFriendBean.DataBean.RecordsBean> mFriendList = new ArrayList<>();
    /**
     * Derived from the selected flags, so it also holds friends who are already group members; the
     * counters show its size.
     */
    private ArrayList<MyFriendBean.DataBean.RecordsBean> mSelectedFriendList = new ArrayList<>();
    /**
     * Current group members from the intent extra "data"; their userId is compared with each
     * friend's friendId to lock rows and to leave them out of the request.
     */
    private ArrayList<GroupInfoBean.DataBean.UserVosBean> mList;
    private boolean mType = false;
    private String mToUid;
    /**
     * Friend total as the server returns it, used only as the denominator in the confirm button
     * label.
     */
    private String mAllNum;

    @Override
    public int bindLayout() {
        return R.layout.activity_selected_friend_user;
    }

    @Override
    public void initData() {
        titleToolBar.setText(R.string.add_chat_staff);
        Intent intent = getIntent();
        mToUid = intent.getStringExtra("toUid");
        mList = (ArrayList<GroupInfoBean.DataBean.UserVosBean>) intent.getSerializableExtra("data");
        // The adapter must exist before getData, because the success callback calls
        // notifyDataSetChanged on it.
        initAdapter();
        getData();
    }

    /**
     * 获取我的好友列表
     */
    private void getData() {
        HashMap map2 = new HashMap<>();
        map2.put("current", String.valueOf(mPage));
        map2.put("size", "10000");
        map2.put("userId", AppConfig.getUserId(mContext));
        map2.put("state", "1");
        UserMapper.getMyFriendData(JSON.toJSONString(map2), new OkGoStringCallBack<MyFriendBean>(mContext, MyFriendBean.class, false) {
            @Override
            protected void onSuccess2Bean(MyFriendBean bean) {
                // The total comes from the response, not from the number of records added.
                mAllNum = bean.getData().getTotal();
                mFriendList.addAll(bean.getData().getRecords());
                // Pre-selects existing members; e.g. members {A, B} and friends {A, C} mark A
                // only, so the labels show 1 selected out of the server total.
                for (int i = 0; i < mList.size(); i++) {
                    for (int i1 = 0; i1 < mFriendList.size(); i1++) {
                        if (mList.get(i).getUserId().equals(mFriendList.get(i1).getFriendId())) {
                            mFriendList.get(i1).setSelected(true);
                            mSelectedFriendList.add(mFriendList.get(i1));

                        }
                    }
                }
                selectNum.setText("已选择:" + mSelectedFriendList.size() + "人");
                ensure.setText("确定 (" + mSelectedFriendList.size() + "/" + mAllNum + ")");
                mFriendAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFriend.setLayoutManager(layoutManager);
        mFriendAdapter = new GroupSelectedUserAdapter(R.layout.groupfriend_check_item_layout, mFriendList);
        rvFriend.setAdapter(mFriendAdapter);
        mFriendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped friend counts as a member if any entry in mList has the same id;
                // member rows ignore taps and stay selected.
                String uid = mFriendList.get(position).getFriendId();
                boolean s = false;
                for (int i = 0; i < mList.size(); i++) {
                    if (uid.equals(mList.get(i).getUserId())) {
                        s = true;
                    }

                }
                if (!s) {
                    boolean selected = mFriendList.get(position).isSelected();
                    if (selected) {
                        mFriendList.get(position).setSelected(false);
                    } else {
                        mFriendList.get(position).setSelected(true);
                    }
                    // Rebuilding from the flags, instead of adding or removing one item, keeps the
                    // list in friend order and lists each friend at most once.
                    mSelectedFriendList.clear();
                    for (int i = 0; i < mFriendList.size(); i++) {
                        if (mFriendList.get(i).isSelected()) {
                            mSelectedFriendList.add(mFriendList.get(i));
                        }
                    }
                    selectNum.setText("已选择:" + mSelectedFriendList.size() + "人");
                    ensure.setText("确定 (" + mSelectedFriendList.size() + "/" + mAllNum + ")");
                    mFriendAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick({R.id.backs_toolBar, R.id.ensure})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.backs_toolBar:
                finish();
                break;
            case R.id.ensure:
                // The selection counts existing members too, so only friends not yet in the
                // group are kept for the "at least one" check and the request.
                ArrayList<MyFriendBean.DataBean.RecordsBean> newFriends = new ArrayList<>();
                // E.g. selected {A, C} with A already a member leaves newFriends = {C}.
                for (int i = 0; i < mSelectedFriendList.size(); i++) {
                    boolean member = false;
                    for (int j = 0; j < mList.size(); j++) {
                        if (mList.get(j).getUserId().equals(mSelectedFriendList.get(i).getFriendId())) {
                            member = true;
                        }
                    }
                    if (!member) {
                        newFriends.add(mSelectedFriendList.get(i));
                    }
                }
                if (newFriends.size() < 1) {
                    ToastUtils.showShortToastCenter(mContext, "请选择群聊人员!");
                } else {
                    // The body sends the group id and one entry per newly selected friend, each
                    // with the group id, name and friend id.
                    JSONObject param = new JSONObject();
                    param.put("id", mToUid);
                    JSONArray userArray = new JSONArray();
                    for (int i = 0; i < newFriends.size(); i++) {
                        JSONObject param2 = new JSONObject();
                        param2.put("groupId", mToUid);
                        param2.put("name", newFriends.get(i).getName());
                        param2.put("id", newFriends.get(i).getFriendId());
                        userArray.add(param2);
                    }
                    param.put("members", userArray);
                    // Only a successful response sets result code 3 for the caller and closes the
                    // screen.
                    RongImMapper.joinGroupChat(param.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                        @Override
                        protected void onSuccess2Bean(BaseBean bean) {
                            Intent intent = new Intent();
                            setResult(3, intent);
                            finish();
                        }
                    });

                }


                break;
            default:
                break;
        }
    }
}
