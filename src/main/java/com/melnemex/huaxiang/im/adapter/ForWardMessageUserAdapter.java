/*
 * Binds one user row in a forward-message target list: it loads the avatar into a rounded image
 * and shows a display name chosen from the user bean.
 */
package com.melnemex.huaxiang.im.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.im.im_chat.bean.MessageSearchUserBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ForWardMessageUserAdapter extends BaseQuickAdapter<MessageSearchUserBean.DataBean.UserBean, BaseViewHolder>  {



    public ForWardMessageUserAdapter(int layoutResId, List<MessageSearchUserBean.DataBean.UserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageSearchUserBean.DataBean.UserBean item) {
        RoundedImageView avatarImg = helper.getView(R.id.ib_imgUrl);
        TextView name = helper.getView(R.id.name);
        // Glide is skipped once the host activity is destroyed. mContext must be an Activity for
        // this cast to succeed.
        if (!GlideUtils.isDestroy((Activity) mContext)) {
            GlideUtils.glideRoundedImage(mContext, item.getAvatar(), avatarImg);
        }
        // A friend name that StringUtil.isSpace does not flag is preferred; a flagged one falls
        // back to the user name.
        if (!StringUtil.isSpace(item.getFriendName())){
            name.setText(item.getFriendName());
        }else {
            name.setText(item.getUserName());
        }
    }
}
