/*
 * Shows a bottom-sheet dialog listing selected users, each with a remove control. The constructor
 * copies the given entries into the dialog's own list, which is also handed to GroupingAdapter. A
 * tap on a row's remove view reports that user's id and position to the listener, then drops the
 * row. setListener must be called before any remove tap can arrive, because the click handler
 * calls the listener without a null check.
 */
package com.melnemex.huaxiang.activity.study.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.study_adapter.GroupingAdapter;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.dialog_fragment.GroupChatDialog;
import com.melnemex.huaxiang.im.bean.SelectedUserBean;

import java.util.ArrayList;

public class GroupingDialog extends DialogFragment {

    private RecyclerView mRv;
    private GroupingAdapter mAdapter;
    private Context mContext;
    private View mRootView;
    private ArrayList<SelectedUserBean> mData = new ArrayList<>();
    private GroupChatDialog.MyListener myListener;

    private TextView mTvNum;
    /**
     * addAll copies the entries into a new list, so removals here do not change the caller's list.
     * The SelectedUserBean objects themselves are still shared.
     */
    public GroupingDialog(ArrayList<SelectedUserBean> mData){
        this.mData.addAll(mData);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because it must be in place before the dialog and its
        // window are created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialogAnimation);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.grouping_dialog_layout, container);
        return mRootView;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        //设置背景色透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        //获取对话框当前的参数值
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRv = (RecyclerView) mRootView.findViewById(R.id.dialog_groupchat_friend_rv);
        mTvNum = (TextView) mRootView.findViewById(R.id.tv_num);

        mContext = getActivity();
        AppConfig.getUserInfo(mContext);

        LinearLayoutManager lm = new LinearLayoutManager(mContext);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(lm);
        // The adapter receives mData itself, the same list that the remove handler edits.
        mAdapter = new GroupingAdapter(R.layout.groupchat_dialog_item_layout, mData);
        mRv.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.remove){
                    // The listener is called before the removal so that mData.get(position) still
                    // returns the tapped user. For example, with five users, a tap on position 2
                    // reports that user and 2, then the list drops to four and the later rows each
                    // move up one index.
                    myListener.mPos(mData.get(position).getUserId(),position);
                    mData.remove(position);
                    // A full refresh redraws every row, so the positions bound to later rows match
                    // the shifted list.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    public void setListener(GroupChatDialog.MyListener listener){
        this.myListener = listener;
    }

    public interface MyListener{
        void mPos(String userId,int position);
    }

    /** What the grouping screen hands setListener: told the user id and row of each removed person. */
    public interface GroupRemoveListener extends GroupChatDialog.MyListener {
    }
}
