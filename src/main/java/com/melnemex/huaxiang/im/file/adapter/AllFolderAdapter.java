/*
 * Binds the same file-list bean into a simpler row that shows only the name, creator and creation
 * time, with no type, size or cover handling.
 */
package com.melnemex.huaxiang.im.file.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.im.bean.AllFileListBean;

import java.util.List;

public class AllFolderAdapter extends BaseQuickAdapter<AllFileListBean.DataBean.FileListBean, BaseViewHolder> {


    public AllFolderAdapter(int layoutResId, List<AllFileListBean.DataBean.FileListBean> data) {
        super(layoutResId, data);
    }

    /**
     * No child view is registered for clicks here, so only whole-row clicks from the base adapter
     * apply.
     */
    @Override
    protected void convert(BaseViewHolder helper, AllFileListBean.DataBean.FileListBean item) {
        TextView file_name = helper.getView(R.id.file_name);
        ImageView file_more = helper.getView(R.id.file_more);
        TextView file_byName = helper.getView(R.id.file_byName);
        TextView file_time = helper.getView(R.id.file_time);
        //名字
        file_name.setText(item.getFileName());
        //创建人
        file_byName.setText(item.getCreateBy());
        //时间
        file_time.setText(item.getCreateTime());
    }
}
