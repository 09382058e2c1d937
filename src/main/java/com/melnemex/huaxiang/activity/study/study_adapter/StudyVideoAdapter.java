/*
 * Binds a list of strings into a video-card row by looking up the row's title, cover, avatar,
 * counter and icon views through the view holder.
 */
package com.melnemex.huaxiang.activity.study.study_adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class StudyVideoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    /**
     * The layout passed in must contain the ids looked up in convert. Each string in data is one
     * row.
     */
    public StudyVideoAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Views are fetched from the holder, which caches them per row, and the string item itself
        // is not read.
        TextView tvTitle = helper.getView(R.id.title);
        RoundedImageView ivCover = helper.getView(R.id.cover);
        RoundedImageView ivAvatar = helper.getView(R.id.head);
        TextView tvAuthor = helper.getView(R.id.source);
        TextView tvPlayNum = helper.getView(R.id.tv_playNum);
        TextView tv_store_num = helper.getView(R.id.tv_giveLike_Num);
        ImageView iv_store = helper.getView(R.id.iv_giveLike);
        TextView tv_comment_num = helper.getView(R.id.tv_collNum);
        ImageView iv_comment = helper.getView(R.id.iv_coll);
        TextView tv_forward_num = helper.getView(R.id.tv_forward_num);
        ImageView iv_foward = helper.getView(R.id.iv_forward);
    }
}
