/*
 * Renders a task notification as a one-row list inside the chat item and routes a tap on that row
 * to a web page in TaskManagementActivity. bindViewHolder parses the JSON content into a
 * TaskMessageBean and wraps it in a single-element list for a new TaskMessageAdapter. It then
 * attaches an item click listener that picks the page from the bean's numeric type. onMessageClick
 * returns false, so taps on the item outside the inner list open nothing.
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
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.application_center.task.TaskManagementActivity;
import com.melnemex.huaxiang.bean.H5UrlBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.im.adapter.TaskMessageAdapter;
import com.melnemex.huaxiang.im.bean.TaskMessageBean;
import com.melnemex.huaxiang.im.im_chat.custom_message.TaskMessage;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import com.melnemex.huaxiang.utils.StringUtil;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class TaskMessageProvider extends BaseMessageItemProvider<TaskMessage> {

    /**
     * Same display flags as the other task providers: the portrait and read state are shown, and
     * the base class adds no centring, bubble or progress.
     */
    public TaskMessageProvider() {
        this.config.showPortrait = true;
        this.config.centerInHorizontal = false;
        this.config.showContentBubble = false;
        this.config.showProgress = false;
        this.config.showReadState = true;
    }


    @Override
    protected boolean matchesContent(MessageContent content) {
        return content instanceof TaskMessage;
    }

    @Override
    protected ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_task_message, parent, false);
        return new ViewHolder(view.getContext(), view);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, ViewHolder parentHolder, TaskMessage data, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        RecyclerView recycler_conf = holder.getView(R.id.rv_task);
        // A fresh list, layout manager and adapter are built on every bind, so the inner list
        // never holds more than this one message's bean.
        ArrayList<TaskMessageBean> taskMessageBeanArrayList = new ArrayList<>();
        // Content without both braces skips everything below, so the inner list gets no adapter or
        // listener for it.
        if (data.getContent().contains("{") && data.getContent().contains("}")) {
            TaskMessageBean taskMessageBean = JSON.toJavaObject(JSON.parseObject(data.getContent()), TaskMessageBean.class);
            taskMessageBeanArrayList.add(taskMessageBean);
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(holder.getContext());
            layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
            recycler_conf.setLayoutManager(layoutManager1);
            // Nested scrolling is off so that the inner list does not scroll on its own inside the
            // conversation list.
            recycler_conf.setNestedScrollingEnabled(false);
            TaskMessageAdapter taskMessageAdapter = new TaskMessageAdapter(taskMessageBeanArrayList);
            recycler_conf.setAdapter(taskMessageAdapter);
            // position1 indexes the single-element list, so the item fetched is this bind's bean;
            // the null check guards that lookup.
            taskMessageAdapter.setOnItemClickListener((adapter, view, position1) -> {
                TaskMessageBean taskMessageBean1 = (TaskMessageBean) adapter.getItem(position1);
                if (taskMessageBean1 != null) {
                    // Types 1-5, 7-9, 11 and 12 open the task detail page by task id, type 6 opens
                    // the approval page by designator id, and type 10 opens the report page by
                    // report id. Any other type does nothing. Each branch reloads the config and
                    // needs a non-blank task URL.
                    switch (taskMessageBean1.getType()) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 7:
                        case 8:
                        case 9:
                        case 11:
                        case 12:
                            H5UrlBean h5UrlBean = AppConfig.getConfigInfo(holder.getContext());
                            if (h5UrlBean != null && !StringUtil.isSpace(h5UrlBean.getData().getTaskUrl())) {
                                //跳转不同界面
                                Intent i = new Intent(holder.getContext(), TaskManagementActivity.class);
                                // Example: task URL T and task id 42 give
                                // T/pages/task_list/details?id=42&from=app.
                                i.putExtra("url", h5UrlBean.getData().getTaskUrl() + "/pages/task_list/details?" + "id=" + taskMessageBean1.getTaskId() + "&from=app");
                                holder.getContext().startActivity(i);
                            }

                            break;
                        case 6:
                            H5UrlBean h5UrlBean1 = AppConfig.getConfigInfo(holder.getContext());
                            if (h5UrlBean1 != null && !StringUtil.isSpace(h5UrlBean1.getData().getTaskUrl())) {
                                //跳转不同界面
                                Intent i = new Intent(holder.getContext(), TaskManagementActivity.class);
                                // Example: task URL T and designator id 7 give
                                // T/pages/approval/index?id=7&from=app.
                                i.putExtra("url", h5UrlBean1.getData().getTaskUrl() + "/pages/approval/index?" + "id=" + taskMessageBean1.getDesignatorId() + "&from=app");
                                holder.getContext().startActivity(i);
                            }
                            break;
                        case 10:
                            H5UrlBean h5UrlBean2 = AppConfig.getConfigInfo(holder.getContext());
                            // Only this branch also needs a non-blank report id, so a report
                            // message without one is ignored.
                            if (h5UrlBean2 != null && !StringUtil.isSpace(h5UrlBean2.getData().getTaskUrl()) && !StringUtil.isSpace(taskMessageBean1.getReportId())) {
                                //跳转不同界面
                                Intent i = new Intent(holder.getContext(), TaskManagementActivity.class);
                                i.putExtra("url", h5UrlBean2.getData().getTaskUrl() + "/pages/report/details?" + "id=" + taskMessageBean1.getReportId() + "&from=app");
                                holder.getContext().startActivity(i);
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            recycler_conf.setAdapter(null);
        }
    }

    @Override
    public Spannable getSummarySpannable(Context context, TaskMessage data) {
        // Uses the same fixed summary text as the other task message types, whatever the content
        // holds.
        return new SpannableString("[任务消息]");
    }

    @Override
    protected boolean onMessageClick(ViewHolder holder, TaskMessage data, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Returns false for every tap on the item itself; only the inner list's item click opens a
        // page.
        return false;
    }
}
