/*
 * Binds TaskSuperiorMessageBean rows into a BaseQuickAdapter layout. Each item fills the header
 * label, titles, applicant name, team name and rounded avatar. The action text and status icon
 * come from one status value in the map passed to the constructor, not from the item, so every row
 * of an adapter shows the same action state. Avatar loading goes through GlideUtils and is skipped
 * for an Activity context that GlideUtils.isDestroy reports as destroyed.
 */
package com.melnemex.huaxiang.im.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.im.bean.TaskSuperiorMessageBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class TaskSuperiorMessageAdapter extends BaseQuickAdapter<TaskSuperiorMessageBean, BaseViewHolder> {
    /**
     * Shared by all rows and read on every bind. It may be null, and then the action label and
     * status icon keep whatever the layout already holds.
     */
    private Map<String, String> mExpansion;

    public TaskSuperiorMessageAdapter(int layoutResId, @Nullable List<TaskSuperiorMessageBean> data, Map<String, String> expansion) {
        super(layoutResId, data);
        mExpansion = expansion;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskSuperiorMessageBean item) {
        TextView tvType = helper.getView(R.id.messageType);
        TextView tvBeanTitle = helper.getView(R.id.child_title);
        TextView tvTaskTitle = helper.getView(R.id.title);
        TextView tvTime = helper.getView(R.id.time);
        RoundedImageView ivAvatar = helper.getView(R.id.headimg);
        TextView tvUserName = helper.getView(R.id.name);
        TextView tvTeamName = helper.getView(R.id.group_title);
        TextView tvAction = helper.getView(R.id.agree);
        ImageView ivStatus = helper.getView(R.id.task_status);
        tvType.setText("任务申请");
        tvBeanTitle.setText(item.getTitle());
        tvTaskTitle.setText(item.getTaskTitle());
        tvUserName.setText(item.getUserName());
        // With an Activity context, the image request is made only if GlideUtils.isDestroy returns
        // false for it; any other kind of context loads unconditionally.
        if (mContext instanceof Activity) {
            if (!GlideUtils.isDestroy((Activity) mContext)) {
                GlideUtils.glideRoundedImage(mContext, item.getUserAvatar(), ivAvatar);
            }
        } else {
            GlideUtils.glideRoundedImage(mContext, item.getUserAvatar(), ivAvatar);
        }
        tvTeamName.setText(item.getTeamName());
        if (mExpansion != null) {
            String status = mExpansion.get("status");
            // A non-null map with no "status" entry makes requireNonNull throw
            // NullPointerException. A status other than "1", "2", "3" or "10" matches no case and
            // changes neither view. For example, "3" sets the details label and the refuse icon.
            switch (Objects.requireNonNull(status)) {
                case "1":
                    //未处理
                    tvAction.setText("去处理");
                    break;
                case "2":
                    //通过
                    tvAction.setText("查看详情");
                    ivStatus.setBackgroundResource(R.mipmap.task_approve_pass_icon);
                    break;
                case "3":
                    //拒绝
                    tvAction.setText("查看详情");
                    ivStatus.setBackgroundResource(R.mipmap.task_refuse_icon);
                    break;
                case "10":
                    //被他人处理
                    tvAction.setText("已被他人处理");
                    break;
            }
        }
    }
}
