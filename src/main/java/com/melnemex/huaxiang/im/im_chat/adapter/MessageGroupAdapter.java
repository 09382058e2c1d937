/*
 * Lists the groups found by a search, showing each group's avatar and name from the
 * MessageSearchUserBean group entries.
 */
package com.melnemex.huaxiang.im.im_chat.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.im.im_chat.bean.MessageSearchUserBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.locationKit.R;

import java.util.List;

/**
 * 搜索展示的群数据
 */
public class MessageGroupAdapter extends BaseQuickAdapter<MessageSearchUserBean.DataBean.GroupBean, BaseViewHolder> {

    public MessageGroupAdapter(int layoutResId, List<MessageSearchUserBean.DataBean.GroupBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageSearchUserBean.DataBean.GroupBean item) {
        // The icon id comes from the app's R class and the name id from io.rong.locationKit.R.
        // Both must resolve to views in the row layout.
        RoundedImageView icon = helper.getView(com.melnemex.huaxiang.R.id.iv_icon);
        TextView name = helper.getView(R.id.name);
        // mContext is cast to Activity without a check, so this adapter must be shown inside an
        // activity. The avatar is not loaded once that activity is destroyed.
        if (!GlideUtils.isDestroy((Activity) mContext)) {
            GlideUtils.glideRoundedImage(mContext, item.getAvatar(), icon);
        }

        name.setText(item.getGroupName());
    }
}
