/*
 * Binds one text-message row of a chat list built on a BaseViewHolder, choosing between a left
 * bubble and a right bubble by comparing the sender id with mTargetId. It decides whether to show
 * a timestamp by comparing this entry with the one at the next position. It resolves the left
 * avatar and name from an MMKV cache before falling back to RongUserInfoManager. The text is shown
 * either as rendered plain text or as a link card, whose details come from the message extra or
 * are fetched through RongImMapper and written back as the extra. For the right bubble it also
 * maps the sent status onto a read label, a group icon, a progress bar and an error icon; context
 * must be an Activity because the Glide paths cast it.
 */
package com.melnemex.huaxiang.im.im_chat.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.im_chat.bean.ChatListBean;
import com.melnemex.huaxiang.im.im_chat.bean.LinkContentBean;
import com.melnemex.huaxiang.im.im_chat.utils.AutoLinKTextViewUtil;
import com.melnemex.huaxiang.im.im_chat.utils.TextRender;
import io.rong.imkit.userinfo.RongUserInfoManager;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.RongImMapper;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.ImRongDateUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mmkv.MMKV;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.List;

/**
 * Holds a single static bind method and keeps no state; every view and value it needs is passed in
 * on each call.
 */
public class TextMessageHolder {


    /**
     * mMessages must be the adapter's current list so the position read from helper indexes it,
     * mmkv holds cached strings keyed by user id, and userInfo supplies the avatar for right-hand
     * rows. Most branches set the visibility of both alternatives explicitly, because rows are
     * recycled and would otherwise keep the look of the previous message.
     */
    public static void setTextData(Context context, BaseViewHolder helper, ChatListBean message, List<ChatListBean> mMessages, String mTargetId, String mConversationType, MMKV mmkv, UserInfoBean userInfo) {
        // Views for both bubble sides are looked up on every bind, but only one side is made
        // visible per row.
        TextView time = helper.getView(R.id.time);
        RelativeLayout rl_left_item = helper.getView(R.id.rl_left_item);
        RoundedImageView leftHead = helper.getView(R.id.leftHead);
        TextView left_content = helper.getView(R.id.left_content);
        TextView left_name = helper.getView(R.id.left_name);

        LinearLayout rl_link = helper.getView(R.id.rl_link);
        TextView tv_link = helper.getView(R.id.tv_link);
        RoundedImageView iv_link = helper.getView(R.id.iv_link);
        LinearLayout ll_bottom = helper.getView(R.id.ll_bottom);
        TextView link_bottom = helper.getView(R.id.link_bottom);

        ImageView copy = helper.getView(R.id.copy);

        RelativeLayout rl_right_item = helper.getView(R.id.rl_right_item);
        RoundedImageView rightHead = helper.getView(R.id.rightHead);
        TextView rightContent = helper.getView(R.id.rightContent);
        TextView read_status = helper.getView(R.id.read_status);
        ImageView group_status = helper.getView(R.id.group_status);

        LinearLayout rl_linkRight = helper.getView(R.id.rl_linkRight);
        TextView tv_link_Right = helper.getView(R.id.tv_link_Right);
        RoundedImageView iv_link_Right = helper.getView(R.id.iv_link_Right);
        LinearLayout ll_bottom_right = helper.getView(R.id.ll_bottom_right);
        TextView link_bottom_right = helper.getView(R.id.link_bottom_right);
        ImageView copy_right = helper.getView(R.id.copy_right);
        ProgressBar mProgressBar = helper.getView(R.id.progressbar);
        ImageView error = helper.getView(R.id.error);
        TextView tvHint = helper.getView(R.id.tv_hint);
        rl_link.setTag(R.id.rl_link, message.getMsg().getMessageId());
        rl_linkRight.setTag(R.id.rl_linkRight, message.getMsg().getMessageId());

        // These ids route long-presses and clicks to the adapter's child listeners, so the text
        // bubbles, avatar, group icon, link cards, copy buttons and error icon are handled outside
        // this method.
        helper.addOnLongClickListener(R.id.left_content).addOnLongClickListener(R.id.rightContent);
        helper.addOnClickListener(R.id.leftHead)
                .addOnClickListener(R.id.group_status)
                .addOnClickListener(R.id.rl_link)
                .addOnClickListener(R.id.rl_linkRight).addOnClickListener(R.id.copy)
                .addOnClickListener(R.id.copy_right)
                .addOnClickListener(R.id.error);
        // The last position has no following entry to compare with, so it always shows its time;
        // testing it first also keeps the get(position + 1) below in range.
        if (helper.getAdapterPosition() == mMessages.size() - 1) {
            time.setVisibility(View.VISIBLE);
            time.setText(ImRongDateUtils.getConversationFormatDate(message.getMsg().getSentTime(), context));
        } else {
            // The time shows only when this message was sent more than 300000 ms after the entry
            // at the next position. For example, 10:06:00 against 10:00:30 gives 330000 and shows
            // it, while 10:04:00 against 10:00:30 gives 210000 and hides it. A gap of exactly
            // 300000 also hides it.
            if (message.getMsg().getSentTime() - mMessages.get(helper.getAdapterPosition() + 1).getMsg().getSentTime() > 300000) {
                time.setVisibility(View.VISIBLE);
                time.setText(ImRongDateUtils.getConversationFormatDate(message.getMsg().getSentTime(), context));
            } else {
                time.setVisibility(View.GONE);
            }
        }
        // Any sender other than mTargetId takes the left layout with an avatar and an optional
        // name; only messages from mTargetId take the right layout with status indicators.
        if (!message.getMsg().getSenderUserId().equals(mTargetId)) {
            rl_right_item.setVisibility(View.GONE);
            rl_left_item.setVisibility(View.VISIBLE);
            // cached member entry is "name&928&avatar"
            if (!StringUtil.isSpace(mmkv.decodeString(message.getMsg().getSenderUserId()))) {
                // The cached string is decoded again rather than reused from the test above. An
                // entry without the separator splits into one element, so the else branch loads an
                // empty avatar URL.
                String[] data = mmkv.decodeString(message.getMsg().getSenderUserId()).split("&928&");
                if (data.length > 1) {
                    GlideUtils.glideRoundedImage(context, data[1], leftHead);
                } else {
                    GlideUtils.glideRoundedImage(context, "", leftHead);
                }
            } else {
                // With no cached entry the avatar comes from RongUserInfoManager; when that
                // returns null, an empty avatar URL is loaded.
                UserInfo userInfo1 = RongUserInfoManager.getInstance().getUserInfo(message.getMsg().getSenderUserId());
                if (userInfo1 != null) {
                    // String.valueOf turns a null portrait Uri into the text "null" rather than
                    // throwing.
                    GlideUtils.glideRoundedImage(context, String.valueOf(userInfo1.getPortraitUri()), leftHead);
                } else {
                    GlideUtils.glideRoundedImage(context, "", leftHead);
                }
            }
            MessageContent msg2 = message.getMsg().getContent();
            // Content that is not a TextMessage skips every text and link view update in this
            // branch.
            if (msg2 instanceof TextMessage) {
                TextMessage content = (TextMessage) msg2;
                if (!StringUtil.isSpace(content.getContent())) {
                    // The card is used only when getLinkMsg yields exactly one entry and that
                    // entry equals the whole content. Content with other text around that entry,
                    // or with two entries, goes to the plain-text branch.
                    if (TextRender.getLinkMsg(content.getContent()).size() == 1 && TextRender.getLinkMsg(content.getContent()).get(0).equals(content.getContent())) {
                        rl_link.setVisibility(View.VISIBLE);
                        left_content.setVisibility(View.GONE);
                        // A non-blank extra is parsed as a stored LinkContentBean, so no network
                        // request is made for this message.
                        if (!StringUtil.isSpace(message.getMsg().getExtra())) {
                            try {
                                // Any exception thrown while parsing or filling the card is caught
                                // below and ends the card update at that point.
                                LinkContentBean linkContentBean = JSON.parseObject(message.getMsg().getExtra(), LinkContentBean.class);
                                // With data present, the card shows the title, or the raw content
                                // when the title is blank, then an icon and the raw content in the
                                // bottom line.
                                if (linkContentBean.getData() != null) {
                                    ll_bottom.setVisibility(View.VISIBLE);
                                    if (StringUtil.isSpace(linkContentBean.getData().getTitle())) {
                                        tv_link.setText(content.getContent());
                                    } else {
                                        tv_link.setText(linkContentBean.getData().getTitle());
                                    }
                                    if (StringUtil.isSpace(linkContentBean.getData().getIconUrl())) {
                                        // isDestroy keeps Glide.with from running against a
                                        // destroyed activity; the cast requires context to be an
                                        // Activity.
                                        if (!GlideUtils.isDestroy((Activity) context)) {
                                            Glide.with(context).load(R.mipmap.link_icon).into(iv_link);
                                        }
                                    } else {
                                        if (!GlideUtils.isDestroy((Activity) context)) {
                                            // error(...) swaps in the bundled link icon when
                                            // loading the remote icon fails.
                                            Glide.with(context).load(linkContentBean.getData().getIconUrl()).error(R.mipmap.link_icon).into(iv_link);
                                        }
                                    }
                                    link_bottom.setText(content.getContent());
                                } else {
                                    // Without data, the card shows the raw content as its title
                                    // and the bundled icon, and it hides the bottom line.
                                    tv_link.setText(content.getContent());
                                    if (!GlideUtils.isDestroy((Activity) context)) {
                                        Glide.with(context).load(R.mipmap.link_icon).into(iv_link);
                                    }
                                    ll_bottom.setVisibility(View.GONE);
                                }

                            } catch (Exception e) {

                            }
                        } else {
                            // The request body is a JSON object holding the raw content under the
                            // key "url".
                            JSONObject di_msg = new JSONObject();
                            di_msg.put("url", content.getContent());
                            RongImMapper.getLinkContent(di_msg.toString(), new OkGoStringCallBack<LinkContentBean>(context, LinkContentBean.class, Boolean.FALSE) {
                                @Override
                                protected void onSuccess2Bean(LinkContentBean bean) {
                                    // The fetched bean is serialized and stored as the message
                                    // extra, so the next bind of this message takes the parse
                                    // branch above. Both result callbacks are empty, so a failed
                                    // store goes unreported and the card is still filled below.
                                    String jsonString = JSON.toJSONString(bean);
                                    RongIMClient.getInstance().setMessageExtra(message.getMsg().getMessageId(), jsonString, new RongIMClient.ResultCallback<Boolean>() {
                                        @Override
                                        public void onError(RongIMClient.ErrorCode e) {
                                        }

                                        @Override
                                        public void onSuccess(Boolean aBoolean) {
                                        }
                                    });
                                    if (!Integer.valueOf(message.getMsg().getMessageId()).equals(rl_link.getTag(R.id.rl_link))) {
                                        return;
                                    }
                                    // This callback runs after the request completes and writes to
                                    // the views captured at bind time. The filling rules mirror
                                    // the extra-parsing branch above.
                                    if (bean.getData() != null) {
                                        ll_bottom.setVisibility(View.VISIBLE);
                                        if (StringUtil.isSpace(bean.getData().getTitle())) {
                                            tv_link.setText(content.getContent());
                                        } else {
                                            tv_link.setText(bean.getData().getTitle());
                                        }
                                        if (StringUtil.isSpace(bean.getData().getIconUrl())) {
                                            if (!GlideUtils.isDestroy((Activity) context)) {
                                                Glide.with(context).load(R.mipmap.link_icon).into(iv_link);
                                            }
                                        } else {
                                            if (!GlideUtils.isDestroy((Activity) context)) {
                                                Glide.with(context).load(bean.getData().getIconUrl()).error(R.mipmap.link_icon).into(iv_link);
                                            }
                                        }
                                        link_bottom.setText(content.getContent());
                                    } else {
                                        tv_link.setText(content.getContent());
                                        if (!GlideUtils.isDestroy((Activity) context)) {
                                            Glide.with(context).load(R.mipmap.link_icon).into(iv_link);
                                        }
                                        ll_bottom.setVisibility(View.GONE);
                                    }
                                }
                            });

                        }

                    } else {
                        rl_link.setVisibility(View.GONE);
                        left_content.setVisibility(View.VISIBLE);
                        // Plain-text branch: replaceMsg receives the getLinkMsg list together with
                        // the content, renderChatMessage turns that result into the shown text,
                        // and interceptHyperLink is then applied to the same view.
                        left_content.setText(TextRender.renderChatMessage(context, TextRender.replaceMsg(TextRender.getLinkMsg(content.getContent()), content.getContent())));//解析表情
                        AutoLinKTextViewUtil.getInstance().interceptHyperLink(left_content);
                    }
                } else {
                    // Blank content clears the text and hides the card, so neither one keeps a
                    // recycled row's content.
                    rl_link.setVisibility(View.GONE);
                    left_content.setVisibility(View.VISIBLE);
                    left_content.setText("");

                }

            }
            // Names show only when mConversationType is exactly "group"; this string check is
            // separate from the enum checks used for right-hand rows.
            if (mConversationType.equals("group")) {
                if (!StringUtil.isSpace(mmkv.decodeString(message.getMsg().getSenderUserId()))) {
                    String[] data = mmkv.decodeString(message.getMsg().getSenderUserId()).split("&928&");
                    // Splitting a non-blank string always returns at least one element, so data[0]
                    // is the whole cached string when the separator is absent.
                    left_name.setText(data[0]);
                } else {
                    UserInfo userInfo1 = RongUserInfoManager.getInstance().getUserInfo(message.getMsg().getSenderUserId());
                    if (userInfo1 != null) {
                        // When the manager returns null, the name is cleared, but the view
                        // is still made visible below.
                        left_name.setText(userInfo1.getName());
                    } else {
                        left_name.setText("");
                    }
                }
                left_name.setVisibility(View.VISIBLE);
            } else {
                left_name.setVisibility(View.GONE);
            }

        } else {
            // Own-side bubble: the avatar always comes from userInfo, so userInfo and its data
            // must be non-null here.
            rl_right_item.setVisibility(View.VISIBLE);
            rl_left_item.setVisibility(View.GONE);
            GlideUtils.glideRoundedImage(context, userInfo.getData().getAvatar(), rightHead);

            MessageContent msg = message.getMsg().getContent();
            if (msg instanceof TextMessage) {
                TextMessage content = (TextMessage) msg;
                if (!StringUtil.isSpace(content.getContent())) {
                    // Same card-or-plain-text decision as the left side, applied to the right-hand
                    // views.
                    if (TextRender.getLinkMsg(content.getContent()).size() == 1 && TextRender.getLinkMsg(content.getContent()).get(0).equals(content.getContent())) {
                        rl_linkRight.setVisibility(View.VISIBLE);
                        rightContent.setVisibility(View.GONE);
                        // The extra-parsing, title and icon fallback, and bottom-line rules match
                        // the left side exactly.
                        if (!StringUtil.isSpace(message.getMsg().getExtra())) {
                            try {
                                LinkContentBean linkContentBean = JSON.parseObject(message.getMsg().getExtra(), LinkContentBean.class);
                                if (linkContentBean.getData() != null) {
                                    ll_bottom_right.setVisibility(View.VISIBLE);
                                    if (StringUtil.isSpace(linkContentBean.getData().getTitle())) {
                                        tv_link_Right.setText(content.getContent());
                                    } else {
                                        tv_link_Right.setText(linkContentBean.getData().getTitle());
                                    }
                                    if (StringUtil.isSpace(linkContentBean.getData().getIconUrl())) {
                                        if (!GlideUtils.isDestroy((Activity) context)) {
                                            Glide.with(context).load(R.mipmap.link_icon).into(iv_link_Right);
                                        }
                                    } else {
                                        if (!GlideUtils.isDestroy((Activity) context)) {
                                            Glide.with(context).load(linkContentBean.getData().getIconUrl()).error(R.mipmap.link_icon).into(iv_link_Right);
                                        }
                                    }
                                    link_bottom_right.setText(content.getContent());
                                } else {
                                    tv_link_Right.setText(content.getContent());
                                    if (!GlideUtils.isDestroy((Activity) context)) {
                                        Glide.with(context).load(R.mipmap.link_icon).into(iv_link_Right);
                                    }
                                    ll_bottom_right.setVisibility(View.GONE);
                                }

                            } catch (Exception e) {

                            }
                        } else {
                            // Same fetch-and-store flow as the left side; the stored extra lets
                            // later binds skip the request.
                            JSONObject di_msg = new JSONObject();
                            di_msg.put("url", content.getContent());
                            RongImMapper.getLinkContent(di_msg.toString(), new OkGoStringCallBack<LinkContentBean>(context, LinkContentBean.class, Boolean.FALSE) {
                                @Override
                                protected void onSuccess2Bean(LinkContentBean bean) {
                                    String jsonString = JSON.toJSONString(bean);
                                    RongIMClient.getInstance().setMessageExtra(message.getMsg().getMessageId(), jsonString, new RongIMClient.ResultCallback<Boolean>() {
                                        @Override
                                        public void onError(RongIMClient.ErrorCode e) {
                                        }

                                        @Override
                                        public void onSuccess(Boolean aBoolean) {
                                        }
                                    });
                                    if (!Integer.valueOf(message.getMsg().getMessageId()).equals(rl_linkRight.getTag(R.id.rl_linkRight))) {
                                        return;
                                    }
                                    if (bean.getData() != null) {
                                        ll_bottom_right.setVisibility(View.VISIBLE);
                                        if (StringUtil.isSpace(bean.getData().getTitle())) {
                                            tv_link_Right.setText(content.getContent());
                                        } else {
                                            tv_link_Right.setText(bean.getData().getTitle());
                                        }
                                        if (StringUtil.isSpace(bean.getData().getIconUrl())) {
                                            if (!GlideUtils.isDestroy((Activity) context)) {
                                                Glide.with(context).load(R.mipmap.link_icon).into(iv_link_Right);
                                            }
                                        } else {
                                            if (!GlideUtils.isDestroy((Activity) context)) {
                                                Glide.with(context).load(bean.getData().getIconUrl()).error(R.mipmap.link_icon).into(iv_link_Right);
                                            }
                                        }
                                        link_bottom_right.setText(content.getContent());
                                    } else {
                                        tv_link_Right.setText(content.getContent());
                                        if (!GlideUtils.isDestroy((Activity) context)) {
                                            Glide.with(context).load(R.mipmap.link_icon).into(iv_link_Right);
                                        }
                                        ll_bottom_right.setVisibility(View.GONE);
                                    }
                                }
                            });

                        }

                    } else {
                        // Plain-text rendering and link interception match the left side.
                        rl_linkRight.setVisibility(View.GONE);
                        rightContent.setVisibility(View.VISIBLE);
                        rightContent.setText(TextRender.renderChatMessage(context, TextRender.replaceMsg(TextRender.getLinkMsg(content.getContent()), content.getContent())));//解析表情
                        AutoLinKTextViewUtil.getInstance().interceptHyperLink(rightContent);
                    }
                } else {
                    // Blank right content clears the text and hides the card.
                    rl_linkRight.setVisibility(View.GONE);
                    rightContent.setVisibility(View.VISIBLE);
                    rightContent.setText("");
                }

            }


            // Status views follow the message's own conversation type enum, and sent status is
            // compared by enum name, so getSentStatus must be non-null or name() throws.
            if (message.getMsg().getConversationType() == Conversation.ConversationType.PRIVATE) {//私聊显示已读未读
                group_status.setVisibility(View.GONE);
                // 消息发送状态。消息发送状态是只针对自己发出的消息。
                if (message.getMsg().getSentStatus().name().equals("SENT")) {//对方是否已读消息
                    // SENT maps to the unread label in blue, READ to the read label in gray, and
                    // any other status hides the label.
                    read_status.setVisibility(View.VISIBLE);
                    read_status.setText("未读");
                    read_status.setTextColor(context.getResources().getColor(R.color.colorBlue_1784FF));
                } else if (message.getMsg().getSentStatus().name().equals("READ")) {
                    read_status.setVisibility(View.VISIBLE);
                    read_status.setText("已读");
                    read_status.setTextColor(context.getResources().getColor(R.color.color_Gray_888888));
                } else {
                    read_status.setVisibility(View.GONE);
                }
            } else if (message.getMsg().getConversationType() == Conversation.ConversationType.GROUP) {//群聊显示状态图标
                // Group rows never show the text label. Their icon appears for SENT, READ or
                // RECEIVED and is hidden otherwise; other conversation types change neither status
                // view.
                read_status.setVisibility(View.GONE);
                if (message.getMsg().getSentStatus().name().equals("SENT") || message.getMsg().getSentStatus().name().equals("READ") || message.getMsg().getSentStatus().name().equals("RECEIVED")) {
                    group_status.setVisibility(View.VISIBLE);
                } else {
                    group_status.setVisibility(View.GONE);
                }
            }

            // Applies to every conversation type: SENDING shows only the progress bar, FAILED
            // shows only the error icon, and any other status hides both.
            if (message.getMsg().getSentStatus().name().equals("SENDING")) {
                mProgressBar.setVisibility(View.VISIBLE);
                error.setVisibility(View.GONE);
            } else if (message.getMsg().getSentStatus().name().equals("FAILED")) {
                mProgressBar.setVisibility(View.GONE);
                error.setVisibility(View.VISIBLE);
            } else {
                error.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
            }
        }
    }
}
