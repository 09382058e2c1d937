/*
 * Lists the applications already added to the workbench as draggable rows of a rounded avatar and
 * a name. As a BaseItemDraggableAdapter it supports drag reordering, and the list order is the
 * displayed order.
 */
package com.melnemex.huaxiang.adapter;

import android.app.Activity;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.bean.WorkListBean;
import com.melnemex.huaxiang.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * @description: 已添加的工作台排序
 */
public class WorkbenchSortAdapter extends BaseItemDraggableAdapter<WorkListBean.DataBean.SysApplicationVosBean, BaseViewHolder> {

    public WorkbenchSortAdapter(@Nullable List<WorkListBean.DataBean.SysApplicationVosBean> data) {
        super(R.layout.workbench_sort_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkListBean.DataBean.SysApplicationVosBean item) {
        RoundedImageView avatar = helper.getView(R.id.avatar);
        TextView appName = helper.getView(R.id.name);
        // mContext must be an Activity for this cast. The avatar load is skipped when
        // GlideUtils.isDestroy reports true, while the name is always set.
        if(!GlideUtils.isDestroy((Activity) mContext)){
            GlideUtils.glideRoundedImage(mContext, item.getAvatar(), avatar);
        }
        appName.setText(item.getName());
    }
}
