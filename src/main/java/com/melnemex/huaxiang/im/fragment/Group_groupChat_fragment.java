/*
 * Lets the user pick members of their main team and create an IM group chat from them. Loading
 * runs in order: the team query yields the team id, and the address-book request needs that id to
 * fill the department list and user list behind the two adapters. Ticking users, departments or
 * select-all fills mSelectedData, partly from asynchronous member requests, and the labels are
 * recounted from its size after each change. A department row opens GroupChatDeptActivity with the
 * current selection and takes the edited list back in onActivityResult. The confirm button sends
 * the members with the team id, then opens the new group conversation and closes the host
 * activity.
 */
package com.melnemex.huaxiang.im.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.bean.MembersBean;
import com.melnemex.huaxiang.base.BaseFragment;
import com.melnemex.huaxiang.bean.DefaultGroupBean;
import com.melnemex.huaxiang.bean.EventCreateGroupBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.dialog_fragment.GroupChatDialog;
import com.melnemex.huaxiang.fragment.bean.GroupBean;
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.GroupChatDeptActivity;
import com.melnemex.huaxiang.im.adapter.GroupChatAdapter;
import com.melnemex.huaxiang.im.adapter.GroupChatUserAdapter;
import com.melnemex.huaxiang.im.bean.CreateGroupChatBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.net.urls.RongImMapper;
import com.melnemex.huaxiang.utils.ToastUtils;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class Group_groupChat_fragment extends BaseFragment {
    @BindView(R.id.user_groupChat)
    RecyclerView userGroupChat;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.rv_groupChat)
    RecyclerView rvGroupChat;
    @BindView(R.id.all)
    ImageView all;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.select_num)
    TextView selectNum;
    @BindView(R.id.ensure)
    TextView ensure;
    @BindView(R.id.rl_dialog)
    LinearLayout rl_dialog;
    private GroupChatUserAdapter mUserAdapter;
    /**
     * Team id and name from the team query; the id scopes every member request and the
     * group-creation request, and the name is later replaced by the main department's name.
     */
    private String mDefaultGroupId, mDefaultGroupName;
    /**
     * Main department id from the address book, handed to getAll when select-all is switched on.
     */
    private String mDeptId;
    private GroupChatAdapter mGroupAdapter;
    /**
     * Total member count of the main department as the server returns it, kept as text and used as
     * the denominator of the confirm label.
     */
    private String mAllNum;
    /**
     * Rows owned by the two adapters; they are cleared and refilled in place, never replaced, so
     * the adapters keep seeing them and each change must be followed by notifyDataSetChanged.
     */
    private ArrayList<GroupTxlBean.DataBean.DeptListBean> mData = new ArrayList<>();
    private ArrayList<GroupTxlBean.DataBean.UserListBean> mUserData = new ArrayList<>();

    // Selected members without the current user; displayed counts add one for the user
    private ArrayList<MembersBean.DataBean.RecordsBean> mSelectedData = new ArrayList<>();
    private UserInfoBean userInfo;
    /**
     * Whether select-all is on; it drives the toggle in onClick and is turned off when a removal
     * leaves the selection short of the whole team.
     */
    private boolean mAllType = false;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Read before any adapter or request callback, since the click handlers compare row ids
        // with this user's id.
        userInfo = AppConfig.getUserInfo(mContext);
        initAdapter();
        // If the response has no main team, nothing further loads and both lists stay empty.
        GroupMapper.query_group(new OkGoStringCallBack<GroupBean>(mContext, GroupBean.class, false) {
            @Override
            protected void onSuccess2Bean(GroupBean bean) {
                if (bean.getData().getMainTeam() != null) {
                    mDefaultGroupId = bean.getData().getMainTeam().getTeamId();
                    mDefaultGroupName = bean.getData().getMainTeam().getTeamName();
                    companyName.setText(bean.getData().getMainTeam().getTeamName());
                    // Stored before getTxl runs, which sends the same id.
                    AppConfig.setDefaultGroupId(mContext, mDefaultGroupId);
                    getTxl();
                }


            }
        });

    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvGroupChat.setLayoutManager(manager);
        mGroupAdapter = new GroupChatAdapter(R.layout.group_dept_item_layout, mData);
        rvGroupChat.setAdapter(mGroupAdapter);
        // Ticking a department's select mark flips its flag at once, then asks the server for that
        // department's members to add to or remove from the selection; the labels change only when
        // that reply arrives.
        mGroupAdapter.setOnItemChildClickListener((adapter, view, position) -> {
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

        });
        // Clicking the rest of a department row opens the department screen with the current
        // selection, the team id and the department; request code 2 matches the check in
        // onActivityResult.
        mGroupAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent groupChatDept = new Intent(mContext, GroupChatDeptActivity.class);
            groupChatDept.putExtra("data", mSelectedData);
            groupChatDept.putExtra("group", mDefaultGroupId);
            groupChatDept.putExtra("deptId", mData.get(position).getDeptId());
            groupChatDept.putExtra("deptName", mData.get(position).getName());
            startActivityForResult(groupChatDept, 2);

        });


        LinearLayoutManager userLayoutManager = new LinearLayoutManager(mContext);
        userLayoutManager.setOrientation(RecyclerView.VERTICAL);
        userGroupChat.setLayoutManager(userLayoutManager);
        mUserAdapter = new GroupChatUserAdapter(R.layout.groupchat_user_item_layout, mUserData, "look");
        userGroupChat.setAdapter(mUserAdapter);
        mUserAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps on the current user's own row are ignored, so that row stays ticked and the
            // user is not put into mSelectedData from here.
            if (!mUserData.get(position).getUserId().equals(userInfo.getData().getUserId())) {
                if (mUserData.get(position).ismSelected()) {
                    mUserData.get(position).setmSelected(false);
                    // Unticking removes the entry with the same user id from the selection.
                    for (int i = 0; i < mSelectedData.size(); i++) {
                        if (mUserData.get(position).getUserId().equals(mSelectedData.get(i).getUserId())) {
                            mSelectedData.remove(i);
                        }
                    }

                } else {
                    mUserData.get(position).setmSelected(true);
                    // A members record is built from the row's name, avatar and id, so the
                    // selection holds one type whether it came from a row, a department or the
                    // whole team.
                    MembersBean.DataBean.RecordsBean bean = new MembersBean.DataBean.RecordsBean();
                    bean.setName(mUserData.get(position).getName());
                    bean.setAvatar(mUserData.get(position).getAvatar());
                    bean.setUserId(mUserData.get(position).getUserId());
                    mSelectedData.add(bean);

                    // The user may already be present from a department tick, so duplicates by
                    // user id are dropped, keeping the earlier entry.
                    removeDuplicate_1(mSelectedData);

                }
                // Counts add one for the current user; with two others selected and mAllNum "10"
                // the button reads 3/10.
                selectNum.setText("已选择: " + (mSelectedData.size() + 1) + "人");
                ensure.setText("确定(" + (mSelectedData.size() + 1) + "/" + mAllNum + ")");
                mUserAdapter.notifyDataSetChanged();
            }


        });
    }

    private void getTxl() {
        // Requests the address book of the team in mDefaultGroupId, so this runs only after the
        // team query has set it.
        GroupMapper.getGroupTxl("0", mDefaultGroupId, new OkGoStringCallBack<GroupTxlBean>(mContext, GroupTxlBean.class, false) {
            @Override
            protected void onSuccess2Bean(GroupTxlBean bean) {
                if (bean.getData() != null) {
                    if (bean.getData().getMainDept() != null) {
                        mDeptId = bean.getData().getMainDept().getDeptId();
                        // The team name is overwritten with the main department's name, and that
                        // name, the team id and the department id are stored together as JSON in
                        // AppConfig below.
                        mDefaultGroupName = bean.getData().getMainDept().getName();
                        // Before any choice only the current user is counted, hence the fixed 1
                        // over the department's user count.
                        ensure.setText("确定 (1" + "/" + bean.getData().getMainDept().getUserNum() + ")");
                        mAllNum = bean.getData().getMainDept().getUserNum();

                        DefaultGroupBean defaultGroupBean = new DefaultGroupBean(mDefaultGroupId, bean.getData().getMainDept().getDeptId(), mDefaultGroupName);
                        AppConfig.setDefaultGroupInfo(mContext, JSONObject.toJSONString(defaultGroupBean));
                        // The permission flag is stored as "1" when the main department reports
                        // permission and "2" otherwise.
                        AppConfig.setPermission(mContext, bean.getData().getMainDept().isHasPermission() ? "1" : "2");
                    }

                    // Clearing before adding makes a repeated load replace the rows instead of
                    // appending to them.
                    mData.clear();
                    mUserData.clear();

                    mData.addAll(bean.getData().getDeptList());
                    mUserData.addAll(bean.getData().getUserList());

                    // The current user's row is ticked here, and the later unticking loops skip
                    // that row, so it keeps its tick.
                    for (int i = 0; i < mUserData.size(); i++) {
                        if (userInfo.getData().getUserId().equals(mUserData.get(i).getUserId())) {
                            mUserData.get(i).setmSelected(true);
                        }

                    }
                    mGroupAdapter.notifyDataSetChanged();
                    mUserAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.group_groupchat_fragment_layout;
    }

    @Override
    protected void onInitData() {

    }

    @OnClick({R.id.all, R.id.ensure, R.id.rl_dialog})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all:
                // Switching select-all off empties the selection, unticks all departments and
                // every user row except the current user's, and resets both labels to one person.
                if (mAllType) {
                    mAllType = false;
                    all.setImageResource(R.mipmap.dot_unselected_icon);
                    mSelectedData.clear();
                    for (int i = 0; i < mData.size(); i++) {
                        mData.get(i).setSelected(false);

                    }

                    for (int i = 0; i < mUserData.size(); i++) {
                        if (!mUserData.get(i).getUserId().equals(userInfo.getData().getUserId())) {
                            mUserData.get(i).setmSelected(false);
                        }

                    }

                    if (mGroupAdapter != null) {
                        mGroupAdapter.notifyDataSetChanged();
                    }
                    if (mUserAdapter != null) {
                        mUserAdapter.notifyDataSetChanged();
                    }

                    selectNum.setText("已选择: 1人");
                    ensure.setText("确定(" + 1 + "/" + mAllNum + ")");

                } else {
                    // Switching on ticks every department and user row at once, but mSelectedData
                    // is filled only when getAll's reply arrives.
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
                    getAll(mDeptId);
                }

                break;
            case R.id.ensure:
                // Reads user info again from AppConfig into a local that hides the field for this
                // case.
                UserInfoBean userInfo = AppConfig.getUserInfo(mContext);
                // With nothing in the selection besides the implicit current user, the request is
                // refused with a toast.
                if (mSelectedData.size() < 1) {
                    ToastUtils.showShortToastCenter(mContext, "请选择群聊人员");
                    return;
                }

                // A selection holding only the current user's own id is refused as well.
                if (mSelectedData.size() == 1) {
                    if (mSelectedData.get(0).getUserId().equals(userInfo.getData().getUserId())) {
                        ToastUtils.showShortToastCenter(mContext, "不能只选择自己哦!");
                        return;
                    }

                }

                // Each selected entry becomes an object with id and name in the members array, and
                // the team id is sent beside that array.
                JSONObject paramsObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < mSelectedData.size(); i++) {
                    JSONObject o = new JSONObject();
                    o.put("id", mSelectedData.get(i).getUserId());
                    o.put("name", mSelectedData.get(i).getName());
                    jsonArray.add(o);
                }

                // The current user is appended only when no selected entry has their id, so the
                // request always carries the creator once without a second entry when they were
                // already selected.
                boolean hasSelf = false;
                for (int i = 0; i < mSelectedData.size(); i++) {
                    if (userInfo.getData().getUserId().equals(mSelectedData.get(i).getUserId())) {
                        hasSelf = true;
                    }
                }
                if (!hasSelf) {
                    JSONObject o = new JSONObject();
                    o.put("id", userInfo.getData().getUserId());
                    o.put("name", userInfo.getData().getNickName());
                    jsonArray.add(o);
                }

                paramsObject.put("teamId", mDefaultGroupId);
                paramsObject.put("members", jsonArray);

                // On a reply with data, listeners are told through EventBus that a group was made,
                // the group conversation for the returned id is opened with the group's name as
                // title, and the host activity is finished.
                RongImMapper.createGroupChat(paramsObject.toString(), new OkGoStringCallBack<CreateGroupChatBean>(mContext, CreateGroupChatBean.class, false) {
                    @Override
                    protected void onSuccess2Bean(CreateGroupChatBean bean) {
                        if (bean.getData() != null) {
                            EventBus.getDefault().post(new EventCreateGroupBean());
                            String id = bean.getData().getId();
                            Bundle bundle = new Bundle();
                            bundle.putString("title", bean.getData().getName());
                            bundle.putString("ConversationType", "group");
                            bundle.putString("toUid", id);
                            RouteUtils.routeToConversationActivity(mContext, Conversation.ConversationType.GROUP, id, bundle);
                            getActivity().finish();
                        }
                    }
                });


                break;
            case R.id.rl_dialog:
                // The dialog receives the selection list itself; its removal callback gives back
                // the user id and the position in that list.
                GroupChatDialog dialog = new GroupChatDialog(mSelectedData);
                dialog.setListener((uid, pos) -> {
                    // Removal is by position, then the labels are recounted, select-all is cleared
                    // since the team is no longer fully chosen, and the matching user row is
                    // unticked.
                    mSelectedData.remove(pos);
                    selectNum.setText("已选择: " + (mSelectedData.size() + 1) + "人");
                    ensure.setText("确定(" + (mSelectedData.size() + 1) + "/" + mAllNum + ")");
                    all.setImageResource(R.mipmap.dot_unselected_icon);
                    mAllType = false;
                    initOperationRemove(uid);
                });
                dialog.show(getChildFragmentManager(), "GroupChatDialog");
                break;
        }
    }

    /**
     * Fetches the first page of up to 1000 team members with no department filter and makes them
     * the whole selection, minus the current user.
     */
    private void getAll(String dept) {
        Map<String, String> params = new HashMap<>();
        params.put("current", "1");
        params.put("name", "");
        params.put("phone", "");
        params.put("size", "1000");
        params.put("teamId", mDefaultGroupId);
        GroupMapper.getGroupMembers(JSON.toJSONString(params), new OkGoStringCallBack<MembersBean>(mContext, MembersBean.class, false) {
            @Override
            protected void onSuccess2Bean(MembersBean bean) {
                mSelectedData.clear();
                mSelectedData.addAll(bean.getData().getRecords());

                for (int i = 0; i < mSelectedData.size(); i++) {
                    if (mSelectedData.get(i).getUserId().equals(userInfo.getData().getUserId())) {
                        mSelectedData.remove(i);
                    }

                }
                selectNum.setText("已选择: " + (mSelectedData.size() + 1) + "人");
                // The button shows the full count over itself, e.g. 10/10, while the count label
                // is taken from the list size plus one.
                ensure.setText("确定(" + mAllNum + "/" + mAllNum + ")");
            }
        });
    }

    /**
     * Asks for the members of the given department and takes each of them out of the selection by
     * user id, then unticks their user rows except the current user's and recounts.
     */
    private void removeDeptUser(String deptId) {
        Map<String, String> params = new HashMap<>();
        params.put("current", "1");
        params.put("name", "");
        params.put("deptId", deptId);
        params.put("phone", "");
        params.put("size", "1000");
        params.put("teamId", mDefaultGroupId);
        GroupMapper.getGroupMembers(JSON.toJSONString(params), new OkGoStringCallBack<MembersBean>(mContext, MembersBean.class, false) {
            @Override
            protected void onSuccess2Bean(MembersBean bean) {
                for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                    for (int j = 0; j < mSelectedData.size(); j++) {
                        if (bean.getData().getRecords().get(i).getUserId().equals(mSelectedData.get(j).getUserId())) {
                            mSelectedData.remove(j);
                        }
                    }
                }
                selectNum.setText("已选择: " + (mSelectedData.size() + 1) + "人");
                ensure.setText("确定(" + (mSelectedData.size() + 1) + "/" + mAllNum + ")");

                for (int i = 0; i < mUserData.size(); i++) {

                    for (int j = 0; j < bean.getData().getRecords().size(); j++) {
                        if (mUserData.get(i).getUserId().equals(bean.getData().getRecords().get(j).getUserId())) {
                            if (!mUserData.get(i).getUserId().equals(userInfo.getData().getUserId())) {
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
     * Asks for the members of the given department and merges them into the selection once the
     * reply arrives.
     */
    private void addDeptUser(String deptId) {
        Map<String, String> params = new HashMap<>();
        params.put("current", "1");
        params.put("name", "");
        params.put("deptId", deptId);
        params.put("phone", "");
        params.put("size", "1000");
        params.put("teamId", mDefaultGroupId);
        GroupMapper.getGroupMembers(JSON.toJSONString(params), new OkGoStringCallBack<MembersBean>(mContext, MembersBean.class, false) {
            @Override
            protected void onSuccess2Bean(MembersBean bean) {
                // Skipped when the department has been unticked since the request was sent.
                for (int i = 0; i < mData.size(); i++) {
                    if (deptId.equals(mData.get(i).getDeptId()) && !mData.get(i).getSelected()) {
                        return;
                    }
                }

                // Adding then deduplicating by user id keeps members shared with earlier
                // departments once; the current user is then taken out because the counts add them
                // separately.
                mSelectedData.addAll(bean.getData().getRecords());
                removeDuplicate_1(mSelectedData);
                for (int i = 0; i < mSelectedData.size(); i++) {
                    if (mSelectedData.get(i).getUserId().equals(userInfo.getData().getUserId())) {
                        mSelectedData.remove(i);
                    }

                }

                // Rows whose id is now selected are ticked; rows already ticked for other reasons
                // keep their tick.
                for (int i = 0; i < mSelectedData.size(); i++) {
                    for (int j = 0; j < mUserData.size(); j++) {
                        if (mSelectedData.get(i).getUserId().equals(mUserData.get(j).getUserId())) {
                            mUserData.get(j).setmSelected(true);
                        }
                    }
                }
                mUserAdapter.notifyDataSetChanged();
                selectNum.setText("已选择: " + (mSelectedData.size() + 1) + "人");
                ensure.setText("确定(" + (mSelectedData.size() + 1) + "/" + mAllNum + ")");

            }
        });

    }

    /**
     * Keeps the first entry for each user id and drops later ones, scanning from the end so a
     * removal shifts only entries already checked. Example: ids a,b,a,c,b; i=0 removes the a at
     * index 2, giving a,b,c,b; i=1 removes the trailing b, leaving a,b,c.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 2 from the department screen is handled, and its returned list
        // replaces mSelectedData outright rather than being merged into it.
        if (requestCode == 2 && resultCode == 2) {
            mSelectedData = (ArrayList<MembersBean.DataBean.RecordsBean>) data.getSerializableExtra("data");
            removeMySelf();

            // The user-row ticks are then rebuilt from the new selection before the labels are
            // recounted.
            initOperation();
            selectNum.setText("已选择: " + (mSelectedData.size() + 1) + "人");
            ensure.setText("确定(" + (mSelectedData.size() + 1) + "/" + mAllNum + ")");
            // The select-all mark is cleared when the returned count plus the current user differs
            // from mAllNum as text, so the comparison depends on mAllNum holding a plain decimal
            // count.
            if (!String.valueOf(mSelectedData.size() + 1).equals(mAllNum)) {
                all.setImageResource(R.mipmap.dot_unselected_icon);
                mAllType = false;
            }
        }
    }

    /**
     * Rebuilds user-row ticks from mSelectedData: first unticks every row except the current
     * user's, then ticks each row whose id appears in the selection.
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
     * Unticks only the user row with the given id; department ticks are left as they are.
     */
    private void initOperationRemove(String mUid) {
        for (int i = 0; i < mUserData.size(); i++) {
            if (mUid.equals(mUserData.get(i).getUserId())) {
                mUserData.get(i).setmSelected(false);
            }


        }


        mUserAdapter.notifyDataSetChanged();

    }

    /**
     * Drops entries carrying the current user's id, since the counts add that user separately.
     */
    private void removeMySelf() {
        for (int i = 0; i < mSelectedData.size(); i++) {
            if (mSelectedData.get(i).getUserId().equals(userInfo.getData().getUserId())) {
                mSelectedData.remove(i);
            }

        }
    }
}
