/*
 * Screen for choosing which members of a group are muted. It loads the group's members, leaves out
 * the signed-in user and shows each member with a selection mark. On confirm it sends the server a
 * mute request and an unmute request that cover only the changes. Each member's mStatus string is
 * the shared state: initData seeds it from the server's ban flag, the item-click and select-all
 * handlers change it, and the ensure handler reads it back. mSelectedNum and mAllSelected mirror
 * those statuses to drive the counters and the all icon.
 */
package com.melnemex.huaxiang.im;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.adapter.ForBiddenManagerAdapter;
import com.melnemex.huaxiang.im.bean.GroupInfoBean;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.RongImMapper;
import com.melnemex.huaxiang.utils.StringUtil;
import com.jaeger.library.R;

import java.util.ArrayList;

public class ForBiddenManageActivity extends BaseActivity {
    @BindView(com.melnemex.huaxiang.R.id.back_toolBar)
    RelativeLayout backsToolBar;

    @BindView(com.melnemex.huaxiang.R.id.title_toolBar)
    TextView titleToolBar;

    @BindView(R.id.all)
    ImageView all;

    @BindView(com.melnemex.huaxiang.R.id.ll_check)
    LinearLayout llCheck;

    @BindView(com.melnemex.huaxiang.R.id.rv_user)
    RecyclerView rvUser;

    @BindView(com.melnemex.huaxiang.R.id.select_num)
    TextView selectNum;

    @BindView(com.melnemex.huaxiang.R.id.ensure)
    TextView ensure;

    @BindView(com.melnemex.huaxiang.R.id.rl_bottom)
    RelativeLayout rlBottom;

    /**
     * Created by initAdapter on the first successful load, so it is null until then.
     */
    private ForBiddenManagerAdapter mAdapter;

    /**
     * Members shown in the list, minus the current user. The adapter works on this same list, so
     * changes here appear after notifyDataSetChanged.
     */
    private ArrayList<GroupInfoBean.DataBean.UserVosBean> mAllData = new ArrayList<>();
    /**
     * Filled with the members already banned at load. After that only its size is read, to seed
     * the counter.
     */
    private ArrayList<GroupInfoBean.DataBean.UserVosBean> mSelectedData = new ArrayList<>();

    /**
     * Members whose ban flag was "1" at load. On confirm they are compared by userId to work out
     * which bans are new and which are lifted.
     */
    private ArrayList<GroupInfoBean.DataBean.UserVosBean> mForbiddenData = new ArrayList<>();

    /**
     * True when the selection count equals the member count. It chooses the branch taken in both
     * the select-all toggle and the confirm handler.
     */
    private boolean mAllSelected = false;

    /**
     * Group id read from the intent. It is sent as the top-level id and as each member's groupId.
     */
    private String mToUid;

    /**
     * Count of members with status "1" or "2". Every status change updates it by hand; it is never
     * recounted.
     */
    private int mSelectedNum = 0;

    @Override
    public int bindLayout() {
        return com.melnemex.huaxiang.R.layout.activity_for_bidden_manage;
    }

    /**
     * Attaches a vertical list over mAllData and a click handler that flips a member's mark. Only
     * the load callback calls it, once.
     */
    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvUser.setLayoutManager(layoutManager);
        mAdapter = new ForBiddenManagerAdapter(com.melnemex.huaxiang.R.layout.forbidden_manage_item_layout, mAllData);
        rvUser.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // status: "1" already banned, "2" newly selected, "0" not selected
                if (mAllData.get(position).getmStatus().equals("1")) {
                    mAllData.get(position).setmStatus("0");
                    mSelectedNum--;
                } else if(mAllData.get(position).getmStatus().equals("0"))  {
                    mAllData.get(position).setmStatus("2");
                    mSelectedNum++;
                }else if (mAllData.get(position).getmStatus().equals("2")){
                    mAllData.get(position).setmStatus("0");
                    mSelectedNum--;
                }

                // Example: with 4 members and 3 marked, tapping the fourth raises the count to 4,
                // which matches the size, so the all icon turns selected. Tapping any marked one
                // then drops the count to 3 and clears the icon.
                if (mSelectedNum == mAllData.size()) {
                    mAllSelected = true;
                    all.setImageResource(com.melnemex.huaxiang.R.mipmap.dot_selected_icon);
                } else {
                    mAllSelected = false;
                    all.setImageResource(com.melnemex.huaxiang.R.mipmap.dot_unselected_icon);
                }
                selectNum.setText("已选择:  " + mSelectedNum + "人");
                ensure.setText("确定(" + mSelectedNum + "/" + mAllData.size() + ")");
                // Full refresh so the tapped row is redrawn from its new status.
                mAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void initData() {
        titleToolBar.setText("管理");
        // Extra "toUid" holds the group id used for every request on this screen.
        mToUid = getIntent().getStringExtra("toUid");

        JSONObject object = new JSONObject();
        object.put("id", mToUid);
        RongImMapper.getGroupInfo(object.toString(), new OkGoStringCallBack<GroupInfoBean>(mContext, GroupInfoBean.class, false) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess2Bean(GroupInfoBean bean) {
                mAllData.addAll(bean.getData().getUserVos());

                UserInfoBean userInfo = AppConfig.getUserInfo(ForBiddenManageActivity.this.mContext);
                // Walks backwards so that removing an entry does not shift the indexes still to be
                // checked. This keeps the signed-in user out of the list and out of every request.
                for (int i = mAllData.size() - 1; i >= 0; i--) {
                    if (userInfo.getData().getUserId().equals(mAllData.get(i).getUserId())) {
                        mAllData.remove(i);
                    }
                }
                for (int i = 0; i < mAllData.size(); i++) {
                    // A ban of "1" means the member was muted at load. Such members start marked
                    // with status "1"; everyone else starts at "0".
                    if(mAllData.get(i).getBan().equals("1")){
                        mForbiddenData.add(mAllData.get(i));
                        mSelectedData.add(mAllData.get(i));
                        mAllData.get(i).setmStatus("1");
                    }else {
                        mAllData.get(i).setmStatus("0");
                    }

                }
                // Example: 5 members after removing self, 2 of them with ban "1", so the labels
                // read 2 chosen and 确定(2/5).
                mSelectedNum = mSelectedData.size();

                // When every member is already muted, and also when the list is empty (0 == 0),
                // the all icon starts selected.
                if (mSelectedNum == mAllData.size()) {
                    mAllSelected = true;
                    all.setImageResource(com.melnemex.huaxiang.R.mipmap.dot_selected_icon);
                } else {
                    mAllSelected = false;
                    all.setImageResource(com.melnemex.huaxiang.R.mipmap.dot_unselected_icon);
                }
                selectNum.setText("已选择:  " + mSelectedData.size() + "人");
                ensure.setText("确定(" + mSelectedData.size() + "/" + mAllData.size() + ")");



                // A repeat success only refreshes. The adapter is built on the first success,
                // after the data is in place.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }else {
                    initAdapter();
                }
            }
        });


    }

    @SuppressLint("SetTextI18n")
    @OnClick({com.melnemex.huaxiang.R.id.back_toolBar, com.melnemex.huaxiang.R.id.ll_check, com.melnemex.huaxiang.R.id.ensure})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.melnemex.huaxiang.R.id.back_toolBar:
                finish();
                break;

            case com.melnemex.huaxiang.R.id.ll_check:
                // Clearing all sets even the originally muted members to "0", so confirming
                // afterwards lifts all their bans.
                if (mAllSelected) {
                    for (int i = 0; i < mAllData.size(); i++) {
                        mAllData.get(i).setmStatus("0");
                    }
                    mSelectedNum = 0;
                    all.setImageResource(com.melnemex.huaxiang.R.mipmap.dot_unselected_icon);
                    mAllSelected = false;
                    selectNum.setText("已选择:  0人");
                    ensure.setText("确定(0/" + mAllData.size() + ")");
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Selecting all turns originally muted members from "1" to "2". The confirm
                    // handler then drops them from the mute request by userId.
                    for (int i = 0; i < mAllData.size(); i++) {
                        mAllData.get(i).setmStatus("2");
                    }
                    all.setImageResource(com.melnemex.huaxiang.R.mipmap.dot_selected_icon);
                    mAllSelected = true;
                    mSelectedNum = mAllData.size();
                    selectNum.setText("已选择:  " + mAllData.size() + "人");
                    ensure.setText("确定(" + mAllData.size() + "/" + mAllData.size() + ")");
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;

            case com.melnemex.huaxiang.R.id.ensure:
                // The confirm work runs only when StringUtil.isFastClick returns true.
                if(StringUtil.isFastClick()){
                    ArrayList<GroupInfoBean.DataBean.UserVosBean> toForbid = new ArrayList<>();

                    ArrayList<GroupInfoBean.DataBean.UserVosBean> unSelectItem = new ArrayList<>();

                    ArrayList<GroupInfoBean.DataBean.UserVosBean> toUnForbid = new ArrayList<>();

                    // With everything selected, the mute list is every member not already muted,
                    // and nobody is unmuted.
                    if (mAllSelected){
                        toForbid.addAll(mAllData);

                        for (int i = mForbiddenData.size() - 1; i >= 0; i--) {
                            for (int j = toForbid.size() - 1; j >= 0; j--) {
                                if (mForbiddenData.get(i).getUserId().equals(toForbid.get(j).getUserId())) {
                                    toForbid.remove(j);
                                }
                            }
                        }

                    }else {
                        // Status "2" means a new mute and "0" means unmarked. Members still at "1"
                        // keep their ban and go into neither list.
                        for (int i = 0; i < mAllData.size(); i++) {
                            if(mAllData.get(i).getmStatus().equals("2")){
                                toForbid.add(mAllData.get(i));
                            }else if(mAllData.get(i).getmStatus().equals("0")){
                                unSelectItem.add(mAllData.get(i));
                            }

                        }

                        // Drops any member who is already muted from the mute request, matched by
                        // userId. The inner loop runs backwards so removing entries does not skip
                        // any.
                        for (int i = mForbiddenData.size() - 1; i >= 0; i--) {
                            for (int j = toForbid.size() - 1; j >= 0; j--) {
                                if (mForbiddenData.get(i).getUserId().equals(toForbid.get(j).getUserId())) {
                                    toForbid.remove(j);
                                }

                            }
                        }

                        // Unmute list: members muted at load who are now unmarked. Example: A is
                        // muted, B and C are not; tapping A (1 to 0) and B (0 to 2) gives mute
                        // [B], unmarked [A, C] and unmute [A].
                        for (int i = 0; i < mForbiddenData.size(); i++) {
                            for (int j = 0; j < unSelectItem.size(); j++) {
                                if (mForbiddenData.get(i).getUserId().equals(unSelectItem.get(j).getUserId())) {
                                    toUnForbid.add(mForbiddenData.get(i));
                                }

                            }
                        }

                    }

                    // Request body: id is the group, and members is a list of {groupId, id} pairs,
                    // one per user.
                    JSONObject object = new JSONObject();
                    object.put("id", mToUid);
                    JSONArray array = new JSONArray();


                    for (int i = 0; i < toForbid.size(); i++) {
                        JSONObject object1 = new JSONObject();
                        object1.put("groupId", mToUid);
                        object1.put("id", toForbid.get(i).getUserId());
                        array.add(object1);
                    }

                    object.put("members", array);

                    // The unmute request is sent only from the mute request's success callback. So
                    // the two calls run in order, and the screen closes only after both succeed.
                    // An empty mute list skips straight to unmuting.
                    if(array.size() > 0){
                        RongImMapper.setForbidden(object.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                            @Override
                            protected void onSuccess2Bean(BaseBean bean) {
                                if(toUnForbid.size() > 0){
                                    // Same body shape as the mute request, filled with the
                                    // toUnForbid users.
                                    JSONObject object2 = new JSONObject();
                                    object2.put("id", mToUid);
                                    JSONArray array1 = new JSONArray();
                                    for (int i = 0; i < toUnForbid.size(); i++) {
                                        JSONObject object3 = new JSONObject();
                                        object3.put("groupId", mToUid);
                                        object3.put("id", toUnForbid.get(i).getUserId());
                                        array1.add(object3);
                                    }
                                    object2.put("members", array1);
                                    RongImMapper.setNotForbidden(object2.toString(), new OkGoStringCallBack<BaseBean>(ForBiddenManageActivity.this.mContext, BaseBean.class, false) {
                                        @Override
                                        protected void onSuccess2Bean(BaseBean bean) {
                                            ForBiddenManageActivity.this.finish();
                                        }
                                    });
                                }else {
                                    ForBiddenManageActivity.this.finish();
                                }

                            }
                        });
                    }else {
                        Log.e("Ok", String.valueOf(toUnForbid.size()));
                        // With nothing to mute and nothing to unmute, the screen closes without
                        // sending any request.
                        if(toUnForbid.size() > 0){
                            JSONObject object2 = new JSONObject();
                            object2.put("id", mToUid);
                            JSONArray array1 = new JSONArray();
                            for (int i = 0; i < toUnForbid.size(); i++) {
                                JSONObject object3 = new JSONObject();
                                object3.put("groupId", mToUid);
                                object3.put("id", toUnForbid.get(i).getUserId());
                                array1.add(object3);
                            }
                            object2.put("members", array1);
                            RongImMapper.setNotForbidden(object2.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                                @Override
                                protected void onSuccess2Bean(BaseBean bean) {
                                    ForBiddenManageActivity.this.finish();
                                }
                            });
                        }else {
                            finish();
                        }
                    }
                }


                break;
        }
    }
}
