/*
 * Shows only the rounded avatar of each call member from MultiplayerVoiceBean.UserListBean. No
 * name or connection state is bound.
 */
package com.melnemex.huaxiang.im.im_chat.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.im.im_chat.bean.MultiplayerVoiceBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MultiplayerVoice_AnswerAdapter extends BaseQuickAdapter<MultiplayerVoiceBean.UserListBean, BaseViewHolder> {

    public MultiplayerVoice_AnswerAdapter(int layoutResId, List<MultiplayerVoiceBean.UserListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiplayerVoiceBean.UserListBean item) {

        // The voice_head view stored in mTextureView is the avatar image.
        RoundedImageView mTextureView = helper.getView(R.id.voice_head);

        //当前 item 成员的头像
        if (!GlideUtils.isDestroy((Activity) mContext)) {
            // Nothing is loaded once the activity is destroyed, so a reused row may keep its
            // earlier image. The cast requires mContext to be an Activity.
            GlideUtils.glideRoundedImage(mContext, item.getAvatar(), mTextureView);
        }
    }
}
