/*
 * Binds a recall-notice row in the chat list. It decides whether the row shows a timestamp header,
 * writes who recalled the message, and shows or hides the re-edit action. The single static method
 * runs once per row and receives the whole list, so the timestamp decision can read the item at
 * the next adapter position. Other senders' names come first from the MMKV cache keyed by user id,
 * then from RongUserInfoManager.
 */
package com.melnemex.huaxiang.im.im_chat.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.im_chat.bean.ChatListBean;
import io.rong.imkit.userinfo.RongUserInfoManager;
import com.melnemex.huaxiang.utils.ImRongDateUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.TimeUtils;
import com.tencent.mmkv.MMKV;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RecallNotificationMessage;

import java.util.List;

public class RcNtfMessageHolder {

    /**
     * Milliseconds in one minute. The gaps below are compared against multiples of it, so 5 *
     * MINUTES is 300000 and 2 * MINUTES is 120000, and those gaps must be in milliseconds.
     */
    private static final long MINUTES = 60 * 1000L;

    @SuppressLint("SetTextI18n")
    public static void setRcNtfData(Context context, BaseViewHolder helper, ChatListBean item, List<ChatListBean> data, String sesnderId, String fromType, MMKV defaultMMKV, UserInfoBean userInfoBean) {
        TextView tvTime = helper.getView(butterknife.R.id.time);
        TextView name_recall = helper.getView(R.id.name_recall);
        TextView re_edit = helper.getView(R.id.re_edit);
        // Taps on the re-edit view are forwarded to the adapter's item-child click listener rather
        // than handled here.
        helper.addOnClickListener(R.id.re_edit);
        // The last position has no following item to compare with, so its time is always shown.
        if (helper.getAdapterPosition() == data.size() - 1) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(ImRongDateUtils.getConversationFormatDate(item.getMsg().getSentTime(), context));
        } else {
            // Gap to the item at the next position. For example, 10:07 minus 10:00 is 420000 ms,
            // which is above 300000, so the time shows; a 3 minute gap hides it.
            long interval = item.getMsg().getSentTime() - data.get(helper.getAdapterPosition() + 1).getMsg().getSentTime();
            if (interval > 5 * MINUTES) {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(ImRongDateUtils.getConversationFormatDate(item.getMsg().getSentTime(), context));
            } else {
                tvTime.setVisibility(View.GONE);
            }
        }

        //是否是发送者自己显示的内容
        if (!item.getMsg().getSenderUserId().equals(sesnderId)) {
            if (item.getMsg().getConversationType() == Conversation.ConversationType.GROUP) {
                name_recall.setText(item.getName() + " " + "撤回了一条消息");
                // A non-blank cached entry for the sender holds the display name before the
                // "&928&" separator. Otherwise the name set just above is replaced only when the
                // Rong user cache returns a user.
                if (!StringUtil.isSpace(defaultMMKV.decodeString(item.getMsg().getSenderUserId()))) {
                    name_recall.setText(defaultMMKV.decodeString(item.getMsg().getSenderUserId()).split("&928&")[0] + " " + "撤回了一条消息");
                } else {
                    UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(item.getMsg().getSenderUserId());
                    if (userInfo != null) {
                        name_recall.setText(userInfo.getName() + " " + "撤回了一条消息");
                    }
                }
            } else {
                // Outside group chats the other party is not named.
                name_recall.setText("对方撤回了一条消息");
            }
            re_edit.setVisibility(View.GONE);
        } else {
            name_recall.setText("你撤回了一条消息");
            // Re-edit visibility changes only when the content is a recall notification; any other
            // content leaves its previous visibility untouched.
            if (item.getMsg().getContent() instanceof RecallNotificationMessage) {
                RecallNotificationMessage recallMessage = (RecallNotificationMessage) item.getMsg().getContent();
                // Age of the recall. Re-edit is offered only when this is under 120000 ms and the
                // message is RC:TxtMsg. For example, a text recalled 90000 ms ago shows it, and
                // one recalled 150000 ms ago hides it.
                long recTime = TimeUtils.getCurrentTimeInLong() - recallMessage.getRecallTime();
                if (recTime < (2 * MINUTES)) {
                    if ("RC:TxtMsg".equals(recallMessage.getOriginalObjectName())) {
                        re_edit.setVisibility(View.VISIBLE);
                    } else {
                        re_edit.setVisibility(View.GONE);
                    }
                } else {
                    re_edit.setVisibility(View.GONE);
                }
            }
        }
    }

}
