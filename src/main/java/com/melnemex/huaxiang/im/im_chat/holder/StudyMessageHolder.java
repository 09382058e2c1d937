/*
 * Binds a custom study-card message row, using the left layout for other users' messages and the
 * right one for the current user's. It sets the timestamp header from the gap to the item at the
 * next adapter position. It then loads avatars and, in group chats, sender names from the MMKV
 * cache or RongUserInfoManager. Finally it fills the card title and cover from RongCustomMessage
 * content, and taps and long presses on the cards are passed to the adapter.
 */
package com.melnemex.huaxiang.im.im_chat.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.im_chat.bean.ChatListBean;
import com.melnemex.huaxiang.im.im_chat.custom_message.RongCustomMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.ImRongDateUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mmkv.MMKV;

import io.rong.imlib.model.UserInfo;

import java.util.List;

public class StudyMessageHolder {

    /**
     * Milliseconds per minute. The header appears when two adjacent messages are more than 5 *
     * MINUTES = 300000 ms apart.
     */
    private static final long MINUTES = 60 * 1000L;

    public static void setStudyData(Context context, BaseViewHolder helper, ChatListBean item, List<ChatListBean> data, String sesnderId, String fromType, MMKV defaultMMKV, UserInfoBean userInfoBean) {


        TextView tvTime = helper.getView(butterknife.R.id.time);
        RelativeLayout leftItem = helper.getView(R.id.rl_left_item);
        RoundedImageView leftHead = helper.getView(R.id.leftHead);
        TextView leftName = helper.getView(R.id.left_name);
        TextView lefttitle = helper.getView(R.id.study_left_title);
        TextView leftSubtitle = helper.getView(R.id.study_left_subtitle);
        ImageView leftCover = helper.getView(R.id.study_left_cover);

        RelativeLayout rightItem = helper.getView(R.id.rl_right_item);
        RoundedImageView rightHead = helper.getView(R.id.rightHead);
        TextView rightTitle = helper.getView(R.id.study_right_title);
        TextView rightSubTitle = helper.getView(R.id.study_right_subtitle);
        ImageView rightCover = helper.getView(R.id.study_right_cover);

        // Taps on the left avatar and either card, and long presses on the cards, go to the
        // adapter's item-child listeners.
        helper.addOnClickListener(R.id.leftHead)
                .addOnClickListener(R.id.ll_left_study)
                .addOnClickListener(R.id.ll_right_study);
        helper.addOnLongClickListener(R.id.ll_left_study)
                .addOnLongClickListener(R.id.ll_right_study);

        // The last position always shows its time, since no later item exists to compare with.
        if (helper.getAdapterPosition() == data.size() - 1){
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(ImRongDateUtils.getConversationFormatDate(item.getMsg().getSentTime(),context));
        }else {
            // For example, sent times 600000 ms apart (10 min) show the header, while 60000 ms
            // apart hide it.
            long interval = item.getMsg().getSentTime() - data.get(helper.getAdapterPosition() + 1).getMsg().getSentTime();
            if (interval > 5*MINUTES)
            {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(ImRongDateUtils.getConversationFormatDate(item.getMsg().getSentTime(),context));
            }else {
                tvTime.setVisibility(View.GONE);
            }
        }

        if (!item.getMsg().getSenderUserId().equals(sesnderId)) {
            leftItem.setVisibility(View.VISIBLE);
            rightItem.setVisibility(View.GONE);
            // The cache entry is split on "&928&": part 0 is the name and part 1 the avatar URL. A
            // missing part 1 loads an empty URL.
            if (!StringUtil.isSpace(defaultMMKV.decodeString(item.getMsg().getSenderUserId()))) {
                String[] split = defaultMMKV.decodeString(item.getMsg().getSenderUserId()).split("&928&");
                if (split.length>1) {
                    GlideUtils.glideRoundedImage(context, split[1], leftHead);
                }else {
                    GlideUtils.glideRoundedImage(context,"",leftHead);
                }
            }else {
                // Without a cache entry, the avatar loads an empty URL when the Rong user cache has
                // no user.
                UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(item.getMsg().getSenderUserId());

                if (userInfo != null) {
                    GlideUtils.glideRoundedImage(context, String.valueOf(userInfo.getPortraitUri()), leftHead);
                } else {
                    GlideUtils.glideRoundedImage(context, "", leftHead);
                }
            }
            // Sender names are shown only in group chats; elsewhere the name view is hidden.
            if (fromType.equals("group")){
                if (!StringUtil.isSpace(defaultMMKV.decodeString(item.getMsg().getSenderUserId()))) {
                    leftName.setText(defaultMMKV.decodeString(item.getMsg().getSenderUserId()).split("&928&")[0]);
                } else {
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

            // Only RongCustomMessage content fills the card; other content leaves the title and
            // cover unchanged.
            if (item.getMsg().getContent() instanceof RongCustomMessage){
                RongCustomMessage mContent1 = (RongCustomMessage) item.getMsg().getContent();
                lefttitle.setText(mContent1.getTitle());
                // A blank cover falls back to the launcher icon, set as the view's background
                // rather than its image.
                if (StringUtil.isSpace(mContent1.getCover())) {
                    leftCover.setImageDrawable(null);
                    leftCover.setBackgroundResource(R.mipmap.ic_launcher);
                } else {
                    GlideUtils.glideImage(context,mContent1.getCover(),leftCover);
                }
            }

        } else {
            leftItem.setVisibility(View.GONE);
            rightItem.setVisibility(View.VISIBLE);
            // The right side takes its avatar from the passed UserInfoBean and shows no name.
            GlideUtils.glideRoundedImage(context, userInfoBean.getData().getAvatar(), rightHead);
            if (item.getMsg().getContent() instanceof RongCustomMessage){
                RongCustomMessage mContent1 = (RongCustomMessage) item.getMsg().getContent();
                rightTitle.setText(mContent1.getTitle());
                // Same blank-cover fallback as on the left card.
                if (StringUtil.isSpace(mContent1.getCover())) {
                    rightCover.setImageDrawable(null);
                    rightCover.setBackgroundResource(R.mipmap.ic_launcher);
                } else {
                    GlideUtils.glideImage(context,mContent1.getCover(),rightCover);
                }
            }
        }
    }
}
