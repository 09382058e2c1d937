/*
 * Binds one file-list entry per RecyclerView row, filling in the name, creator, upload time, a
 * type label, a formatted size and a cover picture. The BaseQuickAdapter base calls convert with a
 * recycled BaseViewHolder for each visible row, so views are written per row instead of being
 * remembered. The cover follows the media category FileUtils.getFileType derives from the type
 * field. When the type is blank, it falls back to a folder icon for category "1" or to the
 * unknown-file icon. Taps on the more button reach the host as child clicks.
 */
package com.melnemex.huaxiang.im.file.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.im.bean.AllFileListBean;
import com.melnemex.huaxiang.utils.FileUtils;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;

import java.util.List;

public class AllFileAdapter extends BaseQuickAdapter<AllFileListBean.DataBean.FileListBean, BaseViewHolder> {


    /**
     * layoutResId is the row layout; it must contain every view id that convert looks up.
     */
    public AllFileAdapter(int layoutResId, List<AllFileListBean.DataBean.FileListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllFileListBean.DataBean.FileListBean item) {
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        TextView file_name = helper.getView(R.id.file_name);
        ImageView file_more = helper.getView(R.id.file_more);
        TextView file_size = helper.getView(R.id.file_size);
        TextView file_type = helper.getView(R.id.file_type);
        TextView file_byName = helper.getView(R.id.file_byName);
        TextView file_time = helper.getView(R.id.file_time);
        ImageView iv_play = helper.getView(R.id.iv_play);
        //名字
        file_name.setText(item.getFileName());
        //文件媒体类型
        if (!StringUtil.isSpace(item.getType())) {
            file_type.setText(item.getType());
        } else if (item.getCategory().equals("1")) {    //文件夹
            file_type.setText("文件");
        }else{
            // Still writes the blank type, so a recycled row never shows the previous row's label.
            file_type.setText(item.getType());
        }
        //创建人
        file_byName.setText(item.getCreateBy());
        //时间
        file_time.setText(item.getCreateTime()+"上传");
        //文件大小
        if (!StringUtil.isSpace(item.getFileSize())) {
            // fileSize must be a decimal integer string: "2048" is parsed to 2048L and then passed
            // to FileUtils.DoubleFormat. Non-numeric text makes Long.parseLong throw
            // NumberFormatException out of convert.
            file_size.setText(FileUtils.DoubleFormat(Long.parseLong(item.getFileSize())));
            file_size.setVisibility(View.VISIBLE);
        } else {
            // GONE, rather than INVISIBLE, lets the row layout close the gap left by the size.
            file_size.setVisibility(View.GONE);
        }
        //设置图片
        if (!StringUtil.isSpace(item.getType())) {
            // getFileType maps the type to a category string, which is compared with fixed labels;
            // each else-if calls it again on the same type.
            if (FileUtils.getFileType(item.getType()).equals("图片")) {
                // Images use their own original address as the cover, so the play overlay is
                // hidden.
                GlideUtils.glideImage(mContext, item.getOriginal(), iv_cover);
                iv_play.setVisibility(View.GONE);
            } else if (FileUtils.getFileType(item.getType()).equals("文档")) {
                iv_play.setVisibility(View.GONE);
                // A document type outside word, xls, ppt, pdf and text loads the unknown-file icon,
                // so the cover never keeps whatever the recycled view last showed.
                if (FileUtils.getDocType(item.getType()).equals("word")) {
                    GlideUtils.glideImage(mContext, R.mipmap.doc_icon, iv_cover);
                } else if (FileUtils.getDocType(item.getType()).equals("xls")) {
                    GlideUtils.glideImage(mContext, R.mipmap.xls_icon, iv_cover);
                } else if (FileUtils.getDocType(item.getType()).equals("ppt")) {
                    GlideUtils.glideImage(mContext, R.mipmap.ppt_icon, iv_cover);
                } else if (FileUtils.getDocType(item.getType()).equals("pdf")) {
                    GlideUtils.glideImage(mContext, R.mipmap.pdf_icon, iv_cover);
                } else if (FileUtils.getDocType(item.getType()).equals("text")) {
                    GlideUtils.glideImage(mContext, R.mipmap.text_icon, iv_cover);
                } else {
                    GlideUtils.glideImage(mContext, R.mipmap.unknow_file_icon, iv_cover);
                }
            } else if (FileUtils.getFileType(item.getType()).equals("视频")) {
                // Videos show the play overlay on top of a cover loaded from getOriginal.
                iv_play.setVisibility(View.VISIBLE);
                GlideUtils.glideImage(mContext, item.getOriginal(), iv_cover);
            } else if (FileUtils.getFileType(item.getType()).equals("音频")) {
                iv_play.setVisibility(View.GONE);
                GlideUtils.glideImage(mContext, R.mipmap.audio_icon, iv_cover);
            } else if (FileUtils.getFileType(item.getType()).equals("未知")) {
                iv_play.setVisibility(View.GONE);
                GlideUtils.glideImage(mContext, R.mipmap.unknow_file_icon, iv_cover);
            }
        } else {
            // A blank type means a folder or an unidentifiable entry, and neither gets the play
            // overlay.
            iv_play.setVisibility(View.GONE);
            if (item.getCategory().equals("1")) {
                GlideUtils.glideImage(mContext, R.mipmap.folder_blue_icon, iv_cover);
            } else {
                GlideUtils.glideImage(mContext, R.mipmap.unknow_file_icon, iv_cover);
            }
        }
        //item的子布局点击事件
        helper.addOnClickListener(R.id.file_more);
    }
}
