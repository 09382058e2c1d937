/*
 * Shows an approval to-do message as a one-item nested list, leaving the card's look to
 * ApproveMessageAdapter together with the message's expansion map. Each bind parses the JSON
 * content into one ApproveMessageBean, then sets a fresh layout manager and a fresh adapter on the
 * inner RecyclerView and attaches a click listener to it. That inner listener, not the provider's
 * onItemClick, opens the workflow detail page. For some message types it also reports the to-do as
 * read through setRead.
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
import com.melnemex.huaxiang.activity.EnterpriseAppActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.im.bean.ApproveMessageBean;
import com.melnemex.huaxiang.im.im_chat.adapter.ApproveMessageAdapter;
import com.melnemex.huaxiang.im.im_chat.custom_message.ApproveMessage;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.MessageItemProviderConfig;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.WorkFlowMapper;
import com.melnemex.huaxiang.utils.StringUtil;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class ApproveMessageProvider extends BaseMessageItemProvider<ApproveMessage> {
    private String mStatus = "9999";

    public ApproveMessageProvider() {
        MessageItemProviderConfig messageItemProviderConfig = mConfig;
        messageItemProviderConfig.showPortrait = true;
        messageItemProviderConfig.centerInHorizontal = false;
        messageItemProviderConfig.showContentBubble = false;
        messageItemProviderConfig.showProgress = false;
        messageItemProviderConfig.showReadState = true;
    }

    private void setRead(String todoId, Context context) {
        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("todoId", todoId);
        WorkFlowMapper.setRedStatus(jsonObject1.toString(), new OkGoStringCallBack<BaseBean>(context, BaseBean.class, false) {
            @Override
            protected void onSuccess2Bean(BaseBean jsonBean) {

            }
        });
    }

    @Override
    protected boolean isMessageViewType(MessageContent data) {
        if (data instanceof ApproveMessage)
            return true;
        return false;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup group, int layoutRes) {
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.custom_approve_message, group, false);
        return new ViewHolder(view.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, ApproveMessage data, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        RecyclerView rv_approve = holder.getView(R.id.rv_approve);
        // A new list is built on every bind and only ever holds the single bean parsed from this
        // message.
        ArrayList<ApproveMessageBean> approveMessageBeanData = new ArrayList<>();
        // Content without both a '{' and a '}' is not parsed, and the inner list's adapter is
        // cleared.
        if (data.getContent().contains("{") && data.getContent().contains("}")) {
            JSONObject jsonObject = JSON.parseObject(data.getContent());
            ApproveMessageBean approveMessageBean = JSON.toJavaObject(jsonObject, ApproveMessageBean.class);
            approveMessageBeanData.add(approveMessageBean);
            // The layout manager and adapter are replaced on every bind, because a RecyclerView
            // holder may be reused for a different message.
            LinearLayoutManager Ll = new LinearLayoutManager(holder.getContext());
            Ll.setOrientation(RecyclerView.VERTICAL);
            rv_approve.setLayoutManager(Ll);
            // Nested scrolling is turned off so the one-row inner list does not take scroll
            // gestures from the chat list around it.
            rv_approve.setNestedScrollingEnabled(false);
            // The expansion map is taken from the underlying Message, not from
            // UiMessage.getExpansion as in the result provider.
            BaseQuickAdapter<ApproveMessageBean, BaseViewHolder> approveMessageAdapter = new ApproveMessageAdapter(approveMessageBeanData, uiMessage.getMessage().getExpansion());
            rv_approve.setAdapter(approveMessageAdapter);
            approveMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The inner list holds one bean, so position is always 0 and this is the bean
                    // parsed in this bind.
                    ApproveMessageBean dataBean = (ApproveMessageBean) adapter.getItem(position);
                    if (dataBean.getTodoType().equals("1")) {
                        String url = AppConfig.getConfigInfo(holder.getContext()).getData().getWorkflow() + "/pages/workflow/approvalRecordDetail?entityId=" + dataBean.getEntityId() + "&dataId=" + dataBean.getDataId();
                        Intent intent = new Intent(holder.getContext(), EnterpriseAppActivity.class);
                        intent.putExtra("data_groupId",dataBean.getTeamId());
                        intent.putExtra("from", "im");
                        intent.putExtra("messageId", uiMessage.getMessageId());
                        intent.putExtra("todoId", dataBean.getTodoId());
                        intent.putExtra("url", url);
                        holder.getContext().startActivity(intent);
                        if (!StringUtil.isSpace(dataBean.getTodoId())) {
                            if (dataBean.getMessageType() == 5) {
                                setRead(dataBean.getTodoId(), holder.getContext());
                            } else if (dataBean.getMessageType() == 0) {
                                if (dataBean.getHandleResult() == 1) {
                                    setRead(dataBean.getTodoId(), holder.getContext());
                                }
                            }
                        }
                    } else if (dataBean.getTodoType().equals("2")) {
                        String url = AppConfig.getConfigInfo(holder.getContext()).getData().getNewYicaiWorkflow() + "/pages/workflow/approvalRecordDetail?entityId=" + dataBean.getEntityId() + "&dataId=" + dataBean.getDataId();
                        Intent intent = new Intent(holder.getContext(), EnterpriseAppActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("from", "im");
                        intent.putExtra("messageId", uiMessage.getMessageId());
                        intent.putExtra("todoId", dataBean.getTodoId());
                        intent.putExtra("data_groupId",dataBean.getTeamId());
                        holder.getContext().startActivity(intent);
                    }
                }
            });
        } else {
            rv_approve.setAdapter(null);
        }
    }

    @Override
    public Spannable getSummarySpannable(Context context, ApproveMessage data) {
        return new SpannableString("[审批消息]");
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, ApproveMessage data, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Returns false because taps on this card are handled by the inner adapter's listener,
        // which is set during binding.
        return false;
    }
}
