/*
 * Binds the attachments of a study task to rows showing name, formatted size, type icon, study
 * status and a punch-in action label. Read status "1" shows a grey studied label; otherwise a red
 * not-studied label appears. Punch-in status "0" shows a blue prompt to punch in; any other value
 * shows a grey label for viewing the punch-in. Taps on the punch label reach the adapter's
 * child-click listener, and icon selection follows the same category and document-type rules as
 * EnclosureAdapter.
 */
package com.melnemex.huaxiang.activity.study.study_adapter;

import android.view.View;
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

public class MyEnclosureAdapter extends BaseQuickAdapter<MyStudyDetailBean.DataBean.FileListBean, BaseViewHolder> {
    public MyEnclosureAdapter(int layoutResId, List<MyStudyDetailBean.DataBean.FileListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyStudyDetailBean.DataBean.FileListBean item) {
        ImageView mType = helper.getView(R.id.iv_type);
        TextView mName = helper.getView(R.id.name);
        TextView mFileSize = helper.getView(R.id.fileSize);
        TextView mStudyStatus = helper.getView(R.id.enclosure_status);
        TextView mPunchStatus = helper.getView(R.id.enclosure_punch);
        mName.setText(item.getFileName());

        // equals is called on both the read status and the punch-in status, so neither may be
        // null.
        if (item.getUserFileReadStatus().equals("1")) {
            mStudyStatus.setText("已学习");
            mStudyStatus.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        } else {
            mStudyStatus.setText("未学习");
            mStudyStatus.setTextColor(mContext.getResources().getColor(R.color.colorRed_F6382B));
        }
        if (item.getUserFilePunchInStatus().equals("0")) {
            mPunchStatus.setText("去打卡");
            mPunchStatus.setTextColor(mContext.getResources().getColor(R.color.colorBlue_1784FF));
        } else {
            mPunchStatus.setText("查看打卡");
            mPunchStatus.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        }
        // A blank size hides the size view instead of showing an empty label.
        if (StringUtil.isSpace(item.getFileSize())) {
            mFileSize.setVisibility(View.GONE);
        } else {
            // The size string is parsed as a double, multiplied by 100 and truncated to a long. It
            // is then divided by 100 with integer division, so the fraction is dropped: "1536.75"
            // becomes 153675 and then 1536. A string that is not a number makes parseDouble throw
            // NumberFormatException.
            long Size = Double.valueOf(Double.parseDouble(item.getFileSize()) * 100).longValue() / 100;
            // The whole number is handed to FileUtils.DoubleFormat, whose result becomes the
            // displayed size text.
            mFileSize.setText(FileUtils.DoubleFormat(Size));
            mFileSize.setVisibility(View.VISIBLE);
        }
        helper.addOnClickListener(R.id.enclosure_punch);
        // A blank type shows the unknown-file icon, and pictures load their own URL as a
        // thumbnail.
        if (StringUtil.isSpace(item.getFileType())) {
            GlideUtils.glideImage(mContext, R.mipmap.unknow_file_icon, mType);
        } else {
            if (FileUtils.getFileType(item.getFileType()).equals("图片")) {
                GlideUtils.glideImage(mContext, item.getFileUrl(), mType);
            } else if (FileUtils.getFileType(item.getFileType()).equals("文档")) {
                // A document type matching none of the five labels loads no icon.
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
