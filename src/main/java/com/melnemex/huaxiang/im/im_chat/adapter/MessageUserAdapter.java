/*
 * Lists the users found by a search, showing each user's avatar and a display name from the
 * MessageSearchUserBean user entries.
 */
package com.melnemex.huaxiang.im.im_chat.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.im.im_chat.bean.MessageSearchUserBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.locationKit.R;

import java.util.List;

/**
 * 搜索展示的用户数据
 */
public class MessageUserAdapter extends BaseQuickAdapter<MessageSearchUserBean.DataBean.UserBean, BaseViewHolder> {

    public MessageUserAdapter(int layoutResId, List<MessageSearchUserBean.DataBean.UserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageSearchUserBean.DataBean.UserBean item) {
        RoundedImageView icon = helper.getView(com.melnemex.huaxiang.R.id.iv_icon);
        TextView name = helper.getView(R.id.name);
        // The cast needs an Activity context, and the avatar load is skipped once that activity is
        // destroyed.
        if (!GlideUtils.isDestroy((Activity) mContext)) {
            GlideUtils.glideRoundedImage(mContext, item.getAvatar(), icon);
        }

        // The friend name is preferred. When StringUtil.isSpace judges it blank, the row falls
        // back to the user name.
        if (!StringUtil.isSpace(item.getFriendName())) {
            name.setText(item.getFriendName());
        } else {
            name.setText(item.getUserName());
        }
    }
}
