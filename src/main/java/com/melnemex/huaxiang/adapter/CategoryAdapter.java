/*
 * Binds one category row: its type name and a three-column grid of at most nine of its apps drawn
 * by CategoryPicAdapter.
 */
package com.melnemex.huaxiang.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.bean.WorkListBean;
import com.melnemex.huaxiang.utils.CommonItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<WorkListBean.DataBean.ChildrenBean, BaseViewHolder> {
    public CategoryAdapter( int layoutResId, List<WorkListBean.DataBean.ChildrenBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkListBean.DataBean.ChildrenBean item) {
        RecyclerView rvCate = helper.getView(R.id.rv_type);
        TextView name = helper.getView(R.id.appName);
        name.setText(item.getTypeName());
        helper.addOnClickListener(R.id.view_line);
        // size() is called on this list directly, so getSysApplicationVos must not return null.
        List<WorkListBean.DataBean.ChildrenBean.SysApplicationVosBean> cateBanners = item.getSysApplicationVos();
        // Copying into a new ArrayList gives the grid its own list, since subList alone returns a
        // view backed by the bean's list.
        ArrayList<WorkListBean.DataBean.ChildrenBean.SysApplicationVosBean> cateBannerChileds = new ArrayList<>();
        // show at most the first nine apps
        if (cateBanners.size() > 9) {
            // e.g. 14 apps keep indices 0 to 8, since subList's end index is exclusive; nine fills
            // three rows of three.
            cateBannerChileds.addAll(cateBanners.subList(0, 9));
        } else {
            cateBannerChileds.addAll(cateBanners);
        }
        rvCate.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Recycled rows keep their decorations, so the check stops spacing from stacking on each
        // rebind.
        if (rvCate.getItemDecorationCount() == 0) {
            rvCate.addItemDecoration(new CommonItemDecoration(3, 4, false));
        }
        CategoryPicAdapter cateAdapter = new CategoryPicAdapter(R.layout.category_pic_item_layout, cateBannerChileds);
        rvCate.setAdapter(cateAdapter);
    }


}
