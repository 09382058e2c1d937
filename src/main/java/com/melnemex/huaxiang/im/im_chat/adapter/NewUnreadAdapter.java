/*
 * Lists the users who have not yet read a group message, showing each one's rounded avatar and
 * nickname. The head id comes from the app's R, and the name id comes from the imported
 * io.rong.locationKit.R.
 */
package com.melnemex.huaxiang.im.im_chat.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.im.bean.GroupNewsBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.locationKit.R;

import java.util.List;

public class NewUnreadAdapter extends BaseQuickAdapter<GroupNewsBean.DataBean.UnreadUserBean, BaseViewHolder> {
    public NewUnreadAdapter(int layoutResId, List<GroupNewsBean.DataBean.UnreadUserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupNewsBean.DataBean.UnreadUserBean item) {
        RoundedImageView head = helper.getView(com.melnemex.huaxiang.R.id.head);
        TextView name = helper.getView(R.id.name);
        // No destroyed-activity check is made here, so the load runs on every bind.
        GlideUtils.glideRoundedImage(mContext, item.getAvatar(), head);
        name.setText(item.getNickName());
    }
}
