/*
 * Shows a SubTaskMessage in the conversation list as an item with no bubble, holding a one-row
 * nested RecyclerView. The constructor sets display flags on the inherited config, and
 * matchesContent sends SubTaskMessage content to this provider. bindViewHolder parses the
 * message's JSON content into a SubTaskMessageBean and hands it to SubTaskMessageAdapter. A click
 * on that row opens the task detail page inside TaskManagementActivity.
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
import com.melnemex.huaxiang.im.adapter.SubTaskMessageAdapter;
import com.melnemex.huaxiang.im.bean.SubTaskMessageBean;
import com.melnemex.huaxiang.im.im_chat.custom_message.SubTaskMessage;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.MessageItemProviderConfig;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import com.melnemex.huaxiang.utils.StringUtil;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class SubTaskMessageProvider extends BaseMessageItemProvider<SubTaskMessage>  {
    /**
     * Edits the config inherited from BaseMessageItemProvider in place: the sender portrait is
     * shown and the item sits at the side instead of being centred.
     */
    public SubTaskMessageProvider() {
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
        // Only SubTaskMessage instances are handled by this provider; all other content is left to
        // other providers.
        return content instanceof SubTaskMessage;
    }

    @Override
    protected ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the inflated row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subtask_message_layout, parent, false);
        return new ViewHolder(view.getContext(), view);
    }

    @Override
    public Spannable getSummarySpannable(Context context, SubTaskMessage message) {
        // The summary is the same fixed label for every sub-task message, whatever its content.
        return new SpannableString("[任务消息]");
    }

    @Override
    protected void bindViewHolder(final ViewHolder holder, ViewHolder parentHolder, final SubTaskMessage subTaskMessage, final UiMessage message, final int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // This method gets its data only from subTaskMessage.getContent(); message, list and
        // listener are not read.
        RecyclerView rvSubTask = holder.getView(R.id.rv_subTask);
        List<SubTaskMessageBean> data = new ArrayList<>();
        // Parsing happens only when the content has both braces; otherwise the nested list's
        // adapter is cleared.
        if (subTaskMessage.getContent().contains("{") && subTaskMessage.getContent().contains("}")) {
            JSONObject jsonObject = JSON.parseObject(subTaskMessage.getContent());
            // The JSON object is mapped onto a bean and becomes the single row of the list, so the
            // nested list never has more than one item.
            SubTaskMessageBean messageBean = JSON.toJavaObject(jsonObject, SubTaskMessageBean.class);
            data.add(messageBean);
            // A new layout manager and adapter are set on every bind, so a recycled holder always
            // shows the current message.
            LinearLayoutManager manager = new LinearLayoutManager(holder.getContext());
            manager.setOrientation(RecyclerView.VERTICAL);
            rvSubTask.setLayoutManager(manager);

            // Nested scrolling is off so the inner list does not take scroll gestures from the
            // outer conversation list.
            rvSubTask.setNestedScrollingEnabled(false);
            BaseQuickAdapter<SubTaskMessageBean, BaseViewHolder> subTaskMessageAdapter = new SubTaskMessageAdapter(data);
            rvSubTask.setAdapter(subTaskMessageAdapter);
            subTaskMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //根据TaskId打开子任务的详情
                    SubTaskMessageBean item = (SubTaskMessageBean) adapter.getItem(position);
                    // Only rows that SubTaskMessageAdapter reports as view type 1 open a page;
                    // clicks on any other type do nothing.
                    if (adapter.getItemViewType(position) == 1) {
                        H5UrlBean configInfo = AppConfig.getConfigInfo(holder.getContext());
                        if (configInfo != null) {
                            // Nothing happens if the config is missing or the task URL is blank.
                            if (!StringUtil.isSpace(configInfo.getData().getTaskUrl())) {
                                Intent intent = new Intent(holder.getContext(), TaskManagementActivity.class);
                                // For example, base URL B and taskId 7 give B +
                                // "/pages/task_list/details?id=7&from=app".
                                intent.putExtra("url", configInfo.getData().getTaskUrl() + "/pages/task_list/details?id=" + item.getTaskId() + "&from=app");
                                holder.getContext().startActivity(intent);
                            }
                        }
                    }
                }
            });
        } else {
            rvSubTask.setAdapter(null);
        }

    }

    @Override
    protected boolean onLongClick(ViewHolder holder, SubTaskMessage model, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Every long press returns false, so this provider consumes none of them.
        return false;
    }
}
