/*
 * Binds groups to the rows of a selection dialog, showing the team name and a check mark on
 * selected groups. Selection lives in each bean's isSelected flag, so moving the mark means
 * updating the beans and refreshing the adapter.
 */
package com.melnemex.huaxiang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.bean.AllGroupBean;

import io.rong.callkit.R;

import java.util.List;

public class DialogGroupAdapter extends BaseQuickAdapter<AllGroupBean.DataBean, BaseViewHolder> {
    public DialogGroupAdapter(int layoutResId, @Nullable List<AllGroupBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllGroupBean.DataBean item) {
        // The unqualified R here is the call-kit library's class imported above; the check mark's
        // id is qualified with the app's R instead.
        TextView groupName = helper.getView(R.id.name);
        groupName.setText(item.getTeamName());

        ImageView imageView = helper.getView(com.melnemex.huaxiang.R.id.iv_right);

        if (item.isSelected()) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
