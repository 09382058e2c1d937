/*
 * Binds a short-video message row, using the left layout for other users' messages and the right
 * layout for the current user's own. Both sides first set the timestamp header by comparing with
 * the item at the next adapter position, then load avatars. For SightMessage content they show the
 * duration and load the thumbnail with Glide, resizing the picture view to the thumbnail's aspect
 * ratio once the bitmap arrives. Other users' names and avatars come from the MMKV cache keyed by
 * sender id, falling back to RongUserInfoManager, while the own avatar comes from the passed
 * UserInfoBean. Read labels and the sending progress bar apply only to the right side.
 */
package com.melnemex.huaxiang.im.im_chat.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.im_chat.bean.ChatListBean;
import io.rong.imkit.userinfo.RongUserInfoManager;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.ImRongDateUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.TimeUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mmkv.MMKV;

import io.rong.imlib.model.UserInfo;
import io.rong.message.SightMessage;

import java.util.List;

public class SignMessageHolder {

    /**
     * Milliseconds per minute, so the five-minute header gap below is 300000 ms.
     */
    private static final long MINUTES = 60 * 1000L;

    /**
     * A sender id equal to sesnderId selects the right-hand layout. A fromType equal to "group"
     * turns on sender names on the left and turns off read labels on the right.
     */
    public static void setSignData(Context context, BaseViewHolder helper, ChatListBean item, List<ChatListBean> data, String sesnderId, String fromType, MMKV defaultMMKV, UserInfoBean userInfoBean) {


        TextView tvTime = helper.getView(butterknife.R.id.time);
        RelativeLayout leftItem = helper.getView(R.id.rl_left_item);
        RoundedImageView leftHead = helper.getView(R.id.leftHead);
        RoundedImageView leftPic = helper.getView(R.id.leftPic);
        TextView leftName = helper.getView(R.id.left_name);
        TextView video_time = helper.getView(R.id.video_time);

        RelativeLayout rightItem = helper.getView(R.id.rl_right_item);
        RoundedImageView rightHead = helper.getView(R.id.rightHead);
        RoundedImageView rightPic = helper.getView(R.id.rightPic);
        TextView readStatus = helper.getView(R.id.read_status);
        TextView video_time_right = helper.getView(R.id.video_time_right);
        //发送状态 发送中
        ProgressBar progr = helper.getView(R.id.progressbar);


        // The last position has nothing after it to compare with, so its timestamp always shows.
        if (helper.getAdapterPosition() == data.size() - 1){
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(ImRongDateUtils.getConversationFormatDate(item.getMsg().getSentTime(),context));
        }else {
            // A gap above 300000 ms shows the header. For example, 420000 ms (7 min) shows it and
            // 180000 ms (3 min) hides it.
            long interval = item.getMsg().getSentTime() - data.get(helper.getAdapterPosition() + 1).getMsg().getSentTime();
            if (interval > 5*MINUTES)
            {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(ImRongDateUtils.getConversationFormatDate(item.getMsg().getSentTime(),context));
            }else {
                tvTime.setVisibility(View.GONE);
            }
        }
        // Long presses and taps on the pictures, the left avatar and group_status are forwarded to
        // the adapter's item-child listeners, so the adapter reacts to them, not this holder.
        helper.addOnLongClickListener(R.id.leftPic)
                .addOnLongClickListener(R.id.rightPic);
        helper.addOnClickListener(R.id.leftPic)
                .addOnClickListener(R.id.rightPic)
                .addOnClickListener(R.id.leftHead)
                .addOnClickListener(R.id.group_status);

        if (!item.getMsg().getSenderUserId().equals(sesnderId)) {
            leftItem.setVisibility(View.VISIBLE);
            rightItem.setVisibility(View.GONE);
            // The cached entry is split on "&928&": part 0 is used as the name and part 1 as the
            // avatar URL. With no second part, an empty URL is passed instead.
            if (!StringUtil.isSpace(defaultMMKV.decodeString(item.getMsg().getSenderUserId()))) {
                String[] split = defaultMMKV.decodeString(item.getMsg().getSenderUserId()).split("&928&");
                if (split.length>1) {
                    GlideUtils.glideRoundedImage(context,split[1],leftHead);
                }else {
                    GlideUtils.glideRoundedImage(context,"",leftHead);
                }
            }else {


                // Without a cache entry the Rong user cache is asked, and an empty avatar is
                // loaded if it returns no user.
                UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(item.getMsg().getSenderUserId());

                if (userInfo != null) {
                    GlideUtils.glideRoundedImage(context, String.valueOf(userInfo.getPortraitUri()), leftHead);
                } else {
                    GlideUtils.glideRoundedImage(context, "", leftHead);
                }
            }
            // Names are shown only in group chats, where several senders share the left side.
            if (fromType.equals("group")){
                if (!StringUtil.isSpace(defaultMMKV.decodeString(item.getMsg().getSenderUserId()))) {
                    leftName.setText(defaultMMKV.decodeString(item.getMsg().getSenderUserId()).split("&928&")[0]);
                }else {
                    UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(item.getMsg().getSenderUserId());
                    if (userInfo != null) {
                        leftName.setText(userInfo.getName());
                    } else {
                        leftName.setText("");
                    }
                }
                leftName.setVisibility(View.VISIBLE);
            }else {
                leftName.setVisibility(View.GONE);
            }
            // Content that is not a SightMessage leaves the duration text, picture and left view
            // size untouched.
            if (item.getMsg().getContent() instanceof SightMessage){
                SightMessage mContent1 = (SightMessage) item.getMsg().getContent();
                video_time.setText(TimeUtils.getDateFormat(mContent1.getDuration()));
                Object oldTarget = leftPic.getTag(R.id.leftPic);
                if (oldTarget instanceof SimpleTarget) {
                    Glide.with(context).clear((SimpleTarget<?>) oldTarget);
                }
                leftPic.setTag(R.id.leftPic, Glide.with(context)
                        .asBitmap()
                        .load(mContent1.getThumbUri())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // The thumbnail size sets the aspect ratio. The view's layout
                                // width from its first load is kept for landscape thumbnails and
                                // its height for portrait or square ones, and the other side is
                                // scaled.
                                int videoWidth = resource.getWidth();
                                int videoHeight = resource.getHeight();
                                ViewGroup.LayoutParams linearParams = leftPic.getLayoutParams();
                                if (leftPic.getTag(R.id.video_time) == null) {
                                    leftPic.setTag(R.id.video_time, new int[]{linearParams.width, linearParams.height});
                                }
                                int[] baseSize = (int[]) leftPic.getTag(R.id.video_time);
                                int viewWidth = baseSize[0];
                                int viewHeight = baseSize[1];

                                if (videoWidth > videoHeight) {
                                    //按比例算出要显示的高度
                                    linearParams.width = viewWidth;
                                    // Example: a 1280x720 thumbnail with view width 300 gives 300
                                    // / (1280/720) = 168.75, truncated to 168.
                                    int dynamicHeight = (int) (viewWidth / ((float) videoWidth / videoHeight));
                                    linearParams.height = dynamicHeight;
                                } else {
                                    //按比例算出要显示的宽度
                                    linearParams.height = viewHeight;
                                    // Example: a 720x1280 thumbnail with view height 300 gives
                                    // width 168. A square thumbnail makes the width equal to the
                                    // height.
                                    int dynamicWidth = (int) (viewHeight / ((float) videoHeight / videoWidth));
                                    linearParams.width = dynamicWidth;
                                }

                                // The params must be set back so the new size is applied to the
                                // view that then shows the bitmap.
                                leftPic.setLayoutParams(linearParams);

                                leftPic.setImageBitmap(resource);
                            }
                        }));
            }

        } else {
            leftItem.setVisibility(View.GONE);
            rightItem.setVisibility(View.VISIBLE);
            // The own avatar always comes from the passed UserInfoBean, never from the caches.
            GlideUtils.glideRoundedImage(context, userInfoBean.getData().getAvatar(), rightHead);
            if (!fromType.equals("group")) {
                // Read labels appear only outside group chats. Sent status value 30 shows the blue
                // unread label, 50 shows the grey read label, and any other value hides the label.
                if (item.getMsg().getSentStatus().getValue() == 30) {
                    readStatus.setVisibility(View.VISIBLE);
                    readStatus.setText("未读");
                    readStatus.setTextColor(context.getResources().getColor(R.color.colorBlue_1784FF));
                }else if (item.getMsg().getSentStatus().getValue() == 50) {
                    readStatus.setVisibility(View.VISIBLE);
                    readStatus.setText("已读");
                    readStatus.setTextColor(context.getResources().getColor(R.color.color_Gray_888888));
                }else {
                    readStatus.setVisibility(View.GONE);
                }
            }
            if (item.getMsg().getContent() instanceof SightMessage){
                SightMessage mContent1 = (SightMessage) item.getMsg().getContent();
                video_time_right.setText(TimeUtils.getDateFormat(mContent1.getDuration()));
                Object oldTarget = rightPic.getTag(R.id.rightPic);
                if (oldTarget instanceof SimpleTarget) {
                    Glide.with(context).clear((SimpleTarget<?>) oldTarget);
                }
                rightPic.setTag(R.id.rightPic, Glide.with(context)
                        .asBitmap()
                        .load(mContent1.getThumbUri())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                int videoWidth = resource.getWidth();
                                int videoHeight = resource.getHeight();
                                // Same sizing rule as on the left, applied to rightPic.
                                ViewGroup.LayoutParams linearParams = rightPic.getLayoutParams();
                                if (rightPic.getTag(R.id.video_time_right) == null) {
                                    rightPic.setTag(R.id.video_time_right, new int[]{linearParams.width, linearParams.height});
                                }
                                int[] baseSize = (int[]) rightPic.getTag(R.id.video_time_right);
                                int viewWidth = baseSize[0];
                                int viewHeight = baseSize[1];

                                if (videoWidth > videoHeight) {
                                    //按比例算出要显示的高度
                                    linearParams.width = viewWidth;
                                    int dynamicHeight = (int) (viewWidth / ((float) videoWidth / videoHeight));
                                    linearParams.height = dynamicHeight;
                                } else {
                                    //按比例算出要显示的宽度
                                    linearParams.height = viewHeight;
                                    int dynamicWidth = (int) (viewHeight / ((float) videoHeight / videoWidth));
                                    linearParams.width = dynamicWidth;
                                }

                                rightPic.setLayoutParams(linearParams);

                                rightPic.setImageBitmap(resource);
                            }
                        }));
                // The progress bar follows the SENDING status by enum name, and is only updated
                // when the content is a SightMessage.
                if (item.getMsg().getSentStatus().name().equals("SENDING")) {
                    progr.setVisibility(View.VISIBLE);
                }else {
                    progr.setVisibility(View.GONE);
                }
            }

        }
    }
}
