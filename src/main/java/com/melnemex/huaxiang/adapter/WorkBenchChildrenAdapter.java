/*
 * Builds the workbench category list, where each row shows a category name and a nested
 * three-column grid of up to nine application icons rendered by WorkBenchChildrenEditAdapter. One
 * specific type id switches a row to an edit-style background with no grid. Taps on the tv_edit
 * view are forwarded to the adapter's item-child click listener.
 */
package com.melnemex.huaxiang.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.bean.WorkChildrenListBean;
import com.melnemex.huaxiang.utils.CommonItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class WorkBenchChildrenAdapter extends BaseQuickAdapter<WorkChildrenListBean.DataBean, BaseViewHolder> {

    public WorkBenchChildrenAdapter(int layoutResId, List<WorkChildrenListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkChildrenListBean.DataBean item) {
        RelativeLayout rlCate = helper.getView(R.id.rl_cate);
        RecyclerView rvCate = helper.getView(R.id.rv_cate);
        TextView name = helper.getView(R.id.name);
        helper.addOnClickListener(R.id.tv_edit);
        name.setText(item.getTypeName());
        // Rows with this id get the edit background and a hidden grid. Every other row restores
        // the grid and the category background, since a recycled view may carry either state.
        if (item.getTypeId().equals("11111111")) {
            rlCate.setBackgroundResource(R.mipmap.iv_edit_icon);
            rvCate.setVisibility(View.GONE);
        } else {
            rvCate.setVisibility(View.VISIBLE);
            rlCate.setBackgroundResource(R.drawable.category_shape);
            //只取九个图标
            ArrayList<WorkChildrenListBean.DataBean.SysApplicationVosBean> sysApplicationVosList = new ArrayList<>();
            List<WorkChildrenListBean.DataBean.SysApplicationVosBean> sysApplicationVos = item.getSysApplicationVos();
            // With 12 applications, subList(0, 9) keeps indices 0 to 8; with 9 or fewer, all of
            // them are copied. The list must not be null.
            if (sysApplicationVos.size() > 9) {
                sysApplicationVosList.addAll(sysApplicationVos.subList(0, 9));
            } else {
                sysApplicationVosList.addAll(sysApplicationVos);
            }
            rvCate.setLayoutManager(new GridLayoutManager(mContext, 3));
            // Recycled RecyclerViews keep their decorations, so adding one on every bind would
            // stack the spacing.
            if (rvCate.getItemDecorationCount() == 0) {
                rvCate.addItemDecoration(new CommonItemDecoration(3, 4, false));
            }

            // A fresh inner adapter is created on every bind over the trimmed copy, so it never
            // holds the item's own list.
            WorkBenchChildrenEditAdapter appHolderAdapter = new WorkBenchChildrenEditAdapter(R.layout.category_pic_item_layout, sysApplicationVosList);
            rvCate.setAdapter(appHolderAdapter);
        }
    }
}
