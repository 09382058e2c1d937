/*
 * Resends a failed chat message and refreshes its row in the chat list once the send succeeds.
 * resendMessage picks the path from the message content. Media whose file has not been uploaded
 * goes through RongIMClient.sendMediaMessage; everything else goes through RongImUtils.reSendMsg.
 * Both paths share the same success step: find the row by message id in the caller's list, swap in
 * the returned message and redraw that row.
 */
package com.melnemex.huaxiang.im.im_chat;

import com.melnemex.huaxiang.im.RongImUtils;
import com.melnemex.huaxiang.im.im_chat.adapter.MessageAdapter;
import com.melnemex.huaxiang.im.im_chat.bean.ChatListBean;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.MediaMessageContent;

import java.util.ArrayList;

/**
 * 重发消息
 */
public class ResendMessage {

    public static void resendMessage(ChatListBean chatListBean,ArrayList<ChatListBean> chatListBeans,MessageAdapter mAdapter) {
        if (chatListBean.getMsg().getContent() instanceof ImageMessage) {
            //图片
            ImageMessage temp = (ImageMessage) chatListBean.getMsg().getContent();
            // An image counts as not uploaded when its remote URI is missing or is still a local
            // file URI. The return keeps images out of the general media check below.
            if (temp.getRemoteUri() == null || temp.getRemoteUri().toString().startsWith("file")) {
                sendMediaMsg(chatListBean,chatListBeans,mAdapter);

            } else {
                sendMsg(chatListBean,chatListBeans,mAdapter);
            }
            return;
        }

        if (chatListBean.getMsg().getContent() instanceof MediaMessageContent) {
            //视频和音频
            MediaMessageContent temp = (MediaMessageContent) chatListBean.getMsg().getContent();
            // For video, audio and other media, a non-null media URL sends only the message again;
            // a null URL takes the media path.
            if (null != temp.getMediaUrl()) {
                sendMsg(chatListBean,chatListBeans,mAdapter);
            } else {
                sendMediaMsg(chatListBean,chatListBeans,mAdapter);
            }
        }else{
            sendMsg(chatListBean,chatListBeans,mAdapter);
        }
    }

    private static void sendMediaMsg(ChatListBean chatListBean,ArrayList<ChatListBean> chatListBeans,MessageAdapter mAdapter) {
            // The two null arguments leave the optional strings unset. Only onSuccess touches the
            // list, so after an error or cancel the row keeps its current state.
            RongIMClient.getInstance().sendMediaMessage(chatListBean.getMsg(), null, null, new  IRongCallback.ISendMediaMessageCallback (){

                @Override
                public void onSuccess(Message message) {
                    // Lookup is by message id and stops at the first match. If no row has that id
                    // any more, nothing is updated.
                    for (int i = 0; i < chatListBeans.size(); i++) {
                        if (message.getMessageId() == chatListBeans.get(i).getMsg().getMessageId()) {
                            chatListBeans.get(i).setMsg(message);
                            mAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                }

                @Override
                public void onCanceled(Message message) {

                }

                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onProgress(Message message, int i) {

                }
            });

    }

    private static void sendMsg(ChatListBean chatListBean,ArrayList<ChatListBean> chatListBeans,MessageAdapter mAdapter) {
        // Passes empty strings for the two text arguments. Success is handled exactly as on the
        // media path, and errors leave the row unchanged.
        RongImUtils.reSendMsg(chatListBean.getMsg(), "", "", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onSuccess(Message message) {
                for (int i = 0; i < chatListBeans.size(); i++) {
                    if (message.getMessageId() == chatListBeans.get(i).getMsg().getMessageId()) {
                        chatListBeans.get(i).setMsg(message);
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }

            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }
}
