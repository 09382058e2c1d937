/*
 * Lets the user pick more group members to add to a voice call. initData reads the group id
 * ("toUid") and the ids of users already in the call ("data") from the intent, then getData loads
 * the group's members. Members already in the call are locked as selected, and taps on the other
 * rows toggle them in and out of mSelectList. The confirm button posts mSelectList on the default
 * EventBus and closes the screen. The adapter is built on the first successful response and only
 * refreshed after that.
 */
package com.melnemex.huaxiang.im.im_chat.voice;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.im.bean.ManageTransferBean;
import com.melnemex.huaxiang.im.im_chat.adapter.AddUser_VoiceAdapter;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.RongImMapper;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AddUser_VoiceActivity extends BaseActivity {


    @BindView(R.id.backsToolBar)
    RelativeLayout backsToolBar;
    @BindView(R.id.titleToolBar)
    TextView titleToolBar;
    @BindView(R.id.rv_groupUser)
    RecyclerView rvGroupUser;

    @BindView(R.id.ensure)
    TextView ensure;
    /**
     * This single list instance backs the adapter; it is cleared and refilled rather than
     * replaced, so the adapter keeps seeing the current data.
     */
    private ArrayList<ManageTransferBean.DataBean> mUserData = new ArrayList<>();
    /**
     * Holds only the users picked on this screen, never the locked ones. These are the same bean
     * objects as in mUserData.
     */
    private ArrayList<ManageTransferBean.DataBean> mSelectList = new ArrayList<>();
    private AddUser_VoiceAdapter mAdapter;
    private String mToUid;
    /**
     * getData iterates this list, so the "data" extra must be present.
     */
    private ArrayList<String> mList;


    private void getData() {
        JSONObject object = new JSONObject();
        // The group id received as "toUid" is sent to the server under the key "groupId".
        object.put("groupId", mToUid);

        RongImMapper.getGroupChatUser(object.toString(), new OkGoStringCallBack<ManageTransferBean>
                (mContext, ManageTransferBean.class, false) {
            @Override
            protected void onSuccess2Bean(ManageTransferBean result) {
                // Clearing first makes a repeated response replace the rows rather than append
                // duplicates.
                mUserData.clear();
                mUserData.addAll(result.getData());
                // Users already in the call are marked as fixed and selected
                for (int j = 0; j < mUserData.size(); j++) {
                    for (int i = 0; i < mList.size(); i++) {
                        // For example, with mList ["7","9"] and members 5, 7 and 9, users 7 and 9
                        // are locked and selected while 5 stays free; the break stops scanning
                        // mList once a member has matched.
                        if (mUserData.get(j).getUserId().equals(mList.get(i))) {
                            mUserData.get(j).setClick(true);
                            mUserData.get(j).setSelected(true);
                            break;
                        }
                    }
                }

                // The first response creates the adapter over mUserData; later ones only tell it
                // the data changed.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                } else
                    initAdapter();


            }


        });
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGroupUser.setLayoutManager(layoutManager);
        mAdapter = new AddUser_VoiceAdapter(R.layout.multiplayer_item_layout, mUserData);
        rvGroupUser.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((final BaseQuickAdapter adapter, final View view, final int position) ->
                toggleUserSelection(adapter, view, position));
    }

    private void toggleUserSelection(BaseQuickAdapter adapter, View view, int position) {
        // Rows with isClick true (users already in the call) ignore taps, but the list is still
        // refreshed below.
        if (!mUserData.get(position).isClick()) {
            if (mUserData.get(position).isSelected()) {
                mUserData.get(position).setSelected(false);
                // Removal matches by userId and stops at the first hit. Adding happens only when a
                // row was unselected, so each user appears at most once.
                for (int i = 0; i < mSelectList.size(); i++) {
                    if (mUserData.get(position).getUserId().equals(mSelectList.get(i).getUserId())) {
                        mSelectList.remove(i);
                        break;
                    }
                }
            } else {
                mUserData.get(position).setSelected(true);
                mSelectList.add(mUserData.get(position));
            }
        }

        mAdapter.notifyDataSetChanged();
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_add_user_voice;
    }

    @Override
    public void initData() {
        titleToolBar.setText("选择群聊人员");
        Intent intent = getIntent();
        mToUid = intent.getStringExtra("toUid");
        mList = intent.getStringArrayListExtra("data");
        getData();

    }


    @OnClick({R.id.backsToolBar, R.id.ensure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backsToolBar:
                finish();
                break;
            case R.id.ensure:
                // The confirm action runs only when StringUtil.isFastClick() returns true.
                if (StringUtil.isFastClick()) {
                    // With nothing picked, the user gets a toast and the screen stays open.
                    if (mSelectList.size() < 1) {
                        ToastUtils.showShortToast(mContext, "请选择群聊人员");
                        return;
                    }
                    // The list itself is posted, so subscribers receive it as an ArrayList event;
                    // the screen then finishes.
                    EventBus.getDefault().post(mSelectList);
                    finish();

                }
                break;
        }
    }
}
