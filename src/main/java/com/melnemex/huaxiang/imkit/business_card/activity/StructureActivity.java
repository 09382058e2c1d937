/*
 * Lists every group returned by GroupMapper.getAllGroup so the user can pick a contact to send as
 * a card. The chat's targetId and conversationType arrive as extras and are passed on unchanged.
 * Tapping a group sends them to StructureDetailActivity; tapping the search bar sends them to
 * SearchContactsActivity with "from" set, so that screen sends the card directly. The adapter and
 * its empty view are created on the first successful load, and later loads only refresh it.
 */
package com.melnemex.huaxiang.imkit.business_card.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.bean.AllGroupBean;
import com.melnemex.huaxiang.imkit.business_card.adapter.StructureAdapter;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.utils.StringUtil;

import java.util.ArrayList;

public class StructureActivity extends BaseActivity {

    @BindView(R.id.backs_toolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_toolBar)
    TextView titleToolBar;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rv_group)
    RecyclerView rvGroup;
    private StructureAdapter mAdapter;
    private ArrayList<AllGroupBean.DataBean> mGroupList = new ArrayList<>();
    /**
     * Taken from the starting intent in initData and only forwarded to the next screens, never
     * read here.
     */
    private String mTargetId, mChatType;

    @Override
    public int bindLayout() {
        return R.layout.activity_structure;
    }

    @Override
    public void initData() {
        titleToolBar.setText("请选择联系人");
        Intent intent = getIntent();
        mTargetId = intent.getStringExtra("targetId");
        mChatType = intent.getStringExtra("conversationType");
        // Until this request replies successfully, the RecyclerView has no adapter and shows
        // nothing, not even the empty view.
        getGroupData();
    }

    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
    private void getGroupData() {
        GroupMapper.getAllGroup(new OkGoStringCallBack<AllGroupBean>(mContext, AllGroupBean.class, false) {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void onSuccess2Bean(AllGroupBean allGroupBean) {
                // clear and addAll keep the same list object the adapter was built with, so
                // notifyDataSetChanged sees the new contents.
                mGroupList.clear();
                mGroupList.addAll(allGroupBean.getData());
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    initAdapter();
                }
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvGroup.setLayoutManager(linearLayoutManager);
        mAdapter = new StructureAdapter(R.layout.structure_item_layout, mGroupList);
        rvGroup.setAdapter(mAdapter);

        // Shows the no_group text when a load returns no groups. Because the adapter exists only
        // after a reply, this never appears before the first load.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_data_layout, null, false);
        TextView tv_hint = view.findViewById(R.id.tv_hint);
        tv_hint.setText(R.string.no_group);
        mAdapter.setEmptyView(view);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> openGroupDetail(adapter, view1, position));
    }

    private void openGroupDetail(BaseQuickAdapter adapter, View view1, int position) {
        // The detail screen opens only when StringUtil.isFastClick() returns true.
        if (StringUtil.isFastClick()) {
            Intent intent = new Intent(mContext, StructureDetailActivity.class);
            // position indexes mGroupList, the list the adapter displays, and that group's team id
            // becomes the "groupId" extra.
            intent.putExtra("groupId", mGroupList.get(position).getTeamId());
            intent.putExtra("targetId", mTargetId);
            intent.putExtra("conversationType", mChatType);
            startActivity(intent);
        }
    }

    @OnClick({R.id.backs_toolBar, R.id.ll_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backs_toolBar:
                finish();
                break;
            case R.id.ll_search:
                Intent intent = new Intent(mContext, SearchContactsActivity.class);
                // Any non-blank "from" makes SearchContactsActivity send the card itself instead
                // of returning it as a result.
                intent.putExtra("from", "structure");
                intent.putExtra("targetId", mTargetId);
                intent.putExtra("conversationType", mChatType);
                startActivity(intent);
                break;
        }

    }
}
