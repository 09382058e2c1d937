/*
 * Shows a publicity message (PublicizeMessage) as a list of cards, centred and without portrait or
 * bubble: its content is a JSON array of PublicizeMessageBean, drawn by PublicizeMessageAdapter
 * (item type 1: cover sized from the screen width and the card's ratio; type 2: plain cover). The
 * cards carry no link, so a tap opens nothing.
 */
package com.melnemex.huaxiang.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.im.im_chat.adapter.PublicizeMessageAdapter;
import com.melnemex.huaxiang.im.im_chat.bean.PublicizeMessageBean;
import com.melnemex.huaxiang.im.im_chat.custom_message.PublicizeMessage;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.MessageItemProviderConfig;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 宣传消息 Item 样式提供者
 */
public class PublicizeMessageProvider extends BaseMessageItemProvider<PublicizeMessage> {
    public PublicizeMessageProvider() {
        super();
        MessageItemProviderConfig config = this.config;
        // The adapter sizes each cover to the screen width minus 52dp, which leaves no room for a
        // portrait beside it: the item is centred, with no portrait and no bubble.
        config.showPortrait = false;
        config.centerInHorizontal = true;
        config.showContentBubble = false;
        config.showProgress = false;
        config.showReadState = false;
    }

    @Override
    protected boolean matchesContent(MessageContent messageContent) {
        return messageContent instanceof PublicizeMessage;
    }

    @Override
    protected ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_publicize_message, parent, false);
        return new ViewHolder(view.getContext(), view);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, ViewHolder parentHolder, PublicizeMessage content, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        RecyclerView rvPublicize = holder.getView(R.id.rv_publicize);
        List<PublicizeMessageBean> data = new ArrayList<>();
        // Only content that looks like a JSON array is parsed; anything else shows an empty list.
        if (content.getContent().contains("[") && content.getContent().contains("]")) {
            data.addAll(JSON.parseArray(content.getContent(), PublicizeMessageBean.class));
        }
        LinearLayoutManager manager = new LinearLayoutManager(holder.getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        rvPublicize.setLayoutManager(manager);
        // The inner list takes no scroll gestures from the conversation list.
        rvPublicize.setNestedScrollingEnabled(false);
        rvPublicize.setAdapter(new PublicizeMessageAdapter(data));
    }

    @Override
    public Spannable getSummarySpannable(Context context, PublicizeMessage content) {
        return new SpannableString("[图文消息]");
    }
}
