/*
 * Binds each attachment record to a row showing its file name and a type icon, with a close button
 * whose taps go to the adapter's child-click listener. The icon comes from the item's file type
 * string. FileUtils.getFileType sorts it into a category label. For documents,
 * FileUtils.getDocType then picks the word, xls, ppt, pdf or text icon, while pictures show the
 * file itself.
 */
package com.melnemex.huaxiang.activity.study.study_adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.bean.NewEnclosureBean;
import com.melnemex.huaxiang.utils.FileUtils;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;

import java.util.List;

/**
 * @Description : 附件列表
 */
public class EnclosureAdapter extends BaseQuickAdapter<NewEnclosureBean, BaseViewHolder> {

    /**
     * layoutResId must contain iv_type, name and close_enclosure, because convert looks up each of
     * them for every row.
     */
    public EnclosureAdapter(int layoutResId, List<NewEnclosureBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewEnclosureBean item) {
        ImageView mType = helper.getView(R.id.iv_type);
        TextView mName = helper.getView(R.id.name);
        mName.setText(item.getFileName());
        helper.addOnClickListener(R.id.close_enclosure);
        // A blank or missing type skips the category lookup entirely and shows the unknown-file
        // icon.
        if (StringUtil.isSpace(item.getFileType())) {
            GlideUtils.glideImage(mContext, R.mipmap.unknow_file_icon, mType);
        } else {
            if (FileUtils.getFileType(item.getFileType()).equals("图片")) {
                // For the picture category the file URL itself is loaded, so the row shows a
                // thumbnail instead of a fixed icon.
                GlideUtils.glideImage(mContext, item.getFileUrl(), mType);
            } else if (FileUtils.getFileType(item.getFileType()).equals("文档")) {
                // A document whose doc type matches none of the five labels falls through here
                // without loading any icon.
                if (FileUtils.getDocType(item.getFileType()).equals("word")) {
                    GlideUtils.glideImage(mContext, R.mipmap.doc_icon, mType);
                } else if (FileUtils.getDocType(item.getFileType()).equals("xls")) {
                    GlideUtils.glideImage(mContext, R.mipmap.xls_icon, mType);
                } else if (FileUtils.getDocType(item.getFileType()).equals("ppt")) {
                    GlideUtils.glideImage(mContext, R.mipmap.ppt_icon, mType);
                } else if (FileUtils.getDocType(item.getFileType()).equals("pdf")) {
                    GlideUtils.glideImage(mContext, R.mipmap.pdf_icon, mType);
                } else if (FileUtils.getDocType(item.getFileType()).equals("text")) {
                    GlideUtils.glideImage(mContext, R.mipmap.text_icon, mType);
                }
            } else if (FileUtils.getFileType(item.getFileType()).equals("视频")) {
                GlideUtils.glideImage(mContext, R.mipmap.file_video_icon, mType);
            } else if (FileUtils.getFileType(item.getFileType()).equals("音频")) {
                GlideUtils.glideImage(mContext, R.mipmap.audio_icon, mType);
            } else if (FileUtils.getFileType(item.getFileType()).equals("未知")) {
                GlideUtils.glideImage(mContext, R.mipmap.unknow_file_icon, mType);
            }
        }
    }
}
