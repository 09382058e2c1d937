/*
 * Lets the user pick members of one department for a group: it loads that department's
 * subdepartments and users, marks the users already picked or already in the group, and hands the
 * edited pick list back with result code 2 when the user goes back. The pick list mSelectedData
 * arrives in the launching intent and is changed in place by single-user taps, whole-subdepartment
 * toggles and results from nested department screens. Each change is mirrored into the per-user
 * selected flags of mUserData, by initOperation or by the department and user handlers, and then
 * the user list is redrawn.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.bean.MembersBean;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean;
import com.melnemex.huaxiang.im.EditGroupChatDeptActivity;
import com.melnemex.huaxiang.im.adapter.GroupChatDeptAdapter;
import com.melnemex.huaxiang.im.adapter.GroupChatDeptUserAdapter;
import com.melnemex.huaxiang.im.bean.GroupInfoBean;
import com.melnemex.huaxiang.im.bean.SelectedUserBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class EditGroupingGroupActivity extends BaseActivity {


    @BindView(R.id.backs_tool_bar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_tool_bar)
    TextView titleToolBar;
    @BindView(R.id.rv_dept)
    RecyclerView rv_dept;
    @BindView(R.id.rv_user)
    RecyclerView rv_user;
    @BindView(R.id.right_text)
    TextView rightText;

    private GroupChatDeptAdapter mDeptAdapter;
    private ArrayList<GroupTxlBean.DataBean.DeptListBean> mData = new ArrayList<>();

    private GroupChatDeptUserAdapter mDeptUserAdapter;
    private ArrayList<GroupTxlBean.DataBean.UserListBean> mUserData = new ArrayList<>();

    /**
     * Assigned once in initData; after that it is only changed in place through add, remove, clear
     * and addAll.
     */
    private ArrayList<SelectedUserBean> mSelectedData;

    private String mGroupId, mDeptId, mDeptName;
    /**
     * Users already in the group. initOperation always marks them selected, and the deselect paths
     * never clear their row flag. The empty initializer is replaced by the intent extra in
     * initData.
     */
    private ArrayList<GroupInfoBean.DataBean.UserVosBean> mHasList = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_edit_group_chat_dept;
    }


    @Override
    public void initData() {
        Intent intent = getIntent();
        // The launcher must supply "data" and "hasData". If either is missing, the field is null
        // and the add, remove and lookup loops below throw a NullPointerException.
        mSelectedData = (ArrayList<SelectedUserBean>) intent.getSerializableExtra("data");
        mGroupId = intent.getStringExtra("group");
        mDeptId = intent.getStringExtra("deptId");
        mDeptName = intent.getStringExtra("deptName");
        mHasList = (ArrayList<GroupInfoBean.DataBean.UserVosBean>) intent.getSerializableExtra("hasData");
        titleToolBar.setText(mDeptName);
        backsToolBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // initAdapter has to run before getDeptData, because the response callback notifies both
        // adapters.
        initAdapter();
        getDeptData();
    }

    private void getDeptData() {
        // The response replaces both lists, and then initOperation recomputes every user flag from
        // the current picks and mHasList.
        GroupMapper.getGroupTxl(mDeptId, mGroupId, new OkGoStringCallBack<GroupTxlBean>(mContext, GroupTxlBean.class, false) {
            @Override
            protected void onSuccess2Bean(GroupTxlBean bean) {
                // Clearing and refilling keeps the same list instances the adapters were built
                // with, so notifyDataSetChanged shows the new rows.
                mData.clear();
                mUserData.clear();
                mData.addAll(bean.getData().getDeptList());
                mUserData.addAll(bean.getData().getUserList());
                mDeptAdapter.notifyDataSetChanged();
                mDeptUserAdapter.notifyDataSetChanged();
                initOperation();
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_dept.setLayoutManager(linearLayoutManager);
        rv_dept.setNestedScrollingEnabled(false);
        mDeptAdapter = new GroupChatDeptAdapter(R.layout.group_chat_dept_item_layout, mData);
        rv_dept.setAdapter(mDeptAdapter);
        mDeptAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (StringUtil.isFastClick()) {
                    Intent intent = new Intent(mContext, EditGroupChatDeptActivity.class);
                    intent.putExtra("data", mSelectedData);
                    intent.putExtra("group", mGroupId);
                    intent.putExtra("deptId", mData.get(position).getDeptId());
                    intent.putExtra("deptName", mData.get(position).getName());
                    intent.putExtra("hasData", mHasList);
                    // Request code 2 is the one onActivityResult handles. The child screen gets
                    // the current picks and mHasList, so picks made in nested departments feed the
                    // same set.
                    startActivityForResult(intent, 2);
                }
            }
        });
        mDeptAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_select:
                        // The checkbox flag flips at once, but the members are added or removed
                        // asynchronously, so the user rows update only when the member query
                        // returns.
                        if (mData.get(position).getSelected()) {
                            mData.get(position).setSelected(false);
                            removeDeptUser(mData.get(position).getDeptId());
                        } else {
                            mData.get(position).setSelected(true);
                            addDeptUser(mData.get(position).getDeptId());
                        }
                        mDeptAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        LinearLayoutManager linearLayoutManager_1 = new LinearLayoutManager(mContext);
        linearLayoutManager_1.setOrientation(LinearLayoutManager.VERTICAL);
        rv_user.setLayoutManager(linearLayoutManager_1);
        rv_user.setNestedScrollingEnabled(false);
        mDeptUserAdapter = new GroupChatDeptUserAdapter(R.layout.group_chat_depeuser_item_layout, mUserData, "look");
        rv_user.setAdapter(mDeptUserAdapter);
        mDeptUserAdapter.setOnItemClickListener((adapter, view, position) -> {
            toggleUserSelection(adapter, view, position);
        });
    }

    /**
     * Adds every member returned for the department to the picks and marks the matching rows.
     * Example: picks A,B and response B,C give A,B,B,C, then removeDuplicate_1 makes A,B,C, and
     * the rows for A, B and C are flagged.
     */
    private void addDeptUser(String deptId) {
        HashMap<String, String> map = new HashMap<>();
        // The page fields are fixed to current 1 and size 1000, and the map is sent as a fastjson
        // string.
        map.put("current", "1");
        map.put("name", "");
        map.put("deptId", deptId);
        map.put("phone", "");
        map.put("size", "1000");
        map.put("teamId", mGroupId);
        GroupMapper.getGroupMembers(JSON.toJSONString(map), new OkGoStringCallBack<MembersBean>(mContext, MembersBean.class, false) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess2Bean(MembersBean bean) {
                // Skipped when the department has been unticked since the request was sent.
                for (int i = 0; i < mData.size(); i++) {
                    if (deptId.equals(mData.get(i).getDeptId()) && !mData.get(i).getSelected()) {
                        return;
                    }
                }
                for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                    SelectedUserBean selectedUserBean = new SelectedUserBean();
                    selectedUserBean.setUserId(bean.getData().getRecords().get(i).getUserId());
                    selectedUserBean.setAvatar(bean.getData().getRecords().get(i).getAvatar());
                    selectedUserBean.setName(bean.getData().getRecords().get(i).getName());
                    mSelectedData.add(selectedUserBean);
                }
                removeDuplicate_1(mSelectedData);
                // This pass only sets flags to true and never clears any, so rows outside the
                // response keep their state.
                for (int i = 0; i < mSelectedData.size(); i++) {
                    for (int j = 0; j < mUserData.size(); j++) {
                        if (mSelectedData.get(i).getUserId().equals(mUserData.get(j).getUserId())) {
                            mUserData.get(j).setmSelected(true);
                        }
                    }
                }
                mDeptUserAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Runs the same member query as addDeptUser, removes each returned member from the picks, and
     * clears their row flag unless they are in mHasList. Group members are still dropped from the
     * picks; only their checked row stays.
     */
    private void removeDeptUser(String deptId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("current", "1");
        map.put("name", "");
        map.put("deptId", deptId);
        map.put("phone", "");
        map.put("size", "1000");
        map.put("teamId", mGroupId);
        GroupMapper.getGroupMembers(JSON.toJSONString(map), new OkGoStringCallBack<MembersBean>(mContext, MembersBean.class, false) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess2Bean(MembersBean bean) {
                //移除选中的
                for (int i = bean.getData().getRecords().size() - 1; i >= 0; i--) {
                    // The loop stops at the first match, so each returned member removes at most
                    // one entry. That is enough because every add path deduplicates by userId.
                    for (int j = mSelectedData.size() - 1; j >= 0; j--) {
                        if (bean.getData().getRecords().get(i).getUserId().equals(mSelectedData.get(j).getUserId())) {
                            mSelectedData.remove(j);
                            break;
                        }
                    }
                }
                for (int i = 0; i < mUserData.size(); i++) {
                    for (int j = 0; j < bean.getData().getRecords().size(); j++) {
                        if (mUserData.get(i).getUserId().equals(bean.getData().getRecords().get(j).getUserId())) {
                            // isHas acts as a found marker: it stays the empty string unless the
                            // user is in mHasList, where it becomes "has". StringUtil.isSpace then
                            // decides from it whether the flag is cleared.
                            String isHas = "";
                            for (int k = 0; k < mHasList.size(); k++) {
                                if (mUserData.get(i).getUserId().equals(mHasList.get(k).getUserId())) {
                                    isHas = "has";
                                    break;
                                }
                            }
                            if (StringUtil.isSpace(isHas)) {
                                mUserData.get(i).setmSelected(false);
                            }
                        }
                    }
                }
                mDeptUserAdapter.notifyDataSetChanged();
            }
        });
    }

    //list 中去除重复对象
    private void removeDuplicate_1(ArrayList<SelectedUserBean> list) {
        // Keeps the first entry for each userId and preserves order. The inner loop walks down
        // from the end, so removals never shift the indexes still to be checked. Example:
        // A,B,A,C,B becomes A,B,C,B at i=0 and A,B,C at i=1. An empty list skips the loop because
        // size()-1 is -1.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(i).getUserId().equals(list.get(j).getUserId())) {
                    list.remove(j);
                }
            }
        }
    }

    /**
     * Tapping a checked row removes that user from the picks and clears the flag, unless they are
     * in mHasList, where the row stays checked. Tapping an unchecked row adds the user.
     */
    private void toggleUserSelection(BaseQuickAdapter adapter, View view, int position) {
        if (mUserData.get(position).ismSelected()) {
            String isHas = "";
            for (int j = 0; j < mHasList.size(); j++) {
                if (mUserData.get(position).getUserId().equals(mHasList.get(j).getUserId())) {
                    isHas = "has";
                    break;
                }
            }
            if (StringUtil.isSpace(isHas)) {
                mUserData.get(position).setmSelected(false);
            }
            // Only the first matching entry is removed; the add paths keep userIds unique.
            for (int j = 0; j < mSelectedData.size(); j++) {
                if (mUserData.get(position).getUserId().equals(mSelectedData.get(j).getUserId())) {
                    mSelectedData.remove(j);
                    break;
                }
            }
        } else {
            mUserData.get(position).setmSelected(true);
            SelectedUserBean bean = new SelectedUserBean();
            bean.setName(mUserData.get(position).getName());
            bean.setAvatar(mUserData.get(position).getAvatar());
            bean.setUserId(mUserData.get(position).getUserId());
            mSelectedData.add(bean);
            // Keeps each userId once if the user was already in the picks.
            removeDuplicate_1(mSelectedData);
        }
        mDeptUserAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds all flags in three passes: clear everything, mark users in the picks, then mark
     * users in mHasList. Clearing first drops stale flags. Example: users A,B,C with picks [B] and
     * mHasList [C] give A false, B true, C true.
     */
    private void initOperation() {
        for (int i = 0; i < mUserData.size(); i++) {
            mUserData.get(i).setmSelected(false);
        }
        for (int i = 0; i < mUserData.size(); i++) {
            for (int j = 0; j < mSelectedData.size(); j++) {
                if (mUserData.get(i).getUserId().equals(mSelectedData.get(j).getUserId())) {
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
        mDeptUserAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 2 with result 2 is handled; any other code leaves the picks unchanged. The
        // local mData here hides the department-list field of the same name.
        switch (requestCode) {
            case 2:
                switch (resultCode) {
                    case 2:
                        ArrayList<SelectedUserBean> mData = (ArrayList<SelectedUserBean>) data.getSerializableExtra("data");
                        // The child's list replaces the picks in place, so the field keeps the
                        // same list object.
                        mSelectedData.clear();
                        mSelectedData.addAll(mData);
                        initOperation();
                        break;
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Uses the same result code 2 and "data" key that onActivityResult reads from child
        // screens. It runs for both the system back key and the toolbar back button, so the caller
        // always gets the current picks.
        Intent intent = new Intent();
        intent.putExtra("data", mSelectedData);
        // setResult has to come before super.onBackPressed, which finishes the activity.
        setResult(2, intent);
        super.onBackPressed();
    }
}
