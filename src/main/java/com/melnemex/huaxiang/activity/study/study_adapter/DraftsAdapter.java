/*
 * Lists draft tasks with their name and creation time, and shows a group badge for group tasks.
 */
package com.melnemex.huaxiang.activity.study.study_adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.activity.study.bean.TaskListBean;

import io.rong.locationKit.R;

import java.util.List;

public class DraftsAdapter extends BaseQuickAdapter<TaskListBean.DataBean.RecordsBean, BaseViewHolder> {
    public DraftsAdapter(int layoutResId, List<TaskListBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListBean.DataBean.RecordsBean item) {

        // The name id comes from io.rong.locationKit.R, while the other two ids come from this
        // app's R.
        TextView name = helper.getView(R.id.name);
        TextView  groupSign= helper.getView(com.melnemex.huaxiang.R.id.groupSign);
        TextView speed = helper.getView(com.melnemex.huaxiang.R.id.speed);

        name.setText(item.getName());
        // The view with the speed id shows the creation time text in this list.
        speed.setText(item.getCreateTimeStr());

        // type "1" marks a group task
        if (item.getType().equals("1")){
            // getType must be non-null, because equals is called on it.
            groupSign.setVisibility(View.VISIBLE);
        }else {
            groupSign.setVisibility(View.GONE);
        }
    }
}
