/*
 * Shows the hot-search list as text rows, each with a dot whose background is red for the first
 * three entries and gray for the rest.
 */
package com.melnemex.huaxiang.activity.study.study_adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.bean.SearchHotContent;

import java.util.List;

public class SearchHotAdapter extends BaseQuickAdapter<SearchHotContent.DataBean.RecordsBean, BaseViewHolder> {
    public SearchHotAdapter(int layoutResId, List<SearchHotContent.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHotContent.DataBean.RecordsBean item) {
        ImageView dot = helper.getView(R.id.dot);
        TextView name = helper.getView(io.rong.locationKit.R.id.name);

        // getAdapterPosition counts from 0, so positions 0, 1 and 2 get the red dot and position 3
        // onward gets gray. Both branches set a background, so recycled rows never keep the other
        // colour.
        if (helper.getAdapterPosition() <= 2){
            dot.setBackgroundResource(R.mipmap.hot_red_dot_icon);
        }else{
            dot.setBackgroundResource(R.mipmap.hot_dot_gray_icon);
        }
        name.setText(item.getContent());
    }
}
