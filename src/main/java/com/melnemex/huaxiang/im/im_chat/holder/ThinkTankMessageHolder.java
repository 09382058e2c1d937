/*
 * Binds one chat row for a shared think-tank article message onto a recycled BaseViewHolder. It
 * first decides whether to show a timestamp by comparing this message's sent time with the next
 * entry in chatListBeanList. It then picks the left or right bubble by comparing the sender id
 * with targetId. Left bubbles take their avatar and group nickname from an MMKV entry keyed by
 * sender id, or from the Rong user cache; right bubbles take the avatar from userInfoBean and show
 * a read status.
 */
package com.melnemex.huaxiang.im.im_chat.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.R;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.im_chat.bean.ChatListBean;
import com.melnemex.huaxiang.im.im_chat.custom_message.RongPrivateArticleMsgMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.ImRongDateUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mmkv.MMKV;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public class ThinkTankMessageHolder {
    /**
     * 共享智库消息
     */
    public static void setThinkTankData(Context mContext, BaseViewHolder holder, ChatListBean bean, List<ChatListBean> chatListBeanList, String targetId, String conversationType, MMKV mmkv, UserInfoBean userInfoBean) {
        TextView timeTextView = holder.getView(R.id.time);
        RelativeLayout leftItemLayout = holder.getView(com.melnemex.huaxiang.R.id.rl_left_item);
        RoundedImageView leftHeadImg = holder.getView(com.melnemex.huaxiang.R.id.leftHead);
        TextView leftNameTv = holder.getView(com.melnemex.huaxiang.R.id.left_name);
        TextView leftTitle = holder.getView(com.melnemex.huaxiang.R.id.title_left);
        ImageView leftCover = holder.getView(com.melnemex.huaxiang.R.id.cover_left);//封面图
        ImageView leftPlay = holder.getView(com.melnemex.huaxiang.R.id.iv_play_left);//播放图标

        RelativeLayout rightItemLayout = holder.getView(com.melnemex.huaxiang.R.id.rl_right_item);
        RoundedImageView rightHeadImg = holder.getView(com.melnemex.huaxiang.R.id.rightHead);
        TextView rightTitle = holder.getView(com.melnemex.huaxiang.R.id.title_right);
        ImageView rightCover = holder.getView(com.melnemex.huaxiang.R.id.cover_right);
        ImageView rightPlay = holder.getView(com.melnemex.huaxiang.R.id.iv_play_right);

        TextView readStatusTv = holder.getView(com.melnemex.huaxiang.R.id.read_status);//是否阅读的布局
        ImageView groupReadStatusTv = holder.getView(com.melnemex.huaxiang.R.id.group_status);//群组是否阅读的布局

        // Both bubble containers are registered for click and long click, so the adapter's
        // item-child listeners receive taps on whichever side is visible.
        holder.addOnClickListener(com.melnemex.huaxiang.R.id.ll_thinkTank_left).addOnClickListener(com.melnemex.huaxiang.R.id.ll_thinkTank_right);
        holder.addOnLongClickListener(com.melnemex.huaxiang.R.id.ll_thinkTank_left).addOnLongClickListener(com.melnemex.huaxiang.R.id.ll_thinkTank_right);

        //添加时间
        if (holder.getAdapterPosition() == chatListBeanList.size() - 1) {
            // The last adapter position has no following entry to compare with, so its time is
            // always shown; this branch also keeps the get(position + 1) below within bounds.
            timeTextView.setVisibility(View.VISIBLE);
            timeTextView.setText(ImRongDateUtils.getConversationFormatDate(bean.getMsg().getSentTime(), mContext));
        } else if ((bean.getMsg().getSentTime() - chatListBeanList.get(holder.getAdapterPosition() + 1).getMsg().getSentTime()) > (300 * 1000)) {
            timeTextView.setVisibility(View.VISIBLE);
            timeTextView.setText(ImRongDateUtils.getConversationFormatDate(bean.getMsg().getSentTime(), mContext));
        } else {
            // Hidden explicitly because the recycled row may still show a label from an earlier
            // message.
            timeTextView.setVisibility(View.GONE);
        }

        //区分发件人（是否是自己的消息来分别加载布局）
        if (!bean.getMsg().getSenderUserId().equals(targetId)) {
            // Senders other than targetId use the left bubble; the right one is hidden so a
            // recycled row never shows both.
            rightItemLayout.setVisibility(View.GONE);
            leftItemLayout.setVisibility(View.VISIBLE);

            //区分数据加载
            if (!StringUtil.isSpace(mmkv.decodeString(bean.getMsg().getSenderUserId()))) {
                // The cached value holds the name before "&928&" and the avatar URL after it. A
                // value without the separator splits into one element, so the avatar loads an
                // empty URL.
                String[] split = mmkv.decodeString(bean.getMsg().getSenderUserId()).split("&928&");
                if (split.length > 1) {
                    GlideUtils.glideRoundedImage(mContext, split[1], leftHeadImg);
                } else {
                    GlideUtils.glideRoundedImage(mContext, "", leftHeadImg);
                }
            } else {
                // With no MMKV entry, the avatar comes from the Rong user cache; a null result
                // loads an empty avatar.
                UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(bean.getMsg().getSenderUserId());
                if (userInfo != null) {
                    GlideUtils.glideRoundedImage(mContext, String.valueOf(userInfo.getPortraitUri()), leftHeadImg);
                } else {
                    GlideUtils.glideRoundedImage(mContext, "", leftHeadImg);
                }
            }

            // Only a conversationType of exactly "group" shows the sender name, taken from the
            // part before the separator or from the Rong user name.
            if (conversationType.equals("group")) {
                if (!StringUtil.isSpace(mmkv.decodeString(bean.getMsg().getSenderUserId()))) {
                    leftNameTv.setText(mmkv.decodeString(bean.getMsg().getSenderUserId()).split("&928&")[0]);
                } else {
                    UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(bean.getMsg().getSenderUserId());
                    if (userInfo != null) {
                        leftNameTv.setText(userInfo.getName());
                    } else {
                        leftNameTv.setText("");
                    }
                }
                leftNameTv.setVisibility(View.VISIBLE);
            } else {
                leftNameTv.setVisibility(View.GONE);
            }

            // Title, cover and play icon are filled only for RongPrivateArticleMsgMessage content;
            // other content leaves them as they were.
            if (bean.getMsg().getContent() instanceof RongPrivateArticleMsgMessage) {
                RongPrivateArticleMsgMessage articleMsgMessage = (RongPrivateArticleMsgMessage) bean.getMsg().getContent();
                leftTitle.setText(articleMsgMessage.getTitle());

                if (StringUtil.isSpace(articleMsgMessage.getCover())) {
                    leftCover.setVisibility(View.GONE);
                } else {
                    leftCover.setVisibility(View.VISIBLE);
                    // mContext must be an Activity or this cast throws; loading is skipped once it
                    // is destroyed.
                    if (!GlideUtils.isDestroy((Activity) mContext)) {
                        GlideUtils.glidePicFail(mContext, articleMsgMessage.getCover(), leftCover);
                    }
                    //根据标记判断是视频还是音频
                    if (articleMsgMessage.getArticleType().equals("2")) {
                        //视频
                        leftPlay.setVisibility(View.VISIBLE);
                    } else {
                        //音频
                        leftPlay.setVisibility(View.GONE);
                    }
                }
            }

        } else {
            // Messages sent by targetId use the right bubble, whose avatar needs
            // userInfoBean.getData() to be non-null.
            rightItemLayout.setVisibility(View.VISIBLE);
            leftItemLayout.setVisibility(View.GONE);

            //头像
            GlideUtils.glideRoundedImage(mContext, userInfoBean.getData().getAvatar(), rightHeadImg);

            // In private chats, a SENT status shows "未读" in blue and READ shows "已读" in grey. Any
            // other status hides the label.
            if (bean.getMsg().getConversationType() == Conversation.ConversationType.PRIVATE) {//私聊(加载是否阅读)
                groupReadStatusTv.setVisibility(View.GONE);
                if (bean.getMsg().getSentStatus().name().equals("SENT")) {
                    readStatusTv.setVisibility(View.VISIBLE);
                    readStatusTv.setText("未读");
                    readStatusTv.setTextColor(mContext.getResources().getColor(com.melnemex.huaxiang.R.color.colorBlue_1784FF));
                } else if (bean.getMsg().getSentStatus().name().equals("READ")) {
                    readStatusTv.setVisibility(View.VISIBLE);
                    readStatusTv.setText("已读");
                    readStatusTv.setTextColor(mContext.getResources().getColor(com.melnemex.huaxiang.R.color.color_Gray_888888));
                } else {
                    readStatusTv.setVisibility(View.GONE);
                }
            } else if (bean.getMsg().getConversationType() == Conversation.ConversationType.GROUP) {//群聊（加载是否已读的布局）
                // Group chats swap the text label for the group read-status icon.
                readStatusTv.setVisibility(View.GONE);
                groupReadStatusTv.setVisibility(View.VISIBLE);
            }

            // Same article rendering as the left side, written to the right-hand views.
            if (bean.getMsg().getContent() instanceof RongPrivateArticleMsgMessage) {
                RongPrivateArticleMsgMessage articleMsgMessage = (RongPrivateArticleMsgMessage) bean.getMsg().getContent();
                rightTitle.setText(articleMsgMessage.getTitle());

                if (StringUtil.isSpace(articleMsgMessage.getCover())) {
                    rightCover.setVisibility(View.GONE);
                } else {
                    rightCover.setVisibility(View.VISIBLE);
                    if (!GlideUtils.isDestroy((Activity) mContext)) {
                        GlideUtils.glidePicFail(mContext, articleMsgMessage.getCover(), rightCover);
                    }
                    //根据标记判断是视频还是音频
                    if (articleMsgMessage.getArticleType().equals("2")) {
                        //视频
                        rightPlay.setVisibility(View.VISIBLE);
                    } else {
                        //音频
                        rightPlay.setVisibility(View.GONE);
                    }
                }
            }

        }
    }
}
