/*
 * Lists the user's groups for switching, marking the current one with a label and a selected dot.
 * Each row shows the group name and the user name.
 */
package com.melnemex.huaxiang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.bean.AllGroupBean;

import java.util.List;

public class SwitchGroupAdapter extends BaseQuickAdapter<AllGroupBean.DataBean, BaseViewHolder> {
    public SwitchGroupAdapter(int layoutResId, @Nullable List<AllGroupBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllGroupBean.DataBean item) {
        TextView groupName = helper.getView(R.id.group_name);
        TextView currentGroup = helper.getView(R.id.current_group);
        ImageView dot = helper.getView(R.id.dot);
        // This id is taken from the call-kit R class, not the app's own.
        TextView name = helper.getView(io.rong.callkit.R.id.name);

        groupName.setText(item.getTeamName());
        name.setText(item.getUserName());

        // Only a current flag of "1" marks the row; every other value shows the unselected dot and
        // hides the label. Both branches set both views so recycled rows stay correct.
        if (item.getCurrent().equals("1")){
            currentGroup.setVisibility(View.VISIBLE);
            dot.setBackgroundResource(R.mipmap.dot_selected_icon);
        } else {
            currentGroup.setVisibility(View.GONE);
            dot.setBackgroundResource(R.mipmap.dot_unselected_icon);
        }
    }
}
