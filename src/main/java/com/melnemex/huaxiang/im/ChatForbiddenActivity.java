/*
 * Lists the group members who are banned from speaking and links to the screen that manages bans.
 * The group id arrives as the "toUid" extra and is read in initData. onResume requests the group
 * info from the server each time the screen comes to the front, so changes made in
 * ForBiddenManageActivity show on return. Each response replaces mList and drops members whose ban
 * flag is "0". The adapter is created on the first response and only refreshed after that.
 */
package com.melnemex.huaxiang.im;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.im.adapter.ChatForbiddenAdapter;
import com.melnemex.huaxiang.im.bean.GroupInfoBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.RongImMapper;

import java.util.ArrayList;

/**
 * 类简介：聊天禁言
 */
public class ChatForbiddenActivity  extends BaseActivity {

    @BindView(R.id.backsToolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.titleToolBar)
    TextView titleToolBar;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.rv_forbidden)
    RecyclerView rvForbidden;

    /**
     * Shared with the adapter and refilled in place, so notifyDataSetChanged is enough to show a
     * new response.
     */
    private ArrayList<GroupInfoBean.DataBean.UserVosBean> mList = new ArrayList<>();
    private ChatForbiddenAdapter mAdapter;

    private String mToUid;

    private void getData() {

        // The request body is JSON with the group id under "id".
        JSONObject object = new JSONObject();
        object.put("id",mToUid);

        RongImMapper.getGroupInfo(object.toString(), new OkGoStringCallBack<GroupInfoBean>(
                mContext, GroupInfoBean.class,false){
            @Override
            protected void onSuccess2Bean(GroupInfoBean data) {
                mList.clear();
                mList.addAll(data.getData().getUserVos());

                // The loop runs backwards so that removing an item shifts only items already
                // checked. For example, with [A, B] where both have ban "0", index 1 is removed
                // and then index 0, and nothing is skipped.
                for (int i = mList.size()-1; i >= 0; i--) {
                    if (mList.get(i).getBan().equals("0")){
                        mList.remove(i);
                    }
                }

                // The first response builds the adapter; later resumes only notify it.
                if (mAdapter!=null){
                    mAdapter.notifyDataSetChanged();
                } else {
                    initAdapter();
                }
            }
        });
    }

    /**
     * When no member is banned, the adapter shows the forbidden empty layout instead of rows.
     */
    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvForbidden.setLayoutManager(layoutManager);
        mAdapter = new ChatForbiddenAdapter(R.layout.forbidden_item_layout,mList);
        rvForbidden.setAdapter(mAdapter);
        View view = LayoutInflater.from(mContext).inflate(R.layout.forbidden_empty_layout,null,false);
        mAdapter.setEmptyView(view);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_chat_forbidden;
    }

    @Override
    public void initData() {

        backsToolBar.setOnClickListener(view -> onBackClick(view));
        titleToolBar.setText(R.string.forbidden);

        // The same group id is used for the info request and passed on to the manage screen.
        mToUid = getIntent().getStringExtra("toUid");

        rightText.setVisibility(View.VISIBLE);
        rightText.setText("管理");
        rightText.setTextColor(getResources().getColor(R.color.color_Black_333333));

        rightText.setOnClickListener(view -> onManageClick(view));

    }

    private void onManageClick(View view) {
        Intent intent = new Intent(mContext,ForBiddenManageActivity.class);
        intent.putExtra("toUid",mToUid);
        startActivity(intent);
    }

    /**
     * The list is fetched again on every resume, not only once, so it reflects changes made on
     * other screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void onBackClick(View view) {
        finish();
    }
}
