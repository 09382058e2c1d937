/*
 * Renders a mixed study feed as one of three row layouts, picked per item by its view type: 1 is
 * text only, 2 is text with a cover picture, and 3 is a video card with like and collection
 * counters. BaseMultiItemQuickAdapter calls convert for each bound row, and the switch fills only
 * the views that the chosen layout holds. mType is set through setType and shared by all rows; it
 * decides whether the close button of text and picture rows shows. Taps are not handled here:
 * convert registers child views so that the owner's item-child click listener receives close, like
 * and collection taps.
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
import com.melnemex.huaxiang.activity.study.bean.StudyRecommendBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class StudyRecommendAdapter extends BaseMultiItemQuickAdapter<StudyRecommendBean.DataBean.RecordsBean, BaseViewHolder> {

    /**
     * Feed mode shared by every row. Null or blank counts as neither "hot" nor "recommend", so the
     * close buttons stay hidden.
     */
    private String mType;

    public StudyRecommendAdapter(List<StudyRecommendBean.DataBean.RecordsBean> data) {
        super(data);
        // Each item must report type 1, 2 or 3. The key picks the layout that is inflated and,
        // later, the branch taken in convert. A type with no registered layout has no matching
        // case, so nothing is bound for it.
        addItemType(1, R.layout.recommend_text_item_layout);
        addItemType(2, R.layout.recommend_pic_item_layout);
        addItemType(3, R.layout.video_item_layout);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void convert(BaseViewHolder helper, StudyRecommendBean.DataBean.RecordsBean item) {
        // This is the key registered in the constructor, so the ids fetched in each case always
        // exist in the inflated layout.
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case 1:
                TextView tvSmallText = helper.getView(R.id.title);
                TextView tvSmallTime = helper.getView(R.id.time);
                TextView tvSmallAuthor = helper.getView(R.id.author);
                ImageView ivClose = helper.getView(R.id.close);
                String smallTitle = item.getTitle();
                tvSmallText.setText(smallTitle);
                // Registers the close view with the item-child click listener. The visibility set
                // below decides whether it can be tapped at all, because a GONE view receives no
                // touches.
                helper.addOnClickListener(R.id.close);
                // The time view ends up hidden whatever mType holds.
                tvSmallTime.setVisibility(View.GONE);
                // With mType "hot" the close button is hidden, with "recommend" it is shown, and
                // with any other value, including null, it is hidden.
                if (!StringUtil.isSpace(mType) && mType.equals("hot")) {
                    ivClose.setVisibility(View.GONE);
                } else {
                    tvSmallTime.setText(item.getInputTimeStr());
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
                tvMiddleTime.setVisibility(View.GONE);
                if (!StringUtil.isSpace(mType) && mType.equals("hot")) {
                    ivMiddleClose.setVisibility(View.GONE);
                } else {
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
                // mContext is cast to Activity, so the adapter must be attached inside an
                // Activity. Loading is skipped once that Activity is destroyed, and a recycled
                // view then keeps its earlier picture.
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
                // Like and collection taps go to the item-child click listener. The icons and
                // counts drawn below change only when the owner updates the item and the row is
                // rebound.
                helper.addOnClickListener(R.id.ll_giveLike)
                        .addOnClickListener(R.id.ll_coll);
                String bigTitle = item.getTitle();
                String bigAuthor = item.getSource();
                tvBigText.setText(bigTitle);
                tvBigAuthor.setText(bigAuthor);
                if (!GlideUtils.isDestroy((Activity) mContext)) {
                    Glide.with(mContext).load(item.getCover()).into(ivBigCover);
                }
                // A state of 0 draws the not-yet icon. Any other value, not only 1, draws the done
                // icon, and the collection state below works the same way.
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
                // Counts are shown as String.valueOf renders them, so 1200 plays reads "1200",
                // with no shortening or units.
                tvPlayNum.setText(String.valueOf(item.getPlayQuantity()));
                tvBigGiveLikeNum.setText(String.valueOf(item.getGoodQuantity()));
                tvColl.setText(String.valueOf(item.getCollectionQuantity()));
                tvForward.setText(String.valueOf(item.getForwardQuantity()));
                break;
        }
    }

    /**
     * Only stores the mode. Rows already on screen keep their close-button state until they are
     * rebound, so the list must be refreshed after a change.
     */
    public void setType(String type) {
        this.mType = type;
    }
}
