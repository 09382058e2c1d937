package com.melnemex.huaxiang.activity.team.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.bean.RoleListBean;

import java.util.List;

/**
 * Shows role records as a plain list, putting each record's permission name into the row's
 * jurisdictionName label. The caller chooses the row layout, which must contain a view with that
 * id.
 */
public class DistributionRoleAdapter  extends BaseQuickAdapter<RoleListBean.DataBean.RecordsBean, BaseViewHolder> {
    public DistributionRoleAdapter(int layoutResId, List<RoleListBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoleListBean.DataBean.RecordsBean item) {
        TextView jurisdictionName = helper.getView(R.id.jurisdictionName);
        jurisdictionName.setText(item.getPermissionName());

    }
}
