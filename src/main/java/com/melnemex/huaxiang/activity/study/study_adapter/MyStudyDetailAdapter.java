/*
 * Lists the articles of a study task in text, picture or video layouts, chosen by each record's
 * item type. Each row shows a title, a studied or not-studied status and, when the task status
 * given at construction is "1", a punch-in status. Picture and video rows also load a cover image.
 */
package com.melnemex.huaxiang.activity.study.study_adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.bean.MyStudyDetailBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MyStudyDetailAdapter extends BaseMultiItemQuickAdapter<MyStudyDetailBean.DataBean.ThinkTankArticleListVoBean.RecordsBean, BaseViewHolder> {

    /**
     * The task status is fixed at construction and compared with equals on every bind, so it must
     * be non-null.
     */
    private String mStatus;
    public MyStudyDetailAdapter(List<MyStudyDetailBean.DataBean.ThinkTankArticleListVoBean.RecordsBean> data, String status) {
        super(data);
        this.mStatus = status;
        // item types: 1 text, 2 picture, 3 video
        addItemType(1, R.layout.task_text_item_layout);
        addItemType(2, R.layout.task_pic_item_layout);
        addItemType(3, R.layout.task_video_item_layout);

    }

    @Override
    protected void convert(BaseViewHolder helper, MyStudyDetailBean.DataBean.ThinkTankArticleListVoBean.RecordsBean item) {
        // All three layouts must contain title, studyState and punchState, because these are read
        // for every row regardless of type.
        TextView title = helper.getView(R.id.title);
        TextView studyState = helper.getView(R.id.studyState);
        TextView punchState = helper.getView(R.id.punchState);
        title.setText(item.getTitle());

        if (item.getUserReadStatus().equals("1")) {
            studyState.setText("已学习");
            studyState.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        } else {
            studyState.setText("未学习");
            studyState.setTextColor(mContext.getResources().getColor(R.color.colorRed_F6382B));
        }
        // Any status other than "1" hides the punch-in label, so its text and color are only set
        // when it is shown.
        if (mStatus.equals("1")) {
            punchState.setVisibility(View.VISIBLE);
            if (item.getUserPunchInStatus().equals("1")) {
                punchState.setText("已打卡");
                punchState.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            } else {
                punchState.setText("未打卡");
                punchState.setTextColor(mContext.getResources().getColor(R.color.colorRed_F6382B));
            }
        } else {
            punchState.setVisibility(View.GONE);
        }


        // Text rows (type 1) have no cover, so only types 2 and 3 reach the image load. That load
        // is skipped once GlideUtils.isDestroy reports the activity.
        switch (helper.getItemViewType()) {
            case 2:
            case 3:
                RoundedImageView cover = helper.getView(R.id.cover);
                if (!GlideUtils.isDestroy((Activity) mContext)) {
                    GlideUtils.glidePicFail(mContext, item.getCover(), cover);
                }
                break;
        }
    }
}
