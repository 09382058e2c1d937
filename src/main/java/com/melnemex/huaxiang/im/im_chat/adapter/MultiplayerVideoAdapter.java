/*
 * Renders each video-call participant as a tile. For a connected participant, the avatar and hint
 * are hidden and the participant's surface view, if it has one, is added into the rl_remote
 * container. Otherwise the avatar and connection hint are shown. Name and avatar are set in both
 * cases.
 */
package com.melnemex.huaxiang.im.im_chat.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.im.im_chat.bean.VideoUserBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MultiplayerVideoAdapter extends BaseQuickAdapter<VideoUserBean, BaseViewHolder> {

    public MultiplayerVideoAdapter(int layoutResId, List<VideoUserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoUserBean item) {
        RelativeLayout remoteLayout = helper.getView(R.id.rl_remote);
        RoundedImageView headView = helper.getView(R.id.voice_head);
        //连接提示
        TextView hint = helper.getView(R.id.voice_connect_hint);
        //成员名称
        TextView userName = helper.getView(R.id.voice_name);
        //当前 item 成员的头像和昵称
        if (!GlideUtils.isDestroy((Activity) mContext)) {
            GlideUtils.glideRoundedImage(mContext, item.getAvatar(), headView);
        }
        userName.setText(item.getName());
        //判断是否连接
        if (item.isConnected()) {
            hint.setVisibility(View.GONE);
            headView.setVisibility(View.GONE);
            View surface = item.getSurfaceView();
            if (surface == null || surface.getParent() != remoteLayout) {
                clearRemote(remoteLayout);
            }
            if(surface!=null && surface.getParent() != remoteLayout){
                // The view is added only when the bean already holds a surface view. A connected
                // participant without one leaves the tile with neither avatar nor video.
                if (surface.getParent() instanceof ViewGroup) {
                    ((ViewGroup) surface.getParent()).removeView(surface);
                }
                remoteLayout.addView(surface);
                remoteLayout.setTag(R.id.rl_remote, surface);
            }
        } else {
            // Both views are set back to visible because a reused row may have hidden them for a
            // connected participant.
            headView.setVisibility(View.VISIBLE);
            hint.setVisibility(View.VISIBLE);
            clearRemote(remoteLayout);
        }
    }

    private static void clearRemote(RelativeLayout remoteLayout) {
        Object shown = remoteLayout.getTag(R.id.rl_remote);
        if (shown instanceof View) {
            remoteLayout.removeView((View) shown);
        }
        remoteLayout.setTag(R.id.rl_remote, null);
    }
}
