/*
 * Shows each chosen attachment as a row with its name, its formatted size and an icon picked from
 * the file extension, plus a close button exposed as a child click. FileUtils.getFileType maps the
 * extension to a category. Images load the file URL as a thumbnail, and every other category gets
 * a fixed icon.
 */
package com.melnemex.huaxiang.activity.announcement.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.announcement.bean.EnclosureBean;
import com.melnemex.huaxiang.utils.FileUtils;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;

import java.util.List;

public class ChooseEnclosureAdapter extends BaseQuickAdapter<EnclosureBean, BaseViewHolder> {

    public ChooseEnclosureAdapter(int layoutResId, @Nullable List<EnclosureBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnclosureBean item) {
        ImageView type = helper.getView(R.id.enclosure_type);
        TextView name = helper.getView(R.id.enclosure_name);
        TextView size = helper.getView(R.id.enclosure_Size);
        ImageView close = helper.getView(R.id.close);
        name.setText(item.getFileName());
        helper.addOnClickListener(R.id.close);
        // getFileSize is parsed with Long.valueOf before formatting, so a non-numeric size throws
        // NumberFormatException here.
        size.setText(FileUtils.DoubleFormat((Long.valueOf(item.getFileSize()))));
        type.setImageDrawable(null);
        // Blank names and names without a dot skip type detection and get the unknown icon.
        if (!StringUtil.isSpace(item.getFileName()) &&
                item.getFileName().contains(".")) {
            // Takes the text after the last dot: "report.v2.pdf" splits into three parts and
            // yields "pdf". The split runs twice, once for the parts and once for the length.
            String pro = item.getFileName().split("\\.")[item.getFileName().split("\\.").length - 1];
            String proType = FileUtils.getFileType(pro);
            switch (proType) {
                case "图片"://图片类型
                    // Images are the only category that loads content instead of setting a fixed
                    // background icon.
                    GlideUtils.glideImage(mContext, item.getFileUrl(), type);
                    break;
                case "文档"://文档类型
                    //判断文件类型
                    switch (FileUtils.getDocType(pro)) {
                        case "pdf":
                            type.setBackgroundResource(R.mipmap.chat_pdf_icon);
                            break;
                        case "ppt":
                            type.setBackgroundResource(R.mipmap.chat_ppt_icon);
                            break;
                        case "xls":
                            type.setBackgroundResource(R.mipmap.chat_excel_icon);
                            break;
                        case "text":
                            type.setBackgroundResource(R.mipmap.chat_txt_icon);
                            break;
                        case "word":
                            type.setBackgroundResource(R.mipmap.chat_word_icon);
                            break;
                        default:
                            type.setBackgroundResource(R.mipmap.chat_unknow_icon);
                            break;
                    }
                    break;
                case "未知"://未知类型
                    type.setBackgroundResource(R.mipmap.chat_unknow_icon);
                    break;
                case "视频"://视频类型
                    type.setBackgroundResource(R.mipmap.chat_file_video_icon);
                    break;
                case "音频"://音频类型
                    type.setBackgroundResource(R.mipmap.chat_file_voice_icon);
                    break;
                // Any other category leaves the icon view unchanged.
                default:
                    break;
            }
        } else {
            type.setBackgroundResource(R.mipmap.chat_unknow_icon);
        }
    }
}
