/*
 * Binds each attachment of a study detail to a row that shows the file name and an icon chosen
 * from the file type. convert sets the name, then walks a decision ladder. A blank type gets the
 * unknown-file icon. The image category loads the file's own URL as a thumbnail. Document, video,
 * audio and unknown categories get fixed drawable icons, and documents are split further by
 * FileUtils.getDocType.
 */
package com.melnemex.huaxiang.activity.study.study_adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.bean.MyStudyDetailBean;
import com.melnemex.huaxiang.utils.FileUtils;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.melnemex.huaxiang.utils.StringUtil;

import java.util.List;

public class PublishEnclosureAdapter extends BaseQuickAdapter<MyStudyDetailBean.DataBean.FileListBean, BaseViewHolder> {
    public PublishEnclosureAdapter(int layoutResId, List<MyStudyDetailBean.DataBean.FileListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyStudyDetailBean.DataBean.FileListBean item) {
        ImageView type_icon  = helper.getView(R.id.iv_type);
        // The name view is looked up by the id from io.rong.locationKit.R, so the item layout must
        // contain a view with that id.
        TextView tv_name = helper.getView(io.rong.locationKit.R.id.name);

        tv_name.setText(item.getFileName());
        // The blank or whitespace-only type is checked first, so FileUtils is never asked to
        // classify it; such rows show the unknown-file icon.
        if (StringUtil.isSpace(item.getFileType())){
            GlideUtils.glideImage(mContext, R.mipmap.unknow_file_icon, type_icon);
        }else {
            if (FileUtils.getFileType(item.getFileType()).equals("图片")){
                // For the 图片 (image) category the file URL itself is loaded, so the row previews
                // the picture instead of a generic icon.
                GlideUtils.glideImage(mContext, item.getFileUrl(), type_icon);
            }else if (FileUtils.getFileType(item.getFileType()).equals("文档")){
                // A document subtype other than word, xls, ppt, pdf or text gets the unknown-file
                // icon. The same holds for a category that matches none of the five labels.
                if (FileUtils.getDocType(item.getFileType()).equals("word")){
                    GlideUtils.glideImage(mContext, R.mipmap.doc_icon, type_icon);
                }else if (FileUtils.getDocType(item.getFileType()).equals("xls")){
                    GlideUtils.glideImage(mContext, R.mipmap.xls_icon, type_icon);
                }else if (FileUtils.getDocType(item.getFileType()).equals("ppt")){
                    GlideUtils.glideImage(mContext, R.mipmap.ppt_icon, type_icon);
                }else if (FileUtils.getDocType(item.getFileType()).equals("pdf")){
                    GlideUtils.glideImage(mContext, R.mipmap.pdf_icon, type_icon);
                }else if (FileUtils.getDocType(item.getFileType()).equals("text")){
                    GlideUtils.glideImage(mContext, R.mipmap.text_icon, type_icon);
                }else {
                    GlideUtils.glideImage(mContext, R.mipmap.unknow_file_icon, type_icon);
                }
            }else if (FileUtils.getFileType(item.getFileType()).equals("视频")){
                GlideUtils.glideImage(mContext, R.mipmap.file_video_icon, type_icon);
            }else if (FileUtils.getFileType(item.getFileType()).equals("音频")){
                GlideUtils.glideImage(mContext, R.mipmap.audio_icon, type_icon);
            }else if (FileUtils.getFileType(item.getFileType()).equals("未知")){
                GlideUtils.glideImage(mContext, R.mipmap.unknow_file_icon, type_icon);
            }else {
                GlideUtils.glideImage(mContext, R.mipmap.unknow_file_icon, type_icon);
            }
        }
    }
}
