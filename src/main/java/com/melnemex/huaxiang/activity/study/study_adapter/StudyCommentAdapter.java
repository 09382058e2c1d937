/*
 * Renders comments on a study item, each row showing the commenter's avatar and name, IP location,
 * text, time, like count and reply count. The current user's id is kept from construction so
 * convert can show the delete button only on that user's own comments. Like, reply and delete taps
 * go to the item-child click listener. A long press on the content goes to the item-child
 * long-click listener, so the owning screen handles every action by row position.
 */
package com.melnemex.huaxiang.activity.study.study_adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.activity.study.bean.StudyCommentListBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.locationKit.R;

import java.util.List;

public class StudyCommentAdapter extends BaseQuickAdapter<StudyCommentListBean.DataBean.RecordsBean, BaseViewHolder> {

    /**
     * Compared with each comment's author id. A null value never matches, which hides delete on
     * every row.
     */
    private String mUserId;

    public StudyCommentAdapter(int layoutResId, List<StudyCommentListBean.DataBean.RecordsBean> data, String userId) {
        super(layoutResId, data);
        this.mUserId = userId;
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, StudyCommentListBean.DataBean.RecordsBean item) {
        RoundedImageView avatar = helper.getView(com.melnemex.huaxiang.R.id.avatar);
        TextView name = helper.getView(R.id.name);
        TextView ipAddress = helper.getView(com.melnemex.huaxiang.R.id.ipAddress);
        TextView content = helper.getView(io.rong.imkit.R.id.content);
        TextView time = helper.getView(butterknife.R.id.time);
        TextView replyNum = helper.getView(com.melnemex.huaxiang.R.id.reply_num);
        TextView giveLikeNum = helper.getView(com.melnemex.huaxiang.R.id.givelikeNum);

        LinearLayout ll_reply = helper.getView(com.melnemex.huaxiang.R.id.ll_reply);
        ImageView iv_reply = helper.getView(com.melnemex.huaxiang.R.id.iv_reply);
        ImageView iv_giveLike = helper.getView(com.melnemex.huaxiang.R.id.iv_giveLike);
        TextView delete_comment = helper.getView(com.melnemex.huaxiang.R.id.delete_comment);

        name.setText(item.getCommentUserName());
        // mContext must be an Activity for this cast. Only the avatar load is skipped when that
        // Activity is destroyed.
        if (!GlideUtils.isDestroy((Activity) mContext)) {
            GlideUtils.glideRoundedImage(mContext, item.getCommentUserAvatar(), avatar);
        }


        // getCommentUserId is the receiver of equals, so it must not be null.
        if (item.getCommentUserId().equals(mUserId)) {//如果是自己的评论，显示删除按钮
            delete_comment.setVisibility(View.VISIBLE);
        } else {
            delete_comment.setVisibility(View.GONE);
        }
        ipAddress.setText(item.getIpLocation());
        content.setText(item.getContent());
        time.setText(item.getCreateTime());

        /*给赞状态控制*/
        if (item.getGoodState().equals("0")) {
            iv_giveLike.setImageResource(com.melnemex.huaxiang.R.mipmap.give_like_icon);
        } else {
            iv_giveLike.setImageResource(com.melnemex.huaxiang.R.mipmap.give_like_icon2);
        }
        helper.addOnClickListener(com.melnemex.huaxiang.R.id.ll_giveLike)
                .addOnClickListener(com.melnemex.huaxiang.R.id.ll_reply)
                .addOnClickListener(com.melnemex.huaxiang.R.id.delete_comment);

        helper.addOnLongClickListener(com.melnemex.huaxiang.R.id.ll_content);

        //回复数
        if (item.getCommentQuantity() == 0) {
            iv_reply.setVisibility(View.GONE);
            replyNum.setText("回复");
        } else {
            replyNum.setText(item.getCommentQuantity() + "回复");
            iv_reply.setVisibility(View.VISIBLE);
        }

        // String.valueOf keeps the number as text, whereas setText(int) would treat it as a string
        // resource id.
        giveLikeNum.setText(String.valueOf(item.getGoodQuantity()));
    }
}
