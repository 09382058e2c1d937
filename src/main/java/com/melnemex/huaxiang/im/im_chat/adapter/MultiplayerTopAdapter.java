/*
 * Binds each member of a multi-party voice call into one list row. The avatar is loaded into a
 * rounded image, the name is set as text, and a connection hint stays visible until the member
 * reports connected. BaseQuickAdapter calls convert for each row it shows and reuses row views, so
 * every call must set every view again.
 */
package com.melnemex.huaxiang.im.im_chat.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.im.im_chat.bean.MultiplayerVoiceBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MultiplayerTopAdapter extends BaseQuickAdapter<MultiplayerVoiceBean.UserListBean, BaseViewHolder> {

    public MultiplayerTopAdapter(int layoutResId, List<MultiplayerVoiceBean.UserListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiplayerVoiceBean.UserListBean item) {
        RoundedImageView headView = helper.getView(R.id.voice_head);
        //连接提示
        TextView hint = helper.getView(R.id.voice_connect_hint);
        //成员名称
        TextView userName = helper.getView(R.id.voice_name);
        //当前 item 成员的头像和昵称
        if (!GlideUtils.isDestroy((Activity) mContext)) {
            // The avatar load is skipped once the hosting activity is destroyed. The cast requires
            // mContext to be an Activity.
            GlideUtils.glideRoundedImage(mContext, item.getAvatar(), headView);
        }
        userName.setText(item.getName());
        //判断是否连接
        if (item.isConnected()) {
            // Both branches set visibility explicitly because a reused row may still carry the
            // previous member's hint state.
            hint.setVisibility(View.GONE);
        } else {
            hint.setVisibility(View.VISIBLE);
        }
    }
}
