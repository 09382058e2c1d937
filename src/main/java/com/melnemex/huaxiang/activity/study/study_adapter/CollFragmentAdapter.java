/*
 * Binds study records to one of three row layouts chosen by each record's item type. Every row
 * gets a title, a time, a source line and a selection dot; picture and video rows also load a
 * cover image.
 */
package com.melnemex.huaxiang.activity.study.study_adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.bean.StudyRecommendBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CollFragmentAdapter extends BaseMultiItemQuickAdapter<StudyRecommendBean.DataBean.RecordsBean, BaseViewHolder> {
    public CollFragmentAdapter(List<StudyRecommendBean.DataBean.RecordsBean> data) {
        super(data);
        // Each record's item type picks the layout here. 1 uses the text row, 2 the picture row
        // and 3 the video row.
        addItemType(1, R.layout.coll_text_item_layout);
        addItemType(2, R.layout.coll_pic_item_layout);
        addItemType(3, R.layout.coll_video_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyRecommendBean.DataBean.RecordsBean item) {

        TextView title = (TextView) helper.getView(R.id.title);
        TextView time = (TextView) helper.getView(butterknife.R.id.time);
        TextView author = (TextView) helper.getView(R.id.author);
        ImageView ivDot = helper.getView(R.id.iv_dot);

        title.setText(item.getTitle());
        time.setText(item.getInputTimeStr());
        author.setText(item.getSource());

        // Makes taps on the dot reach the adapter's child-click listener instead of the row click.
        helper.addOnClickListener(R.id.iv_dot);

        //是否选择
        int selectedStatus = item.getSelectedStatus();
        // Only 0 and 1 change the dot; any other status leaves whatever drawable the view already
        // shows.
        switch (selectedStatus) {
            case 0:
                ivDot.setImageResource(R.mipmap.dot_unselected_icon);
                break;
            case 1:
                ivDot.setImageResource(R.mipmap.dot_selected_icon);
                break;
        }

        //图片 视频封面
        switch (helper.getItemViewType()) {
            // Only the picture and video layouts contain a cover view, so text rows skip this
            // lookup.
            case 2:
            case 3:
                RoundedImageView cover = (RoundedImageView) helper.getView(R.id.cover);
                // mContext is cast to Activity, so the adapter must be built with an Activity
                // context. The cover load is skipped when GlideUtils.isDestroy reports that
                // Activity gone.
                if (!GlideUtils.isDestroy((Activity) mContext)){
                    GlideUtils.glidePicFail(mContext,item.getCover(), cover);
                }
                break;
        }
    }
}
