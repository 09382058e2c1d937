/*
 * Binds an attachment row with its file name, creation time and a type icon, and exposes the close
 * button as a clickable child. The icon is chosen from the text after the last dot of the file
 * name. First the broad category from FileUtils.getFileType decides; for documents,
 * FileUtils.getDocType then narrows the choice.
 */
package com.melnemex.huaxiang.application_center.regulations.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.application_center.regulations.bean.RegulationsBean;
import com.melnemex.huaxiang.utils.FileUtils;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;

import java.util.List;

public class EnclosureAdapter extends BaseQuickAdapter<RegulationsBean, BaseViewHolder> {
    public EnclosureAdapter(int layoutResId, @Nullable List<RegulationsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RegulationsBean item) {
        ImageView type = helper.getView(R.id.enclosure_type);
        TextView name = helper.getView(R.id.enclosure_name);
        TextView time = helper.getView(R.id.time);
        name.setText(item.getFileName());
        time.setText(item.getCreateFileTime());
        type.setImageDrawable(null);

        // Taps on close reach the adapter's child-click listener with this row's position, which
        // the host can use to remove the attachment.
        helper.addOnClickListener(R.id.close);

        // Names that are blank or contain no dot get the unknown icon in the else branch.
        if (!StringUtil.isSpace(item.getFileName()) && item.getFileName().contains(".")) {
            String[] splits = item.getFileName().split("\\.");
            // The last piece is used, so report.v2.docx yields docx.
            String suffix = splits[splits.length - 1];
            // The case labels must match the strings FileUtils.getFileType returns exactly; a
            // category that matches no case leaves the icon view unchanged.
            switch (FileUtils.getFileType(suffix)) {
                case "图片":
                    // For the image category, the file URL itself is loaded into the icon view as
                    // a thumbnail.
                    GlideUtils.glideImage(mContext, item.getFile(), type);
                    break;
                case "未知":
                    type.setBackgroundResource(R.mipmap.chat_unknow_icon);
                    break;
                case "文档":
                    // Document suffixes map to the pdf, ppt, excel, word or txt icons; any other
                    // document type falls back to the unknown icon.
                    switch (FileUtils.getDocType(suffix)) {
                        case "pdf":
                            type.setBackgroundResource(R.mipmap.chat_pdf_icon);
                            break;
                        case "ppt":
                            type.setBackgroundResource(R.mipmap.chat_ppt_icon);
                            break;
                        case "xls":
                            type.setBackgroundResource(R.mipmap.chat_excel_icon);
                            break;
                        case "word":
                            type.setBackgroundResource(R.mipmap.chat_word_icon);
                            break;
                        case "text":
                            type.setBackgroundResource(R.mipmap.chat_txt_icon);
                            break;
                        default:
                            type.setBackgroundResource(R.mipmap.chat_unknow_icon);
                            break;
                    }
                    break;
                case "视频":
                    type.setBackgroundResource(R.mipmap.chat_file_video_icon);
                    break;
                case "音频":
                    type.setBackgroundResource(R.mipmap.chat_file_voice_icon);
                    break;
            }
        }else{
            type.setBackgroundResource(R.mipmap.chat_unknow_icon);
        }
    }
}
