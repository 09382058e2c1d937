/*
 * Binds label records to a simple list row by writing each record's post name into labelName. No
 * other field is shown and no child clicks are registered, so any tap handling comes from the
 * host's item listener.
 */
package com.melnemex.huaxiang.activity.team.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.team.bean.LabelBean;

import java.util.List;

public class LabelAdapter extends BaseQuickAdapter<LabelBean.DataBean.RecordsBean, BaseViewHolder> {

    public LabelAdapter(int layoutResId, @Nullable List<LabelBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelBean.DataBean.RecordsBean item) {
        TextView labelName = helper.getView(R.id.labelName);
        labelName.setText(item.getPostName());
    }
}
