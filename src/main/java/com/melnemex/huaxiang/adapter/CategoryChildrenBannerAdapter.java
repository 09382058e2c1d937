/*
 * Feeds a banner whose pages each show a list of child-category apps as a three-column grid
 * through CateChildrenAdapter. No click listener is attached to these grids, so tile taps are not
 * handled here.
 */
package com.melnemex.huaxiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.bean.WorkChildrenListBean;
import com.melnemex.huaxiang.utils.CommonItemDecoration;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CategoryChildrenBannerAdapter extends BannerAdapter<List<WorkChildrenListBean.DataBean.SysApplicationVosBean>, CategoryChildrenBannerAdapter.cateHolder> {
    /**
     * Used both to inflate each page and to build its grid layout manager.
     */
    private Context mContext;

    class cateHolder extends RecyclerView.ViewHolder {
        public RecyclerView mRv;

        public cateHolder(@NonNull @NotNull View view) {
            super(view);
            this.mRv = (RecyclerView) view.findViewById(R.id.rv_banner);

        }
    }

    /**
     * Each element of mDatas is one banner page, and its apps become that page's grid.
     */
    public CategoryChildrenBannerAdapter(List<List<WorkChildrenListBean.DataBean.SysApplicationVosBean>> mDatas, Context context) {

        super(mDatas);
        mContext = context;
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public cateHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.cate_rv_item_layout, parent, false);
        return new cateHolder(view);
    }

    /**
     * Each bind creates a new GridLayoutManager and adapter for the page's list; the holder keeps
     * only the RecyclerView reference.
     */
    @Override
    public void onBindView(cateHolder holder, List<WorkChildrenListBean.DataBean.SysApplicationVosBean> data, int position, int size) {
        //设置参数

        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        holder.mRv.setLayoutManager(manager);
        if (holder.mRv.getItemDecorationCount() == 0) {
            holder.mRv.addItemDecoration(new CommonItemDecoration(3, 5, false));
        }
        // Nested scrolling is off so the grid does not scroll on its own inside the banner page.
        holder.mRv.setNestedScrollingEnabled(false);
        CateChildrenAdapter cateAdapter = new CateChildrenAdapter(R.layout.cate_item_layout, data);
        holder.mRv.setAdapter(cateAdapter);
    }
}
