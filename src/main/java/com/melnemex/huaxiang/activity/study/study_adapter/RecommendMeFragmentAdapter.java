/*
 * Shows the same three-layout recommended-article list as RecommendMeAdapter, but each row also
 * carries a selection dot. The dot's icon follows the record's selected flag, and its clicks go to
 * the adapter's item-child click listener. Because the flag lives on the record, whoever handles
 * that click must change isSelected and refresh the adapter to swap the icon.
 */
package com.melnemex.huaxiang.activity.study.study_adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.bean.RecommendMeListBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class RecommendMeFragmentAdapter extends BaseMultiItemQuickAdapter<RecommendMeListBean.DataBean.RecordsBean, BaseViewHolder> {
    public RecommendMeFragmentAdapter(List<RecommendMeListBean.DataBean.RecordsBean> data) {
        super(data);
        addItemType(1, R.layout.recommend_me_text_item_layout);
        addItemType(2, R.layout.recomend_me_pic_item_layout);
        addItemType(3, R.layout.recomend_me_video_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendMeListBean.DataBean.RecordsBean item) {
        TextView title = helper.getView(R.id.title);
        TextView time = helper.getView(butterknife.R.id.time);
        TextView author = helper.getView(R.id.author);
        // Visibility is set on every bind. addOnClickListener makes a tap on the dot reach the
        // item-child click listener with this row's position.
        ImageView iv_dot = helper.getView(R.id.iv_dot);iv_dot.setVisibility(View.VISIBLE);helper.addOnClickListener(R.id.iv_dot);
        RoundedImageView avatar = helper.getView(R.id.avatar);
        TextView name = helper.getView(io.rong.locationKit.R.id.name);
        TextView recommendTime = helper.getView(R.id.recommend_time);
        TextView teamName = helper.getView(R.id.team_name);


        title.setText(item.getTitle());
        time.setText(item.getInputTimeStr());
        author.setText(item.getSource());

        /*设置dot状态*/
        if (item.isSelected()){
            // Both branches set an icon, so a recycled row always reflects the current record's
            // flag.
            iv_dot.setImageResource(R.mipmap.dot_selected_icon);
        }else{
            iv_dot.setImageResource(R.mipmap.dot_unselected_icon);
        }

        // mContext must be an Activity for this cast. The avatar load is skipped once that
        // Activity is destroyed.
        if (!GlideUtils.isDestroy((Activity) mContext)) {
            GlideUtils.glideRoundedImage(mContext,item.getAvatar(),avatar);
        }
        name.setText(item.getNickName());
        recommendTime.setText("推荐时间: "+item.getCreateTime());
        teamName.setText(item.getTeamName());

        switch (helper.getItemViewType()){
            case 2:
            // Picture and video rows share this branch, and both show the cover image.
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
