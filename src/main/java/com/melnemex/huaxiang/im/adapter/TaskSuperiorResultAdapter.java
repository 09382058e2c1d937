/*
 * Binds TaskSuperiorMessageBean rows in the same way as the pending-request list, but with a fixed
 * result header; each item fills the titles, applicant, team and a rounded avatar. The action
 * label starts as the details text for every row. The single status value in the constructor's map
 * can then only switch it to the handled-by-others text or add the pass or refuse icon, so all
 * rows share that state.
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

public class TaskSuperiorResultAdapter extends BaseQuickAdapter<TaskSuperiorMessageBean, BaseViewHolder> {
    /**
     * Read on every bind and shared across all rows. A null map skips the status step, which
     * leaves the details label set earlier.
     */
    private Map<String, String> mExpansion;

    public TaskSuperiorResultAdapter(int layoutResId, @Nullable List<TaskSuperiorMessageBean> data, Map<String, String> expansion) {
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
        tvType.setText("任务申请结果");
        // Set before the status switch so that a null map or an unlisted status still ends with
        // the details label; only status "10" replaces it.
        tvAction.setText("查看详情");
        tvBeanTitle.setText(item.getTitle());
        tvTaskTitle.setText(item.getTaskTitle());
        tvUserName.setText(item.getUserName());
        // With an Activity context, the avatar loads only while GlideUtils.isDestroy returns
        // false; other contexts always load.
        if (mContext instanceof Activity) {
            if (!GlideUtils.isDestroy((Activity) mContext)) {
                GlideUtils.glideRoundedImage(mContext, item.getUserAvatar(), ivAvatar);
            }
        } else {
            GlideUtils.glideRoundedImage(mContext, item.getUserAvatar(), ivAvatar);
        }
        tvTeamName.setText(item.getTeamName());
        //status 1：未处理 2：通过 3：拒绝  10：被他人处理
        if (mExpansion != null) {
            String status = mExpansion.get("status");
            // Throws NullPointerException when the map has no "status" entry. Status "2" adds the
            // pass icon and "3" the refuse icon, while "1" and "10" set no icon.
            switch (Objects.requireNonNull(status)) {
                case "1":
                    //未处理
                    tvAction.setText("查看详情");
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
