/*
 * Renders selectable role rows: the role name, a dot icon from the record's selected flag, and the
 * role description when it is not blank. It works like the label tag adapter but over role
 * records. Selection is only read here, so a new choice needs isSelected updated on the records
 * and the adapter refreshed.
 */
package com.melnemex.huaxiang.activity.team.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.bean.RoleBean;
import com.melnemex.huaxiang.utils.StringUtil;

import java.util.List;

public class RoleAdapter extends BaseQuickAdapter<RoleBean.DataBean.RecordsBean, BaseViewHolder> {

    public RoleAdapter(int layoutResId, List<RoleBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoleBean.DataBean.RecordsBean item) {
        ImageView ivDot = helper.getView(R.id.iv_dot);
        TextView name = helper.getView(io.rong.locationKit.R.id.name);
        TextView describe = helper.getView(R.id.describe);

        name.setText(item.getRoleName());

        // Setting the background in both branches keeps recycled rows from showing another role's
        // selection.
        if (item.isSelected()) {
            ivDot.setBackgroundResource(R.mipmap.dot_selected_icon);
        } else {
            ivDot.setBackgroundResource(R.mipmap.dot_unselected_icon);
        }

        // A blank description hides the view and empties its text. Otherwise the description is
        // shown.
        if (StringUtil.isSpace(item.getRoleDescribe())) {
            describe.setVisibility(View.GONE);
            describe.setText("");
        } else {
            describe.setVisibility(View.VISIBLE);
            describe.setText(item.getRoleDescribe());
        }
    }
}
