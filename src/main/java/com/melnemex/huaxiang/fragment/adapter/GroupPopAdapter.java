/*
 * Binds each group entry to a row: the team name goes into the text view, and the status icon
 * shows only for the entry whose current flag is the text "1".
 */
package com.melnemex.huaxiang.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.bean.AllGroupBean;

import java.util.List;

public class GroupPopAdapter extends BaseQuickAdapter<AllGroupBean.DataBean, BaseViewHolder> {

    public GroupPopAdapter(int layoutResId, List<AllGroupBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllGroupBean.DataBean bean) {
        TextView groupName = helper.getView(R.id.group_name);
        groupName.setText(bean.getTeamName());
        ImageView ivStatus = helper.getView(R.id.iv_status);
        // The flag is compared as a string. Any other value sets GONE, which also hides an icon
        // left visible on a recycled row.
        if (bean.getCurrent().equals("1")) {
            ivStatus.setVisibility(View.VISIBLE);
        } else {
            ivStatus.setVisibility(View.GONE);
        }
    }
}
