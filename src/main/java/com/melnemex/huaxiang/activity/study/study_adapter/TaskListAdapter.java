/*
 * Lists tasks in one row layout whose middle text and state badge depend on where the list is
 * opened. The caller passes mFromType once in the constructor, and every bind reads it together
 * with the item's type and canLearn code. convert sets the name, a group marker, a progress or
 * creation-time line, and a state label with a matching background image.
 */
package com.melnemex.huaxiang.activity.study.study_adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.bean.TaskListBean;
import com.melnemex.huaxiang.utils.StringUtil;

import java.util.List;

public class TaskListAdapter extends BaseQuickAdapter<TaskListBean.DataBean.RecordsBean, BaseViewHolder> {

    /**
     * Fixed for the adapter's life. Only "study" is treated specially, and the value must not be
     * null because equals is called on it.
     */
    private String mFromType;

    public TaskListAdapter(int layoutResId, List<TaskListBean.DataBean.RecordsBean> data, String mFromType) {
        super(layoutResId, data);
        this.mFromType = mFromType;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, TaskListBean.DataBean.RecordsBean item) {
        TextView tv_name = helper.getView(R.id.name);
        TextView tv_speed = helper.getView(R.id.speed);
        TextView groupSign = helper.getView(R.id.groupSign);
        ImageView bg = helper.getView(R.id.rl_bg);
        TextView tv_state = helper.getView(R.id.state);

        tv_name.setText(item.getName());
        // Type "1" shows the group marker and any other value hides it. A null type would throw
        // here.
        if (item.getType().equals("1")) {
            groupSign.setVisibility(View.VISIBLE);
        } else {
            groupSign.setVisibility(View.GONE);
        }
        // In "study" mode the progress is shown as a percentage, so a progress of 40 reads "40%".
        // In any other mode the creation time string is shown instead.
        if (mFromType.equals("study")) {
            tv_speed.setText(item.getSpeedOfProgress() + "%");
        } else {
            tv_speed.setText(item.getCreateTimeStr());
        }
        //任务状态 0未开始 1学习中 2已过期 3已完成
        if (!StringUtil.isSpace(item.getCanLearn())) {
            // A null, blank or unlisted code sets neither label nor background, so the recycled
            // row keeps what the previous item left. Code 0 uses the cover background, while codes
            // 1 to 3 share the light background and differ only in label.
            switch (item.getCanLearn()) {
                case "0":
                    bg.setBackgroundResource(R.mipmap.thinktank_cover_icon);
                    tv_state.setText("未开始");
                    break;
                case "1":
                    tv_state.setText("学习中");
                    bg.setBackgroundResource(R.mipmap.thinktank_light_icon);
                    break;
                case "2":
                    tv_state.setText("已过期");
                    bg.setBackgroundResource(R.mipmap.thinktank_light_icon);
                    break;
                case "3":
                    tv_state.setText("已完成");
                    bg.setBackgroundResource(R.mipmap.thinktank_light_icon);
                    break;
            }
        }
    }
}
