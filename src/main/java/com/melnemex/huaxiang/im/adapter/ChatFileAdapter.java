/*
 * Lists file messages found in conversations, showing the file name, the formatted size, a
 * source-and-date line and an icon picked from the extension. Each result's conversation is
 * expected to hold a FileMessage as its latest message. The sender's display text is read from
 * MMKV using the sender's user id as the key. The icon comes from mapping the extension to a
 * category with FileUtils and, for documents, to a document kind.
 */
package com.melnemex.huaxiang.im.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.utils.FileUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.TimeUtils;
import com.tencent.mmkv.MMKV;

import io.rong.imlib.model.SearchConversationResult;
import io.rong.message.FileMessage;

import java.util.List;

public class ChatFileAdapter extends BaseQuickAdapter<SearchConversationResult, BaseViewHolder> {

    /**
     * The key-value store is queried by sender user id. A stored value holds fields joined by
     * "&928&", and only the first field is shown as the source.
     */
    private MMKV mMkv;

    public ChatFileAdapter(int layoutResId, @Nullable List<SearchConversationResult> data, MMKV mMkv) {
        super(layoutResId, data);
        this.mMkv = mMkv;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, SearchConversationResult item) {
        ImageView ivType = helper.getView(R.id.file_type);
        TextView tvName = helper.getView(R.id.file_name);
        TextView tvSize = helper.getView(R.id.file_size);
        TextView tvTime = helper.getView(R.id.file_time);
        // The cast throws ClassCastException for any other message type, so the list must contain
        // only results whose latest message is a file.
        FileMessage fileMessage = (FileMessage) item.getConversation().getLatestMessage();
        tvName.setText(fileMessage.getName());
        tvSize.setText(FileUtils.DoubleFormat(fileMessage.getSize()));
        try {
            // Example: a stored value "A&928&B" gives "来源:A", three spaces, then the sent date as
            // yyyy/MM/dd. With no stored value, only the date is shown.
            if (!StringUtil.isSpace(mMkv.decodeString(item.getConversation().getSenderUserId()))) {
                tvTime.setText("来源:" + mMkv.decodeString(item.getConversation().getSenderUserId()).split("&928&")[0] + "   " +
                        TimeUtils.longToString(item.getConversation().getSentTime(), "yyyy/MM/dd"));
            } else {
                tvTime.setText(TimeUtils.longToString(item.getConversation().getSentTime(), "yyyy/MM/dd"));
            }
        } catch (Exception e) {
        }

        // A name that is blank or has no dot falls through to the unknown icon.
        if (!StringUtil.isSpace(fileMessage.getName()) && fileMessage.getName().contains(".")) {
            String[] split = fileMessage.getName().split("\\.");
            // Only the part after the last dot counts, so "report.final.pdf" gives "pdf".
            String lastType = split[split.length - 1];
            String fileType = FileUtils.getFileType(lastType);
            // FileUtils.getFileType returns a category label for video, image, audio, document or
            // unknown. Any other string matches no case, so no icon is set.
            switch (fileType) {
                case "视频":
                    ivType.setBackgroundResource(R.mipmap.chat_file_video_icon);
                    break;
                case "图片":
                    ivType.setBackgroundResource(R.mipmap.chat_pic_icon);
                    break;
                case "音频":
                    ivType.setBackgroundResource(R.mipmap.chat_file_voice_icon);
                    break;
                case "文档":
                    // Documents are narrowed further to pdf, ppt, xls, text or word. Any other
                    // kind falls back to the unknown icon.
                    String docType = FileUtils.getDocType(lastType);

                    switch (docType) {
                        case "pdf":
                            ivType.setBackgroundResource(R.mipmap.chat_pdf_icon);
                            break;
                        case "ppt":
                            ivType.setBackgroundResource(R.mipmap.chat_ppt_icon);
                            break;
                        case "xls":
                            ivType.setBackgroundResource(R.mipmap.chat_excel_icon);
                            break;
                        case "text":
                            ivType.setBackgroundResource(R.mipmap.chat_txt_icon);
                            break;
                        case "word":
                            ivType.setBackgroundResource(R.mipmap.chat_word_icon);
                            break;
                        default:
                            ivType.setBackgroundResource(R.mipmap.chat_unknow_icon);
                            break;
                    }

                    break;
                case "未知":
                    ivType.setBackgroundResource(R.mipmap.chat_unknow_icon);
                    break;
            }

        } else {
            ivType.setBackgroundResource(R.mipmap.chat_unknow_icon);
        }

    }

}
