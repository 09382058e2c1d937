/*
 * Lets the user pick message recipients from one team: its departments, its direct users, its
 * sub-teams and a name search all feed a single shared list, mSelectedList, of StudySelectBean
 * entries (id, name, avatar). The starting selection arrives in the "data" extra, and getTxl loads
 * the team directory, then marks the department, user and sub-team rows already covered by that
 * selection. Ticking a department, sub-team or the select-all icon fetches the members from the
 * server and adds or removes them by user id when the reply arrives. Drilling into a department or
 * sub-team opens another screen with request code 2, and its result replaces the whole list. The
 * ensure button hands the list back with result code 3.
 */
package com.melnemex.huaxiang.activity.announcement;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.announcement.adapter.SearchUserAdapter;
import com.melnemex.huaxiang.activity.announcement.bean.SearchUserBean;
import com.melnemex.huaxiang.activity.study.GroupListActivity;
import com.melnemex.huaxiang.activity.study.bean.StudySelectBean;
import com.melnemex.huaxiang.activity.study.bean.UserListBean;
import com.melnemex.huaxiang.activity.study.study_activity.GroupUserListActivity;
import com.melnemex.huaxiang.activity.study.study_adapter.SubGroupAdapter;
import com.melnemex.huaxiang.activity.team.bean.MembersBean;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean;
import com.melnemex.huaxiang.im.adapter.GroupChatAdapter;
import com.melnemex.huaxiang.im.adapter.GroupChatUserAdapter;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;

import java.util.ArrayList;

public class ChooseRecipientActivity extends BaseActivity {

    @BindView(R.id.rv_groupChat)
    RecyclerView rvGroupChat;
    /**
     * Department rows; each row's selected flag is worked out from whether all its members are in
     * mSelectedList, not stored on its own.
     */
    private GroupChatAdapter mGroupAdapter;
    private ArrayList<GroupTxlBean.DataBean.DeptListBean> mData = new ArrayList<>();

    @BindView(R.id.user_groupChat)
    RecyclerView userGroupChat;
    /**
     * Users who belong directly to the team; their row flags change locally, with no server call.
     */
    private GroupChatUserAdapter mUserAdapter;
    private ArrayList<GroupTxlBean.DataBean.UserListBean> mUserData = new ArrayList<>();
    /**
     * Rows from the last name search; the list is cleared and refilled on each search reply.
     */
    private ArrayList<SearchUserBean.DataBean.RecordsBean> mSearchUserList = new ArrayList<>();

    @BindView(R.id.subLevel_group)
    RecyclerView subLevelGroup;;
    private SubGroupAdapter mSubAdapter;
    /**
     * Sub-team rows; their selected flags are worked out the same way as departments, from member
     * lists fetched per team.
     */
    private ArrayList<GroupTxlBean.DataBean.ChildTeamListBean> mSubData = new ArrayList<>();

    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.back_toolbar)
    RelativeLayout backsToolBar;
    @BindView(R.id.edit_study_search)
    EditText editStudySearch;
    @BindView(R.id.tv_title_toolbar)
    TextView titleToolBar;
    @BindView(R.id.view)
    View views;
    @BindView(R.id.select_group)
    TextView selectGroup;
    @BindView(R.id.select_subLevel)
    TextView selectSubLevel;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ns_group)
    NestedScrollView nsGroup;
    @BindView(R.id.ns_sub_level)
    NestedScrollView nsSubLevel;
    @BindView(R.id.all)
    ImageView all;
    @BindView(R.id.select_num)
    TextView selectNum;
    @BindView(R.id.ensure)
    TextView ensure;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rvSearch)
    RecyclerView rvSearch;

    private SearchUserAdapter mSearchAdapter;

    @BindView(R.id.rlDialog)
    LinearLayout rlDialog;
    @BindView(R.id.rl_rv)
    RelativeLayout rlRv;
    /**
     * Team id from the "groupId" extra; it is also the teamId that select-all and the name search
     * send to the server.
     */
    private String mGroupId;
    private String mDefaultGroupName;
    /**
     * The one shared selection that every path reads and writes, matched by id; each add goes
     * through removeDuplicate_1, so an id appears once even when it arrives via several
     * departments.
     */
    private ArrayList<StudySelectBean> mSelectedList = new ArrayList<>();
    /**
     * State of the select-all toggle; initAll sets this flag together with the icon, and
     * onClick reads only this flag to decide which way to toggle.
     */
    private boolean mAllType = false;
    /**
     * Which drill-down was opened last, "group" or "subLevel", so onActivityResult knows which
     * rows to refresh.
     */
    private String mType;

    @Override
    public int bindLayout() {
        return R.layout.activity_choose_recipient;
    }

    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
    private void getAdapter(){
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvGroupChat.setLayoutManager(manager);
        rvGroupChat.setNestedScrollingEnabled(false);
        mGroupAdapter = new GroupChatAdapter(R.layout.group_dept_item_layout,mData);
        rvGroupChat.setAdapter(mGroupAdapter);
        mGroupAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Only the select icon toggles a department; a tap anywhere else on the row drills
                // into it instead.
                if (view.getId() == R.id.iv_select){
                    if (mData.get(position).getSelected()){
                        // Unticking any department means not everything is selected, so the
                        // select-all flag and icon are cleared at once, while the members leave
                        // mSelectedList only when the server replies.
                        mAllType = false;
                        all.setImageResource(R.mipmap.dot_unselected_icon);
                        mData.get(position).setSelected(false);
                        removeDeptUser(mData.get(position).getDeptId());
                    }else {
                        mData.get(position).setSelected(true);
                        addDeptUser(mData.get(position).getDeptId());
                        // initAll runs before the department's members arrive, because it reads
                        // only row flags, not mSelectedList.
                        initAll();
                    }
                    mGroupAdapter.notifyDataSetChanged();
                }
            }
        });
        mGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                mType = "group";
                Intent intent = new Intent(mContext, GroupUserListActivity.class);
                // Passes the current selection so the department screen can show and edit it; the
                // edited list comes back through onActivityResult.
                intent.putExtra("data",mSelectedList);
                intent.putExtra("group",mGroupId);
                intent.putExtra("deptName",mData.get(position).getName());
                intent.putExtra("deptId",mData.get(position).getDeptId());
                startActivityForResult(intent,2);
            }
        });
        LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
        manager1.setOrientation(RecyclerView.VERTICAL);
        userGroupChat.setLayoutManager(manager1);
        userGroupChat.setNestedScrollingEnabled(false);
        mUserAdapter = new GroupChatUserAdapter(R.layout.groupchat_user_item_layout,mUserData,"look");
        userGroupChat.setAdapter(mUserAdapter);
        // A direct user row is toggled locally: its flag flips and one entry is added to or
        // removed from mSelectedList by id.
        mUserAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mUserData.get(position).ismSelected()){
                mUserData.get(position).setmSelected(false);
                mAllType = false;
                all.setImageResource(R.mipmap.dot_unselected_icon);
                for (int i = 0; i < mSelectedList.size(); i++){
                    if (mUserData.get(position).getUserId().equals(mSelectedList.get(i).getId())){
                        mSelectedList.remove(i);
                    }
                }
                selectNum.setText("已选择:"+mSelectedList.size() + "人");
            }else {
                mUserData.get(position).setmSelected(true);
                StudySelectBean bean = new StudySelectBean();
                bean.setId(mUserData.get(position).getUserId());
                bean.setName(mUserData.get(position).getName());
                bean.setAvatar(mUserData.get(position).getAvatar());
                mSelectedList.add(bean);
                // The user may already be in the list through a department or sub-team, so the
                // list is deduplicated after each add.
                removeDuplicate_1(mSelectedList);
                selectNum.setText("已选择:"+mSelectedList.size() + "人");
                initAll();
            }
            mUserAdapter.notifyDataSetChanged();
        });

        LinearLayoutManager manager2 = new LinearLayoutManager(mContext);
        manager2.setOrientation(RecyclerView.VERTICAL);
        subLevelGroup.setLayoutManager(manager2);
        subLevelGroup.setNestedScrollingEnabled(false);
        mSubAdapter = new SubGroupAdapter(R.layout.sublevel_group_item_layout,mSubData);
        subLevelGroup.setAdapter(mSubAdapter);
        // Shown in place of the sub-team list when the team has no sub-teams.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_sublevel_data_layout,null,false);
        TextView hint = view.findViewById(R.id.tv_hint);
        hint.setText("暂无子级团队");
        mSubAdapter.setEmptyView(view);
        mSubAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Marks the drill-down kind before launching, so the returned list refreshes
                // sub-team rows rather than departments.
                mType = "subLevel";
                Intent intent = new Intent(mContext, GroupListActivity.class);
                intent.putExtra("data",mSelectedList);
                intent.putExtra("group",mSubData.get(position).getTeamId());
                intent.putExtra("name",mSubData.get(position).getTeamName());
                startActivityForResult(intent,2);
            }
        });
        mSubAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.iv_select){
                    // Sub-team toggles leave the select-all flag and icon alone; initAll does not
                    // look at sub-team rows.
                    if (mSubData.get(position).getSelected()){
                        mSubData.get(position).setSelected(false);
                        removeAll(mSubData.get(position).getTeamId());
                    }else {
                        mSubData.get(position).setSelected(true);
                        getAll(mSubData.get(position).getTeamId());
                    }
                    mSubAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Sends one member request per department and sets that row's flag when its reply arrives. A
     * row is selected only if it has members and all of them are in mSelectedList. Example:
     * members [a,b] with selection [a,b,c] gives selected; members [a,b] with selection [a] gives
     * unselected; no members gives unselected.
     */
    private void initDeptOperation() {
        for (int i = 0; i < mData.size(); i++){
            JSONObject object = new JSONObject();
            object.put("id",mData.get(i).getDeptId());
            // The anonymous callback needs an effectively final copy of the loop index to know
            // which row its reply belongs to.
            int finalI = i;
            GroupMapper.getUser(object.toString(), new OkGoStringCallBack<UserListBean>(mContext,UserListBean.class,false){
                @SuppressLint("NotifyDataSetChanged")
                @Override
                protected void onSuccess2Bean(UserListBean userListBean) {
                    ArrayList<String> select = new ArrayList<>();
                    ArrayList<String> depts = new ArrayList<>();
                    // Ids are collected into plain string lists so containsAll can compare by
                    // string equality rather than by bean identity.
                    for (int j = 0; j < mSelectedList.size(); j++){
                        select.add(mSelectedList.get(j).getId());
                    }
                    for (int j = 0; j < userListBean.getData().size(); j++){
                        depts.add(userListBean.getData().get(j).getUserId());
                    }
                    if (depts.size() > 0){
                        if (select.containsAll(depts)){
                            mData.get(finalI).setSelected(true);
                        }else {
                            mData.get(finalI).setSelected(false);
                        }
                    }else {
                        mData.get(finalI).setSelected(false);
                    }
                    mGroupAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Fetches the department's members and appends one entry per member, then deduplicates; the
     * count label updates only when the reply arrives.
     */
    private void addDeptUser(String deptId) {
        JSONObject object = new JSONObject();
        object.put("id",deptId);
        GroupMapper.getUser(object.toString(),new OkGoStringCallBack<UserListBean>(mContext,UserListBean.class,false){
            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess2Bean(UserListBean userListBean) {
                for (int i = 0; i < userListBean.getData().size(); i++){
                    StudySelectBean selectBean = new StudySelectBean();
                    selectBean.setId(userListBean.getData().get(i).getUserId());
                    selectBean.setName(userListBean.getData().get(i).getName());
                    selectBean.setAvatar(userListBean.getData().get(i).getAvatar());
                    mSelectedList.add(selectBean);
                }
                removeDuplicate_1(mSelectedList);
                selectNum.setText("已选择:"+mSelectedList.size()+"人");
            }
        });
    }

    private void removeDeptUser(String deptId){
        JSONObject object = new JSONObject();
        object.put("id",deptId);
        GroupMapper.getUser(object.toString(),new OkGoStringCallBack<UserListBean>(mContext,UserListBean.class,false){
            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess2Bean(UserListBean userListBean) {
                for (int i = 0; i < userListBean.getData().size(); i++){
                    // Walks backwards so remove(j) only shifts indices already visited, and every
                    // copy of a member id is removed.
                    for (int j = mSelectedList.size() - 1; j >= 0; j--){
                        if (userListBean.getData().get(i).getUserId().equals(mSelectedList.get(j).getId())){
                            mSelectedList.remove(j);
                        }
                    }
                }
                selectNum.setText("已选择:"+mSelectedList.size()+"人");
            }
        });
    }

    /**
     * Sub-team version of initDeptOperation; current 1 with size 9999 asks for all members in a
     * single page, and the same rule applies: all members selected gives selected, no members
     * gives unselected.
     */
    private void initSubLevelEcho(){
        for (int i = 0; i < mSubData.size(); i++){
            JSONObject object = new JSONObject();
            object.put("current","1");
            object.put("size","9999");
            object.put("teamId",mSubData.get(i).getTeamId());
            int finalI = i;
            GroupMapper.getGroupMembers(object.toString(),new OkGoStringCallBack<MembersBean>(mContext,MembersBean.class,false){
                @SuppressLint("NotifyDataSetChanged")
                @Override
                protected void onSuccess2Bean(MembersBean membersBean) {
                    ArrayList<String> select = new ArrayList<>();
                    ArrayList<String> groups = new ArrayList<>();
                    for (int j = 0; j < mSelectedList.size(); j++){
                        select.add(mSelectedList.get(j).getId());
                    }
                    for (int j = 0; j < membersBean.getData().getRecords().size(); j++){
                        groups.add(membersBean.getData().getRecords().get(j).getUserId());
                    }
                    if (groups.size() > 0){
                        if (select.containsAll(groups)){
                            mSubData.get(finalI).setSelected(true);
                        }else {
                            mSubData.get(finalI).setSelected(false);
                        }
                    }else {
                        mSubData.get(finalI).setSelected(false);
                    }

                    mSubAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    // The select-all icon is on only while every department and every user is selected
    private void initAll(){
        // Uses a string flag; if both lists are empty, neither loop runs and the icon shows as
        // selected.
        String select = "yes";
        for (int i = 0; i < mData.size(); i++){
            if (!mData.get(i).getSelected()){
                select = "no";
                break;
            }
        }
        for (int i = 0; i < mUserData.size(); i++){
            if (!mUserData.get(i).ismSelected()){
                select = "no";
                break;
            }
        }
        if (select.equals("yes")){
            mAllType = true;
            all.setImageResource(R.mipmap.dot_selected_icon);
        }else {
            mAllType = false;
            all.setImageResource(R.mipmap.dot_unselected_icon);
        }
    }

    private void getTxl(){
        // The reply replaces the department and user rows, sets the title to the main department's
        // name, and adds the sub-team rows.
        GroupMapper.getGroupTxl("0", mGroupId, new OkGoStringCallBack<GroupTxlBean>(mContext,GroupTxlBean.class,false){
            @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
            @Override
            protected void onSuccess2Bean(GroupTxlBean groupTxlBean) {
                if (groupTxlBean.getData() != null){
                    titleToolBar.setText(groupTxlBean.getData().getMainDept().getName());
                    mData.clear();
                    mUserData.clear();
                    mData.addAll(groupTxlBean.getData().getDeptList());
                    mUserData.addAll(groupTxlBean.getData().getUserList());
                    mSubData.addAll(groupTxlBean.getData().getChildTeamList());
                    mGroupAdapter.notifyDataSetChanged();
                    mUserAdapter.notifyDataSetChanged();
                    mSubAdapter.notifyDataSetChanged();
                    // initOperation runs at once, but initDeptOperation and initSubLevelEcho only
                    // send requests, so the initAll call that follows sees department flags as
                    // they came in the directory reply; the later department callbacks do not call
                    // initAll.
                    initOperation();
                    initDeptOperation();
                    initSubLevelEcho();
                    initAll();
                }
            }
        });
    }

    /**
     * Marks each user row whose id is in mSelectedList and clears the flag of every other user
     * row.
     */
    private void initOperation(){
        for (int i = 0; i < mUserData.size(); i++){
            mUserData.get(i).setmSelected(false);
            for (int j = 0; j < mSelectedList.size(); j++){
                if (mUserData.get(i).getUserId().equals(mSelectedList.get(j).getId())){
                    mUserData.get(i).setmSelected(true);
                }
            }
        }
    }

    /**
     * Adds every member of the given team to the selection, deduplicates, and updates the count
     * when the reply arrives; select-all also calls it with the main team id.
     */
    private void getAll(String teamId){
        JSONObject object = new JSONObject();
        object.put("current","1");
        object.put("size","9999");
        object.put("teamId",teamId);
        GroupMapper.getGroupMembers(object.toString(),new OkGoStringCallBack<MembersBean>(mContext,MembersBean.class,false){
            @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
            @Override
            protected void onSuccess2Bean(MembersBean bean) {
                for (int i = 0; i < bean.getData().getRecords().size(); i++){
                    StudySelectBean selectBean = new StudySelectBean();
                    selectBean.setId(bean.getData().getRecords().get(i).getUserId());
                    selectBean.setName(bean.getData().getRecords().get(i).getName());
                    selectBean.setAvatar(bean.getData().getRecords().get(i).getAvatar());
                    mSelectedList.add(selectBean);
                }
                removeDuplicate_1(mSelectedList);
                selectNum.setText("已选择:"+mSelectedList.size()+"人");
            }
        });
    }

    /**
     * Removes every member of the given team from the selection by id, walking backwards so
     * removals do not skip unvisited entries.
     */
    private void removeAll(String teamId) {
        JSONObject object = new JSONObject();
        object.put("current","1");
        object.put("size","9999");
        object.put("teamId",teamId);
        GroupMapper.getGroupMembers(object.toString(),new OkGoStringCallBack<MembersBean>(mContext,MembersBean.class,false){
            @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
            @Override
            protected void onSuccess2Bean(MembersBean bean) {
                for (int i = 0; i < bean.getData().getRecords().size(); i++){
                    for (int j = mSelectedList.size() - 1; j >= 0; j--){
                        if (bean.getData().getRecords().get(i).getUserId().equals(mSelectedList.get(j).getId())){
                                mSelectedList.remove(j);
                        }
                    }
                }
                selectNum.setText("已选择:"+mSelectedList.size()+"人");
            }
        });
    }

    /**
     * Keeps the first entry for each id and removes later copies in place. Example: ids
     * [a,b,a,c,b]; with i=0, index 2 is removed, giving [a,b,c,b]; with i=1, index 3 is removed,
     * giving [a,b,c]. On an empty list the outer loop does not run; every id must be non-null.
     */
    private void removeDuplicate_1(ArrayList<StudySelectBean> list) {
        for (int i = 0 ; i < list.size() - 1;i++){
            for (int j = list.size() - 1; j > i; j--){
                if (list.get(i).getId().equals(list.get(j).getId())){
                    list.remove(j);
                }
            }
        }
    }

    /**
     * Built on the first search reply rather than in getAdapter; the search callback checks for
     * null before choosing between notify and create.
     */
    private void initSearchAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvSearch.setLayoutManager(manager);
        mSearchAdapter = new SearchUserAdapter(R.layout.search_user_layout,mSearchUserList);
        rvSearch.setAdapter(mSearchAdapter);
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_data_layout,null,false);
        TextView hint = view.findViewById(R.id.tv_hint);
        hint.setText("未找到相关人员");
        mSearchAdapter.setEmptyView(view);
        mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // A search-row toggle changes mSelectedList and the search row only; the matching
                // user row is refreshed by initOperation when the search box is cleared.
                if (mSearchUserList.get(position).isSelected()){
                    mSearchUserList.get(position).setSelected(false);
                    for (int i = 0; i < mSelectedList.size(); i++){
                        if (mSearchUserList.get(position).getUserId().equals(mSelectedList.get(i).getId())){
                            mSelectedList.remove(i);
                        }
                    }
                    selectNum.setText("已选择:"+mSelectedList.size()+"人");
                }else {
                    mSearchUserList.get(position).setSelected(true);
                    StudySelectBean bean = new StudySelectBean();
                    bean.setId(mSearchUserList.get(position).getUserId());
                    bean.setName(mSearchUserList.get(position).getName());
                    bean.setAvatar(mSearchUserList.get(position).getAvatar());
                    mSelectedList.add(bean);
                    removeDuplicate_1(mSelectedList);
                    selectNum.setText("已选择:"+mSelectedList.size()+"人");
                }
                mSearchAdapter.notifyDataSetChanged();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        Intent intent = getIntent();
        mGroupId = intent.getStringExtra("groupId");
        mDefaultGroupName = intent.getStringExtra("groupName");
        // The caller must supply the "data" extra; it is copied into mSelectedList, so the count
        // and later echoes start from it.
        ArrayList<StudySelectBean> data = (ArrayList<StudySelectBean>) intent.getSerializableExtra("data");
        mSelectedList.clear();
        mSelectedList.addAll(data);
        selectNum.setText("已选择:"+mSelectedList.size()+"人");
        titleToolBar.setText(mDefaultGroupName);
        // The adapters must exist before getTxl's reply calls notifyDataSetChanged on them.
        getAdapter();
        getTxl();
        editStudySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box hides the search results and re-marks user and department rows,
                // so picks made during the search show up there.
                if (s.length() == 0){
                    rlRv.setVisibility(View.GONE);
                    initOperation();
                    initDeptOperation();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editStudySearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a query; blank input shows a toast
                // and returns false, so the action is not consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (StringUtil.isSpace(editStudySearch.getText().toString())){
                        ToastUtils.showShortToastCenter(mContext,"请输入搜索内容");
                        return false;
                    }
                    rlRv.setVisibility(View.VISIBLE);
                    JSONObject object = new JSONObject();
                    // The search is limited to this team, asks for up to 9999 matches in one page,
                    // and sends the raw typed text as the name.
                    object.put("teamId",mGroupId);
                    object.put("current","1");
                    object.put("size","9999");
                    object.put("name",editStudySearch.getText().toString());
                    GroupMapper.searchUser(object.toString(),new OkGoStringCallBack<SearchUserBean>(mContext,SearchUserBean.class,false){
                        @SuppressLint("NotifyDataSetChanged")
                        @Override
                        protected void onSuccess2Bean(SearchUserBean searchUserBean) {
                            mSearchUserList.clear();
                            mSearchUserList.addAll(searchUserBean.getData().getRecords());
                            // Marks results already in the selection; the inner loop breaks at the
                            // first id match.
                            for (int i = 0; i < mSearchUserList.size(); i++){
                                for (int j = 0; j < mSelectedList.size(); j++){
                                    if (mSearchUserList.get(i).getUserId().equals(mSelectedList.get(j).getId())){
                                        mSearchUserList.get(i).setSelected(true);
                                        break;
                                    }
                                }
                            }
                            if (mSearchAdapter != null){
                                mSearchAdapter.notifyDataSetChanged();
                            }else {
                                initSearchAdapter();
                            }
                        }
                    });
                    // Returning true consumes the search action.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is shared by both drill-downs, and the child screen answers with result
        // code 2; its list replaces the selection completely.
        if (requestCode == 2 && resultCode == 2){
            ArrayList<StudySelectBean> list = (ArrayList<StudySelectBean>) data.getSerializableExtra("data");
            mSelectedList.clear();
            mSelectedList.addAll(list);
            selectNum.setText("已选择:" + mSelectedList.size() + "人");
            // mType was set just before the matching screen was started, so it picks which rows to
            // refresh.
            if (mType.equals("group")){
                initOperation();
                initDeptOperation();
            }else {
                initSubLevelEcho();
            }
        }
    }

    @OnClick({R.id.all, R.id.back_toolbar,R.id.ensure,R.id.select_group, R.id.select_subLevel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_toolbar:
                finish();
                break;
            // Shows the department page and hides the sub-team page, swapping the tab backgrounds
            // and text colours; the sub-team case mirrors it.
            case R.id.select_group:
                nsGroup.setVisibility(View.VISIBLE);
                nsSubLevel.setVisibility(View.GONE);
                selectGroup.setBackgroundResource(R.drawable.group_chat_selected_shape);
                selectSubLevel.setBackgroundResource(R.drawable.group_chat_select_shape);
                selectGroup.setTextColor(getResources().getColor(R.color.colorWhite));
                selectSubLevel.setTextColor(getResources().getColor(R.color.color_Black_333333));
                break;
            case R.id.select_subLevel:
                nsGroup.setVisibility(View.GONE);
                nsSubLevel.setVisibility(View.VISIBLE);
                selectGroup.setBackgroundResource(R.drawable.group_chat_select_shape);
                selectSubLevel.setBackgroundResource(R.drawable.group_chat_selected_shape);
                selectGroup.setTextColor(getResources().getColor(R.color.color_Black_333333));
                selectSubLevel.setTextColor(getResources().getColor(R.color.colorWhite));
                break;
            case R.id.all:
                // Turning select-all off clears all department and user row flags and asks the
                // server to remove every member of the main team from the selection; sub-team rows
                // keep their flags.
                if (mAllType){
                    mAllType = false;
                    all.setImageResource(R.mipmap.dot_unselected_icon);
                    removeAll(mGroupId);
                    for (int i = 0; i < mData.size(); i++){
                        mData.get(i).setSelected(false);
                    }
                    for (int g = 0; g < mUserData.size();g++){
                        mUserData.get(g).setmSelected(false);
                    }
                    if (mGroupAdapter != null){
                        mGroupAdapter.notifyDataSetChanged();
                    }
                    if (mUserAdapter != null){
                        mUserAdapter.notifyDataSetChanged();
                    }
                }else {
                    // Turning it on marks all department and user rows at once, then getAll adds
                    // the team's members when the reply arrives, so the count label lags behind
                    // the icon.
                    mAllType = true;
                    all.setImageResource(R.mipmap.dot_selected_icon);
                    for (int i = 0; i < mData.size(); i++){
                        mData.get(i).setSelected(true);
                    }
                    for (int g = 0; g < mUserData.size();g++){
                        mUserData.get(g).setmSelected(true);
                    }
                    if (mGroupAdapter != null){
                        mGroupAdapter.notifyDataSetChanged();
                    }
                    if (mUserAdapter != null){
                        mUserAdapter.notifyDataSetChanged();
                    }
                    getAll(mGroupId);
                }
                break;
            case R.id.ensure:
                // Hands the current selection back to the caller under "data" with result code 3.
                Intent intent = new Intent();
                intent.putExtra("data",mSelectedList);
                setResult(3,intent);
                finish();
                break;
        }
    }
}
