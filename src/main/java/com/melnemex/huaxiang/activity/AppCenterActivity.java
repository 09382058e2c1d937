/*
 * Lists the store apps for one team in a vertical RecyclerView and opens ApplyApplicationActivity
 * for the tapped entry, passing the team id and the entry's id. initData builds the views and
 * reads the team id once. onResume runs after it and again on every return to the screen. Each
 * time, it requests the list again and replaces the contents of the shared list in place, so the
 * adapter and the click handler read the same data.
 */
package com.melnemex.huaxiang.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.adapter.AppCenterAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.bean.AppCenterListBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.WorkMapper;

import java.util.ArrayList;

/**
 * 应用中心: the apps the store offers the team of the "groupId" extra and that it has not added
 * yet. Tapping one opens its application form (ApplyApplicationActivity); the list is loaded
 * again whenever the screen shows, so an app just added leaves it.
 */
public class AppCenterActivity extends BaseActivity {

    /**
     * Backing list shared by the adapter and the click listener. It is final and only cleared and
     * refilled, so the adapter's reference stays valid across reloads.
     */
    private final ArrayList<AppCenterListBean.DataBean.RecordsBean> mList = new ArrayList<>();
    private AppCenterAdapter mAdapter;
    private String mGroupId;

    @Override
    public int bindLayout() {
        return R.layout.activity_app_center;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.title_toolBar)).setText("应用中心");
        findViewById(R.id.backs_toolBar).setOnClickListener(v -> finish());
        mGroupId = getIntent().getStringExtra("groupId");
        RecyclerView rvAppCenter = findViewById(R.id.rv_app_center);
        rvAppCenter.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new AppCenterAdapter(R.layout.app_center_item_layout, mList);
        rvAppCenter.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, ApplyApplicationActivity.class);
            intent.putExtra("groupId", mGroupId);
            // The adapter position indexes mList directly, which is correct because the adapter
            // was built on this same list.
            intent.putExtra("id", mList.get(position).getId());
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        JSONObject object = new JSONObject();
        // One request asks for page 1 with size 1000, sent as strings, so the screen shows at most
        // 1000 entries and never fetches a further page.
        object.put("current", "1");
        object.put("size", "1000");
        object.put("teamId", mGroupId);
        WorkMapper.getAppCenterList(object.toString(), new OkGoStringCallBack<AppCenterListBean>(mContext, AppCenterListBean.class, false) {
            @Override
            protected void onSuccess2Bean(AppCenterListBean bean) {
                // The old entries are dropped only when a response arrives, so a failed reload
                // leaves the previous list on screen.
                mList.clear();
                mList.addAll(bean.getData().getRecords());
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
