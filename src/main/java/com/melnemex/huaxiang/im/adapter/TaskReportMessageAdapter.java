/*
 * Binds TaskReportMessageBean items into rows of one layout supplied by the caller. The report
 * type sets the badge label and the action text. A status value read from a shared map also
 * affects the action text and chooses the status icon. The map is given once at construction and
 * read for every row, so all rows see the same status and only the bean fields vary from row to
 * row.
 */
package com.melnemex.huaxiang.im.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.im.bean.TaskReportMessageBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Map;

public class TaskReportMessageAdapter extends BaseQuickAdapter<TaskReportMessageBean, BaseViewHolder> {

    /**
     * Extras map shared by all rows; only the "status" key is read. When the map is null or has no
     * "status", no status icon is set, and the action text is set only for report type "1" and for
     * other non-blank codes outside "2" and "3".
     */
    private Map<String, String> mExpansion;

    /**
     * layoutId must contain every id looked up in convert. The expansion map is kept by reference,
     * so changes made to it later affect rows bound after the change.
     */
    public TaskReportMessageAdapter(int layoutId, @Nullable List<TaskReportMessageBean> taskNoticeMessages, Map<String, String> expansion) {
        super(layoutId, taskNoticeMessages);
        mExpansion = expansion;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskReportMessageBean item) {
        TextView messageType = helper.getView(R.id.messageType);
        TextView title = helper.getView(R.id.task_content);
        TextView taskTitle = helper.getView(R.id.title);
        TextView time = helper.getView(R.id.time);
        RoundedImageView avatar = helper.getView(R.id.avatar);
        TextView name = helper.getView(R.id.name);
        TextView teamName = helper.getView(R.id.team_name);
        TextView agree = helper.getView(R.id.agree);
        ImageView statusIcon = helper.getView(R.id.task_status);
        // Codes "1", "2" and "3" choose the badge label. Any other value leaves the badge text as
        // it was.
        if (!StringUtil.isSpace(item.getReportType())){
            switch (item.getReportType()){
                case "1":
                    messageType.setText("任务报告");
                    break;
                case "2":
                    messageType.setText("申请延期");
                    break;
                case "3":
                    messageType.setText("申请办结");
                    break;
            }
        }

        // Type "1" always offers details. Types "2" and "3" check the shared status: "1" offers to
        // handle the request, "10" says someone else already handled it, and anything else offers
        // details. For example, type "3" with status "1" shows 去处理. Without a status, types "2"
        // and "3" leave the action text unchanged.
        if (!StringUtil.isSpace(item.getReportType())){
            if (item.getReportType().equals("1")){
                agree.setText("查看详情");
            }else if (item.getReportType().equals("2")){
                if (mExpansion != null && mExpansion.containsKey("status")){
                    String status = mExpansion.get("status");
                    if (status.equals("1")){
                        agree.setText("去处理");
                    }else if (status.equals("10")){
                        agree.setText("已被他人处理");
                    }else {
                        agree.setText("查看详情");
                    }
                }

            }else if (item.getReportType().equals("3")){
                if (mExpansion != null && mExpansion.containsKey("status")){
                    String status = mExpansion.get("status");
                    if (status.equals("1")){
                        agree.setText("去处理");
                    }else if (status.equals("10")){
                        agree.setText("已被他人处理");
                    }else {
                        agree.setText("查看详情");
                    }
                }
            }else {
                // Any non-blank report type other than "1", "2" or "3" falls back to offering
                // details.
                agree.setText("查看详情");
            }
        }

        title.setText(item.getTitle());
        taskTitle.setText(item.getTaskTitle());
        name.setText(item.getUserName());
        if (mContext instanceof Activity){
            if (!GlideUtils.isDestroy((Activity) mContext)){
                GlideUtils.glideRoundedImage(mContext, item.getUserAvatar(), avatar);
            }
        }else {
            GlideUtils.glideRoundedImage(mContext, item.getUserAvatar(), avatar);
        }
        teamName.setText(item.getTeamName());

        // The icon follows the shared status regardless of report type. Codes "2" to "8" use the
        // same icon table as the result status in TaskMessageAdapter. "1" and "10", which drive
        // the action text, have no icon case and leave the icon unchanged.
        if (mExpansion != null && mExpansion.containsKey("status")){
            String status = mExpansion.get("status");
            switch (status){
                case "2":
                    //拒绝
                    statusIcon.setBackgroundResource(R.mipmap.task_refuse_icon);
                    break;
                case "3":
                    //延期
                    statusIcon.setBackgroundResource(R.mipmap.task_postpone_icon);
                    break;
                case "4":
                    //过期办结
                    statusIcon.setBackgroundResource(R.mipmap.task_pass_overdue_icon);
                    break;
                case "5":
                    //延期办结
                    statusIcon.setBackgroundResource(R.mipmap.task_pass_extension_icon);
                    break;
                case "6":
                    //正常完结
                    statusIcon.setBackgroundResource(R.mipmap.task_pass_normal_icon);
                    break;
                case "7":
                    //提前办结
                    statusIcon.setBackgroundResource(R.mipmap.task_pass_advance_icon);
                    break;
                case "8":
                    //未完成
                    statusIcon.setBackgroundResource(R.mipmap.task_incomplete_icon);
                    break;
            }
        }
    }
}
