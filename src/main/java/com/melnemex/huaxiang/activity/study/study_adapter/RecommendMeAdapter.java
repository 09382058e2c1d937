/*
 * Shows articles recommended to the user in three row layouts (text, picture and video), with
 * BaseMultiItemQuickAdapter picking one per record. Every row gets title, input time, source, the
 * recommender's rounded avatar, nickname, recommendation time and team name. Picture and video
 * rows also load the record's cover. RecommendMeFragmentAdapter uses the same three layouts.
 */
package com.melnemex.huaxiang.activity.study.study_adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.bean.RecommendMeListBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class RecommendMeAdapter extends BaseMultiItemQuickAdapter<RecommendMeListBean.DataBean.RecordsBean, BaseViewHolder> {
    public RecommendMeAdapter(List<RecommendMeListBean.DataBean.RecordsBean> data) {
        super(data);
        addItemType(1, R.layout.recommend_me_text_item_layout);
        addItemType(2, R.layout.recomend_me_pic_item_layout);
        addItemType(3, R.layout.recomend_me_video_item_layout);
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, RecommendMeListBean.DataBean.RecordsBean item) {
        TextView title = helper.getView(R.id.title);
        TextView time = helper.getView(butterknife.R.id.time);
        TextView author = helper.getView(R.id.author);
        ImageView iv_dot = helper.getView(R.id.iv_dot);
        RoundedImageView avatar = helper.getView(R.id.avatar);
        TextView name = helper.getView(io.rong.locationKit.R.id.name);
        TextView recommendTime = helper.getView(R.id.recommend_time);
        TextView teamName = helper.getView(R.id.team_name);


        title.setText(item.getTitle());
        time.setText(item.getInputTimeStr());
        author.setText(item.getSource());
        // The cast requires the adapter to be built with an Activity context. Image loads are
        // skipped once GlideUtils.isDestroy says that Activity is gone, while text still binds.
        if (!GlideUtils.isDestroy((Activity) mContext)) {
            GlideUtils.glideRoundedImage(mContext,item.getAvatar(),avatar);
        }
        name.setText(item.getNickName());
        // The label 推荐时间 (recommendation time) is joined to the raw create time, so a create time
        // T reads "推荐时间: T".
        recommendTime.setText("推荐时间: "+item.getCreateTime());
        teamName.setText(item.getTeamName());

        switch (helper.getItemViewType()){
            case 2:
            // Video rows fall through to the picture case and show the cover image, not the video.
            case 3:
                RoundedImageView cover = helper.getView(R.id.cover);
                if (!GlideUtils.isDestroy((Activity) mContext)) {
                    GlideUtils.glideImage(mContext,item.getCover(),cover);
                }
                break;
            default:
        }
    }
}
