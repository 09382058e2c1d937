/*
 * Lists file messages from chat history as rows with a month header, sender, date, file name, size
 * and a type icon. Each bind reads the previous message from the same list held by the base
 * adapter to decide whether the month header shows. It also looks the sender up in MMKV, which
 * holds a name and an avatar joined by a separator. Headers only group correctly when messages
 * from the same month sit next to each other.
 */
package com.melnemex.huaxiang.im.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.utils.FileUtils;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;
import com.melnemex.huaxiang.utils.TimeUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mmkv.MMKV;

import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;

import java.text.ParseException;
import java.util.List;

public class HistoryFileAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {
    /**
     * Caller-supplied store that maps a sender user id to a "name&928&avatar" string.
     */
    private MMKV mMkv;
    /**
     * The same list reference passed to super, kept so convert can read the message at the
     * previous position.
     */
    private List<Message> mData;

    public HistoryFileAdapter(int layoutResId, @Nullable List<Message> data, MMKV mMkv) {
        super(layoutResId, data);
        this.mMkv = mMkv;
        mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        TextView time = helper.getView(R.id.time);
        RoundedImageView icon = helper.getView(R.id.ib_imgUrl);
        TextView name = helper.getView(R.id.name);
        TextView sendTime = helper.getView(R.id.send_time);
        ImageView fileTypeIcon = helper.getView(R.id.file_type);
        TextView fileName = helper.getView(R.id.file_name);
        TextView fileSize = helper.getView(R.id.file_size);
        try {
            // The list is expected to hold only file messages, since the content is cast to
            // FileMessage without a check.
            FileMessage fileMessage = (FileMessage)item.getContent();
            String yearMonth = TimeUtils.longToString(item.getSentTime()
                    , "yyyy年MM月");
            time.setText(yearMonth);
            // The first row always shows its month. A later row hides the month when its
            // year-month equals the row above. Example: messages sent in March, March and April
            // show headers on rows 0 and 2 only.
            if (helper.getAdapterPosition()>0){
                String oldYearMonth = TimeUtils.longToString(mData.get(helper.getAdapterPosition()-1).getSentTime()
                        , "yyyy年MM月");
                if (yearMonth.equals(oldYearMonth)){
                    time.setVisibility(View.GONE);

                }else {
                    time.setVisibility(View.VISIBLE);

                }
            }else {
                time.setVisibility(View.VISIBLE);
            }
            sendTime.setText(TimeUtils.longToString(item.getSentTime()
                    , "yyyy/MM/dd"));

            fileName.setText(fileMessage.getName());
            fileSize.setText(FileUtils.DoubleFormat(fileMessage.getSize()));

            // Names that are blank or have no dot get the unknown icon before any splitting is
            // attempted.
            if (StringUtil.isSpace(fileMessage.getName()) || !fileMessage.getName().contains(".")) {
                fileTypeIcon.setBackgroundResource(R.mipmap.chat_unknow_icon);
            } else {
                // The extension is the text after the last dot, so "report.v2.pdf" splits into
                // three parts and yields "pdf".
                String extension = fileMessage.getName()
                        .split("\\.")[fileMessage.getName().split("\\.").length - 1];
                // FileUtils.getFileType gives a category. Documents are refined by
                // FileUtils.getDocType into word, spreadsheet, slides, text or PDF icons, and any
                // other document kind gets the unknown icon.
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
            // When MMKV has an entry for the sender, the part before the separator becomes the
            // name, and the part after it, if present, is loaded as the avatar.
            if (!StringUtil.isSpace(mMkv.decodeString(item.getSenderUserId()))){
                String[] info = mMkv.decodeString(item.getSenderUserId()).split("&928&");
                name.setText(info[0]);
                if (info.length>1){
                    if (!GlideUtils.isDestroy((Activity) mContext)) {
                        GlideUtils.glideRoundedImage(mContext, info[1], icon);
                    }
                }
            }


        } catch (ParseException e) {
            // Only ParseException is caught; once it is thrown, every binding after the failing
            // step in this row is skipped.
            e.printStackTrace();
        }
    }
}
