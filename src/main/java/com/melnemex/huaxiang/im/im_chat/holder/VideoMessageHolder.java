/*
 * Looks up the time label and call-content view of a video message row; it sets no data on them.
 */
package com.melnemex.huaxiang.im.im_chat.holder;

import android.content.Context;
import android.widget.TextView;

import butterknife.R;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.im.im_chat.bean.ChatListBean;

import java.util.List;

public class VideoMessageHolder {

    /**
     * 视频消息
     */
    public static void setVideoData(Context mContext, BaseViewHolder holder, ChatListBean bean, List<ChatListBean> chatListBeanList, String targetId, String conversationType) {
        // The other parameters are not read by this method.
        TextView timeTextView = holder.getView(R.id.time);
        TextView callContentTv = holder.getView(com.melnemex.huaxiang.R.id.call_content);
    }
}
