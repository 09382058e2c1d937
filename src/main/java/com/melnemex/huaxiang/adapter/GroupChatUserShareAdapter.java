/*
 * Shows group members as rows with a rounded avatar, a name and a marker that is visible only for
 * members whose leader flag is "1". The avatar is loaded through GlideUtils for every bind.
 */
package com.melnemex.huaxiang.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.fragment.bean.GroupTxlBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.locationKit.R;

import java.util.List;

public class GroupChatUserShareAdapter extends BaseQuickAdapter<GroupTxlBean.DataBean.UserListBean, BaseViewHolder> {
    private String mType;

    public GroupChatUserShareAdapter(int layoutResId, List<GroupTxlBean.DataBean.UserListBean> data, String type) {
        super(layoutResId, data);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupTxlBean.DataBean.UserListBean item) {
        RoundedImageView imageView = helper.getView(com.melnemex.huaxiang.R.id.avatar);
        TextView textViewName = helper.getView(R.id.name);
        TextView textView = helper.getView(com.melnemex.huaxiang.R.id.charge);

        GlideUtils.glideRoundedImage(mContext, item.getAvatar(), imageView);
        // Names that StringUtil.isSpace reports as blank are not written; the name view is cleared instead.
        if (!StringUtil.isSpace(item.getName())) {
            textViewName.setText(item.getName());
        } else {
            textViewName.setText("");
        }
        // The leader flag is compared as the string "1". Any other value, including "0", hides the
        // marker, and a null value throws a NullPointerException.
        if (item.getIsLeader().equals("1")) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }
}
