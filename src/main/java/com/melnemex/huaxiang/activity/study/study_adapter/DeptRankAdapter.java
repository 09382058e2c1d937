/*
 * Lists departments in ranked order, each with its rank number, its name and a bar plus label
 * showing its study progress percentage.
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

public class DeptRankAdapter extends BaseQuickAdapter<TaskRankBean.DataBean.DeptStudySpeedOfProgressVosBean, BaseViewHolder> {
    public DeptRankAdapter(int layoutResId, List<TaskRankBean.DataBean.DeptStudySpeedOfProgressVosBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, TaskRankBean.DataBean.DeptStudySpeedOfProgressVosBean item) {
        TextView tvRanking = helper.getView(R.id.ranking);

        TextView tvDeptName = helper.getView(R.id.deptName);

        ProgressBar progressBar = helper.getView(R.id.progress);

        TextView tvSpeed = helper.getView(R.id.speed);

        // The rank is the row's adapter position plus one, so the list order supplied is the
        // ranking. Position 0 shows "1".
        tvRanking.setText(String.valueOf((helper.getAdapterPosition() + 1)));
        tvDeptName.setText(item.getDeptName());
        // A maximum of 10000 with the percentage multiplied by 100 keeps two decimals. For
        // example, 37.25 becomes 3725; 37.256 is cut to 3725 by the int cast.
        progressBar.setMax(10000);
        progressBar.setProgress((int) (item.getSpeedOfProgress() * 100.0));
        // The label takes the same double through StringUtil.subZeroAndDot and then appends "%".
        tvSpeed.setText(StringUtil.subZeroAndDot(String.valueOf(item.getSpeedOfProgress())) + "%");
    }
}
