/*
 * Binds each MultiplayerUserBean into a voice-call member row: rounded avatar, name, and a
 * connection hint. The hint shows until the bean reports connected. Every call rewrites all three
 * views, because the adapter reuses row views between members.
 */
package com.melnemex.huaxiang.im.im_chat.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.im.im_chat.bean.MultiplayerUserBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MultiplayerVoiceAdapter extends BaseQuickAdapter<MultiplayerUserBean, BaseViewHolder> {

    public MultiplayerVoiceAdapter(int layoutResId, List<MultiplayerUserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiplayerUserBean item) {

        RoundedImageView headView = helper.getView(R.id.voice_head);
        //连接提示
        TextView hint = helper.getView(R.id.voice_connect_hint);
        //成员名称
        TextView userName = helper.getView(R.id.voice_name);
        //当前 item 成员的头像和昵称
        if (!GlideUtils.isDestroy((Activity) mContext)) {
            // The load is skipped once the hosting activity is destroyed. The cast requires
            // mContext to be an Activity.
            GlideUtils.glideRoundedImage(mContext, item.getAvatar(), headView);
        }
        userName.setText(item.getName());
        //判断是否连接
        if (item.isConnected()) {
            // Visibility is set in both branches so a reused row never keeps the previous member's
            // hint.
            hint.setVisibility(View.GONE);
        } else {
            hint.setVisibility(View.VISIBLE);
        }
    }
}
