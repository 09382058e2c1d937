/*
 * Lists study hall tasks, each row showing its name, creation time, an avatar with a group or
 * personal caption, and a join button. The button's label and background reflect whether the task
 * is already among the user's study tasks. Taps on the join button and on the look view go to the
 * adapter's item-child click listener.
 */
package com.melnemex.huaxiang.activity.study.study_adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.activity.study.bean.StudyHallBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.locationKit.R;

import java.util.List;

public class StudyHallAdapter extends BaseQuickAdapter<StudyHallBean.DataBean.RecordsBean, BaseViewHolder> {
    public StudyHallAdapter(int layoutResId, List<StudyHallBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, StudyHallBean.DataBean.RecordsBean item) {
        TextView name = helper.getView(R.id.name);
        TextView time = helper.getView(butterknife.R.id.time);
        RoundedImageView avatar = helper.getView(com.melnemex.huaxiang.R.id.avatar);
        TextView userNamePosition = helper.getView(com.melnemex.huaxiang.R.id.team_name);
        TextView add_status = helper.getView(com.melnemex.huaxiang.R.id.add_status);

        name.setText(item.getName());
        time.setText(item.getCreateTimeStr());
        // Registered before the branches, so both group and personal rows report these clicks with
        // their position.
        helper.addOnClickListener(com.melnemex.huaxiang.R.id.add_status)
                .addOnClickListener(com.melnemex.huaxiang.R.id.look);

        // Only type "1" is treated as a group, and every other type takes the personal branch.
        // getType must be non-null.
        if (item.getType().equals("1")){//群组
            GlideUtils.glideGroupHead(mContext,item.getTeamAvatar(), avatar);
            // The caption joins the team name and the creator with a hyphen, so team A created by
            // B reads A-B.
            userNamePosition.setText(item.getTeamName()+"-"+item.getCreateBy());
        }else {//个人
            if (!GlideUtils.isDestroy((Activity) mContext)) {
                GlideUtils.glideGroupHead(mContext,item.getCreateByAvatar(), avatar);
            }
            userNamePosition.setText(item.getCreateBy());
        }

        /*设置是否添加状态*/
        if (item.getIsMyStudyTask().equals("1")){
            add_status.setText("已加入");
            add_status.setBackgroundResource(com.melnemex.huaxiang.R.drawable.thinktank_joined_shape);
        }else {
            add_status.setText("加入");
            add_status.setBackgroundResource(com.melnemex.huaxiang.R.drawable.thinktank_join_shape);
        }
    }
}
