/*
 * Lets the user choose who study content is assigned to. It loads the user's joined teams into a
 * RecyclerView. Tapping a team or department row opens a picker with request code 2, and a result
 * code of 2 brings back a full selection that replaces mSelectedList. A "public" toggle
 * (mOpenStatus) excludes picked users: switching it either way clears the list, and receiving a
 * non-empty pick switches it off. The ensure button returns mSelectedList with result code 3
 * unless neither public mode nor any user is chosen; the bottom dialog removes users from the same
 * list.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.dialog.SelectUserDialog;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.im.GroupChatDeptActivity;
import com.melnemex.huaxiang.im.SelectGroupChatActivity;
import com.melnemex.huaxiang.im.adapter.AddGroupChatAdapter;
import com.melnemex.huaxiang.im.bean.JoinGroupBean;
import com.melnemex.huaxiang.im.bean.SelectedUserBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Description:选择分配人员
 * <p>
 */

public class SelectUserActivity extends BaseActivity {
    @BindView(R.id.back_tool_bar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_tool_bar)
    TextView titleToolBar;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.rv_group)
    RecyclerView rvGroup;
    @BindView(R.id.rl_dialog)
    LinearLayout rlDialog;
    @BindView(R.id.iv_go)
    ImageView mIvGo;
    @BindView(R.id.select_num)
    TextView selectNum;
    @BindView(R.id.ll_open)
    LinearLayout llOpen;
    @BindView(R.id.ensure)
    TextView ensure;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    /**
     * Stays null until the first team list arrives, so code that may run earlier checks it before
     * notifying.
     */
    private AddGroupChatAdapter mAdapter;
    /**
     * Handed to the adapter by reference, so it is changed in place and never reassigned; rows are
     * read by adapter position from this list.
     */
    private ArrayList<JoinGroupBean.DataBean> mList = new ArrayList<>();

    /**
     * True while assignment is public. In that state the selection dialog won't open, and ensure
     * accepts an empty list.
     */
    private boolean mOpenStatus;
    /**
     * The current picks. They are passed to each picker so it can show earlier choices, replaced
     * by whatever the picker returns, and handed back to the caller on ensure.
     */
    private ArrayList<SelectedUserBean> mSelectedList = new ArrayList<>();

    private void initAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvGroup.setLayoutManager(mLayoutManager);
        rvGroup.setNestedScrollingEnabled(false);


        mAdapter = new AddGroupChatAdapter(R.layout.add_group_chat_layout, mList);
        rvGroup.setAdapter(mAdapter);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_study_group_layout, null, false);
        mAdapter.setEmptyView(emptyView);
        // The adapter's own callback for department rows; its three strings become the group,
        // deptId and deptName extras for the department picker.
        mAdapter.setMyClickListener((from, position, name) -> openGroupChatDept(from, position, name));
        // A tap on a whole row opens the team picker for that row's team.
        mAdapter.setOnItemClickListener((adapter, view, position) -> openSelectGroupChat(adapter, view, position));

    }

    private void openGroupChatDept(String from, String position, String name) {
        Intent intent = new Intent(mContext, GroupChatDeptActivity.class);
        intent.putExtra("data", mSelectedList);
        intent.putExtra("group", from);
        intent.putExtra("deptId", position);
        intent.putExtra("deptName", name);
        intent.putExtra("from", "study");
        // Request code 2 matches the check in onActivityResult, which also requires result code 2.
        startActivityForResult(intent, 2);
    }

    private void openSelectGroupChat(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mContext, SelectGroupChatActivity.class);
        intent.putExtra("data", mSelectedList);
        // position indexes mList directly, which is valid because the adapter was built on this
        // same list.
        intent.putExtra("group", mList.get(position).getTeamId());
        intent.putExtra("name", mList.get(position).getTeamName());
        intent.putExtra("from", "study");
        startActivityForResult(intent, 2);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_select_user;
    }

    @Override
    public void initData() {
        titleToolBar.setText("选择分配人员");

        // The first response creates the adapter; later responses only notify it, because mAdapter
        // is then non-null.
        OkGoStringCallBack<JoinGroupBean> okGoStringCallBack = new OkGoStringCallBack<JoinGroupBean>(mContext, JoinGroupBean.class, false) {

            @Override
            protected void onSuccess2Bean(JoinGroupBean jsonObj) {
                mList.addAll(jsonObj.getData());
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    initAdapter();
                }
            }
        };

        GroupMapper.getJoinTeam(okGoStringCallBack);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the 2/2 pair is handled; that path reads the "data" extra from the returned intent.
        if (requestCode == 2 && resultCode == 2) {
            ArrayList<SelectedUserBean> selectedUserBeans = (ArrayList<SelectedUserBean>) data.getSerializableExtra("data");
            // Clearing before addAll replaces the selection rather than merging it, because the
            // picker was given the previous list and returns the full result.
            mSelectedList.clear();
            mSelectedList.addAll(selectedUserBeans);
            selectNum.setText("已选择" + mSelectedList.size() + "人");
            mIvGo.setVisibility(View.VISIBLE);

            // A non-empty pick cancels public mode, so the two states never hold together; an
            // empty pick leaves mOpenStatus as it was.
            if (mSelectedList.size() > 0) {
                mOpenStatus = false;
                ivSelect.setImageResource(R.mipmap.dot_unselected_icon);
            }
        }
    }

    @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
    @OnClick({R.id.back_tool_bar, R.id.ll_open, R.id.rl_dialog, R.id.ensure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_tool_bar:
                finish();
                break;

            // Toggles public mode. Either way the picked users are dropped and the arrow is
            // hidden; toggling on shows "public" and toggling off shows a zero count.
            case R.id.ll_open://公开
                if (mOpenStatus) {
                    mOpenStatus = false;
                    ivSelect.setImageResource(R.mipmap.dot_unselected_icon);
                    selectNum.setText("已选择: 0人");
                    mIvGo.setVisibility(View.GONE);
                } else {
                    mOpenStatus = true;
                    ivSelect.setImageResource(R.mipmap.dot_selected_icon);
                    selectNum.setText("已选择: 公开");
                    mIvGo.setVisibility(View.GONE);
                }
                mSelectedList.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.rl_dialog:
                // Public mode has no user list to review, so the dialog is skipped.
                if (mOpenStatus) {
                    return;
                }
                if (StringUtil.isFastClick()) {
                    // The dialog is given mSelectedList itself and reports removals back through
                    // removeSelectedUser.
                    SelectUserDialog selectUserDialog = new SelectUserDialog(mSelectedList);
                    selectUserDialog.setListener((position, deleteID) -> removeSelectedUser(position, deleteID));
                    selectUserDialog.show(getSupportFragmentManager(), "GroupChatDialog");
                }
                break;
            case R.id.ensure:
                // Passes in public mode even with an empty list, or with at least one picked user
                // in either mode; otherwise it shows a toast and stays on the screen.
                if (!mOpenStatus && mSelectedList.size() <= 0) {
                    ToastUtils.showShortToastCenter(mContext, "请选择分配人员");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("data", mSelectedList);
                // Result code 3 is what this screen reports to its caller, with the list under
                // "data".
                setResult(3, intent);
                finish();
                break;
        }
    }

    /**
     * Walks backward so that removing index i doesn't shift the entries not yet visited; every
     * entry whose user id equals the first argument is removed, duplicates included.
     */
    private void removeSelectedUser(String deptName, int position) {
        //删除选中的人员
        for (int i = mSelectedList.size() - 1; i >= 0; i--) {
            if (deptName.equals(mSelectedList.get(i).getUserId())) {
                mSelectedList.remove(i);
            }
        }
        // Shows the new size; for example, three picks with one removed shows 2.
        selectNum.setText("已选择" + mSelectedList.size() + "人");
    }
}
