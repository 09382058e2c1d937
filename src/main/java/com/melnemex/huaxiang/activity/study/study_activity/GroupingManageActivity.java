/*
 * Shows the members of one grouping, picked by the "id" string extra, in a vertical list and lets
 * the user drop rows locally or open EditGroupingActivity to edit the members. initData reads the
 * id and calls getData, whose callback fills the shared mList and builds the adapter on the first
 * response only, so later responses just refresh it. The adapter's remove button and the add-user
 * click both work on that same mList, which the adapter holds by reference. Members go to
 * EditGroupingActivity under request code 2, and a result is handled only when request and result
 * code are both 2.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.bean.GroupingDetailBean;
import com.melnemex.huaxiang.activity.study.study_adapter.GroupingUserAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.im.bean.GroupInfoBean;
import com.melnemex.huaxiang.im.bean.SelectedUserBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.StudyMapper;

import java.util.ArrayList;

public class GroupingManageActivity extends BaseActivity {

    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.backsToolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.titleToolBar)
    TextView titleToolBar;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.ll_addUser)
    LinearLayout llAddUser;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * mId comes from the "id" extra in initData and is sent as the request's "id"; it must be set
     * before getData runs.
     */
    private String mId, mName;
    private GroupingUserAdapter mAdapter;

    /**
     * Backing list handed to the adapter; it is cleared and refilled in place, never reassigned,
     * so the adapter keeps seeing the current contents.
     */
    private ArrayList<GroupingDetailBean.DataBean.UserListBean> mList = new ArrayList<>();

    /**
     * Posts {"id": mId} as a JSON string and, on success, replaces the whole list with the
     * response's user list.
     */
    private void getData() {
        JSONObject object = new JSONObject();
        object.put("id", mId);
        StudyMapper.getGroupDetail(object.toString(), new OkGoStringCallBack<GroupingDetailBean>(mContext, GroupingDetailBean.class, false) {
            @Override
            protected void onSuccess2Bean(GroupingDetailBean bean) {
                // Clear then addAll rather than assigning a new list, because the adapter keeps
                // its reference to this instance.
                mList.clear();
                mList.addAll(bean.getData().getUserList());
                // Only the first successful response builds the adapter; any later one just
                // redraws the existing rows.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    initAdapter();
                }
            }
        });
    }

    /**
     * Sets up a vertical list over mList with an empty view and a child-click handler; it runs
     * once, from the first getData response.
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(manager);
        rvList.setNestedScrollingEnabled(false);
        mAdapter = new GroupingUserAdapter(R.layout.grouping_user_item_layout, mList, "manage");
        rvList.setAdapter(mAdapter);
        // The empty view is what the adapter shows while mList has no rows, for example a grouping
        // with zero users.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_think_tank_layout, null, false);
        mAdapter.setEmptyView(view);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.remove:
                        // Removal changes only the local list and sends no request. With three
                        // rows, tapping remove on position 1 drops the second member and two rows
                        // remain.
                        mList.remove(i);
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });


    }


    @Override
    public int bindLayout() {
        return R.layout.activity_grouping_manage;
    }

    @Override
    public void initData() {
        // Sets the toolbar title and shows the right-side text in black.
        titleToolBar.setText("分组管理");
        mId = getIntent().getStringExtra("id");
        rightText.setText("保存");
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextColor(mContext.getResources().getColor(R.color.color_Black_333333));

        // Runs last because the request body uses mId, read just above.
        getData();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request started from the add-user click (code 2) with result code 2 is handled;
        // any other code pair is ignored.
        if (requestCode == 2 && resultCode == 2) {
            // The "data" extra is cast to a list of SelectedUserBean; each entry's avatar, name
            // and userId are copied into a UserListBean, with name going to nickName.
            ArrayList<SelectedUserBean> list = (ArrayList<SelectedUserBean>) data.getSerializableExtra("data");
            for (int i = 0; i < list.size(); i++) {
                GroupingDetailBean.DataBean.UserListBean bean = new GroupingDetailBean.DataBean.UserListBean();
                bean.setAvatar(list.get(i).getAvatar());
                bean.setNickName(list.get(i).getName());
                bean.setUserId(list.get(i).getUserId());
                mList.add(bean);
            }
            // The adapter can still be null if the detail request has not returned yet.
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * One handler for the back area, the right text and the add-user row; the binding class
     * forwards all three clicks here.
     */
    @OnClick({R.id.backsToolBar, R.id.rightText, R.id.ll_addUser})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backsToolBar:
                finish();
                break;
            case R.id.rightText:
                break;
            case R.id.ll_addUser:
                // Copies each current member's avatar, nickName and userId into a GroupInfoBean
                // user bean, keeping the order; two members give a two-item list.
                ArrayList<GroupInfoBean.DataBean.UserVosBean> list = new ArrayList<>();
                for (int i = 0; i < mList.size(); i++) {
                    GroupInfoBean.DataBean.UserVosBean bean = new GroupInfoBean.DataBean.UserVosBean();
                    bean.setAvatar(mList.get(i).getAvatar());
                    bean.setNickName(mList.get(i).getNickName());
                    bean.setUserId(mList.get(i).getUserId());
                    list.add(bean);
                }

                Intent intent = new Intent(mContext, EditGroupingActivity.class);
                // The member list goes out under "data", and the answer comes back through
                // onActivityResult with request code 2.
                intent.putExtra("data", list);
                startActivityForResult(intent, 2);
                break;
        }
    }
}
