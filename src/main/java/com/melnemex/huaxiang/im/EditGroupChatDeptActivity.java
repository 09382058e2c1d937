/*
 * Lets the user browse one department of a group's contact directory and tick people to add to a
 * group chat, opening further copies of itself for sub-departments. The selection list arrives in
 * the "data" extra, is changed in place here, and is always handed back with result code 2 when
 * the user goes back; a child copy returns its list the same way and onActivityResult takes it
 * over. getDeptData loads the sub-departments and the users, and initOperation then works out each
 * user's checkmark from the current user, the selection and the "hasData" list. Ticking a whole
 * department fetches its members and adds them to or removes them from the selection.
 */
package com.melnemex.huaxiang.im;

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
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.adapter.GroupChatDeptAdapter;
import com.melnemex.huaxiang.im.adapter.GroupChatDeptUserAdapter;
import com.melnemex.huaxiang.im.bean.GroupInfoBean;
import com.melnemex.huaxiang.im.bean.SelectedUserBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ConstantConditions")
public class EditGroupChatDeptActivity extends BaseActivity {

    @BindView(R.id.back_toolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_toolBar)
    TextView titleToolBar;

    @BindView(R.id.rv_dept)
    RecyclerView rv_dept;
    @BindView(R.id.rv_user)
    RecyclerView rv_user;

    @BindView(R.id.right_text)
    TextView rightText;


    /**
     * Sub-departments of the current department, shown in rv_dept; each item's selected flag
     * decides whether a tap on iv_select adds or removes that department's members.
     */
    private ArrayList<GroupTxlBean.DataBean.DeptListBean> mData = new ArrayList<>();
    private GroupChatDeptAdapter mDeptAdapter;

    /**
     * Users directly in this department, shown in rv_user; their mSelected flags are set here by
     * initOperation and the click handlers, not taken from the server.
     */
    private ArrayList<GroupTxlBean.DataBean.UserListBean> mUserData = new ArrayList<>();
    private GroupChatDeptUserAdapter mDeptUserAdapter;

    /**
     * Selection shared along the chain of screens: received from the caller, changed in place, and
     * returned in onBackPressed; a user whose ID is in it is shown checked.
     */
    private ArrayList<SelectedUserBean> mSelectedData;

    private String mDeptId,mDeptName;
    private UserInfoBean userInfo;

    private String mGroupId;

    /**
     * Users passed in as "hasData"; their rows stay checked even when they are taken out of
     * mSelectedData. initData replaces this initial empty list with the extra.
     */
    private ArrayList<GroupInfoBean.DataBean.UserVosBean> mHasList=new ArrayList<>();


    @Override
    public void initData() {
        Intent intent = getIntent();

        // Both lists are read from serializable extras and used later without null checks, so the
        // caller passes "data" and "hasData" as ArrayLists.
        mSelectedData = (ArrayList<SelectedUserBean>) intent.getSerializableExtra("data");
        mGroupId = intent.getStringExtra("group");
        mDeptId = intent.getStringExtra("deptId");
        mDeptName = intent.getStringExtra("deptName");
        mHasList= (ArrayList<GroupInfoBean.DataBean.UserVosBean>) intent.getSerializableExtra("hasData");

        titleToolBar.setText(mDeptName);
        backsToolBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Loaded before initAdapter and getDeptData because the click handlers and initOperation
        // compare every user ID with the current user's.
        userInfo = AppConfig.getUserInfo(mContext);
        initAdapter();
        getDeptData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches the startActivityForResult for a sub-department, and result code
        // 2 matches setResult in onBackPressed, so a child's edited selection replaces this one.
        if (requestCode == 2) {
            switch (resultCode) {
                case 2: {
                    ArrayList<SelectedUserBean> selecteds = (ArrayList<SelectedUserBean>) data.getSerializableExtra("data");
                    // Clearing and refilling keeps the same list object, which later launches and
                    // the result pass on.
                    mSelectedData.clear();
                    mSelectedData.addAll(selecteds);
                    // Drops the current user's own entry from the returned selection.
                    for (int i = 0; i < mSelectedData.size(); i++) {
                        if (mSelectedData.get(i).getUserId().equals(userInfo.getData().getUserId())) {
                            mSelectedData.remove(i);
                        }
                    }
                    // The child may have changed who is selected, so the checkmarks of users shown
                    // here are worked out again.
                    initOperation();
                    break;
                }
                default:

            }
        }
    }

    @Override
    public void onBackPressed() {
        // Every way back returns result code 2 with the selection, so going back is how edits
        // reach the caller.
        Intent intent = new Intent();
        intent.putExtra("data", mSelectedData);
        setResult(2, intent);
        super.onBackPressed();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_edit_group_chat_dept;
    }


    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_dept.setLayoutManager(linearLayoutManager);
        rv_dept.setNestedScrollingEnabled(false);
        mDeptAdapter = new GroupChatDeptAdapter(R.layout.group_chat_dept_item_layout,mData);
        rv_dept.setAdapter(mDeptAdapter);
        mDeptAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (StringUtil.isFastClick()) {
                // Opens this same screen for the tapped sub-department, passing the current
                // selection and hasData so the child starts from the same state.
                Intent intent = new Intent(mContext, EditGroupChatDeptActivity.class);
                intent.putExtra("data",mSelectedData);
                intent.putExtra("group",mGroupId);
                intent.putExtra("deptId",mData.get(position).getDeptId());
                intent.putExtra("deptName",mData.get(position).getName());
                intent.putExtra("hasData",mHasList);
                startActivityForResult(intent,2);
            }
        });

        mDeptAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_select: {
                    // Flips the department's flag at once, but the member list changes only when
                    // the fetch started by removeDeptUser or addDeptUser answers.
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



        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_user.setLayoutManager(linearLayoutManager);
        rv_user.setNestedScrollingEnabled(false);
        mDeptUserAdapter = new GroupChatDeptUserAdapter(R.layout.group_chat_depeuser_item_layout,mUserData,"look");
        rv_user.setAdapter(mDeptUserAdapter);
        mDeptUserAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The current user's row ignores taps; initOperation always leaves it checked.
            if (!mUserData.get(position).getUserId().equals(userInfo.getData().getUserId())) {
                // Unchecking: flag becomes "has" when the user is in mHasList, and the
                // StringUtil.isSpace test on flag keeps such users checked while their entry is
                // still removed from mSelectedData below.
                if (mUserData.get(position).ismSelected()) {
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

                    // Removes only the first matching entry; removeDuplicate_1 keeps user IDs in
                    // the selection unique.
                    for (int i = 0; i < mSelectedData.size(); i++) {
                        if (mUserData.get(position).getUserId().equals(mSelectedData.get(i).getUserId())) {
                            mSelectedData.remove(i);
                            break;
                        }
                    }
                } else {
                    // Checking: appends a new entry and then removes duplicates, so a user already
                    // in the selection is not listed twice.
                    mUserData.get(position).setmSelected(true);
                    SelectedUserBean bean = new SelectedUserBean();
                    bean.setName(mUserData.get(position).getName());
                    bean.setAvatar(mUserData.get(position).getAvatar());
                    bean.setUserId(mUserData.get(position).getUserId());
                    mSelectedData.add(bean);
                    removeDuplicate_1(mSelectedData);
                }
                mDeptUserAdapter.notifyDataSetChanged();
            }

        });
    }


    private void getDeptData() {
        // Loads the directory for mDeptId in group mGroupId; on success both lists are replaced
        // whole, and initOperation must run after the refill so the new rows get their checkmarks.
        GroupMapper.getGroupTxl(mDeptId,mGroupId, new OkGoStringCallBack<GroupTxlBean>(mContext, GroupTxlBean.class,false) {
            @Override
            protected void onSuccess2Bean(GroupTxlBean groupTxlBean) {
                mData.clear();
                mUserData.clear();
                mData.addAll(groupTxlBean.getData().getDeptList());
                mUserData.addAll(groupTxlBean.getData().getUserList());
                mDeptAdapter.notifyDataSetChanged();
                mDeptUserAdapter.notifyDataSetChanged();
                initOperation();
            }
        });
    }

    /**
     * Three passes in a fixed order: first uncheck everyone except the current user, then check
     * users found in mSelectedData, then check users found in mHasList. The reset has to come
     * first or stale checks would remain; for example a user only in hasData ends up checked, and
     * one in neither list ends up unchecked.
     */
    private void initOperation() {

        for (int i=0;i<mUserData.size();i++){
            if (!mUserData.get(i).getUserId().equals(userInfo.getData().getUserId())) {
                mUserData.get(i).setmSelected(false);
            } else {
                mUserData.get(i).setmSelected(true);
            }
        }

        for (int i = 0; i < mUserData.size(); i++) {
            for (int j = 0; j < mSelectedData.size(); j++) {
                if (mUserData.get(i).getUserId().equals(mSelectedData.get(j).getUserId())) {
                    mUserData.get(i).setmSelected(true);
                    break;
                }
            }
        }


        for (int i=0;i<mHasList.size();i++){
            for (int j=0;j<mUserData.size();j++){
                if (mHasList.get(i).getUserId().equals(mUserData.get(j).getUserId())){
                    mUserData.get(j).setmSelected(true);
                    break;
                }
            }
        }
        mDeptUserAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps the first entry for each user ID. j walks down from the end, so a removal never shifts
     * an index still to be visited: [A,B,A,C,B] becomes [A,B,C,B] when i is 0, then [A,B,C] when i
     * is 1.
     */
    private void removeDuplicate_1(ArrayList<SelectedUserBean>  data) {
        for (int i = 0; i < data.size() - 1; i++) {
            for (int j = data.size() - 1; j > i; j--) {
                if (data.get(i).getUserId().equals(data.get(j).getUserId())) {
                    data.remove(j);
                }
            }
        }
    }

    private void addDeptUser(String deptId) {
        Map<String, String> maps = new HashMap<>();

        // Requests only the first page of at most 1000 members of deptId within team mGroupId,
        // with empty name and phone filters.
        maps.put("current", "1");
        maps.put("name", "");
        maps.put("deptId", deptId);
        maps.put("phone", "");
        maps.put("size", "1000");
        maps.put("teamId", mGroupId);

        GroupMapper.getGroupMembers(JSON.toJSONString(maps), new OkGoStringCallBack<MembersBean>(mContext, MembersBean.class,false) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess2Bean(MembersBean membersBean) {
                // Skipped when the department has been unticked since the request was sent.
                for (int i = 0; i < mData.size(); i++) {
                    if (deptId.equals(mData.get(i).getDeptId()) && !mData.get(i).getSelected()) {
                        return;
                    }
                }
                // Adds every returned member and then removes duplicates, so members already
                // selected are not listed twice.
                for (int i = 0; i < membersBean.getData().getRecords().size(); i++) {
                    SelectedUserBean bean = new SelectedUserBean();
                    bean.setUserId(membersBean.getData().getRecords().get(i).getUserId());
                    bean.setAvatar(membersBean.getData().getRecords().get(i).getAvatar());
                    bean.setName(membersBean.getData().getRecords().get(i).getName());
                    mSelectedData.add(bean);
                }
                removeDuplicate_1(mSelectedData);
                // Only sets checkmarks, never clears them; rows of users outside the department
                // are left as they were.
                for (int i = 0; i < mSelectedData.size(); i++) {
                    for (int j=0;j<mUserData.size();j++){
                        if (mSelectedData.get(i).getUserId().equals(mUserData.get(j).getUserId())) {
                            mUserData.get(j).setmSelected(true);
                        }
                    }
                }
                mDeptUserAdapter.notifyDataSetChanged();
            }
        });
    }

    private void removeDeptUser(String deptId) {
        Map<String, String> maps = new HashMap<>();

        maps.put("current", "1");
        maps.put("name", "");
        maps.put("deptId", deptId);
        maps.put("phone", "");
        maps.put("size", "1000");
        maps.put("teamId", mGroupId);


        GroupMapper.getGroupMembers(JSON.toJSONString(maps), new OkGoStringCallBack<MembersBean>(mContext, MembersBean.class,false) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess2Bean(MembersBean membersBean) {
                // For each returned member, removes its first match from mSelectedData; scanning j
                // from the end means a removal does not move entries still to be compared.
                for (int i = membersBean.getData().getRecords().size() - 1; i >= 0; i--) {
                    for (int j = mSelectedData.size() - 1; j >= 0; j--) {
                        if (membersBean.getData().getRecords().get(i).getUserId().equals(mSelectedData.get(j).getUserId())) {
                            mSelectedData.remove(j);
                            break;
                        }
                    }
                }


                // Unchecks rows of this department's members, skipping the current user and anyone
                // in mHasList, the same rule a single-row tap follows.
                for (int i = 0; i < mUserData.size(); i++) {
                    for (int j = 0; j < membersBean.getData().getRecords().size(); j++) {
                        if (mUserData.get(i).getUserId().equals(membersBean.getData().getRecords().get(j).getUserId())
                        &&
                        !mUserData.get(i).getUserId().equals(userInfo.getData().getUserId()))
                        {
                            String flag="";
                            for (int x=0;x<mHasList.size();x++){
                                if (mUserData.get(i).getUserId().equals(mHasList.get(x).getUserId())){
                                    flag="has";
                                    break;
                                }
                            }

                            if (StringUtil.isSpace(flag)){
                                mUserData.get(i).setmSelected(false);
                            }
                        }
                    }
                }
                mDeptUserAdapter.notifyDataSetChanged();
            }
        });
    }
}
