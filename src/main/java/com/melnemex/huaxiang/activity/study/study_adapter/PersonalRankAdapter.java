/*
 * Shows users ranked by study progress, each row with a rank, a name, a progress bar and the
 * percentage as text.
 */
package com.melnemex.huaxiang.activity.study.study_adapter;

import android.annotation.SuppressLint;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.bean.TaskRankBean;
import com.melnemex.huaxiang.utils.StringUtil;

import java.util.List;

public class PersonalRankAdapter extends BaseQuickAdapter<TaskRankBean.DataBean.UserStudySpeedOfProgressVosBean, BaseViewHolder> {

    public PersonalRankAdapter(int layoutResId, List<TaskRankBean.DataBean.UserStudySpeedOfProgressVosBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, TaskRankBean.DataBean.UserStudySpeedOfProgressVosBean item) {
        TextView mRanking = helper.getView(R.id.ranking);
        TextView mName = helper.getView(R.id.userName);
        ProgressBar mProgressBar = helper.getView(R.id.progress);
        TextView mSpeed = helper.getView(R.id.speed);
        // The rank is the row's adapter position plus one. It follows whatever list order the
        // caller supplies, not any field of the record.
        mRanking.setText(String.valueOf(helper.getAdapterPosition() + 1));
        mName.setText(item.getUserName());
        // percentage with two decimals mapped onto a 0..10000 bar
        mProgressBar.setMax(10000);
        // Progress is multiplied by 100 and truncated, so 50.5 becomes 5050 out of 10000, a bar
        // half full. Values above 100 exceed the max, and ProgressBar clamps them to it.
        mProgressBar.setProgress((int) (item.getSpeedOfProgress() * 100.0));
        // The text is the raw value passed through StringUtil.subZeroAndDot, with a percent sign
        // appended.
        mSpeed.setText(StringUtil.subZeroAndDot(String.valueOf(item.getSpeedOfProgress())) + "%");
    }
}
