/*
 * Shows a shared think-tank article or video (RongPrivateArticleMsgMessage) as a card: the title,
 * the cover when there is one, and a play mark over the cover of a video (articleType "2"), as the
 * legacy ThinkTankMessageHolder does. A tap opens the article ("1") or the video ("2") by its id.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.study_activity.ArticleDetailActivity;
import com.melnemex.huaxiang.activity.study.study_activity.VideoDetailActivity;
import com.melnemex.huaxiang.im.im_chat.custom_message.RongPrivateArticleMsgMessage;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.MessageItemProviderConfig;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;

import io.rong.imlib.model.MessageContent;

import java.util.List;

/**
 * 共享智库消息 Item 样式提供者
 */
public class ThinkTankItemProvider extends BaseMessageItemProvider<RongPrivateArticleMsgMessage> {
    public ThinkTankItemProvider() {
        super();
        MessageItemProviderConfig itemProviderConfig = mConfig;
        // The card layout draws its own frame, so the bubble is off; the read state stays visible.
        itemProviderConfig.showContentBubble = false;
        itemProviderConfig.showProgress = false;
        itemProviderConfig.showReadState = true;  //需要显示已读未读状态
    }

    @Override
    protected boolean matchesContent(MessageContent messageContent) {
        return messageContent instanceof RongPrivateArticleMsgMessage;
    }

    @Override
    protected ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_think_tank_message, parent, false);
        return new ViewHolder(view.getContext(), view);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, ViewHolder parentHolder, RongPrivateArticleMsgMessage content, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        TextView title = holder.getView(R.id.title);
        ImageView cover = holder.getView(R.id.cover);//封面图
        ImageView play = holder.getView(R.id.iv_play);//播放图标

        title.setText(content.getTitle());
        if (StringUtil.isSpace(content.getCover())) {
            // With no cover there is nothing for the play mark to sit on, so both are hidden.
            cover.setVisibility(View.GONE);
            play.setVisibility(View.GONE);
        } else {
            cover.setVisibility(View.VISIBLE);
            Context context = holder.getContext();
            if (!(context instanceof Activity) || !GlideUtils.isDestroy((Activity) context)) {
                GlideUtils.glidePicFail(context, content.getCover(), cover);
            }
            //根据标记判断是视频还是文章
            play.setVisibility("2".equals(content.getArticleType()) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected boolean onContentClick(ViewHolder holder, RongPrivateArticleMsgMessage content, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Article type "1" opens the article page and "2" the video page; any other value opens
        // nothing.
        Intent intent = null;
        if ("1".equals(content.getArticleType())) {
            intent = new Intent(holder.getContext(), ArticleDetailActivity.class);
        } else if ("2".equals(content.getArticleType())) {
            intent = new Intent(holder.getContext(), VideoDetailActivity.class);
        }
        if (intent != null) {
            intent.putExtra("id", content.getArticleId());
            holder.getContext().startActivity(intent);
        }
        return true;
    }

    @Override
    public Spannable getSummarySpannable(Context context, RongPrivateArticleMsgMessage content) {
        return new SpannableString("[智库]" + content.getTitle());
    }
}
