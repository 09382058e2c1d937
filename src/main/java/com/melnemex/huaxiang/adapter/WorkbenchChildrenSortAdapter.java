/*
 * Binds each draggable category row of the workbench sort screen: it shows the category name and
 * fills a nested three-column grid through WorkBenchChildrenEditAdapter. Dragging comes from
 * BaseItemDraggableAdapter and moves whole category rows.
 */
package com.melnemex.huaxiang.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.bean.WorkChildrenListBean;
import com.melnemex.huaxiang.utils.CommonItemDecoration;

import java.util.List;

public class WorkbenchChildrenSortAdapter extends BaseItemDraggableAdapter<WorkChildrenListBean.DataBean, BaseViewHolder> {
    public WorkbenchChildrenSortAdapter(List<WorkChildrenListBean.DataBean> data) {
        super(R.layout.workbench_children_sort_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkChildrenListBean.DataBean item) {
        RecyclerView rvCate = helper.getView(R.id.rv_cate);
        TextView tvCateName = helper.getView(R.id.name);
        tvCateName.setText(item.getTypeName());

        // Three columns here, with spacing 4, differ from the work page's four columns and spacing
        // 30.
        int span = 3;
        rvCate.setLayoutManager(new GridLayoutManager(mContext, span));
        int itemDecorationCount = rvCate.getItemDecorationCount();
        // Decoration is added once per RecyclerView, because a recycled holder reuses the view and
        // repeated adds would stack spacing.
        if (itemDecorationCount == 0) {
            rvCate.addItemDecoration(new CommonItemDecoration(span, 4, false));
        }

        // Each bind creates a new nested adapter over the item's own list, with no copy.
        WorkBenchChildrenEditAdapter categoryPicAdapter = new WorkBenchChildrenEditAdapter(R.layout.category_pic_item_layout, item.getSysApplicationVos());
        rvCate.setAdapter(categoryPicAdapter);
    }
}
