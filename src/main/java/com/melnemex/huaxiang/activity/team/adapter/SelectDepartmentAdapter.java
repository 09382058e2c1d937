/*
 * Binds each department to a row with its name and a selection dot that follows the bean's
 * selected flag. It also registers ll_down as a child click target, so taps on it reach the item
 * child click listener set on the adapter.
 */
package com.melnemex.huaxiang.activity.team.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.bean.SelectDepartmentBean;

import java.util.List;

public class SelectDepartmentAdapter extends BaseQuickAdapter<SelectDepartmentBean.DataBean, BaseViewHolder> {


    public SelectDepartmentAdapter(int layoutResId, List<SelectDepartmentBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectDepartmentBean.DataBean item) {
        ImageView mIvSelect = helper.getView(R.id.iv_check);
        TextView mTvName = helper.getView(R.id.name);
        LinearLayout mLlDeptName = helper.getView(R.id.ll_down);

        helper.addOnClickListener(R.id.ll_down);
        // Setting the icon in both branches keeps a recycled row from showing the previous
        // department's state.
        if (item.isSelected() == true) {
            mIvSelect.setBackgroundResource(R.mipmap.dot_selected_icon);
        } else {
            mIvSelect.setBackgroundResource(R.mipmap.dot_unselected_icon);
        }
        mTvName.setText(item.getName());
    }
}
