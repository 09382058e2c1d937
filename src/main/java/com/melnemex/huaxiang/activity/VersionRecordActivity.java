/*
 * Shows the version record screen. initData sets the toolbar title, requests one page of version
 * records and lists them vertically in a RecyclerView. The adapter is built lazily on the first
 * response and is only notified on later ones, with mList as the data it shows. Tapping the back
 * toolbar closes the screen.
 */
package com.melnemex.huaxiang.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.adapter.VersionRecordAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.bean.VersionRecordBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.ConfigMapper;

import java.util.ArrayList;

public class VersionRecordActivity extends BaseActivity {

    @BindView(R.id.backs_tool_bar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_tool_bar)
    TextView titleToolBar;
    @BindView(R.id.rv_version)
    RecyclerView rvVersion;

    private ArrayList<VersionRecordBean.DataBean.RecordsBean> mList = new ArrayList<>();
    private VersionRecordAdapter mAdapter;

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvVersion.setLayoutManager(linearLayoutManager);
        mAdapter = new VersionRecordAdapter(R.layout.version_record_item_layout,mList);
        rvVersion.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        titleToolBar.setText(R.string.version_record);
        JSONObject jsonObject = new JSONObject();
        // Paging values are sent as strings: page 1 with size 100. Only this single page is ever
        // requested, and there is no further paging.
        jsonObject.put("current","1");
        jsonObject.put("size","100");
        ConfigMapper.getVersionRecord(jsonObject.toString(),new OkGoStringCallBack<VersionRecordBean>(mContext, VersionRecordBean.class, true) {
            @Override
            protected void onSuccess2Bean(VersionRecordBean bean) {
                // Contents are replaced rather than appended, so a repeated response never
                // duplicates rows.
                mList.clear();
                mList.addAll(bean.getData().getRecords());
                // The adapter is built here on the first response rather than in initData, so the
                // RecyclerView has no adapter until data arrives.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    initAdapter();
                }
            }
        });

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_version_record;
    }

    @OnClick(R.id.backs_tool_bar)
    public void onClick() {
        finish();
    }
}
