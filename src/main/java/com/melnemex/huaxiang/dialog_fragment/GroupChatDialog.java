/*
 * Shows, in a bottom sheet, the people picked so far, each with a remove control, under an
 * "已选择N人" count. It keeps its own copy of the caller's list: a tap on remove first reports that
 * person's user id and position to MyListener, then drops the row here, so the caller removes the
 * same person from its own list (by id or by position). Two kinds of list come in: the share and
 * add-member screens pass SelectedUserBean, the create-group page passes team members
 * (MembersBean records, whose row for the signed-in user has no remove control).
 */
package com.melnemex.huaxiang.dialog_fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.study_adapter.GroupingAdapter;
import com.melnemex.huaxiang.activity.team.bean.MembersBean;
import com.melnemex.huaxiang.adapter.GroupChatDialogAdapter;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.im.bean.SelectedUserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选择的人员
 */
public class GroupChatDialog extends DialogFragment {

    private View mRootView;
    private Context mContext;
    private TextView mTvNum;
    private BaseQuickAdapter mAdapter;
    private final ArrayList<SelectedUserBean> mUsers = new ArrayList<>();
    private final ArrayList<MembersBean.DataBean.RecordsBean> mMembers = new ArrayList<>();
    /**
     * True when the dialog was given team members rather than SelectedUserBean entries.
     */
    private final boolean mIsMembers;
    private MyListener myListener;

    public GroupChatDialog(ArrayList<SelectedUserBean> data) {
        mUsers.addAll(data);
        mIsMembers = false;
    }

    /**
     * Takes a List, not an ArrayList, only so that its erasure differs from the constructor above.
     */
    public GroupChatDialog(List<MembersBean.DataBean.RecordsBean> data) {
        mMembers.addAll(data);
        mIsMembers = true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialogAnimation);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.groupchat_dialog_layout, container);
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);//点击外部取消
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;// 紧贴底部
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        RecyclerView rv = mRootView.findViewById(R.id.dialog_groupchat_friend_rv);
        mTvNum = mRootView.findViewById(R.id.tv_num);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        if (mIsMembers) {
            String uid = AppConfig.getUserInfo(mContext).getData().getUserId();
            mAdapter = new GroupChatDialogAdapter(R.layout.groupchat_dialog_member_item_layout, mMembers, uid);
        } else {
            mAdapter = new GroupingAdapter(R.layout.groupchat_dialog_item_layout, mUsers);
        }
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this::onRemoveClicked);
        showNum();
    }

    /**
     * The listener hears of the removal before the row goes, while the position still names the
     * tapped person.
     */
    private void onRemoveClicked(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() != R.id.remove) {
            return;
        }
        String userId = mIsMembers ? mMembers.get(position).getUserId() : mUsers.get(position).getUserId();
        if (myListener != null) {
            myListener.mPos(userId, position);
        }
        if (mIsMembers) {
            mMembers.remove(position);
        } else {
            mUsers.remove(position);
        }
        mAdapter.notifyDataSetChanged();
        showNum();
    }

    @SuppressLint("SetTextI18n")
    private void showNum() {
        mTvNum.setText("已选择" + (mIsMembers ? mMembers.size() : mUsers.size()) + "人");
    }

    public void setListener(MyListener listener) {
        this.myListener = listener;
    }

    public interface MyListener {
        void mPos(String userId, int pos);
    }
}
