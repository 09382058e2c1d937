/*
 * Screen for picking people from one department of a group's address book. It loads the
 * department's sub-departments and users into two lists and keeps the running pick in
 * mSelectedData. That pick comes in when the screen starts, goes to a nested copy of this screen
 * for each sub-department and comes back from it, and is returned with result code 2 on back.
 * Ticking a sub-department fetches its members and adds or removes them all, while tapping a user
 * toggles one person. Rows of people in mList, the current group members, are left as they are by
 * taps and ticks. Department fetches and returned picks drop the signed-in user, whose row
 * initOperation always marks as picked.
 */
package com.melnemex.huaxiang.im;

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
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.adapter.GroupChatDeptAdapter;
import com.melnemex.huaxiang.im.adapter.GroupChatDeptUserAdapter;
import com.melnemex.huaxiang.im.bean.GroupInfoBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SelectedDeptUserActivity extends BaseActivity {
    @BindView(R.id.backs_toolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_toolBar)
    TextView titleToolBar;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.rv_dept)
    RecyclerView rv_dept;
    @BindView(R.id.rv_user)
    RecyclerView rv_user;
    /**
     * Starts as the list passed in under data; a child screen's result replaces it.
     */
    private ArrayList<MembersBean.DataBean.RecordsBean> mSelectedData;
    private GroupChatDeptAdapter mDeptAdapter;
    private GroupChatDeptUserAdapter mDeptUserAdapter;
    private String mDeptId;
    private String mDeptName;
    /**
     * mData and mUserData are the lists that the two adapters hold, so they are cleared and
     * refilled in place, never reassigned.
     */
    private ArrayList<GroupTxlBean.DataBean.DeptListBean> mData = new ArrayList<>();
    private ArrayList<GroupTxlBean.DataBean.UserListBean> mUserData = new ArrayList<>();
    private String mGroupId;
    private UserInfoBean userInfo;
    /**
     * Current group members, read from the list extra.
     */
    private ArrayList<GroupInfoBean.DataBean.UserVosBean> mList;

    @Override
    public int bindLayout() {
        return R.layout.activity_selected_dept;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The extras are: data, the pick so far; group, the group id sent as teamId; deptId and
        // deptName, the department to open; list, the current members.
        mSelectedData = (ArrayList<MembersBean.DataBean.RecordsBean>) intent.getSerializableExtra("data");
        mGroupId = intent.getStringExtra("group");
        mDeptId = intent.getStringExtra("deptId");
        mDeptName = intent.getStringExtra("deptName");
        mList = (ArrayList<GroupInfoBean.DataBean.UserVosBean>) intent.getSerializableExtra("list");
        titleToolBar.setText(mDeptName);
        backsToolBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        userInfo = AppConfig.getUserInfo(mContext);
        // The adapters must exist before getDeptData, whose reply notifies them.
        initAdapter();
        getDeptData();

    }

    private void initOperation(){
        // The first pass clears every mark except the signed-in user's, so marks from an older
        // pick do not survive.
        for (int i=0;i<mUserData.size();i++){
            if (!mUserData.get(i).getUserId().equals(userInfo.getData().getUserId())){
                mUserData.get(i).setmSelected(false);
            }
        }
        //筛选出来
        for (int i=0;i<mUserData.size();i++){
            // Then each row whose user id appears in the pick is marked, by a nested scan of rows
            // against picks.
            for (int j=0;j<mSelectedData.size();j++){
                if (mUserData.get(i).getUserId().equals(mSelectedData.get(j).getUserId())){
                    mUserData.get(i).setmSelected(true);
                }
            }
        }
        for (int i=0;i<mUserData.size();i++){
            // Last, the signed-in user's row is marked even when that user is not in the pick.
            if (mUserData.get(i).getUserId().equals(userInfo.getData().getUserId())){
                mUserData.get(i).setmSelected(true);
            }
        }
        mDeptUserAdapter.notifyDataSetChanged();
    }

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
                // Opening a sub-department starts this same screen with the current pick and
                // request code 2; the pick comes back in onActivityResult.
                Intent intent = new Intent(mContext, SelectedDeptUserActivity.class);
                intent.putExtra("data", mSelectedData);
                intent.putExtra("group", mGroupId);
                intent.putExtra("deptId", mData.get(position).getDeptId());
                intent.putExtra("deptName", mData.get(position).getName());
                intent.putExtra("list",mList);
                startActivityForResult(intent,2);
            }
        });

        mDeptAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_select:
                        // The tick flips at once, but the people are added or removed only when
                        // the member fetch replies.
                        if (mData.get(position).getSelected()) {
                            mData.get(position).setSelected(false);
                            removeDeptUser(mData.get(position).getDeptId());
                        } else {
                            mData.get(position).setSelected(true);
                            //添加该部分所有的人
                            addDeptUser(mData.get(position).getDeptId());
                        }
                        mDeptAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });

        LinearLayoutManager userManager = new LinearLayoutManager(mContext);
        userManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_user.setLayoutManager(userManager);
        rv_user.setNestedScrollingEnabled(false);
        mDeptUserAdapter = new GroupChatDeptUserAdapter(R.layout.group_chat_depeuser_item_layout, mUserData,"look");
        rv_user.setAdapter(mDeptUserAdapter);

        mDeptUserAdapter.setOnItemClickListener((adapter, view, position) -> {
            String userId = mUserData.get(position).getUserId();
            boolean isResult = false;
            // If the user is already a group member, isResult stays true and the tap changes
            // nothing.
            for (int i = 0; i < mList.size(); i++) {
                if (userId.equals(mList.get(i).getUserId())) {
                    isResult = true;
                }
            }

            //如果不存在的话----那么就是可以点击事件
            if (!isResult) {
                if (mUserData.get(position).ismSelected()) {
                    mUserData.get(position).setmSelected(false);
                    //删除
                    for (int i = 0; i < mSelectedData.size(); i++) {
                        // Unticking removes the matching entries from the pick.
                        if (mUserData.get(position).getUserId().equals(mSelectedData.get(i).getUserId())) {
                            mSelectedData.remove(i);
                        }
                    }
                } else {
                    mUserData.get(position).setmSelected(true);
                    // The new record copies only the name, avatar and user id from the row.
                    MembersBean.DataBean.RecordsBean recordsBean = new MembersBean.DataBean.RecordsBean();
                    recordsBean.setName(mUserData.get(position).getName());
                    recordsBean.setAvatar(mUserData.get(position).getAvatar());
                    recordsBean.setUserId(mUserData.get(position).getUserId());
                    mSelectedData.add(recordsBean);
                    // Dedupes by user id in case the person was already picked, for example
                    // through a department tick.
                    removeDuplicate_1(mSelectedData);
                }
                mDeptUserAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 根据部门id加人数据回调
     */
    private void addDeptUser(String deptId) {
        Map<String, String> trainMap = new HashMap<String, String>();
        // Page 1 with size 1000, so at most the first 1000 members of the department come back;
        // name and phone are sent empty.
        trainMap.put("current", "1");
        trainMap.put("name", "");
        trainMap.put("deptId", deptId);
        trainMap.put("phone", "");
        trainMap.put("size", "1000");
        trainMap.put("teamId", mGroupId);
        GroupMapper.getGroupMembers(JSON.toJSONString(trainMap), new OkGoStringCallBack<MembersBean>(mContext, MembersBean.class, false) {
            @Override
            protected void onSuccess2Bean(MembersBean value) {
                // Skipped when the department has been unticked since the request was sent.
                for (GroupTxlBean.DataBean.DeptListBean dept : mData) {
                    // A department missing from mData does not stop the update; only one that is
                    // present and unticked does.
                    if (deptId.equals(dept.getDeptId()) && !dept.getSelected()) {
                        return;
                    }
                }
                // Every returned member is added, and group members are added too; the dedupe then
                // leaves one entry per user id.
                mSelectedData.addAll(value.getData().getRecords());
                removeDuplicate_1(mSelectedData);
                //删除自己
                for (int i = 0; i < mSelectedData.size(); i++) {
                    // The signed-in user is taken out of the pick after the merge.
                    if (mSelectedData.get(i).getUserId().equals(userInfo.getData().getUserId())) {
                        mSelectedData.remove(i);
                    }
                }
                // Marks only the rows shown on this screen; department members not listed here
                // change the pick alone.
                for (int i = 0; i < mSelectedData.size(); i++) {
                    for (int j = 0; j < mUserData.size(); j++) {
                        if (mSelectedData.get(i).getUserId().equals(mUserData.get(j).getUserId())) {
                            String userId = mUserData.get(j).getUserId();
                            boolean isResult = false;
                            for (int k =0;k<mList.size();k++){
                                if (userId.equals(mList.get(k).getUserId())){
                                    isResult = true;
                                }
                            }
                            //不在群成员中才修改选中状态
                            if (!isResult) {
                                mUserData.get(j).setmSelected(true);
                            }
                        }
                    }
                }
                mDeptUserAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 根据部门id删除数据回调
     */
    private void removeDeptUser(String deptId) {
        Map<String, String> trainMap = new HashMap<String, String>();
        trainMap.put("current", "1");
        trainMap.put("name", "");
        trainMap.put("deptId", deptId);
        trainMap.put("phone", "");
        trainMap.put("size", "1000");
        trainMap.put("teamId", mGroupId);
        GroupMapper.getGroupMembers(JSON.toJSONString(trainMap), new OkGoStringCallBack<MembersBean>(mContext, MembersBean.class, false) {
            @Override
            protected void onSuccess2Bean(MembersBean value) {
                // Drops each returned member from the pick unless that member is in mList, so
                // group members stay picked.
                for (int i = 0; i < value.getData().getRecords().size(); i++) {
                    for (int j = 0; j < mSelectedData.size(); j++) {
                        if (value.getData().getRecords().get(i).getUserId().equals(mSelectedData.get(j).getUserId())) {
                            String userId = mSelectedData.get(j).getUserId();
                            boolean isResult = false;
                            for (int k =0;k<mList.size();k++){
                                if (userId.equals(mList.get(k).getUserId())){
                                    isResult = true;
                                }
                            }
                            //不在群成员中才移除
                            if (!isResult) {
                                mSelectedData.remove(j);
                            }
                        }
                    }
                }
                // Unmarks the rows of the returned members, except those of group members.
                for (int j = 0; j < mUserData.size(); j++) {
                    for (int i = 0; i < value.getData().getRecords().size(); i++) {

                        if (mUserData.get(j).getUserId().equals(value.getData().getRecords().get(i).getUserId())) {
                            String userId = mUserData.get(j).getUserId();
                            boolean isResult = false;
                            for (int k =0;k<mList.size();k++){
                                if (userId.equals(mList.get(k).getUserId())){
                                    isResult = true;
                                }
                            }
                            //不在群成员中才修改选中状态
                            if (!isResult) {
                                mUserData.get(j).setmSelected(false);
                            }
                        }


                    }
                }
                mDeptUserAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Keeps the first entry for each user id, in order; the inner scan runs down from the end, so
     * a removal at j shifts only entries already compared with i. Example: [A,B,A,C,B] becomes
     * [A,B,C,B] at i=0 and [A,B,C] at i=1.
     */
    private void removeDuplicate_1(ArrayList<MembersBean.DataBean.RecordsBean> list)   {
        for  ( int  i  =   0 ; i  <  list.size()  -   1 ; i ++ )   {
            for  ( int  j  =  list.size()  -   1 ; j  >  i; j -- )   {
                if  (list.get(i).getUserId().equals(list.get(j).getUserId()) )   {
                    list.remove(j);
                }
            }
        }
    }


    private void getDeptData() {

        // Loads this department's sub-departments and users for the group.
        GroupMapper.getGroupTxl(mDeptId, mGroupId, new OkGoStringCallBack<GroupTxlBean>(mContext, GroupTxlBean.class, false) {
            @Override
            protected void onSuccess2Bean(GroupTxlBean value) {
                mData.clear();
                mUserData.clear();
                mData.addAll(value.getData().getDeptList());
                mUserData.addAll(value.getData().getUserList());
                mDeptAdapter.notifyDataSetChanged();
                mDeptUserAdapter.notifyDataSetChanged();
                // Runs after the refill, so the rows' marks come from the pick rather than from
                // the reply.
                initOperation();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a nested department screen's reply, with request and result code 2, replaces the
        // pick; a child sets code 2 only in onBackPressed, and always with an intent.
        if (requestCode == 2 && resultCode  == 2){
            mSelectedData = (ArrayList<MembersBean.DataBean.RecordsBean>) data.getSerializableExtra("data");
            //删除自己
            for (int i = 0; i < mSelectedData.size(); i++) {
                // The child's pick may still hold the signed-in user, so that entry is dropped
                // again here.
                if (mSelectedData.get(i).getUserId().equals(userInfo.getData().getUserId())) {
                    mSelectedData.remove(i);
                }
            }
            initOperation();
        }
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("data",mSelectedData);
        // The result is set before super.onBackPressed finishes the activity, so the caller gets
        // the pick with code 2, also when the toolbar back button is tapped.
        setResult(2,intent);
        super.onBackPressed();

    }
}
