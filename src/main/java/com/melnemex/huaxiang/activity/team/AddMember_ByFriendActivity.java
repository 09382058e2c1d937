/*
 * Lets the user pick friends to add to the team named by the "groupId" extra, then sends them all
 * in one invite request. getData loads the team's friend list into mList, sets each record's
 * selection type from its friend flag, and marks as selected any record whose friendId is in
 * mSelectedList. mSelectedList holds the picks across refreshes and the search screen. Row taps
 * move records between unselected and selected and keep mSelectedList in step, and the search
 * screen hands back a replacement selection through onActivityResult. The confirm button
 * deduplicates mSelectedList, posts the names and ids, broadcasts an EventInformTxlBean and closes
 * the screen.
 */
package com.melnemex.huaxiang.activity.team;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.adapter.AddMemberByFriendAdapter;
import com.melnemex.huaxiang.activity.team.bean.AddMemberByFriendBean;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.bean.EventInformTxlBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.utils.Loads;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.melnemex.huaxiang.view.WaveSideBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AddMember_ByFriendActivity extends BaseActivity {

    @BindView(R.id.back_toolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_toolBar)
    TextView titleToolBar;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.mRl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.rv_friend)
    RecyclerView rvFriend;
    @BindView(R.id.waveSideBar)
    WaveSideBarView waveSideBar;
    @BindView(R.id.smart_friend)
    SmartRefreshLayout mSmart;
    /**
     * Page number sent as "current"; it is reset to 1 on every pull-to-refresh.
     */
    private int mPage = 1;
    /**
     * The adapter is built over this same list instance, so the list is changed in place with
     * clear and addAll and never reassigned.
     */
    private ArrayList<AddMemberByFriendBean.DataBean.RecordsBean> mList = new ArrayList<>();
    /**
     * Picks are matched to mList by friendId, not by object identity, so they survive reloads that
     * bring new record objects; the list is passed to the search screen and replaced by its
     * result.
     */
    private ArrayList<AddMemberByFriendBean.DataBean.RecordsBean> mSelectedList = new ArrayList<>();
    private AddMemberByFriendAdapter mAdapter;
    /**
     * Team id read from the launching Intent; it is sent with both the friend-list query and the
     * invite.
     */
    private String mGroupId;

    @Override
    public int bindLayout() {
        return R.layout.activity_add_member_by_friend;
    }

    /**
     * Asks for the team's friend list filtered by mSearchKey, with size 9999 so that one page
     * holds everything, and then rebuilds the selection marks on the records it gets back.
     */
    private void getData(String mSearchKey) {
        JSONObject mParams = new JSONObject();
        mParams.put("current", mPage);
        mParams.put("size", 9999);
        mParams.put("fileAssistant", "no");
        mParams.put("teamId", mGroupId);
        mParams.put("state", "1");
        mParams.put("name", mSearchKey);
        GroupMapper.getFriendByGroup(mParams.toString(), new OkGoStringCallBack<AddMemberByFriendBean>(mContext, AddMemberByFriendBean.class, false) {
            @Override
            protected void onSuccess2Bean(AddMemberByFriendBean bean) {
                // On page 1 the list is cleared before the new records are added, so a refresh
                // replaces the list instead of appending to it; the side bar shows only when at
                // least one record came back.
                if (mPage == 1) {
                    //刷新时，清除集合
                    mList.clear();
                    if (bean.getData().getRecords().size() > 0) {
                        waveSideBar.setVisibility(View.VISIBLE);
                    } else {
                        waveSideBar.setVisibility(View.GONE);
                    }
                } else {
                    if (bean.getData().getRecords().size() <= 0) {
                        // After an empty later page, mPage is stepped back so the same page number
                        // is requested next time.
                        mPage--;
                    }
                }
                // The records are added before their types are set below; this still works because
                // mList holds the same objects, so setting a type on a bean record also updates
                // the entry in mList.
                mList.addAll(bean.getData().getRecords());
                //设置被选中的状态
                for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                    // Friend "0" gives type "0" (selectable, unselected) and friend "1" gives type
                    // "1" (not selectable); any other value leaves the type as it was parsed.
                    if (bean.getData().getRecords().get(i).getFriend().equals("0")) {
                        bean.getData().getRecords().get(i).setmSelectedType("0");
                    } else if (bean.getData().getRecords().get(i).getFriend().equals("1")) {
                        // 不可被选中
                        bean.getData().getRecords().get(i).setmSelectedType("1");
                    }
                }

                //假如被选集合中与服务器查找的数据相匹配，那么选中
                for (int i = 0; i < mSelectedList.size(); i++) {
                    // Example: with selected ids {A} and list A, B, record A becomes "2" and B
                    // keeps its type; a friendId that appears twice in mSelectedList just sets the
                    // same record to "2" twice.
                    for (int j = 0; j < mList.size(); j++) {
                        if (mSelectedList.get(i).getFriendId().equals(mList.get(j).getFriendId())) {
                            mList.get(j).setmSelectedType("2");
                        }
                    }
                }

                // The adapter is created only on the first successful load, so the empty view and
                // the click listener are attached once; until then rvFriend has no adapter.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    initAdapter();
                }
            }
        });
    }

    /**
     * Builds a vertical list bound directly to mList and shows the search-empty layout whenever
     * mList is empty.
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvFriend.setLayoutManager(manager);
        mAdapter = new AddMemberByFriendAdapter(R.layout.myfriend_check_item_layout, mList);
        rvFriend.setAdapter(mAdapter);
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_search_item_layout, null, false);
        mAdapter.setEmptyView(view);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> toggleFriendSelection(adapter, view1, position));
    }

    /**
     * Moves the tapped record between "0" and "2" and adds it to or removes it from mSelectedList;
     * a record of type "1" is left as it is. Example: tapping A at "0" sets A to "2" and appends
     * it, and tapping it again sets "0" and removes the entry with A's friendId.
     */
    private void toggleFriendSelection(BaseQuickAdapter adapter, View view, int position) {
        //0,表示未勾选 1,表示不可勾选 2,表示勾选的状态
        if (mList.get(position).getmSelectedType().equals("0")) {
            mList.get(position).setmSelectedType("2");
            mSelectedList.add(mList.get(position));
        } else if (mList.get(position).getmSelectedType().equals("2")) {
            mList.get(position).setmSelectedType("0");
            //从后向前查找，删除第一个匹配的已选项
            for (int j = mSelectedList.size() - 1; j >= 0; j--) {
                if (mList.get(position).getFriendId().equals(mSelectedList.get(j).getFriendId())) {
                    mSelectedList.remove(j);
                    break;
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 去重
     */
    private void removeDuplicate(ArrayList<AddMemberByFriendBean.DataBean.RecordsBean> memberList) {
        // Keeps the first occurrence of each friendId and removes later ones in place; j counts
        // down from the end so remove(j) never shifts an index still to be checked. Example: A, B,
        // A, C gives A, B, C. On an empty list the bound is -1 and the loop never runs.
        for (int i = 0; i < memberList.size() - 1; i++) {
            for (int j = memberList.size() - 1; j > i; j--) {
                if (memberList.get(i).getFriendId().equals(memberList.get(j).getFriendId())) {
                    memberList.remove(j);
                }
            }
        }
    }

    /**
     * Passes the current selection as a Serializable extra along with the team id; request code 2
     * is the one onActivityResult checks for.
     */
    private void openSearch(View view) {
        Intent intent = new Intent(mContext, SearchFriendGroupActivity.class);
        intent.putExtra("hasData", mSelectedList);
        intent.putExtra("groupId", mGroupId);
        startActivityForResult(intent, 2);
    }

    /**
     * mGroupId must be read before the first getData call because it is sent in the request;
     * load-more is turned off, so the list only ever loads through refresh.
     */
    @Override
    public void initData() {
        titleToolBar.setText("添加成员");
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("确定");
        rightText.setTextColor(getResources().getColor(R.color.colorBlue_1784FF));
        mGroupId = getIntent().getStringExtra("groupId");
        // 禁用上拉加载
        mSmart.setEnableLoadMore(false);
        mSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                getData("");
                // finishRefresh is called as soon as the request is started, not when the response
                // arrives, so the spinner stops before the new data is shown.
                mSmart.finishRefresh();
            }
        });
        mRlSearch.setOnClickListener(this::openSearch);
        getData("");
    }

    @OnClick({R.id.back_toolBar, R.id.right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_toolBar:
                finish();
                break;
            case R.id.right_text:
                // The confirm action runs only when StringUtil.isFastClick() returns true;
                // otherwise the tap is ignored.
                if (StringUtil.isFastClick()) {
                    Loads loading = new Loads(mContext);
                    loading.show();
                    // Deduplication changes mSelectedList itself before the copy is made, so the
                    // selection stays deduplicated even if the request then fails.
                    removeDuplicate(mSelectedList);
                    ArrayList<AddMemberByFriendBean.DataBean.RecordsBean> uniqueList = new ArrayList<>();
                    uniqueList.clear();
                    uniqueList.addAll(mSelectedList);
                    // An empty selection closes the loader and shows a toast without sending any
                    // request.
                    if (uniqueList.size() <= 0) {
                        loading.dismiss();
                        ToastUtils.showShortToastCenter(mContext, "请选择好友!");
                        return;
                    }
                    //传参
                    JSONObject params = new JSONObject();
                    JSONArray userArray = new JSONArray();
                    // Each pick becomes an object with "name" and with "userId" taken from
                    // friendId; two picks give a userList of two objects, sent together with
                    // teamId.
                    for (int i = 0; i < uniqueList.size(); i++) {
                        JSONObject mJsonUser = new JSONObject();
                        mJsonUser.put("name", uniqueList.get(i).getName());
                        mJsonUser.put("userId", uniqueList.get(i).getFriendId());
                        userArray.add(mJsonUser);
                    }
                    params.put("teamId", mGroupId);
                    params.put("userList", userArray);
                    GroupMapper.addGroupByFriend(params.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                        @Override
                        protected void onSuccess2Bean(BaseBean bean) {
                            ToastUtils.showShortToastCenter(AddMember_ByFriendActivity.this.mContext, "已邀请,对方同意后自动加入团队");
                            // Posts on the default EventBus so subscribers can react to the invite
                            // before this screen closes.
                            EventBus.getDefault().post(new EventInformTxlBean());
                            AddMember_ByFriendActivity.this.finish();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            if (loading.isShowing()) {
                                loading.dismiss();
                            }
                        }
                    });
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the search screen's result is handled, and it needs result code 2 as well as
        // request code 2; any other result leaves the selection unchanged.
        if (requestCode == 2 && resultCode == 2) {
            // The returned list replaces mSelectedList entirely, so picks undone on the search
            // screen are dropped here as well.
            ArrayList<AddMemberByFriendBean.DataBean.RecordsBean> mResult = (ArrayList<AddMemberByFriendBean.DataBean.RecordsBean>) data.getSerializableExtra("data");
            mSelectedList.clear();
            mSelectedList.addAll(mResult);
            //mList为原有数据。除不能选中的数据外，其它数据恢复成未选择状态，后期根据mSelectedList集合的匹配状态
            //确定是否选中。
            for (int i = 0; i < mList.size(); i++) {
                if (!mList.get(i).getmSelectedType().equals("1")) {
                    mList.get(i).setmSelectedType("0");
                }
            }

            //根据mSelectedList集合数据所包含的数据，如果在mList集合也存在，那么就设置为选中。
            for (int i = 0; i < mSelectedList.size(); i++) {
                // Example: list A("2"), B("1"), C("0") with result {C} ends as A "0", B "1", C
                // "2"; a returned id that matches a type "1" record would also set that record to
                // "2".
                for (int j = 0; j < mList.size(); j++) {
                    if (mSelectedList.get(i).getFriendId().equals(mList.get(j).getFriendId())) {
                        mList.get(j).setmSelectedType("2");
                    }
                }
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
