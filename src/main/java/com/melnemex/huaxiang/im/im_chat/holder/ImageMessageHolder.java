/*
 * Binds one image message into a recycled chat row, choosing the incoming (left) or outgoing
 * (right) layout by comparing the sender with the local user id. It shows a time header when the
 * message is more than five minutes newer than the item at the next adapter position. For incoming
 * messages it resolves avatar and group name from the MMKV cache, with RongUserInfoManager as the
 * fallback. Both sides load the thumbnail asynchronously with Glide and resize the image view from
 * the decoded bitmap's dimensions before showing it. Outgoing rows also get a read or group status
 * and sending or failed indicators.
 */
package com.melnemex.huaxiang.im.im_chat.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.im_chat.bean.ChatListBean;
import io.rong.imkit.userinfo.RongUserInfoManager;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.ImRongDateUtils;
import com.melnemex.huaxiang.utils.ScreenUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mmkv.MMKV;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;

import java.util.List;

public class ImageMessageHolder {

    /**
     * Lint's CheckResult warning is suppressed for this method. The Glide into(...) calls below
     * return values that the code does not use.
     */
    @SuppressLint("CheckResult")
    public static void setImageData(Context context, BaseViewHolder helper, ChatListBean bean, List<ChatListBean> data, String senderUserId, String targetType, MMKV userInfoList, UserInfoBean userInfo) {
        TextView time = helper.getView(butterknife.R.id.time);
        //左边消息
        RelativeLayout ll_left_item = helper.getView(R.id.rl_left_item);
        RoundedImageView leftHead = helper.getView(R.id.leftHead);
        ImageView left_pic = helper.getView(R.id.leftPic);
        TextView left_name = helper.getView(R.id.left_name);

        //右边消息
        RelativeLayout ll_right_item = helper.getView(R.id.rl_right_item);
        RoundedImageView rightHead = helper.getView(R.id.rightHead);
        ImageView right_pic = helper.getView(R.id.rightPic);
        TextView read_status = helper.getView(R.id.read_status);
        ImageView group_status = helper.getView(R.id.group_status);

        // The progress bar and error icon are updated only on the outgoing path below; incoming
        // rows never change their visibility.
        ProgressBar progressBar = helper.getView(R.id.progressbar);
        ImageView error = helper.getView(R.id.error);


        // Same rule as for voice rows: the last position always shows the time, and others show it
        // only when more than 300000 ms separate them from the next item.
        if (helper.getAdapterPosition() == data.size() - 1) {
            time.setVisibility(View.VISIBLE);
            time.setText(ImRongDateUtils.
                    getConversationFormatDate(bean.getMsg().getSentTime(), context));
        } else {
            long diffTime = bean.getMsg().getSentTime() - data.get(helper.getAdapterPosition() + 1).getMsg().getSentTime();
            if ((diffTime > (5 * 60 * 1000))) {
                time.setVisibility(View.VISIBLE);
                time.setText(ImRongDateUtils.
                        getConversationFormatDate(bean.getMsg().getSentTime(), context));
            } else time.setVisibility(View.GONE);
        }

        // Long-press on either picture and taps on the pictures, the avatar, the group status icon
        // and the error icon are forwarded to the adapter's child listeners. This lets it open,
        // retry or offer options per view.
        helper.addOnLongClickListener(R.id.leftPic)
                .addOnLongClickListener(R.id.rightPic);

        helper.addOnClickListener(R.id.leftPic)
                .addOnClickListener(R.id.rightPic)
                .addOnClickListener(R.id.leftHead)
                .addOnClickListener(R.id.group_status)
                .addOnClickListener(R.id.error);


        // Any message not sent by senderUserId is drawn on the left.
        if (!bean.getMsg().getSenderUserId().equals(senderUserId)) {
            ll_left_item.setVisibility(View.VISIBLE);
            ll_right_item.setVisibility(View.GONE);
            // The cached value is split on "&928&"; when there is no second part, an empty string
            // is loaded as the avatar.
            if (!StringUtil.isSpace(userInfoList.decodeString(bean.getMsg().getSenderUserId()))) {
                if (userInfoList.decodeString(bean.getMsg().getSenderUserId()).split("&928&").length > 1)
                    GlideUtils.glideRoundedImage(context, userInfoList.decodeString(bean.getMsg().getSenderUserId()).split("&928&")[1], leftHead);
                else
                    GlideUtils.glideRoundedImage(context, "", leftHead);
            } else {
                UserInfo userInfo1 = RongUserInfoManager.getInstance().getUserInfo(bean.getMsg().getSenderUserId());
                if (userInfo1 != null)
                    GlideUtils.glideRoundedImage(context, String.valueOf(userInfo1.getPortraitUri()), leftHead);
                else
                    GlideUtils.glideRoundedImage(context, "", leftHead);
            }
            // Names appear only when targetType is "group". The cache's first part wins, and the
            // manager is consulted only when the cache is blank.
            if (targetType.equals("group")) {
                if (!StringUtil.isSpace(userInfoList.decodeString(bean.getMsg().getSenderUserId()))) {
                    left_name.setText(userInfoList.decodeString(bean.getMsg().getSenderUserId()).split("&928&")[0]);
                } else {
                    UserInfo userInfo1 = RongUserInfoManager.getInstance().getUserInfo(bean.getMsg().getSenderUserId());
                    if (userInfo1 != null)
                        left_name.setText(userInfo1.getName());
                    else
                        left_name.setText("");
                }
                left_name.setVisibility(View.VISIBLE);
            } else {
                left_name.setVisibility(View.GONE);
            }

            // The picture is loaded only for ImageMessage content; other content leaves the view
            // as the recycled row had it.
            MessageContent content = bean.getMsg().getContent();
            if (content instanceof ImageMessage) {
                ImageMessage imageMessage = (ImageMessage) content;
                //圆角
                RequestOptions options = new RequestOptions().transform(new RoundedCorners(5));
                final Object loadTag = new Object();
                left_pic.setTag(loadTag);
                // The bitmap is decoded off the bind call, so the view's size cannot be set until
                // onResourceReady supplies the real width and height.
                Glide.with(context)
                        .asBitmap()
                        .apply(options)
                        .load(imageMessage.getThumUri())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                int intrinsicWidth = resource.getWidth();
                                int intrinsicHeight = resource.getHeight();
                                if (left_pic.getTag() != loadTag) return;
                                ViewGroup.LayoutParams linearParams = left_pic.getLayoutParams();
                                // For landscape images the long side is fixed at 140 dp and the
                                // height follows the aspect ratio. At a density of 3 that is 420
                                // px, so an 800×400 thumbnail (ratio 2) becomes 420×210.
                                if (intrinsicWidth > intrinsicHeight) {
                                    int dp2px = ScreenUtils.dp2px(context, 140);
                                    float v = (float) intrinsicWidth / (float) intrinsicHeight;
                                    linearParams.width = dp2px;
                                    // Very wide images (ratio 4 or more) get a height of half the
                                    // box instead of the true ratio. A 2000×400 thumbnail (ratio
                                    // 5) therefore shows as 420×210, not 420×84.
                                    if (v >= 4) {
                                        linearParams.height = dp2px / 2;
                                    } else {
                                        linearParams.height = (int) (dp2px / v);
                                    }
                                } else {
                                    int dp2px = ScreenUtils.dp2px(context, 140);
                                    float v = (float) intrinsicHeight / (float) intrinsicWidth;
                                    linearParams.height = dp2px;
                                    if (v >= 4) {
                                        linearParams.width = dp2px / 2;
                                    } else {
                                        linearParams.width = (int) (dp2px / v);
                                    }
                                }
                                left_pic.setLayoutParams(linearParams);
                                left_pic.setImageBitmap(resource);
                            }
                        });
            }
        } else {
            ll_left_item.setVisibility(View.GONE);
            ll_right_item.setVisibility(View.VISIBLE);
            // The outgoing avatar always comes from the logged-in user's profile bean, never from
            // the cache.
            GlideUtils.glideRoundedImage(context, userInfo.getData().getAvatar(), rightHead);
            // Private chats show "未读" in blue for status "SENT" and "已读" in gray for "READ"; any
            // other status hides the receipt.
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
                // Group rows hide the text receipt and show the clickable group status icon
                // instead.
                if (bean.getMsg().getConversationType() == Conversation.ConversationType.GROUP) {
                    read_status.setVisibility(View.GONE);
                    group_status.setVisibility(View.VISIBLE);
                }
            }
            MessageContent content = bean.getMsg().getContent();
            if (content instanceof ImageMessage) {
                ImageMessage imageMessage = (ImageMessage) content;
                // Same sizing rule as the incoming side, applied to right_pic without rounded
                // corners.
                final Object loadTag = new Object();
                right_pic.setTag(loadTag);
                Glide.with(context)
                        .asBitmap()
                        .load(imageMessage.getThumUri())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                int intrinsicWidth = resource.getWidth();
                                int intrinsicHeight = resource.getHeight();
                                if (right_pic.getTag() != loadTag) return;
                                ViewGroup.LayoutParams linearParams = right_pic.getLayoutParams();
                                if (intrinsicWidth > intrinsicHeight) {
                                    int dp2px = ScreenUtils.dp2px(context, 140);
                                    float v = (float) intrinsicWidth / (float) intrinsicHeight;
                                    linearParams.width = dp2px;
                                    if (v >= 4) {
                                        linearParams.height = dp2px / 2;
                                    } else {
                                        linearParams.height = (int) (dp2px / v);
                                    }
                                } else {
                                    int dp2px = ScreenUtils.dp2px(context, 140);
                                    float v = (float) intrinsicHeight / (float) intrinsicWidth;
                                    linearParams.height = dp2px;
                                    if (v >= 4) {
                                        linearParams.width = dp2px / 2;
                                    } else {
                                        linearParams.width = (int) (dp2px / v);
                                    }
                                }
                                right_pic.setLayoutParams(linearParams);
                                right_pic.setImageBitmap(resource);

                            }
                        });

                // The send indicators are chosen by sent-status name. "SENDING" shows only the
                // spinner, "FAILED" shows only the tappable error icon, and every other status
                // hides both so that a recycled row never keeps a stale indicator.
                if (bean.getMsg().getSentStatus().name().equals("SENDING")) {
                    progressBar.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    if (bean.getMsg().getSentStatus().name().equals("FAILED")) {
                        error.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        error.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

}
