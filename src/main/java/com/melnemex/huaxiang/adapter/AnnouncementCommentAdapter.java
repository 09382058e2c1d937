/*
 * Binds an announcement's comments to rows showing avatar, user name, text and time. A delete
 * control appears only on comments whose user id matches the id passed in. Delete taps reach the
 * host through the child-click listener.
 */
package com.melnemex.huaxiang.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.bean.AnnouncementDetailBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AnnouncementCommentAdapter extends BaseQuickAdapter<AnnouncementDetailBean.DataBean.CommentBean, BaseViewHolder> {

    private String mUserId;

    /**
     * uid is compared with each comment's user id by calling equals on it, so it must not be null.
     */
    public AnnouncementCommentAdapter(int layoutResId, @Nullable List<AnnouncementDetailBean.DataBean.CommentBean> data, String uid) {
        super(layoutResId, data);
        mUserId = uid;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnnouncementDetailBean.DataBean.CommentBean item) {
        RoundedImageView itemHread = helper.getView(R.id.item_head);
        TextView itemName = helper.getView(R.id.item_name);
        TextView itemContent = helper.getView(io.rong.imkit.R.id.content);
        TextView itemTime = helper.getView(R.id.item_time);
        //删除
        TextView itemDelete = helper.getView(R.id.item_delete);

        GlideUtils.glideRoundedImage(mContext, item.getAvatar(), itemHread);
        itemName.setText(item.getUserName());
        itemContent.setText(item.getContent());
        itemTime.setText(item.getCreate_time());
        // Ids must be exactly equal as strings for the delete control to show; every other row
        // hides it.
        if (mUserId.equals(item.getUserId())) {
            itemDelete.setVisibility(View.VISIBLE);
        } else {
            itemDelete.setVisibility(View.GONE);
        }
        // Registered on every row, but a GONE view takes no taps, so only the user's own comments
        // can fire it.
        helper.addOnClickListener(R.id.item_delete);
    }
}
