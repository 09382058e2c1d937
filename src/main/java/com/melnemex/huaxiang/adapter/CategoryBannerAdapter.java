/*
 * Feeds a banner from com.youth.banner in which every page is a list of apps laid out as a
 * three-column grid through CateAdapter. Each page's grid is built in onBindView, and a tap on an
 * app goes through handleItemClick, which passes the tapped bean to WorkFragment.addClick. The
 * context is used to inflate pages and build grids, and the fragment only receives the clicks.
 */
package com.melnemex.huaxiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.bean.WorkListBean;
import com.melnemex.huaxiang.fragment.WorkFragment;
import com.melnemex.huaxiang.utils.CommonItemDecoration;
import com.melnemex.huaxiang.utils.StringUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CategoryBannerAdapter extends BannerAdapter<List<WorkListBean.DataBean.ChildrenBean.SysApplicationVosBean>, CategoryBannerAdapter.cateHolder> {
    private Context mContext;
    /**
     * Receives app taps from every page; addClick is called on it directly, so it must be non-null
     * by the time a tile is tapped.
     */
    private WorkFragment mWorkFragment;

    class cateHolder extends RecyclerView.ViewHolder {
        public RecyclerView mRv;

        public cateHolder(@NonNull @NotNull View view) {
            super(view);
            this.mRv = (RecyclerView) view.findViewById(R.id.rv_banner);

        }
    }

    /**
     * Each element of mDatas is one banner page, and the apps in that element become that page's
     * grid.
     */
    public CategoryBannerAdapter(List<List<WorkListBean.DataBean.ChildrenBean.SysApplicationVosBean>> mDatas, Context context, WorkFragment fragment) {

        super(mDatas);
        mContext = context;
        mWorkFragment = fragment;
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public cateHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.cate_rv_item_layout, parent, false);
        return new cateHolder(view);
    }

    /**
     * Each time the banner binds a page, a new layout manager and CateAdapter are made for that
     * page's list.
     */
    @Override
    public void onBindView(cateHolder holder, List<WorkListBean.DataBean.ChildrenBean.SysApplicationVosBean> data, int position, int size) {
        //设置参数

        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        holder.mRv.setLayoutManager(manager);
        if (holder.mRv.getItemDecorationCount() == 0) {
            holder.mRv.addItemDecoration(new CommonItemDecoration(3, 5, false));
        }
        // Nested scrolling is off so the inner grid does not scroll on its own inside the banner
        // page.
        holder.mRv.setNestedScrollingEnabled(false);
        BaseQuickAdapter cateAdapter = new CateAdapter(R.layout.cate_item_layout, data);
        holder.mRv.setAdapter(cateAdapter);
        // The lambda captures this page's list, so the position reported by the grid indexes the
        // same list the adapter shows.
        cateAdapter.setOnItemClickListener((adapter, view, position11) -> handleItemClick(data, adapter, view, position11));
    }

    /**
     * The raw List is cast back to SysApplicationVosBean, which holds because every page list has
     * that element type.
     */
    private void handleItemClick(List data, BaseQuickAdapter adapter, View view, int p) {

        // The tap reaches addClick only when StringUtil.isFastClick() returns true; otherwise it
        // is dropped.
        if (StringUtil.isFastClick()) {

            mWorkFragment.addClick((WorkListBean.DataBean.ChildrenBean.SysApplicationVosBean) data.get(p));
        }

    }
}
