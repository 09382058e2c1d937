/*
 * Looks up the left and right views of a voice message row and registers click targets. The left
 * side has an avatar, name, content and call-status icon; the right side has an avatar, content
 * and icon. No data, text or visibility is set on these views here.
 */
package com.melnemex.huaxiang.im.im_chat.holder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.R;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.im_chat.bean.ChatListBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class VoiceMessageHolder {

    /**
     * 语音消息
     */
    public static void setVoiceData(Context mContext, BaseViewHolder holder, ChatListBean bean, List<ChatListBean> chatListBeanList, String targetId, String conversationType, MMKV mmkv, UserInfoBean userInfoBean) {
        TextView timeTextView = holder.getView(R.id.time);
        RelativeLayout mItemLayout = holder.getView(com.melnemex.huaxiang.R.id.rl_left_item);
        RoundedImageView headImageView = holder.getView(com.melnemex.huaxiang.R.id.leftHead);
        TextView mTextViewName = holder.getView(com.melnemex.huaxiang.R.id.left_name);
        TextView leftContent = holder.getView(com.melnemex.huaxiang.R.id.left_content);
        ImageView leftVoice = holder.getView(com.melnemex.huaxiang.R.id.left_voice_call_status);

        RelativeLayout mRight = holder.getView(com.melnemex.huaxiang.R.id.rl_right_item);
        RoundedImageView mHead = holder.getView(com.melnemex.huaxiang.R.id.rightHead);
        TextView mContent = holder.getView(com.melnemex.huaxiang.R.id.rightContent);
        ImageView rightVoice = holder.getView(com.melnemex.huaxiang.R.id.right_voice_call_status);

        // Registers the left avatar and both call bubbles, so the adapter's item-child click
        // listener receives taps on them. The other parameters, including mmkv and userInfoBean,
        // are not read by this method.
        holder.addOnClickListener(com.melnemex.huaxiang.R.id.leftHead).addOnClickListener(com.melnemex.huaxiang.R.id.ll_left_callVoice).addOnClickListener(com.melnemex.huaxiang.R.id.ll_right_callVoice);
    }
}
