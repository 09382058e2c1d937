/*
 * Binds one high-quality voice message into a recycled chat row, showing either the incoming
 * (left) or the outgoing (right) layout and hiding the other. It decides whether a time header
 * appears by comparing send times with the neighbouring item in the adapter's data list. For
 * incoming messages it resolves avatar and group display name first from the MMKV cache, then from
 * RongUserInfoManager. For outgoing messages it shows the read or group status, then sizes the
 * play bubble from the voice duration on both sides.
 */
package com.melnemex.huaxiang.im.im_chat.holder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.im_chat.bean.ChatListBean;
import io.rong.imkit.userinfo.RongUserInfoManager;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.ImRongDateUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mmkv.MMKV;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.HQVoiceMessage;

import java.util.List;

public class HQVCMessageHolder {

    /**
     * senderUserId is compared with each message's sender to pick the side, so it must be the
     * local user's id. userInfoList holds, per sender id, a string whose part before "&928&" is
     * shown as the name and whose part after it is loaded as the avatar. w and itemWidth only feed
     * the bubble-width formula.
     */
    public static void setHQvcData(Context context, BaseViewHolder helper, ChatListBean bean, List<ChatListBean> data, String senderUserId, String tRargetType,int w, int itemWidth, MMKV userInfoList, UserInfoBean userInfo) {
        TextView time = helper.getView(butterknife.R.id.time);
        RelativeLayout ll_left_item = helper.getView(R.id.rl_left_item);
        RoundedImageView leftHead = helper.getView(R.id.leftHead);
        TextView left_name = helper.getView(R.id.left_name);
        ImageView left_voice_icon = helper.getView(R.id.left_voice_icon);
        TextView left_voice_length = helper.getView(R.id.left_voice_length);
        ImageView left_red_dot = helper.getView(R.id.left_red_dot);
        LinearLayout left_play = helper.getView(R.id.left_play);


        RelativeLayout ll_right_item = helper.getView(R.id.rl_right_item);
        RoundedImageView rightHead = helper.getView(R.id.rightHead);
        ImageView right_voice_icon = helper.getView(R.id.right_voice_icon);
        TextView right_voice_length = helper.getView(R.id.right_length);
        LinearLayout right_play = helper.getView(R.id.right_play);
        TextView read_status = helper.getView(R.id.read_status);
        ImageView group_status = helper.getView(R.id.group_status);

        // Registering these ids lets the adapter's item-child click and long-click listeners
        // receive taps on the avatar, the group status icon and both play bubbles; views not
        // listed here raise no adapter callback.
        helper.addOnClickListener(R.id.leftHead)
                .addOnClickListener(R.id.group_status)
                .addOnClickListener(R.id.left_play)
                .addOnClickListener(R.id.right_play);

        helper.addOnLongClickListener(R.id.left_play)
                .addOnLongClickListener(R.id.right_play);


        // The item at the last position always shows its time. Every other item shows it only when
        // it was sent more than five minutes (300000 ms) after the item at the next position:
        // 10:07 against 10:01 is a 6-minute gap, so the header is shown, while 10:03 against 10:01
        // hides it.
        if (helper.getAdapterPosition() == data.size() - 1) {
            time.setVisibility(View.VISIBLE);
            time.setText(ImRongDateUtils.
                    getConversationFormatDate(bean.getMsg().getSentTime(), context));
        } else {
            long diffTime = bean.getMsg().getSentTime() - data.get(helper.getAdapterPosition() + 1).getMsg().getSentTime();
            if ((diffTime > 5 * 60 * 1000)) {
                time.setVisibility(View.VISIBLE);
                time.setText(ImRongDateUtils.
                        getConversationFormatDate(bean.getMsg().getSentTime(), context));
            } else time.setVisibility(View.GONE);
        }



        // Any sender other than senderUserId is treated as incoming and uses the left layout.
        if (!bean.getMsg().getSenderUserId().equals(senderUserId)) {
            ll_left_item.setVisibility(View.VISIBLE);
            ll_right_item.setVisibility(View.GONE);

            // A cached value with no "&928&" separator yields a single part, so the avatar is
            // loaded from an empty string instead of indexing past the array.
            if (!StringUtil.isSpace(userInfoList.decodeString(bean.getMsg().getSenderUserId()))) {
                if (userInfoList.decodeString(bean.getMsg().getSenderUserId()).split("&928&").length > 1)
                    GlideUtils.glideRoundedImage(context, userInfoList.decodeString(bean.getMsg().getSenderUserId()).split("&928&")[1], leftHead);
                else
                    GlideUtils.glideRoundedImage(context, "", leftHead);
            } else {
                // The manager is consulted only when the cache holds nothing usable; a null result
                // loads an empty avatar.
                UserInfo userInfo1 = RongUserInfoManager.getInstance().getUserInfo(bean.getMsg().getSenderUserId());
                if (userInfo1 != null)
                    GlideUtils.glideRoundedImage(context, String.valueOf(userInfo1.getPortraitUri()), leftHead);
                else
                    GlideUtils.glideRoundedImage(context, "", leftHead);
            }
            // Sender names appear only in group chats; every other target type hides the name
            // view.
            if (tRargetType.equals("group")) {
                if (!StringUtil.isSpace(userInfoList.decodeString(bean.getMsg().getSenderUserId()))) {
                    left_name.setText(userInfoList.decodeString(bean.getMsg().getSenderUserId()).split("&928&")[0]);
                } else {
                    UserInfo userInfo2 = RongUserInfoManager.getInstance().getUserInfo(bean.getMsg().getSenderUserId());
                    if (userInfo2 != null)
                        left_name.setText(userInfo2.getName());
                    else
                        left_name.setText("");
                }
                left_name.setVisibility(View.VISIBLE);
            } else {
                left_name.setVisibility(View.GONE);
            }

            // While the bean is marked as playing, the animated drawable is set as the background
            // and started; otherwise a static icon replaces it, which also drops any running
            // animation from a recycled row.
            if (!bean.isPlay()) {
                left_voice_icon.setBackgroundResource(R.mipmap.voice_left_play_three);
            } else {
                left_voice_icon.setBackgroundResource(R.drawable.chat_ani);
                AnimationDrawable animationDrawable = (AnimationDrawable) left_voice_icon.getBackground();
                animationDrawable.start();
            }

            // The red dot stays visible until the received status reports the voice message as
            // listened.
            if (bean.getMsg().getReceivedStatus().isListened()) {
                left_red_dot.setVisibility(View.GONE);
            } else {
                left_red_dot.setVisibility(View.VISIBLE);
            }

            if (bean.getMsg().getContent() instanceof HQVoiceMessage) {
                HQVoiceMessage hqVoiceMessage = (HQVoiceMessage) bean.getMsg().getContent();
                left_voice_length.setText(String.valueOf(hqVoiceMessage.getDuration()) + "\"");

                ViewGroup.LayoutParams linearParams = left_play.getLayoutParams();
                // The width grows linearly with duration: with itemWidth 100, w 600 and a
                // 10-second clip, the result is 100 + 600/60 × 10 = 200 px. The float division
                // keeps w/60 from being truncated to an integer.
                linearParams.width = (int) (itemWidth + (float)w / 60 * hqVoiceMessage.getDuration());
                left_play.setLayoutParams(linearParams);
            }

        } else {
            ll_left_item.setVisibility(View.GONE);
            ll_right_item.setVisibility(View.VISIBLE);

            GlideUtils.glideRoundedImage(context, userInfo.getData().getAvatar(), rightHead);

            // Private chats show a text receipt chosen by the sent-status name: "SENT" shows blue
            // "未读", "READ" shows gray "已读", and any other status hides it.
            if (bean.getMsg().getConversationType() == Conversation.ConversationType.PRIVATE) {
                group_status.setVisibility(View.GONE);
                if (bean.getMsg().getSentStatus().name().equals("SENT")) {
                    read_status.setVisibility(View.VISIBLE);
                    read_status.setText("未读");
                    read_status.setTextColor(context.getResources().getColor(R.color.colorBlue_1784FF));
                } else {
                    if (bean.getMsg().getSentStatus().name().equals("READ")) {
                        read_status.setVisibility(View.VISIBLE);
                        read_status.setText("已读");
                        read_status.setTextColor(context.getResources().getColor(R.color.color_Gray_888888));
                    } else {
                        read_status.setVisibility(View.GONE);
                    }
                }
            } else {
                // Group messages replace the text receipt with the group status icon, which is
                // clickable through the listener registered above.
                if (bean.getMsg().getConversationType() == Conversation.ConversationType.GROUP) {
                    read_status.setVisibility(View.GONE);
                    group_status.setVisibility(View.VISIBLE);
                }
            }
            if (!bean.isPlay()) {
                right_voice_icon.setBackgroundResource(R.mipmap.chat_voice_right_icon);
            } else {
                right_voice_icon.setBackgroundResource(R.drawable.chat_ani_left);
                AnimationDrawable animationDrawable = (AnimationDrawable) right_voice_icon.getBackground();
                animationDrawable.start();
            }
            if (bean.getMsg().getContent() instanceof HQVoiceMessage) {
                HQVoiceMessage hqVoiceMessage = (HQVoiceMessage) bean.getMsg().getContent();
                right_voice_length.setText(hqVoiceMessage.getDuration() + "\"");

                ViewGroup.LayoutParams linearParams = right_play.getLayoutParams();
                linearParams.width = (int) (itemWidth + (float)w / 60 * hqVoiceMessage.getDuration());
                right_play.setLayoutParams(linearParams);
            }
        }
    }

}
