/*
 * Lets the user pick people inside one department of a group, moving down through subdepartments
 * while carrying a shared list of chosen users. initData reads the group id, department id and
 * name, and the current chosen list from the intent, sets up two lists for subdepartments and
 * users, and loads them with getGroupTxl. When the data arrives, initOperation ticks users who are
 * already chosen, and initDeptOperation asks the server, one department at a time, whether all of
 * that department's users are chosen. Tapping a subdepartment opens another copy of this screen
 * with request code 2, and the list it returns replaces this one's. Ticking a department adds or
 * removes all of its users through getUser. Back returns the chosen list with result code 2.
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
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.bean.StudySelectBean;
import com.melnemex.huaxiang.activity.study.bean.UserListBean;
import com.melnemex.huaxiang.activity.study.study_adapter.DistributionUserAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean;
import com.melnemex.huaxiang.im.adapter.GroupChatDeptAdapter;
import com.melnemex.huaxiang.im.adapter.GroupChatDeptUserAdapter;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.utils.StringUtil;

import java.util.ArrayList;

/**
 * 人员列表
 */

public class GroupUserListActivity extends BaseActivity {
    @BindView(R.id.backs_toolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_toolBar)
    TextView titleToolBar;
    @BindView(R.id.rv_dept)
    RecyclerView rv_dept;
    @BindView(R.id.rv_user)
    RecyclerView rv_user;

    private String mGroupId;
    private String mDeptId;
    private String mDeptName;
    private GroupChatDeptAdapter mDeptAdapter;
    private GroupChatDeptUserAdapter mDeptUserAdapter;
    /**
     * Subdepartments shown in rv_dept. The adapter holds this same list object, so it is cleared
     * and refilled, never replaced.
     */
    private ArrayList<GroupTxlBean.DataBean.DeptListBean> mData = new ArrayList<>();
    /**
     * Users shown in rv_user. The adapter holds this same list object, so it is cleared and
     * refilled, never replaced.
     */
    private ArrayList<GroupTxlBean.DataBean.UserListBean> mUserData = new ArrayList<>();
    private DistributionUserAdapter mAdapter;
    /**
     * Toggles change this list in place, and onBackPressed returns it whole to the caller.
     */
    private ArrayList<StudySelectBean> mSelectedList;//已经选择的数据

    @Override
    public int bindLayout() {
        return R.layout.activity_group_user_list;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        mGroupId = intent.getStringExtra("group");
        mDeptId = intent.getStringExtra("deptId");
        mDeptName = intent.getStringExtra("deptName");
        // Unchecked cast: the caller must put an ArrayList of StudySelectBean under "data".
        mSelectedList = (ArrayList<StudySelectBean>) intent.getSerializableExtra("data");
        // The title is set only when the name is not blank; otherwise the title keeps its layout
        // text.
        if (!StringUtil.isSpace(mDeptName)) {
            titleToolBar.setText(mDeptName);
        }
        // The adapters must exist before getDeptData runs, because its callback notifies them.
        initAdapter();
        getDeptData();
    }

    private void getDeptData() {
        GroupMapper.getGroupTxl(mDeptId, mGroupId, new OkGoStringCallBack<GroupTxlBean>(mContext, GroupTxlBean.class, false) {
            @Override
            protected void onSuccess2Bean(GroupTxlBean groupTxlBean) {
                // Clearing and then refilling keeps the same list objects that the adapters were
                // built with.
                mData.clear();
                mUserData.clear();
                mData.addAll(groupTxlBean.getData().getDeptList());
                mUserData.addAll(groupTxlBean.getData().getUserList());
                // initOperation ticks the users in the selection and unticks the others.
                initOperation();
                // Department ticks are settled later, by one request per department, and each
                // request notifies mDeptAdapter when it returns.
                initDeptOperation();
                mDeptAdapter.notifyDataSetChanged();
                mDeptUserAdapter.notifyDataSetChanged();
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_dept.setLayoutManager(manager);
        rv_dept.setNestedScrollingEnabled(false);
        mDeptAdapter = new GroupChatDeptAdapter(R.layout.group_chat_dept_item_layout, mData);
        rv_dept.setAdapter(mDeptAdapter);
        mDeptAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the child screen only when StringUtil.isFastClick returns true.
                if (StringUtil.isFastClick()) {
                    Intent intent = new Intent(mContext, GroupUserListActivity.class);
                    intent.putExtra("data", mSelectedList);
                    intent.putExtra("group", mGroupId);
                    intent.putExtra("deptId", mData.get(position).getDeptId());
                    intent.putExtra("deptName", mData.get(position).getName());
                    // Request code 2 is matched in onActivityResult, which takes the child's
                    // returned list as the new selection.
                    startActivityForResult(intent, 2);
                }
            }
        });
        mDeptAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the iv_select child toggles the department's tick; a tap anywhere else on
                // the row navigates instead.
                if (view.getId() == R.id.iv_select) {
                    // The tick flips right away, but mSelectedList changes only when getUser
                    // returns, and rows in rv_user are not re-marked here.
                    if (mData.get(position).getSelected()) {
                        mData.get(position).setSelected(false);
                        removeDeptUser(mData.get(position).getDeptId());
                    } else {
                        mData.get(position).setSelected(true);
                        addDeptUser(mData.get(position).getDeptId());
                    }
                    mDeptAdapter.notifyDataSetChanged();

                }
            }
        });

        LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        rv_user.setLayoutManager(manager1);
        rv_user.setNestedScrollingEnabled(false);
        mDeptUserAdapter = new GroupChatDeptUserAdapter(R.layout.group_chat_depeuser_item_layout, mUserData, "look");
        rv_user.setAdapter(mDeptUserAdapter);
        mDeptUserAdapter.setOnItemClickListener((adapter, view, position) -> toggleUser(adapter, view, position));
    }

    /**
     * Flips a user's tick and keeps mSelectedList in step with it. Unticking removes entries with
     * that user id. Ticking appends a bean built from the row and then removes duplicates by id,
     * so a user already chosen through a department ends up with one entry.
     */
    private void toggleUser(BaseQuickAdapter adapter, View view, int position) {
        if (mUserData.get(position).ismSelected()) {//对用户群选择的状态进行改变
            mUserData.get(position).setmSelected(false);
            for (int i = 0; i < mSelectedList.size(); i++) {
                if (mUserData.get(position).getUserId().equals(mSelectedList.get(i).getId())) {
                    mSelectedList.remove(i);
                }
            }
        } else {
            mUserData.get(position).setmSelected(true);
            StudySelectBean selectBean = new StudySelectBean();
            selectBean.setId(mUserData.get(position).getUserId());
            selectBean.setName(mUserData.get(position).getName());
            selectBean.setAvatar(mUserData.get(position).getAvatar());
            mSelectedList.add(selectBean);
            removeDuplicate_1(mSelectedList);
        }
        mDeptUserAdapter.notifyDataSetChanged();
    }

    //对部门展开的用户进行选择状态的初始化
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

    //对部门进行选择状态的初始化
    private void initDeptOperation() {
        // Sends one getUser request per subdepartment. finalI captures the index, because the
        // callback runs later.
        for (int i = 0; i < mData.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", mData.get(i).getDeptId());
            int finalI = i;
            GroupMapper.getUser(jsonObject.toString(), new OkGoStringCallBack<UserListBean>(mContext, UserListBean.class, false) {
                @Override
                protected void onSuccess2Bean(UserListBean userListBean) {
                    ArrayList<String> idList = new ArrayList<>();
                    ArrayList<String> idList1 = new ArrayList<>();
                    for (int j = 0; j < mSelectedList.size(); j++) {
                        idList.add(mSelectedList.get(j).getId());
                    }
                    for (int k = 0; k < userListBean.getData().size(); k++) {
                        idList1.add(userListBean.getData().get(k).getUserId());
                    }
                    // A department is ticked only if it has at least one user and every one of its
                    // user ids is in the chosen list. An empty department is always unticked, even
                    // though containsAll on an empty list is true. Example: department users [a,b]
                    // with chosen [a,b,c] gives a tick, while chosen [a,c] does not.
                    if (idList1.size() > 0 && (idList.containsAll(idList1))) {//部门下的人员全部在已选列表中
                        mData.get(finalI).setSelected(true);
                    } else {
                        mData.get(finalI).setSelected(false);
                    }
                    mDeptAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    //根据选择部门将名单下的点击所有人员添加到选中列表
    private void addDeptUser(String id) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        GroupMapper.getUser(jsonObject.toString(), new OkGoStringCallBack<UserListBean>(mContext, UserListBean.class, false) {
            @Override
            protected void onSuccess2Bean(UserListBean userListBean) {
                for (int i = 0; i < userListBean.getData().size(); i++) {
                    StudySelectBean studySelectBean = new StudySelectBean();
                    studySelectBean.setId(userListBean.getData().get(i).getUserId());
                    studySelectBean.setName(userListBean.getData().get(i).getName());
                    studySelectBean.setAvatar(userListBean.getData().get(i).getAvatar());
                    mSelectedList.add(studySelectBean);
                }
                removeDuplicate_1(mSelectedList);
            }
        });

    }

    //根据已选列表移除对应部门下的所有名单
    private void removeDeptUser(String id) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        GroupMapper.getUser(jsonObject.toString(), new OkGoStringCallBack<UserListBean>(mContext, UserListBean.class, false) {
            @Override
            protected void onSuccess2Bean(UserListBean userListBean) {
                for (int i = 0; i < userListBean.getData().size(); i++) {
                    // Walking j downward lets remove(j) run without skipping the entry that shifts
                    // into the removed slot.
                    for (int j = mSelectedList.size() - 1; j >= 0; j--) {
                        if (userListBean.getData().get(i).getUserId().equals(mSelectedList.get(j).getId())) {
                            mSelectedList.remove(j);
                        }
                    }

                }
            }
        });

    }

    /**
     * Keeps the first entry for each id and removes the later ones, scanning j from the end down
     * to i+1 so removals never shift indices that are still to be visited. Example: [a,b,a,c,b]
     * becomes [a,b,c,b] at i=0 and then [a,b,c] at i=1.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the child started with request code 2 and ending with result code 2, which
        // onBackPressed sets, replaces the selection. Using clear and addAll keeps the same list
        // object.
        if (requestCode == 2 && resultCode == 2) {
            ArrayList<StudySelectBean> selectList = (ArrayList<StudySelectBean>) data.getSerializableExtra("data");
            mSelectedList.clear();
            mSelectedList.addAll(selectList);
            // Re-marks the users and asks the server again for department ticks against the
            // updated list.
            initOperation();
            initDeptOperation();
        }
    }

    @Override
    public void onBackPressed() {
        // Result code 2 together with the chosen list is exactly what a parent copy of this screen
        // checks for in onActivityResult.
        Intent intent = new Intent();
        intent.putExtra("data", mSelectedList);
        setResult(2, intent);
        super.onBackPressed();
    }

    @OnClick(R.id.backs_toolBar)
    public void onClick() {
        onBackPressed();
    }
}
