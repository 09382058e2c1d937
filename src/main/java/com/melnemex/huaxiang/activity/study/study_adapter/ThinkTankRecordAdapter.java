/*
 * Shows browsing-record rows for the same record beans as the recommend feed, using three record
 * layouts keyed by item type: 1 is text, 2 is picture and 3 is video. Every row gets its title,
 * time and source first. A per-item selection status then drives a dot for pick mode. A second
 * switch loads the cover only for layouts that have one. No child clicks are registered, so
 * selection is changed by the owner on the item and shown on rebind.
 */
package com.melnemex.huaxiang.activity.study.study_adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.bean.StudyRecommendBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ThinkTankRecordAdapter extends BaseMultiItemQuickAdapter<StudyRecommendBean.DataBean.RecordsBean, BaseViewHolder> {

    public ThinkTankRecordAdapter(List<StudyRecommendBean.DataBean.RecordsBean> data) {
        super(data);
        // Item type 1, 2 or 3 selects the layout, and the title, time, author and dot ids must
        // exist in all three because they are read before the type is checked.
        addItemType(1, R.layout.record_text_item_layout);
        addItemType(2, R.layout.record_pic_item_layout);
        addItemType(3, R.layout.record_video_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyRecommendBean.DataBean.RecordsBean item) {
        TextView tv_title = helper.getView(R.id.title);
        TextView time = helper.getView(R.id.time);
        TextView author = helper.getView(R.id.author);
        ImageView iv_dot = helper.getView(R.id.iv_dot);
        tv_title.setText(item.getTitle());
        time.setText(item.getInputTimeStr());
        author.setText(item.getSource());

        //选中状态，0不展示，1未选中，2选中
        switch (item.getSelectedStatus()) {
            // A status outside 0 to 2 leaves the dot exactly as the recycled row had it.
            case 0:
                iv_dot.setVisibility(View.GONE);
                break;
            case 1:
                iv_dot.setVisibility(View.VISIBLE);
                iv_dot.setImageResource(R.mipmap.dot_unselected_icon);
                break;
            case 2:
                iv_dot.setVisibility(View.VISIBLE);
                iv_dot.setImageResource(R.mipmap.dot_selected_icon);
                break;
        }
        // Only picture and video rows hold a cover view. Type 1 reaches default and loads nothing.
        switch (helper.getItemViewType()) {
            case 2:
                RoundedImageView ivCover = helper.getView(R.id.cover);
                // The context is cast to Activity, so the list must be hosted by one, and the load
                // is skipped after it is destroyed.
                if (!GlideUtils.isDestroy((Activity) mContext)) {
                    GlideUtils.glidePicFail(mContext, item.getCover(), ivCover);
                }
                break;
            case 3:
                RoundedImageView iv_cover = helper.getView(R.id.cover);
                if (!GlideUtils.isDestroy((Activity) mContext)) {
                    GlideUtils.glidePicFail(mContext, item.getCover(), iv_cover);
                }
                break;
            default:
                break;
        }
    }
}
