/*
 * Renders chat-history search results as a multi-type list, with one layout per message kind. Each
 * MessageHistoryBean's item type picks both the layout registered in the constructor and the
 * branch in convert. convert first fills the shared header (date, sender name, avatar) and then
 * binds the type-specific body. Sender details come from MMKV as a name and avatar joined by a
 * separator. The current search term highlights matches in text messages and article titles, and
 * setSearchContent swaps that term for rows bound afterwards.
 */
package com.melnemex.huaxiang.im.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.im.bean.ApproveMessageBean;
import com.melnemex.huaxiang.im.bean.MessageHistoryBean;
import com.melnemex.huaxiang.im.im_chat.custom_message.ApprovalResultsMessage;
import com.melnemex.huaxiang.im.im_chat.custom_message.ApproveMessage;
import com.melnemex.huaxiang.im.im_chat.custom_message.BusinessCard_Message;
import com.melnemex.huaxiang.im.im_chat.custom_message.RongPrivateArticleMsgMessage;
import com.melnemex.huaxiang.utils.FileUtils;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.TimeUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mmkv.MMKV;

import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;

import java.util.List;

public class HistoryMsgAdapter extends BaseMultiItemQuickAdapter<MessageHistoryBean, BaseViewHolder> {
    /**
     * Caller-supplied store that maps a sender user id to a "name&928&avatar" string.
     */
    private final MMKV mMkv;
    /**
     * Search term passed to StringUtil.getHighLightText; setSearchContent replaces it.
     */
    private String mSearchContent;

    public HistoryMsgAdapter(@Nullable List<MessageHistoryBean> data, MMKV mkv, String searchContent) {
        super(data);
        mMkv = mkv;
        mSearchContent = searchContent;
        // Types with plain text bodies share history_msg_item_layout. Pictures, files, videos,
        // articles and business cards each get their own layout.
        addItemType(0, R.layout.history_msg_item_layout);
        addItemType(1, R.layout.history_msg_item_layout);
        addItemType(2, R.layout.history_msg_item_layout);
        addItemType(3, R.layout.history_msg_pic_layout);
        addItemType(4, R.layout.history_msg_item_layout);
        addItemType(5, R.layout.history_msg_file_layout);
        addItemType(6, R.layout.history_msg_sight_layout);
        addItemType(7, R.layout.history_msg_item_layout);
        addItemType(8, R.layout.history_msg_item_layout);
        addItemType(9, R.layout.history_msg_thinktank_layout);
        addItemType(10, R.layout.history_msg_item_layout);
        addItemType(11, R.layout.history_msg_business_card_layout);
        addItemType(12, R.layout.history_msg_item_layout);
        addItemType(14, R.layout.history_msg_item_layout);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, MessageHistoryBean item) {
        RoundedImageView icon = helper.getView(R.id.ib_imgUrl);
        TextView name = helper.getView(R.id.name);
        TextView time = helper.getView(R.id.time);

        // Any exception while binding the header is swallowed. The rest of the header stays unset,
        // but the body switch below still runs.
        try {
            time.setText(TimeUtils.longToString(item.getMsg().getSentTime()
                    , "yyyy/MM/dd"));
            // A stored value "A&928&B" splits into name A and avatar URL B; a value without the
            // separator sets only the name.
            if (!StringUtil.isSpace(mMkv.decodeString(item.getMsg().getSenderUserId()))) {
                String[] info = mMkv.decodeString(item.getMsg().getSenderUserId()).split("&928&");
                name.setText(info[0]);
                if (info.length > 1) {
                    if (!GlideUtils.isDestroy((Activity) mContext)) {
                        GlideUtils.glideRoundedImage(mContext, info[1], icon);
                    }
                }
            }
        } catch (Exception e) {


        }

        // Each branch casts the message content to the class it expects for that type, so a bean
        // whose type and content disagree throws ClassCastException here.
        switch (helper.getItemViewType()) {
            // Types 0, 2, 4, 7, 8 and 10 show only a fixed bracketed label instead of the message
            // content.
            case 0:
                TextView other = helper.getView(R.id.content);
                other.setText("[其他消息]");
                break;
            case 1:
                TextView content = helper.getView(R.id.content);
                TextMessage textMessage = (TextMessage) item.getMsg().getContent();
                // Text bodies go through the highlight helper with the current search term, so
                // matches stand out.
                content.setText(StringUtil.getHighLightText(mContext, textMessage.getContent()
                        , mSearchContent));
                break;
            case 2:
                TextView sound = helper.getView(R.id.content);
                sound.setText("[语音消息]");
                break;
            // Approval content is parsed only when it contains both braces, and the title from
            // ApproveMessageBean follows a fixed prefix. Otherwise no text is set here.
            case 13:
                ApproveMessage approveMessage = (ApproveMessage) item.getMsg().getContent();
                TextView approve = helper.getView(R.id.content);
                if (approveMessage.getContent().contains("{") &&
                        approveMessage.getContent().contains("}")) {
                    JSONObject jsonObject = JSON.parseObject(approveMessage
                            .getContent());
                    ApproveMessageBean dataBean = JSON.toJavaObject(jsonObject, ApproveMessageBean.class);
                    approve.setText("[审批消息]" + dataBean.getTitle());

                }

                break;
            // Approval-result messages go through the same brace check and ApproveMessageBean
            // parsing as type 13.
            case 12:
                ApprovalResultsMessage approvalResultsMessage = (ApprovalResultsMessage) item.getMsg().getContent();
                TextView results = helper.getView(R.id.content);
                if (approvalResultsMessage.getContent().contains("{") &&
                        approvalResultsMessage.getContent().contains("}")) {
                    JSONObject jsonObject = JSON.parseObject(approvalResultsMessage
                            .getContent());
                    ApproveMessageBean dataBean = JSON.toJavaObject(jsonObject, ApproveMessageBean.class);
                    results.setText("[审批消息]" + dataBean.getTitle());

                }
                break;
            // Picture rows load the message's thumbnail URI, not the full image, and only while
            // the activity is still alive.
            case 3:
                ImageView image = helper.getView(R.id.picture);
                ImageMessage imageMessage = (ImageMessage) item.getMsg().getContent();
                if (!GlideUtils.isDestroy((Activity) mContext)) {
                    GlideUtils.glideImage(mContext,
                            String.valueOf(imageMessage.getThumUri()), image);
                }
                break;
            case 4:
                TextView expression = helper.getView(R.id.content);
                expression.setText("[动图消息]");
                break;
            // File name and size are set before the guarded block, so a failure while choosing the
            // icon still leaves them shown.
            case 5:
                ImageView fileTypeIcon = helper.getView(R.id.file_type);
                TextView fileName = helper.getView(R.id.file_name);
                TextView fileSize = helper.getView(R.id.file_size);
                FileMessage fileMessage = (FileMessage) item.getMsg().getContent();
                fileName.setText(fileMessage.getName());
                fileSize.setText(FileUtils.DoubleFormat(fileMessage.getSize()));
                try {
                    if (StringUtil.isSpace(fileMessage.getName()) || !fileMessage.getName().contains(".")) {
                        fileTypeIcon.setBackgroundResource(R.mipmap.chat_unknow_icon);
                    } else {
                        // The extension is the segment after the last dot. The icon choice matches
                        // HistoryFileAdapter, and any exception is swallowed.
                        String extension = fileMessage.getName()
                                .split("\\.")[fileMessage.getName().split("\\.").length - 1];
                        switch (FileUtils.getFileType(extension)) {
                            case "文档":
                                switch (FileUtils.getDocType(extension)) {
                                    case "word":
                                        fileTypeIcon.setBackgroundResource(R.mipmap.chat_word_icon);
                                        break;
                                    case "xls":
                                        fileTypeIcon.setBackgroundResource(R.mipmap.chat_excel_icon);
                                        break;
                                    case "ppt":
                                        fileTypeIcon.setBackgroundResource(R.mipmap.chat_ppt_icon);
                                        break;
                                    case "text":
                                        fileTypeIcon.setBackgroundResource(R.mipmap.chat_txt_icon);
                                        break;
                                    case "pdf":
                                        fileTypeIcon.setBackgroundResource(R.mipmap.chat_pdf_icon);
                                        break;
                                    default:
                                        fileTypeIcon.setBackgroundResource(R.mipmap.chat_unknow_icon);
                                        break;
                                }
                                break;
                            case "视频":
                                fileTypeIcon.setBackgroundResource(R.mipmap.chat_file_video_icon);
                                break;
                            case "音频":
                                fileTypeIcon.setBackgroundResource(R.mipmap.chat_file_voice_icon);
                                break;
                            case "图片":
                                fileTypeIcon.setBackgroundResource(R.mipmap.chat_pic_icon);
                                break;
                            case "未知":
                                fileTypeIcon.setBackgroundResource(R.mipmap.chat_unknow_icon);
                                break;
                        }
                    }
                } catch (Exception e) {

                }

                break;
            // Video rows show the sight message's thumbnail in the shared picture view.
            case 6:
                ImageView sightIcon = helper.getView(R.id.picture);
                SightMessage sightMessage = (SightMessage) item.getMsg().getContent();
                if (!GlideUtils.isDestroy((Activity) mContext)) {
                    GlideUtils.glideImage(mContext, String.valueOf(sightMessage.getThumbUri()), sightIcon);
                }

                break;
            case 7:
                TextView quoteContent = helper.getView(R.id.content);
                quoteContent.setText("[引用消息]");

                break;
            case 8:
                TextView linkedMessage = helper.getView(R.id.content);
                linkedMessage.setText("[合并消息]");

                break;
            // Article rows highlight the search term in the title. Article type "2" shows the play
            // overlay, "1" hides it, and any other value leaves its visibility unchanged.
            case 9:
                TextView title = helper.getView(R.id.title_left);
                ImageView coverLeft = helper.getView(R.id.cover_left);
                ImageView playLeft = helper.getView(R.id.iv_play_left);
                RongPrivateArticleMsgMessage leftMsg = (RongPrivateArticleMsgMessage) item.getMsg().getContent();
                String titleContent = leftMsg.getTitle();
                title.setText(StringUtil.getHighLightText(mContext, titleContent, mSearchContent));

                if (leftMsg.getArticleType().equals("2")) {
                    playLeft.setVisibility(View.VISIBLE);
                } else if (leftMsg.getArticleType().equals("1")) {
                    playLeft.setVisibility(View.GONE);
                }
                // The cover is fetched only when non-blank, so an empty cover leaves the image
                // view untouched.
                if (!StringUtil.isSpace(leftMsg.getCover())) {
                    if (!GlideUtils.isDestroy((Activity) mContext)) {
                        GlideUtils.glideImage(mContext,
                                String.valueOf(leftMsg.getCover()), coverLeft);
                    }
                }
                break;

            case 10:
                TextView pictureLinked = helper.getView(R.id.content);
                pictureLinked.setText("[图文消息]");

                break;
            // Business-card content is JSON with "name" and "avatar" keys, read only when the text
            // contains both braces. Parse errors are swallowed, which leaves the card fields
            // unset.
            case 11:
                RoundedImageView cardIcon = helper.getView(R.id.card_left_avatar);
                TextView cardName = helper.getView(R.id.card_left_name);
                BusinessCard_Message businessCardMessage = (BusinessCard_Message) item.getMsg().getContent();

                try {
                    if (businessCardMessage.getContent().contains("{") &&
                            businessCardMessage.getContent().contains("}")) {
                        JSONObject jsonObject = JSON.parseObject(businessCardMessage
                                .getContent());
                        cardName.setText(jsonObject.getString("name"));
                        if (!GlideUtils.isDestroy((Activity) mContext)) {
                            GlideUtils.glideRoundedImage(mContext,
                                    jsonObject.getString("avatar"), cardIcon);
                        }


                    }
                } catch (Exception e) {

                }
                break;

        }
    }

    /**
     * This only stores the new term. Rows already on screen keep their old highlighting until the
     * adapter is notified and rebinds them.
     */
    public void setSearchContent(String searchContent) {
        mSearchContent = searchContent;
    }
}
