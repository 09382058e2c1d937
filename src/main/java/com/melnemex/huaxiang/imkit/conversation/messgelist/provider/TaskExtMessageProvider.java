/*
 * Shows a TaskExtMessage in the conversation list by parsing its JSON content and picking one of
 * three row layouts by the "type" field. Type "2" is a task change, "1" is a report and "3" is a
 * notice. Each type has its own bean and adapter, and the list always holds exactly one row. Every
 * row's click handler builds a URL from the task URL in AppConfig and opens it in
 * TaskManagementActivity, so the detail pages depend on that config being loaded. The flags set in
 * the constructor match those of the sub-task provider.
 */
package com.melnemex.huaxiang.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.application_center.task.TaskManagementActivity;
import com.melnemex.huaxiang.bean.H5UrlBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.im.adapter.TaskChangeMessageAdapter;
import com.melnemex.huaxiang.im.adapter.TaskNoticeMessageAdapter;
import com.melnemex.huaxiang.im.adapter.TaskReportMessageAdapter;
import com.melnemex.huaxiang.im.bean.TaskChangeMessageBean;
import com.melnemex.huaxiang.im.bean.TaskNoticeMessageBean;
import com.melnemex.huaxiang.im.bean.TaskReportMessageBean;
import com.melnemex.huaxiang.im.im_chat.custom_message.TaskExtMessage;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.MessageItemProviderConfig;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import com.melnemex.huaxiang.utils.StringUtil;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class TaskExtMessageProvider extends BaseMessageItemProvider<TaskExtMessage> {
    /**
     * Edits the inherited config in place: the sender portrait is shown, the item sits at the
     * side, and no bubble, send progress or other extras appear apart from read state.
     */
    public TaskExtMessageProvider() {
        MessageItemProviderConfig config = this.config;
        config.showPortrait = true;
        config.centerInHorizontal = false;
        //不显示气泡
        config.showContentBubble = false;
        //不显示消息发送等待
        config.showProgress = false;
        //显示已读
        config.showReadState = true;
    }

    @Override
    protected boolean matchesContent(MessageContent content) {
        // Only TaskExtMessage instances are routed to this provider.
        return content instanceof TaskExtMessage;
    }

    @Override
    protected ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the inflated row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_task_ext_message, parent, false);
        return new ViewHolder(view.getContext(), view);
    }

    @Override
    public Spannable getSummarySpannable(Context context, TaskExtMessage message) {
        // The summary is the same fixed label for every TaskExtMessage, whatever its type.
        return new SpannableString("[任务消息]");
    }

    @Override
    protected void bindViewHolder(final ViewHolder holder, ViewHolder parentHolder, TaskExtMessage taskExtMessage, UiMessage message, final int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        RecyclerView rvTaskExt = holder.getView(R.id.rv_taskExt);
        // Unlike the sub-task provider, the layout manager is set before parsing, so it is in
        // place even when the content cannot be parsed.
        LinearLayoutManager manager = new LinearLayoutManager(holder.getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        rvTaskExt.setLayoutManager(manager);
        // Nested scrolling is off so the inner list does not take scroll gestures from the outer
        // conversation list.
        rvTaskExt.setNestedScrollingEnabled(false);
        rvTaskExt.setAdapter(null);
        // Parsing happens only when the content has both braces; otherwise no adapter is set on
        // this bind.
        if (taskExtMessage.getContent().contains("{") && taskExtMessage.getContent().contains("}")) {
            JSONObject jsonObject = JSON.parseObject(taskExtMessage.getContent());
            // Without a "type" key no adapter is set; the value is read as a string, so a numeric
            // 2 in the JSON still matches case "2".
            if (jsonObject.containsKey("type")) {
                String type = jsonObject.getString("type");
                switch (type) {
                    // Type "2": the whole JSON object is mapped onto TaskChangeMessageBean and
                    // becomes the single row.
                    case "2":
                        List<TaskChangeMessageBean> taskChangeData = new ArrayList<>();
                        taskChangeData.add(JSON.toJavaObject(jsonObject, TaskChangeMessageBean.class));
                        BaseQuickAdapter<TaskChangeMessageBean, BaseViewHolder> taskChangeMessageAdapter = new TaskChangeMessageAdapter(R.layout.task_change_layout, taskChangeData);
                        rvTaskExt.setAdapter(taskChangeMessageAdapter);
                        taskChangeMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // position here is the row inside the nested list, which shadows
                                // the message position; it is always 0 because there is only one
                                // row.
                                TaskChangeMessageBean item = (TaskChangeMessageBean) adapter.getItem(position);
                                H5UrlBean configInfo = AppConfig.getConfigInfo(holder.getContext());
                                if (configInfo != null) {
                                    // Nothing happens if the config is missing or the task URL is
                                    // blank.
                                    if (!StringUtil.isSpace(configInfo.getData().getTaskUrl())) {
                                        Intent intent = new Intent(holder.getContext(), TaskManagementActivity.class);
                                        // For example, base URL B and taskId 7 give B +
                                        // "/pages/task_list/details?id=7&from=app".
                                        intent.putExtra("url", configInfo.getData().getTaskUrl() + "/pages/task_list/details?id=" + item.getTaskId() + "&from=app");
                                        holder.getContext().startActivity(intent);
                                    }
                                }
                            }
                        });
                        break;
                    // Type "1": a report. Its adapter also receives the message's expansion map,
                    // which is the only place this provider reads UiMessage.
                    case "1":

                        List<TaskReportMessageBean> taskReportData = new ArrayList<>();
                        taskReportData.add(JSON.toJavaObject(jsonObject, TaskReportMessageBean.class));
                        BaseQuickAdapter<TaskReportMessageBean, BaseViewHolder> taskReportMessageAdapter = new TaskReportMessageAdapter(R.layout.task_report_layout, taskReportData, message.getExpansion());
                        rvTaskExt.setAdapter(taskReportMessageAdapter);
                        taskReportMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                TaskReportMessageBean item = (TaskReportMessageBean) adapter.getItem(position);
                                H5UrlBean configInfo = AppConfig.getConfigInfo(holder.getContext());
                                if (configInfo != null) {
                                    if (!StringUtil.isSpace(configInfo.getData().getTaskUrl())) {
                                        Intent intent = new Intent(holder.getContext(), TaskManagementActivity.class);
                                        // Report rows open the report detail page keyed by
                                        // reportId, not by taskId; for example, reportId 5 gives B
                                        // + "/pages/report/details?id=5&from=app".
                                        intent.putExtra("url", configInfo.getData().getTaskUrl() + "/pages/report/details?id=" + item.getReportId() + "&from=app");
                                        holder.getContext().startActivity(intent);
                                    }
                                }
                            }
                        });
                        break;
                    // Type "3": a notice, mapped onto TaskNoticeMessageBean; any other type value
                    // matches no case and leaves no adapter set.
                    case "3":
                        List<TaskNoticeMessageBean> data = new ArrayList<>();
                        data.add(JSON.toJavaObject(jsonObject, TaskNoticeMessageBean.class));

                        BaseQuickAdapter<TaskNoticeMessageBean, BaseViewHolder> taskNoticeMessageAdapter = new TaskNoticeMessageAdapter(R.layout.task_notice_layout, data);
                        rvTaskExt.setAdapter(taskNoticeMessageAdapter);
                        taskNoticeMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                TaskNoticeMessageBean item = (TaskNoticeMessageBean) adapter.getItem(position);
                                H5UrlBean configInfo = AppConfig.getConfigInfo(holder.getContext());
                                if (configInfo != null) {
                                    if (!StringUtil.isSpace(configInfo.getData().getTaskUrl())) {
                                        Intent intent = new Intent(holder.getContext(), TaskManagementActivity.class);
                                        // Unlike the other two types, the notice URL has no
                                        // "&from=app" suffix; for example, taskId 7 gives B +
                                        // "/pages/task_list/details?id=7".
                                        intent.putExtra("url", configInfo.getData().getTaskUrl() + "/pages/task_list/details?id=" + item.getTaskId());
                                        holder.getContext().startActivity(intent);
                                    }
                                }
                            }
                        });
                        break;
                }
            }
        }
    }

    @Override
    protected boolean onLongClick(ViewHolder holder, TaskExtMessage model, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Every long press returns false, so this provider consumes none of them.
        return false;
    }
}
