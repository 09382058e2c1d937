/*
 * Lets the user edit a chat selection of departments and people within one team. It starts from a
 * selected-user list passed in and returns the edited list to the caller when the user goes back.
 * The address book request fills a department list and a user list. Each user row is marked when
 * it is the current user, already selected, or already in the group, and each department box is
 * marked when every member fetched for it is in the selection. Department ticks, user taps and the
 * select-all toggle all change the shared mSelectedList, mostly through asynchronous member
 * requests, and removeDuplicate_1 keeps one entry per user id after each addition.
 */
package com.melnemex.huaxiang.im;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.bean.MembersBean;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.adapter.GroupChatAdapter;
import com.melnemex.huaxiang.im.adapter.GroupChatUserAdapter;
import com.melnemex.huaxiang.im.bean.GroupInfoBean;
import com.melnemex.huaxiang.im.bean.SelectedUserBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：修改选择聊天科室或人员
 */
public class EditSelectGroupChatActivity extends BaseActivity {

    @BindView(R.id.back_tool_bar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_tool_bar)
    TextView titleToolBar;
    @BindView(R.id.rv_groupChat)
    RecyclerView rvGroupChat;
    @BindView(R.id.user_groupChat)
    RecyclerView userGroupChat;
    @BindView(R.id.viewd)
    View mViews;
    @BindView(R.id.all)
    ImageView all;
    /**
     * Working selection: initData replaces it with the caller's "data" extra, and it is sent back
     * under the same key. Entries are kept unique by user id, so the removals that stop at the
     * first match find the only copy.
     */
    private ArrayList<SelectedUserBean> mSelectedList = new ArrayList<>();
    private ArrayList<GroupTxlBean.DataBean.DeptListBean> mData = new ArrayList<>();
    private ArrayList<GroupTxlBean.DataBean.UserListBean> mUserData = new ArrayList<>();
    private GroupChatAdapter mGroupAdapter;
    private GroupChatUserAdapter mUserAdapter;
    private String mGroupId;
    private String mGroupName;
    /**
     * Whether the select-all toggle is on. Any single deselection of a department or user turns it
     * off, but no single selection turns it back on.
     */
    private boolean mAllType = false;
    private UserInfoBean userInfo;
    /**
     * Members already in the group, from the "hasData" extra. Their user rows stay marked when
     * tapped or when select-all is cleared, though tapping still removes them from mSelectedList.
     */
    private ArrayList<GroupInfoBean.DataBean.UserVosBean> mHasList = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_edit_select_group_chat;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        mSelectedList = (ArrayList<SelectedUserBean>) intent.getSerializableExtra("data");
        mGroupId = intent.getStringExtra("group");
        mGroupName = intent.getStringExtra("name");
        mHasList = (ArrayList<GroupInfoBean.DataBean.UserVosBean>) intent.getSerializableExtra("hasData");

        titleToolBar.setText(mGroupName);
        userInfo = AppConfig.getUserInfo(mContext);

        // Both adapters are bound to the still-empty mData and mUserData before getTxl fills those
        // same list objects in place, so notifyDataSetChanged alone is enough to show the loaded
        // rows.
        initAdapter();
        getTxl();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result code 2 mark a return from EditGroupChatDeptActivity. The returned
        // list is copied into the existing mSelectedList instead of replacing the reference.
        // Department boxes are then recomputed, because the other screen may have changed any
        // department's members.
        if (requestCode == 2 && resultCode == 2) {
            ArrayList<SelectedUserBean> gameUrl = (ArrayList<SelectedUserBean>) data.getSerializableExtra("data");
            mSelectedList.clear();
            mSelectedList.addAll(gameUrl);

            initDeptOperation();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("data", mSelectedList);
        // Result code 2 with the "data" extra is the same contract this screen expects from its
        // own child in onActivityResult.
        setResult(2, intent);

        super.onBackPressed();
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGroupChat.setLayoutManager(layoutManager);
        mGroupAdapter = new GroupChatAdapter(R.layout.group_dept_item_layout, mData);
        rvGroupChat.setAdapter(mGroupAdapter);
        mGroupAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the select icon toggles a department; a click on the rest of the row opens
                // it instead. Both branches change the box at once, while the member request that
                // adjusts mSelectedList and the user rows finishes later. Deselecting a department
                // also clears select-all.
                if (view.getId() == R.id.iv_select) {
                    if (mData.get(position).getSelected()) {
                        mAllType = false;
                        all.setImageResource(R.mipmap.dot_unselected_icon);
                        mData.get(position).setSelected(false);
                        removeDeptUser(mData.get(position).getDeptId());
                    } else {
                        mData.get(position).setSelected(true);
                        addDeptUser(mData.get(position).getDeptId());
                    }
                    mGroupAdapter.notifyDataSetChanged();
                }
            }
        });
        // Opening a department passes the current selection, the group id and the existing
        // members. The edited selection comes back through onActivityResult with request code 2.
        mGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, EditGroupChatDeptActivity.class);
                intent.putExtra("data", mSelectedList);
                intent.putExtra("group", mGroupId);
                intent.putExtra("deptId", mData.get(position).getDeptId());
                intent.putExtra("deptName", mData.get(position).getName());
                intent.putExtra("hasData", mHasList);
                startActivityForResult(intent, 2);
            }
        });

        LinearLayoutManager managers = new LinearLayoutManager(mContext);
        managers.setOrientation(LinearLayoutManager.VERTICAL);
        userGroupChat.setLayoutManager(managers);
        mUserAdapter = new GroupChatUserAdapter(R.layout.groupchat_user_item_layout, mUserData, "look");
        userGroupChat.setAdapter(mUserAdapter);
        mUserAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Taps on the current user's row are ignored, so that row keeps the mark set in
            // getTxl.
            if (!mUserData.get(position).getUserId().equals(userInfo.getData().getUserId())) {
                if (mUserData.get(position).ismSelected()) {
                    // Deselect path: a user found in mHasList keeps the row mark, but the entry is
                    // still removed from mSelectedList. The removal loop stops at the first match
                    // because removeDuplicate_1 keeps ids unique.
                    String flag = "";
                    for (int i = 0; i < mHasList.size(); i++) {
                        if (mUserData.get(position).getUserId().equals(mHasList.get(i).getUserId())) {
                            flag = "has";
                            break;
                        }
                    }
                    if (StringUtil.isSpace(flag)) {
                        mUserData.get(position).setmSelected(false);
                    }
                    mAllType = false;
                    all.setImageResource(R.mipmap.dot_unselected_icon);
                    for (int i = 0; i < mSelectedList.size(); i++) {
                        if (mUserData.get(position).getUserId().equals(mSelectedList.get(i).getUserId())) {
                            mSelectedList.remove(i);
                            break;
                        }
                    }
                } else {
                    mUserData.get(position).setmSelected(true);
                    SelectedUserBean bean = new SelectedUserBean();
                    bean.setName(mUserData.get(position).getName());
                    bean.setAvatar(mUserData.get(position).getAvatar());
                    bean.setUserId(mUserData.get(position).getUserId());
                    mSelectedList.add(bean);

                    // The dedupe covers a user who is already in the list while the row is
                    // unmarked, for example after a department response added them.
                    removeDuplicate_1(mSelectedList);
                }
                mUserAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Loads the department and user lists and rebuilds every row mark from scratch. A response
     * whose data is null leaves both lists and all marks unchanged.
     */
    private void getTxl() {
        GroupMapper.getGroupTxl("0", mGroupId, new OkGoStringCallBack<GroupTxlBean>(mContext, GroupTxlBean.class, false) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess2Bean(GroupTxlBean bean) {
                if (bean.getData() != null) {
                    mData.clear();
                    mUserData.clear();
                    mData.addAll(bean.getData().getDeptList());
                    mUserData.addAll(bean.getData().getUserList());

                    // The divider view is shown only when at least one department came back.
                    mViews.setVisibility(mData.size() > 0 ? View.VISIBLE : View.GONE);
                    // This pass must run first. It marks the current user and clears every other
                    // row, and the next two passes only set marks for ids in mSelectedList and
                    // mHasList. If the order changed, this pass would wipe their marks.
                    for (int i = 0; i < mUserData.size(); i++) {
                        if (userInfo.getData().getUserId().equals(mUserData.get(i).getUserId())) {
                            mUserData.get(i).setmSelected(true);
                        } else {
                            mUserData.get(i).setmSelected(false);
                        }
                    }

                    for (int i = 0; i < mUserData.size(); i++) {
                        for (int j = 0; j < mSelectedList.size(); j++) {
                            if (mUserData.get(i).getUserId().equals(mSelectedList.get(j).getUserId())) {
                                mUserData.get(i).setmSelected(true);
                                break;
                            }
                        }
                    }

                    for (int i = 0; i < mHasList.size(); i++) {
                        for (int j = 0; j < mUserData.size(); j++) {
                            if (mHasList.get(i).getUserId().equals(mUserData.get(j).getUserId())) {
                                mUserData.get(j).setmSelected(true);
                                break;
                            }
                        }
                    }

                    initDeptOperation();

                    mGroupAdapter.notifyDataSetChanged();
                    mUserAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick({R.id.back_toolBar, R.id.all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_toolBar:
                onBackPressed();
                break;
            case R.id.all:
                // Turning select-all off: departments are cleared, and every team member is
                // removed from the selection once the request returns. User rows are cleared
                // unless their flag marks the current user or membership in mHasList.
                if (mAllType) {
                    mAllType = false;
                    all.setImageResource(R.mipmap.dot_unselected_icon);

                    initRemoveGroupUser();

                    for (int i = 0; i < mData.size(); i++) {
                        mData.get(i).setSelected(false);
                    }

                    for (int i = 0; i < mUserData.size(); i++) {
                        String flag = mUserData.get(i).getUserId().equals(userInfo.getData().getUserId()) ? "self" : "";
                        if (!mUserData.get(i).getUserId().equals(userInfo.getData().getUserId())) {
                            for (int j = 0; j < mHasList.size(); j++) {
                                if (mUserData.get(i).getUserId().equals(mHasList.get(j).getUserId())) {
                                    flag = "has";
                                    break;
                                }
                            }
                        }
                        if (StringUtil.isSpace(flag)) {
                            mUserData.get(i).setmSelected(false);
                        }
                    }

                    if (mGroupAdapter != null) {
                        mGroupAdapter.notifyDataSetChanged();
                    }
                    if (mUserAdapter != null) {
                        mUserAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Turning select-all on marks every department and user locally right away.
                    // mSelectedList catches up only when getAll's response arrives.
                    mAllType = true;
                    all.setImageResource(R.mipmap.dot_selected_icon);

                    for (int i = 0; i < mData.size(); i++) {
                        mData.get(i).setSelected(true);
                    }

                    for (int i = 0; i < mUserData.size(); i++) {
                        mUserData.get(i).setmSelected(true);
                    }

                    if (mGroupAdapter != null) {
                        mGroupAdapter.notifyDataSetChanged();
                    }
                    if (mUserAdapter != null) {
                        mUserAdapter.notifyDataSetChanged();
                    }

                    getAll();
                }
                break;
        }
    }

    /**
     * Fetches one department's members, page 1 of up to 1000, and appends them to the selection.
     * It then removes duplicates and marks every user row whose id is now selected.
     */
    private void addDeptUser(String deptId) {
        Map<String, String> map = new HashMap<>();
        map.put("current", "1");
        map.put("name", "");
        map.put("deptId", deptId);
        map.put("phone", "");
        map.put("size", "1000");
        map.put("teamId", mGroupId);
        String strJson = JSON.toJSONString(map);

        GroupMapper.getGroupMembers(strJson, new OkGoStringCallBack<MembersBean>(mContext, MembersBean.class, false) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess2Bean(MembersBean bean) {
                for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                    SelectedUserBean selectedUserBean = new SelectedUserBean();
                    selectedUserBean.setName(bean.getData().getRecords().get(i).getName());
                    selectedUserBean.setAvatar(bean.getData().getRecords().get(i).getAvatar());
                    selectedUserBean.setUserId(bean.getData().getRecords().get(i).getUserId());
                    mSelectedList.add(selectedUserBean);
                }

                removeDuplicate_1(mSelectedList);

                // Rescans the whole selection, not just the new members, so rows for entries added
                // elsewhere are marked too. The inner loop does not break, so every row with that
                // id is marked.
                for (int i = 0; i < mSelectedList.size(); i++) {
                    for (int j = 0; j < mUserData.size(); j++) {
                        if (mSelectedList.get(i).getUserId().equals(mUserData.get(j).getUserId())) {
                            mUserData.get(j).setmSelected(true);
                        }
                    }
                }

                mUserAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Mirror of addDeptUser. It removes every selection entry whose id belongs to the department,
     * walking both lists from the end so a removal never shifts an index still to be visited. It
     * then clears the matching user rows, except the current user's row.
     */
    private void removeDeptUser(String deptId) {
        Map<String, String> map = new HashMap<>();
        map.put("current", "1");
        map.put("name", "");
        map.put("deptId", deptId);
        map.put("phone", "");
        map.put("size", "1000");
        map.put("teamId", mGroupId);
        String strJson = JSON.toJSONString(map);

        GroupMapper.getGroupMembers(strJson, new OkGoStringCallBack<MembersBean>(mContext, MembersBean.class, false) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess2Bean(MembersBean bean) {
                for (int i = bean.getData().getRecords().size() - 1; i >= 0; i--) {
                    for (int j = mSelectedList.size() - 1; j >= 0; j--) {
                        if (bean.getData().getRecords().get(i).getUserId().equals(mSelectedList.get(j).getUserId())) {
                            mSelectedList.remove(j);
                        }
                    }
                }

                for (int i = mUserData.size() - 1; i >= 0; i--) {
                    for (int j = bean.getData().getRecords().size() - 1; j >= 0; j--) {
                        if (mUserData.get(i).getUserId().equals(bean.getData().getRecords().get(j).getUserId()) &&
                                !mUserData.get(i).getUserId().equals(userInfo.getData().getUserId())) {
                            mUserData.get(i).setmSelected(false);
                        }
                    }
                }

                mUserAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Same member request as the department lookups, but with no deptId and only teamId as the
     * scope, up to 1000 records. It only adds to mSelectedList, because the caller has already set
     * the marks.
     */
    private void getAll() {
        Map<String, String> map = new HashMap<>();
        map.put("current", "1");
        map.put("name", "");
        map.put("phone", "");
        map.put("size", "1000");
        map.put("teamId", mGroupId);
        String strJson = JSON.toJSONString(map);

        GroupMapper.getGroupMembers(strJson, new OkGoStringCallBack<MembersBean>(mContext, MembersBean.class, false) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess2Bean(MembersBean bean) {
                for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                    SelectedUserBean selectedUserBean = new SelectedUserBean();
                    selectedUserBean.setUserId(bean.getData().getRecords().get(i).getUserId());
                    selectedUserBean.setAvatar(bean.getData().getRecords().get(i).getAvatar());
                    selectedUserBean.setName(bean.getData().getRecords().get(i).getName());
                    mSelectedList.add(selectedUserBean);
                }

                removeDuplicate_1(mSelectedList);
            }
        });
    }

    /**
     * Removes each returned team member from the selection, one entry per id. The break depends on
     * the ids being unique after removeDuplicate_1, and the department and user marks are left to
     * the caller.
     */
    private void initRemoveGroupUser() {
        Map<String, String> map = new HashMap<>();
        map.put("current", "1");
        map.put("name", "");
        map.put("phone", "");
        map.put("size", "1000");
        map.put("teamId", mGroupId);
        String strJson = JSON.toJSONString(map);

        GroupMapper.getGroupMembers(strJson, new OkGoStringCallBack<MembersBean>(mContext, MembersBean.class, false) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess2Bean(MembersBean bean) {
                for (int i = bean.getData().getRecords().size() - 1; i >= 0; i--) {
                    for (int j = mSelectedList.size() - 1; j >= 0; j--) {
                        if (bean.getData().getRecords().get(i).getUserId().equals(mSelectedList.get(j).getUserId())) {
                            mSelectedList.remove(j);
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends one member request per department. Each response updates only its own department,
     * captured as finalI, so replies may arrive in any order. A department is marked when the
     * selection holds all of its returned member ids. An empty department is therefore marked,
     * because containsAll of an empty list is true.
     */
    private void initDeptOperation() {
        for (int i = 0; i < mData.size(); i++) {
            int finalI = i;
            Map<String, String> map = new HashMap<>();
            map.put("current", "1");
            map.put("name", "");
            map.put("deptId", mData.get(i).getDeptId());
            map.put("phone", "");
            map.put("size", "1000");
            map.put("teamId", mGroupId);
            String strJson = JSON.toJSONString(map);

            GroupMapper.getGroupMembers(strJson, new OkGoStringCallBack<MembersBean>(mContext, MembersBean.class, false) {
                @SuppressLint("SetTextI18n")
                @Override
                protected void onSuccess2Bean(MembersBean bean) {
                    // Both id lists are built when the response arrives, so they reflect any
                    // selection edits made while the request was in flight.
                    List<String> listOne = new ArrayList<>();
                    List<String> listTwo = new ArrayList<>();
                    for (int i = 0; i < mSelectedList.size(); i++) {
                        listOne.add(mSelectedList.get(i).getUserId());
                    }
                    for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                        listTwo.add(bean.getData().getRecords().get(i).getUserId());
                    }

                    if (listOne.containsAll(listTwo)) {
                        mData.get(finalI).setSelected(true);
                    } else {
                        mData.get(finalI).setSelected(false);
                    }

                    mGroupAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Keeps the first entry for each user id and drops later ones. j counts downward so removals
     * never disturb the lower indices still to be compared. Example with ids [a,b,a,c,b]: at i=0
     * the a at index 2 is removed, giving [a,b,c,b]. At i=1 the b at index 3 is removed, giving
     * [a,b,c]. At i=2 the index is now the last one, so the loop stops.
     */
    private void removeDuplicate_1(ArrayList<SelectedUserBean> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(i).getUserId().equals(list.get(j).getUserId())) {
                    list.remove(j);
                }
            }
        }
    }
}
