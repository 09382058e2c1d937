/*
 * Shows the application form for one app. initData reads groupId and id from the Intent and
 * fetches the app detail with them as teamId and id. It then parses the detail's formTemplate JSON
 * string into a list of ApplyBean and gives it to a vertical RecyclerView adapter, which renders
 * one row per form entry. The toolbar back button closes the screen, and the commit button is
 * bound to the same onClick.
 */
package com.melnemex.huaxiang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.adapter.ApplyApplicationAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.bean.AppCenterDetailBean;
import com.melnemex.huaxiang.bean.ApplyBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.WorkMapper;

import java.util.ArrayList;

public class ApplyApplicationActivity extends BaseActivity {


    @BindView(R.id.backs_toolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_toolBar)
    TextView titleToolBar;
    @BindView(R.id.rv_commit)
    RecyclerView rv_commit;
    @BindView(R.id.commit)
    TextView commit;

    private String mGroupId;
    private String mId;
    private ApplyApplicationAdapter adapter;
    /**
     * Null until the detail loads. Each parse replaces the whole list rather than filling it in
     * place.
     */
    private ArrayList<ApplyBean> mData;

    @Override
    public int bindLayout() {
        return R.layout.activity_apply_application;
    }


    @Override
    public void initData() {
        titleToolBar.setText("应用申请");
        Intent intent = getIntent();
        mGroupId = intent.getStringExtra("groupId");
        mId = intent.getStringExtra("id");
        JSONObject object = new JSONObject();
        object.put("id", mId);
        object.put("teamId", mGroupId);
        WorkMapper.getAppDetail(object.toString(), new OkGoStringCallBack<AppCenterDetailBean>(
                mContext,
                AppCenterDetailBean.class,
                false
        ) {
            @Override
            protected void onSuccess2Bean(AppCenterDetailBean bean) {
                // When data is null nothing is set up, and the list stays without an adapter.
                if (bean.getData() != null) {
                    //需要的json串
                    String formTemplate = bean.getData().getFormTemplate();
                    // The TypeReference keeps the generic ArrayList<ApplyBean> type, so fastjson
                    // builds ApplyBean elements rather than plain JSON objects. The template
                    // therefore has to be a JSON array.
                    mData = JSON.parseObject(formTemplate, new TypeReference<ArrayList<ApplyBean>>() {
                    });

                    //控件展示
                    LinearLayoutManager manager = new LinearLayoutManager(mContext);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    rv_commit.setLayoutManager(manager);


                    // The adapter is created anew on each successful load, over the freshly parsed
                    // list.
                    adapter = new ApplyApplicationAdapter(R.layout.apply_application_layut, mData);
                    rv_commit.setAdapter(adapter);
                }
            }
        });
    }

    @OnClick({R.id.backs_toolBar, R.id.commit})
    public void onClick(View view) {
        // Both bound views arrive here; it branches on the clicked view's id, and the back
        // button's id finishes the screen.
        switch (view.getId()) {
            case R.id.backs_toolBar:
                finish();
                break;
        }
    }
}
