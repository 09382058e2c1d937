/*
 * Binds the category names in a drag-enabled list. The text color is chosen by each entry's item
 * type.
 */
package com.melnemex.huaxiang.activity.study.study_adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.bean.ThinkTankTypeBean;

import java.util.List;

/**
 * Extending the draggable adapter lets rows be reordered by drag once dragging is enabled on it
 * with an ItemTouchHelper.
 */
public class EditTitleMenuAdapter extends BaseItemDraggableAdapter<ThinkTankTypeBean.DataBean.RecordsBean, BaseViewHolder> {

    public EditTitleMenuAdapter(List<ThinkTankTypeBean.DataBean.RecordsBean> data) {
        super(R.layout.title_menu_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThinkTankTypeBean.DataBean.RecordsBean item) {
        TextView name = helper.getView(io.rong.locationKit.R.id.name);
        ImageView ivEdit = helper.getView(R.id.iv_edit);

        name.setText(item.getName());

        // Item type 2 is drawn in near-black, and every other type in grey.
        if (item.getItemType() == 2){
            name.setTextColor(mContext.getResources().getColor(R.color.color_Black_151515));
        } else {
            name.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        }
    }
}
