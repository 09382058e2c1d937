/*
 * Lists the user's friends and lets the user pick one to send as a business card into the current
 * chat. initData calls getData, and the server response fills mFriendList and then either
 * refreshes the adapter or creates it. Tapping a row opens a confirm dialog, and confirming builds
 * a card message and sends it through IMCenter. setType must be called first, because sendCard
 * reads the target id and chat type. A successful send finishes the hosting activity.
 */
package com.melnemex.huaxiang.imkit.business_card.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.adapter.MyFriendAdapter;
import com.melnemex.huaxiang.base.BaseFragment;
import com.melnemex.huaxiang.bean.MyFriendBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.im.im_chat.custom_message.BusinessCard_Message;
import io.rong.imkit.IMCenter;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.UserMapper;
import com.melnemex.huaxiang.utils.StringUtil;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;

public class FriendCardFragment extends BaseFragment {

    @BindView(R.id.rv_friend)
    RecyclerView                                         rvFriend;
    /**
     * Row data given to the adapter. It is cleared and refilled on every successful fetch, and
     * sendCard reads from it by click position.
     */
    private ArrayList<MyFriendBean.DataBean.RecordsBean> mFriendList = new ArrayList<>();
    private String                                       mTargetId;
    private String                                       mChatType;

    private MyFriendAdapter mFriendAdapter;

    /**
     * Requests page 1 with a size of 9999, state 1, fileAssistant set to no and the current user
     * id. The map is sent as a JSON string.
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("current", "1");
        map.put("size", "9999");
        map.put("fileAssistant", "no");//是否文件助手
        map.put("userId", AppConfig.getUserId(mContext));
        map.put("state", "1");
        UserMapper.getMyFriendData(JSON.toJSONString(map), new OkGoStringCallBack<MyFriendBean>(mContext, MyFriendBean.class, false) {
            @Override
            protected void onSuccess2Bean(MyFriendBean myFriendBeanResponse) {
                // Clearing before addAll makes each response replace the list, so a repeated fetch
                // does not duplicate friends.
                mFriendList.clear();
                mFriendList.addAll(myFriendBeanResponse.getData().getRecords());
                // The adapter is created only on the first successful response. Later responses
                // only notify it that the contents changed.
                if (mFriendAdapter != null) {
                    mFriendAdapter.notifyDataSetChanged();
                } else {
                    initAdapter();
                }
            }
        });
    }

    /**
     * Sets up a vertical list over mFriendList. An empty-state layout shows when there are no
     * rows, and a row click leads to the send confirmation.
     */
    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFriend.setLayoutManager(linearLayoutManager);
        mFriendAdapter = new MyFriendAdapter(R.layout.myfriend_item_layout, mFriendList);
        rvFriend.setAdapter(mFriendAdapter);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_friend_layout, null, false);
        mFriendAdapter.setEmptyView(emptyView);
        mFriendAdapter.setOnItemClickListener((adapter, view, position) -> {
            showSendConfirmDialog(adapter, view, position);
        });
    }

    private void showSendConfirmDialog(BaseQuickAdapter adapter, View view, int position) {
        // The dialog opens only when StringUtil.isFastClick returns true. Otherwise the tap is
        // ignored.
        if (StringUtil.isFastClick()) {
            // Cancel only dismisses the dialog, and confirm passes the clicked position to
            // sendCard. Tapping outside the dialog also closes it, and the background is dimmed to
            // half.
            NiceDialog.init()
                    .setLayoutId(R.layout.base_dialog_layout)     // 设置dialog布局文件
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                            TextView content = (TextView) holder.getView(R.id.content);
                            TextView cancel = (TextView) holder.getView(R.id.cancel);
                            TextView confirm = (TextView) holder.getView(R.id.confirm);
                            cancel.setTextColor(getResources().getColor(R.color.color_Black_222222));
                            confirm.setTextColor(getResources().getColor(R.color.colorRed_F6382B));
                            content.setText("是否将该名片发送至本聊天");
                            cancel.setText("取消");
                            confirm.setText("确定");
                            //取消
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            //确定
                            confirm.setOnClickListener(v -> {
                                //发送名片
                                sendCard(dialog, position, v);
                            });
                        }
                    })
                    .setOutCancel(true)
                    .setDimAmount(0.5f)
                    .show(getFragmentManager());
        }
    }

    /**
     * Dismisses the dialog first. Then it puts the friend's name, avatar and friend id into a JSON
     * string for BusinessCard_Message and wraps that in a message addressed to mTargetId.
     */
    private void sendCard(BaseNiceDialog dialog, int position, View v) {
        dialog.dismiss();
        JSONObject object = new JSONObject();
        object.put("name", mFriendList.get(position).getName());
        object.put("avatar", mFriendList.get(position).getAvatar());
        object.put("id", mFriendList.get(position).getFriendId());
        BusinessCard_Message businessCard_message = BusinessCard_Message.obtain(object.toString());
        // Only the exact string "private" selects a private conversation; any other value is sent
        // as a group. mChatType is dereferenced here, so setType must have run first.
        Message message = Message.obtain(mTargetId, mChatType.equals("private") ? Conversation.ConversationType.PRIVATE : Conversation.ConversationType.GROUP, businessCard_message);
        // Sends through IMCenter with fixed push text and empty push data. Only onSuccess acts: it
        // closes the host activity if the fragment is still attached. The attach callback does
        // nothing, and onError shows a short toast if the fragment is still attached.
        IMCenter.getInstance().sendMessage(message, "名片信息", "", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                //发送成功
                if (getActivity() != null) {
                    getActivity().finish();
                }

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "名片发送失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.friend_card_fragment_layout;
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        getData();
    }

    /**
     * Stores the destination conversation id and chat type that sendCard later reads.
     */
    public void setType(String targetId, String chatType) {
        mTargetId = targetId;
        mChatType = chatType;
    }
}
