/*
 * Binds one workbench category row: its type name, an add or remove button, and a three-column
 * grid of the category's apps drawn by WorkBenchChildrenEditAdapter. The button is registered as a
 * child click, so the owning screen's child-click listener decides what a tap does.
 */
package com.melnemex.huaxiang.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.bean.WorkChildrenListBean;
import com.melnemex.huaxiang.utils.CommonItemDecoration;

import java.util.List;

public class AddChildrenWorkbench extends BaseQuickAdapter<WorkChildrenListBean.DataBean, BaseViewHolder> {
    public AddChildrenWorkbench(int layoutResId, List<WorkChildrenListBean.DataBean> data){
        super(layoutResId,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, WorkChildrenListBean.DataBean item) {

        RecyclerView rvCate = helper.getView(R.id.rv_cate);
        TextView name = helper.getView(R.id.name);
        TextView add = helper.getView(R.id.add);
        name.setText(item.getTypeName());
        helper.addOnClickListener(R.id.add);
        // An addTo of exactly "1" shows the gray 移除 (remove) label; any other value shows the blue
        // 添加 (add) label.
        if (item.getAddTo().equals("1")){
            add.setText("移除");
            add.setTextColor(mContext.getResources().getColor(R.color.colorGray_ABABAB));
            add.setBackgroundResource(R.drawable.add_workbench_shape);
        }else {
            add.setText("添加");
            add.setTextColor(mContext.getResources().getColor(R.color.colorBlue_1784FF));
            add.setBackgroundResource(R.drawable.remove_workbench_shape);
        }
        rvCate.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Recycled rows keep their decorations, so adding one only when none exist stops the
        // spacing from stacking on each rebind.
        if (rvCate.getItemDecorationCount() == 0) {
            rvCate.addItemDecoration(new CommonItemDecoration(3, 4, false));
        }
        // A new inner adapter is made on every bind so the grid always shows this item's own
        // getSysApplicationVos list.
        WorkBenchChildrenEditAdapter cateAdapter = new WorkBenchChildrenEditAdapter(R.layout.category_pic_item_layout, item.getSysApplicationVos());
        rvCate.setAdapter(cateAdapter);
    }


}
