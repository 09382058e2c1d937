/*
 * Renders selectable label options. Each row shows the post name, a dot icon that mirrors the
 * record's selected flag, and the remark when there is one. The adapter only reads isSelected, so
 * changing a choice means updating the flag on the records and notifying the adapter.
 */
package com.melnemex.huaxiang.activity.team.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.bean.LabelBean;
import com.melnemex.huaxiang.utils.StringUtil;

import java.util.List;

public class LabelUserTagAdapter extends BaseQuickAdapter<LabelBean.DataBean.RecordsBean, BaseViewHolder> {

    public LabelUserTagAdapter(int layoutResId, @Nullable List<LabelBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelBean.DataBean.RecordsBean item) {
        ImageView ivDot = helper.getView(R.id.iv_dot);
        TextView name = helper.getView(io.rong.locationKit.R.id.name);
        TextView describe = helper.getView(R.id.describe);

        name.setText(item.getPostName());

        // Both branches set the dot background, so a recycled row never keeps the previous item's
        // selection state.
        if (item.isSelected()) {
            ivDot.setBackgroundResource(R.mipmap.dot_selected_icon);
        } else {
            ivDot.setBackgroundResource(R.mipmap.dot_unselected_icon);
        }

        // A blank remark by StringUtil.isSpace hides the description and also clears its text.
        // Otherwise the remark is shown as is.
        if (StringUtil.isSpace(item.getRemark())) {
            describe.setVisibility(View.GONE);
            describe.setText("");
        } else {
            describe.setVisibility(View.VISIBLE);
            describe.setText(item.getRemark());
        }
    }
}
