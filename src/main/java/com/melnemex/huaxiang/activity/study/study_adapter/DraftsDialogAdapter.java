/*
 * Shows a draft task in a dialog list as three labelled lines: the task name, the publisher and
 * the publish time, each with a fallback when a field is blank.
 */
package com.melnemex.huaxiang.activity.study.study_adapter;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.activity.study.bean.TaskListBean;
import com.melnemex.huaxiang.utils.StringUtil;

import io.rong.locationKit.R;

import java.util.List;

public class DraftsDialogAdapter extends BaseQuickAdapter<TaskListBean.DataBean.RecordsBean, BaseViewHolder> {
    public DraftsDialogAdapter(int layoutResId, List<TaskListBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, TaskListBean.DataBean.RecordsBean item) {
        TextView name = helper.getView(R.id.name);

        TextView creator = helper.getView(com.melnemex.huaxiang.R.id.creator);
        TextView time = helper.getView(butterknife.R.id.time);

        name.setText("任务名称: " + item.getName());
        // A non-blank team name is put before the creator with a hyphen, as in "发布人: T-u";
        // otherwise only the creator appears.
        if (!StringUtil.isSpace(item.getTeamName())){
            creator.setText("发布人: " + item.getTeamName() + "-" + item.getCreateBy());
        }else {
            creator.setText("发布人: " + item.getCreateBy());
        }

        // Falls back to the creation time text when the start time is blank.
        if (!StringUtil.isSpace(item.getStartTime())){
            time.setText("发布时间: " + item.getStartTime());
        }else {
            time.setText("发布时间: " + item.getCreateTimeStr());
        }
    }
}
