/*
 * Binds announcement comments to the commenter's avatar, name, text and time. It also has a delete
 * control that is visible only on comments written by the current user.
 */
package com.melnemex.huaxiang.im.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.im.bean.AnnounceDetailBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AnnounceCommentAdapter extends BaseQuickAdapter<AnnounceDetailBean.DataBean.CommentBean, BaseViewHolder> {

    /**
     * The current user's id, compared with each comment's author to decide whether the delete
     * control shows. It must not be null, since equals is called on it.
     */
    private String mUserId;

    public AnnounceCommentAdapter(int layoutResId, List<AnnounceDetailBean.DataBean.CommentBean> data, String mUserId) {
        super(layoutResId, data);
        this.mUserId = mUserId;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnnounceDetailBean.DataBean.CommentBean item) {
        RoundedImageView ivHead = helper.getView(R.id.item_head);
        TextView tvName = helper.getView(R.id.item_name);
        TextView tvContent = helper.getView(io.rong.imkit.R.id.content);
        TextView tvTime = helper.getView(R.id.item_time);
        TextView tvDelete = helper.getView(R.id.item_delete);

        GlideUtils.glideRoundedImage(mContext, item.getAvatar(), ivHead);
        tvName.setText(item.getUserName());
        tvContent.setText(item.getContent());
        tvTime.setText(item.getCreateTime());

        if (mUserId.equals(item.getUserId())) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }

        // Registers item_delete with the base adapter so that a tap reaches its child-click
        // listener along with the row position. The control is hidden on other users' rows, so
        // only the user's own comments can trigger it.
        helper.addOnClickListener(R.id.item_delete);
    }
}
