/*
 * Shows the user's recent private conversations and lets the user pick one to send as a business
 * card into the current chat. initData opens the default MMKV store for the adapter and calls
 * getData. getData loads one page of conversations from the Rong client into mMsgList, then
 * refreshes the adapter or creates it. Tapping a row opens a confirm dialog, and confirming sends
 * a card built from that row through IMCenter, finishing the host activity on success. setType
 * must be called before any send.
 */
package com.melnemex.huaxiang.imkit.business_card.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseFragment;
import com.melnemex.huaxiang.bean.RongMsgBean;
import com.melnemex.huaxiang.im.adapter.RecentContactsAdapter;
import com.melnemex.huaxiang.im.im_chat.custom_message.BusinessCard_Message;
import io.rong.imkit.IMCenter;
import com.melnemex.huaxiang.utils.StringUtil;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.tencent.mmkv.MMKV;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class RecentContactsFragment extends BaseFragment {
    @BindView(R.id.rv_contacts)
    RecyclerView rv_contacts;
    /**
     * Start time passed to the paged conversation query. While it is 0, each result replaces the
     * list instead of adding to it.
     */
    private long   timeStamp = 0;
    private String mTargetId, mChatType;
    private ArrayList<RongMsgBean> mMsgList            = new ArrayList<>();
    private RecentContactsAdapter  mAdapter;
    private MMKV                   mMkv;
    /**
     * The query asks only for private conversations, so group chats never appear in this list.
     */
    private Conversation.ConversationType[] conversationTypes = {Conversation.ConversationType.PRIVATE};

    /**
     * Requests up to 15 conversations of the listed types, starting at timeStamp. The callback
     * adds one RongMsgBean per conversation, built with empty strings for the first two arguments
     * and false for the last.
     */
    private void getData() {
        RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (timeStamp == 0) {
                    mMsgList.clear();
                }
                // A null or empty result leaves the list as it is and skips the adapter step, so
                // no adapter exists until at least one conversation arrives.
                if (conversations != null && conversations.size() > 0) {
                    for (int i = 0; i < conversations.size(); i++) {
                        mMsgList.add(new RongMsgBean("", "", conversations.get(i), false));
                    }
                    // The adapter is built on the first non-empty result and is only notified
                    // after that.
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        initAdapter();
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "获取会话列表失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, timeStamp, 15, conversationTypes);
    }

    /**
     * Sets up a vertical list with nested scrolling turned off, backed by mMsgList and the MMKV
     * instance that initData must already have set. A row click, if isFastClick allows it, shows
     * the send confirmation.
     */
    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_contacts.setLayoutManager(linearLayoutManager);
        rv_contacts.setNestedScrollingEnabled(false);
        mAdapter = new RecentContactsAdapter(R.layout.recent_contacts_item_layout, mMsgList, mMkv);
        rv_contacts.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (StringUtil.isFastClick()) {
                    // Cancel and tapping outside dismiss the dialog. Confirm passes the adapter
                    // and the clicked position to sendCard.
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
                                        sendCard(dialog, adapter, position, v);
                                    });
                                }
                            })
                            .setOutCancel(true)
                            .setDimAmount(0.5f)
                            .show(getFragmentManager());
                }
            }
        });
    }

    /**
     * Reads the clicked row back from the adapter. If StringUtil.isSpace reports the row's name as
     * blank, nothing is sent after the dialog closes.
     */
    private void sendCard(BaseNiceDialog dialog, BaseQuickAdapter adapter, int position, View v) {
        dialog.dismiss();
        RongMsgBean bean = (RongMsgBean) adapter.getItem(position);
        if (!StringUtil.isSpace(bean.getName())) {
            // The card carries the row's name, its head image as avatar, and the conversation's
            // target id as its id.
            JSONObject object = new JSONObject();
            object.put("name", bean.getName());
            object.put("avatar", bean.getHead());
            object.put("id", bean.getConversation().getTargetId());
            BusinessCard_Message businessCard_message = BusinessCard_Message.obtain(object.toString());
            // Only the exact string "private" selects a private conversation; any other value
            // becomes a group. setType must have set mChatType before this point.
            Message message = Message.obtain(mTargetId, mChatType.equals("private") ? Conversation.ConversationType.PRIVATE : Conversation.ConversationType.GROUP, businessCard_message);
            // A successful send finishes the host activity if the fragment is still attached; a
            // failed send shows a short notice. The attach callback is empty.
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
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.recent_contacts_fragment_layout;
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // The MMKV store is opened before getData, so it already exists when the first result
        // builds the adapter.
        mMkv = MMKV.defaultMMKV();
        getData();
    }

    /**
     * Stores the destination conversation id and chat type that sendCard reads.
     */
    public void setType(String targetId, String chatType) {
        mTargetId = targetId;
        mChatType = chatType;
    }
}
