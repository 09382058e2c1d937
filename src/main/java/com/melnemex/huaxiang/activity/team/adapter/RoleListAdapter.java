/*
 * Displays roles as a plain list of names. It reads the same RoleBean records as RoleAdapter, but
 * has no selection dot and no description.
 */
package com.melnemex.huaxiang.activity.team.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.bean.RoleBean;

import java.util.List;

public class RoleListAdapter extends BaseQuickAdapter<RoleBean.DataBean.RecordsBean, BaseViewHolder> {


    public RoleListAdapter(int layoutResId, List<RoleBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoleBean.DataBean.RecordsBean item) {
        TextView roleName = helper.getView(R.id.roleName);
        roleName.setText(item.getRoleName());
    }
}
