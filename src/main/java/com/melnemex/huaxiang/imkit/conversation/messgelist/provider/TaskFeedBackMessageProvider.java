/*
 * Renders the chat item for a task-receipt message and lets the recipient acknowledge it.
 * bindViewHolder parses the message's JSON content into a TaskFeedBackMessageBean and fills the
 * card's texts and avatar. It then reads the message's expansion map. Status "0" turns the button
 * into an active acknowledge button whose click calls sendFeedBack, and status "1" shows it as
 * already acknowledged. sendFeedBack posts the task id and the signed-in user's id and only shows
 * a toast on success; it does not change the expansion status, so the button's look changes only
 * when a later bind sees a new status. Tapping the card itself opens the task's detail page in
 * TaskManagementActivity.
 */
package com.melnemex.huaxiang.imkit.conversation.messgelist.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.application_center.task.TaskManagementActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.bean.H5UrlBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.im.bean.TaskFeedBackMessageBean;
import com.melnemex.huaxiang.im.im_chat.custom_message.TaskFeedBackMessage;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.WorkMapper;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.imlib.model.MessageContent;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class TaskFeedBackMessageProvider extends BaseMessageItemProvider<TaskFeedBackMessage> {

    /**
     * Base-class display flags: the portrait is shown, the item is not centred, the base class
     * draws no bubble or send progress, and the read state stays visible.
     */
    public TaskFeedBackMessageProvider() {
        this.config.showPortrait = true;
        this.config.centerInHorizontal = false;
        this.config.showContentBubble = false;
        this.config.showProgress = false;
        this.config.showReadState = true;
    }


    @Override
    protected boolean matchesContent(MessageContent content) {
        return content instanceof TaskFeedBackMessage;
    }

    @Override
    protected ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the item itself. The
        // holder keeps the view's own context, which binding and the click handlers use for
        // resources, Glide and starting activities.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_task_feedback_message, parent, false);
        return new ViewHolder(view.getContext(), view);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, ViewHolder parentHolder, TaskFeedBackMessage data, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        TextView title_txt = (TextView) holder.getView(R.id.messageType);
        TextView title = (TextView) holder.getView(R.id.type);
        TextView content = (TextView) holder.getView(R.id.title);
        TextView time = (TextView) holder.getView(R.id.time);
        RoundedImageView ivProfile = (RoundedImageView) holder.getView(R.id.btn);
        TextView name = (TextView) holder.getView(R.id.name);
        TextView team_name = (TextView) holder.getView(R.id.team_name);
        TextView agreeBtn = (TextView) holder.getView(R.id.agree);
        // Only content holding both braces is parsed; any other content binds nothing here. The
        // check does not prove the text is a valid JSON object, and fastjson throws while parsing
        // malformed content.
        if (data.getContent().contains("{") && data.getContent().contains("}")) {
            TaskFeedBackMessageBean taskFeedBackMessageBean = JSON.toJavaObject(JSON.parseObject(data.getContent()), TaskFeedBackMessageBean.class);
            // The heading is fixed text. The bean's title goes into the view with id type, and its
            // task title goes into the view with id title.
            title_txt.setText("任务接收");
            title.setText(taskFeedBackMessageBean.getTitle());
            content.setText(taskFeedBackMessageBean.getTaskTitle());
            name.setText(taskFeedBackMessageBean.getUserName());
            // Glide rejects loads for a destroyed Activity. When the context is an Activity, the
            // avatar is skipped if GlideUtils reports it destroyed; any other context loads
            // directly.
            if (holder.getContext() instanceof Activity) {
                if (!GlideUtils.isDestroy(((Activity) holder.getContext()))) {
                    GlideUtils.glideRoundedImage(holder.getContext(), taskFeedBackMessageBean.getUserAvatar(), ivProfile);
                }
            } else {
                GlideUtils.glideRoundedImage(holder.getContext(), taskFeedBackMessageBean.getUserAvatar(), ivProfile);
            }
            team_name.setText(taskFeedBackMessageBean.getTeamName());
            // The acknowledgement state lives in the message's expansion map, not in the content
            // JSON. A missing map, a missing status key, or a value other than "0" or "1" leaves
            // the button untouched.
            if (uiMessage.getExpansion() != null) {
                Map<String, String> stringStringMap = uiMessage.getExpansion();
                if (stringStringMap.containsKey("status")) {
                    String status = stringStringMap.get("status");
                    // If the key is present but its value is null, this throws
                    // NullPointerException instead of falling through to default.
                    Objects.requireNonNull(status);
                    switch (status) {
                        case "0":
                            //展示
                            agreeBtn.setText("收到");
                            //设置按钮的背景色
                            agreeBtn.setBackgroundResource(R.drawable.approve_agree_operate_shape);
                            //设置字体颜色
                            agreeBtn.setTextColor(holder.getContext().getResources().getColor(R.color.colorWhite));
                            // Only the pending state gets a click listener. The lambda captures
                            // this bind's bean, so the request carries the task id of the message
                            // being shown.
                            agreeBtn.setOnClickListener(v -> {
                                sendFeedBack(holder, taskFeedBackMessageBean, v);
                            });
                            break;
                        // In the acknowledged state the label and colours change and any listener
                        // left from an earlier bind of this view is cleared.
                        case "1":
                            agreeBtn.setOnClickListener(null);
                            //设置文本
                            agreeBtn.setText("已收到");
                            //设置按钮的背景色
                            agreeBtn.setBackgroundResource(R.drawable.approve_agree_shape);
                            //设置字体颜色
                            agreeBtn.setTextColor(holder.getContext().getResources().getColor(R.color.color_Blue_3662D1));
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    @Override
    protected boolean onMessageClick(ViewHolder holder, TaskFeedBackMessage data, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // The content is parsed again from the raw text with the same brace check, and a tap does
        // nothing for content without braces.
        if (data.getContent().contains("{") && data.getContent().contains("}")) {
            TaskFeedBackMessageBean taskFeedBackMessageBean = JSON.toJavaObject(JSON.parseObject(data.getContent()), TaskFeedBackMessageBean.class);
            H5UrlBean h5UrlBean = AppConfig.getConfigInfo(holder.getContext());
            // A tap needs the stored config and a non-blank task URL. Example: task URL T and task
            // id 42 give T/pages/task_list/details?id=42&from=app as the url extra. The method
            // returns true whether or not an activity was started.
            if (h5UrlBean != null && !StringUtil.isSpace(h5UrlBean.getData().getTaskUrl())) {
                Intent i = new Intent(holder.getContext(), TaskManagementActivity.class);
                i.putExtra("url", h5UrlBean.getData().getTaskUrl() + "/pages/task_list/details?" + "id=" + taskFeedBackMessageBean.getTaskId() + "&from=app");
                holder.getContext().startActivity(i);
            }

        }
        return true;
    }

    @Override
    public Spannable getSummarySpannable(Context context, TaskFeedBackMessage data) {
        // Every message of this type gets the same fixed summary, whatever its content.
        return new SpannableString("[任务消息]");
    }

    //发送反馈意见
    private void sendFeedBack(ViewHolder holder, TaskFeedBackMessageBean taskFeedBackMessageBean, View v) {
        // The body is a JSON object holding taskId from the message and dutyUserId from the
        // signed-in user read through AppConfig; it is sent as a string.
        UserInfoBean userinfo = AppConfig.getUserInfo(holder.getContext());
        JSONObject json = new JSONObject();
        json.put("taskId", taskFeedBackMessageBean.getTaskId());
        json.put("dutyUserId", userinfo.getData().getUserId());
        // Only the success path is overridden, so a failed request shows nothing from this class.
        WorkMapper.taskFeedBack(json.toString(), new OkGoStringCallBack<BaseBean>(holder.getContext(), BaseBean.class, false) {
            @Override
            protected void onSuccess2Bean(BaseBean baseBean) {
                ToastUtils.showShortToastCenter(holder.getContext(), "已收到");
            }
        });
    }
}
