/*
 * Lists the teams the user has joined and lets the user pick group-chat members from one team or
 * from one of its departments. initData fetches the teams through GroupMapper, appends them to
 * mList and builds the adapter when the first reply arrives. A team tap or a department tap opens
 * a picker activity with request code 2, handing it the current selection and the members already
 * in the group. A reply with result code 2 replaces mSelectedList and forwards it to the host
 * activity through MyGroupListener.
 */
package com.melnemex.huaxiang.im.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.bean.MembersBean;
import com.melnemex.huaxiang.base.BaseFragment;
import com.melnemex.huaxiang.im.EditGroupChatDeptActivity;
import com.melnemex.huaxiang.im.EditSelectGroupChatActivity;
import com.melnemex.huaxiang.im.adapter.AddGroupChatAdapter;
import com.melnemex.huaxiang.im.bean.GroupInfoBean;
import com.melnemex.huaxiang.im.bean.JoinGroupBean;
import com.melnemex.huaxiang.im.bean.SelectedUserBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;

import java.util.ArrayList;

public class EditGroup_groupChat_fragment extends BaseFragment {

    @BindView(R.id.rv_groupChat)
    RecyclerView rvGroupChat;

    private AddGroupChatAdapter mAdapter;
    /**
     * Teams shown by the adapter. The adapter is built over this same list object, so a later
     * reply is appended here and only needs notifyDataSetChanged.
     */
    private ArrayList<JoinGroupBean.DataBean> mList = new ArrayList<>();
    /**
     * Current member selection. It is cleared and refilled in place rather than replaced, so it
     * stays the same list object that is put into intents and passed to the listener.
     */
    private ArrayList<SelectedUserBean> mSelectedList = new ArrayList<>();
    private MyGroupListener myGroupListener;
    /**
     * Members already in the group, sent to both pickers as hasData. setHasUser stores the
     * caller's list object itself, not a copy.
     */
    private ArrayList<GroupInfoBean.DataBean.UserVosBean> mHasList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.group_groupchat_fragment_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        GroupMapper.getJoinTeam(new OkGoStringCallBack<JoinGroupBean>(mContext, JoinGroupBean.class, false) {
            @Override
            protected void onSuccess2Bean(JoinGroupBean groupBean) {
                mList.addAll(groupBean.getData());
                // The adapter exists only after a first successful reply, so a later reply just
                // refreshes it.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    initAdapter();
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGroupChat.setLayoutManager(manager);
        mAdapter = new AddGroupChatAdapter(R.layout.add_group_chat_layout, mList);
        rvGroupChat.setAdapter(mAdapter);

        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_group_layout, null, false);
        mAdapter.setEmptyView(view);
        // Department taps arrive through the adapter's own listener with the team id and the
        // department id and name already resolved.
        mAdapter.setMyClickListener((group, deptId, deptName) -> {
            startEditGroupChatDept(group, deptId, deptName);
        });
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            startEditSelectGroupChat(adapter, view1, position);
        });
    }

    private void startEditGroupChatDept(String group, String deptId, String deptName) {
        Intent intent = new Intent(mContext, EditGroupChatDeptActivity.class);
        intent.putExtra("data", mSelectedList);
        intent.putExtra("group", group);
        intent.putExtra("deptId", deptId);
        intent.putExtra("deptName", deptName);
        intent.putExtra("hasData", mHasList);
        startActivityForResult(intent, 2);
    }

    private void startEditSelectGroupChat(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mContext, EditSelectGroupChatActivity.class);
        intent.putExtra("data", mSelectedList);
        // position indexes mList, the list the adapter was built over, to read the tapped team's
        // id and name.
        intent.putExtra("group", mList.get(position).getTeamId());
        intent.putExtra("name", mList.get(position).getTeamName());
        intent.putExtra("hasData", mHasList);
        startActivityForResult(intent, 2);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pickers are started with request code 2, and only result code 2 counts as a
        // confirmed selection. Any other result leaves the selection and the listener untouched.
        if (requestCode == 2 && resultCode == 2) {
            ArrayList<SelectedUserBean> list = (ArrayList<SelectedUserBean>) data.getSerializableExtra("data");
            mSelectedList.clear();
            mSelectedList.addAll(list);
            myGroupListener.sendGroupUser(mSelectedList);
        }

    }

    public void setClick(String text) {
    }

    private void removeDuplicate(ArrayList<MembersBean.DataBean.RecordsBean> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(i).getUserId().equals(list.get(j).getUserId())) {
                    list.remove(j);
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement MyGroupListener, or this cast throws ClassCastException
        // when the fragment is attached.
        myGroupListener = (MyGroupListener) context;
    }

    public interface MyGroupListener {
        void sendGroupUser(ArrayList<SelectedUserBean> userBeans);
    }

    /**
     * Seeds the selection before a picker opens by copying the entries into this fragment's own
     * list, so later adds or removes on the caller's list do not reach mSelectedList.
     */
    public void setData(ArrayList<SelectedUserBean> data) {
        mSelectedList.clear();
        mSelectedList.addAll(data);
    }

    public void setHasUser(ArrayList<GroupInfoBean.DataBean.UserVosBean> hasUser) {
        mHasList = hasUser;
    }
}
