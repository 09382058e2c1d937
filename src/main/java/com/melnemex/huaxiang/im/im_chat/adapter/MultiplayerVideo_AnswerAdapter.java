/*
 * Fills each row with a call member's rounded avatar and name, taken from
 * MultiplayerVoiceBean.UserListBean. No connection state is shown.
 */
package com.melnemex.huaxiang.im.im_chat.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.im.im_chat.bean.MultiplayerVoiceBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MultiplayerVideo_AnswerAdapter extends BaseQuickAdapter<MultiplayerVoiceBean.UserListBean, BaseViewHolder> {

    public MultiplayerVideo_AnswerAdapter(int layoutResId, List<MultiplayerVoiceBean.UserListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiplayerVoiceBean.UserListBean item) {

        // The voice_head view stored in mTextureView is a RoundedImageView, and it receives the
        // avatar.
        RoundedImageView mTextureView = helper.getView(R.id.voice_head);
        //成员名称
        TextView userName = helper.getView(io.rong.locationKit.R.id.name);
        //当前 item 成员的头像和昵称
        if (!GlideUtils.isDestroy((Activity) mContext)) {
            // The avatar load is skipped when the activity is destroyed, but the name below is
            // still set. The cast requires mContext to be an Activity.
            GlideUtils.glideRoundedImage(mContext, item.getAvatar(), mTextureView);
        }
        // The name view is looked up through io.rong.locationKit.R rather than the app's own R.
        userName.setText(item.getName());
    }
}
