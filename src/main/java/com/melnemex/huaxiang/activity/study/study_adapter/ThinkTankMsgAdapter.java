/*
 * Shows comment notifications, one row per record: who commented, where from, when, the comment
 * text and the article it concerns. convert loads the commenter's avatar, shows an unread dot,
 * picks the action label from the record type, and wraps the article title in book-title marks.
 * Taps on the title are forwarded to the owner's item-child click listener.
 */
package com.melnemex.huaxiang.activity.study.study_adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.bean.ThinkTankMsgBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ThinkTankMsgAdapter extends BaseQuickAdapter<ThinkTankMsgBean.DataBean.RecordsBean, BaseViewHolder> {


    /**
     * Each record in data becomes one row of the given layout, which must contain every id fetched
     * in convert.
     */
    public ThinkTankMsgAdapter(int layoutResId, List<ThinkTankMsgBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, ThinkTankMsgBean.DataBean.RecordsBean item) {
        RoundedImageView avatar = helper.getView(R.id.avatar);
        TextView name = helper.getView(R.id.name);
        TextView address = helper.getView(R.id.address);
        TextView articleTitle = helper.getView(R.id.article_title);
        TextView content = helper.getView(R.id.content);
        TextView action = helper.getView(R.id.message);
        TextView time = helper.getView(R.id.time);
        ImageView ivDot = helper.getView(R.id.iv_dot);
        // Only the article title is registered for child clicks. Other views rely on the normal
        // item click, if the owner sets one.
        helper.addOnClickListener(R.id.article_title);

        // The context is cast to Activity, which requires the list to be hosted by one. No avatar
        // load is started after that Activity is destroyed.
        if (!GlideUtils.isDestroy((Activity) mContext)) {
            GlideUtils.glideRoundedImage(mContext, item.getCommentUserAvatar(), avatar);
        }
        //0表示未读 1表示已读
        if (item.getIsRead() == 1) {
            // Only 1 hides the dot, so any other value, not just 0, shows it.
            ivDot.setVisibility(View.GONE);
        } else {
            ivDot.setVisibility(View.VISIBLE);
        }
        // Type "2" gets the reply label and any other value gets the article-comment label. A null
        // type would throw.
        if (item.getType().equals("2")) {
            action.setText("回复了我的评论");
        } else {
            action.setText("评论了您的文章");
        }

        name.setText(item.getCommentUserName());
        address.setText(item.getIpLocation());
        time.setText(item.getCreateTime());
        content.setText(item.getContent());
        // The title is wrapped in book-title marks, so "Spring" is shown as "《Spring》".
        articleTitle.setText("《" + item.getArticleTitle() + "》");
    }
}
