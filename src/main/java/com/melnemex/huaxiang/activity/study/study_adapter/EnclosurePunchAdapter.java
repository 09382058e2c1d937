/*
 * Renders comment records as rows showing the author's avatar and name, IP location, text, time,
 * like state and like count. Taps on the like area and the delete link, and long presses on the
 * content area, are routed by view id. They reach the hosting screen through the adapter's
 * child-click and child-long-click listeners.
 */
package com.melnemex.huaxiang.activity.study.study_adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.bean.StudyCommentListBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class EnclosurePunchAdapter extends BaseQuickAdapter<StudyCommentListBean.DataBean.RecordsBean, BaseViewHolder> {

    private String mUserId;

    public EnclosurePunchAdapter(int layoutResId, List<StudyCommentListBean.DataBean.RecordsBean> data, String userId) {
        super(layoutResId, data);
        mUserId = userId;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyCommentListBean.DataBean.RecordsBean item) {
        RoundedImageView mImage = helper.getView(R.id.image);
        TextView mName = helper.getView(R.id.name);
        TextView mIp = helper.getView(R.id.ipAddress);
        TextView mContent = helper.getView(R.id.content);
        TextView mTime = helper.getView(R.id.time);
        TextView mGiveLikeNum = helper.getView(R.id.givelikeNum);
        ImageView mGiveLike = helper.getView(R.id.iv_giveLike);
        TextView delete_comment = helper.getView(R.id.delete_comment);
        mName.setText(item.getCommentUserName());
        // The avatar is loaded only while GlideUtils.isDestroy reports false for the context. The
        // cast means the adapter's context must be an Activity.
        if (!GlideUtils.isDestroy((Activity) mContext)) {
            GlideUtils.glideRoundedImage(mContext, item.getCommentUserAvatar(), mImage);
        }
        mIp.setText(item.getIpLocation());
        mContent.setText(item.getContent());
        mTime.setText(item.getCreateTime());
        // A good state of "0" shows the plain like icon; any other value shows the second icon.
        // The state must be non-null, since equals is called on it.
        if (item.getGoodState().equals("0")) {
            mGiveLike.setImageResource(R.mipmap.give_like_icon);
        } else {
            mGiveLike.setImageResource(R.mipmap.give_like_icon2);
        }
        mGiveLikeNum.setText(String.valueOf(item.getGoodQuantity()));
        helper.addOnClickListener(R.id.ll_giveLike)
                .addOnClickListener(R.id.delete_comment);
        helper.addOnLongClickListener(R.id.ll_content);
    }
}
