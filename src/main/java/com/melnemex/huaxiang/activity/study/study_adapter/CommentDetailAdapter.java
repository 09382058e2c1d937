/*
 * Binds the replies under a comment. Each row shows the author, the text, the time, the location
 * and the like count, with a liked or unliked icon. A delete button appears only on the current
 * user's own replies, and a quote line shows the text being answered unless the reply is tied to
 * the top-level comment.
 */
package com.melnemex.huaxiang.activity.study.study_adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.activity.study.bean.CommentDetailBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.locationKit.R;

import java.util.List;

public class CommentDetailAdapter extends BaseQuickAdapter<CommentDetailBean.DataBean.ReplyListBean, BaseViewHolder> {

    /**
     * Compared with each reply's author id; it must be non-null or the check in convert throws.
     */
    private String mUserId;

    public CommentDetailAdapter(int layoutResId, List<CommentDetailBean.DataBean.ReplyListBean> data,String userId) {
        super(layoutResId, data);
        mUserId = userId;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, CommentDetailBean.DataBean.ReplyListBean item) {

        // Ids come from three R classes (this app, io.rong and butterknife), and each must match a
        // view in the row layout.
        RoundedImageView roundImageView = helper.getView(com.melnemex.huaxiang.R.id.roundImageView);
        TextView name = helper.getView(R.id.name);
        TextView content = helper.getView(io.rong.imkit.R.id.content);
        RelativeLayout rlQuote = helper.getView(com.melnemex.huaxiang.R.id.rl_quote);
        TextView quoteContent = helper.getView(com.melnemex.huaxiang.R.id.quote_content);
        TextView time = helper.getView(butterknife.R.id.time);
        TextView address = helper.getView(com.melnemex.huaxiang.R.id.address);
        LinearLayout llGiveLike = helper.getView(com.melnemex.huaxiang.R.id.ll_giveLike);
        TextView tvGiveLikeNum = helper.getView(com.melnemex.huaxiang.R.id.givelikeNum);
        ImageView ivGiveLike = helper.getView(com.melnemex.huaxiang.R.id.iv_giveLike);
        TextView delete = helper.getView(com.melnemex.huaxiang.R.id.delete);

        GlideUtils.glideRoundedImage(mContext, item.getCommentUserAvatar(), roundImageView);
        name.setText(item.getCommentUserName());
        content.setText(item.getContent());
        time.setText(item.getCreateTime());
        address.setText(item.getIpLocation());
        tvGiveLikeNum.setText(String.valueOf(item.getGoodQuantity()));

        // Likes and deletes are both delivered to the adapter's child-click listener, which
        // decides what to do by view id.
        helper.addOnClickListener(com.melnemex.huaxiang.R.id.ll_giveLike).addOnClickListener(com.melnemex.huaxiang.R.id.delete);

        // Delete is visible only when the reply's author id equals mUserId exactly.
        if (mUserId.equals(item.getCommentUserId())){
            delete.setVisibility(View.VISIBLE);
        }else {
            delete.setVisibility(View.GONE);
        }

        // A good state of "1" shows the filled like icon and any other value the plain one. The
        // state must be non-null.
        if (item.getGoodState().equals("1")) {
            ivGiveLike.setImageResource(com.melnemex.huaxiang.R.mipmap.give_like_icon2);
        } else {
            ivGiveLike.setImageResource(com.melnemex.huaxiang.R.mipmap.give_like_icon);
        }

        // The quote is hidden only for a non-blank top-level id equal to the comment's own id. For
        // example, ids 7 and 7 hide it, while top-level 3 with comment 7, or a blank top-level id,
        // shows it.
        if (!StringUtil.isSpace(item.getTopLevelCommentId()) && item.getCommentId().equals(item.getTopLevelCommentId())){
            rlQuote.setVisibility(View.GONE);
        }else {
            rlQuote.setVisibility(View.VISIBLE);
            // Gives a line such as "@Name: earlier text" from the respondent name and the parent
            // content.
            quoteContent.setText("@" + item.getRespondentName() + ": " + item.getSuperiorContent());
        }

    }
}
