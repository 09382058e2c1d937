/*
 * Binds the flat list from StudyRecommendNewBean into the same three row layouts used for the
 * recommend feed: type 1 is text, 2 is text with a cover and 3 is a video card. For each bound
 * row, convert branches on the item's view type and fills only the views of that layout. The mode
 * string set through setType is shared by every row and controls the close button on text and
 * picture rows. Close, like and collection taps are forwarded to the owner through the adapter's
 * item-child click listener.
 */
package com.melnemex.huaxiang.activity.study.study_adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.bean.StudyRecommendNewBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class StudyRecommendNewAdapter extends BaseMultiItemQuickAdapter<StudyRecommendNewBean.DataBean, BaseViewHolder> {

    /**
     * Mode read on every bind. Only the exact values "hot" and "recommend" are told apart, and
     * null or blank falls through to the hidden-close case.
     */
    private String mType;

    public StudyRecommendNewAdapter(List<StudyRecommendNewBean.DataBean> data) {
        super(data);
        // Item types 1 to 3 map to these layouts. Any other type has no registered layout, and
        // convert has no case for it.
        addItemType(1, R.layout.recommend_text_item_layout);
        addItemType(2, R.layout.recommend_pic_item_layout);
        addItemType(3, R.layout.video_item_layout);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void convert(BaseViewHolder helper, StudyRecommendNewBean.DataBean item) {
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case 1:
                TextView tvSmallText = helper.getView(R.id.title);
                TextView tvSmallTime = helper.getView(R.id.time);
                TextView tvSmallAuthor = helper.getView(R.id.author);
                ImageView ivClose = helper.getView(R.id.close);
                String smallTitle = item.getTitle();
                tvSmallText.setText(smallTitle);
                // The close view is registered for child clicks in every mode. When it is GONE it
                // cannot be tapped, so only "recommend" rows can produce a close event.
                helper.addOnClickListener(R.id.close);
                // The hot branch hides the time view, and the other branch also hides it after
                // filling its text, so the time stays hidden in every mode.
                if (!StringUtil.isSpace(mType) && mType.equals("hot")) {
                    tvSmallTime.setVisibility(View.GONE);
                    ivClose.setVisibility(View.GONE);
                } else {
                    tvSmallTime.setVisibility(View.GONE);
                    tvSmallTime.setText(item.getInputTimeStr());
                    // For example, mType "recommend" shows the close button, while "follow" or
                    // null hides it.
                    if (!StringUtil.isSpace(mType) && mType.equals("recommend")) {
                        ivClose.setVisibility(View.VISIBLE);
                    } else {
                        ivClose.setVisibility(View.GONE);
                    }
                }
                tvSmallAuthor.setText(item.getSource());
                break;
            case 2:
                TextView tvMiddleText = helper.getView(R.id.title);
                TextView tvMiddleTime = helper.getView(R.id.time);
                TextView tvMiddleAuthor = helper.getView(R.id.author);
                ImageView ivMiddleClose = helper.getView(R.id.close);
                helper.addOnClickListener(R.id.close);
                String middleTitle = item.getTitle();
                tvMiddleText.setText(middleTitle);
                if (!StringUtil.isSpace(mType) && mType.equals("hot")) {
                    tvMiddleTime.setVisibility(View.GONE);
                    ivMiddleClose.setVisibility(View.GONE);
                } else {
                    tvMiddleTime.setVisibility(View.GONE);
                    tvMiddleTime.setText(item.getInputTimeStr());
                    if (!StringUtil.isSpace(mType) && mType.equals("recommend")) {
                        ivMiddleClose.setVisibility(View.VISIBLE);
                    } else {
                        ivMiddleClose.setVisibility(View.GONE);
                    }
                }
                tvMiddleAuthor.setText(item.getSource());
                RoundedImageView ivMiddleCover = helper.getView(R.id.cover);
                String middleCover = item.getCover();
                // The adapter context is cast to Activity, so the list must live in an Activity.
                // No load is started for a destroyed one, and the recycled cover keeps its old
                // bitmap.
                if (!GlideUtils.isDestroy((Activity) mContext)) {
                    GlideUtils.glidePicFail(mContext, middleCover, ivMiddleCover);
                }
                break;
            case 3:
                TextView tvBigText = helper.getView(R.id.title);
                RoundedImageView ivBigCover = helper.getView(R.id.cover);
                TextView tvBigAuthor = helper.getView(R.id.source);
                TextView tvPlayNum = helper.getView(R.id.tv_playNum);
                TextView tvBigGiveLikeNum = helper.getView(R.id.tv_giveLike_Num);
                TextView tvColl = helper.getView(R.id.tv_collNum);
                TextView tvForward = helper.getView(R.id.tv_forward_num);
                ImageView iv_giveLike = helper.getView(R.id.iv_giveLike);
                ImageView iv_coll = helper.getView(R.id.iv_coll);
                // Both containers report taps to the owner. Changing like or collection state
                // means updating the item and rebinding, because nothing here toggles the icons.
                helper.addOnClickListener(R.id.ll_giveLike)
                        .addOnClickListener(R.id.ll_coll);
                String bigTitle = item.getTitle();
                String bigAuthor = item.getSource();
                tvBigText.setText(bigTitle);
                tvBigAuthor.setText(bigAuthor);
                if (!GlideUtils.isDestroy((Activity) mContext)) {
                    // Loaded with plain Glide, with no fallback on failure, unlike the picture
                    // row, which goes through glidePicFail.
                    Glide.with(mContext).load(item.getCover()).into(ivBigCover);
                }
                // Only 0 counts as not liked or not collected. Any non-zero state selects the
                // filled icon.
                if (item.getGoodState() == 0) {
                    iv_giveLike.setBackgroundResource(R.mipmap.thinktank_like_icon);
                } else {
                    iv_giveLike.setBackgroundResource(R.mipmap.tinktank_gived_icon);
                }
                if (item.getCollectionState() == 0) {
                    iv_coll.setBackgroundResource(R.mipmap.thinktank_collection_icon);
                } else {
                    iv_coll.setBackgroundResource(R.mipmap.thinktank_colled_icon);
                }
                // Counts are rendered with String.valueOf, so 35 forwards shows "35".
                tvPlayNum.setText(String.valueOf(item.getPlayQuantity()));
                tvBigGiveLikeNum.setText(String.valueOf(item.getGoodQuantity()));
                tvColl.setText(String.valueOf(item.getCollectionQuantity()));
                tvForward.setText(String.valueOf(item.getForwardQuantity()));
                break;
        }
    }

    /**
     * Stores the mode only. Call it before data is bound, or refresh the list afterwards, because
     * bound rows are not redrawn.
     */
    public void setType(String type) {
        this.mType = type;
    }
}
