/*
 * Binds one business-card chat row. Messages from other users go to the left bubble and the
 * current user's own messages go to the right bubble. Each side gets an avatar, an optional sender
 * name and the card's name and avatar, which are read from JSON in the message content. The static
 * method keeps no state and relies on the caller's list of rows, on an MMKV cache that maps a
 * sender id to a name and avatar joined by "&928&", and on the Rong user cache as a fallback. A
 * timestamp shows on the last row and wherever the next row is more than five minutes older.
 */
package com.melnemex.huaxiang.im.im_chat.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.im_chat.bean.ChatListBean;
import com.melnemex.huaxiang.im.im_chat.custom_message.BusinessCard_Message;
import io.rong.imkit.userinfo.RongUserInfoManager;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.ImRongDateUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mmkv.MMKV;

import io.rong.imlib.model.UserInfo;

import java.util.List;

public class CardMessageHolder {

    /**
     * userId is the current user and decides the side. type equal to "group" turns on sender
     * names, and userInfoBean supplies the right-side avatar.
     */
    public static void setCardData(Context context, BaseViewHolder helper, ChatListBean item, List<ChatListBean> data, String userId, String type, MMKV mMMKV, UserInfoBean userInfoBean) {
        TextView mTime = helper.getView(butterknife.R.id.time);
        RelativeLayout mRlLeftItem = helper.getView(R.id.rl_left_item);
        RoundedImageView mLeftHead = helper.getView(R.id.leftHead);
        TextView mLeftName = helper.getView(R.id.left_name);
        LinearLayout mLlLeftCard = helper.getView(R.id.ll_left_card);
        RoundedImageView mCardLeftAvatar = helper.getView(R.id.card_left_avatar);
        TextView mCardLeftName = helper.getView(R.id.card_left_name);

        RelativeLayout mRlRightItem = helper.getView(R.id.rl_right_item);
        RoundedImageView mRightHead = helper.getView(R.id.rightHead);
        LinearLayout mLlRightCard = helper.getView(R.id.ll_right_card);
        RoundedImageView mCardRightAvatar = helper.getView(R.id.card_right_avatar);
        TextView mCardRightName = helper.getView(R.id.card_right_name);

        // Registers child ids with the adapter, so its click listener receives taps on either card
        // bubble and on the other user's avatar, and its long-click listener receives long presses
        // on either bubble.
        helper.addOnClickListener(R.id.ll_left_card)
                .addOnClickListener(R.id.ll_right_card)
                .addOnClickListener(R.id.leftHead);
        helper.addOnLongClickListener(R.id.ll_left_card)
                .addOnLongClickListener(R.id.ll_right_card);

        // The final row has no following row to compare against, so it always shows its time.
        if (helper.getAdapterPosition() == data.size() - 1) {
            mTime.setVisibility(View.VISIBLE);
            mTime.setText(ImRongDateUtils.getConversationFormatDate(item.getMsg().getSentTime(), context));
        } else {

            // The row at position + 1 is treated as the older message. For example, if this row
            // was sent at 600000 ms and the next at 240000 ms, the gap is 360000, which is more
            // than 300000, so the time shows. A gap of exactly 300000 hides it.
            long selfTime, nextTime = 0;
            selfTime = item.getMsg().getSentTime();
            nextTime = data.get(helper.getAdapterPosition() + 1).getMsg().getSentTime();

            if (selfTime - nextTime > 5 * 60 * 1000) {
                mTime.setVisibility(View.VISIBLE);
                mTime.setText(ImRongDateUtils.getConversationFormatDate(item.getMsg().getSentTime(), context));
            } else {
                mTime.setVisibility(View.GONE);
            }
        }

        // A sender id other than userId means another user sent the message, so only the left
        // bubble is shown.
        if (!item.getMsg().getSenderUserId().equals(userId)) {
            mRlRightItem.setVisibility(View.GONE);
            mRlLeftItem.setVisibility(View.VISIBLE);
            // A cached value such as "name&928&avatarUrl" splits into the name and the avatar. A
            // value with no separator loads an empty string as the avatar. A blank value falls
            // back to Rong's cache, and a null UserInfo there loads an empty avatar.
            if (!StringUtil.isSpace(mMMKV.decodeString(item.getMsg().getSenderUserId()))) {
                String[] strings = mMMKV.decodeString(item.getMsg().getSenderUserId()).split("&928&");
                if (strings.length > 1) {
                    GlideUtils.glideRoundedImage(context, strings[1], mLeftHead);
                } else {
                    GlideUtils.glideRoundedImage(context, "", mLeftHead);
                }
            } else {
                UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(item.getMsg().getSenderUserId());
                if (userInfo != null) {
                    GlideUtils.glideRoundedImage(context, String.valueOf(userInfo.getPortraitUri()), mLeftHead);
                } else {
                    GlideUtils.glideRoundedImage(context, "", mLeftHead);
                }
            }

            // strings[0] is the whole cached value when it has no separator. Outside group chats
            // the name view is hidden.
            if (type.equals("group")) {
                if (!StringUtil.isSpace(mMMKV.decodeString(item.getMsg().getSenderUserId()))) {
                    String[] strings = mMMKV.decodeString(item.getMsg().getSenderUserId()).split("&928&");
                    mLeftName.setText(strings[0]);
                } else {
                    UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(item.getMsg().getSenderUserId());
                    if (userInfo != null) {
                        mLeftName.setText(userInfo.getName());
                    } else {
                        mLeftName.setText("");
                    }
                }
                mLeftName.setVisibility(View.VISIBLE);
            } else {
                mLeftName.setVisibility(View.GONE);
            }

            // The content is parsed only if it contains both "{" and "}". Otherwise the card name
            // and avatar views keep whatever they showed before.
            if (item.getMsg().getContent() instanceof BusinessCard_Message) {
                BusinessCard_Message cardMessage = (BusinessCard_Message) item.getMsg().getContent();
                if (cardMessage.getContent().contains("{")
                        && cardMessage.getContent().contains("}")) {
                    JSONObject jsonObject_1 = JSON.parseObject(cardMessage.getContent());
                    mCardLeftName.setText(jsonObject_1.getString("name"));
                    GlideUtils.glideRoundedImage(context, jsonObject_1.getString("avatar"), mCardLeftAvatar);
                }
            }

        } else {
            mRlRightItem.setVisibility(View.VISIBLE);
            mRlLeftItem.setVisibility(View.GONE);
            // The own avatar always comes from userInfoBean and never from the caches. Card rows
            // update no sending-status views.
            GlideUtils.glideRoundedImage(context, userInfoBean.getData().getAvatar(), mRightHead);

            if (item.getMsg().getContent() instanceof BusinessCard_Message) {
                BusinessCard_Message cardMessage = (BusinessCard_Message) item.getMsg().getContent();
                if (cardMessage.getContent().contains("{")
                        && cardMessage.getContent().contains("}")) {
                    JSONObject jsonObject_1 = JSON.parseObject(cardMessage.getContent());
                    mCardRightName.setText(jsonObject_1.getString("name"));
                    GlideUtils.glideRoundedImage(context, jsonObject_1.getString("avatar"), mCardRightAvatar);
                }
            }
        }

    }

}
