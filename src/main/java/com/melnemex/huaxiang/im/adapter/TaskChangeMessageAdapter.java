/*
 * Binds task-status-change notifications. Each row gets the fixed "状态变更" type label, the bean's
 * title and task title, the user's name and avatar, the team name, and a status icon chosen from
 * the task status code. Avatar loading checks for a destroyed activity only when the context is an
 * Activity, so the adapter also binds under other contexts.
 */
package com.melnemex.huaxiang.im.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.im.bean.TaskChangeMessageBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class TaskChangeMessageAdapter extends BaseQuickAdapter<TaskChangeMessageBean, BaseViewHolder> {

    public TaskChangeMessageAdapter(int layoutResId, @Nullable List<TaskChangeMessageBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskChangeMessageBean baseModel) {

        TextView type = helper.getView(R.id.messageType);
        TextView publishType = helper.getView(R.id.publishType);
        TextView title = helper.getView(R.id.title);
        TextView time = helper.getView(butterknife.R.id.time);
        RoundedImageView iconPro = helper.getView(R.id.iv_icon);
        TextView name = helper.getView(io.rong.locationKit.R.id.name);
        TextView groupName = helper.getView(R.id.group_name);
        TextView agree = helper.getView(R.id.agree);
        ImageView taskStatus = helper.getView(R.id.task_status);
        // The type label is the same for every row; per-item content starts with the title.
        type.setText("状态变更");
        publishType.setText(baseModel.getTitle());
        title.setText(baseModel.getTaskTitle());

        name.setText(baseModel.getUserName());

        // Glide is not started for a destroyed activity; a non-activity context loads without that
        // check.
        if (mContext instanceof Activity){
            if (!GlideUtils.isDestroy((Activity) mContext)){
                GlideUtils.glideRoundedImage(mContext,baseModel.getUserAvatar(),iconPro);
            }
        }else {
           GlideUtils.glideRoundedImage(mContext,baseModel.getUserAvatar(),iconPro);
        }
        groupName.setText(baseModel.getTeamName());

        // A blank status skips the switch, and this check also keeps a null string out of it,
        // since switching on a null String throws NullPointerException.
        if (!StringUtil.isSpace(baseModel.getTaskStatus())){
            // Codes "1" through "7" each map to one icon; for example "4" sets task_pause_icon.
            // Any other string matches no case, so the icon keeps whatever background the recycled
            // view already had.
            switch (baseModel.getTaskStatus()){
                case "1":
                    taskStatus.setBackgroundResource(R.mipmap.task_pass_advance_icon);
                    break;

                case "2":
                    taskStatus.setBackgroundResource(R.mipmap.task_pass_normal_icon);
                    break;

                case "3":
                    taskStatus.setBackgroundResource(R.mipmap.task_pass_overdue_icon);
                    break;

                case "4":
                    taskStatus.setBackgroundResource(R.mipmap.task_pause_icon);
                    break;

                case "5":
                    taskStatus.setBackgroundResource(R.mipmap.task_incomplete_icon);
                    break;

                case "6":
                    taskStatus.setBackgroundResource(R.mipmap.task_cancel_icon);
                    break;

                case "7":
                    taskStatus.setBackgroundResource(R.mipmap.task_pass_extension_icon);
                    break;
            }
        }


    }
}
