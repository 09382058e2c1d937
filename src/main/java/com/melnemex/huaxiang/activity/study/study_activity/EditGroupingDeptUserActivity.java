/*
 * Lets the user pick people from one department of a group's directory and returns the updated
 * selection to the screen that opened it. The intent supplies the current selection, the group id,
 * the department id and name, and the list of people already in the group. initData fills the
 * toolbar, wires both lists and loads the sub-departments and users. Ticking a department fetches
 * its members and adds them to or removes them from the shared selection list; tapping a
 * sub-department opens another picker for request 2; tapping a user toggles that user. Row ticks
 * are always rebuilt from the selection plus the already-in-group list, and going back returns the
 * selection with result code 2.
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

public class EditGroupingDeptUserActivity extends BaseActivity {
    @BindView(R.id.rv_dept)
    RecyclerView rv_dept;  //部门列表
    @BindView(R.id.rv_user)
    RecyclerView rv_user;  //部门人员列表
    @BindView(R.id.title_toolbar)
    TextView titleToolBar; //标题
    @BindView(R.id.backs_toolbar)
    RelativeLayout backsToolBar; //返回
    @BindView(R.id.right_text)
    TextView rightText;
    private String mGroupId; //讨论组id
    private GroupChatDeptAdapter mDeptAdapter; //部门适配器
    private GroupChatDeptUserAdapter mDeptUserAdapter; //人员适配器
    private ArrayList<GroupTxlBean.DataBean.DeptListBean> mData = new ArrayList<>(); //部门列表数据
    private ArrayList<GroupTxlBean.DataBean.UserListBean> mUserData = new ArrayList<>(); //部门成员数据
    /**
     * The shared selection, taken from the intent and changed in place by every toggle; it is the
     * list sent back on return and passed on to sub-department pickers.
     */
    private ArrayList<SelectedUserBean> mSelectedData;//选择的人数据
    private String mDeptId;//部门id
    private String mDeptName;//部门名称
    /**
     * People already in the group: their rows stay ticked when tapped, although tapping still
     * takes them out of mSelectedData.
     */
    private ArrayList<GroupInfoBean.DataBean.UserVosBean> mHasList = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_edit_group_chat_dept;
    }

    @Override
    public void initData() {
        Intent i = getIntent();
        // Both serializable extras are cast without a check and later iterated with no null check,
        // so the caller must pass "data" and "hasData".
        mSelectedData = (ArrayList<SelectedUserBean>) i.getSerializableExtra("data");
        mGroupId = i.getStringExtra("group");
        mDeptId = i.getStringExtra("deptId");
        mDeptName = i.getStringExtra("deptName");
        mHasList = (ArrayList<GroupInfoBean.DataBean.UserVosBean>) i.getSerializableExtra("hasData");

        titleToolBar.setText(mDeptName);

        backsToolBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The adapters must exist before the request starts, because onSuccess2Bean notifies them.
        initAdapter();
        getDeptData();
    }


    /**
     * 获取讨论组部门列表
     */
    private void getDeptData() {
        // The response replaces both lists wholesale, and the rows are then re-marked, because the
        // selection state lives only in mSelectedData and mHasList.
        GroupMapper.getGroupTxl(mDeptId, mGroupId, new OkGoStringCallBack<GroupTxlBean>(mContext, GroupTxlBean.class, false) {
            @Override
            protected void onSuccess2Bean(GroupTxlBean resultBean) {
                mData.clear();
                mUserData.clear();
                mData.addAll(resultBean.getData().getDeptList());
                mUserData.addAll(resultBean.getData().getUserList());
                mDeptAdapter.notifyDataSetChanged();
                mDeptUserAdapter.notifyDataSetChanged();
                //回显选中的
                initOperation();
            }
        });
    }

    /**
     * 初始化适配器
     */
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
                if (StringUtil.isFastClick()) {
                    // Opens the picker for the tapped sub-department with the same selection and
                    // in-group lists; a result with code 2 from it replaces the selection in
                    // onActivityResult.
                    Intent i = new Intent(mContext, EditGroupChatDeptActivity.class);
                    i.putExtra("data", mSelectedData);
                    i.putExtra("group", mGroupId);
                    i.putExtra("deptId", mData.get(position).getDeptId());
                    i.putExtra("deptName", mData.get(position).getName());
                    i.putExtra("hasData", mHasList);
                    startActivityForResult(i, 2);
                }
            }
        });
        mDeptAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the department's own flag changes at once; the member request then updates
                // the selection and the user ticks when its response arrives.
                if (view.getId() == R.id.iv_select) {
                    //选择部门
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

        //人员列表
        LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        rv_user.setLayoutManager(manager1);
        rv_user.setNestedScrollingEnabled(false);

        mDeptUserAdapter = new GroupChatDeptUserAdapter(R.layout.group_chat_depeuser_item_layout, mUserData, "look");
        rv_user.setAdapter(mDeptUserAdapter);
        // Tapping a user row toggles it; the lambda passes its arguments straight through to
        // toggleUserSelection.
        mDeptUserAdapter.setOnItemClickListener((adapter, view, position) -> {
            toggleUserSelection(adapter, view, position);
        });
    }

    /**
     * 回显操作
     */
    private void initOperation() {
        // Rebuilds every user tick in three passes: clear all, tick ids found in the selection,
        // then tick anyone already in the group. Example: users A, B and C, selection [B],
        // in-group [C] gives A off, B on, C on.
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

    /**
     * 选择删除部门
     *
     * @param deptId
     */
    private void removeDeptUser(String deptId) {
        // Requests page 1 with a size of 1000 and empty name and phone filters, with teamId
        // carrying the group id; only that one page is processed.
        HashMap<String, String> map = new HashMap<>();
        map.put("current", "1");
        map.put("name", "");
        map.put("deptId", deptId);
        map.put("phone", "");
        map.put("size", "1000");
        map.put("teamId", mGroupId);

        GroupMapper.getGroupMembers(JSON.toJSONString(map), new OkGoStringCallBack<MembersBean>
                (mContext, MembersBean.class, false) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess2Bean(MembersBean resultBean) {
                // Both lists are walked backwards, so removing by index never shifts entries still
                // to be visited; the break means each member removes at most one selection entry.
                for (int i = resultBean.getData().getRecords().size() - 1; i >= 0; i--) {
                    for (int j = mSelectedData.size() - 1; j >= 0; j--) {
                        if (resultBean.getData().getRecords().get(i).getUserId().equals(mSelectedData.get(j).getUserId())) {
                            mSelectedData.remove(j);
                            break;
                        }
                    }
                }
                for (int i = 0; i < mUserData.size(); i++) {
                    for (int j = 0; j < resultBean.getData().getRecords().size(); j++) {
                        //该部门的人员取消选中，已在组内的除外
                        if (mUserData.get(i).getUserId().equals(resultBean.getData().getRecords().get(j).getUserId())) {
                            // isHas stays empty unless the user is in mHasList; the tick is
                            // cleared only when StringUtil.isSpace judges isHas blank, so in-group
                            // users keep theirs.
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
                //人员刷新
                mDeptUserAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 选择添加部门
     *
     * @param deptId
     */
    private void addDeptUser(String deptId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("current", "1");
        map.put("name", "");
        map.put("deptId", deptId);
        map.put("phone", "");
        map.put("size", "1000");
        map.put("teamId", mGroupId);

        GroupMapper.getGroupMembers(JSON.toJSONString(map), new OkGoStringCallBack<MembersBean>
                (mContext, MembersBean.class, false) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess2Bean(MembersBean resultBean) {
                // Skipped when the department has been unticked since the request was sent.
                for (int i = 0; i < mData.size(); i++) {
                    if (deptId.equals(mData.get(i).getDeptId()) && !mData.get(i).getSelected()) {
                        return;
                    }
                }
                // Every member is appended, even one already selected, and removeDuplicate_1 then
                // collapses repeated ids.
                for (int i = 0; i < resultBean.getData().getRecords().size(); i++) {
                    SelectedUserBean selectedBean = new SelectedUserBean();
                    selectedBean.setUserId(resultBean.getData().getRecords().get(i).getUserId());
                    selectedBean.setAvatar(resultBean.getData().getRecords().get(i).getAvatar());
                    selectedBean.setName(resultBean.getData().getRecords().get(i).getName());
                    mSelectedData.add(selectedBean);
                }
                //防止选择重复的人
                removeDuplicate_1(mSelectedData);
                // This pass only sets ticks and never clears one, so ticks set earlier for
                // in-group users stay.
                for (int i = 0; i < mSelectedData.size(); i++) {
                    for (int j = 0; j < mUserData.size(); j++) {
                        if (mSelectedData.get(i).getUserId().equals(mUserData.get(j).getUserId())) {
                            mUserData.get(j).setmSelected(true);
                        }
                    }
                }
                //人员刷新
                mDeptUserAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that come back from the sub-department picker (request 2) with result 2 are
        // used. The returned list replaces the contents of mSelectedData in place, so the same
        // list object keeps being passed on.
        if (requestCode == 2 && resultCode == 2) {
            ArrayList<SelectedUserBean> bean = (ArrayList<SelectedUserBean>) data.getSerializableExtra("data");
            mSelectedData.clear();
            mSelectedData.addAll(bean);
            //回显操作
            initOperation();
        }
    }


    @Override
    public void onBackPressed() {
        // Always reports result 2 with the current selection, even when nothing changed, so a
        // caller checking for result 2 always receives the list.
        Intent i = new Intent();
        i.putExtra("data", mSelectedData);
        setResult(2, i);
        super.onBackPressed();
    }

    /**
     * Keeps the first occurrence of each user id and removes later ones, stepping j downwards so
     * that removals never skip elements. Example: ids [A,B,A,C,B] become [A,B,C,B] after i=0, then
     * [A,B,C] after i=1.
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

    /**
     * 切换用户选中状态
     *
     * @param bean
     * @param view
     * @param position
     */
    private void toggleUserSelection(BaseQuickAdapter bean, View view, int position) {
        // Untick path: an in-group user keeps the tick but is still removed from the selection;
        // any other user is unticked. Only the first matching selection entry is removed.
        if (mUserData.get(position).ismSelected()) {
            String isHas = "";
            for (int i = 0; i < mHasList.size(); i++) {
                if (mUserData.get(position).getUserId().equals(mHasList.get(i).getUserId())) {
                    isHas = "has";
                    break;
                }
            }
            if (StringUtil.isSpace(isHas)) {
                mUserData.get(position).setmSelected(false);
            }
            for (int i = 0; i < mSelectedData.size(); i++) {
                if (mUserData.get(position).getUserId().equals(mSelectedData.get(i).getUserId())) {
                    mSelectedData.remove(i);
                    break;
                }
            }
        } else {
            // Tick path: builds a new entry from the row, then deduplicates in case the id was
            // already in the selection.
            mUserData.get(position).setmSelected(true);
            SelectedUserBean selectedBean = new SelectedUserBean();
            selectedBean.setName(mUserData.get(position).getName());
            selectedBean.setAvatar(mUserData.get(position).getAvatar());
            selectedBean.setUserId(mUserData.get(position).getUserId());
            mSelectedData.add(selectedBean);
            //防止选择重复的人
            removeDuplicate_1(mSelectedData);
        }
        // A single notify redraws the whole list, whichever path ran.
        mDeptUserAdapter.notifyDataSetChanged();
    }
}
