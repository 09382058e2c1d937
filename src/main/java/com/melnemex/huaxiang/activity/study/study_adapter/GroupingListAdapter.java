/*
 * Lists groups one per line, each showing the group name followed by its member count in
 * parentheses.
 */
package com.melnemex.huaxiang.activity.study.study_adapter;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.bean.GroupingListBean;

import java.util.List;

public class GroupingListAdapter extends BaseQuickAdapter<GroupingListBean.DataBean.RecordsBean, BaseViewHolder> {
    public GroupingListAdapter(int layoutResId, List<GroupingListBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, GroupingListBean.DataBean.RecordsBean item) {
        TextView groupingName = helper.getView(R.id.groupingName);
        // The count is the size of the record's user list, so that list must be non-null. For
        // example, a group "Sales" with three users reads "Sales (3人)".
        groupingName.setText(item.getName() + " (" + item.getUserList().size() + "人)");
    }
}
