/*
 * Renders cloud-disk search results as file rows with an ellipsizing name, a size label and a type
 * icon from FileTypeUtils. Entries whose type is "file" get an icon chosen from their own name.
 * Every other entry, including a null type, gets the icon FileTypeUtils returns for the fixed name
 * "xxx.directory".
 */
package com.melnemex.huaxiang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.bean.HomeSearchBean;
import io.rong.imkit.utils.FileTypeUtils;
import io.rong.imkit.widget.EllipsizeTextView;

import java.util.List;

public class SearchCloudDiskAdapter extends BaseQuickAdapter<HomeSearchBean.DataBean.CloudDiskBean, BaseViewHolder> {
    private List<HomeSearchBean.DataBean.CloudDiskBean> mData;

    public SearchCloudDiskAdapter(int layoutResId, List<HomeSearchBean.DataBean.CloudDiskBean> data) {
        super(layoutResId, data);
        mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSearchBean.DataBean.CloudDiskBean item) {
        EllipsizeTextView tvFileName = helper.getView(R.id.rc_msg_tv_file_name);
        ImageView ivFileType = helper.getView(R.id.rc_msg_iv_file_type_image);
        TextView tvFileSize = helper.getView(R.id.rc_msg_tv_file_size);

        String typeString = item.getType();
        // Both views are made visible on every bind, so a recycled row never keeps them hidden.
        ivFileType.setVisibility(View.VISIBLE);
        tvFileSize.setVisibility(View.VISIBLE);
        tvFileName.setAdaptiveText(item.getName());
        // The size string is shown exactly as the item supplies it, with no unit conversion here.
        tvFileSize.setText(item.getSize());
        if ("file".equals(typeString)) {
            helper.setImageResource(R.id.rc_msg_iv_file_type_image, FileTypeUtils.fileTypeImageId(mContext, item.getName()));
        } else {
            helper.setImageResource(R.id.rc_msg_iv_file_type_image, FileTypeUtils.fileTypeImageId(mContext, "xxx.directory"));

        }
    }
}
