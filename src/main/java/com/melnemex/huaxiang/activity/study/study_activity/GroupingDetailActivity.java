/*
 * Shows the members of one group, whose id and name come from the intent. A "管理" action in the
 * toolbar opens GroupingManageActivity for the same id. The member list is fetched in onResume
 * rather than initData, so it reloads every time the screen comes back to the front, including
 * after the manage screen closes. The first response builds the adapter, and later responses only
 * refill the list and notify the adapter.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.bean.GroupingDetailBean;
import com.melnemex.huaxiang.activity.study.study_adapter.GroupingUserAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.StudyMapper;
import com.melnemex.huaxiang.utils.StringUtil;

import java.util.ArrayList;

public class GroupingDetailActivity extends BaseActivity {
    @BindView(R.id.backs_toolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.title_toolBar)
    TextView titleToolBar;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private String mId;//分组id
    /**
     * Set only when the intent's name is not blank; otherwise it stays null and the title keeps
     * its layout text.
     */
    private String mName;
    /**
     * The adapter holds this same list object, so it is cleared and refilled rather than replaced.
     */
    private ArrayList<GroupingDetailBean.DataBean.UserListBean> mList = new ArrayList<>();
    private GroupingUserAdapter mAdapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_grouping_detail;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        if (!StringUtil.isSpace(intent.getStringExtra("name"))) {
            mName = intent.getStringExtra("name");
            titleToolBar.setText(mName);
        }
        // The right-hand text is turned into a visible action, which onClick routes to the manage
        // screen.
        rightText.setText("管理");
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextColor(mContext.getResources().getColor(R.color.color_Black_333333));

    }

    //获取分组下的人员列表
    private void getData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", mId);
        StudyMapper.getGroupDetail(jsonObject.toString(), new OkGoStringCallBack<GroupingDetailBean>(mContext, GroupingDetailBean.class, false) {
            @Override
            protected void onSuccess2Bean(GroupingDetailBean groupingDetailBean) {
                mList.clear();
                mList.addAll(groupingDetailBean.getData().getUserList());
                // On the first response mAdapter is still null, so initAdapter builds it around
                // the already-filled list; later responses only notify it.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    initAdapter();
                }
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(manager);
        mAdapter = new GroupingUserAdapter(R.layout.grouping_user_item_layout, mList, "detail");
        rvList.setAdapter(mAdapter);
        // The adapter shows this view when mList has no rows, for example a group with no members.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_think_tank_layout, null, false);
        mAdapter.setEmptyView(emptyView);
    }

    @OnClick({R.id.backs_toolBar, R.id.right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backs_toolBar:
                // The back bar only finishes the screen and sets no result.
                finish();
                break;
            case R.id.right_text:
                // Only the group id is passed on; when this screen resumes, onResume fetches the
                // list again.
                Intent intent = new Intent(mContext, GroupingManageActivity.class);
                intent.putExtra("id", mId);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first display and on every return, so the list always reflects the server's
        // latest state.
        getData();
    }
}
