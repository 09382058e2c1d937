/*
 * Lets the current user add people to an existing group chat, by ticking whole departments or
 * single users, and sends the new members to the server. initData reads the group id, team id and
 * current members from the launching intent, builds both lists, then loads the team directory, and
 * initEcho seeds the selection with the existing members. mSelectedData is the shared selection:
 * department ticks add or drop that department's members after a server query, user taps edit it
 * directly, and a result from SelectedDeptUserActivity replaces it. Each change also syncs the
 * per-user tick flags in mUserData and the count labels, which add one to the selection size for
 * the current user, who is kept out of the list. On confirm, people already in the group are
 * filtered out and the rest are posted; on success the screen closes with result code 3.
 */
package com.melnemex.huaxiang.im;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.bean.MembersBean;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.adapter.GroupChatAdapter;
import com.melnemex.huaxiang.im.adapter.GroupChatUserAdapter;
import com.melnemex.huaxiang.im.bean.GroupInfoBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.net.urls.RongImMapper;
import com.melnemex.huaxiang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SelectedGroupUserActivity extends BaseActivity {

    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.select_num)
    TextView selectNum;
    @BindView(R.id.rv_groupChat)
    RecyclerView rvGroupChat;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.user_groupChat)
    RecyclerView userGroupChat;
    @BindView(R.id.rl_dialog)
    LinearLayout rl_dialog;
    private GroupChatAdapter mGroupAdapter;
    /**
     * Department rows of the directory; each row's selected flag decides whether a tick adds or
     * removes that department's members.
     */
    private ArrayList<GroupTxlBean.DataBean.DeptListBean> mData = new ArrayList<>();
    /**
     * Users listed directly under the team; their mSelected flag is the tick drawn in the user
     * list.
     */
    private ArrayList<GroupTxlBean.DataBean.UserListBean> mUserData = new ArrayList<>();
    private GroupChatUserAdapter mUserAdapter;
    /**
     * Running selection keyed by userId; existing group members stay in it so they show as chosen,
     * while the current user is removed wherever it is rebuilt.
     */
    private ArrayList<MembersBean.DataBean.RecordsBean> mSelectedData = new ArrayList<>();
    private String mDeptId;
    private String mDefaultGroupName;
    @BindView(R.id.ensure)
    TextView ensure;
    /**
     * Main department's user count from getTxl, used as the denominator on the confirm button.
     */
    private String mAllNum;
    private String mDefaultGroupId;
    /**
     * Group chat id from the "toUid" extra; sent as the request id and as each new member's
     * groupId.
     */
    private String mToUid;
    /**
     * Current group members from the "data" extra; loops throughout call list.size(), so the
     * caller must pass it, and people in it cannot be unticked.
     */
    private ArrayList<GroupInfoBean.DataBean.UserVosBean> list;
    @BindView(R.id.backs_tool_bar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_tool_bar)
    TextView titleToolBar;
    /**
     * Logged-in user, loaded in initData and used to keep that user out of mSelectedData.
     */
    private UserInfoBean userInfo;

    /**
     * Handles the confirm button and the back bar.
     */
    @OnClick({R.id.ensure, R.id.backs_tool_bar})
    public void onClick(View view) {
        switch (view.getId()) {
            //确定
            case R.id.ensure:
                // Reloads the logged-in user into a local that shadows the field.
                UserInfoBean userInfo = AppConfig.getUserInfo(mContext);
                ArrayList<Object> arrayList = new ArrayList<>();
                arrayList.addAll(mSelectedData);
                //去除原先群内人员
                for (int i = arrayList.size() - 1; i >= 0; i--) {
                    for (int j = 0; j < list.size(); j++) {
                        if (((MembersBean.DataBean.RecordsBean) arrayList.get(i)).getUserId().equals(list.get(j).getUserId())) {
                            arrayList.remove(i);
                            break;
                        }
                    }
                }
                // If everyone selected was already a member, nothing is sent and a toast asks for
                // new people.
                if (arrayList.size() < 1) {
                    ToastUtils.showShortToastCenter(mContext, "请选择新群聊人员");
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();

                // Builds one member entry per remaining person, skipping the current user; each
                // carries the group id, name and user id.
                for (int i = 0; i < arrayList.size(); i++) {
                    if (!userInfo.getData().getUserId().equals(((MembersBean.DataBean.RecordsBean)
                            arrayList.get(i)).getUserId())) {
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("groupId", mToUid);
                        jsonObject1.put("name", ((MembersBean.DataBean.RecordsBean) arrayList.get(i)).getName());
                        jsonObject1.put("id", ((MembersBean.DataBean.RecordsBean)
                                arrayList.get(i)).getUserId());
                        jsonArray.add(jsonObject1);
                    }
                }
                // Request body has the form {"id": group id, "members": [...]}.
                jsonObject.put("id", mToUid);
                jsonObject.put("members", jsonArray);
                // Only the success path is handled here: an empty result intent with code 3 is
                // returned and the screen closes.
                RongImMapper.joinGroupChat(jsonObject.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                    @Override
                    protected void onSuccess2Bean(BaseBean bean) {
                        Intent i = new Intent();
                        setResult(3, i);
                        finish();
                    }
                });
                break;
            case R.id.backs_toolBar:
                // Back closes the screen without setting a result.
                finish();
                break;
        }
    }

    /**
     * 加
     *
     * @param deptId
     */
    private void addDeptUser(String deptId) {
        // Asks for the department's members within this team, first page with up to 1000 records
        // and empty name and phone filters.
        Map<String, String> deptUserMap = new HashMap<>();
        deptUserMap.put("current", "1");
        deptUserMap.put("name", "");
        deptUserMap.put("deptId", deptId);//部门id
        deptUserMap.put("phone", "");
        deptUserMap.put("size", "1000");
        deptUserMap.put("teamId", mDefaultGroupId);//群组id
        GroupMapper.getGroupMembers(JSON.toJSONString(deptUserMap), new OkGoStringCallBack<MembersBean>(mContext, MembersBean.class, false) {
            @Override
            protected void onSuccess2Bean(MembersBean bean) {
                // Skipped when the department has been unticked since the request was sent.
                for (int i = 0; i < mData.size(); i++) {
                    if (deptId.equals(mData.get(i).getDeptId()) && !mData.get(i).getSelected()) {
                        return;
                    }
                }
                // Merges the department's members, then dedupes by userId so a person reached
                // through two departments or also picked by hand is held once.
                mSelectedData.addAll(bean.getData().getRecords());
                removeDuplicate_1(mSelectedData);
                // Takes the current user back out, since the department list may include them.
                for (int i = 0; i < mSelectedData.size(); i++) {
                    if (mSelectedData.get(i).getUserId().equals(userInfo.getData().getUserId())) {
                        mSelectedData.remove(i);
                    }
                }
                // Ticks the user row of every selected person; rows of existing group members are
                // left as initEcho set them.
                for (int i = 0; i < mSelectedData.size(); i++) {
                    for (int j = 0; j < mUserData.size(); j++) {
                        if (mSelectedData.get(i).getUserId().equals(mUserData.get(j).getUserId())) {
                            boolean isGones = false;
                            String id = mUserData.get(j).getUserId();
                            for (int k = 0; k < list.size(); k++) {
                                if (id.equals(list.get(k).getUserId())) {
                                    isGones = true;
                                }
                            }
                            if (!isGones) {
                                mUserData.get(j).setmSelected(true);
                            }
                        }
                    }
                }
                mUserAdapter.notifyDataSetChanged();
                // Adds one for the current user; e.g. 4 selected and a main department of 20 show
                // "已选择: 5人" and "确定(5/20)".
                selectNum.setText("已选择: " + (mSelectedData.size() + 1) + "人");
                ensure.setText("确定" + "(" + (mSelectedData.size() + 1) + "/" + mAllNum + ")");
            }
        });
    }

    /**
     * 删
     *
     * @param deptId
     */
    private void removeDeptUser(String deptId) {
        // Same member query as addDeptUser; this response is applied whether or not the department
        // has been ticked again since.
        Map<String, String> deptUserMap = new HashMap<>();
        deptUserMap.put("current", "1");
        deptUserMap.put("name", "");
        deptUserMap.put("deptId", deptId);//部门id
        deptUserMap.put("phone", "");
        deptUserMap.put("size", "1000");
        deptUserMap.put("teamId", mDefaultGroupId);//群组id
        GroupMapper.getGroupMembers(JSON.toJSONString(deptUserMap), new OkGoStringCallBack<MembersBean>(mContext, MembersBean.class, false) {
            @Override
            protected void onSuccess2Bean(MembersBean bean) {
                //统计处理
                for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                    // For each returned member, drops the matching selection entry unless that
                    // person is already in the group, so existing members stay selected when a
                    // department is unticked.
                    for (int j = 0; j < mSelectedData.size(); j++) {
                        if (bean.getData().getRecords().get(i).getUserId().equals(mSelectedData.get(j).getUserId())) {
                            String id = mSelectedData.get(j).getUserId();
                            boolean isGones = false;
                            for (int k = 0; k < list.size(); k++) {
                                if (id.equals(list.get(k).getUserId())) {
                                    isGones = true;
                                }
                            }
                            if (!isGones) {
                                mSelectedData.remove(j);
                            }
                        }
                    }
                }
                selectNum.setText("已选择: " + (mSelectedData.size() + 1) + "人");
                ensure.setText("确定" + "(" + (mSelectedData.size() + 1) + "/" + mAllNum + ")");
                //部门的取消选择status改变取消
                for (int i = 0; i < mUserData.size(); i++) {
                    // Clears the tick on each user row that belongs to the department, again
                    // sparing existing group members.
                    for (int j = 0; j < bean.getData().getRecords().size(); j++) {
                        if (mUserData.get(i).getUserId().equals(bean.getData().getRecords().get(j).getUserId())) {
                            boolean isGones = false;
                            String id = mUserData.get(i).getUserId();
                            for (int k = 0; k < list.size(); k++) {
                                if (id.equals(list.get(k).getUserId())) {
                                    isGones = true;
                                }
                            }
                            if (!isGones) {
                                mUserData.get(i).setmSelected(false);
                            }
                        }
                    }
                }
                mUserAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Dedupes in place, keeping the first entry per userId: for each i it scans from the end down
     * to i+1, and going backwards keeps j valid after a removal. Example: [A, B, A, C, B] loses
     * index 2 when i=0, then the last B when i=1, giving [A, B, C].
     */
    private void removeDuplicate_1(ArrayList<MembersBean.DataBean.RecordsBean> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(i).getUserId().equals(list.get(j).getUserId())) {
                    list.remove(j);
                }
            }
        }
    }

    @Override
    public int bindLayout() {
        // Layout resource this screen returns to BaseActivity.
        return R.layout.activity_selected_group_user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // Reads the group id, existing members and team id from the intent before anything uses
        // them; adapters are created before getTxl so its response has lists to notify.
        titleToolBar.setText(R.string.add_chat_staff);
        Intent intent = getIntent();
        mToUid = intent.getStringExtra("toUid");
        list = (ArrayList<GroupInfoBean.DataBean.UserVosBean>) intent.getSerializableExtra("data");
        mDefaultGroupId = intent.getStringExtra("teamId");
        userInfo = AppConfig.getUserInfo(mContext);
        initAdapter();
        getTxl();
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGroupChat.setLayoutManager(layoutManager);
        mGroupAdapter = new GroupChatAdapter(R.layout.group_dept_item_layout, mData);
        rvGroupChat.setAdapter(mGroupAdapter);
        // Tapping a department's tick icon flips its flag first, then fetches its members to add
        // or remove; flipping first lets a late addDeptUser response see that the department was
        // unticked meanwhile.
        mGroupAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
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
        // Tapping the rest of a department row opens SelectedDeptUserActivity with the current
        // selection, team id, department and existing members; request code 2 is matched in
        // onActivityResult.
        mGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, SelectedDeptUserActivity.class);
                intent.putExtra("data", mSelectedData);
                intent.putExtra("group", mDefaultGroupId);
                intent.putExtra("deptId", mData.get(position).getDeptId());
                intent.putExtra("deptName", mData.get(position).getName());
                intent.putExtra("list", list);
                startActivityForResult(intent, 2);
            }
        });

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        userGroupChat.setLayoutManager(layoutManager1);
        mUserAdapter = new GroupChatUserAdapter(R.layout.groupchat_user_item_layout, mUserData, "look");
        userGroupChat.setAdapter(mUserAdapter);
        // Toggles a single user; taps on existing group members are ignored so they always stay
        // ticked.
        mUserAdapter.setOnItemClickListener((adapter, view, position) -> {
            boolean isGone = false;
            String id = mUserData.get(position).getUserId();
            for (int i = 0; i < list.size(); i++) {
                if (id.equals(list.get(i).getUserId())) {
                    isGone = true;
                }
            }
            if (isGone) {

            } else {
                // Unticking removes the entry with that userId; ticking builds a record from the
                // row's name, avatar and id, then dedupes in case it was already added through a
                // department.
                if (mUserData.get(position).ismSelected()) {
                    mUserData.get(position).setmSelected(false);
                    for (int i = 0; i < mSelectedData.size(); i++) {
                        if (mUserData.get(position).getUserId().equals(mSelectedData.get(i).getUserId())) {
                            mSelectedData.remove(i);
                        }
                    }
                } else {
                    mUserData.get(position).setmSelected(true);
                    MembersBean.DataBean.RecordsBean recordsBean = new MembersBean.DataBean.RecordsBean();
                    recordsBean.setName(mUserData.get(position).getName());
                    recordsBean.setAvatar(mUserData.get(position).getAvatar());
                    recordsBean.setUserId(mUserData.get(position).getUserId());
                    mSelectedData.add(recordsBean);
                    removeDuplicate_1(mSelectedData);
                }
                selectNum.setText("已选择: " + (mSelectedData.size() + 1) + "人");
                ensure.setText("确定" + "(" + (mSelectedData.size() + 1) + "/" + mAllNum + ")");
                mUserAdapter.notifyDataSetChanged();
            }
        });
    }

    private void getTxl() {
        // Loads the team directory; a response with null data is ignored.
        GroupMapper.getGroupTxl("0", mDefaultGroupId, new OkGoStringCallBack<GroupTxlBean>(mContext, GroupTxlBean.class, false) {
            @Override
            protected void onSuccess2Bean(GroupTxlBean bean) {
                if (bean.getData() != null) {
                    // The main department supplies the header name and the total count used by the
                    // confirm label.
                    if (bean.getData().getMainDept() != null) {
                        mDeptId = bean.getData().getMainDept().getDeptId();
                        mDefaultGroupName = bean.getData().getMainDept().getName();
                        companyName.setText(mDefaultGroupName);
                        ensure.setText("确定 (1/" + bean.getData().getMainDept().getUserNum() + ")");
                        mAllNum = bean.getData().getMainDept().getUserNum();
                    }
                    // Clearing first keeps a reload from doubling the rows.
                    mData.clear();
                    mUserData.clear();
                    mData.addAll(bean.getData().getDeptList());
                    mUserData.addAll(bean.getData().getUserList());
                    // Seeds the selection before notifying, so existing members appear ticked on
                    // the first draw.
                    initEcho();
                    mGroupAdapter.notifyDataSetChanged();
                    mUserAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Copies each existing member into the selection, taking the nickname as the name, then ticks
     * their user rows and removes the current user. Example: three members including the current
     * user leave 2 entries and show "已选择: 3人".
     */
    private void initEcho() {
        for (int i = 0; i < list.size(); i++) {
            MembersBean.DataBean.RecordsBean recordsBean = new MembersBean.DataBean.RecordsBean();
            recordsBean.setName(list.get(i).getNickName());
            recordsBean.setAvatar(list.get(i).getAvatar());
            recordsBean.setUserId(list.get(i).getUserId());
            mSelectedData.add(recordsBean);
        }
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < mUserData.size(); j++) {
                if (list.get(i).getUserId().equals(mUserData.get(j).getUserId())) {
                    mUserData.get(j).setmSelected(true);
                }
            }
        }
        for (int i = 0; i < mSelectedData.size(); i++) {
            if (mSelectedData.get(i).getUserId().equals(userInfo.getData().getUserId())) {
                mSelectedData.remove(i);
            }
        }
        selectNum.setText("已选择: " + (mSelectedData.size() + 1) + "人");
        ensure.setText("确定" + "(" + (mSelectedData.size() + 1) + "/" + mAllNum + ")");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 2 and result code 2 is used; the returned "data" list
        // replaces the selection outright, then the current user is removed, ticks are rebuilt and
        // labels refreshed.
        if (requestCode == 2 && resultCode == 2) {
            mSelectedData = (ArrayList<MembersBean.DataBean.RecordsBean>) data.getSerializableExtra("data");
            removeMySelf();
            initOperation();
            selectNum.setText("已选择: " + (mSelectedData.size() + 1) + "人");
            ensure.setText("确定" + "(" + (mSelectedData.size() + 1) + "/" + mAllNum + ")");
        }
    }


    /**
     * Rebuilds user ticks from the selection: every row but the current user's is cleared, then
     * rows whose userId is selected are ticked again.
     */
    private void initOperation() {
        for (int i = 0; i < mUserData.size(); i++) {
            if (!mUserData.get(i).getUserId().equals(userInfo.getData().getUserId())) {
                mUserData.get(i).setmSelected(false);
            }
        }
        for (int i = 0; i < mUserData.size(); i++) {
            for (int j = 0; j < mSelectedData.size(); j++) {
                if (mUserData.get(i).getUserId().equals(mSelectedData.get(j).getUserId())) {
                    mUserData.get(i).setmSelected(true);
                }
            }
        }
        mUserAdapter.notifyDataSetChanged();
    }

    /**
     * 去除操作
     *
     * @param mUid
     */
    private void initOperationRemove(String mUid) {
        // Clears the tick on each user row whose id equals mUid and redraws the list.
        for (int i = 0; i < mUserData.size(); i++) {
            if (mUid.equals(mUserData.get(i).getUserId())) {
                mUserData.get(i).setmSelected(false);
            }
        }
        mUserAdapter.notifyDataSetChanged();
    }

    private void removeMySelf() {
        // Drops selection entries carrying the current user's id.
        for (int i = 0; i < mSelectedData.size(); i++) {
            if (mSelectedData.get(i).getUserId().equals(userInfo.getData().getUserId())) {
                mSelectedData.remove(i);
            }
        }
    }

    /**
     * Bound to the same back bar view as onClick(View); its body is empty.
     */
    @OnClick(R.id.backs_tool_bar)
    public void onClick() {
    }
}
