package com.melnemex.huaxiang.activity.team.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.bean.RoleDetailBean;

import java.util.List;

/**
 * Lists the permissions of one role's detail, putting each permission name into the row's
 * jurisdictionName label. The caller chooses the row layout, which must contain a view with that
 * id.
 */
public class EditRoleAdapter extends BaseQuickAdapter<RoleDetailBean.DataBean.PermissionListBean, BaseViewHolder> {
    public EditRoleAdapter(int layoutResId, List<RoleDetailBean.DataBean.PermissionListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoleDetailBean.DataBean.PermissionListBean item) {
        TextView jurisdictionName = helper.getView(R.id.jurisdictionName);
        jurisdictionName.setText(item.getPermissionName());
    }
}
