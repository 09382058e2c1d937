/*
 * Binds one attached file row: its display name, its creation time and a type icon chosen from the
 * extension of the display name. FileUtils.getFileType maps the extension to a category string.
 * Images load a thumbnail from the file URL. Documents get a second lookup through
 * FileUtils.getDocType to pick a word, ppt, excel, pdf or text icon. Anything else falls back to
 * the unknown icon.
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

public class GroupRegulationsDetailAdapter extends  BaseQuickAdapter<RegulationsBean, BaseViewHolder>{

    public GroupRegulationsDetailAdapter(int layoutResId, @Nullable List<RegulationsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RegulationsBean item) {
        ImageView enclosureType = helper.getView(R.id.enclosure_type);
        TextView enclosureName = helper.getView(R.id.enclosure_name);
        TextView time = helper.getView(R.id.time);
        enclosureName.setText(item.getFileName());
        time.setText(item.getCreateFileTime());
        enclosureType.setImageDrawable(null);
        // A blank name, or one without a dot, has no extension, so it gets the unknown icon.
        if (!StringUtil.isSpace(item.getFileName()) && item.getFileName().contains(".")) {
            // Only the last dot-separated piece counts, so plan.v2.docx yields docx.
            String[] split = item.getFileName().split("\\.");
            String fileType = FileUtils.getFileType(split[split.length - 1]);
            switch (fileType) {
                case "图片":
                    // Pictures show a thumbnail of the remote file itself instead of a fixed icon.
                    GlideUtils.glideImage(mContext, item.getFile(), enclosureType);
                    break;
                case "视频":
                    enclosureType.setBackgroundResource(R.mipmap.chat_file_video_icon);
                    break;
                case "音频":
                    enclosureType.setBackgroundResource(R.mipmap.chat_file_voice_icon);
                    break;
                case "文档":
                    switch (FileUtils.getDocType(split[split.length - 1])) {
                        case "word":
                            enclosureType.setBackgroundResource(R.mipmap.chat_word_icon);
                            break;
                        case "ppt":
                            enclosureType.setBackgroundResource(R.mipmap.chat_ppt_icon);
                            break;
                        case "xls":
                            enclosureType.setBackgroundResource(R.mipmap.chat_excel_icon);
                            break;
                        case "pdf":
                            enclosureType.setBackgroundResource(R.mipmap.chat_pdf_icon);
                            break;
                        case "text":
                            enclosureType.setBackgroundResource(R.mipmap.chat_txt_icon);
                            break;
                        // Document types that getDocType does not name still get the unknown icon.
                        default:
                            enclosureType.setBackgroundResource(R.mipmap.chat_unknow_icon);
                            break;
                    }
                    break;
                case "未知":
                    enclosureType.setBackgroundResource(R.mipmap.chat_unknow_icon);
                    break;
                // Categories other than the listed ones leave the icon background as it is.
                default:
                    break;
            }

        } else {
            enclosureType.setBackgroundResource(R.mipmap.chat_unknow_icon);
        }

    }
}
