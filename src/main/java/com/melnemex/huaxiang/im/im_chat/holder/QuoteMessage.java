/*
 * Binds one quote-reply row: a ReferenceMessage that carries the sender's new text plus an earlier
 * quoted message. setQuoteData decides timestamp visibility from the next list item, then picks
 * the left layout for other users' messages or the right layout for the current user's. It fills
 * avatar and name from the MMKV cache or RongUserInfoManager, renders the reply text through
 * TextRender, and builds a preview of the quoted content whose form depends on the quoted
 * message's class. For own messages it also shows a read label in private chats or a status icon
 * in group chats. Both sides run the same preview logic against separate view sets, the right-hand
 * ones named with a _right suffix.
 */
package com.melnemex.huaxiang.im.im_chat.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.im_chat.bean.ChatListBean;
import com.melnemex.huaxiang.im.im_chat.custom_message.BusinessCard_Message;
import com.melnemex.huaxiang.im.im_chat.custom_message.RongCustomMessage;
import com.melnemex.huaxiang.im.im_chat.utils.TextRender;
import io.rong.imkit.userinfo.RongUserInfoManager;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.ImRongDateUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mmkv.MMKV;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.ReferenceMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;

import java.util.List;

public class QuoteMessage {

    /**
     * SetTextI18n is suppressed because several labels are built by concatenation, such as the
     * quoted author plus ":" and the "[名片]" or "[学习]" prefixes. messageAdapter must be the list
     * backing the adapter, indexed by the holder's adapter position. conversationId is only
     * compared with "group", and kv maps a sender id to its cached profile string.
     */
    @SuppressLint("SetTextI18n")
    public static void setQuoteData(Context context,
                                    BaseViewHolder helper,
                                    final ChatListBean chatMessage,
                                    List<ChatListBean> messageAdapter,
                                    String userId,
                                    String conversationId,
                                    MMKV kv, UserInfoBean userInfoBean) {
        TextView time = helper.getView(butterknife.R.id.time);
        RelativeLayout leftLayout = helper.getView(R.id.rl_left_item);
        RoundedImageView leftHead = helper.getView(R.id.leftHead);
        TextView leftText = helper.getView(R.id.left_content);
        TextView leftName = helper.getView(R.id.left_name);
        // Quote preview views for received messages: quoteName holds the quoted author, quoteType
        // a one-line summary, quotePic a thumbnail, quotePlay a play icon for video, and
        // quoteClick an overlay that is shown only for picture-style previews.
        TextView quoteName = helper.getView(R.id.quote_name);
        TextView quoteType = helper.getView(R.id.quote_type);
        RoundedImageView quotePic = helper.getView(R.id.quote_pic);
        ImageView quotePlay = helper.getView(R.id.quote_play);
        RelativeLayout quoteClick = helper.getView(R.id.quote_click);

        RelativeLayout rightLayout = helper.getView(R.id.rl_right_item);
        RoundedImageView rightHead = helper.getView(R.id.rightHead);
        TextView rightText = helper.getView(R.id.rightContent);
        TextView readStatus = helper.getView(R.id.read_status);
        ImageView groupStatus = helper.getView(R.id.group_status);

        // The same five preview views for the current user's own messages; the right branch writes
        // only to these.
        TextView quoteNameRight = helper.getView(R.id.quote_name_right);
        TextView quoteTypeRight = helper.getView(R.id.quote_type_right);
        RoundedImageView quotePicRight = helper.getView(R.id.quote_pic_right);
        ImageView quotePlayRight = helper.getView(R.id.quote_play_right);
        RelativeLayout quoteClickRight = helper.getView(R.id.quote_click_right);

        // The avatar, group status icon and both quote areas are only registered by id here; the
        // adapter's item-child listeners decide what a click does.
        helper.addOnClickListener(R.id.leftHead).
                addOnClickListener(R.id.group_status)
                .addOnClickListener(R.id.ll_quote_click)
                .addOnClickListener(R.id.ll_quote_click_Right);

        // The last item always shows its time. Any other item shows it only when it was sent more
        // than 300000 ms after the item at the next position: a gap of 400000 ms shows, and 200000
        // ms hides. GONE is set explicitly because rows are reused.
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

        if (!chatMessage.getMsg().getSenderUserId().equals(userId)) {
            rightLayout.setVisibility(View.GONE);
            leftLayout.setVisibility(View.VISIBLE);

            // Cached user info is stored as "name&928&avatar"
            if (!StringUtil.isSpace(kv.decodeString(chatMessage.getMsg().getSenderUserId()))) {
                // A cached "name&928&url" splits into two parts and index 1 is the avatar URL. A
                // value without the separator loads an empty string instead.
                String[] split = kv.decodeString(chatMessage.getMsg().getSenderUserId()).split("&928&");
                if (split.length > 1) {
                    GlideUtils.glideRoundedImage(context, split[1], leftHead);
                } else {
                    GlideUtils.glideRoundedImage(context, "", leftHead);
                }
            } else {
                // With no cache entry the avatar comes from RongUserInfoManager; when it returns
                // null, an empty avatar is loaded.
                UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(chatMessage.getMsg().getSenderUserId());
                if (userInfo != null) {
                    GlideUtils.glideRoundedImage(context, String.valueOf(userInfo.getPortraitUri()), leftHead);
                } else {
                    GlideUtils.glideRoundedImage(context, "", leftHead);
                }
            }

            // Names appear only in group conversations, taken from the text before the separator
            // or from RongUserInfoManager when nothing is cached.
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

            if (chatMessage.getMsg().getContent() instanceof ReferenceMessage) {
                ReferenceMessage content = (ReferenceMessage) chatMessage.getMsg().getContent();

                // A blank reply text clears the view explicitly so a reused row cannot keep an
                // older message's text. Otherwise the text is passed through
                // TextRender.renderChatMessage before display.
                if (!StringUtil.isSpace(content.getEditSendText())) {
                    leftText.setText(TextRender.renderChatMessage(context, content.getEditSendText()));
                } else {
                    leftText.setText("");
                }

                // The author line is looked up from the user id stored in the ReferenceMessage,
                // with ":" appended. When the lookup returns null or a blank name the line is
                // emptied.
                UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(content.getUserId());
                if (userInfo != null && !StringUtil.isSpace(userInfo.getName())) {
                    quoteName.setText(userInfo.getName() + ":");
                } else {
                    quoteName.setText("");
                }

                // Show the quoted message according to its type
                if (content.getReferenceContent() instanceof TextMessage) {
                    TextMessage textMessage = (TextMessage) content.getReferenceContent();
                    quotePic.setVisibility(View.GONE);
                    quoteType.setVisibility(View.VISIBLE);
                    quotePlay.setVisibility(View.GONE);
                    quoteClick.setVisibility(View.GONE);
                    quoteType.setText(textMessage.getContent());
                } else if (content.getReferenceContent() instanceof ImageMessage) {
                    // An image quote shows its remote URI as a thumbnail and makes the overlay
                    // visible, with no summary line.
                    ImageMessage imageMessage = (ImageMessage) content.getReferenceContent();
                    quotePic.setVisibility(View.VISIBLE);
                    quoteType.setVisibility(View.GONE);
                    quotePlay.setVisibility(View.GONE);
                    quoteClick.setVisibility(View.VISIBLE);
                    GlideUtils.glideRoundedImage(context, String.valueOf(imageMessage.getRemoteUri()), quotePic);
                } else if (content.getReferenceContent() instanceof FileMessage) {
                    // A file quote shows only the file name in the summary line.
                    FileMessage fileMessage = (FileMessage) content.getReferenceContent();
                    quotePic.setVisibility(View.GONE);
                    quoteType.setVisibility(View.VISIBLE);
                    quotePlay.setVisibility(View.GONE);
                    quoteClick.setVisibility(View.GONE);
                    quoteType.setText(fileMessage.getName());
                } else if (content.getReferenceContent() instanceof BusinessCard_Message) {
                    BusinessCard_Message request = (BusinessCard_Message) content.getReferenceContent();
                    quotePic.setVisibility(View.VISIBLE);
                    quoteType.setVisibility(View.VISIBLE);
                    quotePlay.setVisibility(View.GONE);
                    quoteClick.setVisibility(View.VISIBLE);
                    // Card content is only parsed when it looks like JSON
                    if (request.getContent().contains("{") && request.getContent().contains("}")) {
                        JSONObject object = JSON.parseObject(request.getContent());
                        quoteType.setText("[名片]" + object.getString("name"));
                        GlideUtils.glideRoundedImage(context, object.getString("avatar"), quotePic);
                    } else {
                        quoteType.setText("[名片]");
                        quoteType.setVisibility(View.GONE);
                        GlideUtils.glideRoundedImage(context, "", quotePic);
                    }
                } else if (content.getReferenceContent() instanceof SightMessage) {
                    // A video quote shows its thumbnail URI with the play icon and overlay on top,
                    // and no summary line.
                    SightMessage sightMessage = (SightMessage) content.getReferenceContent();
                    quotePic.setVisibility(View.VISIBLE);
                    quoteType.setVisibility(View.GONE);
                    quotePlay.setVisibility(View.VISIBLE);
                    quoteClick.setVisibility(View.VISIBLE);
                    GlideUtils.glideRoundedImage(context, String.valueOf(sightMessage.getThumbUri()), quotePic);
                } else if (content.getReferenceContent() instanceof RongCustomMessage) {
                    // A RongCustomMessage quote is summarised as "[学习]" followed by its title,
                    // with no picture.
                    RongCustomMessage customMessage = (RongCustomMessage) content.getReferenceContent();
                    quotePic.setVisibility(View.GONE);
                    quoteType.setVisibility(View.VISIBLE);
                    quotePlay.setVisibility(View.GONE);
                    quoteClick.setVisibility(View.GONE);
                    quoteType.setText("[学习]" + customMessage.getTitle());
                } else {
                    // Any other quoted type hides the whole preview, leaving only the author line.
                    quotePic.setVisibility(View.GONE);
                    quoteType.setVisibility(View.GONE);
                    quotePlay.setVisibility(View.GONE);
                    quoteClick.setVisibility(View.GONE);
                }
            }

        } else {
            rightLayout.setVisibility(View.VISIBLE);
            leftLayout.setVisibility(View.GONE);

            // Own messages always use the avatar from the logged-in user's profile rather than the
            // cache.
            GlideUtils.glideRoundedImage(context, userInfoBean.getData().getAvatar(), rightHead);

            // In private chats the read label follows the sent status name: SENT shows "未读" in
            // blue, READ shows "已读" in grey, and any other status hides the label. Group chats
            // hide the label and show the group status icon. Other conversation types leave both
            // views as they were.
            if (chatMessage.getMsg().getConversationType() == Conversation.ConversationType.PRIVATE) {
                groupStatus.setVisibility(View.GONE);
                if (chatMessage.getMsg().getSentStatus().name().equals("SENT")) {
                    readStatus.setVisibility(View.VISIBLE);
                    readStatus.setText("未读");
                    readStatus.setTextColor(context.getResources().getColor(R.color.colorBlue_1784FF));
                } else if (chatMessage.getMsg().getSentStatus().name().equals("READ")) {
                    readStatus.setVisibility(View.VISIBLE);
                    readStatus.setText("已读");
                    readStatus.setTextColor(context.getResources().getColor(R.color.color_Gray_888888));
                } else {
                    readStatus.setVisibility(View.GONE);
                }
            } else if (chatMessage.getMsg().getConversationType() == Conversation.ConversationType.GROUP) {
                readStatus.setVisibility(View.GONE);
                groupStatus.setVisibility(View.VISIBLE);
            }

            // Mirrors the received-message preview above, writing the reply text, quoted author
            // and preview into the right-hand views.
            if (chatMessage.getMsg().getContent() instanceof ReferenceMessage) {
                ReferenceMessage content = (ReferenceMessage) chatMessage.getMsg().getContent();

                // A blank reply text clears rightText so that reused rows show nothing stale.
                if (!StringUtil.isSpace(content.getEditSendText())) {
                    rightText.setText(TextRender.renderChatMessage(context, content.getEditSendText()));
                } else {
                    rightText.setText("");
                }

                // The quoted author comes from the ReferenceMessage's user id, as on the left
                // side, and is blank when unknown.
                UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(content.getUserId());
                if (userInfo != null && !StringUtil.isSpace(userInfo.getName())) {
                    quoteNameRight.setText(userInfo.getName() + ":");
                } else {
                    quoteNameRight.setText("");
                }

                // Show the quoted message according to its type
                if (content.getReferenceContent() instanceof TextMessage) {
                    TextMessage textMessage = (TextMessage) content.getReferenceContent();
                    quotePicRight.setVisibility(View.GONE);
                    quoteTypeRight.setVisibility(View.VISIBLE);
                    quotePlayRight.setVisibility(View.GONE);
                    quoteClickRight.setVisibility(View.GONE);
                    quoteTypeRight.setText(textMessage.getContent());
                } else if (content.getReferenceContent() instanceof ImageMessage) {
                    ImageMessage imageMessage = (ImageMessage) content.getReferenceContent();
                    quotePicRight.setVisibility(View.VISIBLE);
                    quoteTypeRight.setVisibility(View.GONE);
                    quotePlayRight.setVisibility(View.GONE);
                    quoteClickRight.setVisibility(View.VISIBLE);
                    GlideUtils.glideRoundedImage(context, String.valueOf(imageMessage.getRemoteUri()), quotePicRight);
                } else if (content.getReferenceContent() instanceof FileMessage) {
                    FileMessage fileMessage = (FileMessage) content.getReferenceContent();
                    quotePicRight.setVisibility(View.GONE);
                    quoteTypeRight.setVisibility(View.VISIBLE);
                    quotePlayRight.setVisibility(View.GONE);
                    quoteClickRight.setVisibility(View.GONE);
                    quoteTypeRight.setText(fileMessage.getName());
                } else if (content.getReferenceContent() instanceof BusinessCard_Message) {
                    // The same brace check guards the card JSON parse here. Content without both
                    // braces keeps the picture view visible but hides the summary.
                    BusinessCard_Message request = (BusinessCard_Message) content.getReferenceContent();
                    quotePicRight.setVisibility(View.VISIBLE);
                    quoteTypeRight.setVisibility(View.VISIBLE);
                    quotePlayRight.setVisibility(View.GONE);
                    quoteClickRight.setVisibility(View.VISIBLE);
                    // Card content is only parsed when it looks like JSON
                    if (request.getContent().contains("{") && request.getContent().contains("}")) {
                        JSONObject object = JSON.parseObject(request.getContent());
                        quoteTypeRight.setText("[名片]" + object.getString("name"));
                        GlideUtils.glideRoundedImage(context, object.getString("avatar"), quotePicRight);
                    } else {
                        quoteTypeRight.setText("[名片]");
                        quoteTypeRight.setVisibility(View.GONE);
                        GlideUtils.glideRoundedImage(context, "", quotePicRight);
                    }
                } else if (content.getReferenceContent() instanceof SightMessage) {
                    SightMessage sightMessage = (SightMessage) content.getReferenceContent();
                    quotePicRight.setVisibility(View.VISIBLE);
                    quoteTypeRight.setVisibility(View.GONE);
                    quotePlayRight.setVisibility(View.VISIBLE);
                    quoteClickRight.setVisibility(View.VISIBLE);
                    GlideUtils.glideRoundedImage(context, String.valueOf(sightMessage.getThumbUri()), quotePicRight);
                } else if (content.getReferenceContent() instanceof RongCustomMessage) {
                    RongCustomMessage customMessage = (RongCustomMessage) content.getReferenceContent();
                    quotePicRight.setVisibility(View.GONE);
                    quoteTypeRight.setVisibility(View.VISIBLE);
                    quotePlayRight.setVisibility(View.GONE);
                    quoteClickRight.setVisibility(View.GONE);
                    quoteTypeRight.setText("[学习]" + customMessage.getTitle());
                } else {
                    // Unknown quoted types hide every right-hand preview view.
                    quotePicRight.setVisibility(View.GONE);
                    quoteTypeRight.setVisibility(View.GONE);
                    quotePlayRight.setVisibility(View.GONE);
                    quoteClickRight.setVisibility(View.GONE);
                }
            }

        }
    }

}
