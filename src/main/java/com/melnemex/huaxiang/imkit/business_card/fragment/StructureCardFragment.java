/*
 * Lists all groups and, when one is tapped, opens that group's detail screen, passing along the
 * chat a card would go to. initData triggers getGroupData, which replaces mGroupList with the
 * server's groups and then refreshes the adapter or creates it. The row click reads the same list
 * by position. setType must run first so the detail screen gets a target and a type.
 */
package com.melnemex.huaxiang.imkit.business_card.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseFragment;
import com.melnemex.huaxiang.bean.AllGroupBean;
import com.melnemex.huaxiang.imkit.business_card.activity.StructureDetailActivity;
import com.melnemex.huaxiang.imkit.business_card.adapter.StructureAdapter;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.utils.StringUtil;

import java.util.ArrayList;

public class StructureCardFragment extends BaseFragment {

    @BindView(R.id.rv_structure)
    RecyclerView                rvStructure;
    private ArrayList<AllGroupBean.DataBean> mGroupList = new ArrayList<>();
    private StructureAdapter    mAdapter;
    private String              mTargetId, mChatType;

    private void getGroupData() {
        GroupMapper.getAllGroup(new OkGoStringCallBack<AllGroupBean>(mContext, AllGroupBean.class, false) {
            @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
            @Override
            protected void onSuccess2Bean(AllGroupBean groupBean) {
                //更新所有群组的信息
                mGroupList.clear();
                // Clearing first makes each response replace the list, so repeated loads do not
                // duplicate groups. The adapter is built only on the first response and is
                // notified after that.
                mGroupList.addAll(groupBean.getData());
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    initAdapter();
                }
            }
        });
    }

    /**
     * Sets up a vertical list over mGroupList. When there are no groups, an empty-data layout
     * shows with its hint text set to the no_group string.
     */
    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvStructure.setLayoutManager(linearLayoutManager);
        mAdapter = new StructureAdapter(R.layout.structure_item_layout, mGroupList);
        rvStructure.setAdapter(mAdapter);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_data_layout, null, false);
        TextView tv_hint = emptyView.findViewById(R.id.tv_hint);
        tv_hint.setText(R.string.no_group);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            openDetail(adapter, view, position);
        });
    }

    /**
     * Opens StructureDetailActivity only when isFastClick returns true. It passes the clicked
     * group's team id as groupId, plus targetId and conversationType from setType.
     */
    private void openDetail(BaseQuickAdapter adapter, View view, int position) {
        if (StringUtil.isFastClick()) {
            Intent intent = new Intent(mContext, StructureDetailActivity.class);
            intent.putExtra("groupId", mGroupList.get(position).getTeamId());
            intent.putExtra("targetId", mTargetId);
            intent.putExtra("conversationType", mChatType);
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.structure_fragment_layout;
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        getGroupData();
    }

    /**
     * Stores the destination conversation id and chat type that openDetail passes on as extras.
     */
    public void setType(String targetId, String chatType) {
        mTargetId = targetId;
        mChatType = chatType;
    }
}
