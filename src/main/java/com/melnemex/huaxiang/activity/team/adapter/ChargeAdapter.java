/*
 * Shows each selected member as a row containing only the member's name, with no avatar or click
 * handling bound here.
 */
package com.melnemex.huaxiang.activity.team.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.bean.SelectMembersBean;

import java.util.List;

public class ChargeAdapter extends BaseQuickAdapter<SelectMembersBean, BaseViewHolder> {

    public ChargeAdapter(int layoutResId, List<SelectMembersBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, SelectMembersBean item) {
        // The row layout must contain a TextView with id tv_charge_name, or findViewById yields
        // null and setText fails.
        TextView mChargeName = helper.getView(R.id.tv_charge_name);
        mChargeName.setText(item.getName());
    }
}
