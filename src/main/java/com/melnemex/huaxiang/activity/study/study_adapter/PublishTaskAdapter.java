/*
 * Shows a study detail's articles in three row kinds registered in the constructor: type 1 is text
 * only, type 2 has a picture cover and type 3 has a video cover. BaseMultiItemQuickAdapter picks
 * the type for each record. convert fills title, input time and source for every type, then loads
 * a cover only for types 2 and 3.
 */
package com.melnemex.huaxiang.activity.study.study_adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.bean.MyStudyDetailBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class PublishTaskAdapter extends BaseMultiItemQuickAdapter<MyStudyDetailBean.DataBean.ThinkTankArticleListVoBean.RecordsBean, BaseViewHolder> {
    public PublishTaskAdapter(List<MyStudyDetailBean.DataBean.ThinkTankArticleListVoBean.RecordsBean> data) {
        super(data);
        // Each of the three layouts must hold views with the ids title, time and author, because
        // convert reads them for every type.
        addItemType(1, R.layout.recommend_text_item_layout);
        addItemType(2, R.layout.recommend_pic_item_layout);
        addItemType(3, R.layout.publish_task_video_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyStudyDetailBean.DataBean.ThinkTankArticleListVoBean.RecordsBean item) {
        TextView title = helper.getView(R.id.title);
        TextView time = helper.getView(butterknife.R.id.time);
        TextView author = helper.getView(R.id.author);
        title.setText(item.getTitle());
        time.setText(item.getInputTimeStr());
        author.setText(item.getSource());

        switch (helper.getItemViewType()){
            case 2:
                RoundedImageView cover = helper.getView(R.id.cover);
                // The cast requires mContext to be an Activity. The load is skipped once
                // GlideUtils.isDestroy reports that Activity gone, while the text fields still
                // bind.
                if (!GlideUtils.isDestroy((Activity) mContext)) {
                    GlideUtils.glidePicFail(mContext,item.getCover(),cover);
                }
                break;
            case 3:
                RoundedImageView cover_video = helper.getView(R.id.cover);
                if (!GlideUtils.isDestroy((Activity) mContext)) {
                    // Video rows load from the video URL, not the cover field, into the same cover
                    // id that picture rows use.
                    GlideUtils.glidePicFail(mContext,item.getVideoUrl(),cover_video);
                }
                break;
            // Type 1 rows have no cover view, so nothing more is bound.
            default:
        }
    }
}
