/*
 * Lists the users who have read a group message, showing each one's rounded avatar and nickname.
 * The head view id comes from the app's R, and the name id comes from the imported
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

public class NewReadAdapter extends BaseQuickAdapter<GroupNewsBean.DataBean.ReadUserBean, BaseViewHolder> {
    public NewReadAdapter(int layoutResId, List<GroupNewsBean.DataBean.ReadUserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupNewsBean.DataBean.ReadUserBean item) {
        RoundedImageView head = helper.getView(com.melnemex.huaxiang.R.id.head);
        TextView name = helper.getView(R.id.name);
        // Unlike the call adapters, this load has no destroyed-activity check, so it runs whenever
        // a row is bound.
        GlideUtils.glideRoundedImage(mContext, item.getAvatar(), head);
        name.setText(item.getNickName());
    }
}
