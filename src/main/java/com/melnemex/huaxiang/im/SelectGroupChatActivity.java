/*
 * Lets the user pick chat members from a team's address book, showing its departments in one list
 * and its ungrouped users in another, and returns the picked users to the caller. Every path edits
 * mSelectedList, the shared selection, and then updates the selected flags on the department and
 * user beans so the rows and the "all" icon match it. Most changes call the team-member endpoint
 * and change the selection when the response arrives. A department row opens GroupChatDeptActivity
 * with request code 2, and its result replaces the selection. Pressing back returns the selection
 * with result code 2.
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
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.bean.UserListBean;
import com.melnemex.huaxiang.activity.team.bean.MembersBean;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.adapter.GroupChatAdapter;
import com.melnemex.huaxiang.im.adapter.GroupChatUserAdapter;
import com.melnemex.huaxiang.im.bean.SelectedUserBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The ButterKnife fields are bound before initData runs, so initData and every callback can use
 * the views directly.
 */
public class SelectGroupChatActivity extends BaseActivity {

    @BindView(R.id.back_toolBar)
    RelativeLayout backsToolBar;

    @BindView(R.id.title_toolBar)
    TextView titleToolBar;

    @BindView(R.id.rv_groupChat)
    RecyclerView rvGroupChat;

    @BindView(R.id.user_groupChat)
    RecyclerView userGroupChat;

    @BindView(R.id.views)
    View mViews;

    @BindView(R.id.all)
    ImageView all;

    /**
     * Adapter for the ungrouped user rows, backed by mUserData. It is created in initAdapter and
     * only notified after that.
     */
    private GroupChatUserAdapter mUserAdapter;
    private GroupChatAdapter mGroupAdapter;
    /**
     * The selection that is returned to the caller. initData replaces it with the list from the
     * intent, and onActivityResult refills that same instance. Callbacks append to it and then
     * remove duplicates by userId.
     */
    private ArrayList<SelectedUserBean> mSelectedList = new ArrayList<>();
    /**
     * Department rows. Each row's selected flag is true only when every user fetched for that
     * department is in mSelectedList, or when the user has just ticked it.
     */
    private ArrayList<GroupTxlBean.DataBean.DeptListBean> mData = new ArrayList<>();
    private ArrayList<GroupTxlBean.DataBean.UserListBean> mUserData = new ArrayList<>();
    /**
     * mFrom is only set when the "from" extra is not blank. When it stays blank, the current user
     * is always preselected and cannot be toggled. When it is set, the current user is treated
     * like any other member.
     */
    private String mGroupId, mGroupName, mFrom;
    private UserInfoBean userInfo;
    /**
     * Toggle state for the "all" icon. Any single deselection clears it, and initAll sets it
     * together with the icon.
     */
    private boolean mAllType = false;

    @Override
    public int bindLayout() {
        return R.layout.activity_select_group_chat;
    }

    @Override
    public void initData() {
        // The adapters must exist before getTxl is called, because its callback notifies both of
        // them.
        Intent intent = getIntent();
        mSelectedList = (ArrayList<SelectedUserBean>) intent.getSerializableExtra("data");
        mGroupId = intent.getStringExtra("group");
        mGroupName = intent.getStringExtra("name");
        if (!StringUtil.isSpace(intent.getStringExtra("from"))) {
            mFrom = intent.getStringExtra("from");
        }

        titleToolBar.setText(mGroupName);
        userInfo = AppConfig.getUserInfo(mContext);

        initAdapter();

        getTxl();

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only handles results from the department screen, which is started with request code 2
        // and finishes with result code 2 (as this screen does in onBackPressed). Any other pair
        // is ignored.
        if (requestCode == 2 && resultCode == 2) {
            ArrayList<SelectedUserBean> result = new ArrayList<>(JSON.parseArray(JSON.toJSONString(data.getSerializableExtra("data")), SelectedUserBean.class));
            // The selection is refilled in place rather than replaced, so the same list object
            // stays shared. Department flags are then fetched again, because the department screen
            // may have changed which of its members are selected.
            mSelectedList.clear();
            mSelectedList.addAll(result);
            initDeptOperation();
        }
    }

    //获取所有通讯录
    private void getTxl() {
        // If the response has no data, the lists keep their old contents and nothing is redrawn.
        GroupMapper.getGroupTxl("0", mGroupId,
                new OkGoStringCallBack<GroupTxlBean>(mContext, GroupTxlBean.class, false) {
                    @SuppressLint("SetTextI18n")
                    @Override
                    protected void onSuccess2Bean(GroupTxlBean bean) {
                        if (bean.getData() != null) {
                            mData.clear();
                            mUserData.clear();
                            mData.addAll(bean.getData().getDeptList());
                            mUserData.addAll(bean.getData().getUserList());
                            // The divider view is shown only when there is at least one department
                            // to list.
                            if (mData.size() > 0) {
                                mViews.setVisibility(View.VISIBLE);
                            } else {
                                mViews.setVisibility(View.GONE);
                            }
                            // Order matters here. User flags are rebuilt from mSelectedList first.
                            // The "all" icon and the per-department flags are then computed by
                            // separate requests that finish later.
                            initOperation();
                            initAllOperation();
                            initDeptOperation();
                            mGroupAdapter.notifyDataSetChanged();
                            mUserAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Rebuilds user flags in two passes. The first pass clears every flag except the current
     * user's, which is set when mFrom is blank. The second pass sets the flag of any user whose id
     * appears in mSelectedList, so the selection overrides the first pass.
     */
    private void initOperation() {
        for (int i = 0; i < mUserData.size(); i++) {
            if (!mUserData.get(i).getUserId().equals(userInfo.getData().getUserId())) {
                mUserData.get(i).setmSelected(false);
            } else {
                if (StringUtil.isSpace(mFrom)) {
                    mUserData.get(i).setmSelected(true);
                } else {
                    mUserData.get(i).setmSelected(false);
                }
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
    }

    /**
     * Fetches page 1 of the team members, up to 1000 of them, and shows the "all" icon as selected
     * only if every returned userId is already in the selection. An empty member list always shows
     * it as unselected, because of the size check.
     */
    private void initAllOperation() {
        Map<String, String> map = new HashMap<>();
        map.put("current", "1");
        map.put("name", "");
        map.put("phone", "");
        map.put("size", "1000");
        map.put("teamId", mGroupId);

        GroupMapper.getGroupMembers(JSON.toJSONString(map), new OkGoStringCallBack<MembersBean>(mContext, MembersBean.class, false) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess2Bean(MembersBean bean) {
                ArrayList<String> alls = new ArrayList<>();
                ArrayList<String> allLists = new ArrayList<>();
                for (int i = 0; i < mSelectedList.size(); i++) {
                    alls.add(mSelectedList.get(i).getUserId());
                }
                for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                    allLists.add(bean.getData().getRecords().get(i).getUserId());
                }
                if (allLists.size() > 0 && alls.containsAll(allLists)) {
                    all.setImageResource(R.mipmap.dot_selected_icon);
                } else {
                    all.setImageResource(R.mipmap.dot_unselected_icon);
                }
            }
        });
    }

    /**
     * Sends one user request per department. Each callback compares that department's users with
     * the selection and sets only the flag at its captured index finalI, so it makes no difference
     * in which order the responses arrive. A department with no users stays unselected.
     */
    private void initDeptOperation() {
        for (int i = 0; i < mData.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", mData.get(i).getDeptId());
            // A copy of i is needed because the anonymous callback can only capture an effectively
            // final local.
            int finalI = i;
            GroupMapper.getUser(jsonObject.toString(),
                    new OkGoStringCallBack<UserListBean>(mContext, UserListBean.class, false) {
                        @Override
                        protected void onSuccess2Bean(UserListBean bean) {
                            ArrayList<String> alls = new ArrayList<>();

                            ArrayList<String> allLists = new ArrayList<>();
                            for (int j = 0; j < mSelectedList.size(); j++) {
                                alls.add(mSelectedList.get(j).getUserId());
                            }
                            for (int j = 0; j < bean.getData().size(); j++) {
                                allLists.add(bean.getData().get(j).getUserId());
                            }
                            if (allLists.size() > 0 && alls.containsAll(allLists)) {
                                mData.get(finalI).setSelected(true);
                            } else {
                                mData.get(finalI).setSelected(false);
                            }
                            mGroupAdapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    @OnClick({R.id.backs_toolBar, R.id.all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all:
                // Deselect-all clears the department flags and the user flags at once. The
                // matching removals from mSelectedList happen only when the initRemoveGroupUser
                // response arrives. The current user stays flagged when mFrom is blank, which
                // matches initOperation.
                if (mAllType) {
                    mAllType = false;
                    all.setImageResource(R.mipmap.dot_unselected_icon);
                    initRemoveGroupUser();
                    for (int i = 0; i < mData.size(); i++) {
                        mData.get(i).setSelected(false);
                    }
                    for (int j = 0; j < mUserData.size(); j++) {
                        if (!mUserData.get(j).getUserId().equals(userInfo.getData().getUserId())) {
                            mUserData.get(j).setmSelected(false);
                        } else {
                            if (!StringUtil.isSpace(mFrom)) {
                                mUserData.get(j).setmSelected(false);
                            }
                        }
                    }
                    if (mGroupAdapter != null) {
                        mGroupAdapter.notifyDataSetChanged();
                    }
                    if (mUserAdapter != null) {
                        mUserAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Select-all flags every row, including the current user, straight away.
                    // getAll then adds the members to the selection asynchronously.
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
            case R.id.backs_toolBar:
                onBackPressed();
                break;
        }
    }

    /**
     * Removes from mSelectedList the first entry matching each returned team member. Walking j
     * downward keeps the remaining indices valid after remove(j). Duplicates are never added,
     * because every path that adds runs removeDuplicate_1.
     */
    private void initRemoveGroupUser() {
        Map<String, String> map = new HashMap<>();
        map.put("current", "1");
        map.put("name", "");
        map.put("phone", "");
        map.put("size", "1000");
        map.put("teamId", mGroupId);

        GroupMapper.getGroupMembers(JSON.toJSONString(map), new OkGoStringCallBack<MembersBean>(mContext, MembersBean.class, false) {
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

    // "yes" only when every department and every user is selected
    private void initAll() {
        String type = "yes";
        for (int i = 0; i < mData.size(); i++) {
            if (!mData.get(i).getSelected()) {
                type = "no";
                break;
            }
        }
        for (int i = 0; i < mUserData.size(); i++) {
            if (!mUserData.get(i).ismSelected()) {
                type = "no";
                break;
            }
        }
        if (type.equals("yes")) {
            mAllType = true;
            all.setImageResource(R.mipmap.dot_selected_icon);
        } else {
            mAllType = false;
            all.setImageResource(R.mipmap.dot_unselected_icon);
        }
    }

    /**
     * Adds every member on page 1 of the team (up to 1000) to the selection, then removes
     * duplicates. If a user was already selected, the existing entry is kept and the new one is
     * dropped.
     */
    private void getAll() {
        Map<String, String> map = new HashMap<>();
        map.put("current", "1");
        map.put("name", "");
        map.put("phone", "");
        map.put("size", "1000");
        map.put("teamId", mGroupId);

        GroupMapper.getGroupMembers(JSON.toJSONString(map), new OkGoStringCallBack<MembersBean>(mContext, MembersBean.class, false) {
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
     * Runs when a department is unticked. It fetches that department's members and removes every
     * matching entry from the selection, without a break, so repeated ids would go too.
     */
    private void removeDeptUser(String deptIds) {
        Map<String, String> map1 = new HashMap<>();
        map1.put("current", "1");
        map1.put("name", "");
        map1.put("deptId", deptIds);
        map1.put("phone", "");
        map1.put("size", "1000");
        map1.put("teamId", mGroupId);

        GroupMapper.getGroupMembers(JSON.toJSONString(map1), new OkGoStringCallBack<MembersBean>(mContext, MembersBean.class, false) {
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

                // Also clears the flags of any ungrouped-list rows that belong to the department,
                // except the current user when mFrom is blank. Other departments' flags are not
                // recalculated.
                for (int i = mUserData.size() - 1; i >= 0; i--) {
                    for (int j = bean.getData().getRecords().size() - 1; j >= 0; j--) {
                        if (mUserData.get(i).getUserId().equals(bean.getData().getRecords().get(j).getUserId())) {
                            if (!mUserData.get(i).getUserId().equals(userInfo.getData().getUserId())) {
                                mUserData.get(i).setmSelected(false);
                            } else {
                                if (!StringUtil.isSpace(mFrom)) {
                                    mUserData.get(i).setmSelected(false);
                                }
                            }
                        }
                    }
                }
                mUserAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Runs when a department is ticked. It appends that department's members to the selection,
     * removes duplicates, and then sets the flag on every user row whose id is now selected. Flags
     * are only set here, never cleared.
     */
    private void addDeptUser(String deptId) {
        Map<String, String> map1 = new HashMap<>();
        map1.put("current", "1");
        map1.put("name", "");
        map1.put("deptId", deptId);
        map1.put("phone", "");
        map1.put("size", "1000");
        map1.put("teamId", mGroupId);
        GroupMapper.getGroupMembers(JSON.toJSONString(map1), new OkGoStringCallBack<MembersBean>(mContext, MembersBean.class, false) {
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
     * The current selection is returned on every exit through back, including the toolbar back
     * button, so the caller always receives a result with code 2.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("data", mSelectedList);
        setResult(2, intent);
        super.onBackPressed();
    }

    private void initAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGroupChat.setLayoutManager(mLayoutManager);
        mGroupAdapter = new GroupChatAdapter(R.layout.group_dept_item_layout, mData);
        rvGroupChat.setAdapter(mGroupAdapter);
        // Ticking a department's select icon changes only that department. Unticking also resets
        // the "all" toggle, because the whole team can no longer be selected.
        mGroupAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_select:
                        if (mData.get(position).getSelected()) {
                            mAllType = false;
                            all.setImageResource(R.mipmap.dot_unselected_icon);
                            mData.get(position).setSelected(false);
                            removeDeptUser(mData.get(position).getDeptId());
                        } else {
                            mData.get(position).setSelected(true);
                            addDeptUser(mData.get(position).getDeptId());
                            // initAll runs before the addDeptUser response arrives, so it reads
                            // the user flags as they are at click time.
                            initAll();
                        }
                        mGroupAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        // Tapping the department row itself opens the department screen and passes it the current
        // selection. For "from" it passes the literal "study" whenever mFrom is not blank, rather
        // than mFrom itself.
        mGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, GroupChatDeptActivity.class);
                intent.putExtra("data", new ArrayList<>(JSON.parseArray(JSON.toJSONString(mSelectedList), MembersBean.DataBean.RecordsBean.class)));
                intent.putExtra("group", mGroupId);
                intent.putExtra("deptId", mData.get(position).getDeptId());
                intent.putExtra("deptName", mData.get(position).getName());
                if (!StringUtil.isSpace(mFrom)) {
                    intent.putExtra("from", "study");
                }
                startActivityForResult(intent, 2);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        userGroupChat.setLayoutManager(layoutManager);
        mUserAdapter = new GroupChatUserAdapter(R.layout.groupchat_user_item_layout, mUserData, "look");
        userGroupChat.setAdapter(mUserAdapter);
        // User rows toggle on tap. The current user's row is ignored when mFrom is blank, because
        // that user must stay selected. For anyone else, deselecting removes only the first
        // matching entry in the selection and resets the "all" toggle. Selecting adds a new entry
        // built from the row, removes duplicates, and rechecks the "all" icon.
        mUserAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mUserData.get(position).getUserId().equals(userInfo.getData().getUserId())) {
                if (!StringUtil.isSpace(mFrom)) {
                    if (mUserData.get(position).ismSelected()) {
                        mUserData.get(position).setmSelected(false);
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
                        SelectedUserBean selectedUserBean = new SelectedUserBean();
                        selectedUserBean.setName(mUserData.get(position).getName());
                        selectedUserBean.setAvatar(mUserData.get(position).getAvatar());
                        selectedUserBean.setUserId(mUserData.get(position).getUserId());
                        mSelectedList.add(selectedUserBean);
                        removeDuplicate_1(mSelectedList);
                        initAll();
                    }
                    mUserAdapter.notifyDataSetChanged();
                }
            } else {
                if (mUserData.get(position).ismSelected()) {
                    mUserData.get(position).setmSelected(false);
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

                    SelectedUserBean selectedUserBean = new SelectedUserBean();
                    selectedUserBean.setName(mUserData.get(position).getName());
                    selectedUserBean.setAvatar(mUserData.get(position).getAvatar());
                    selectedUserBean.setUserId(mUserData.get(position).getUserId());
                    mSelectedList.add(selectedUserBean);
                    removeDuplicate_1(mSelectedList);
                    initAll();
                }
                mUserAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Keeps the first entry for each userId and removes later ones, in place. For each i, j walks
     * down from the end, so a removal never shifts an index still to be visited. For example, ids
     * [a,b,a,c,b] become [a,b,c,b] when i is 0, and [a,b,c] when i is 1.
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
