/*
 * Shows one group's departments and members and lets the user build a selection of people (id,
 * name, avatar) that is handed back to the caller. `initData` reads the incoming selection, group
 * id and name, sets up both lists, then loads the group's departments and users. Tapping a user
 * toggles that user in `mSelectedList`. Toggling a department's checkbox fetches its users and
 * adds or removes them all. Tapping a department row opens `GroupUserListActivity` with the
 * current selection, and its result replaces the selection. Leaving by back always returns the
 * selection with result code 2.
 */
package com.melnemex.huaxiang.activity.study;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.bean.StudySelectBean;
import com.melnemex.huaxiang.activity.study.bean.UserListBean;
import com.melnemex.huaxiang.activity.study.study_activity.GroupUserListActivity;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean;
import com.melnemex.huaxiang.im.adapter.GroupChatAdapter;
import com.melnemex.huaxiang.im.adapter.GroupChatUserAdapter;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.utils.StringUtil;

import java.util.ArrayList;

public class GroupListActivity extends BaseActivity {


    @BindView(R.id.backs_toolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_toolBar)
    TextView titleToolBar;

    @BindView(R.id.mViews)
    View mViews;
    @BindView(R.id.rv_groupChat)
    RecyclerView rvGroupChat;
    private GroupChatAdapter mGroupAdapter;
    @BindView(R.id.user_groupChat)
    RecyclerView userGroupChat;
    private GroupChatUserAdapter mUserAdapter;

    /**
     * Shared selection, keyed by `StudySelectBean` id. Every toggle, department fetch and returned
     * result edits this one list in place, and it is what `onBackPressed` returns.
     */
    private ArrayList<StudySelectBean> mSelectedList = new ArrayList<>();
    /**
     * Backing list of `mGroupAdapter`; it is cleared and refilled in place so the adapter keeps
     * the same reference.
     */
    private ArrayList<GroupTxlBean.DataBean.DeptListBean> mData = new ArrayList<>();
    /**
     * Backing list of `mUserAdapter`, refilled in place the same way as `mData`.
     */
    private ArrayList<GroupTxlBean.DataBean.UserListBean> mUserData = new ArrayList<>();
    private String mGroupId;
    private String mGroupName;

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The cast assumes the caller put an `ArrayList<StudySelectBean>` under "data"; the extra
        // replaces the empty list created at the field.
        mSelectedList = (ArrayList<StudySelectBean>)intent.getSerializableExtra("data");
        mGroupId = intent.getStringExtra("group");
        mGroupName = intent.getStringExtra("name");
        titleToolBar.setText(mGroupName);
        // Adapters must exist before `getTxl`, because its callback notifies both of them.
        initAdapter();
        getTxl();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_group_list;
    }

    private void getTxl() {
        // The first argument is passed as the fixed string "0". The response is ignored when its
        // data is null, so the lists keep their previous contents.
        GroupMapper.getGroupTxl("0",
                mGroupId, new OkGoStringCallBack<GroupTxlBean>(mContext, GroupTxlBean.class, false) {
                    @SuppressLint("SetTextI18n")
                    @Override
                    protected void onSuccess2Bean(GroupTxlBean groupTxlBean) {
                        if (groupTxlBean.getData() != null) {
                            mData.clear();
                            mUserData.clear();
                            mData.addAll(groupTxlBean.getData().getDeptList());
                            mUserData.addAll(groupTxlBean.getData().getUserList());
                            // `mViews` is shown only when the group has at least one department.
                            if (mData.size() > 0) {
                                mViews.setVisibility(View.VISIBLE);
                            } else {
                                mViews.setVisibility(View.GONE);
                            }
                            // `initOperation` marks users who are already selected.
                            // `initDeptOperation` then starts one request per department to decide
                            // its checkbox.
                            initOperation();
                            initDeptOperation();
                            mGroupAdapter.notifyDataSetChanged();
                            mUserAdapter.notifyDataSetChanged();

                        }

                    }
                });
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGroupChat.setLayoutManager(layoutManager);
        mGroupAdapter = new GroupChatAdapter(R.layout.group_dept_item_layout, mData);
        rvGroupChat.setAdapter(mGroupAdapter);

        mGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // `isFastClick` gates the tap, so rapid repeat taps do not open the screen twice.
                if (StringUtil.isFastClick()) {
                    Intent intent = new Intent(mContext, GroupUserListActivity.class);
                    // Request code 2 is matched in `onActivityResult`, which takes over the
                    // returned selection.
                    intent.putExtra("data", mSelectedList);
                    intent.putExtra("group", mGroupId);
                    intent.putExtra("deptId", mData.get(position).getDeptId());
                    intent.putExtra("deptName",mData.get(position).getName());
                    startActivityForResult(intent, 2);
                }

            }
        });
        mGroupAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the `iv_select` child toggles the department. The flag flips at once, while
                // the member list is added or removed later, when the request answers.
                if (view.getId() == R.id.iv_select) {
                    if (mData.get(position).getSelected()) {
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

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(
                mContext);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        userGroupChat.setLayoutManager(layoutManager1);
        mUserAdapter = new GroupChatUserAdapter(R.layout.groupchat_user_item_layout, mUserData,"look");
        userGroupChat.setAdapter(mUserAdapter);
        mUserAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Deselecting removes every selection entry whose id equals this user's id. Selecting
            // appends a new entry built from the row and then drops duplicates, so an id already
            // present is not listed twice.
            if (mUserData.get(position).ismSelected()) {
                mUserData.get(position).setmSelected(false);
                for (int i = 0; i < mSelectedList.size(); i++) {
                    if (mUserData.get(position).getUserId().equals(mSelectedList.get(i).getId())) {
                        mSelectedList.remove(i);
                    }
                }
            } else {
                mUserData.get(position).setmSelected(true);
                StudySelectBean selectUserId = new StudySelectBean();
                selectUserId.setId(mUserData.get(position).getUserId());
                selectUserId.setName(mUserData.get(position).getName());
                selectUserId.setAvatar(mUserData.get(position).getAvatar());
                mSelectedList.add(selectUserId);
                removeDuplicate_1(mSelectedList);
            }
            mUserAdapter.notifyDataSetChanged();
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code and result code must both be 2. The returned list replaces the
        // selection in place, and both lists' flags are then recomputed from it.
        if (requestCode == 2 && resultCode == 2) {
            ArrayList<StudySelectBean> users =
                    (ArrayList<StudySelectBean>) data.getSerializableExtra("data");
            mSelectedList.clear();
            mSelectedList.addAll(users);
            initOperation();
            mUserAdapter.notifyDataSetChanged();
            initDeptOperation();
        }
    }

    /**
     * Asynchronous: the selection changes only when the response arrives. Users are appended, and
     * then duplicates are removed. For example, [a,b] plus department users [b,c] gives [a,b,b,c],
     * then [a,b,c].
     */
    private void addDeptUser(String deptId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", deptId);
        GroupMapper.getUser(jsonObject.toString(),
                new OkGoStringCallBack<UserListBean>(mContext, UserListBean.class, false) {
                    @Override
                    protected void onSuccess2Bean(UserListBean userListBean) {
                        for (int i = 0; i < userListBean.getData().size(); i++) {
                            StudySelectBean selectUserId = new StudySelectBean();
                            selectUserId.setId(userListBean.getData().get(i).getUserId());
                            selectUserId.setName(userListBean.getData().get(i).getName());
                            selectUserId.setAvatar(userListBean.getData().get(i).getAvatar());
                            mSelectedList.add(selectUserId);
                        }
                        removeDuplicate_1(mSelectedList);
                    }
                });
    }

    /**
     * One request per department, so responses can arrive in any order. Each response recomputes
     * only its own row and refreshes the adapter.
     */
    private void initDeptOperation() {
        for (int i = 0; i < mData.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", mData.get(i).getDeptId());
            // The callback needs an effectively final copy of the index to know which department
            // row it is updating.
            int finalI = i;
            GroupMapper.getUser(jsonObject.toString(),
                    new OkGoStringCallBack<UserListBean>(mContext, UserListBean.class, false) {
                        @Override
                        protected void onSuccess2Bean(UserListBean userListBean) {
                            ArrayList users = new ArrayList();
                            ArrayList users2 = new ArrayList();
                            for (int j = 0; j < mSelectedList.size(); j++) {
                                users.add(mSelectedList.get(j).getId());
                            }
                            for (int j = 0; j < userListBean.getData().size(); j++) {
                                users2.add(userListBean.getData().get(j).getUserId());
                            }
                            // A department is checked only if it has at least one user and every
                            // one of its user ids is in the selection. For example, department
                            // users [u1,u2] with selection [u1,u2,u3] gives checked, and an empty
                            // department gives unchecked.
                            if (users2.size() > 0 && users.containsAll(users2)) {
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
     * Compares every user with every selection entry by id and sets the flag on matches. Each
     * flag is cleared first, so users no longer in the selection become unchecked.
     */
    private void initOperation() {
        for (int i = 0; i < mUserData.size(); i++) {
            mUserData.get(i).setmSelected(false);
            for (int j = 0; j < mSelectedList.size(); j++) {
                if (mUserData.get(i).getUserId().equals(mSelectedList.get(j).getId())) {
                    mUserData.get(i).setmSelected(true);
                }
            }
        }
    }

    private void removeDeptUser(String deptId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", deptId);
        GroupMapper.getUser(jsonObject.toString(),
                new OkGoStringCallBack<UserListBean>(mContext, UserListBean.class, false) {
                    @Override
                    protected void onSuccess2Bean(UserListBean userListBean) {
                        for (int i= 0;i<userListBean.getData().size();i++){
                            // Walking `j` backwards keeps indices valid after `remove(j)`, so all
                            // entries matching a department user are removed.
                            for (int j = mSelectedList.size()-1; j >= 0; j--) {
                                if (userListBean.getData().get(i).getUserId().equals(mSelectedList.get(j).getId())) {
                                    mSelectedList.remove(j);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Keeps the first entry for each id and preserves order. For each `i`, later entries are
     * scanned from the end and removed when their id matches. For example, [a,b,a,a] becomes
     * [a,b]. An empty or one-element list is left unchanged.
     */
    private void removeDuplicate_1(ArrayList<StudySelectBean> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(i).getId().equals(list.get(j).getId())) {
                    list.remove(j);
                }
            }
        }
    }

    @OnClick({R.id.backs_toolBar})
    public void onClick(View view) {
        if (view.getId() == R.id.backs_toolBar) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Every exit through back or the toolbar returns the current selection under "data" with
        // result code 2.
        Intent intent = new Intent();
        intent.putExtra("data", mSelectedList);
        setResult(2, intent);
        super.onBackPressed();
    }
}
