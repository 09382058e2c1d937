/*
 * Binds group search results to a rounded avatar and the group name.
 */
package com.melnemex.huaxiang.im.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.im.im_chat.bean.MessageSearchUserBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.locationKit.R;

import java.util.List;

public class ForWardMessageGroupAdapter extends BaseQuickAdapter<MessageSearchUserBean.DataBean.GroupBean, BaseViewHolder> {

    public ForWardMessageGroupAdapter(int layoutResId, List<MessageSearchUserBean.DataBean.GroupBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageSearchUserBean.DataBean.GroupBean item) {
        // The avatar view is found by a numeric id, while the name id comes from
        // io.rong.locationKit.R.
        RoundedImageView selectIocn = helper.getView(R.id.head);
        TextView textView = helper.getView(R.id.name);
        // mContext is cast to Activity, so the adapter needs an Activity context. If that activity
        // is destroyed, the avatar is not loaded, but the group name is still set.
        if (!GlideUtils.isDestroy((Activity) mContext)) {
            GlideUtils.glideRoundedImage(mContext, item.getAvatar(), selectIocn);
        }

        textView.setText(item.getGroupName());
    }
}
