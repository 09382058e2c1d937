/*
 * Contact picker for external sharing. It titles the toolbar, makes the back area finish the
 * activity and opens the default MMKV store. The friend, group, group-chat, list and refresh views
 * are bound, but no behaviour is attached to them here.
 */
package com.melnemex.huaxiang.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

/**
 * 外部分享 activity
 **/
public class ExternalShareActivity extends BaseActivity {

    @BindView(R.id.backsToolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_toolBar)
    TextView titleToolBar;
    @BindView(R.id.ll_friend)
    LinearLayout llFriend;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.ll_groupChat)
    LinearLayout llGroupChat;
    @BindView(R.id.right_text)
    TextView mRightText;
    @BindView(R.id.rv_chat)
    RecyclerView rvChat;
    @BindView(R.id.smart_chat)
    SmartRefreshLayout smartChat;

    private MMKV mMkv;

    @Override
    public void initData() {
        titleToolBar.setText("请选择联系人");
        // The back handler is attached directly rather than through a binding click method.
        backsToolBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // MMKV must already have been initialised in the process before the default store can be
        // opened.
        mMkv = MMKV.defaultMMKV();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_external_share;
    }
}
