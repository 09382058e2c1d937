/*
 * Shows each think-tank category record as a single text row holding its name.
 */
package com.melnemex.huaxiang.activity.study.study_adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.activity.study.bean.ThinkTankTypeBean;

import io.rong.locationKit.R;

import java.util.List;

public class RecommendCateAdapter extends BaseQuickAdapter<ThinkTankTypeBean.DataBean.RecordsBean, BaseViewHolder> {

    public RecommendCateAdapter(int layoutResId, @Nullable List<ThinkTankTypeBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThinkTankTypeBean.DataBean.RecordsBean item) {
        // Here R is the imported io.rong.locationKit.R, so the row layout must contain a view with
        // that library's name id.
        TextView tv_cate = helper.getView(R.id.name);
        tv_cate.setText(item.getName());
    }
}
