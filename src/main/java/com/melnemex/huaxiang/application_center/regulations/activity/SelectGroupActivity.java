/*
 * Lists every group from GroupMapper.getAllGroup and returns the chosen one with result code 2.
 * The extras are groupId, groupName and, when it is not blank, groupAvatar. A tapped group whose
 * hasParentOrChild flag is set is not returned at once: AssociationGroupActivity is opened with
 * request code 2, and its result is passed up through onActivityResult. The list and its click
 * handler are set up only inside the success callback.
 */
package com.melnemex.huaxiang.application_center.regulations.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.application_center.regulations.adapter.SelectGroupAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.bean.AllGroupBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.utils.StringUtil;

import java.util.ArrayList;

/**
 * 选择团队
 */

public class SelectGroupActivity extends BaseActivity {

    @BindView(R.id.backs_toolbar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_toolbar)
    TextView titleToolBar;
    @BindView(R.id.rv_group)
    RecyclerView rvGroup;

    private SelectGroupAdapter mAdapter;
    private String mGroupId;
    /**
     * Backing list for the adapter. It is cleared before each fill, so a repeated success does not
     * double the items.
     */
    private ArrayList<AllGroupBean.DataBean> mGroupList = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_select_group;
    }

    @Override
    public void initData() {
        titleToolBar.setText("选择团队");
        Intent intent = getIntent();
        mGroupId = intent.getStringExtra("groupId");
        getGroupData();
    }

    private void getGroupData() {
        GroupMapper.getAllGroup(new OkGoStringCallBack<AllGroupBean>(mContext,AllGroupBean.class,false) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess2Bean(AllGroupBean bean) {
                mGroupList.clear();
                mGroupList.addAll(bean.getData());
                // The layout manager and adapter are built only after the data arrives, so until
                // success the RecyclerView has no adapter.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                rvGroup.setLayoutManager(linearLayoutManager);
                mAdapter = new SelectGroupAdapter(R.layout.group_regulations_item_layout, mGroupList);
                rvGroup.setAdapter(mAdapter);

                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        AllGroupBean.DataBean dataBean = (AllGroupBean.DataBean) adapter.getItem(position);
                        //判断是否允许下钻查看团队
                        if (dataBean.isHasParentOrChild()){
                            // Groups with related groups open AssociationGroupActivity first. The
                            // final pick then arrives in onActivityResult instead of here.
                            Intent intent = new Intent(mContext,AssociationGroupActivity.class);
                            intent.putExtra("groupId",dataBean.getTeamId());
                            intent.putExtra("groupName",dataBean.getTeamName());
                            // The avatar is added only when it is not blank, so callers must allow
                            // groupAvatar to be absent.
                            if (!StringUtil.isSpace(dataBean.getAvatar())){
                                intent.putExtra("groupAvatar",dataBean.getAvatar());
                            }
                            startActivityForResult(intent,2);
                        }else {
                            // A group without related groups is returned directly and the screen
                            // closes.
                            Intent i = new Intent();
                            i.putExtra("groupId", dataBean.getTeamId());
                            i.putExtra("groupName", dataBean.getTeamName());
                            if (!StringUtil.isSpace(dataBean.getAvatar())){
                                i.putExtra("groupAvatar",dataBean.getAvatar());
                            }
                            setResult(2, i);
                            finish();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code 2 from AssociationGroupActivity is passed on, rebuilt into a new Intent
        // with the same three keys. A blank groupId returns early and leaves this screen open.
        if (requestCode == 2 && resultCode == 2) {
            if (StringUtil.isSpace(data.getStringExtra("groupId"))) {
                return;
            }
            String groupId = data.getStringExtra("groupId");
            String groupName = data.getStringExtra("groupName");
            Intent i = new Intent();
            i.putExtra("groupId", groupId);
            i.putExtra("groupName", groupName);
            if (!StringUtil.isSpace(data.getStringExtra("groupAvatar"))){
                i.putExtra("groupAvatar",data.getStringExtra("groupAvatar"));
            }
            setResult(2, i);
            finish();
        }
    }

    /**
     * The back toolbar closes the screen without setting a result.
     */
    @OnClick(R.id.backs_toolbar)
    public void onClick() {
        finish();
    }
}
