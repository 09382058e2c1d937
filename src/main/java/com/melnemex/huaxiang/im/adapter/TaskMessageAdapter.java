/*
 * Binds TaskMessageBean items to RecyclerView rows, using one of thirteen layouts per item type.
 * Each row gets a colored type badge, the message content, the task title, the sender's name and
 * avatar, and the team name. The constructor registers a table of type codes and layouts with
 * BaseMultiItemQuickAdapter, which inflates the right layout for each row. convert then fills that
 * row's views by switching on the bean's type code. Each non-zero branch sets its own badge label,
 * and all but type 1 set a badge background; type 10 also turns a result status code into an icon,
 * and type 12 hides a detail link and lets the content wrap.
 */
package com.melnemex.huaxiang.im.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.im.bean.TaskMessageBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class TaskMessageAdapter extends BaseMultiItemQuickAdapter<TaskMessageBean, BaseViewHolder> {

    /**
     * The data list becomes the base adapter's backing list. The type registrations must happen
     * here, before any row is created, because the base adapter looks up the layout for a view
     * type when it inflates a row.
     */
    public TaskMessageAdapter(List<TaskMessageBean> data) {
        super(data);

        // Code 0 gets a layout of its own but no binding in convert, so those rows show the layout
        // exactly as inflated.
        addItemType(0, R.layout.task_defalut_layout);
        addItemType(1, R.layout.task_publish_layout);
        addItemType(2, R.layout.task_urging_layout);
        addItemType(3, R.layout.task_publicity_layout);
        addItemType(4, R.layout.task_edit_task_layout);
        addItemType(5, R.layout.task_suspend_layout);
        addItemType(6, R.layout.task_indicate_layout);
        addItemType(7, R.layout.task_destruction_layout);
        addItemType(8, R.layout.task_overdue_layout);
        addItemType(9, R.layout.task_reply_layout);
        addItemType(10, R.layout.task_extension_layout);
        addItemType(11, R.layout.task_copy_layout);
        addItemType(12, R.layout.task_create_subtask);
    }

    /**
     * Called by the base adapter each time a row is bound, including rows whose views are being
     * reused. The seven common views are fetched before the switch, so every layout that reaches a
     * non-zero branch must contain these ids. Otherwise the setText calls below would run on null.
     * Views used by only one type are fetched inside that type's branch.
     */
    @Override
    protected void convert(BaseViewHolder helper, TaskMessageBean item) {
        TextView messageType = helper.getView(R.id.messageType);
        TextView title = helper.getView(R.id.task_content);
        TextView taskTitle = helper.getView(R.id.title);
        TextView time = helper.getView(R.id.time);
        RoundedImageView avatar = helper.getView(R.id.avatar);
        TextView name = helper.getView(R.id.name);
        TextView teamName = helper.getView(R.id.team_name);
        // The branch is chosen by getType() on the bean. Code 0, and any code without a case,
        // falls through to default and leaves every view as it already was.
        switch (item.getType()) {
            // Type 1 is the only typed branch that never sets a badge background, so its badge
            // keeps the background defined in its layout.
            case 1:
                //任务发布
                messageType.setText("任务发布");
                // Content, task title, user name and team name are bound the same way in every
                // typed branch. Only the badge and the extra views of types 10 and 12 differ.
                title.setText(item.getTitle());
                taskTitle.setText(item.getTaskTitle());
                name.setText(item.getUserName());
                // The avatar is loaded through GlideUtils only if the context is not an Activity,
                // or is an Activity that GlideUtils.isDestroy does not report as destroyed.
                // Otherwise the avatar view is left untouched. The same guard is repeated in every
                // branch below.
                if (mContext instanceof Activity){
                    if (!GlideUtils.isDestroy((Activity) mContext)){
                        GlideUtils.glideRoundedImage(mContext, item.getUserAvatar(), avatar);
                    }
                }else {
                    GlideUtils.glideRoundedImage(mContext, item.getUserAvatar(), avatar);
                }
                teamName.setText(item.getTeamName());
                break;
            case 2:
                //任务催办
                messageType.setText("任务催办");
                // From here on, each branch pairs its label with a drawable named urging_shapeN,
                // where N is the type code. Type 12 is the exception and reuses urging_shape10.
                messageType.setBackgroundResource(R.drawable.urging_shape2);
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
                break;
            case 3:
                //任务公示
                messageType.setText("任务公示");
                messageType.setBackgroundResource(R.drawable.urging_shape3);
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
                break;
            case 4:
                //任务编辑
                messageType.setText("任务变动");
                // The badge shows this line's text; the branch comment above does not affect what
                // is displayed.
                messageType.setBackgroundResource(R.drawable.urging_shape4);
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
                break;
            case 5:
                //任务暂停
                messageType.setText("任务暂停");
                messageType.setBackgroundResource(R.drawable.urging_shape5);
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
                break;
            case 6:
                //任务批示
                messageType.setText("任务批示");
                messageType.setBackgroundResource(R.drawable.urging_shape6);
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
                break;
            case 7:
                //任务销号
                messageType.setText("任务销号");
                messageType.setBackgroundResource(R.drawable.urging_shape7);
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
                break;
            case 8:
                //任务逾期
                messageType.setText("任务逾期");
                messageType.setBackgroundResource(R.drawable.urging_shape8);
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
                break;
            case 9:
                //任务回复
                messageType.setText("任务提醒");
                // The visible label comes from this setText call, whatever the branch comment
                // above it says.
                messageType.setBackgroundResource(R.drawable.urging_shape9);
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
                break;
            case 10:
                //任务申请操作结果
                ImageView statusIcon = helper.getView(R.id.task_status);
                messageType.setBackgroundResource(R.drawable.urging_shape10);
                messageType.setText("申请结果");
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

                // resultStatus is a string code. If StringUtil.isSpace treats it as blank, the
                // mapping is skipped. Codes outside "2" to "8", such as "1", leave the icon
                // without a background. For example, "5" selects task_pass_extension_icon and "7"
                // selects task_pass_advance_icon.
                statusIcon.setBackgroundResource(0);
                if (!StringUtil.isSpace(item.getResultStatus())){
                    // A switch on a String compares with equals, so a code must match exactly.
                    // Values such as " 5" or "05" match no case.
                    switch (item.getResultStatus()){
                        case "2":
                            //不通过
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
                            //正常办结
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

                break;
            case 11:
                //任务抄送
                messageType.setText("任务抄送");
                messageType.setBackgroundResource(R.drawable.urging_shape11);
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
                break;
            case 12:
                //创建子任务
                TextView showDetailText = helper.getView(R.id.show_detail_text);
                if (showDetailText != null) {
                    showDetailText.setVisibility(View.GONE);
                }
                messageType.setText("创建子任务");
                // Uses the same badge drawable as type 10, so the two types differ only by their
                // label text.
                messageType.setBackgroundResource(R.drawable.urging_shape10);
                title.setText(item.getTitle());
                // Turns off single-line mode so long content wraps onto several lines instead of
                // being cut to one.
                title.setSingleLine(false);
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
                break;
            // Type 0 and unknown codes bind nothing, so the row shows only what its layout defines
            // statically.
            case 0:
            default:
                break;
        }
    }
}
