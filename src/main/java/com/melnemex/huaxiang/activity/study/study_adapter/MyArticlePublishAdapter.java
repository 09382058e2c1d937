/*
 * Renders the user's published articles in one of three layouts, chosen by each record's item
 * type: text, picture with cover, or video with cover. Every row gets a shelf toggle label and a
 * delete control, both routed to the adapter's child-click listener. An optional mode string, set
 * through setType, changes the text and picture rows. In "hot" mode the close button is hidden, in
 * "recommend" mode it is shown, and any other or unset mode hides it.
 */
package com.melnemex.huaxiang.activity.study.study_adapter;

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

public class MyArticlePublishAdapter extends BaseMultiItemQuickAdapter<StudyRecommendBean.DataBean.RecordsBean, BaseViewHolder> {

    /**
     * Null until setType is called. convert checks it with StringUtil.isSpace before comparing, so
     * an unset mode behaves like an unknown one.
     */
    private String mType;

    public MyArticlePublishAdapter(List<StudyRecommendBean.DataBean.RecordsBean> data) {
        super(data);
        // item types: 1 text, 2 picture, 3 video
        addItemType(1, R.layout.my_publish_text_item_layout);
        addItemType(2, R.layout.my_publish_pic_item_layout);
        addItemType(3, R.layout.my_publish_video_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyRecommendBean.DataBean.RecordsBean item) {
        // These two views are read before the type switch, so all three registered layouts must
        // contain offShelf and del.
        TextView mSHXJ = helper.getView(R.id.offShelf);
        TextView mDel = helper.getView(R.id.del);

        // State "1" shows the take-down label and state "2" the put-up label. Any other state
        // leaves the label text as it was.
        if (item.getState().equals("1")) {
            mSHXJ.setText("下架");
        } else if (item.getState().equals("2")) {
            mSHXJ.setText("上架");
        }

        helper.addOnClickListener(R.id.offShelf)
                .addOnClickListener(R.id.del);
        switch (helper.getItemViewType()) {
            case 1:
                TextView mTitle = helper.getView(R.id.title);
                TextView mTime = helper.getView(R.id.time);
                TextView mAuthor = helper.getView(R.id.author);
                ImageView mDelete = helper.getView(R.id.close);
                mTitle.setText(item.getTitle());
                helper.addOnClickListener(R.id.close);

                // The time view is hidden on every text row. Outside "hot" mode its text is still
                // filled in while it stays hidden.
                mTime.setVisibility(View.GONE);
                if (!StringUtil.isSpace(mType) && mType.equals("hot")) {
                    mDelete.setVisibility(View.GONE);
                } else {
                    mTime.setText(item.getInputTimeStr());
                    if (!StringUtil.isSpace(mType) && mType.equals("recommend")) {
                        mDelete.setVisibility(View.VISIBLE);
                    } else {
                        mDelete.setVisibility(View.GONE);
                    }
                }
                mAuthor.setText(item.getSource());

                break;
            // The picture row repeats the text row's title, time, author and close logic, then
            // loads the cover through GlideUtils.glidePicFail.
            case 2:
                TextView mTitle2 = helper.getView(R.id.title);
                TextView mTime2 = helper.getView(R.id.time);
                TextView mAuthor2 = helper.getView(R.id.author);
                ImageView mDelete2 = helper.getView(R.id.close);
                helper.addOnClickListener(R.id.close);
                mTitle2.setText(item.getTitle());
                mTime2.setVisibility(View.GONE);
                if (!StringUtil.isSpace(mType) && mType.equals("hot")) {
                    mDelete2.setVisibility(View.GONE);
                } else {
                    mTime2.setText(item.getInputTimeStr());
                    if (!StringUtil.isSpace(mType) && mType.equals("recommend")) {
                        mDelete2.setVisibility(View.VISIBLE);
                    } else {
                        mDelete2.setVisibility(View.GONE);
                    }
                }
                mAuthor2.setText(item.getSource());
                RoundedImageView mCover = helper.getView(R.id.cover);
                if (!GlideUtils.isDestroy((Activity) mContext)) {
                    GlideUtils.glidePicFail(mContext, item.getCover(), mCover);
                }
                break;
            // Video rows show only title, source and cover, with no mode handling and no close
            // button. They load the cover through Glide directly.
            case 3:
                TextView mTitle3 = helper.getView(R.id.title);
                RoundedImageView mCover1 = helper.getView(R.id.cover);
                TextView mSource = helper.getView(R.id.source);
                mTitle3.setText(item.getTitle());
                mSource.setText(item.getSource());
                if (!GlideUtils.isDestroy((Activity) mContext)) {
                    Glide.with(mContext).load(item.getCover()).into(mCover1);
                }
                break;
        }
    }

    /**
     * Sets the mode that convert reads. Rows already on screen keep their old state until they are
     * bound again.
     */
    public void setType(String type) {
        this.mType = type;
    }
}
