/*
 * Binds one notice row in a chat list, using the left layout for notices from other users and the
 * right layout for the current user's own. setNoticeData first decides whether the row shows a
 * timestamp by comparing it with the next list item. It then fills the avatar and name from the
 * MMKV cache or RongUserInfoManager. For received notices it asks the server whether the current
 * user has already acknowledged the notice. The acknowledgement label's text doubles as its state:
 * the click handler only posts while it reads "收到", and both server callbacks rewrite it to "已收到".
 */
package com.melnemex.huaxiang.im.im_chat.holder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.bean.GroupNewsBean;
import com.melnemex.huaxiang.im.im_chat.bean.ChatListBean;
import com.melnemex.huaxiang.im.im_chat.custom_message.NoticeMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.GroupMapper;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.ImRongDateUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mmkv.MMKV;

import io.rong.imlib.model.UserInfo;

import java.util.List;

public class NoticeMessageHolder {

    /**
     * Reads views through the holder and must index messageAdapter by the holder's adapter
     * position, so the list must be the one backing the adapter. conversationId is only compared
     * with "group". kv maps a sender id to its cached profile string, and userInfoBean supplies
     * the current user's own avatar.
     */
    public static void setNoticeData(Context context,
                                     BaseViewHolder helper,
                                     final ChatListBean chatMessage,
                                     List<ChatListBean> messageAdapter,
                                     String userId,
                                     String conversationId,
                                     MMKV kv,
                                     UserInfoBean userInfoBean) {
        TextView time = helper.getView(butterknife.R.id.time);
        RelativeLayout
                leftLayout = helper.getView(R.id.rl_left_item);
        RoundedImageView leftHead = helper.getView(R.id.leftHead);
        TextView leftName = helper.getView(R.id.left_name);
        TextView leftStatus = helper.getView(R.id.receiver_status);
        TextView leftText = helper.getView(R.id.left_content);

        RelativeLayout rightLayout = helper.getView(R.id.rl_right_item);
        RoundedImageView rightHead = helper.getView(R.id.rightHead);
        TextView rightText = helper.getView(R.id.rightContent);

        // Clicks and long-clicks are only registered by view id with the adapter; what they do is
        // decided in the adapter's item listeners, not here.
        helper.addOnClickListener(R.id.leftHead)
                .addOnClickListener(R.id.receiver_look)
                .addOnClickListener(R.id.receiver_look_right);

        helper.addOnLongClickListener(R.id.left_content)
                .addOnLongClickListener(R.id.rightContent);

        // The last item always shows its time. Any other item shows it only when its sent time is
        // more than 300000 ms (1000 * 60 * 5) after the item at the next position: 10:06:00
        // against 10:00:00 gives 360000 and shows, while 10:04:00 gives 240000 and hides. GONE is
        // set explicitly because row views are reused between binds.
        if (helper.getAdapterPosition() == messageAdapter.size() - 1) {
            time.setVisibility(View.VISIBLE);
            time.setText(ImRongDateUtils.getConversationFormatDate(chatMessage.getMsg().getSentTime(), context));
        } else {
            if (chatMessage.getMsg().getSentTime() - messageAdapter.get(helper.getAdapterPosition() + 1).getMsg().getSentTime() > 1000 * 60 * 5) {
                time.setVisibility(View.VISIBLE);
                time.setText(ImRongDateUtils.getConversationFormatDate(chatMessage.getMsg().getSentTime(), context));
            } else {
                time.setVisibility(View.GONE);
            }
        }

        // A sender id different from userId means someone else sent the notice, so only the left
        // layout is shown.
        if (!chatMessage.getMsg().getSenderUserId().equals(userId)) {
            leftLayout.setVisibility(View.VISIBLE);
            rightLayout.setVisibility(View.GONE);

            // Cached user info is stored as "name&928&avatar"
            if (!StringUtil.isSpace(kv.decodeString(chatMessage.getMsg().getSenderUserId()))) {
                // A cached "name&928&url" splits into two parts and index 1 is the avatar. A
                // cached value without the separator gives one part, and the avatar is then loaded
                // with an empty string.
                String[] split = kv.decodeString(chatMessage.getMsg().getSenderUserId()).split("&928&");
                if (split.length > 1) {
                    GlideUtils.glideRoundedImage(context, split[1], leftHead);
                } else {
                    GlideUtils.glideRoundedImage(context, "", leftHead);
                }
            } else {
                // With no cache entry the avatar comes from RongUserInfoManager; if it returns
                // null, the avatar is loaded with an empty string.
                UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(chatMessage.getMsg().getSenderUserId());
                if (userInfo != null) {
                    GlideUtils.glideRoundedImage(context, String.valueOf(userInfo.getPortraitUri()), leftHead);
                } else {
                    GlideUtils.glideRoundedImage(context, "", leftHead);
                }
            }

            // Sender names are shown only in group conversations. The cached name is the part
            // before the separator, or the whole string when there is none.
            if (conversationId.equals("group")) {
                if (!StringUtil.isSpace(kv.decodeString(chatMessage.getMsg().getSenderUserId()))) {
                    leftName.setText(kv.decodeString(chatMessage.getMsg().getSenderUserId()).split("&928&")[0]);
                } else {
                    UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(chatMessage.getMsg().getSenderUserId());
                    if (userInfo != null) {
                        leftName.setText(userInfo.getName());
                    } else {
                        leftName.setText("");
                    }
                }
                leftName.setVisibility(View.VISIBLE);
            } else {
                leftName.setVisibility(View.GONE);
            }

            if (chatMessage.getMsg().getContent() instanceof NoticeMessage) {
                NoticeMessage content = (NoticeMessage) chatMessage.getMsg().getContent();
                leftText.setText(content.getContent());

                // The lookup body carries the message's target id as groupId and the notice's own
                // id as newsId; the click handler below builds the same pair.
                JSONObject object = new JSONObject();
                object.put("groupId", chatMessage.getMsg().getTargetId());
                object.put("newsId", content.getNewId());
                leftStatus.setTag(R.id.receiver_status, chatMessage);
                GroupMapper.lookGroupNews(object.toString(), new OkGoStringCallBack<GroupNewsBean>(context, GroupNewsBean.class, false) {
                    @Override
                    protected void onSuccess2Bean(GroupNewsBean groupNewsBean) {
                        if (leftStatus.getTag(R.id.receiver_status) != chatMessage) {
                            return;
                        }
                        if (groupNewsBean.getData() != null) {
                            leftStatus.setText("收到");
                            leftStatus.setTextColor(context.getResources().getColor(R.color.colorWhite));
                            leftStatus.setBackgroundResource(R.drawable.btn_shape);
                            // Scans the read users. The first entry whose userId equals the
                            // current user sets "已收到" with dark text and no background, then
                            // returns. Otherwise the label keeps the "收到" button style. With
                            // null data the label keeps its previous text and style.
                            for (int i = 0; i < groupNewsBean.getData().getReadUser().size(); i++) {
                                if (groupNewsBean.getData().getReadUser().get(i).getUserId().equals(userId)) {
                                    leftStatus.setText("已收到");
                                    leftStatus.setTextColor(context.getResources().getColor(R.color.color_Black_333333));
                                    leftStatus.setBackground(null);
                                    return;
                                } else {
                                    leftStatus.setText("收到");
                                    leftStatus.setTextColor(context.getResources().getColor(R.color.colorWhite));
                                    leftStatus.setBackgroundResource(R.drawable.btn_shape);
                                }
                            }
                        }
                    }
                });

                // Only the label's text is checked. A click while it reads "收到" posts the
                // groupId/newsId body to getGroupNews, and a successful reply switches the label
                // to "已收到". Once switched, further clicks send nothing.
                leftStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (leftStatus.getText().toString().equals("收到")) {
                            JSONObject object = new JSONObject();
                            object.put("groupId", chatMessage.getMsg().getTargetId());
                            object.put("newsId", content.getNewId());
                            GroupMapper.getGroupNews(object.toString(), new OkGoStringCallBack<BaseBean>(context, BaseBean.class, false) {
                                @Override
                                protected void onSuccess2Bean(BaseBean baseBean) {
                                    leftStatus.setText("已收到");
                                    leftStatus.setTextColor(context.getResources().getColor(R.color.color_Black_333333));
                                    leftStatus.setBackground(null);
                                }
                            });
                        }
                    }
                });
            }
        } else {
            // Own notices show the avatar from the logged-in user's profile and the notice text,
            // reading the content directly as a NoticeMessage.
            leftLayout.setVisibility(View.GONE);
            rightLayout.setVisibility(View.VISIBLE);

            GlideUtils.glideRoundedImage(context, userInfoBean.getData().getAvatar(), rightHead);
            NoticeMessage noticeMessage = (NoticeMessage) chatMessage.getMsg().getContent();
            rightText.setText(noticeMessage.getContent());
        }
    }

}
