/*
 * Renders selectable permission records. Each row shows the permission name, a dot icon reflecting
 * the selected flag, and the permission description when present. Flag changes made elsewhere
 * appear only after the adapter is notified.
 */
package com.melnemex.huaxiang.activity.team.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.bean.RoleListBean;
import com.melnemex.huaxiang.utils.StringUtil;

import java.util.List;

public class RoleDialogAdapter extends BaseQuickAdapter<RoleListBean.DataBean.RecordsBean, BaseViewHolder> {

    public RoleDialogAdapter(int layoutResId, List<RoleListBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoleListBean.DataBean.RecordsBean item) {
        ImageView ivDot = helper.getView(R.id.iv_dot);
        TextView name = helper.getView(io.rong.locationKit.R.id.name);
        TextView describe = helper.getView(R.id.describe);
        // The name view's id is resolved through io.rong.locationKit.R, not the app's own R.
        name.setText(item.getPermissionName());
        // Both branches assign the dot, so recycled rows always reflect the current record.
        if (item.isSelected()) {
            ivDot.setBackgroundResource(R.mipmap.dot_selected_icon);
        } else {
            ivDot.setBackgroundResource(R.mipmap.dot_unselected_icon);
        }
        // A blank description by StringUtil.isSpace hides the line and clears its text. A
        // non-blank one is shown as is.
        if (StringUtil.isSpace(item.getPermissionDescribe())) {
            describe.setVisibility(View.GONE);
            describe.setText("");
        } else {
            describe.setVisibility(View.VISIBLE);
            describe.setText(item.getPermissionDescribe());
        }
    }
}
