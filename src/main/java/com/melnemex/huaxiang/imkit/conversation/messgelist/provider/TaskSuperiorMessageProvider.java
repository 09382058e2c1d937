/*
 * Renders a task message tied to a superior's approval and chooses between two adapters by the
 * type field of the JSON content. Type "1" binds a TaskSuperiorMessageAdapter, and a tap opens the
 * taskApplyFor/index page. Type "2" binds a TaskSuperiorResultAdapter, and a tap opens the
 * taskApplyFor/taskRequest page. Both branches hand the message's expansion map to the adapter and
 * put the bean's superiorApprovalId in the URL. The whole item's click returns false, so only the
 * inner row opens a page.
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
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.application_center.task.TaskManagementActivity;
import com.melnemex.huaxiang.bean.H5UrlBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.im.adapter.TaskSuperiorMessageAdapter;
import com.melnemex.huaxiang.im.adapter.TaskSuperiorResultAdapter;
import com.melnemex.huaxiang.im.bean.TaskSuperiorMessageBean;
import com.melnemex.huaxiang.im.im_chat.custom_message.TaskSuperiorMessage;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import com.melnemex.huaxiang.utils.StringUtil;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class TaskSuperiorMessageProvider extends BaseMessageItemProvider<TaskSuperiorMessage> {

    /**
     * Same display flags as the other task providers: the portrait and read state are shown, and
     * the base class adds no centring, bubble or progress.
     */
    public TaskSuperiorMessageProvider() {
        this.config.showPortrait = true;
        this.config.centerInHorizontal = false;
        this.config.showContentBubble = false;
        this.config.showProgress = false;
        this.config.showReadState = true;
    }


    @Override
    protected boolean matchesContent(MessageContent content) {
        return content instanceof TaskSuperiorMessage;
    }

    @Override
    protected ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_task_superior_message, parent, false);
        return new ViewHolder(view.getContext(), view);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, ViewHolder parentHolder, TaskSuperiorMessage data, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        RecyclerView recycler_conf = holder.getView(R.id.rv_taskSuperior);
        // The layout manager is set before the content is checked, so the inner list always has
        // one even when no adapter follows.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(holder.getContext());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_conf.setLayoutManager(layoutManager1);
        // Nested scrolling is off so that the inner list does not scroll on its own inside the
        // conversation list.
        recycler_conf.setNestedScrollingEnabled(false);
        recycler_conf.setAdapter(null);
        if (data.getContent().contains("{") && data.getContent().contains("}")) {
            // The content is parsed once into a JSONObject and kept, so the type can be read
            // before the bean is built from the same object.
            JSONObject jsonObject = JSON.parseObject(data.getContent());
            // Content without a type key, or with a type other than "1" or "2", sets no adapter
            // and no listener.
            if (jsonObject.containsKey("type")) {
                if (jsonObject.getString("type").equals("1")) {
                    ArrayList<TaskSuperiorMessageBean> taskSuperiorMessageBeanArrayList = new ArrayList<>();
                    // The bean is built from the already parsed object. The listener reads this
                    // captured bean instead of the adapter item, which matches because the list
                    // holds only that bean.
                    TaskSuperiorMessageBean taskSuperiorMessageBean = JSON.toJavaObject(jsonObject, TaskSuperiorMessageBean.class);
                    taskSuperiorMessageBeanArrayList.add(taskSuperiorMessageBean);
                    // Each adapter gets the row layout custom_task_feedback_message, the
                    // single-element list and the message's expansion map.
                    TaskSuperiorMessageAdapter taskSuperiorMessageAdapter = new TaskSuperiorMessageAdapter(R.layout.custom_task_feedback_message, taskSuperiorMessageBeanArrayList, uiMessage.getExpansion());
                    recycler_conf.setAdapter(taskSuperiorMessageAdapter);
                    taskSuperiorMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            H5UrlBean h5UrlBean = AppConfig.getConfigInfo(holder.getContext());
                            // A tap needs the stored config and a non-blank task URL. Example:
                            // task URL T and approval id 5 give
                            // T/pages/taskApplyFor/index?id=5&from=app.
                            if (h5UrlBean != null && !StringUtil.isSpace(h5UrlBean.getData().getTaskUrl())) {
                                Intent i = new Intent(holder.getContext(), TaskManagementActivity.class);
                                i.putExtra("url", h5UrlBean.getData().getTaskUrl() + "/pages/taskApplyFor/index?" + "id=" + taskSuperiorMessageBean.getSuperiorApprovalId() + "&from=app");
                                holder.getContext().startActivity(i);
                            }
                        }
                    });

                } else if (jsonObject.getString("type").equals("2")) {
                    ArrayList<TaskSuperiorMessageBean> taskSuperiorMessageBeanArrayList = new ArrayList<>();
                    // The result branch repeats type "1" except for the adapter class and the page
                    // path.
                    TaskSuperiorMessageBean taskSuperiorMessageBean = JSON.toJavaObject(jsonObject, TaskSuperiorMessageBean.class);
                    taskSuperiorMessageBeanArrayList.add(taskSuperiorMessageBean);
                    TaskSuperiorResultAdapter taskSuperiorResultAdapter = new TaskSuperiorResultAdapter(R.layout.custom_task_feedback_message, taskSuperiorMessageBeanArrayList, uiMessage.getExpansion());
                    recycler_conf.setAdapter(taskSuperiorResultAdapter);
                    taskSuperiorResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            H5UrlBean h5UrlBean = AppConfig.getConfigInfo(holder.getContext());
                            if (h5UrlBean != null && !StringUtil.isSpace(h5UrlBean.getData().getTaskUrl())) {
                                Intent i = new Intent(holder.getContext(), TaskManagementActivity.class);
                                // Example: task URL T and approval id 5 give
                                // T/pages/taskApplyFor/taskRequest?id=5&from=app.
                                i.putExtra("url", h5UrlBean.getData().getTaskUrl() + "/pages/taskApplyFor/taskRequest?" + "id=" + taskSuperiorMessageBean.getSuperiorApprovalId() + "&from=app");
                                holder.getContext().startActivity(i);
                            }
                        }
                    });
                }
            }

        }
    }

    @Override
    public Spannable getSummarySpannable(Context context, TaskSuperiorMessage data) {
        // Uses the same fixed summary text as the other task message types, whatever the content
        // holds.
        return new SpannableString("[任务消息]");
    }

    @Override
    protected boolean onMessageClick(ViewHolder holder, TaskSuperiorMessage data, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Returns false for taps on the item itself; only the inner row's listener opens a page.
        return false;
    }
}
