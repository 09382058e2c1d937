/*
 * Binds TaskNoticeMessageBean items into rows of a single layout supplied by the caller. Every row
 * shows the same fixed badge label, the content, the task title, the sender's name and avatar, the
 * team name, and an icon chosen from the item's task status code.
 */
package com.melnemex.huaxiang.im.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.im.bean.TaskNoticeMessageBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class TaskNoticeMessageAdapter extends BaseQuickAdapter<TaskNoticeMessageBean, BaseViewHolder> {

    /**
     * layoutId must name a layout that contains every id looked up in convert. The list is passed
     * unchanged to BaseQuickAdapter.
     */
    public TaskNoticeMessageAdapter(int layoutId, @Nullable List<TaskNoticeMessageBean> taskNoticeMessages) {
        super(layoutId, taskNoticeMessages);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskNoticeMessageBean item) {
        TextView messageType = helper.getView(R.id.messageType);
        TextView title = helper.getView(R.id.task_content);
        TextView taskTitle = helper.getView(R.id.title);
        TextView time = helper.getView(R.id.time);
        RoundedImageView avatar = helper.getView(R.id.avatar);
        TextView name = helper.getView(R.id.name);
        TextView teamName = helper.getView(R.id.team_name);
        TextView agree = helper.getView(R.id.agree);
        ImageView statusIcon = helper.getView(R.id.task_status);

        // The badge text is constant here, whereas TaskMessageAdapter chooses it from the type
        // code.
        messageType.setText("申请结果");
        title.setText(item.getTitle());
        taskTitle.setText(item.getTaskTitle());
        name.setText(item.getUserName());
        // The avatar loads unless the context is an Activity that GlideUtils.isDestroy reports as
        // destroyed.
        if (mContext instanceof Activity){
            if (!GlideUtils.isDestroy((Activity) mContext)){
                GlideUtils.glideRoundedImage(mContext, item.getUserAvatar(), avatar);
            }
        }else {
            GlideUtils.glideRoundedImage(mContext, item.getUserAvatar(), avatar);
        }
        teamName.setText(item.getTeamName());

        // Task status codes here follow their own numbering. "3" selects the overdue-completion
        // icon and "4" the pause icon, whereas result code "4" in TaskMessageAdapter selects the
        // overdue icon. Blank values and codes outside "1" to "7" leave the icon with no
        // background.
        statusIcon.setBackgroundResource(0);
        if (!StringUtil.isSpace(item.getTaskStatus())){
            switch (item.getTaskStatus()){
                case "1":
                    //提前办结
                    statusIcon.setBackgroundResource(R.mipmap.task_pass_advance_icon);
                    break;
                case "2":
                    //正常完结/已完成
                    statusIcon.setBackgroundResource(R.mipmap.task_pass_normal_icon);
                    break;
                case "3":
                    //过期办结
                    statusIcon.setBackgroundResource(R.mipmap.task_pass_overdue_icon);
                    break;
                case "4":
                    //暂停
                    statusIcon.setBackgroundResource(R.mipmap.task_pause_icon);
                    break;
                case "5":
                    //未完成
                    statusIcon.setBackgroundResource(R.mipmap.task_incomplete_icon);
                    break;
                case "6":
                    //作废/删除
                    statusIcon.setBackgroundResource(R.mipmap.task_cancel_icon);
                    break;
                case "7":
                    //延期办结
                    statusIcon.setBackgroundResource(R.mipmap.task_pass_extension_icon);
                    break;
            }
        }

    }
}
